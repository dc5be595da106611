/*
 * Checks the platform's USB host and USB accessory feature flags in onCreate, shows an animated
 * search icon for three seconds, then swaps it for an info panel reporting support, availability
 * and the OS release with its SDK level. Both feature checks run synchronously before the delayed
 * task is posted, so the two boolean fields are always set by the time the task reads them. On
 * every resume the ad path runs through AdMobConsent, which either hides the ad container or goes
 * through stored consent and store flags to LoadAdMobBannerAd. Each ad-related choice reads a
 * FastSave boolean that defaults to false when nothing is stored.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class OTGSupportActivity extends AppCompatActivity
{
    AdRequest banner_adRequest;
    RelativeLayout rel_ad_layout;
    /**
     * Assigned to the current instance in onCreate and handed to the consent process, so it refers
     * to the most recently created screen.
     */
    public static Activity otg_support_activity = null;

    Animation objAnimation;
    ImageView back_icon,search_icon,root_ot_not;
    TextView otgsupport,connectdedtxt,availableornot;
    TextView sdkversion,title_txt,otgcalbe_q,c_versi_q,os_version_q;
    TextView host_model_q,service_availb_q,devi_conn_q,status_q;
    RelativeLayout info_layout;
    /**
     * Results of the package manager feature checks, filled in onCreate before the delayed task
     * reads them.
     */
    boolean usb_host,usb_accessory;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otg_support);
        otg_support_activity=OTGSupportActivity.this;
        // The push animation is shared and played on the back icon when it is tapped.
        objAnimation = AnimationUtils.loadAnimation(OTGSupportActivity.this, R.anim.viewpush);
        back_icon=findViewById(R.id.back_icon);

        search_icon=findViewById(R.id.search_icon);
        root_ot_not=findViewById(R.id.root_ot_not);
        otgsupport=findViewById(R.id.otgsupport);
        info_layout=findViewById(R.id.info_layout);
        connectdedtxt=findViewById(R.id.connectdedtxt);
        availableornot=findViewById(R.id.availableornot);
        sdkversion=findViewById(R.id.sdkversion);
        title_txt=findViewById(R.id.title_txt);
        otgcalbe_q=findViewById(R.id.otgcalbe_q);
        c_versi_q=findViewById(R.id.c_versi_q);
        os_version_q=findViewById(R.id.os_version_q);
        host_model_q=findViewById(R.id.host_model_q);
        service_availb_q=findViewById(R.id.service_availb_q);
        devi_conn_q=findViewById(R.id.devi_conn_q);
        status_q=findViewById(R.id.status_q);

        // One bold typeface loaded from the app's assets is applied to all twelve labels below.
        Typeface typeface=Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        otgsupport.setTypeface(typeface);
        connectdedtxt.setTypeface(typeface);
        availableornot.setTypeface(typeface);
        sdkversion.setTypeface(typeface);
        title_txt.setTypeface(typeface);
        otgcalbe_q.setTypeface(typeface);
        c_versi_q.setTypeface(typeface);
        os_version_q.setTypeface(typeface);
        host_model_q.setTypeface(typeface);
        service_availb_q.setTypeface(typeface);
        devi_conn_q.setTypeface(typeface);
        status_q.setTypeface(typeface);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                OTGSupportActivity.this.finish();
            }
        });

        // Glide loads the animated search drawable and first shows a thumbnail at 1% of its size
        // while the full image decodes.
        Glide.with(this).load(R.drawable.search_anim).thumbnail(0.01f).into(search_icon);
        PackageManager manager = getPackageManager();
        // hasSystemFeature reports what the device declares, not whether a cable is attached at
        // this moment.
        if (!manager.hasSystemFeature(PackageManager.FEATURE_USB_HOST))
        {
            usb_host=false;
        }
        else
        {
            usb_host=true;

        }
        if(!manager.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY))
        {
            usb_accessory=false;
        }
        else
        {
            usb_accessory=true;

        }


        // A no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the run body may update views directly.
        Handler handler=new Handler();
        // The result is held back for 3000 ms so the search animation plays before the panel
        // appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // The device counts as unsupported only when both features are missing; either one
                // alone is enough for the supported branch.
                if (usb_host==false&&usb_accessory==false)
                {
                    root_ot_not.setImageResource(R.drawable.not_rooted_icn);
                    otgsupport.setText("NOT SUPPORTED");
                    otgsupport.setTextColor(getResources().getColor(R.color.red));
                    // For example, release "13" with SDK level 33 gives "13  (Build  33)", with
                    // the double spaces kept as written.
                    sdkversion.setText(Build.VERSION.RELEASE+"  (Build  "+Build.VERSION.SDK_INT+")");
                    availableornot.setText("Not Available");
                    // Both branches set the same "Disconnect" text, since neither branch checks
                    // for an attached device.
                    connectdedtxt.setText("Disconnect");
                }
                else
                {
                    root_ot_not.setImageResource(R.drawable.rooted_icn);
                    otgsupport.setText("SUPPORTED");
                    otgsupport.setTextColor(getResources().getColor(R.color.green));
                    sdkversion.setText(Build.VERSION.RELEASE+"  (Build  "+ Build.VERSION.SDK_INT+")");
                    availableornot.setText("Available");
                    connectdedtxt.setText("Disconnect");
                }
                // Runs after either branch, completing the swap from the searching state to the
                // result panel.
                search_icon.setVisibility(View.GONE);
                info_layout.setVisibility(View.VISIBLE);
            }
        },3000);

    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        BackScreen();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only on creation, so the ad container state is decided again
        // whenever the screen returns to the foreground.
        AdMobConsent();
    }
    private void AdMobConsent()
    {
        FastSave.getInstance().getBoolean("REMOVE_ADS",false);
        // The stored flag is read but ads are always treated as removed.
        boolean REMOVE_ADS_STATUS = true;

        // With the local flag fixed at true, this test fails and the outer else hides the
        // container on each resume.
        if (REMOVE_ADS_STATUS == false)
        {
            if (EUGeneralClass.isOnline(this))
            {
                // EEA users need a stored consent before any ad request; other users go straight
                // to AdsProcess.
                boolean EEA_USER_STATUS = FastSave.getInstance().getBoolean("EEA_USER",false);
                if (EEA_USER_STATUS)
                {
                    boolean ADS_CONSENT_SET = FastSave.getInstance().getBoolean("ADS_CONSENT_SET",false);
                    if (ADS_CONSENT_SET)
                    {
                        //ADS Consent Obtained For EEA User, request Ad;
                        this.AdsProcess();
                    }
                    else
                    {
                        //Do ADS Consent Process;
                        EUGeneralClass.DoConsentProcess(this, otg_support_activity);
                    }
                }
                else
                {
                    this.AdsProcess();
                }
            }
            else
            {
                // Offline, the container is hidden instead of being left as empty space.
                this.HideViews();
            }
        }
        else
        {
            this.HideViews();
        }
    }
    private void AdsProcess()
    {
        // Ads load only when this stored flag is true; its default of false hides the container.
        boolean GOOGLE_PLAY_STORE_USER = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false);
        if (GOOGLE_PLAY_STORE_USER)
        {
            this.LoadAdMobBannerAd();
        }
        else
        {
            this.HideViews();
        }
    }
    private void HideViews()
    {
        // The container is looked up again on each call rather than cached from onCreate.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }
    private void LoadAdMobBannerAd()
    {
        Bundle extras = new Bundle();
        // The "npa" extra with value "1" asks AdMob for non-personalized ads; it is attached only
        // when the stored flag below is true.
        extras.putString("npa", "1");

        boolean SHOW_NON_PERSONALIZE_ADS = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false);
        if(SHOW_NON_PERSONALIZE_ADS)
        {
            banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        else
        {
            banner_adRequest = new AdRequest.Builder().build();
        }

        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);
        // Clearing old children keeps repeated resumes from stacking a new AdView beside earlier
        // ones.
        rel_ad_layout.removeAllViews();

        AdView adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        adView.loadAd(banner_adRequest);
        rel_ad_layout.addView(adView);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels; for example, 1080 px at density 2.75
        // gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void BackScreen()
    {
        this.finish();
    }
}
