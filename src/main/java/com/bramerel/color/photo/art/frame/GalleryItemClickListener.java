/*
 * Loads the photos of the album at the captured grid position by passing that album's bucketName
 * to the gallery; the position must still index albums when the tap arrives.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class GalleryItemClickListener implements View.OnClickListener {
	private final Activity_Gallery.AlbumGridAdapter adapter;
	private final int position;

	GalleryItemClickListener(Activity_Gallery.AlbumGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.gallery.loadAlbumPhotos(adapter.gallery.albums.get(position).bucketName);
	}
}
