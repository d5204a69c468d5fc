/*
 * Binds a bottom sheet layout to a MemberWariStatus. The status supplies a string resource id for
 * the title and is handed to LannoZaImageLoader.loadBottomSheetImage for the icon. setMemberStatus
 * sets bit 0x1 and invalidateAll sets 0x2; executeBindings rebinds both title and icon when either
 * bit is set. Nothing is observed, so later changes inside the status object reach the views only
 * through another setMemberStatus or invalidateAll call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.lannoza.ui.LannoZaImageLoader;

public class MyLannoZaBottomSheetDialogBinding extends MyLannoZaBottomSheetDialogBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This table fills slots 3 to 6. Slots 0 to 2 are found by tag, and they are the views
        // whose tags are cleared below.
        sViewsWithIds.put(2131363300, 3);
        sViewsWithIds.put(2131363304, 4);
        sViewsWithIds.put(2131363303, 5);
        sViewsWithIds.put(2131363302, 6);
    }

    public MyLannoZaBottomSheetDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyLannoZaBottomSheetDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.root.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // This starts with bit 0x2, so the first pass binds the title and icon even if no status
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 65 is accepted, and notifyPropertyChanged below reports the same id.
        if (65 == variableId) {
            setMemberStatus((jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberStatus(@Nullable jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus MemberStatus) {
        this.memberStatus = MemberStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observer slots, so nothing triggers a rebind on its own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The id stays 0 when memberStatus is null, and 0 means no resource.
        int myLannoZaBottomSheetDialogButRes = 0;
        jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus memberStatus = this.memberStatus;

        if ((dirtyFlags & 0x3L) != 0) {



                if (memberStatus != null) {
                    // read memberStatus.myLannoZaBottomSheetDialogButRes()
                    myLannoZaBottomSheetDialogButRes = memberStatus.myLannoZaBottomSheetDialogButRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextView.setText(int) looks the id up in resources, and resource 0 would throw
            // Resources.NotFoundException. A zero id clears the title instead; for example, a null
            // status gives 0 and an empty title.
            if (myLannoZaBottomSheetDialogButRes != 0) {
                this.title.setText(myLannoZaBottomSheetDialogButRes);
            }
            else {
                this.title.setText((java.lang.CharSequence) null);
            }
            // memberStatus is passed as is, null included, on every pass that sets the title.
            LannoZaImageLoader.loadBottomSheetImage(this.icon, memberStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberStatus
        flag 1 (0x2L): null
    flag mapping end*/
}
