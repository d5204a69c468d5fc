/*
 * Holds the views and two bindable variables, a course and a car model, of one inspection course
 * layout, with an inflate helper that returns the concrete subclass. The setters are abstract and
 * left to that subclass, while the getters here only return the stored fields, so a value shows
 * through a getter only after a subclass setter stores it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse;
import jp.co.valvilio.carlifeapp.domain.InspectionCourseCarModel;
import jp.co.valvilio.carlifeapp.ui.ExpandableHeightGridView;

/** Binding of inspection_course_item: one course of an inspection shop with its prices and tags. */
public abstract class InspectionCourseBinding extends ViewDataBinding {
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView discountedPriceText;
    @NonNull
    public final TextView discountLabel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView regularPriceText;
    @NonNull
    public final TextView defaultPriceText;
    /**
     * A custom grid type, the only view here that is not a TextView.
     */
    @NonNull
    public final ExpandableHeightGridView tagList;

    @Bindable
    protected InspectionCourse mCourse;
    @Bindable
    protected InspectionCourseCarModel mCarModel;

    /**
     * Starts at -1L, with all 64 bits set, so every bit test reads as dirty until a subclass
     * clears the value.
     */
    protected long mDirtyFlags = -1L;

    protected InspectionCourseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView descText, TextView discountedPriceText, TextView discountLabel, TextView nameText,
            TextView regularPriceText, TextView defaultPriceText, ExpandableHeightGridView tagList) {
        super(bindingComponent, root, localFieldCount);
        this.descText = descText;
        this.discountedPriceText = discountedPriceText;
        this.discountLabel = discountLabel;
        this.nameText = nameText;
        this.regularPriceText = regularPriceText;
        this.defaultPriceText = defaultPriceText;
        this.tagList = tagList;
    }

    public abstract void setCourse(InspectionCourse course);

    public InspectionCourse getCourse() {
        return mCourse;
    }

    public abstract void setCarModel(InspectionCourseCarModel carModel);

    public InspectionCourseCarModel getCarModel() {
        return mCarModel;
    }

    @NonNull
    public static InspectionCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root view comes back unattached and the caller
        // must add it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.inspection_course_item, null, false);
    }
}
