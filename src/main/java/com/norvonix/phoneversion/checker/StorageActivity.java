/*
 * Shows how much internal and removable-card storage is used, free and total, both as text and as
 * circular progress rings, and runs the ad setup around that screen. onCreate binds and styles the
 * views and wires the two tab buttons that swap the internal and card panels. It then probes for a
 * removable card with isRemovableSDCardAvailable and passes the result to GET_All_Size, which
 * reads StatFs figures and formats them through formatFileSize. Each onResume runs AdMobConsent,
 * which either starts native and interstitial ad loading through AdsProcess or hides the ad area.
 * Back navigation ends in BackScreen, either directly or when the interstitial closes, and the
 * native ad is released in onPause and onDestroy.
 */
package com.norvonix.phoneversion.checker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class StorageActivity extends AppCompatActivity {
    Animation objAnimation;
    /**
     * Static reference to the running instance, set in onCreate and handed to the consent routine
     * alongside the activity context.
     */
    public static Activity storage_activity;
    /**
     * Progress rings for internal and card usage, each given a 0 to 100 used percentage by
     * GET_All_Size.
     */
    CircularProgressBar Interenalstorage, Extranelstorage;
    TextView e_m_fq, e_m_uq, t_m_q, m_f_q,m_u_q, totl_m_q;
    ImageView back_icon;
    /**
     * Formatted size strings from the last GET_All_Size run; the ex* ones are only set when a card
     * was found.
     */
    String free, total, used, exused, extotal, exfree;
    RelativeLayout extranal_storage, internal_storage;
    LinearLayout extranal_layout, internal_storage_layout;
    TextView internal_txt, exteranal_txt;
    TextView internalstoragetxt, available_interenl_txt,
            use_internal_txt, extranel_tottal_storagetxt,
            extranal_free, use_extranal_txt;
    static File extStore;

    /**
     * Ad state: the requests and ad objects are created by the load methods, and unified_native_ad
     * is kept so the lifecycle callbacks can destroy it.
     */
    AdRequest native_ad_request;
    UnifiedNativeAd unified_native_ad;
    RelativeLayout rel_native_ad;
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);

        storage_activity = StorageActivity.this;

        // Press animation played on the back icon before leaving.
        objAnimation = AnimationUtils.loadAnimation(StorageActivity.this, R.anim.viewpush);
        back_icon = findViewById(R.id.back_icon);
        Interenalstorage = findViewById(R.id.Interenalstorage);
        Extranelstorage = findViewById(R.id.Extranelstorage);
        e_m_fq = findViewById(R.id.e_m_fq);
        e_m_uq = findViewById(R.id.e_m_uq);
        t_m_q = findViewById(R.id.t_m_q);
        m_f_q = findViewById(R.id.m_f_q);
        m_u_q = findViewById(R.id.m_u_q);
        totl_m_q = findViewById(R.id.totl_m_q);

        // One bold face from assets, named by AppHelper.fontbold, is applied to every label below.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        e_m_fq.setTypeface(typeface);
        e_m_uq.setTypeface(typeface);
        t_m_q.setTypeface(typeface);
        m_f_q.setTypeface(typeface);
        m_u_q.setTypeface(typeface);
        totl_m_q.setTypeface(typeface);

        internal_txt = findViewById(R.id.internal_txt);
        exteranal_txt = findViewById(R.id.exteranal_txt);

        internalstoragetxt = findViewById(R.id.internalstoragetxt);
        available_interenl_txt = findViewById(R.id.available_interenl_txt);
        use_internal_txt = findViewById(R.id.use_internal_txt);

        extranel_tottal_storagetxt = findViewById(R.id.extranel_tottal_storagetxt);
        extranal_free = findViewById(R.id.extranal_free);
        use_extranal_txt = findViewById(R.id.use_extranal_txt);

        internal_storage_layout = findViewById(R.id.internal_storage_layout);
        extranal_layout = findViewById(R.id.extranal_layout);

        internal_storage = findViewById(R.id.internal_storage);
        extranal_storage = findViewById(R.id.extranal_storage);

        internal_txt.setTypeface(typeface);
        exteranal_txt.setTypeface(typeface);

        internalstoragetxt.setTypeface(typeface);
        available_interenl_txt.setTypeface(typeface);
        use_internal_txt.setTypeface(typeface);

        extranel_tottal_storagetxt.setTypeface(typeface);
        extranal_free.setTypeface(typeface);
        use_extranal_txt.setTypeface(typeface);

        // The back icon plays its animation and then goes through onBackPressed, so the same
        // ad-or-finish path runs as for the system back key.
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                onBackPressed();
            }
        });

        // Tab switch: shows the internal panel, hides the card panel, and swaps the highlight
        // colors and the selected background between the two tab views. The card listener below is
        // its mirror image.
        internal_storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                internal_storage_layout.setVisibility(View.VISIBLE);
                extranal_layout.setVisibility(View.GONE);
                internal_txt.setTextColor(getResources().getColor(R.color.blue));
                exteranal_txt.setTextColor(getResources().getColor(R.color.greytxt));
                internal_storage.setBackgroundResource(R.drawable.storage_select);
                extranal_storage.setBackgroundColor(getResources().getColor(R.color.bgcolor));
            }
        });

        extranal_storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internal_storage_layout.setVisibility(View.GONE);
                extranal_layout.setVisibility(View.VISIBLE);
                internal_txt.setTextColor(getResources().getColor(R.color.greytxt));
                exteranal_txt.setTextColor(getResources().getColor(R.color.blue));
                extranal_storage.setBackgroundResource(R.drawable.storage_select);
                internal_storage.setBackgroundColor(getResources().getColor(R.color.bgcolor));

            }
        });

        extStore = Environment.getExternalStorageDirectory();
        // A card counts as present only when the returned path is non-null, non-empty and not the
        // literal text null, which guards against a path built from a null string.
        String s = isRemovableSDCardAvailable();
        if (s != null && !s.isEmpty() && !s.equals("null")) {
            // Card sizes are filled in as well; the screen still opens on the internal tab in both
            // branches.
            GET_All_Size(true);

            internal_storage_layout.setVisibility(View.VISIBLE);
            internal_txt.setTextColor(getResources().getColor(R.color.blue));
            exteranal_txt.setTextColor(getResources().getColor(R.color.greytxt));
            extranal_layout.setVisibility(View.GONE);

        } else {
            // Without a card only the internal figures are written, so the card panel keeps its
            // layout defaults.
            GET_All_Size(false);
            internal_storage_layout.setVisibility(View.VISIBLE);
            internal_txt.setTextColor(getResources().getColor(R.color.blue));
            exteranal_txt.setTextColor(getResources().getColor(R.color.greytxt));
            extranal_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Consent chain: offline users, or REMOVE_ADS being true, lead to the ad area being hidden.
     * Online users outside the EEA go straight to AdsProcess, while EEA users need ADS_CONSENT_SET
     * first and otherwise enter EUGeneralClass.DoConsentProcess.
     */
    private void AdMobConsent() {
        Boolean REMOVE_ADS = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        REMOVE_ADS = true;
        if (!REMOVE_ADS) {
            if (EUGeneralClass.isOnline(StorageActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(StorageActivity.this, storage_activity);
                    }
                } else {
                    /* NON EEA Users */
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
     * Ads load only when the stored GOOGLE_PLAY_STORE_USER_ONLY flag is true; the native and
     * interstitial requests start together, and otherwise the ad container is hidden.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadUnifiedNativeAd();
            /* Load Admob Interstitial Ad */
            LoadAdMobInterstitialAd();
        } else {
            HideViews();
        }
    }

    /**
     * Looks up the ad container each time, so it works before any ad method has run, and collapses
     * it with GONE so it takes no space.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }


    /**
     * The parent back handling runs first; then comes either the interstitial path, whose close
     * callback calls BackScreen, or BackScreen directly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Boolean REMOVE_ADS = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        REMOVE_ADS = true;
        if (!REMOVE_ADS) {
            ShowInterstitialAd();
        } else {
            BackScreen();
        }
    }

    /**
     * Reads the data partition, and when isSDPresent is true also the card path, then writes
     * total, free and used text plus a used percentage to the rings. Used is total minus
     * available, and the percentage uses integer division, so it rounds down: 1,000,000 blocks of
     * 4096 bytes with 250,000 available give 4,096,000,000 total, 1,024,000,000 free,
     * 3,072,000,000 used and 75 percent.
     */
    @SuppressLint({"NewApi", "LocalSuppress"})
    private void GET_All_Size(boolean isSDPresent) {

        /* internal memory */
        File internal = Environment.getDataDirectory();
        StatFs statFs = new StatFs(internal.getPath());

        StatFs sd = null;
        if (isSDPresent) { /*check if external memory present*/
            // The card path is fetched again rather than passed in, so the caller's presence test
            // and this StatFs target come from separate calls to the same lookup.
            String s = isRemovableSDCardAvailable();
            File file = new File(s);
            sd = new StatFs(file.getPath());
        }
        // Before API 18 StatFs only offers int block counts and sizes; from 18 on the long getters
        // are used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) { /* check if version of OS is lower then API level 18 */

            /*if lower then API level 18 then used below code to get all size */
            int total = statFs.getBlockCount();
            int block = statFs.getBlockSize();
            int available = statFs.getAvailableBlocks();

            // Casting the block size to long makes the product long: 1,000,000 blocks times 4096
            // is 4,096,000,000, past the int limit of 2,147,483,647.
            long lcount = total * (long) block;
            long lAvailable = available * (long) block;
            long lUsed = lcount - lAvailable;
            // lUsed * 100 is computed in long before dividing, so nothing is lost until the final
            // truncation.
            long percentage = lUsed * 100 / lcount;

            // this.total is needed here because the local int named total shadows the String
            // field.
            this.total = formatFileSize(lcount);
            free = formatFileSize(lAvailable);
            used = formatFileSize(lUsed);

            Interenalstorage.setProgress(percentage);
            internalstoragetxt.setText(this.total);
            available_interenl_txt.setText(free);
            use_internal_txt.setText(used);


            // The card block repeats the same arithmetic on sd, reusing the int locals, and fills
            // the ex* fields and the second ring.
            if (isSDPresent) {

                total = sd.getBlockCount();
                block = sd.getBlockSize();
                available = sd.getAvailableBlocks();

                lcount = total * (long) block;
                lAvailable = available * (long) block;
                long lExUsed = lcount - lAvailable;

                percentage = lExUsed * 100 / lcount;

                extotal = formatFileSize(lcount);
                exfree = formatFileSize(lAvailable);
                exused = formatFileSize(lExUsed);

                extranel_tottal_storagetxt.setText(extotal);
                extranal_free.setText(exfree);
                use_extranal_txt.setText(exused);
                Extranelstorage.setProgress(percentage);
            }
        } else {
            /*if higher then API level 18 then used below code to get all size */

            long lcount = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            // Both factors are already long on this path, so no cast is needed.
            long lAvailable = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            long lUsed = lcount - lAvailable;
            long percentage = lUsed * 100 / lcount;

            // No local named total exists in this branch, so total here is the String field.
            total = formatFileSize(lcount);
            free = formatFileSize(lAvailable);
            used = formatFileSize(lUsed);

            Interenalstorage.setProgress(percentage);
            internalstoragetxt.setText(total);
            available_interenl_txt.setText(free);
            use_internal_txt.setText(used);


            // sd is non-null here because it was created under the same isSDPresent test.
            if (isSDPresent) {

                /* check if here is a secondary memory*/

                lcount = sd.getBlockCountLong() * sd.getBlockSizeLong();
                lAvailable = sd.getAvailableBlocksLong() * sd.getBlockSizeLong();
                long lExUsed = lcount - lAvailable;

                percentage = lExUsed * 100 / lcount;

                extotal = formatFileSize(lcount);
                exfree = formatFileSize(lAvailable);
                exused = formatFileSize(lExUsed);

                extranel_tottal_storagetxt.setText(extotal);
                extranal_free.setText(exfree);
                use_extranal_txt.setText(exused);
                Extranelstorage.setProgress(percentage);
            }
        }
    }

    /**
     * Free bytes on the data partition: available blocks times block size, with both held in long
     * locals so the product cannot wrap at the int limit.
     */
    public static long getAvailableInternalMemorySize() {
        /* get available internal memory */
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Total bytes on the data partition, computed like the free figure but from the full block
     * count.
     */
    public static long getTotalInternalMemorySize() {

        /* get  internal memory */
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Returns 0 when primary external storage is not mounted, so callers cannot tell an unmounted
     * volume from a full one.
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory(); /* get external memory */
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
        return 0;
    }

    /**
     * Same mount guard as above; 0 here means the volume was not mounted.
     */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        }
        return 0;
    }

    /**
     * Divides by 1024 up to four times and picks the largest unit whose value is strictly above 1,
     * printed with two decimals. Example: 4,096,000,000 bytes gives 4,000,000 KB, 3906.25 MB and
     * about 3.81 GB, while the TB value is about 0.0037, so the result is 3.81 GB. Because the
     * test is strict, exactly 1024 bytes gives 1.0 KB, which fails the test and prints 1024.00
     * Bytes.
     */
    public static String formatFileSize(long size) {

        /* convert bytes to a readable size */
        double i = size;
        double contup = 1024;
        double cont1 = i / contup;
        double cont2 = cont1 / contup;
        double cont3 = cont2 / contup;
        double cont4 = cont3 / contup;
        // DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
        // separator follows the device locale.
        DecimalFormat tcdf = new DecimalFormat("0.00");
        String s;
        if (cont4 > 1) {
            s = tcdf.format(cont4).concat(" TB");
        } else if (cont3 > 1) {
            s = tcdf.format(cont3).concat(" GB");
        } else if (cont2 > 1) {
            s = tcdf.format(cont2).concat(" MB");
        } else if (cont1 > 1) {
            s = tcdf.format(cont1).concat(" KB");
        } else {
            s = tcdf.format(i).concat(" Bytes");
        }
        return s;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount or any other state gives false.
     */
    public static boolean externalMemoryAvailable() {
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the absolute path of the second app-specific external files directory, or null when
     * there is no such entry or it is null.
     */
    public String isRemovableSDCardAvailable() {
        String SECONDARY_STORAGE = System.getenv("SECONDARY_STORAGE");
        String EXTERNAL_STORAGE_DOCOMO = System.getenv("EXTERNAL_STORAGE_DOCOMO");
        String EXTERNAL_SDCARD_STORAGE = System.getenv("EXTERNAL_SDCARD_STORAGE");
        String EXTERNAL_SD_STORAGE = System.getenv("EXTERNAL_SD_STORAGE");
        String EXTERNAL_STORAGE = System.getenv("EXTERNAL_STORAGE");

        final Map<Integer, String> storageDirectories = new HashMap<Integer, String>();
        storageDirectories.put(0, SECONDARY_STORAGE);
        storageDirectories.put(1, EXTERNAL_STORAGE_DOCOMO);
        storageDirectories.put(2, EXTERNAL_SDCARD_STORAGE);
        storageDirectories.put(3, EXTERNAL_SD_STORAGE);
        storageDirectories.put(4, EXTERNAL_STORAGE);

        File outFiles[] = null;
        // getExternalFilesDirs exists from API 19, so on older devices outFiles stays null and the
        // method returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            outFiles = getExternalFilesDirs(null);
        }

        /* the second app-specific external directory lies on a removable card */
        String EXTERNAL_SDCARD = null;
        int size = storageDirectories.size();
        for (int inx = 0; inx < size; inx++) {
            // Index 1 is used because index 0 of getExternalFilesDirs is the primary external
            // storage; a null entry means that volume is not currently available.
            EXTERNAL_SDCARD = outFiles != null && outFiles.length > 1 && outFiles[1] != null
                    ? outFiles[1].getAbsolutePath() : null;
        }

        return EXTERNAL_SDCARD;
    }

    /* Google Ads */

    /* Load Admob Interstitial Ad */
    private void LoadAdMobInterstitialAd() {

        // The npa extra with value 1 asks AdMob for non-personalized ads; it is attached only when
        // SHOW_NON_PERSONALIZE_ADS is stored as true.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            interstitial_adRequest = new AdRequest.Builder().build();
        }

        /* Interstitial Ad */
        ad_mob_interstitial = new InterstitialAd(StorageActivity.this);
        // The unit id comes from EUGeneralHelper. The listener acts only in onAdClosed, which
        // finishes the screen once the user dismisses the ad.
        ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_id);
        ad_mob_interstitial.loadAd(interstitial_adRequest);
        ad_mob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                super.onAdClosed();
                // Closing the ad is where the back navigation that showed it completes.
                BackScreen();
            }
        });
    }

    /**
     * Shows the interstitial only when one was created and has finished loading; otherwise the
     * screen finishes at once.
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

    /**
     * Single exit point used by both the direct and the ad-closed back paths.
     */
    private void BackScreen() {
        finish();
    }

    /* Load & Show UnifiedNative Ad */
    private void LoadUnifiedNativeAd() {

        // Native ad loader: on success the ad view is inflated, filled by
        // PopulateUnifiedNativeAdView and swapped into native_ad_layout; failure is only logged,
        // leaving the container as it was.
        AdLoader.Builder builder = new AdLoader.Builder(StorageActivity.this, EUGeneralHelper.ad_mob_native_ad_id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            // OnUnifiedNativeAdLoadedListener implementation.
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_unified, null);
                PopulateUnifiedNativeAdView(unifiedNativeAd, unifiedNativeAdView);
                // Clearing first means a reload on a later resume replaces the previous ad view
                // instead of stacking a second one.
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Handle the failure by logging, altering the UI, and so on.
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        // Same non-personalized choice as for the interstitial, applied to the native request.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            native_ad_request = new AdRequest.Builder().build();
        }

        adLoader.loadAd(native_ad_request);
    }

    /**
     * Registers each asset view with the ad view, fills text and images, sets visibility, then
     * calls setNativeAd last so the SDK binds to views already registered. The ad is kept in
     * unified_native_ad so onPause and onDestroy can destroy it.
     */
    private void PopulateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unified_native_ad = unifiedNativeAd;
        VideoController video_controller = unified_native_ad.getVideoController();
        video_controller.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set the media view.
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));

        // Set other ad assets.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        // The MediaView will display a video asset if one is present in the ad, and the
        // first image asset otherwise.
        ImageView iv = unifiedNativeAdView.findViewById(R.id.ad_image);
        // The separate ImageView is hidden because the MediaView already shows the main image or
        // video.
        iv.setVisibility(View.GONE);

        // Populate the Ad view with the Ad assets.
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // For optional assets, a missing icon collapses with GONE, while a missing price, store,
        // rating or advertiser uses INVISIBLE and keeps its space.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView())
                    .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Hide the Body Text Display!...
        unifiedNativeAdView.getBodyView().setVisibility(View.GONE);

        /* Enable these lines as per your Presentation */
        unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        // These settings override the null checks above: the body, store and price end hidden with
        // GONE, and the rating and advertiser views end visible whatever the ad supplied.
        unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        unifiedNativeAdView.getPriceView().setVisibility(View.GONE);

        // Finish by assigning the native ad to the native view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    /* Lifecycle Methods */
    @Override
    protected void onPause() {
        // Destroys the native ad when the screen pauses; onResume reruns AdMobConsent, so a fresh
        // ad can load on return.
        super.onPause();
        if (unified_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            unified_native_ad.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ad setup runs on every resume, not only once in onCreate.
        AdMobConsent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ad if one was ever populated.
        if (unified_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            unified_native_ad.destroy();
        }
    }

}
