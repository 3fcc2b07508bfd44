package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TrayLostRedundancyFailure implements XDRType, SYMbolAPIConstants {
    public TrayLostRedundancyFailure() {
    }
    
    public TrayLostRedundancyFailure(TrayLostRedundancyFailure original) {
        trayLostRedundancy = original.trayLostRedundancy;
        workingChannel = original.workingChannel;
        failedEsm = original.failedEsm;
    }
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Returns the value of {@link TrayLostRedundancyFailure#trayLostRedundancy}; the reference to
     * the tray that lost redundancy
     * 
     * @return the value of trayLostRedundancy (length: 0)
     */
    public TrayRef getTrayLostRedundancy() {
        return trayLostRedundancy;
    }
    
    /**
     * Sets the value of {@link TrayLostRedundancyFailure#trayLostRedundancy}; the reference to the
     * tray that lost redundancy
     * 
     * @param _x the new value of trayLostRedundancy (length: 0)
     * @return a reference to this
     */
    public TrayLostRedundancyFailure setTrayLostRedundancy(TrayRef _x) {
        trayLostRedundancy = _x;
        return this;
    }
    
    private TrayRef trayLostRedundancy = new TrayRef();
    
    /**
     * Returns the value of {@link TrayLostRedundancyFailure#workingChannel}; the number of the
     * channel that is still functional where 1 = top channel (e.g., pictured 'ESM A') 2 = bottom
     * channel (e.g., pictured 'ESM B')
     * 
     * @return the value of workingChannel (length: 0)
     */
    public int getWorkingChannel() {
        return workingChannel;
    }
    
    /**
     * Sets the value of {@link TrayLostRedundancyFailure#workingChannel}; the number of the channel
     * that is still functional where 1 = top channel (e.g., pictured 'ESM A') 2 = bottom channel
     * (e.g., pictured 'ESM B')
     * 
     * @param _x the new value of workingChannel (length: 0)
     * @return a reference to this
     */
    public TrayLostRedundancyFailure setWorkingChannel(int _x) {
        workingChannel = _x;
        return this;
    }
    
    private int workingChannel;
    
    /**
     * Returns the value of {@link TrayLostRedundancyFailure#failedEsm}; the component ref of the ESM
     * that failed.
     * 
     * @return the value of failedEsm (length: 0)
     */
    public ComponentRef getFailedEsm() {
        return failedEsm;
    }
    
    /**
     * Sets the value of {@link TrayLostRedundancyFailure#failedEsm}; the component ref of the ESM
     * that failed.
     * 
     * @param _x the new value of failedEsm (length: 0)
     * @return a reference to this
     */
    public TrayLostRedundancyFailure setFailedEsm(ComponentRef _x) {
        failedEsm = _x;
        return this;
    }
    
    private ComponentRef failedEsm = new ComponentRef();
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        trayLostRedundancy.xdrEncode(xdrs);
        xdrs.putInt(workingChannel);
        failedEsm.xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            trayLostRedundancy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            workingChannel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            failedEsm.xdrDecode(xdrs);
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
    
}
