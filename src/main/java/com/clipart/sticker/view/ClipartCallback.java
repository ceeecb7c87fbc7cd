package com.clipart.sticker.view;

/**
 * Told when the user selects a clipart by touching it.
 */
public interface ClipartCallback {
	void onAction();
}
