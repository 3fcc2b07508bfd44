package zaltevo.v1010api33.sam.hostwizard;

import zaltevo.v1010api33.sam.jal.ClusterInfo;
import zaltevo.v1010api33.sam.jal.HostInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator
{
    private GenericInitiator m_HbaIdentifiers[];
    private GenericInitiator m_ISCSIInitiators[];
    private boolean m_UseDefaultHostGroup = true;
    private String m_OSName;
    private String m_HostName;
    private String m_HostGroupName;

    private StorageArrayInfo m_SaInfo;

    public PreviewTextGenerator(StorageArrayInfo info)
    {
        m_SaInfo = info;
    }

    public void setHBAIdentifiers(GenericInitiator identifiers[])
    {
        m_HbaIdentifiers = identifiers;
    }

    public void setISCSIInitiators(GenericInitiator initiators[])
    {
        m_ISCSIInitiators = initiators;
    }

    public void setOSType(boolean useDefaultGroup, String osName)
    {
        m_UseDefaultHostGroup = useDefaultGroup;
        m_OSName = osName;
    }

    public void setHostGroupName(String hostGroupName)
    {
        m_HostGroupName = hostGroupName;
    }

    public void setHostName(String hostName)
    {
        m_HostName = hostName;
    }

    public String generateDefinitionText()
    {
        StringBuffer text = new StringBuffer(1024);

        // For the host name
        text.append(Resource.getString("PREV_CARD_HOST_NAME"));
        text.append(m_HostName + "\n");

        // For the operating system
        if(m_UseDefaultHostGroup == false)
        {
            text.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
            text.append(m_OSName + "\n");
        }
        else
        {
            text.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
            text.append(m_OSName + "\n");
        }

        // For the HBA ports --> If there are any
        if(m_HbaIdentifiers != null && m_HbaIdentifiers.length > 0)
        {
            // Loop through the HBA ports and write out their names
            for(int x = 0; x < m_HbaIdentifiers.length; x++)
            {
                text.append(Resource.getString("PREV_CARD_PORT_ALIAS"));
                text.append(m_HbaIdentifiers[x].getName());
                if(m_HbaIdentifiers[x].getLabel()!= null &&
                   m_HbaIdentifiers[x].getLabel().length() > 0)
                {
                    text.append(Resource.getString("SLASH"));
                    text.append(m_HbaIdentifiers[x].getLabel());
                }
                text.append("\n");
            }
        }

        // For the ISCSI initiators --> If there are any
        if(m_ISCSIInitiators != null && m_ISCSIInitiators.length > 0)
        {
            // Loop through the initiators and write out their names
            for(int x = 0; x < m_ISCSIInitiators.length; x++)
            {
                text.append(Resource.getString("PREV_CARD_ISCSI_INITIATOR"));
                if(m_ISCSIInitiators[x].getLabel() != null &&
                   m_ISCSIInitiators[x].getLabel().length() > 0)
                {
                    text.append(m_ISCSIInitiators[x].getLabel());
                }
                text.append(Resource.getString("SLASH"));
                text.append(m_ISCSIInitiators[x].getName());
                text.append("\n");
            }
        }

        // For the host group --> If there is one
        if(m_HostGroupName != null && m_HostGroupName.length() > 0)
        {
            // Write out the host group name
            text.append("\n" + Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));
            text.append(m_HostGroupName + "\n");

            // Write out the list of the hosts from the host group
            // (also, get the cluster info object)
            ClusterInfo info = m_SaInfo.getClusterInfoFor(m_HostGroupName);
            if(info != null)
            {
                for(int x = 0; x < info.getChildCount(m_SaInfo); x++)
                {
                    text.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
                    text.append(((HostInfo)info.getChild(m_SaInfo, x)).getHostLabel());
                    text.append("\n");
                }
            }
        }

        // For the default OS text
        if(m_UseDefaultHostGroup == true)
        {
            text.append("\n\n" + Resource.getString("PREV_CARD_DEFAULT_OS_TEXT"));
        }

        // Now return the text
        return text.toString();
    }
}
