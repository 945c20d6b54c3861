/*
 * Hosts three tabbed pages (person, role and group) in a ViewPager under a toolbar with a search
 * box. onCreate binds the views with ButterKnife. initView then sets the title and registers the
 * activity as the search listener, and initData builds matching fragment and title lists and links
 * them to the TabLayout through a pager adapter. The save button opens a one-button dialog, and a
 * search only checks for empty input.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PersonManagerPagerAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.fragment.ManagerGroupFragment;
import elevator.lyl.com.elevator.fragment.ManagerPersonFragment;
import elevator.lyl.com.elevator.fragment.ManagerRoleFragment;
import elevator.lyl.com.elevator.view.CustomDialogEdit;
import elevator.lyl.com.elevator.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class PersonManagementActivity extends BaseActivity implements SearchView.SearchViewListener {

    private ManagerPersonFragment personFragment;
    private ManagerRoleFragment roleFragment;
    private ManagerGroupFragment groupFragment;
    /**
     * Fragments and titles are kept in the same order, so page i shows list_fragment.get(i) under
     * list_title.get(i).
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;
    /**
     * Set to this in initData; the tab and pager fields are reached through it.
     */
    private PersonManagementActivity mContext;
    /**
     * Three tab titles; their order must match the order of the fragments added in initData.
     */
    private String[] tittleArray = {"人员", "角色", "分组"};
    private CustomDialogEdit dialog;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_save)
    ImageView toolbar_save;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.tab_title)
    public TabLayout tab_title;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    private PersonManagerPagerAdapter repairPagerAdapter;
    private int currentTab = 0;


    @Override
    protected int setResId() {
        return R.layout.activity_person_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView and initData, which use the bound toolbar, search,
        // tab and pager views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbar_title.setText("人员管理");
        searchView.setSearchViewListener(this);
    }

    private void initData() {
        mContext = this;
        personFragment = new ManagerPersonFragment();
        roleFragment = new ManagerRoleFragment();
        groupFragment = new  ManagerGroupFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(personFragment);
        list_fragment.add(roleFragment);
        list_fragment.add(groupFragment);
        list_title = new ArrayList<>();
        for (int i = 0; i < tittleArray.length; i++) {
            list_title.add(tittleArray[i]);
        }
        // Fixed mode spreads the three tabs across the width of the bar instead of making them
        // scroll.
        mContext.tab_title.setTabMode(TabLayout.MODE_FIXED);

        // These tabs are added by hand, but setupWithViewPager below rebuilds the tabs from the
        // pager adapter.
        for (int i = 0; i < tittleArray.length; i++) {
            mContext.tab_title.addTab(mContext.tab_title.newTab().setText(list_title.get(i)));
        }
        // Uses the activity's support fragment manager, so the three fragments are tied to this
        // activity's lifecycle.
        repairPagerAdapter = new PersonManagerPagerAdapter(mContext.getSupportFragmentManager(), list_fragment, list_title);
        mContext.viewpager.setAdapter(repairPagerAdapter);
        mContext.tab_title.setupWithViewPager(mContext.viewpager);
    }

    /**
     * Builds a dialog with the given message and a positive button that only dismisses it; the
     * instance is kept in the dialog field.
     */
    private void createDialog(String content, String sure) {
        CustomDialogEdit.Builder customBuilder = new CustomDialogEdit.Builder(this);
        customBuilder.setMessage(content)
                .setNegativeButton(null, null)
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = customBuilder.create();
        dialog.show();
    }

    /**
     * Lets any Context open this screen without building the Intent itself.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, PersonManagementActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onRefreshAutoComplete(String text) {

    }

    /**
     * Logs the query and shows a toast when it is empty; a non-empty query triggers nothing
     * further here.
     */
    @Override
    public void onSearch(String text) {
        System.out.println("dev--搜索：" + text);
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入查询", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEditTextBlank() {

    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_save:
                // Save opens the dialog with an empty message and a confirm label.
                createDialog("", "确定");
                break;
            default:
                break;
        }
    }
}
