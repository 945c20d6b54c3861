/*
 * Draws a small white card that shows a user's longitude, latitude and name, and fills in the
 * street address later. The constructor starts a reverse geocode of the user's coordinates. When
 * the result arrives, the listener stores the address, destroys the geocoder and calls invalidate,
 * so onDraw repaints with the address line. Until then that line is drawn empty.
 */
package elevator.lyl.com.elevator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import elevator.lyl.com.elevator.bean.User;
import elevator.lyl.com.elevator.utils.DensityUtil;

/**
 * 显示地图即时选点详情
 */
public class DeviceForthwithView extends View {
    /**
     * Each view creates its own geocoder and destroys it in the reverse-geocode callback, so an
     * instance makes only one lookup.
     */
    private final GeoCoder geoCoder;
    private User deviceForthwith;
    /**
     * Stays null until the reverse-geocode callback sets it; onDraw treats null as an empty
     * string.
     */
    private String address;

    public DeviceForthwithView(Context context, User deviceForthwith) {
        super(context);
        this.deviceForthwith = deviceForthwith;
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult arg0) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                address = result.getAddress();
                geoCoder.destroy();
                // Any exception from invalidate is swallowed so the callback itself never throws.
                try {
                    DeviceForthwithView.this.invalidate();
                } catch (Exception e) {
                }
            }
        });
        // LatLng takes latitude first and then longitude.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(deviceForthwith.getLatitude(), deviceForthwith.getLongitude()));
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The preferred size is 240x100 dp in pixels, and it serves as an upper bound for both
        // dimensions.
        int width = DensityUtil.dip2px(getContext(), 240);
        int height = DensityUtil.dip2px(getContext(), 100);
        // If the parent leaves the size open, the preferred size is used. Otherwise the offered
        // size is capped at the preferred one, even in EXACTLY mode: with 480 px preferred, an
        // offer of 600 gives 480 and an offer of 300 stays 300.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = width;
        } else if (widthSize >= width) {//不超过最大尺寸
            widthSize = width;
        }

        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = height;
        } else if (heightSize >= height) {
            heightSize = height;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1,创建画笔
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        //2,画背景
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        //3,画文字
        paint.setColor(Color.BLACK);
        paint.setTextSize(DensityUtil.dip2px(getContext(), 12));
        // Text baselines, the divider and the address are placed at fixed pixel offsets, while the
        // text size is scaled from dp.
        canvas.drawText("经度: " + deviceForthwith.getLongitude(), 0, 25, paint);
        canvas.drawText("纬度: " + deviceForthwith.getLatitude(), 0, 55, paint);
        canvas.drawText("人员名称: " + deviceForthwith.getName(), 0, 85, paint);
        canvas.drawLine(0, 110, getWidth(), 110, paint);
        canvas.drawText(address == null ? "" : address, 0, 160, paint);
    }
}
