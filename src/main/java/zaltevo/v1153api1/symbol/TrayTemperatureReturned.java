package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class TrayTemperatureReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    public TrayTemperatureReturned() {
    }
    
    public TrayTemperatureReturned(TrayTemperatureReturned original) {
        returnCode = original.returnCode;
        thermalSensorData = original.thermalSensorData;
    }
    
    private static final long serialVersionUID = 1L;
    
    private ReturnCode returnCode = new ReturnCode();
    
    /**
     * Returns the value of {@link TrayTemperatureReturned#returnCode}; the value of the the field is
     * rcOk if no error occurs or rcInvalidParameter if the parameter is invalid.
     * 
     * @return the value of returnCode (length: 0)
     */
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    
    /**
     * Sets the value of {@link TrayTemperatureReturned#returnCode}; the value of the the field is
     * rcOk if no error occurs or rcInvalidParameter if the parameter is invalid.
     * 
     * @param _x the new value of returnCode (length: 0)
     * @return a reference to this
     */
    public TrayTemperatureReturned setReturnCode(ReturnCode _x) {
        returnCode = _x;
        return this;
    }
    
    private ThermalSensorData[] thermalSensorData;
    
    /**
     * Returns the value of {@link TrayTemperatureReturned#thermalSensorData}; the array of thermal
     * sensor data.
     * 
     * @return the value of thermalSensorData (length: 0)
     */
    public ThermalSensorData[] getThermalSensorData() {
        return thermalSensorData;
    }
    
    /**
     * Sets the value of {@link TrayTemperatureReturned#thermalSensorData}; the array of thermal
     * sensor data.
     * 
     * @param _x the new value of thermalSensorData (length: 0)
     * @return a reference to this
     */
    public TrayTemperatureReturned setThermalSensorData(ThermalSensorData[] _x) {
        thermalSensorData = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                int _cnt = thermalSensorData == null ? 0 : thermalSensorData.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    thermalSensorData[_i].xdrEncode(xdrs);
                }
                break;
            default:
                break;
        }
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                int _cnt = xdrs.getInt();
                List<ThermalSensorData> _list = new ArrayList<ThermalSensorData>();
                for (int _i = 0; _i < _cnt; _i++) {
                    ThermalSensorData _item = new ThermalSensorData();
                    _item.xdrDecode(xdrs);
                    _list.add(_item);
                }
                thermalSensorData = _list.toArray(new ThermalSensorData[_list.size()]);
                break;
            default:
                break;
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
