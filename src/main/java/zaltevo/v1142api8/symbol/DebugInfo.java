/*
 * Holds a handle, a chunk count, one chunk of string data and the index of the next chunk, encoded
 * as a length-prefixed XDR structure. xdrEncode writes the fields in that order and then the
 * length. xdrDecode reads the length, decodes only the fields that fall inside it and then skips
 * to the item's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DebugInfo implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public DebugInfo() {
  }

  /**
   * The handle object is shared with the source, not copied.
   */
  public DebugInfo(DebugInfo components) {
    this.handle = components.handle;
    this.numberOfChunks = components.numberOfChunks;
    this.debugChunkData = components.debugChunkData;
    this.nextChunkToRetrieve = components.nextChunkToRetrieve;
  }
  private DebugInfoHandle handle = new DebugInfoHandle();

  public DebugInfoHandle getHandle() {
    return handle;
  }

  public void setHandle(DebugInfoHandle handle) {
    this.handle = handle;
  }
  private int numberOfChunks;

  public int getNumberOfChunks() {
    return numberOfChunks;
  }

  public void setNumberOfChunks(int numberOfChunks) {
    this.numberOfChunks = numberOfChunks;
  }
  /**
   * Null until set or decoded.
   */
  private String debugChunkData;

  public String getDebugChunkData() {
    return debugChunkData;
  }

  public void setDebugChunkData(String debugChunkData) {
    this.debugChunkData = debugChunkData;
  }
  private int nextChunkToRetrieve;

  public int getNextChunkToRetrieve() {
    return nextChunkToRetrieve;
  }

  public void setNextChunkToRetrieve(int nextChunkToRetrieve) {
    this.nextChunkToRetrieve = nextChunkToRetrieve;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int i__LengthPos = xdrs.prepareLength();
    handle.xdrEncode(xdrs);
    xdrs.putInt(numberOfChunks);
    // The string bound is 88 * 64 * 1024 = 5767168, the same value the decoder passes.
    xdrs.putString(debugChunkData, 88 * 64 * 1024);
    xdrs.putInt(nextChunkToRetrieve);
    xdrs.setLength(i__LengthPos);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int i__ItemLength = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < i__ItemLength) {
      handle.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < i__ItemLength) {
      numberOfChunks = xdrs.getInt();
    }
    if (xdrs.getPosition() < i__ItemLength) {
      debugChunkData = xdrs.getString(88 * 64 * 1024);
    }
    if (xdrs.getPosition() < i__ItemLength) {
      // If the item was encoded without this field, nextChunkToRetrieve keeps its prior value
      // instead of being reset to 0.
      nextChunkToRetrieve = xdrs.getInt();
    }
    xdrs.skip(i__ItemLength - xdrs.getPosition());
  }

}
