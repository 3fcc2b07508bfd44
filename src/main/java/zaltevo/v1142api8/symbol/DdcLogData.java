/*
 * Holds a last-chunk flag and a byte array of log data, encoded as a length-prefixed XDR structure
 * with the bytes as a variable-length opaque.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DdcLogData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public DdcLogData() {
  }

  public DdcLogData(DdcLogData components) {
    this.lastChunk = components.lastChunk;
    this.logData = components.logData;
  }
  private boolean lastChunk;

  public boolean getLastChunk() {
    return lastChunk;
  }

  public void setLastChunk(boolean lastChunk) {
    this.lastChunk = lastChunk;
  }
  /**
   * Null until set or decoded; xdrDecode leaves it unchanged when the item's length ends before
   * it.
   */
  private byte[] logData;

  public byte[] getLogData() {
    return logData;
  }

  public void setLogData(byte[] logData) {
    this.logData = logData;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int i__LengthPos = xdrs.prepareLength();
    xdrs.putBoolean(lastChunk);
    // The bound is 128 * 1024 = 131072 bytes, and the reader passes the same value, so both sides
    // use the same maximum.
    xdrs.putVariableOpaque(logData, 128 * 1024);
    xdrs.setLength(i__LengthPos);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int i__ItemLength = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < i__ItemLength) {
      lastChunk = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < i__ItemLength) {
      logData = xdrs.getVariableOpaque(128 * 1024);
    }
    xdrs.skip(i__ItemLength - xdrs.getPosition());
  }

}
