/*
 * Binds the push notification settings screen. The inflated view tree is mapped into a 21-slot
 * array, most views are handed to the superclass, and the back icon is wired to a click callback.
 * Two dirty bits track the work: 0x1 marks a new settings handler and 0x2 marks a full refresh. A
 * rebind pass attaches the click listener only on a full refresh. That is enough because the
 * callback reads the current handler at click time, so swapping the handler needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

import app.driving.BackClickHandler;

public class ActivityPushNotificationSettingBinding extends SwitchSettingsBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        // Maps view ids that have no binding tag to array slots. Slots 0 and 1 go to the root and
        // the back icon, which are found through their binding tags, so the numbering here starts
        // at 2.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.toolBarText, 3);
        VIEW_IDS.put(R.id.userSettingAreaText, 4);
        VIEW_IDS.put(R.id.userSettingAreaSwitch, 5);
        VIEW_IDS.put(R.id.userSettingAreaDescription, 6);
        VIEW_IDS.put(R.id.borderGuideLine, 7);
        VIEW_IDS.put(R.id.regionNotificationText, 8);
        VIEW_IDS.put(R.id.regionNotificationDescription, 9);
        VIEW_IDS.put(R.id.regionNotificationSwitch, 10);
        VIEW_IDS.put(R.id.regionNotificationEdit, 11);
        VIEW_IDS.put(R.id.borderGuideLine2, 12);
        VIEW_IDS.put(R.id.addressNotificationText, 13);
        VIEW_IDS.put(R.id.addressNotificationDescription, 14);
        VIEW_IDS.put(R.id.addressNotificationSwitch, 15);
        VIEW_IDS.put(R.id.addressNotificationEdit, 16);
        VIEW_IDS.put(R.id.borderGuideLine3, 17);
        VIEW_IDS.put(R.id.carNotificationText, 18);
        VIEW_IDS.put(R.id.carNotificationDescription, 19);
        VIEW_IDS.put(R.id.carNotificationSwitch, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    public ActivityPushNotificationSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 21 is one more than the highest slot used, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS));
    }
    private ActivityPushNotificationSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags after mapping stops them being mistaken for binding tags later; the
        // fields keep the references.
        this.rootLayout.setTag(null);
        this.primaryIcon.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Any stale bits, including the all-ones start value,
                // are replaced by the full-refresh bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 74 is the same id that setSettings passes to notifyPropertyChanged. Any other id
            // returns false, telling the caller this layout has no such variable.
            if (74 == variableId) {
                setSettings((BackClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSettings(@Nullable BackClickHandler Settings) {
        // Only the flag update below is locked. The handler field is written before the lock and
        // read unlocked by the click callback.
        this.mViewModel = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        // Requests a pass even though bit 0x1 alone leads executeBindings to touch no views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full refresh attaches the listener. A settings change alone (0x1) needs nothing
        // here because the callback fetches the handler when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
                this.primaryIcon.setOnClickListener(backClickListener);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        BackClickHandler settings = mViewModel;
        boolean hasSettings = false;

        // With no handler set, the click is ignored. sourceId is never checked because only one
        // listener routes here.
        hasSettings = (settings) != (null);
        if (hasSettings) {
            settings.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
