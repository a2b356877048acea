/*
 * Draws a toggle on the right side of a CompoundButton: a track drawable with a thumb that slides
 * across it and shows the on or off label. onMeasure builds the label layouts and sizes the
 * switch. onLayout places the switch and snaps the thumb to the checked end. onDraw paints from
 * those fields, so measure and layout must run before drawing or hit-testing. A touch that starts
 * on the thumb moves through idle, down and dragging. Releasing a drag sets the state from the
 * fling speed or the thumb position.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.taldevan.smaetrader.mobile_core.AttrIds;
import com.taldevan.smaetrader.mobile_core.R;
import com.taldevan.smaetrader.mobile_core.StyleableRes;

public class Switch extends CompoundButton {
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
  /**
   * Gets every event in onTouchEvent; finishDrag reads its horizontal velocity.
   */
  private final VelocityTracker velocityTracker = VelocityTracker.obtain();
	private final int minFlingVelocity;
  /**
   * Offset in pixels from the track's inner left edge. It is 0 when off, getThumbScrollRange()
   * when on, and in between while dragging. It is rounded to the nearest pixel wherever it is
   * used.
   */
  private float thumbPosition;
  private final Drawable thumbDrawable;
  private final Drawable trackDrawable;
  private int switchWidth;
  private int switchHeight;
  private int thumbWidth;
  private final int switchPadding;
  private int switchLeft;
  private int switchTop;
  private int switchRight;
  private int switchBottom;
  /**
   * While dragging, downX follows the finger, so each MOVE adds only the new distance.
   */
  private float downX;
  private float downY;
  private final int touchSlop;
  private final Rect tempRect = new Rect();
  private final int switchMinWidth;
  private final int thumbTextPadding;
  private ColorStateList textColors;
  private CharSequence textOn;
  private CharSequence textOff;
  /**
   * Null means the next onMeasure rebuilds this layout; setTextOn and setTextOff rely on that.
   */
  private Layout onTextLayout;
  private Layout offTextLayout;

  private int touchMode;
  private static final int TOUCH_MODE_IDLE = 0;
  private static final int TOUCH_MODE_DOWN = 1;
  private static final int TOUCH_MODE_DRAGGING = 2;
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	public Switch(Context context, AttributeSet attrs) {
		this(context, attrs, AttrIds.switchStyle);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint.density = getResources().getDisplayMetrics().density;

		// Load attributes
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.Switch, defStyle, 0);
    thumbDrawable = a.getDrawable(R.styleable.Switch_thumb);
    trackDrawable = a.getDrawable(R.styleable.Switch_track);
    textOn = a.getText(R.styleable.Switch_textOn);
    textOff = a.getText(R.styleable.Switch_textOff);
    switchPadding = a.getDimensionPixelSize(R.styleable.Switch_switchPadding, 0);
    switchMinWidth = a.getDimensionPixelSize(R.styleable.Switch_switchMinWidth, 0);
    thumbTextPadding = a.getDimensionPixelSize(R.styleable.Switch_thumbTextPadding, 0);

    // Apply text appearance if we have one
		int appearance = a.getResourceId(R.styleable.Switch_switchTextAppearance, 0);
		if (appearance != 0) applyTextAppearance(context, appearance);
    a.recycle();

    // Final setup
    final ViewConfiguration config = ViewConfiguration.get(context);	
    touchSlop = config.getScaledTouchSlop();
    minFlingVelocity = config.getScaledMinimumFlingVelocity();
		refreshDrawableState();
    setChecked(isChecked());
	}

	private void setTypefaceFamily(int typefaceFamily, int styleOrdinal) {
		Typeface tf = null;
    // Any value other than 1, 2 or 3, including the -1 read when the attribute is unset, leaves tf
    // null so that the style alone picks the typeface.
    switch (typefaceFamily) {
      case 1:
        tf = Typeface.SANS_SERIF;
        break;
      case 2:
        tf = Typeface.SERIF;
        break;
      case 3:
        tf = Typeface.MONOSPACE;
    }
    applyTypefaceStyle(tf, styleOrdinal);
	}
	private void sendCancelEvent(MotionEvent event) {
    // The base class gets a cancelled copy instead of the real UP. It clears its pressed state but
    // does not treat the release as a click, which would toggle the switch again.
    MotionEvent cancel = MotionEvent.obtain(event);
    cancel.setAction(MotionEvent.ACTION_CANCEL);
    super.onTouchEvent(cancel);
    cancel.recycle();
  }
	private void setCheckedInternal(boolean checked) {
    setChecked(checked);
  }

  /**
   * The hit box is the thumb's box widened by touchSlop to the left, above and below. Example:
   * switchLeft 100, thumbPosition 20, touchSlop 8, thumbWidth 40 and thumb padding 2 and 2 give an
   * x range strictly between 112 and 164.
   */
  private boolean isThumbHit(float x, float y) {
    thumbDrawable.getPadding(tempRect);
    int th = switchTop - touchSlop;
    int tl = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
    int tr = tl + thumbWidth + tempRect.left + tempRect.right + touchSlop;
    int tb = switchBottom + touchSlop;
    return x > tl && x < tr && y > th && y < tb;
  }
	private Layout createLayout(CharSequence text) {
    return new StaticLayout(text, textPaint, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
        Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
  }
	private void finishDrag(MotionEvent event) {
    touchMode = TOUCH_MODE_IDLE;

    // Read before sendCancelEvent. A CANCEL, or any release on a disabled view, snaps the thumb
    // back to the current state.
    boolean commitChange = event.getAction() == MotionEvent.ACTION_UP && isEnabled();
    sendCancelEvent(event);
    if (commitChange) {
      boolean newState;
      // Velocity is in pixels per second. For example, a speed of 2000 to the left that is above
      // minFlingVelocity turns the switch off, wherever the thumb sits.
      velocityTracker.computeCurrentVelocity(1000);
			float xvel = velocityTracker.getXVelocity();

      // A fast fling decides by direction, otherwise the thumb position decides
      if (Math.abs(xvel) > minFlingVelocity) {
        newState = xvel > 0;
      }
      else {
        newState = getTargetCheckedState();
      }
      setCheckedInternal(newState);
    }
    else {
      setCheckedInternal(isChecked());
    }
  }

	private boolean getTargetCheckedState() {
		// This uses integer division: with a range of 61 the threshold is 30, so a thumb at 30.0
		// counts as on.
		return thumbPosition >= getThumbScrollRange() / 2;
	}

	private int getThumbScrollRange() {
		int scrollRange;
		// setChecked can run from the CompoundButton constructor before trackDrawable is assigned;
		// this branch keeps that early call working.
		if (trackDrawable == null) scrollRange = 0;
		else {
			trackDrawable.getPadding(tempRect);
			// For example, switchWidth 120, thumbWidth 56 and track padding 4 and 4 give a range
			// of 56.
			scrollRange = switchWidth - thumbWidth - tempRect.left - tempRect.right;
		}
		return scrollRange;
	}

	public void applyTextAppearance(Context context, int id) {
		TypedArray appearance = context.obtainStyledAttributes (id, StyleableRes.Android);
		// The array is read by index: 3 is the colour, 0 the size, 1 the family and 2 the style.
		// Without a colour, the button's own text colours are used.
		ColorStateList textColor = appearance.getColorStateList(3);
		if (textColor != null) textColors = textColor;
		else textColors = getTextColors();
		int textSize = appearance.getDimensionPixelSize(0, 0);
		// A size of 0 means unset and keeps the current size.
		if (textSize != 0 && textSize != textPaint.getTextSize()) {
			textPaint.setTextSize(textSize);
			requestLayout();
		}
		int typeface	= appearance.getInt(1, -1);
    int style			= appearance.getInt(2, -1);
    setTypefaceFamily(typeface, style);
		appearance.recycle();
	}
  public void applyTypefaceStyle(Typeface tf, int style) {
    if (style > 0) {
    	if (tf == null) tf = Typeface.defaultFromStyle(style);
      else tf = Typeface.create(tf, style);

      setSwitchTypeface(tf);
      // now compute what (if any) algorithmic styling is needed
      int typefaceStyle = tf != null ? tf.getStyle() : 0;
      // The paint fakes whatever the typeface cannot supply. For example, style BOLD|ITALIC on a
      // BOLD typeface gives need ITALIC, so only the -0.25 skew is applied.
      int need = style & ~typefaceStyle;
      textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
      textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
    }
    else {
    	textPaint.setFakeBoldText(false);
      textPaint.setTextSkewX(0);
      setSwitchTypeface(tf);
    }
  }
  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    int[] myDrawableState = getDrawableState();
    if (thumbDrawable != null) thumbDrawable.setState(myDrawableState);
		if (trackDrawable != null) trackDrawable.setState(myDrawableState);
		invalidate();
  }
	@Override
  public int getCompoundPaddingRight() {
    // Keeps the button text clear of the switch. For example, base 10, switchWidth 120 and
    // thumbTextPadding 8 give 138, or 130 when there is no text.
    int padding = super.getCompoundPaddingRight() + switchWidth;
    if (!TextUtils.isEmpty(getText())) padding += thumbTextPadding;
    return padding;
  }
  public CharSequence getTextOff() {
    return textOff;
  }
	 public CharSequence getTextOn() {
	    return textOn;
	 }
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		return drawableState;
	}
	@Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int switchLeft = this.switchLeft;
    int switchTop = this.switchTop;
    int switchRight = this.switchRight;
    int switchBottom = this.switchBottom;

		trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
		trackDrawable.draw(canvas);

    canvas.save();
		trackDrawable.getPadding(tempRect);
		int switchInnerLeft = switchLeft + tempRect.left;
		int switchInnerTop = switchTop + tempRect.top;
    int switchInnerRight = switchRight - tempRect.right;
		int switchInnerBottom = switchBottom - tempRect.bottom;
    // The clip covers the track's inner width at full height, so the thumb cannot paint over the
    // track's side padding.
    canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);

		thumbDrawable.getPadding(tempRect);
		int thumbPos = (int) (thumbPosition + 0.5f);
		int thumbLeft = switchInnerLeft - tempRect.left + thumbPos;
    int thumbRight = switchInnerLeft + thumbPos + thumbWidth + tempRect.right;
    thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
    thumbDrawable.draw(canvas);

    if (textColors != null) textPaint.setColor(textColors.getColorForState(getDrawableState(), textColors.getDefaultColor()));
    textPaint.drawableState = getDrawableState();

    // The label is chosen by which side of the midpoint the thumb is on, so it flips during a
    // drag. It is centred on the thumb.
    Layout switchText = getTargetCheckedState() ? onTextLayout : offTextLayout;
    canvas.translate((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2,
										(switchInnerTop + switchInnerBottom) /2 - switchText.getHeight() / 2);
    switchText.draw(canvas);
    canvas.restore();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    thumbPosition = isChecked() ? getThumbScrollRange() : 0;

    int switchRight = getWidth() - getPaddingRight();
    int switchLeft = switchRight - switchWidth;

    int switchTop = 0;
    int switchBottom = 0;
    // Any gravity other than CENTER_VERTICAL or BOTTOM is treated as TOP.
    switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
      default:
      case Gravity.TOP:
        switchTop = getPaddingTop();
        switchBottom = switchTop + switchHeight;
        break;
      case Gravity.CENTER_VERTICAL:
        // Example: padding 4 and 4, height 60 and switchHeight 30 give top (4 + 60 - 4) / 2 - 15 =
        // 15 and bottom 45.
        switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - switchHeight / 2;
        switchBottom = switchTop + switchHeight;
        break;
      case Gravity.BOTTOM:
        switchBottom = getHeight() - getPaddingBottom();
        switchTop = switchBottom - switchHeight;
        break;
    }

    this.switchLeft = switchLeft;
    this.switchTop = switchTop;
    this.switchBottom = switchBottom;
    this.switchRight = switchRight;
  }
	@SuppressWarnings("deprecation")
  @SuppressLint("NewApi") @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (onTextLayout == null) onTextLayout = createLayout(textOn);
    if (offTextLayout == null) offTextLayout = createLayout(textOff);
    trackDrawable.getPadding(tempRect);
    int maxTextWidth = Math.max(onTextLayout.getWidth(), offTextLayout.getWidth());
    // The width fits both labels, padding on each side and the track padding. For example, labels
    // 30 and 24 wide, switchPadding 6 and track padding 4 and 4 give 60 + 24 + 8 = 92, unless
    // switchMinWidth is larger.
    int switchWidth = Math.max(switchMinWidth, maxTextWidth * 2 + switchPadding * 4
        + tempRect.left + tempRect.right);
    int switchHeight = trackDrawable.getIntrinsicHeight();
    thumbWidth = maxTextWidth + switchPadding * 2;
    // These are stored before super.onMeasure, which measures the text through
    // getCompoundPaddingRight and so reads switchWidth.
    this.switchWidth = switchWidth;
    this.switchHeight = switchHeight;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (getMeasuredHeight() < switchHeight) {
      if (Build.VERSION.SDK_INT < 11) setMeasuredDimension(getMeasuredWidth(), switchHeight);
      else {
      	setMeasuredDimension(getMeasuredWidthAndState(), switchHeight);
      }
    }
  }
	@SuppressWarnings("deprecation")
  @SuppressLint("NewApi") @Override
  public boolean onTouchEvent(MotionEvent ev) {
    velocityTracker.addMovement(ev);
    final int action = Build.VERSION.SDK_INT < 8 ? ev.getAction() : ev.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        float x = ev.getX();
        float y = ev.getY();
        // A DOWN that misses the thumb stays IDLE, and the base class handles the gesture.
        if (isEnabled() && isThumbHit(x, y)) {
           touchMode = TOUCH_MODE_DOWN;
           downX = x;
           downY = y;
        }
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        switch (touchMode) {
          case TOUCH_MODE_IDLE: {
          	// Skip...
            break;
          }
          case TOUCH_MODE_DOWN: {
            float x = ev.getX();
            float y = ev.getY();
            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
              touchMode = TOUCH_MODE_DRAGGING;
              // From here the parent may not intercept. Resetting downX and downY stops the thumb
              // from jumping by the slop distance.
              getParent().requestDisallowInterceptTouchEvent(true);
              downX = x;
              downY = y;
              return true;
            }
            break;
          }
          case TOUCH_MODE_DRAGGING: {
            float x = ev.getX();
            // The position is clamped to 0..range. downX moves only when the thumb does, so after
            // the thumb hits an end the finger must come back to that point before the thumb
            // follows again.
            float newPos = Math.max(0, Math.min(x - downX + thumbPosition, getThumbScrollRange()));
            if (newPos != thumbPosition) {
              thumbPosition = newPos;
              downX = x;
              invalidate();
            }
            return true;
          }
        }
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // A tap clears the state and falls through to super, whose click handling toggles the
        // switch.
        if (touchMode == TOUCH_MODE_DRAGGING) {
          finishDrag(ev);
          return true;
        }
        touchMode = TOUCH_MODE_IDLE;
        velocityTracker.clear();
        break;
      }
    }
    return super.onTouchEvent(ev);
  }
	
  @Override
  public void setChecked(boolean checked) {
    super.setChecked(checked);
    // The thumb jumps to the matching end with no animation.
    thumbPosition = checked ? getThumbScrollRange() : 0;
    invalidate();
  }
	public void setSwitchTypeface(Typeface tf) {
    if (textPaint.getTypeface() != tf) {
      textPaint.setTypeface(tf);
      requestLayout();
      invalidate();
    }
  }
  public void setTextOff(CharSequence textOff) {
    this.textOff = textOff;
    // Nulling the cached layout makes the next onMeasure build one for the new text.
    offTextLayout = null;
    requestLayout();
  }
  public void setTextOn(CharSequence textOn) {
    this.textOn = textOn;
    onTextLayout = null;
    requestLayout();
  }
	@Override
	protected boolean verifyDrawable(Drawable who) {
		return super.verifyDrawable(who) || (who == thumbDrawable) || (who == trackDrawable);
	}
}
