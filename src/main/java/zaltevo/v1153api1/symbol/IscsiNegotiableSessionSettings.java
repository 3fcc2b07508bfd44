package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Session parameters to be negotiated during login phase
 */
public class IscsiNegotiableSessionSettings implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiNegotiableSessionSettings() {
  }

  public IscsiNegotiableSessionSettings(IscsiNegotiableSessionSettings original) {
    initialR2t = original.initialR2t;
    immediateData = original.immediateData;
    maxOutstandingR2t = original.maxOutstandingR2t;
    maxUnsolicitedFirstDataBurstLength = original.maxUnsolicitedFirstDataBurstLength;
    maxDataBurstLength = original.maxDataBurstLength;
    dataSequenceInOrder = original.dataSequenceInOrder;
    dataPduInOrder = original.dataPduInOrder;
    errorRecoveryLevel = original.errorRecoveryLevel;
    maxConnectionsPerSession = original.maxConnectionsPerSession;
    defaultTimeToWait = original.defaultTimeToWait;
    defaultTimeToRetain = original.defaultTimeToRetain;
  }

  // If true, requires an R2T before unsolicited data may
  // be transferred.
  private boolean initialR2t;

  public boolean getInitialR2t() {
    return initialR2t;
  }

  public IscsiNegotiableSessionSettings setInitialR2t(boolean _x) {
    this.initialR2t = _x;
    return this;
  }

  // If true, unsolicited data may be sent with the first
  // request to which it is associated.
  private boolean immediateData;

  public boolean getImmediateData() {
    return immediateData;
  }

  public IscsiNegotiableSessionSettings setImmediateData(boolean _x) {
    this.immediateData = _x;
    return this;
  }

  // Sets the maximum number of outstanding R2Ts per task.
  private int maxOutstandingR2t;

  public int getMaxOutstandingR2t() {
    return maxOutstandingR2t;
  }

  public IscsiNegotiableSessionSettings setMaxOutstandingR2t(int _x) {
    this.maxOutstandingR2t = _x;
    return this;
  }

  // Maximum (in bytes) accepted for unsolicited data in the
  // first burst if initialR2t is false.
  private int maxUnsolicitedFirstDataBurstLength;

  public int getMaxUnsolicitedFirstDataBurstLength() {
    return maxUnsolicitedFirstDataBurstLength;
  }

  public IscsiNegotiableSessionSettings setMaxUnsolicitedFirstDataBurstLength(int _x) {
    this.maxUnsolicitedFirstDataBurstLength = _x;
    return this;
  }

  // Maximum in bytes for solicited data in an
  // R2T sequence
  private int maxDataBurstLength;

  public int getMaxDataBurstLength() {
    return maxDataBurstLength;
  }

  public IscsiNegotiableSessionSettings setMaxDataBurstLength(int _x) {
    this.maxDataBurstLength = _x;
    return this;
  }

  // If true, data sequences have to be in order.
  private boolean dataSequenceInOrder;

  public boolean getDataSequenceInOrder() {
    return dataSequenceInOrder;
  }

  public IscsiNegotiableSessionSettings setDataSequenceInOrder(boolean _x) {
    this.dataSequenceInOrder = _x;
    return this;
  }

  // If true, data PDUs within sequences have to be in order.
  // Otherwise, PDUs may be in any order
  private boolean dataPduInOrder;

  public boolean getDataPduInOrder() {
    return dataPduInOrder;
  }

  public IscsiNegotiableSessionSettings setDataPduInOrder(boolean _x) {
    this.dataPduInOrder = _x;
    return this;
  }

  // Error Recovery Level specifies the style of error
  // recovery.
  private int errorRecoveryLevel;

  public int getErrorRecoveryLevel() {
    return errorRecoveryLevel;
  }

  public IscsiNegotiableSessionSettings setErrorRecoveryLevel(int _x) {
    this.errorRecoveryLevel = _x;
    return this;
  }

  // Maximum number of connections per session.
  private int maxConnectionsPerSession;

  public int getMaxConnectionsPerSession() {
    return maxConnectionsPerSession;
  }

  public IscsiNegotiableSessionSettings setMaxConnectionsPerSession(int _x) {
    this.maxConnectionsPerSession = _x;
    return this;
  }

  // Specifies the minimum time (in seconds) to wait before
  // attempting any logouts or recovery after logout has been accepted.
  private int defaultTimeToWait;

  public int getDefaultTimeToWait() {
    return defaultTimeToWait;
  }

  public IscsiNegotiableSessionSettings setDefaultTimeToWait(int _x) {
    this.defaultTimeToWait = _x;
    return this;
  }

  // Specifies the maximum time (in seconds) after a connection
  // terminates during which reassignment may still be attempted.
  // See defaultTimeToWait
  private int defaultTimeToRetain;

  public int getDefaultTimeToRetain() {
    return defaultTimeToRetain;
  }

  public IscsiNegotiableSessionSettings setDefaultTimeToRetain(int _x) {
    this.defaultTimeToRetain = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putBoolean(initialR2t);
    xdrs.putBoolean(immediateData);
    xdrs.putInt(maxOutstandingR2t);
    xdrs.putInt(maxUnsolicitedFirstDataBurstLength);
    xdrs.putInt(maxDataBurstLength);
    xdrs.putBoolean(dataSequenceInOrder);
    xdrs.putBoolean(dataPduInOrder);
    xdrs.putInt(errorRecoveryLevel);
    xdrs.putInt(maxConnectionsPerSession);
    xdrs.putInt(defaultTimeToWait);
    xdrs.putInt(defaultTimeToRetain);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      initialR2t = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      immediateData = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      maxOutstandingR2t = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      maxUnsolicitedFirstDataBurstLength = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      maxDataBurstLength = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      dataSequenceInOrder = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      dataPduInOrder = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      errorRecoveryLevel = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      maxConnectionsPerSession = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      defaultTimeToWait = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      defaultTimeToRetain = xdrs.getInt();
    xdrs.skip(_last-xdrs.getPosition());
  }
}
