/*
 * Holds one iSCSI target reference plus ten 64-bit login, PDU, digest, session and connection
 * counters, and moves them to and from an XDR stream. xdrEncode writes a length-prefixed record in
 * a fixed field order, and xdrDecode reads the same order back. Decoding is tolerant of length
 * mismatches: it reads fields only while inside the declared record length, and skips whatever
 * trailing bytes remain. The accessors are plain field get and set calls, and each setter returns
 * this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiTargetStatistics implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiTargetStatistics() { }

  /**
   * Copies field by field, so the copy shares the same ScsiNodeRef instance as the original; a
   * later xdrDecode on either object's target overwrites that shared object in place.
   */
  public IscsiTargetStatistics(final IscsiTargetStatistics original) {
    this.target = original.target;
    this.successfulLogins = original.successfulLogins;
    this.loginFailures = original.loginFailures;
    this.successfulLoginAuthentications = original.successfulLoginAuthentications;
    this.authenticationLoginFailures = original.authenticationLoginFailures;
    this.errorFreePdus = original.errorFreePdus;
    this.protocolErrorPdus = original.protocolErrorPdus;
    this.headerDigestErrors = original.headerDigestErrors;
    this.dataDigestErrors = original.dataDigestErrors;
    this.sessionFailures = original.sessionFailures;
    this.connectionFailures = original.connectionFailures;
  }



  /**
   * Starts as a fresh instance rather than null, because xdrEncode and xdrDecode call straight
   * into target on a newly constructed object.
   */
  private ScsiNodeRef target = new ScsiNodeRef();
  /**
   * Each counter is written and read as one XDR long in the declared order, so adding a counter
   * means adding it to both xdrEncode and xdrDecode at the same position.
   */
  private long successfulLogins;
  private long loginFailures;
  private long successfulLoginAuthentications;
  private long authenticationLoginFailures;
  private long errorFreePdus;
  private long protocolErrorPdus;
  private long headerDigestErrors;
  private long dataDigestErrors;
  private long sessionFailures;
  private long connectionFailures;


  public ScsiNodeRef getTarget()
  {
    return this.target;
  }

  /**
   * Returns this so several setters can be chained; the passed object is stored as is, not copied.
   */
  public IscsiTargetStatistics setTarget(final ScsiNodeRef _x)
  {
    this.target = _x;
    return this;
  }

  public long getSuccessfulLogins()
  {
    return this.successfulLogins;
  }

  public IscsiTargetStatistics setSuccessfulLogins(final long _x)
  {
    this.successfulLogins = _x;
    return this;
  }

  public long getLoginFailures()
  {
    return this.loginFailures;
  }

  public IscsiTargetStatistics setLoginFailures(final long _x)
  {
    this.loginFailures = _x;
    return this;
  }

  public long getSuccessfulLoginAuthentications()
  {
    return this.successfulLoginAuthentications;
  }

  public IscsiTargetStatistics setSuccessfulLoginAuthentications(final long _x)
  {
    this.successfulLoginAuthentications = _x;
    return this;
  }

  public long getAuthenticationLoginFailures()
  {
    return this.authenticationLoginFailures;
  }

  public IscsiTargetStatistics setAuthenticationLoginFailures(final long _x)
  {
    this.authenticationLoginFailures = _x;
    return this;
  }

  public long getErrorFreePdus()
  {
    return this.errorFreePdus;
  }

  public IscsiTargetStatistics setErrorFreePdus(final long _x)
  {
    this.errorFreePdus = _x;
    return this;
  }

  public long getProtocolErrorPdus()
  {
    return this.protocolErrorPdus;
  }

  public IscsiTargetStatistics setProtocolErrorPdus(final long _x)
  {
    this.protocolErrorPdus = _x;
    return this;
  }

  public long getHeaderDigestErrors()
  {
    return this.headerDigestErrors;
  }

  public IscsiTargetStatistics setHeaderDigestErrors(final long _x)
  {
    this.headerDigestErrors = _x;
    return this;
  }

  public long getDataDigestErrors()
  {
    return this.dataDigestErrors;
  }

  public IscsiTargetStatistics setDataDigestErrors(final long _x)
  {
    this.dataDigestErrors = _x;
    return this;
  }

  public long getSessionFailures()
  {
    return this.sessionFailures;
  }

  public IscsiTargetStatistics setSessionFailures(final long _x)
  {
    this.sessionFailures = _x;
    return this;
  }

  public long getConnectionFailures()
  {
    return this.connectionFailures;
  }

  public IscsiTargetStatistics setConnectionFailures(final long _x)
  {
    this.connectionFailures = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    // prepareLength returns a marker that setLength uses after all fields are written, so the
    // record's length is known only once the body has been encoded; both calls must bracket the
    // whole body.
    final int _base = xdrs.prepareLength();

    // The write order here is the wire layout and must match the read order in xdrDecode exactly,
    // or every later field is read at the wrong offset.
    this.target.xdrEncode(xdrs);
    xdrs.putLong(this.successfulLogins);
    xdrs.putLong(this.loginFailures);
    xdrs.putLong(this.successfulLoginAuthentications);
    xdrs.putLong(this.authenticationLoginFailures);
    xdrs.putLong(this.errorFreePdus);
    xdrs.putLong(this.protocolErrorPdus);
    xdrs.putLong(this.headerDigestErrors);
    xdrs.putLong(this.dataDigestErrors);
    xdrs.putLong(this.sessionFailures);
    xdrs.putLong(this.connectionFailures);

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    // getInt runs before getPosition, so _last is measured from just after the length word. For
    // example, a length word read at position 100 with value 92 leaves the position at 104, giving
    // _last = 196.
    final int _last = xdrs.getInt() + xdrs.getPosition();

    // Each field is read only while the position is still before _last, so a shorter record stops
    // early and leaves the unread fields at their current values instead of reading into the next
    // record.
    if (xdrs.getPosition() < _last)
      this.target.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      this.successfulLogins = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.loginFailures = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.successfulLoginAuthentications = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.authenticationLoginFailures = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.errorFreePdus = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.protocolErrorPdus = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.headerDigestErrors = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.dataDigestErrors = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.sessionFailures = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.connectionFailures = xdrs.getLong();

    // Discards any bytes between the last field read and _last, so a longer record with extra
    // trailing fields still leaves the stream at the start of whatever follows.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
