/*
 * Abstract binding base for the car finder memo dialog layout, holding its nine views and offering
 * inflate and bind factories. Every overload ends in inflateInternal or the protected bind with
 * the dialog layout id. The overloads differ only in the parent, the attach flag and the binding
 * component they pass. The class itself declares no binding variables and has no view model
 * setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base of the binding of layout dialog_car_finder_memo: its views, variables and inflaters. */
public abstract class CarFinderMemoDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView carFinderMemoDone;

  @NonNull
  public final android.widget.TextView memoTextView;

  @NonNull
  public final android.widget.TextView clearButton;

  @NonNull
  public final android.widget.TextView editButton;

  @NonNull
  public final android.widget.LinearLayout memoContainer;

  @NonNull
  public final android.widget.EditText memoEditText;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.ImageView memoNumberBadge;

  /**
   * Nine views follow in layout order: four TextViews and two each of LinearLayout and ImageView.
   * A swapped argument of the same type still compiles but binds the wrong view.
   */
  protected CarFinderMemoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rootLayout,
      android.widget.TextView carFinderMemoDone,
      android.widget.TextView memoTextView,
      android.widget.TextView clearButton,
      android.widget.TextView editButton,
      android.widget.LinearLayout memoContainer,
      android.widget.EditText memoEditText,
      android.widget.ImageView closeButton,
      android.widget.ImageView memoNumberBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.carFinderMemoDone = carFinderMemoDone;
    this.memoTextView = memoTextView;
    this.clearButton = clearButton;
    this.editButton = editButton;
    this.memoContainer = memoContainer;
    this.memoEditText = memoEditText;
    this.closeButton = closeButton;
    this.memoNumberBadge = memoNumberBadge;
  }

  @NonNull
  public static CarFinderMemoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the global default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarFinderMemoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout params; when it is true, the
    // inflated view is added to the parent.
    return ViewDataBinding.<CarFinderMemoDialogBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.dialog_car_finder_memo, root, attachToRoot, component);
  }

  @NonNull
  public static CarFinderMemoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarFinderMemoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params on the XML root are not applied until the view is added
    // somewhere.
    return ViewDataBinding.<CarFinderMemoDialogBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.dialog_car_finder_memo, null, false, component);
  }

  public static CarFinderMemoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CarFinderMemoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to create for the view, and
    // the result is cast to this type.
    return (CarFinderMemoDialogBinding) bind(component, view, jp.co.valvilio.carlifeapp.R.layout.dialog_car_finder_memo);
  }
}
