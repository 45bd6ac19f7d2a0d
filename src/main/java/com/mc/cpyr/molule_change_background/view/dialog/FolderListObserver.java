package com.mc.cpyr.molule_change_background.view.dialog;

import java.util.List;

import androidx.lifecycle.Observer;

import com.app.module.changebg.adapter.PhotoListAdapter;
import com.app.module.changebg.model.PhotoItem;

public final class FolderListObserver<T> implements Observer {
   public FolderListObserver(PhotoListAdapter var1) {
      this.adapter = var1;
   }

   public final void onChanged(List<? extends PhotoItem> it) {
      PhotoListAdapter var2 = this.adapter;
      var2.setData(it);
   }

   @Override
   public void onChanged(Object o) {
      onChanged((List) o);
   }

   public final PhotoListAdapter adapter;
}
