// Stand-in for com.buildware.widget.indeterm.IndeterminateCheckBox, a three-state CheckBox from an
// outside widget library that no registry serves. RegionBinding only types and casts it, so it is
// a plain CheckBox here, without the third state.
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
}
