package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* This is the array of valid mirror proxy write mode values.
*/
public class MirrorProxyWriteMode implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;


  public MirrorProxyWriteMode() {
  }
  public MirrorProxyWriteMode(MirrorProxyWriteMode original) {
    value = original.value;
  }


  public MirrorProxyWriteMode(int initialValue) {
    value = initialValue;
  }

  public int getValue() { return value; }

  public MirrorProxyWriteMode setValue(int _x) {
    value = _x;
    return this;
  }

  /**
  *  This is write mode mirroring configuration that
  * maintains full synchronization of the mirrored
  * volumes.
  */
  public final static int MIRROR_SYNCHRONOUS_MODE = 0;

  /**
  *  This is the write mode mirroring configuration
  * where the acknowledgment of the write to the host
  * takes place before the mirrored volume has been
  * successfully written to.
  */
  public final static int MIRROR_ASYNCHRONOUS_MODE = 1;

  /**
  *  This is the write mode mirroring configuration
  * where the acknowledgment of the write to the host
  * takes place before the mirrored volume has been
  * synchronized but with consistency guaranteed.
  */
  public final static int MIRROR_CONSISTENT_ASYNC_MODE = 2;

  private int value;

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
