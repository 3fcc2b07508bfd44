package zaltevo.dmv.internal;

import zaltevo.dmv.SalsaResource;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Data structures that store UnidentifiedDeviceNodes which represent a TCP/IP address
 * whose device could not be identified or is not responding.
 */
public class UnidentifiedDeviceNode extends DomainNode {

	/** Time interval in milliseconds for UnidentifiedDeviceNode to find the device again */
	public static final long UNIDENTIFIED_DEVICE_NODE_RETRY_INTERVAL = 180000;

	/** Base name of the device finder thread.  Its IP address is appended to the end. */
	public static final String DEVICE_FINDER_THREAD_NAME = "UDN_Retry_for_";


	 /**
         * A vecotr to hold all possible names
         */
	private Vector m_NameV = new Vector();
	
	/**
         * A String to store name of the UnidentifiedDeviceNode
	 * for display purposes
         */
	private String m_NodeNameString = null;

	/** an ip address represented by an Unidentified Node */
	private InetAddress m_IpAddress = null;
	
	/** An instance of a thread for finding the target device */
	transient private DeviceFinderThread m_DeviceFinder = null;
	
	/** A flag for indicating the DeviceFinderThread to stop execution */
	transient private boolean m_FinderThreadStopped = false;
	
	/** A flag for indicating the status of DeviceFinderThread */
	transient private boolean m_FinderThreadIsSleeping = false;

	/** An Object used to synchronize the access of m_FinderThreadIsSleeping variable */
	transient private Object m_FinderThreadLock;

	private static final long serialVersionUID = 3904624985361502948L;

	/**
	 * Instaniates a UnidentifiedDeviceNode with only one InetAddress
	 * @param theNodeProvider	the data model containing the this node
	 */
	public UnidentifiedDeviceNode(NodeProvider theNodeProvider, InetAddress ip)
	{
	    super(theNodeProvider);

	    m_IpAddress = ip;
	    m_NodeNameString = ip.getHostName();
	    m_NameV.addElement(ip.getHostName());
	}
	
	/**
	 * Instaniates a UnidentifiedDeviceNode with only one InetAddress
	 * and the given connectivity.
	 * @param theNodeProvider	the data model containing this node.
	 */
	public UnidentifiedDeviceNode(NodeProvider theNodeProvider, InetAddress ip,
		Connectivity theConnectivity)
	{

	    this(theNodeProvider, ip);
	    setConnectivity(theConnectivity);
	}
	
	/**
	 * Instaniates a UnidentifiedDeviceNode with name String
	 * @param theNodeProvider	the data model to which this node belongs.
	 */
	public UnidentifiedDeviceNode(NodeProvider theNodeProvider,
		 String name) throws UnknownHostException
	{

	    super(theNodeProvider);
	    InetAddress ip = null;
	
	    ip = InetAddress.getByName(name);
	    m_IpAddress = ip;
	    m_NodeNameString = ip.getHostName();
	    m_NameV.addElement(m_NodeNameString);
	}

	/**
	 * UnidentifiedDeviceNodes don't have custom alert settings.
	 */
	public AlertSetting[] getAllAlertSettings()
	{
	    return((AlertSetting[])null);
	}
	
	/**
	 * Returns a String specifying the resource names. Multiple names
	 * are separated by a space.
	 */
	public String getName()
	{
	    return m_NodeNameString;
	}

        /**
         * returns a Device status.
         * @return status of the Device
         */
        public int getStatus()
        {
            return(6);
        }

        public int getNodeType()
        {
            return(3);
        }
	

	/**
	 * An UnidentifiedDeviceNode is not a manageable object.
	 */
	public boolean isManageable()
	{
	    return(false);
	}

	/**
	 * Returns a String uniquely representing this node.
	 * @return The String uniquely representing an UnidentifiedDeviceNode
	 */
	public String getWorldWideName() {
		return m_IpAddress.getHostAddress();
	}
	
	/**
         * Returns the optimal icon name for an UnidentifiedDeviceNode
         * @return UnidentifiedDeviceNode icon
         */
        
        public String getOptimalIconName()
        {
            return(SalsaResource.getString("ICON_UNIDENTIFIED_DEVICE"));
        }
        
	/**
         * Invokes the uitility for a particular Node
         * @exception NodeProviderException always thrown -- no management app
         */
        public void invokeManagementApp() throws NodeProviderException {
		throw new NodeProviderException(NodeProviderException.NODE_NOT_MANAGEABLE);
        }

	/**
	 * Start finding the target device
	 * (e.g. start UDN_Retry_for_<world wide name>)
	 */
	public void start(boolean cold)
	{
		if(m_DeviceFinder == null)
		{
			m_FinderThreadStopped = false;
			m_DeviceFinder = new DeviceFinderThread(DEVICE_FINDER_THREAD_NAME+this.getWorldWideName());
			m_DeviceFinder.setDaemon(true);
			m_DeviceFinder.start();
		}
		else
			return;
	}

	/**
	 * Stop finding the target device
	 * (e.g. stop its associated thread)
	 */
	public void stop()
	{
		if(m_DeviceFinder != null)
		{
			m_FinderThreadStopped = true;
			m_DeviceFinder = null;
			return;
		}
		else
			return;
	}

