/*
 * Holds a failure record made of one component reference and an integer channel, and reads and
 * writes it as a length-prefixed XDR record. Both directions use the same field order. Decoding
 * stops at the declared length, so fields that were not read keep their values, and it skips any
 * bytes after the fields known here.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
* Failure indicating that the ESM, in the subsystem of failing component, 
* has lost redundancy.
* 
*/

public class EsmLostRedundancyFailure implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
        
    /* Member variables */
    
    private ComponentRef esmLostRedundancy = new ComponentRef();
    private int workingChannel;
    
    /* Constructors */
    
    public EsmLostRedundancyFailure() {}
    
    public EsmLostRedundancyFailure(EsmLostRedundancyFailure original)
    {
        // Copies the reference, so both objects share one ComponentRef.
        this.esmLostRedundancy = original.esmLostRedundancy;
        this.workingChannel = original.workingChannel;
    }
    
    /* Public gets and sets */
    
    public ComponentRef getEsmLostRedundancy()
    {
        return this.esmLostRedundancy;
    }
    
    public void setEsmLostRedundancy(ComponentRef _x)
    {
        this.esmLostRedundancy = _x;
    }
    
    public int getWorkingChannel()
    {
        return this.workingChannel;
    }
    
    public void setWorkingChannel(int _x)
    {
        this.workingChannel = _x;
    }
    
    /* Reader and Writer */
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.esmLostRedundancy.xdrEncode(xdrs);
        xdrs.putInt(this.workingChannel);
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // For example, a prefix of 0 makes _last the current position, so nothing is read and both
        // fields keep their previous values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            this.esmLostRedundancy.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.workingChannel = xdrs.getInt();
        // Bytes that a longer record carries after workingChannel are passed over, so the position
        // ends at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
