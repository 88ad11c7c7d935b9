/*
 * Plays a video full screen from the starting Intent's url extra with standard media controls. The
 * back image closes it with the slide-out transition, and VideoPreparedListener hides the progress
 * bar once the player is prepared.
 */
package com.ixrelor.nonferrous.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixrelor.nonferrous.R;

public class FullScreenActivity extends BaseActivity {
	private VideoView videoView = null;
	private MediaController mediaController = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        
        videoView = (VideoView) findViewById(R.id.videoView);
	    mediaController = new MediaController(this);
	    videoView.setMediaController(mediaController);
	    
	    // The Intent must carry extras with a url string; it is parsed as the video URI and
	    // playback starts at once.
	    Bundle extras = getIntent().getExtras(); 
	    String videoUrl = extras.getString("url");
	    videoView.setVideoURI(Uri.parse(videoUrl));
	    videoView.requestFocus();
	    videoView.start();
        findViewById(R.id.backImageView).setOnClickListener(new FullScreenBackListener(this));
    }

	@Override
	protected Context getContext() {
		return this;
	}
	
	@Override
	protected String getPageTitle() {
		return "全屏播放";
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}
}
