/*
 * Lays its children out as a square circular menu. onMeasure sizes the square, the centre child
 * and the items. onLayout places each item on a circle at an angle offset by turnAngle.
 * dispatchTouchEvent turns the circle by changing turnAngle while canFling is set, then asks for a
 * new layout. Clicks from the items and the centre go through onClick to one OnItemClickListener.
 * Item positions count from 0, with the centre view left out.
 */
package com.meldetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetec.R;

/**
 * 圆形菜单：布局中给出的第一个子视图居中，菜单项均匀排列在它周围的圆上。
 * 可转动时，拖动会转动整个圆。
 */
public class CircleMenuLayout extends ViewGroup implements View.OnClickListener {
	/**
	 * The first item sits at the upper left, the others follow clockwise.
	 */
	private static final double START_ANGLE = 225;

	// 中心视图
	private View centreView;
	/**
	 * Clicks do nothing while this is null.
	 */
	private OnItemClickListener listener;
	// 转动的角度
	private double turnAngle;
	private boolean canFling;
	/**
	 * The touch angle at the previous event, so each move adds only the change since then.
	 */
	private double lastAngle;
	/**
	 * The total absolute turn since the finger went down; it decides whether the gesture was a
	 * turn or a click.
	 */
	private double dragAngle;

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only the child declared first in the layout counts as the centre. Items added later
		// follow it, so an item's child index is its position plus one.
		centreView = getChildAt(0);
	}

	/**
	 * Adds one item per icon, showing the icon with the text at the same index below it.
	 */
	public void setMenuItemIconsAndTexts(int[] icons, String[] texts) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < icons.length; i++) {
			// Passing this view as the parent with attach false gives the item layout parameters
			// without adding it twice.
			View item = inflater.inflate(R.layout.circle_menu_item, this, false);
			((ImageView) item.findViewById(R.id.circle_menu_item_image)).setImageResource(icons[i]);
			((TextView) item.findViewById(R.id.circle_menu_item_text)).setText(texts[i]);
			item.setOnClickListener(this);
			addView(item);
		}
	}

	public void setOnMenuItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
		if (centreView != null) {
			// The centre is only hooked up here, so this must run after inflation has finished.
			centreView.setOnClickListener(this);
		}
	}

	/**
	 * Removes every item and turns the circle back; the centre view stays.
	 */
	public void resetMenu() {
		// With no items the count is zero and nothing is removed.
		removeViews(firstItem(), getChildCount() - firstItem());
		turnAngle = 0;
	}

	public void setCanFling(boolean canFling) {
		this.canFling = canFling;
	}

	private int firstItem() {
		// Gives the child index of the first item: 1 when there is a centre, 0 without one.
		return centreView == null ? 0 : 1;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v == centreView) {
			listener.onButtonClick(v);
		} else {
			// With a centre present, the third item has child index 3 and is reported as position
			// 2.
			listener.onItemClick(v, indexOfChild(v) - firstItem());
		}
	}

	private double angleOf(float x, float y) {
		// Screen y grows downward, so angles grow clockwise. A point to the right of the centre is
		// at 0 degrees, below it at 90, and above it at -90.
		return Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (canFling) {
			double angle = angleOf(event.getX(), event.getY());
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// lastAngle is set after the switch even on ACTION_DOWN, so the first move
				// measures from where the finger landed.
				dragAngle = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// Kept within -180..180 so crossing the left side does not spin the circle round.
				double step = (angle - lastAngle + 540) % 360 - 180;
				turnAngle += step;
				dragAngle += Math.abs(step);
				// onLayout reads turnAngle, so a new layout is what moves the items.
				requestLayout();
				break;
			case MotionEvent.ACTION_UP:
				// A turn is not a click on the item it started on.
				if (dragAngle > 5) {
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			}
			lastAngle = angle;
		}
		// The event is always passed on, so items still see presses while the circle turns.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The view is a square with the smaller side, unless one side is 0; then the other side is
		// used. A 1080 by 1500 spec gives 1080.
		int size = (width == 0 || height == 0) ? Math.max(width, height) : Math.min(width, height);
		setMeasuredDimension(size, size);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// In a 1080 square, the centre is 486 pixels and each item is 270.
			int childSize = child == centreView ? size * 9 / 20 : size / 4;
			int spec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
			child.measure(spec, spec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int centre = getMeasuredWidth() / 2;
		// In a 1080 square the radius is 405 and an item's half-size is 135. They add up to 540,
		// so items reach the edge exactly.
		double radius = getMeasuredWidth() * 3 / 8.0;
		// When there are no items, only the centre branch runs, so this count is never used as a
		// divisor.
		int items = getChildCount() - firstItem();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int x = centre;
			int y = centre;
			if (child != centreView) {
				// With four items and no turn, the items sit at 225, 315, 45 and 135 degrees. On
				// screen that is upper left, upper right, lower right and lower left, clockwise.
				double angle = Math.toRadians(START_ANGLE + turnAngle + 360.0 * (i - firstItem()) / items);
				x += (int) Math.round(radius * Math.cos(angle));
				y += (int) Math.round(radius * Math.sin(angle));
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Every child is centred on its point, using the size it was measured at.
			child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
		}
	}
}
