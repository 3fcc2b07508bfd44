/*
 * Groups one SOC port's mode, the device connected to it and its diagnostic data into a
 * length-prefixed XDR record, and SocData holds an array of these. Each part is encoded by its own
 * xdrEncode in turn and decoded in the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocPortData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * All three parts are created here because encoding and decoding call into them directly.
     * Decoding fills these existing objects rather than replacing them.
     */
    public SocPortData(){
      socPortMode = new SocPortMode();
      device = new SocConnectedDevice();
      socPortDiagData = new SocPortDiagnosticData();
    }

    /**
     * Shares all three part objects with the original.
     */
    public SocPortData(SocPortData original){
        socPortMode = original.socPortMode;
        device = original.device;
        socPortDiagData = original.socPortDiagData;      
    }

    /**
     * The SOC port mode.
     * 
     */
    private SocPortMode socPortMode;
    
    public SocPortMode getSocPortMode(){
      return socPortMode;
    }
    public void setSocPortMode(SocPortMode _x){
      socPortMode = _x;
    }
    
    private SocConnectedDevice device;
    /**
     * The device presently connected to this port.
     * 
     */
    public SocConnectedDevice getDevice(){
      return device;
    }
    public void setDevice(SocConnectedDevice _x){
      device = _x;
    }
    
    private SocPortDiagnosticData socPortDiagData;
    /**
     * Diagnostic data for this port.
     * 
     */
    public SocPortDiagnosticData getSocPortDiagData(){
      return socPortDiagData;
    }
    public void setSocPortDiagData(SocPortDiagnosticData _x){
      socPortDiagData = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      
      socPortMode.xdrEncode(xdrs);
      device.xdrEncode(xdrs);
      socPortDiagData.xdrEncode(xdrs);
      
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Each part is decoded only while the position is before _last, so a record that ends early
      // leaves the later parts as they were, and skip then consumes any trailing bytes.
      int _last = xdrs.getInt() + xdrs.getPosition();
      
      if (xdrs.getPosition() < _last)
        socPortMode.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        device.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
          socPortDiagData.xdrDecode(xdrs);
      
      xdrs.skip(_last - xdrs.getPosition());
    }
}
