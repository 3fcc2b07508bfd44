/*
 * Holds a channel number and a list of drive references, encoded as a length-prefixed XDR
 * structure. The list is written as a count followed by each DriveRef in order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DegradedPath implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public DegradedPath() {
  }

  public DegradedPath(DegradedPath components) {
    this.channel = components.channel;
    this.drives = components.drives;
  }
  private int channel;

  public int getChannel() {
    return channel;
  }

  public void setChannel(int channel) {
    this.channel = channel;
  }
  /**
   * May be null; encoding treats null the same as an empty array.
   */
  private DriveRef[] drives;

  public DriveRef[] getDrives() {
    return drives;
  }

  public void setDrives(DriveRef[] drives) {
    this.drives = drives;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int i__LengthPos = xdrs.prepareLength();
    xdrs.putInt(channel);
    {
      // Example: a null array writes a count of 0, and decoding that item gives a new empty array
      // rather than null.
      int i__LengthCounter = drives == null ? 0 : drives.length;
      xdrs.putInt(i__LengthCounter);
      for (int i__Index = 0; i__Index < i__LengthCounter; i__Index++)
        drives[i__Index].xdrEncode(xdrs);
    }
    xdrs.setLength(i__LengthPos);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int i__ItemLength = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < i__ItemLength) {
      channel = xdrs.getInt();
    }
    if (xdrs.getPosition() < i__ItemLength) {
      {
        int i__LengthCounter = xdrs.getInt();
        // Each decode replaces the old array with a new one and fills it with fresh DriveRef
        // objects.
        drives = new DriveRef[i__LengthCounter];
        for (int i__Index = 0; i__Index < i__LengthCounter; i__Index++) {
          drives[i__Index] = new DriveRef();
          drives[i__Index].xdrDecode(xdrs);
        }
      }
    }
    xdrs.skip(i__ItemLength - xdrs.getPosition());
  }

}
