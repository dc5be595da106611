/*
 * Shows whether the device is rooted. onCreate binds the labels, gives them one bold asset font,
 * writes the model and OS version text, starts an animated search image, clears eleven check
 * images and hands them to a CheckRootTask. It passes this activity as both of the task's first
 * two arguments. When the task reports back, onCheckRootFinished swaps the search image for the
 * verdict icon and text and reveals the result panel. Separately, onResume runs the ad path each
 * time the screen returns, which either fills the ad container with a width-fitted banner or hides
 * it.
 */
package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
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
import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class RootCheckActivity extends AppCompatActivity implements CheckRootTask.OnCheckRootFinishedListener  {
    Animation objAnimation;
    AdRequest banner_adRequest;
    private RootCheckActivity mActivity;
    /**
     * Static handle to the running instance, set in onCreate. It is passed as the second argument
     * to EUGeneralClass.DoConsentProcess.
     */
    public static Activity root_check_activity = null;

    ImageView back_btn_icon, search_icon, root_ot_not;
    RelativeLayout rel_ad_layout,info_layout;
    TextView title_txt,root_manager_q,text_key_q ,busybox_q,su_binary_q,su_exits,root_nativ_q, clocking_app_q,devicename, rootedtxt, flag_enable_q, rootstatus,rw_path_q, danger_q,danger_pros_q;

    /**
     * The eleven check images in layout order 1 to 11. This one list is cleared by
     * resetRootCheckImages and then given to the task, so both work on the same views.
     */
    private ArrayList<ImageView> checkRootImageViewList;

    /**
     * Picks between showing and hiding the ad container. Inside the online branch, a user not
     * flagged EEA goes straight to AdsProcess. An EEA user goes to AdsProcess only once
     * ADS_CONSENT_SET is stored, and otherwise is sent to EUGeneralClass.DoConsentProcess.
     */
    private void AdMobConsent() {
        boolean remove_ads = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (1 == 0) {
            if (EUGeneralClass.isOnline(RootCheckActivity.this)) {
                boolean eea_user = FastSave.getInstance().getBoolean("EEA_USER", false);
                if (eea_user) {
                    boolean ads_consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (ads_consent_set) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(RootCheckActivity.this, root_check_activity);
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
     * A banner is loaded only when GOOGLE_PLAY_STORE_USER_ONLY is stored as true. The default is
     * false, so with nothing stored the container is hidden.
     */
    private void AdsProcess() {
        boolean play_store_user_only = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (play_store_user_only) {
            LoadAdMobBannerAd();
        } else {
            HideViews();
        }
    }

    /**
     * The container is looked up here rather than in onCreate, so this works whichever ad method
     * runs first. GONE also frees its space in the layout.
     */
    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void BackScreen() {
        finish();
    }

    /**
     * The npa=1 extras bundle is attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise a
     * plain request is built.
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
        // onResume can call this many times. Clearing first keeps only one AdView in the container
        // instead of stacking a new one on every resume.
        rel_ad_layout.removeAllViews();
        AdView adView = new AdView(RootCheckActivity.this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        adView.loadAd(banner_adRequest);
        rel_ad_layout.addView(adView);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.625 gives 411.43, and the int cast truncates that to 411 dp.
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
     * Blanks every check image so no drawable is left over before the task starts filling them in.
     */
    private void resetRootCheckImages() {
        for (ImageView iv : checkRootImageViewList) {
            iv.setImageDrawable(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the stored ad flags are read again each time.
        AdMobConsent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    @Override
    public void onCheckRootFinished(boolean rootStatus) {
        // Called when the task reports back: the verdict is shown, the searching animation is
        // removed and the result panel is revealed.
        if (rootStatus) {
            root_ot_not.setImageResource(R.drawable.rooted_icn);
            rootstatus.setText("ROOTED");
            rootstatus.setTextColor(getResources().getColor(R.color.red));
        } else {
            root_ot_not.setImageResource(R.drawable.not_rooted_icn);
            rootstatus.setText("NOT ROOTED");
            rootstatus.setTextColor(getResources().getColor(R.color.green));
        }
        search_icon.setVisibility(View.GONE);
        info_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_check);
        // Both references are set before any view work. The static one is what the consent flow
        // receives.
        root_check_activity = RootCheckActivity.this;
        mActivity = RootCheckActivity.this;

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        back_btn_icon = findViewById(R.id.back_btn_icon);
        search_icon = findViewById(R.id.search_icon);
        root_ot_not = findViewById(R.id.root_ot_not);
        info_layout = findViewById(R.id.info_layout);

        rootstatus = findViewById(R.id.rootstatus);
        devicename = findViewById(R.id.devicename);
        rootedtxt = findViewById(R.id.rootedtxt);
        title_txt = findViewById(R.id.title_txt);
        flag_enable_q= findViewById(R.id.flag_enable_q);
        clocking_app_q= findViewById(R.id.clocking_app_q);
        root_nativ_q = findViewById(R.id.root_nativ_q);
        danger_pros_q = findViewById(R.id.danger_pros_q);
        rw_path_q = findViewById(R.id.rw_path_q);
        su_exits = findViewById(R.id.su_exits);
        su_binary_q = findViewById(R.id.su_binary_q);
        busybox_q = findViewById(R.id.busybox_q);
        text_key_q = findViewById(R.id.text_key_q);
        danger_q = findViewById(R.id.danger_q);
        root_manager_q = findViewById(R.id.root_manager_q);

        // The font is read from the asset path in AppHelper.fontbold once, and the same Typeface
        // is shared by every label below.
        Typeface MyFont = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        title_txt.setTypeface(MyFont);
        rootstatus.setTypeface(MyFont);
        devicename.setTypeface(MyFont);
        rootedtxt.setTypeface(MyFont);
        flag_enable_q.setTypeface(MyFont);
        clocking_app_q.setTypeface(MyFont);
        root_nativ_q.setTypeface(MyFont);
        danger_pros_q.setTypeface(MyFont);
        rw_path_q.setTypeface(MyFont);
        su_exits.setTypeface(MyFont);
        su_binary_q.setTypeface(MyFont);
        busybox_q.setTypeface(MyFont);
        text_key_q.setTypeface(MyFont);
        danger_q.setTypeface(MyFont);
        root_manager_q .setTypeface(MyFont);

        back_btn_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                RootCheckActivity.this.finish();

            }
        });
        devicename.setText("Your " + Build.MODEL + " is");
        // With release "13" and SDK 33, for example, this shows "os:Android 13 (SDK  33 )",
        // including the double space and the space before the parenthesis.
        rootedtxt.setText("os:Android " + Build.VERSION.RELEASE +" (SDK  "+ Build.VERSION.SDK_INT+" )");
        // thumbnail(0.01f) first shows a 1%-scale version of the search animation while the full
        // one loads. It stays visible until onCheckRootFinished hides search_icon.
        Glide.with(RootCheckActivity.this).load(R.drawable.search_anim).thumbnail(0.01f).into(search_icon);


        ImageView root_check_image_1 = findViewById(R.id.content_main_root_check_image_1);
        ImageView root_check_image_2 = findViewById(R.id.content_main_root_check_image_2);
        ImageView root_check_image_3 = findViewById(R.id.content_main_root_check_image_3);
        ImageView root_check_image_4 = findViewById(R.id.content_main_root_check_image_4);
        ImageView root_check_image_5 = findViewById(R.id.content_main_root_check_image_5);
        ImageView root_check_image_6 = findViewById(R.id.content_main_root_check_image_6);
        ImageView root_check_image_7 = findViewById(R.id.content_main_root_check_image_7);
        ImageView root_check_image_8 = findViewById(R.id.content_main_root_check_image_8);
        ImageView root_check_image_9 = findViewById(R.id.content_main_root_check_image_9);
        ImageView root_check_image_10 = findViewById(R.id.content_main_root_check_image_10);
        ImageView root_check_image_11 = findViewById(R.id.content_main_root_check_image_11);

        // The order the images are added here is the order the task receives them.
        checkRootImageViewList = new ArrayList<ImageView>();

        checkRootImageViewList.add(root_check_image_1);
        checkRootImageViewList.add(root_check_image_2);
        checkRootImageViewList.add(root_check_image_3);
        checkRootImageViewList.add(root_check_image_4);
        checkRootImageViewList.add(root_check_image_5);
        checkRootImageViewList.add(root_check_image_6);
        checkRootImageViewList.add(root_check_image_7);
        checkRootImageViewList.add(root_check_image_8);
        checkRootImageViewList.add(root_check_image_9);
        checkRootImageViewList.add(root_check_image_10);
        checkRootImageViewList.add(root_check_image_11);

        // Clearing must come before execute, because the task starts writing into these same
        // views. The single argument true goes to the task as its one execute parameter.
        resetRootCheckImages();
        new CheckRootTask(mActivity, mActivity, checkRootImageViewList).execute(true);


    }
}
