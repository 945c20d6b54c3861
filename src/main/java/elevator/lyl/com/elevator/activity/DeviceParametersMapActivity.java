/*
 * Lets the user tap a point on a Baidu map, marks and centres it, asks DeviceParametersModel for
 * that point's address, and returns the chosen coordinates and address to the calling activity.
 * Each tap stores the coordinates in the longitude and latitude fields and clears stringadress.
 * The address response is handled off the tap and posted back through the handler, and it fills
 * stringadress only if it still matches the latest tap. Tapping the marker shows an info window
 * with the stored coordinates and the address known at that moment. The done button hands all
 * three fields back with RESULT_OK.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.BaiduMapResponse;
import elevator.lyl.com.elevator.bean.BaiduMapResult;
import elevator.lyl.com.elevator.model.DeviceParametersModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DeviceParametersMapActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the lifecycle overrides below forward to it, so they rely on onCreate
     * having run.
     */
    private MapView mapView=null;
    private BaiduMap baiduMap;
    private InfoWindow infoWindow;
    private MapStatus mapStatus;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    /**
     * Sends the coordinate pair to the address lookup and reports back through an OkHttp Callback.
     */
    private DeviceParametersModel deviceParametersModel=new DeviceParametersModel();
    private BaiduMapResult baiduMapResult;
    /**
     * Address for the latest tap. It is reset to null on every tap and set only when a matching
     * lookup succeeds, so the done button can return null.
     */
    private String stringadress;
    private ImageButton imageButtonisback;
    private Button buttonwanc;
    /**
     * Longitude and latitude of the latest tap, built with String.valueOf. They stay null until
     * the first tap, so finishing earlier returns null extras.
     */
    private String longitude;
    private String latitude;
    /**
     * Created with the activity on the main thread; callback work is posted through it so fields
     * and UI are only touched on that thread.
     */
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Baidu SDK is initialized before setContentView inflates the layout that contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_parameters_map);
         mapView = (MapView) findViewById(R.id.device_mapview);
         baiduMap = mapView.getMap();//拿到地图操作对象
        setfindviewbyid();
        setMapOnClick();//1. 点击地图的监听
    }


    public void setfindviewbyid() {
        imageButtonisback=(ImageButton)findViewById(R.id.activity_device_parameters_mapisback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        buttonwanc=(Button)findViewById(R.id.activity_device_parameters_mapimagebutton);//完成按钮
        buttonwanc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three extras may be null if no tap or no successful lookup happened yet; the
                // caller reads them under these keys.
                Intent intent=new Intent();
                intent.putExtra("stringadress",stringadress);
                intent.putExtra("longitude",longitude);
                intent.putExtra("latitude",latitude);
                setResult(RESULT_OK,intent);
               finish();
            }
        });
    }



    //                                      1 点击地图触发事件

    public void setMapOnClick(){
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(final LatLng latLng) {
                //点击获取点的坐标后调用示例：

                baiduMap.clear();
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
                OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
                Marker marker = (Marker) baiduMap.addOverlay(option);
                LatLng latLng1 = marker.getPosition();
                // These copies are captured by the callback and later compared with the fields to
                // tell whether this response is still the newest.
                final String requestLongitude = String.valueOf(latLng1.longitude);
                final String requestLatitude = String.valueOf(latLng1.latitude);
                //*****接口调用**************
                deviceParametersModel.getbaidu(String.valueOf(latLng1.longitude), String.valueOf(latLng1.latitude), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The failure callback may run off the UI thread, so the toast is posted
                        // to the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DeviceParametersMapActivity.this, "网络出现错误", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so the string is kept for both parsing
                        // and logging.
                        String str = response.body().string();
                        //当请求成功时，将返回数据进行解析
                        baiduMapResult = JSON.parseObject(str, BaiduMapResult.class);
                        Log.i("ModelURl","RUL"+str);

                        // Only status "0" for the latest tap updates the address; any other status
                        // leaves the address unset.
                        if (baiduMapResult.getStatus().equals("0")){//地址解析正确
                            // The result field is itself a JSON string and is parsed a second time
                            // into BaiduMapResponse.
                            final BaiduMapResponse baiduMapResponse=JSON.parseObject(baiduMapResult.getResult(), BaiduMapResponse.class);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: tap A, then tap B before A's reply arrives; the
                                    // fields now hold B's values, so A's late address is dropped.
                                    // The comparison runs on the main thread, where the fields are
                                    // written, so it always sees the latest tap.
                                    if (requestLongitude.equals(longitude) && requestLatitude.equals(latitude)) {
                                        stringadress=baiduMapResponse.getFormatted_address();
                                    }
                                }
                            });
                        }
                    }
                });

                baiduMap.addOverlay(option);
                // Animates the camera so the tapped point becomes the centre.
                mapStatus = new MapStatus.Builder().target(latLng).build();
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

                // These are set after the request is sent, but before any posted runnable can run,
                // because that runnable waits for this listener to return on the main thread.
                longitude= String.valueOf(latLng1.longitude);
                latitude=String.valueOf(latLng1.latitude);
                // Stops the previous tap's address from being returned with the new coordinates.
                stringadress=null;

                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // The window is built fresh on each marker click, so it shows stringadress
                        // as it is then; before a lookup succeeds the address text is empty.
                        View view = getLayoutInflater().inflate(R.layout.trackmaintenanceap_show_trace_infowindow, null);
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.infowindownamelayout);
                        linearLayout.setVisibility(View.GONE);
                        LatLng latLng1 = marker.getPosition();
                        textView = (TextView) view.findViewById(R.id.activity_show_trace_infowindow_longitude);
                        textView.setText(String.valueOf(latLng1.longitude));
                        textView2 = (TextView) view.findViewById(R.id.activity_show_trace_infowindow_latgitude);//纬度
                        textView2.setText(String.valueOf(latLng1.latitude));
                        textView3 = (TextView) view.findViewById(R.id.activity_show_trace_infowindow_address);
                        textView3.setText(stringadress);

                        // The negative y offset lifts the window above the marker's point.
                        infoWindow = new InfoWindow(view,marker.getPosition(), -80);
                        view.setBackgroundResource(R.mipmap.info_window);
                        baiduMap.showInfoWindow(infoWindow);
                        // Returning true marks the marker click as handled.
                        return true;
                    }
                });
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are not handled.
                return false;
            }
        });
    }


    private void _onFinish(BaiduMapResponse baiduMapResponse) {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView has its own lifecycle and must be told when the activity is destroyed,
        // resumed or paused.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
