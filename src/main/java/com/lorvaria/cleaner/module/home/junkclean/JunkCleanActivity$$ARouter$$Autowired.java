/*
 * Reads this activity's router extras from the launching Intent into its public fields, keeping
 * each field's current value as the default when the extra is absent. It also looks up the
 * router's serialization service, which the shown code does not use further.
 */
package com.lorvaria.cleaner.module.home.junkclean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.StringDecoder;

public class JunkCleanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    JunkCleanActivity substitute = (JunkCleanActivity)target;
    substitute.operationAfterCompletion = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.operationAfterCompletion);
    substitute.autoHandle = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.autoHandle);
    // The extras Bundle is null-checked here because getString is called on the Bundle directly;
    // the int and boolean reads above go through the Intent, which returns the default itself.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
  }
}
