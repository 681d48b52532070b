/*
 * Kinds of menu item; MenuItemView chooses its icon and label margins from these.
 */
package com.galreria.framework.ui;

/**
 * Menu item type
 */
public enum MenuItemType {
	New,
	Select,
	Confirm,
	Delete,
	Default,
	Setting,
	NoIcon,
	NoIconAndMargin

}
