package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.ProcessorMemoryDimm;

/**
 * This class extends ProcessorMemoryDimm & implements ComponentwithLocation.
 * This class provides method to get status string, location info and position name
 */

public class ProcessorMemoryDimmInfo
    extends ProcessorMemoryDimm
    implements ManagementObjectVersion, ComponentWithLocation
{
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo;


	/**
	 * This constructor sets reference & processor memory dimm info to ProcessorMemoryDimmInfo.
	 */
    public ProcessorMemoryDimmInfo( ProcessorMemoryDimm pmdim )
    {
        super( pmdim );
        m_Ref = new ManagementObjectReference(getProcessorMemoryDimmRef().getRefToken());
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        // These objects are never the roots of subtrees.
        return false;
    }

    public void swizzleReferences(ObjectGraph graph)
    {
        if ( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());

            m_LocationInfo.swizzleReferences(graph);
        }
    }

    /**
     * This method returns status as String.
     */

    public String getStatusString()
    {
		int status = getStatus().getValue();
		switch ( status )
		{
			case 1 :
				return Resource.getString("OPTIMAL");

			case 2 :
				return Resource.getString("DIMM_STATUS_EMPTY");

			case 3 :
				return Resource.getString("FAILED");

			default :
                if ( Trace.isTracing(79) )
                {
				    Trace.println(79,"Encountered unexpected processor memory dimm status of : " + getStatus().getValue());
                }
				return Resource.getString("NOT_AVAILABLE");
		}
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * This method returns printable name of this component.
     */

    public String getName()
    {
		return Resource.getString( "PROCESSOR_MEMORY_DIMM_NAME" );
    }

    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }

    public String getPositionName()
    {
		return JALUtil.getPositionName( (ComponentWithLocation) this, "PROCESSOR_MEMORY_DIMM_LOCATION", new String[] {} );
    }
}
