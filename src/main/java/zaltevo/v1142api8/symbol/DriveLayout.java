/*
 * Describes how drives are arranged: an orientation, row and column counts and two traversal
 * settings, all carried over XDR. Encode and decode walk the five fields in the same order; the
 * orientation goes out as one bare 4-byte int, while each traversal uses its own xdrEncode and
 * xdrDecode, all inside one length-prefixed body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveLayout implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DriveLayout()
  {
  }

  public DriveLayout(DriveLayout that)
  {
    // Shallow copy: the orientation and both traversals are shared with that, so changing one
    // through either object changes both.
    this.driveOrientation = that.driveOrientation;
    this.numRows = that.numRows;
    this.numColumns = that.numColumns;
    this.primaryTraversal = that.primaryTraversal;
    this.secondaryTraversal = that.secondaryTraversal;
  }

  /**
   * Non-null defaults let xdrEncode and xdrDecode call into these objects on a freshly constructed
   * DriveLayout.
   */
  private DriveOrientation driveOrientation = new DriveOrientation();
  private int numRows;
  private int numColumns;
  private Traversal primaryTraversal = new Traversal();
  private Traversal secondaryTraversal = new Traversal();

  //
  // Accessors
  //
  public DriveOrientation getDriveOrientation()
  {
    return driveOrientation;
  }
  public void setDriveOrientation(DriveOrientation val)
  {
    driveOrientation = val;
  }

  public int getNumRows()
  {
    return numRows;
  }
  public void setNumRows(int val)
  {
    numRows = val;
  }

  public int getNumColumns()
  {
    return numColumns;
  }
  public void setNumColumns(int val)
  {
    numColumns = val;
  }

  public Traversal getPrimaryTraversal()
  {
    return primaryTraversal;
  }
  public void setPrimaryTraversal(Traversal val)
  {
    primaryTraversal = val;
  }

  public Traversal getSecondaryTraversal()
  {
    return secondaryTraversal;
  }
  public void setSecondaryTraversal(Traversal val)
  {
    secondaryTraversal = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    driveOrientation.xdrEncode(_xdrs);
    // Rows and columns are written as plain 4-byte ints with no range check, so zero or negative
    // counts pass through unchanged.
    _xdrs.putInt(numRows);
    _xdrs.putInt(numColumns);
    primaryTraversal.xdrEncode(_xdrs);
    secondaryTraversal.xdrEncode(_xdrs);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    // For a body length of 8, the orientation int and numRows consume it exactly; position then
    // reaches _last, and numColumns and both traversals keep their current values.
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    if (_xdrs.getPosition() < _last)
      driveOrientation.xdrDecode(_xdrs);
    if (_xdrs.getPosition() < _last)
      numRows = _xdrs.getInt();
    if (_xdrs.getPosition() < _last)
      numColumns = _xdrs.getInt();
    if (_xdrs.getPosition() < _last)
      primaryTraversal.xdrDecode(_xdrs);
    if (_xdrs.getPosition() < _last)
      secondaryTraversal.xdrDecode(_xdrs);
  
    // Consumes trailing bytes beyond the known fields to keep the stream aligned for the next
    // item; when the body was read exactly, this skips 0.
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
