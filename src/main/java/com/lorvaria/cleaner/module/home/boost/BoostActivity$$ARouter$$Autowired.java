/*
 * Copies launch extras into a BoostActivity's fields when the router injects it: one int, one
 * string and one boolean. Each read passes the field's current value as the default, so a missing
 * extra leaves the field unchanged. The string read is skipped when the intent has no extras
 * bundle.
 */
package com.lorvaria.cleaner.module.home.boost;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.StringDecoder;

public class BoostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    BoostActivity substitute = (BoostActivity)target;
    substitute.operationAfterCompletion = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.operationAfterCompletion);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
    substitute.shortTime = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.shortTime);
  }
}
