package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains parameters for selecting a type of channel diagnostics and
 * defining the data written during the test.
 */
public class ChannelDiagTypeParams implements XDRType, SYMbolAPIConstants
{
/**
 * Type of channel diagnostics to run.
 */
  private ChannelDiagType type;
  {type = new ChannelDiagType();}

  /**
   * Returns a reference to the type of channel diagnostics to run.
   */
  public ChannelDiagType getType()
  {
    return type;
  }

  /**
   * Sets the type of channel diagnostics to run.
   * @param type_ the new value for the type of channel diagnostics to run
   */
  public ChannelDiagTypeParams setType(ChannelDiagType type_)
  {
    type = type_;
    return this;
  }
  /**
   * Parameters specific to the write/read/verify operation.
   */
  private ChannelDiagWrRdVfyParams writeReadVerifyParams;
  {writeReadVerifyParams = new ChannelDiagWrRdVfyParams();}

  /**
   * Returns a reference to parameters specific to the write/read/verify operation.
   */
  public ChannelDiagWrRdVfyParams getWriteReadVerifyParams()
  {
    return writeReadVerifyParams;
  }

  /**
   * Sets the parameters specific to the write/read/verify operation.
   * @param writeReadVerifyParams_ the new value for parameters specific to the write/read/verify
   *      operation
   */
  public ChannelDiagTypeParams setWriteReadVerifyParams(ChannelDiagWrRdVfyParams writeReadVerifyParams_)
  {
    writeReadVerifyParams = writeReadVerifyParams_;
    return this;
  }

  public ChannelDiagTypeParams() {}

  public ChannelDiagTypeParams(ChannelDiagTypeParams original)
  {
    type = original.type;
    writeReadVerifyParams = original.writeReadVerifyParams;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    switch(type.getValue())
    {
      case ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY:
        writeReadVerifyParams.xdrEncode(xdrs);
        break;
      default:
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    type.xdrDecode(xdrs);
    switch(type.getValue())
    {
      case ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY:
        writeReadVerifyParams.xdrDecode(xdrs);
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
