/*
 * Adapts a processor memory DIMM record into a component that has a management reference, a status
 * string and a physical location. The reference is built from the DIMM ref token at construction,
 * while the location data is created lazily by swizzleReferences. getLocationInfo, getParent and
 * getPositionName rely on that call having been made first.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ProcessorMemoryDimm;

public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm implements ManagementObjectVersion, ComponentWithLocation
{
    /**
     * Create an instance.
     *
     * @param card a processor memory dimm
     */
    public ProcessorMemoryDimmInfo(ProcessorMemoryDimm card)
    {
        super(card);
        m_Ref = new ManagementObjectReference(getProcessorMemoryDimmRef().getRefToken());
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph graph)
    {
        // The null check makes repeated swizzling a no-op, so the location is resolved only
        // against the first graph passed in.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }

    public String getStatusString()
    {
        String rv = null;

        // Status values 1, 2 and 3 map to optimal, empty and failed text. Any other value is
        // traced at level 79, with its number, and shown as not available.
        switch (getStatus().getValue())
        {
            case 1:
            {
                rv = Resource.getString("OPTIMAL");
                break;
            }
            case 2:
            {
                rv = Resource.getString("DIMM_STATUS_EMPTY");
                break;
            }
            case 3:
            {
                rv = Resource.getString("FAILED");
                break;
            }
            default:
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                        "Encountered unexpected processor memory dimm status of : " + getStatus().getValue());

                rv = Resource.getString("NOT_AVAILABLE");
                break;
            }
        }

        return rv;
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    public String getName()
    {
        return Resource.getString("PROCESSOR_MEMORY_DIMM_NAME");
    }

    public ComponentWithLocation getParent()
    {
        // m_LocationInfo starts null and is set only by swizzleReferences, so that call must come
        // first.
        return m_LocationInfo.getParentLocationComponent();
    }

    public String getPositionName()
    {
        // An empty argument array is passed, so the location message is formatted with no extra
        // arguments.
        return JALUtil.getPositionName(this, "PROCESSOR_MEMORY_DIMM_LOCATION", new String[0]);
    }

    // member variables
    private LocationInfo m_LocationInfo;

    private ManagementObjectReference m_Ref;
}
