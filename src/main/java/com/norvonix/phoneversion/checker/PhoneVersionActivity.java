/*
 * Shows the running device's Android release, API level, build ID, build time and security patch
 * level, and offers a button that opens the system update settings. onCreate binds every text
 * view, gives them one bold asset font and fills them from android.os.Build, using a per-API
 * lookup string split on "-" into codename, version and release date. onResume runs the ad gate on
 * every resume; with the consent branch disabled it only hides the ad layout, though the code
 * still holds the path that would build an adaptive AdMob banner.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Date;
import java.util.List;

/**
 * Field names such as apilavel and the *_q labels must match the views bound in onCreate, which
 * assigns every one before any click or resume code uses them.
 */
public class PhoneVersionActivity extends AppCompatActivity {

    TextView apilavel,api_q,build_q,build_time,security_q,start_txt,title_txt,version,version_nm_txt;
    TextView releasedate, version_code, version_name, build_id, buildtime, security_patch,versionname;
    ImageView back_version;
    RelativeLayout check_update;
    Animation objAnimation;
    /**
     * Set in onCreate and handed to EUGeneralClass.DoConsentProcess as the activity argument; it
     * stays null until the first onCreate runs.
     */
    public static Activity phone_version_activity;
    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;

    private void BackScreen()
    {
        finish();
    }

