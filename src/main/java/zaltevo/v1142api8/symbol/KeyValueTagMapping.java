/*
 * Ties a tag reference, the object it is attached to and a mapping reference together as one
 * length-prefixed record. Encode writes the three nested records in order. Decode reads each one
 * only while the position is still before the record's end, so a shorter record leaves the later
 * fields with their prior values. The trailing skip then lines the stream up for whatever follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagMapping implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyValueTagMapping() {}

  /**
   * Shallow copy: the nested reference objects are shared with the original, not duplicated.
   */
  public KeyValueTagMapping(KeyValueTagMapping original) {
    keyValueTagRef = original.keyValueTagRef;
    associatedObject = original.associatedObject;
    mappingRef = original.mappingRef;
  }

  /**
   * Fields start as empty instances so encode and decode can call into them without null checks.
   */
  private KeyValueTagRef keyValueTagRef = new KeyValueTagRef();
  private KeyValueTagObjectReference associatedObject = new KeyValueTagObjectReference();
  private ApplicationAwarenessMappingRef mappingRef = new ApplicationAwarenessMappingRef();

  public KeyValueTagRef getKeyValueTagRef() { return keyValueTagRef; }

  public void setKeyValueTagRef(KeyValueTagRef _x) { keyValueTagRef = _x; }

  public KeyValueTagObjectReference getAssociatedObject() { return associatedObject; }

  public void setAssociatedObject(KeyValueTagObjectReference _x) { associatedObject = _x; }

  public ApplicationAwarenessMappingRef getMappingRef() { return mappingRef; }

  public void setMappingRef(ApplicationAwarenessMappingRef _x) { mappingRef = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    int _base = xdrs.prepareLength();
    keyValueTagRef.xdrEncode(xdrs);
    associatedObject.xdrEncode(xdrs);
    mappingRef.xdrEncode(xdrs);
    xdrs.setLength(_base);
        
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      keyValueTagRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      associatedObject.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      mappingRef.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
        
  }

}
