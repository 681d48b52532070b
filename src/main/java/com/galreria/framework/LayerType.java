package com.galreria.framework;

/**
 * Layers a page builds; every page of this app uses the base layer alone.
 */
public enum LayerType {
	ONLY_USE_BASE_LAYER
}
