/*
 * Wires two text views of a tutorial page to view-model actions: a title click calls
 * launchRegisterEvent and a subtitle click calls launchNotNowEvent. Nothing is displayed from the
 * view model, so executeBindings only attaches the two listeners, and only on a pass that follows
 * invalidateAll (bit 0x2). Setting a view model sets bit 0x1, which no binding step reads. The
 * callbacks look up the current view model at click time, so a new one still takes effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaViewModel;

public class TutorialMyLannoZaBindingImpl extends TutorialMyLannoZaBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Views without binding expressions are found by id and placed at slots 3 to 9; slots 0 to 2
   * hold the tagged root, title and subtitle.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.start_guideline, 3);
    viewIdMap.put(R.id.bottom_guideline, 4);
    viewIdMap.put(R.id.top_guideline, 5);
    viewIdMap.put(R.id.label, 6);
    viewIdMap.put(R.id.end_guideline, 7);
    viewIdMap.put(R.id.image, 8);
    viewIdMap.put(R.id.subtitle, 9);
  }
  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;

  public TutorialMyLannoZaBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots cover the three tagged views plus the seven mapped by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }
  private TutorialMyLannoZaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: this binding observes nothing inside the view model.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        );
    this.root.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 choose the branch in _internalCallbackOnClick; swapping them would swap
    // the two actions.
    firstClickListener = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 1);
    secondClickListener = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit is the only one that causes listeners to be attached.
        mDirtyFlags = 0x2L;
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
    // Only variable id 63 is accepted; other ids return false.
    if (63 == variableId) {
      setViewModel((TutorialMyLannoZaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(TutorialMyLannoZaViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // A pass started only by setViewModel carries just bit 0x1 and skips this step; the listeners
    // from the first pass stay in place.
    if ((dirtyFlags & 0x2L) != 0) {
            this.title.setOnClickListener(firstClickListener);
            this.subtitle.setOnClickListener(secondClickListener);
        }
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Any source id other than 1 or 2 matches no case and does nothing.
    switch(sourceId) {
      case 2: {
        jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks before a view model is set are ignored.
        if (viewModelJavaLangObjectNull) {
          viewModel.launchNotNowEvent();
        }
        break;
      }
      case 1: {
        jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.launchRegisterEvent();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
