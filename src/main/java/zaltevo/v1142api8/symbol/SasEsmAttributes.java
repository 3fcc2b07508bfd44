package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasEsm is a data class that describes the multiple attributes of a single
 * Sas ESM.  
 * <p>
 * The class is extensible so care should be taken when accessing instances.
 */
public class SasEsmAttributes implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Create a new SasEsmAttributes instance.
     */
    public SasEsmAttributes() {
    }

    /**
     * Create a new SasEsmAttributes instance, initialized from another instance.
     */
    public SasEsmAttributes(SasEsmAttributes original) {
        sasExpander = original.sasExpander;
    }

    /**
     * SAS expanders in the SAS ESM.
     * <p>
     * Note this can change as a result of physical reconfiguration.
     */
    private ComponentRef[] sasExpander;
    public ComponentRef[] getSasExpander() {
        return sasExpander;
    }
    public void setSasExpander(ComponentRef[] _x) {
        sasExpander = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        int _cnt;

        // SasEsmAttributes::sasExpander
        _cnt = (sasExpander == null) ? 0 : sasExpander.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i) {
            sasExpander[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        int _cnt;

        // SasEsmAttributes::sasExpander
        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("invalid sasExpander count: " + _cnt);
            }
            sasExpander = new ComponentRef[_cnt];
            for (int _i = 0; _i < _cnt; ++_i) {
                sasExpander[_i] = new ComponentRef();
                sasExpander[_i].xdrDecode(xdrs);
            }
        }

        // advance stream to the end of this object
        xdrs.skip(_last - xdrs.getPosition());
    }
}
