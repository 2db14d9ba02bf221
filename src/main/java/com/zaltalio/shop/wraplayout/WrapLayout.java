/*
 * A custom view group that places its children in rows, left to right, and starts a new row when
 * the next child would pass the inner width. onMeasure and onLayout each do the same row breaking.
 * onMeasure adds up the size from the children's measured sizes. onLayout splits the children into
 * rows again and shifts each row by the horizontal part of the gravity. The spacing and gravity
 * fields are shared by both passes, so each setter asks for a new layout.
 */
package com.zaltalio.shop.wraplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row where the next one would not fit.
 * Rows are placed in the width by the gravity (left, centre or right).
 */
public class WrapLayout extends ViewGroup {
	/**
	 * Gap between neighbours in a row. It is added only between children, never before the first
	 * one, and it is 0 until set.
	 */
	private int horizontalSpacing;
	/**
	 * Gap between rows, added only between rows, never after the last one.
	 */
	private int verticalSpacing;
	private int gravity = Gravity.LEFT;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public WrapLayout(Context context) {
		super(context);
	}

	public WrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		requestLayout();
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		requestLayout();
	}

	/**
	 * Sets a click listener on each child present now; position is the child's index.
	 */
	public void setOnItemClickListener(final OnItemClickListener listener) {
		// Only children present at this call get the listener, and position counts GONE children
		// too.
		for (int i = 0; i < getChildCount(); i++) {
			final int position = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, position);
				}
			});
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Width inside the padding. Each row must fit in this when the width mode lets the view
		// wrap.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int rowWidth = 0;
		int rowHeight = 0;
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int childWidth = child.getMeasuredWidth();
			// The rowWidth > 0 test keeps even an over-wide child on a row of its own. With an
			// UNSPECIFIED width nothing wraps. Example: maxWidth 100, spacing 10, widths 40, 40,
			// 40 give a row of 90, then 140 > 100 wraps the third child.
			if (rowWidth > 0 && widthMode != MeasureSpec.UNSPECIFIED && rowWidth + horizontalSpacing + childWidth > maxWidth) {
				width = Math.max(width, rowWidth);
				height += rowHeight + verticalSpacing;
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += (rowWidth > 0 ? horizontalSpacing : 0) + childWidth;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The widest row, including the last row still open, sets the width before padding is
		// added back.
		width = Math.max(width, rowWidth) + getPaddingLeft() + getPaddingRight();
		height += rowHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int top = getPaddingTop();
		int rowStart = 0;
		// Each pass puts at least one child into the row: a visible first child is always taken
		// because rowWidth starts at 0, and a GONE one still moves rowEnd. So the loop always
		// ends.
		while (rowStart < getChildCount()) {
			// Find the children of this row and its width and height.
			int rowEnd = rowStart;
			int rowWidth = 0;
			int rowHeight = 0;
			for (; rowEnd < getChildCount(); rowEnd++) {
				View child = getChildAt(rowEnd);
				if (child.getVisibility() == GONE) {
					continue;
				}
				int childWidth = child.getMeasuredWidth();
				if (rowWidth > 0 && rowWidth + horizontalSpacing + childWidth > maxWidth) {
					break;
				}
				rowWidth += (rowWidth > 0 ? horizontalSpacing : 0) + childWidth;
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			}
			int left = getPaddingLeft();
			// Resolves start and end against the layout direction before masking. Example:
			// maxWidth 100 and rowWidth 90 move the row 5 to the right when centred and 10 when
			// right-aligned.
			int horizontalGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
			if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
				left += (maxWidth - rowWidth) / 2;
			} else if (horizontalGravity == Gravity.RIGHT) {
				left += maxWidth - rowWidth;
			}
			for (int i = rowStart; i < rowEnd; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE) {
					continue;
				}
				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
				// The spacing added after the last child only moves a cursor that is thrown away.
				left += child.getMeasuredWidth() + horizontalSpacing;
			}
			top += rowHeight + verticalSpacing;
			rowStart = rowEnd;
		}
	}
}
