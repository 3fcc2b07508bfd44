/*
 * Top-level snapshot of one SOC device, holding a validity flag, the device-wide data and a
 * variable-length array of per-port records, encoded as one length-prefixed XDR record. The port
 * array is written as a count followed by each SocPortData record, and decoding builds a new array
 * of that size.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SocData(){
        socDeviceData = new SocDeviceData();
    }
    
    /**
     * Shallow copy: the device data and the port array itself are shared with the original.
     */
    public SocData(SocData original){
        valid = original.valid;
        socDeviceData = original.socDeviceData;
        socPortData = original.socPortData;
        
    }

    /**
     * Is the rest of the data appended to this object in this instance
     * considered valid.
     */
    private boolean valid;
    
    public boolean getValid(){
      return valid;
    }
    public void setValid(boolean _x){
      valid = _x;
    }
    
    private SocDeviceData socDeviceData;
    private SocPortData[] socPortData;
    
    public SocDeviceData getSocDeviceData(){
        return socDeviceData;
    }
    public void setSocDeviceData(SocDeviceData _x){
        socDeviceData =_x;
    }
    
    public SocPortData[] getSocPortData(){
        return socPortData;
    }
    public void setSocPortData(SocPortData[] _x){
        socPortData =_x;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      
      xdrs.putBoolean(valid);
      socDeviceData.xdrEncode(xdrs);
      // A null array is sent as count 0, the same as an empty one, so after decoding it comes back
      // as an empty array rather than null.
      int _cnt = socPortData == null ? 0 : socPortData.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++)
        socPortData[_i].xdrEncode(xdrs);
      
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      
      if (xdrs.getPosition() < _last)
        valid = xdrs.getBoolean();
      if (xdrs.getPosition() < _last)
        socDeviceData.xdrDecode(xdrs);
      // If the record ends before the count, socPortData keeps its previous value, which is null
      // for a new instance. A negative count makes the array allocation throw
      // NegativeArraySizeException.
      if (xdrs.getPosition() < _last) {
        int _cnt = xdrs.getInt();
        socPortData = new SocPortData[_cnt];
        for (int _i = 0; _i < _cnt; _i++) {
          socPortData[_i] = new SocPortData();
          socPortData[_i].xdrDecode(xdrs);
        }
      }
      
      xdrs.skip(_last - xdrs.getPosition());
    }

  
}
