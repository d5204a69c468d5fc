/*
 * Declares the views and variables of the member wari item layout, plus the three setters a
 * generated subclass must implement. The constructor stores the five views, and the variables stay
 * null until those setters fill them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.lannoza.ui.BannerState;
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;

/**
 * Base binding of the member wari status item.
 * */
public abstract class MemberWariItemBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ConstraintLayout root;
    // variables.
    protected MemberWariStatus memberWariStatus;
    protected Boolean selected;
    protected BannerState statusListener;

    protected MemberWariItemBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView icon, AppCompatTextView label, Guideline startGuideline, Guideline endGuideline, ConstraintLayout root) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.label = label;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.root = root;
    }

    /**
     * Set the {@code selected} value.
     * */
    public abstract void setSelected(Boolean selected);
    /**
     * Set the {@code memberWariStatus} value.
     * */
    public abstract void setMemberWariStatus(MemberWariStatus memberWariStatus);
    /**
     * Set the {@code statusListener} value.
     * */
    public abstract void setStatusListener(BannerState statusListener);
}
