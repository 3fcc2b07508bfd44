package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

/**
 * Helps to create a string that represents the definition of the host
 * groups, hosts, and host ports that the wizard has defined.
 * This is not a full definitions file.  It is more of a generic definition
 * panel summary.
 *
 */
public class PreviewTextGenerator
{
    /** Generic initiators that represent host port (usually FC port names) */
    private GenericInitiator[] m_HbaIdentifiers;
    /** Generic initiators that represent iSCSI initiators */
    private GenericInitiator[] m_ISCSIInitiators;
    /** A flag for determining if we are using the default global host group */
    private boolean m_UseDefaultHostGroup = true;
    /** The name of the operating system that the host uses */
    private String m_OSName;
    /** The name of the host */
    private String m_HostName;
    /** The name of the associated host group */
    private String m_HostGroupName;
    /** The array info for checking protection info capabilty */
    private StorageArrayInfo m_SaInfo;

    //-------------------------------------------------------------------------
    //
    // Public API for this support class
    //
    //-------------------------------------------------------------------------

    /**
     * Instantiates this support class to a given array.
     *
     * @param saInfo the array information
     */
    public PreviewTextGenerator(StorageArrayInfo saInfo)
    {
        m_SaInfo = saInfo;
    }

    /**
     * Accepts the initiator names and their labels that the user has chosen
     * to add to the host's list of ports to map to.
     *
     * @param portNamesAndAliases the names and aliases for host ports
     */
    public void setHBAIdentifiers(GenericInitiator[] portNamesAndAliases)
    {
        m_HbaIdentifiers = portNamesAndAliases;
    }

    /**
     * Accepts a list of ISCSI initiators chosen by the user or created by the
     * user as they enter log-in data requiring IQN naming.
     *
     * @param iSCSIInitiators the iSCSI initiator names chosen for this host
     */
    public void setISCSIInitiators(GenericInitiator[] iSCSIInitiators)
    {
        m_ISCSIInitiators = iSCSIInitiators;
    }

    /**
     * Whether or not the global host definition will be used and its OS label
     * name
     *
     * @param isGlobal true if we are using the global host group
     * @param OSName the short string name of the OS that the user selected
     * (e.g. WIN)
     */
    public void setOSType(boolean isGlobal, String OSName)
    {
        m_UseDefaultHostGroup = isGlobal;
        m_OSName = OSName;
    }

    /**
     * Sets the name of the associated host group.
     *
     * @param hostGroupName the friendly name of this host group
     */
    public void setHostGroupName(String hostGroupName)
    {
        m_HostGroupName = hostGroupName;
    }


    /**
     * Sets the name of the host this card will describe
     *
     * @param hostName the friendly name of this host
     */
    public void setHostName(String hostName)
    {
        m_HostName = hostName;
    }

    /**
     * Given all the data supplied for this card up to the point in the
     * wizard creates a text facsimile that resembles a definitions file.
     *
     * @return a facsimile of a definitions file-type thing
     */
    public String generateDefinitionText()
    {
        StringBuffer hostText = new StringBuffer(1024);
        hostText.append(Resource.getString("PREV_CARD_HOST_NAME"));
        hostText.append(m_HostName+"\n");
        if (!m_UseDefaultHostGroup)
        {
            hostText.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
            hostText.append(m_OSName+"\n");
        }
        else
        {
            hostText.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
            hostText.append(m_OSName+"\n");
        }
        if ((m_HbaIdentifiers != null) &&
            (m_HbaIdentifiers.length > 0))
        {
            for (int i = 0; i < m_HbaIdentifiers.length; i++)
            {
                hostText.append(Resource.getString("PREV_CARD_HOST_PORT"));
                hostText.append(m_HbaIdentifiers[i].getName());
                hostText.append("\n");
                if ((m_HbaIdentifiers[i].getLabel() != null) &&
                    (m_HbaIdentifiers[i].getLabel().length() > 0))
                {
                    hostText.append(Resource.getString("PREV_CARD_PORT_ALIAS"));
                    hostText.append(m_HbaIdentifiers[i].getLabel());
                }
                hostText.append("\n");
            }
            addProtectionInformation(hostText, m_HbaIdentifiers);
        }
        if ((m_ISCSIInitiators != null) &&
            (m_ISCSIInitiators.length > 0))
        {
            for (int i = 0; i < m_ISCSIInitiators.length; i++)
            {
                hostText.append(Resource.getString("PREV_CARD_ISCSI_INITIATOR"));
                if ((m_ISCSIInitiators[i].getLabel() != null) &&
                    (m_ISCSIInitiators[i].getLabel().length() > 0))
                {
                    hostText.append(m_ISCSIInitiators[i].getLabel());
                }
                hostText.append(Resource.getString("SLASH"));
                hostText.append(m_ISCSIInitiators[i].getName());
                hostText.append("\n");
            }
            addProtectionInformation(hostText, m_ISCSIInitiators);
        }
        if ((m_HostGroupName != null) &&
            (m_HostGroupName.length() > 0))
        {
            hostText.append("\n"+Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));
            hostText.append(m_HostGroupName+"\n");
            ClusterInfo hostGroup = m_SaInfo.getClusterInfoFor(m_HostGroupName);
            if (hostGroup != null)
            {
                TopologyElement[] children = hostGroup.getChildren();
                for (int i = 0; i < children.length; i++)
                {
                    hostText.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
                    HostInfo hostInfo = (HostInfo)children[i];
                    hostText.append(hostInfo.getHostLabel());
                    hostText.append("\n");
                }
            }
        }

        return hostText.toString();
    }

    /**
     * Appends a single data assurance capability line for the given
     * initiators when the array meets the protection info criteria.
     *
     */
    private void addProtectionInformation(
                                      StringBuffer buffer,
                                      GenericInitiator [] genericInitiators)
    {
        boolean capable = false;
        // If the volume creation isn't viable anyway, then don't display
        // anything
        if (VolumeUtils.isPICriteriaMet(m_SaInfo))
        {
            ControllerInfo [] controllers = m_SaInfo.getControllerInfos();

            // Capable only if every initiator's interface type is capable;
            // stop at the first one that isn't
            for (GenericInitiator hostPort : genericInitiators)
            {
                capable = MappingUtil.isInterfaceTypeProtectionCapable(
                                                        controllers,
                                                        hostPort.getPortType());
                if (!capable)
                {
                    break;
                }
            }
            buffer.append(Resource.getString("PREV_CARD_DA_CAPABILITY"));
            if (capable)
            {
                buffer.append(Resource.getString("YES_STRING"));
            }
            else
            {
                buffer.append(Resource.getString("NO_STRING"));
            }
        }
    }
}
