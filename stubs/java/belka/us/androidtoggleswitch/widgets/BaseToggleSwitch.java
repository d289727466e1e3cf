// Stand-in for the toggle switch library (not served): a horizontal RadioGroup whose child
// buttons (declared in the layout, labels included) are the toggles, numbered from 0.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class BaseToggleSwitch extends RadioGroup {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnToggleSwitchChangeListener(final OnToggleSwitchChangeListener listener) {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checked = findViewById(checkedId);
                if (checked != null) listener.onToggleSwitchChangeListener(indexOfChild(checked), true);
            }
        });
    }

    public void setCheckedTogglePosition(int position) {
        ((RadioButton) getChildAt(position)).setChecked(true);
    }
}
