/*
 * Pairs an attached-device description with a list of per-phy data and serializes both as a
 * length-prefixed XDR record. The list is written as a count followed by each element.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasPortData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  
  private SasAttachedDevice attachedDevice = new SasAttachedDevice();
  public SasAttachedDevice getAttachedDevice()
  {
    return attachedDevice;
  }
  public SasPortData setAttachedDevice(SasAttachedDevice _x)
  {
    attachedDevice = _x;
    return this;
  }

  
  private SasPhyData[] sasPhyData;
  public SasPhyData[] getSasPhyData()
  {
    return sasPhyData;
  }
  public SasPortData setSasPhyData(SasPhyData[] _x)
  {
    sasPhyData = _x;
    return this;
  }

  
  public SasPortData()
  {
  }

  
  /**
   * The array and the device object are shared with the source, not copied.
   */
  public SasPortData(SasPortData ZalteVoInit)
  {
    attachedDevice = ZalteVoInit.attachedDevice;
    sasPhyData = ZalteVoInit.sasPhyData;
  }

  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    attachedDevice.xdrEncode(xdrs);

    // A null list is encoded as count 0 and decodes back as an empty array.
    int _cnt = (sasPhyData == null) ? 0 : sasPhyData.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      sasPhyData[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      attachedDevice.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      // Rejects negative counts and counts larger than the remaining bytes divided by 4, so a
      // corrupted count cannot allocate an oversized array. With 12 bytes left, at most 3 elements
      // are allowed.
      if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
      {
        throw new IllegalArgumentException("Invalid element count: " + _cnt);
      }
      sasPhyData = new SasPhyData[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        sasPhyData[_i] = new SasPhyData();
        sasPhyData[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
