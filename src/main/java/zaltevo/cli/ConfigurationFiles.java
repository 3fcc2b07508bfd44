package zaltevo.cli;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.SMTPAlertSetting;
import zaltevo.dmv.SNMPAlertSetting;
import zaltevo.dmv.internal.AlertSetting;
import zaltevo.dmv.internal.DMVHostNode;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.EMWServiceBroker;
import zaltevo.dmv.internal.InternalUtilities;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.OperationProgressEvent;
import zaltevo.dmv.internal.OperationProgressListener;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SANicAndLocationInfo;
import zaltevo.dmv.internal.SYMbolDeviceFactory;
import zaltevo.dmv.internal.ServerNode;
import zaltevo.dmv.phonehome.ASUPScheduleDataManager;
import zaltevo.dmv.unsupported.UnsupportedSADeviceCoupler;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.LinkPath;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SALinkPath;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAIdentifier;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Device, alert and discovery operations used by the CLI client.
 * 
 */
public class ConfigurationFiles
{

    /**
     * Trace component reference.
     */
    private static final TraceComponent TRACE_ASUP_OPERATIONS = 
    	Trace.getComponent(127);

	// name string of the storage array
	private String m_SAName;

	// World wide name of the storage array
	private String m_WWName; 

	// The data store is used to get and set various values stored in the data
	// store.
	private DmvDataStore m_DataStore;

	// The device provider contains all the information about the devices
	private NodeProvider m_NodeProvider;

	// Contains the device data for the currently selected StoragePartitioner
	private SAData m_SAData;
    
    private EMWServiceBroker m_EMWServiceBroker = null;

	// Empty string printed after each device line
	private final String BLANK_STRING = "";

	// Holds the system dependent newline string
	private final String NEW_LINE = System.getProperty("line.separator");

	private final String PAD = Resource.getString("TAB_SPACE");

	private String m_DevelopmentModeProperty = 
	    Resource.getString("FORCE_PROPERTY");

	private String m_ForcedDeviceManager = "zaltevo.v1153api1.Manager";

	private CollectSupportDataCLI m_CollectSupportDataCLI;

	private ASUPScheduleCLI m_ASUPScheduleCLI;

	private ASUPConfigCLI m_ASUPConfigCLI;

	private ASUPLogCLI m_ASUPLogCLI;

	/**
	 * Constructor for the ConfigurationFiles class. Sets up the data store,
	 * the node provider and the device factory.
	 * 
	 * @throws NodeProviderException
	 *             Thrown when there is an internal error communicating with the
	 *             device provider.
	 * @throws DataStoreException
	 */
	public ConfigurationFiles() throws NodeProviderException, 
	    DataStoreException
    {
		SYMbolDeviceFactory symbolDeviceFactory = null;

		// get a reference to the data store
		m_DataStore = new DmvDataStore(true);

		
		// get a handle on the device provider
		m_NodeProvider = new NodeProvider(m_DataStore);

		// This method will always return the singleton instance of the preference
		// store once it is created the first time from this API.
		PreferenceStore.getInstance(m_DataStore.getDataStore(), m_NodeProvider);

		symbolDeviceFactory = new SYMbolDeviceFactory(m_NodeProvider);
		m_NodeProvider.addDeviceFactory(symbolDeviceFactory);
		m_EMWServiceBroker = m_NodeProvider.getServiceBroker();
		ASUPScheduleDataManager.getInstance().setNodeProvider(m_NodeProvider);
	}

	/**
	 * Display the list of device names and IP addresses on the system.
	 * @param displayIP
	 *            if specified, show IP addresses of the agent or local nics of
	 *            the storage array.
	 * 
	 * @param displayWWN
	 *            if specified, display WWN for each of the devices.
	 * 
	 * @param displayArrayStatus
	 *            if specified, display array status for each of the devices.
	 *            
	 * @throws CLIException
	 *            Thrown if there are no devices.
	 * */
	public void displayDevices(boolean displayIP, boolean displayWWN, boolean displayArrayStatus) 
	    throws CLIException
    {
		boolean hasNodes = false;
		DomainNode[] parentNodes;
		HashMap<String,ArrayList<String>> node_columns = new HashMap<String,ArrayList<String>>();
		DomainNode[] nodes = m_NodeProvider.getNodes();
		String arrayStatus = null;

		if (nodes == null || nodes.length < 1)
		{
			throw new CLIException(CLIException.NO_SA_IN_CONFIG_FILE_FOUND);
		}

		// Iterate foreach node and print information for all SADeviceNode's
		for (int i = 0; i < nodes.length; i++)
		{
			if (nodes[i] instanceof SADeviceNode)
			{
				hasNodes = true;
				if (displayArrayStatus)
				{
					arrayStatus = queryNodeStatus(nodes[i]);
				}
				parentNodes = nodes[i].getDirectParentNodes();

				for (int j = 0; j < parentNodes.length; j++)
				{
				    // Ignore parent nodes of type 10
				    if (parentNodes[j].getNodeType() == DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE)
				    {
				        continue;
				    }

					node_columns = computeNodeAddress( node_columns,
											parentNodes[j],
											nodes[i],
											displayIP,
											displayWWN);

					if (displayArrayStatus)
					{
						ArrayList<String> m_arrayStatus = null; 
						if(node_columns.containsKey("status")) 
						{
							m_arrayStatus = node_columns.get("status");
						} else m_arrayStatus = new ArrayList<String>();
						m_arrayStatus.add(arrayStatus);
						node_columns.put("status", m_arrayStatus);
					}
				}
			}
		}

		if (hasNodes)
		{
			String formatString = formatString(node_columns);
			for (int j =0; j < node_columns.get("name").size(); j++)
			{
				if (displayWWN)
				{
					System.out.format(formatString,node_columns.get("name").get(j),
						node_columns.get("WWN").get(j),
						node_columns.get("hostAddr").get(j),
						node_columns.containsKey("status") ? node_columns.get("status").get(j) : null);

				}else{
				System.out.format(formatString,node_columns.get("name").get(j),
					node_columns.get("hostAddr").get(j),
					node_columns.containsKey("status") ? node_columns.get("status").get(j) : null);
				}
				System.out.println(BLANK_STRING);
			}

		}
		else
		{
			throw new CLIException(CLIException.NO_SA_IN_CONFIG_FILE_FOUND);
		}
	}

	private int getColumnWidth(HashMap<String,ArrayList<String>> node_columns, String columnName)
	{
		int maxLength = 0;
		ArrayList<String> name = node_columns.get(columnName);
		for (int j = 0; j < name.size(); j++)
		{
			if (name.get(j).length() > maxLength)
			{
				maxLength = name.get(j).length();
			}
		}
		return maxLength;
	}
	/**
	 * This formats the string for displayDevices() to help in column
	 * formatting
	 * 
	 * @param node_columns
	 * 			Contains information about the column data, currently name,
	 * 			hostAddr, WWN and status
	 * @return String formatted for use with String.format()
	 * 		
	 */
	public String formatString( HashMap<String,ArrayList<String>> node_columns)
	{

		StringBuffer formatString = new StringBuffer();
		int i = 0;
		int maxLength = 0;
		String[] columnNames = { "name", "WWN","hostAddr","status", "alerts" }; 
		
		
		for (String keyName : columnNames)
		{
			if (node_columns.containsKey(keyName))
			{
				maxLength = getColumnWidth( node_columns, keyName);
				i++;
				formatString.append("%" +
					Integer.toString(i) +
					"$-" + Integer.toString(maxLength + 2) +"s");
			}
		}

	return formatString.toString();
	}

