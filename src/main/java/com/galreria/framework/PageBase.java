/*
 * Page controller built on BaseDelegate; its dismiss calls setVisible with true.
 */
package com.galreria.framework;

public class PageBase extends BaseDelegate implements PageController {
	@Override
	public void dismiss() {
		setVisible(true);
	}
}
