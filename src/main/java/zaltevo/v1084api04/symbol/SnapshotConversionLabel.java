/*
 * Names one snapshot repository by reference and gives new user labels for it and for its PIT
 * group, all as a length-prefixed XDR record. Fields go out in the order repository reference,
 * repository label, PIT group label, and come back in that order. Each field is read only while
 * the declared length still has bytes left, and any extra bytes are skipped at the end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotConversionLabel implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SnapshotConversionLabel() {
  }

  /**
   * Shares all three referenced objects with copyFrom, so changes made inside one of those objects
   * show through both instances.
   */
  public SnapshotConversionLabel(SnapshotConversionLabel copyFrom) {
    snapRepositoryRef = copyFrom.snapRepositoryRef;
    newRepositoryLabel = copyFrom.newRepositoryLabel;
    newPITGroupLabel = copyFrom.newPITGroupLabel;
  }
  private AbstractVolRef snapRepositoryRef = new AbstractVolRef();

  public AbstractVolRef getSnapRepositoryRef() {
    return snapRepositoryRef;
  }

  public void setSnapRepositoryRef(
      AbstractVolRef snapRepositoryRef) {
    this.snapRepositoryRef = snapRepositoryRef;
  }
  private UserAssignedLabel newRepositoryLabel = new UserAssignedLabel();

  public UserAssignedLabel getNewRepositoryLabel() {
    return newRepositoryLabel;
  }

  public void setNewRepositoryLabel(
      UserAssignedLabel newRepositoryLabel) {
    this.newRepositoryLabel = newRepositoryLabel;
  }
  private UserAssignedLabel newPITGroupLabel = new UserAssignedLabel();

  public UserAssignedLabel getNewPITGroupLabel() {
    return newPITGroupLabel;
  }

  public void setNewPITGroupLabel(
      UserAssignedLabel newPITGroupLabel) {
    this.newPITGroupLabel = newPITGroupLabel;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    int _prepareLength = _xdrs.prepareLength();
    snapRepositoryRef.xdrEncode(_xdrs);
    newRepositoryLabel.xdrEncode(_xdrs);
    newPITGroupLabel.xdrEncode(_xdrs);
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    // Because the closing skip always lands on this record's end, SnapshotConversionDescriptor can
    // decode labels back to back even when a label carries more fields than are read here.
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    if(_xdrs.getPosition() < _extendPosition) {
      snapRepositoryRef.xdrDecode(_xdrs);
    }
    if(_xdrs.getPosition() < _extendPosition) {
      newRepositoryLabel.xdrDecode(_xdrs);
    }
    if(_xdrs.getPosition() < _extendPosition) {
      newPITGroupLabel.xdrDecode(_xdrs);
    }
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
