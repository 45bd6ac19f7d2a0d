/*
 * Turns inflated Android views into data-binding objects for five layouts, and maps their
 * root-view tags back to layout resource ids. getDataBinder looks the layout id up in
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching binding class. getLayoutId goes the other way through
 * InnerLayoutIdLookup. Unknown layouts give null or 0 rather than an error, and
 * collectDependencies returns fresh mapper instances from other modules.
 */
package com.vellafen.vest.speedwifi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.wifi.speed.ui.databinding.WifiSpeedFragmentHomeBinding;
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuBusinessBinding;
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuJumpBinding;
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuHomeBinding;
import app.wifi.speed.ui.databinding.WifiSpeedFragmentWifiHeaderBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is reserved to
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_WIFISPEEDFRAGMENTHOME = 1;

  private static final int LAYOUT_WIFISPEEDFRAGMENTWIFIHEADER = 2;

  private static final int LAYOUT_WIFISPEEDITEMMENUBUSINESS = 3;

  private static final int LAYOUT_WIFISPEEDITEMMENUHOME = 4;

  private static final int LAYOUT_WIFISPEEDITEMMENUJUMP = 5;

  // Maps layout resource ids to the local binding indices used below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_speed_fragment_home, LAYOUT_WIFISPEEDFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_speed_fragment_wifi_header, LAYOUT_WIFISPEEDFRAGMENTWIFIHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_speed_item_menu_business, LAYOUT_WIFISPEEDITEMMENUBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_speed_item_menu_home, LAYOUT_WIFISPEEDITEMMENUHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_speed_item_menu_jump, LAYOUT_WIFISPEEDITEMMENUJUMP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view,
      int layoutId) {
    // An id absent from the table yields 0, which skips the whole block and reaches the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is an error here, not a null result, so the
      // view must come from inflating this layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one exact tag for its layout. For example, the id of
      // wifi_speed_item_menu_home maps to 4, and the view's tag must then equal
      // "layout/wifi_speed_item_menu_home_0", or an IllegalArgumentException is thrown.
      switch(localizedLayoutId) {
        case  LAYOUT_WIFISPEEDFRAGMENTHOME: {
          if("layout/wifi_speed_fragment_home_0".equals(tag)) {
            return new WifiSpeedFragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_speed_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFISPEEDFRAGMENTWIFIHEADER: {
          if("layout/wifi_speed_fragment_wifi_header_0".equals(tag)) {
            return new WifiSpeedFragmentWifiHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_speed_fragment_wifi_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFISPEEDITEMMENUBUSINESS: {
          if("layout/wifi_speed_item_menu_business_0".equals(tag)) {
            return new WifiSpeedItemMenuBusinessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_speed_item_menu_business is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFISPEEDITEMMENUHOME: {
          if("layout/wifi_speed_item_menu_home_0".equals(tag)) {
            return new WifiSpeedItemMenuHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_speed_item_menu_home is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFISPEEDITEMMENUJUMP: {
          if("layout/wifi_speed_item_menu_jump_0".equals(tag)) {
            return new WifiSpeedItemMenuJumpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_speed_item_menu_jump is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and no case here builds a binding from several views.
    // A known layout with a tagged first view therefore still falls through to null, while an
    // untagged one throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unrecognised tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // The tag strings are the same ones getDataBinder compares against, so a tag accepted there
    // resolves here to its layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A starting capacity of 22; the 23 mappers added below grow it once.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.calendar.module.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.datalib.DataBinderMapperImpl());
    result.add(new com.vellafen.module.wifi.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.vellafen.sceneslib.DataBinderMapperImpl());
    result.add(new com.tz.dln.adhooks.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
    result.add(new com.vig.ads.kuaishou.DataBinderMapperImpl());
    result.add(new com.vig.ads.toutiao.news.DataBinderMapperImpl());
    // A new list with new mapper instances is built on every call; nothing is cached.
    return result;
  }

  /**
   * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to layout resource id. Adding
   * a layout means updating both tables, the index constants and the switch in getDataBinder
   * together.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized for the five entries put in the static block.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/wifi_speed_fragment_home_0", R.layout.wifi_speed_fragment_home);
      sKeys.put("layout/wifi_speed_fragment_wifi_header_0", R.layout.wifi_speed_fragment_wifi_header);
      sKeys.put("layout/wifi_speed_item_menu_business_0", R.layout.wifi_speed_item_menu_business);
      sKeys.put("layout/wifi_speed_item_menu_home_0", R.layout.wifi_speed_item_menu_home);
      sKeys.put("layout/wifi_speed_item_menu_jump_0", R.layout.wifi_speed_item_menu_jump);
    }
  }
}
