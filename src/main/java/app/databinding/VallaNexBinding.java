/*
 * Holds typed references to a layout with eight card views and eight divider views, and eight
 * reminder rows, each a SwitchMaterial with a main and a sub text. It also holds a header, a
 * ConstraintLayout and three guidelines. The inflate overloads build the concrete binding through
 * ViewDataBinding.inflateInternal, which runs the protected constructor, and the constructor
 * stores every view in a final field. A PushReminderClickListener and a VallaNexViewModel are
 * passed in through abstract setters that the concrete binding implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.vallanex.di.PushReminderClickListener;
import jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel;

/**
 * Abstract: setVariable, executeBindings and the two setters come from the concrete binding that
 * inflateInternal returns under this type.
 */
public abstract class VallaNexBinding extends ViewDataBinding {
    /**
     * Each reminder row has three fields in the same order, switch, text and sub text; rows one to
     * three are declared before the cards and rows four to eight after them, so the ordinal in the
     * name, not the position, identifies the row.
     */
    public final SwitchMaterial firstReminderSwitch;

    public final AppCompatTextView firstReminderText;

    public final AppCompatTextView firstReminderSubText;

    public final SwitchMaterial secondReminderSwitch;

    public final AppCompatTextView secondReminderText;

    public final AppCompatTextView secondReminderSubText;

    public final SwitchMaterial thirdReminderSwitch;

    public final AppCompatTextView thirdReminderText;

    public final AppCompatTextView thirdReminderSubText;

    public final ConstraintLayout reminderLayout;

    public final View headerSpace;

    public final AppCompatTextView headerText;

    /**
     * The three Guidelines fall between card groups in declaration order, one before cards one to
     * four, one before five and six, and one before seven and eight; they carry no content.
     */
    public final Guideline firstGuideline;

    /**
     * Each card follows its divider in the field list, and the dividers share the plain View type
     * with headerSpace, so argument order is the only thing that tells them apart.
     */
    public final View firstCardDivider;

    public final CardView firstCard;

    public final View secondCardDivider;

    public final CardView secondCard;

    public final View thirdCardDivider;

    public final CardView thirdCard;

    public final View fourthCardDivider;

    public final CardView fourthCard;

    public final Guideline secondGuideline;

    public final View fifthCardDivider;

    public final CardView fifthCard;

    public final View sixthCardDivider;

    public final CardView sixthCard;

    public final Guideline thirdGuideline;

    public final View seventhCardDivider;

    public final CardView seventhCard;

    public final View eighthCardDivider;

    public final CardView eighthCard;

    public final SwitchMaterial fourthReminderSwitch;

    public final AppCompatTextView fourthReminderText;

    public final AppCompatTextView fourthReminderSubText;

    public final SwitchMaterial fifthReminderSwitch;

    public final AppCompatTextView fifthReminderText;

    public final AppCompatTextView fifthReminderSubText;

    public final SwitchMaterial sixthReminderSwitch;

    public final AppCompatTextView sixthReminderText;

    public final AppCompatTextView sixthReminderSubText;

    public final SwitchMaterial seventhReminderSwitch;

    public final AppCompatTextView seventhReminderText;

    public final AppCompatTextView seventhReminderSubText;

    public final SwitchMaterial eighthReminderSwitch;

    public final AppCompatTextView eighthReminderText;

    public final AppCompatTextView eighthReminderSubText;

    /**
     * Variable holders without an m prefix, protected so only subclasses and this package reach
     * them; the setters below are the public way to change them.
     */
    protected PushReminderClickListener reminderState;

    protected VallaNexViewModel reminderViewModel;

