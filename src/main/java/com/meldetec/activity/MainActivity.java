/*
 * Home screen: the back image is hidden, the five control views and the start button share one
 * MainControlClickListener, and a circular menu of four entries uses MainItemClickListener. The
 * Back key does not close the screen at once; a second press within two seconds sends the exit
 * broadcast.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.widget.CircleMenuLayout;

public class MainActivity extends VoiceControlActivity{

	/**
	 * 图像ID
	 */
	private int[] menuIcons;
	/**
	 * 标题
	 */
	private String[] menuTitles;
	
	/**
	 * 上次点击返回按钮时间
	 */
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews();
	}

	
	/**
	 * 初始化视图数据
	 * 
	 */
	private void initViews() {
		ImageView backImageView = (ImageView)findViewById(R.id.back_image_left);
		backImageView.setVisibility(View.INVISIBLE);
		bindButtons();
		setupMenu();
	}
	
	/**
	 * 绑定按钮
	 * 
	 */
	private void bindButtons() {
		MainControlClickListener controlClickListener = new MainControlClickListener(this);
		// 绑定按钮监听事件
		TextView doorView = (TextView) findViewById(R.id.control_door);
		doorView.setOnClickListener(controlClickListener);
		TextView windowsView = (TextView) findViewById(R.id.control_windows);
		windowsView.setOnClickListener(controlClickListener);
		TextView searchCarView = (TextView) findViewById(R.id.control_searchcar);
		searchCarView.setOnClickListener(controlClickListener);
		TextView btKeyView =(TextView) findViewById(R.id.control_bt_key);
		btKeyView.setOnClickListener(controlClickListener);
		TextView airConditioningView = (TextView) findViewById(R.id.control_airConditioning);
		airConditioningView.setOnClickListener(controlClickListener);
		// controlButton is an inherited field; it has to be assigned here before
		// updateControlButton is called.
		controlButton = (Button) findViewById(R.id.control_start_button);
		controlButton.setOnClickListener(controlClickListener);
		//多语言设置
		updateControlButton();
	}
	
	/**
	 * 菜单项对应的Activity
	 */
	Class[] menuTargets;
	/**
	 * 设置圆形菜单
	 * 
	 */
	private void setupMenu() {
		TextView titleView = (TextView)findViewById(R.id.circle_title);
		titleView.setText(R.string.Wisdom_Center);
		
		TextView hitView = (TextView)findViewById(R.id.circle_hit);
		hitView.setText(R.string.Wisdom_Center_Tips);
		menuTitles = new String[] { 
			getString(R.string.Control_Center),
			getString(R.string.Security_Services),
			getString(R.string.Location_Services),
			getString(R.string.Service_Info)};
		
		// menuTitles, menuIcons and menuTargets are matched by index, so entry 0 is Control Center
		// with its icon and MainTabActivity. Adding or reordering an entry means changing all
		// three arrays the same way.
		menuIcons = new int[] { R.drawable.control_center, R.drawable.control_security_services, R.drawable.control_location_services, R.drawable.control_service_info };

		menuTargets = new Class[] {MainTabActivity.class,SecurityServicesActivity.class,LocationServicesActivity.class,ServiceInfoActivity.class};
		menuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
		menuLayout.setMenuItemIconsAndTexts(menuIcons, menuTitles);
		menuLayout.setOnMenuItemClickListener(new MainItemClickListener(this));
	}
	
	private CircleMenuLayout menuLayout;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			confirmExit();
		}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	/**
	 * lastBackPressTime starts at 0, so the first press always shows the toast and stores the
	 * time. A second press 1500 ms later falls within 2000 ms and sends the exit broadcast. A
	 * press 2500 ms later shows the toast again and starts a new window.
	 */
	public void confirmExit() {
		if(System.currentTimeMillis() - lastBackPressTime > 2000){
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		}else{
			sendExitBroadcast();
		}
	}
}
