/*
 * Drives CircleMenuLayout under Robolectric. The menu is inflated from the main layout with one
 * icon item and one blank item, laid out in a 400 by 400 square, and then clicked, reset or
 * dragged. The clicks list records each listener call in order, so a test reads it only after its
 * own actions. A test that calls layout again after a touch gesture sees the menu's new child
 * positions.
 */
package com.meldetec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.meldetec.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleMenuLayoutTest {
	/**
	 * JUnit makes a new instance for each test, so the list starts empty every time. Within one
	 * test, every menu built by menu() writes to the same list.
	 */
	private final List<String> clicks = new ArrayList<>();

	private CircleMenuLayout menu(boolean canFling) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CircleMenuLayout menu = (CircleMenuLayout) LayoutInflater.from(activity).inflate(R.layout.main, null)
				.findViewById(R.id.id_menulayout);
		// Icons and texts pair by index. The second item has a transparent drawable and an empty
		// label.
		menu.setMenuItemIconsAndTexts(new int[] { R.drawable.control_door_open, R.drawable.rect_transparent },
				new String[] { "开锁", "" });
		menu.setCanFling(canFling);
		menu.setOnMenuItemClickListener(new OnItemClickListener() {
			public void onButtonClick(View view) {
				clicks.add("centre");
			}

			public void onItemClick(View view, int position) {
				clicks.add("item " + position);
			}
		});
		layout(menu);
		return menu;
	}

	private static void layout(View menu) {
		// EXACTLY specs force the menu to 400 by 400 whatever its layout parameters say, so its
		// centre is at (200, 200).
		menu.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		menu.layout(0, 0, 400, 400);
	}

	/** A quarter turn drawn with a finger from the right edge to the bottom edge. */
	private static void drag(View menu) {
		long now = SystemClock.uptimeMillis();
		// The drag starts at (390, 200), just inside the right edge at mid-height. It moves to
		// (200, 390), near the bottom at mid-width, which is a 90 degree turn about the centre
		// (200, 200).
		menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 390, 200, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 390, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 390, 0));
		// A second layout pass makes any turn show up in the children's getLeft values.
		layout(menu);
	}

	@Test
	public void itemsAndTheCentreAreClickedAndResetLeavesTheCentre() {
		CircleMenuLayout menu = menu(false);
		// Child 0 is the centre button and the items follow it, so child 2 carries item position
		// 1.
		menu.getChildAt(2).performClick();
		menu.getChildAt(0).performClick();
		assertEquals("[item 1, centre]", clicks.toString());
		// The centre child's horizontal middle must be 200, half of the 400 pixel width.
		assertEquals(200, menu.getChildAt(0).getLeft() + menu.getChildAt(0).getWidth() / 2);
		menu.resetMenu();
		// After a reset, only the centre button is left as a child.
		assertEquals(1, menu.getChildCount());
	}

	@Test
	public void aDragTurnsTheCircleOnlyWhenItMayFling() {
		CircleMenuLayout fixed = menu(false);
		// Child 1 is item 0. Both menus are built the same way, so this position is also the
		// turning menu's starting point.
		int left = fixed.getChildAt(1).getLeft();
		drag(fixed);
		assertEquals(left, fixed.getChildAt(1).getLeft());

		CircleMenuLayout turning = menu(true);
		drag(turning);
		assertNotEquals(left, turning.getChildAt(1).getLeft());
		// A drag must not count as a click on either menu.
		assertEquals("[]", clicks.toString());
	}
}
