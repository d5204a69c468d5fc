/*
 * Declares the base binding for a layout holding a single image view and inflates that layout by
 * id. The three-argument inflate supplies the default DataBindingComponent. The four-argument form
 * passes the given component to inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HomeAdBannerBinding extends ViewDataBinding {
   public final AppCompatImageView imageView;

   protected HomeAdBannerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView) {
      super(bindingComponent, root, localFieldCount);
      this.imageView = imageView;
   }

   public static HomeAdBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static HomeAdBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (HomeAdBannerBinding)ViewDataBinding.inflateInternal(inflater, 2131558549, root, attachToRoot, component);
   }
}
