/*
 * Shows maintenance audit items on two swipeable pages inside a CustomViewPager: the await
 * fragment at index 0 and the already fragment at index 1. A tab line image slides under the two
 * tab labels as the pages move. Layout button clicks arrive in click, which sends select-all, pass
 * and return actions to whichever fragment fragment_item names. pageChangeListener keeps
 * fragment_item and the tab colors in step with the pager. initTabLineWidth runs after binding and
 * init so that screenWidth and the bound ImageView are set before any scroll needs them.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.RecordFragmentAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.PageChangeListener;
import elevator.lyl.com.elevator.custom.CustomViewPager;
import elevator.lyl.com.elevator.fragment.MaintainAuditAlreadyFragment;
import elevator.lyl.com.elevator.fragment.MaintainAuditAwaitFragment;
import elevator.lyl.com.elevator.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MaintainAuditActivity extends BaseActivity {
    @BindView(R.id.audit_viewpager)
    CustomViewPager custom;

    @BindView(R.id.already_audit)
    TextView already;

    @BindView(R.id.await_audit)
    TextView await;

    @BindView(R.id.audit_imageview)
    ImageView imageView;

    @BindView(R.id.edit_select)
    EditText select;

    /**
     * Holds the pages in tab order, so an index in this list is also a ViewPager position.
     */
    List<BaseFragment> listFragment;

    MaintainAuditAlreadyFragment alreadyFragment;
    MaintainAuditAwaitFragment awaitFragment;

    private RecordFragmentAdapter recordFragmentAdapter;
    private int screenWidth;
    /**
     * Index of the page being shown: 0 for awaitFragment and 1 for alreadyFragment. Every action
     * in click reads it to choose which fragment to call.
     */
    int fragment_item = 0;

    @Override
    protected int setResId() {
        return R.layout.maintain_audit_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init and initTabLineWidth, because both use custom and
        // imageView.
        ButterKnife.bind(this);
        init();
        initTabLineWidth();
        // Clears the search box when a touch lands on its right-hand compound drawable.
        select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (select.getCompoundDrawables()[2] != null) {
                    // The right drawable lies between the width minus the total right padding and
                    // the width minus the plain right padding. For example, width 600, total
                    // padding 80 and padding 10 give a hit for x between 520 and 590.
                    boolean touchable = event.getX() > (select.getWidth() - select.getTotalPaddingRight())
                            && (event.getX() < ((select.getWidth() - select.getPaddingRight())));
                    if (touchable) {
                        select.setText("");
                    }
                }
                // Returning false leaves the event to the EditText, so focus and cursor handling
                // still happen.
                return false;
            }
        });
    }

    /**
     * Click handler named by the layout; each case keys on the clicked view's id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.await_audit://待审核
                // The tab labels jump straight to a page, and the page listener then updates the
                // label colors and fragment_item.
                custom.setCurrentItem(0);
                break;
            case R.id.already_audit://已审核任务
                custom.setCurrentItem(1);
                break;
            case R.id.audit_all: //全选
                // Toggles select-all on the current page: the fragment's bool flag is read, and
                // setAll is called with its opposite.
                if (fragment_item == 0) {
                    if (awaitFragment.bool) {
                        awaitFragment.setAll(false);
                    } else {
                        awaitFragment.setAll(true);
                    }
                } else {
                    if (alreadyFragment.bool) {
                        alreadyFragment.setAll(false);
                    } else {
                        alreadyFragment.setAll(true);
                    }
                }
                break;
            case R.id.audit_pass:
                // Asks for confirmation. Only the positive button acts, calling paigong on the
                // await page or guidang on the already page.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("通过确认");
                dialog.setMessage("是否通过选中项");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fragment_item == 0) {
                            awaitFragment.paigong();
                        } else {
                            alreadyFragment.guidang();
                        }
                        dialog.dismiss();
                    }
                });
                // The neutral button only shows a toast and closes the dialog.
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MaintainAuditActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.audit_no_pass: //退回
                // Builds a bare dialog with a text box, two thirds of the screen wide; the entered
                // text goes to tuihui on the current page.
                final Dialog dialog1 = new Dialog(this);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The title feature must be dropped before any content is added to the window, so
                // this call comes before show and setContentView.
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.show();
                WindowManager windowsManager = getWindowManager();
                Display display = windowsManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes();
                // Multiplying before dividing keeps the integer math exact; for example, a display
                // 1080 wide gives a dialog 720 wide.
                lp.width = (display.getWidth()) * 2 / 3; // 宽度为屏幕宽度的2/3
                dialog1.getWindow().setAttributes(lp);
                Window window = dialog1.getWindow();
                window.setContentView(R.layout.equipment_dialog);
                // The text is read only when the button is pressed, and it may be empty.
                final Button button = (Button) window.findViewById(R.id.id_enter);
                final EditText edit = (EditText) window.findViewById(R.id.id_edit);
                TextView textView = (TextView) window.findViewById(R.id.id_pianqu);
                textView.setText("意见");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment_item == 0) {
                            awaitFragment.tuihui(edit.getText().toString());
                        } else {
                            alreadyFragment.tuihui(edit.getText().toString());
                        }
                        dialog1.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Creates both fragments once. The order they are added fixes await at 0 and already at 1,
     * which click, onPageSelected and fragment_item all rely on.
     */
    private void init() {
        listFragment = new ArrayList<>();
        alreadyFragment = new MaintainAuditAlreadyFragment();
        awaitFragment = new MaintainAuditAwaitFragment();
        listFragment.add(awaitFragment);
        listFragment.add(alreadyFragment);
        recordFragmentAdapter = new RecordFragmentAdapter(getSupportFragmentManager(), listFragment);
        custom.setAdapter(recordFragmentAdapter);
        custom.setCurrentItem(0);
        custom.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Extends PageChangeListener; currentIndex comes from that base class, and setWidth and
     * setImageView supply its width and image.
     */
    PageChangeListener pageChangeListener = new PageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
            // Refreshed on every scroll step, so fragment_item follows the pager even in the
            // middle of a swipe.
            fragment_item = custom.getCurrentItem();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Moves the tab line half a screen per page. From page 0, the margin grows with
            // offset: screenWidth 1080 and offset 0.5 give 270. Swiping back from page 1 with
            // offset 0.25 gives -0.75*540 + 540 = 135. Other cases leave the margin unchanged.
            if (currentIndex == 0 && position == 0) {
                lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

            } else if (currentIndex == 1 && position == 0) {
                lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));
            }
            imageView.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Both labels turn gray first, and then the selected one turns blue.
            resetTextView();
            switch (position) {
                case 0:
                    await.setTextColor(Color.BLUE);
                    break;
                case 1:
                    already.setTextColor(Color.BLUE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        // Grays both tab labels before one of them is highlighted.
        @Override
        protected void resetTextView() {
            already.setTextColor(Color.GRAY);
            await.setTextColor(Color.GRAY);
        }
    };

    /**
     * Sizes the tab line to half the screen, the width of one tab, and hands the screen width and
     * the view to the listener for its margin math.
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = screenWidth / 2;
        imageView.setLayoutParams(lp);
        pageChangeListener.setWidth(screenWidth);
        pageChangeListener.setImageView(imageView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        alreadyFragment.list = null;
        alreadyFragment.doGet();
        awaitFragment.list = null;
        awaitFragment.doGet();
    }
}
