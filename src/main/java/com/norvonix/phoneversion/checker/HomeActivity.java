/*
 * Shows the home screen, styles its labels with one bold font, and opens a separate activity for
 * each feature button. Each button stores its destination in action_name before choosing whether
 * to go straight there or to show an interstitial ad first. NextScreen later reads that name to
 * finish the trip once the ad closes or cannot be shown. On every resume, AdMobConsent reads
 * stored flags to decide whether to load a banner and an interstitial or hide the ad container.
 * The static home_activity reference is handed to the consent helper.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity {

    ImageView back_main;
    Animation objAnimation;
    TextView title_txt, otg_txt, root_txt, feature_txt, volt_txt, detail_txt, version_txt;
    LinearLayout checkversion_btn, phonedetail_btn, voltcheck_btn, feature_btn, check_root_btn, check_otg_btn;


    /**
     * Last requested destination. It starts at BACK, and each button overwrites it before any ad
     * is shown, so NextScreen can continue the navigation the user asked for.
     */
    String action_name = "back";
    /**
     * Destination tags that NextScreen compares case-insensitively. Each must stay distinct, or
     * two buttons would lead to the same screen.
     */
    String BACK = "back";
    String CHECK_VERSION = "check_version";
    String PHONE_DETAIL = "phone_detail";
    String VOLTE_CHECKER = "volte_checker";
    String AVAILABLE_FEATURE = "available_feature";
    String ROOT_CHECKER = "root_checker";
    String OTG_SUPPORT = "otg_support";

    /**
     * Built fresh each time ads load. They differ only in whether the non-personalized extras
     * bundle is attached.
     */
    AdRequest interstitial_adRequest, banner_adRequest;
    InterstitialAd ad_mob_interstitial;
    RelativeLayout rel_ad_layout;
    /**
     * Set in onCreate and passed to the consent helper, so it refers to the most recently created
     * instance.
     */
    public static Activity home_activity;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Recorded so that, if an ad is shown, closing it routes to finish() rather than to a
        // feature screen.
        action_name = BACK;
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        boolean REMOVE_ADS = true;
        if (!REMOVE_ADS) {
            ShowInterstitialAd();
        } else {
            BackScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        home_activity = this;
        // Loaded once and shared by every button, each of which plays it on the tapped view.
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        title_txt = findViewById(R.id.title_txt);
        otg_txt = findViewById(R.id.otg_txt);
        root_txt = findViewById(R.id.root_txt);
        feature_txt = findViewById(R.id.feature_txt);
        volt_txt = findViewById(R.id.volt_txt);
        detail_txt = findViewById(R.id.detail_txt);
        version_txt = findViewById(R.id.version_txt);

        // A single Typeface built from the asset path in AppHelper.fontbold is reused for all
        // seven labels instead of being loaded per view.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        title_txt.setTypeface(typeface);
        otg_txt.setTypeface(typeface);
        root_txt.setTypeface(typeface);
        feature_txt.setTypeface(typeface);
        volt_txt.setTypeface(typeface);
        detail_txt.setTypeface(typeface);
        version_txt.setTypeface(typeface);

        checkversion_btn = findViewById(R.id.checkversion_btn);
        phonedetail_btn = findViewById(R.id.phonedetail_btn);
        voltcheck_btn = findViewById(R.id.voltcheck_btn);
        feature_btn = findViewById(R.id.feature_btn);
        check_root_btn = findViewById(R.id.check_root_btn);
        check_otg_btn = findViewById(R.id.check_otg_btn);
        back_main = findViewById(R.id.back_main);

        checkversion_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation is only started, not awaited, so the next screen opens while the
                // view is still animating.
                view.startAnimation(objAnimation);
                // Must be assigned before the ad decision, because NextScreen reads it later from
                // the ad's close callback.
                action_name = CHECK_VERSION;
                FastSave.getInstance().getBoolean("REMOVE_ADS", false);
                boolean REMOVE_ADS = true;
                if (!REMOVE_ADS) {
                    ShowInterstitialAd();
                } else {
                    PhoneVersionScreen();
                }
            }
        });

        phonedetail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(objAnimation);
                action_name = PHONE_DETAIL;
                // Unlike the other buttons, this one opens its screen directly, with no ad check.
                PhoneDetailScreen();
            }
        });

        voltcheck_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(objAnimation);
                action_name = VOLTE_CHECKER;
                FastSave.getInstance().getBoolean("REMOVE_ADS", false);
                boolean REMOVE_ADS = true;
                if (!REMOVE_ADS) {
                    ShowInterstitialAd();
                } else {
                    VoltECheckerScreen();
                }
            }
        });

        feature_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                action_name = AVAILABLE_FEATURE;
                FastSave.getInstance().getBoolean("REMOVE_ADS", false);
                boolean REMOVE_ADS = true;
                if (!REMOVE_ADS) {
                    ShowInterstitialAd();
                } else {
                    AvailableFeatureScreen();
                }
            }
        });

        check_root_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                action_name = ROOT_CHECKER;
                FastSave.getInstance().getBoolean("REMOVE_ADS", false);
                boolean REMOVE_ADS = true;
                if (!REMOVE_ADS) {
                    ShowInterstitialAd();
                } else {
                    RootCheckScreen();
                }
            }
        });

        check_otg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                action_name = OTG_SUPPORT;
                FastSave.getInstance().getBoolean("REMOVE_ADS", false);
                boolean REMOVE_ADS = true;
                if (!REMOVE_ADS) {
                    ShowInterstitialAd();
                } else {
                    OTGSupportScreen();
                }
            }
        });

        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                // Goes through onBackPressed so that the on-screen arrow behaves exactly like the
                // system back key.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-run on every resume, so changes to the stored flags take effect whenever the user
        // returns to this screen.
        AdMobConsent();
    }

    private void AdMobConsent() {
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        boolean REMOVE_ADS = true;
        if (!REMOVE_ADS) {
            // Without a network connection the ad container is hidden rather than left as an empty
            // gap.
            if (EUGeneralClass.isOnline(this)) {

                boolean EEA_USER = FastSave.getInstance().getBoolean("EEA_USER", false);
                // EEA users need a stored consent before any ad loads. Until then, the helper's
                // consent flow is started with this activity and home_activity.
                if (EEA_USER) {
                    boolean ADS_CONSENT_SET = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (ADS_CONSENT_SET) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(this, home_activity);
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

    private void AdsProcess() {
        // Both ad types load only when the GOOGLE_PLAY_STORE_USER_ONLY flag is true; otherwise the
        // container is hidden.
        boolean GOOGLE_PLAY_STORE_USER_ONLY = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (GOOGLE_PLAY_STORE_USER_ONLY) {
            LoadAdMobBannerAd();
            LoadAdMobInterstitialAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        // Looked up on each call because this may run before LoadAdMobBannerAd has assigned the
        // field.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAdMobBannerAd() {
        Bundle extras = new Bundle();
        // The extra "npa" = "1" asks AdMob for non-personalized ads. The bundle is attached only
        // when SHOW_NON_PERSONALIZE_ADS is set; otherwise a plain request is built.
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

        // The AdView is created in code so that its size can follow the screen width computed in
        // getAdSize.
        AdView adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_id);
        adView.loadAd(banner_adRequest);
        rel_ad_layout.addView(adView);
    }

    /**
     * Converts the screen width from pixels to density-independent units for an adaptive anchored
     * banner. For example, 1080 px at density 2.625 gives 411.43, which the int cast truncates to
     * 411.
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
        // A new interstitial object replaces any earlier one. ShowInterstitialAd checks isLoaded
        // on it before showing.
        ad_mob_interstitial = new InterstitialAd(this);
        ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_id);
        ad_mob_interstitial.loadAd(interstitial_adRequest);
        ad_mob_interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad resumes the navigation that was held back, using the destination
                // stored in action_name.
                NextScreen();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
    }

    /**
     * Falls back to NextScreen when no interstitial exists or it has not finished loading, so a
     * tap always leads somewhere instead of waiting for an ad.
     */
    private void ShowInterstitialAd() {
        if (ad_mob_interstitial != null) {
            if (ad_mob_interstitial.isLoaded()) {
                ad_mob_interstitial.show();
            } else {
                NextScreen();
            }
        } else {
            NextScreen();
        }
    }

    /**
     * Maps the stored tag to its screen method. A name that matches none of the tags does nothing,
     * so the user stays on this screen.
     */
    private void NextScreen() {
        if (action_name.equalsIgnoreCase(BACK)) {
            BackScreen();
        } else if (action_name.equalsIgnoreCase(CHECK_VERSION)) {
            PhoneVersionScreen();
        } else if (action_name.equalsIgnoreCase(PHONE_DETAIL)) {
            PhoneDetailScreen();
        } else if (action_name.equalsIgnoreCase(VOLTE_CHECKER)) {
            VoltECheckerScreen();
        } else if (action_name.equalsIgnoreCase(AVAILABLE_FEATURE)) {
            AvailableFeatureScreen();
        } else if (action_name.equalsIgnoreCase(ROOT_CHECKER)) {
            RootCheckScreen();
        } else if (action_name.equalsIgnoreCase(OTG_SUPPORT)) {
            OTGSupportScreen();
        }
    }

    private void BackScreen() {
        // Ends this activity, returning the user to whichever activity is below it in the back
        // stack.
        finish();
    }

    private void PhoneVersionScreen() {
        // Each screen method starts its activity on top of this one without finishing it, so
        // pressing back there returns to the home screen.
        Intent objIntent = new Intent(HomeActivity.this, PhoneVersionActivity.class);
        startActivity(objIntent);
    }

    private void PhoneDetailScreen() {
        Intent objIntent = new Intent(HomeActivity.this, PhoneDetailActivity.class);
        startActivity(objIntent);
    }

    private void VoltECheckerScreen() {
        Intent objIntent = new Intent(HomeActivity.this, VoltECheckerActivity.class);
        startActivity(objIntent);
    }

    private void AvailableFeatureScreen() {
        Intent objIntent = new Intent(HomeActivity.this, AvailableFeatureActivity.class);
        startActivity(objIntent);
    }

    private void RootCheckScreen() {
        Intent objIntent = new Intent(HomeActivity.this, RootCheckActivity.class);
        startActivity(objIntent);
    }

    private void OTGSupportScreen() {
        Intent objIntent = new Intent(HomeActivity.this, OTGSupportActivity.class);
        startActivity(objIntent);
    }

}
