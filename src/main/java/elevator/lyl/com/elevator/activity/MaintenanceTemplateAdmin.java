/*
 * Hosts four template fragments in a ViewPager with a matching row of tab labels, and saves only
 * the page on screen. Tapping a tab moves the pager, and each page change recolours the tabs. 保存
 * calls getMaintenanceTemplateList on the current fragment. The activity implements the four
 * fragments' result interfaces, and each of those callbacks sends its list to
 * maintenanceTemplateModel with its own code. The server's reply is then shown in setMsg.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.Templet;
import elevator.lyl.com.elevator.fragment.AnnualTemplate;
import elevator.lyl.com.elevator.fragment.FragmentAdapter;
import elevator.lyl.com.elevator.fragment.HalfAYearTemplate;
import elevator.lyl.com.elevator.fragment.HalfMoonTemplateFragment;
import elevator.lyl.com.elevator.fragment.QuarterlyTemplate;
import elevator.lyl.com.elevator.model.MaintenanceTemplateModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.Arrays;
import java.util.List;

/**
 * 模板管理: four pages (半月, 季度, 半年, 年度); 保存 saves the shown page's items as the checklist of
 * projectCode 0..3 (the taskType order).
 */
public class MaintenanceTemplateAdmin extends AppCompatActivity implements HttpDemo.HttpCallBack,
        HalfMoonTemplateFragment.HalfMoonTemplateFragmentResult, QuarterlyTemplate.QuarterlyTemplateFragmentResult,
        HalfAYearTemplate.HalfAYearTemplateFragmentResult, AnnualTemplate.AnnualTemplateFragmentResult {
    private ViewPager viewPager;
    private TextView[] tabs = new TextView[4];
    private HalfMoonTemplateFragment halfMoonTemplateFragment = new HalfMoonTemplateFragment();
    private QuarterlyTemplate quarterlyTemplate = new QuarterlyTemplate();
    private HalfAYearTemplate halfAYearTemplate = new HalfAYearTemplate();
    private AnnualTemplate annualTemplate = new AnnualTemplate();
    /**
     * This order fixes page positions 0 to 3. It must match the tabs array, the switch in the save
     * handler and the codes used by the four callbacks.
     */
    private Fragment[] fragments = {halfMoonTemplateFragment, quarterlyTemplate, halfAYearTemplate, annualTemplate};
    /**
     * This activity is passed twice; as an HttpCallBack, it receives the save replies in setMsg
     * and setFalse.
     */
    private MaintenanceTemplateModel maintenanceTemplateModel = new MaintenanceTemplateModel(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_template_admin);
        viewPager = (ViewPager) findViewById(R.id.maintenance_template_admin_viewpager);
        // A limit of 3 keeps all four pages alive besides the current one, so no fragment's view
        // is destroyed while the user switches pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(fragments)));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        tabs[0] = (TextView) findViewById(R.id.maintenance_template_admin_banyue);
        tabs[1] = (TextView) findViewById(R.id.maintenance_template_admin_jidu);
        tabs[2] = (TextView) findViewById(R.id.maintenance_template_admin_bannian);
        tabs[3] = (TextView) findViewById(R.id.maintenance_template_admin_niandu);
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only moves the pager; the tab colours change through onPageSelected.
                    viewPager.setCurrentItem(page);
                }
            });
        }
        // Needed because onPageSelected is not called for the page shown first.
        setTab(0);
        findViewById(R.id.maintenance_template_admin_isback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.maintenance_template_admin_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the page on screen, so only that template is saved; with four
                // fragments, no other position can occur.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        halfMoonTemplateFragment.getMaintenanceTemplateList();
                        break;
                    case 1:
                        quarterlyTemplate.getMaintenanceTemplateList();
                        break;
                    case 2:
                        halfAYearTemplate.getMaintenanceTemplateList();
                        break;
                    case 3:
                        annualTemplate.getMaintenanceTemplateList();
                        break;
                }
            }
        });
    }

    private void setTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at position gets theme_primary; every other tab gets contents_text.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.theme_primary : R.color.contents_text));
        }
    }

    @Override
    public void getHalfMoonTemplateFragmentString(List<Templet> list) {
        // Code 0 pairs with page 0, and the other three callbacks follow the same page-to-code
        // pairing.
        maintenanceTemplateModel.addMaintenanceTemplate(0, list);
    }

    @Override
    public void getQuarterlyTemplateFragmentString(List<Templet> stringslist) {
        maintenanceTemplateModel.addMaintenanceTemplate(1, stringslist);
    }

    @Override
    public void getHalfAYearTemplateFragmentString(List<Templet> list) {
        maintenanceTemplateModel.addMaintenanceTemplate(2, list);
    }

    @Override
    public void getAnnualTemplateFragmentString(List<Templet> list) {
        maintenanceTemplateModel.addMaintenanceTemplate(3, list);
    }

    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        // Only the reply to request 416 shows its message; a null reply or any other code is
        // dropped without notice.
        if (resultVO != null && requestCode == 416) {
            Toast.makeText(this, resultVO.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        // Every failure shows the same message, whichever request failed.
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
