package com.bramerel.color.photo.art.frame;

/**
 * Rows of the gallery's album grid.
 */
public class GalleryData {

	/**
	 * One album (bucket) with the path of its cover photo; two items are equal when their bucket
	 * is, so each album is listed once.
	 */
	public static class MediaItem {
		int bucketId;
		String bucketName;
		String path;

		public MediaItem(int bucketId, String bucketName, String path) {
			this.bucketId = bucketId;
			this.bucketName = bucketName;
			this.path = path;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof MediaItem && ((MediaItem) o).bucketId == bucketId;
		}

		@Override
		public int hashCode() {
			return bucketId;
		}
	}
}
