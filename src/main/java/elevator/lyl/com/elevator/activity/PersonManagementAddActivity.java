/*
 * Shows the add-person layout with its toolbar title set for adding a person. The only wired
 * action is the back button, which closes the screen, and launch starts the screen from any
 * Context.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;

public class PersonManagementAddActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_save)
    TextView toolbar_save;

    @Override
    protected int setResId() {
        return R.layout.activity_person_management_add;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before toolbar_title is used, because the field is null until it is bound.
        ButterKnife.bind(this);
        toolbar_title.setText("添加人员");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the back button is registered here; the default branch ignores any other id.
     */
    @OnClick({R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Lets any Context open this screen with a plain Intent that carries no extras.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, PersonManagementAddActivity.class);
        mContext.startActivity(intent);
    }
}
