/*
 * Binding for a layout of 80 views with no bound expressions: it has no variables and registers no
 * observables, so its only work is finding views and handing them to ShopDetailBaseBinding.
 * mapBindings fills an 80-slot array, with slot 0 the root and slots 1 to 79 from the id table.
 * The private constructor then casts each slot into the base class's positional parameters. After
 * that, invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The public view fields live in ShopDetailBaseBinding, and the constructor fills them with one
 * argument per slot from 1 to 79.
 */
public class ShopDetailBinding extends ShopDetailBaseBinding {
    /**
     * null because no included bindings need mapping.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    /**
     * Uses a single bit, 0x1, meaning a rebind is pending.
     */
    private long mDirtyFlags;

    static {
        // Slots 1 to 4 become the last four constructor arguments, the Guidelines, in the order
        // objects[4], [1], [3], [2]; slot numbers don't follow argument order anywhere in this
        // table.
        sViewsWithIds.put(2131363911, 1);
        sViewsWithIds.put(2131363915, 2);
        sViewsWithIds.put(2131363914, 3);
        sViewsWithIds.put(2131363910, 4);
        // Slots 5 to 7 become the image view and the two text views just before the Guidelines,
        // taken as objects[5], then [7], then [6].
        sViewsWithIds.put(2131362011, 5);
        sViewsWithIds.put(2131362013, 6);
        sViewsWithIds.put(2131362012, 7);
        // Slot 8 becomes the eleventh view argument, not the first; the first five come from slots
        // 76, 75, 9, 78 and 77.
        sViewsWithIds.put(2131361949, 8);
        sViewsWithIds.put(2131361943, 9);
        sViewsWithIds.put(2131361948, 10);
        sViewsWithIds.put(2131361944, 11);
        sViewsWithIds.put(2131361945, 12);
        sViewsWithIds.put(2131361946, 13);
        sViewsWithIds.put(2131361947, 14);
        sViewsWithIds.put(2131361974, 15);
        sViewsWithIds.put(2131361950, 16);
        sViewsWithIds.put(2131361971, 17);
        sViewsWithIds.put(2131361951, 18);
        sViewsWithIds.put(2131361954, 19);
        sViewsWithIds.put(2131361955, 20);
        sViewsWithIds.put(2131361956, 21);
        sViewsWithIds.put(2131361957, 22);
        sViewsWithIds.put(2131361958, 23);
        sViewsWithIds.put(2131361959, 24);
        sViewsWithIds.put(2131361960, 25);
        sViewsWithIds.put(2131361961, 26);
        sViewsWithIds.put(2131361962, 27);
        sViewsWithIds.put(2131361963, 28);
        sViewsWithIds.put(2131361964, 29);
        sViewsWithIds.put(2131361965, 30);
        sViewsWithIds.put(2131361966, 31);
        sViewsWithIds.put(2131361967, 32);
        sViewsWithIds.put(2131361968, 33);
        sViewsWithIds.put(2131361969, 34);
        sViewsWithIds.put(2131361970, 35);
        sViewsWithIds.put(2131361952, 36);
        sViewsWithIds.put(2131361953, 37);
        sViewsWithIds.put(2131361972, 38);
        sViewsWithIds.put(2131361973, 39);
        sViewsWithIds.put(2131361991, 40);
        sViewsWithIds.put(2131361975, 41);
        sViewsWithIds.put(2131361984, 42);
        sViewsWithIds.put(2131361976, 43);
        sViewsWithIds.put(2131361985, 44);
        sViewsWithIds.put(2131361977, 45);
        sViewsWithIds.put(2131361983, 46);
        sViewsWithIds.put(2131361978, 47);
        sViewsWithIds.put(2131361986, 48);
        sViewsWithIds.put(2131361979, 49);
        sViewsWithIds.put(2131361987, 50);
        sViewsWithIds.put(2131361980, 51);
        sViewsWithIds.put(2131361988, 52);
        sViewsWithIds.put(2131361981, 53);
        sViewsWithIds.put(2131361989, 54);
        sViewsWithIds.put(2131361982, 55);
        sViewsWithIds.put(2131361990, 56);
        sViewsWithIds.put(2131361996, 57);
        sViewsWithIds.put(2131361992, 58);
        sViewsWithIds.put(2131361993, 59);
        sViewsWithIds.put(2131361994, 60);
        sViewsWithIds.put(2131361995, 61);
        sViewsWithIds.put(2131362001, 62);
        sViewsWithIds.put(2131361997, 63);
        sViewsWithIds.put(2131361998, 64);
        sViewsWithIds.put(2131361999, 65);
        sViewsWithIds.put(2131362000, 66);
        sViewsWithIds.put(2131362003, 67);
        sViewsWithIds.put(2131362002, 68);
        sViewsWithIds.put(2131362005, 69);
        sViewsWithIds.put(2131362004, 70);
        sViewsWithIds.put(2131362007, 71);
        sViewsWithIds.put(2131362006, 72);
        sViewsWithIds.put(2131362009, 73);
        sViewsWithIds.put(2131362008, 74);
        // Slots 75 to 78 feed the first, second, fourth and fifth view arguments: 76 first, 75
        // second, 78 fourth, 77 fifth.
        sViewsWithIds.put(2131361940, 75);
        sViewsWithIds.put(2131361939, 76);
        sViewsWithIds.put(2131361942, 77);
        sViewsWithIds.put(2131361941, 78);
        // Slot 79 is the last text view argument, placed just before the image view from slot 5.
        sViewsWithIds.put(2131362010, 79);
    }

