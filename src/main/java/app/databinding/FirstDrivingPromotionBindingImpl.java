/*
 * Fills the promotion binding from the inflated tree and keeps the view model reference.
 * mapBindings walks the tree into five slots using the id table, and the constructor casts slots 1
 * to 4 into the base class fields. Every rebind method is empty because the layout has no
 * expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionViewModel;

/**
 * Binding of layout first_driving_promotion: slot 0 is the root, slots 1 to 4 the views of the id table. The
 * layout binds no expressions; the view model is only held for the fragment.
 */
public class FirstDrivingPromotionBindingImpl extends FirstDrivingPromotionBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.campaign_image_view, 1);
    sViewsWithIds.put(R.id.faq_link, 2);
    sViewsWithIds.put(R.id.try_button, 3);
    sViewsWithIds.put(R.id.not_now_button, 4);
  }

  public FirstDrivingPromotionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Five slots: index 0 for the root, and 1 to 4 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FirstDrivingPromotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, because nothing is observed.
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatImageView) bindings[1],
        (androidx.appcompat.widget.AppCompatTextView) bindings[2],
        (androidx.appcompat.widget.AppCompatButton) bindings[3],
        (androidx.appcompat.widget.AppCompatButton) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This call has no effect, because invalidateAll is empty.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable FirstDrivingPromotionViewModel viewModel) {
    // The value is only stored. No rebind is requested, since executeBindings reads nothing.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // viewModel is the only variable id accepted; any other id returns false. A value of the wrong
    // type fails the cast with ClassCastException.
    if (jp.co.valvilio.carlifeapp.BR.viewModel == variableId) {
      setViewModel((FirstDrivingPromotionViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
