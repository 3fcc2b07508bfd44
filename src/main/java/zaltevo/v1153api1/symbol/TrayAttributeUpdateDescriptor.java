package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class TrayAttributeUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public TrayAttributeUpdateDescriptor() {
    }
    
    public TrayAttributeUpdateDescriptor(TrayAttributeUpdateDescriptor original) {
        trayRef = original.trayRef;
        trayAttributes = original.trayAttributes;
    }
    
    private TrayRef trayRef = new TrayRef();
    
    /**
     * Returns the value of {@link TrayAttributeUpdateDescriptor#trayRef}; the reference to the tray
     * to be updated.
     *
     * @return the value of trayRef (length: 0)
     */
    public TrayRef getTrayRef() {
        return trayRef;
    }
    
    /**
     * Sets the value of {@link TrayAttributeUpdateDescriptor#trayRef}; the reference to the tray
     * to be updated.
     *
     * @param _x the new value of trayRef (length: 0)
     * @return a reference to this
     */
    public TrayAttributeUpdateDescriptor setTrayRef(TrayRef _x) {
        trayRef = _x;
        return this;
    }
    
    private TrayAttribute[] trayAttributes;
    
    /**
     * Returns the value of {@link TrayAttributeUpdateDescriptor#trayAttributes}; the list of attributes
     * to be updated in this tray.
     *
     * @return the value of trayAttributes (length: 0)
     */
    public TrayAttribute[] getTrayAttributes() {
        return trayAttributes;
    }
    
    /**
     * Sets the value of {@link TrayAttributeUpdateDescriptor#trayAttributes}; the list of attributes
     * to be updated in this tray.
     *
     * @param _x the new value of trayAttributes (length: 0)
     * @return a reference to this
     */
    public TrayAttributeUpdateDescriptor setTrayAttributes(TrayAttribute[] _x) {
        trayAttributes = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        trayRef.xdrEncode(xdrs);
        int _cnt = trayAttributes == null ? 0 : trayAttributes.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            trayAttributes[_i].xdrEncode(xdrs);
        }
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            trayRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            List<TrayAttribute> _list = new ArrayList<TrayAttribute>();
            for (int _i = 0; _i < _cnt; _i++) {
                TrayAttribute _item = new TrayAttribute();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            trayAttributes = _list.toArray(new TrayAttribute[_list.size()]);
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