    /**
     * The superclass call already finishes the activity, and BackScreen then calls finish() again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }
    /**
     * Runs on first show and on every return to the screen, so the ad area is re-evaluated each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdMobConsent();
    }
    /**
     * In the inner branch, EEA users go straight to ads only once ADS_CONSENT_SET is stored;
     * otherwise the consent process runs first, and any offline device has its ad area hidden.
     */
    private void AdMobConsent()
    {
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are switched off: the consent flow is never entered and the ad area is always hidden.
        if(false)
        {
            if (EUGeneralClass.isOnline(this)) {
                Boolean is_eea_user = FastSave.getInstance().getBoolean("EEA_USER",false);
                if (is_eea_user) {
                    Boolean is_consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (is_consent_set) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(this,phone_version_activity);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        }
        else
        {
            HideViews();
        }
    }
    /**
     * Ads load only when the GOOGLE_PLAY_STORE_USER_ONLY flag was saved as true; a missing key
     * reads as false and hides the ad area.
     */
    private void AdsProcess()
    {
        Boolean is_allow_ads = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false);
        if(is_allow_ads)
        {
            LoadAdMobBannerAd();
        }
        else
        {
            HideViews();
        }
    }
    /**
     * Looks the layout up again rather than relying on the field, so it works even if no banner
     * was ever loaded.
     */
    private void HideViews()
    {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }
    /**
     * Builds a request, makes the ad container visible and places a freshly sized AdView in it.
     */
    private void LoadAdMobBannerAd()
    {
        Bundle extras = new Bundle();
        // The npa extra is attached only in the non-personalized branch; the plain request ignores
        // this bundle.
        extras.putString("npa", "1");
        Boolean is_non_personalize_ads = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false);
        if(is_non_personalize_ads){
            banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        else{
            banner_adRequest = new AdRequest.Builder().build();
        }
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated onResume calls from stacking several banners in the same
        // container.
        rel_ad_layout.removeAllViews();
        AdView adView = new AdView(PhoneVersionActivity.this);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        adView.loadAd(banner_adRequest);
        rel_ad_layout.addView(adView);
    }
    /**
     * Returns an anchored adaptive size whose width is the display width in density-independent
     * pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp, truncated by the int cast; for example 1080 px at
        // density 2.75 is 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Opens the settings screen for the given action, or the general settings screen when that
     * action can't be used, as a new task.
     */
    public void openSettingsPage(Context context, String action) {
        Intent intent = new Intent(action, null);
        // Because && binds tighter than ||, the general screen is chosen on API 16 to 18
        // regardless of resolution, or on any level when no activity handles the action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !areSettingsAvailable(context, intent)) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        // NEW_TASK lets the same call start an activity from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY; a null or empty
     * result gives false.
     */
    public Boolean areSettingsAvailable(Context context, Intent settingsIntent) {
        final PackageManager pacman = context.getPackageManager();
        final List<ResolveInfo> settingsApps = pacman.queryIntentActivities(settingsIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return settingsApps != null && settingsApps.size() > 0;
    }

    /**
     * Each entry is "codename-version)-release date", so split("-") yields three parts; for API 21
     * these are "Lollipop", "5.0)" and the date text, and the trailing ")" closes the bracket
     * added in onCreate.
     */
    private String getAndroidVersion(int api)
    {
        switch(api)
        {
            case 1:
            {
                return "petit-1.0)-27 April 2009";
            }
            case 2:
            {
                return "Petit Four-1.1)-27 April 2009";
            }
            case 3:
            {
                return "Cupcake-1.5)-27 April 2009";
            }
            case 4:
            {
                return "Donut-1.6)-15 September 2009";
            }
            case 5:
            {
                return "Eclair-2.0)-26 October 2009";
            }
            case 6:
            {
                return "Eclair-2.0.1)-3 December 2009";
            }
            case 7:
            {
                return "Eclair-2.1)-12 January 2010";
            }
            case 8:
            {
                return "Froyo-2.2)-20 May 2010";
            }
            case 9:
            {
                return "Gingerbread-2.3)-6 December 2010";
            }
            case 10:
            {
                return "Gingerbread-2.3.3)-9 February 2011";
            }
            case 11:
            {
                return "Honeycomb-3.0)-22 February 2011";
            }
            case 12:
            {
                return "Honeycomb-3.1)-10 May 2011";
            }
            case 13:
            {
                return "Honeycomb-3.2)-15 July 2011";
            }
            case 14:
            {
                return "Ice Cream Sandwich-4.0)-18 October 2011";
            }
            case 15:
            {
                return "Ice Cream Sandwich-4.0.3)-16 December 2011";
            }
            case 16:
            {
                return "Jelly Bean-4.1)-9 July 2012";
            }
            case 17:
            {
                return "Jelly Bean-4.2)-13 November 2012";
            }
            case 18:
            {
                return "Jelly Bean-4.3)-24 July 2013";
            }
            case 19:
            {
                return "KitKat-4.4)-31 October 2013";
            }
            case 20:
            {
                return "KitKat Watch-4.4)-25 June 2014";
            }
            case 21:
            {
                return "Lollipop-5.0)-12 November 2014";
            }
            case 22:
            {
                return "Lollipop-5.1)-9 March 2015";
            }
            case 23:
            {
                return "Marshmallow-6.0)-5 October 2015";
            }
            case 24:
            {
                return "Nougat-7.0)-22 August 2016";
            }
            case 25:
            {
                return "Nougat-7.1.1)-4 October 2016";
            }
            case 26:
            {
                return "Oreo-8.0)-21 August 2017";
            }
            case 27:
            {
                return "Oreo-8.1)-5 December 2017";
            }
            case 28:
            {
                return "Pie-9.0)-6 August 2018";
            }
            // An API level above 28 or below 1 gets an empty string, which splits into a single
            // empty part.
            default:
            {
                return "";
            }
        }
    }
    /**
     * setContentView must come first, since all the findViewById calls below resolve against that
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_version);
        phone_version_activity = PhoneVersionActivity.this;

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        versionname = findViewById(R.id.versionname);
        releasedate = findViewById(R.id.releasedate);
        version_code = findViewById(R.id.version_code);
        version_name =findViewById(R.id.version_name);
        apilavel = findViewById(R.id.apilavel);
        build_id = findViewById(R.id.build_id);
        buildtime = findViewById(R.id.buildtime);
        security_patch = findViewById(R.id.security_patch);

        check_update = findViewById(R.id.check_update);
        back_version = findViewById(R.id.back_version);
        title_txt = findViewById(R.id.title_txt);
        version = findViewById(R.id.version);
        version_nm_txt = findViewById(R.id.version_nm_txt);
        api_q = findViewById(R.id.api_q);
        build_q = findViewById(R.id.build_q);
        build_time = findViewById(R.id.build_time);
        security_q = findViewById(R.id.security_q);
        start_txt = findViewById(R.id.start_txt);
        // One Typeface instance, loaded from the asset path in AppHelper.fontbold, is shared by
        // all sixteen text views.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);

        start_txt.setTypeface(custom_font);
        title_txt.setTypeface(custom_font);
        version.setTypeface(custom_font);
        version_nm_txt.setTypeface(custom_font);
        api_q.setTypeface(custom_font);
        build_q.setTypeface(custom_font);
        build_time.setTypeface(custom_font);
        security_q.setTypeface(custom_font);
        versionname.setTypeface(custom_font);
        releasedate.setTypeface(custom_font);
        version_code.setTypeface(custom_font);
        version_name.setTypeface(custom_font);
        apilavel.setTypeface(custom_font);
        build_id.setTypeface(custom_font);
        buildtime.setTypeface(custom_font);
        security_patch.setTypeface(custom_font);

        // The push animation starts on the tapped view and back handling follows immediately,
        // closing the activity.
        back_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                onBackPressed();
            }
        });

        // Asks for confirmation before leaving the app for the device's system update page.
        check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                AlertDialog.Builder builder = new AlertDialog.Builder(PhoneVersionActivity.this);
                builder.setMessage("This function will redirect you to device default System Update page.");
                builder.setTitle("  Alert");
                builder.setIcon(R.drawable.alert_btn);
                // The positive button passes ACTION_SYSTEM_UPDATE_SETTINGS, so openSettingsPage
                // falls back to general settings where no activity handles it.
                builder.setPositiveButton("SETTING", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String action = Settings.ACTION_SYSTEM_UPDATE_SETTINGS;
                        openSettingsPage(PhoneVersionActivity.this, action);
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });


        // These locals reuse field names, which is why the field writes below are prefixed with
        // this.
        String android_version = Build.VERSION.RELEASE;
        int api_lavel = Build.VERSION.SDK_INT;
        String security_patch_level;
        // SECURITY_PATCH exists only from API 23 (M). Older devices show "---" in its place.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            security_patch_level = Build.VERSION.SECURITY_PATCH;
        }
        else
        {
            security_patch_level = "---";
        }
        String build_id = Build.ID;
        // Build.TIME is milliseconds since the epoch, and Date.toString prints it in the device's
        // default time zone.
        Date build_date = new Date(Build.TIME);

        String version_data = getAndroidVersion(Build.VERSION.SDK_INT);
        // With the empty default string, parts is a single "", so the name is blank and the two
        // fallbacks below supply version and date.
        String[] parts = version_data.split("-");
        String version_name = parts[0];
        // Unknown API levels have no table entry, so fall back to the release string.
        String version_number = parts.length > 1 ? parts[1] : android_version + ")";
        String release_date = parts.length > 2 ? parts[2] : "---";
        // For an unlisted level with release "11" the text becomes " (11)", since the fallback
        // already carries the closing bracket.
        versionname.setText(version_name + " ("+version_number);
        releasedate.setText("Release Date : "+release_date);
        version_code.setText(android_version);
        // The field shows only the codename part, while version_code above shows the raw release
        // string.
        this.version_name.setText(version_name);
        apilavel.setText(""+api_lavel);
        this.build_id.setText(build_id);
        buildtime.setText(build_date.toString());
        security_patch.setText(security_patch_level);
    }


}
