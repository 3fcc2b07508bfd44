package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

public class PreviewTextGenerator
{
	public PreviewTextGenerator(StorageArrayInfo saInfo)
    {
    	m_SaInfo =  saInfo;
    }
    
    /** Receives the name and alias of each HBA initiators which is
     *  to be associated with the host definition to be created. 
     */
    public void setHBAIdentifiers(GenericInitiator[] initiators)
    {
    	m_HbaIdentifiers = initiators;
    }
    
    /**
	 * Receives a list of all the names and aliases of the iSCSI initiators
	 * which is to be associated with the host definition to be created.
	 */
    public void setISCSIInitiators(GenericInitiator[] initiators)
    {
    	m_ISCSIInitiators = initiators;
    }
    
    /** Receives the name of the currently selected OS type.
	 * 
	 * @param useDefault
	 *            whether the default host type will be used to define a host.
	 * @param OSName
	 *            name of the OS type
	 */
    public void setOSType(boolean useDefault, String OSName)
    {
    	m_UseDefaultHostGroup = useDefault;
    	m_OSName = OSName;
    }
    
    /** Receives the name of the currently selected host group.
     */
    public void setHostGroupName(String hostGroupName)
    {
    	m_HostGroupName = hostGroupName;
    }
    
    /** Receives the name of the host.
	 */
    public void setHostName(String name)
    {
    	m_HostName = name;
    }
   
    
    /** Generates and returns the text which summarizes the host definition
     *  instance. 
     */
    public String generateDefinitionText()
    {
        StringBuffer summaryText = new StringBuffer(1024);

		summaryText.append(Resource.getString("PREV_CARD_HOST_NAME"));
		summaryText.append(m_HostName + "\n");
		if (!m_UseDefaultHostGroup)
		{
			summaryText.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
			summaryText.append(m_OSName + "\n");
		}
		else
		{
			summaryText.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
			summaryText.append(m_OSName + "\n");
		}

		/*
		 * HBA ID summary sub-section. Name and alias, if one has been assigned,
		 * are appended to the host definition.
		 */
		if ((m_HbaIdentifiers != null) && (m_HbaIdentifiers.length > 0))
		{
			for (int i = 0; i < m_HbaIdentifiers.length; i++)
			{
				// each name is placed on a new line, followed by its alias
				summaryText.append(Resource.getString("PREV_CARD_HOST_PORT"));
				summaryText.append(m_HbaIdentifiers[i].getName());
				summaryText.append("\n");
				if (m_HbaIdentifiers[i].getLabel() != null && m_HbaIdentifiers[i].getLabel().length() > 0)
				{
					summaryText.append(Resource.getString("PREV_CARD_PORT_ALIAS"));
					summaryText.append(m_HbaIdentifiers[i].getLabel());
				}
				summaryText.append("\n");
			}
			addProtectionInformation(summaryText, m_HbaIdentifiers);
		}

		/*
		 * iSCSI Initiators summary sub-section. Name and label are appended to
		 * the host definition lines.
		 */
		if ((m_ISCSIInitiators != null) && (m_ISCSIInitiators.length > 0))
		{
			for (int i = 0; i < m_ISCSIInitiators.length; i++)
			{
				// each initiator is placed on a new line
				summaryText.append(Resource.getString("PREV_CARD_ISCSI_INITIATOR"));
				if (m_ISCSIInitiators[i].getLabel() != null && m_ISCSIInitiators[i].getLabel().length() > 0)
					summaryText.append(m_ISCSIInitiators[i].getLabel());

				summaryText.append(Resource.getString("SLASH"));
				summaryText.append(m_ISCSIInitiators[i].getName());
				summaryText.append("\n");
			}
			addProtectionInformation(summaryText, m_ISCSIInitiators);
		}

		// If a host group has been defined, then include its name.
		// Also include the names of the hosts associated with the host
		// group.
		if ((m_HostGroupName != null) && (m_HostGroupName.length()) > 0)
		{
			summaryText.append("\n" + Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));
			summaryText.append(m_HostGroupName + "\n");
			ClusterInfo cInfo = m_SaInfo.getClusterInfoFor(m_HostGroupName);
			if (cInfo != null)
			{
				TopologyElement[] hosts = cInfo.getChildren();
				for (int j = 0; j < hosts.length; j++)
				{

					summaryText.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
					summaryText.append(((HostInfo) hosts[j]).getHostLabel());
					summaryText.append("\n");
				}
			}
		}
        return summaryText.toString();
    }
    
    private void addProtectionInformation(StringBuffer summaryText, GenericInitiator[] initiators)
    {
    	boolean dad_capable = false;
    	if(VolumeUtils.isPICriteriaMet(m_SaInfo))
    	{
    		ControllerInfo controllers[] = m_SaInfo.getControllerInfos();
    		for (GenericInitiator initiator : initiators) 
    		{
    			dad_capable = MappingUtil.isInterfaceTypeProtectionCapable(controllers, initiator.getPortType());
    			if(!dad_capable)
    				break;
    		}
    		summaryText.append(Resource.getString("PREV_CARD_DA_CAPABILITY"));
    		if(dad_capable)
    			summaryText.append(Resource.getString("YES_STRING"));
    		else
    			summaryText.append(Resource.getString("NO_STRING"));
    	}
    }
    
    private boolean m_UseDefaultHostGroup = true;
    private String m_OSName;
    private String m_HostName;
    private String m_HostGroupName;
    private GenericInitiator[] m_HbaIdentifiers;
    private GenericInitiator[] m_ISCSIInitiators;
    private StorageArrayInfo m_SaInfo;
}
