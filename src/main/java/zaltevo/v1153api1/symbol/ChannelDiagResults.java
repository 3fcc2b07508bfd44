package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The results of a channel diagnostics test.
 */
public class ChannelDiagResults implements XDRType, SYMbolAPIConstants
{
/**
 * Diagnostics type performed.
 */
  private ChannelDiagType type;
  {type = new ChannelDiagType();}

  /**
   * Returns a reference to the type of diagnostics performed.
   */
  public ChannelDiagType getType()
  {
    return type;
  }

  /**
   * Sets the type of diagnostics performed.
   * @param type_ the new value for the type of diagnostics performed
   */
  public ChannelDiagResults setType(ChannelDiagType type_)
  {
    type = type_;
    return this;
  }
  /**
   * Results specific to a write/read/verify operation.
   */
  private ChannelDiagWrRdVfyResults[] writeReadVerifyData;

  /**
   * Returns a reference to results specific to a write/read/verify operation.
   */
  public ChannelDiagWrRdVfyResults[] getWriteReadVerifyData()
  {
    return writeReadVerifyData;
  }

  /**
   * Sets the results specific to a write/read/verify operation.
   * @param writeReadVerifyData_ the new value for results specific to a write/read/verify operation
   */
  public ChannelDiagResults setWriteReadVerifyData(ChannelDiagWrRdVfyResults[] writeReadVerifyData_)
  {
    writeReadVerifyData = writeReadVerifyData_;
    return this;
  }

  public ChannelDiagResults() {}

  public ChannelDiagResults(ChannelDiagResults original)
  {
    type = original.type;
    writeReadVerifyData = original.writeReadVerifyData;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    switch(type.getValue())
    {
      case ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY:
        {
          int _cnt = writeReadVerifyData == null ? 0 : writeReadVerifyData.length;
          xdrs.putInt(_cnt);
          for (int _i = 0; _i < _cnt; _i++) writeReadVerifyData[_i].xdrEncode(xdrs);
        }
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
        {
          int _cnt = xdrs.getInt();
          writeReadVerifyData = new ChannelDiagWrRdVfyResults[_cnt];
          for (int _i = 0; _i < _cnt; _i++) {writeReadVerifyData[_i] = new ChannelDiagWrRdVfyResults(); writeReadVerifyData[_i].xdrDecode(xdrs);}
        }
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
