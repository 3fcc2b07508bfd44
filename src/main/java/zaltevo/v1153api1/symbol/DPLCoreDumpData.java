/*
 * Holds a tag, two flags and a timestamp for a DPL core dump and converts them to and from a
 * length-framed XDR record. Encoding writes the fields in a fixed order. Decoding reads each field
 * only while the stream position is before the recorded end, then skips anything left over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private int dplCoreDumpTag;
    private boolean dplCoreDumpNeedsRetrieved;
    private boolean dplCoreDumpEnabled;

    
    public DPLCoreDumpData(){ }
    
    public DPLCoreDumpData(DPLCoreDumpData other)
    {
        dplCoreDumpTag = other.dplCoreDumpTag;
        dplCoreDumpNeedsRetrieved = other.dplCoreDumpNeedsRetrieved;
        dplCoreDumpEnabled = other.dplCoreDumpEnabled;
        // All four fields are primitives, so the copy does not depend on other afterwards.
        timeStamp = other.timeStamp;
    }

    
    public int getDplCoreDumpTag() { return dplCoreDumpTag; }
    public DPLCoreDumpData setDplCoreDumpTag(int val) { this.dplCoreDumpTag = val; return this; }
    
    public boolean getDplCoreDumpNeedsRetrieved() { return dplCoreDumpNeedsRetrieved; }
    public DPLCoreDumpData setDplCoreDumpNeedsRetrieved(boolean val) { this.dplCoreDumpNeedsRetrieved = val; return this; }
    
    public boolean getDplCoreDumpEnabled() { return dplCoreDumpEnabled; }
    public DPLCoreDumpData setDplCoreDumpEnabled(boolean val) { this.dplCoreDumpEnabled = val; return this; }

    private long timeStamp;

     
    public long getTimeStamp() { return timeStamp; }
    public DPLCoreDumpData setTimeStamp(long val) { this.timeStamp = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        // Wire order is tag, the two flags, then timestamp, even though timeStamp is declared
        // apart from the others; xdrDecode relies on this order.
        xdrs.putInt(dplCoreDumpTag);
        xdrs.putBoolean(dplCoreDumpNeedsRetrieved);
        xdrs.putBoolean(dplCoreDumpEnabled);
        xdrs.putLong(timeStamp);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        // Each guard lets a shorter record stop early: if _last falls right after the two flags,
        // timeStamp is not read and keeps its current value, 0 on a fresh object.
        if (xdrs.getPosition() < _last)
        {
            dplCoreDumpTag = xdrs.getInt();
        }
            
        if (xdrs.getPosition() < _last)
        {
            dplCoreDumpNeedsRetrieved = xdrs.getBoolean();
        }
            
        if (xdrs.getPosition() < _last)
        {
            dplCoreDumpEnabled = xdrs.getBoolean();
        }
            
        if (xdrs.getPosition() < _last)
        {
            timeStamp = xdrs.getLong();
        }
            
        // Discards trailing bytes beyond the four known fields so that the next read starts at
        // _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
