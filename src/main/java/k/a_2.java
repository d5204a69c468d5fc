package k;

import p.b_2;

/** Receives notifications about support action modes. */
public interface a_2 {
    /** Called when a support action mode has started. */
    void onSupportActionModeStarted(b_2 mode);

    /**
     * Called when a support action mode has finished.
     */
    void onSupportActionModeFinished(b_2 mode);

    /**
     * Called when the window is about to start a support action mode.
     * @param callback the callback used to create action mode.
     * @return the action mode to use for the given callback.
     */
    b_2 onWindowStartingSupportActionMode(b_2.a_2 callback);
}
