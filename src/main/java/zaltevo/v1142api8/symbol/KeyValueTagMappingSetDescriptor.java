/*
 * Pairs one tagged-object reference with a list of tag references in a single length-prefixed
 * record. Encode writes the object, then the list. Decode reads them in that same order, each
 * guarded by the record's end position, then skips any remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagMappingSetDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyValueTagMappingSetDescriptor() {}

  /**
   * Shares the original's object reference and list instances rather than copying them.
   */
  public KeyValueTagMappingSetDescriptor(KeyValueTagMappingSetDescriptor original) {
    object = original.object;
    keyValueTagRefList = original.keyValueTagRefList;
  }

  private KeyValueTagObjectReference object = new KeyValueTagObjectReference();
  private KeyValueTagRefList keyValueTagRefList = new KeyValueTagRefList();

  public KeyValueTagObjectReference getObject() { return object; }

  public void setObject(KeyValueTagObjectReference _x) { object = _x; }

  public KeyValueTagRefList getKeyValueTagRefList() { return keyValueTagRefList; }

  public void setKeyValueTagRefList(KeyValueTagRefList _x) { keyValueTagRefList = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    int _base = xdrs.prepareLength();
    object.xdrEncode(xdrs);
    keyValueTagRefList.xdrEncode(xdrs);
    xdrs.setLength(_base);
        
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      object.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      // If the record ends after the object, the list is not read and keeps its earlier contents;
      // for a new instance that is a list whose array is null.
      keyValueTagRefList.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
        
  }

}
