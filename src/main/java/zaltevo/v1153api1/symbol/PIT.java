/*
 * Holds one point-in-time image record and converts it to and from a length-framed XDR form.
 * xdrEncode writes a length slot, then the ten fields in a fixed order, then fills in the length.
 * xdrDecode reads that length and decodes fields in the same order only while bytes remain in the
 * frame. It then skips whatever is left, so shorter and longer frames both decode. Any change to
 * field order must be made in both methods together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A point-in-time image (snapshot) of a base volume, member of a PIT group.
 */
public class PIT implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public PIT() {}

  /**
   * Assigns each field directly, so the nested reference, group, creation-method and status
   * objects are shared with the original, not duplicated.
   */
  public PIT(PIT original) {
    this.pitRef = original.pitRef;
    this.pitGroupRef = original.pitGroupRef;
    this.creationMethod = original.creationMethod;
    this.pitTimestamp = original.pitTimestamp;
    this.pitSequenceNumber = original.pitSequenceNumber;
    this.status = original.status;
    this.activeCOW = original.activeCOW;
    this.isRollbackSource = original.isRollbackSource;
    this.pitCapacity = original.pitCapacity;
    this.repositoryCapacityUtilization = original.repositoryCapacityUtilization;
  }

  /** Reference to this PIT. */
  private PITRef pitRef = new PITRef();
  /**
   * Returns the held object itself, so changes made through it change this PIT.
   */
  public PITRef getPitRef() {
    return pitRef;
  }
  /**
   * Returns this so calls can be chained; passing null makes a later xdrEncode fail when it calls
   * pitRef.xdrEncode.
   */
  public PIT setPitRef(PITRef _x) {
    pitRef = _x;
    return this;
  }

  /** PIT group the PIT belongs to. */
  private PITGroupRef pitGroupRef = new PITGroupRef();
  public PITGroupRef getPitGroupRef() {
    return pitGroupRef;
  }
  public PIT setPitGroupRef(PITGroupRef _x) {
    pitGroupRef = _x;
    return this;
  }

  /** How the PIT was created. */
  private PITCreationMethod creationMethod = new PITCreationMethod();
  public PITCreationMethod getCreationMethod() {
    return creationMethod;
  }
  public PIT setCreationMethod(PITCreationMethod _x) {
    creationMethod = _x;
    return this;
  }

  /** Creation time, seconds since midnight GMT, January 1, 1970. */
  private long pitTimestamp;
  public long getPitTimestamp() {
    return pitTimestamp;
  }
  /**
   * Stored as given; no unit conversion happens here or in encoding.
   */
  public PIT setPitTimestamp(long _x) {
    pitTimestamp = _x;
    return this;
  }

  /** Sequence number of the PIT within its group. */
  private long pitSequenceNumber;
  public long getPitSequenceNumber() {
    return pitSequenceNumber;
  }
  public PIT setPitSequenceNumber(long _x) {
    pitSequenceNumber = _x;
    return this;
  }

  /** Status of the PIT. */
  private PITStatus status = new PITStatus();
  public PITStatus getStatus() {
    return status;
  }
  public PIT setStatus(PITStatus _x) {
    status = _x;
    return this;
  }

  /** True if copy-on-write is active for the PIT. */
  private boolean activeCOW;
  public boolean getActiveCOW() {
    return activeCOW;
  }
  public PIT setActiveCOW(boolean _x) {
    activeCOW = _x;
    return this;
  }

  /** True if the PIT is the source of a rollback. */
  private boolean isRollbackSource;
  public boolean getIsRollbackSource() {
    return isRollbackSource;
  }
  public PIT setIsRollbackSource(boolean _x) {
    isRollbackSource = _x;
    return this;
  }

  /** Capacity of the base volume when the PIT was taken. */
  private long pitCapacity;
  public long getPitCapacity() {
    return pitCapacity;
  }
  public PIT setPitCapacity(long _x) {
    pitCapacity = _x;
    return this;
  }

  /** Repository capacity the PIT uses. */
  private long repositoryCapacityUtilization;
  public long getRepositoryCapacityUtilization() {
    return repositoryCapacityUtilization;
  }
  public PIT setRepositoryCapacityUtilization(long _x) {
    repositoryCapacityUtilization = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // Reserves the length slot before any field is written; the returned position is needed by
    // setLength at the end.
    int _base = xdrs.prepareLength();
    pitRef.xdrEncode(xdrs);
    pitGroupRef.xdrEncode(xdrs);
    creationMethod.xdrEncode(xdrs);
    xdrs.putLong(pitTimestamp);
    xdrs.putLong(pitSequenceNumber);
    status.xdrEncode(xdrs);
    xdrs.putBoolean(activeCOW);
    xdrs.putBoolean(isRollbackSource);
    xdrs.putLong(pitCapacity);
    xdrs.putLong(repositoryCapacityUtilization);
    // Back-fills the reserved slot with the byte count written since _base, which xdrDecode later
    // uses to find the frame end.
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Turns the length prefix into an absolute end offset, for example a prefix of 20 read when
    // the position is 100 gives _last = 120.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only if the frame has bytes left; a field missing from a shorter frame
    // keeps its current value.
    if (xdrs.getPosition() < _last) {
      pitRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      pitGroupRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      creationMethod.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      pitTimestamp = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      pitSequenceNumber = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      status.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      activeCOW = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      isRollbackSource = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      pitCapacity = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      repositoryCapacityUtilization = xdrs.getLong();
    }
    // Consumes trailing bytes of fields this class does not know, leaving the stream at the start
    // of the next item.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
