/*
 * Callbacks for selecting a tab, swapping two tabs by index, and removing a tab.
 */
package com.galreria.framework.ui;

public interface TabListener {

	void onTabSelected(int selectedIndex);
	void onTabsSwapped(int sourceIndex, int targerIndex);
	void onTabRemoved(int index);
}
