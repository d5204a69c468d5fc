/*
 * Binding for a layout with a ViewPager and a button that shows the view model's title and, when
 * clicked, calls finish on the view model. The title is an ObservableField watched in slot 0, so a
 * change to it sets a dirty bit and triggers a rebind without the view model being set again.
 * executeBindings copies and clears the dirty bits, re-registers the field and writes the title.
 * On a full rebind it also attaches the single click callback made in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import ui.PagerViewModel;

public class PagerButtonBinding extends PagerButtonBase implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the pager has no binding expression; the root and the button take slots 0 and 1.
    sViewsWithIds.put(R.id.pager, 2);
  }

  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Created once in the constructor and attached only on a full rebind; it routes clicks to
   * _internalCallbackOnClick with source id 1.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 title field changed, 0x2 view model replaced, 0x4 full rebind.
   */
  private long mDirtyFlags = -1L;

  public PagerButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PagerButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the view model's title ObservableField.
    super(bindingComponent, root, 1
        , (ViewPager) bindings[2]
        , (AppCompatButton) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit that attaches the click listener, and it also lies in 0x7, so the
        // title is rewritten too.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 63 is the variable id for viewModel; any other id returns false.
    if (63 == variableId) {
      setViewModel((PagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PagerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    // A change of the title field sets 0x1, which matches 0x7 but not 0x4, so only the text is
    // redone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    PagerViewModel viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // A click with no view model set is ignored; otherwise finish is called on whichever model is
    // current at click time.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.finish();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PagerViewModel viewModel = mViewModel;
    ObservableField<String> viewModelTitle = null;
    String viewModelTitleGet = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // Re-registering each pass moves the watch from a replaced model's title to the new one;
        // null drops it.
        updateRegistration(0, viewModelTitle);

        if (viewModelTitle != null) {
          // read viewModel.title.get()
          viewModelTitleGet = viewModelTitle.get();
        }
    }
    // Because the callback reads mViewModel when clicked, swapping the view model needs no
    // reattachment.
    if ((dirtyFlags & 0x4L) != 0) {
        this.button.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Example: setViewModel sets 0x2; 0x2 & 0x7 is nonzero so the title is reread and written,
        // while 0x2 & 0x4 is zero so the listener is left alone.
        TextViewBindingAdapter.setText(this.button, viewModelTitleGet);
    }
  }
}
