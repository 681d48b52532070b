/*
 * A marker interface with no methods, so implementing it requires no behaviour.
 */
package com.galreria.framework.ui;

public interface TabCallback {
}
