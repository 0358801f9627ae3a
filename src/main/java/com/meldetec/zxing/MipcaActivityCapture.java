/*
 * Scans a QR code from the camera preview. The camera is open only between onResume and onPause.
 * The preview display is attached by showPreview, which runs from onResume and from
 * surfaceCreated, because either may come second. Every preview frame goes to onPreviewFrame. The
 * first frame that decodes sets the result and finishes the activity.
 */
package com.meldetec.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meldetec.R;

import java.io.IOException;

/**
 * 扫描二维码：相机预览的每一帧交给zxing解码，解出后以"result"返回并关闭。
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	/**
	 * Null outside onResume and onPause.
	 */
	Camera camera;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. The preview can only be attached
	 * while both it and the camera exist.
	 */
	private SurfaceHolder holder;
	/**
	 * One reader is reused for every frame and reset after each attempt.
	 */
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		// At the first resume the surface may not exist yet. In that case surfaceCreated attaches
		// it later.
		showPreview();
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The frame callback is removed before release, so no frame arrives for a released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	private void showPreview() {
		if (camera != null && holder != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The frame's layout follows the preview size in the current parameters, so the luminance
		// source must use the same width and height.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The preview frames are NV21, whose first width * height bytes are the luminance.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
				size.height, 0, 0, size.width, size.height, false);
		try {
			// When a frame holds no readable code, decode throws a ReaderException.
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			// A scan ends at the first decoded frame. Later frames stop once onPause removes the
			// callback.
			finish();
		} catch (ReaderException e) {
			// 本帧没有二维码，等下一帧
		} finally {
			// This runs in finally, so state from a failed frame never carries into the next one.
			reader.reset();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		showPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera stays open. The preview is reattached only when a new surface is created.
		this.holder = null;
	}
}
