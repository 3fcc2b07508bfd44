/*
 * Returns a ReturnCode together with thermal sensor readings as one length-prefixed XDR record,
 * where the return code decides whether the readings follow. Encoding always writes the return
 * code, then writes the reading list only when the code value is 1. Decoding reads the code and
 * mirrors that choice, so the code must come before the list on both sides.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayTemperatureReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TrayTemperatureReturned() {
    }
    
    public TrayTemperatureReturned( TrayTemperatureReturned original ) {
        this.returnCode = original.returnCode;
        this.thermalSensorData = original.thermalSensorData;
    }
    
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    public void setReturnCode( ReturnCode _x ) { returnCode = _x; }
    
    private ThermalSensorData[] thermalSensorData;
    public ThermalSensorData[] getThermalSensorData() {
        return thermalSensorData;
    }
    public void setThermalSensorData( ThermalSensorData[] _x ) { thermalSensorData = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        returnCode.xdrEncode( xdrs );
        // For any code other than 1, nothing follows the code, so a set thermalSensorData array is
        // not sent at all.
        switch (returnCode.getValue()) {
        case 1: {
            // thermalSensorData
            int _cnt = thermalSensorData == null ? 0 : thermalSensorData.length;
            xdrs.putInt( _cnt );
            for ( int _i = 0; _i < _cnt; ++_i ) {
                thermalSensorData[_i].xdrEncode( xdrs );
            }
            break;
        }
        default:
            break;
        }
        // length
        xdrs.setLength( _base );
    }
    
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // fields
        returnCode.xdrDecode( xdrs );
        // For code 1 the list is rebuilt from its count. For any other code thermalSensorData is
        // left untouched, so a reused object can still hold readings from an earlier reply; bytes
        // past the list are then skipped by way of the length.
        switch (returnCode.getValue()) {
        case 1: {
            // thermalSensorData
            int _cnt = xdrs.getInt();
            thermalSensorData = new ThermalSensorData[_cnt];
            for ( int _i = 0; _i < _cnt; ++_i ) {
                thermalSensorData[_i] = new ThermalSensorData();
                thermalSensorData[_i].xdrDecode( xdrs );
            }
            break;
        }
        default:
            break;
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }
    
}
