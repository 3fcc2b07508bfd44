/*
 * Wraps an interconnect CRU record as a management object that also knows its physical location.
 * The constructor builds the reference from the CRU's ref token. swizzleReferences then creates a
 * LocationInfo from the physical location and swizzles it against the graph, and getTray and
 * getParent read through that LocationInfo. Status and manufacture date become display strings via
 * Resource and JALUtil.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.InterconnectCRU;
import zaltevo.v1153api1.symbol.InterconnectCRUStatus;

public class InterconnectCRUInfo extends InterconnectCRU implements ManagementObjectVersion, ComponentWithLocation
{
	private ManagementObjectReference m_Ref;
	/**
	 * Set by swizzleReferences; getTray, getLocationInfo and getParent read it, and the first two
	 * of these dereference it directly, so the swizzle must come first.
	 */
	private LocationInfo m_LocationInfo = null;
	
	public InterconnectCRUInfo(InterconnectCRU internal)
	{
		super(internal);
		m_Ref = new ManagementObjectReference(internal.getInterconnectCRURef().getRefToken());

	}

	public String toString()
	{
		return new String("InterconnectCRUInfo | " + m_Ref);
	}
	
	/*
	 * Required methods for ManagementObjectVersion
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isRoot()
	{
		return false;
	}

     /*------------------------------------------------------------------------------------------------------------
         * Reference swizzling method
         *------------------------------------------------------------------------------------------------------------*/	
        public void swizzleReferences(ObjectGraph graph)
        {
        	// Builds the location once, so repeated swizzles keep the first LocationInfo and its
        	// resolved links.
        	if(m_LocationInfo == null)
        	{
            	m_LocationInfo = new LocationInfo(getPhysicalLocation());
            	m_LocationInfo.swizzleReferences(graph);
        	}
                
        }

     /**
     * Returns the Status as a string.
     *
     * @return a <code>String</code> 
     */
	 public String getStatusString()
	 {
		 String returnString = "";
		 // Maps the numeric status to a localized label. Any code other than the three listed
		 // falls to the default and yields the NOT_AVAILABLE string.
		 switch(getStatus().getValue())
		 {
		 	case InterconnectCRUStatus.INTERCONNECT_STAT_OPTIMAL:
		 		returnString = Resource.getString("OPTIMAL");
		 		break;
		 	case InterconnectCRUStatus.INTERCONNECT_STAT_FAILED:
		 		returnString = Resource.getString("FAILED");
		 		break;
		 	case InterconnectCRUStatus.INTERCONNECT_STAT_REMOVED:
		 		returnString = Resource.getString("REMOVED");
		 		break;
		 	
		 	default:
		 		returnString = Resource.getString("NOT_AVAILABLE");
		 }
		 
		return returnString;
	 }
	 
	 /**
	  * Returns the manufacturer date as a string.
	  **/
	  public String getManufacturerDateString()
	  {
	  		return JALUtil.getDateString(getManufacturerDate());
	  }
	  
	 /**
	  * Returns the tray in which the Interconnect CRU is located.
	  *
	  * @return a <code>TrayInfo</code> 
	  */
	  public TrayInfo getTray()
	  {
	  	return m_LocationInfo.getTrayInfo();
	  }

	  /**
	   * Returns the LocationInfo object for this component
	   */
    public LocationInfo getLocationInfo()
    {
    	return m_LocationInfo;
    }
    
    public String getName()
    {
    	return Resource.getString("INTERCONNECT_CRU_NAME");
    }
    
    public String getPositionName()
    {
    	// Uses the INTERCONNECT_CRU_LOCATION resource key with an empty argument array.
    	return JALUtil.getPositionName(this, "INTERCONNECT_CRU_LOCATION", new String[0]);
    }
    
    public ComponentWithLocation getParent()
    {
    	return m_LocationInfo.getParentLocationComponent();
    }
	
}
