package k;

import android.window.OnBackInvokedCallback;

public abstract class c_2 {

    /**
     * Cast the provided object to an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback a(Object object) {
        // Throws ClassCastException when the object is not such a callback.
        return (OnBackInvokedCallback) object;
    }
}
