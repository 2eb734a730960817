/*
 * Builds a debug row that shows a value and copies it to the clipboard on tap. The row text is the
 * title above the value from the setting. copy reads the value again when tapped, so the clipboard
 * gets the current value even if the row text is out of date. createView also stores an
 * UpdateListener that rewrites that row from the setting, which callers can fetch and run.
 */
package com.obraren.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class DebugModelItemCopyFac extends DebugModelItemFac<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> {

    @Override
    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    /** A row showing a value; a tap puts the value on the clipboard. */
    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }

        private final ISettingCopy setting;
        /**
         * Null until createView runs, then bound to the latest row built; rows built earlier are
         * no longer refreshed through it.
         */
        private UpdateListener updateListener;

        public DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        public String getValue() {
            return setting.defaultValue();
        }

        public void copy(Context context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip's label and the value its text.
            clipboard.setPrimaryClip(ClipData.newPlainText(getTitle(), getValue()));
        }

        @Override
        public View createView(Context context) {
            TextView row = newRow(context, getTitle() + "\n" + getValue());
            updateListener = () -> row.setText(getTitle() + "\n" + getValue());
            row.setOnClickListener(v -> copy(v.getContext()));
            return row;
        }
    }
}
