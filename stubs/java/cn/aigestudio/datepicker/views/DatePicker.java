/*
 * Stand-in for the aigestudio DatePicker view: a month calendar (title "yyyy年M月", a weekday row
 * starting on Sunday and one button per day). In SINGLE mode tapping a day marks it and passes
 * "yyyy-M-d" to the OnDatePickedListener. It shows the current month until setDate is called.
 */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private DPMode mode;
    private OnDatePickedListener listener;
    private Button picked;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Shows the given month (1-12). */
    public void setDate(final int year, final int month) {
        removeAllViews();
        picked = null;
        TextView title = new TextView(getContext());
        title.setText(year + "年" + month + "月");
        title.setGravity(Gravity.CENTER);
        addView(title);
        LinearLayout row = newRow();
        for (String d : new String[]{"日", "一", "二", "三", "四", "五", "六"}) row.addView(cell(new TextView(getContext()), d));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        row = newRow();
        for (int i = 0; i < blanks; i++) row.addView(cell(new View(getContext()), null));
        for (int day = 1; day <= days; day++) {
            if (row.getChildCount() == 7) row = newRow();
            final String date = year + "-" + month + "-" + day;
            Button b = cell(new Button(getContext()), String.valueOf(day));
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode != DPMode.SINGLE) return;
                    if (picked != null) picked.setTextColor(Color.BLACK);
                    picked = (Button) v;
                    picked.setTextColor(Color.RED);
                    if (listener != null) listener.onDatePicked(date);
                }
            });
            row.addView(b);
        }
        while (row.getChildCount() < 7) row.addView(cell(new View(getContext()), null));
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private <T extends View> T cell(T view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setTextColor(Color.BLACK);
        }
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }
}
