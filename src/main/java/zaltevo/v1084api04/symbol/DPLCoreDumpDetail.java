/*
 * Holds a core dump reason and, depending on its value, either a firmware location (value 1) or a
 * panic reason string (value 2), and serialises the reason and its payload as a length-prefixed
 * XDR record. Any other reason value sends the reason alone. xdrEncode and xdrDecode switch on the
 * same values, so a new case has to be added to both to keep writer and reader in step.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * DPL Core Dump Detail, depends on current DPLCoreDumpReason
 */
public class  DPLCoreDumpDetail implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public DPLCoreDumpDetail() {}

    /**
     * Shares the reason and location objects with the source; the String is immutable, so sharing
     * it has no effect.
     */
    public DPLCoreDumpDetail(DPLCoreDumpDetail source) {
        this.reason = source.reason;
        this.fwLocation = source.fwLocation;
        this.panicReason = source.panicReason;
    }

    private DPLCoreDumpReason reason = new DPLCoreDumpReason();

    public DPLCoreDumpReason getReason() {
        return reason;
    }

    public void setReason(DPLCoreDumpReason reason) {
        this.reason = reason;
    }

    private DPLCoreDumpFWLocation fwLocation = new DPLCoreDumpFWLocation();

    public DPLCoreDumpFWLocation getFwLocation() {
        return fwLocation;
    }

    public void setFwLocation(DPLCoreDumpFWLocation fwLocation) {
        this.fwLocation = fwLocation;
    }

    private String panicReason;

    public String getPanicReason() {
        return panicReason;
    }

    public void setPanicReason(String panicReason) {
        this.panicReason = panicReason;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        int reasonPosition = xdrOut.prepareLength();
        reason.xdrEncode(xdrOut);
        // The reason is written before the payload because the decoder must read it first to know
        // which payload follows.
        switch(reason.getValue()) {
            case 1:
                fwLocation.xdrEncode(xdrOut);

                break;
            case 2:
                xdrOut.putString(panicReason);

                break;
            default:
                break;

        }
        xdrOut.setLength(reasonPosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        int reasonPosition = xdrIn.getInt() + xdrIn.getPosition();
        // Unlike the data fields elsewhere, the reason is read without a position check, since the
        // switch below depends on it.
        reason.xdrDecode(xdrIn);
        switch(reason.getValue()) {
            case 1:
                fwLocation.xdrDecode(xdrIn);

                break;
            case 2:
                // Only the branch matching the reason is touched, so with reason 1 panicReason
                // keeps whatever it held before, and with reason 2 so does fwLocation.
                panicReason = xdrIn.getString();

                break;
            default:
                break;

        }
        // Skips any payload not read, including one for an unrecognised reason value, so the
        // stream stays aligned.
        xdrIn.skip(reasonPosition - xdrIn.getPosition());
    }

}
