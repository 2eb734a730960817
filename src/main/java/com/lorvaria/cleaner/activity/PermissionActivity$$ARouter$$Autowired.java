/*
 * Fills the activity's autowired fields from the launching Intent. inject looks up the
 * serialization service, casts the target, then reads one extra per field, falling back to the
 * field's current value when that extra is absent.
 */
package com.lorvaria.cleaner.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;
import unnamed.StringDecoder;

public class PermissionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().findService(SerializationService.class);
    PermissionActivity substitute = (PermissionActivity)target;
    // Only the String read checks the extras Bundle for null first, because it goes through the
    // Bundle. The long and boolean reads use Intent getters that take the default directly.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
    substitute.fileSize = substitute.getIntent().getLongExtra(StringDecoder.decode(""), substitute.fileSize);
    substitute.lastCleanTime = substitute.getIntent().getLongExtra(StringDecoder.decode(""), substitute.lastCleanTime);
    substitute.isOnekeyClean = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.isOnekeyClean);
  }
}
