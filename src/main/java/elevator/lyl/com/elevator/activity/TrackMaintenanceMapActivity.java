/*
 * Shows one user's position on a Baidu map and refreshes it when new user data arrives. The User
 * comes in as the "User" serializable extra. initMap converts its GPS coordinates to Baidu
 * coordinates, drops a marker, centres the camera and starts a reverse geocode that fills
 * useraddress in the background. Tapping the marker opens an info window with the coordinates,
 * that address and the name. Network replies reach setMsg through HttpDemo.HttpCallBack; a
 * successful reply for request code 4116 parses a new User and redraws through initMap.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.User;
import elevator.lyl.com.elevator.model.UserModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.HashMap;
import java.util.Map;

public class TrackMaintenanceMapActivity extends Activity implements HttpDemo.HttpCallBack {
	private ProgressBar pb_loading;
	private ImageButton imageButton;
	private User myuser;
	private User user;
	private String useraddress;
	// 地图相关
	MapView mMapView = null;
	private BaiduMap baiduMap;
	private Constant constant = new Constant();
	private MapStatus mapStatus;
	/**
	 * Maps each marker to the User it represents; cleared at the start of each initMap, so it
	 * holds only the latest user's entries.
	 */
	private Map<Marker, Object> hasmap = new HashMap<Marker, Object>();
	private InfoWindow infoWindow;
	private Handler handler = new Handler();
	private GeoCoder geoCoder;
	/**
	 * isdestroy controls whether the runnable reschedules itself, and ispause whether it queries.
	 */
	private boolean isdestroy = true, ispause = true;
	private UserModel userModel = new UserModel(this, this);
	// 定时重新查询用户信息
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (isdestroy) {
					// Rescheduling comes before the query, so an exception from selectUser is
					// caught after the next run is already posted and the loop keeps going.
					handler.postDelayed(this, Constant.time);
				}
				if (ispause) {
					userModel.selectUser(user.getUid());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The map SDK is initialised before the layout containing the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.track_maintenance_map);

		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.mapview);
		baiduMap = mMapView.getMap();
		user = (User) getIntent().getSerializableExtra("User");
		pb_loading = (ProgressBar) findViewById(R.id.track_maintenance_map_pb_loading);
		imageButton = (ImageButton) findViewById(R.id.track_maintenance_map_isback);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Without a user there is nothing to draw, so the screen reports the problem and closes.
		if (user != null) {
			initMap(user);
			handler.postDelayed(runnable, Constant.time);
		} else {
			Constant.Utils.showToast(this, "数据异常");
			finish();
		}
	}

	/**
	 * 关闭加载
	 */
	private void loadOff() {
		pb_loading.setVisibility(View.GONE);
	}

	private void loadOn() {
		pb_loading.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取用户信息
	 */
	public void selectUser(String uid) {
		userModel.selectUser(uid);
	}

	/**
	 * 刷新地图
	 * 
	 * @param user
	 */
	public void initMap(User user) {
		hasmap.clear();
		baiduMap.clear();
		LatLng point = new LatLng(user.getLatitude(), user.getLongitude());
		// 将GPS设备采集的原始GPS坐标转换成百度坐标
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		// sourceLatLng待转换坐标
		converter.coord(point);
		// GPS (WGS-84) coordinates would appear offset on Baidu's map, so the point is converted
		// before use; the marker, camera and geocoder all get the converted point.
		point = converter.convert();

		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
		// 在地图上添加Marker，并显示
		Marker marker = (Marker) baiduMap.addOverlay(option);
		hasmap.put(marker, user);
		mapStatus = new MapStatus.Builder().target(point).build();
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

		// 反地理查询
		updateToNewLocation(marker.getPosition());
		// Each initMap replaces this listener, and it reads the user passed to that call, so the
		// window always shows the latest data.
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// 获取marker中的经纬度,在view中显示
				View view = getLayoutInflater().inflate(R.layout.trackmaintenanceap_show_trace_infowindow, null);
				TextView _longitude = (TextView) view.findViewById(R.id.activity_show_trace_infowindow_longitude);
				_longitude.setText(user.getLongitude().toString());
				TextView _latgitude = (TextView) view.findViewById(R.id.activity_show_trace_infowindow_latgitude);
				_latgitude.setText(user.getLatitude().toString());
				TextView _address = (TextView) view.findViewById(R.id.activity_show_trace_infowindow_address);
				// useraddress is set asynchronously by the reverse-geocode callback, so a tap
				// before it returns shows the previous address or null.
				_address.setText(useraddress);
				TextView _name = (TextView) view.findViewById(R.id.activity_show_trace_infowindow_name);
				_name.setText(user.getName().toString());

				// The negative y offset lifts the window above the marker icon instead of covering
				// it.
				infoWindow = new InfoWindow(view, marker.getPosition(), -80);
				view.setBackgroundResource(R.mipmap.info_window);
				// 显示此infoWindow
				baiduMap.showInfoWindow(infoWindow);
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		// Clearing this flag stops the refresh runnable from posting itself again.
		isdestroy = false;
		handler.removeCallbacks(runnable);
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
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

	@Override
	public void setMsg(ResultVO vo, int requestCode) {
		if (vo != null) {
			// A reply whose status is false shows the server message and closes the screen, while
			// a null reply only shows a toast and keeps the screen open.
			if (vo.getStatus()) {
				switch (requestCode) {
				case 4116:
					User user = JSON.parseObject(vo.getData(), User.class);
					initMap(user);
					break;
				default:
					break;
				}
			} else {
				Constant.Utils.showToast(this, vo.getMsg());
				finish();
			}
		} else {
			Constant.Utils.showToast(this, "信息异常");
		}
	}

	@Override
	public void setFalse() {
		Constant.Utils.showToast(this, "网络异常");
	}

	// 根据经纬度，反编码地址
	private void updateToNewLocation(LatLng desLatLng) {
		if (desLatLng != null) {
			// 创建地理编码检索实例
			if (geoCoder == null) {
				geoCoder = GeoCoder.newInstance();
			}
			OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
				// 反地理编码查询结果回调函数
				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
					useraddress = result.getAddress();
				}

				// 地理编码查询结果回调函数
				@Override
				public void onGetGeoCodeResult(GeoCodeResult result) {
				}
			};
			// 设置地理编码检索监听者
			geoCoder.setOnGetGeoCodeResultListener(listener);
			ReverseGeoCodeOption op = new ReverseGeoCodeOption().location(desLatLng);
			geoCoder.reverseGeoCode(op);
		}
	}
}
