// Stand-in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator); the library is not
// served. Only the member the app calls.
package com.viewpagerindicator;

/**
 * A pager adapter that gives each page's tab an icon.
 */
public interface IconPagerAdapter {
	int getIconResId(int index);
}
