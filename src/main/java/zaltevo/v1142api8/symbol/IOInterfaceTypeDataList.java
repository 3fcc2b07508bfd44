/*
 * Wraps a variable-length array of IOInterfaceTypeData for XDR transfer. The body is an element
 * count followed by each element's own length-prefixed encoding, and decoding rebuilds a fresh
 * array whose size is first checked against the bytes left in the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IOInterfaceTypeDataList implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IOInterfaceTypeDataList() {
  }

  public IOInterfaceTypeDataList(IOInterfaceTypeDataList original) {
    interfaces = original.interfaces;
  }

  private IOInterfaceTypeData[] interfaces;

  public IOInterfaceTypeData[] getInterfaces() {
    return interfaces;
  }

  public void setInterfaces(IOInterfaceTypeData[] _x) {
    interfaces = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // A null array is written as count 0, so it decodes as an empty array rather than null, and
    // every element must be non-null or the loop throws.
    int _cnt =  interfaces == null ? 0 : interfaces.length;
    xdrs.putInt(_cnt);
    for(int _i = 0;_i < _cnt;_i ++) {
      interfaces[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt()+xdrs.getPosition();
    // An empty body leaves interfaces as it was, which is null on a new object.
    if(xdrs.getPosition() < _last) {
      int _cnt = checkedCount(xdrs.getInt(), _last, xdrs);
      interfaces = new IOInterfaceTypeData[_cnt];
      for(int _i = 0;_i < _cnt;_i ++) {
        interfaces[_i] = new IOInterfaceTypeData();
        interfaces[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last-xdrs.getPosition());
  }

  // every encoded element occupies at least one 4-byte XDR unit
  private static int checkedCount(int cnt, int last, XDRInputStream xdrs) {
    // The count has already been read, so only the bytes after it bound the count. With 40 bytes
    // left, up to 10 elements pass and 11 throws IllegalArgumentException rather than RPCError.
    if (cnt < 0 || cnt > (last - xdrs.getPosition()) / 4) {
      throw new IllegalArgumentException("array count " + cnt + " exceeds encoded length");
    }
    return cnt;
  }

}
