/*
 * Exposes the views of one inflated form layout as public final fields and declares a CarWariItem
 * variable that a concrete subclass binds into them. Callers get an instance from inflate, which
 * passes the inflater, parent and attach flag to ViewDataBinding.inflateInternal. The library then
 * creates the concrete binding, whose constructor call reaches the protected constructor here, and
 * that constructor only stores each view. After that, setItem supplies the data.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import model.CarWariItem;

@SuppressWarnings("unused")
public abstract class LannoZaFormBinding extends ViewDataBinding {
  /**
   * This is a nested binding object rather than a plain view, so its own views are reached through
   * it.
   */
  @NonNull
  public final ShopDetailBaseBinding header;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  /**
   * Like header, this is a nested binding, and its views are reached through its own fields.
   */
  @NonNull
  public final MyLannoZaBottomSheetDialogBindingBase memberStatus;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Guideline footerGuide;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Guideline rightGuide;

  /**
   * Starts null and is never assigned in this class; setItem is abstract here, so the subclass
   * decides how the item is stored and when the views refresh.
   */
  protected CarWariItem item;

  protected LannoZaFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShopDetailBaseBinding header, AppCompatTextView nameText, ConstraintLayout contentLayout,
      Guideline topGuide, Guideline middleGuide, Guideline bottomGuide, Space spacer,
      AppCompatCheckBox selectCheckBox, MyLannoZaBottomSheetDialogBindingBase memberStatus,
      ConstraintLayout footerLayout, Guideline footerGuide, NestedScrollView scrollView,
      Guideline leftGuide, Guideline rightGuide) {
    // _localFieldCount tells ViewDataBinding how many observable objects this binding may track
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.topGuide = topGuide;
    this.middleGuide = middleGuide;
    this.bottomGuide = bottomGuide;
    this.spacer = spacer;
    this.selectCheckBox = selectCheckBox;
    this.memberStatus = memberStatus;
    this.footerLayout = footerLayout;
    this.footerGuide = footerGuide;
    this.scrollView = scrollView;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
  }

  public abstract void setItem(@Nullable CarWariItem item);

  @NonNull
  public static LannoZaFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands on whatever DataBindingUtil holds as its default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LannoZaFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer names the layout resource that inflateInternal inflates; when attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<LannoZaFormBinding>inflateInternal(inflater, 2131558525, root, attachToRoot, component);
  }
}
