/*
 * Holds a reply made of a ReturnCode and, only when that code's value is 1, a list of
 * ScsiRemoteConnection records, and moves it to and from an XDR stream. xdrEncode writes the code
 * and then the counted list inside a length-prefixed record. xdrDecode reads the code first and
 * lets its value decide whether a list follows, so both sides must agree on what 1 means.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ScsiRemoteConnectionsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ScsiRemoteConnectionsReturned() {
  }

  /**
   * Copies references only, so the new object shares the ReturnCode instance and the connection
   * array with copyFrom.
   */
  public ScsiRemoteConnectionsReturned(ScsiRemoteConnectionsReturned copyFrom) {
    returnCode = copyFrom.returnCode;
    remoteConnections = copyFrom.remoteConnections;
  }

  private ReturnCode returnCode = new ReturnCode();

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(
      ReturnCode returnCode) {
    this.returnCode = returnCode;
  }
  private ScsiRemoteConnection[] remoteConnections;

  public ScsiRemoteConnection[] getRemoteConnections() {
    return remoteConnections;
  }

  public void setRemoteConnections(
      ScsiRemoteConnection[] remoteConnections) {
    this.remoteConnections = remoteConnections;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    // The value returned by prepareLength must be handed back to setLength after every field is
    // written; xdrDecode in turn reads a leading int as the length of the record body.
    int _prepareLength = _xdrs.prepareLength();
    returnCode.xdrEncode(_xdrs);
    switch (returnCode.getValue()) {
      case 1:
        // A null array is written as a count of 0, the same bytes as an empty array; every element
        // up to the length must be non-null.
        int _length_remoteConnections = remoteConnections == null ? 0 : remoteConnections.length;
        _xdrs.putInt(_length_remoteConnections);
        {
          for (int _index_remoteConnections = 0; _index_remoteConnections < _length_remoteConnections; _index_remoteConnections += 1) {
            remoteConnections[_index_remoteConnections].xdrEncode(_xdrs);
          }
        }
        break;
    }
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    // The end offset is the leading int plus the position after it, and the closing skip jumps
    // there. For example, a length of 20 read with the stream at 100 ends the record at 120.
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    returnCode.xdrDecode(_xdrs);
    switch (returnCode.getValue()) {
      case 1:
        int _length_remoteConnections = _xdrs.getInt();
        // A fresh array replaces any earlier one; for any code other than 1 the field keeps its
        // old value.
        remoteConnections = new ScsiRemoteConnection[_length_remoteConnections];
        for (int _index_remoteConnections = 0; _index_remoteConnections < _length_remoteConnections; _index_remoteConnections += 1) {
          remoteConnections[_index_remoteConnections] = new ScsiRemoteConnection();
          remoteConnections[_index_remoteConnections].xdrDecode(_xdrs);
        }
        break;
    }
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
