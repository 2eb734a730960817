/*
 * Builds a debug-tools model holding a single button entry made by the library's button factory,
 * attached to a model bound to CleanerApplication.get().
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;

import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.StringDecoder;

public class DebugAdTest {

    public DebugModel buildAdDebugModel(Activity activity) {
        DebugModelItem debugModelItem = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {

            }
        });

        // appendItem yields a DebugModel, so more entries can be chained onto this same
        // expression.
        DebugModel model = DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""))
                .appendItem(debugModelItem);

        return model;
    }
}
