package com.alnedor.activity;

/**
 * Page names for the operation records; a page is named by the title its page statistics use.
 */
class PageName {
	static String Search = "产品搜索";
}