    /**
     * Takes 46 views by position, with long runs of the same type (AppCompatTextView, View,
     * CardView), so a swapped pair still compiles but attaches fields to the wrong views; the
     * concrete binding must pass them in exactly this order.
     */
    protected VallaNexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchMaterial firstReminderSwitch, AppCompatTextView firstReminderText,
            AppCompatTextView firstReminderSubText, SwitchMaterial secondReminderSwitch,
            AppCompatTextView secondReminderText, AppCompatTextView secondReminderSubText,
            SwitchMaterial thirdReminderSwitch, AppCompatTextView thirdReminderText,
            AppCompatTextView thirdReminderSubText, ConstraintLayout reminderLayout,
            View headerSpace, AppCompatTextView headerText, Guideline firstGuideline,
            View firstCardDivider, CardView firstCard, View secondCardDivider,
            CardView secondCard, View thirdCardDivider, CardView thirdCard,
            View fourthCardDivider, CardView fourthCard, Guideline secondGuideline,
            View fifthCardDivider, CardView fifthCard, View sixthCardDivider,
            CardView sixthCard, Guideline thirdGuideline, View seventhCardDivider,
            CardView seventhCard, View eighthCardDivider, CardView eighthCard,
            SwitchMaterial fourthReminderSwitch, AppCompatTextView fourthReminderText,
            AppCompatTextView fourthReminderSubText, SwitchMaterial fifthReminderSwitch,
            AppCompatTextView fifthReminderText, AppCompatTextView fifthReminderSubText,
            SwitchMaterial sixthReminderSwitch, AppCompatTextView sixthReminderText,
            AppCompatTextView sixthReminderSubText, SwitchMaterial seventhReminderSwitch,
            AppCompatTextView seventhReminderText, AppCompatTextView seventhReminderSubText,
            SwitchMaterial eighthReminderSwitch, AppCompatTextView eighthReminderText,
            AppCompatTextView eighthReminderSubText) {
        // The local field count sizes ViewDataBinding's observable slot table, and the concrete
        // binding's updateRegistration indexes must stay below it.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstReminderSwitch = firstReminderSwitch;
        this.firstReminderText = firstReminderText;
        this.firstReminderSubText = firstReminderSubText;
        this.secondReminderSwitch = secondReminderSwitch;
        this.secondReminderText = secondReminderText;
        this.secondReminderSubText = secondReminderSubText;
        this.thirdReminderSwitch = thirdReminderSwitch;
        this.thirdReminderText = thirdReminderText;
        this.thirdReminderSubText = thirdReminderSubText;
        this.reminderLayout = reminderLayout;
        this.headerSpace = headerSpace;
        this.headerText = headerText;
        this.firstGuideline = firstGuideline;
        this.firstCardDivider = firstCardDivider;
        this.firstCard = firstCard;
        this.secondCardDivider = secondCardDivider;
        this.secondCard = secondCard;
        this.thirdCardDivider = thirdCardDivider;
        this.thirdCard = thirdCard;
        this.fourthCardDivider = fourthCardDivider;
        this.fourthCard = fourthCard;
        this.secondGuideline = secondGuideline;
        this.fifthCardDivider = fifthCardDivider;
        this.fifthCard = fifthCard;
        this.sixthCardDivider = sixthCardDivider;
        this.sixthCard = sixthCard;
        this.thirdGuideline = thirdGuideline;
        this.seventhCardDivider = seventhCardDivider;
        this.seventhCard = seventhCard;
        this.eighthCardDivider = eighthCardDivider;
        this.eighthCard = eighthCard;
        this.fourthReminderSwitch = fourthReminderSwitch;
        this.fourthReminderText = fourthReminderText;
        this.fourthReminderSubText = fourthReminderSubText;
        this.fifthReminderSwitch = fifthReminderSwitch;
        this.fifthReminderText = fifthReminderText;
        this.fifthReminderSubText = fifthReminderSubText;
        this.sixthReminderSwitch = sixthReminderSwitch;
        this.sixthReminderText = sixthReminderText;
        this.sixthReminderSubText = sixthReminderSubText;
        this.seventhReminderSwitch = seventhReminderSwitch;
        this.seventhReminderText = seventhReminderText;
        this.seventhReminderSubText = seventhReminderSubText;
        this.eighthReminderSwitch = eighthReminderSwitch;
        this.eighthReminderText = eighthReminderText;
        this.eighthReminderSubText = eighthReminderSubText;
    }

    public static VallaNexBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses whatever component DataBindingUtil.setDefaultComponent last stored, so binding
        // adapters resolve as for other layouts.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static VallaNexBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        // Inflates the layout with this resource id and returns its binding; with attachToParent
        // false, parent only provides layout params and the caller adds the root view.
        return ViewDataBinding.<VallaNexBinding>inflateInternal(inflater, 2131558523, parent, attachToParent, component);
    }

    /**
     * Both setters are abstract, so how the listener and view model reach the switches and texts
     * is decided by the concrete binding.
     */
    public abstract void setReminderState(PushReminderClickListener reminderState);

    public abstract void setReminderViewModel(
            VallaNexViewModel reminderViewModel);
}