	/**
	 * Remove a device from CLI's node provider. If the parent of the node has
	 * only this child, the related agent host or storage array node is
	 * removed as well.
	 * 
	 * @param storageArrayName
	 *            String containing the storage array name.
	 * @param hostName
	 *            String containing the host name.
	 * @param worldWideName
	 *            String containing the world wide name.
	 * @throws CLIException
	 *            Thrown if the node cannot be found.
	 */
	public void removeDevice(String storageArrayName, String hostName, 
	    String worldWideName) throws CLIException
    {
		// If there is a node, then remove the node from physical storage.
		DomainNode nodeToRemove = getNodeToRemove(storageArrayName,
			hostName, worldWideName);
		if (nodeToRemove == null)
		{
			throw new CLIException(CLIException.NO_HOST_AT_ADDRESS);
		}
		DomainNode additionalNodeToRemove = null;
		
		// If AGENT_MANAGED_RAID Array/Host is only present, then remove it
		// aswell.
		int parentNodeDirectChildNodesLength = nodeToRemove
				.getDirectParentNodes()[0].getDirectChildNodes().length;
		if (parentNodeDirectChildNodesLength == 1)
		{
			int nodeType = nodeToRemove.getNodeType();
			int parentNodeType = nodeToRemove.getDirectParentNodes()[0]
					.getNodeType();
			DomainNode[] childDomainNodes = nodeToRemove.getDirectChildNodes();
			int childNodeType = -1;
			if (childDomainNodes.length > 0)
			{
				childNodeType = childDomainNodes[0].getNodeType();
			}

			/*
			 * If SA is of type -AGENT_MANAGED_RAID
			 */
			if ((nodeType == 2)
					&& (parentNodeType == 1))
			{
				DomainNode[] directParentNodes = nodeToRemove
						.getDirectParentNodes();
				additionalNodeToRemove = directParentNodes[0];
			}
			/*
			 * If SA is of type AGENT_MANAGED_RAID with multiple paths. The SA
			 * itself has a single path connected, but the host has other SA's
			 * also attached, so SA host link is single, but it should be
			 * deleted.
			 */
			else if ((nodeType == 1)
					&& (childNodeType == 2))
			{
				DomainNode[] directChildrenNodes = nodeToRemove
						.getDirectChildNodes();
				if (directChildrenNodes[0].getOutEdgeCount() == 2)
				{
					additionalNodeToRemove = directChildrenNodes[0];
				}
			}
		}
		CLIDomainChangeListener domainChangeListener = 
		    new CLIDomainChangeListener();
		m_NodeProvider.addDomainChangeListener(domainChangeListener);
		m_NodeProvider.removeNode(nodeToRemove, this);
		if (additionalNodeToRemove != null)
		{
			m_NodeProvider.removeNode(additionalNodeToRemove, this);
		}
		m_NodeProvider.removeDomainChangeListener(domainChangeListener);
	}

	/**
	 * Private class to satisfy the DomainChangeListener interface to
	 * allow the ASUP scheduling mechanism to determine if the ASUP operations
	 * needs to be updated
	 */
	private class CLIDomainChangeListener implements DomainChangeListener 
	{

		public CLIDomainChangeListener()
		{
		}
	
		/**
		 * @see DomainChangeListener#domainChanged(DomainChangeEvent)
		 */
		public void domainChanged( DomainChangeEvent domainChangeEvent)
		{
			boolean nodeRemoved = true;
		
			TRACE_ASUP_OPERATIONS.println(Level.INFO, 
						"CliNotifyDomainChangeListener received DomainChangeEvent : {0}.", 
						domainChangeEvent);
			
			if (!(domainChangeEvent.getSource() instanceof NodeProvider))
            {
                TRACE_ASUP_OPERATIONS.println(Level.INFO, 
						"CliNotifyDomainChangeListener: The source is not an instance of NodeProvider.");
                return;
            }
			
			try
			{
				TRACE_ASUP_OPERATIONS.println(Level.INFO, 
						"CliNotifyDomainChangeListener: Requesting ASUP schedule data manager to process domain change event {0}.", 
						domainChangeEvent);
				
				switch (domainChangeEvent.getEventType())
				{
					// node added or updated
					case 2:
					case 6:
					{
						nodeRemoved = false;
					}
					break;
					// node removed
					case 5:
					{
						nodeRemoved = true;
					}
					break;
					default:
					{
						TRACE_ASUP_OPERATIONS.println(Level.INFO, 
							"Ignoring the DomainChangeEvent of type {0}.", 
							domainChangeEvent.getEventType());
						
						return;
					}
				}
							
				// Request the data manager for the schedule to update its schedule
				// data for this change.
				Set<SADeviceNode> deviceNodeSet = new HashSet<SADeviceNode>();
				deviceNodeSet = ASUPScheduleDataManager.getInstance().updateScheduleInfo(domainChangeEvent);
				
				// Check if the ASUP feature is applicable for the management 
				// station. Only the first device of the set is checked.
				if(!nodeRemoved && !DmvUtilities.isASUPFeatureApplicable())
				{
					Iterator iterator = deviceNodeSet.iterator();
					if (iterator.hasNext())
                    {
                        SADeviceNode deviceNode = (SADeviceNode) iterator.next();
                        
                        if(deviceNode.isASUPSupportCapable())
                        {
                            // ASUP Feature is now applicable at the Management station as 
                        	// an ASUP capable device was added.
                            PreferenceStore.getInstance().put(
                            		"zaltevo.dmv.MainScreen_asup_feature_available", new Boolean(true));
                            TRACE_ASUP_OPERATIONS.println(Level.INFO, 
            							"ASUP Feature is now applicable at the Management station");
                        }
                    }
				}
				
				TRACE_ASUP_OPERATIONS.println(Level.INFO, 
				"Completed processing domain change event {0}.", domainChangeEvent);
			} catch (Exception exception)
            {
			    TRACE_ASUP_OPERATIONS.println(Level.SEVERE, 
        				"CliNotifyDomainChangeListener:Error occurred while processing domain change event {0}.", 
        				domainChangeEvent);
            	// in case of error, just eat the exception to allow object removal
            	TRACE_ASUP_OPERATIONS.printStackTrace(Level.SEVERE, exception);
            }
		}
	} // inner class

	/**
	 * Display the global mail settings and the alert configurations of the
	 * "All Arrays" group and of each storage array.
	 * 
	 * @param displayIP if specified, show IP addresses of the agent or local nics of
	 *            the storage array.
	 * @param displayWWN
	 *            if specified, display WWN for each of the devices.
	 * @param displayArrayStatus
	 * 						if specified, display array status for each of the devices.
	 * @throws CLIException
	 *            Thrown if there are no storage arrays.
	 */
	public void displayAlerts(boolean displayIP, boolean displayWWN, boolean displayArrayStatus) throws CLIException
	{
		boolean hasNodes = false;
		DomainNode nodeToDisplay = null;

		StringBuilder displayLineSA = new StringBuilder();
		DomainNode[] nodes = m_NodeProvider.getNodes();

		String arrayStatus = null;

		if (nodes == null || nodes.length < 1)
		{
			throw new CLIException(CLIException.NO_SA_IN_CONFIG_FILE_FOUND);
		}
		
		String nodePad = PAD+PAD;

		// Iterate foreach of the node and get the SADeviceNode information
		for (int i = 0; i < nodes.length; i++)
		{
			if (nodes[i] instanceof SADeviceNode)
			{
				hasNodes = true;
				nodeToDisplay = nodes[i];
				if (displayArrayStatus)
				{
					arrayStatus = queryNodeStatus(nodeToDisplay);
				}
				DomainNode[] parentNodes = nodeToDisplay.getDirectParentNodes();

				displayLineSA.append(NEW_LINE).append(nodePad).append(getNodeAddress( parentNodes,
								     nodeToDisplay, displayIP, displayWWN));
				
				if (displayArrayStatus)
				{
					displayLineSA.append(Resource.getString("TAB_SPACE")).append(arrayStatus);
				}
				
				// Check if the storage array is monitorable before processing 
				// the alert information.
				if(((SADeviceNode)nodeToDisplay).isMonitorable())
				{
					// display the remaining alert information
					displayLineSA.append(getAlertSettings(nodeToDisplay, nodePad+PAD));
					displayLineSA.append(NEW_LINE);
				}
				
			}
		}

		if (hasNodes)
		{
			System.out.println(Resource.getString("ALERT_GLOBAL_MAIL_SETTINGS"));
			System.out.print(PAD);
		    System.out.println(MessageFormat.format(Resource.getString("ALERT_EMAIL_SERVER_ADDRESS_FORMAT"),
		            getMailServer()));
		    System.out.print(PAD);
		    System.out.println(MessageFormat.format(Resource.getString("ALERT_EMAIL_SENDER_ADDRESS_FORMAT"),
		            getEmailSenderAddress()));
			System.out.println();
	
			System.out.println(Resource.getString("ALERT_SETTINGS"));
		    System.out.println();
		    //Check for All Arrays
		    System.out.print(PAD);
		    System.out.print(Resource.getString("ALERT_ALL_ARRAYS_HEADER"));
		    System.out.println(getGroupAlertSettings(0));
		    System.out.println();
		    //Display alerts for Local arrays
			System.out.print(PAD);
			System.out.println(Resource.getString("ALERT_LOCAL_ARRAYS_HEADER"));
		    System.out.println(displayLineSA);
		}
		else
		{
			throw new CLIException(CLIException.NO_SA_IN_CONFIG_FILE_FOUND);
		}

		
	}

