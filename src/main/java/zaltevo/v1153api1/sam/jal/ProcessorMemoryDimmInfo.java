package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.DimmStatus;
import zaltevo.v1153api1.symbol.ProcessorMemoryDimm;

/**
 * ProcessorMemoryDimmInfo extends ProcessorMemoryDimm and provides additional services and utilities
 * for use in the UI.
 */


public class ProcessorMemoryDimmInfo extends ProcessorMemoryDimm
    implements ManagementObjectVersion, ComponentWithLocation
{
    public ProcessorMemoryDimmInfo(ProcessorMemoryDimm dimm)
    {
        super(dimm);
        
        m_Ref = new ManagementObjectReference( getProcessorMemoryDimmRef().getRefToken() );
    }
    
    
    //-------------------------------------------------------------------------
    // Implementation of ManagementObjectVersion interface
    //-------------------------------------------------------------------------
    
    public  ManagementObjectReference getReference()
    {
        return m_Ref;
    }


    public boolean isRoot()
    {
        return false;
    }
    
    public void swizzleReferences( ObjectGraph graph )
    {
        if( null == m_LocationInfo )
        {
            m_LocationInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( graph );
        }
    }

    /**
     * Gets the currently selected dimm's status as a string
     *
     * @return The status as a string
     */

    public String getStatusString()
    {
        //check the value of the status object
        switch(getStatus().getValue())
        {
            case DimmStatus.DIMM_STAT_OPTIMAL:
                return Resource.getString("OPTIMAL");
                
            case DimmStatus.DIMM_STAT_EMPTY:
                return Resource.getString("DIMM_STATUS_EMPTY");
                
            case DimmStatus.DIMM_STAT_FAILED:
                return Resource.getString("FAILED");
            
            default:
                if(Trace.isTracing(79))
                     Trace.println(79, "Encountered unexpected processor memory dimm status of : " + getStatus().getValue());
                return Resource.getString("NOT_AVAILABLE");
        }
    }
        
    //-------------------------------------------------------------------------
    // Implementation of ComponentWithLocation interface
    //-------------------------------------------------------------------------
    /**
     * Returns an object detailing the location info for this component.
     *
     * @return LocationInfo details of this component.
     */
    
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    
    /**
     * Returns the name of this Component.
     *
     * @return String name of this component
     */
    
    public String getName()
    {
        return Resource.getString("PROCESSOR_MEMORY_DIMM_NAME");
    }
    
    /**
     * Returns the parent ComponentWithLocation
     *
     * @return ComponentWithLocation.
     */
    
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }
    
    /**
     * Returns the position name as defined by the component through the
     * resource bundle. Generally <Prefix> <Position In Parent>
     *
     * @return String containing the position name
     */
    
    public String getPositionName()
    {
        return JALUtil.getPositionName( this, "PROCESSOR_MEMORY_DIMM_LOCATION", new String[0] );
    }
    

    //-------------------------------------------------------------------------
    // Private fields
    //-------------------------------------------------------------------------

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo;

}
