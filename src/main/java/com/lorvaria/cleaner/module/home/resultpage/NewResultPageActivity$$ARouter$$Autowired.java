/*
 * Fills the route-annotated fields of a NewResultPageActivity from the Intent that launched it.
 * inject looks up a serialization service through RouterManager, casts the target, then reads one
 * int extra and five string extras under decoded keys. Each string is read only when the Intent
 * has an extras Bundle. Every read uses the field's current value as default, so absent keys leave
 * fields unchanged.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.StringDecoder;

public class NewResultPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The target must be a NewResultPageActivity; any other object throws ClassCastException here.
    NewResultPageActivity substitute = (NewResultPageActivity)target;
    // getIntExtra needs no null check on the extras, and a missing key returns resultType's
    // existing value.
    substitute.resultType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.resultType);
    substitute.resultTip = substitute.getIntent().getExtras() == null ? substitute.resultTip : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.resultTip);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.title);
    substitute.resultDesc = substitute.getIntent().getExtras() == null ? substitute.resultDesc : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.resultDesc);
    substitute.resultContent = substitute.getIntent().getExtras() == null ? substitute.resultContent : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.resultContent);
    substitute.mFromWhere = substitute.getIntent().getExtras() == null ? substitute.mFromWhere : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.mFromWhere);
  }
}