	public DeviceCoupler getDeviceCoupler( String saName, String wwName) 
		  throws CLIException, ClassNotFoundException, 
		  InstantiationException, IllegalAccessException, 
		  DeviceCouplerCreationException
	{
		boolean alreadyFound = false;

		int numNodes = 0;
		Class<?> deviceCouplerClass = null;
		String couplerClassName = null;
		LinkPath[] pathsForCoupler = null;
		DeviceCoupler returnCoupler = null;

		SALinkPath[] saPathsForCoupler = null;

		m_SAName = null;
		m_WWName = null;
		if (saName != null)
		{
			if (saName.equals(""))
			    m_SAName = Resource.getString("NODE_UNNAMED_NAME");
			else
				m_SAName = saName;
		}
		else if (wwName != null)
			m_WWName = wwName;
		
		DomainNode[] nodes = m_NodeProvider.getNodes();

		for (int i = 0; i < nodes.length; i++)
		{
			if (nodes[i] instanceof SADeviceNode)
			{
				numNodes++;

				if (m_SAName != null ?
						m_SAName.equalsIgnoreCase(nodes[i].getName()) :
						m_WWName == null ||
						m_WWName.equalsIgnoreCase(nodes[i].getWorldWideName()))
				{
					if (alreadyFound)
					{
						// undifferentiable SA's exist
						throw new CLIException(CLIException.NON_UNIQUE_SA_NAME_IN_CONFIG_FILE);
					}
					else
					{
						alreadyFound = true;
						pathsForCoupler = nodes[i].getLinkPaths();
						loadSAData(pathsForCoupler);
						// management classes up to the cutoff are handled by the
						// unsupported array coupler
						if(Resource.getString("UNSUPPORTED_ARRAY_CUTOFF_MANAGEMENT_CLASS_NAME").compareTo(
							m_SAData.getManagementClassName().substring(0, m_SAData.getManagementClassName().lastIndexOf('.'))) >= 0)
						{
							couplerClassName = Resource.getString("UNSUPPORTED_ARRAY_COUPLER_CLASS_NAME");
						}
						else
						{
							couplerClassName = m_SAData.getManagementClassName();
						}
						try
						{
						    if (System.getProperty(m_DevelopmentModeProperty) != null)
						    {
						        couplerClassName = m_ForcedDeviceManager;
						    }
					    }
					    catch (Exception e) { }
					}
				}
			}
		}

		if (numNodes == 0)
			throw new CLIException(CLIException.NO_SA_IN_CONFIG_FILE_FOUND);

		if (!alreadyFound)
		{
			if (m_SAName != null)
			{
				if (getNode(null, nodes, saName, wwName) == null)
					throw new CLIException(CLIException.SANAME_NOT_IN_CONFIG_FILES);
			}
			else if (m_WWName != null)
			{
				if (getNode(null, nodes, saName, wwName) == null)
					throw new CLIException(CLIException.WWNAME_NOT_IN_CONFIG_FILES);
			}
		}

		saPathsForCoupler = new SALinkPath[pathsForCoupler.length];
		for (int i = 0; i < pathsForCoupler.length; i++)
		{
			saPathsForCoupler[i] = (SALinkPath) pathsForCoupler[i];
		}
		try
		{
			deviceCouplerClass = Class.forName(couplerClassName);
		}
		catch (ClassNotFoundException e)
		{
			couplerClassName = m_ForcedDeviceManager;
			deviceCouplerClass = Class.forName(couplerClassName);
		}
		returnCoupler = (DeviceCoupler) deviceCouplerClass.newInstance();
		if(Resource.getString("UNSUPPORTED_ARRAY_COUPLER_CLASS_NAME").equalsIgnoreCase(couplerClassName))
		{
			((UnsupportedSADeviceCoupler)returnCoupler).setManagementClassName(m_SAData.getManagementClassName());
		}

		returnCoupler.initialization(saPathsForCoupler);
		
		m_EMWServiceBroker.connectCouplerServices(returnCoupler);

		return returnCoupler;

	}
	
	public SAData getSAData()
	{
		return m_SAData;
	}
	
	/**
	 * Public method which allows the caller to discover devices on a particular
	 * host.
	 * 
	 * @param hostName
	 *            The string containing the name of the host to be discovered.
	 *            Note - this may be an IP address or a DNS name.
	 */
	public void discoverDevices(String hostName) throws CLIException
	{
		Vector<InetAddress> hostIpAddress = new Vector<InetAddress>(1,1);

		try
		{
			if (hostName != null)
				hostIpAddress.addElement(InetAddress.getByName(hostName));
			discoverDevices(hostIpAddress, true);
		}
		catch (UnknownHostException noNodeException)
		{
			throw new CLIException(CLIException.UNABLE_TO_COMMUNICATE);
		}
	}

