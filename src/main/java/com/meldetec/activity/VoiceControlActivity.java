/*
 * Turns spoken phrases into vehicle commands. startRecognizerDialog clears earlier results and
 * opens the recognizer dialog, whose listener hands each result segment to parseResult.
 * parseResult shows the growing text and, on the last segment, passes it to dispatchCommand.
 * dispatchCommand matches keywords and either calls a send*Command method, which starts a
 * ControlTask held in controlTask and often speaks a confirmation, or places a call or opens
 * another screen. commandInfo and controlButton are shared with CommandInfoTask, which fills
 * commandInfo and calls updateControlButton.
 */
package com.meldetec.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.CommandInfo;
import com.meldetec.util.JsonParser;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceControlActivity extends BaseActivity {
	/**
	 * Log tag used by the handler runnable and the init listener.
	 */
	static String TAG = VoiceControlActivity.class.getSimpleName();
	// 启动/暂停按钮
	protected Button controlButton;
	// 汽车信息数据模型
	protected CommandInfo commandInfo;
	// 车辆控制任务
	protected ControlTask controlTask;
	// 车辆命令数据加载任务
	protected CommandInfoTask commandInfoTask;

	/**
	 * Bound to the main thread's looper, since the activity is created there, so updateRunnable
	 * runs on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Second step of the find-car sequence: dispatchCommand posts it one second after the horn
	 * command, and it sends the light command and speaks.
	 */
	private Runnable updateRunnable = new Runnable() {

		@Override
		public void run() {
			Log.d(TAG, "mHandler mUpdateThread");
			sendSearchCarCommand(R.drawable.control_car_light);
			speak("车灯闪烁");
		}
	};

	/**
	 * Branches are tested top to bottom with contains, and the first match wins, so a listed
	 * phrase anywhere in the text selects its branch. For example, "寻车闪车灯" hits the 车灯 branch
	 * before the find-car list and sends only the light command. A null text does nothing.
	 */
	protected void dispatchCommand(String text) {
		if (text != null) {
			if (text.contains("开车门") || text.contains("开门") || text.contains("打开门")
					|| text.contains("开车锁") || text.contains("开锁")
					|| text.contains("打开车锁") || text.contains("打开门门")
					|| text.contains("大开车门") || text.contains("开车所")
					|| text.contains("开门儿") || text.contains("打开什么")
					|| text.contains("开启门锁") || text.contains("开下锁")
					|| text.contains("打开厕所")) {// 开启车门
				sendDoorCommand(R.drawable.control_door_open);
				speak("开启门锁");
			} else if (text.contains("关闭车门") || text.contains("锁车门")
					|| text.contains("锁上车门") || text.contains("锁闭车门")
					|| text.contains("锁门") || text.contains("所逼车门")
					|| text.contains("关门儿") || text.contains("晚上什么")
					|| text.contains("观赏什么") || text.contains("关上什么")
					|| text.contains("拐卖") || text.contains("关门")
					|| text.contains("啰嗦")|| text.contains("落锁")
					|| text.contains("关闭门锁")|| text.contains("关下门")
					|| text.contains("关上车门")|| text.contains("锁车")
					|| text.contains("关车门")|| text.contains("关门锁")
					) {// 关闭车门
				sendDoorCommand(R.drawable.control_door_close);
				speak("关闭门锁");
			} else if (text.contains("降玻璃") || text.contains("降低玻璃")
					|| text.contains("打开玻璃") || text.contains("开窗")
					|| text.contains("打开车窗") || text.contains("将玻璃")
					|| text.contains("开创") || text.contains("大开车窗")
					|| text.contains("打开包里") || text.contains("开启车窗")) {// 打开车窗
				sendWindowCommand(R.drawable.control_windows_open);
				speak("开启车窗");
			} else if (text.contains("上升玻璃") || text.contains("升玻璃")
					|| text.contains("关闭玻璃") || text.contains("关闭车窗")
					|| text.contains("升车窗") || text.contains("生玻璃")
					|| text.contains("盛玻璃") || text.contains("关闭车床")
					|| text.contains("贯彻窗") || text.contains("关车床")
					|| text.contains("关车窗") || text.contains("送玻璃")
					|| text.contains("声波里") || text.contains("双玻璃")
					|| text.contains("松柏林") || text.contains("关下窗")) {// 关闭车窗
				sendWindowCommand(R.drawable.control_windows_close);
				speak("关闭车窗");
			} else if (text.contains("开启制热")) {// 开启空调-制热
				sendAirConditionCommand(R.drawable.control_hot_open);
			} else if (text.contains("关闭制热")) {// 关闭空调-制热
				sendAirConditionCommand(R.drawable.control_hot_close);
			} else if (text.contains("开启制冷")) {// 开启空调-制冷
				sendAirConditionCommand(R.drawable.control_cold_open);
			} else if (text.contains("关闭制冷")) {// 关闭空调-制冷
				sendAirConditionCommand(R.drawable.control_cold_close);
			} else if (text.contains("车灯")) {// 寻车-车灯
				sendSearchCarCommand(R.drawable.control_car_light);
				speak("车灯闪烁");
			} else if (text.contains("喇叭")) {// 寻车-喇叭
				sendSearchCarCommand(R.drawable.control_car_trumpet);
				speak("喇叭鸣响");
			} else if (text.contains("寻车") || text.contains("找车")
					|| text.contains("车在哪里") || text.contains("车呢")
					|| text.contains("闪灯") || text.contains("我车呢")
					|| text.contains("我的车呢")) {// 寻车：先鸣笛，一秒后闪灯
				sendSearchCarCommand(R.drawable.control_car_trumpet);
					speak("喇叭鸣响");
					// Each matching utterance posts another run 1000 ms later, so the horn sounds
					// first and the lights follow.
					handler.postDelayed(updateRunnable, 1 * 1000);

			} else if (text.contains("车祸") || text.contains("事故") || text.contains("报警")
					|| text.contains("打110") || text.contains("救援")
					|| text.contains("急救") || text.contains("球员")
					|| text.contains("求救") || text.contains("求命") || text.contains("救命")
					|| text.contains("HELP") || text.contains("出事了")
					|| text.contains("撞车了") || text.contains("交通事故")
					|| text.contains("help")) {// 紧急求助
				// ACTION_CALL dials at once, with no confirmation screen; it needs the CALL_PHONE
				// permission, and without it startActivity throws a SecurityException.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ "110")));
			} else if (text.contains("客服") || text.contains("联系厂家") || text.contains("打售后电话")|| text.contains("售后电话") 
					|| text.contains("售后服务")|| text.contains("售后")|| text.contains("服务")|| text.contains("4S店")
					|| text.contains("车坏了")|| text.contains("修车")|| text.contains("不明白")|| text.contains("车怎么了")
					|| text.contains("买车")|| text.contains("这车多少钱")|| text.contains("4s店")|| text.contains("车怎么啦")) {// 联系售后
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ "4001234567")));
			} else if (text.contains("启动") || text.contains("暂停")) {// 启动暂停：不处理
			}else if (text.contains("车辆位置") || text.contains("车的位置")||text.contains("GPS")||text.contains("gps")||text.contains("车在哪呢")||text.contains("定位")) {// 车辆位置
				// Reached only when no earlier branch matched, including the start/stop branch
				// that does nothing, so text such as "启动定位" never gets here.
				startActivity(new Intent(this, RTLSActivity.class));
			}else{
				// Any non-null text that matches no list ends here and gets a spoken reply only.
				speak("无效指令");
			}
		}
	}

	/**
	 * Command ids other than the two listed do nothing. Each call replaces controlTask, so
	 * ControlCancelListener cancels the most recently started task.
	 */
	protected void sendDoorCommand(int command) {
		// 设备控制数据加载任务
		switch (command) {
		case R.drawable.control_door_open: {
			controlTask = new ControlTask(this,
					R.string.Control_Door_Open_Info);
			controlTask.execute("0301", "1");
		}
			break;
		case R.drawable.control_door_close: {
			controlTask = new ControlTask(this,
					R.string.Control_Door_Close_Info);
			controlTask.execute("0301", "0");
		}
			break;
		}

	}

	protected void sendWindowCommand(int command) {
		// 设备控制数据加载任务
		switch (command) {
		case R.drawable.control_windows_open: {
			controlTask = new ControlTask(this,
					R.string.Control_Windows_Open_Info);
			controlTask.execute("0302", "1");
		}
			break;
		case R.drawable.control_windows_close: {
			controlTask = new ControlTask(this,
					R.string.Control_Windows_Close_Info);
			controlTask.execute("0302", "0");
		}
			break;
		}
	}

	/**
	 * Both search-car commands share code "0303"; the light sends value "0" and the horn sends
	 * "1".
	 */
	protected void sendSearchCarCommand(int command) {
		// 设备控制数据加载任务
		switch (command) {
		case R.drawable.control_car_light: {
			controlTask = new ControlTask(this,
					R.string.Control_SearchCar_Light_Info);
			controlTask.execute("0303", "0");
		}
			break;
		case R.drawable.control_car_trumpet: {
			controlTask = new ControlTask(this,
					R.string.Control_SearchCar_Trumpet_Info);
			controlTask.execute("0303", "1");
		}
			break;
		}
	
	}

	/**
	 * Opening sends two commands: first the phone adapter's name and address, with every colon
	 * removed, joined by a comma, and then a second command. Both tasks run, but controlTask keeps
	 * only the second.
	 */
	protected void sendBluetoothCommand(int command) {
		// 设备控制数据加载任务
		switch (command) {
		case R.drawable.control_bt_open: {
			// 获取手机蓝牙信息
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			String bluetoothInfo = adapter.getName() + ","
					+ adapter.getAddress().replace(":", "");
			controlTask = new ControlTask(this, R.string.Control_BT_Open_Info);
			// 发送手机蓝牙信息
			controlTask.execute("0312", bluetoothInfo);
			// 发送主机蓝牙开关打开命令
			controlTask = new ControlTask(this, R.string.Control_BT_Open_Info);
			controlTask.execute("0305", "1");
		}
			break;
		case R.drawable.control_bt_close: {
			controlTask = new ControlTask(this, R.string.Control_BT_Close_Info);
			controlTask.execute("0305", "0");
		}
			break;
		}
	}

	/**
	 * Heating and cooling share code "0304" with two-character values: "11" and "10" turn heating
	 * on and off, "01" and "00" turn cooling on and off.
	 */
	protected void sendAirConditionCommand(int command) {
		// 设备控制数据加载任务
		switch (command) {
		case R.drawable.control_hot_open: {
			controlTask = new ControlTask(this, R.string.Control_Hot_Open_Info);
			controlTask.execute("0304", "11");
		}
			break;
		case R.drawable.control_hot_close: {
			controlTask = new ControlTask(this, R.string.Control_Hot_Close_Info);
			controlTask.execute("0304", "10");
		}
			break;
		case R.drawable.control_cold_open: {
			controlTask = new ControlTask(this, R.string.Control_Cold_Open_Info);
			controlTask.execute("0304", "01");
		}
			break;
		case R.drawable.control_cold_close: {
			controlTask = new ControlTask(this,
					R.string.Control_Cold_Close_Info);
			controlTask.execute("0304", "00");
		}
			break;
		}
	}

	// 语音听写对象
	private SpeechRecognizer recognizer;
	// 语音听写UI
	private RecognizerDialog recognizerDialog;
	// 用HashMap存储听写结果
	private HashMap<String, String> results = new LinkedHashMap<String, String>();
	// 引擎类型
	private String engineType = SpeechConstant.TYPE_CLOUD;
	// 文本转换内容显示
	private Toast toast;

	// 初始化监听。
	private InitListener initListener = new InitListener() {

		// A nonzero code is shown in a toast; a zero code is only logged.
		@Override
		public void onInit(int code) {
			Log.d(TAG, "SpeechRecognizer init() code = " + code);
			if (code != 0) {
				showToast("初始化失败，错误码：" + code);
			}
		}
	};

	// 语音识别回调对象
	private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {

		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			// Segments are joined as they come; the whole text is dispatched once, with the last.
			parseResult(result, isLast);
		}

		// Shows the error's plain description; dispatchCommand is not called for this attempt.
		@Override
		public void onError(SpeechError error) {
			showToast(error.getPlainDescription(true));
		}
	};

	/**
	 * Each segment is stored under its "sn", and the texts of all stored segments are joined in
	 * insertion order, so the shown string grows as segments arrive; only the last one dispatches.
	 * If the JSON fails to parse, sn stays null, which LinkedHashMap accepts as a key.
	 */
	private void parseResult(RecognizerResult result, boolean isLast) {
		String text = JsonParser.parseRecognitionText(result.getResultString());
		String sn = null;
		try {
			JSONObject obj = new JSONObject(result.getResultString());
			sn = obj.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A segment whose sn is already stored replaces that text instead of adding to it.
		results.put(sn, text);

		StringBuffer resultBuf = new StringBuffer();
		for (String key : results.keySet()) {
			resultBuf.append(results.get(key));
		}
		String joinedText = resultBuf.toString();
		showToast(joinedText);
		if (isLast) {
			dispatchCommand(joinedText);
		}
	}

	/**
	 * Reuses the single toast created in onCreate, so each new text replaces the one on screen
	 * instead of queuing another; onCreate must therefore run first.
	 */
	private void showToast(String str) {
		toast.setText(str);
		toast.show();
	}
	/**
	 * Builds a fresh synthesizer on every call, with fixed speed and volume and the engine type
	 * from engineType; with a null listener, no completion is reported.
	 */
	private void speak(String str) {
		SpeechSynthesizer mTts= SpeechSynthesizer.createSynthesizer(this, null);
		// 设置发音人
		mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");

		mTts.setParameter(SpeechConstant.SPEED, "50");
		// 设置合成音量
		mTts.setParameter(SpeechConstant.VOLUME, "80");

		mTts.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
		mTts.startSpeaking(str, null);
	}
	
	/**
	 * Clearing results stops segments of the previous utterance from prefixing the new text in
	 * parseResult.
	 */
	protected void startRecognizerDialog() {
		// 新的一次听写，清除上次的结果
		results.clear();
		recognizerDialog.setListener(dialogListener);
		recognizerDialog.show();
	}

	/**
	 * Does nothing until commandInfo holds a non-empty ignitionStatus and controlButton is set.
	 * The status is parsed with Integer.valueOf, so it must be a decimal integer string; 1 shows
	 * the stop label, and any other number shows the start label.
	 */
	protected void updateControlButton() {
		if (commandInfo != null && commandInfo.ignitionStatus.length() > 0
				&& controlButton != null) {// 判断服务器返回的车辆状态值
			if (Integer.valueOf(commandInfo.ignitionStatus).intValue() == 1) {// 如果钥匙1（启动）/点火，更新为暂停
				controlButton.setText(R.string.Control_Stop);
			} else {// 反之更新为启动
				controlButton.setText(R.string.Control_Start);
			}
		}
	}

	/**
	 * The speech utility is set up before the recognizer and dialog are created, and toast is
	 * created here because showToast reuses it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
		recognizer = SpeechRecognizer.createRecognizer(this, initListener);
		recognizerDialog = new RecognizerDialog(this, initListener);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

	}

	@Override	
	protected void onResume() {
		super.onResume();
	}
}
