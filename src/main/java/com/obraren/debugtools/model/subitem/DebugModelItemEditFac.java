/*
 * Builds a debug row that edits a text value through a dialog. The row keeps its own copy of the
 * value, taken from defaultValue once at construction. A tap opens an AlertDialog with an EditText
 * holding that copy, and the confirm button passes the typed text to change. The setting's
 * onChangeValue decides the outcome: true stores the text and rewrites the row, false leaves both
 * untouched. Two abstract adapters supply the dialog title and button text, so a setting need only
 * provide the rest.
 */
package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class DebugModelItemEditFac extends DebugModelItemFac<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    @Override
    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /** A row with a value; a tap asks for a new value in a dialog and hands it to onChangeValue. */
    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            /**
             * Returns whether the new value is accepted; only on true does the row keep it.
             */
            boolean onChangeValue(Context context, String value);

            String editDialogTitleShow();

            String rightButtonShow();
        }

        /**
         * The dialog title falls back to the row title and the button reads OK; subclasses still
         * supply the title, the default value and the change handling.
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return "OK";
            }
        }

        /**
         * Fixed texts come from the constructor, and the hint goes into the edit box; subclasses
         * still supply defaultValue and onChangeValue.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String hint;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String hint, String title, String dialogTitle, String buttonText) {
                this.hint = hint;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            public String getHint() {
                return hint;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }
        }

        private final ISettingEdit setting;
        /**
         * The row's own copy, never read from the setting again after construction; only change
         * updates it.
         */
        private String value;

        public DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
            this.value = setting.defaultValue();
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        public String getValue() {
            return value;
        }

        /** Hands the new value on; the row keeps it when the setting takes it. */
        public boolean change(Context context, String newValue) {
            // The setting is asked first, and the row keeps the text only on true: typing "12"
            // into a setting that rejects it leaves both value and the row text unchanged.
            boolean taken = setting.onChangeValue(context, newValue);
            if (taken) {
                value = newValue;
            }
            return taken;
        }

        @Override
        public View createView(Context context) {
            TextView row = newRow(context, getTitle() + "\n" + value);
            row.setOnClickListener(v -> {
                EditText input = new EditText(v.getContext());
                input.setText(value);
                // Only this adapter carries a hint, so this type check decides whether the edit
                // box gets one.
                if (setting instanceof JumpTestISettingEdit) {
                    input.setHint(((JumpTestISettingEdit) setting).getHint());
                }
                String button = setting.rightButtonShow();
                new AlertDialog.Builder(v.getContext())
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(button == null || button.isEmpty() ? "OK" : button, (dialog, which) -> {
                            if (change(v.getContext(), input.getText().toString())) {
                                // row is the view from this createView call, so only that row is
                                // rewritten.
                                row.setText(getTitle() + "\n" + value);
                            }
                        })
                        .show();
            });
            return row;
        }
    }
}
