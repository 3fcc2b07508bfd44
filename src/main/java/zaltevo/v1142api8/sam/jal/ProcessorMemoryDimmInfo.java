/*
 * Wraps a processor memory DIMM record with a reference built from its ref token and a location
 * that is resolved lazily. swizzleReferences must run before getLocationInfo or getParent, which
 * otherwise see null. The first call builds the LocationInfo from the physical location and
 * resolves it against the object graph; later calls do nothing. Status values map to resource
 * strings, and unknown values are traced and shown as not available.
 */
package zaltevo.v1142api8.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.symbol.ProcessorMemoryDimm;

/**
 * The object representation of a physical Processor Memory DIMM.
 */
public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm
    implements ManagementObjectVersion, ComponentWithLocation
{
    private LocationInfo m_LocationInfo;
    private ManagementObjectReference m_Ref;

    public ProcessorMemoryDimmInfo(ProcessorMemoryDimm pmd)
    {
        super(pmd);
        // The reference is built once here, so getReference returns the same instance on every
        // call.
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

    public void swizzleReferences(ObjectGraph orig)
    {
        // This guard makes repeated swizzling a no-op, so the location is resolved only once per
        // object.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(orig);
        }
    }

    public String getStatusString()
    {
        switch(getStatus().getValue())
        {
            case 1 :
                return Resource.getString("OPTIMAL");

            case 2 :
                return Resource.getString("DIMM_STATUS_EMPTY");

            case 3 :
                return Resource.getString("FAILED");

            default:
                // Checking the trace level first avoids building the message when level 79 is off.
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                        "Encountered unexpected processor memory dimm status of : "
                        + getStatus().getValue());
                }
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    public String getName()
    {
        return
            Resource.getString("PROCESSOR_MEMORY_DIMM_NAME");
    }

    public ComponentWithLocation getParent()
    {
        // Throws NullPointerException if swizzleReferences has not run yet.
        return m_LocationInfo.getParentLocationComponent();
    }

    public String getPositionName()
    {
        return JALUtil.getPositionName(this, "PROCESSOR_MEMORY_DIMM_LOCATION", new String[0]);
    }
}
