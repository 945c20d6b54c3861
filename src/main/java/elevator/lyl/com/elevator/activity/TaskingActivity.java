/*
 * Shows a single-page tabbed list whose page fragment can be filtered from a search box. doGet
 * builds a TaskingAdapter over one placeholder PianQuInfo and hides the tab strip. Every edit of
 * the search text is passed to the adapter's current fragment through select. setMsg rebuilds the
 * adapter from a parsed list. Swiping clears the search. The DailuruFragment callbacks only update
 * the isCompile flag.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.androidnetworking.AndroidNetworking;
import com.astuetz.PagerSlidingTabStrip;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.TaskingAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.fragment.DailuruFragment;
import elevator.lyl.com.elevator.fragment.TaskingFragment;
import elevator.lyl.com.elevator.info.PianQuInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class TaskingActivity extends BaseActivity implements HttpDemo.HttpCallBack, DailuruFragment.OnIsCompile {

    /**
     * The right-hand compound drawable of this field works as a clear button; see the touch
     * listener set up in onCreate.
     */
    @BindView(R.id.edit_select)
    EditText select;

    PagerSlidingTabStrip strip;
    ViewPager viewPager;
    List<PianQuInfo> list;
    /**
     * Written by the DailuruFragment callbacks and by isCompile(); nothing else in this class
     * reads it.
     */
    boolean isCompile = false;
    TaskingAdapter adapter;
    /**
     * Created in setInfo; setMsg and setFalse call setThread on it, so setInfo must run before any
     * network callback arrives.
     */
    Constant constant;

    @Override
    protected int setResId() {
        return R.layout.tasking_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidNetworking.initialize(getApplicationContext());
        ButterKnife.bind(this);
        // afterTextChanged dereferences adapter, which only exists once doGet has run below, so
        // the text must not change before then.
        select.addTextChangedListener(textWatcher);

        // setInfo must come first because doGet uses the strip and viewPager that it looks up.
        setInfo();
        doGet();

        select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 is the right drawable. A touch counts when x lies between width minus
                // total right padding and width minus plain right padding, i.e. over the icon.
                // Example: width 400, totalPaddingRight 60, paddingRight 10 clears for x in
                // 340..390.
                if (select.getCompoundDrawables()[2] != null) {
                    if (motionEvent.getX() > select.getWidth()
                            - select.getTotalPaddingRight()
                            && motionEvent.getX() < select.getWidth()
                            - select.getPaddingRight()) {
                        select.setText(""); //点击图标清除
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
    }

    public void setInfo() {
        constant = new Constant();
        strip = findViewById(R.id.strip);
        viewPager = findViewById(R.id.part_pager);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void doGet() {
        // Hidden because the adapter below holds only one page.
        strip.setVisibility(View.GONE);

        list = new ArrayList<>();
        // An empty PianQuInfo gives the adapter exactly one page before any data is loaded.
        list.add(new PianQuInfo());
        adapter = new TaskingAdapter(getSupportFragmentManager(), this, list);
        viewPager.setAdapter(adapter);
        strip.setViewPager(viewPager);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void setMsg(ResultVO msg, int flag) {
        // setThread is called on both the success and failure paths.
        constant.setThread();
        if (msg != null) {
            // The list is replaced, and a new adapter is set instead of notifying the old one, so
            // the ViewPager rebuilds its pages from the new data.
            list = JSON.parseArray(
                    msg.getData(), PianQuInfo.class
            );
            adapter = new TaskingAdapter(getSupportFragmentManager(), this, list);
            viewPager.setAdapter(adapter);
            strip.setViewPager(viewPager);
        } else {
            Toast.makeText(this, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // Any drag or settle state change clears the search; through textWatcher this re-runs
            // select("") on the current fragment.
            select.setText("");
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The cast assumes getBaseFragment returns a TaskingFragment; this runs on every edit,
            // including programmatic setText("").
            TaskingFragment fragment = (TaskingFragment) adapter.getBaseFragment();
            fragment.select(select.getText().toString());
        }
    };

    // 多选接口回调

    @Override
    public void setCompile(boolean bool) {
        // The argument is ignored: the flag is cleared and then isCompile() flips it, so after
        // this call it is always true.
        isCompile = false;
        isCompile();
    }

    @Override
    public void setViewPager(boolean bool) {
        // Stores the inverse of the passed value.
        isCompile = !bool;
    }

    @Override
    public void setBool(boolean isViewPager, boolean isFragment, View view) {
        isCompile = isFragment;
    }

    /**
     * Flips isCompile each time it is called.
     */
    public void isCompile() {
        if (!isCompile) {
            isCompile = true;
        }else {
            isCompile = false;
        }
    }
}
