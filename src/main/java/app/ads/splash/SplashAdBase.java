/*
 * Holds the shared state and reporting hooks for one splash ad. Each notify method forwards to the
 * AdConfig listener under this ad's channel and posId, and skips the call when the listener is
 * null. Ad views are inflated on demand from the splash_ad layout into the window's decor view.
 * Dismissal can be deferred: a click sets adReady, checkPending during a pause turns that into
 * pendingDismiss, tryDismiss then does nothing, and flushPending on resume delivers the dismiss.
 */
package app.ads.splash;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenor.activity.R;

import ads.AdConfig;

public class SplashAdBase {
  protected AdConfig listener;
  protected String posId;
  protected String channel;

  protected Activity activity;

  protected boolean adReady;

  /**
   * Construction time in ms; notifyServed and notifyError report the time elapsed since then, cast
   * to int.
   */
  protected Long startTime;

  protected boolean finished;

  protected boolean pendingDismiss;

  private ViewGroup container;

  SplashAdBase(Activity activity, String channel, AdConfig listener) {
    this.listener = listener;
    this.activity = activity;
    this.channel = channel;

    startTime = System.currentTimeMillis();
  }

  protected void notifyDismiss() {
    if (listener != null) listener.onAdDismissed(channel, posId);
  }

  /**
   * Inflates the layout only when the container id is not already in the window, then caches the
   * found view so later calls skip the lookup.
   */
  protected ViewGroup getContainer() {
    if (container == null) {
      if (activity.findViewById(R.id.splash_container) == null) {
        inflateAdLayout();
      }

      container = activity.findViewById(R.id.splash_container);
    }

    return container;
  }

  /**
   * Unlike the container, the skip view is looked up again on every call.
   */
  protected TextView getSkipView() {
    if (activity.findViewById(R.id.skip_view) == null) {
      inflateAdLayout();
    }

    return activity.findViewById(R.id.skip_view);
  }

  public boolean isFinished() {
    return finished;
  }

  protected void inflateAdLayout() {
    View view = LayoutInflater.from(activity).inflate(
        R.layout.splash_ad, (ViewGroup) activity.getWindow().getDecorView());
    ImageView imageView = view.findViewById(R.id.adbottom);

    try {
      imageView.setImageResource(R.drawable.splash_skip_logo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void notifyClicked() {
    adReady = true;

    if (listener != null) listener.onAdClicked(channel, posId);
  }

  /**
   * Skipped while a deferred dismiss is pending, so the dismiss is reported once, through
   * flushPending, instead.
   */
  protected void tryDismiss() {
    if (pendingDismiss) return;

    notifyDismiss();
  }

  protected void notifyError(String code, String msg) {
    if (listener != null) {
      listener.onAdError(
          channel, posId, (int)(System.currentTimeMillis() - startTime), code, msg);
    }
  }

  protected void notifyServed() {
    setFinished(true);
    if (listener != null) {
      listener.onAdLoaded(
          channel, posId, (int)(System.currentTimeMillis() - startTime));
    }
  }

  protected void notifyShown(boolean showLogo, String code, String msg) {
    if (listener != null) {
      listener.onAdShown(channel, posId, code, msg);
    }

    if (showLogo) showAdBottom();
  }

  public void notifySkip() {
    if (listener != null) {
      listener.onAdSkipped(channel, posId);
    }
  }

  public void checkPending() {
    if (adReady) pendingDismiss = true;
  }

  public void flushPending() {
    if (pendingDismiss) notifyDismiss();
  }

  public void onPause() {

  }

  public void onDestroy() {

  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  protected void showAdBottom() {
    try {
      if (activity.findViewById(R.id.adbottom) == null) {
        inflateAdLayout();
      }

      activity.findViewById(R.id.adbottom).setVisibility(View.VISIBLE);
    } catch (Exception ignord) {
    }
  }
}
