/*
 * Holds an array of PIT group references and moves it over XDR as a length-prefixed body holding a
 * count followed by each reference.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class PITGroupRefList implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public PITGroupRefList() {
    }
    
    public PITGroupRefList(PITGroupRefList o) {
        pitGroupRef = o.pitGroupRef;
    }

    private PITGroupRef[] pitGroupRef;

    public PITGroupRef[] getPitGroupRef() {
        return pitGroupRef;
    }

    public void setPitGroupRef(PITGroupRef[] pitGroupRef) {
        this.pitGroupRef = pitGroupRef;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError {
        int start = os.prepareLength();
        // A null array goes out as a count of 0; no element may be null, since each one is encoded
        // in turn.
        int size = pitGroupRef == null ? 0 : pitGroupRef.length;
        os.putInt(size);
        for (int i = 0; i < size; ++i) {
            pitGroupRef[i].xdrEncode(os);
        }
        os.setLength(start);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int length = xdr.getInt();
        int start = xdr.getPosition() + length;
        if (xdr.getPosition() < start) {
            int size = xdr.getInt();
            // Capacity is clamped between 0 and the bytes left in the body, so a bogus count
            // cannot force a huge allocation: size 1000000 with 40 bytes left gives a capacity of
            // 40.
            List<PITGroupRef> refs = new ArrayList<PITGroupRef>(Math.max(0, Math.min(size, start - xdr.getPosition())));
            // Stops at size or at the body's end, whichever comes first, so a count larger than
            // the data yields a shorter array, and a negative count yields an empty one.
            for (int i = 0; i < size && xdr.getPosition() < start; ++i) {
                PITGroupRef ref = new PITGroupRef();
                ref.xdrDecode(xdr);
                refs.add(ref);
            }
            pitGroupRef = refs.toArray(new PITGroupRef[refs.size()]);
        }
        xdr.skip(start - xdr.getPosition());
    }
}
