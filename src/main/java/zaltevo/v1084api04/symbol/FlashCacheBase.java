/*
 * Holds six fields describing a flash cache (label, status, configuration type, analytics status,
 * analytics cause, status cause) and converts them to and from the XDR stream. Encoding writes the
 * fields in declaration order inside a length-prefixed record. Decoding reads them in the same
 * order, stops early when the record ends, and skips any bytes left over. Each field starts as a
 * fresh default object, so a field missing from a short record keeps that default.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheBase implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheBase() {
  }

  /**
   * Copies references, not nested objects, so the copy and the original share the same label,
   * status and cause instances.
   */
  public FlashCacheBase(FlashCacheBase original) {
    label = original.label;
    status = original.status;
    configType = original.configType;
    analyticsStatus = original.analyticsStatus;
    analyticsCause = original.analyticsCause;
    statusCause = original.statusCause;
  }

  private UserAssignedLabel  label = new UserAssignedLabel();

  public UserAssignedLabel getLabel() {
    return label;
  }

  public void setLabel(UserAssignedLabel afield) {
    label = afield;
  }

  private FlashCacheStatus  status = new FlashCacheStatus();

  public FlashCacheStatus getStatus() {
    return status;
  }

  public void setStatus(FlashCacheStatus afield) {
    status = afield;
  }

  private FlashCacheConfigType  configType = new FlashCacheConfigType();

  public FlashCacheConfigType getConfigType() {
    return configType;
  }

  public void setConfigType(FlashCacheConfigType afield) {
    configType = afield;
  }

  private FlashCacheAnalyticsStatus  analyticsStatus = new FlashCacheAnalyticsStatus();

  public FlashCacheAnalyticsStatus getAnalyticsStatus() {
    return analyticsStatus;
  }

  public void setAnalyticsStatus(FlashCacheAnalyticsStatus afield) {
    analyticsStatus = afield;
  }

  private FlashCacheAnalyticsStatusCause  analyticsCause = new FlashCacheAnalyticsStatusCause();

  public FlashCacheAnalyticsStatusCause getAnalyticsCause() {
    return analyticsCause;
  }

  public void setAnalyticsCause(FlashCacheAnalyticsStatusCause afield) {
    analyticsCause = afield;
  }

  private FlashCacheStatusCause  statusCause = new FlashCacheStatusCause();

  public FlashCacheStatusCause getStatusCause() {
    return statusCause;
  }

  public void setStatusCause(FlashCacheStatusCause afield) {
    statusCause = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The value from prepareLength is passed to setLength after the last field, so the length
    // prefix covers all six fields. The field order here must match xdrDecode.
    int size = xdrs.prepareLength();

    label.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    configType.xdrEncode(xdrs);
    analyticsStatus.xdrEncode(xdrs);
    analyticsCause.xdrEncode(xdrs);
    statusCause.xdrEncode(xdrs);

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // getInt runs before getPosition, so End is the position just after the length word plus that
    // length. For example, a prefix of 40 read at offset 8 leaves the position at 12, so End is
    // 52.
    int End = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < End)
      label.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      status.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      configType.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      analyticsStatus.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      analyticsCause.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      statusCause.xdrDecode(xdrs);

    // Skips anything the record holds beyond the fields read here, leaving the stream at End. For
    // an exact-length record this skips zero bytes.
    xdrs.skip(End - xdrs.getPosition());
  }
}
