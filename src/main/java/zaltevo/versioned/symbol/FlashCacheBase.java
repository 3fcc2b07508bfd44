package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheBase implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheBase() {
  }
  /**
   * Copy constructor for FlashCacheBase.
   */
  public FlashCacheBase(FlashCacheBase original) {
    this.label = original.label;
    this.status = original.status;
    this.configType = original.configType;
    this.analyticsStatus = original.analyticsStatus;
    this.analyticsCause = original.analyticsCause;
    this.statusCause = original.statusCause;
  }

  /**
   * Field label of type UserAssignedLabel.
   */
  private UserAssignedLabel label = new UserAssignedLabel();

  /**
   * Accessor for field label of type UserAssignedLabel.
   */
  public UserAssignedLabel getLabel() {
    return label;
  }

  /**
   * Mutator for field label of type UserAssignedLabel.
   */
  public void setLabel(UserAssignedLabel _x) {
    label = _x;
  }

  /**
   * Field status of type FlashCacheStatus.
   */
  private FlashCacheStatus status = new FlashCacheStatus();

  /**
   * Accessor for field status of type FlashCacheStatus.
   */
  public FlashCacheStatus getStatus() {
    return status;
  }

  /**
   * Mutator for field status of type FlashCacheStatus.
   */
  public void setStatus(FlashCacheStatus _x) {
    status = _x;
  }

  /**
   * Field configType of type FlashCacheConfigType.
   */
  private FlashCacheConfigType configType = new FlashCacheConfigType();

  /**
   * Accessor for field configType of type FlashCacheConfigType.
   */
  public FlashCacheConfigType getConfigType() {
    return configType;
  }

  /**
   * Mutator for field configType of type FlashCacheConfigType.
   */
  public void setConfigType(FlashCacheConfigType _x) {
    configType = _x;
  }

  /**
   * Field analyticsStatus of type FlashCacheAnalyticsStatus.
   */
  private FlashCacheAnalyticsStatus analyticsStatus = new FlashCacheAnalyticsStatus();

  /**
   * Accessor for field analyticsStatus of type FlashCacheAnalyticsStatus.
   */
  public FlashCacheAnalyticsStatus getAnalyticsStatus() {
    return analyticsStatus;
  }

  /**
   * Mutator for field analyticsStatus of type FlashCacheAnalyticsStatus.
   */
  public void setAnalyticsStatus(FlashCacheAnalyticsStatus _x) {
    analyticsStatus = _x;
  }

  /**
   * Field analyticsCause of type FlashCacheAnalyticsStatusCause.
   */
  private FlashCacheAnalyticsStatusCause analyticsCause = new FlashCacheAnalyticsStatusCause();

  /**
   * Accessor for field analyticsCause of type FlashCacheAnalyticsStatusCause.
   */
  public FlashCacheAnalyticsStatusCause getAnalyticsCause() {
    return analyticsCause;
  }

  /**
   * Mutator for field analyticsCause of type FlashCacheAnalyticsStatusCause.
   */
  public void setAnalyticsCause(FlashCacheAnalyticsStatusCause _x) {
    analyticsCause = _x;
  }

  /**
   * Field statusCause of type FlashCacheStatusCause.
   */
  private FlashCacheStatusCause statusCause = new FlashCacheStatusCause();

  /**
   * Accessor for field statusCause of type FlashCacheStatusCause.
   */
  public FlashCacheStatusCause getStatusCause() {
    return statusCause;
  }

  /**
   * Mutator for field statusCause of type FlashCacheStatusCause.
   */
  public void setStatusCause(FlashCacheStatusCause _x) {
    statusCause = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    final int _base = xdrs.prepareLength();
    label.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    configType.xdrEncode(xdrs);
    analyticsStatus.xdrEncode(xdrs);
    analyticsCause.xdrEncode(xdrs);
    statusCause.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      label.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      status.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      configType.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      analyticsStatus.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      analyticsCause.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      statusCause.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
