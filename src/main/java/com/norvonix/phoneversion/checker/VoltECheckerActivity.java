/*
 * Shows one screen that reads the carrier configuration once, in onCreate, and reports VoLTE as
 * SUPPORTED in green or NOT SUPPORTED in red. A back icon plays a push animation and closes the
 * screen.
 */
package com.norvonix.phoneversion.checker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.telephony.CarrierConfigManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows whether the carrier offers VoLTE, as its carrier config declares it.
 */
public class VoltECheckerActivity extends AppCompatActivity {

    Animation objAnimation;
    ImageView back_icon;
    TextView title_txt, volte_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volte_checker);
        // The animation is loaded once here and reused on each tap of the back icon.
        objAnimation = AnimationUtils.loadAnimation(VoltECheckerActivity.this, R.anim.viewpush);
        back_icon = findViewById(R.id.back_icon);
        title_txt = findViewById(R.id.title_txt);
        volte_status = findViewById(R.id.volte_status);

        // The bold font is loaded from the app's assets, using the path AppHelper holds, and
        // applied to both the title and the status text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppHelper.fontbold);
        title_txt.setTypeface(typeface);
        volte_status.setTypeface(typeface);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is called right after the animation starts, without waiting for it to
                // end.
                v.startAnimation(objAnimation);
                VoltECheckerActivity.this.finish();
            }
        });

        // No carrier config (no SIM, or no carrier service) counts as not supported.
        CarrierConfigManager manager = (CarrierConfigManager) getSystemService(Context.CARRIER_CONFIG_SERVICE);
        PersistableBundle config = manager.getConfig();
        // Only a non-null config whose VoLTE key is true yields SUPPORTED. A config that lacks the
        // key reads as false and falls to the else branch.
        if (config != null && config.getBoolean(CarrierConfigManager.KEY_CARRIER_VOLTE_AVAILABLE_BOOL)) {
            volte_status.setText("SUPPORTED");
            volte_status.setTextColor(getResources().getColor(R.color.green));
        } else {
            volte_status.setText("NOT SUPPORTED");
            volte_status.setTextColor(getResources().getColor(R.color.red));
        }
    }
}
