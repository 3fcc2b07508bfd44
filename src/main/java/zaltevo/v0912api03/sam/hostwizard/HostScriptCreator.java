/*
 * Builds a command script for one host by filling resource templates through MessageFormat.
 * Callers first use the setters for the host name, an optional group and whether it exists, the
 * port identifiers and the OS index, then call generateScript, which reads them all. Fields left
 * unset stay null or -1 and simply drop the matching commands.
 */
package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

import java.text.MessageFormat;

public class HostScriptCreator
{
    private String                m_HostName = null;
    private String                m_HostGroupName = null;
    private HbaPortIdentifier[]   m_HostPortNames = null;
    /**
     * -1 means no host type was chosen, so no type clause is written.
     */
    private int                   m_HostOSIndex = -1;
    private boolean               m_HostGroupExists = false;

    private StorageArrayFacade    m_Facade    = null;

    public HostScriptCreator(StorageArrayFacade safacade)
    {
        m_Facade = safacade;
    }
    
    public void setHostName(String name) 
	{
		m_HostName = name;
	}

    public void setHostGroupName(String name, boolean existing)
    {
        m_HostGroupName = name;
        m_HostGroupExists = existing;
    }
    
	public void setHostPortNames(HbaPortIdentifier[] names) 
	{
		m_HostPortNames = names;
	}
	
    public String generateScript()
    {
        StringBuffer block = new StringBuffer(1024);

        Object[] args = new Object[1];
        Object[] port = new Object[3];

        // A create-group line is emitted only for a named group not marked as existing; an
        // existing group is still referenced by the host line below.
        if (m_HostGroupName != null && !m_HostGroupExists)
        {
            args[0] = m_HostGroupName;
            block.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST_GROUP"), args));
            block.append("\n");
        }

        args[0] = m_HostName;
        block.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST"), args));
        
        if (m_HostGroupName != null)
        {
            args[0] = m_HostGroupName;
            block.append(MessageFormat.format(Resource.getString("CLI_HOST_GROUP"), args));
        }
        // Ends the host command whether or not the group clause was added.
        block.append(";\n");

        if (m_HostPortNames != null)
        {
            for( int i = 0; i < m_HostPortNames.length; i++ )
            {
    			port[0] = m_HostPortNames[i].getName();
                
                if (m_HostPortNames[i].getAlias() != null && 
                    m_HostPortNames[i].getAlias().length() > 0)
                {
                    port[1] = m_HostPortNames[i].getAlias();
                }
                else
                {
                    // A null or empty alias falls back to the host name plus the port position,
                    // e.g. host "srv" and i = 1 give "srv1".
                    port[1] = new StringBuffer().append(m_HostName).append(String.valueOf(i)).toString();
                }
                port[2] = m_HostName;
                block.append(MessageFormat.format(Resource.getString("CLI_CREATE_HOST_PORT"), port));
                
                // With an index set, every port command carries the type clause, e.g. index 5 is
                // formatted as the text "5".
                if (m_HostOSIndex != -1)
                {
                    args[0] = String.valueOf(m_HostOSIndex);
                    block.append(MessageFormat.format(Resource.getString("CLI_HOST_TYPE"), args));
                }
                block.append(";\n");
            }
        }
        return block.toString();
    }

    public void setHostOSIndex(int index) 
    {
        m_HostOSIndex = index;
    }

}
