/*
 * Adapts a ProcessorMemoryDimm into a managed object with a reference built from its ref token and
 * a location resolved against an object graph. swizzleReferences must run before getLocationInfo,
 * getParent or getPositionName give useful results. Until it runs, the location is null and
 * getParent throws NullPointerException. getStatusString maps the three known status values to
 * resource strings and falls back to a not-available text.
 */
package zaltevo.v1077api05.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.symbol.ProcessorMemoryDimm;

public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm implements ManagementObjectVersion, ComponentWithLocation
{
    private ManagementObjectReference m_Ref;
    private LocationInfo              m_LocationInfo;

    public ProcessorMemoryDimmInfo(ProcessorMemoryDimm processorMemoryDimm)
    {
        super(processorMemoryDimm);
        m_Ref = new ManagementObjectReference(
                getProcessorMemoryDimmRef().getRefToken());
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    /**
     * Builds and resolves the location only on the first call. Later calls keep the existing
     * LocationInfo, so swizzling again with another graph has no effect.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        if (m_LocationInfo == null)
        {
            // swizzle my child
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }

    public String getStatusString()
    {
        int statusValue = getStatus().getValue();
        String description;
        switch(statusValue)
        {
            case 1:
                description = Resource.getString("OPTIMAL");
                break;
            case 2:
                description = Resource.getString("DIMM_STATUS_EMPTY");
                break;
            case 3:
                description = Resource.getString("FAILED");
                break;
            // An unexpected status is traced only when trace level 79 is enabled, but it always
            // shows as not available.
            default:
                if(Trace.isTracing(79))
                {
                    Trace.println(79, "Encountered unexpected processor memory dimm status of : " + getStatus().getValue());
                }
                description = Resource.getString("NOT_AVAILABLE");
        }

        return description;
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    public String getName() { return Resource.getString("PROCESSOR_MEMORY_DIMM_NAME"); }

    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }

    /**
     * @see zaltevo.v1077api05.sam.jal.ComponentWithLocation#getPositionName()
     */
    public String getPositionName()
    {
        // No extra format arguments are supplied for the location key.
        return JALUtil.getPositionName(this, "PROCESSOR_MEMORY_DIMM_LOCATION", new String[0]);
    }
}