	/**
	 * Public method which allows the caller to discover devices on a particular
	 * host.
	 * 
	 * @param ipAddresses
	 *            The hosts to be discovered
	 * @param isShowMessage
	 *            Is the Output to stdout wanted
	 */
	public void discoverDevices(Vector<InetAddress> ipAddresses, boolean isShowMessage) throws CLIException
	{
		boolean error = false;
		Object[] messageParameters = new Object[1];
		Enumeration<InetAddress> addresses;
		InetAddress currentDevice;
		StringBuffer errorMessage = new StringBuffer();
		CLIDomainChangeListener domainChangeListener 
		    = new CLIDomainChangeListener();
		SYMbolDeviceFactory theSYMbolDeviceFactory = new SYMbolDeviceFactory(m_NodeProvider);
		
		m_NodeProvider.addDeviceFactory(theSYMbolDeviceFactory);
		m_NodeProvider.addDomainChangeListener(domainChangeListener);
		// if the user has specified specific devices, call auto discover with
		// the specific host name
		// otherwise, the user requested a total discovery
		if (ipAddresses.size() > 0)
		{
			addresses = ipAddresses.elements();

			// loop through each of the ipAddresses and call auto discover on
			// it.
			while (addresses.hasMoreElements())
			{
				error = false;

				// get the ip address
				currentDevice = addresses.nextElement();
				// save for error message format if there is an error
				messageParameters[0] = currentDevice.getHostAddress();

				try
				{
					// try to discover the device
					m_NodeProvider.discoverDevices(currentDevice);
				}
				catch (NodeProviderException nodeProviderException)
				{
					error = true;
					errorMessage.append(MessageFormat.format(
							Resource.getString("NO_DEVICE_DISCOVERED"),
							messageParameters));
					errorMessage.append(NEW_LINE);

				}

				// flush the node provider to the data store
				try
				{
					m_NodeProvider.flush();
				}
				catch (DataStoreException dataStoreException)
				{
					error = true;
					errorMessage.append(MessageFormat.format(
							Resource.getString("NO_DEVICE_DISCOVERED"),
							messageParameters));
					errorMessage.append(NEW_LINE);
				}

				// if we are asked to show messages
				if (isShowMessage)
				{
					if (error)
					{
						if (messageParameters[0] == null)
							messageParameters[0] = Resource
									.getString("NO_ERROR_MESSAGE_RETURNED");

						System.out.println(MessageFormat.format(Resource
								.getString("AUTO_DISCOVERY_UNSUCCESSFUL"),
								messageParameters));
					}
					else
					{
						System.out.println(MessageFormat.format(Resource
								.getString("DEVICE_DISCOVERED"),
								messageParameters));
					}
				}
				if (errorMessage.length() > 0)
				{
					throw new CLIException(CLIException.UNABLE_TO_COMMUNICATE,
							errorMessage.toString());
				}

			}
		}
		else
		{
			// user requested a total discovery so register an
			// OperationProgressListener to display messages
			OperationProgressListener listener = new OperationProgressListener()
			{
				// implement operationProgressed
				public void operationProgressed(
						OperationProgressEvent progressEvent)
				{
					if ((progressEvent.getEventType() != OperationProgressEvent.OPERATION_FINISHED))
					{
						System.out.print(Resource
								.getString("PROGRESS_INDICATOR"));
					}

					else
					{
						System.out.println();
						System.out.println(Resource
								.getString("AUTO_DISCOVERY_SUCCESSFUL"));
					}
				}

			};

			// register the listener
			m_NodeProvider.addOperationProgressListener(listener);

			System.out.println(Resource.getString("AUTO_DISCOVERY_STARTING"));
			// perform auto discovery
			try
			{
				m_NodeProvider.startAutoDiscovery();
			}
			catch (Exception e)
			{
				throw new CLIException(CLIException.UNABLE_TO_COMMUNICATE);
			}
			finally
			{
				// make sure we unregister the listener
				m_NodeProvider.removeOperationProgressListener(listener);
			}
		}
		m_NodeProvider.removeDomainChangeListener(domainChangeListener);
	}

	
    EMWServiceBroker getEMWServiceBroker()
    {
        return m_EMWServiceBroker;
    }
	/**
	 * Set alert mail server data
	 * 
	 * @param mailServer
	 *            Email SMTP server
	 * @param fromAddress
	 *            Address where the email will be sent from
	 * @throws UnknownHostException
	 * @throws DataStoreException 
	 */
	public void setMailServerData( String mailServer, String fromAddress) 
	    throws UnknownHostException, DataStoreException
    {
	    AlertManager alertManager = 
	        new AlertManager(m_DataStore, m_NodeProvider);
	    
		AlertManager.setMailServerName(mailServer, true);
		AlertManager.setMailSenderAddr(fromAddress, true);

		// Set the alert settings in the Domain Nodes.
		alertManager.setAlertGlobals();
	}

	public void setMailServerData( String mailServer, String fromAddress,
	                               String contactInformation) 
			throws UnknownHostException, DataStoreException
    {
	    AlertManager alertManager = 
	        new AlertManager(m_DataStore, m_NodeProvider);
	    
		AlertManager.setMailServerName(mailServer, true);
		AlertManager.setMailSenderAddr(fromAddress, true);
		AlertManager.setMailSenderContact(contactInformation, true);

		// Set the alert settings in the Domain Nodes.
		alertManager.setAlertGlobals();
	}
	
	/**
	 * Wrapper for ConfigurationFiles.modifyAlertSettings for SNMP traps
	 * 
	 * @param adding
	 *            boolean representing whether we are adding or removing an
	 *            alert
	 * @param snmpCommunityName
	 *            name of the snmp community to contact
	 * @param trapAddress
	 *            address to send the trap to
	 * @param ipAddresses
	 *            contains the IP addresses of the host or storage array which
	 *            we want to add an alert to.
	 * @param storageArrayName
	 *            String containing the name of a storage array to modify
	 *            settings for. Null if not specified.
	 * @param hostName
	 *            String containing the host to modify settings for. Null if not
	 *            specified.
	 * @param worldWideName
	 *            String containing the world wide name of a storage array to
	 *            modify settings for. Null if not specified.
	 */
	public void modifySnmpTraps( boolean adding, String snmpCommunityName,
	                             String trapAddress, Vector<?> ipAddresses,
	                             String storageArrayName, String hostName,
	                             String worldWideName) 
			throws DataStoreException, CLIException
    {
		// Get the DomainNode to modify based on IP addresses specified by the
		// user. We want this information to pass into modifyAlertSettings() to
		// update the domain nodes
		DomainNode nodeToModify = getNodeToModify(ipAddresses,
			storageArrayName, hostName, worldWideName);
		AlertSetting setting = new SNMPAlertSetting(snmpCommunityName,trapAddress);

		modifyAlertSettings(adding, nodeToModify, setting);
	}

	/**
	 * Set SNMP Traps for a group of Storage Arrays.
	 * @param adding If true, add the alert for the node type
	 * @param snmpCommunityName community name/snmp server
	 * @param trapAddress trap address to set
	 * @param orgNodeName node name of the pseudo node to set using this operation 
	 * @throws DataStoreException
	 * @throws CLIException
	 */
	public void modifyGroupSnmpTraps( boolean adding, 
	        String snmpCommunityName, String trapAddress, 
	        String orgNodeName) throws DataStoreException, 
	        CLIException
    {
		DomainNode nodeToModify = null;
		DomainNode[] nodes = m_NodeProvider.getNodes();
		// get the organizer node.
		nodeToModify = getOrganizerNode(orgNodeName, nodes, true);
		AlertSetting setting = new SNMPAlertSetting(snmpCommunityName, 
		        trapAddress);
		modifyAlertSettings(adding, nodeToModify, setting);
	}
	
	/**
	 * Wrapper for ConfigurationFiles.modifyAlertSettings for Email alerts
	 * 
	 * @param adding
	 *            boolean representing whether we are adding or removing an
	 *            alert
	 * @param toAddress
	 *            address to send the alert to
	 * @param ipAddresses
	 *            contains the IP addresses of the host or storage array which
	 *            we want to add an alert to.
	 * @param storageArrayName
	 *            String containing the name of a storage array to modify
	 *            settings for. Null if not specified.
	 * @param hostName
	 *            String containing the host to modify settings for. Null if not
	 *            specified.
	 * @param worldWideName
	 *            String containing the world wide name of a storage array to
	 *            modify settings for. Null if not specified.
	 * @param include
	 *            type of message to send.
	 * @param frequency
	 *            how often to send the alert.
	 */
	public void modifyEmailAlerts(boolean adding, String toAddress,
	        Vector<?> ipAddresses, String storageArrayName, String hostName,
	        String worldWideName, int include, int frequency) 
	        				throws DataStoreException, CLIException
	{
		// Get the DomainNode to modify based on IP addresses specified by the
		// user.
		DomainNode nodeToModify = getNodeToModify(ipAddresses,
			storageArrayName, hostName, worldWideName);
		AlertSetting setting = new SMTPAlertSetting(toAddress, include, frequency);
		modifyAlertSettings(adding, nodeToModify, setting);
	}


	/**
	 * Set Email alerts for a Group of Storage Arrays.
	 * @param adding  adding or deleting alert
	 * @param toAddress the email address to set alert to
	 * @param orgNodeName  node name of the pseudo node
	 * @param include specify only information or support data also
	 * @param frequency how often to send the email alerts
	 * @throws DataStoreException
	 * @throws CLIException
	 */
	public void modifyGroupEmailAlerts( boolean adding, String toAddress, 
	        String orgNodeName, int include, int frequency) 
	        	throws DataStoreException, CLIException
	{
		DomainNode nodeToModify = null;
		DomainNode[] nodes = m_NodeProvider.getNodes();
		// get the organizer node.
		nodeToModify = getOrganizerNode(orgNodeName, nodes, true);
		AlertSetting setting = new SMTPAlertSetting(toAddress, include, frequency);
		modifyAlertSettings(adding, nodeToModify, setting);
	}
	
