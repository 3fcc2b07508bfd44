package zaltevo.v1032api00.sam.hostwizard;

import zaltevo.v1032api00.sam.jal.ClusterInfo;
import zaltevo.v1032api00.sam.jal.HostInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayInfo;

/**
 * This class is responsible for generating all of the texts for the
 * PreviewCard.  It decouples the output formatting from the data storage.
 */
public class PreviewTextGenerator
{
    private StorageArrayInfo m_SaInfo;
    private String m_HostName;
    private String m_HostGroupName;
    private String m_OSName;
    private boolean m_UseDefaultHostGroup = true;
    private GenericInitiator[] m_HbaIdentifiers;
    private GenericInitiator[] m_ISCSIInitiators;
    
    /**
     * Public constructor.
     * @param saInfo - the StorageArray information we need in order to
     * look up some of the objects associated with the HostGroup.
     */
    public PreviewTextGenerator(StorageArrayInfo saInfo)
    {
        m_SaInfo = saInfo;
    }
    
    public void setHBAIdentifiers(GenericInitiator[] iniators)
    {
        m_HbaIdentifiers = iniators;
    }

    public void setISCSIInitiators(GenericInitiator[] iniators)
    {
        m_ISCSIInitiators = iniators;
    }
    
    public void setOSType(boolean useDefaultHostGroup, String osName)
    {
        m_UseDefaultHostGroup = useDefaultHostGroup;
        m_OSName = osName;
    }
    
    public void setHostName(String host)
    {
        m_HostName = host;
    }
    
    public void setHostGroupName(String group)
    {
        m_HostGroupName = group;
    }
    
    /**
     * This is the heart of the class.  It's responsible for taking all of
     * the little pieces of information gathered during the wizards run and
     * putting them into a formatted string that can be displayed to the user.
     * @return a nicely formatted text string describing the addition of
     * hosts, adapters and host groups.
     */
    public String generateDefinitionText()
    {
        StringBuffer definition = new StringBuffer(1024);
        
        definition.append(Resource.getString("PREV_CARD_HOST_NAME"));  //$NON-NLS-1$
        definition.append(m_HostName + "\n"); //$NON-NLS-1$
        if( m_UseDefaultHostGroup == false)
        {
            definition.append(Resource.getString( "PREV_CARD_OPERATING_SYSTEM"));  //$NON-NLS-1$
            definition.append(m_OSName +"\n"); //$NON-NLS-1$
        }
        else
        {
            definition.append(Resource.getString( "PREV_CARD_OPERATING_SYSTEM_GLOB"));  //$NON-NLS-1$
            definition.append(m_OSName +"\n"); //$NON-NLS-1$
        }
       
        if (null != m_HbaIdentifiers &&
            m_HbaIdentifiers.length > 0)
        {
            for (int i = 0; i < m_HbaIdentifiers.length; i++)
            {
                definition.append(Resource.getString("PREV_CARD_HOST_PORT")); //$NON-NLS-1$
                definition.append(m_HbaIdentifiers[i].getName()); 
                definition.append("\n"); //$NON-NLS-1$
                if (null != m_HbaIdentifiers[i].getLabel() && 
                    m_HbaIdentifiers[i].getLabel().length() > 0)
                {                    
                    definition.append(Resource.getString("PREV_CARD_PORT_ALIAS")); //$NON-NLS-1$ 
                    definition.append(m_HbaIdentifiers[i].getLabel());
                }
                definition.append("\n"); //$NON-NLS-1$
            }
        }
        
        if (null != m_ISCSIInitiators &&
            m_ISCSIInitiators.length > 0)
        {
            for (int i = 0; i < m_ISCSIInitiators.length; i++)
            {
                definition.append(Resource.getString("PREV_CARD_ISCSI_INITIATOR")); //$NON-NLS-1$                
                
                if (null != m_ISCSIInitiators[i].getLabel() && 
                    m_ISCSIInitiators[i].getLabel().length() > 0)
                {
                    definition.append(m_ISCSIInitiators[i].getLabel()); 
                }
                
                definition.append(Resource.getString("SLASH")); //$NON-NLS-1$
                definition.append(m_ISCSIInitiators[i].getName());               
                
                definition.append("\n"); //$NON-NLS-1$
            }
        }
        
        if (null != m_HostGroupName && m_HostGroupName.length() > 0)
        {          
            definition.append("\n"+Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP")); //$NON-NLS-1$ 
            definition.append(m_HostGroupName + "\n"); //$NON-NLS-1$
            
            /* get the device they are trying to associate this host with */
            ClusterInfo hostGroup = m_SaInfo.getClusterInfoFor(m_HostGroupName);
            
            if (null != hostGroup)
            {
                /* list all the associated hosts */
                String group = null;
                for (int i = 0; i < hostGroup.getChildCount(m_SaInfo); ++i)
                {
                    group = Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"); //$NON-NLS-1$
                    definition.append(group);
                    definition.append(((HostInfo)hostGroup.getChild(
                            m_SaInfo, i)).getHostLabel());
                    definition.append("\n"); //$NON-NLS-1$
                }
            }                     
        }
        
        if (m_UseDefaultHostGroup)
        {
            definition.append("\n\n"+ //$NON-NLS-1$
                Resource.getString("PREV_CARD_DEFAULT_OS_TEXT")); //$NON-NLS-1$
        }
        
        return definition.toString();
    }    
}
