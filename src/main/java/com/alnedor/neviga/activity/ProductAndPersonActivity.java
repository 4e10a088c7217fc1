/*
 * Hosts two tabs built from the incoming intent's category: tab "1" runs ProductActivity and tab
 * "2" runs Hregister. Both receive the category id under Hregister.PRODUCT_CATEGORY_ID, with a
 * default of 1. A radio group's listener switches between the tabs, and the search view's listener
 * gets the category name. After the tabs are set up, onCreate uses reflection to set extra status
 * bar flags on the window.
 */
package com.alnedor.neviga.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.alnedor.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ProductAndPersonActivity extends TabActivity {
	TextView searchView;
	RadioGroup tabRadioGroup;
	TabHost tabHost;
	private void initTabs()
	{
		searchView=(TextView) findViewById(R.id.tv_search);
		tabHost = getTabHost();
		String categoryName=this.getIntent().getStringExtra(Hprduction.titleKey);
		int productCategoryId=this.getIntent().getIntExtra(
				Hregister.PRODUCT_CATEGORY_ID,1);
		// Both tabs get an empty indicator.
		TabSpec tabSpec = tabHost
				.newTabSpec("1")
				.setIndicator("")
				.setContent(
						new Intent(this, ProductActivity.class)
						.putExtra(Hregister.PRODUCT_CATEGORY_ID, productCategoryId));
		tabHost.addTab(tabSpec);
		TabSpec tabSpec1 = tabHost
				.newTabSpec("2")
				.setIndicator("")
				.setContent(
						new Intent(this, Hregister.class)
						.putExtra(Hregister.PRODUCT_CATEGORY_ID, productCategoryId));
		tabHost.addTab(tabSpec1);
		tabRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tabRadioGroup.setOnCheckedChangeListener(new ProductPersonTabListener(this));
		RadioButton button=(RadioButton) findViewById(R.id.rdo_product);
		// The product tab button shows the category name followed by a fixed suffix; a missing
		// name shows as "null".
		button.setText(categoryName+"作品");
		searchView.setOnClickListener(new SearchClickListener(this,categoryName));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_category_layout);
		initTabs();

		// Looks up a window LayoutParams class by name, reads two int constants for a transparent
		// and a dark-mode status bar, and calls the window's setExtraFlags with them. Any missing
		// class, field or method throws, and the empty catch leaves the window unchanged.
		Window window = this.getWindow();
		Class clazz = window.getClass();
		try {
			int tranceFlag = 0;
			int darkModeFlag = 0;
			Class layoutParams = Class
					.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams
					.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
			// The fields are read as static constants, so the object passed to getInt is ignored.
			tranceFlag = field.getInt(layoutParams);
			field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			darkModeFlag = field.getInt(layoutParams);
			Method method = clazz.getMethod("setExtraFlags", int.class,
					int.class);
			// Both constants are ORed together and passed as both the first and the second
			// argument.
			method.invoke(window, tranceFlag | darkModeFlag,
					tranceFlag | darkModeFlag);// 修改标识位

		} catch (Exception e) {
			// not running on MIUI; leave the status bar as it is
                }
	}
}
