/*
 * Holds an array of Registrant records and writes it as a count followed by each record, all
 * inside a length-prefixed XDR body. xdrDecode checks the count against the bytes left in the body
 * before building a new array of freshly decoded records.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RegistrantList implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RegistrantList() {
    }

    /**
     * Copy constructor
     */
    public RegistrantList(RegistrantList original) {
        registrant = original.registrant;
    }

    /*
     * Registrant[] registrant
     */
    private Registrant[] registrant;
    public Registrant[] getRegistrant() {
        return registrant;
    }
    public void setRegistrant(Registrant[] _x) {
        registrant = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {


        int _base = xdrs.prepareLength();

        /*
         * Registrant[] registrant
         */
        int _cnt = registrant == null ? 0 : registrant.length;
        // A null array is sent as count 0, so after a round trip it comes back as an empty array
        // rather than null.
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            registrant[_i].xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {


        int _last = xdrs.getInt() + xdrs.getPosition();

        /*
         * Registrant[] registrant
         */
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // Rejects a negative count or one larger than the bytes left in the body, before
            // anything is allocated. For example, with 40 bytes left a count of 41 throws
            // IllegalArgumentException.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid array length: " + _cnt);
            // A fresh array of fresh Registrant objects replaces the old array. If the body ends
            // before the count, registrant keeps its previous value.
            registrant = new Registrant[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                registrant[_i] = new Registrant();
                registrant[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }}
