/*
 * Holds an array of PRegistrant records and converts it to and from one length-prefixed XDR
 * record. xdrEncode writes the element count and then each element inside the length bracket.
 * xdrDecode reads the record length first, rebuilds the array only if the record has bytes left,
 * and then skips to the record's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PRegistrantList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public PRegistrantList()
    {
    }

    public PRegistrantList(PRegistrantList original)
    {
        // Shares the same array object with original, so a change to an element through either
        // instance is seen by both.
        registrant = original.registrant;
    }

    //
    // getters / setters
    //


    private PRegistrant[] registrant;

    public PRegistrant[] getRegistrant() {
        return registrant;
    }

    public void setRegistrant(PRegistrant[] _x) {
        registrant = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;


        // A null array is written as an empty list with count 0. A non-null array must hold no
        // null element, since each one is encoded in turn.
        _cnt = registrant == null ? 0 : registrant.length;
        xdrs.putInt(_cnt);

        for (int _i = 0 ; _i < _cnt ; _i++) {
            registrant[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _cnt;
        // The leading int is the byte length of the rest of the record, so _last is the position
        // just past it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            // If the record ended right after the length, registrant keeps its previous value
            // rather than becoming empty.
            _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            registrant = new PRegistrant[_cnt];
            for (int _i = 0 ; _i < _cnt ; _i++)
            {
                registrant[_i] = new PRegistrant();
                registrant[_i].xdrDecode(xdrs);
            }
        }

        // Skips bytes the loop did not consume, such as trailing data this class does not read, so
        // the next read starts after this record.
        xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Rejects a negative count, or one larger than the bytes left in the record, before any array
     * is allocated. For example, a count of 5 with 3 bytes remaining throws, while 2 with 40
     * remaining returns 2.
     */
    private static int checkCount(int cnt, int remaining) {
        if (cnt < 0 || cnt > remaining) {
            throw new IllegalArgumentException("Invalid array count: " + cnt);
        }
        return cnt;
    }


}
