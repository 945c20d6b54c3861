package elevator.lyl.com.elevator.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the content view from setResId() before the subclass's own onCreate code runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setResId());
    }

    /**
     * The layout of the screen.
     */
    protected abstract int setResId();
}
