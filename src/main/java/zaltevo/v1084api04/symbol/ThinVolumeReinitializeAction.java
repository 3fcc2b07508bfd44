package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Options for the reinit action, which can either simply reinitialize a thin volume, reinitialize and resize it at once, or use a completely new repository. */
public class ThinVolumeReinitializeAction implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public static final int THIN_VOL_REINIT_UNKNOWN            = 0X0;
  public static final int THIN_VOL_REINIT_ONLY               = 0X1;
  public static final int THIN_VOL_REINIT_AND_RESIZE         = 0X2;
  public static final int THIN_VOL_REINIT_NEW_REPOSITORY     = 0X3;

  public ThinVolumeReinitializeAction() {}

  public ThinVolumeReinitializeAction(ThinVolumeReinitializeAction that) {
    this.value = that.value;
  }

  private int value;

  public ThinVolumeReinitializeAction(int v) {
    this.value = v;
  }
  public int getValue() {
    return value;
  }

  public void setValue(int v) {
    this.value = v;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
