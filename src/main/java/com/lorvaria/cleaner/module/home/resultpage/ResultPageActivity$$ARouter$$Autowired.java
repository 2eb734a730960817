/*
 * Fills ResultPageActivity's routed fields from the Intent that launched it, keeping each field's
 * current value when its extra is missing. The result type is read as an int straight from the
 * Intent. The tip and source strings come from the extras Bundle, and a null Bundle leaves both
 * unchanged.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.StringDecoder;

public class ResultPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    ResultPageActivity substitute = (ResultPageActivity)target;
    substitute.resultType = substitute.getIntent().getIntExtra(StringDecoder.decrypt(""), substitute.resultType);
    substitute.resultTip = substitute.getIntent().getExtras() == null ? substitute.resultTip : substitute.getIntent().getExtras().getString(StringDecoder.decrypt(""), substitute.resultTip);
    substitute.mFromWhere = substitute.getIntent().getExtras() == null ? substitute.mFromWhere : substitute.getIntent().getExtras().getString(StringDecoder.decrypt(""), substitute.mFromWhere);
  }
}
