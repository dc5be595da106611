package com.norvonix.phoneversion.checker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * Connectivity check and the ad consent step shared by the screens' ad code.
 */
public class EUGeneralClass {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks the user on the given activity whether ads may be personalised. Either answer stores
     * ADS_CONSENT_SET; declining also stores SHOW_NON_PERSONALIZE_ADS.
     */
    public static void DoConsentProcess(Context context, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Ads Consent");
        builder.setMessage("May this app show you personalised ads?");
        builder.setCancelable(false);
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", which == DialogInterface.BUTTON_NEGATIVE);
            }
        };
        builder.setPositiveButton("YES", answer);
        builder.setNegativeButton("NO", answer);
        builder.show();
    }
}
