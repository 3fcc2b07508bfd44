/*
 * Stores an array of tag references as a length-prefixed record: a count, then each reference's
 * encoding, which comes from SYMbolRef. Decode allocates the array from the count and decodes into
 * a new KeyValueTagRef for each slot.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagRefList implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyValueTagRefList() {}

  public KeyValueTagRefList(KeyValueTagRefList original) {
    keyValueTagRef = original.keyValueTagRef;
  }

  private KeyValueTagRef keyValueTagRef[];

  public KeyValueTagRef[] getKeyValueTagRef() { return keyValueTagRef; }

  public void setKeyValueTagRef(KeyValueTagRef[] _x) { keyValueTagRef = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    int _base = xdrs.prepareLength();
    // A null array is sent as count zero; every element present must be non-null.
    int _cnt = keyValueTagRef == null ? 0 : keyValueTagRef.length;
        
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      keyValueTagRef[_i].xdrEncode(xdrs);
    }
        
    xdrs.setLength(_base);
        
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    // When the record is empty the array is left as it was, which is null for a new list.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      keyValueTagRef = new KeyValueTagRef[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        keyValueTagRef[_i] = new KeyValueTagRef(); 
        keyValueTagRef[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
        
  }

}
