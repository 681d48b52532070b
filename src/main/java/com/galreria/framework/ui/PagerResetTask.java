/*
 * A Runnable that moves a TabPager to its first tab, passing false as the second argument.
 */
package com.galreria.framework.ui;

final class PagerResetTask implements Runnable {

	final TabPager pager;

	PagerResetTask(TabPager pager) {
		this.pager = pager;
	}

	@Override
	public final void run() {
		pager.setCurrentTab(0, false);
	}
}
