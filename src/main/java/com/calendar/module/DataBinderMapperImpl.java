/*
 * Tells the data-binding runtime how to build the calendar module's only binding layout, and
 * checks the root view's tag before it creates the binding.
 */
package com.calendar.module;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calendar.module.databinding.CalendarLayoutFragmentNewBinding;

/** The calendar module's data-binding mapper: its one binding layout. */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The tag that the layout's root view carries; getLayoutId maps it back to the layout id, and
   * getDataBinder requires it.
   */
  private static final String TAG = "layout/calendar_layout_fragment_new_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null result means this mapper has no binding for that layout id.
    if (layoutId != R.layout.calendar_layout_fragment_new) {
      return null;
    }
    if (TAG.equals(view.getTag())) {
      return new CalendarLayoutFragmentNewBinding(component, view);
    }
    // The right layout with a wrong or missing tag is treated as an error, not as an unknown
    // layout.
    throw new IllegalArgumentException("The tag for calendar_layout_fragment_new is invalid. Received: " + view.getTag());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound over several root views, so the array form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, null included, gives 0.
    return TAG.equals(tag) ? R.layout.calendar_layout_fragment_new : 0;
  }
}
