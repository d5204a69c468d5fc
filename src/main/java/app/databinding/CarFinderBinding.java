/*
 * Abstract binding base for the car finder layout. It holds the layout's fourteen views as final
 * fields, together with the bindable view model. inflate creates the binding for that layout
 * through the default binding component and attaches it to the given parent only when attachToRoot
 * is true. The subclass implements setViewModel, and getViewModel returns whatever is stored in
 * mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.navigation.NavigationView;
import jp.co.valvilio.carlifeapp.carFinder.CarFinderViewModel;

/** Base of the car finder screen's binding (layout activity_car_finder). */
public abstract class CarFinderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView moveCameraButton;

  @NonNull
  public final AppCompatImageView menuCloseIcon;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ExpandableListView menuList;

  @NonNull
  public final AppCompatTextView memo;

  @NonNull
  public final AppCompatTextView menuButton;

  @NonNull
  public final FragmentContainerView menuNavigationFragment;

  @NonNull
  public final AppCompatImageView carInfoImage;

  @NonNull
  public final AppCompatTextView memoButton;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final AppCompatTextView navigateButton;

  @NonNull
  public final AppCompatTextView resetButton;

  @NonNull
  public final AppCompatTextView setPinButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CarFinderViewModel mViewModel;

  /**
   * View parameters follow layout order, not type. Six of them are AppCompatTextViews, so swapping
   * any two still compiles but binds the wrong view.
   */
  protected CarFinderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView moveCameraButton,
      AppCompatImageView menuCloseIcon,
      DrawerLayout drawerLayout,
      ExpandableListView menuList,
      AppCompatTextView memo,
      AppCompatTextView menuButton,
      FragmentContainerView menuNavigationFragment,
      AppCompatImageView carInfoImage,
      AppCompatTextView memoButton,
      NavigationView navigationView,
      AppCompatTextView navigateButton,
      AppCompatTextView resetButton,
      AppCompatTextView setPinButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moveCameraButton = moveCameraButton;
    this.menuCloseIcon = menuCloseIcon;
    this.drawerLayout = drawerLayout;
    this.menuList = menuList;
    this.memo = memo;
    this.menuButton = menuButton;
    this.menuNavigationFragment = menuNavigationFragment;
    this.carInfoImage = carInfoImage;
    this.memoButton = memoButton;
    this.navigationView = navigationView;
    this.navigateButton = navigateButton;
    this.resetButton = resetButton;
    this.setPinButton = setPinButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CarFinderViewModel viewModel);

  @NonNull
  public static CarFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal always uses the shared default component here. A null root with attachToRoot
    // false returns a view tree that is not yet attached.
    return ViewDataBinding.<CarFinderBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.activity_car_finder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CarFinderViewModel getViewModel() {
    return mViewModel;
  }
}
