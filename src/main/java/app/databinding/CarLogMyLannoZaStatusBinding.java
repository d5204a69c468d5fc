/*
 * Binds a member wari status item. The root's visibility follows the selected flag. The icon,
 * label text, label color and background come from resource ids that MemberWariStatus supplies,
 * and a click on the root reports the status to a BannerState. Each setter stores its value, marks
 * one bit (selected 0x1, listener 0x2, status 0x4) and requests a rebind, while invalidateAll sets
 * 0x8. executeBindings tests combined masks, so each part of the view updates on its own change or
 * on a full pass. The listener bit is never tested, because the click callback reads the listener
 * when it fires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lannoza.ui.BannerState;
import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

/**
 * Binding of the member wari status shown in the car log.
 * */
public class CarLogMyLannoZaStatusBinding extends MemberWariItemBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two guidelines at slots 3 and 4 are found by view id; slots 0 to 2 are found by
        // layout tags.
        sViewsWithIds.put(2131362169, 3);
        sViewsWithIds.put(2131362168, 4);
    }
    // listeners
    private final View.OnClickListener clickListener;

    public CarLogMyLannoZaStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 root, 1 icon, 2 label, 3 and 4 guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarLogMyLannoZaStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, so this one value refreshes
                // visibility, the resources and the click listener.
                dirtyFlags = 0x8L;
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
        // Ids 51, 64 and 61 select selected, statusListener and memberWariStatus. A value of the
        // wrong type fails the cast with ClassCastException.
        if (51 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (64 == variableId) {
            setStatusListener((BannerState) variable);
        }
        else if (61 == variableId) {
            setMemberWariStatus((MemberWariStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setStatusListener(BannerState StatusListener) {
        this.statusListener = StatusListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setMemberWariStatus(MemberWariStatus MemberWariStatus) {
        this.memberWariStatus = MemberWariStatus;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        int memberWariStatusDisplayMemberWariLabelColorRes = 0;
        int memberWariStatusDisplayDrivingLogDetailLabelRes = 0;
        int memberWariStatusDisplayMemberWariIconRes = 0;
        MemberWariStatus memberWariStatus = this.memberWariStatus;
        int rootViewVisibility = 0;
        int memberWariStatusDisplayMemberWariBackgroundColorRes = 0;
        boolean selectedBoolean0 = false;

        // The mask 0x9 combines the selected bit 0x1 and the full bit 0x8. safeUnbox turns a null
        // Boolean into false, so a selected flag that was never set leaves the root hidden.
        if ((dirtyFlags & 0x9L) != 0) {
            selectedBoolean0 = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x9L) != 0) {
                if (selectedBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // the root stays hidden (GONE) unless selected
            if (selectedBoolean0) {
                rootViewVisibility = 0;
            }
            else {
                rootViewVisibility = 8;
            }
        }

        // The mask 0xc combines the status bit 0x4 and the full bit 0x8. A null status leaves all
        // four resource ids at 0.
        if ((dirtyFlags & 0xcL) != 0) {
                if (memberWariStatus != null) {
                    memberWariStatusDisplayMemberWariLabelColorRes = memberWariStatus.displayMemberWariLabelColorRes();
                    memberWariStatusDisplayDrivingLogDetailLabelRes = memberWariStatus.displayDrivingLogDetailLabelRes();
                    memberWariStatusDisplayMemberWariIconRes = memberWariStatus.displayMemberWariIconRes();
                    memberWariStatusDisplayMemberWariBackgroundColorRes = memberWariStatus.displayMemberWariBackgroundColorRes();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.icon.setImageResource(memberWariStatusDisplayMemberWariIconRes);
            // A label id of 0 means no label, so the text is cleared instead of looking up
            // resource 0, which names no string.
            if (memberWariStatusDisplayDrivingLogDetailLabelRes != 0) {
                this.label.setText(memberWariStatusDisplayDrivingLogDetailLabelRes);
            }
            else {
                this.label.setText((java.lang.CharSequence) null);
            }
            ViewBindingAdapters.setTextColorFromRes(this.label, memberWariStatusDisplayMemberWariLabelColorRes);
            ViewBindingAdapters.setBackgroundRes(this.root, memberWariStatusDisplayMemberWariBackgroundColorRes);
        }
        // Attached only on a full pass, since the listener object never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
        // Visibility is applied last in the pass, after the content for the same pass has been
        // set.
        if ((dirtyFlags & 0x9L) != 0) {
            this.root.setVisibility(rootViewVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BannerState statusListener = this.statusListener;
        MemberWariStatus memberWariStatus = this.memberWariStatus;

        if (statusListener != null && memberWariStatus != null) {
            statusListener.onStatusChanged(memberWariStatus.getStatus());
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