	/**
	 * This method abstractly calls the update on a device node.
	 * 
	 * @param ipAddresses
	 *            contains the IP addresses of the host or storage array whose
	 *            status we want to obtain.
	 * @param storageArrayName
	 *            String containing the name of a storage array to modify
	 *            settings for. Null if not specified.
	 * @param hostName
	 *            String containing the host to modify settings for. Null if not
	 *            specified.
	 * @param worldWideName
	 *            String containing the world wide name of a storage array to
	 *            modify settings for. Null if not specified.
	 * @throws CLIException
	 *             If the specified node does not exist.
	 */
	public void updateDevice( Vector<?> ipAddresses, String storageArrayName, 
		String hostName, String worldWideName)
			throws CLIException
	{
		// Get the DomainNode to update based on the info specified by the user.
		DomainNode nodeToModify = null;
		try
		{
			nodeToModify = getNodeToModify(ipAddresses,
				storageArrayName, hostName, worldWideName);
		}
		catch(CLIException clie)
		{
			if(ipAddresses == null || ipAddresses.size() <= 0) //means it is not an IP
			{
				throw clie;
			}
		}

		// If we got a node then query the storage array status.
		if(nodeToModify != null)
		{
		    queryNodeStatus(nodeToModify);
		}
	}

	/**
	 * The accessor method for the CollectSupportDataCLI object. If it doesn't
	 * yet exists, create the object. 
	 * @return CollectSupportDataCLI	the object to perform the
	 * 									CollectSupportData CLI operations
	 */
	public CollectSupportDataCLI getCollectSupportDataCLI()
	{
		if (m_CollectSupportDataCLI == null)
		{
			m_CollectSupportDataCLI = new CollectSupportDataCLI(m_NodeProvider, this);
		}
		return m_CollectSupportDataCLI;
	}

	/**
	 * The accessor method for the ASUPScheduleCLI object. If it doesn't
	 * yet exists, create the object. 
	 * @return ASUPScheduleCLI	the object to perform the
	 * 									ASUPSchedule CLI operations
	 */
	public ASUPScheduleCLI getASUPScheduleCLI()
	{
		if (m_ASUPScheduleCLI == null)
		{
			m_ASUPScheduleCLI = new ASUPScheduleCLI(m_NodeProvider, this);
		}
		return m_ASUPScheduleCLI;
	}

	/**
	 * The accessor method for the ASUPConfigCLI object. If it doesn't
	 * yet exists, create the object. 
	 * @return ASUPConfigCLI	the object to perform the
	 * 									ASUPConfig related CLI operations
	 */
	public ASUPConfigCLI getASUPConfigCLI()
	{
		if (m_ASUPConfigCLI == null)
		{
			m_ASUPConfigCLI = new ASUPConfigCLI(m_NodeProvider, this);
		}
		return m_ASUPConfigCLI;
	}
	
	/**
	 * The accessor method for the ASUPLogCLI object. If it doesn't
	 * yet exists, create the object. 
	 * @return ASUPLogCLI	the object to perform the
	 * 									ASUPLog CLI operations
	 */
	public ASUPLogCLI getASUPLogCLI()
	{
		if (m_ASUPLogCLI == null)
		{
			m_ASUPLogCLI = new ASUPLogCLI(m_NodeProvider, this);
		}
		return m_ASUPLogCLI;
	}
	
	/**
	 * Returns the SADeviceNode from the given list of ip addresses.
	 * @param ipAddresses  List of ip address, the storage array has to match on any 1 ip
	 * @return SA Device Node for the matched storage array, null otherwise
	 */
	public SADeviceNode getSADeviceNodeByIpAddress(List<InetAddress> ipAddresses)
	{
		return m_NodeProvider.getSADeviceNodeFromIpAddresses(ipAddresses);
	}
	
	/**
	 * Returns the SADeviceNode with the given arrayName and wwn.
	 * @param storageArrayName Name of the storage array.
	 * @param storageArrayWwn  WWN of the storage array.
	 * @return SA Device Node for the matched storage array, null otherwise
	 */
	public SADeviceNode getSADeviceNodeByArrayName(String storageArrayName,
			                                       String storageArrayWwn)
	{
		return m_NodeProvider.getSADeviceNodeFromArrayName(storageArrayName,
				                                           storageArrayWwn);
	}
	
	/**
	 * Returns the SADeviceNode with the given WWN.
	 * @param storageArrayWwn WWN of the storage array.
	 * @return SA Device Node for the matched storage array, null otherwise
	 */
	public SADeviceNode getSADeviceNodeByArrayWwn(String storageArrayWwn)
	{
		return m_NodeProvider.getSADeviceNodeFromWWN(storageArrayWwn);
	}

	/**
	 * Method that returns the node that the user referenced when invoking a CLI
	 * call. If the node does not exist, an error is thrown.
	 * 
	 * @param ipAddresses
	 *            A vector containing either one or two values. If the array
	 *            only contains one value, this vector contains the IP address
	 *            of the host. If the array contains two values, then the
	 *            elements are interpretted as the two IP addresses of the two
	 *            controllers of a storage partitioner.
	 * @param nodeName
	 *            (optional) The nickname of the storage array.
	 * @param hostName
	 *            (optional) The name of the host.
	 * @param wwName
	 *            (optional) The unique identifier of the storage array.
	 * @return An individual node that makes a selection from the user's
	 *         requirements.
	 * @throws CLIException
	 *             If the specified node does not exist.
	 */
	private DomainNode getNodeToModify( Vector<?> ipAddresses, String nodeName,
	                                    String hostName, String wwName) 
			throws CLIException
    {
		// get a list of all nodes
		DomainNode nodes[] = m_NodeProvider.getNodes();

		// If there aren't any nodes, then throw an error.
		if (nodes == null || nodes.length < 1)
		{
			throw new CLIException(CLIException.NO_SA_IN_CONFIG_FILE_FOUND);
		}

		// If the user has not specified any information, then choose the
		// default host node.
		if ((ipAddresses == null || ipAddresses.size() < 1) &&
        	(nodeName == null || nodeName.length() < 1) &&
        	(hostName == null || hostName.length() < 1) &&
        	(wwName == null || wwName.length() < 1))
		{
			return getDefaultHostNode(nodes);
		}
		else if (hostName != null)
		{
			return getServerNode(ipAddresses, nodes, hostName);
		}
		else
		{
			return getNode(ipAddresses, nodes, nodeName, wwName);
		}
	}

	/**
	 * Method that returns the node to be removed by removeDevice().
	 * 
	 * NOTE: THIS METHOD SPECIFICALLY HANDLES THREE TYPES OF ARGUMENTS: NULL,
	 * NON-NULL, BLANK
	 * 
	 * @param nodeName
	 *            (optional) The nickname of the storage array.
	 * @param hostName
	 *            (optional) The name of the host.
	 * @param wwName
	 *            (optional) The unique identifier of the storage array.
	 * @return The matching node, or null if nothing was specified or no host
	 *         with the given name exists.
	 * @throws CLIException
	 *             If there are no nodes or the specified storage array does
	 *             not exist.
	 */
	private DomainNode getNodeToRemove( String nodeName,
	                                    String hostName, String wwName) 
			throws CLIException
    {
		// get a list of all nodes
		DomainNode nodes[] = m_NodeProvider.getNodes();

		DomainNode returnNode = null;

		// If there aren't any nodes, then throw an error.
		if (nodes == null || nodes.length < 1)
			throw new CLIException(CLIException.NO_SA_IN_CONFIG_FILE_FOUND);

		// If the user has not specified any information, there is no node
		// to remove.
		if ((nodeName == null || nodeName.length() < 1)
				&& (hostName == null || hostName.length() < 1) &&
				(wwName == null || wwName.length() < 1))
		{
			returnNode =  null;
		}
		else if (hostName != null)
		{
			for (DomainNode currentNode : nodes)
			{
				if (currentNode instanceof ServerNode &&
						currentNode.getName().equalsIgnoreCase(hostName))
				{
					returnNode = currentNode;
					break;
				}
			}
		}
		else
			return getNode(null, nodes, nodeName, wwName);

		return returnNode;
	}

