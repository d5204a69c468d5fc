/*
 * Declares the binding for the mission-list tab. It holds public references to an annotation
 * TextView, two fragment containers, a RecyclerView and the bindings of two included message
 * layouts, plus a bindable MissionListViewModel. Each static bind or inflate overload without a
 * component fills in the default component from DataBindingUtil and forwards to an overload that
 * takes one. That overload casts the ViewDataBinding returned by bind or inflateInternal to this
 * type. Subclasses pass the found views to the constructor and must implement setViewModel, while
 * getViewModel just reads the field.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.gap.ads.mission_ui.viewmodel.MissionListViewModel;

public abstract class RakutenrewardUiTabfragmentMissionlistBinding extends ViewDataBinding {
  /**
   * Holds the view model exposed to the layout; getViewModel returns it as is, null included.
   */
  @Bindable
  public MissionListViewModel mViewModel;

  @NonNull
  public final TextView annotation;

  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  /**
   * A binding of an included layout rather than a plain view, so its own views are reached through
   * it.
   */
  @NonNull
  public final RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage;

  @NonNull
  public final RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage;

  @NonNull
  public final RecyclerView rakutenrewardMissionList;

  @NonNull
  public final FragmentContainerView rakutenrewardUnclaimFragmentComponent;

  @NonNull
  public static RakutenrewardUiTabfragmentMissionlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static RakutenrewardUiTabfragmentMissionlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is marked nullable, so callers of this overload must be ready for a null binding.
    return (RakutenrewardUiTabfragmentMissionlistBinding)bind(component, view, R.layout.rakutenreward_ui_tabfragment_missionlist);
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (RakutenrewardUiTabfragmentMissionlistBinding)inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_missionlist, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return (RakutenrewardUiTabfragmentMissionlistBinding)inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_missionlist, null, false, component);
  }

  public RakutenrewardUiTabfragmentMissionlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView annotation,
      FragmentContainerView rakutenrewardCurrentpointFragmentComponent,
      RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage,
      RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage,
      RecyclerView rakutenrewardMissionList,
      FragmentContainerView rakutenrewardUnclaimFragmentComponent) {
    // _localFieldCount is the number of observable fields the subclass will watch; it is passed on
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.annotation = annotation;
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
    this.rakutenrewardErrorMessage = rakutenrewardErrorMessage;
    this.rakutenrewardInfoMessage = rakutenrewardInfoMessage;
    this.rakutenrewardMissionList = rakutenrewardMissionList;
    this.rakutenrewardUnclaimFragmentComponent = rakutenrewardUnclaimFragmentComponent;
  }

  @Nullable
  public MissionListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable MissionListViewModel viewModel);
}
