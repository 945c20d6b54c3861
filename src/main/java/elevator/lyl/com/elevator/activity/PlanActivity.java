/*
 * Hosts two list pages in a swipeable pager, with equipment at index 0 and personnel at index 1.
 * Above them sit a shared search box, two tab labels, a sliding indicator and an edit button. Text
 * typed into the search box is forwarded to whichever fragment fragment_item points to, and the
 * edit button toggles that fragment between edit and normal mode. The fragments report back
 * through DailuruFragment.OnIsCompile, while pageChangeListener keeps fragment_item, the indicator
 * position, the tab colours and the edit button's visibility in step with the pager. setInfo must
 * find the pager before init runs, because init and the listener both use it.
 */
package elevator.lyl.com.elevator.activity;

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
import butterknife.OnClick;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.RecordFragmentAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.PageChangeListener;
import elevator.lyl.com.elevator.custom.CustomViewPager;
import elevator.lyl.com.elevator.fragment.DailuruFragment;
import elevator.lyl.com.elevator.fragment.EquipmentFragment;
import elevator.lyl.com.elevator.fragment.PersonnelFragment;
import elevator.lyl.com.elevator.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PlanActivity extends BaseActivity implements DailuruFragment.OnIsCompile{

    CustomViewPager viewPager;
    TextView btn_compile;
    @BindView(R.id.edit_select) EditText select;
    /**
     * Mirrors the current fragment's edit mode. isCompile() reads it to decide which way to
     * toggle, and onPageSelected restyles the tabs only while it is false.
     */
    boolean isCompile = false;
    @BindView(R.id.dailuru_text)TextView equipment;
    @BindView(R.id.daitijiao_text)TextView submit;
    @BindView(R.id.record_layout_imageview)ImageView imageView;
    private RecordFragmentAdapter fragmentAdapter;
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Screen width in pixels, set by initTabLineWidth; the indicator is half of it wide.
     */
    private int screenWidth ;
    /**
     * Index of the page that the search box and the edit button act on; only onPageScrolled
     * updates it.
     */
    int fragment_item = 0;
    EquipmentFragment equipmentFragment;
    PersonnelFragment personnelFragment;

    @Override
    protected int setResId() {
        return R.layout.plan_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The watcher forwards into fragments that init creates, so it relies on the text not
        // changing before init runs.
        select.addTextChangedListener(textWatcher); //监听输入框
        setInfo();
        init();
        initTabLineWidth();

        /**
         * 搜索框清空文字
         */
        select.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; a tap clears the box
                // only when one is set.
                final int DRAWABLE_RIGHT = 2; //drawableRight
                if(select.getCompoundDrawables()[DRAWABLE_RIGHT]!=null) {
                    // True when the touch lies over the right drawable, between the start of the
                    // right padding and the inner padding edge. Example: width 600, total right
                    // padding 80 and right padding 20 give a clear zone of x from 520 to 580.
                    boolean b = event.getX() > select.getWidth()
                            - select.getTotalPaddingRight()
                            && event.getX() < select.getWidth()
                            - select.getPaddingRight();
                    if (b) {
                        select.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement work as usual.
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
            // Every change refilters the current page, including the clear done on a tab switch;
            // an index other than 0 or 1 does nothing.
            switch (fragment_item){
                case 0:
                    equipmentFragment.select(select.getText().toString());
                    break;

                case 1:
                    personnelFragment.select(select.getText().toString());
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 定位控件和控件事件
     */
    public void setInfo() {
        btn_compile = (TextView) findViewById(R.id.btn_compile);
        viewPager = (CustomViewPager) findViewById(R.id.weibaojilu_viewpager);
    }

    /**
     * DailuruFragment接口回调方法
     * @param b
     */
    @Override
    public void setCompile(boolean b) {
        // Whatever b is, isCompile is forced false, so the call below always enters edit mode: it
        // sends compile(true) to the fragment and sets the button to cancel.
        isCompile = false;
        isCompile();
    }

    /**
     * 回调方法，设置viewPager Scroll事件
     * @param b
     */
    @Override
    public void setViewPager(boolean b) {
        // Stores the inverse of b, so a fragment passing true marks the activity as not editing.
        isCompile = !b;
    }

    /**
     * 接口回调方法，设置编辑按钮
     * @param b1
     * @param b2
     */
    @Override
    public void setBool(boolean b1, boolean b2, View view) {
        // b2 becomes the edit flag and b1 only chooses the label, so the label and the flag are
        // set independently.
        isCompile = b2;
        if(b1)
            btn_compile.setText("取消");
        else
            btn_compile.setText("编辑");
    }

    /**
     * 编辑事件
     */
    public void isCompile(){

        // Toggles edit mode on the fragment at fragment_item and flips the label to match, and
        // setBool(false, ...) then passes the new state to the same fragment. With isCompile
        // false, the fragment gets compile(true) and the label reads cancel.
        if(!isCompile) { //编辑状态
            isCompile = true;
            mFragmentList.get(fragment_item).compile(isCompile);
            btn_compile.setText("取消");
        } else {
            isCompile = false;
            mFragmentList.get(fragment_item).compile(isCompile);
            btn_compile.setText("编辑");
        }
        mFragmentList.get(fragment_item).setBool(false, isCompile);
    }

    /**
     * 点击事件，处理个监听事件
     * @param view
     */
    public void click(View view){
        // The keyboard is hidden on every click before dispatching by view id; any id other than
        // the edit and back buttons only hides it.
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.btn_compile:
                isCompile();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * 切换标签页
     * @param view
     */
    @OnClick({R.id.dailuru_text,R.id.daitijiao_text})
    public void submit(View view){

        switch (view.getId()){
            case R.id.dailuru_text:
                // Leaving edit mode and clearing the search box happen before the page changes, so
                // the clear refilters the page being left, not the one being shown.
                isCompile = false;
                select.setText("");
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.daitijiao_text:
                isCompile = false;
                select.setText("");
                InputMethodManager imm1 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 初始化fragments
     */
    public void init() {
        equipmentFragment = new EquipmentFragment();
        equipmentFragment.setOnIsCompile(this);
        personnelFragment = new PersonnelFragment();
        personnelFragment.setOnIsCompile(this);
        mFragmentList.add(equipmentFragment);
        mFragmentList.add(personnelFragment);
        // List order fixes the page indices, 0 for equipment and 1 for personnel, matching the
        // switches in the text watcher and onPageSelected.
        fragmentAdapter = new RecordFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0); //设置显示第一个fragment
        viewPager.addOnPageChangeListener(pageChangeListener); //设置fragment监听事件
    }

    /**
     * 获取手机屏幕宽度
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        // Pixel width of the default display. The indicator is set to half of it, and the same
        // width and view are handed to pageChangeListener.
        screenWidth = dpMetrics.widthPixels;
        //获取控件实例
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        //修改控件宽度为屏幕宽度的一半
        lp.width = screenWidth/2;
        //为控件重新设置属性
        imageView.setLayoutParams(lp);

        //将手机屏幕宽度传值到监听事件中
        pageChangeListener.setWidth(screenWidth);
        //将滑动条控件传值到监听事件中
        pageChangeListener.setImageView(imageView);
    }

    /**
     * fragment监听事件
     */
    PageChangeListener pageChangeListener = new PageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Every scroll callback forces isCompile true and then calls isCompile(). That turns
            // it false, sends compile(false) and setBool(false, false) to the page at
            // fragment_item and relabels the button to edit, so any swipe ends edit mode.
            // fragment_item is updated only afterwards, so this acts on the page it held before
            // the update.
            isCompile = true;
            isCompile();
            fragment_item = viewPager.getCurrentItem();
            //获取控件实例
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            //滑动状态下控件所在View的位置（首页为0,第二页为1）
            if(currentIndex == 0&&position==0) {
                //实时获取滑动条控件的位置
                lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));
            } else if (currentIndex == 1&&position==0) {
                // The indicator's left margin follows the swipe. With currentIndex 0 it grows from
                // 0 toward half the width, and with currentIndex 1 it shrinks from half the width
                // toward 0. On a 1080 px screen at offset 0.5 both give 270. Any other pair of
                // currentIndex and position leaves the margin unchanged.
                lp.leftMargin = (int) (-(1-positionOffset)*(screenWidth * 1.0 / 2)+currentIndex*(screenWidth / 2));
            }
            //为控件重新设置属性
            imageView.setLayoutParams(lp);
        }

        /**
         * fragment滑动监听事件，监听到fragment后改变文字颜色
         * @param position
         */
        @Override
        public void onPageSelected(int position) {
            // Both tabs are reset to grey first. Then, only while isCompile is false, the selected
            // tab turns blue and the edit button is shown on page 1 and hidden on page 0.
            super.onPageSelected(position);
            resetTextView();
            if(!isCompile) {
                switch (position){
                    case 0:
                        btn_compile.setVisibility(View.GONE);
                        equipment.setTextColor(Color.BLUE);
                        break;
                    case 1:
                        btn_compile.setVisibility(View.VISIBLE);
                        submit.setTextColor(Color.BLUE);
                        break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        protected void resetTextView() {
            // Shared reset that onPageSelected runs before one tab is highlighted.
            equipment.setTextColor(Color.GRAY);
            submit.setTextColor(Color.GRAY);
        }
    };

}
