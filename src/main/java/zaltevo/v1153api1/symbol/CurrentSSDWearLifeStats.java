/*
 * Holds one drive's SSD wear figures and converts them to and from the XDR stream used by the RPC
 * layer. The values come either from the chainable setters or from xdrDecode. xdrEncode writes the
 * drive reference followed by the eight counters in a fixed order, and xdrDecode reads them back
 * in that same order. Both sides frame the record with a length, so a reader can stop early on a
 * short record and skip bytes it does not recognize.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** Per drive data on wear life stats of SSDs*/
public class CurrentSSDWearLifeStats implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public CurrentSSDWearLifeStats(){ }
    
    /**
     * Copies field by field; driveRef is copied as a reference, so both instances share one
     * DriveRef object and a change made to it through either one is seen by both.
     */
    public CurrentSSDWearLifeStats(CurrentSSDWearLifeStats other)
    {
        driveRef = other.driveRef;
        availableBlockMappings = other.availableBlockMappings;
        usedBlockMappings = other.usedBlockMappings;
        percentAvailableProvisioning = other.percentAvailableProvisioning;
        hostWriteBlocks = other.hostWriteBlocks;
        totalNANDWriteBlocks = other.totalNANDWriteBlocks;
        powerOnHours = other.powerOnHours;
        percentEnduranceRemaining = other.percentEnduranceRemaining;
        percentEnduranceUsed = other.percentEnduranceUsed;
    }

    /** Unique identifier for drive. */
    private DriveRef driveRef = new DriveRef();
    
    /** Total number of blocks available for mapping. */
    private long availableBlockMappings;
    
    /** Total number of blocks used for mapping. */
    private long usedBlockMappings;
    
    /** Percent available for provisioning. */
    private int percentAvailableProvisioning;
    
    /** Number of blocks written from the host. */
    private long hostWriteBlocks;
    
    /** Total number of blocks written to NAND. */
    private long totalNANDWriteBlocks;
    
    /** Power on time in hours. */
    private int powerOnHours;
    
    /** Percent of endurance remaining. */
    private int percentEnduranceRemaining;
    
    /** Percent of endurance used. */
    private int percentEnduranceUsed;
     
    public DriveRef getDriveRef() { return driveRef; }
    /**
     * Each setter returns this so calls can be chained, e.g. new
     * CurrentSSDWearLifeStats().setPowerOnHours(10).setPercentEnduranceUsed(3).
     */
    public CurrentSSDWearLifeStats setDriveRef(DriveRef val) { this.driveRef = val; return this; }
    public long getAvailableBlockMappings() { return availableBlockMappings; }
    public CurrentSSDWearLifeStats setAvailableBlockMappings(long val) { this.availableBlockMappings = val; return this; }
    public long getUsedBlockMappings() { return usedBlockMappings; }
    public CurrentSSDWearLifeStats setUsedBlockMappings(long val) { this.usedBlockMappings = val; return this; }
    public int getPercentAvailableProvisioning() { return percentAvailableProvisioning; }
    public CurrentSSDWearLifeStats setPercentAvailableProvisioning(int val) { this.percentAvailableProvisioning = val; return this; }
    public long getHostWriteBlocks() { return hostWriteBlocks; }
    public CurrentSSDWearLifeStats setHostWriteBlocks(long val) { this.hostWriteBlocks = val; return this; }
    public long getTotalNANDWriteBlocks() { return totalNANDWriteBlocks; }
    public CurrentSSDWearLifeStats setTotalNANDWriteBlocks(long val) { this.totalNANDWriteBlocks = val; return this; }
    public int getPowerOnHours() { return powerOnHours; }
    public CurrentSSDWearLifeStats setPowerOnHours(int val) { this.powerOnHours = val; return this; }
    public int getPercentEnduranceRemaining() { return percentEnduranceRemaining; }
    public CurrentSSDWearLifeStats setPercentEnduranceRemaining(int val) { this.percentEnduranceRemaining = val; return this; }
    public int getPercentEnduranceUsed() { return percentEnduranceUsed; }
    public CurrentSSDWearLifeStats setPercentEnduranceUsed(int val) { this.percentEnduranceUsed = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // prepareLength and the closing setLength(_base) bracket the body so that its length sits
        // ahead of it; that length is the leading int xdrDecode turns into _last.
        int _base = xdrs.prepareLength();
        
        // This field order is the wire layout and must match xdrDecode step for step; reordering
        // fields or inserting one in the middle shifts every later read.
        driveRef.xdrEncode(xdrs);
        xdrs.putLong(availableBlockMappings);
        xdrs.putLong(usedBlockMappings);
        xdrs.putInt(percentAvailableProvisioning);
        xdrs.putLong(hostWriteBlocks);
        xdrs.putLong(totalNANDWriteBlocks);
        xdrs.putInt(powerOnHours);
        xdrs.putInt(percentEnduranceRemaining);
        xdrs.putInt(percentEnduranceUsed);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last is the absolute position where this record ends: the body length plus the position
        // just after the length int, since getInt runs before getPosition. For example, length 52
        // read so that the position is then 12 gives _last 64.
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        // Each field is read only while the position is still before _last, so a shorter record
        // stops early and the remaining fields keep their current values (zero for the numbers,
        // the initial DriveRef).
        if (xdrs.getPosition() < _last)
        {
            driveRef.xdrDecode(xdrs);
        }
            
        if (xdrs.getPosition() < _last)
        {
            availableBlockMappings = xdrs.getLong();
        }
            
        if (xdrs.getPosition() < _last)
        {
            usedBlockMappings = xdrs.getLong();
        }
            
        if (xdrs.getPosition() < _last)
        {
            percentAvailableProvisioning = xdrs.getInt();
        }
            
        if (xdrs.getPosition() < _last)
        {
            hostWriteBlocks = xdrs.getLong();
        }
            
        if (xdrs.getPosition() < _last)
        {
            totalNANDWriteBlocks = xdrs.getLong();
        }
            
        if (xdrs.getPosition() < _last)
        {
            powerOnHours = xdrs.getInt();
        }
            
        if (xdrs.getPosition() < _last)
        {
            percentEnduranceRemaining = xdrs.getInt();
        }
            
        if (xdrs.getPosition() < _last)
        {
            percentEnduranceUsed = xdrs.getInt();
        }
            
        // Skips any bytes left between the last field read and _last, such as fields this class
        // does not read, so the stream ends up positioned at the next item; when the fields fill
        // the record exactly, the skip is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
