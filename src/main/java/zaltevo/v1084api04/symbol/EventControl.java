package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class EventControl.
 *  
 *
 */
public class EventControl
  implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public EventControl() {
  }

  public EventControl(EventControl that) {
    this.oemPriority = that.oemPriority;
    this.defaultNeedsAttention = that.defaultNeedsAttention;
    this.defaultSendAlert = that.defaultSendAlert;
    this.defaultVisibility = that.defaultVisibility;
    this.oemNeedsAttention = that.oemNeedsAttention;
    this.oemSendAlert = that.oemSendAlert;
    this.oemVisibility = that.oemVisibility;
    this.collectSupportBundle = that.collectSupportBundle;
  }

  /**
   * The OEM defined event priority
   * Shall be one of the following:
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_CRITICAL: a critical condition has occurred,
   *     EVENT_PRIORITY_INFO: an informational item is being reported,
   *     EVENT_PRIORITY_EMERGENCY: an emergency condition has occurred,
   *     EVENT_PRIORITY_ALERT: an alert condition has occurred,
   *     EVENT_PRIORITY_ERROR: an error has occurred,
   *     EVENT_PRIORITY_WARNING: a warning has occurred,
   *     EVENT_PRIORITY_NOTICE: a notice is being reported,
   *     EVENT_PRIORITY_DEBUG: a debug message is being reported
   * </pre></blockquote>
   */
  private EventPriority oemPriority = new EventPriority();
  public EventPriority getOemPriority() { return oemPriority; }
  public void setOemPriority(EventPriority oemPriority) { this.oemPriority = oemPriority; }

  /**
   * The OEM defined default for whether a notification indicates something is wrong
   * with the array.
   * <p><blockquote><pre>
   *     true: the event indicates an action must be taken (or will be taken automatically) to resolve the condition,
   *     false: the event indicates no action is required
   * </pre></blockquote>
   */
  private boolean defaultNeedsAttention;
  public boolean getDefaultNeedsAttention() { return defaultNeedsAttention; }
  public void setDefaultNeedsAttention(boolean defaultNeedsAttention) { this.defaultNeedsAttention = defaultNeedsAttention; }

  /**
   * The OEM defined default for whether a notification includes an alert.
   * <p><blockquote><pre>
   *     true: an alert is included.
   *     false: an alert is not included.
   * </pre></blockquote>
   */
  private boolean defaultSendAlert;
  public boolean getDefaultSendAlert() { return defaultSendAlert; }
  public void setDefaultSendAlert(boolean defaultSendAlert) { this.defaultSendAlert = defaultSendAlert; }

  /**
   * The OEM defined default for whether the event is considered visible to the user.
   * <p><blockquote><pre>
   *     true: the event is visible to a user.
   *     false: the event is not visible to a user.
   * </pre></blockquote>
   */
  private boolean defaultVisibility;
  public boolean getDefaultVisibility() { return defaultVisibility; }
  public void setDefaultVisibility(boolean defaultVisibility) { this.defaultVisibility = defaultVisibility; }

  /**
   * The OEM defined override for whether a notification indicates something is wrong
   * with the array (one of the EventControlOverride EVENT_CONTROL_* values).
   */
  private EventControlOverride oemNeedsAttention = new EventControlOverride();
  public EventControlOverride getOemNeedsAttention() { return oemNeedsAttention; }
  public void setOemNeedsAttention(EventControlOverride oemNeedsAttention) { this.oemNeedsAttention = oemNeedsAttention; }

  /**
   * The OEM defined override for whether an alert shall be included
   * (one of the EventControlOverride EVENT_CONTROL_* values).
   */
  private EventControlOverride oemSendAlert = new EventControlOverride();
  public EventControlOverride getOemSendAlert() { return oemSendAlert; }
  public void setOemSendAlert(EventControlOverride oemSendAlert) { this.oemSendAlert = oemSendAlert; }

  /**
   * The OEM defined override for whether the event is considered visible to the user
   * (one of the EventControlOverride EVENT_CONTROL_* values).
   */
  private EventControlOverride oemVisibility = new EventControlOverride();
  public EventControlOverride getOemVisibility() { return oemVisibility; }
  public void setOemVisibility(EventControlOverride oemVisibility) { this.oemVisibility = oemVisibility; }

  /**
   * If true, ensure that the next support bundle collection includes any
   * data related to the notification.
   */
  private boolean collectSupportBundle;
  public boolean getCollectSupportBundle() { return collectSupportBundle; }
  public void setCollectSupportBundle(boolean collectSupportBundle) { this.collectSupportBundle = collectSupportBundle; }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError {
    int origin = xdr.prepareLength();
    oemPriority.xdrEncode(xdr);
    xdr.putBoolean(defaultNeedsAttention);
    xdr.putBoolean(defaultSendAlert);
    xdr.putBoolean(defaultVisibility);
    oemNeedsAttention.xdrEncode(xdr);
    oemSendAlert.xdrEncode(xdr);
    oemVisibility.xdrEncode(xdr);
    xdr.putBoolean(collectSupportBundle);
    xdr.setLength(origin);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError {
    int limit = xdr.getInt() +  xdr.getPosition();
    if (xdr.getPosition() < limit)
      oemPriority.xdrDecode(xdr);
    if (xdr.getPosition() < limit)
      defaultNeedsAttention = xdr.getBoolean();
    if (xdr.getPosition() < limit)
      defaultSendAlert = xdr.getBoolean();
    if (xdr.getPosition() < limit)
      defaultVisibility = xdr.getBoolean();
    if (xdr.getPosition() < limit)
      oemNeedsAttention.xdrDecode(xdr);
    if (xdr.getPosition() < limit)
      oemSendAlert.xdrDecode(xdr);
    if (xdr.getPosition() < limit)
      oemVisibility.xdrDecode(xdr);
    if (xdr.getPosition() < limit)
      collectSupportBundle = xdr.getBoolean();
    xdr.skip(limit - xdr.getPosition());
  }
}
