/*
 * Hosts a two-page parts screen: a CustomViewPager holding a PartsApplyFragment page and a
 * PartsListFragment page, with two text tabs above it and an indicator image under them.
 * ButterKnife binds the views first. init then builds the pager and registers the shared page
 * listener, and initTabLineWidth sizes the indicator to half the screen and hands the width and
 * image to that listener. While the pager scrolls, the listener moves the indicator by changing
 * its left margin. When a page is selected, it recolours the tabs and shows the add button only on
 * the list page. Coming back to the screen makes both fragments fetch again.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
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
import elevator.lyl.com.elevator.fragment.PartsApplyFragment;
import elevator.lyl.com.elevator.fragment.PartsListFragment;
import elevator.lyl.com.elevator.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PartsActivity extends BaseActivity{

    @BindView(R.id.parts_apply)
    TextView apply;
    @BindView(R.id.parts_detailed_list)
    TextView detailed;
    @BindView(R.id.parts_image)
    ImageView image;
    @BindView(R.id.img_add)
    ImageView add;
    @BindView(R.id.parts_viewpager)
    CustomViewPager viewPager;

    /**
     * Order in this list is the pager index used by submit and onPageSelected: 0 is the apply page
     * and 1 is the list page.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private RecordFragmentAdapter fragmentAdapter;
    PartsApplyFragment applyFragment;
    private PartsListFragment partsListFragment;
    /**
     * Full display width in pixels, set once in initTabLineWidth; the indicator is drawn at half
     * of it.
     */
    private int screenWidth;
    int fragment_item = 0;

    @Override
    protected int setResId() {
        return R.layout.parts_layout;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init and initTabLineWidth, because both dereference bound
        // views.
        ButterKnife.bind(this);
        init();
        initTabLineWidth();
    }
    @OnClick({R.id.btn_back, R.id.parts_apply, R.id.parts_detailed_list, R.id.img_add})
    void submit(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // onPageSelected hides this button on page 0 and shows it on page 1.
            case R.id.img_add:
                Intent intent = new Intent(this, PartsAddActivity.class);
                startActivity(intent);
                break;
            case R.id.parts_apply:
                viewPager.setCurrentItem(0);
                break;
            case R.id.parts_detailed_list:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void init() {
        applyFragment = new PartsApplyFragment();
        partsListFragment = new PartsListFragment();
        mFragmentList.add(applyFragment);
        mFragmentList.add(partsListFragment);
        fragmentAdapter = new RecordFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // The listener is only added on the next line, so selecting page 0 here does not run
        // onPageSelected; the starting tab colours and add-button state come from the layout.
        viewPager.setCurrentItem(0);
        // pageChangeListener is a field initialised when the activity object is built, so it is
        // already non-null by the time onCreate reaches this point.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void initTabLineWidth() {
        //此句代码控制宽度
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
        // There are two tabs, so the indicator spans half the width; for example, a width of 1080
        // px gives 540 px.
        lp.width = screenWidth / 2;
        image.setLayoutParams(lp);
        pageChangeListener.setWidth(screenWidth);
        pageChangeListener.setImageView(image);
    }

    PageChangeListener pageChangeListener = new PageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
            // 平移滚动条
            fragment_item = viewPager.getCurrentItem();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
            // Only position 0 is handled, because with two pages every scroll lies between page 0
            // and page 1. From page 0 the margin grows with offset: with width 1080 and offset
            // 0.5, the margin is 0.5*540 + 0 = 270.
            if (currentIndex == 0 && position == 0) {
                lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));
            } else if (currentIndex == 1 && position == 0) {
                lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));
            }
            image.setLayoutParams(lp);
        }
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Both tabs are set grey first, so only the selected tab ends up blue.
            resetTextView();
            switch (position) {
                case 0:
                    apply.setTextColor(Color.BLUE);
                    add.setVisibility(View.GONE);
                    break;
                case 1:
                    detailed.setTextColor(Color.BLUE);
                    add.setVisibility(View.VISIBLE);
                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
        @Override
        protected void resetTextView() {
            apply.setTextColor(Color.GRAY);
            detailed.setTextColor(Color.GRAY);
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // The apply fragment's list is cleared before both fragments are asked to fetch again, so
        // every return to this screen refetches both pages.
        applyFragment.list = null;
        applyFragment.doGet();
        partsListFragment.doGet();
    }

}
