/*
 * Represents one ghost volume as a length-prefixed XDR record. The record holds a variable-length
 * world wide name, a GhostVolRef, a fixed 12-byte reserved block and a variable-length reserved
 * block. Encode and decode handle the fields in the same order. Each decode step runs only while
 * bytes remain in the record, and any leftover bytes are skipped at the end. GhostVolBundle
 * decodes a list of these records one after another, which depends on the skip at the end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class GhostVolume implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public GhostVolume()
  {
  }

  /**
   * Copies references only, so the byte arrays and volumeRef are shared with the original.
   */
  public GhostVolume(GhostVolume _oOriginal)
  {
    worldWideName = _oOriginal.worldWideName;
    volumeRef = _oOriginal.volumeRef;
    reserved1 = _oOriginal.reserved1;
    reserved2 = _oOriginal.reserved2;
  }

  private byte[] worldWideName;
  public byte[] getWorldWideName() { return worldWideName; }
  public void setWorldWideName(byte[] _x) { worldWideName = _x; }

  private GhostVolRef volumeRef = new GhostVolRef();
  public GhostVolRef getVolumeRef() { return volumeRef; }
  public void setVolumeRef(GhostVolRef _x) { volumeRef = _x; }

  private byte[] reserved1;
  public byte[] getReserved1() { return reserved1; }
  public void setReserved1(byte[] _x) { reserved1 = _x; }

  private byte[] reserved2;
  public byte[] getReserved2() { return reserved2; }
  public void setReserved2(byte[] _x) { reserved2 = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // The world wide name carries its own length, unlike reserved1, which is always written as
    // exactly 12 bytes.
    xdrs.putVariableOpaque(worldWideName);
    volumeRef.xdrEncode(xdrs);
    xdrs.putFixedOpaque(reserved1, 12);
    xdrs.putVariableOpaque(reserved2);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The guards let a shorter record stop early. For example, one that ends after volumeRef
    // leaves both reserved arrays unchanged, which is null on a new instance.
    if (xdrs.getPosition() < _last)
    {
      worldWideName = xdrs.getVariableOpaque();
    }
    if (xdrs.getPosition() < _last)
    {
      volumeRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      reserved1 = xdrs.getFixedOpaque(12);
    }
    if (xdrs.getPosition() < _last)
    {
      reserved2 = xdrs.getVariableOpaque();
    }
    // This puts the stream at the record end, which GhostVolBundle relies on before it decodes the
    // next element.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
