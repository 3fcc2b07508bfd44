/*
 * Identifies one chunk by a controller reference, a handle and a chunk number, encoded in that
 * order as a length-prefixed XDR structure. Decoding reads only the fields that lie within the
 * recorded length and then skips any remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DebugInfoExtent implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public DebugInfoExtent() {
  }

  /**
   * The controller and handle objects are shared with the source instance.
   */
  public DebugInfoExtent(DebugInfoExtent components) {
    this.controller = components.controller;
    this.handle = components.handle;
    this.chunkNumber = components.chunkNumber;
  }
  private ControllerRef controller = new ControllerRef();

  public ControllerRef getController() {
    return controller;
  }

  public void setController(ControllerRef controller) {
    this.controller = controller;
  }
  private DebugInfoHandle handle = new DebugInfoHandle();

  public DebugInfoHandle getHandle() {
    return handle;
  }

  public void setHandle(DebugInfoHandle handle) {
    this.handle = handle;
  }
  private int chunkNumber;

  public int getChunkNumber() {
    return chunkNumber;
  }

  public void setChunkNumber(int chunkNumber) {
    this.chunkNumber = chunkNumber;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int i__LengthPos = xdrs.prepareLength();
    controller.xdrEncode(xdrs);
    handle.xdrEncode(xdrs);
    xdrs.putInt(chunkNumber);
    xdrs.setLength(i__LengthPos);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Fields that start past the end computed here are not read and keep their current values.
    int i__ItemLength = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < i__ItemLength) {
      controller.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < i__ItemLength) {
      handle.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < i__ItemLength) {
      chunkNumber = xdrs.getInt();
    }
    // Moves past trailing bytes so that the enclosing decoder stays aligned.
    xdrs.skip(i__ItemLength - xdrs.getPosition());
  }

}
