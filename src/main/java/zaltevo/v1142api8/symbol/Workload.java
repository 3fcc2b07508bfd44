/*
 * Pairs a workload reference with a user-assigned description label and encodes both, reference
 * first, as a length-prefixed XDR record. Its decoder stops at the prefixed end and skips anything
 * beyond the known fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Workload implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public Workload()
    {
    }
    
    /**
     * Shares the WorkloadRef and UserAssignedLabel objects with the source instead of duplicating
     * them.
     */
    public Workload( Workload that )
    {
        this.workloadRef=that.workloadRef;
        this.description=that.description;
    }
    
    private WorkloadRef workloadRef = new WorkloadRef();

    public WorkloadRef getWorkloadRef()
    {
        return this.workloadRef;
    }

    public void setWorkloadRef( WorkloadRef _x )
    {
        this.workloadRef = _x;
    }

    private UserAssignedLabel description = new UserAssignedLabel();

    public UserAssignedLabel getDescription()
    {
        return this.description;
    }

    public void setDescription( UserAssignedLabel _x )
    {
        this.description = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        this.workloadRef.xdrEncode( xdrs );
        this.description.xdrEncode( xdrs );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        // Each nested decode runs only while bytes remain in this record, so a record holding just
        // the reference leaves the description unchanged.
        if (xdrs.getPosition()<_last) this.workloadRef.xdrDecode( xdrs );
        if (xdrs.getPosition()<_last) this.description.xdrDecode( xdrs );
        xdrs.skip(_last-xdrs.getPosition()); }
}
