package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.Initiator;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

/**
 * An InitiatorInfo represents an initiator with a connection to the storage array
 * controller.
 */
public class InitiatorInfo extends Initiator implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_HostRef;
	private HostInfo m_Host;
    private LunMappingInfo m_Mappings[];
    private TopologyElement[] m_Children = new TopologyElement[0];
    
    public InitiatorInfo(Initiator initiator)
    {
    	super(initiator);
    	m_Ref = new ManagementObjectReference(initiator.getInitiatorRef().getRefToken());
    	m_HostRef = new ManagementObjectReference(initiator.getHostRef().getRefToken());
    }

	/*---------------------------------------------------------------------------------------------------
	 * Required methods from ManagementObjectVersion
	 *--------------------------------------------------------------------------------------------------*/
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	/**
	 * Convenience method for getting the initiator name as a String
	 * @return a String
	 */
	public String getLabelAsString()
	{
		return UnicodeTranslator.getString(getLabel().getValue());
	}
	
	/**
	 * Convenience method for getting the initiator node name.
	 * @return a String
	 */
	public String getNodeNameAsString()
	{
		return JALUtil.getNodeNameAsString(getInitiatorNodeName().getNodeName());
	}

	/**
	 * Convenience method for getting the initiator alias.
	 * @return a String
	 */	
	public String getAliasAsString()
	{
		return JALUtil.getAliasNameAsString(getAlias());
	}
	/**
	 * Get a HostInfo object representing the container of this initiator in the topology tree of the array.
	 * @return a <code>HostInfo</code>
	 */
	public HostInfo getHostInfo()
    {
    	return m_Host;
    }

	/**
	 * Determines if a given method of authentication is enabled for this initiator.
	 * @param method is an integer representing one of the authentication methods.
	 * @see zaltevo.v1153api1.symbol.AuthenticationMethod
	 * @return true if any of the authentications methods are set to the specified one
	 */
	public boolean isAuthenticationEnabled(int method)
	{
		AuthMethodTypeData[] data = getConfiguredAuthMethods().getAuthMethodData();	
		boolean enabled = false;
		
		for(int i = data.length - 1; i >= 0; i--)
		{
			if(data[i].getAuthMethod().getValue() == method)
			{
				enabled = true;
				break;
			}
		}
		
		return enabled;

	}

    public LunMappingInfo[] getMappings(StorageArrayInfo storageArray)
    {
        LunMappingInfo[] defaultMappingArray = null;
    	if(m_Mappings == null)
    	{
	    	// add in default mappings for this array when feature 3 is inactive
	        if (!(storageArray.getFeature(3).isActive()))
	        {
	            defaultMappingArray = LunMappingInfo.getDefaultMappings(storageArray);
	        }
           	
	        LunMappingInfo[] allMappingArray = storageArray.getLunMappingInfos();
	
	        boolean defaultMappingAdded = true;
	        int totalMappings = 0;

	        LunMappingInfo[] hostMappings = null;
	        if(m_Host != null)
	        {
	        	hostMappings = m_Host.getMappings(storageArray);
	        	totalMappings = hostMappings.length;
	        	defaultMappingAdded = false;
	        }
	        
	        // count the mappings for this initiator, add them to the overall total
	        for(int i=0;i<allMappingArray.length;i++)
	        {
	        	if(allMappingArray[i].getTopologyElement()==this)
	        	{
	        		totalMappings++;
	        	}
	        }
	
	        if ( defaultMappingArray != null && defaultMappingAdded)
	        {
	            totalMappings = totalMappings + defaultMappingArray.length;
	            m_Mappings = new LunMappingInfo[totalMappings];
	            
	            int listPosition = 0;
	            for(int i=0;i<defaultMappingArray.length;i++,listPosition++)
	            {
	                m_Mappings[listPosition] = defaultMappingArray[i];
	            }
	        }
	        else
	        {
	            // create array of mappings for this initiator
	            m_Mappings = new LunMappingInfo[totalMappings];
	        }
	
	        int listPosition = (defaultMappingArray != null && defaultMappingAdded) ? defaultMappingArray.length : 0;
	        
	        // add in the host mappings first
	        if(hostMappings != null)
	        {
        		for(int i=0;i<hostMappings.length;i++,listPosition++)
	        	{
	        		m_Mappings[listPosition] = hostMappings[i];
	        	}
	        }
        	
	        // fill it up with the individual mappings
	        for(int i=0;i<allMappingArray.length;i++)
	        {	
	        	if(allMappingArray[i].getTopologyElement()==this)
	        	{
	        		m_Mappings[listPosition] = allMappingArray[i];
	        		listPosition++;
	        	}
	        }
    	}
 	 return m_Mappings;
    }

    public boolean hasUTMMapping(StorageArrayInfo storageArray)
    {
    	boolean found= false;
    	LunMappingInfo[] mappings = getMappings(storageArray);
    	for(int i=0;i<mappings.length;i++)
    	{
    		if(mappings[i].getMappingType()==2)
    		{
    			found= true;
    			break;
    		}
    	}
    	
    	return found;
    }
    
	public boolean isRoot()
	{
		return false;
	}
	
	public void swizzleReferences(ObjectGraph graph)
    {
		if(m_HostRef.isNull())
		{
			// no host to resolve
			return;
		}
		
  		if(m_Host == null)
	  	{
	  		m_Host = (HostInfo)graph.resolveReference(m_HostRef);
			if(m_Host != null)
			{    			                
    			m_Host.swizzleReferences(graph);
				//The node should now be a child of the parent host.
				m_Host.addChild(this);
			}
			else
			{
                  
				if (Trace.isTracing(79))
				{
				Trace.println(79,"**** InitiatorInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
				                    " contains bad hostRef " + 
					                Trace.bytesToString(m_HostRef.getRawRef())); 
				}
			}
	  	}
      } 
    
    /**
     * 
     * @return the initiator topology type
     */
    public int getType()
    {
        return 3;
    }

	/*---------------------------------------------------------------------------------------------------
	 * Required methods from TopologyElement
	 *--------------------------------------------------------------------------------------------------*/   
    public TopologyElement[] getChildren()
    {
        return m_Children;
    }
}
