/*
 * Builds a debug row that is a Switch labelled with the setting's title. The switch's start state
 * and whether it can be toggled are read once, when the view is built. Each later toggle passes
 * the new checked state straight to onChangeValue.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class DebugModelItemSwitchFac extends DebugModelItemFac<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    @Override
    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /** A switch row: toggling hands the new state to onChangeValue. */
    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isChange);

            boolean canClick();
        }

        private final ISettingSwitch setting;

        public DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(getTitle());
            // Set before the listener is attached, so the start state doesn't call onChangeValue.
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            // This also fires when code later calls setChecked, not only on taps.
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(button.getContext(), checked));
            return view;
        }
    }
}
