package k;

import androidx.appcompat.view.ActionMode;
/** Receives notifications about support action modes. */
public interface a_2 {
    /** Called when a support action mode has started. */
    void onSupportActionModeStarted(ActionMode mode);

    /**
     * Called when a support action mode has finished.
     */
    void onSupportActionModeFinished(ActionMode mode);

    /**
     * Called when the window is about to start a support action mode.
     * @param callback the callback used to create action mode.
     * @return the action mode to use for the given callback.
     */
    ActionMode onWindowStartingSupportActionMode(ActionMode.a_2 callback);
}
