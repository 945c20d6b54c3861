/*
 * Static helpers that build and show AlertDialogs: a confirm/cancel prompt, single-choice pickers
 * that report the chosen index and text to a listener, and a plain read-only list. Each
 * single-choice and list helper returns null without showing anything for a null or finishing
 * activity. The Collection overloads turn their input into an array and delegate to the array
 * versions.
 */
package elevator.lyl.com.elevator.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Collection;
import java.util.List;

/**
 * 弹框集合辅助
 */
public class AlertHelperUtil {
   /**
    * Shows the dialog at once and returns it. The cancel button has an empty listener, so it only
    * closes the dialog.
    */
   public static AlertDialog showConfirm(Context context, String message, DialogInterface.OnClickListener confirmLinstener) {
       AlertDialog dialog = new AlertDialog.Builder(context)
               .setMessage(message)
               .setPositiveButton("确认", confirmLinstener)
               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
               .create();
       dialog.show();
       return dialog;
   }

    /**
     * Fills the array in the collection's iteration order, so the index passed to the listener
     * follows that order.
     */
    public static AlertDialog showSingleChoice(Activity context, Collection<String> messages, OnSingleChoiceListener choiceLinstener) {
        String msg[] = new String[messages.size()];
        messages.toArray(msg);
        return showSingleChoice(context, msg, choiceLinstener);
    }
    public static AlertDialog showSingleChoice(Activity context, final String[] messages, final OnSingleChoiceListener choiceLinstener) {
        AlertDialog dialog = null;
        // A dialog is never shown on a finishing activity; callers must handle the null return.
        if (null == context || context.isFinishing()) {
            return dialog;
        }
        final String msg[] = ArrayUtils.copyOf(messages);
        dialog = new AlertDialog.Builder(context)
                .setTitle("请选择")
                .setSingleChoiceItems(messages, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bounds check guards the array lookup. A valid tap closes the dialog
                        // before the listener runs; for example, tapping the third item reports 2
                        // and its text.
                        if (which >= 0 && which < msg.length) {
                            dialog.dismiss();
                            choiceLinstener.onSingleChoice(which, msg[which]);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Same as the single-choice helpers, except that the listener also hears about cancel.
     */
    public static AlertDialog showSingleChoice2(Activity context, Collection<String> messages, OnSingleChoiceListener2 choiceLinstener) {
        String msg[] = new String[messages.size()];
        messages.toArray(msg);
        return showSingleChoice2(context, msg, choiceLinstener);
    }

    public static AlertDialog showSingleChoice2(Activity context, final String[] messages, final OnSingleChoiceListener2 choiceLinstener) {
        AlertDialog dialog = null;
        if (null == context || context.isFinishing()) {
            return dialog;
        }
        final String msg[] = ArrayUtils.copyOf(messages);
        dialog = new AlertDialog.Builder(context)
                .setTitle("请选择")
                .setSingleChoiceItems(messages, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= 0 && which < msg.length) {
                            dialog.dismiss();
                            choiceLinstener.onSingleChoice(which, msg[which]);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this variant tells the listener that the user cancelled.
                        choiceLinstener.onCancelChoice();
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Read-only list: the items have no click handler and the single button just closes the
     * dialog. Returns null for a null or finishing activity.
     */
    public static AlertDialog showDialogList(Activity context, List<String> itemsList) {
            AlertDialog alertDialog = null;
            if (null != context && !context.isFinishing()) {
                String[] items = new String[itemsList.size()];
                itemsList.toArray(items);
                alertDialog = new AlertDialog.Builder(context).setTitle("列表")
                        .setItems(items, null).setNegativeButton("确认", null)
                        .create();
                alertDialog.show();
            }
            return alertDialog;
        }

    public interface OnSingleChoiceListener {
        void onSingleChoice(int index, String item);
    }

    /**
     * Adds onCancelChoice, which is called when the cancel button is pressed.
     */
    public interface OnSingleChoiceListener2 {
        void onSingleChoice(int index, String item);
        void onCancelChoice();
    }
}
