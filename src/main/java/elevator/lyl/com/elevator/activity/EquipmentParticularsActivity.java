/*
 * Shows a read-only detail page for one device. It takes the EquipmentInfo passed as the
 * Parcelable extra "info" and fills nine text views from it, with the layout supplied to
 * BaseActivity through setResId.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.info.EquipmentInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/*电梯网络设备详情*/
public class EquipmentParticularsActivity extends BaseActivity {
    //基础信息
    private TextView textView1,textView2,textView3,textView4,textView5;
    //固定参数
    private TextView textView6,textView7,textView8,textView9;
    @Override
    protected int setResId() {
        return R.layout.equipment_particulars_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "info" extra must be present; a null value would throw on the first getter in
        // setTextviewdate.
        EquipmentInfo info = getIntent().getParcelableExtra("info");
        setTextviewdate(info);
    }

    //返回按钮
    public void click(View v){
        finish();
    }
    public void setTextviewdate(EquipmentInfo info){
        //出厂日期
        textView1 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext1);
        // getMadeDate is used as epoch milliseconds. When it is null, this view keeps whatever
        // text the layout gives it.
        if(info.getMadeDate() != null){
            Date date = new Date(info.getMadeDate());
            textView1.setText(EquipmentInfo.getDateString(date));
        }
        //设备编号
        textView2 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext2);
        textView2.setText(info.getEquipmentCode());
        //设备类型
        textView3 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext3);
        textView3.setText(info.getEquipmentType());
        //使用单位名称
        textView4 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext4);
        textView4.setText(info.getUseComName());
        //地址
        textView5 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext5);
        textView5.setText(info.getEquipmentCity());
        //使用单位设备编号
        textView6 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext6);
        textView6.setText(info.getUseComEquipmentCode());
        //设备型号
        textView7 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext7);
        textView7.setText(info.getSpecificationModel());
        //验收日期
        textView8 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext8);
        // This view also reads getMadeDate, formats it as year-month-day, and explicitly clears
        // the text when the value is null.
        if(info.getMadeDate() != null){
            Date date = new Date(info.getMadeDate());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            textView8.setText(sdf.format(date));
        }else{
          textView8.setText("");
        }
        //维保单位名称
        textView9 = (TextView)findViewById(R.id.maintenance_record_include_content_edittext9);
        textView9.setText(info.getMaintenanceComName());
    }
}
