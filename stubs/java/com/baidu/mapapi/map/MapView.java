/*
 * Stand-in for the Baidu map SDK's MapView: a plain placeholder map (light background with a grid
 * that moves with the map centre) showing the markers and the info window of its BaiduMap. The
 * projection is a fixed equirectangular one: the map centre sits in the middle of the view and one
 * degree spans 256dp * 2^zoom / 360 on both axes. A tap (ACTION_UP) on a marker goes to the marker
 * click listener, any other tap outside the info window goes to the map click listener with the
 * point under it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background, so resuming and pausing change nothing. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private double scale() {
        return 256 * density * Math.pow(2, map.zoom) / 360.0;
    }

    private float screenX(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.target.longitude) * scale());
    }

    private float screenY(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.target.latitude) * scale());
    }

    private LatLng fromScreen(float x, float y) {
        double s = scale();
        return new LatLng(map.target.latitude - (y - getHeight() / 2.0) / s, map.target.longitude + (x - getWidth() / 2.0) / s);
    }

    private Bitmap icon(BitmapDescriptor d) {
        if (d == null) return null;
        Bitmap b = icons.get(d.resourceId);
        if (b == null) {
            b = BitmapFactory.decodeResource(getResources(), d.resourceId);
            icons.put(d.resourceId, b);
        }
        return b;
    }

    void showInfoView(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.infoWindow;
        if (w != null && w.view.getParent() == this) {
            int vw = w.view.getMeasuredWidth(), vh = w.view.getMeasuredHeight();
            int x = Math.round(screenX(w.position)) - vw / 2, b = Math.round(screenY(w.position)) + w.yOffset;
            w.view.layout(x, b - vh, x + vw, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xFFF2EFE9);
        paint.setColor(0xFFD6D1C4);
        paint.setStrokeWidth(density);
        double s = scale(), step = 64 * density;
        double x0 = -(((map.target.longitude * s - w / 2.0) % step) + step) % step;
        for (double x = x0; x < w; x += step) canvas.drawLine((float) x, 0, (float) x, h, paint);
        double y0 = -(((-map.target.latitude * s - h / 2.0) % step) + step) % step;
        for (double y = y0; y < h; y += step) canvas.drawLine(0, (float) y, w, (float) y, paint);
        for (Overlay o : map.overlays) {
            Marker m = (Marker) o;
            float x = screenX(m.position), y = screenY(m.position);
            Bitmap b = icon(m.icon);
            if (b != null) {
                canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight(), null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(x, y - 10 * density, 10 * density, paint);
            }
        }
    }

    /** A marker takes taps over its icon (at least 24dp square), whose bottom centre is its position. */
    private boolean hits(Marker m, float x, float y) {
        Bitmap b = icon(m.icon);
        float min = 24 * density;
        float halfW = Math.max(b == null ? 0 : b.getWidth(), min) / 2, height = Math.max(b == null ? 0 : b.getHeight(), min);
        float mx = screenX(m.position), my = screenY(m.position);
        return x >= mx - halfW && x <= mx + halfW && y >= my - height && y <= my + 4 * density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float x = event.getX(), y = event.getY();
        InfoWindow w = map.infoWindow;
        if (w != null && w.view.getParent() == this && x >= w.view.getLeft() && x <= w.view.getRight()
                && y >= w.view.getTop() && y <= w.view.getBottom()) return true;
        if (map.markerClickListener != null) {
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay o = map.overlays.get(i);
                if (o instanceof Marker && hits((Marker) o, x, y)) {
                    map.markerClickListener.onMarkerClick((Marker) o);
                    return true;
                }
            }
        }
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(fromScreen(x, y));
        return true;
    }
}
