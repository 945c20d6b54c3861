/*
 * Shows team members as markers on a map that refreshes every ten seconds. onCreate initialises
 * the map SDK, requests the personnel and starts a background loop. Every 10 s the loop signals
 * the main-thread handler, which calls selectMaintenancePersonnel_10. A flag-55512 response
 * filters out users without coordinates, zooms to fit them and places markers, then hides the
 * spinner after one second. A flag-55 response only filters and re-marks. hasmap links each marker
 * position back to its User so a tap can show that user's info window.
 */
package elevator.lyl.com.elevator.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.User;
import elevator.lyl.com.elevator.model.MaintenancePersonnelModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.AppUtil;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.CurrentCoordinateInfo;
import elevator.lyl.com.elevator.utils.MapUtil;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;
import elevator.lyl.com.elevator.view.DeviceForthwithView;
import elevator.lyl.com.elevator.view.InfoView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TrackMaintenanceAllMapActivity extends AppCompatActivity implements HttpDemo.HttpCallBack{
    MapView mMapView = null;
    BaiduMap baiduMap;
    private MapStatus mapStatus;
    private ImageButton imageButton;

    private ProgressBar pb_loading;
    private InfoWindow infoWindow;

    /**
     * Members from the first (55512) response; used for zoom fitting and markers.
     */
    private List<User> userList = new ArrayList<User>();
    /**
     * Members from the periodic (55) refresh responses.
     */
    private List<User> users = new ArrayList<User>();
    private MaintenancePersonnelModel maintenancePersonnelModel = new MaintenancePersonnelModel(this,this);
    private Thread pollThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_maintenance_all_map);
        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The request goes out before the map views are looked up.
        maintenancePersonnelModel.selectMaintenancePersonnel();

        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.all_mapview);
        baiduMap = mMapView.getMap();

        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);

        imageButton = (ImageButton) findViewById(R.id.track_maintenance_all_map_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open member info window.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // false leaves POI taps to the map's default handling.
                return false;
            }
        });
        // Polling starts immediately, but the first refresh fires only after the first 10-second
        // sleep.
        pollThread = new Thread(new MyThread());
        pollThread.start();//启动新的线程
    }

    /**
     * Created on the main thread during field initialisation, so handleMessage runs on the UI
     * thread; the message content is not inspected.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            maintenancePersonnelModel.selectMaintenancePersonnel_10();
        }
    };
    //十秒获取一次消息
    public class MyThread implements Runnable {

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // 1000 * 10 ms is a 10-second interval between refresh requests.
                    Thread.sleep(1000 * 10);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);

                } catch (InterruptedException e) {
                    // An interrupt ends the polling loop.
                    break;
                }
            }
        }
    }

    private void loadOff() {
        pb_loading.setVisibility(View.GONE);
    }

    private void loadOn() {
        pb_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Removes users from the given list in place through the iterator, which avoids a
     * ConcurrentModificationException. It drops any entry whose latitude or longitude is null or
     * exactly 0. Example: lat 0, lon 113.2 is removed. The caller's list is modified.
     */
    public void setisEmpty(List<User> list){
        for (Iterator<User> iterator = list.iterator();iterator.hasNext();){
            User forthwith = iterator.next();
            if (forthwith.getLatitude()==null ||forthwith.getLongitude()==null || forthwith.getLatitude() == 0 || forthwith.getLongitude() == 0) {
                iterator.remove();
            }
        }
        // With the list empty, the message box is shown and the spinner hidden; the caller then
        // leaves the map as it is.
        if (list.isEmpty()) {
            AppUtil.messageBox(TrackMaintenanceAllMapActivity.this, "没有可以查看的人员");
            loadOff();
        }
    }

    /**
     * Filters userList, centres and zooms the map, then hides the spinner one second later.
     */
    public void setIniListview(){
        setisEmpty(userList);
        if (!userList.isEmpty()) {
            initMap();
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Hiding the spinner is posted to the main-thread handler, because views may only
                // be touched from the UI thread, not from this worker.
                myhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadOff();
                    }
                });
            }
        }.start();
    }
    /**
     * Created during field initialisation on the main thread, so runnables posted to it run on the
     * UI thread.
     */
    private Handler myhandler = new Handler();
    public void initMap() {
        MapStatus.Builder builder = new MapStatus.Builder();
        // MapUtil supplies a centre point and the longitude and latitude spans of the given users.
        CurrentCoordinateInfo currentCoordinateInfo = MapUtil.getCurrentCoordinateInfo(userList);
        int tempinitLevelMapForLongitude = getSizeLevelForLongitude(currentCoordinateInfo.longitudeLength);
        int tempinitLevelMapForLatitude = getSizeLevelForLatitude(currentCoordinateInfo.latitudeLength);
        // This starting value is always replaced by the comparison below.
        int mScaleLevel = 15;

        // The smaller of the two levels is used so both spans fit. Example: a longitude span of
        // 0.08 gives 14 and a latitude span of 0.02 gives 15, so zoom 14 is used.
        if (tempinitLevelMapForLongitude < tempinitLevelMapForLatitude)
            mScaleLevel = tempinitLevelMapForLongitude;
        else
            mScaleLevel = tempinitLevelMapForLatitude;

        mapStatus = builder.target(new LatLng(currentCoordinateInfo.latitude, currentCoordinateInfo.longitude)).zoom(mScaleLevel).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // 改变地图状态
        baiduMap.animateMapStatus(mMapStatusUpdate);

        setmark(userList);
    }

    /**
     * Keys are hashCodes of converted marker positions. Two users at the same point share a key,
     * and the later one wins.
     */
    private Map<Integer, User> hasmap = new Hashtable<Integer, User>();
    public void setmark(List<User> employees) {
        // Cleared so that lookups, and the markers shown, are only those of the most recent call.
        hasmap.clear();
        baiduMap.clear();
        for (User employee : employees) {
            Double temLatitude = employee.getLatitude();
            Double temLongitude = employee.getLongitude();

            // Null coordinates are skipped here; zero coordinates have already been removed by
            // setisEmpty.
            if (temLatitude == null || temLongitude == null)
                continue;
            LatLng point = new LatLng(temLatitude, temLongitude);
            // Converts raw GPS coordinates into the map's coordinate system so markers line up
            // with the map tiles.
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(point);
            point = converter.convert();
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
            OverlayOptions markerOptions = new MarkerOptions().position(point).icon(markerIcon);
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            // The key comes from the position of the returned marker, the same value the click
            // listener hashes later.
            hasmap.put(marker.getPosition().hashCode(), employee);
        }

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The user is looked up by the hash of the tapped marker's position; a marker with
                // no entry in hasmap yields null.
                User employee = hasmap.get(marker.getPosition().hashCode());
                InfoWindow mInfoWindow = new InfoWindow(makeInfoWindow(employee),
                        marker.getPosition(), -80);
                baiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });
    }
    public View makeInfoWindow(final User user) {
        // An instance initializer sets the inner member view as soon as the anonymous InfoView is
        // constructed.
        InfoView infoView = new InfoView(this) {
            {
                setInnerView(new DeviceForthwithView(TrackMaintenanceAllMapActivity.this, user));
            }
        };

        return infoView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pollThread.interrupt();
        handler.removeCallbacksAndMessages(null);
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * Returns the zoom level for the first threshold that the longitude span (in degrees) is
     * below, falling back to 4. Example: 0.03 fails <0.026806, passes <0.054257, and returns 15.
     */
    int getSizeLevelForLongitude(double maxLength) {
        if (maxLength < 0.026806)
            return 16;
        if (maxLength < 0.054257)
            return 15;
        if (maxLength < 0.107078)
            return 14;
        if (maxLength < 0.213581)
            return 13;
        if (maxLength < 0.152640)
            return 12;
        if (maxLength < 0.846275)
            return 11;
        if (maxLength < 0.562268)
            return 10;
        if (maxLength < 3.458692)
            return 9;
        if (maxLength < 2.074295)
            return 8;
        if (maxLength < 13.853164)
            return 7;
        if (maxLength < 27.154410)
            return 6;
        if (maxLength < 53.425750)
            return 5;
        return 4;
    }

    /**
     * Same scheme for the latitude span. Example: 0.1 fails the first three thresholds, passes
     * <0.108831, and returns 13; 27.2 or more returns 4.
     */
    int getSizeLevelForLatitude(double maxLength) {
        if (maxLength < 0.013888)
            return 16;
        if (maxLength < 0.026994)
            return 15;
        if (maxLength < 0.055185)
            return 14;
        if (maxLength < 0.108831)
            return 13;
        if (maxLength < 0.208811)
            return 12;
        if (maxLength < 0.445993)
            return 11;
        if (maxLength < 0.864579)
            return 10;
        if (maxLength < 1.784484)
            return 9;
        if (maxLength < 3.470714)
            return 8;
        if (maxLength < 6.892754)
            return 7;
        if (maxLength < 14.088437)
            return 6;
        if (maxLength < 27.173980)
            return 5;
        return 4;
    }

    // 网络接口回调
    @Override
    public void setMsg(ResultVO msg, int flag) {
        if (msg != null) {
            // A false status opens a dialog. Retry sends the personnel request again; Cancel, or
            // dismissing the dialog, closes the activity.
            if (msg.getStatus()) {
                switch (flag) {
                    // 获取班组中的人员
                    case 55512: {
                        ObjectResultVO<List<User>> objectResultVO = new ObjectResultVO<List<User>>(msg);
                        List<User> users = JSON.parseArray(msg.getData(), User.class);
                        objectResultVO.setObjectResult(users);
                        userList = objectResultVO.getObjectResult();
                        setIniListview();
                        break;
                    }
                    // The periodic refresh replaces users and re-marks them without recentring or
                    // rezooming the map.
                    case 55:
                        this.users = JSON.parseArray(msg.getData(), User.class);
                        setisEmpty(users);
                        setmark(users);
                        break;
                }
            } else {
                // The title fills the error_code string resource with the server message.
                new AlertDialog.Builder(TrackMaintenanceAllMapActivity.this)
                        .setTitle(String.format(getString(R.string.error_code), msg.getMsg()))
                        .setMessage(msg.getMsg())
                        .setView(new ProgressBar(TrackMaintenanceAllMapActivity.this))
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 获取班组成员
                                maintenancePersonnelModel.selectMaintenancePersonnel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                finish();
                            }
                        }).show();
            }
        } else {
            Constant.Utils.showToast(TrackMaintenanceAllMapActivity.this, "信息异常");
        }
    }

    @Override
    public void setFalse() {
        Constant.Utils.showToast(TrackMaintenanceAllMapActivity.this, "网络异常");
    }
}
