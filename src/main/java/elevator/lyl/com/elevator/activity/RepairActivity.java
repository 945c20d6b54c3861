/*
 * Hosts three fragment pages behind a row of three tab layouts, a back button and an edit toggle
 * button. The setup method fills the fragment list in a fixed order, so index 0 is the audit page,
 * 1 the submit page and 2 the apply page, and the tab handlers select pages by those indexes. The
 * edit toggle passes its state into the audit fragment through setBool. The fragment can send a
 * new state and button label back through setMaintenanceAuditFragmentResult. Choosing the second
 * or third tab always hides the toggle and takes the audit fragment out of edit mode, since the
 * toggle only drives that fragment.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.fragment.ApplyforFragment;
import elevator.lyl.com.elevator.fragment.FragmentAdapter;
import elevator.lyl.com.elevator.fragment.MaintenanceAuditFragment;
import elevator.lyl.com.elevator.fragment.SubmitMaintenanceFragment;
import elevator.lyl.com.elevator.utils.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//提交/审核维保页面
public class RepairActivity extends AppCompatActivity implements View.OnClickListener,MaintenanceAuditFragment.MaintenanceAuditFragmentResult {
    //viewPager
    private NoScrollViewPager viewPager;
    private ImageButton imageButtonBack;
    private Button imageButtonAdd;
    private TextView textViewone,textViewtwo,texttree;
    private LinearLayout linearLayoutone,linearLayouttwo,linearlayouttree;
    private CheckBox checkBox;
    private ListView fragmentlistview;
    /**
     * These gate the tab handlers and all start true, so each tab click runs its selection branch.
     */
    private boolean isbooleana = true,isbooleanb = true;
    /**
     * isbooleancheck holds what the edit button does on its next press: true means the press
     * enters edit mode, false means it cancels. isbooleananc gates the third tab.
     */
    private Boolean isbooleancheck = true,isbooleananc = true;
    private MaintenanceAuditFragment maintenanceAuditFragment;
    private SubmitMaintenanceFragment submitMaintenanceFragment;
    private ApplyforFragment applyforFragment;
    private FragmentAdapter fragmentAdapter;
    /**
     * The order in which fragments are added sets the page index that onClick passes to
     * setCurrentItem.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair);
        // Calls the no-argument setup overload below, not the framework lookup. It must follow
        // setContentView because every view it looks up comes from the repair layout.
        findViewById();
    }
    public void findViewById() {
        viewPager = (NoScrollViewPager) findViewById(R.id.RepairActivity_viewpager);
        //各个Fragment页面
        maintenanceAuditFragment = new MaintenanceAuditFragment();
        submitMaintenanceFragment = new SubmitMaintenanceFragment();
        applyforFragment = new ApplyforFragment();
        mFragmentList.add(maintenanceAuditFragment);
        mFragmentList.add(submitMaintenanceFragment);
        mFragmentList.add(applyforFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);//设置默认vieworpager子页面
        //返回使用fragment重置

        FragmentManager fragmentmanager = getSupportFragmentManager();
        // The transaction adds and removes nothing, so committing it only records an empty
        // back-stack entry. With the support FragmentActivity, the first Back press pops that
        // entry instead of closing the screen.
        FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        //各个button
        imageButtonBack = (ImageButton) findViewById(R.id.RepairActivity_isback);
        imageButtonBack.setOnClickListener(this);
        //切换text
        imageButtonAdd = (Button) findViewById(R.id.RepairActivity_isadd);
        imageButtonAdd.setOnClickListener(this);
        //LinearLayout部分编辑框
        textViewone = (TextView) findViewById(R.id.repair_textview_one);
        textViewtwo = (TextView) findViewById(R.id.repair_textview_two);
        texttree = (TextView) findViewById(R.id.repair_textview_tree);
        linearLayoutone = (LinearLayout) findViewById(R.id.repair_linearlayout_one);
        linearLayoutone.setOnClickListener(this);
        linearLayouttwo = (LinearLayout) findViewById(R.id.repair_linearlayout_two);
        linearLayouttwo.setOnClickListener(this);
         linearlayouttree = (LinearLayout) findViewById(R.id.repair_linearlayout_tree);
        linearlayouttree.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RepairActivity_isback:
                //退出
                finish();
                break;
            //判断编辑状态
            case R.id.RepairActivity_isadd:
                // The current flag is sent to the fragment before it is flipped. From the initial
                // true, the first press sends true and shows 取消, the second sends false and shows
                // 编辑, and the cycle repeats.
                if (isbooleancheck) {
                    imageButtonAdd.setText("取消");
                    maintenanceAuditFragment.setBool(isbooleancheck);
                    isbooleancheck = false;
                } else {
                    imageButtonAdd.setText("编辑");
                    maintenanceAuditFragment.setBool(isbooleancheck);
                    isbooleancheck = true;
                }
                break;
            case R.id.repair_linearlayout_one:
                if (isbooleana){
                    // The selected tab gets colorPrimaryDark text on a white background, and the
                    // other two get white text on colorPrimaryDark. Only this tab shows the edit
                    // button.
                    textViewone.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                textViewtwo.setTextColor(getResources().getColor(R.color.white));
                texttree.setTextColor(getResources().getColor(R.color.white));
                linearLayoutone.setBackgroundColor(getResources().getColor(R.color.white));
                linearLayouttwo.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    linearlayouttree.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                imageButtonAdd.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);}else{
                    isbooleana = false;isbooleanb = true;isbooleananc = true;
                }
                break;
            case R.id.repair_linearlayout_two:
                if (isbooleanb){
                    // Moving to page 1 hides the edit button, forces the audit fragment out of
                    // edit mode and resets the flag to true. The next visit to tab one therefore
                    // starts again with 编辑.
                    textViewone.setTextColor(getResources().getColor(R.color.white));
                    textViewtwo.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    texttree.setTextColor(getResources().getColor(R.color.white));
                    linearLayoutone.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    linearLayouttwo.setBackgroundColor(getResources().getColor(R.color.white));
                    linearlayouttree.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                imageButtonAdd.setVisibility(View.GONE);
                imageButtonAdd.setText("编辑");
                    maintenanceAuditFragment.setBool(false);
                isbooleancheck = true;
                viewPager.setCurrentItem(1);}else {
                    isbooleana = true;isbooleanb = false;isbooleananc = true;
                }
                break;
            case R.id.repair_linearlayout_tree:
                if (isbooleananc){
                    // Applies the same edit-mode reset as the second tab, then shows page 2.
                    textViewone.setTextColor(getResources().getColor(R.color.white));
                    textViewtwo.setTextColor(getResources().getColor(R.color.white));
                    texttree.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    linearLayoutone.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    linearLayouttwo.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    linearlayouttree.setBackgroundColor(getResources().getColor(R.color.white));
                    imageButtonAdd.setVisibility(View.GONE);
                imageButtonAdd.setText("编辑");
                maintenanceAuditFragment.setBool(false);
                isbooleancheck = true;
                viewPager.setCurrentItem(2);}else {
                    isbooleana = true;isbooleanb = true;isbooleananc = false;
                }
                    break;
        }
    }
    //提交信息反馈
    @Override
    public void setMaintenanceAuditFragmentResult(Boolean boo, String text) {
        // Lets the audit fragment overwrite both the toggle state and its label. The next press of
        // the edit button then acts on the fragment's value, not on the activity's last one.
        isbooleancheck = boo;
        imageButtonAdd.setText(text);
    }
}
