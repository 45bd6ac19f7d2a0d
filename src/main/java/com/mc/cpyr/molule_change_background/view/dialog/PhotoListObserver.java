/*
 * Forwards each photo list that the observed LiveData emits to the held PhotoListAdapter through
 * setData; the observer keeps no state beyond that adapter.
 */
package com.mc.cpyr.molule_change_background.view.dialog;

import java.util.List;

import androidx.lifecycle.Observer;

import com.app.module.changebg.adapter.PhotoListAdapter;
import com.app.module.changebg.model.PhotoItem;

public final class PhotoListObserver implements Observer<List<? extends PhotoItem>> {
   public PhotoListObserver(PhotoListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onChanged(List<? extends PhotoItem> photos) {
      this.adapter.setData(photos);
   }

   public final PhotoListAdapter adapter;
}
