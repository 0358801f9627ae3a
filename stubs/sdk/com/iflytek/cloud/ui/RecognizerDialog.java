/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no microphone: it asks for the words as typed text and hands them on in the recognizer's
 * JSON, one segment for each part between spaces, the last one marked as last.
 */
public class RecognizerDialog implements DialogInterface.OnClickListener {
	private final Context context;
	private RecognizerDialogListener listener;
	private EditText words;

	public RecognizerDialog(Context context, InitListener listener) {
		this.context = context;
		if (listener != null) {
			listener.onInit(0);
		}
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		words = new EditText(context);
		new AlertDialog.Builder(context).setTitle("请说话").setView(words)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String text = words.getText().toString();
		if (text.isEmpty()) {
			listener.onError(new SpeechError(10118, "您好像没有说话哦"));
			return;
		}
		try {
			// Each session starts again at segment 1, as the recognizer numbers them.
			String[] parts = text.trim().split("\\s+");
			for (int i = 0; i < parts.length; i++) {
				boolean last = i == parts.length - 1;
				JSONObject word = new JSONObject().put("w", parts[i]);
				JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
				JSONObject result = new JSONObject().put("sn", i + 1).put("ls", last)
						.put("ws", new JSONArray().put(segment));
				// All results reach the listener synchronously inside this OK click, one per word.
				// iFlytek's dialog delivers them from recorded speech instead.
				listener.onResult(new RecognizerResult(result.toString()), last);
			}
		} catch (JSONException e) {
			listener.onError(new SpeechError(20004, e.getMessage()));
		}
	}
}
