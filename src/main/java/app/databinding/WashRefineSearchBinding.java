package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.wash.search.WashSearchViewModel;
import jp.co.valvilio.carlifeapp.R;

/**
 * Binds the wash refine-search panel with two included group layouts and four click callbacks
 * dispatched by source id.
 */
public class WashRefineSearchBinding extends
    app.databinding.InfoPanelBinding implements
    jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Index 3, the bottom container, holds the included layouts at binding indexes 9 and 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(3,
        new String[]{"wash_refine_search_group_type", "wash_refine_search_group_car_model"},
        new int[]{9, 10},
        new int[]{R.layout.wash_refine_search_group_type,
            R.layout.wash_refine_search_group_car_model});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131364141, 11);
    sViewsWithIds.put(2131364144, 12);
    sViewsWithIds.put(2131364142, 13);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout bottomContainer;
  @Nullable
  private final app.databinding.WashGroupTypeBinding containedBinding9;
  @Nullable
  private final app.databinding.RadioGroupBinding containedBinding10;
  @NonNull
  private final android.widget.LinearLayout firstOptionLayout;
  @NonNull
  private final android.widget.LinearLayout secondOptionLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  @Nullable
  private final android.view.View.OnClickListener mCallback13;
  @Nullable
  private final android.view.View.OnClickListener mCallback10;
  @Nullable
  private final android.view.View.OnClickListener mCallback11;
  // 0 = optionsArrow
  // 1 = carModelListVisibility
  // 2 = carModelArrow
  // state
  private long mDirtyFlags = -1;

  public WashRefineSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen views: indexes 0 to 10 are bound or included, and 11 to 13 come from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private WashRefineSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 reserves observable slots 0 to 2 for optionsArrow, carModelListVisibility and
    // carModelArrow.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ScrollView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[12]
    );
    this.bottomContainer = (android.widget.LinearLayout) bindings[3];
    this.bottomContainer.setTag(null);
    this.containedBinding9 = (app.databinding.WashGroupTypeBinding) bindings[9];
    setContainedBinding(this.containedBinding9);
    this.containedBinding10 = (app.databinding.RadioGroupBinding) bindings[10];
    setContainedBinding(this.containedBinding10);
    this.centerIcon.setTag(null);
    this.divider.setTag(null);
    this.firstOptionLayout = (android.widget.LinearLayout) bindings[4];
    this.firstOptionLayout.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.rootLayout.setTag(null);
    this.secondOptionLayout = (android.widget.LinearLayout) bindings[7];
    this.secondOptionLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback12 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 3);
    mCallback13 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 4);
    mCallback10 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 1);
    mCallback11 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 forces every branch once, including attaching the click listeners that run only under
      // that bit.
      mDirtyFlags = 0x10L;
    }
    // Included bindings are invalidated too, so they rebind along with this one.
    containedBinding9.invalidateAll();
    containedBinding10.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts as pending for this one.
    if (containedBinding9.hasPendingBindings()) {
      return true;
    }
    if (containedBinding10.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (63 == variableId) {
      setViewModel((WashSearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Included bindings must share the lifecycle owner, or their LiveData-backed expressions would
    // not update.
    containedBinding9.setLifecycleOwner(lifecycleOwner);
    containedBinding10.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable WashSearchViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelOptionsArrow((androidx.databinding.ObservableInt) object, fieldId);
      case 1:
        return onChangeViewModelCarModelListVisibility((androidx.databinding.ObservableInt) object, fieldId);
      case 2:
        return onChangeViewModelCarModelArrow((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelOptionsArrow(
      androidx.databinding.ObservableInt ViewModelOptionsArrow, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCarModelListVisibility(
      androidx.databinding.ObservableInt ViewModelCarModelListVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCarModelArrow(
      androidx.databinding.ObservableInt ViewModelCarModelArrow, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.wash.search.WashSearchViewModel viewModel = this.viewModel;
    int viewModelCarModelArrowGet = 0;
    int viewModelCarModelListVisibilityGet = 0;
    androidx.databinding.ObservableInt viewModelCarModelArrow = null;
    androidx.databinding.ObservableInt viewModelCarModelListVisibility = null;
    int viewModelOptionsArrowGet = 0;
    androidx.databinding.ObservableInt viewModelOptionsArrow = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // Masks 0x19, 0x1a and 0x1c each combine one observable bit with the view-model (0x8) and
      // full-rebind (0x10) bits.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.optionsArrow
          viewModelOptionsArrow = viewModel.getOptionsArrow();
        }
        // Registering null detaches the slot listener when there is no view model or observable.
        updateRegistration(0, viewModelOptionsArrow);


        if (viewModelOptionsArrow != null) {
          // read viewModel.optionsArrow.get()
          viewModelOptionsArrowGet = viewModelOptionsArrow.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.carModelListVisibility
          viewModelCarModelListVisibility = viewModel.getCarModelListVisibility();
        }
        updateRegistration(1, viewModelCarModelListVisibility);


        if (viewModelCarModelListVisibility != null) {
          // read viewModel.carModelListVisibility.get()
          viewModelCarModelListVisibilityGet = viewModelCarModelListVisibility.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.carModelArrow
          viewModelCarModelArrow = viewModel.getCarModelArrow();
        }
        updateRegistration(2, viewModelCarModelArrow);


        if (viewModelCarModelArrow != null) {
          // read viewModel.carModelArrow.get()
          viewModelCarModelArrowGet = viewModelCarModelArrow.get();
        }
      }
    }
    // batch bindings
    if ((dirtyFlags & 0x18L) != 0) {

      // The included bindings get the view model only when it changes or on a full bind, not on
      // observable changes.
      this.containedBinding9.setViewModel(viewModel);
      this.containedBinding10.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      this.firstOptionLayout.setOnClickListener(mCallback12);
      this.leftIcon.setOnClickListener(mCallback10);
      this.secondOptionLayout.setOnClickListener(mCallback13);
      this.titleText.setOnClickListener(mCallback11);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // The int read is used directly as a drawable resource id; it stays 0 when the view model or
      // observable is null.
      this.centerIcon.setImageResource(viewModelCarModelArrowGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.divider.setImageResource(viewModelOptionsArrowGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The int is passed as a View visibility constant, so the view model must hold VISIBLE,
      // INVISIBLE or GONE.
      this.rightIcon.setVisibility(viewModelCarModelListVisibilityGet);
    }
    // Included bindings are executed after this binding so that they see the view model just
    // passed to them.
    executeBindingsOn(containedBinding9);
    executeBindingsOn(containedBinding10);
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Source ids: 1 is the left icon (close), 2 the title (confirm), 3 the first option (car model
    // list), 4 the second option (options).
    switch (sourceId) {
      case 3: {
        // localize variables for thread safety
        // viewModel
        app.wash.search.WashSearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.toggleCarModelList();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.wash.search.WashSearchViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.toggleOptions();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // viewModel
        app.wash.search.WashSearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.close();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.wash.search.WashSearchViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.confirm();
        }
        break;
      }
    }
  }
}
