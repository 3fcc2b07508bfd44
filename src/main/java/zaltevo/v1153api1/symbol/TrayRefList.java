package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * An array of tray references.
 */
public class TrayRefList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public TrayRefList() {
    }
    
    public TrayRefList(TrayRefList original) {
        trayRef = original.trayRef;
    }
    
    private TrayRef[] trayRef;
    
    /**
     * Returns the value of {@link TrayRefList#trayRef}; tray reference.
     *
     * @return the value of trayRef (length: 0)
     */
    public TrayRef[] getTrayRef() {
        return trayRef;
    }
    
    /**
     * Sets the value of {@link TrayRefList#trayRef}; tray reference.
     *
     * @param _x the new value of trayRef (length: 0)
     * @return a reference to this
     */
    public TrayRefList setTrayRef(TrayRef[] _x) {
        trayRef = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        int _cnt = trayRef == null ? 0 : trayRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            trayRef[_i].xdrEncode(xdrs);
        }
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            List<TrayRef> _list = new ArrayList<TrayRef>();
            for (int _i = 0; _i < _cnt; _i++) {
                TrayRef _item = new TrayRef();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            trayRef = _list.toArray(new TrayRef[_list.size()]);
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
