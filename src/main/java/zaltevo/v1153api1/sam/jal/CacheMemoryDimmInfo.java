/*
 * Wraps a CacheMemoryDimm with a reference built from its DIMM token, a LocationInfo created on
 * the first swizzleReferences call, and a mapping from status code to text. getParent reads that
 * LocationInfo, so swizzleReferences must run before it. getPositionName asks JALUtil for the name
 * with the CACHE_MEMORY_DIMM_LOCATION prefix and no keys, and does so on every call.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.CacheMemoryDimm;
import zaltevo.v1153api1.symbol.DimmStatus;

public class CacheMemoryDimmInfo
        extends CacheMemoryDimm
        implements ManagementObjectVersion, ComponentWithLocation
{
    private LocationInfo m_LocationInfo;

    public CacheMemoryDimmInfo(CacheMemoryDimm memoryDimm)
    {
        super(memoryDimm);
        // m_Ref is declared below the constructor but has no initializer, so nothing overwrites
        // the value assigned here.
        m_Ref = new ManagementObjectReference(getCacheMemoryDimmRef().getRefToken());
    }

    //=================================================================================================
    // interface method implementations -- ManagementObjectVersion
    //=================================================================================================

    /**
     * Object reference to the CacheMemoryDimmInfo object.
     */
    private ManagementObjectReference m_Ref;

    /**
     * Returns the object reference of this management object.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * Determines whether this is the root object in a snapshot.
     * @return <code>false</code>
     */
    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph graph)
    {
        // The null check makes the method run once; later calls keep the first LocationInfo
        // whatever graph they pass.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }

    //=================================================================================================
    // public methods
    //=================================================================================================

    /**
     * Returns a string representation of the cache memory dimm's status.
     * @return String representation of the cache memory dimm's status.
     */
    public String getStatusString()
    {
        String result = "";
        // Optimal, empty and failed each map to a resource string. Any other value gives
        // NOT_AVAILABLE and, when level 79 tracing is on, a trace line with the raw value.
        switch (getStatus().getValue()) {
            case DimmStatus.DIMM_STAT_OPTIMAL:
                result = Resource.getString("OPTIMAL");
                break;
            case DimmStatus.DIMM_STAT_EMPTY:
                result = Resource.getString("DIMM_STATUS_EMPTY");
                break;
            case DimmStatus.DIMM_STAT_FAILED:
                result = Resource.getString("FAILED");
                break;
            default:
                result = Resource.getString("NOT_AVAILABLE");
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Encountered unexpected cache memory dimm status of : " + getStatus().getValue());
                }
                break;
        }

        return result;
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    public String getName()
    {
        return Resource.getString("CACHE_MEMORY_DIMM_NAME");
    }

    public ComponentWithLocation getParent()
    {
        // The location info is null until swizzleReferences runs, so calling this earlier throws a
        // NullPointerException.
        return m_LocationInfo.getParentLocationComponent();
    }

    public String getPositionName()
    {
        // Nothing is cached, so each call asks JALUtil again.
        return JALUtil.getPositionName(this,"CACHE_MEMORY_DIMM_LOCATION", new String[0]);
    }
}
