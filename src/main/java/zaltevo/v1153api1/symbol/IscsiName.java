/*
 * Wraps one iSCSI name as variable-length opaque bytes, written and read with a 223-byte bound and
 * without the prepareLength/setLength framing the other types here use.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiName implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiName() {
  }

  /**
   * The copy shares the same byte array.
   */
  public IscsiName(IscsiName original) {
    value = original.value;
  }

  private byte[] value;

  /*
     The iSCSI name as variable-length opaque bytes,
     at most 223 bytes long.
  */
  public byte[] getValue() {
    return value;
  }

  public IscsiName setValue(byte[] _x) {
    this.value = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putVariableOpaque(value, 223);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // Replaces the stored array with the one the stream returns.
    value = xdrs.getVariableOpaque(223);
  }
}
