/*
 * Holds one DCBX summary entry, made of a nested protocol type plus priority, bandwidth and enable
 * settings, and moves it over XDR as a length-framed record. xdrEncode writes the protocol type
 * first and the scalars after it. xdrDecode reads them in the same order, each only while bytes
 * remain before the recorded end, then skips any trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DCBXSummaryData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DCBXSummaryData(){ }
    
    public DCBXSummaryData(DCBXSummaryData other)
    {
        // The protocolType object is shared with other, while the primitives are copied by value.
        protocolType = other.protocolType;
        priority = other.priority;
        priorityGroupId = other.priorityGroupId;
        linkBandwidthPercentage = other.linkBandwidthPercentage;
        enabled = other.enabled;
    }

    
    private EnhEthProtocolType protocolType = new EnhEthProtocolType();
    public EnhEthProtocolType getProtocolType() { return protocolType; }
    public DCBXSummaryData setProtocolType(EnhEthProtocolType val) { this.protocolType = val; return this; }

    private int priority;

    private int priorityGroupId;

    private int linkBandwidthPercentage;

    private boolean enabled;

     
    public int getPriority() { return priority; }
    public DCBXSummaryData setPriority(int val) { this.priority = val; return this; }
    public int getPriorityGroupId() { return priorityGroupId; }
    public DCBXSummaryData setPriorityGroupId(int val) { this.priorityGroupId = val; return this; }
    public int getLinkBandwidthPercentage() { return linkBandwidthPercentage; }
    public DCBXSummaryData setLinkBandwidthPercentage(int val) { this.linkBandwidthPercentage = val; return this; }
    public boolean getEnabled() { return enabled; }
    public DCBXSummaryData setEnabled(boolean val) { this.enabled = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        protocolType.xdrEncode(xdrs);
        xdrs.putInt(priority);
        xdrs.putInt(priorityGroupId);
        xdrs.putInt(linkBandwidthPercentage);
        // The flag goes last; a record that ends before it decodes with enabled left as it was,
        // which is false on a new object.
        xdrs.putBoolean(enabled);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last marks the record end; for example, if the nested protocol type already reaches
        // _last, then priority, priorityGroupId, linkBandwidthPercentage and enabled all keep
        // their prior values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last)
        {
            protocolType.xdrDecode(xdrs);
        }
            
        if (xdrs.getPosition() < _last)
        {
            priority = xdrs.getInt();
        }
            
        if (xdrs.getPosition() < _last)
        {
            priorityGroupId = xdrs.getInt();
        }
            
        if (xdrs.getPosition() < _last)
        {
            linkBandwidthPercentage = xdrs.getInt();
        }
            
        if (xdrs.getPosition() < _last)
        {
            enabled = xdrs.getBoolean();
        }
            
        xdrs.skip(_last - xdrs.getPosition());
    }
}
