/*
 * Declares the views of the drive log list activity layout, which are a drawer with its navigation
 * view, a toolbar, an expandable list, a frame and two text views. It also offers the static
 * inflate and bind entry points. Every entry point goes through ViewDataBinding, which builds the
 * concrete binding for the layout id and passes the found views to the protected constructor. No
 * variables are declared, so the binding serves only for typed access to views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base of the binding of layout car_drive_log_list_activity: its views, variables and inflaters. */
public abstract class DriveLogListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final android.widget.ExpandableListView carDriveLogListActivityV6;

  /**
   * carDriveLogListActivityV2 and V3 are the only fields that share a type, so they are the pair a
   * constructor caller can swap without a compile error.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView carDriveLogListActivityV2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView carDriveLogListActivityV3;

  @NonNull
  public final com.google.android.material.navigation.NavigationView carDriveLogListActivityV5;

  @NonNull
  public final androidx.appcompat.widget.Toolbar carDriveLogListActivityV1;

  @NonNull
  public final android.widget.FrameLayout carDriveLogListActivityV4;

  /**
   * The parameters run drawerLayout, V6, V2, V3, V5, V1, V4, so a caller must follow this list and
   * not the numbering in the names.
   */
  protected DriveLogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      android.widget.ExpandableListView carDriveLogListActivityV6,
      androidx.appcompat.widget.AppCompatTextView carDriveLogListActivityV2,
      androidx.appcompat.widget.AppCompatTextView carDriveLogListActivityV3,
      com.google.android.material.navigation.NavigationView carDriveLogListActivityV5,
      androidx.appcompat.widget.Toolbar carDriveLogListActivityV1,
      android.widget.FrameLayout carDriveLogListActivityV4) {
    // _localFieldCount is passed to the base unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.carDriveLogListActivityV6 = carDriveLogListActivityV6;
    this.carDriveLogListActivityV2 = carDriveLogListActivityV2;
    this.carDriveLogListActivityV3 = carDriveLogListActivityV3;
    this.carDriveLogListActivityV5 = carDriveLogListActivityV5;
    this.carDriveLogListActivityV1 = carDriveLogListActivityV1;
    this.carDriveLogListActivityV4 = carDriveLogListActivityV4;
  }

  @NonNull
  public static DriveLogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveLogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true; otherwise a non-null root only
    // supplies layout params.
    return ViewDataBinding.<DriveLogListBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DriveLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveLogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false returns a detached tree.
    return ViewDataBinding.<DriveLogListBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_activity, null, false, component);
  }

  public static DriveLogListBinding bind(@NonNull View view) {
    // This binds a tree that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DriveLogListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building a class that extends this one for this layout
    // id.
    return (DriveLogListBinding) bind(component, view, jp.co.valvilio.carlifeapp.R.layout.car_drive_log_list_activity);
  }
}
