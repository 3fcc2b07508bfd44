/*
 * Pairs a return code with an array of PRegistration entries in a length-framed XDR form: the
 * return code, then an item count, then each entry. Decoding follows the same order, checks the
 * count against the bytes left in the frame, and finishes at the frame end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class PRegistrationList
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public PRegistrationList () {}
    public PRegistrationList (
        PRegistrationList orig
    ) {
        // Both fields are copied by reference, so the array and the return code object are shared
        // with orig.
        this.returnCode = orig.returnCode;
        this.persistentRegistration = orig.persistentRegistration;
    }

    public ReturnCode getReturnCode ()
    {
        return returnCode;
    }
    public void setReturnCode (
        ReturnCode value)
    {
        returnCode = value;
    }

    public PRegistration[] getPersistentRegistration ()
    {
        return persistentRegistration;
    }
    public void setPersistentRegistration (
        PRegistration[] value)
    {
        persistentRegistration = value;
    }

    // Return code
    private ReturnCode returnCode = new ReturnCode ();

    private PRegistration[] persistentRegistration;

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        returnCode.xdrEncode (xdrs);
        int k;
        // A null array goes out as count zero, which decodes as an empty array.
        k = persistentRegistration == null ? 0 : persistentRegistration.length;
        xdrs.putInt (k);
        for (int i=0; i<k; i++) {
            persistentRegistration[i].xdrEncode (xdrs);
        }
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int len_end = xdrs.getInt() + xdrs.getPosition();
        int k;
        // If the frame ends before the return code, neither field is read and both keep their
        // prior values.
        if (xdrs.getPosition() < len_end) {
            returnCode.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            k = xdrs.getInt();
            // The count must be between zero and the bytes remaining; for example, 20 remaining
            // bytes with a count of 21 throws IllegalArgumentException.
            k = checkCount (k, len_end - xdrs.getPosition());
            List<PRegistration> items = new ArrayList<PRegistration>();
            for (int i=0; i<k; i++) {
                PRegistration item = new PRegistration();
                item.xdrDecode (xdrs);
                items.add (item);
            }
            persistentRegistration = items.toArray (new PRegistration[items.size()]);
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
