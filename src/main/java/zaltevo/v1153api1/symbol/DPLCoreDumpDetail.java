/*
 * Describes a DPL core dump as an XDR union: the reason value selects whether a firmware location,
 * a panic text or nothing follows it. Encoding writes the reason and then the matching branch
 * inside a length frame. Decoding reads the reason, takes the same branch and skips any bytes left
 * before the recorded end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpDetail implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DPLCoreDumpDetail(){ }
    
    public DPLCoreDumpDetail(DPLCoreDumpDetail other)
    {
        // After the copy, reason and fwLocation are objects shared with other, and panicReason
        // refers to the same immutable String.
        reason = other.reason;
        fwLocation = other.fwLocation;
        panicReason = other.panicReason;
    }

    
    private DPLCoreDumpReason reason = new DPLCoreDumpReason();
    public DPLCoreDumpReason getReason() { return reason; }
    public DPLCoreDumpDetail setReason(DPLCoreDumpReason val) { this.reason = val; return this; }

    private DPLCoreDumpFWLocation fwLocation = new DPLCoreDumpFWLocation();
    public DPLCoreDumpFWLocation getFwLocation() { return fwLocation; }
    public DPLCoreDumpDetail setFwLocation(DPLCoreDumpFWLocation val) { this.fwLocation = val; return this; }

    private String panicReason;

     
    public String getPanicReason() { return panicReason; }
    public DPLCoreDumpDetail setPanicReason(String val) { this.panicReason = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        reason.xdrEncode(xdrs);
        
        // Value 1 writes fwLocation, 2 writes panicReason, and any other value writes no payload;
        // only the branch the reason selects is sent, so the other field is not transmitted.
        switch (reason.getValue())
        {
            case 1:
            {
                fwLocation.xdrEncode(xdrs);
                break;
            }
            case 2:
            {
                xdrs.putString(panicReason);
                break;
            }
            default:
            {
                break;
            }
        }
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        reason.xdrDecode(xdrs);
        
        // Decoding fills only the field the reason selects; the other field keeps whatever value
        // it already held on this object.
        switch (reason.getValue())
        {
            case 1:
            {
                fwLocation.xdrDecode(xdrs);
                break;
            }
            case 2:
            {
                panicReason = xdrs.getString();
                break;
            }
            default:
            {
                break;
            }
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
