/*
 * Gives typed access to a screen with a toolbar, a title text, an icon and four groups of
 * separator, description, switch and label views, plus one BackClickHandler variable. The
 * protected constructor stores each view it receives from a subclass in a final public field.
 * setSettings is abstract, so how the handler is stored and bound is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.driving.BackClickHandler;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    @NonNull
    public final View firstSeparator;
    @NonNull
    public final AppCompatTextView firstDescription;
    @NonNull
    public final SwitchMaterial firstSwitch;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatImageView primaryIcon;
    @NonNull
    public final View secondSeparator;
    @NonNull
    public final AppCompatTextView secondDescription;
    @NonNull
    public final SwitchMaterial secondSwitch;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final View thirdSeparator;
    @NonNull
    public final AppCompatTextView thirdDescription;
    @NonNull
    public final SwitchMaterial thirdSwitch;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final View fourthSeparator;
    @NonNull
    public final AppCompatTextView fourthDescription;
    @NonNull
    public final SwitchMaterial fourthSwitch;
    @NonNull
    public final AppCompatTextView fourthLabel;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Backs setSettings, whose argument has the same BackClickHandler type; it may hold null.
     */
    protected BackClickHandler mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the nineteen views follow in a fixed
     * order that subclass calls must keep.
     */
    protected SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View firstSeparator
        , AppCompatTextView firstDescription
        , SwitchMaterial firstSwitch
        , AppCompatTextView firstLabel
        , AppCompatImageView primaryIcon
        , View secondSeparator
        , AppCompatTextView secondDescription
        , SwitchMaterial secondSwitch
        , AppCompatTextView secondLabel
        , View thirdSeparator
        , AppCompatTextView thirdDescription
        , SwitchMaterial thirdSwitch
        , AppCompatTextView thirdLabel
        , View fourthSeparator
        , AppCompatTextView fourthDescription
        , SwitchMaterial fourthSwitch
        , AppCompatTextView fourthLabel
        , AppCompatTextView titleText
        , Toolbar toolbar
    ) {
        // Every view field is final, so the views stay the same for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSeparator = firstSeparator;
        this.firstDescription = firstDescription;
        this.firstSwitch = firstSwitch;
        this.firstLabel = firstLabel;
        this.primaryIcon = primaryIcon;
        this.secondSeparator = secondSeparator;
        this.secondDescription = secondDescription;
        this.secondSwitch = secondSwitch;
        this.secondLabel = secondLabel;
        this.thirdSeparator = thirdSeparator;
        this.thirdDescription = thirdDescription;
        this.thirdSwitch = thirdSwitch;
        this.thirdLabel = thirdLabel;
        this.fourthSeparator = fourthSeparator;
        this.fourthDescription = fourthDescription;
        this.fourthSwitch = fourthSwitch;
        this.fourthLabel = fourthLabel;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    /**
     * Abstract with a nullable argument; a concrete subclass supplies storage and any rebinding.
     */
    public abstract void setSettings(@Nullable BackClickHandler viewModel);

}
