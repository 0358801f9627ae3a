/*
 * Splash screen. onCreate hides the title and status bars, starts DownloadIconService, shows a
 * countdown of 5 on the skip button and posts message 1 to WelcomeHandler one second later.
 * showWelcomePicture draws the image cached for the FileUrl preference, or a bundled fallback, and
 * onDestroy drops pending timer messages.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.meldetec.R;
import com.meldetec.service.DownloadIconService;
import com.meldetec.webservice.ImageCache;

public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏 
		this. getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉状态栏 

		iconLoader = new ImageCache(this);
		startService(new Intent(this, DownloadIconService.class));
		
		setContentView(R.layout.welcome_layout);
		backgroundView = (ImageView) findViewById(R.id.welcome_pic);

		skipButton = (Button) findViewById(R.id.welcome_button);
		skipButton.setText(" " + countdown + " ");

		timerHandler.sendEmptyMessageDelayed(1, 1000L);

		skipButton.setOnClickListener(new WelcomeSkipClickListener(this));
		
	}

	final void showWelcomePicture() {
		// No saved URL, or no cached bitmap for it, both fall back to welcome_2.
		if (!getPictureUrl().isEmpty()) {
			Bitmap bitmap = iconLoader.getCachedBitmap(getPictureUrl());			
			if (bitmap != null) {
				BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
				backgroundView.setBackgroundDrawable(bmpDraw);
				return;
			}
		}
		backgroundView.setBackgroundResource(R.drawable.welcome_2);
	}

	private ImageView backgroundView;
	private ImageCache iconLoader;

	private String getPictureUrl() {
		return prefs.getString("FileUrl",	"");
	}
	
	Button skipButton;
	int countdown = 5;
	Handler timerHandler = new WelcomeHandler(this);

	@Override
	protected void onDestroy() {
		// Removing message 1 stops a pending tick from reaching the handler after the screen is
		// gone.
		timerHandler.removeMessages(1);
		super.onDestroy();
	}
}
