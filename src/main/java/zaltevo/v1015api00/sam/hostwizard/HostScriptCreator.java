package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;

import java.text.MessageFormat;

/**
 * This class generates the script for creating a host and host ports 
 */
public class HostScriptCreator
{
    private String      m_HostName       = null;
    private String      m_HostGroupName    = null; 
    private GenericInitiator[] m_HostPortNames = null;
    private int         m_HostOSIndex     = -1; 
    private boolean     m_HostGroupExists    = false;
    private StorageArrayFacade m_Facade         = null;

    
    /**
     * Constructor
     * @param facade StorageArrayFacade of the storage array
     */
    public HostScriptCreator(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }
    
    
    /**
     * Set the host name
     * @param name host name
     */
    public void setHostName(String name)
    {
        m_HostName = name;
    }
    
    
    /**
     * Set the host group name
     * @param name host group name
     * @param hostGroupExists whether the host group already exists
     */
    public void setHostGroupName(String name, 
                                 boolean hostGroupExists)
    {
        m_HostGroupName = name;
        m_HostGroupExists = hostGroupExists;
    }
    
    
    /**
     * Set the host port names
     * @param names an array of host port names
     */
    public void setHostPortNames(GenericInitiator[] names)
    {
        m_HostPortNames = names;
    }
    
    
    /**
     * Generate the script to create a host based on the values of the
     * fields in this class.
     * @return the script for creating a host
     */
    public String generateScript()
    {
        StringBuffer hostScriptBuffer = new StringBuffer(1024);
        Object[] args = new Object[1];
        Object[] hostPortArgs = new Object[3];
        
        // Create the host group if needed.
        if (m_HostGroupName != null && !m_HostGroupExists)
        {
            args[0] = m_HostGroupName;
            hostScriptBuffer.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST_GROUP"),
                                                         args));
            hostScriptBuffer.append("\n");
        }

        // Create the host.
        args[0] = m_HostName;
        hostScriptBuffer.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST"), args));
        
        // Assign the host to the host group.
        if (m_HostGroupName != null)
        {
            args[0] = m_HostGroupName;
            hostScriptBuffer.append(MessageFormat.format(Resource.getString("CLI_HOST_GROUP"), args));
        }
        hostScriptBuffer.append(";\n");
        
        // Create the host ports.
        if (m_HostPortNames != null)
        {
            // Without a label, the port label defaults to <host name><port number>
            for (int i = 0; i < m_HostPortNames.length; i++)
            {
                hostPortArgs[0] = m_HostPortNames[i].getName();
                if (m_HostPortNames[i].getLabel() != null &&
                    m_HostPortNames[i].getLabel().length() > 0)
                {
                    hostPortArgs[1] = m_HostPortNames[i].getLabel();
                }
                else
                {
                    hostPortArgs[1] = new StringBuffer().append(m_HostName).append(
                        String.valueOf(i)).toString();
                }
                hostPortArgs[2] = m_HostName;
                
                // Create the host port.
                hostScriptBuffer.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST_PORT"), hostPortArgs));
                
                // Specify the host type if it is known.
                if (m_HostOSIndex != -1)
                {
                    args[0] = String.valueOf(m_HostOSIndex);
                    hostScriptBuffer.append(MessageFormat.format(Resource.getString("CLI_HOST_TYPE"), 
                                                                 args));
                }
            
                hostScriptBuffer.append(";\n");
            }
        }
        
        return hostScriptBuffer.toString();
    }

    /**
     * @param osIndex the index for the operating system
     */
    public void setHostOSIndex(int osIndex)
    {
        m_HostOSIndex = osIndex;
    }
}
