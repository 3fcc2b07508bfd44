package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* This is the array of valid mirror volume role values.
*/
public class MirrorProxyRole implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;


  public MirrorProxyRole() {
  }
  public MirrorProxyRole(MirrorProxyRole original) {
    value = original.value;
  }


  public MirrorProxyRole(int initialValue) {
    value = initialValue;
  }

  public int getValue() { return value; }

  public MirrorProxyRole setValue(int _x) {
    value = _x;
    return this;
  }

  /**
  *  Identifies a primary mirror volume
  */
  public final static int MIRROR_PRIMARY = 0;

  /**
  *  Identifies a secondary mirror volume
  */
  public final static int MIRROR_SECONDARY = 1;

  /**
  *  Identifies the value space for valid mirror roles
  */
  public final static int MIRROR_INVALID = 2;

  private int value;

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
