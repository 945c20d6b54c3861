/*
 * Hosts three record lists as fragments in a CustomViewPager: pending entry, pending submit and
 * audit-returned. A search box forwards its text to the fragment on the current tab. fragment_item
 * tracks that tab, and the isCompile/bool flags hold the edit state that is pushed to the fragment
 * through compile and setBool. The fragments call back through the OnIsCompile methods to turn
 * editing on and to lock paging. On restart the lists for the current tab are reloaded from page
 * one.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.RecordAdapter;
import elevator.lyl.com.elevator.adapter.RecordFragmentAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.PageChangeListener;
import elevator.lyl.com.elevator.custom.CustomViewPager;
import elevator.lyl.com.elevator.fragment.AuditBackFragment;
import elevator.lyl.com.elevator.fragment.DailuruFragment;
import elevator.lyl.com.elevator.fragment.SubmitFragment;
import elevator.lyl.com.elevator.provider.Images;
import elevator.lyl.com.elevator.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements DailuruFragment.OnIsCompile {

    private TextView dailuru;
    private TextView daitijiao;
    private TextView shenhetuihui;
    private ImageView imageView;
    private DailuruFragment dailuruFragment;
    private SubmitFragment daitijiaoFragment;
    private AuditBackFragment tijiaoshenheFragment;
    private RecordFragmentAdapter fragmentAdapter;
    private CustomViewPager viewPager;
    @BindView(R.id.edit_select)
    EditText select;
    RecordAdapter adapter;
    boolean bool = false;
    boolean isCompile = false;
    /**
     * Index into mFragmentList, kept up to date by onPageScrolled and onPageSelected. Search text and edit toggles
     * are sent to the fragment at this index.
     */
    int fragment_item = 0;//当前页面下标
    //Fragment集合
    private List<BaseFragment> mFragmentList=new ArrayList<>();

    TextView textView;

    @Override
    protected int setResId() {
        return R.layout.record_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // findById has to run before init and initTabLineWidth, because both use the views it
        // looks up.
        noMessage();
        findById();
        init();
        initTabLineWidth();
        select.addTextChangedListener(textWatcher);
        select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                // right drawable.
                final int DRAWABLE_RIGHT = 2;
                    // A touch between the start of the right padding and the inner padding edge
                    // falls on the right icon and clears the box. Returning false lets the
                    // EditText still handle the touch as usual.
                    if (select.getCompoundDrawables()[DRAWABLE_RIGHT] != null && event.getX() > select.getWidth() - select.getTotalPaddingRight() && event.getX() < (select.getWidth() - select.getPaddingRight())) {
                        select.setText("");   //删除button 被按下
                    }
                return false;
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Each change sends the whole text to the current tab's fragment. A setText("")
            // elsewhere also lands here and sends an empty filter.
            switch (fragment_item) {
                case 0:
                    dailuruFragment.select(select.getText().toString());
                    break;
                case 1:
                    daitijiaoFragment.select(select.getText().toString());
                    break;
                case 2:
                    tijiaoshenheFragment.select(select.getText().toString());
                    break;
            }
        }
    };

    //将保存的未读消息数清零
    private void noMessage() {
        // Sets the count stored under Images.typesMaintenance[0] in the "receiver" preferences to
        // zero. commit writes it synchronously.
        SharedPreferences sp = getSharedPreferences("receiver", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(Images.typesMaintenance[0], 0);
        editor.commit();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back_1:
                // The keyboard is hidden before finishing, using the token of the clicked view.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.dailuru_text:
                // Switching tabs leaves edit mode and clears the search before the page changes,
                // and the page change then triggers onPageSelected.
                isCompile = false;
                select.setText("");
                InputMethodManager manager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.daitijiao_text:
                isCompile = false;
                select.setText("");
                InputMethodManager manager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                viewPager.setCurrentItem(1);
                break;
            case R.id.shenhetuihui_text:
                isCompile = false;
                select.setText("");
                InputMethodManager manager3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager3.hideSoftInputFromWindow(view.getWindowToken(), 0);
                viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    private int screenWidth;

    //这个是点击编辑时
    @Override
    public void setCompile(boolean bool) {
        // The argument is ignored. With isCompile set to false, the toggle below always takes the
        // first branch and turns edit mode on for the current fragment.
        this.isCompile = false;
        isCompile();
    }

    //设置viewPager能否滑动
    @Override
    public void setViewPager(boolean bool) {
        // Paging is allowed only while not editing, so isCompile is the reverse of bool.
        isCompile = !bool;
        viewPager.setCanScroll(bool);
    }

    @Override
    public void setBool(boolean bool, boolean isCompile, View view) {
        this.bool = bool;
        this.isCompile = isCompile;
        // The view is stored so isCompile can later reset its background to white.
        textView = (TextView) view;
    }

    //切换当前页面的编辑状态
    public void isCompile() {
        // The stored view's background goes back to white on every toggle.
        if (textView != null) {
            textView.setBackground(getResources().getDrawable(R.color.white));
        }
        // Flips isCompile. Leaving edit mode also clears bool, and both flags are then passed to
        // the current fragment.
        if (!isCompile) {
            isCompile = true;
            mFragmentList.get(fragment_item).compile(isCompile);
        } else {
            isCompile = false;
            bool = false;
            mFragmentList.get(fragment_item).compile(isCompile);
        }
        mFragmentList.get(fragment_item).setBool(bool, isCompile);
    }

    public void findById() {
        dailuru = (TextView) findViewById(R.id.dailuru_text);
        daitijiao = (TextView) findViewById(R.id.daitijiao_text);
        shenhetuihui = (TextView) findViewById(R.id.shenhetuihui_text);
        imageView = (ImageView) findViewById(R.id.record_layout_imageview);
        viewPager = (CustomViewPager) findViewById(R.id.weibaojilu_viewpager);

    }

    public void init() {

        dailuruFragment = new DailuruFragment();
        daitijiaoFragment = new SubmitFragment();
        tijiaoshenheFragment = new AuditBackFragment();

        mFragmentList.add(dailuruFragment);
        mFragmentList.add(daitijiaoFragment);
        mFragmentList.add(tijiaoshenheFragment);
        for (BaseFragment fragment : mFragmentList) {
            fragment.setOnIsCompile(this);
        }

        fragmentAdapter = new RecordFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    PageChangeListener pageChangeListener = new PageChangeListener() {

        //页面正在滚动的时候 会走这个
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The page index is read from the pager while scrolling, so fragment_item follows the
            // visible page.
            fragment_item = viewPager.getCurrentItem();//每次切换都将定义的位置改正
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            fragment_item = position;
            resetTextView();
            // Setting true and then toggling always takes the else branch, which forces the
            // fragment out of edit mode.
            isCompile = true;
            isCompile();
            // Clearing the text also fires the TextWatcher, so the fragment drops its filter.
            select.setText("");
            switch (position) {
                case 0:
                    dailuru.setTextColor(Color.BLUE);
                    break;
                case 1:
                    daitijiao.setTextColor(Color.BLUE);
                    break;
                case 2:
                    shenhetuihui.setTextColor(Color.BLUE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        protected void resetTextView() {
            dailuru.setTextColor(Color.GRAY);
            daitijiao.setTextColor(Color.GRAY);
            shenhetuihui.setTextColor(Color.GRAY);
        }
    };

    /**
     * 初始化图片的位移像素
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The indicator is one third of the screen, because there are three tabs. For example,
        // 1080 px gives 360 px. The listener gets the width and the image so it can move the
        // indicator.
        lp.width = screenWidth / 3;
        imageView.setLayoutParams(lp);
        pageChangeListener.setWidth(screenWidth);
        pageChangeListener.setImageView(imageView);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets page and list and then reloads. On the first tab the submit tab is also reloaded,
        // while the other tabs reload only themselves.
        if (fragment_item == 0) {
            dailuruFragment.position = 1;
            dailuruFragment.list = null;
            dailuruFragment.doGet();
            daitijiaoFragment.position = 1;
            daitijiaoFragment.list = null;
            daitijiaoFragment.doGet();
        } else if (fragment_item == 1) {
            daitijiaoFragment.position = 1;
            daitijiaoFragment.list = null;
            daitijiaoFragment.doGet();
        } else {
            tijiaoshenheFragment.position = 1;
            tijiaoshenheFragment.list = null;
            tijiaoshenheFragment.doGet();
        }
    }
}
