package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TrayPosition implements XDRType, SYMbolAPIConstants {
    
    public TrayPosition() {
    }
    
    public TrayPosition(TrayPosition original) {
        trayId = original.trayId;
        rackId = original.rackId;
    }
    
    private static final long serialVersionUID = 1L;
    
    private int trayId;
    
    /**
     * Returns the value of {@link TrayPosition#trayId}; The unique identifier for the tray.
     *
     * @return the value of trayId (length: 0)
     */
    public int getTrayId() {
        return trayId;
    }
    
    /**
     * Sets the value of {@link TrayPosition#trayId}; The unique identifier for the tray.
     *
     * @param _x the new value of trayId (length: 0)
     * @return a reference to this
     */
    public TrayPosition setTrayId(int _x) {
        trayId = _x;
        return this;
    }
    
    private int rackId;
    
    /**
     * Returns the value of {@link TrayPosition#rackId}; The unique identifier for the rack.
     *
     * @return the value of rackId (length: 0)
     */
    public int getRackId() {
        return rackId;
    }
    
    /**
     * Sets the value of {@link TrayPosition#rackId}; The unique identifier for the rack.
     *
     * @param _x the new value of rackId (length: 0)
     * @return a reference to this
     */
    public TrayPosition setRackId(int _x) {
        rackId = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        
        xdrs.putInt(trayId);
        xdrs.putInt(rackId);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        
        trayId = xdrs.getInt();
        rackId = xdrs.getInt();
    }
}
