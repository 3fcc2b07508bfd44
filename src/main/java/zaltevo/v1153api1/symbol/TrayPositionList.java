package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class TrayPositionList implements XDRType, SYMbolAPIConstants {
    
    public TrayPositionList() {
    }
    
    public TrayPositionList(TrayPositionList original) {
        trayPosition = original.trayPosition;
    }
    
    private static final long serialVersionUID = 1L;
    
    private TrayPosition[] trayPosition;
    
    /**
     * Returns the value of {@link TrayPositionList#trayPosition}; Tray position array element.
     *
     * @return the value of trayPosition (length: 0)
     */
    public TrayPosition[] getTrayPosition() {
        return trayPosition;
    }
    
    /**
     * Sets the value of {@link TrayPositionList#trayPosition}; Tray position array element.
     *
     * @param _x the new value of trayPosition (length: 0)
     * @return a reference to this
     */
    public TrayPositionList setTrayPosition(TrayPosition[] _x) {
        trayPosition = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        
        int _cnt = trayPosition == null ? 0 : trayPosition.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            trayPosition[_i].xdrEncode(xdrs);
        }
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        
        int _cnt = xdrs.getInt();
        List<TrayPosition> _list = new ArrayList<TrayPosition>();
        for (int _i = 0; _i < _cnt; _i++) {
            TrayPosition _item = new TrayPosition();
            _item.xdrDecode(xdrs);
            _list.add(_item);
        }
        trayPosition = _list.toArray(new TrayPosition[_list.size()]);
    }
}
