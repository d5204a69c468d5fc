/*
 * Base for expandable-list bindings that have an icon, title, subtitle, container and
 * ExpandableListView, plus a bindable ExpandableListViewModel. Subclasses pass in the resolved
 * views. They also implement setViewModel, which stores mViewModel and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import expandablelist.ExpandableListViewModel;

public abstract class ExpandableListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * No getter here; subclasses read it directly, for example when forwarding clicks.
   */
  @Bindable
  protected ExpandableListViewModel mViewModel;

  protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ExpandableListView list, LinearLayout container, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.list = list;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setViewModel(@Nullable ExpandableListViewModel viewModel);
}
