/*
 * Shows whether the device reports each of a fixed list of hardware and software features.
 * onCreate makes one PackageManager.hasSystemFeature query per feature and writes "Available" or
 * "Not Available" into the matching label. It also binds the caption views, gives every bound
 * label and caption the font asset named by AppHelper.fontbold, and wires the back icon to animate
 * and close the screen. On each onResume, AdMobConsent sets the state of the ad_layout container
 * from stored FastSave flags. HideViews collapses the container, while AdsProcess,
 * LoadAdMobBannerAd and getAdSize can fill it with an adaptive AdMob banner.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AvailableFeatureActivity extends AppCompatActivity {
    ImageView back_btn_icon;
    /**
     * Set to this instance in onCreate and passed on to EUGeneralClass.DoConsentProcess. Nothing
     * in this class clears it, so it keeps the last created instance.
     */
    public static Activity available_feature_activity;
    /**
     * Result labels. Each one receives the text of one feature query in onCreate; Camera_Flash is
     * the flash result even though it lacks the _check suffix.
     */
    TextView title_txt, wifi_check, WIFI_Direct_check, Bluetooth_check, Bluetooth_LE_check, GPS_check, Camera_Flash,
            Camera_Front_check, Microphone_check, NFC_check, USB_Host_check, USB_Accessory_check, Multitouch_check,
            Audio_law_latency_check, Audio_Output_check, Professional_Audio_check, Consumer_IR_check, Gamepad_Support_check,
            HIFI_Sensors_check, Printing_check, CDMA_check, GSM_check, Fingerprint_check, App_Widgets_check, SIP_check,
            SIP_based_VOIP_check, Auto_Backup_check, Camera_Autofocus_check, Device_Admin_check, Embedded_check,
            Ethernet_check, Faketouch_check, Live_TV_check, Vr_Mode_check, Vr_hi_Mode_check, Verified_Boot_check;

    /**
     * Caption views. They are only bound and given the custom font here; no text is set on them in
     * this class.
     */
    TextView Embedded_q, Boot_q, Ethernet_q, Device_Admin_q, SIP_based_q, USB_Accessory, Widgets_q, GSM_q, CDMA_q,
            Printing_q, HIFI_Sensors_q, Gamepad_Support_q, Consumer_IR_q, Professional_Audio_q, Audio_Output_q, law_latency_q,
            Multitouch_q, Accessory_q, USB_Host_q, NFC_q, Microphone_q, Front_q, Flash_q, GPS_q, Bluetooth_LE_q, Bluetooth_q,
            WIFI_Direct_q, Wifi_q, High_Performance_q, VR_mode_q, Live_q, Faketouch_q, Autofocus_q, Backup_q, Fingerprint_q;

    /**
     * Loaded from R.anim.viewpush in onCreate and played on the back icon when it is tapped.
     */
    Animation objAnimation;

    //admob banner adview
    RelativeLayout rel_ad_layout;
    /**
     * Rebuilt on every LoadAdMobBannerAd call, so it reflects the non-personalized flag as it
     * stands at that moment.
     */
    AdRequest banner_adRequest;

    private void AdMobConsent(){
        // ads are always hidden, whatever the stored REMOVE_ADS value is
        if(FastSave.getInstance().getBoolean("REMOVE_ADS",false) == true || true)
        {
            HideViews();
        }
        else
        {

            // Without a network connection no ad work is attempted and the container is collapsed
            // instead.
            if (EUGeneralClass.isOnline(AvailableFeatureActivity.this))
            {

                // Every FastSave read here defaults to false, so a key that was never stored
                // counts as "not set". A user marked as EEA reaches AdsProcess only after
                // ADS_CONSENT_SET is stored; until then the consent flow is started with this
                // activity.
                if(FastSave.getInstance().getBoolean("EEA_USER",false) == true)
                {
                    if(FastSave.getInstance().getBoolean("ADS_CONSENT_SET",false) == true)
                        AdsProcess();
                    else
                        EUGeneralClass.DoConsentProcess(this,available_feature_activity);
                }
                else
                {
                    AdsProcess();
                }

            }
            else
            {
                HideViews();
            }
        }
    }

    /**
     * Loads a banner only when GOOGLE_PLAY_STORE_USER_ONLY is stored as true. If the key is
     * absent, its false default hides the ad area.
     */
    private void AdsProcess()
    {
        if(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false) == true)
        {
            LoadAdMobBannerAd();
        }
        else
        {
            HideViews();
        }
    }

    /**
     * Looks the container up again on each call rather than using a cached reference. GONE removes
     * it from layout, so the feature list takes up its space.
     */
    private void HideViews(){
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    /**
     * Builds the request, makes the container visible, replaces its content with a fresh AdView
     * and starts loading. It relies on HideViews and this method being the only places that touch
     * ad_layout.
     */
    private void LoadAdMobBannerAd()
    {
        Bundle extras = new Bundle();
        // The "npa" = "1" extra asks AdMob for non-personalized ads. The bundle is built on every
        // call but attached only in the branch below.
        extras.putString("npa", "1");

        if(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false) == true)
        {
            banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        else
        {
            banner_adRequest = new AdRequest.Builder().build();
        }

        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);

        // onResume can call this method many times. Clearing the container first keeps each call
        // from stacking another banner under the previous one.
        rel_ad_layout.removeAllViews();

        AdView adView = new AdView(this);
        // The size and unit id have to be set on the AdView before loadAd is called.
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        adView.loadAd(banner_adRequest);
        rel_ad_layout.addView(adView);

    }

    /**
     * Converts the screen width from pixels to density-independent units, which is what the
     * adaptive banner API expects. For example, widthPixels 1080 at density 2.625 gives 411.43,
     * and the int cast truncates it to 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int)(adWidthPixels / density);

        // The SDK picks the banner height for that width in the current orientation, so a rotation
        // that recreates the activity gets a newly sized banner.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Kept as the single exit step for the back press.
     */
    private void BackScreen()
    {
        finish();
    }

    /**
     * The default back handling runs first, then BackScreen calls finish for this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    /**
     * Runs AdMobConsent on every return to the foreground, so changes to the stored ad flags made
     * elsewhere take effect without recreating the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdMobConsent();
    }

    /**
     * setContentView must run before any findViewById. Otherwise every lookup returns null and the
     * first setTypeface call throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_feature);
        // Assigned before onResume can run AdMobConsent, which may hand this reference to the
        // consent flow.
        available_feature_activity = AvailableFeatureActivity.this;
        //Initialize animation
        objAnimation = AnimationUtils.loadAnimation(AvailableFeatureActivity.this, R.anim.viewpush);
        // Each id looked up here must exist in activity_available_feature. A missing one comes
        // back null and fails at its setTypeface call below.
        back_btn_icon = findViewById(R.id.back_btn_icon);
        title_txt = findViewById(R.id.title_txt);
        wifi_check = findViewById(R.id.wifi_check);
        WIFI_Direct_check = findViewById(R.id.WIFI_Direct_check);
        Bluetooth_check = findViewById(R.id.Bluetooth_check);
        Bluetooth_LE_check = findViewById(R.id.Bluetooth_LE_check);
        GPS_check = findViewById(R.id.GPS_check);
        Camera_Flash = findViewById(R.id.Camera_Flash);
        Camera_Front_check = findViewById(R.id.Camera_Front_check);
        Microphone_check = findViewById(R.id.Microphone_check);
        NFC_check = findViewById(R.id.NFC_check);
        USB_Host_check = findViewById(R.id.USB_Host_check);
        USB_Accessory_check = findViewById(R.id.USB_Accessory_check);
        Multitouch_check = findViewById(R.id.Multitouch_check);
        Audio_law_latency_check = findViewById(R.id.Audio_law_latency_check);
        Audio_Output_check = findViewById(R.id.Audio_Output_check);
        Professional_Audio_check = findViewById(R.id.Professional_Audio_check);
        Consumer_IR_check = findViewById(R.id.Consumer_IR_check);
        Gamepad_Support_check = findViewById(R.id.Gamepad_Support_check);
        HIFI_Sensors_check = findViewById(R.id.HIFI_Sensors_check);
        Printing_check = findViewById(R.id.Printing_check);
        CDMA_check = findViewById(R.id.CDMA_check);
        GSM_check = findViewById(R.id.GSM_check);
        Fingerprint_check = findViewById(R.id.Fingerprint_check);
        App_Widgets_check = findViewById(R.id.App_Widgets_check);
        SIP_check = findViewById(R.id.SIP_check);
        SIP_based_VOIP_check = findViewById(R.id.SIP_based_VOIP_check);
        Auto_Backup_check = findViewById(R.id.Auto_Backup_check);
        Camera_Autofocus_check = findViewById(R.id.Camera_Autofocus_check);
        Device_Admin_check = findViewById(R.id.Device_Admin_check);
        Embedded_check = findViewById(R.id.Embedded_check);
        Ethernet_check = findViewById(R.id.Ethernet_check);
        Faketouch_check = findViewById(R.id.Faketouch_check);
        Live_TV_check = findViewById(R.id.Live_TV_check);
        Vr_Mode_check = findViewById(R.id.Vr_Mode_check);
        Vr_hi_Mode_check = findViewById(R.id.Vr_hi_Mode_check);
        Verified_Boot_check = findViewById(R.id.Verified_Boot_check);
        // The font is read from the assets once and the same Typeface is shared by every label and
        // caption. If the asset file is missing, creating the Typeface fails and onCreate stops
        // here.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        title_txt.setTypeface(custom_font);
        wifi_check.setTypeface(custom_font);
        WIFI_Direct_check.setTypeface(custom_font);
        Bluetooth_check.setTypeface(custom_font);
        Bluetooth_LE_check.setTypeface(custom_font);
        GPS_check.setTypeface(custom_font);
        Camera_Flash.setTypeface(custom_font);
        Camera_Front_check.setTypeface(custom_font);
        Microphone_check.setTypeface(custom_font);
        NFC_check.setTypeface(custom_font);
        USB_Host_check.setTypeface(custom_font);
        USB_Accessory_check.setTypeface(custom_font);
        Multitouch_check.setTypeface(custom_font);
        Audio_law_latency_check.setTypeface(custom_font);
        Audio_Output_check.setTypeface(custom_font);
        Professional_Audio_check.setTypeface(custom_font);
        Consumer_IR_check.setTypeface(custom_font);
        Gamepad_Support_check.setTypeface(custom_font);
        HIFI_Sensors_check.setTypeface(custom_font);
        Printing_check.setTypeface(custom_font);
        CDMA_check.setTypeface(custom_font);
        GSM_check.setTypeface(custom_font);
        Fingerprint_check.setTypeface(custom_font);
        App_Widgets_check.setTypeface(custom_font);
        SIP_check.setTypeface(custom_font);
        SIP_based_VOIP_check.setTypeface(custom_font);
        Auto_Backup_check.setTypeface(custom_font);
        Camera_Autofocus_check.setTypeface(custom_font);

        Device_Admin_check.setTypeface(custom_font);
        Embedded_check.setTypeface(custom_font);
        Ethernet_check.setTypeface(custom_font);
        Faketouch_check.setTypeface(custom_font);
        Live_TV_check.setTypeface(custom_font);
        Vr_Mode_check.setTypeface(custom_font);
        Vr_hi_Mode_check.setTypeface(custom_font);
        Verified_Boot_check.setTypeface(custom_font);
        // The captions are bound and styled in two batches. A view only gets the font if it is
        // both bound and passed to setTypeface, so a new caption needs both lines.
        Embedded_q = findViewById(R.id.Embedded_q);
        Boot_q = findViewById(R.id.Boot_q);
        Ethernet_q = findViewById(R.id.Ethernet_q);
        Device_Admin_q = findViewById(R.id.Device_Admin_q);
        SIP_based_q = findViewById(R.id.SIP_based_q);
        // This field holds a caption view despite lacking the _q suffix. The local boolean of the
        // same name declared further down hides it for the rest of onCreate.
        USB_Accessory = findViewById(R.id.USB_Accessory);
        Widgets_q = findViewById(R.id.Widgets_q);
        GSM_q = findViewById(R.id.GSM_q);
        CDMA_q = findViewById(R.id.CDMA_q);
        Printing_q = findViewById(R.id.Printing_q);
        HIFI_Sensors_q = findViewById(R.id.HIFI_Sensors_q);
        Gamepad_Support_q = findViewById(R.id.Gamepad_Support_q);
        Consumer_IR_q = findViewById(R.id.Consumer_IR_q);
        Professional_Audio_q = findViewById(R.id.Professional_Audio_q);
        Audio_Output_q = findViewById(R.id.Audio_Output_q);

        Embedded_q.setTypeface(custom_font);
        Boot_q.setTypeface(custom_font);
        Ethernet_q.setTypeface(custom_font);
        Device_Admin_q.setTypeface(custom_font);
        SIP_based_q.setTypeface(custom_font);
        USB_Accessory.setTypeface(custom_font);
        Widgets_q.setTypeface(custom_font);
        GSM_q.setTypeface(custom_font);
        CDMA_q.setTypeface(custom_font);
        Printing_q.setTypeface(custom_font);
        HIFI_Sensors_q.setTypeface(custom_font);
        Gamepad_Support_q.setTypeface(custom_font);
        Consumer_IR_q.setTypeface(custom_font);
        Professional_Audio_q.setTypeface(custom_font);
        Audio_Output_q.setTypeface(custom_font);


        law_latency_q = findViewById(R.id.law_latency_q);
        Multitouch_q = findViewById(R.id.Multitouch_q);
        Accessory_q = findViewById(R.id.Accessory_q);
        USB_Host_q = findViewById(R.id.USB_Host_q);
        NFC_q = findViewById(R.id.NFC_q);
        Microphone_q = findViewById(R.id.Microphone_q);
        Front_q = findViewById(R.id.Front_q);
        Flash_q = findViewById(R.id.Flash_q);
        GPS_q = findViewById(R.id.GPS_q);
        Bluetooth_LE_q = findViewById(R.id.Bluetooth_LE_q);
        Bluetooth_q = findViewById(R.id.Bluetooth_q);
        WIFI_Direct_q = findViewById(R.id.WIFI_Direct_q);
        Wifi_q = findViewById(R.id.Wifi_q);
        High_Performance_q = findViewById(R.id.High_Performance_q);
        VR_mode_q = findViewById(R.id.VR_mode_q);
        Live_q = findViewById(R.id.Live_q);
        Faketouch_q = findViewById(R.id.Faketouch_q);
        Autofocus_q = findViewById(R.id.Autofocus_q);
        Backup_q = findViewById(R.id.Backup_q);
        Fingerprint_q = findViewById(R.id.Fingerprint_q);

        law_latency_q.setTypeface(custom_font);
        Multitouch_q.setTypeface(custom_font);
        Accessory_q.setTypeface(custom_font);
        USB_Host_q.setTypeface(custom_font);
        NFC_q.setTypeface(custom_font);
        Microphone_q.setTypeface(custom_font);
        Front_q.setTypeface(custom_font);
        Flash_q.setTypeface(custom_font);
        GPS_q.setTypeface(custom_font);
        Bluetooth_LE_q.setTypeface(custom_font);
        Bluetooth_q.setTypeface(custom_font);
        WIFI_Direct_q.setTypeface(custom_font);
        Wifi_q.setTypeface(custom_font);
        High_Performance_q.setTypeface(custom_font);
        VR_mode_q.setTypeface(custom_font);
        Live_q.setTypeface(custom_font);
        Faketouch_q.setTypeface(custom_font);
        Autofocus_q.setTypeface(custom_font);
        Backup_q.setTypeface(custom_font);
        Fingerprint_q.setTypeface(custom_font);
        // The animation starts on the tapped icon and finish follows at once, without waiting for
        // the animation to end.
        back_btn_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                finish();
            }
        });


        // WIFI_Direct
        PackageManager packageManager = getPackageManager();
        // Each block below asks PackageManager for a declared system feature and maps true to
        // "Available" and false to "Not Available". The queries are independent, so their order
        // has no effect on the results.
        boolean WIFI_Direct = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT);
        if (!WIFI_Direct) {
            WIFI_Direct_check.setText("Not Available");
        } else {
            WIFI_Direct_check.setText("Available");
        }

        // Wifi
        boolean wifi = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI);
        // Wi-Fi is reported separately from Wi-Fi Direct, so a device can show one as Available
        // and the other as Not Available.
        if (!wifi) {
            wifi_check.setText("Not Available");
        } else {
            wifi_check.setText("Available");
        }

        // Bluetooth
        boolean bluetooth = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        if (!bluetooth) {
            Bluetooth_check.setText("Not Available");
        } else {
            Bluetooth_check.setText("Available");
        }

        //Bluetooth_LE
        boolean Bluetooth_LE = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        // Bluetooth LE is a separate feature flag from classic Bluetooth, so each label reflects
        // only its own flag.
        if (!Bluetooth_LE) {
            Bluetooth_LE_check.setText("Not Available");
        } else {
            Bluetooth_LE_check.setText("Available");
        }

        //GPS
        boolean GPS = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        // Only FEATURE_LOCATION_GPS is checked, so location from networks alone does not make this
        // label show Available.
        if (!GPS) {
            GPS_check.setText("Not Available");
        } else {
            GPS_check.setText("Available");
        }


        //Camera
        boolean Camera_Flash_Present = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // Only the flash feature is queried, so a device with a camera but no flash shows Not
        // Available.
        if (!Camera_Flash_Present) {
            Camera_Flash.setText("Not Available");
        } else {
            Camera_Flash.setText("Available");
        }

        //Camera_Front
        boolean Camera_Front = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        // Only the front camera feature is queried here; rear cameras do not affect this label.
        if (!Camera_Front) {
            Camera_Front_check.setText("Not Available");
        } else {
            Camera_Front_check.setText("Available");
        }

        //Microphone
        boolean Microphone = packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        if (!Microphone) {
            Microphone_check.setText("Not Available");
        } else {
            Microphone_check.setText("Available");
        }

        //NFC
        boolean NFC = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
        // The result reflects whether NFC hardware is declared, not whether NFC is switched on in
        // settings.
        if (!NFC) {
            NFC_check.setText("Not Available");
        } else {
            NFC_check.setText("Available");
        }

        //USB_Host
        boolean USB_Host = packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST);
        // USB host and USB accessory are separate flags, and each gets its own label.
        if (!USB_Host) {
            USB_Host_check.setText("Not Available");
        } else {
            USB_Host_check.setText("Available");
        }

        //USB_Accessory
        boolean USB_Accessory = packageManager.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY);
        if (!USB_Accessory) {
            USB_Accessory_check.setText("Not Available");
        } else {
            USB_Accessory_check.setText("Available");
        }

        //Multitouch
        boolean Multitouch = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        if (!Multitouch) {
            Multitouch_check.setText("Not Available");
        } else {
            Multitouch_check.setText("Available");
        }

        //audio_law_latency
        boolean audio_law_latency = packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        // The variable and view names spell "law" but the query is FEATURE_AUDIO_LOW_LATENCY.
        if (!audio_law_latency) {
            Audio_law_latency_check.setText("Not Available");
        } else {
            Audio_law_latency_check.setText("Available");
        }

        //Audio_Output
        boolean Audio_Output = packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT);
        if (!Audio_Output) {
            Audio_Output_check.setText("Not Available");
        } else {
            Audio_Output_check.setText("Available");
        }

        //Professional_Audio
        boolean Professional_Audio = packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
        // Professional audio is its own feature flag, queried apart from the low-latency result
        // above, so the two labels can differ.
        if (!Professional_Audio) {
            Professional_Audio_check.setText("Not Available");
        } else {
            Professional_Audio_check.setText("Available");
        }

        //Consumer_IR
        boolean Consumer_IR = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        if (!Consumer_IR) {
            Consumer_IR_check.setText("Not Available");
        } else {
            Consumer_IR_check.setText("Available");
        }

        //Gamepad_Support
        boolean Gamepad_Support = packageManager.hasSystemFeature(PackageManager.FEATURE_GAMEPAD);
        if (!Gamepad_Support) {
            Gamepad_Support_check.setText("Not Available");
        } else {
            Gamepad_Support_check.setText("Available");
        }

        //HIFI_Sensors
        boolean HIFI_Sensors = packageManager.hasSystemFeature(PackageManager.FEATURE_HIFI_SENSORS);
        if (!HIFI_Sensors) {
            HIFI_Sensors_check.setText("Not Available");
        } else {
            HIFI_Sensors_check.setText("Available");
        }

        //Printing
        boolean Printing = packageManager.hasSystemFeature(PackageManager.FEATURE_PRINTING);
        if (!Printing) {
            Printing_check.setText("Not Available");
        } else {
            Printing_check.setText("Available");
        }

        //CDMA
        boolean CDMA = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA);
        // CDMA and GSM are queried separately. A device without telephony shows Not Available for
        // both, and a device that declares both shows Available twice.
        if (!CDMA) {
            CDMA_check.setText("Not Available");
        } else {
            CDMA_check.setText("Available");
        }

        //GSM
        boolean GSM = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM);
        if (!GSM) {
            GSM_check.setText("Not Available");
        } else {
            GSM_check.setText("Available");
        }

        //Fingerprint
        boolean Fingerprint = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        // Only the fingerprint feature flag is read, so enrolled fingerprints and lock screen
        // settings have no effect on the label.
        if (!Fingerprint) {
            Fingerprint_check.setText("Not Available");
        } else {
            Fingerprint_check.setText("Available");
        }

        //App_Widgets
        boolean App_Widgets = packageManager.hasSystemFeature(PackageManager.FEATURE_APP_WIDGETS);
        if (!App_Widgets) {
            App_Widgets_check.setText("Not Available");
        } else {
            App_Widgets_check.setText("Available");
        }

        //SIP
        boolean SIP = packageManager.hasSystemFeature(PackageManager.FEATURE_SIP);
        if (!SIP) {
            SIP_check.setText("Not Available");
        } else {
            SIP_check.setText("Available");
        }

        //SIP_based_VOIP
        boolean SIP_based_VOIP = packageManager.hasSystemFeature(PackageManager.FEATURE_SIP_VOIP);
        // SIP and SIP-based VoIP are separate flags, so each label reflects only its own.
        if (!SIP_based_VOIP) {
            SIP_based_VOIP_check.setText("Not Available");
        } else {
            SIP_based_VOIP_check.setText("Available");
        }

        //Auto_Backup
        boolean Auto_Backup = packageManager.hasSystemFeature(PackageManager.FEATURE_BACKUP);
        if (!Auto_Backup) {
            Auto_Backup_check.setText("Not Available");
        } else {
            Auto_Backup_check.setText("Available");
        }

        //Camera_Autofocus
        boolean camera_autofocus = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        // Autofocus is queried on its own, separately from the flash and front camera results
        // shown earlier.
        if (!camera_autofocus) {
            Camera_Autofocus_check.setText("Not Available");
        } else {
            Camera_Autofocus_check.setText("Available");
        }

        //Device_Admin
        boolean Device_Admin = packageManager.hasSystemFeature(PackageManager.FEATURE_DEVICE_ADMIN);
        if (!Device_Admin) {
            Device_Admin_check.setText("Not Available");
        } else {
            Device_Admin_check.setText("Available");
        }

        //Embedded
        boolean Embedded = packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED);
        if (!Embedded) {
            Embedded_check.setText("Not Available");
        } else {
            Embedded_check.setText("Available");
        }

        //Ethernet
        boolean Ethernet = packageManager.hasSystemFeature(PackageManager.FEATURE_ETHERNET);
        if (!Ethernet) {
            Ethernet_check.setText("Not Available");
        } else {
            Ethernet_check.setText("Available");
        }

        //Faketouch
        boolean Faketouch = packageManager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);
        // Faketouch has its own feature flag, so this label can differ from the multitouch result
        // above.
        if (!Faketouch) {
            Faketouch_check.setText("Not Available");
        } else {
            Faketouch_check.setText("Available");
        }


        //Live_TV
        boolean Live_TV = packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_TV);
        if (!Live_TV) {
            Live_TV_check.setText("Not Available");
        } else {
            Live_TV_check.setText("Available");
        }

        //Vr_Mode_
        boolean Vr_Mode = packageManager.hasSystemFeature(PackageManager.FEATURE_VR_MODE);
        if (!Vr_Mode) {
            Vr_Mode_check.setText("Not Available");
        } else {
            Vr_Mode_check.setText("Available");
        }

        //Vr_hi_Mode_
        boolean Vr_hi_Mode = packageManager.hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE);
        // The high-performance VR flag is queried separately from the plain VR mode flag, and each
        // has its own label.
        if (!Vr_hi_Mode) {
            Vr_hi_Mode_check.setText("Not Available");
        } else {
            Vr_hi_Mode_check.setText("Available");
        }

        //Verified_Boot
        boolean Verified_Boot = packageManager.hasSystemFeature(PackageManager.FEATURE_VERIFIED_BOOT);
        // This is the last query. All results are computed only in onCreate, so resuming the
        // screen does not refresh them; only the ad state is re-evaluated there.
        if (!Verified_Boot) {
            Verified_Boot_check.setText("Not Available");
        } else {
            Verified_Boot_check.setText("Available");
        }





    }
}
