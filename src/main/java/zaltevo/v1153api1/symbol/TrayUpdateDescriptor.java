package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Description of an update to a tray position.
 */
public class TrayUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    public TrayUpdateDescriptor() {
    }
    
    public TrayUpdateDescriptor(TrayUpdateDescriptor original) {
        ref = original.ref;
        trayID = original.trayID;
    }
    
    private static final long serialVersionUID = 1L;
    
    private TrayRef ref = new TrayRef();
    
    /**
     * Returns the value of {@link TrayUpdateDescriptor#ref}; a reference to the tray.
     *
     * @return the value of ref (length: 0)
     */
    public TrayRef getRef() {
        return ref;
    }
    
    /**
     * Sets the value of {@link TrayUpdateDescriptor#ref}; a reference to the tray.
     *
     * @param _x the new value of ref (length: 0)
     * @return a reference to this
     */
    public TrayUpdateDescriptor setRef(TrayRef _x) {
        ref = _x;
        return this;
    }
    
    private int trayID;
    
    /**
     * Returns the value of {@link TrayUpdateDescriptor#trayID}; newly assigned trayID.
     *
     * @return the value of trayID (length: 0)
     */
    public int getTrayID() {
        return trayID;
    }
    
    /**
     * Sets the value of {@link TrayUpdateDescriptor#trayID}; newly assigned trayID.
     *
     * @param _x the new value of trayID (length: 0)
     * @return a reference to this
     */
    public TrayUpdateDescriptor setTrayID(int _x) {
        trayID = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        ref.xdrEncode(xdrs);
        xdrs.putInt(trayID);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            ref.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            trayID = xdrs.getInt();
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
