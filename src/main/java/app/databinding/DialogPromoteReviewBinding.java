/*
 * Keeps a review-prompt dialog layout in sync with a PromoteReviewViewModel held in
 * promoteReviewHandler, and sends taps on five rating buttons back to it. Setting the handler, or
 * a change in any of its five LiveData values (comment, rating, title, description, status), sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then reads only the values whose
 * bits are set, re-registers their observers and pushes them into the views. Bit 0x40 means rebind
 * everything, and it is the only bit that attaches click listeners. Clicks bypass the dirty flags:
 * each button's listener reports its own id, and the handler is read at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util2.ViewBindingAdapters;

public class DialogPromoteReviewBinding extends PromoteReviewBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each listed key is looked up by mapBindings, and its value is the slot in the bindings
        // array where that view is stored. This table fills slots 15 to 20; the other slots, 0 to
        // 14, are found through the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363527, 15);
        sViewsWithIds.put(2131363512, 16);
        sViewsWithIds.put(2131363509, 17);
        sViewsWithIds.put(2131363515, 18);
        sViewsWithIds.put(2131363510, 19);
        sViewsWithIds.put(2131363511, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each of these listeners is created once in the constructor and never replaced. mCallbackN
     * carries source id N and is attached to ratingButtonN.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    // listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The case number is the rating passed on. For example, a tap on ratingButton3 arrives as
        // sourceId 3 and calls updateRating(3). An id outside 1 to 5 matches no case and does
        // nothing.
        switch(sourceId) {
            case 4: {

                // The handler is read at tap time, so a handler set after the listeners were
                // attached still receives the tap. Copying it into a local means the null check
                // and the call use the same reference. With no handler set, the tap is ignored.
                jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel promoteReviewHandler = this.promoteReviewHandler;
                // promoteReviewHandler.updateRating(4)
                boolean promoteReviewHandlerJavaLangObjectNull = false;


                promoteReviewHandlerJavaLangObjectNull = (promoteReviewHandler) != (null);
                if (promoteReviewHandlerJavaLangObjectNull) {

                    promoteReviewHandler.updateRating(4);
                }
                break;
            }
            case 2: {

                jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel promoteReviewHandler = this.promoteReviewHandler;
                // promoteReviewHandler.updateRating(2)
                boolean promoteReviewHandlerJavaLangObjectNull = false;


                promoteReviewHandlerJavaLangObjectNull = (promoteReviewHandler) != (null);
                if (promoteReviewHandlerJavaLangObjectNull) {

                    promoteReviewHandler.updateRating(2);
                }
                break;
            }
            case 5: {

                jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel promoteReviewHandler = this.promoteReviewHandler;
                // promoteReviewHandler.updateRating(5)
                boolean promoteReviewHandlerJavaLangObjectNull = false;


                promoteReviewHandlerJavaLangObjectNull = (promoteReviewHandler) != (null);
                if (promoteReviewHandlerJavaLangObjectNull) {

                    promoteReviewHandler.updateRating(5);
                }
                break;
            }
            case 3: {

                jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel promoteReviewHandler = this.promoteReviewHandler;
                // promoteReviewHandler.updateRating(3)
                boolean promoteReviewHandlerJavaLangObjectNull = false;


                promoteReviewHandlerJavaLangObjectNull = (promoteReviewHandler) != (null);
                if (promoteReviewHandlerJavaLangObjectNull) {

                    promoteReviewHandler.updateRating(3);
                }
                break;
            }
            case 1: {

                jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel promoteReviewHandler = this.promoteReviewHandler;
                // promoteReviewHandler.updateRating(1)
                boolean promoteReviewHandlerJavaLangObjectNull = false;


                promoteReviewHandlerJavaLangObjectNull = (promoteReviewHandler) != (null);
                if (promoteReviewHandlerJavaLangObjectNull) {

                    promoteReviewHandler.updateRating(1);
                }
                break;
            }
        }
        // Note: callbackArg_0 is only needed if there is method with one argument.
    }

    /**
     * mapBindings walks the root view and fills a 21-slot array (indices 0 to 20) with the views
     * found by tag or by sViewsWithIds. The private constructor then unpacks that array.
     */
    public DialogPromoteReviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogPromoteReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots, matching ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange. The remaining arguments pass views from
        // fixed slots in the base class's parameter order, so these slot numbers must stay in step
        // with the layout's tags and sViewsWithIds.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the tags that mapBindings used to locate these fifteen views. setRootTag
        // then stores this binding on the root so it can be found again from the view.
        this.mboundView0.setTag(null);
        this.statusImage.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.ratingButton1.setTag(null);
        this.ratingStar1.setTag(null);
        this.ratingButton2.setTag(null);
        this.ratingStar2.setTag(null);
        this.ratingButton3.setTag(null);
        this.ratingStar3.setTag(null);
        this.ratingButton4.setTag(null);
        this.ratingStar4.setTag(null);
        this.ratingButton5.setTag(null);
        this.ratingStar5.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 4);
        mCallback2 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 2);
        mCallback5 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 5);
        mCallback3 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 3);
        mCallback1 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 1);
        // This runs after all five listeners exist, because the pass it schedules is the one that
        // attaches them. It replaces the field's initial all-ones value with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed. 0x40 alone is enough because every mask
                // tested in executeBindings (0x7f, 0x70, 0x68, 0x64, 0x62, 0x61, 0x40) includes
                // it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true whenever any bit is set, from construction or a setter until
            // executeBindings clears the flags. It uses the same lock as every writer of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted; any other id returns false so the caller knows this
        // layout does not take it. A value of the wrong type fails the cast with
        // ClassCastException.
        if (63 == variableId) {
            setPromoteReviewHandler((jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPromoteReviewHandler(@Nullable jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel PromoteReviewHandler) {
        // The field is written before the flag is set under the lock. executeBindings takes the
        // flags under the same lock and reads the field afterwards, so it sees the new handler.
        this.promoteReviewHandler = PromoteReviewHandler;
        synchronized(this) {
            // Bit 0x20 is in all five value masks (0x61 to 0x70), so a new handler re-reads and
            // re-registers all five LiveData values. It does not re-attach the listeners, which
            // only 0x40 does.
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged tells observers of this binding that id 63 changed. requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is called when an observed LiveData emits. localFieldId is the slot given to
        // updateLiveDataRegistration: 0 comment, 1 rating, 2 title, 3 description, 4 status.
        // Returning true asks for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLiveData4((androidx.lifecycle.LiveData<jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.LiveData<java.lang.String> LiveData0, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the comment bit 0x1; other ids leave the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.LiveData<java.lang.Integer> LiveData1, int fieldId) {
        // The rating bit is 0x2; the same fieldId 0 rule holds for every slot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData2(androidx.lifecycle.LiveData<java.lang.String> LiveData2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.LiveData<java.lang.String> LiveData3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData4(androidx.lifecycle.LiveData<jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewStatus> LiveData4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A change that arrives while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read starts as null. With a null handler or a null LiveData, each affected view is
        // bound with null and its observer slot is cleared by registering null.
        androidx.lifecycle.LiveData<java.lang.String> promoteReviewHandlerDescription = null;
        java.lang.String promoteReviewHandlerTitleGetValue = null;
        jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel promoteReviewHandler = this.promoteReviewHandler;
        androidx.lifecycle.LiveData<java.lang.String> promoteReviewHandlerTitle = null;
        java.lang.String promoteReviewHandlerCommentGetValue = null;
        jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewStatus promoteReviewHandlerStatusGetValue = null;
        java.lang.String promoteReviewHandlerDescriptionGetValue = null;
        java.lang.Integer promoteReviewHandlerRatingGetValue = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewStatus> promoteReviewHandlerStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> promoteReviewHandlerComment = null;
        androidx.lifecycle.LiveData<java.lang.Integer> promoteReviewHandlerRating = null;

        // 0x7f covers bits 0 to 6; if none are set, nothing needs reading.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Worked example: a rating emission sets only 0x2. 0x2 & 0x62 is non-zero, so the
            // rating is re-read. 0x64, 0x68, 0x70 and 0x61 each give zero, so only the five stars
            // are rebound below.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (promoteReviewHandler != null) {
                        // read promoteReviewHandler.getRating()
                        promoteReviewHandlerRating = promoteReviewHandler.getRating();
                    }
                    // Registering in slot 1 replaces whatever LiveData was observed there before.
                    // After a handler switch, the old rating no longer triggers rebinds.
                    updateLiveDataRegistration(1, promoteReviewHandlerRating);


                    // getValue can be null before the LiveData holds a value, and that null is
                    // passed on to the star adapters.
                    if (promoteReviewHandlerRating != null) {
                        // read promoteReviewHandler.getRating().getValue()
                        promoteReviewHandlerRatingGetValue = promoteReviewHandlerRating.getValue();
                    }
            }
            // Title, description, status and comment repeat the same read, register and getValue
            // steps. Title uses slot 2 and bit 0x4, description slot 3 and bit 0x8, status slot 4
            // and bit 0x10, comment slot 0 and bit 0x1.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (promoteReviewHandler != null) {
                        // read promoteReviewHandler.getTitle()
                        promoteReviewHandlerTitle = promoteReviewHandler.getTitle();
                    }
                    updateLiveDataRegistration(2, promoteReviewHandlerTitle);


                    if (promoteReviewHandlerTitle != null) {
                        // read promoteReviewHandler.getTitle().getValue()
                        promoteReviewHandlerTitleGetValue = promoteReviewHandlerTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (promoteReviewHandler != null) {
                        // read promoteReviewHandler.getDescription()
                        promoteReviewHandlerDescription = promoteReviewHandler.getDescription();
                    }
                    updateLiveDataRegistration(3, promoteReviewHandlerDescription);


                    if (promoteReviewHandlerDescription != null) {
                        // read promoteReviewHandler.getDescription().getValue()
                        promoteReviewHandlerDescriptionGetValue = promoteReviewHandlerDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (promoteReviewHandler != null) {
                        // read promoteReviewHandler.getStatus()
                        promoteReviewHandlerStatus = promoteReviewHandler.getStatus();
                    }
                    updateLiveDataRegistration(4, promoteReviewHandlerStatus);


                    if (promoteReviewHandlerStatus != null) {
                        // read promoteReviewHandler.getStatus().getValue()
                        promoteReviewHandlerStatusGetValue = promoteReviewHandlerStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (promoteReviewHandler != null) {
                        // read promoteReviewHandler.getComment()
                        promoteReviewHandlerComment = promoteReviewHandler.getComment();
                    }
                    updateLiveDataRegistration(0, promoteReviewHandlerComment);


                    if (promoteReviewHandlerComment != null) {
                        // read promoteReviewHandler.getComment().getValue()
                        promoteReviewHandlerCommentGetValue = promoteReviewHandlerComment.getValue();
                    }
            }
        }
        // One status value feeds seven views: the status image, all five rating buttons and
        // ratingText.
        if ((dirtyFlags & 0x70L) != 0) {

            ViewBindingAdapters.setStatusImage(this.statusImage, promoteReviewHandlerStatusGetValue);
            ViewBindingAdapters.setClickableForStatus(this.ratingButton1, promoteReviewHandlerStatusGetValue);
            ViewBindingAdapters.setClickableForStatus(this.ratingButton2, promoteReviewHandlerStatusGetValue);
            ViewBindingAdapters.setClickableForStatus(this.ratingButton3, promoteReviewHandlerStatusGetValue);
            ViewBindingAdapters.setClickableForStatus(this.ratingButton4, promoteReviewHandlerStatusGetValue);
            ViewBindingAdapters.setClickableForStatus(this.ratingButton5, promoteReviewHandlerStatusGetValue);
            ViewBindingAdapters.setVisibilityForStatus(this.ratingText, promoteReviewHandlerStatusGetValue);
        }
        // The description and title texts each rebind only on their own bit, 0x20 or 0x40.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, promoteReviewHandlerDescriptionGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, promoteReviewHandlerTitleGetValue);
        }
        // Listeners are attached only on the all-bits pass, that is, the first bind or after
        // invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ratingButton1.setOnClickListener(mCallback1);
            this.ratingButton2.setOnClickListener(mCallback2);
            this.ratingButton3.setOnClickListener(mCallback3);
            this.ratingButton4.setOnClickListener(mCallback4);
            this.ratingButton5.setOnClickListener(mCallback5);
        }
        // Each star gets the same rating with its own threshold. For example, rating 3 is passed
        // with thresholds 1 to 5 to ratingStar1 to ratingStar5.
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingAdapters.setVisibleIfAtLeast(this.ratingStar1, promoteReviewHandlerRatingGetValue, 1);
            ViewBindingAdapters.setVisibleIfAtLeast(this.ratingStar2, promoteReviewHandlerRatingGetValue, 2);
            ViewBindingAdapters.setVisibleIfAtLeast(this.ratingStar3, promoteReviewHandlerRatingGetValue, 3);
            ViewBindingAdapters.setVisibleIfAtLeast(this.ratingStar4, promoteReviewHandlerRatingGetValue, 4);
            ViewBindingAdapters.setVisibleIfAtLeast(this.ratingStar5, promoteReviewHandlerRatingGetValue, 5);
        }
        // This puts the comment into ratingText. When both status and comment bits are set, it
        // runs after the status-based call on the same view.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, promoteReviewHandlerCommentGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promoteReviewHandler.comment
        flag 1 (0x2L): promoteReviewHandler.rating
        flag 2 (0x4L): promoteReviewHandler.title
        flag 3 (0x8L): promoteReviewHandler.description
        flag 4 (0x10L): promoteReviewHandler.status
        flag 5 (0x20L): promoteReviewHandler
        flag 6 (0x40L): null
    flag mapping end*/
}
