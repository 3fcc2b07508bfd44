/*
 * Holds a list of drive channel specifiers and converts it to and from a length-framed XDR record.
 * Encoding writes the count and then each element. Decoding, when the body is not empty, reads the
 * count, decodes that many elements into a list and turns the list into the array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class ExternalRedundancyFailure implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ExternalRedundancyFailure () { }
  public ExternalRedundancyFailure (ExternalRedundancyFailure original) {
    driveChannelList = original.driveChannelList;
  }

  private DriveChannelSpecifier[] driveChannelList;
  public DriveChannelSpecifier[] getDriveChannelList () { return driveChannelList; }
  public void setDriveChannelList (DriveChannelSpecifier[] newValue) { driveChannelList = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    int _len = xdrs.prepareLength ();
    // A null list is written as count 0.
    int _size = (driveChannelList == null) ? 0 : driveChannelList.length;
    xdrs.putInt (_size);
    for (int _idx = 0; _idx < _size; _idx++)
      driveChannelList[_idx].xdrEncode (xdrs);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    int _len = xdrs.getInt () + xdrs.getPosition ();
    int _size;
    if (xdrs.getPosition () < _len) {
      // The count is used as read; a count of 0 or less runs the loop no times and produces an
      // empty array.
      _size = xdrs.getInt ();
      List<DriveChannelSpecifier> _list = new ArrayList<DriveChannelSpecifier> ();
      for (int _idx = 0; _idx < _size; _idx++) {
        DriveChannelSpecifier _item = new DriveChannelSpecifier ();
        _item.xdrDecode (xdrs);
        _list.add (_item);
      }
      // The array is sized from the list, so its length equals the number of elements actually
      // decoded.
      driveChannelList = _list.toArray (new DriveChannelSpecifier[_list.size ()]);
    }
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
