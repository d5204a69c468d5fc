/*
 * Binds a guide screen's action button to its view model: the button shows the view model's title
 * text, and a click calls requestBack. Three dirty bits drive executeBindings: 0x1 when the
 * observed title field changes, 0x2 when a new view model is set and 0x4 for a full invalidation.
 * Each pass re-reads the title field and re-registers it as observed slot 0, so its later changes
 * come back through onFieldChange, and then sets the text. The click listener is attached only on
 * a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideViewModel;

public class ShakenGuideBindingImpl extends ShakenGuideBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Only the pager is found by id, at slot 2; slots 0 and 1 hold the tagged root and button.
    viewIdMap.put(R.id.pager, 2);
  }
  private final RelativeLayout root;
  private final View.OnClickListener clickListener;

  public ShakenGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  private ShakenGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot is reserved, used for the title field.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // Source id 1 is what _internalCallbackOnClick receives for this button.
    clickListener = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (63 == variableId) {
      setViewModel((ShakenGuideViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ShakenGuideViewModel ViewModel) {
    this.viewModel = ViewModel;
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
        // The cast assumes slot 0 only ever holds the title field registered in executeBindings.
        return onViewModelFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelFieldChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the title dirty; returning true lets the framework schedule a
      // rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitleGet = null;
    jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

    if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Registering null when the view model or its title is missing drops the earlier
                // registration, so an old title field stops driving this button.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
    }
    // The listener is set only on the 0x4 pass because it never changes; it reads the view model
    // at click time instead.
    if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    if ((dirtyFlags & 0x7L) != 0) {
            // A null title, from a missing view model or an empty field, is handed straight to the
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelTitleGet);
        }
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    // Clicks before setViewModel, or after the view model is set to null, do nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.requestBack();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
