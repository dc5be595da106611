package com.norvonix.phoneversion.checker;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.Utils;

import java.util.ArrayList;

/**
 * Runs RootBeer's eleven checks off the main thread, then marks one image per check, in list
 * order, and hands the verdict to the listener.
 */
public class CheckRootTask extends AsyncTask<Boolean, Void, Boolean> {

    public interface OnCheckRootFinishedListener {
        void onCheckRootFinished(boolean rootStatus);
    }

    private final Context mContext;
    private final OnCheckRootFinishedListener mListener;
    private final ArrayList<ImageView> mCheckRootImageViewList;
    private final boolean[] mResults = new boolean[11];

    public CheckRootTask(Context context, OnCheckRootFinishedListener listener, ArrayList<ImageView> checkRootImageViewList) {
        mContext = context;
        mListener = listener;
        mCheckRootImageViewList = checkRootImageViewList;
    }

    /**
     * The first parameter tells whether the BusyBox check counts toward the verdict; its row is
     * marked either way.
     */
    @Override
    protected Boolean doInBackground(Boolean... params) {
        boolean checkBusyBox = params[0];
        RootBeer rootBeer = new RootBeer(mContext);
        // Same order as the rows on the screen.
        mResults[0] = rootBeer.detectRootManagementApps();
        mResults[1] = rootBeer.detectPotentiallyDangerousApps();
        mResults[2] = rootBeer.detectRootCloakingApps();
        mResults[3] = rootBeer.detectTestKeys();
        mResults[4] = rootBeer.checkForBusyBoxBinary();
        mResults[5] = rootBeer.checkForSuBinary();
        mResults[6] = rootBeer.checkSuExists();
        mResults[7] = rootBeer.checkForRWPaths();
        mResults[8] = rootBeer.checkForDangerousProps();
        mResults[9] = rootBeer.checkForRootNative();
        mResults[10] = Utils.isSelinuxFlagInEnabled();

        boolean rooted = false;
        for (int i = 0; i < mResults.length; i++) {
            if (mResults[i] && (i != 4 || checkBusyBox)) {
                rooted = true;
            }
        }
        return rooted;
    }

    @Override
    protected void onPostExecute(Boolean rooted) {
        for (int i = 0; i < mCheckRootImageViewList.size(); i++) {
            mCheckRootImageViewList.get(i).setImageResource(mResults[i] ? R.drawable.rooted_icn : R.drawable.not_rooted_icn);
        }
        mListener.onCheckRootFinished(rooted);
    }
}
