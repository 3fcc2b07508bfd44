/*
 * Holds one port's channel number together with the details of the device attached to it, and
 * moves both through XDR streams as one length-prefixed record. xdrEncode writes the channel and
 * then hands off to the nested device-data record, and xdrDecode reads them back in the same
 * order, so the two methods must change together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocConnectedDevice implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SocConnectedDevice(){
      socConnectedDeviceData = new SocConnectedDeviceTypeData();
    }
    /**
     * Copies references only, so the copy and the original share one SocConnectedDeviceTypeData
     * instance.
     */
    public SocConnectedDevice(SocConnectedDevice original){
        channel = original.channel;
        socConnectedDeviceData = original.socConnectedDeviceData;
    }


    private int channel;
    
    public int getChannel(){
      return channel;
    }
    public void setChannel(int _x){
      channel = _x;
    }
    
    private SocConnectedDeviceTypeData socConnectedDeviceData;
    
    public SocConnectedDeviceTypeData getSocConnectedDeviceData(){
        return socConnectedDeviceData;
    }
    public void setSocConnectedDeviceData(SocConnectedDeviceTypeData _x){
        socConnectedDeviceData =_x;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      
      xdrs.putInt(channel);
      socConnectedDeviceData.xdrEncode(xdrs);
      
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // End of this record: the length int plus the position just after it, so a length of 8 read
      // at position 40 gives 48.
      int _last = xdrs.getInt() + xdrs.getPosition();
      
      if (xdrs.getPosition() < _last)
        channel = xdrs.getInt();
      if (xdrs.getPosition() < _last)
        socConnectedDeviceData.xdrDecode(xdrs);
      
      xdrs.skip(_last - xdrs.getPosition());
    }
}
