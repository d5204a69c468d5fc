/*
 * Binds the help menu layout. The constructor collects 24 views from the inflated tree, hands them
 * to the base class and creates six click dispatchers, each carrying a source id from 1 to 6.
 * _internalCallbackOnClick sends each of those ids to one HelpMenuViewModel method. The view model
 * is read when a click happens, not while binding. Because of that, setting it only marks bit 0x1,
 * which executeBindings never checks, and only the full-rebind bit 0x2 installs the listeners.
 * Every read and write of dirtyFlags holds the binding's own monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import jp.co.valvilio.carlifeapp.help.HelpMenuViewModel;

/**
 * Binding of the help menu activity.
 * */
public class ActivityHelpMenuBinding extends HelpMenuBindingBase implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. The slots listed here (7
        // to 23) are filled by looking up the id rather than by a layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361869, 7);
        sViewsWithIds.put(2131362803, 8);
        sViewsWithIds.put(2131362798, 9);
        sViewsWithIds.put(2131362487, 10);
        sViewsWithIds.put(2131362489, 11);
        sViewsWithIds.put(2131362771, 12);
        sViewsWithIds.put(2131362772, 13);
        sViewsWithIds.put(2131363666, 14);
        sViewsWithIds.put(2131363667, 15);
        sViewsWithIds.put(2131361890, 16);
        sViewsWithIds.put(2131363132, 17);
        sViewsWithIds.put(2131364128, 18);
        sViewsWithIds.put(2131364129, 19);
        sViewsWithIds.put(2131362665, 20);
        sViewsWithIds.put(2131362666, 21);
        sViewsWithIds.put(2131362799, 22);
        sViewsWithIds.put(2131362795, 23);
    }
    // listeners
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener1;

    public ActivityHelpMenuBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the slot count: indexes 0 to 23 appear in the casts below and in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityHelpMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (AppCompatImageView) bindings[16]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[10]
            , (View) bindings[11]
            , (AppCompatImageView) bindings[20]
            , (View) bindings[21]
            , (AppCompatImageView) bindings[12]
            , (View) bindings[13]
            , (DrawerLayout) bindings[0]
            , (ExpandableListView) bindings[23]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[9]
            , (NavigationView) bindings[22]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (Toolbar) bindings[8]
            , (View) bindings[17]
            , (AppCompatImageView) bindings[14]
            , (View) bindings[15]
            , (AppCompatImageView) bindings[18]
            , (View) bindings[19]
            );
        // Clears the tags the layout used to mark these views for lookup, now that each view has
        // been placed in its slot.
        this.driveEndButton.setTag(null);
        this.titleMenuButton.setTag(null);
        this.driveStartButton.setTag(null);
        this.logMenuButton.setTag(null);
        this.myCarMenuButton.setTag(null);
        this.navButton.setTag(null);
        this.startFindItemMenuButton.setTag(null);
        // Stores this binding on the root view so the binding can be recovered from the view
        // later.
        setRootTag(root);
        // listeners
        clickListener5 = new OnClickListener(this, 5);
        clickListener3 = new OnClickListener(this, 3);
        clickListener2 = new OnClickListener(this, 2);
        clickListener6 = new OnClickListener(this, 6);
        clickListener4 = new OnClickListener(this, 4);
        clickListener1 = new OnClickListener(this, 1);
        // Schedules the first binding pass, which is the one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped and only the
                // full-rebind bit remains.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 63 is the id this layout uses for its view model; any other id returns false so the
        // caller knows the variable is not declared here.
        if (63 == variableId) {
            setViewModel((HelpMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HelpMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Nothing in executeBindings reacts to this bit, since each click handler fetches
            // this.viewModel itself.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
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
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener objects are final, so attaching them on a full pass is enough. Pairing of
        // button and source id: drive end 1, log 2, my car 3, nav 4, find item 5, drive start 6.
        if ((dirtyFlags & 0x2L) != 0) {
            this.driveEndButton.setOnClickListener(this.clickListener1);
            this.driveStartButton.setOnClickListener(this.clickListener6);
            this.logMenuButton.setOnClickListener(this.clickListener2);
            this.myCarMenuButton.setOnClickListener(this.clickListener3);
            this.navButton.setOnClickListener(this.clickListener4);
            this.startFindItemMenuButton.setOnClickListener(this.clickListener5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case takes a snapshot of the field and skips the call when no view model is set, so
        // a click before setViewModel does nothing. Example: tapping navButton fires
        // clickListener4 with sourceId 4, which calls openShakenGuide.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                HelpMenuViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.openWashGuide();
                }
                break;
            }
            case 3: {
                HelpMenuViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.openRestaurantGuide();
                }
                break;
            }
            case 2: {
                HelpMenuViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.openGasolineGuide();
                }
                break;
            }
            case 6: {
                HelpMenuViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.openWebViewGuide();
                }
                break;
            }
            case 4: {
                HelpMenuViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.openShakenGuide();
                }
                break;
            }
            case 1: {
                HelpMenuViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.openDrivingGuide();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
