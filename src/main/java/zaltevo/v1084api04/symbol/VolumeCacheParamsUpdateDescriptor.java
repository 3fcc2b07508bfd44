/*
 * Holds the settings for updating a volume's cache parameters and converts them to and from the
 * XDR form used by the jrpc streams. Callers fill the object through its setters or the copy
 * constructor. xdrEncode then writes the seven fields inside a length-prefixed block, and
 * xdrDecode reads that block back in the same order. Nothing on the wire names a field, so the
 * order in the two methods must stay identical. Decoding stops at the block's declared end: a
 * shorter block leaves later fields untouched, and the extra bytes of a longer block are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCacheParamsUpdateDescriptor
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public VolumeCacheParamsUpdateDescriptor()
  {
  }

  /**
   * Shallow copy: volumeRef and cacheFlushModifier are shared with source. xdrDecode decodes into
   * these nested objects in place, so decoding into either object changes both.
   */
  public VolumeCacheParamsUpdateDescriptor(VolumeCacheParamsUpdateDescriptor source)
  {
    this.volumeRef = source.volumeRef;
    this.cwob = source.cwob;
    this.mirrorEnable = source.mirrorEnable;
    this.readCacheEnable = source.readCacheEnable;
    this.writeCacheEnable = source.writeCacheEnable;
    this.cacheFlushModifier = source.cacheFlushModifier;
    this.readAheadMultiplier = source.readAheadMultiplier;
  }

  /**
   * Starts as a new object rather than null because xdrEncode and xdrDecode call methods on it
   * without a null check, so the setter must not be given null.
   */
  private AbstractVolRef volumeRef = new AbstractVolRef();

  public AbstractVolRef getVolumeRef()
  {
    return volumeRef;
  }

  public void setVolumeRef(AbstractVolRef volumeRef)
  {
    this.volumeRef = volumeRef;
  }

  private boolean cwob;

  public boolean getCwob()
  {
    return cwob;
  }

  public void setCwob(boolean cwob)
  {
    this.cwob = cwob;
  }

  private boolean mirrorEnable;

  public boolean getMirrorEnable()
  {
    return mirrorEnable;
  }

  public void setMirrorEnable(boolean mirrorEnable)
  {
    this.mirrorEnable = mirrorEnable;
  }

  private boolean readCacheEnable;

  public boolean getReadCacheEnable()
  {
    return readCacheEnable;
  }

  public void setReadCacheEnable(boolean readCacheEnable)
  {
    this.readCacheEnable = readCacheEnable;
  }

  private boolean writeCacheEnable;

  public boolean getWriteCacheEnable()
  {
    return writeCacheEnable;
  }

  public void setWriteCacheEnable(boolean writeCacheEnable)
  {
    this.writeCacheEnable = writeCacheEnable;
  }

  private CacheFlushModifier cacheFlushModifier = new CacheFlushModifier();

  public CacheFlushModifier getCacheFlushModifier()
  {
    return cacheFlushModifier;
  }

  public void setCacheFlushModifier(CacheFlushModifier cacheFlushModifier)
  {
    this.cacheFlushModifier = cacheFlushModifier;
  }

  private int readAheadMultiplier;

  public int getReadAheadMultiplier()
  {
    return readAheadMultiplier;
  }

  public void setReadAheadMultiplier(int readAheadMultiplier)
  {
    this.readAheadMultiplier = readAheadMultiplier;
  }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    // The position returned here is passed to setLength after all fields are written, which
    // produces the length prefix that xdrDecode reads as its first int.
    int lengthPos = xdr.prepareLength();

    this.volumeRef.xdrEncode(xdr);
    xdr.putBoolean(this.cwob);
    xdr.putBoolean(this.mirrorEnable);
    xdr.putBoolean(this.readCacheEnable);
    xdr.putBoolean(this.writeCacheEnable);
    this.cacheFlushModifier.xdrEncode(xdr);
    xdr.putInt(this.readAheadMultiplier);

    xdr.setLength(lengthPos);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    // maxPos marks the end of this block. For example, a length of 24 read when the position is
    // 100 gives a maxPos of 124, and each field below is read only while the position is still
    // under 124.
    int length = xdr.getInt();
    int maxPos = length + xdr.getPosition();
    if (xdr.getPosition() < maxPos)
      this.volumeRef.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.cwob = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.mirrorEnable = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.readCacheEnable = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.writeCacheEnable = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.cacheFlushModifier.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.readAheadMultiplier = xdr.getInt();

    // Moves past any bytes in the block beyond the fields read here, so the next value in the
    // stream starts at maxPos.
    xdr.skip(maxPos - xdr.getPosition());
  }
}
