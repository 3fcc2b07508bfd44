/*
 * Names one chunk of a capture by its controller, handle and chunk number, and writes it as a
 * length-prefixed XDR structure; decoding uses that length to find where the structure ends.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Description of controller debug data extent.
 */
public class DebugInfoExtent implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DebugInfoExtent()
  {
  }

  /** Constructs a copy of a DebugInfoExtent instance. */
  public DebugInfoExtent(DebugInfoExtent original)
  {
    // Object fields are copied by reference, so the copy shares its controller and handle with the
    // original.
    controller = original.controller;
    handle = original.handle;
    chunkNumber = original.chunkNumber;
  }

  private ControllerRef controller = new ControllerRef();

  /* The reference of the controller where the capture resides. */

  public ControllerRef getController()
  {
    return controller;
  }

  public DebugInfoExtent setController(ControllerRef _x)
  {
    controller = _x;
    return this;
  }

  private DebugInfoHandle handle = new DebugInfoHandle();

  /* Unique handle for this capture. */

  public DebugInfoHandle getHandle()
  {
    return handle;
  }

  public DebugInfoExtent setHandle(DebugInfoHandle _x)
  {
    handle = _x;
    return this;
  }

  private int chunkNumber;

  /* The chunk number for this extent. */

  public int getChunkNumber()
  {
    return chunkNumber;
  }

  public DebugInfoExtent setChunkNumber(int _x)
  {
    chunkNumber = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    controller.xdrEncode(xdrs);
    handle.xdrEncode(xdrs);
    xdrs.putInt(chunkNumber);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // The length is read first, so the end offset counts from just after it: if the length is 20
    // and the position is then 8, decoding stops at 28.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while still before the end, so a shorter encoding leaves the later
    // fields unchanged.
    if (xdrs.getPosition() < _last)
      controller.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      handle.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      chunkNumber = xdrs.getInt();
    // Skips any trailing bytes past the known fields so the next read starts after this structure.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
