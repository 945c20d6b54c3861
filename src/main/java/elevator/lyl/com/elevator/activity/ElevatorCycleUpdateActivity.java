/*
 * Collects a cycle value typed by the user and returns it to the caller as the "edit" extra with
 * RESULT_OK. Empty input is refused with a toast, and the back button closes without a result.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.utils.Constant;

public class ElevatorCycleUpdateActivity extends AppCompatActivity {
    private TextView textViewok;
    private EditText textViewedittext;
    private ImageButton imageButtonisback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_cycle_update);
        textViewedittext=(EditText)findViewById(R.id.activity_elevator_cycle_update_edittext);
        textViewok=(TextView)findViewById(R.id.activity_elevator_cycle_update_ok);
        imageButtonisback=(ImageButton)findViewById(R.id.activity_elevator_cycle_update_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        });
        textViewok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects null or zero-length text, so whitespace such as "
                // " still passes.
                if (TextUtils.isEmpty(textViewedittext.getText())){
                    Constant.Utils.showToast(ElevatorCycleUpdateActivity.this,"请输入周期");
                }
                else {
                    Intent intent = new Intent();
                    // The text is returned as typed, with no number check, so the caller has to
                    // parse and validate it.
                    intent.putExtra("edit", textViewedittext.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
