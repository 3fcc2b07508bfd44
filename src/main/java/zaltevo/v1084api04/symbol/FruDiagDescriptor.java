/*
 * Pairs a FruDiagTestType and a FruDiagTestIdentifier with an int slot and converts the three to
 * and from one length-prefixed XDR body, in the order type, slot, identifier. Decoding reads each
 * part only while the body has bytes left, then skips any remainder.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FruDiagDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FruDiagDescriptor() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FruDiagDescriptor(FruDiagDescriptor that)
    {
        // Both nested objects are shared with that rather than duplicated, so decoding into or
        // mutating one instance's parts also affects the other.
        fruDiagTestType = that.fruDiagTestType;
        slot = that.slot;
        fruDiagTestIdentifier = that.fruDiagTestIdentifier;
    }

    private FruDiagTestType fruDiagTestType = new FruDiagTestType();
    public FruDiagTestType getFruDiagTestType()
    {
        return this.fruDiagTestType;
    }
    public void setFruDiagTestType(FruDiagTestType fruDiagTestType)
    {
        this.fruDiagTestType = fruDiagTestType;
    }

    private int slot;
    public int getSlot()
    {
        return this.slot;
    }
    public void setSlot(int slot)
    {
        this.slot = slot;
    }

    private FruDiagTestIdentifier fruDiagTestIdentifier = new FruDiagTestIdentifier();
    public FruDiagTestIdentifier getFruDiagTestIdentifier()
    {
        return this.fruDiagTestIdentifier;
    }
    public void setFruDiagTestIdentifier(FruDiagTestIdentifier fruDiagTestIdentifier)
    {
        this.fruDiagTestIdentifier = fruDiagTestIdentifier;
    }

    /**
     * Write to output stream.
     *
     * @param out - N/A
     * @throws RPCError
     */
    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        int base = out.prepareLength();

        this.fruDiagTestType.xdrEncode(out);
        // The slot goes out as a 4-byte XDR int between the two nested encodings, and xdrDecode
        // must read it at the same point.
        out.putInt(this.slot);
        this.fruDiagTestIdentifier.xdrEncode(out);

        out.setLength(base);
    }


    /**
     * Read from input stream.
     *
     * @param in - N/A
     * @throws RPCError
     */
    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        int offset = in.getInt() + in.getPosition();
        if (in.getPosition() < offset) {
            this.fruDiagTestType.xdrDecode(in);
        }
        if (in.getPosition() < offset) {
            this.slot = in.getInt();
        }
        if (in.getPosition() < offset) {
            this.fruDiagTestIdentifier.xdrDecode(in);
        }

        // A body holding only the type leaves slot and identifier untouched, and any extra bytes
        // in a longer body are skipped here.
        in.skip(offset - in.getPosition());
    }
}
