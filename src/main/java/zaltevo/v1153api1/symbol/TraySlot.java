package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TraySlot implements XDRType, SYMbolAPIConstants {
    public TraySlot() {
    }
    
    public TraySlot(TraySlot original) {
        tray = original.tray;
        slot = original.slot;
    }
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Returns the value of {@link TraySlot#tray}; the sequence number of tray
     * 
     * @return the value of tray (length: 0)
     */
    public int getTray() {
        return tray;
    }
    
    /**
     * Sets the value of {@link TraySlot#tray}; the sequence number of tray
     * 
     * @param _x the new value of tray (length: 0)
     * @return a reference to this
     */
    public TraySlot setTray(int _x) {
        tray = _x;
        return this;
    }
    
    private int tray;
    
    /**
     * Returns the value of {@link TraySlot#slot}; the sequence number of slot within the tray.
     * 
     * @return the value of slot (length: 0)
     */
    public int getSlot() {
        return slot;
    }
    
    /**
     * Sets the value of {@link TraySlot#slot}; the sequence number of slot within the tray.
     * 
     * @param _x the new value of slot (length: 0)
     * @return a reference to this
     */
    public TraySlot setSlot(int _x) {
        slot = _x;
        return this;
    }
    
    private int slot;
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(tray);
        xdrs.putInt(slot);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            tray = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            slot = xdrs.getInt();
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
    
}