	/**
	 * Private method that returns the first DMVHostNode of the specified
	 * nodes. If there is none, an Exception is thrown.
	 * 
	 * @return A reference to the host DomainNode.
	 * @throws CLIException
	 *             If no host node can be found in the node provider.
	 */
	private DomainNode getDefaultHostNode( DomainNode[] nodes) 
			throws CLIException
    {
		DomainNode currentNode = null;
		boolean found = false;

		// for each of the nodes, check if the node is an instance of
		// DMVHostNode.
		// if we found the node, then return it; otherwise, throw a CLIException
		for (int i = 0, length = nodes.length; i < length; i++)
		{
			currentNode = nodes[i];
			if (currentNode instanceof DMVHostNode)
			{
				found = true;
				break;
			}
		}

		if (!found)
			throw new CLIException(CLIException.UNABLE_TO_COMMUNICATE);

		return currentNode;

	}

	/**
	 * get the group node corresponding to orgNodeName
	 * @param orgNodeName name of the pseudo node (direct managed or host agent managed)
	 * @param nodes array of nodes to search for 
	 * @param isToThrowException - if true,throwexception if matching node not found
	 * @throws CLIException
	 */
	private DomainNode getOrganizerNode(String orgNodeName, 
	        DomainNode[] nodes, boolean isToThrowException) throws CLIException
    {
	    // get all the nodes and then get the domain node for the node type
        // represented by orgNodeName.
        for (int i=0; i < nodes.length; i++)
        {
            if(
                     (  nodes[i].getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE && 
                        orgNodeName.equalsIgnoreCase
                        (Resource.getString("DIRECT_MANAGED_SA")) ) ||
                     ( nodes[i].getNodeType() == DomainNode.NODE_TYPE_SA_HOST_ORGANIZER_NODE && 
                       orgNodeName.equalsIgnoreCase
                       (Resource.getString("HOST_AGENT_MANAGED_SA")) )
                )
            {
                return nodes[i];
            }
        }
        
        // if we reached this point, we do not have a node
        // so throw an exception 
        if(isToThrowException)
        {
            throw new CLIException(CLIException.WRONG_ORGANIZER_NODE_NAME);
        }
        
        // if an exception is not thrown and we return null, the caller
        // has to do a null check on the return value
        return null;
    }

	
	/**
	 * Private method that searches the specified array of domain nodes and
	 * returns the ServerNode object whose name matches the specified string. If
	 * the specified string does not exist as a name, then an exception is
	 * thrown.
	 * 
	 * @param ipAddresses
	 *            IP addresses the server node has to match if exactly one is
	 *            given.
	 * @param nodes
	 *            An array of nodes to search for a specific node name.
	 * @param hostName
	 *            The host node to search for.
	 * @return The ServerNode object corresponding to the specified host name.
	 * @throws CLIException
	 *             The node does not exist.
	 */
	private DomainNode getServerNode( Vector<?> ipAddresses, 
		DomainNode[] nodes, String hostName) throws CLIException
    {
		DomainNode returnNode = null;
		boolean found = false;

		for (int i = 0; i < nodes.length; i++)
		{
			if (nodes[i] instanceof ServerNode
					&& nodes[i].getName().equalsIgnoreCase(hostName))
			{
				found = true;
				returnNode = nodes[i];
				break;
			}
		}

		// throw the exception if the name is not found
		// OR if the user requested we choose by IP address, and the ip address
		// given does not correspond to the server node.
		if ((found && ipAddresses != null && ipAddresses.size() == 1 && !isMatchingIP(returnNode,
				ipAddresses)) || !found)
		{
			throw new CLIException(CLIException.NO_HOST_AT_ADDRESS);
		}
		else
			return returnNode;
	}

	/**
	 * Private method that narrows an array of nodes down by the nickname,
	 * the WWN and the IP addresses of the node.
	 * 
	 * @param nodes
	 *            An array of nodes to be searched for a pre-specified nickname
	 *            (and possible WWN).
	 * @param ipAddresses
	 *            A vector contatining the IP address of the host (if only one
	 *            IP address), or the IP addresses of the controller (if two IP
	 *            address)
	 * @param nodeName
	 *            The nickname specified by the user.
	 * @param wwName
	 *            The WWN specified by the user.
	 * @return The DomainNode object matching the prioritized criteria.
	 * @throws CLIException
	 *             If the specified node cannot be found.
	 */
	private DomainNode getNode( Vector<?> ipAddresses, 
		DomainNode[] nodes, String nodeName, String wwName) throws CLIException
    {
		// temporary storage of arrays
		DomainNode[] subSet = nodes;
		DomainNode[] subSubSet = null;

		// if the user requested node name, get subset of all SADeviceNodes with
		// the specified name
		if (nodeName != null)
		{
			subSubSet = getSubsetWithName(subSet, nodeName);
			if (subSubSet == null)
				throw new CLIException(CLIException.SANAME_NOT_IN_CONFIG_FILES);
			else
				subSet = subSubSet;
		}

		// if the user requested a WWN, get subset of all SADeviceNodes with
		// the specified WWN
		if (wwName != null)
		{
			subSubSet = getSubsetWithWWN(subSet, wwName);

			if (subSubSet == null)
				throw new CLIException(CLIException.WWNAME_NOT_IN_CONFIG_FILES);
			else
				subSet = subSubSet;
		}

		// get subset of all SADeviceNodes using specified IP addresses
		// if the set is null, then we didn't find the node because we specified
		// one or two addresses and couldn't find the node

		if (ipAddresses != null && ipAddresses.size() > 0)
		{
			subSubSet = getDirectAttachSubsetWithIPs(subSet, ipAddresses);

			if (subSubSet != null)
				subSet = subSubSet;
			else
			{
				subSubSet = getAgentAttachSubsetWithIPs(subSet, ipAddresses);
				if (subSubSet != null)
					subSet = subSubSet;
				else if (wwName != null)
					throw new CLIException(CLIException.WWNAME_NOT_AT_ADDRESS);
				else if (nodeName != null)
					throw new CLIException(CLIException.SANAME_NOT_AT_ADDRESS);
				else
					throw new CLIException(CLIException.UNKNOWN_IP);
			}
		}

		// finally, if there is more than one node, we cannot differentiate
		// between SA's and we should throw an exception.
		if (subSet.length > 1)
		{
			// array is not differentiable
			throw new CLIException(CLIException.NON_UNIQUE_SA_NAME_IN_CONFIG_FILE);
		}
		else
			return subSet[0];
	}

	/**
	 * Searches through the list of all nodes and returns a subset with the same
	 * nodeName.
	 * 
	 * @param nodes
	 *            List of nodes to be filtered.
	 * @param nodeName
	 *            Name to be compared with.
	 * @return a list of nodes that have nodeName as a name or null if there is
	 *         no node in the list with nodeName as the name.
	 */
	private DomainNode[] getSubsetWithName( DomainNode[] nodes, String nodeName)
	{
		ArrayList<DomainNode> array = new ArrayList<DomainNode>(1);

		for (int i = 0; i < nodes.length; i++)
		{
			if (nodes[i] instanceof SADeviceNode
					&& nodes[i].getName().equalsIgnoreCase(nodeName))
			{
				array.add(nodes[i]);
			}
		}

		if (array.size() > 0)
		{
			return array.toArray(new DomainNode[array.size()]);
		}
		else
			return null;
	}

