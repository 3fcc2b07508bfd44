/*
 * Holds one unreadable-sector record and encodes it as a length-prefixed XDR body: volume
 * reference, timestamp, volume LBA, drive reference, drive LBA and record type, in that order.
 * Setters return this, so an entry can be filled by chained calls. xdrDecode reads the same order
 * back, decoding each field only while bytes of the body remain. It then skips any bytes past the
 * last field, so records with fewer or more fields both decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * One entry of the unreadable sector database.
 */
public class UnreadableSectorTableEntry implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public UnreadableSectorTableEntry() {}

  /**
   * The copy shares the volumeRef, driveRef and sectorType objects with original; the three long
   * fields are copied by value.
   */
  public UnreadableSectorTableEntry(UnreadableSectorTableEntry original) {
    this.volumeRef = original.volumeRef;
    this.timeStamp = original.timeStamp;
    this.volumeLBA = original.volumeLBA;
    this.driveRef = original.driveRef;
    this.driveLBA = original.driveLBA;
    this.sectorType = original.sectorType;
  }

  /** Volume holding the unreadable sector. */
  private AbstractVolRef volumeRef = new AbstractVolRef();
  public AbstractVolRef getVolumeRef() {
    return volumeRef;
  }
  public UnreadableSectorTableEntry setVolumeRef(AbstractVolRef _x) {
    volumeRef = _x;
    return this;
  }

  /** When the sector was recorded. */
  private long timeStamp;
  public long getTimeStamp() {
    return timeStamp;
  }
  public UnreadableSectorTableEntry setTimeStamp(long _x) {
    timeStamp = _x;
    return this;
  }

  /** Logical block address within the volume. */
  private long volumeLBA;
  public long getVolumeLBA() {
    return volumeLBA;
  }
  public UnreadableSectorTableEntry setVolumeLBA(long _x) {
    volumeLBA = _x;
    return this;
  }

  /** Drive holding the unreadable sector. */
  private DriveRef driveRef = new DriveRef();
  public DriveRef getDriveRef() {
    return driveRef;
  }
  public UnreadableSectorTableEntry setDriveRef(DriveRef _x) {
    driveRef = _x;
    return this;
  }

  /** Logical block address within the drive. */
  private long driveLBA;
  public long getDriveLBA() {
    return driveLBA;
  }
  public UnreadableSectorTableEntry setDriveLBA(long _x) {
    driveLBA = _x;
    return this;
  }

  /** Type of failure. */
  private UsmRecordType sectorType = new UsmRecordType();
  public UsmRecordType getSectorType() {
    return sectorType;
  }
  public UnreadableSectorTableEntry setSectorType(UsmRecordType _x) {
    sectorType = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The field order below is the wire layout and must stay in step with xdrDecode, since fields
    // carry no tags.
    int _base = xdrs.prepareLength();
    volumeRef.xdrEncode(xdrs);
    xdrs.putLong(timeStamp);
    xdrs.putLong(volumeLBA);
    driveRef.xdrEncode(xdrs);
    xdrs.putLong(driveLBA);
    sectorType.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Absolute end of the body: a declared length of 48 read when the position becomes 200 gives
    // 248, and each check below stops reading once the position reaches 248.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      volumeRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      timeStamp = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      volumeLBA = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      driveRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      driveLBA = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      sectorType.xdrDecode(xdrs);
    }
    // Moves to the body's end, so the next entry in an enclosing array starts at the right offset
    // even when this body holds fields this class does not read.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
