/*
 * Reuses the main layout to show one of five control tabs: door, windows, search car, BT key and
 * air conditioning. The intent extra "CircleMenuItem" selects index 0–4. fillMenuData builds the
 * texts, hints and icons for every index, and refreshMenu applies the selected row to the title,
 * the hint, the tab highlight and the circular menu. onNewIntent changes the index and refreshes
 * the same screen without rebuilding it.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.meldetec.R;
import com.meldetec.widget.CircleMenuLayout;

public class MainTabActivity extends VoiceControlActivity {

	private CircleMenuLayout menuLayout;

	/**
	 * Each row holds the four menu-slot texts for one tab index; fillMenuData replaces every row
	 * with its own array.
	 */
	private String[][] menuTexts = new String[5][4];

	/**
	 * Per tab: [0] is the title text and [1] is the hint line shown under it.
	 */
	private String[][] hintTexts = new String[5][2];

	int[][] menuIcons = new int[5][4];
	
	/**
	 * Must be 0–4: refreshMenu indexes the arrays directly, so any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int menuItemIndex;

	LoadCarInfoTask carInfoTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews();
	}

	private void initViews() {
		menuItemIndex = getIntent().getIntExtra("CircleMenuItem", 0);
		// commandInfo is inherited and is taken from the starting intent only; onNewIntent does
		// not read it again.
		commandInfo = getIntent().getParcelableExtra("CommandInfoData");
		// Buttons and data must exist before refreshMenu, which highlights those views and reads
		// the rows filled by fillMenuData.
		initButtons();
		fillMenuData();
		refreshMenu();
	}
	
	/**
	 * 绑定按钮
	 * 
	 */
	private void initButtons() {
		// Same controls as the home screen, but clicks go to MainTabClickListener.
		MainTabClickListener controlClickListener = new MainTabClickListener(this);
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
		controlButton = (Button) findViewById(R.id.control_start_button);
		controlButton.setOnClickListener(controlClickListener);
		//多语言设置
		updateControlButton();
	}

	/**
	 * 高亮显示当前menu
	 * 
	 */
	private void highlightTab() {
		// Every tab is reset to the plain background before one is highlighted, so after
		// onNewIntent switches tabs only the new one stays highlighted. Index 0–4 maps to the same
		// order as the rows in fillMenuData.
		findViewById(R.id.control_door).setBackgroundResource(
				R.drawable.tab_button_bg);
		findViewById(R.id.control_windows).setBackgroundResource(
				R.drawable.tab_button_bg);
		findViewById(R.id.control_searchcar).setBackgroundResource(
				R.drawable.tab_button_bg);
		findViewById(R.id.control_bt_key).setBackgroundResource(
				R.drawable.tab_button_bg);
		findViewById(R.id.control_airConditioning).setBackgroundResource(
				R.drawable.tab_button_bg);
		switch (menuItemIndex) {
		case 0:
			findViewById(R.id.control_door).setBackgroundResource(
					R.drawable.tab_button_h_bg);
			break;
		case 1:
			findViewById(R.id.control_windows).setBackgroundResource(
					R.drawable.tab_button_h_bg);
			break;
		case 2:
			findViewById(R.id.control_searchcar).setBackgroundResource(
					R.drawable.tab_button_h_bg);
			break;
		case 3:
			findViewById(R.id.control_bt_key).setBackgroundResource(
					R.drawable.tab_button_h_bg);
			break;
		case 4:
			findViewById(R.id.control_airConditioning).setBackgroundResource(
					R.drawable.tab_button_h_bg);
			break;
		}

	}

	/**
	 * 填充圆形菜单
	 * 
	 */
	private void fillMenuData() {
		// 车门menu
		String[] doorMenuTexts = { 
				getString(R.string.Control_Door_Open),
				"",
				"",
				getString(R.string.Control_Door_Close)
				};
		String[] doorHintTexts = { 
				getString(R.string.Instruction_Manual), 
				getString(R.string.Control_Door_Hit) 
				};
		// The four tabs other than air conditioning use only slots 0 and 3. Slots 1 and 2 hold
		// empty text and rect_transparent icons, so every menu still has four items in the same
		// positions.
		menuTexts[0] = doorMenuTexts;
		hintTexts[0] = doorHintTexts;

		int[] doorMenuIcons = { 
				R.drawable.control_door_open, 
				R.drawable.rect_transparent,
				R.drawable.rect_transparent,
				R.drawable.control_door_close 
				};
		menuIcons[0] = doorMenuIcons;

		String[] windowMenuTexts = { 
				getString(R.string.Control_Windows_Open),
				"",
				"",
				getString(R.string.Control_Windows_Close)
				};
		String[] windowHintTexts = { 
				getString(R.string.Instruction_Manual), 
				getString(R.string.Control_Windows_Hit) 
				};
		menuTexts[1] = windowMenuTexts;
		hintTexts[1] = windowHintTexts;
		int[] windowMenuIcons = { 
				R.drawable.control_windows_open, 
				R.drawable.rect_transparent,
				R.drawable.rect_transparent, 
				R.drawable.control_windows_close 
				};
		menuIcons[1] = windowMenuIcons;

		String[] findCarMenuTexts = { 
				getString(R.string.Control_SearchCar_Light), 
				"", 
				"",
				getString(R.string.Control_SearchCar_Trumpet) 
				};
		String[] findCarHintTexts = { 
				getString(R.string.Instruction_Manual), 
				getString(R.string.Control_SearchCar_Hit) 
				};
		menuTexts[2] = findCarMenuTexts;
		hintTexts[2] = findCarHintTexts;
		int[] findCarMenuIcons = { 
				R.drawable.control_car_light,
				R.drawable.rect_transparent,
				R.drawable.rect_transparent,
				R.drawable.control_car_trumpet 
				};
		menuIcons[2] = findCarMenuIcons;

		String[] btMenuTexts = { 
				getString(R.string.Control_BT_Open), 
				"",
				"", 
				getString(R.string.Control_BT_Close) 
				};
		String[] btHintTexts = { 
				getString(R.string.Instruction_Manual), 
				getString(R.string.Control_BT_Hit) 
				};
		menuTexts[3] = btMenuTexts;
		hintTexts[3] = btHintTexts;
		int[] btMenuIcons = { 
				R.drawable.control_bt_open,
				R.drawable.rect_transparent, 
				R.drawable.rect_transparent, 
				R.drawable.control_bt_close
				};
		menuIcons[3] = btMenuIcons;

		// Air conditioning is the only tab with all four slots in use, and refreshMenu enables
		// fling only for it (index 4).
		String[] airMenuTexts = { 
				getString(R.string.Control_Hot_Open), 
				getString(R.string.Control_Cold_Open),
				getString(R.string.Control_Cold_Close), 
				getString(R.string.Control_Hot_Close) 
				};
		String[] airHintTexts = { 
				getString(R.string.Instruction_Manual), 
				getString(R.string.Control_AirConditioning_Hit) 
				};
		menuTexts[4] = airMenuTexts;
		hintTexts[4] = airHintTexts;
		int[] airMenuIcons = { 
				R.drawable.control_hot_open,
				R.drawable.control_cold_open, 
				R.drawable.control_cold_close,
				R.drawable.control_hot_close 
				};
		menuIcons[4] = airMenuIcons;
	}

	/**
	 * 设置圆形菜单
	 * 
	 */
	private void refreshMenu() {
		// resetMenu is called before the new icons and texts are set. Fling is allowed only for
		// index 4, so every other tab keeps its menu fixed.
		TextView titleView = (TextView) findViewById(R.id.circle_title);
		titleView.setText(hintTexts[menuItemIndex][0]);

		TextView hitView = (TextView) findViewById(R.id.circle_hit);
		hitView.setText(hintTexts[menuItemIndex][1]);
		highlightTab();
		menuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
		menuLayout.resetMenu();
		if (menuItemIndex != 4) {
			menuLayout.setCanFling(false);
		} else {
			menuLayout.setCanFling(true);
		}

		menuLayout.setMenuItemIconsAndTexts(menuIcons[menuItemIndex], menuTexts[menuItemIndex]);
		// A new click handler is created on every refresh, so it is bound to the current activity
		// state after each tab switch.
		menuLayout.setOnMenuItemClickListener(new MainTabClickHandler(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		menuItemIndex = intent.getIntExtra("CircleMenuItem", 0);
		refreshMenu();
	}
}
