/*
 * Binding for one course row of a car-wash shop: name, description, sale and original price,
 * discount and its type, remark, and a points line inside its own container. The single bindable
 * variable is the course. Subclasses store it through setCourse, and getCourse reads it back. The
 * static inflate creates the binding from wash_course_item without attaching it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.WashCourse;

/** Binding of wash_course_item: one course of a car-wash shop with its prices and points. */
public abstract class WashCourseBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView discount;
    @NonNull
    public final TextView discountType;
    @NonNull
    public final TextView image;
    @NonNull
    public final TextView defaultTextView;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView originalPrice;
    /**
     * The points text sits inside this LinearLayout, so showing or hiding the container also shows
     * or hides the text.
     */
    @NonNull
    public final LinearLayout pointsContainer;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView salePrice;
    @NonNull
    public final TextView remark;
    @NonNull
    public final TextView remarkText;

    @Bindable
    protected WashCourse mCourse;

    protected WashCourseBindingBase(Object bindingComponent, View root, int localFieldCount, TextView description, TextView discount, TextView discountType, TextView image, TextView defaultTextView, TextView name, TextView originalPrice, LinearLayout pointsContainer, TextView pointsText, TextView salePrice, TextView remark, TextView remarkText) {
        // The views are final and are assigned once after super registers the root.
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.discount = discount;
        this.discountType = discountType;
        this.image = image;
        this.defaultTextView = defaultTextView;
        this.name = name;
        this.originalPrice = originalPrice;
        this.pointsContainer = pointsContainer;
        this.pointsText = pointsText;
        this.salePrice = salePrice;
        this.remark = remark;
        this.remarkText = remarkText;
    }

    public abstract void setCourse(@Nullable WashCourse course);

    @Nullable
    public WashCourse getCourse() {
        // Returns whatever was last stored through setCourse, or null before any course is set.
        return mCourse;
    }

    @NonNull
    public static WashCourseBindingBase inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToParent is false. The root is therefore not attached, and
        // its layout_ attributes are not applied until the caller adds it to a parent. The generic
        // return type is inferred, so if the layout's binding is not this type the cast fails at
        // runtime.
        return DataBindingUtil.inflate(inflater, R.layout.wash_course_item, null, false);
    }
}
