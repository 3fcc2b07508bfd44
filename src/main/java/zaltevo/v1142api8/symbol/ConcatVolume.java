/*
 * Holds the state of one ConcatVolume and carries it as a length-prefixed XDR record. xdrEncode
 * writes every field in declaration order, nested objects through their own xdrEncode, and then
 * fills in the length. xdrDecode reads the length, decodes fields in the same order only while
 * bytes remain, and skips the rest, so the two methods must list fields identically.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ConcatVolume implements XDRType, SYMbolAPIConstants
  {
  private static final long serialVersionUID = 1L;
  public ConcatVolume() {}
  /**
   * The copy shares its nested objects with the original, so decoding into or changing
   * concatVolRef, status, mediaScanParams or allowedOperations through one object affects both.
   */
  public ConcatVolume( ConcatVolume original )
    {
    concatVolRef = original.concatVolRef;
    status = original.status;
    memberCount = original.memberCount;
    aggregateCapacity = original.aggregateCapacity;
    mediaScanParams = original.mediaScanParams;
    volumeHandle = original.volumeHandle;
    allowedOperations = original.allowedOperations;
    }

  private ConcatVolumeRef concatVolRef = new ConcatVolumeRef();
  public ConcatVolumeRef getConcatVolRef() { return concatVolRef; }
  public void setConcatVolRef( ConcatVolumeRef _x ) { concatVolRef = _x; }

  private ConcatVolumeStatus status = new ConcatVolumeStatus();
  public ConcatVolumeStatus getStatus() { return status; }
  public void setStatus( ConcatVolumeStatus _x ) { status = _x; }

  private int memberCount;
  public int getMemberCount() { return memberCount; }
  public void setMemberCount( int _x ) { memberCount = _x; }

  private long aggregateCapacity;
  public long getAggregateCapacity() { return aggregateCapacity; }
  public void setAggregateCapacity( long _x ) { aggregateCapacity = _x; }

  private VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
  public VolumeMediaScanParams getMediaScanParams() { return mediaScanParams; }
  public void setMediaScanParams( VolumeMediaScanParams _x ) { mediaScanParams = _x; }

  private int volumeHandle;
  public int getVolumeHandle() { return volumeHandle; }
  public void setVolumeHandle( int _x ) { volumeHandle = _x; }

  private VolumePerms allowedOperations = new VolumePerms();
  public VolumePerms getAllowedOperations() { return allowedOperations; }
  public void setAllowedOperations( VolumePerms _x ) { allowedOperations = _x; }


  public void xdrEncode( XDROutputStream xdrs )
    throws RPCError
    {
    int _base = xdrs.prepareLength();
    concatVolRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    xdrs.putInt(memberCount);
    // aggregateCapacity is the only 64-bit field and is written with putLong; decode reads it back
    // with getLong at the same point.
    xdrs.putLong(aggregateCapacity);
    mediaScanParams.xdrEncode(xdrs);
    xdrs.putInt(volumeHandle);
    allowedOperations.xdrEncode(xdrs);
    xdrs.setLength(_base);
    }

  public void xdrDecode( XDRInputStream xdrs )
    throws RPCError
    {
    // Java evaluates getInt before getPosition: at position 8 after the prefix with a length of
    // 20, _last is 28, and no further field is read once the position reaches 28.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) concatVolRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) status.xdrDecode(xdrs);
    // If the record ends before a field, that field keeps its prior value, which is zero for ints
    // or the default-constructed object on a fresh instance.
    if (xdrs.getPosition() < _last) memberCount = xdrs.getInt();
    if (xdrs.getPosition() < _last) aggregateCapacity = xdrs.getLong();
    if (xdrs.getPosition() < _last) mediaScanParams.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) volumeHandle = xdrs.getInt();
    if (xdrs.getPosition() < _last) allowedOperations.xdrDecode(xdrs);
    // Consumes bytes past the known fields so the stream lands on the next record; when the record
    // is used up exactly, the skip is zero.
    xdrs.skip(_last - xdrs.getPosition());
    }

  }