	/**
	 * Updates data when a node with the same identity is
	 * discovered again
	 */
	public void updateStates(DomainNode otherNode)
	{
		String hisName = null;
		int index = 0;
		int size = 0;
		String myName = null;
		StringBuffer nameBuffer = new StringBuffer();

		if (null != otherNode)
		{
			hisName = otherNode.getName();
			for(index = 0; index < m_NameV.size(); index ++)
			{

				myName = (String)m_NameV.elementAt(index);

				if (myName.equals(hisName))
				{
					return;
				}
			}
			m_NameV.addElement(hisName);

			synchronized(m_NameV)
			{
				size = m_NameV.size();

				for(index=0; index < size; index ++)
				{
					if (index < size - 1)
					{
						nameBuffer.append(m_NameV.elementAt(index) + " ");
					}
					else
					{
						nameBuffer.append(m_NameV.elementAt(index));
					}
				}

				m_NodeNameString = nameBuffer.toString();
			}
		}
	}
	
	/**
	 * Update itself, including InetAddress value
	 */
	synchronized void updateSelf() {
		InetAddress oldIp = null;
		InetAddress newIp = null;

		Trace.println(19, "Entering UnidentifiedDeviceNode.updateSelf()");
		
		oldIp = m_IpAddress;
		try
		{
			newIp = InetAddress.getByName(oldIp.getHostName());

			if (!oldIp.equals(newIp))
			{
				if(Trace.isTracing(19))
					Trace.println(19,
						"UnidentifiedDeviceNode.updateSelf()-- IP changed: old IP "+oldIp+" New IP "+newIp);
				m_IpAddress = newIp;
			}
		}
		catch (Exception e)
		{
			Trace.println(79, "Couldn't update IP address for UnidentifiedDeviceNode.");
			Trace.printStackTrace(79, e);
		}

		Trace.println(19, "Exiting UnidentifiedDeviceNode.updateSelf()");
	}

	/**
	 * Gets an array of InetAddress. Allows for updates
	 * to nodes.
	 * @return the node information about this node
	 */
	public Object[] getNodeInfo() {

		InetAddress[] retValue = new InetAddress[1];
		retValue[0] = m_IpAddress;
		return (Object[])retValue;
	}
	
	/**
	 * Public method used to refresh the array display of the unidentified
	 * devices. If the DeviceFindThread is in the timed sleep state, interrupt
	 * it so that it moves out of the timed wait state and starts resolving IP
	 * address for this unidentified node. 
	 */
	public void refreshArray() {

	    if (m_DeviceFinder == null)
		{
		    m_FinderThreadStopped = false;
		    m_DeviceFinder = new DeviceFinderThread(DEVICE_FINDER_THREAD_NAME+this.getWorldWideName());
		    m_DeviceFinder.setDaemon(true);
		    m_DeviceFinder.start();
		}

	    synchronized (m_FinderThreadLock)
		{

		    if (m_FinderThreadIsSleeping)
			{

			    m_DeviceFinder.interrupt();
			}
		}
	}	
	
	/**
	 * UnidentifiedDeviceNode objects are considered equal if they have the same 
	 * IP address.
	 * @return true if target is of type UnidentifiedDeviceNode and has the same IP address
	 */
	public boolean equals(Object target) {
		boolean retValue = false;
		if (null != target && target instanceof UnidentifiedDeviceNode) {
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
		AlertSetting[] alertSettings = null;
	
		StringBuffer retValue = new StringBuffer("UnidentifedDeviceNode -- Node Name:");
		retValue.append(getName() + "\n");
	
		retValue.append("My Ip Address: " + m_IpAddress.getHostAddress() + "\n");
	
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

	/**
	 * A daemon thread that repeatedly asks the node provider to discover the
	 * device at this node's IP address, sleeping between attempts. Once the
	 * device is found, the single out edge of this node is removed.
	 */
	class DeviceFinderThread extends Thread {

		DeviceFinderThread(String name) {
			super(name);
			m_FinderThreadLock = new Object();
		}

		/**
		 * Run method of the DeviceFinderThread.
		 * Stops when m_FinderThreadStopped is set or the device is found.
		 */
		public void run() {
			
			Edge[] outEdges = null;
			boolean found = true;
			
			Trace.println(19, "Entering DeviceFinderThread.run()");
			while(true)
			{
				if(m_FinderThreadStopped || m_DeviceFinder != this)
					return;

				found = true;
				Trace.println(19, "UnidentifiedDeviceNode$DeviceFindThread.run(): loops in while");
				updateSelf();
				
				try
				{
					m_TheNodeProvider.discoverDevices(m_IpAddress);
				}
				catch (Throwable t)
				{
					found = false;
				}

				if (!found)
				{
					synchronized (m_FinderThreadLock)
					{
						m_FinderThreadIsSleeping = true;
					}

					try
					{
						sleep(UnidentifiedDeviceNode.UNIDENTIFIED_DEVICE_NODE_RETRY_INTERVAL);
					}
					
					catch (InterruptedException e)
					{
					}
					
					synchronized (m_FinderThreadLock)
					{
						m_FinderThreadIsSleeping = false;
					}
				}

				if(found)
				{
					outEdges = m_Connectivity.getOutEdges();
					Trace.println(19,"UnidentifiedDeviceNode$DeviceFindThread.run(): the edges should be removed "+outEdges);

					if(outEdges.length != 1)
					{
						if(Trace.isTracing(79))
						Trace.println(79,
							"Error Error -- Multi-out-Edges in an UnidentifiedDeviceNode object" + m_IpAddress);
					}
					else
					{
						Trace.println(19, "UnidentifiedDeviceNode$DeviceFindThread.run() removes Edge " + outEdges[0]);
						m_TheNodeProvider.removeEdge(outEdges[0], UnidentifiedDeviceNode.this, true);
					}
					break;
				}
			
			}
			Trace.println(19, "Exiting DeviceFinderThread.run()");
		}
	}
}
