package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* This is the array of valid  mirror proxy status values.
*/
public class MirrorProxyStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;


  public MirrorProxyStatus() {
  }
  public MirrorProxyStatus(MirrorProxyStatus original) {
    value = original.value;
  }


  public MirrorProxyStatus(int initialValue) {
    value = initialValue;
  }

  public int getValue() { return value; }

  public MirrorProxyStatus setValue(int _x) {
    value = _x;
    return this;
  }

  /**
  *  Identifies a mirror volume that is in an optimal state
  */
  public final static int MIRROR_STATUS_OPTIMAL = 0;

  /**
  *  Identifies a mirror volume that is unsynchronized
  */
  public final static int MIRROR_STATUS_UNSYNCHRONIZED = 1;

  /**
  *  Identifies a mirror that is in a synchronizing state
  */
  public final static int MIRROR_STATUS_SYNCHRONIZING = 2;

  /**
  *  Identifies a mirror that is in a not ready state.
  */
  public final static int MIRROR_STATUS_NOTREADY = 3;

  /**
  *  Identifies the mirror is in a suspended state
  */
  public final static int MIRROR_STATUS_SUSPENDED = 4;

  /**
  *  Identifies whether one of the mirror volumes is in the failed state.
  */
  public final static int MIRROR_STATUS_FAILED = 5;

  /**
  *  Identifies when a mirror volume is in a suspended and failed state.
  */
  public final static int MIRROR_STATUS_FAILEDSUSPENDED = 6;

  /**
  *  Identifies when this mirror volume is in a synchronizing state but running from the partner controller.
  */
  public final static int MIRROR_STATUS_DEGRADED_SYNCHRONIZING = 7;

  /**
  *  Identifies when this mirror volume is in an unsynchronized state but running from the partner controller.
  */
  public final static int MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED = 8;

  private int value;

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
