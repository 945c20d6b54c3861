/*
 * Shows a vertical RecyclerView of RecordInfo items through RecordAdapter inside the BaseActivity
 * frame. The layout id comes from setResId, and getInfo wires the adapter to a new empty list and
 * registers this activity for its click and selection callbacks, which all have empty bodies.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.RecordAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class NouvelleRelationActivity extends BaseActivity implements BaseAdapter.MyOnClickListener {
    RecyclerView recyclerView;
    RecordAdapter adapter;
    List<RecordInfo> list;

    /**
     * Adds the translucent status bar flag on API 19 and above, then returns the layout id that
     * BaseActivity uses.
     */
    @Override
    protected int setResId() {
        // 4.4及以上
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.nouvelle_relation_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getInfo();

    }

    /**
     * Looks up the list, gives it a vertical LinearLayoutManager, and binds an adapter over a new
     * empty list with this activity as its click listener.
     */
    public void getInfo() {
        recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        list = new ArrayList<RecordInfo>();
        recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this, list);
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getList(List<RecordInfo> list) {

    }

    @Override
    public void isAll(boolean state) {

    }

    @Override
    public void itemClick(View view, Object record) {

    }

    @Override
    public void isCompile(boolean state) {

    }
}
