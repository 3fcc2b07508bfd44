/*
 * Holds a list of FailureTypeEntry records and converts it to and from a length-framed XDR record.
 * Encoding writes the count followed by each entry. Decoding reads the count, decodes that many
 * entries into a list, and stores them as an array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class FailureTypeList implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public FailureTypeList () { }
  public FailureTypeList (FailureTypeList original) {
    failureList = original.failureList;
  }

  private FailureTypeEntry[] failureList;
  public FailureTypeEntry[] getFailureList () { return failureList; }
  public void setFailureList (FailureTypeEntry[] newValue) { failureList = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    int _len = xdrs.prepareLength ();
    // A null list goes out as count 0 and comes back as an empty array, not null.
    int _size = (failureList == null) ? 0 : failureList.length;
    xdrs.putInt (_size);
    for (int _idx = 0; _idx < _size; _idx++)
      failureList[_idx].xdrEncode (xdrs);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    int _len = xdrs.getInt () + xdrs.getPosition ();
    int _size;
    if (xdrs.getPosition () < _len) {
      // The count is taken as read; zero or a negative value yields an empty array.
      _size = xdrs.getInt ();
      List<FailureTypeEntry> _list = new ArrayList<FailureTypeEntry> ();
      for (int _idx = 0; _idx < _size; _idx++) {
        FailureTypeEntry _item = new FailureTypeEntry ();
        _item.xdrDecode (xdrs);
        _list.add (_item);
      }
      failureList = _list.toArray (new FailureTypeEntry[_list.size ()]);
    }
    // Moves to the record end whether or not the body was decoded, so the next record is read from
    // the right place.
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
