package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains Fibre Channel (FC) devices' diagnostic test data.
 */
public class ChannelDiagFcDependentResults implements XDRType, SYMbolAPIConstants
{
  private RLSData[] rlsData;

  /**
   * Returns a reference to the FC diagnostic test data.
   */
  public RLSData[] getRlsData()
  {
    return rlsData;
  }

  /**
   * Sets the FC diagnostic test data.
   * @param rlsData_ the new value for the FC diagnostic test data
   */
  public ChannelDiagFcDependentResults setRlsData(RLSData[] rlsData_)
  {
    rlsData = rlsData_;
    return this;
  }

  private SocData[] socData;

  /**
   * Returns a reference to the FC SOC diagnostic test data.
   */
  public SocData[] getSocData()
  {
    return socData;
  }

  /**
   * Sets the FC SOC diagnostic test data.
   * @param socData_ the new value for the FC SOC diagnostic test data
   */
  public ChannelDiagFcDependentResults setSocData(SocData[] socData_)
  {
    socData = socData_;
    return this;
  }

  public ChannelDiagFcDependentResults() {}

  public ChannelDiagFcDependentResults(ChannelDiagFcDependentResults original)
  {
    rlsData = original.rlsData;
    socData = original.socData;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    int _cnt = rlsData == null ? 0 : rlsData.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) rlsData[_i].xdrEncode(xdrs);
    _cnt = socData == null ? 0 : socData.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) socData[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      rlsData = new RLSData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {rlsData[_i] = new RLSData(); rlsData[_i].xdrDecode(xdrs);}
    }
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      socData = new SocData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {socData[_i] = new SocData(); socData[_i].xdrDecode(xdrs);}
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
