/*
 * Binds the tutorial screen's next button and title text to five LiveData values from a
 * TutorialViewModel. They set the button's text, icon and text color and the title's text color
 * and clickability. onFieldChange sets one dirty bit per LiveData, while setViewModel and
 * invalidateAll set the two higher bits. executeBindings copies and clears the bits, re-reads only
 * the LiveData whose own bit or a higher bit is set, and pushes those values into the views,
 * partly through ViewBindingAdapters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.util2.ViewBindingAdapters;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.tutorial.TutorialViewModel;

public class TutorialBinding extends TutorialBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions take slots 3 to 7 of the 8-slot bindings array.
        // Slots 0 to 2 hold the root layout, a text view and a button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline7, 3);
        sViewsWithIds.put(R.id.guideline9, 4);
        sViewsWithIds.put(R.id.guideline8, 5);
        sViewsWithIds.put(R.id.view_pager2_tutorial, 6);
        sViewsWithIds.put(R.id.circle_indicator_tutorial, 7);
    }
    // bits 0x1-0x10: observed LiveData fields, 0x20: viewModel, 0x40: invalidate all
    private long dirtyFlags = -1L;

    private TutorialBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 5 is the number of LiveData slots registered in executeBindings. The casts rely on the
        // slot numbers fixed by sViewsWithIds.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.relex.circleindicator.CircleIndicator3) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.nextButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass reads every LiveData and registers its
        // observer.
        invalidateAll();
    }

    public TutorialBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, pending work is only this binding's own bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x40 drops any partial bits. Nothing is lost, because 0x40 lies in
                // every mask used in executeBindings.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 next text res, 1 skip
        // color, 2 next icon res, 3 next color, 4 skip visible.
        switch (localFieldId) {
            case 0 :
                return onChangeNextTextRes((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeSkipColor((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeNextIconRes((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeNextColor((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeSkipVisible((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNextTextRes(androidx.lifecycle.LiveData object, int fieldId) {
        // LiveData changes are reported with BR._all. Returning true lets the base class schedule
        // a rebind, and that rebind re-reads only the next text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipColor(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextIconRes(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextColor(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipVisible(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.carlifeapp.tutorial.TutorialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every per-value mask, so a new model re-reads and re-registers all five
            // LiveData on the next pass. 63 is the id setVariable also accepts.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TutorialViewModel viewModel = this.mViewModel;
        Integer nextIconRes;
        Integer nextColor;
        boolean skipVisible;
        int nextTextRes;
        Integer skipColor;
        // 0x7f covers all seven bits. If none is set, every value takes its default and no view is
        // touched, since each view step below needs one of these bits.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: a skip-visibility change sets only 0x10. 0x61, 0x62, 0x64 and 0x68 miss it
            // and 0x70 matches, so only getSkipVisible is read and only titleText's clickability
            // is set.
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.lifecycle.LiveData nextTextResData;
                if (viewModel != null) {
                    nextTextResData = viewModel.getNextTextRes();
                } else {
                    nextTextResData = null;
                }
                // Registering slot 0 again points the observer at the current LiveData. A null
                // value unregisters it, so a replaced model's LiveData stops causing rebinds.
                // LiveData changes only arrive once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, nextTextResData);
                // safeUnbox turns a null value into 0. The three Integer values below are not
                // unboxed; they stay null and reach ViewBindingAdapters as null.
                nextTextRes = ViewDataBinding.safeUnbox(nextTextResData != null ? (Integer) nextTextResData.getValue() : null);
            } else {
                nextTextRes = 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.lifecycle.LiveData skipColorData;
                if (viewModel != null) {
                    skipColorData = viewModel.getSkipColor();
                } else {
                    skipColorData = null;
                }
                updateLiveDataRegistration(1, skipColorData);
                if (skipColorData != null) {
                    skipColor = (Integer) skipColorData.getValue();
                } else {
                    skipColor = null;
                }
            } else {
                skipColor = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.lifecycle.LiveData nextIconResData;
                if (viewModel != null) {
                    nextIconResData = viewModel.getNextIconRes();
                } else {
                    nextIconResData = null;
                }
                updateLiveDataRegistration(2, nextIconResData);
                if (nextIconResData != null) {
                    nextIconRes = (Integer) nextIconResData.getValue();
                } else {
                    nextIconRes = null;
                }
            } else {
                nextIconRes = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.lifecycle.LiveData nextColorData;
                if (viewModel != null) {
                    nextColorData = viewModel.getNextColor();
                } else {
                    nextColorData = null;
                }
                updateLiveDataRegistration(3, nextColorData);
                if (nextColorData != null) {
                    nextColor = (Integer) nextColorData.getValue();
                } else {
                    nextColor = null;
                }
            } else {
                nextColor = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.LiveData skipVisibleData;
                if (viewModel != null) {
                    skipVisibleData = viewModel.getSkipVisible();
                } else {
                    skipVisibleData = null;
                }
                updateLiveDataRegistration(4, skipVisibleData);
                // A null value unboxes to false, which makes titleText not clickable.
                skipVisible = ViewDataBinding.safeUnbox(skipVisibleData != null ? (Boolean) skipVisibleData.getValue() : null);
            } else {
                skipVisible = false;
            }
        } else {
            skipVisible = false;
            skipColor = null;
            nextTextRes = 0;
            nextIconRes = null;
            nextColor = null;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The next icon sits at the end of the button's text.
            ViewBindingAdapters.setImageResourceWithVisibility(this.nextButton, nextIconRes);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // nextTextRes is an int, so it resolves through the string-resource overload of
            // setText.
            this.nextButton.setText(nextTextRes);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The button's color and the title's color both go through setTextColorFromRes, each
            // with its own LiveData and dirty bit.
            ViewBindingAdapters.setTextColorFromRes(this.nextButton, nextColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.titleText.setClickable(skipVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.titleText, skipColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 63 return false, telling the caller this binding has no such variable.
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.tutorial.TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
