/*
 * Binds a home announcement banner. setAnnouncement, setVisible and setViewModel each store a
 * value, set a dirty bit and request a rebind, and executeBindings then rewrites only the views
 * whose bits are set. The announcement supplies the text, the colour values and whether the image
 * is shown, while the visible flag shows or hides the whole root. Clicks on the image and the text
 * reach _internalCallbackOnClick through two generated OnClickListener instances, which call the
 * HeaderState view model with the announcement's id or URL. mDirtyFlags is shared by the setters
 * and the bind pass and is guarded by the object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.util2.ViewBindingAdapters;
import app.home.HeaderState;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class HomeAnnouncementBinding extends HomeAnnouncementBindingBase implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two guidelines carry no expressions and are found by id, filling slots 4 and 5 of
        // the six-slot array.
        sViewsWithIds.put(R.id.vertical_guidline, 4);
        sViewsWithIds.put(R.id.guidline7, 5);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public HomeAnnouncementBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeAnnouncementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        // Clears the tags mapBindings used to find the bound views.
        this.root.setTag(null);
        this.image.setTag(null);
        this.closeButton.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Each listener carries a source id, 2 for mCallback2 and 1 for mCallback1, which
        // _internalCallbackOnClick switches on. They are created once here and attached during the
        // bind pass.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and 0x1, 0x2 and 0x4 mark the announcement, visible
                // and view model. Listeners are attached only under 0x8, so after construction
                // this is the only path that reattaches them.
                mDirtyFlags = 0x8L;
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
        // Ids 40, 45 and 39 map to the three setters and any other id returns false. A value of
        // the wrong type for a known id fails its cast with ClassCastException.
        if (40 == variableId) {
            setAnnouncement((jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData) variable);
        }
        else if (45 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setViewModel((HeaderState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnnouncement(@Nullable jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData Announcement) {
        this.mAnnouncement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HeaderState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model is read only when a click arrives, so bit 0x4 matches none of the
            // masks 0x9, 0xa or 0x8 in executeBindings and changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String announcementDisplayContent = null;
        java.lang.Boolean visible = mVisible;
        int visibleViewGONEViewVISIBLE = 0;
        jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData announcement = mAnnouncement;
        int announcementDisplayBackgroundColor = 0;
        int announcementDisplayIconColor = 0;
        int announcementDisplayCloseBtnColor = 0;
        boolean announcementIsCloseBtnDisplayed = false;
        int announcementIsCloseBtnDisplayedViewVISIBLEViewGONE = 0;
        int announcementDisplayTextColor = 0;

        // 0x9 means the announcement changed or a full rebind was requested. With a null
        // announcement every value keeps its default: null text, zero colour values and false for
        // the close flag, which hides the image.
        if ((dirtyFlags & 0x9L) != 0) {

                if (announcement != null) {
                    // read announcement.displayContent
                    announcementDisplayContent = announcement.displayContent();
                    // read announcement.displayBackgroundColor
                    announcementDisplayBackgroundColor = announcement.displayBackgroundColor();
                    // read announcement.displayIconColor
                    announcementDisplayIconColor = announcement.displayIconColor();
                    // read announcement.displayCloseBtnColor
                    announcementDisplayCloseBtnColor = announcement.displayCloseBtnColor();
                    // read announcement.isCloseBtnDisplayed
                    announcementIsCloseBtnDisplayed = announcement.isCloseBtnDisplayed();
                    // read announcement.displayTextColor
                    announcementDisplayTextColor = announcement.displayTextColor();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(announcementIsCloseBtnDisplayed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read announcement.isCloseBtnDisplayed ? View.VISIBLE : View.GONE
                announcementIsCloseBtnDisplayedViewVISIBLEViewGONE = ((announcementIsCloseBtnDisplayed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa means visible changed or a full rebind was requested. safeUnbox turns a null Boolean
        // into false, so an unset visible hides the root. For example, setVisible(false) sets 0x2:
        // 0x2 & 0xa is non-zero, so the root becomes GONE, while 0x2 & 0x9 is zero, so the
        // announcement views stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean visibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0xaL) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read visible ? View.VISIBLE : View.GONE
                visibleViewGONEViewVISIBLE = ((visibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.root.setVisibility(visibleViewGONEViewVISIBLE);
        }
        // The image takes both the close-button flag and the close-button colour, while the
        // closeButton view is tinted with the icon colour.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setBackgroundRes(this.root, announcementDisplayBackgroundColor);
            this.image.setVisibility(announcementIsCloseBtnDisplayedViewVISIBLEViewGONE);
            ViewBindingAdapters.tintImageWithColor(this.image, announcementDisplayCloseBtnColor);
            ViewBindingAdapters.tintImageWithColor(this.closeButton, announcementDisplayIconColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, announcementDisplayContent);
            ViewBindingAdapters.setTextColorFromRes(this.text, announcementDisplayTextColor);
        }
        // The listeners do not depend on any variable, because both values are read at click time,
        // so only a full rebind attaches them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.image.setOnClickListener(mCallback2);
            this.text.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 is the listener on the image and source 1 the listener on the text.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // announcement
                jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData announcement = mAnnouncement;
                // viewModel
                HeaderState viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null + announcement != null
                boolean viewModelJavaLangObjectNullAnnouncementJavaLangObjectNull = false;

                // A click does nothing unless both the view model and the announcement are set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                viewModelJavaLangObjectNullAnnouncementJavaLangObjectNull = (viewModelJavaLangObjectNull) && ((announcement) != (null));
                if (viewModelJavaLangObjectNullAnnouncementJavaLangObjectNull) {

                    // The image click passes the announcement's id to clickCloseBtn.
                    viewModel.clickCloseBtn(announcement.getId());
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // announcement
                jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData announcement = mAnnouncement;
                // viewModel
                HeaderState viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null + announcement != null
                boolean viewModelJavaLangObjectNullAnnouncementJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                viewModelJavaLangObjectNullAnnouncementJavaLangObjectNull = (viewModelJavaLangObjectNull) && ((announcement) != (null));
                if (viewModelJavaLangObjectNullAnnouncementJavaLangObjectNull) {

                    // The text click passes the announcement's URL to clickNotification instead.
                    viewModel.clickNotification(announcement.getUrl());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
