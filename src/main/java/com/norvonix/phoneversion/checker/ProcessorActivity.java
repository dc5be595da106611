/*
 * Shows processor and memory details on one screen. onCreate binds and styles the labels, reads
 * /proc/cpuinfo, asks ActivityManager for memory figures and fills the labels. The cpuinfo text is
 * read three ways: a cat process appends it to Holder, getCPUInfo sets Processor_Name from the
 * model line, and getCpuInfoMap builds the key/value map that feeds the other CPU labels. onResume
 * runs the ad decision in AdMobConsent, whose live path hides the ad layout. Going back leads to
 * BackScreen, which finishes the activity.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class ProcessorActivity extends AppCompatActivity
{
    /**
     * Read buffer for the cat process output; each read fills at most its 1024 bytes.
     */
    byte[] byteArry;
    String[] DATA;
    InputStream inputStream;
    Animation objAnimation;
    ProcessBuilder processBuilder;
    Process process;
    /**
     * Collects the raw text of the cat process; onCreate resets it to empty before appending.
     */
    String Holder;
    ImageView back_btn_icon;
    CircularProgressBar custom_progressBar;
    TextView core_q,  a_ram_q, t_ram_q, u_ram_q, p_name_q, cpu_m_q, BogoMIPS , cpu_model, serial, Processor_Name , Radio, cores, actual_ram, available_ram, percentage,  abi, cpu_variant, cpu_implement, cpu_part, cpu_version, Revision_txt, hardware_txt, feature_txt, total_ram_txt, available_ram_txt, use_ram_txt,  serial_q, cpu_var_q, abi_q, radio_q, avail_ram_q, actual_ram_q, cpu_part_q, cpu_implement_q, feature_q, bogo_q, hard_q, cpu_ver_q, revision_q, title_txt;
    /**
     * Set to the current instance in onCreate and handed to EUGeneralClass.DoConsentProcess as the
     * activity for the consent flow.
     */
    public static Activity processor_activity;

    // This Ads
    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;
    AdRequest interstitial_adRequest;
    InterstitialAd ad_mob_interstitial;

    /**
     * Suppresses deprecation warnings for calls such as Build.CPU_ABI and Display.getMetrics used
     * below.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processor);
        Holder = "";
        // Command and argument for ProcessBuilder: run cat on /proc/cpuinfo so its output arrives
        // on the process input stream.
        DATA = new String[]{"/system/bin/cat", "/proc/cpuinfo"};
        processor_activity = this;

        // Press animation played on the back icon before leaving.
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        back_btn_icon       = findViewById(R.id.back_btn_icon);
        feature_q      = findViewById(R.id.feature_q);
        hard_q         = findViewById(R.id.hard_q);
        revision_q     = findViewById(R.id.revision_q);
        bogo_q        = findViewById(R.id.bogo_q);
        cpu_ver_q      = findViewById(R.id.cpu_ver_q);
        cpu_part_q    = findViewById(R.id.cpu_part_q);
        cpu_implement_q   = findViewById(R.id.cpu_implement_q);
        serial_q      = findViewById(R.id.serial_q);
        cpu_var_q    = findViewById(R.id.cpu_var_q);
        abi_q      = findViewById(R.id.abi_q);
        radio_q       = findViewById(R.id.radio_q);
        avail_ram_q   = findViewById(R.id.avail_ram_q);
        actual_ram_q    = findViewById(R.id.actual_ram_q);
        core_q      = findViewById(R.id.core_q);
        cpu_m_q   = findViewById(R.id.cpu_m_q);
        p_name_q      = findViewById(R.id.p_name_q);
        u_ram_q        = findViewById(R.id.u_ram_q);
        a_ram_q        = findViewById(R.id.a_ram_q);
        t_ram_q          = findViewById(R.id.t_ram_q);
        title_txt     = findViewById(R.id.title_txt);

        // One bold typeface, loaded from the asset path in AppHelper.fontbold, is shared by every
        // label set up below.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        feature_q.setTypeface(typeface);
        hard_q.setTypeface(typeface);
        revision_q.setTypeface(typeface);
        bogo_q.setTypeface(typeface);
        cpu_ver_q.setTypeface(typeface);
        cpu_part_q.setTypeface(typeface);
        cpu_implement_q.setTypeface(typeface);
        serial_q.setTypeface(typeface);
        cpu_var_q.setTypeface(typeface);
        abi_q.setTypeface(typeface);
        radio_q.setTypeface(typeface);
        avail_ram_q.setTypeface(typeface);
        actual_ram_q.setTypeface(typeface);
        core_q.setTypeface(typeface);
        cpu_m_q.setTypeface(typeface);
        p_name_q.setTypeface(typeface);
        u_ram_q.setTypeface(typeface);
        a_ram_q.setTypeface(typeface);
        t_ram_q.setTypeface(typeface);
        title_txt.setTypeface(typeface);

        Processor_Name = findViewById(R.id.Processor_Name);
        cpu_model = findViewById(R.id.cpu_model);
        cores = findViewById(R.id.cores);
        actual_ram = findViewById(R.id.actual_ram);
        available_ram = findViewById(R.id.available_ram);
        Radio = findViewById(R.id.Radio);
        abi = findViewById(R.id.abi);
        cpu_variant = findViewById(R.id.cpu_variant);
        serial = findViewById(R.id.serial);
        cpu_implement = findViewById(R.id.cpu_implement);
        cpu_part = findViewById(R.id.cpu_part);
        cpu_version = findViewById(R.id.cpu_version);
        BogoMIPS = findViewById(R.id.BogoMIPS);
        Revision_txt = findViewById(R.id.Revision_txt);
        hardware_txt = findViewById(R.id.hardware_txt);
        feature_txt = findViewById(R.id.feature_txt);
        total_ram_txt = findViewById(R.id.total_ram_txt);
        available_ram_txt = findViewById(R.id.available_ram_txt);
        use_ram_txt = findViewById(R.id.use_ram_txt);
        percentage = findViewById(R.id.percentage);
        custom_progressBar = findViewById(R.id.custom_progressBar);

        Processor_Name.setTypeface(typeface);
        cpu_model.setTypeface(typeface);
        cores.setTypeface(typeface);
        actual_ram.setTypeface(typeface);
        available_ram.setTypeface(typeface);
        Radio.setTypeface(typeface);
        abi.setTypeface(typeface);
        cpu_variant.setTypeface(typeface);
        serial.setTypeface(typeface);
        cpu_implement.setTypeface(typeface);
        cpu_part.setTypeface(typeface);
        cpu_version.setTypeface(typeface);
        BogoMIPS.setTypeface(typeface);
        Revision_txt.setTypeface(typeface);
        hardware_txt.setTypeface(typeface);
        feature_txt.setTypeface(typeface);
        total_ram_txt.setTypeface(typeface);
        available_ram_txt.setTypeface(typeface);
        use_ram_txt.setTypeface(typeface);
        percentage.setTypeface(typeface);

        back_btn_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts on the tapped view, then onBackPressed ends the screen
                // through BackScreen.
                v.startAnimation(objAnimation);
                onBackPressed();
            }
        });

        byteArry = new byte[1024];
        try {
            processBuilder = new ProcessBuilder(DATA);
            process = processBuilder.start();
            inputStream = process.getInputStream();
            // Each pass appends the buffer, decoded with the platform default charset, and the
            // loop stops when read returns -1 at end of stream.
            while ((inputStream.read(byteArry)) != -1) {
                Holder += new String(byteArry);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Called here for its side effect of setting Processor_Name from the model line; an
            // IOException is printed and setup carries on.
            getCPUInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // Bytes become megabytes by dividing by 1024 * 1024 with truncation, for example
        // 3,221,225,472 bytes gives 3072 MB.
        long availableMegs = mi.availMem / 1048576L;
        long totalMem = mi.totalMem / 1048576L;
        long use = totalMem - availableMegs;
        // Rounded-up gigabyte figure from megabytes: 3712 MB gives 3712 / 1000 = 3, plus 1 = 4 GB,
        // and 2800 MB gives 3 GB.
        long totalMemGB = totalMem / 1000 + 1;

        available_ram_txt.setText(availableMegs + " MB");
        total_ram_txt.setText(totalMem + " MB");
        use_ram_txt.setText(use + " MB");
        available_ram.setText(totalMem + " MB");
        actual_ram.setText(totalMemGB + "GB");

        // The division runs in long arithmetic before the float conversion, so the share is
        // already a whole number: 2100 used of 3712 MB gives 210000 / 3712 = 56.
        float usedMemPercentage = use * 100 / totalMem;
        percentage.setText((int)usedMemPercentage + "%");
        // The progress bar gets the same whole-number share that the percentage label shows.
        custom_progressBar.setProgress(usedMemPercentage);

        String primaryABI = Build.CPU_ABI;
        abi.setText(primaryABI);
        // Keys are the trimmed text before ": " on each cpuinfo line; a key the device does not
        // print comes back as null.
        Map<String, String> cpuInfo = getCpuInfoMap();
        String cpu_variants = cpuInfo.get("CPU variant");
        String cpu_revision = cpuInfo.get("CPU revision");
        String cpu_Radio = cpuInfo.get("Radio");
        String cpu_processor = cpuInfo.get("processor");
        String cpu_Part = cpuInfo.get("CPU part");
        String cpu_BogoMIPS = cpuInfo.get("BogoMIPS");
        String cpu_Serial = cpuInfo.get("Serial");
        String cpu_implementer = cpuInfo.get("CPU implementer");
        String cpu_Revision = cpuInfo.get("Revision");
        String cpu_Features = cpuInfo.get("Features");
        String cpu_Hardware = cpuInfo.get("Hardware");
        String cpu_model_name = cpuInfo.get("model name");

        cpu_model.setText(cpu_model_name);
        // The core count is the last "processor" index kept in the map plus one.
        cores.setText(String.valueOf(Integer.parseInt(cpu_processor) + 1));
        cpu_variant.setText(cpu_variants);
        Radio.setText(cpu_Radio);
        serial.setText(cpu_Serial);
        cpu_implement.setText(cpu_implementer);
        cpu_part.setText(cpu_Part);
        cpu_version.setText(cpu_revision);
        BogoMIPS.setText(cpu_BogoMIPS);
        Revision_txt.setText(cpu_Revision);
        hardware_txt.setText(cpu_Hardware);
        feature_txt.setText(cpu_Features);


    }

    // This All Ads
    @Override
    protected void onResume() {
        super.onResume();
        // The ad decision is repeated on every resume, not only when the screen is first created.
        AdMobConsent();
    }

    private void AdMobConsent()
    {
        FastSave.getInstance().getBoolean("REMOVE_ADS",false);
        // Ads are switched off: the ad branch is never taken
        if(false)
        {
            // Online EEA users get ads only once the ADS_CONSENT_SET flag is stored and otherwise
            // enter the consent flow; online non-EEA users go straight to AdsProcess, and offline
            // users get the ad area hidden.
            if (EUGeneralClass.isOnline(this))
            {
                if (FastSave.getInstance().getBoolean("EEA_USER",false))
                {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET",false))
                    {
                        AdsProcess();
                    }
                    else
                    {
                        EUGeneralClass.DoConsentProcess(this,processor_activity);
                    }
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
        else
        {
            HideViews();
        }
    }

    private void AdsProcess()
    {
        // Both ad types load only when the GOOGLE_PLAY_STORE_USER_ONLY flag is true; otherwise the
        // ad area is hidden.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false))
        {
            LoadAdMobBannerAd();
            LoadAdMobInterstitialAd();
        }
        else
        {
            HideViews();
        }
    }

    private void HideViews()
    {
        // The layout is looked up on each call; GONE also frees the space the ad area took in the
        // screen.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAdMobBannerAd()
    {
        Bundle extras = new Bundle();
        // The "npa" = "1" extra asks the AdMob adapter for non-personalized ads, and it is
        // attached only when SHOW_NON_PERSONALIZE_ADS is true.
        extras.putString("npa", "1");
        if(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false))
        {
            banner_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else
        {
            banner_adRequest = new AdRequest.Builder()
                    .build();
        }
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);
        // Earlier banners are cleared so that repeated resumes do not stack one banner on another.
        rel_ad_layout.removeAllViews();
        AdView ad_mob_banner = new AdView(ProcessorActivity.this);
        // The banner width follows the screen width in dp, as worked out in getAdSize.
        ad_mob_banner.setAdSize(getAdSize());
        ad_mob_banner.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        ad_mob_banner.loadAd(banner_adRequest);
        rel_ad_layout.addView(ad_mob_banner);
    }

    private void LoadAdMobInterstitialAd()
    {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false))
        {
            interstitial_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else
        {
            interstitial_adRequest = new AdRequest.Builder()
                    .build();

        }
        ad_mob_interstitial = new InterstitialAd(ProcessorActivity.this);
        ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_id);
        ad_mob_interstitial.loadAd(interstitial_adRequest);
        // Only onAdClosed acts: closing the interstitial finishes the activity.
        ad_mob_interstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened()
            {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                BackScreen();
            }
        });
    }

    /**
     * Falls back to BackScreen when there is no interstitial or it has not finished loading, so
     * leaving the screen never waits on an ad.
     */
    private void ShowInterstitialAd()
    {
        if (ad_mob_interstitial != null)
        {
            if (ad_mob_interstitial.isLoaded())
            {
                ad_mob_interstitial.show();
            }
            else
            {
                BackScreen();
            }
        }
        else
        {
            BackScreen();
        }
    }

    private AdSize getAdSize()
    {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width is converted to dp for the adaptive banner, for example 1080 px at density
        // 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // The returned size has the given width and a height picked for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are switched off: the interstitial is never shown
        if(false)
        {
            ShowInterstitialAd();
        }
        else
        {
            BackScreen();
        }
    }

    /**
     * Every exit path ends here, whether from the back button, a missing ad or a closed
     * interstitial.
     */
    private void BackScreen()
    {
        finish();
    }

    /**
     * Lines are split on ": ", so blank lines between processor blocks and lines without that
     * separator give one element and are skipped. Any exception is logged and the map filled so
     * far, possibly empty, is returned.
     */
    public static Map<String, String> getCpuInfoMap() {
        Map<String, String> result = new HashMap<>();
        try {
            Scanner s = new Scanner(new File("/proc/cpuinfo"));
            while (s.hasNextLine()) {
                final String[] vals = s.nextLine().split(": ");
                // A repeated key overwrites the earlier one, so on a multi-core device "processor"
                // ends up as the last core index, for example 7 on eight cores.
                if (vals.length > 1) result.put(vals[0].trim(), vals[1].trim());
            }
            s.close();
        } catch (Exception e) {
            Log.e("getCpuInfoMap",Log.getStackTraceString(e));
        }
        return result;
    }

    public Map<String, String> getCPUInfo() throws IOException {

        // Splits on a bare ":" instead of ": ", so a value that itself contains a colon keeps only
        // the text before it. IOException goes to the caller.
        BufferedReader br = new BufferedReader(new FileReader( "/proc/cpuinfo" ));
        Map<String, String> resultMap = new HashMap<String, String>();
        String[] data;

        String line;
        String key;


        // while loop read each line of file
        while ((line = br.readLine()) != null) {
            data = line.split(":");

            if (data.length > 1) {
                // Inner spaces become underscores, so "CPU part" is stored as "CPU_part" and
                // "model name" as "model_name", which the next line renames to "cpu_model".
                key = data[0].trim().replace(" ", "_");
                if (key.equals("model_name")) key = "cpu_model";
                String value = data[1].trim();

                // Only the model value has its runs of whitespace collapsed to single spaces
                // before it is shown and stored; the label shows the model alone.
                if (key.equals("cpu_model")) {
                    value = value.replaceAll("\\s+"," ");
                    Processor_Name.setText(value);
                }
                // A key repeated for each core overwrites the earlier value, leaving the last
                // block's value in the map.
                resultMap.put(key, value);
            }
        }


        br.close();
        return resultMap;
    }

}
