/*
 * Alert that stays up until dismissed and follows one BlogClient's events: a status code of 0
 * attaches a 0 to 100 gauge once, and later float values move it. Events from other sources, other
 * result types and progress before the gauge exists are ignored.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Gauge;

public final class ProgressAlert extends Alert implements EntryListener {

  private BlogClient client = null;
  private Gauge gauge = null;

  public ProgressAlert(String title, String text, BlogClient client) {
    super(title, text, null, AlertType.INFO);
    this.client = client;
    this.setTimeout(Alert.FOREVER);
    if (null != this.client) this.client.addListener(this);
  }

  public final void onResult(BlogOperation responseSource, BaseFault result) {
    if (responseSource == this.client) {
      if (result instanceof StatusResult) {
        this.handleStatus((StatusResult) result);
      } else if (result instanceof FloatValue) {
        this.handleProgress((FloatValue) result);
      }
    }
  }

  private final void createGauge() {
    try {
      this.gauge = new Gauge(null, false, 100, 0);
      this.setIndicator(this.gauge);
    } catch (IllegalArgumentException e) {}
  }

  private final void handleStatus(StatusResult status) {
    switch (status.code) {
      case 0 :
        if (null == this.gauge) this.createGauge();
    }
  }

  private final void handleProgress(FloatValue progress) {
    if (null != this.gauge) {
      // The float is truncated toward zero and capped at 100; e.g. 99.7 gives 99 and 130.2 gives
      // 100.
      int newValue = (int) progress.value;
      if (newValue > 100) newValue = 100;
      this.gauge.setValue(newValue);
    }
  }
}