    public ShopDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 80 is the slot count, the root plus the 79 ids above; a view the inflated tree doesn't
        // contain leaves its slot null, and the cast then passes null into the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 80, ShopDetailBinding.sIncludes, ShopDetailBinding.sViewsWithIds));
    }

    private ShopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 0 observable slots, since nothing is registered; each cast must match the inflated
        // view's class or construction fails with ClassCastException.
        super(bindingComponent, root, 0 , (androidx.appcompat.widget.AppCompatTextView) objects[76], (androidx.appcompat.widget.AppCompatTextView) objects[75], (androidx.appcompat.widget.AppCompatTextView) objects[9], (androidx.appcompat.widget.AppCompatTextView) objects[78], (androidx.appcompat.widget.AppCompatTextView) objects[77], (androidx.appcompat.widget.AppCompatTextView) objects[11], (androidx.appcompat.widget.AppCompatTextView) objects[12], (androidx.appcompat.widget.AppCompatTextView) objects[13], (androidx.appcompat.widget.AppCompatTextView) objects[14], (androidx.appcompat.widget.AppCompatTextView) objects[10], (androidx.appcompat.widget.AppCompatTextView) objects[8], (androidx.appcompat.widget.AppCompatTextView) objects[16], (androidx.appcompat.widget.AppCompatTextView) objects[18], (androidx.appcompat.widget.AppCompatTextView) objects[36], (androidx.appcompat.widget.AppCompatTextView) objects[37], (androidx.appcompat.widget.AppCompatTextView) objects[19], (androidx.appcompat.widget.AppCompatTextView) objects[20], (androidx.appcompat.widget.AppCompatTextView) objects[21], (androidx.appcompat.widget.AppCompatTextView) objects[22], (androidx.appcompat.widget.AppCompatTextView) objects[23], (androidx.appcompat.widget.AppCompatTextView) objects[24], (androidx.appcompat.widget.AppCompatTextView) objects[25], (androidx.appcompat.widget.AppCompatTextView) objects[26], (androidx.appcompat.widget.AppCompatTextView) objects[27], (androidx.appcompat.widget.AppCompatTextView) objects[28], (androidx.appcompat.widget.AppCompatTextView) objects[29], (androidx.appcompat.widget.AppCompatTextView) objects[30], (androidx.appcompat.widget.AppCompatTextView) objects[31], (androidx.appcompat.widget.AppCompatTextView) objects[32], (androidx.appcompat.widget.AppCompatTextView) objects[33], (androidx.appcompat.widget.AppCompatTextView) objects[34], (androidx.appcompat.widget.AppCompatTextView) objects[35], (androidx.appcompat.widget.AppCompatTextView) objects[17], (androidx.appcompat.widget.AppCompatTextView) objects[38], (androidx.appcompat.widget.AppCompatTextView) objects[39], (androidx.appcompat.widget.AppCompatTextView) objects[15], (androidx.appcompat.widget.AppCompatTextView) objects[41], (androidx.appcompat.widget.AppCompatTextView) objects[43], (androidx.appcompat.widget.AppCompatTextView) objects[45], (androidx.appcompat.widget.AppCompatTextView) objects[47], (androidx.appcompat.widget.AppCompatTextView) objects[49], (androidx.appcompat.widget.AppCompatTextView) objects[51], (androidx.appcompat.widget.AppCompatTextView) objects[53], (androidx.appcompat.widget.AppCompatTextView) objects[55], (androidx.appcompat.widget.AppCompatTextView) objects[46], (androidx.appcompat.widget.AppCompatTextView) objects[42], (androidx.appcompat.widget.AppCompatTextView) objects[44], (androidx.appcompat.widget.AppCompatTextView) objects[48], (androidx.appcompat.widget.AppCompatTextView) objects[50], (androidx.appcompat.widget.AppCompatTextView) objects[52], (androidx.appcompat.widget.AppCompatTextView) objects[54], (androidx.appcompat.widget.AppCompatTextView) objects[56], (androidx.appcompat.widget.AppCompatTextView) objects[40], (androidx.appcompat.widget.AppCompatTextView) objects[58], (androidx.appcompat.widget.AppCompatTextView) objects[59], (androidx.appcompat.widget.AppCompatTextView) objects[60], (androidx.appcompat.widget.AppCompatTextView) objects[61], (androidx.appcompat.widget.AppCompatTextView) objects[57], (androidx.appcompat.widget.AppCompatTextView) objects[63], (androidx.appcompat.widget.AppCompatTextView) objects[64], (androidx.appcompat.widget.AppCompatTextView) objects[65], (androidx.appcompat.widget.AppCompatTextView) objects[66], (androidx.appcompat.widget.AppCompatTextView) objects[62], (androidx.appcompat.widget.AppCompatTextView) objects[68], (androidx.appcompat.widget.AppCompatTextView) objects[67], (androidx.appcompat.widget.AppCompatTextView) objects[70], (androidx.appcompat.widget.AppCompatTextView) objects[69], (androidx.appcompat.widget.AppCompatTextView) objects[72], (androidx.appcompat.widget.AppCompatTextView) objects[71], (androidx.appcompat.widget.AppCompatTextView) objects[74], (androidx.appcompat.widget.AppCompatTextView) objects[73], (androidx.appcompat.widget.AppCompatTextView) objects[79], (androidx.appcompat.widget.AppCompatImageView) objects[5], (androidx.appcompat.widget.AppCompatTextView) objects[7], (androidx.appcompat.widget.AppCompatTextView) objects[6], (androidx.constraintlayout.widget.Guideline) objects[4], (androidx.constraintlayout.widget.Guideline) objects[1], (androidx.constraintlayout.widget.Guideline) objects[3], (androidx.constraintlayout.widget.Guideline) objects[2]);
        // -1 is replaced at once by invalidateAll's 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        // Clears the plain tag mapBindings used on the root, then setRootTag attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no expressions to split across separate
                // bits.
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, then false until
            // invalidateAll runs again.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as accepted while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so there is no change that could
        // need a rebind.
        return false;
    }
}
