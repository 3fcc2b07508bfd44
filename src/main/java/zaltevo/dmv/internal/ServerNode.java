package zaltevo.dmv.internal;

import zaltevo.dmv.SalsaResource;
import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.util.Vector;

/**
 * A ServerNode is an entity that represents a specific server. It holds
 * the server's IP addresses, host names and agent id.
 */
public class ServerNode extends DomainNode {

	/** The list storing IP addresses of this server node */
	private Vector m_IpAddressesV = new Vector();
	private StringBuffer m_ServerNames =  new StringBuffer();

	/** Byte[] identifying the agent running on this host */
	private byte[] m_AgentId = null;

	private static final String	SERVER_NODE_START_THREAD_NAME = "Server_Start_thread_for_";

	/** Thread used for starting up */
	transient private Thread m_InitThread = null;        
        private static int	m_InitThreadIndex = 1;

	/**
	 * flag that indicates if m_InitThread needs to stop execution.
	 */
	transient private boolean m_InitThreadStopped = false;

	transient private boolean	m_IsRetrievingHostName = false;

	private static final long serialVersionUID = -5545613199672711837L;


	/**
	 * Instantiates a server node with a unique ip address,
	 * and that server's agent id.
	 * @param theNodeProvider	the data model containing this server node
	 * @param ip The ip address
	 * @param agentId Identifies the agent running on this host
	 * @param hostName The hostname
	 */
	ServerNode(NodeProvider theNodeProvider,
		InetAddress ip, String hostName, byte[] agentId) {

	    super(theNodeProvider);

	    m_IpAddressesV.addElement(ip);
	    m_AgentId = agentId;
	    m_ServerNames.append(hostName);
	    setHostName(hostName);
	}
	
        /**
         * returns a StorageServer's status
         * @return always the same fixed status
         */
        public int getStatus() {
		int status = 3;
		return(status);
        }
	

	/**
	 * Server is an independant node that does not run a
	 * management utility.
	 * @return always false
	 */
	public boolean isManageable()
	{
	    return(false);
	}
	
	/**
	 * Returns a String uniquely representing this node, built
	 * from the agent id.
	 * @return The String uniquely representing this server node
	 */
	public String getWorldWideName() {
		return BytesToHexString.getHexString(m_AgentId);
	}
	
         /**
          * Servers don't have custom alert settings.
          * @return always null 
          */
         public AlertSetting[] getAllAlertSettings()
         {
             return ((AlertSetting[])null);
         }

	/**
	 * Gets this node's type 
	 * @return the server node type
	 */
	public int getNodeType()
	{
	    return(1);
	}

	/**
	 * returns the current value for the m_HostName instance variable.
	 * If m_HostName is null, then the updateHostName runnable is launched
	 * to asynchronously update the m_HostName.
	 * @return an empty string if the host name is not retrieved, otherwise,
	 *	 return the current value of the m_HostName attribute.
	 */
	public String getHostName() {

	    if (m_HostName != null)
		{
		return(m_HostName);
		}

	    /*
	     * The actual call for getting the host name can result
	     * in blocking for a period of time.  In order to allow the
	     * caller to avoid this blocking call, we return an empty string
	     * and launch a thread to asynchronously retrieve the host name.
	     */
	    if (!m_IsRetrievingHostName)
		{
		m_IsRetrievingHostName = true;
		Thread	serverHostNameUpdateThread =
		    new Thread(new UpdateServerHostNameRunnable(this));

		serverHostNameUpdateThread.start();
		}

	    return("");
	}

	/**
	 * Returns a String specifying the resource name. Multiple host names
	 * are separated by SERVER_NAME_SEPERATOR.
	 */
	public String getName() {
		synchronized  (m_IpAddressesV)
		{
			return(m_ServerNames.toString());
		}
	}
	
	/**
	 * Gets an array of InetAddress. Allows for updates
	 * to nodes.
	 * @return the node information about this node
	 */
	public Object[] getNodeInfo()
	{
		InetAddress[] retIpAddresses = null;

		synchronized(m_IpAddressesV)
		{
			retIpAddresses = new InetAddress[m_IpAddressesV.size()];
			m_IpAddressesV.trimToSize();

			m_IpAddressesV.copyInto(retIpAddresses);
		}
		return(retIpAddresses);
	}
	
	/**
	 * Creates a thread to initialize thread for ServerNode.
	 */
	public void start(boolean cold) {

		// If it's not cold start or init thread is running, return.
		if (!cold)
			return;

		if (null != m_InitThread)
			return;

		m_InitThread =  new Thread(new Runnable() {
				public void run() {
					updateSelf();        	
				}
			}, SERVER_NODE_START_THREAD_NAME + getName());

		// Give each init thread a distinct numbered name.
		m_InitThread.setName("ServerNode InitThread"+m_InitThreadIndex);
		m_InitThreadIndex++;
		m_InitThread.start();
	}

	/**
	 * Sets the flag to stop the initialize thread.
	 */
	public void stop() {
		if (null != m_InitThread) {
			m_InitThread = null;
			m_InitThreadStopped = true;
		}
	}

