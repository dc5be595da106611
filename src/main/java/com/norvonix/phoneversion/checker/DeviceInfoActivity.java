/*
 * Shows the device's build properties, its Android ID and its screen resolution in labelled text
 * views, with most of them set in a bold font loaded from assets. Leaving the screen starts at the
 * back arrow or the system back key and ends in BackScreen, which calls finish. Each onResume
 * passes through AdMobConsent to decide the ad area. With its constant condition, that method
 * hides the ad container. The consent and loading helpers build AdMob banner and interstitial
 * requests, adding the non-personalized extra when the stored flag asks for it.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class DeviceInfoActivity extends AppCompatActivity{

	/**
	 * Holds the instance assigned in each onCreate and is passed to
	 * EUGeneralClass.DoConsentProcess as the activity argument.
	 */
	public static Activity device_info_activity;
	ImageView back_device;

	/**
	 * Both model and model_name receive Build.MODEL, but model is not given the bold typeface
	 * below.
	 */
	TextView model,manufacture,User,host,brand_name,model_name;
	TextView board,hardware,serial_no,android_id,screen_resolution;
	TextView boot_loader,title_txt,manufac_q,brand_q,model_q,board_q;
	TextView hard_ware_q,serial_id_q,android_id_q,scree_r_q,boot_loader_q,user_q,host_q;
	/**
	 * Loaded once in onCreate and reused for every tap on the back arrow.
	 */
	Animation objAnimation;

	RelativeLayout rel_ad_layout;
	/**
	 * Assigned only in LoadAdMobInterstitialAd, so ShowInterstitialAd treats null as having no ad
	 * and finishes directly.
	 */
	InterstitialAd ad_mob_interstitial;
	AdRequest banner_adRequest;
	AdRequest interstitial_adRequest;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_info);
        // Must be set here because onResume, which runs after onCreate, may hand this reference to
        // the consent process.
        device_info_activity = DeviceInfoActivity.this;

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
		back_device	= findViewById(R.id.back_device);

		model = findViewById(R.id.model);
		manufacture = findViewById(R.id.manufacture);
		brand_name = findViewById(R.id.brand_name);
		model_name = findViewById(R.id.model_name);
		board = findViewById(R.id.board);
		hardware = findViewById(R.id.hardware);
		serial_no = findViewById(R.id.serial_no);
		android_id = findViewById(R.id.android_id);
		screen_resolution = findViewById(R.id.screen_resolution);
		boot_loader = findViewById(R.id.boot_loader);
		User = findViewById(R.id.User);
		host = findViewById(R.id.host);
		title_txt = findViewById(R.id.title_txt);
		manufac_q = findViewById(R.id.manufac_q);
		brand_q = findViewById(R.id.brand_q);
		model_q = findViewById(R.id.model_q);
		board_q = findViewById(R.id.board_q);
		hard_ware_q = findViewById(R.id.hard_ware_q);
		serial_id_q = findViewById(R.id.serial_id_q);
		android_id_q = findViewById(R.id.android_id_q);
		scree_r_q = findViewById(R.id.scree_r_q);
		boot_loader_q = findViewById(R.id.boot_loader_q);
		user_q = findViewById(R.id.user_q);
		host_q = findViewById(R.id.host_q);

        // set font
        Typeface font = Typeface.createFromAsset(getAssets(),AppHelper.fontbold);
        // set on the text views
        manufacture.setTypeface(font);
        brand_name.setTypeface(font);
        model_name.setTypeface(font);
        board.setTypeface(font);
        hardware.setTypeface(font);
        serial_no.setTypeface(font);
        android_id.setTypeface(font);
        screen_resolution.setTypeface(font);
        boot_loader.setTypeface(font);
        User.setTypeface(font);
        host.setTypeface(font);
        title_txt.setTypeface(font);
        manufac_q.setTypeface(font);
        brand_q.setTypeface(font);
        model_q.setTypeface(font);
        board_q.setTypeface(font);
        hard_ware_q.setTypeface(font);
        serial_id_q.setTypeface(font);
        android_id_q.setTypeface(font);
        scree_r_q.setTypeface(font);
        boot_loader_q.setTypeface(font);
        user_q.setTypeface(font);
        host_q.setTypeface(font);

		back_device.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The animation starts and back handling follows at once, without waiting for the
				// animation to end.
				v.startAnimation(objAnimation);
				onBackPressed();
			}
		});

		String ANDROID_ID = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Values reflect the current orientation and are shown height first, so a 2340 by 1080
		// portrait screen gives "2340 * 1080 Pixels"; in landscape the two numbers swap.
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		String resolution = ""+height+" * "+width+" Pixels";
		manufacture.setText(Build.MANUFACTURER);
		brand_name.setText(Build.BRAND);
		model_name.setText(Build.MODEL);
		model.setText(Build.MODEL);
		board.setText(Build.BOARD);
		hardware.setText(Build.HARDWARE);
		serial_no.setText(Build.SERIAL);
		android_id.setText(ANDROID_ID);
		screen_resolution.setText(resolution);
		boot_loader.setText(Build.BOOTLOADER);
		User.setText(Build.USER);
		host.setText(Build.HOST);


	}


	@Override
	public void onBackPressed() {
		// Default back handling runs first, then exactly one branch decides how the screen closes.
		super.onBackPressed();

		// ads are disabled: the stored remove-ads flag is read but not used
		FastSave.getInstance().getBoolean("REMOVE_ADS",false);
		if (false) {


			// When an ad is shown, the activity closes later through the listener's onAdClosed,
			// not here.
			ShowInterstitialAd();
		}else {
			BackScreen();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();

		// check remove ads status
		AdMobConsent();

	}

	private void AdMobConsent() {

        // ads are disabled: the stored remove-ads flag is read but not used
        FastSave.getInstance().getBoolean("REMOVE_ADS",false);
		if (false) {
            if (EUGeneralClass.isOnline(this)) {

					// An EEA user gets ads only after ADS_CONSENT_SET is stored; otherwise the
					// consent flow is started instead of loading ads.
					boolean eea_user = FastSave.getInstance().getBoolean("EEA_USER",false);
					if (eea_user) {
						boolean consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET",false);
						if (consent_set){
							AdsProcess();
						}else {
							// ask for ad consent
							EUGeneralClass.DoConsentProcess(this,device_info_activity);
						}
					}else {
						// simple ads process
						AdsProcess();
					}


            }else {
                // When offline the container is hidden, so no empty ad space is left on screen.
                HideViews();
            }
		}else {
            HideViews();
		}


	}

	private void HideViews() {


	    // hide banner ad
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

	private void AdsProcess() {
		// load admob ads
		if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false)) {
			LoadAdMobBannerAd();


			LoadAdMobInterstitialAd();
		}else {
			HideViews();

		}
	}

	private void LoadAdMobBannerAd() {

		Bundle extras = new Bundle();
		// In AdMob, "npa" set to "1" requests non-personalized ads; the bundle is always built but
		// attached only when SHOW_NON_PERSONALIZE_ADS is true.
		extras.putString("npa", "1");
		boolean non_personalized_ad = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false);
		if (non_personalized_ad) {
			banner_adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
		}else{
			banner_adRequest = new AdRequest.Builder().build();
		}
		// Locate the ad container
		rel_ad_layout = findViewById(R.id.ad_layout);
		rel_ad_layout.setVisibility(View.VISIBLE);
		// Clearing first keeps repeated resumes from stacking several banners in the same
		// container.
		rel_ad_layout.removeAllViews();

		AdView adView = new AdView(this);
		adView.setAdSize(getAdSize());
		adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
		adView.loadAd(banner_adRequest);
		// Add the AdView to the view hierarchy.
		rel_ad_layout.addView(adView);
	}

	private void LoadAdMobInterstitialAd() {

		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		boolean non_personalized_ad = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false);
		if (non_personalized_ad) {
			interstitial_adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
		}else{
			interstitial_adRequest = new AdRequest.Builder().build();
		}


		// A new interstitial replaces any earlier one on each call; the listener is attached after
		// loadAd and receives callbacks later.
		ad_mob_interstitial = new InterstitialAd(this);
		ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_id);
		ad_mob_interstitial.loadAd(interstitial_adRequest);
		ad_mob_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();

				// Closing the ad completes the back navigation that was held back in
				// onBackPressed.
				BackScreen();
			}

			// A failed load is ignored here, and ShowInterstitialAd then finds isLoaded false and
			// finishes directly.
			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}

		});

	}

	private void ShowInterstitialAd() {

		if (ad_mob_interstitial != null){
			if(ad_mob_interstitial.isLoaded()){
				ad_mob_interstitial.show();
			}else {
				BackScreen();
			}
		}else {
			BackScreen();
		}


	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// The pixel width is converted to density-independent units, so 1080 px at density 2.75
		// gives 392.7, which the cast truncates to 392.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * This is the common exit used by onBackPressed, ShowInterstitialAd and the interstitial's
	 * close callback.
	 */
	private void BackScreen() {

		finish();
	}
}
