/*
 * Shows the home screen after login: it starts the location service once location permission is
 * settled, and builds a two-column grid of feature tiles filtered by a permission string passed in
 * the launching Intent. Intent extras are read in onCreate, and the grid is rebuilt from them on
 * every onStart, so tile badge counts stored in the "receiver" preferences refresh whenever the
 * screen returns. A floating action button opens a sheet that darkens the status bar while visible
 * and restores it on hide. Tile taps arrive through myOnClick, which maps each tile type to a
 * screen; a logout button and a double-press back exit handle leaving.
 */
package elevator.lyl.com.elevator.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.gordonwong.materialsheetfab.MaterialSheetFabEventListener;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.PendingDetailsActivity;
import elevator.lyl.com.elevator.adapter.HomeMaintenanceAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.custom.Fab;
import elevator.lyl.com.elevator.custom.FullyGridLayoutManager;
import elevator.lyl.com.elevator.info.HomeInfo;
import elevator.lyl.com.elevator.provider.Images;
import elevator.lyl.com.elevator.services.LocationService;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class HomeActivity extends BaseActivity implements HomeMaintenanceAdapter.MyOnClick {
    RecyclerView recyclerViewMaintenance;
    List<HomeInfo> listMaintenance;
    HomeMaintenanceAdapter adapterMaintenance;
    FullyGridLayoutManager manager;
    String uid, permissions, areaId;
    SharedPreferences sp;
    /**
     * Static, so the "pressed once" state is shared by every instance of this screen.
     */
    private static boolean isExit = false;
    /**
     * The sheet item views are reused as text labels for the user's name and type, filled from
     * Intent extras in onCreate.
     */
    @BindView(R.id.fab_sheet_item_recording)
    TextView home_name;
    @BindView(R.id.fab_sheet_item_reminder)
    TextView home_userType;

    @Override
    protected int setResId() {
        // The translucent status bar flag is set here as a side effect of supplying the layout id,
        // and only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.home_layout;
    }
    private MaterialSheetFab materialSheetFab;
    private int statusBarColor;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forwarding is required: PermissionGen routes the result to the methods annotated with
        // the matching request code, so without this neither doSomething nor doFailSomething would
        // run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //成功和失败时的方法，使用注解分别对应请求码

//成功，定位方法

    @PermissionSuccess(requestCode = 10086)
    public void doSomething() {

        // intentService is always assigned by getManifest before a permission request can be
        // issued, so it is not null here.
        startService(intentService);

    }

    @PermissionFail(requestCode = 10086)
    public void doFailSomething() {

        // The location service is started even when permission is refused, so it runs on both
        // outcomes.
        startService(intentService);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs before setupFab, which is what opens the "receiver" preferences that
        // infoMaintenance later reads in onStart.
        getManifest();
        setupFab();
        // May be null; onStart then skips building the tile grid.
        permissions = getIntent().getStringExtra("permissions");
        uid = getIntent().getStringExtra("uid");
        areaId = getIntent().getStringExtra("areaId");
        home_name.setText(getIntent().getStringExtra("name"));
        home_userType.setText(getIntent().getStringExtra("userType"));

    }

    Intent intentService;

    private void getManifest() {
        // Created before the permission branch so that both the direct start below and the
        // annotated callbacks use the same Intent.
        intentService = new Intent(this, LocationService.class);
        //判断权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            PermissionGen.with(this)
                    .addRequestCode(10086)
                    .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request();
        } else {
            startService(intentService);
        }
    }

    private void setupFab() {
        // The preferences hold per-type counts that infoMaintenance shows on each tile, defaulting
        // to 0 for a missing key.
        sp = getSharedPreferences("receiver", MODE_PRIVATE);
        Fab fab = (Fab) findViewById(R.id.fab);
        View sheetView = findViewById(R.id.fab_sheet);
        View overlay = findViewById(R.id.overlay);
        int sheetColor = getResources().getColor(R.color.background_card);
        int fabColor = getResources().getColor(R.color.theme_accent);

        // Create material sheet FAB
        materialSheetFab = new MaterialSheetFab<>(fab, sheetView, overlay,
                sheetColor, fabColor);

        // Set material sheet event listener
        materialSheetFab.setEventListener(new MaterialSheetFabEventListener() {
            @Override
            public void onShowSheet() {
                // Save current status bar color
                statusBarColor = getStatusBarColor();
                // Set darker status bar color to match the dim overlay
                setStatusBarColor(getResources().getColor(
                        R.color.theme_primary_dark2));
            }

            @Override
            public void onHideSheet() {
                // Restore status bar color
                setStatusBarColor(statusBarColor);
            }
        });

        // Set material sheet item click listeners
        findViewById(R.id.fab_sheet_item_recording).setOnClickListener(onClickListener);
        // All three sheet items share one listener, but only the note item does anything; the
        // other two fall through to the default case.
        findViewById(R.id.fab_sheet_item_reminder).setOnClickListener(onClickListener);
        findViewById(R.id.fab_sheet_item_note).setOnClickListener(onClickListener);
    }

    private int getStatusBarColor() {
        // Window status bar colours exist only from Lollipop on, so older devices get 0 and the
        // setter below does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getWindow().getStatusBarColor();
        } else {
            return 0;
        }
    }

    private void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.fab_sheet_item_note:
                    intent = new Intent(HomeActivity.this, PersonnelParticularsActivity.class);
                    startActivity(intent);
                    // Hides the sheet after the launch so that onHideSheet restores the status bar
                    // colour.
                    materialSheetFab.hideSheet();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Called on each start rather than once in onCreate, so the adapter and counts are rebuilt
        // after returning from another screen.
        if (permissions != null)
            infoMaintenance();
    }

    private void infoMaintenance() {
        // Span count 2 gives two tiles per row.
        manager = new FullyGridLayoutManager(this, 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerViewMaintenance = (RecyclerView) findViewById(R.id.home_recycler);
        recyclerViewMaintenance.setLayoutManager(manager);
        listMaintenance = new ArrayList<>();
        // 只显示用户有权限的功能
        for (int i = 0; i < Images.imagesMaintenance.length; i++) {
            // A plain substring match: a tile is shown when its label text appears anywhere inside
            // the permissions string, so one label that contains another also matches the shorter
            // one.
            if (permissions.contains(Images.textsMaintenance[i])) {
                HomeInfo info = new HomeInfo();
                info.setImg(Images.imagesMaintenance[i]);
                info.setName(Images.textsMaintenance[i]);
                info.setType(Images.typesMaintenance[i]);
                // The tile's type doubles as its preference key; with no stored value the count is
                // 0.
                info.setNumber(sp.getInt(Images.typesMaintenance[i], 0));
                listMaintenance.add(info);
            }
        }
        // With no permitted tiles the grid is hidden, but the empty adapter is still attached
        // below.
        if (listMaintenance.size() == 0) {
            recyclerViewMaintenance.setVisibility(View.GONE);
        }
        adapterMaintenance = new HomeMaintenanceAdapter(this, listMaintenance);
        adapterMaintenance.setMyClick(this);
        recyclerViewMaintenance.setAdapter(adapterMaintenance);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back_1:
                // Stops the location service before leaving so it does not outlive the session,
                // and MainActivity is told through isLogout that this was a logout.
                stopService(intentService);
                Intent intent1 = new Intent(HomeActivity.this, MainActivity.class);
                intent1.putExtra("isLogout",true);
                startActivity(intent1);
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean k = false;
        // Back is never passed to super.onKeyDown, so a back press only goes through exit() and
        // false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            k = super.onKeyDown(keyCode, event);
        }
        return k;
    }

    private void exit() {

        // A new Handler on each call; its only job is to clear isExit when the delayed message
        // arrives.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isExit = false;
            }
        };
        // First press sets the flag, shows a toast and schedules a reset 2000 ms later; a second
        // press before that reset finishes and ends the process. For example, presses at 0 ms and
        // 1500 ms exit, while presses at 0 ms and 2500 ms show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void myOnClick(HomeInfo homeInfo) {
        // RecordActivity is the default, so "caiwu" and any type not listed below open it; a null
        // type would throw from the string switch.
        Intent intent = new Intent(this, RecordActivity.class);
        switch (homeInfo.getType()) {
            case "kehu":
                intent = new Intent(this, UseUnitActivity.class);
                break;
            case "dianti":
                intent = new Intent(this, ElevatorEquipmentActivity.class);
                break;
            case "bujianku":
                intent = new Intent(this, PartsActivity.class);
                break;
            case "mobanguanli":
                intent = new Intent(this, MaintenanceTemplateAdmin.class);
                break;
            case "tongjichaxun":
                intent = new Intent(this, StatisticsActivity.class);
                break;
            case "caiwu":

                break;
            case "pianquguanli":
                intent = new Intent(this, AreaActivity.class);
                break;
            case "weibaorenyuanguanli":
                intent = new Intent(this, PersonnelManagementActivity.class);
                break;
            case "weibaozhuizong":
                intent = new Intent(this, TrackMaintenanceActivity.class);
                break;
            case "weibaoshenhe":
                intent = new Intent(this, CeshiActivity.class);
                break;
            case "weibaopaigong":
                intent = new Intent(this, TaskingActivity.class);
                break;
            case "weibaojihua":
                intent = new Intent(this, PlanActivity.class);
                break;
            case "weibaojilu":
                intent = new Intent(this, RecordActivity.class);
                break;
            case "weixiushenhe":
                intent = new Intent(this, MaintainAuditActivity.class);
                break;
            case "weixiupaigong":
                intent = new Intent(this, MaintainTaskingActivity.class);
                break;
            case "weixiujilu":
                intent = new Intent(this, RepairActivity.class);
                break;
            case "weixiudengji":
                intent = new Intent(this, PendingDetailsActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        Log.i("res", "stopService");
        super.onDestroy();
    }
}
