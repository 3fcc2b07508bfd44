/*
 * Carries the list of drives whose SSD wear figures are requested, and writes or reads that list
 * as one length-framed XDR record. The decoder reads the list only if the record body is
 * non-empty, then skips whatever follows it up to the recorded end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CurrentSSDWearLifeStatsDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public CurrentSSDWearLifeStatsDescriptor(){ }
    
    public CurrentSSDWearLifeStatsDescriptor(CurrentSSDWearLifeStatsDescriptor other)
    {
        // Shares the same DriveRefList object with other rather than copying its contents.
        driveRefs = other.driveRefs;
    }

    /** Set of drives to get wear life stats data */
    private DriveRefList driveRefs = new DriveRefList();
     
    public DriveRefList getDriveRefs() { return driveRefs; }
    public CurrentSSDWearLifeStatsDescriptor setDriveRefs(DriveRefList val) { this.driveRefs = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        driveRefs.xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last)
        {
            driveRefs.xdrDecode(xdrs);
        }
            
        xdrs.skip(_last - xdrs.getPosition());
    }
}
