/*
 * Abstract binding for a list row with an icon and a title. It holds the row's root, icon and
 * title views, plus two variables, the item data and its position, whose setters a concrete
 * subclass provides.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.list.ListData;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  protected Integer mPosition;

  protected ListData mItem;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItem(@Nullable ListData item);
}
