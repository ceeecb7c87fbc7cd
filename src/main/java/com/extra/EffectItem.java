package com.extra;

import android.graphics.PorterDuff;

/**
 * One cell of the editor's option lists. The name doubles as the cell's thumbnail; the value is
 * what applying the cell loads (for filters both hold the hex colour).
 */
public class EffectItem {
	private String name;
	private String value;
	private PorterDuff.Mode mode;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setMode(PorterDuff.Mode mode) {
		this.mode = mode;
	}

	public String getValue() {
		return value;
	}

	public PorterDuff.Mode getMode() {
		return mode;
	}

	public String getThumbnail() {
		return name;
	}
}
