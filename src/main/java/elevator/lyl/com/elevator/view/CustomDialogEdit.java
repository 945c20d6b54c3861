/*
 * The Builder stores a message and, for each of two buttons, a text and a listener. create then
 * builds a vertical layout of the message, an edit box with the id android.R.id.edit and the
 * buttons, and sets it as the content of a new dialog. Each button calls its own listener with the
 * dialog and its button constant, or closes the dialog when it has none.
 */
package elevator.lyl.com.elevator.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a message, an edit box and up to two buttons, made by its Builder.
 */
public class CustomDialogEdit extends Dialog {

    /**
     * Creates an empty dialog; Builder.create supplies the content.
     */
    public CustomDialogEdit(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Values are read from the Builder when create runs, so setters called afterwards do not
         * change this dialog.
         */
        public CustomDialogEdit create() {
            final CustomDialogEdit dialog = new CustomDialogEdit(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
            EditText edit = new EditText(context);
            // The fixed id lets a listener find the box through
            // dialog.findViewById(android.R.id.edit) and read what was typed.
            edit.setId(android.R.id.edit);
            layout.addView(edit);
            // The negative button is added first, so in the vertical layout it sits above the
            // positive one.
            addButton(dialog, layout, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, layout, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void addButton(final CustomDialogEdit dialog, LinearLayout layout, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button whose text was never set is left out; with neither text set, the dialog has
            // no buttons.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener receives the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE, and
                    // the dialog stays open unless the listener dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            layout.addView(button);
        }
    }
}
