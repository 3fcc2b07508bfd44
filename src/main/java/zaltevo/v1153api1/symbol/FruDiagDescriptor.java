/*
 * Names one FRU diagnostic test by test type, slot and test identifier, and serializes it as a
 * length-prefixed XDR record. xdrEncode writes the three fields between a length slot and
 * setLength; xdrDecode uses the prefix to find the record end, reads each field only while bytes
 * remain, then skips to that end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FruDiagDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FruDiagDescriptor() {}
    /**
     * The copy shares the FruDiagTestType and FruDiagTestIdentifier instances with the original;
     * only slot is copied by value.
     */
    public FruDiagDescriptor(FruDiagDescriptor original) {
        fruDiagTestType = original.fruDiagTestType;
        slot = original.slot;
        fruDiagTestIdentifier = original.fruDiagTestIdentifier;
    }

    private FruDiagTestType fruDiagTestType = new FruDiagTestType();
    private int    slot;
    private FruDiagTestIdentifier fruDiagTestIdentifier = new FruDiagTestIdentifier();

    public FruDiagTestType getFruDiagTestType() { return fruDiagTestType; }
    public FruDiagDescriptor setFruDiagTestType(FruDiagTestType _x) { fruDiagTestType = _x; return this; }

    public int    getSlot() { return slot; }
    public FruDiagDescriptor setSlot(int _x) { slot = _x; return this; }

    public FruDiagTestIdentifier getFruDiagTestIdentifier() { return fruDiagTestIdentifier; }
    public FruDiagDescriptor setFruDiagTestIdentifier(FruDiagTestIdentifier _x) { fruDiagTestIdentifier = _x; return this; }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        fruDiagTestType.xdrEncode(xdrs);
        xdrs.putInt(slot);
        fruDiagTestIdentifier.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Example: a prefix of 12 read with the stream then at 200 gives _last 212, and any bytes
        // left after the three fields are skipped.
        int _last = xdrs.getInt()+xdrs.getPosition();
        if (xdrs.getPosition()<_last)
            fruDiagTestType.xdrDecode(xdrs);
        // If the record ends after the test type, slot keeps its prior value, 0 on a new object.
        if (xdrs.getPosition()<_last)
            slot = xdrs.getInt();
        if (xdrs.getPosition()<_last)
            fruDiagTestIdentifier.xdrDecode(xdrs);
        xdrs.skip(_last-xdrs.getPosition());
    }
}
