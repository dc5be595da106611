/*
 * Shows the device battery's live state on one screen: level, charging status, chemistry,
 * temperature, health, voltage, power source and design capacity. onCreate binds and styles the
 * text views, then registers a receiver for the sticky ACTION_BATTERY_CHANGED broadcast, so the
 * views fill at once and refresh on every later change until onDestroy unregisters it. Capacity is
 * read once through reflection. Each onResume runs the ad consent chain, which stored FastSave
 * flags steer between loading AdMob ads and hiding the ad layout. Back navigation leads to
 * finish().
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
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

/**
 * Every battery view is updated from the receiver on the main thread, so the view fields must be
 * bound in onCreate before registration.
 */
public class BatteryActivity extends AppCompatActivity {

    ImageView back_icon;
    Animation objAnimation;
    /**
     * Static handle to the most recently created instance, passed as the activity argument when
     * the consent process starts.
     */
    public static Activity battery_activity;
    TextView batterypercentage_charging_screen,capacity_screen,voltagetxt_screen,battery_he,Battery_status,
    battery_volt,battery_temp,power_source,battery_type,battery_lavel,title_txt,voltagelable,capcity_q,b_lavel_q,
    b_type_q,p_sorce_q,b_temp_q,b_volt_q,b_status_q,b_heal_q;
    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest, interstitial_adRequest;
    InterstitialAd ad_mob_interstitial;


