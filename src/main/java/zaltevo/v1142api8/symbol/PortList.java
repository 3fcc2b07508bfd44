/*
 * Holds an array of Port and writes it as a length-prefixed body containing a count followed by
 * each Port's own length-prefixed encoding; decoding rebuilds the array from that count.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/**
This is the SYMbol PortList class 
*/
public class PortList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    private Port[] ports;


    public PortList() {
    }


    public PortList(PortList old) {
        this.ports = old.ports;
    }


    public Port[] getPorts(){
        return this.ports;
    }
    public void setPorts(Port[] value){
        this.ports = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        // A null array is written as count 0, so a never-set list encodes the same as an empty
        // one.
        int _cnt = (this.ports == null) ? 0 : this.ports.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.ports[_i].xdrEncode(_xdrs);
        }
    _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        // An empty body leaves ports unchanged. Otherwise the count read here drives the loop: a
        // count of 2 decodes two Port items in order and stores a new two-element array, while a
        // count of zero or less yields an empty array.
        if (_xdrs.getPosition() < _last) {
            int _cnt = _xdrs.getInt();
            List<Port> _list = new ArrayList<Port>();
            for (int _i = 0; _i < _cnt; _i++) {
                Port _port = new Port();
                _port.xdrDecode(_xdrs);
                _list.add(_port);
            }
            this.ports = _list.toArray(new Port[_list.size()]);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
