package zaltevo.v1075api14.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.symbol.ProcessorMemoryDimm;

public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm implements ManagementObjectVersion, 
                                                                            ComponentWithLocation
{
    private LocationInfo m_LocationInfo;

    /**
     * Reference to this ProcessorMemoryDimmInfo.
     */
    private final ManagementObjectReference m_Ref;

    public ProcessorMemoryDimmInfo(ProcessorMemoryDimm d)
    {
        super(d);
        //Initialize the reference while we're at it...
        m_Ref = new ManagementObjectReference (getProcessorMemoryDimmRef().getRefToken());
    }

    /**
     * Get a reference to the ProcessorMemoryDimmInfo.  
     *
     * @return a reference to the ProcessorMemoryDimmInfo.
     */
    @Override
    public ManagementObjectReference getReference ()
    {
        return m_Ref;
    }//end getReference ()

    
    /**
     * Return a boolean indicating whether or not this ProcessorMemoryDimmInfo 
     * is "root" in the ObjectGraph.
     *
     * @return false always.
     */
    @Override
    public boolean isRoot ()
    {
        return false;
    }//end isRoot()

    /**
     * Creates the location information for the ProcessorMemoryDimmInfo
     * we wrap, if not done yet.
     * 
     * @param objectGraph the ObjectGraph this member might need
     */
    @Override
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }//end swizzleReferences()

    
    public String getStatusString()
    {
        int status = getStatus().getValue();
        switch (status)
        {
        case 1:
            return Resource.getString("OPTIMAL");
        case 2:
            return Resource.getString("DIMM_STATUS_EMPTY");
        case 3:
            return Resource.getString("FAILED");
        default:
            if (Trace.isTracing (79))
            {
                Trace.println (79, "Encountered unexpected processor " + 
                               "memory dimm status of : " + status);
            }
            return Resource.getString("NOT_AVAILABLE");
        }
    }

	@Override
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}
	
    @Override
    public String getName()
    {
        // there's only one of these so no need for a number.
        return Resource.getString("PROCESSOR_MEMORY_DIMM_NAME");
    }

	@Override
	public ComponentWithLocation getParent()
	{
		return m_LocationInfo.getParentLocationComponent();
	}
	
    @Override
    public String getPositionName()
    {
        return JALUtil.getPositionName(this, "PROCESSOR_MEMORY_DIMM_LOCATION", new String[] {});
	}

}
