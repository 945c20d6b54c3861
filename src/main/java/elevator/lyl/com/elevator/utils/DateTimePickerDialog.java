/*
 * The picker is built in code and seeded from a Calendar set to the start time. When the positive
 * button is pressed, the picker's year, month and day are written into that same Calendar, and its
 * millis go to the listener.
 */
package elevator.lyl.com.elevator.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A dialog picking a day, starting at the given time; 确定 hands the chosen day (its time of day kept) to the
 * listener as milliseconds.
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, long date);
    }

    private final DatePicker datePicker;
    /**
     * Keeps hours, minutes and seconds of the start time, because set(y, m, d) changes only the
     * date fields.
     */
    private final Calendar calendar = Calendar.getInstance();
    private OnDateTimeSetListener onDateTimeSetListener;

    public DateTimePickerDialog(Context context, long date) {
        super(context);
        calendar.setTimeInMillis(date);
        datePicker = new DatePicker(context);
        // No change listener is set; the picker is read only when 确定 is pressed. Calendar and
        // DatePicker both count months from 0.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, "确定", this);
        // A null listener only closes the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        onDateTimeSetListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener the click does nothing beyond the dialog closing.
        if (onDateTimeSetListener != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            onDateTimeSetListener.OnDateTimeSet(this, calendar.getTimeInMillis());
        }
    }
}
