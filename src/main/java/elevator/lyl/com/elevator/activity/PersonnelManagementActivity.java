/*
 * Hosts a three-page personnel screen of people, roles and groups in a pager, with a search box,
 * tab labels, a sliding indicator and an add button. The pager listener keeps fragment_item and i
 * in step with the visible page. The search watcher sends the text to the fragment chosen by
 * fragment_item, and the add button either opens PersonManageAddActivity or shows a name dialog
 * whose model request answers through setMsg. setMsg reloads the fragment that received an
 * addition, and onRestart reloads people and groups.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.RecordAdapter;
import elevator.lyl.com.elevator.adapter.RecordFragmentAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.base.PageChangeListener;
import elevator.lyl.com.elevator.custom.CustomViewPager;
import elevator.lyl.com.elevator.fragment.PersonManageGroupingFragment;
import elevator.lyl.com.elevator.fragment.PersonManageRoleFragment;
import elevator.lyl.com.elevator.fragment.PersonnelManageFragment;
import elevator.lyl.com.elevator.model.GroupingModel;
import elevator.lyl.com.elevator.model.RoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class PersonnelManagementActivity extends BaseActivity implements HttpDemo.HttpCallBack {

    private ImageView imageView;
    private PersonnelManageFragment personnel;
    private PersonManageRoleFragment role;
    private PersonManageGroupingFragment grouping;
    ImageView img_add;
    private CustomViewPager viewPager;
    private RecordFragmentAdapter fragmentAdapter;
    private TextView btn_personnel, btn_role, btn_grouping;
    private Button btn_compile;
    private int screenWidth;
    RecordAdapter adapter;
    HttpDemo httpDemo;
    Constant constant;
    @BindView(R.id.edit_select)
    EditText select;

    /**
     * While true, the pager listener leaves fragment_item, i, the title and the search box alone;
     * only the tab colours are still reset.
     */
    boolean isCompile = false;
    /**
     * fragment_item is read from the pager while scrolling and chooses the search target and
     * whether the add button shows a dialog; i is set from the selected position and chooses the
     * dialog variant. Both start at 0, the people page.
     */
    int fragment_item = 0, i = 0;

    @Override
    protected int setResId() {
        return R.layout.personnel_management;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The watcher is a field set up at construction, so it already exists here even though it
        // is declared further down.
        select.addTextChangedListener(textWatcher);
        // findById must run before init and initTabLineWidth, because those dereference viewPager
        // and imageView, which it assigns.
        findById();
        init();
        initTabLineWidth();
        select.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断触摸点是否落在图标上..
                if (select.getCompoundDrawables()[2] != null) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. A touch counts
                    // when its x lies inside the right padding band, for example between 520 and
                    // 580 for a width of 600, total right padding of 80 and plain right padding of
                    // 20.
                    boolean istouch = event.getX() > (select.getWidth() - select.getTotalPaddingRight()) && event.getX() < (select.getWidth() - select.getPaddingRight());
                    if (istouch) {
                        select.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor.
                return false;
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Case 1 goes to role and case 2 goes to grouping; any other value sends the text
            // nowhere. Clearing a non-empty box also passes through here with an empty string.
            switch (fragment_item) {
                case 0:
                    personnel.select(select.getText().toString());
                    break;
                case 1:
                    role.select(select.getText().toString());
                    break;
                case 2:
                    grouping.select(select.getText().toString());
                    break;
            }
        }
    };

    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back_1:
                finish();
                break;
            // Every tab button clears the search, hides the keyboard for the tapped view's window,
            // sets the title and moves the pager; the page listener then updates i, fragment_item
            // and the tab colours.
            case R.id.btn_role:
                select.setText("");
                ((InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                id_home.setText("角色管理");
                img_add.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_grouping:
                select.setText("");
                ((InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                id_home.setText("分组管理");
                img_add.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
                break;
            case R.id.btn_personnel:
                select.setText("");
                ((InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                id_home.setText("人员管理");
                img_add.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.img_add:
                // On the people page (fragment_item 0) the code falls through to opening
                // PersonManageAddActivity; any other page shows the dialog and breaks out before
                // that launch.
                if (fragment_item != 0) {
                    final Dialog dialog = new Dialog(this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // The width is applied after show(), at two thirds of the display, so a
                    // display 1080 pixels wide gives 720.
                    lp.width = (int) (display.getWidth() * 2 / 3); // 设置宽度
                    dialog.getWindow().setAttributes(lp);
                    Window window = dialog.getWindow();
                    // The button, edit box and label are looked up from the window after this
                    // content is set, so they exist only from here on.
                    window.setContentView(R.layout.equipment_dialog);
                    Button button = (Button) window.findViewById(R.id.id_enter);
                    final EditText edit = (EditText) window.findViewById(R.id.id_edit);
                    TextView id_pianqu = (TextView) window.findViewById(R.id.id_pianqu);
                    // i, not fragment_item, picks the variant: 2 adds a group and 1 adds a role.
                    // For any other value the dialog still appears, but its enter button has no
                    // listener.
                    if (i == 2) {
                        id_pianqu.setText("组名");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty input sends nothing and leaves the dialog open. Otherwise
                                // the model receives this activity, which implements
                                // HttpDemo.HttpCallBack, so its reply can come back through
                                // setMsg, where constant.setThread matches this showdialog.
                                if (edit.getText().toString() != null && !edit.getText().toString().equals("")) {
                                    constant.showdialog(PersonnelManagementActivity.this);
                                    GroupingModel groupingModel = new GroupingModel(PersonnelManagementActivity.this, PersonnelManagementActivity.this);
                                    groupingModel.addGrouping(edit.getText().toString());
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else if (i == 1) {
                        id_pianqu.setText("权限名");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same flow as the group branch, but the name goes to
                                // RoleModel.addRole.
                                if (edit.getText().toString() != null && !edit.getText().toString().equals("")) {
                                    constant.showdialog(PersonnelManagementActivity.this);
                                    RoleModel roleModel = new RoleModel(PersonnelManagementActivity.this, PersonnelManagementActivity.this);
                                    roleModel.addRole(edit.getText().toString());
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                    break;
                }
                Intent intent = new Intent(this, PersonManageAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    TextView id_home;

    public void findById() {
        constant = new Constant();
        httpDemo = new HttpDemo(this, this);
        img_add = (ImageView) findViewById(R.id.img_add);
        img_add.setVisibility(View.VISIBLE);
        id_home = (TextView) findViewById(R.id.id_home);
        btn_personnel = (TextView) findViewById(R.id.btn_personnel);
        btn_role = (TextView) findViewById(R.id.btn_role);
        btn_grouping = (TextView) findViewById(R.id.btn_grouping);
        imageView = (ImageView) findViewById(R.id.record_layout_imageview);
        viewPager = (CustomViewPager) findViewById(R.id.id_viewpager);
        btn_compile = (Button) findViewById(R.id.btn_compile);
    }

    private List<BaseFragment> mFragmentList = new ArrayList<>();
    PageChangeListener pageChangeListener = new PageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
            // fragment_item comes from viewPager.getCurrentItem() rather than from the position
            // argument, and is refreshed on every scroll callback.
            if (!isCompile) {
                fragment_item = viewPager.getCurrentItem();
                super.onPageScrolled(position, offset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // All three labels are greyed first, before the isCompile check, so only the label set
            // to blue below stays highlighted.
            super.onPageSelected(position);
            resetTextView();
            if (!isCompile) {
                select.setText("");
                switch (position) {
                    case 0:
                        i = 0;
                        id_home.setText("人员管理");
                        img_add.setVisibility(View.VISIBLE);
                        btn_personnel.setTextColor(Color.BLUE);
                        break;
                    case 1:
                        i = 1;
                        id_home.setText("角色管理");
                        img_add.setVisibility(View.VISIBLE);
                        btn_role.setTextColor(Color.BLUE);
                        break;
                    case 2:
                        i = 2;
                        id_home.setText("分组管理");
                        img_add.setVisibility(View.VISIBLE);
                        btn_grouping.setTextColor(Color.BLUE);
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
            btn_personnel.setTextColor(Color.GRAY);
            btn_role.setTextColor(Color.GRAY);
            btn_grouping.setTextColor(Color.GRAY);
        }
    };

    public void init() {
        personnel = new PersonnelManageFragment();
        role = new PersonManageRoleFragment();
        grouping = new PersonManageGroupingFragment();
        // The pager order is personnel, role, grouping, as the tab buttons, titles and search
        // expect, and the i values set in onPageSelected follow these positions.
        mFragmentList.add(personnel);
        mFragmentList.add(role);
        mFragmentList.add(grouping);
        fragmentAdapter = new RecordFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // The listener is added after setCurrentItem(0), so this first selection fires none of its
        // callbacks, and the tab colours stay as the layout defines them.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The indicator takes one third of the screen width, one third per tab, so a width of 1080
        // gives 360. The listener receives the same width and the same view.
        lp.width = (screenWidth / 3);
        imageView.setLayoutParams(lp);
        pageChangeListener.setWidth(screenWidth);
        pageChangeListener.setImageView(imageView);
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // setThread runs first for every reply, even a null one, and pairs with the showdialog
        // call made before the request.
        constant.setThread();
        if (vo != null) {
            // 101 is handled as a group-add reply and reloads grouping; 102 is handled as a
            // role-add reply and reloads role. Any other code only gets the setThread call.
            switch (requestCode) {
                case 101:
                    if (vo.isSuccess()) {
                        grouping.doGet();
                        Toast.makeText(this, "添加组成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 102:
                    if (vo.isSuccess()) {
                        role.doGet();
                        Toast.makeText(this, "添加角色成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        // The failure path makes the same setThread call and then shows a network-error toast.
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads people and groups but not roles. The wait dialog is
        // shown through personnel's own constant field.
        personnel.constant.showdialog(this);
        personnel.doGet();
        grouping.doGet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 2 is acted on, and it only shows a toast; requestCode and data are not
        // read.
        switch (resultCode) {
            case 2:
                Toast.makeText(this, "添加人员成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
