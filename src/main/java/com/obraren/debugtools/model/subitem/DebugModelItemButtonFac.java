/*
 * Turns a button setting into a debug row whose tap runs the setting's action. A MISettingButton
 * supplies the title and onClick. The factory wraps it in DebugModelItemButton, whose view is a
 * Button with that title that forwards taps through click to onClick. MISettingButton2 is a
 * ready-made setting whose action opens another DebugModel page, which lets pages nest.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.obraren.debugtools.model.DebugModel;

public class DebugModelItemButtonFac extends DebugModelItemFac<DebugModelItemButtonFac.MISettingButton> {

    @Override
    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /** A button row: a tap runs onClick. */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    /** A button that opens another debug page. */
    public static class MISettingButton2 extends MISettingButton {
        private final DebugModel model;

        public MISettingButton2(String title, DebugModel model) {
            super(title);
            this.model = model;
        }

        public DebugModel getModel() {
            return model;
        }

        @Override
        public void onClick(Context context) {
            // The tapped view's context is used, so the nested page opens over the same activity
            // as the page holding the button.
            model.show(context);
        }
    }

    public static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        public DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.getTitle();
        }

        public void click(Context context) {
            setting.onClick(context);
        }

        @Override
        public View createView(Context context) {
            Button button = new Button(context);
            button.setText(getTitle());
            // v.getContext() is the context the button was built with, which DebugModel.show
            // passes in as the activity.
            button.setOnClickListener(v -> click(v.getContext()));
            return button;
        }
    }
}
