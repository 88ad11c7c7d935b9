/*
 * Hides the full-screen activity's progress bar once the media player reports the video is ready.
 */
package com.ixrelor.nonferrous.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.ixrelor.nonferrous.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final FullScreenActivity activity;

	VideoPreparedListener(FullScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		View view = activity.findViewById(R.id.progressBar);
		view.setVisibility(View.GONE);
	}
}
