/*
 * Reacts to a change of checked button in TabRegisterActivity. At stepCount 1, production, order
 * and register switch to the Hregister tab and raise stepCount to 2. After that, they call the
 * current Hregister's onActivityResult directly with request code 0,
 * TabRegisterActivity.resultCode and a category number under resultTag. Person and zaoxing split
 * the same way but never raise stepCount. The category numbers are production 1, register 2, order
 * 3, person 4 and zaoxing 5.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.widget.RadioGroup;

import com.alnedor.R;

class TabRegisterCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TabRegisterActivity  activity;
	TabRegisterCheckListener(TabRegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Hregister register = (Hregister) activity.getCurrentActivity();
		switch (checkedId) {
		case R.id.radio_prduction:
			if (activity.stepCount == 1) {
				activity.stepCount++;
				// Only this intent's action is read by selectRegisterTab, which switches to the
				// register tab; the PRODUCT_CATEGORY_ID extra is not used by that call.
				Intent intentProduction = new Intent(RegisterTabManager.actionRegister);
				intentProduction.putExtra(Hregister.PRODUCT_CATEGORY_ID, 1);
				RegisterTabManager
						.selectRegisterTab(intentProduction);
			} else {
				Intent intent = new Intent();
				intent.putExtra(TabRegisterActivity.resultTag, 1);
				// requestCode is 0, and the resultCode slot carries TabRegisterActivity.resultCode.
				register.onActivityResult(0, TabRegisterActivity.resultCode, intent);
			}
			break;
		case R.id.radio_order:
			if (activity.stepCount == 1) {
				activity.stepCount++;
				Intent intentOrder = new Intent(RegisterTabManager.actionRegister);
				intentOrder.putExtra(Hregister.PRODUCT_CATEGORY_ID, 3);
				RegisterTabManager
						.selectRegisterTab(intentOrder);
			} else {
				Intent intent = new Intent();
				intent.putExtra(TabRegisterActivity.resultTag, 3);
				register.onActivityResult(0, TabRegisterActivity.resultCode, intent);
			}
			break;
		case R.id.radio_person:
			// Branches are reversed and nothing is incremented: at stepCount 1 person only selects
			// the tab, so a later production, order or register pick still counts as the first
			// step.
			if (activity.stepCount > 1) {
				Intent intent = new Intent();
				intent.putExtra(TabRegisterActivity.resultTag, 4);
				register.onActivityResult(0, TabRegisterActivity.resultCode, intent);
			} else {
				Intent intentPerson = new Intent(RegisterTabManager.actionRegister);
				intentPerson.putExtra(Hregister.PRODUCT_CATEGORY_ID, 4);
				RegisterTabManager.selectRegisterTab(intentPerson);
			}
			break;
		case R.id.radio_register:
			if (activity.stepCount == 1) {
				activity.stepCount++;
				Intent intentRegister = new Intent(RegisterTabManager.actionRegister);
				intentRegister.putExtra(Hregister.PRODUCT_CATEGORY_ID, 2);
				RegisterTabManager
						.selectRegisterTab(intentRegister);
			} else {
				Intent intent = new Intent();
				intent.putExtra(TabRegisterActivity.resultTag, 2);
				register.onActivityResult(0, TabRegisterActivity.resultCode, intent);
			}
			break;
		case R.id.radio_zaoxing:
			// At stepCount 0 or 1 this only selects the tab without incrementing; from 2 on it
			// delivers category 5 to Hregister.
			if (activity.stepCount <= 1) {
				Intent intentOrder = new Intent(RegisterTabManager.actionRegister);
				intentOrder.putExtra(Hregister.PRODUCT_CATEGORY_ID, 5);
				RegisterTabManager
						.selectRegisterTab(intentOrder);
			} else {
				Intent intent = new Intent();
				intent.putExtra(TabRegisterActivity.resultTag, 5);
				register.onActivityResult(0, TabRegisterActivity.resultCode, intent);
			}
			break;
		default:
			break;
		}
	}

}
