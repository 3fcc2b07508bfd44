/*
 * Wraps one integer code describing a SAS miswire condition, with named constants for the known
 * codes, and encodes it as a bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasMiswireType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  
  public static final int SAS_MISWIRE_NONE = 0x0000;

  
  public static final int SAS_MISWIRE_TOPOLOGY = 0x0001;

  
  public static final int SAS_MISWIRE_CTLR_HOST_PORT = 0x0002;

  
  public static final int SAS_MISWIRE_CTLR_DRIVE_PORT = 0x0003;

  
  public static final int SAS_MISWIRE_CTLR_DRIVE_PORT_TO_HOST = 0x0003;

  
  public static final int SAS_MISWIRE_ESM = 0x0004;

  
  public static final int SAS_MISWIRE_CTLR_DRIVE_PORT_TO_END_DEVICE = 0x0005;

  
  private int value;
  public int getValue()
  {
    return value;
  }
  public SasMiswireType setValue(int _x)
  {
    value = _x;
    return this;
  }

  
  public SasMiswireType()
  {
  }

  
  public SasMiswireType(SasMiswireType ZalteVoInit)
  {
    value = ZalteVoInit.value;
  }

  
  public SasMiswireType(int initialValue)
  {
    this.value = initialValue;
  }


  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // Unlike the structured records, there is no length prefix, so this type occupies exactly one
    // int on the wire. Decode accepts any value, including ones not listed above.
    xdrs.putInt(value);
  }

  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    value = xdrs.getInt();
  }
}
