/*
 * Draws a bar chart from a map of StatisticsInfo values. setDataTotal turns the map into a list
 * ordered by the numeric value of its keys, then asks for a new measure and a redraw. onMeasure
 * sizes the width from the bar count, and onDraw scales every bar against the largest count. Until
 * setPaints runs, all four paints keep Paint's default colour.
 */
package elevator.lyl.com.elevator.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import elevator.lyl.com.elevator.info.StatisticsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bar chart of StatisticsInfo rows, drawn in the order of their numeric keys ("1", "2", ...): one bar per
 * row, its height in proportion to the largest count, the count above it and the name below. Its width
 * grows with the number of bars, so it sits in a HorizontalScrollView.
 */
public class HistogramView extends View {
    private List<StatisticsInfo> data = new ArrayList<>();
    private final Paint backgroundPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used so the 56dp slot and the margins keep their physical size; at density 2
     * a slot is 112px.
     */
    private final float density;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /**
     * Every key must parse as an integer, or Integer.valueOf throws NumberFormatException.
     * Comparing the parsed values puts "10" after "9", where string order would put it right after
     * "1".
     */
    public void setDataTotal(HashMap<String, StatisticsInfo> dataTotal) {
        List<Map.Entry<String, StatisticsInfo>> entries = new ArrayList<>(dataTotal.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, StatisticsInfo>>() {
            @Override
            public int compare(Map.Entry<String, StatisticsInfo> a, Map.Entry<String, StatisticsInfo> b) {
                return Integer.valueOf(a.getKey()).compareTo(Integer.valueOf(b.getKey()));
            }
        });
        data = new ArrayList<>();
        for (Map.Entry<String, StatisticsInfo> entry : entries) {
            data.add(entry.getValue());
        }
        // The measured width depends on data.size(), so a new layout pass is needed as well as the
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Colours of the background, the base lines, the bars and the text.
     */
    public void setPaints(int background, int line, int bar, int text) {
        backgroundPaint.setColor(background);
        linePaint.setColor(line);
        barPaint.setColor(bar);
        textPaint.setColor(text);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each bar gets a 56dp slot: 5 bars at density 2 make 560px plus padding, whatever width
        // the parent offers.
        int width = (int) (data.size() * 56 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
                resolveSize((int) (220 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        if (data.isEmpty()) {
            return;
        }
        // max starts at 1, so a list whose counts are all zero divides by 1 and draws flat bars
        // instead of dividing by zero.
        int max = 1;
        for (StatisticsInfo info : data) {
            max = Math.max(max, info.getCount());
        }
        float slot = 56 * density;
        // The 24dp under the base line leaves room for the name drawn 16dp below it. The 20dp at
        // the top leaves room for the count drawn 4dp above the tallest bar.
        float bottom = getHeight() - 24 * density;
        float top = 20 * density;
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, linePaint);
        for (int i = 0; i < data.size(); i++) {
            StatisticsInfo info = data.get(i);
            float center = getPaddingLeft() + slot * i + slot / 2;
            // Heights are scaled to the largest count: with bottom - top = 100px and counts 3 and
            // 6, the bars are 50px and 100px tall.
            float barTop = bottom - (bottom - top) * info.getCount() / max;
            canvas.drawRect(center - slot / 4, barTop, center + slot / 4, bottom, barPaint);
            canvas.drawText(String.valueOf(info.getCount()), center, barTop - 4 * density, textPaint);
            canvas.drawText(info.getName(), center, bottom + 16 * density, textPaint);
        }
    }
}
