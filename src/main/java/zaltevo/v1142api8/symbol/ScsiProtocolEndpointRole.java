/*
 * Wraps an endpoint role as one int with constants for unknown (0), initiator (1) and target (2),
 * encoded as a bare XDR int without a length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiProtocolEndpointRole // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // constants
    static public final int SCSI_ROLE_UNKNOWN = 0;
    static public final int SCSI_ROLE_INITIATOR = 1;
    static public final int SCSI_ROLE_TARGET = 2;


  // fields
  private int value;

  // constructors
  public ScsiProtocolEndpointRole()
  {
  }
  
  // copy constructor
  public ScsiProtocolEndpointRole(ScsiProtocolEndpointRole original)
  {
    this.value = original.value;
  }
  
  /**
   * Lets a role constant be wrapped directly, e.g. new ScsiProtocolEndpointRole(SCSI_ROLE_TARGET).
   */
  public ScsiProtocolEndpointRole(final int initialValue)
  {
    value = initialValue;
  }

  // getter and setter methods
  public int getValue()
  {
    return value;
  }
  
  public void setValue(int _x)
  {
    value = _x;
  }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // Any int is accepted; ScsiProtocolEndpoint treats values other than 1 and 2 as carrying no
    // port id.
    value = xdrs.getInt();
  }
}
