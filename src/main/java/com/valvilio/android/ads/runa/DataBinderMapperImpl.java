/*
 * Answers the data binding runtime's lookups for layouts, variable ids and tags, but registers no
 * layouts of its own: both getDataBinder overloads return null, getLayoutId returns 0 for every
 * tag, and the base adapters mapper is its only dependency.
 */
package com.valvilio.android.ads.runa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default 0 for any layout id and the tag checks below never throw.
   */
  private static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    final int requiredTagId = requiredTagIds.get(layoutId);
    if (requiredTagId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below; a null or empty array returns null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    final int requiredTagId = requiredTagIds.get(layoutId);
    if (requiredTagId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an absent key, so only id 0 maps to a name.
    return BrIdLookup.brIdNames.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  static class LayoutIdLookup {static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }

  static class BrIdLookup {static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }}
}
