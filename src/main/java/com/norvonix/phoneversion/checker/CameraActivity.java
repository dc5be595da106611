/*
 * Reads a phone's camera specifications and shows them in two switchable tabs, one for the back
 * camera and one for the front camera. In onCreate, the legacy Camera API lists each camera's
 * supported picture sizes, from which the code derives a megapixel figure and a resolution. On
 * Lollipop and later, camera2 characteristics then fill in the sensor physical size, the pixel
 * array size and the JPEG thumbnail sizes. Each onResume runs the ad consent chain, and the back
 * button either shows an interstitial or finishes; with the ad flags forced to true, both paths
 * end in hiding the ad layout or finishing at once.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraActivity extends AppCompatActivity {

    /**
     * These fourteen views are only looked up and given the bold typeface in onCreate; no text is
     * set on them here.
     */
    TextView s_pixel_size_q,s_phy_size_q,jpeg_q,picturre_val_q,flash_q,resolut_q,mega_p_q;

    TextView b_sensor_pixel_size_q,b_sensor_q,b_jpeg_q,b_pict_size_q,b_flash_q,b_resolu_q,b_mega_p_q;

    /**
     * Tab buttons: clicking one gives it the threepage_bg background, resets the other to bgcolor,
     * and shows only its own layout.
     */
    TextView back_btn,front_btn;
    /**
     * The value views from here down are the ones onCreate fills with camera data; any field it
     * never reaches keeps the text from the layout.
     */
    TextView megapixel_back,MegaPixels_front;
    TextView Resolution_back,Resolution_front;
    TextView Flash_back,Flash_front;
    TextView picture_size_back,picture_size_Front;
    TextView JPEG_back,JPEG_front;
    TextView SENSOR_PHYSICAL_SIZE_back,SENSOR_PIXEL_ARRAY_SIZE_back,SENSOR_PHYSICAL_SIZE_front,SENSOR_PIXEL_ARRAY_SIZE_front;

    LinearLayout back_camera_layout,front_camera_layout;
    Animation objAnimation;
    ImageView back_img;
    TextView title_txt;
    /**
     * Set to the newest instance in onCreate and passed to EUGeneralClass.DoConsentProcess as the
     * activity.
     */
    public static Activity camera_activity;

    /**
     * Stays null until LoadAdMobInterstitialAd runs, which is why ShowInterstitialAd checks for
     * null before using it.
     */
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;
    /**
     * Looked up again inside HideViews and LoadAdMobBannerAd each time, so neither depends on the
     * other having run first.
     */
    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;

    /**
     * The super call runs first; after it, the activity finishes either through BackScreen
     * directly or through ShowInterstitialAd, which finishes at once or once the ad is closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        boolean RemoveAds = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always disabled
        RemoveAds = true;

        if (RemoveAds == false)
            ShowInterstitialAd();
        else
            BackScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_camera);
        camera_activity = this;

        // Played on back_img when it is tapped.
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        back_img = findViewById(R.id.back_img);
        back_camera_layout = findViewById(R.id.back_camera_layout);
        front_camera_layout = findViewById(R.id.front_camera_layout);

        back_btn = findViewById(R.id.back_btn);
        front_btn = findViewById(R.id.front_btn);
        megapixel_back = findViewById(R.id.megapixel_back);
        Resolution_back = findViewById(R.id.Resolution_back);
        Flash_back = findViewById(R.id.Flash_back);
        MegaPixels_front = findViewById(R.id.MegaPixels_front);
        Resolution_front = findViewById(R.id.Resolution_front);
        Flash_front = findViewById(R.id.Flash_front);
        picture_size_back = findViewById(R.id.picture_size_back);
        picture_size_Front = findViewById(R.id.picture_size_Front);
        JPEG_back = findViewById(R.id.JPEG_back);
        SENSOR_PHYSICAL_SIZE_back = findViewById(R.id.SENSOR_PHYSICAL_SIZE_back);
        SENSOR_PIXEL_ARRAY_SIZE_back = findViewById(R.id.SENSOR_PIXEL_ARRAY_SIZE_back);
        JPEG_front = findViewById(R.id.JPEG_front);
        SENSOR_PHYSICAL_SIZE_front = findViewById(R.id.SENSOR_PHYSICAL_SIZE_front);
        SENSOR_PIXEL_ARRAY_SIZE_front = findViewById(R.id.SENSOR_PIXEL_ARRAY_SIZE_front);

        // A single bold typeface, created from an asset, is shared by every text view below.
        Typeface type = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);

        back_btn.setTypeface(type);
        front_btn.setTypeface(type);
        megapixel_back.setTypeface(type);
        Resolution_back.setTypeface(type);
        Flash_back.setTypeface(type);
        MegaPixels_front.setTypeface(type);
        Resolution_front.setTypeface(type);
        Flash_front.setTypeface(type);
        picture_size_back.setTypeface(type);
        picture_size_Front.setTypeface(type);
        JPEG_back.setTypeface(type);
        SENSOR_PHYSICAL_SIZE_back.setTypeface(type);
        SENSOR_PIXEL_ARRAY_SIZE_back.setTypeface(type);
        JPEG_front.setTypeface(type);
        SENSOR_PHYSICAL_SIZE_front.setTypeface(type);
        SENSOR_PIXEL_ARRAY_SIZE_front.setTypeface(type);

        title_txt = findViewById(R.id.title_txt);

        s_pixel_size_q = findViewById(R.id.s_pixel_size_q);
        s_phy_size_q = findViewById(R.id.s_phy_size_q);
        jpeg_q = findViewById(R.id.jpeg_q);
        picturre_val_q = findViewById(R.id.picturre_val_q);
        flash_q = findViewById(R.id.flash_q);
        resolut_q = findViewById(R.id.resolut_q);
        mega_p_q = findViewById(R.id.mega_p_q);

        b_sensor_pixel_size_q = findViewById(R.id.b_sensor_pixel_size_q);
        b_sensor_q = findViewById(R.id.b_sensor_q);
        b_jpeg_q = findViewById(R.id.b_jpeg_q);
        b_pict_size_q = findViewById(R.id.b_pict_size_q);
        b_flash_q = findViewById(R.id.b_flash_q);
        b_resolu_q = findViewById(R.id.b_resolu_q);
        b_mega_p_q = findViewById(R.id.b_mega_p_q);

        title_txt.setTypeface(type);
        s_pixel_size_q.setTypeface(type);
        s_phy_size_q.setTypeface(type);
        jpeg_q.setTypeface(type);
        picturre_val_q.setTypeface(type);
        flash_q.setTypeface(type);
        resolut_q.setTypeface(type);
        mega_p_q.setTypeface(type);
        b_sensor_pixel_size_q.setTypeface(type);
        b_sensor_q.setTypeface(type);
        b_jpeg_q.setTypeface(type);
        b_pict_size_q.setTypeface(type);
        b_flash_q.setTypeface(type);
        b_resolu_q.setTypeface(type);
        b_mega_p_q.setTypeface(type);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                // The animation is only started, not awaited, so finishing begins while it is
                // still playing.
                onBackPressed();
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_btn.setBackgroundResource(R.drawable.threepage_bg);
                front_btn.setBackgroundColor(getResources().getColor(R.color.bgcolor));

                back_camera_layout.setVisibility(View.VISIBLE);
                front_camera_layout.setVisibility(View.GONE);
            }
        });

        front_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                front_btn.setBackgroundResource(R.drawable.threepage_bg);
                back_btn.setBackgroundColor(getResources().getColor(R.color.bgcolor));

                front_camera_layout.setVisibility(View.VISIBLE);
                back_camera_layout.setVisibility(View.GONE);

            }
        });

        // A device without a front camera gets no front tab, and none is opened further down.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            front_btn.setVisibility(View.GONE);
        }

        // Each builder collects one entry per size as "W x H,  ", so the separator also follows
        // the last entry.
        StringBuilder backsizeinfo = new StringBuilder();
        StringBuilder frontsizeinfo = new StringBuilder();

        // CAMERA_FACING_BACK is the constant 0, and here it is used as a camera index, so camera 0
        // is opened.
        int camera_id = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera camera = Camera.open(camera_id);

        // The parameters are read while the camera is open, and the camera is released further
        // down before the front one is opened.
        Camera.Parameters param = camera.getParameters();

        final List<Camera.Size> sizes = param.getSupportedPictureSizes();
        // These lists run parallel to the size list, and after being cleared they are reused for
        // the front camera.
        List<Integer> width = new ArrayList<Integer>();
        List<Integer> height = new ArrayList<Integer>();

        for (int i = 0; i < sizes.size(); i++){
            Camera.Size result = sizes.get(i);
            width.add(result.width);
            height.add(result.height);

            // Example: with supported sizes 4000x3000 and 1920x1080, the text becomes "4000 x
            // 3000,  1920 x 1080,  ".
            backsizeinfo.append(result.width+" x "+result.height);

            backsizeinfo.append(",  ");
            Log.e("BACKPictureSize", "Supported Size: " + result.width + "height : "
                    + result.height);
            System.out.println("BACK PictureSize Supported " + "Size: " + result.width
                    + "height : " + result.height);
        }

        picture_size_back.setText(backsizeinfo.toString());

        // Collections.max throws NoSuchElementException on an empty list; this guard skips the
        // megapixel and resolution fields when no sizes exist.
        if (width.size() != 0 && height.size() != 0) {
            System.out.println("Back max W :"+ Collections.max(width));
            System.out.println("Back max H :"+ Collections.max(height));

            // Megapixels are max width times max height divided by 1000000, in integer math. For
            // example, 4000 x 3000 gives 12000000 / 1000000 = 12. The two maxima are taken
            // separately, so they can come from different supported sizes.
            System.out.println("Back Megapixel :"+ (((Collections.max(width))*(Collections.max(height)))/1000000));

            megapixel_back.setText((((Collections.max(width))*(Collections.max(height)))/1000000)+" MP");
            // Height is written before width, so a largest size of 4000 by 3000 shows as "3000 X
            // 4000".
            Resolution_back.setText(Collections.max(height)+" X "+Collections.max(width));
        }

        camera.release();
        // The lists are emptied so the back camera's sizes cannot take part in the front camera's
        // maxima.
        width.clear();
        height.clear();

        // The front camera's index is looked up by its facing; without one, no camera is opened
        // and no front sizes are read.
        camera_id = -1;
        Camera.CameraInfo camera_info = new Camera.CameraInfo();
        // The loop condition also checks camera_id == -1, so the search stops at the first
        // front-facing index.
        for (int i = 0; i < Camera.getNumberOfCameras() && camera_id == -1; i++) {
            Camera.getCameraInfo(i, camera_info);
            if (camera_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) camera_id = i;
        }
        camera = camera_id == -1 ? null : Camera.open(camera_id);

        Camera.Parameters paramf = camera == null ? null : camera.getParameters();

        // When there is no front camera, an empty list makes the loop and the guard below do
        // nothing, and the front fields keep their layout text.
        final List<Camera.Size> sizesf = paramf == null ? new ArrayList<Camera.Size>() : paramf.getSupportedPictureSizes();

        for (int i = 0; i < sizesf.size(); i++){
            Camera.Size result = sizesf.get(i);
            width.add(result.width);
            height.add(result.height);

            frontsizeinfo.append(result.width+" x "+result.height);

            frontsizeinfo.append(",  ");
            Log.e("FRONTPictureSize", "Supported Size: " + result.width + "height : "
                    + result.height);
            System.out.println("FRONT PictureSize Supported " + "Size: " + result.width
                    + "height : " + result.height);
        }

        picture_size_Front.setText(frontsizeinfo.toString());

        if (width.size() != 0 && height.size() != 0) {
            System.out.println("FRONT max W :"+ Collections.max(width));
            System.out.println("FRONT max H :"+ Collections.max(height));

            System.out.println("FRONT Megapixel :"+ (((Collections.max(width))*(Collections.max(height)))/1000000));

            MegaPixels_front.setText((((Collections.max(width))*(Collections.max(height)))/1000000)+" MP");
            Resolution_front.setText(Collections.max(height)+" X "+Collections.max(width));
        }

        // Only a camera that was actually opened is released.
        if (camera != null) camera.release();

        // The manager stays null below Lollipop, and every use of it below sits behind the same
        // version check.
        CameraManager manager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        }

        // Any exception inside this block is only printed. It stops reading the remaining camera
        // ids.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Ids are visited in the order getCameraIdList returns them.
                for (String cameraId : manager.getCameraIdList()) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Only id "0" fills the back fields, and only a front-facing camera the
                        // front fields.
                        if (cameraId.equals("0")) {
                            // back camera
                            // Thumbnail sizes, not full picture sizes, are what fill the JPEG
                            // fields.
                            Size[] jpegSizes = characteristics.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES);
                            // SENSOR_INFO_PHYSICAL_SIZE is measured in millimetres; both SizeF and
                            // Size print in the form "widthxheight".
                            SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                            Size activearraysize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);

                            SENSOR_PHYSICAL_SIZE_back.setText(sensorSize.toString());
                            SENSOR_PIXEL_ARRAY_SIZE_back.setText(activearraysize.toString());

                            StringBuilder jpegs = new StringBuilder();

                            // Example: thumbnail sizes 320x240 and 160x120 give "320x240, 160x120,
                            // ", including the trailing separator.
                            for (int i = 0; i < jpegSizes.length; i++) {
                                jpegs.append(jpegSizes[i].toString() + ", ");
                            }
                            JPEG_back.setText(jpegs.toString());

                        } else if (Integer.valueOf(CameraCharacteristics.LENS_FACING_FRONT).equals(characteristics.get(CameraCharacteristics.LENS_FACING))) {
                            // front camera
                            Size[] jpegSizes = characteristics.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES);
                            SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                            Size activearraysize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);

                            SENSOR_PHYSICAL_SIZE_front.setText(sensorSize.toString());
                            SENSOR_PIXEL_ARRAY_SIZE_front.setText(activearraysize.toString());

                            StringBuilder jpegs = new StringBuilder();

                            for (int i = 0; i < jpegSizes.length; i++) {
                                jpegs.append(jpegSizes[i].toString() + ", ");
                            }
                            JPEG_front.setText(jpegs.toString());
                        }
                    }
                }
            }
        }catch(Exception ne){
            ne.printStackTrace();
        }
    }

    /**
     * The flow runs: ads purchased, then online, then EEA user, then consent stored. An EEA user
     * without stored consent goes to DoConsentProcess, any non-EEA user or EEA user with consent
     * goes to AdsProcess, and being offline or having ads removed hides the ad layout.
     */
    private void AdMobConsent() {
        boolean remove_ads_by_purchase = FastSave.getInstance().getBoolean("REMOVE_ADS", false);

        // Ads are always disabled
        remove_ads_by_purchase = true;

        if (remove_ads_by_purchase == false) {

            boolean isOnline = EUGeneralClass.isOnline(this);

            if (isOnline == true) {

                boolean isEeaUser = FastSave.getInstance().getBoolean("EEA_USER", false);

                if (isEeaUser == true) {

                    boolean consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);

                    if (consent_set == true) {

                        AdsProcess();
                    } else {

                        EUGeneralClass.DoConsentProcess(this, camera_activity);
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
     * Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is stored as true; otherwise the ad layout is
     * hidden.
     */
    private void AdsProcess() {
        boolean GooglePlayStoreUserOnly = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);

        if (GooglePlayStoreUserOnly == true) {

            //ad show processing
            LoadAdMobBannerAd();

            LoadAdMobInterstitialAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the whole consent and ad chain is evaluated again each time the
        // screen returns.
        AdMobConsent();
    }

    private void LoadAdMobBannerAd() {
        // The npa=1 extra, which AdMob reads as a request for non-personalized ads, is attached
        // only when SHOW_NON_PERSONALIZE_ADS is true.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        boolean non_personalize_ads_consent = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);

        if (non_personalize_ads_consent == true) {

            banner_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {

            banner_adRequest = new AdRequest.Builder().build();
        }

        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);
        // Earlier views are cleared so that repeated resumes replace the banner instead of
        // stacking new ones.
        rel_ad_layout.removeAllViews();

        AdView ad_mob_adView = new AdView(this);
        // The adaptive banner size comes from getAdSize and depends on the current screen width.
        ad_mob_adView.setAdSize(getAdSize());
        ad_mob_adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);

        ad_mob_adView.loadAd(banner_adRequest);

        rel_ad_layout.addView(ad_mob_adView);
    }

    private void LoadAdMobInterstitialAd() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        boolean non_personalize_ads_consent = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);

        if (non_personalize_ads_consent == true) {

            interstitial_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {

            interstitial_adRequest = new AdRequest.Builder().build();
        }

        // Each call creates a new interstitial that replaces the previous one, so an ad loaded
        // earlier is dropped.
        ad_mob_interstitial = new InterstitialAd(this);
        ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_id);
        ad_mob_interstitial.loadAd(interstitial_adRequest);

        // The listener is attached after loadAd. Only onAdClosed acts, finishing the activity once
        // the user dismisses the ad.
        ad_mob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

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
     * If no interstitial exists or it has not finished loading, the activity finishes at once
     * instead of waiting.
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

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels are converted to dp by dividing by density and truncating, for example 1080 /
        // 2.625 = 411.4, which gives 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The single exit used by the back-press path and by the ad close callback.
     */
    private void BackScreen() {
        finish();
    }
}
