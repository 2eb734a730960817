/*
 * Builds a debug row that picks one value from a list. The row shows the setting's title above its
 * current choice text. A tap reads the choices afresh and lists their titles in an AlertDialog.
 * The picked ExpandItem goes to onChangeValue, then the row is rewritten from whatever the setting
 * now reports.
 */
package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The wildcard setting type lets one factory accept settings of any data type; create lets the row
 * take the setting's own T.
 */
public class DebugModelItemChangeFac extends DebugModelItemFac<DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<?>> {

    @Override
    public DebugModelItem create(DebugModelItemChange.ISettingChange<?> setting) {
        return new DebugModelItemChange<>(setting);
    }

    /** A row whose tap lists the choices; the chosen one goes to onChangeValue. */
    public static class DebugModelItemChange<T> extends DebugModelItem {

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            /**
             * Text shown under the title as the current choice; it is read again after every pick.
             */
            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> value);
        }

        private final ISettingChange<T> setting;

        public DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        public List<ExpandItem<T>> getChoices() {
            return setting.defaultValue();
        }

        public void choose(Context context, ExpandItem<T> choice) {
            setting.onChangeValue(context, choice);
        }

        @Override
        public View createView(Context context) {
            TextView row = newRow(context, getTitle() + "\n" + setting.defaultChange());
            row.setOnClickListener(v -> {
                List<ExpandItem<T>> choices = getChoices();
                CharSequence[] titles = new CharSequence[choices.size()];
                for (int i = 0; i < titles.length; i++) {
                    // String.valueOf turns a null title into the text "null" instead of failing.
                    titles[i] = String.valueOf(choices.get(i).showTitle());
                }
                new AlertDialog.Builder(v.getContext())
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            // which is the tapped index into titles, and titles were built from
                            // this same choices list, so the two line up.
                            choose(v.getContext(), choices.get(which));
                            // The row text comes only from what the setting reports now, so a
                            // setting that ignores the pick keeps showing its old text.
                            row.setText(getTitle() + "\n" + setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }
    }
}
