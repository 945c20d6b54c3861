/*
 * Form screen for adding one part. On submit, sixteen text fields are read and passed in a fixed
 * order to PartsModel.addParts, with this activity as both the context and the result callback.
 * submit calls showdialog on the shared Constant and hides the keyboard. The request ends in
 * setMsg or setFalse, and each of these calls setThread on that Constant before reporting with a
 * toast. The screen closes only on a result whose status is true.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

public class PartsAddActivity extends BaseActivity implements HttpDemo.HttpCallBack {

    @BindView(R.id.parts_add_itemCode)
    EditText itemCode;
    @BindView(R.id.parts_add_itemName)
    EditText itemName;
    @BindView(R.id.parts_add_specifications)
    EditText specifications;
    @BindView(R.id.parts_add_company)
    EditText company;
    @BindView(R.id.parts_add_category)
    EditText category;
    @BindView(R.id.parts_add_inventoryLimit)
    EditText inventoryLimit;
    @BindView(R.id.parts_add_remarks)
    EditText remarks;
    @BindView(R.id.parts_add_model)
    EditText model;
    @BindView(R.id.parts_add_storageLocation)
    EditText storageLocation;
    @BindView(R.id.parts_add_manufactor)
    EditText manufactor;
    @BindView(R.id.parts_add_manufacturerMaterialCode)
    EditText manufacturerMaterialCode;
    @BindView(R.id.parts_add_brand)
    EditText brand;
    @BindView(R.id.parts_add_applicableElevatorModel)
    EditText applicableElevatorModel;
    @BindView(R.id.parts_add_placeOfOrigin)
    EditText placeOfOrigin;
    @BindView(R.id.parts_add_domesticImport)
    EditText domesticImport;
    @BindView(R.id.parts_add_guideUnitPrice)
    EditText guideUnitPrice;

    /**
     * Created in onCreate through info; submit and both callbacks use this same instance.
     */
    Constant constant;

    @Override
    protected int setResId() {
        return R.layout.parts_add_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        info();
    }

    private void info() {
        constant = new Constant();
    }

    /**
     * Field values are sent as typed, empty strings included, and nothing is checked here. The
     * argument order must match the parameter order of addParts: every argument is a String, so
     * swapping two of them would still compile.
     */
    @OnClick(R.id.parts_add_severs)
    void submit(View view) {
        constant.showdialog(this);
        PartsModel partsModel = new PartsModel(this, this);
        partsModel.addParts(itemCode.getText().toString(), itemName.getText().toString(),
                specifications.getText().toString(), company.getText().toString(),
                category.getText().toString(), inventoryLimit.getText().toString(),
                remarks.getText().toString(), model.getText().toString(),
                storageLocation.getText().toString(), manufactor.getText().toString(),
                manufacturerMaterialCode.getText().toString(), brand.getText().toString(),
                applicableElevatorModel.getText().toString(), placeOfOrigin.getText().toString(),
                domesticImport.getText().toString(), guideUnitPrice.getText().toString());
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Hides the keyboard for the given view's window and closes the screen without sending
     * anything.
     */
    public void click(View v) {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(v.getWindowToken(), 0);
        finish();
    }

    /**
     * requestCode is not read, since this screen sends only one kind of request. A null result
     * shows a data-error toast here, while a network failure arrives in setFalse instead.
     */
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
            // On a false status the server message is shown and the form stays open with its
            // input, so the user can correct it and resend.
            if (vo.getStatus()) {
                finish();
            }
        } else {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
