/*
 * Image view that shows a remote image once it knows its size. setImageUrl stores the URL and
 * loader and tries a load at once, and onLayout tries again on each layout pass with the flag set
 * to true. loadImageIfNecessary keeps at most one container in a field: it is replaced when the
 * URL changes, dropped when the URL is empty, and cleared with the bitmap in onDetachedFromWindow.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView
  extends ImageView
{
  private String imageUrl;
  private ImageLoader imageLoader;
  int defaultImageResId = 0;
  int errorImageResId = 0;
  private ImageContainer imageContainer;

  public NetworkImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public NetworkImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private void loadImageIfNecessary(boolean isInLayoutPass)
  {
    int width = getWidth();
    int height = getHeight();
    boolean wrapWidth = false;
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and only a view that wraps content in both
    // dimensions may load while it is still 0x0.
    if ((getLayoutParams() != null) && (getLayoutParams().height == -2) && (getLayoutParams().width == -2)) {
      wrapWidth = true;
    }
    // A 0x0 view that does not wrap content has not been laid out yet, and onLayout will call
    // again, so this return only delays the load.
    if ((width == 0) && (height == 0) && (!wrapWidth))
    {
      return;
    }

    // A null or empty URL releases any current container and blanks the view.
    if (TextUtils.isEmpty(this.imageUrl)) {
      if (this.imageContainer != null) {
        this.imageContainer.a();
        this.imageContainer = null;
      }
      setImageBitmap(null);
      return;
    }

    if ((this.imageContainer != null) && (this.imageContainer.c() != null)) {
      // The same URL already held by the container means nothing to do, so repeated layout passes
      // don't start the request again.
      if (this.imageContainer.c().equals(this.imageUrl))
      {
        return;
      }
      this.imageContainer.a();
      setImageBitmap(null);
    }

    // imageLoader is only set by setImageUrl, and the URL check above returns first until that
    // call has run.
    this.imageContainer = this.imageLoader.a(this.imageUrl, new v(this, isInLayoutPass));
  }

  protected void drawableStateChanged()
  {
    super.drawableStateChanged();
    invalidate();
  }

  protected void onDetachedFromWindow()
  {
    // The bitmap and container are cleared together, so a view that is attached again starts with
    // no container and loads on its next layout.
    if (this.imageContainer != null) {
      this.imageContainer.a();
      setImageBitmap(null);
      this.imageContainer = null;
    }
    super.onDetachedFromWindow();
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    loadImageIfNecessary(true);
  }

  /**
   * Sets the URL to show and the loader that fetches it, and loads it if the view has a size.
   */
  public void setImageUrl(String url, ImageLoader imageLoader) {
    this.imageUrl = url;
    this.imageLoader = imageLoader;
    loadImageIfNecessary(false);
  }

  public void setDefaultImageResId(int defaultImage) {
    this.defaultImageResId = defaultImage;
  }

  public void setErrorImageResId(int errorImage) {
    this.errorImageResId = errorImage;
  }
}
