/*
 * Adapts one PhotoData row to the shared list-row model. It reports the photo file's size as the
 * subtitle along with its formatted time, toggles and saves the bookmark flag, and deletes both
 * the stored row and the file. Sharing and deleting are offered; editing is not.
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;

public final class PhotoListItem extends ListableItem {
	private PhotoData photo = null;

	public PhotoListItem(PhotoData data, int viewId) {
		super(viewId);
		this.photo = data;
	}

	@Override
	public String getSubtitle() {

		// The filename is parsed as a file URI, and the size in MB is bytes/1024/1024 with two
		// decimals, so 1572864 bytes gives "1.50MB". A malformed URI, a non-file URI or a missing
		// file gives "".
		try {
			URI uri = new URI(photo.getFilename());
			File file = new File(uri);
			if (file.exists()) {
				DecimalFormat df = new DecimalFormat("#.00");
				return df.format((double) file.length() / 1024 / 1024) + "MB";
			}
			return "";
		} catch (URISyntaxException e) {
			return "";
		} catch (IllegalArgumentException e) {
			return "";
		}

	}

	@Override
	public boolean isBookmarked() {
		return TextChecks.isYes(photo.getBookmarked());
	}

	@Override
	public void toggleBookmark() {

		// Flips between "1" and "0" and writes the whole row back through a new PhotoDataStore.
		if (TextChecks.isYes(photo.getBookmarked())) {
			photo.setBookmarked("0");
		} else {
			photo.setBookmarked("1");
		}

		PhotoDataStore photoStore = new PhotoDataStore();
		photoStore.update(photo);
	}

	@Override
	public String getTimestampText() {
		if (TextChecks.isNotEmptyText(photo.getTimestamp())) {
			return photo.getTimestamp();
		}
		return "";
	}

	@Override
	public String getFilePath() {
		return photo.getFilename();
	}

	@Override
	public boolean canShare() {
		return true;
	}

	@Override
	public boolean canDelete() {
		return true;
	}

	@Override
	public boolean canEdit() {
		return false;
	}

	@Override
	public boolean deleteFile() {
		// The filename is read as a file URI as in getSubtitle, or else as a plain path.
		File file;
		try {
			file = new File(new URI(photo.getFilename()));
		} catch (URISyntaxException e) {
			file = new File(photo.getFilename());
		} catch (IllegalArgumentException e) {
			file = new File(photo.getFilename());
		}
		PhotoDataStore nds = new PhotoDataStore();
		// The row is deleted before the file is checked, so the return value reports only the
		// file: false when it was absent or could not be removed.
		nds.delete(photo);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public boolean showsPhotoRoll() {
		return true;
	}

	@Override
	public boolean showsBookmarkToggle() {
		return true;
	}

}
