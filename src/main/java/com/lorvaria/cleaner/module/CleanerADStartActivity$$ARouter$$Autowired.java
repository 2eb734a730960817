/*
 * Fills the four @Autowired fields of CleanerADStartActivity from its launching intent, following
 * ARouter's ISyringe contract. routeUri is read directly as a Parcelable extra. path, from and
 * jumpData keep their current values when the intent has no extras or lacks the key.
 */
package com.lorvaria.cleaner.module;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.StringDecoder;

public class CleanerADStartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The target must be a CleanerADStartActivity; any other object makes this cast throw
    // ClassCastException.
    CleanerADStartActivity substitute = (CleanerADStartActivity)target;
    // When the extra is absent this sets null and replaces any preset value.
    substitute.routeUri = (Uri) substitute.getIntent().getParcelableExtra(StringDecoder.decode(""));
    substitute.path = substitute.getIntent().getExtras() == null ? substitute.path : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.path);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.from);
    substitute.jumpData = substitute.getIntent().getExtras() == null ? substitute.jumpData : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.jumpData);
  }
}