	/**
	 * Searches through the list of all nodes and returns a subset with the same
	 * nodeWWname.
	 * 
	 * @param nodes
	 *            List of nodes to be filtered.
	 * @param wwName
	 *            WWN to be compared with.
	 * @return a list of nodes that have wwName as a wwname or null if there
	 *         is no node in the list with wwName as the WWNname.
	 */
	private DomainNode[] getSubsetWithWWN( DomainNode[] nodes, String wwName)
	{
		ArrayList<DomainNode> array = new ArrayList<DomainNode>(1);

		for (int i = 0; i < nodes.length; i++)
		{
			if (nodes[i] instanceof SADeviceNode
					&& nodes[i].getWorldWideName().equalsIgnoreCase(wwName))
			{
				array.add(nodes[i]);
			}
		}

		if (array.size() > 0)
		{
			return array.toArray(new DomainNode[array.size()]);
		}
		else
			return null;
	}

	/**
	 * filters through a set of domain nodes and returns a subset containing
	 * those nodes that have the same IP address(es)
	 * 
	 * @param nodes
	 *            set of all domain nodes to filter through
	 * @param ipAddresses
	 *            vector containing one or two IP address(es)
	 * @return a set of domain nodes whose IPs match the IP addresses in
	 *         the vector.
	 */
	private DomainNode[] getDirectAttachSubsetWithIPs( DomainNode[] nodes, 
		Vector<?> ipAddresses)
	{
		ArrayList<DomainNode> array = new ArrayList<DomainNode>();

		// for each of the domain nodes, check if it is an SA NODE, and if it
		// is, make sure that its IP addresses match the ones
		// specified by the user
		for (int i = 0; i < nodes.length; i++)
		{
			if ((nodes[i] instanceof SADeviceNode)
					&& isMatchingIP(nodes[i], ipAddresses))
				array.add(nodes[i]);
		}

		if (array.size() > 0)
			return array.toArray(new DomainNode[array.size()]);
		else
			return null;
	}

	/**
	 * filters through a set of domain nodes and returns a subset containing
	 * the storage arrays managed through a host agent whose IP address is one
	 * of the given IP address(es).
	 * 
	 * @param nodes
	 *            set of all domain nodes to filter through
	 * @param ipAddresses
	 *            vector containing one or two IP address(es)
	 * @return a set of domain nodes whose agent IP matches any of the IP
	 *         addresses in the vector.
	 */
	private DomainNode[] getAgentAttachSubsetWithIPs( DomainNode[] nodes, 
		Vector<?> ipAddresses)
	{
		ArrayList<DomainNode> array = new ArrayList<DomainNode>();

		// for each of the domain nodes, check if it is an SA NODE, and if it
		// is, make sure that one of its agent IP addresses matches one of the
		// ones specified by the user
		for (int i = 0; i < nodes.length; i++)
		{
			if ((nodes[i] instanceof SADeviceNode)
					&& isAgentManaged(nodes[i], ipAddresses))
				array.add(nodes[i]);
		}

		if (array.size() > 0)
			return array.toArray(new DomainNode[array.size()]);
		else
			return null;
	}

	/**
	 * Private method that returns whether or not the Domain Node's IP
	 * information matches the IP addresses in the specified vector.
	 * 
	 * @param node
	 *            A DomainNode object containing IP information.
	 * @param ipAddresses
	 *            A vector containing either one or two IP addresses.
	 * @return true if the DomainNode contains a match for each of the
	 *         specified IP addresses; false otherwise.
	 */
	private boolean isMatchingIP( DomainNode node, Vector<?> ipAddresses)
	{
		Object[] nodeInfos = node.getNodeInfo();
		InetAddress currentIP;
		int numMatchedIps = 0;

		// For each of the IP addresses in the node, check if they match any of
		// the ones given by the user. If they do, increment
		// the found counter. Counter must be equal to the number of IP
		// addresses specified by the user
		for (int i = 0; nodeInfos != null && i < nodeInfos.length; i++)
		{
			if (node instanceof ServerNode)
				currentIP = (InetAddress) nodeInfos[i];
			else
				currentIP = ((SANicAndLocationInfo) nodeInfos[i]).getNicIp();

			if (currentIP.equals(ipAddresses.elementAt(0))
					|| (ipAddresses.size() == 2 && currentIP.equals(ipAddresses
							.elementAt(1))))
			{
				numMatchedIps++;
			}
		}

		if (ipAddresses.size() == 2)
			return numMatchedIps == 2;
		else
			return numMatchedIps == 1;
	}

	/**
	 * Private method that returns whether or not one of the agent IP
	 * addresses of the storage array is in the specified vector.
	 * 
	 * @param node
	 *            A DomainNode object containing IP information.
	 * @param ipAddresses
	 *            A vector containing either one or two IP addresses.
	 * @return true if the DomainNode is managed through an agent with one of
	 *         the specified IP addresses; false otherwise.
	 */
	private boolean isAgentManaged( DomainNode node, Vector<?> ipAddresses)
	{
		if (!(node instanceof SADeviceNode))
			return false;

		InetAddress[] agentIPs = ((SADeviceNode) node).getServerIPs();

		if (agentIPs == null)
			return false;

		for (int i = 0; i < agentIPs.length; i++)
		{
			if (ipAddresses.contains(agentIPs[i]))
				return true;
		}

		return false;
	}

	/**
	 * This will modify the alert settings for a particular node.
	 * @param adding Adding or deleting an alert
	 * @param nodeToModify Node that alert is being added to
	 * @param setting AlertSetting to add/delete from the node
	 */
	private void modifyAlertSettings(boolean adding,
		DomainNode nodeToModify, AlertSetting setting)
    		throws DataStoreException, CLIException 
    {
        // storage arrays that cannot be monitored do not get alerts
		if (nodeToModify instanceof SADeviceNode) 
		{
		    SADeviceNode deviceNode = (SADeviceNode)nodeToModify;
		    if (!deviceNode.isMonitorable())
		    {
                System.out.println(MessageFormat.format(
                        Resource.getString("ALERT_EMAIL_NOT_SUPPORTED"),
                        deviceNode.getName()));
		        
		        return;
		    }
		}
		
		// If we're adding, we add to the Alert Settings
		if (adding)
		{	
			nodeToModify.addOrUpdateAlert(setting);
			// save the alert in the DataStore
			m_NodeProvider.flush();
		}
		else
		{
		    // make sure an equivalent alert exists before removing it
		    AlertSetting existingAlert = nodeToModify.findEquivalentAlert(setting);
			if (existingAlert == null)
			{
				throw new CLIException(CLIException.UNEXIST_ALERT_DESTINATION);
			}

			nodeToModify.removeAlert(setting);
			m_NodeProvider.flush();
		}
	}

	private void loadSAData(LinkPath[] linkData) throws CLIException
    {
		SAData saData = null;

		for (int i = 0; i < linkData.length; i++)
		{
			SALinkPath currentLink = (SALinkPath) linkData[i];
			try
			{
			    SYMbolAPIClientV1 symbolClient = new SYMbolAPIClientV1(
		            currentLink.getIPAddress(), SYMbolAPIConstants.PORT, true,	
		            System.getProperty("zaltevo.http.client.type", ""));
			    
				ControllerRef tempRef = new ControllerRef();
				
				tempRef.setRefToken(currentLink.getControllerRef());
	
				// get saId
				SAIdentifier tempSaId = new SAIdentifier();
				
				tempSaId.setWorldWideName(currentLink.getSAId());
	
				// get the 'ControllerDescriptor'
				ControllerDescriptor tempDescriptor = new ControllerDescriptor();
				tempDescriptor.setControllerRef(tempRef);
				tempDescriptor.setSaId(tempSaId);
				
				ReturnCode retCode = symbolClient.bindToController(tempDescriptor);
	
				if (retCode.getValue() == ReturnCode.RETCODE_OK)
				{
					saData = symbolClient.getSAData();
					if (!InternalUtilities.areByteArraysEqual(saData.getSaId()
							.getWorldWideName(),currentLink.getSAId()))
					{
						Trace
								.getComponent(79).println(Level.SEVERE,
										"SAid does not match what we got.");
						saData = null;
					}
					break;
				}
			}
			catch (Exception e)
			{
			}
		}
	
		if (saData == null)
			throw new CLIException(CLIException.UNABLE_TO_COMMUNICATE);
		m_SAData = saData;
	}

