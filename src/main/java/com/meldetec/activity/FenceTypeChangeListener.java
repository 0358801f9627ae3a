/*
 * Turns the checked radio button into the fence's numeric type: fence_type_in sets 0,
 * fence_type_out sets 1 and fence_type_inout sets 2. The save task sends this value.
 */
package com.meldetec.activity;

import android.widget.RadioGroup;

import com.meldetec.R;

class FenceTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final ElectronicFenceSettingsActivity activity;
	
	FenceTypeChangeListener(ElectronicFenceSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves the type unchanged.
		switch (checkedId) {
			case R.id.fence_type_in:
				activity.fence.fenceType = 0;
				break;
			case R.id.fence_type_out:
				activity.fence.fenceType = 1;
				break;
			case R.id.fence_type_inout:
				activity.fence.fenceType = 2;
				break;
		}
	}
}
