package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class TrayPower implements XDRType, SYMbolAPIConstants {
    public TrayPower() {
    }
    
    public TrayPower(TrayPower original) {
        trayID = original.trayID;
        numberOfPowerSupplies = original.numberOfPowerSupplies;
        inputPower = original.inputPower;
    }
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Returns the value of {@link TrayPower#trayID}; tray ID.
     * 
     * @return the value of trayID (length: 0)
     */
    public int getTrayID() {
        return trayID;
    }
    
    /**
     * Sets the value of {@link TrayPower#trayID}; tray ID.
     * 
     * @param _x the new value of trayID (length: 0)
     * @return a reference to this
     */
    public TrayPower setTrayID(int _x) {
        trayID = _x;
        return this;
    }
    
    private int trayID;
    
    /**
     * Returns the value of {@link TrayPower#numberOfPowerSupplies}; number of power supplies in a
     * tray - defines in how many rows is inputPower counted in.
     * 
     * @return the value of numberOfPowerSupplies (length: 0)
     */
    public int getNumberOfPowerSupplies() {
        return numberOfPowerSupplies;
    }
    
    /**
     * Sets the value of {@link TrayPower#numberOfPowerSupplies}; number of power supplies in a tray -
     * defines in how many rows is inputPower counted in.
     * 
     * @param _x the new value of numberOfPowerSupplies (length: 0)
     * @return a reference to this
     */
    public TrayPower setNumberOfPowerSupplies(int _x) {
        numberOfPowerSupplies = _x;
        return this;
    }
    
    private int numberOfPowerSupplies;
    
    /**
     * Returns the value of {@link TrayPower#inputPower}; input power in tray.
     * 
     * @return the value of inputPower (length: 0)
     */
    public int[] getInputPower() {
        return inputPower;
    }
    
    /**
     * Sets the value of {@link TrayPower#inputPower}; input power in tray.
     * 
     * @param _x the new value of inputPower (length: 0)
     * @return a reference to this
     */
    public TrayPower setInputPower(int[] _x) {
        inputPower = _x;
        return this;
    }
    
    private int[] inputPower;
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(trayID);
        xdrs.putInt(numberOfPowerSupplies);
        int _cnt = inputPower == null ? 0 : inputPower.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putInt(inputPower[_i]);
        }
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            trayID = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            numberOfPowerSupplies = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            List<Integer> _list = new ArrayList<Integer>();
            for (int _i = 0; _i < _cnt; _i++) {
                _list.add(xdrs.getInt());
            }
            inputPower = new int[_list.size()];
            for (int _i = 0; _i < inputPower.length; _i++) {
                inputPower[_i] = _list.get(_i);
            }
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
