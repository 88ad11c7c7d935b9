package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

/**
 * Passes the photo at the given file path to the activity's crop step when a dialog button is
 * clicked.
 */
class PhotoPathClickListener implements DialogInterface.OnClickListener {

	final ShangxunPublishActivity activity;
	final String photoPath;

	PhotoPathClickListener(ShangxunPublishActivity activity, String photoPath) {
		this.activity = activity;
		this.photoPath = photoPath;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any button of the dialog starts the crop.
		activity.cropImage(Uri.fromFile(new File(photoPath)));
	}

}
