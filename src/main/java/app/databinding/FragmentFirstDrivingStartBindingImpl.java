/*
 * Fills the two buttons from slots 1 and 2 of a three-slot mapping. There are no variables, no
 * observed fields and nothing to execute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

/** Binding of layout fragment_first_driving_start: slot 0 is the root, slots 1 and 2 its two buttons; no expressions. */
public class FragmentFirstDrivingStartBindingImpl extends FragmentFirstDrivingStartBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start_driving_button, 1);
    sViewsWithIds.put(R.id.not_now_button, 2);
  }

  public FragmentFirstDrivingStartBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Three slots: index 0 is the root, and indexes 1 and 2 come from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentFirstDrivingStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatButton) bindings[1],
        (androidx.appcompat.widget.AppCompatButton) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This call does nothing, because invalidateAll is empty here.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so every id is refused.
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
