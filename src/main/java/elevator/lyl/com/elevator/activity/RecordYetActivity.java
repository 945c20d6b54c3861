/*
 * Shows a RecyclerView list of records through RecordYetAdapter, built once in onCreate from ten
 * default-constructed RecordInfo items. Item clicks and the other adapter callbacks do nothing,
 * and click closes the screen.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.fragment.RecordYetAdapter;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class  RecordYetActivity extends BaseActivity implements BaseAdapter.MyOnClickListener {

    List<RecordInfo> list;
    RecyclerView recyclerView;
    RecordYetAdapter adapter;


    @Override
    protected int setResId() {
        // On API 19 and above the status bar is made translucent before the layout id is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.record_yet_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getInfo();
    }


    //获取信息
    public void getInfo() {
        recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        list = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        // Ten empty records are added before the adapter is attached, so the list always shows ten
        // rows.
        for (int i = 0; i < 10; i++) {
            RecordInfo info = new RecordInfo();
            list.add(info);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordYetAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void itemClick(View view, Object object) {

    }

    @Override
    public void getList(List<RecordInfo> list) {

    }

    @Override
    public void isCompile(boolean bool) {

    }

    @Override
    public void isAll(boolean bool) {

    }

    public void click(View view) {
        // Any view wired to click closes the screen.
        finish();
    }
}
