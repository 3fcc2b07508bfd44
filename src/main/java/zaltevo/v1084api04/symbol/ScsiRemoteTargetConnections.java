/*
 * Describes remote target connections as a union in which an IOInterfaceType discriminant picks
 * which of two detail records goes on the wire. Encoding writes the discriminant and then only the
 * matching detail, iSCSI for value 5 and Fibre for value 2. Decoding reads the discriminant and
 * fills the same branch, and both directions sit inside a length-prefixed record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ScsiRemoteTargetConnections implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ScsiRemoteTargetConnections() {
  }

  /**
   * Shallow copy: the new object shares all three referenced objects with copyFrom.
   */
  public ScsiRemoteTargetConnections(ScsiRemoteTargetConnections copyFrom) {
    ioInterfaceType = copyFrom.ioInterfaceType;
    iscsiConnectionDetail = copyFrom.iscsiConnectionDetail;
    fibreConnectionDetail = copyFrom.fibreConnectionDetail;
  }

  private IOInterfaceType ioInterfaceType = new IOInterfaceType();

  public IOInterfaceType getIoInterfaceType() {
    return ioInterfaceType;
  }

  public void setIoInterfaceType(
      IOInterfaceType ioInterfaceType) {
    this.ioInterfaceType = ioInterfaceType;
  }
  /**
   * Both detail objects exist from construction, but only the one chosen by ioInterfaceType is
   * encoded; the other never reaches the wire.
   */
  private IscsiRemoteTargetConnections iscsiConnectionDetail = new IscsiRemoteTargetConnections();

  public IscsiRemoteTargetConnections getIscsiConnectionDetail() {
    return iscsiConnectionDetail;
  }

  public void setIscsiConnectionDetail(
      IscsiRemoteTargetConnections iscsiConnectionDetail) {
    this.iscsiConnectionDetail = iscsiConnectionDetail;
  }
  private FibreRemoteTargetConnections fibreConnectionDetail = new FibreRemoteTargetConnections();

  public FibreRemoteTargetConnections getFibreConnectionDetail() {
    return fibreConnectionDetail;
  }

  public void setFibreConnectionDetail(
      FibreRemoteTargetConnections fibreConnectionDetail) {
    this.fibreConnectionDetail = fibreConnectionDetail;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    int _prepareLength = _xdrs.prepareLength();
    ioInterfaceType.xdrEncode(_xdrs);
    // A value other than 5 or 2 writes the discriminant alone, with no detail after it.
    switch (ioInterfaceType.getValue()) {
      case 5:
        iscsiConnectionDetail.xdrEncode(_xdrs);
        break;
      case 2:
        fibreConnectionDetail.xdrEncode(_xdrs);
        break;
    }
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    // The leading int is the body length; adding the position after reading it gives the end
    // offset that the final skip reaches.
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    ioInterfaceType.xdrDecode(_xdrs);
    // For a value matching neither case, no detail is read and both detail objects keep their
    // earlier contents; the skip below then moves past whatever else the record holds.
    switch (ioInterfaceType.getValue()) {
      case 5:
        iscsiConnectionDetail.xdrDecode(_xdrs);
        break;
      case 2:
        fibreConnectionDetail.xdrDecode(_xdrs);
        break;
    }
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
