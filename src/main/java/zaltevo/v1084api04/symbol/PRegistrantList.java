/*
 * Holds an array of PRegistrant items and moves it to and from a length-framed XDR form: a length
 * slot, an item count, then each item in order. Decoding reads the frame back into a fresh array
 * and stops at the frame boundary even if bytes remain.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class PRegistrantList
    implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public PRegistrantList () {}
    /**
     * Shares orig's array rather than copying it.
     */
    public PRegistrantList (
        PRegistrantList orig
    ) {
        this.registrant = orig.registrant;
    }

    public PRegistrant[] getRegistrant ()
    {
        return registrant;
    }
    public void setRegistrant (
        PRegistrant[] value)
    {
        registrant = value;
    }

    private PRegistrant[] registrant;

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        int k;
        // A null array is written as count zero, so it decodes as an empty array, not null.
        k = registrant == null ? 0 : registrant.length;
        xdrs.putInt (k);
        for (int i=0; i<k; i++) {
            registrant[i].xdrEncode (xdrs);
        }
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int len_end = xdrs.getInt() + xdrs.getPosition();
        int k;
        if (xdrs.getPosition() < len_end) {
            k = xdrs.getInt();
            // The count must lie between zero and the bytes left in the frame; with 8 bytes left,
            // a count of 9 throws IllegalArgumentException.
            k = checkCount (k, len_end - xdrs.getPosition());
            List<PRegistrant> items = new ArrayList<PRegistrant>();
            for (int i=0; i<k; i++) {
                PRegistrant item = new PRegistrant();
                item.xdrDecode (xdrs);
                items.add (item);
            }
            registrant = items.toArray (new PRegistrant[items.size()]);
        }
        xdrs.skip (len_end - xdrs.getPosition());
    }

    private static int checkCount (int count, int remaining)
    {
        if (count < 0 || count > remaining) {
            throw new IllegalArgumentException ("invalid array length: " + count);
        }
        return count;
    }

}
