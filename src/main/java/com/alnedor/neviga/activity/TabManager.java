/*
 * Keeps one static TabHost and Context for the main screen, fills the host with four tabs, and
 * switches between them by intent action. addTabs does nothing unless both static fields are
 * already set. selectTab maps each of the four actions to its tab tag and ignores any other
 * action. clearTabs removes every tab and nulls both fields, so it has to run before a new
 * activity reassigns them.
 */
package com.alnedor.neviga.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class TabManager {
	public static String actionPrduction = "alnedor.intent.action.prduction";
	public static String actionNotice="alnedor.intent.action.notice";
	public static String actionOrder="alnedor.intent.action.order";
	public static String actionPerson="alnedor.intent.action.person";
	
	public static Context context = null;
	public static TabHost tabHost = null;
	
	public static void clearTabs() {
		if (tabHost != null) {
			tabHost.clearAllTabs();
			tabHost = null;
		}
		context = null;
	}
	
	/**
	 * Tabs are added in the order prduction, order, message, person, giving indexes 0 to 3; the
	 * notice action's tab is tagged "message", not "notice".
	 */
	public static void addTabs(Context context) {
		if (tabHost != null && TabManager.context != null) {
			Intent intent = new Intent(context, Hprduction.class).setAction(TabManager.actionPrduction);
			TabSpec t1 = tabHost.newTabSpec("prduction")
					.setIndicator("")
					.setContent(intent);
			intent = new Intent(context, Horder.class).setAction(TabManager.actionOrder);
			TabSpec t2 = tabHost.newTabSpec("order")
					.setIndicator("")
					.setContent(intent);
			intent = new Intent(context, Hnotice.class).setAction(TabManager.actionNotice);
			TabSpec t3 = tabHost.newTabSpec("message")
					.setIndicator("")
					.setContent(intent);
			intent = new Intent(context, Hperson.class).setAction(TabManager.actionPerson);
			TabSpec t4 = tabHost.newTabSpec("person")
					.setIndicator("")
					.setContent(intent);
			tabHost.addTab(t1);
			tabHost.addTab(t2);
			tabHost.addTab(t3);
			tabHost.addTab(t4);
		}
	}
	
	/** 选择某一个具体的Tab */
	public static void selectTab(Intent intent) {
		// Selection goes by tag, not index, so the add order in addTabs does not affect which tab
		// an action opens.
		if (tabHost != null && context != null) {
			String action = intent.getAction();
			if (action.equals(TabManager.actionPrduction)) {
				tabHost.setCurrentTabByTag("prduction");
			} else if (action.equals(TabManager.actionNotice)) {
				tabHost.setCurrentTabByTag("message");
			} else if (action.equals(TabManager.actionOrder)) {
				tabHost.setCurrentTabByTag("order");
			} else if (action.equals(TabManager.actionPerson)) {
				tabHost.setCurrentTabByTag("person");
			}
		}
	}
}
