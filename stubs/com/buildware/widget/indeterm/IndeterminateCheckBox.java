// Stand-in for com.buildware.widget.indeterm.IndeterminateCheckBox, a three-state CheckBox from an
// outside widget library that no registry serves. RegionBinding types and casts it;
// CountryFilterFragment sets its state, and the third state (null, indeterminate) shows unchecked here.
package com.buildware.widget.indeterm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class IndeterminateCheckBox extends CheckBox {

    public IndeterminateCheckBox(Context context) {
        super(context);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** TRUE checked, FALSE unchecked, null indeterminate. */
    public void setState(Boolean state) {
        setChecked(Boolean.TRUE.equals(state));
    }
}
