package elevator.lyl.com.elevator.switchButton;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a tap flips its checked state; its back colour and thumb come from resources.
 */
public class SwitchButton extends CompoundButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackColorRes(int backColorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), backColorRes));
    }

    public void setThumbDrawableRes(int thumbRes) {
        setButtonDrawable(thumbRes);
    }
}