	private String getAlertSettings(DomainNode node, String pad)
	{
		StringBuilder alertDisplay = new StringBuilder();

		// Display Email alerts
		alertDisplay.append(getAlertSettings(
			Resource.getString("ALERT_TYPE_EMAIL"),
			(node == null ? null : node.getSMTPAlertSettings()), pad));

		// Display SNMP alerts
		alertDisplay.append(getAlertSettings(
			Resource.getString("ALERT_TYPE_SNMP"),
			(node == null ? null : node.getSNMPAlertSettings()), pad));

		return alertDisplay.toString();
	}

	/**
	 * Private helper method which pulls out the information to be displayed
	 * from the AlertSetting objects.
	 * 
	 * @param type
	 *            heading of the alert type
	 * @param alertSettings
	 *            AlertSetting[] containing alert information
	 * @return a formatted string with the destination alert addresses and there
	 *         options.
	 */
	private String getAlertSettings(String type,
		AlertSetting[] alertSettings, String pad)
	{
	    StringBuilder alertDisplay = new StringBuilder();

		alertDisplay.append(NEW_LINE).append(pad).append(type);

		// if we didn't have anything for this, return "None"
		if (alertSettings == null || alertSettings.length == 0)
		{
			alertDisplay.append(NEW_LINE).append(pad).append(PAD)
					.append(Resource.getString("NONE"));
		}
		else
		{
			for (AlertSetting setting : alertSettings)
			{
				alertDisplay.append(NEW_LINE).append(pad).append(PAD)
						.append(setting.getDestinationDisplay());
			}
		}

		return alertDisplay.toString();
	}
	
	/**
	 * Gets Group Alerts for a pseudo node (ex: All Arrays)
	 * @param nodeType
	 * @return Alert Setting 
	 */
	private String getGroupAlertSettings(int nodeType)
	{
		DomainNode[] nodes = m_NodeProvider.getNodes();
		StringBuffer alertDisplay = new StringBuffer();
		String pad = PAD + PAD;
		if(nodes != null)
		{
			for (int i = 0; i < nodes.length; i++)
			{
				if (nodes[i].getNodeType() == nodeType)
				{
					alertDisplay.append(getAlertSettings(nodes[i],pad));
					return(alertDisplay.toString());
				}
			}
		}
		return getAlertSettings(null,pad);
	}
	
	private String getMailServer()
	{
        AlertManager alertManager = 
            new AlertManager(m_DataStore, m_NodeProvider);
        String mailServerAddress = alertManager.getMailServerName();
        
        if (mailServerAddress == null || mailServerAddress.isEmpty())
        {
            mailServerAddress = Resource.getString("NONE");
        }
        
        return mailServerAddress;
	}
	
	private String getEmailSenderAddress()
	{
        AlertManager alertManager = 
            new AlertManager(m_DataStore, m_NodeProvider);
        String emailSenderAddress = alertManager.getMailSenderAddr();
        
        if (emailSenderAddress == null || emailSenderAddress.isEmpty())
        {
            emailSenderAddress = Resource.getString("NONE");
        }
        
        return emailSenderAddress;
	}
	
	private String getNodeAddress( DomainNode[] parentNodes,
			                       DomainNode saNode,
			                       boolean displayIP,
			                       boolean displayWWN)
	{
		 StringBuffer nodeAddress      = new StringBuffer(saNode.getName());
		 InetAddress[] addressInfo     = null;
		 SANicAndLocationInfo[] info   = null;

		 if (displayWWN)
		 {
			 nodeAddress.append(Resource.getString("TAB_SPACE"));
			 nodeAddress.append(saNode.getWorldWideName());
		 }
	
		 
		 for( DomainNode parentNode : parentNodes)
		 {
			 // parent type 5 is the direct managed group
			 if( parentNode.getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE )
			 {
			     info = (SANicAndLocationInfo[])saNode.getNodeInfo();

			     for (int i=0; i< info.length; i++)
			     {
			         if(displayIP)
			         {
			             nodeAddress.append(Resource.getString("TAB_SPACE"));
			             nodeAddress.append(info[i].getNicIp().getHostAddress());
			         }else{
			             nodeAddress.append(Resource.getString("TAB_SPACE"));
			             nodeAddress.append(info[i].getHostName());
			         }	         
			     }
			 
			 } else if (parentNode instanceof ServerNode)
			 {
				 addressInfo = (InetAddress[])parentNode.getNodeInfo();

					for (int i=0; i<addressInfo.length; i++)
					{
						if(displayIP)
						{
							nodeAddress.append(Resource.getString("TAB_SPACE"));
							nodeAddress.append(addressInfo[i].getHostAddress());
						}else{
							nodeAddress.append(Resource.getString("TAB_SPACE"));
							nodeAddress.append(addressInfo[i].getHostName());
						}
					}
			 }
		 }
		
		 return nodeAddress.toString();
	}
	
	private HashMap<String,ArrayList<String>> computeNodeAddress( HashMap<String,ArrayList<String>> node_columns,
		     DomainNode parentNode, 
		     DomainNode saNode,
		     boolean displayIP,
		     boolean displayWWN)
	{
		ArrayList<String> m_name = null;
		InetAddress[] addressInfo     = null;
		SANicAndLocationInfo[] info   = null;
		ArrayList<String> m_hostAddress = null;
		StringBuffer hostAddr = new StringBuffer();
		
		if (node_columns.containsKey("name"))
		{
			m_name = node_columns.get("name");
		} else m_name = new ArrayList<String>();
		
		m_name.add(saNode.getName());
		node_columns.put("name",m_name);
		
		if (displayWWN)
		{
			ArrayList<String> m_worldWideName = null;
			if (node_columns.containsKey("WWN"))
			{
				m_worldWideName = node_columns.get("WWN");
			} else m_worldWideName = new ArrayList<String>();
			m_worldWideName.add(saNode.getWorldWideName());
			node_columns.put("WWN", m_worldWideName);
		}
	
		if (node_columns.containsKey("hostAddr"))
		{
			m_hostAddress= node_columns.get("hostAddr");
		} else m_hostAddress = new ArrayList<String>();
		 
		// parent type 5 is the direct managed group
		if( parentNode.getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE )
		{
			info = (SANicAndLocationInfo[])saNode.getNodeInfo();

			for (int i=0; i< info.length; i++)
			{
				if(displayIP)
				{
					hostAddr.append(info[i].getNicIp().getHostAddress());
					 hostAddr.append("  ");
				}else{
					hostAddr.append(info[i].getHostName());
					hostAddr.append("  ");
				}
			}
		} else if (parentNode instanceof ServerNode)
		{
			addressInfo = (InetAddress[])parentNode.getNodeInfo();
		
			for (int i=0; i<addressInfo.length; i++)
			{
				if(displayIP)
				{
					hostAddr.append(addressInfo[i].getHostAddress());
					hostAddr.append("  ");
				}else{
					hostAddr.append(addressInfo[i].getHostName());
					hostAddr.append("  ");
				}
			}
		}
		m_hostAddress.add(hostAddr.toString());
		node_columns.put("hostAddr", m_hostAddress);
		
		return node_columns;
	}

	private String queryNodeStatus(DomainNode node)
	{
		String statusString = null;
		// unknown status unless the node is a storage array
		int status = 0;

		if (node instanceof SADeviceNode)
		{
			status = ((SADeviceNode)node).queryCurrentStatus();
		}
		switch(status)
		{
			case 1:
			statusString = Resource.getString("ARRAY_FIXING");
			break;
			case 2:
			statusString = Resource.getString("ARRAY_NEEDSATTENTION");
			break;
			case 3:
			statusString = Resource.getString("ARRAY_OPTIMAL");
			break;
			case 4:
			statusString = Resource.getString("ARRAY_UNRESPONSIVE");
			break;
			default:
			statusString = Resource.getString("STATUS_UNKNOWN");
		}
		return statusString;
	}
}
