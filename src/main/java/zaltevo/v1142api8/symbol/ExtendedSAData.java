/*
 * Holds an opaque reserved byte block and an array of version descriptors, and moves them to and
 * from an XDR stream inside a length-prefixed body. A reader can then skip fields it does not
 * know, and a shorter body simply leaves later fields unset.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class ExtendedSAData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ExtendedSAData () { }
  /**
   * Copies the two array references, so the copy shares its arrays with the original.
   */
  public ExtendedSAData (ExtendedSAData original) {
    reserved1 = original.reserved1;
    codeVersions = original.codeVersions;
  }

  private byte[]             reserved1;
  private VersionDescriptor[] codeVersions;
  public byte[] getReserved1 () { return reserved1; }
  public void setReserved1 (byte[] newValue) { reserved1 = newValue; }
  public VersionDescriptor[] getCodeVersions () { return codeVersions; }
  public void setCodeVersions (VersionDescriptor[] newValue) { codeVersions = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    // Reserves a length slot before the body, and setLength below fills it once the body size is
    // known, so the two calls must bracket every field written.
    int _len = xdrs.prepareLength ();
    xdrs.putVariableOpaque (reserved1);
    // A null array is written as a count of zero.
    int _size = (codeVersions == null) ? 0 : codeVersions.length;
    xdrs.putInt (_size);
    for (int _idx = 0; _idx < _size; _idx++)
      codeVersions[_idx].xdrEncode (xdrs);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    // Java evaluates left to right, so the position is taken after the length int is read, giving
    // the end offset of the body.
    int _len = xdrs.getInt () + xdrs.getPosition ();
    int _size;
    // Each field is read only while data remains before the end offset.
    if (xdrs.getPosition () < _len)
      reserved1 = xdrs.getVariableOpaque ();
    if (xdrs.getPosition () < _len) {
      _size = xdrs.getInt ();
      List<VersionDescriptor> _list = new ArrayList<VersionDescriptor> ();
      for (int _idx = 0; _idx < _size; _idx++) {
        VersionDescriptor _item = new VersionDescriptor ();
        _item.xdrDecode (xdrs);
        _list.add (_item);
      }
      // A count of zero yields an empty array rather than null.
      codeVersions = _list.toArray (new VersionDescriptor[_list.size ()]);
    }
    // Skips any bytes past the known fields; for example, an end offset of 120 with the position
    // at 112 skips 8.
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
