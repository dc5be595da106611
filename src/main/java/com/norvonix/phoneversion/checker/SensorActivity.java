/*
 * Reports which hardware sensors the device declares. onCreate binds twelve status labels, twelve
 * caption labels and a title, gives them one bold asset font, and then asks PackageManager about
 * twelve sensor features, writing "Available" or "Not Available" into the matching status label.
 * The check runs once per creation and is not refreshed on resume. onResume runs the ad path,
 * which may load a banner and an interstitial together. Closing that interstitial finishes the
 * screen, so ShowInterstitialAd and the ad listener both lead to BackScreen.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class SensorActivity extends AppCompatActivity {

    /**
     * Static handle to the running instance, set in onCreate and passed as the second argument to
     * EUGeneralClass.DoConsentProcess.
     */
    public static Activity sensor_activity = null;
    Animation objAnimation;
    ImageView back_icon;
    TextView STEP_DETECTOR_check, STEP_COUNTER_check, PROXIMITY_check, LIGHT_check, HEART_RATE_ECG_check, HEART_RATE_check, GYROSCOPE_check, COMPASS_check, BAROMETER_check, TEMPERATURE_check, ACCELEROMETER_check, RELATIVE_HUMIDITY_check, TEMPERATURE_q, STEP_DETECTOR_q, STEP_COUNTER_q, HUMIDITY_q, PROXIMITY_q, LIGHT_q, ECG_q, HEART_q, GYROSCOPE_q, COMPASS_q, BAROMETER_q, accelometer_q, title_txt;
    RelativeLayout rel_ad_layout;
    /**
     * Null until LoadAdMobInterstitialAd runs. ShowInterstitialAd checks for that before using it.
     */
    InterstitialAd ad_mob_interstitial;
    AdRequest banner_adRequest, interstitial_adRequest;

    /**
     * Picks between showing and hiding the ad container. Inside the online branch, a non-EEA user
     * goes to AdsProcess. An EEA user goes there only once ADS_CONSENT_SET is stored, and
     * otherwise enters EUGeneralClass.DoConsentProcess.
     */
    private void AdMobConsent() {
        boolean remove_ads = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (1 == 0) {
            if (EUGeneralClass.isOnline(SensorActivity.this)) {
                boolean eea_user = FastSave.getInstance().getBoolean("EEA_USER", false);
                if (eea_user) {
                    boolean ads_consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (ads_consent_set) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(SensorActivity.this, sensor_activity);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    /**
     * The banner and the interstitial are requested together, under the same
     * GOOGLE_PLAY_STORE_USER_ONLY flag (default false). When the flag is false, only the container
     * is hidden and no interstitial object is created.
     */
    private void AdsProcess() {
        boolean play_store_user_only = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (play_store_user_only) {
            LoadAdMobBannerAd();
            LoadAdMobInterstitialAd();
        } else {
            HideViews();
        }
    }

    /**
     * The container is looked up on each call because it is not bound in onCreate.
     */
    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    /**
     * The npa=1 extras are attached only when SHOW_NON_PERSONALIZE_ADS is true.
     */
    private void LoadAdMobBannerAd() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        boolean non_personalize_ads = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        if (non_personalize_ads) {
            banner_adRequest =  new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            banner_adRequest = new AdRequest.Builder().build();
        }
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);
        // Clearing keeps repeated resumes from stacking several AdViews in the container.
        rel_ad_layout.removeAllViews();
        AdView adView = new AdView(SensorActivity.this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        adView.loadAd(banner_adRequest);
        rel_ad_layout.addView(adView);
    }

    /**
     * Builds a fresh InterstitialAd on every call, replacing any earlier one, with the same
     * non-personalized choice as the banner. The listener's only action is in onAdClosed:
     * dismissing the ad finishes the screen. That makes the ad the last step of leaving.
     */
    private void LoadAdMobInterstitialAd() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        boolean non_personalize_ads = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        if (non_personalize_ads) {
            interstitial_adRequest =  new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            interstitial_adRequest = new AdRequest.Builder().build();
        }
        ad_mob_interstitial = new InterstitialAd(SensorActivity.this);
        ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_id);
        ad_mob_interstitial.loadAd(interstitial_adRequest);
        ad_mob_interstitial.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {}
            // A failed load leaves isLoaded false, so ShowInterstitialAd takes its finish branch
            // instead of waiting for a close event that will never come.
            @Override public void onAdFailedToLoad(int error) {}
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                BackScreen();
            }
        });
    }

    /**
     * There are three outcomes. With no ad object or an unloaded one, the screen finishes at once.
     * With a loaded ad, the ad is shown and finishing waits for onAdClosed.
     */
    private  void ShowInterstitialAd() {
        if (ad_mob_interstitial != null) {
            if (ad_mob_interstitial.isLoaded()) {
                ad_mob_interstitial.show();
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }
    }

    private void BackScreen() {
        finish();
    }

    /**
     * Width in dp is pixels divided by density. For example, 720 px at density 2.0 gives 360 dp,
     * which is then sized for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the stored ad flags are read again and a new
        // banner and interstitial may be requested each time.
        AdMobConsent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean remove_ads = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (1 == 0) {
            ShowInterstitialAd();
        } else {
            BackScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor);

        sensor_activity = SensorActivity.this;

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        back_icon = findViewById(R.id.back_icon);

        ACCELEROMETER_check = findViewById(R.id.ACCELEROMETER_check);
        TEMPERATURE_check = findViewById(R.id.TEMPERATURE_check);
        BAROMETER_check = findViewById(R.id.BAROMETER_check);
        COMPASS_check = findViewById(R.id.COMPASS_check);
        GYROSCOPE_check = findViewById(R.id.GYROSCOPE_check);
        HEART_RATE_check = findViewById(R.id.HEART_RATE_check);
        HEART_RATE_ECG_check = findViewById(R.id.HEART_RATE_ECG_check);
        LIGHT_check = findViewById(R.id.LIGHT_check);
        PROXIMITY_check = findViewById(R.id.PROXIMITY_check);
        RELATIVE_HUMIDITY_check = findViewById(R.id.RELATIVE_HUMIDITY_check);
        STEP_COUNTER_check = findViewById(R.id.STEP_COUNTER_check);
        STEP_DETECTOR_check = findViewById(R.id.STEP_DETECTOR_check);

        // Read once from the asset path in AppHelper.fontbold and shared by all twenty-five
        // labels.
        Typeface MyFont = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);

        ACCELEROMETER_check.setTypeface(MyFont);
        TEMPERATURE_check.setTypeface(MyFont);
        BAROMETER_check.setTypeface(MyFont);
        COMPASS_check.setTypeface(MyFont);
        GYROSCOPE_check.setTypeface(MyFont);
        HEART_RATE_check.setTypeface(MyFont);
        HEART_RATE_ECG_check.setTypeface(MyFont);
        LIGHT_check.setTypeface(MyFont);
        PROXIMITY_check.setTypeface(MyFont);
        RELATIVE_HUMIDITY_check.setTypeface(MyFont);
        STEP_COUNTER_check.setTypeface(MyFont);
        STEP_DETECTOR_check.setTypeface(MyFont);


        STEP_DETECTOR_q = findViewById(R.id.STEP_DETECTOR_q);
        STEP_COUNTER_q = findViewById(R.id.STEP_COUNTER_q);
        HUMIDITY_q = findViewById(R.id.HUMIDITY_q);
        PROXIMITY_q = findViewById(R.id.PROXIMITY_q);
        LIGHT_q = findViewById(R.id.LIGHT_q);
        ECG_q = findViewById(R.id.ECG_q);
        HEART_q = findViewById(R.id.HEART_q);
        GYROSCOPE_q = findViewById(R.id.GYROSCOPE_q);
        COMPASS_q = findViewById(R.id.COMPASS_q);
        BAROMETER_q = findViewById(R.id.BAROMETER_q);
        TEMPERATURE_q = findViewById(R.id.TEMPERATURE_q);
        accelometer_q = findViewById(R.id.accelometer_q);

        title_txt = findViewById(R.id.title_txt);

        title_txt.setTypeface(MyFont);
        STEP_DETECTOR_q.setTypeface(MyFont);
        STEP_COUNTER_q.setTypeface(MyFont);
        HUMIDITY_q.setTypeface(MyFont);
        PROXIMITY_q.setTypeface(MyFont);
        LIGHT_q.setTypeface(MyFont);
        ECG_q.setTypeface(MyFont);
        HEART_q.setTypeface(MyFont);
        GYROSCOPE_q.setTypeface(MyFont);
        COMPASS_q.setTypeface(MyFont);
        BAROMETER_q.setTypeface(MyFont);
        TEMPERATURE_q.setTypeface(MyFont);
        accelometer_q.setTypeface(MyFont);


        // The back icon goes through onBackPressed, so tapping it takes the same exit path as the
        // system back action.
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                onBackPressed();

            }
        });

        // hasSystemFeature answers from the features the device declares, not from a live reading.
        // Each of the twelve checks is independent, and a feature the device does not declare
        // yields false, which shows "Not Available".
        PackageManager manager = getPackageManager();

        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            ACCELEROMETER_check.setText("Not Available");
        } else {
            ACCELEROMETER_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE)) {
            TEMPERATURE_check.setText("Not Available");
        } else {
            TEMPERATURE_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER)) {
            BAROMETER_check.setText("Not Available");
        } else {
            BAROMETER_check.setText("Available");
        }
        // The compass check reads its own feature flag and does not infer it from the
        // accelerometer result above.
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            COMPASS_check.setText("Not Available");
        } else {
            COMPASS_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            GYROSCOPE_check.setText("Not Available");
        } else {
            GYROSCOPE_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HEART_RATE)) {
            HEART_RATE_check.setText("Not Available");
        } else {
            HEART_RATE_check.setText("Available");
        }
        // The ECG heart-rate feature is checked separately from the plain heart-rate feature, so
        // the two labels can differ.
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HEART_RATE_ECG)) {
            HEART_RATE_ECG_check.setText("Not Available");
        } else {
            HEART_RATE_ECG_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT)) {
            LIGHT_check.setText("Not Available");
        } else {
            LIGHT_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)) {
            PROXIMITY_check.setText("Not Available");
        } else {
            PROXIMITY_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_RELATIVE_HUMIDITY)) {
            RELATIVE_HUMIDITY_check.setText("Not Available");
        } else {
            RELATIVE_HUMIDITY_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            STEP_COUNTER_check.setText("Not Available");
        } else {
            STEP_COUNTER_check.setText("Available");
        }
        if (!manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
            STEP_DETECTOR_check.setText("Not Available");
        } else {
            STEP_DETECTOR_check.setText("Available");
        }
    }

}
