/*
 * Wraps one tagged-object reference in an outer length-prefixed record. Encode nests the
 * reference's own record inside, and decode reads it only if the outer length is nonzero.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagMappingDeletionDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyValueTagMappingDeletionDescriptor() {}

  public KeyValueTagMappingDeletionDescriptor(KeyValueTagMappingDeletionDescriptor original) {
    associatedObject = original.associatedObject;
  }

  private KeyValueTagObjectReference associatedObject = new KeyValueTagObjectReference();

  public KeyValueTagObjectReference getAssociatedObject() { return associatedObject; }

  public void setAssociatedObject(KeyValueTagObjectReference _x) { associatedObject = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    int _base = xdrs.prepareLength();
    associatedObject.xdrEncode(xdrs);
    xdrs.setLength(_base);
        
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    // With a length of zero, _last equals the current position, the reference is not read and
    // keeps its earlier value, and the skip moves by zero.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      associatedObject.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
        
  }

}
