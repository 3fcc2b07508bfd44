package zaltevo.versioned.agent;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.security.NoSuchAlgorithmException;
import java.util.Set;

/**
 *  Class to hold all the Host information provided when creating the Host.
 **/
public class  HCAHost 
{
    //  Device Host (UTM Lun) interface
    static private UTMDevice  m_HostInterface;
    
    private static UserAssignedLabel m_HostName;
    // Host type
    private static String m_HostType;
    // Host name
    private static String m_HostNameString;
    
    /**
      * Host Constructor
      */ 
    public HCAHost(Set<String> saHostTypes) throws NoSuchAlgorithmException, UTMDevice.HCANoMatchingHostTypeException
    {
        // Get the host wide details used for all host/host port creation calls.  This should only be called once.
        Trace.println(57, "In HCAHost Constructor");
        m_HostInterface = new UTMDevice();
        m_HostNameString = m_HostInterface.getHostName();
        m_HostType = m_HostInterface.getHostType(saHostTypes);
        // Grab the host type that may be defined on the command line 
        String m_cmdLineHostType = AgentServer.getCmdLineHostType();
        if (!m_cmdLineHostType.equals("")) {
            // Then we should use this instead
            AgentServer.appendMessage(2, "(Host Context Agent) Host type value reported to the Storage Array is overridden. The new host type value is " +
                    m_cmdLineHostType + " and the default value was " + m_HostType);
            Trace.println(57, "(Host Context Agent) Host type value reported to the Storage Array is overridden. The new host type value is " +
                    m_cmdLineHostType + " and the default value was " + m_HostType);
            m_HostType = m_cmdLineHostType;
            AgentServer.outputAllMessages();
        }
    
        if (m_HostNameString == null)
            m_HostNameString = "";          // Just in case ...
        m_HostName = new UserAssignedLabel();
        m_HostName.setValue( UnicodeTranslator.getBytes(m_HostNameString) );
    }
 
	public String getHostType()
    {
        return m_HostType;
    }
    
    public UserAssignedLabel getHostName() {
        return m_HostName;
    }
    public String getHostNameString() {
        return m_HostNameString;
    }
}
