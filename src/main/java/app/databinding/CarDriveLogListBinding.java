/*
 * Declares the view fields and the two bindable model fields shared by the drive-log list layouts.
 * The concrete binding implements the two setters. statusBinding is a nested binding for an
 * included layout, so the outer binding drives its rebinds and lifecycle.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.lannoza.ui.BannerState;
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListViewModel;

public abstract class CarDriveLogListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatImageView button;

  @NonNull
  public final MemberWariItemBinding statusBinding;

  /**
   * Written only through setViewModel; getViewModel returns it as stored, which may be null.
   */
  @Bindable
  protected CarDriveLogListViewModel mViewModel;

  @Bindable
  protected BannerState mItemModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, and it is passed
   * straight to ViewDataBinding.
   */
  protected CarDriveLogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatImageView icon, ViewPager2 pager,
      AppCompatImageView button, MemberWariItemBinding statusBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.pager = pager;
    this.button = button;
    this.statusBinding = statusBinding;
  }

  public abstract void setViewModel(@Nullable CarDriveLogListViewModel viewModel);

  public abstract void setItemModel(@Nullable BannerState itemModel);

  @Nullable
  public CarDriveLogListViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public BannerState getItemModel() {
    return mItemModel;
  }
}