	public void updateStates(DomainNode otherNode)
	{
		InetAddress[] hisIpList = null;
		InetAddress currentIp = null;
		int size = 0;
		int index = 0;

		Trace.println(19, "Entering ServerNode.updateStates(DomainNode otherNode)");

		if ((otherNode instanceof ServerNode) && otherNode.equals(this))
		{
			hisIpList = (InetAddress[])otherNode.getNodeInfo();
			size = hisIpList.length;

			currentIp = hisIpList[0];

			synchronized(m_IpAddressesV)
			{
				if (!m_IpAddressesV.contains(currentIp))
				{
					m_IpAddressesV.addElement(currentIp);

		 			m_ServerNames = null;
					m_ServerNames = new StringBuffer();

					size = m_IpAddressesV.size();

					for (index = 0; index < size; index ++)
					{
						if (index < size-1)
						{
							m_ServerNames.append(((InetAddress)m_IpAddressesV.elementAt(index)).getHostName() + Resource.getString("SERVER_NAME_SEPERATOR"));
						}
						else
						{
							m_ServerNames.append(((InetAddress)m_IpAddressesV.elementAt(index)).getHostName());
						}
					}
				}
			}
		}

		Trace.println(19, "Exiting ServerNode.updateStates(DomainNode otherNode)");
		return;
	}

	/**
	 * Update itself, including IP address
	 */
	void updateSelf() 
	{
		int index = 0;
		int size = 0;
		InetAddress oldIp = null;
		InetAddress newIp = null;

		Trace.println(19, "Entering ServerNode.updateSelf()");
		size = m_IpAddressesV.size();

		for (index=0; (index < size) && (!m_InitThreadStopped); index++)
		{
			oldIp = (InetAddress)m_IpAddressesV.elementAt(index);
			try
			{
				newIp = InetAddress.getByName(oldIp.getHostName());

				if (!oldIp.equals(newIp))
				{
					 m_IpAddressesV.setElementAt(newIp, index);
				}
			}
			catch (Exception e)
			{
				Trace.println(79, "Caught exception for updating server node's IP address.");
				Trace.printStackTrace(79, e);
			}
		}

		Trace.println(19, "Exiting ServerNode.updateSelf()");
	}

        /**
         * Invokes the management app for a SsbResource
         * @exception NodeProviderException always thrown -- can't
	 *	invoke management app for a server
         */
        public void invokeManagementApp() throws NodeProviderException {
		throw new NodeProviderException(NodeProviderException.NODE_NOT_MANAGEABLE);
        }
        
        public String getOptimalIconName()
        {
            return(SalsaResource.getString("ICON_SERVER"));
        }

	/**
	 * ServerNode objects are considered equal if they have the same 
	 * agent id.
	 * @return true if target is of type ServerNode and has the same agent id
	 */
	public boolean equals(Object target) {
		boolean retValue = false;
		if (null != target && target instanceof ServerNode) {
	
			retValue = getWorldWideName().equals(
				((DomainNode)target).getWorldWideName());
		}
		return retValue;
	}
	
	/**
	 * Overrides method from Object.
	 */
	public int hashCode() {
	
		return getWorldWideName().hashCode();
	}
	
	/**
	 * Returns a String describing data members.
	 */
	public String toString() {
		StringBuffer retValue = new StringBuffer("ServerNode -- Node name: ");
		AlertSetting[] alertSettings = null;
	
		retValue.append(getName());
		retValue.append("\n");
	
		retValue.append("Server Ip addresses: ");
		if (m_IpAddressesV.size() > 1) {
			for (int index = 0; index < m_IpAddressesV.size(); index++) {
				retValue.append(((InetAddress)m_IpAddressesV.elementAt(
					index)).getHostAddress());
			}
		} else {
			retValue.append(((InetAddress)m_IpAddressesV.elementAt(0
				)).getHostAddress());
		}
		retValue.append("\n");
	
		retValue.append("My AgentRef: ");
		retValue.append(BytesToHexString.getHexString(m_AgentId));
		retValue.append("\n");
	
		// My Description
		if (m_Description == null) {
			retValue.append("My Description: Null\n");
		} else {
			retValue.append("My Description: " + m_Description + "\n");
		}
	
		retValue.append("My AlertSettings: ");
		alertSettings = getAlertSettings();
		if (alertSettings != null && alertSettings.length != 0) {
			for (int i = 0; i < alertSettings.length; i++) {
				retValue.append(
					"\t " + i + alertSettings[i] + "\n");
			}
		} else {
			retValue.append(" None\n");
		}
	
	
		retValue.append("My Connectivity: ");
		retValue.append(m_Connectivity.toString());
		return retValue.toString();
	}

	private class UpdateServerHostNameRunnable		
		implements Runnable
	{
		private ServerNode	m_ServerUpdateNode;

		public UpdateServerHostNameRunnable(ServerNode aServerNode)
		{
			m_ServerUpdateNode = aServerNode;
		}

		public void run()
		{
			InetAddress[]	serverAddresses;

			serverAddresses = (InetAddress[])m_ServerUpdateNode.getNodeInfo();

			m_ServerUpdateNode.setHostName(serverAddresses[serverAddresses.length-1].getHostName());
			m_IsRetrievingHostName = false;
		}
	}
}
