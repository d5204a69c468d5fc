/*
 * Binds eleven nullable values onto the text, text colour and visibility of one layout's views. It
 * keeps one bit per value in mDirtyFlags so that only the views whose inputs changed are redrawn.
 * Each setter stores its value, sets its bit, notifies the property id and schedules a rebind, and
 * setVariable routes numeric variable ids to those setters. executeBindings then takes the flags
 * and clears them under the lock, and applies only the updates whose masks meet a set bit; 0x800
 * stands for a full rebind. The score goes through getString and several integers go to
 * setTextColorFromRes, so those integers act as resource ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.carlifeapp.R;

import app.util2.ViewBindingAdapters;

/**
 * The value fields it writes (score, title, expanded and the rest) and the views such as titleText
 * and mboundView1 are inherited from ErrorBinding.
 */
public class CarDriveLogCommonViewBinding extends ErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // No included layouts, so mapBindings only has to resolve plain views.
        includedLayouts = null;
        // Views listed here are found by id. They fill indices 13 to 16 of the 17-slot array,
        // after the root at 0 and the tagged views at 1 to 12.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.icon_image, 13);
        viewIds.put(R.id.left_guide, 14);
        viewIds.put(R.id.middle_guide, 15);
        viewIds.put(R.id.right_guide, 16);
    }
    /**
     * Bits 0x1 to 0x400 belong to the eleven variables and 0x800 to invalidate-all. The all-ones
     * start value is replaced by 0x800 in the constructor before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CarDriveLogCommonViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 17-element array, indexed by binding
        // tag or by viewIds, which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
    }
    private CarDriveLogCommonViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ErrorBinding's parameter order, not index order, and each cast must
        // match the view held in that slot or construction throws ClassCastException. A local
        // field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[14]
            , (Guideline) bindings[13]
            , (AppCompatTextView) bindings[10]
            , (Guideline) bindings[15]
            , (View) bindings[16]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]);
        // Clears the layout-time binding tags from the tagged views; the root then gets the
        // binding's own tag from setRootTag.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.badgeText.setTag(null);
        this.scoreText.setTag(null);
        this.rangeMinText.setTag(null);
        this.extraText.setTag(null);
        this.hintRowText.setTag(null);
        this.hintText.setTag(null);
        this.headerText.setTag(null);
        this.mboundView1.setTag(null);
        this.badgeText1.setTag(null);
        this.subtitleBadge.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial value even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 is part of every mask tested in executeBindings,
                // so this bit alone forces every update.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, from a setter or invalidateAll, until
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the value was not taken. A value of the
        // wrong type throws ClassCastException from the cast, while null passes any cast.
        boolean variableSet = true;
        if (19 == variableId) {
            setScore((java.lang.Integer) variable);
        }
        else if (88 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (87 == variableId) {
            setUnit((java.lang.String) variable);
        }
        else if (66 == variableId) {
            setRangeMax((java.lang.Integer) variable);
        }
        else if (25 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setRangeMin((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (71 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setStep((java.lang.Integer) variable);
        }
        else if (52 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScore(@Nullable java.lang.Integer Score) {
        this.score = Score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.hint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setUnit(@Nullable java.lang.String Unit) {
        this.unit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setRangeMax(@Nullable java.lang.Integer RangeMax) {
        this.rangeMax = RangeMax;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRangeMin(@Nullable java.lang.Integer RangeMin) {
        this.rangeMin = RangeMin;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(@Nullable java.lang.Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setStep(@Nullable java.lang.Integer Step) {
        this.step = Step;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them in one locked step. A setter that runs during this pass
        // sets its bit again and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local so the whole pass works from one consistent set.
        java.lang.Integer Score = score;
        java.lang.String Hint = hint;
        java.lang.String Unit = unit;
        java.lang.Integer RangeMax = rangeMax;
        java.lang.String Label = label;
        java.lang.Integer RangeMin = rangeMin;
        java.lang.Integer BadgeCount = badgeCount;
        java.lang.String subtitle = this.subtitle;
        java.lang.String Title = title;
        java.lang.Integer Step = step;
        java.lang.Boolean Expanded = expanded;
        int androidxDatabindingViewDataBindingSafeUnboxScore = 0;
        java.lang.String scoreTextNullScoreText = null;
        boolean scoreIsZeroScoreJavaLangIntegerGt0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxExpanded = false;
        int expandedBooleanShowInt8 = 0;

            // 0x801 means the score changed or a full rebind is due. safeUnbox turns null into 0,
            // so a null score behaves like 0.
            if ((dirtyFlags & 0x801L) != 0) {

                        // read Score
                        androidxDatabindingViewDataBindingSafeUnboxScore = ViewDataBinding.safeUnbox(Score);

                        // read Score > 0
                        scoreIsZeroScoreJavaLangIntegerGt0 = (androidxDatabindingViewDataBindingSafeUnboxScore) > (0);
                // The result is recorded as branch bits, 0x2000 for true and 0x1000 for false, and
                // the getString step below tests 0x2000.
                if((dirtyFlags & 0x801L) != 0) {
                    if(scoreIsZeroScoreJavaLangIntegerGt0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // 0xc00 means expanded changed or a full rebind is due. A null expanded unboxes to
            // false, which gives GONE.
            if ((dirtyFlags & 0xc00L) != 0) {

                    // read Expanded
                    androidxDatabindingViewDataBindingSafeUnboxExpanded = ViewDataBinding.safeUnbox(Expanded);

                if((dirtyFlags & 0xc00L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read Expanded ? View.VISIBLE : View.GONE
                    expandedBooleanShowInt8 = ((androidxDatabindingViewDataBindingSafeUnboxExpanded) ? (View.VISIBLE) : (View.GONE));
            }

                // Reached only when the score is positive, so getString is never asked for 0 or a
                // negative id.
                if ((dirtyFlags & 0x2000L) != 0) {

                        // Score holds a string resource id
                        scoreTextNullScoreText = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxScore);
                }
        // For example, a null, 0 or -3 score yields an empty string, while a score equal to a
        // string resource id yields that string's text.
        if ((dirtyFlags & 0x801L) != 0) {

                // read Score > 0 ? getString(Score) : ""
                scoreTextNullScoreText = (scoreIsZeroScoreJavaLangIntegerGt0) ? (scoreTextNullScoreText) : "";
        }
        // Each mask pairs one variable bit with 0x800. For example, 0x900 is title (0x100) plus
        // full rebind, and 0xa00 is step plus full rebind.
        if ((dirtyFlags & 0x900L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.titleText, Step);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, Label);
        }
        // scoreText, rangeMinText and mboundView1 take their colour from badgeCount, whatever
        // their text source.
        if ((dirtyFlags & 0x840L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.badgeText, BadgeCount);
            ViewBindingAdapters.setTextColorFromRes(this.scoreText, BadgeCount);
            ViewBindingAdapters.setTextColorFromRes(this.rangeMinText, BadgeCount);
            ViewBindingAdapters.setTextColorFromRes(this.headerText, BadgeCount);
            ViewBindingAdapters.setTextColorFromRes(this.mboundView1, BadgeCount);
            ViewBindingAdapters.setTextColorFromRes(this.badgeText1, BadgeCount);
            ViewBindingAdapters.setTextColorFromRes(this.subtitleBadge, BadgeCount);
            ViewBindingAdapters.setTextColorFromRes(this.subtitleText, BadgeCount);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            TextViewBindingAdapter.setText(this.extraText, subtitle);
        }
        // extraText and hintRowText always share one visibility. The computed value is valid only
        // inside this mask, because it is assigned only under the same test above.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.extraText.setVisibility(expandedBooleanShowInt8);
            this.hintRowText.setVisibility(expandedBooleanShowInt8);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.extraText, RangeMax);
            ViewBindingAdapters.setTextColorFromRes(this.hintRowText, RangeMax);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.hintText, RangeMin);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, Unit);
        }
        // The score-derived string goes to mboundView1, not to scoreText.
        if ((dirtyFlags & 0x801L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, scoreTextNullScoreText);
        }
        // Hint changes touch only subtitleBadge's text.
        if ((dirtyFlags & 0x802L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleBadge, Hint);
        }
    }

}
