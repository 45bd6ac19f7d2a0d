/*
 * Lists the data binding mappers of other modules for the binding runtime to consult, and handles
 * this module's own layouts from two lookup tables. Both tables, layoutIds and IdLookup.nameToId,
 * are created empty. As created, getLayoutId returns 0 for every tag, and both getDataBinder
 * overloads return null after an optional tag check. That check runs only when layoutIds holds a
 * positive value for the requested layout id.
 */
package com.vellafen.widget.refreshlayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 19 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.tz.dln.adhooks.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
    result.add(new com.vig.ads.kuaishou.DataBinderMapperImpl());
    result.add(new com.vig.ads.toutiao.news.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseIntArray.get returns 0 for a missing key, so while this array stays empty the "> 0"
   * checks in getDataBinder are false for any layout id.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if(layoutIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if(tag == null) {
      return 0;
    }
    final Integer tmpVal = DataBinderMapperImpl.IdLookup.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class IdLookup {
    /**
     * Holds tag-to-layout-id entries for getLayoutId, where a missing tag gives 0.
     */
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }
}
