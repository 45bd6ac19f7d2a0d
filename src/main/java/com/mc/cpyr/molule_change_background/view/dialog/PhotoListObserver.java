package com.mc.cpyr.molule_change_background.view.dialog;

import java.util.List;

import androidx.lifecycle.Observer;

import com.app.module.changebg.adapter.PhotoListAdapter;
import com.app.module.changebg.model.PhotoItem;

public final class PhotoListObserver implements Observer {
   public PhotoListObserver(PhotoListAdapter adapter) {
      this.adapter = adapter;
   }

   public final void onChanged(List<? extends PhotoItem> photos) {
      this.adapter.setData(photos);
   }

   @Override
   public void onChanged(Object o) {
      onChanged((List) o);
   }

   public final PhotoListAdapter adapter;
}
