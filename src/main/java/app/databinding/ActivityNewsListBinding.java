/*
 * Binds the news list screen's layout to a NewsListActivityViewModel. The constructor maps six
 * views from the root, hands them to the base class, clears the drawer layout's tag and schedules
 * a first bind. executeBindings pushes nothing to the views; it only resets the dirty flags that
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.news.NewsListActivityViewModel;

public class ActivityNewsListBinding extends NewsListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed here
   * and is passed to the base class as the drawer layout, so the array size given below is 6.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.expList, 5);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.mainList, 3);
    sViewsWithIds.put(R.id.rlActionBar, 1);
    sViewsWithIds.put(R.id.navView, 4);

  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * bind can run.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityNewsListBinding(DataBindingComponent bindingComponent, View root
      ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityNewsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 0 means no observable field is watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.ExpandableListView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.google.android.material.navigation.NavigationView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.drawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 63 is the only variable id this binding accepts; any other id returns false, so the
    // caller can tell that it was not applied.
    if (63 == variableId) {
      setViewModel((NewsListActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(NewsListActivityViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the same lock that invalidateAll and hasPendingBindings take, so a
    // pending check after this returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
