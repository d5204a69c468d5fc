package com.valvilio.gap.ads.mission_ui;

import com.valvilio.gap.ads.mission_core.R;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiCurrentpointFragmentBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiErrorLayoutBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiInfoLayoutBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPointhistoryActivityBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPortalActivityBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiSettingActivityBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentHomeBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMissionlistBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMoreBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiToolbarBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimInfoBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimitemFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the reward SDK portal's data-binding layouts to their binding classes. A layout is known
 * both by its file and by the name its binding inflates it with.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PORTAL = 1;
  private static final int LAYOUT_TOOLBAR = 2;
  private static final int LAYOUT_CURRENTPOINT = 3;
  private static final int LAYOUT_UNCLAIMITEM = 4;
  private static final int LAYOUT_HOME = 5;
  private static final int LAYOUT_MISSIONLIST = 6;
  private static final int LAYOUT_MORE = 7;
  private static final int LAYOUT_ERROR = 8;
  private static final int LAYOUT_INFO = 9;
  private static final int LAYOUT_UNCLAIMINFO = 10;
  private static final int LAYOUT_SETTING = 11;
  private static final int LAYOUT_POINTHISTORY = 12;

  /** Layout id → this mapper's layout number. */
  private static final SparseArray<Integer> INTERNAL_LAYOUT_ID_LOOKUP = new SparseArray<>();
  /** Layout number → the file name its root tag carries. */
  private static final SparseArray<String> LAYOUT_FILES = new SparseArray<>();
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  private static void put(int number, String file, int... layoutIds) {
    LAYOUT_FILES.put(number, file);
    LAYOUT_IDS.put("layout/" + file + "_0", layoutIds[0]);
    for (int id : layoutIds) {
      INTERNAL_LAYOUT_ID_LOOKUP.put(id, number);
    }
  }

  static {
    put(LAYOUT_PORTAL, "rakutenreward_ui_portal_activity", R.layout.portalActivity, R.layout.rakutenreward_ui_portal_activity);
    put(LAYOUT_TOOLBAR, "rakutenreward_ui_toolbar", R.layout.rakutenrewardUiToolbar, R.layout.rakutenreward_ui_toolbar);
    put(LAYOUT_CURRENTPOINT, "rakutenreward_ui_currentpoint_fragment", R.layout.currentPointFragment, R.layout.rakutenreward_ui_currentpoint_fragment);
    put(LAYOUT_UNCLAIMITEM, "rakutenreward_ui_unclaimitem_fragment", R.layout.unclaimItemFragment, R.layout.rakutenreward_ui_unclaimitem_fragment);
    put(LAYOUT_HOME, "rakutenreward_ui_tabfragment_home", R.layout.tabfragmentHome, R.layout.rakutenreward_ui_tabfragment_home);
    put(LAYOUT_MISSIONLIST, "rakutenreward_ui_tabfragment_missionlist", R.layout.rakutenreward_ui_tabfragment_missionlist);
    put(LAYOUT_MORE, "rakutenreward_ui_tabfragment_more", R.layout.rakutenreward_ui_tabfragment_more);
    put(LAYOUT_ERROR, "rakutenreward_ui_error_layout", R.layout.errorLayout, R.layout.rakutenreward_ui_error_layout);
    put(LAYOUT_INFO, "rakutenreward_ui_info_layout", R.layout.infoLayout, R.layout.rakutenreward_ui_info_layout);
    put(LAYOUT_UNCLAIMINFO, "rakutenreward_ui_unclaim_info", R.layout.rakutenrewardUiUnclaimInfo, R.layout.rakutenreward_ui_unclaim_info);
    put(LAYOUT_SETTING, "rakutenreward_ui_setting_activity", R.layout.settingActivity, R.layout.rakutenreward_ui_setting_activity);
    put(LAYOUT_POINTHISTORY, "rakutenreward_ui_pointhistory_activity", R.layout.rakutenreward_ui_pointhistory_activity);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Integer localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    String file = LAYOUT_FILES.get(localizedLayoutId);
    if (!("layout/" + file + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + file + " is invalid. Received: " + tag);
    }
    switch (localizedLayoutId) {
      case LAYOUT_PORTAL:
        return new RakutenrewardUiPortalActivityBindingImpl(component, view);
      case LAYOUT_TOOLBAR:
        return new RakutenrewardUiToolbarBindingImpl(component, view);
      case LAYOUT_CURRENTPOINT:
        return new RakutenrewardUiCurrentpointFragmentBindingImpl(component, view);
      case LAYOUT_UNCLAIMITEM:
        return new RakutenrewardUiUnclaimitemFragmentBindingImpl(component, view);
      case LAYOUT_HOME:
        return new RakutenrewardUiTabfragmentHomeBindingImpl(component, view);
      case LAYOUT_MISSIONLIST:
        return new RakutenrewardUiTabfragmentMissionlistBindingImpl(component, view);
      case LAYOUT_MORE:
        return new RakutenrewardUiTabfragmentMoreBindingImpl(component, view);
      case LAYOUT_ERROR:
        return new RakutenrewardUiErrorLayoutBindingImpl(component, view);
      case LAYOUT_INFO:
        return new RakutenrewardUiInfoLayoutBindingImpl(component, view);
      case LAYOUT_UNCLAIMINFO:
        return new RakutenrewardUiUnclaimInfoBindingImpl(component, view);
      case LAYOUT_SETTING:
        return new RakutenrewardUiSettingActivityBindingImpl(component, view);
      case LAYOUT_POINTHISTORY:
        return new RakutenrewardUiPointhistoryActivityBindingImpl(component, view);
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // None of these layouts has a merge root, so only a single root view is bound.
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer id = LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
