/*
 * Describes a trim of a concat volume: a ConcatVolumeRef, a trim count and a flag about repository
 * members, sent as a length-prefixed XDR struct. xdrEncode reserves a length slot, writes the
 * three fields in declaration order and then fills in the length. xdrDecode reads that length and
 * uses it as an end bound, so it can stop before missing fields or skip extra ones. Both methods
 * must keep the same field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef struct ConcatVolumeTrimDescriptor {
//    ConcatVolumeRef concatVol;
//    int             trimCount;
//    boolean         retainRepositoryMembers;
//} ConcatVolumeTrimDescriptor;
public class ConcatVolumeTrimDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ConcatVolumeTrimDescriptor()
  {}

  public ConcatVolumeTrimDescriptor(ConcatVolumeTrimDescriptor original)
  {
    // The copy shares the same ConcatVolumeRef object with original; only the int and boolean are
    // copied by value.
    concatVol = original.concatVol;
    trimCount = original.trimCount;
    retainRepositoryMembers = original.retainRepositoryMembers;
  }

  /**
   * This starts as a fresh ConcatVolumeRef so that xdrDecode has an object to decode into on a
   * default-built instance.
   */
  private ConcatVolumeRef concatVol = new ConcatVolumeRef();

  public ConcatVolumeRef getConcatVol()
  {
    return concatVol;
  }

  public ConcatVolumeTrimDescriptor setConcatVol(ConcatVolumeRef _x)
  {
    concatVol = _x;
    return this;
  }

  private int trimCount;

  public int getTrimCount()
  {
    return trimCount;
  }

  public ConcatVolumeTrimDescriptor setTrimCount(int _x)
  {
    trimCount = _x;
    return this;
  }

  private boolean retainRepositoryMembers;

  public boolean getRetainRepositoryMembers()
  {
    return retainRepositoryMembers;
  }

  public ConcatVolumeTrimDescriptor setRetainRepositoryMembers(boolean _x)
  {
    retainRepositoryMembers = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError 
  {
    // The _base marker points at the reserved prefix; setLength(_base) after the fields stores the
    // size of what followed, which xdrDecode reads back as the struct length.
    int _base = xdrs.prepareLength();
    concatVol.xdrEncode(xdrs);
    xdrs.putInt(trimCount);
    xdrs.putBoolean(retainRepositoryMembers);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError 
    {
    // The _last value is the end offset of this struct. For example, a prefix of 12 read so that
    // the position becomes 8 gives _last = 20.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while bytes remain before _last. A shorter struct leaves the later
    // fields at their current values.
    if (xdrs.getPosition() < _last) concatVol.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) trimCount = xdrs.getInt();
    if (xdrs.getPosition() < _last) retainRepositoryMembers = xdrs.getBoolean();
    // Moves past any bytes beyond the known fields, so the stream lines up with whatever follows
    // this struct.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
