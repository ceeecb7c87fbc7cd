package com.bramerel.color.photo.art.frame;

class EditorCallback implements c.b.c.a.c_2{
	private final Activity_Editor editor;

	EditorCallback(Activity_Editor editor) {
		this.editor = editor;
	}

	public void a() {
	}
}
