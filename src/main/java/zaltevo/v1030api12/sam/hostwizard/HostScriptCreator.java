/*
 * Builds a host-creation CLI script as text from values stored by the setters, so every setter
 * must run before generateScript reads the fields. The script may start with a host group
 * statement, and only when a group name is set and not marked as existing. It always has a host
 * statement, which gets a group clause when a group name is set. It ends with one host port
 * statement for each initiator. Each statement is a pattern looked up in Resource by key and
 * filled by MessageFormat.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;

import java.text.MessageFormat;

/**
 * Class: HostScriptCreator
 *
 * Generates CLI script that creates a host, its optional host group and
 * its host ports on the storage array.
 *
 */
public class HostScriptCreator
{
	private StorageArrayFacade m_Facade;
    private String m_HostName = null;
    private String m_HostGroupName = null;
    private GenericInitiator[] m_HostPortNames = null;
    private int m_HostOSIndex = -1;
    /**
     * When true, no group-creation statement is emitted, but the host statement still names the
     * group.
     */
    private boolean m_HostGroupExists = false;

    public HostScriptCreator(StorageArrayFacade saFacade)
    {
        m_Facade = saFacade;
    }

    public void setHostName(String hostName)
    {
        m_HostName = hostName;
    }

    public void setHostGroupName(String hostGroupName, boolean doesExist)
    {
        m_HostGroupName = hostGroupName;
        m_HostGroupExists = doesExist;
    }


    public void setHostPortNames(GenericInitiator[] hostPorts)
    {
        m_HostPortNames = hostPorts;
    }

    public String generateScript()
    {
        StringBuffer scriptString = new StringBuffer(1024);

        String[] args = new String[1];
        // Holds {port name, label, host name} for the three placeholders of the host port pattern.
        String[] args3 = new String[3];

        //create host group (optional)
        if(m_HostGroupName != null && !m_HostGroupExists)
        {
            args[0] = m_HostGroupName;
            scriptString.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST_GROUP"), (Object[])args));
            scriptString.append("\n");
        }
        
        //create host
        args[0] = m_HostName;
        scriptString.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST"), (Object[])args));
        
        //(optional )host group
        if(m_HostGroupName != null)
        {
           args[0] = m_HostGroupName;
           scriptString.append(MessageFormat.format(Resource.getString("CLI_HOST_GROUP"), (Object[])args));
        }

        // The terminator must come after the optional group clause so that the clause stays inside
        // the host statement.
        scriptString.append(";\n");

        //host ports (optional)
        if (m_HostPortNames != null)
        {
            for (int i = 0; i < m_HostPortNames.length; i++)
            {
                args3[0] = m_HostPortNames[i].getName();
                
                //refer to the label if it exists, otherwise construct the label from the host name
                if (m_HostPortNames[i].getLabel() != null && m_HostPortNames[i].getLabel().length() > 0)
                {
                    args3[1] = m_HostPortNames[i].getLabel();
                }
                else
                {
                	//the format will be: <hostname><0,1,2...>
                	args3[1] = m_HostName + String.valueOf(i);
                }
                args3[2] = m_HostName;
                scriptString.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST_PORT"), (Object[])args3));

                // -1, the initial value, means no OS index was set, so the type clause is left out
                // of every port statement.
                if (m_HostOSIndex != -1)
                {
                    // Reuses the one-slot array, because the host type pattern takes a single
                    // argument.
                    args[0] = String.valueOf(m_HostOSIndex);
                    scriptString.append(MessageFormat.format(Resource.getString("CLI_HOST_TYPE"), (Object[])args));
                }

                scriptString.append(";\n");
            }
        }

        return scriptString.toString();
    }




    public void setHostOSIndex(int hostOSIndex)
    {
        this.m_HostOSIndex = hostOSIndex;
    }



}
