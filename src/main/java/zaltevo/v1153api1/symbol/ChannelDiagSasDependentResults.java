package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains SAS devices' diagnostic test data.
 */
public class ChannelDiagSasDependentResults implements XDRType, SYMbolAPIConstants
{
  private SasData[] sasData;

  /**
   * Returns a reference to the SAS diagnostic test data.
   */
  public SasData[] getSasData()
  {
    return sasData;
  }

  /**
   * Sets the SAS diagnostic test data.
   * @param sasData_ the new value for the SAS diagnostic test data
   */
  public ChannelDiagSasDependentResults setSasData(SasData[] sasData_)
  {
    sasData = sasData_;
    return this;
  }

  public ChannelDiagSasDependentResults() {}

  public ChannelDiagSasDependentResults(ChannelDiagSasDependentResults original)
  {
    sasData = original.sasData;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    int _cnt = sasData == null ? 0 : sasData.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) sasData[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      sasData = new SasData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {sasData[_i] = new SasData(); sasData[_i].xdrDecode(xdrs);}
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