    /**
     * Both start with placeholder values that the first battery broadcast replaces with the
     * reported level.
     */
    int progress = 45;
    int level = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);

        // Set before anything else so that AdMobConsent, reached later from onResume, can hand
        // this instance on.
        battery_activity = BatteryActivity.this;

        back_icon = findViewById( R.id.back_icon );
        objAnimation = AnimationUtils.loadAnimation(BatteryActivity.this, R.anim.viewpush);

        batterypercentage_charging_screen = findViewById( R.id.batterypercentage_charging_screen );
        capacity_screen = findViewById( R.id.capacity_screen );
        voltagetxt_screen = findViewById( R.id.voltagetxt_screen );
        battery_he = findViewById( R.id.battery_he );
        Battery_status = findViewById( R.id.Battery_status );
        battery_volt = findViewById( R.id.battery_volt );
        battery_temp = findViewById( R.id.battery_temp );
        power_source = findViewById( R.id.power_source );
        battery_type = findViewById( R.id.battery_type );
        battery_lavel = findViewById( R.id.battery_lavel );
        title_txt = findViewById( R.id.title_txt );
        voltagelable = findViewById( R.id.voltagelable );
        capcity_q = findViewById( R.id.capcity_q );
        b_lavel_q = findViewById( R.id.b_lavel_q );
        b_type_q = findViewById( R.id.b_type_q );
        p_sorce_q = findViewById( R.id.p_sorce_q );
        b_temp_q = findViewById( R.id.b_temp_q );
        b_volt_q = findViewById( R.id.b_volt_q );
        b_status_q = findViewById( R.id.b_status_q );
        b_heal_q = findViewById( R.id.b_heal_q );


        // One bold typeface, loaded from the asset path in AppHelper.fontbold, is shared by all
        // twenty text views below.
        Typeface face = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        batterypercentage_charging_screen .setTypeface(face);
        capacity_screen .setTypeface(face);
        voltagetxt_screen .setTypeface(face);
        battery_he .setTypeface(face);
        Battery_status .setTypeface(face);
        battery_volt .setTypeface(face);
        battery_temp .setTypeface(face);
        power_source .setTypeface(face);
        battery_type .setTypeface(face);
        battery_lavel .setTypeface(face);
        title_txt .setTypeface(face);
        voltagelable .setTypeface(face);
        capcity_q .setTypeface(face);
        b_lavel_q .setTypeface(face);
        b_type_q .setTypeface(face);
        p_sorce_q .setTypeface(face);
        b_temp_q .setTypeface(face);
        b_volt_q .setTypeface(face);
        b_status_q .setTypeface(face);
        b_heal_q .setTypeface(face);


        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push animation starts on the tapped icon, and the same back handling as the
                // hardware key follows.
                v.startAnimation(objAnimation);
                onBackPressed();
            }
        });


        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // Because ACTION_BATTERY_CHANGED is sticky, the receiver gets the current battery intent
        // right after registration, so the views fill without waiting for a change.
        registerReceiver(this.mBatInfoReceiver, filter);

        // Capacity is a fixed device property, so it is read once here rather than on each
        // broadcast.
        getBatteryCapacity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(mBatInfoReceiver);
    }
    /**
     * Latest voltage in volts, kept as a field and overwritten by each broadcast.
     */
    float fullVoltage;

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The raw level is shown as reported, followed by a percent sign, so 76 becomes "76%".
            // A missing extra shows "0%".
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            progress = level;

            int temper;
            String temp_str;
            batterypercentage_charging_screen.setText(String.valueOf(level) + "%");
            battery_lavel.setText(String.valueOf(level)+"%");

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // FULL counts as charging, so a full battery on the charger reads "Charging". Any
            // other status, including a missing extra (-1), reads "Discharging".
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

            if (isCharging) {
                Battery_status.setText("Charging");
            } else {
                Battery_status.setText("Discharging");
            }

            Bundle extras = intent.getExtras();
            // The technology string goes straight into the view, for example "Li-ion".
            String technology = extras.getString(BatteryManager.EXTRA_TECHNOLOGY);
            battery_type.setText(technology);

            // Temperature is reported in tenths of a degree
            temper = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // Float division keeps the tenth: 315 becomes "31.5°".
            temp_str = ((float) temper/10) + "\u00b0";
            battery_temp.setText(temp_str);


            // A missing extra (0) or any health value not listed matches no case, so the view
            // keeps its previous text.
            switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
                case BatteryManager.BATTERY_HEALTH_COLD:
                    battery_he.setText("COLD");
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    battery_he.setText("DEAD");
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    battery_he.setText("GOOD");
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    battery_he.setText("OVERHEAT");
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    battery_he.setText("OVER VOLTAGE");
                    break;
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    battery_he.setText("UNKNOWN");
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    battery_he.setText("Unspecified Failure");
                    break;
            }

            // Voltage is reported in millivolts
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // Multiplying by 0.001 converts to volts, for example 3850 becomes 3.85 and is shown
            // as "3.85 V" in both views.
            fullVoltage = (float) (voltage * 0.001);
            voltagetxt_screen.setText(fullVoltage+" V");
            battery_volt.setText(fullVoltage+" V");

            // USB, AC, wireless and unplugged (the battery itself) set the text. Other plug types
            // keep whatever the view already shows.
            int plug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean isUSBPlugged = plug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean isACPlugged = plug == BatteryManager.BATTERY_PLUGGED_AC;
            // The plug values are distinct, so at most one of these checks sets the text, and
            // their order does not matter.
            if (plug == 0) {
                power_source.setText("Battery");
            }
            if (plug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                power_source.setText("Wireless");
            }
            if (isUSBPlugged) {
                power_source.setText("USB");
            }
            if (isACPlugged){
                power_source.setText("AC");
            }

        }
    };

    // Reads the design capacity through the hidden PowerProfile class
    public void getBatteryCapacity() {
        // Stays null if construction fails. The following invoke on a null target then throws,
        // which is caught, and the capacity stays 0.
        Object powerProfile = null;

        double batteryCapacity = 0;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            // PowerProfile is built through its Context constructor, looked up by name at runtime.
            powerProfile = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getAveragePower returns a boxed Double, which is unboxed here. The
            // "battery.capacity" key yields the design capacity in mAh.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", java.lang.String.class)
                    .invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating the double keeps a decimal, so 4000 shows as "4000.0 mah", and any failure
        // above shows "0.0 mah".
        capacity_screen.setText(batteryCapacity + " mah");
    }


    /**
     * Consent chain: when offline, the ad layout is hidden. EEA users who have not set consent go
     * to the consent process, while EEA users with consent and all non-EEA users go to AdsProcess.
     */
    private void AdMobConsent() {
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always treated as removed
        boolean removeAds = true;

        if (!removeAds) {
            if (EUGeneralClass.isOnline(this)) {
                boolean isEUUser = FastSave.getInstance().getBoolean("EEA_USER", false);
                if (isEUUser) {
                    boolean isLoginSet = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (isLoginSet) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(BatteryActivity.this, battery_activity);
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
     * Ads load only when the GOOGLE_PLAY_STORE_USER_ONLY flag is true; otherwise the ad layout is
     * hidden.
     */
    private void AdsProcess() {
        boolean googleConsent = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (googleConsent) {
            LoadAdMobBannerAd();
            LoadAdMobInterstitialAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        // Looks the layout up on each call, because the field is only assigned here and in the
        // banner loader. GONE also frees the space the layout took.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAdMobBannerAd() {
        Bundle extras = new Bundle();
        // The "npa"="1" extras bundle, which requests non-personalized ads, is attached only when
        // SHOW_NON_PERSONALIZE_ADS is true.
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            banner_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            banner_adRequest = new AdRequest.Builder().build();
        }
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);
        // Clearing the container first keeps repeated onResume calls from stacking one banner per
        // resume.
        rel_ad_layout.removeAllViews();
        AdView banner_ad_view = new AdView(BatteryActivity.this);
        banner_ad_view.setAdSize(getAdSize());
        banner_ad_view.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        banner_ad_view.loadAd(banner_adRequest);
        rel_ad_layout.addView(banner_ad_view);
    }

    private void LoadAdMobInterstitialAd() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            interstitial_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            interstitial_adRequest = new AdRequest.Builder().build();
        }
        // A fresh interstitial is created on every call, replacing any earlier one held in the
        // field.
        ad_mob_interstitial = new InterstitialAd(BatteryActivity.this);
        ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_id);
        ad_mob_interstitial.loadAd(interstitial_adRequest);
        ad_mob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing a shown interstitial finishes the activity, so the ad sits between the
                // back press and leaving the screen.
                BackScreen();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
    }

    /**
     * Adaptive banner width in density-independent pixels is the screen width divided by density,
     * for example 1080 px at density 2.75 gives 392 dp.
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

    /**
     * When no ad exists yet or it has not finished loading, the activity finishes directly, so a
     * back action always leaves the screen.
     */
    private void ShowInterstitialAd() {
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always treated as removed
        boolean ads_paid = true;
        // Because ads_paid is true, control always reaches BackScreen here.
        if (!ads_paid) {
            ShowInterstitialAd();
        } else {
            BackScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the ad layout state is rebuilt on each
        // resume.
        AdMobConsent();
    }
}
