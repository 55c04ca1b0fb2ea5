/*
 * Stand-in for the swipe-menu row container of the EasySwipeMenuLayout library, which is not on
 * Maven Central. Written here from what the app's layouts need: the first child is the row's
 * content and fills the width; the other children form a menu laid out past the right edge, which
 * a horizontal drag slides into view (it snaps open or shut when the finger lifts).
 */
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class EasySwipeMenuLayout extends ViewGroup {
  private final int touchSlop;
  private float downX;
  private float downY;
  private int downScroll;

  public EasySwipeMenuLayout(Context context) {
    this(context, null);
  }

  /**
   * Only the platform attributes reach super here, and none of the library's own XML attributes
   * are read: child 0 is always the content and every later child is a right-side menu, whereas
   * the library chooses its content view and its left and right menus by ID attributes.
   */
  public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = 0;
    if (getChildCount() > 0) {
      View content = getChildAt(0);
      measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
      height = content.getMeasuredHeight();
    }
    for (int i = 1; i < getChildCount(); i++) {
      measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int x = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
      x += child.getMeasuredWidth();
    }
  }

  /** Width of the menu: everything after the content. */
  private int getMenuWidth() {
    int width = 0;
    for (int i = 1; i < getChildCount(); i++) {
      width += getChildAt(i).getMeasuredWidth();
    }
    return width;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downY = event.getY();
      downScroll = getScrollX();
      return false;
    }
    float dx = Math.abs(event.getX() - downX);
    return event.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop
        && dx > Math.abs(event.getY() - downY);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        return true;
      case MotionEvent.ACTION_MOVE:
        getParent().requestDisallowInterceptTouchEvent(true);
        int scroll = downScroll + (int) (downX - event.getX());
        scrollTo(Math.max(0, Math.min(getMenuWidth(), scroll)), 0);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        scrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0, 0);
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
