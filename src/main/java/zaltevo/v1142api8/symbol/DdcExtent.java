/*
 * Groups a tag, a chunk number and a controller reference into one length-prefixed XDR structure.
 * xdrEncode writes the three fields in that order and then the length. xdrDecode reads the length
 * first and decodes each field only while it is inside the item.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DdcExtent implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public DdcExtent() {
  }

  /**
   * Shares the tag and controller reference objects with the source; only chunkNumber is an
   * independent copy.
   */
  public DdcExtent(DdcExtent components) {
    this.ddcTag = components.ddcTag;
    this.chunkNumber = components.chunkNumber;
    this.controllerRef = components.controllerRef;
  }
  private DdcTag ddcTag = new DdcTag();

  public DdcTag getDdcTag() {
    return ddcTag;
  }

  public void setDdcTag(DdcTag ddcTag) {
    this.ddcTag = ddcTag;
  }
  private int chunkNumber;

  public int getChunkNumber() {
    return chunkNumber;
  }

  public void setChunkNumber(int chunkNumber) {
    this.chunkNumber = chunkNumber;
  }
  private ControllerRef controllerRef = new ControllerRef();

  public ControllerRef getControllerRef() {
    return controllerRef;
  }

  public void setControllerRef(ControllerRef controllerRef) {
    this.controllerRef = controllerRef;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int i__LengthPos = xdrs.prepareLength();
    ddcTag.xdrEncode(xdrs);
    xdrs.putInt(chunkNumber);
    controllerRef.xdrEncode(xdrs);
    xdrs.setLength(i__LengthPos);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Example: the length int holds 40 and the stream is at 20 after reading it, so the end is 60;
    // if the tag and chunk number take up all 40 bytes, controllerRef is not decoded and keeps its
    // previous value.
    int i__ItemLength = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < i__ItemLength) {
      ddcTag.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < i__ItemLength) {
      chunkNumber = xdrs.getInt();
    }
    if (xdrs.getPosition() < i__ItemLength) {
      controllerRef.xdrDecode(xdrs);
    }
    xdrs.skip(i__ItemLength - xdrs.getPosition());
  }

}
