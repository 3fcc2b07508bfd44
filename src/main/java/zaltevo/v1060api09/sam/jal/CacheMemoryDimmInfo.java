/*
 * Wraps a cache memory DIMM record with a reference taken from its ref token, a LocationInfo
 * attached lazily by swizzleReferences, and localized status, name and position text.
 * swizzleReferences must run before getParent, which dereferences the location info.
 */
package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.CacheMemoryDimm;

public class CacheMemoryDimmInfo extends CacheMemoryDimm implements ManagementObjectVersion,ComponentWithLocation
{
    private LocationInfo m_LocationInfo;
    /**
     * Field initializers run after super(dimm) returns, so getCacheMemoryDimmRef already sees the
     * wrapped DIMM data here.
     */
    private ManagementObjectReference m_Ref = new ManagementObjectReference(this.getCacheMemoryDimmRef().getRefToken());
    public CacheMemoryDimmInfo(CacheMemoryDimm dimm)
    {
        super(dimm);
    }
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }    
    public boolean isRoot()
    {
        return false;
    }
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // Guarded so the LocationInfo is created and swizzled only on the first call.
        if(m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }
    public String getStatusString()
    {
        // Code 2 maps to DIMM_STATUS_EMPTY rather than to a failure; 0 and other unlisted codes
        // are traced and shown as NOT_AVAILABLE.
        switch(getStatus().getValue())
        {
            case 1:
                return Resource.getString("OPTIMAL");   //$NON-NLS-1$
            case 2:
                return Resource.getString("DIMM_STATUS_EMPTY");   //$NON-NLS-1$
            case 3:        
                return Resource.getString("FAILED");   //$NON-NLS-1$
            default:
                if (Trace.isTracing(79)) 
                    Trace.println(79,"Encountered unexpected cache memory dimm status of : " + this.getStatus().getValue()); //$NON-NLS-1$
                return Resource.getString("NOT_AVAILABLE");  //$NON-NLS-1$
        }
    }
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    public String getName()
    {
        return Resource.getString("CACHE_MEMORY_DIMM_NAME"); //$NON-NLS-1$
    }
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }
    public String getPositionName()
    {
        return JALUtil.getPositionName( this, "CACHE_MEMORY_DIMM_LOCATION", new String[0]);
    }
}
