/*
 * Fills a HomeActivity's routed fields from its current Intent, following ARouter's ISyringe
 * contract. Each field keeps its existing value when its extra is absent. String fields are read
 * through getExtras(), with a check for a null bundle. Int and boolean fields use the Intent's
 * typed getters, with the field itself as the default.
 */
package com.lorvaria.cleaner.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.StringDecoder;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the router's SerializationService before any field is read. The cast below throws
    // ClassCastException if target is not a HomeActivity.
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.tabId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.tabId);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
    substitute.fromStartPage = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.fromStartPage);
    substitute.fromHomeAction = substitute.getIntent().getExtras() == null ? substitute.fromHomeAction : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.fromHomeAction);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.from);
    substitute.tabIndex = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.tabIndex);
    substitute.jumpData = substitute.getIntent().getExtras() == null ? substitute.jumpData : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.jumpData);
  }
}
