/*
 * Carries a key and value pair of byte arrays, stored as a length-prefixed record of two
 * fixed-size opaque fields, requested from the stream as 16 and then 60 bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagCreationDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyValueTagCreationDescriptor() {}

  public KeyValueTagCreationDescriptor(KeyValueTagCreationDescriptor original) {
    key = original.key;
    value = original.value;
  }

  private byte[] key;
  private byte[] value;

  public byte[] getKey() { return key; }

  public void setKey(byte[] _x) { key = _x; }

  public byte[] getValue() { return value; }

  public void setValue(byte[] _x) { value = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    int _base = xdrs.prepareLength();
    xdrs.putFixedOpaque(key,16);
    xdrs.putFixedOpaque(value,60);
    xdrs.setLength(_base);
        
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    // getInt() is evaluated before getPosition(), so _last counts from just after the length word;
    // a length of 76 with the position at 104 after that word gives _last 180.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      key = xdrs.getFixedOpaque(16);
    }
    if (xdrs.getPosition() < _last) {
      value = xdrs.getFixedOpaque(60);
    }
    // Skipping to _last moves past any trailing bytes the record holds beyond the fields read
    // here.
    xdrs.skip(_last - xdrs.getPosition());
        
  }

}
