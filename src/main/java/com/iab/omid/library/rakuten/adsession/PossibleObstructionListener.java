package com.iab.omid.library.rakuten.adsession;

import android.view.View;

import java.util.List;

/**
 * PossibleObstructionListener is an interface to request that the SDK supply a list of
 * possible obstructions/occlusions lying between your ad and the user.
 */
public interface PossibleObstructionListener {
    /**
     * Called by the SDK when a possible obstruction has been detected.
     *
     * @param adSessionId        Ad session ID that identifies the ad session with
     *                           which the identified obstructions are obstructing the view.
     * @param obstructingViews View object of the views detected to be obstructing the top-most window.
     */
    public void onPossibleObstructionsDetected(String adSessionId, List<View> obstructingViews);
}
