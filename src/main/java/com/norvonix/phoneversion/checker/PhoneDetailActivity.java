/*
 * Serves as a menu of device-detail sections: each of six tappable rows plays a push animation and
 * starts its own detail activity, while the back icon routes through onBackPressed. Every label
 * shares one bold typeface loaded from assets in onCreate. On each resume AdMobConsent checks
 * stored flags, connectivity and consent, then either hides the ad container or builds a banner
 * request in LoadAdMobBannerAd, sized to the screen width by getAdSize. The static
 * phone_detail_activity field holds the latest instance for use by the consent process.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PhoneDetailActivity extends AppCompatActivity
{
    AdRequest banner_adRequest;
    RelativeLayout rel_ad_layout;

    /**
     * Set to this instance in onCreate and passed to DoConsentProcess when an EEA user has no
     * stored consent.
     */
    public static Activity phone_detail_activity = null;

    Animation objAnimation;
    ImageView back_phone_detail;
    /**
     * Six rows that act as navigation buttons, each opening a separate detail screen.
     */
    LinearLayout device_info,Processor,Battery,Storage,Camera,lin_sensor;
    TextView title_txt,sensor_txt,camera_txt,storage_txt,battery_txt,processor_txt,d_ifo_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_detail);
        phone_detail_activity=PhoneDetailActivity.this;

        objAnimation = AnimationUtils.loadAnimation(PhoneDetailActivity.this, R.anim.viewpush);
        back_phone_detail=findViewById(R.id.back_phone_detail);
        device_info=findViewById(R.id.device_info);
        Processor=findViewById(R.id.Processor);
        Battery=findViewById(R.id.Battery);
        Storage=findViewById(R.id.Storage);
        Camera=findViewById(R.id.Camera);
        // The sensor row field is bound to the layout id Network; its click handler opens
        // SensorActivity.
        lin_sensor=findViewById(R.id.Network);

        title_txt=findViewById(R.id.title_txt);
        sensor_txt=findViewById(R.id.sensor_txt);
        camera_txt=findViewById(R.id.camera_txt);
        storage_txt=findViewById(R.id.storage_txt);
        battery_txt=findViewById(R.id.battery_txt);
        processor_txt=findViewById(R.id.processor_txt);
        d_ifo_txt=findViewById(R.id.d_ifo_txt);

        // A single bold typeface from the app's assets is applied to all seven labels.
        Typeface tf=Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        title_txt.setTypeface(tf);
        sensor_txt.setTypeface(tf);
        camera_txt.setTypeface(tf);
        storage_txt.setTypeface(tf);
        battery_txt.setTypeface(tf);
        processor_txt.setTypeface(tf);
        d_ifo_txt.setTypeface(tf);


        back_phone_detail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                // Going through onBackPressed instead of calling finish() directly keeps a tap on
                // the icon and the hardware back key on the same path.
                onBackPressed();
            }
        });

        device_info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                // Each detail row starts a new activity on top of this one, so this screen stays
                // in the back stack and back returns here.
                Intent intent=new Intent(PhoneDetailActivity.this,DeviceInfoActivity.class);
                startActivity(intent);
            }
        });
        Processor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                // Processor and Storage go through helper methods, while the other rows build
                // their intents inline with the same effect.
                ProcessorScreen();

            }
        });
        Battery.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                Intent intent=new Intent(PhoneDetailActivity.this,BatteryActivity.class);
                startActivity(intent);

            }
        });
        Storage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                StorageScreen();

            }
        });
        Camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                Intent intent=new Intent(PhoneDetailActivity.this,CameraActivity.class);
                startActivity(intent);

            }
        });
        lin_sensor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(objAnimation);
                Intent intent=new Intent(PhoneDetailActivity.this,SensorActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // BackScreen calls finish() after the default back handling has run.
        BackScreen();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-decides the ad container on every return to the foreground, not just at creation.
        AdMobConsent();
    }
    private void AdMobConsent()
    {
        FastSave.getInstance().getBoolean("REMOVE_ADS",false);
        // The stored flag is read but ads are always treated as removed.
        boolean REMOVE_ADS_STATUS = true;

        // With the local flag fixed at true, this test fails and the outer else hides the ad
        // container each time.
        if (REMOVE_ADS_STATUS == false)
        {
            if (EUGeneralClass.isOnline(this))
            {
                // EEA users see ads only after consent is stored; otherwise the consent process
                // runs with this activity.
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
                        EUGeneralClass.DoConsentProcess(this,phone_detail_activity);
                    }
                }
                else
                {
                    this.AdsProcess();
                }
            }
            else
            {
                // Without a connection, the container is hidden so no empty ad space remains.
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
        // Defaults to false when nothing is stored, so the container is hidden unless this flag
        // has been saved as true.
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
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }
    private void LoadAdMobBannerAd()
    {
        Bundle extras = new Bundle();
        // The "npa" extra with value "1" asks AdMob for non-personalized ads; it is added to the
        // request only when the stored flag below is true.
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
        // Visibility is reset here because HideViews may have set the container to GONE on an
        // earlier resume.
        rel_ad_layout.setVisibility(View.VISIBLE);

        AdView adView = new AdView(this);
        adView.setAdSize(getAdSize());
        // The banner unit id comes from a shared helper field, the same one the other screens use.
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

        // Converts pixels to density-independent pixels; for example, 1440 px at density 3.5 gives
        // 411.4, which the cast truncates to 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Opens the processor detail screen on top of this menu.
     */
    private void ProcessorScreen()
    {
        Intent objIntent = new Intent(PhoneDetailActivity.this, ProcessorActivity.class);
        startActivity(objIntent);
    }
    private void StorageScreen() {
        Intent objIntent = new Intent(PhoneDetailActivity.this, StorageActivity.class);
        startActivity(objIntent);
    }
    private void BackScreen()
    {
        this.finish();
    }
}
