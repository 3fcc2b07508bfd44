/*
 * Pinpoints one SOC port by channel type, channel number, SOC index, port ordinal and controller
 * slot, and carries that address as a length-prefixed XDR record. Fields are written in a fixed
 * order and read back in the same order. Each read is guarded by the record's end position, so a
 * short record decodes as far as it goes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocLocation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * channelType is the only object field, so it is the only one that needs constructing; the
     * four ints start at 0.
     */
    public SocLocation(){
        channelType = new ChannelType();
    }
    /**
     * The copy shares the ChannelType instance with the original.
     */
    public SocLocation(SocLocation original){
        channelType = original.channelType;
        channel = original.channel;
        soc = original.soc;
        port = original.port;
        controllerSlot = original.controllerSlot;
    }
    
    /**
     * The type of the channel.
     * 
     */
    private ChannelType channelType;
    
    public ChannelType getChannelType(){
      return channelType;
    }
    public void setChannelType(ChannelType _x){
      channelType = _x;
    }

    private int channel;
    /**
     * The number assigned to the channel.
     * 
     */
    public int getChannel(){
      return channel;
    }
    public void setChannel(int _x){
      channel = _x;
    }

    private int soc;
    /**
     * Which SOC device.
     * 
     */
    public int getSoc(){
      return soc;
    }
    public void setSoc(int _x){
      soc = _x;
    }
    
    private int port;
    /**
     * The actual port given as an ordinal value.
     * 
     */
    public int getPort(){
      return port;
    }
    public void setPort(int _x){
      port = _x;
    }
    
    private int controllerSlot;

    public int getControllerSlot(){
      return controllerSlot;
    }
    public void setControllerSlot(int _x){
      controllerSlot = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      
      channelType.xdrEncode(xdrs);
      xdrs.putInt(channel);
      xdrs.putInt(soc);
      xdrs.putInt(port);
      xdrs.putInt(controllerSlot);
      
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Example: a length of 12 read with the position then at 60 gives _last 72. Once reading
      // reaches 72, the later fields are not read and keep their current values (0 for a new
      // instance).
      int _last = xdrs.getInt() + xdrs.getPosition();
      
      if (xdrs.getPosition() < _last)
    	  channelType.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        channel = xdrs.getInt();
      if (xdrs.getPosition() < _last)
        soc = xdrs.getInt();
      if (xdrs.getPosition() < _last)
        port = xdrs.getInt();
      if (xdrs.getPosition() < _last)
        controllerSlot = xdrs.getInt();
      
      xdrs.skip(_last - xdrs.getPosition());
    }

}
