/*
 * Holds a channel number and the drives on that path, and carries them as a length-framed XDR
 * record: the channel, then a drive count, then each drive's own encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DegradedPath implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DegradedPath()
  {
  }

  /** Constructs a copy of a DegradedPath instance. */
  public DegradedPath(DegradedPath original)
  {
    channel = original.channel;
    drives = original.drives;
  }

  private int channel;

  public int getChannel()
  {
    return channel;
  }

  public DegradedPath setChannel(int _x)
  {
    channel = _x;
    return this;
  }

  /** References to drives that are included in path */
  private DriveRef[] drives;

  public DriveRef[] getDrives()
  {
    return drives;
  }

  public DegradedPath setDrives(DriveRef[] _x)
  {
    drives = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putInt(channel);
    // A null drive array is written as a count of 0, so it decodes as an empty array rather than
    // null.
    int _cnt = (drives == null ? 0 : drives.length);
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      drives[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while the position is before the body end, so a shorter record
    // leaves later fields at their current values.
    if (xdrs.getPosition() < _last)
      channel = xdrs.getInt();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // Sizes the array from the count read, e.g. a count of 3 decodes three DriveRef entries in
      // order.
      drives = new DriveRef[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        drives[_i] = new DriveRef();
        drives[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
