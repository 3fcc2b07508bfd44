package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.IpV4Address;
import zaltevo.v1084api04.symbol.IpV6Address;
import zaltevo.v1084api04.symbol.IscsiEntityData;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * This class models the process to configure/modify iSCSI settings.
 */
public class ISCSIConfigurationTask extends AbstractTask
{
	private StorageArrayFacade m_StorageArrayFacade;
	private ControllerInfo[] m_ControllerInfos;
    private boolean m_PingEnabledFlag;
    private boolean m_OrigPingEnabledFlag;
    private int m_PortsPerSlot;
    private NetConfigurationDataModel[][] m_PanelData;
	private NetConfigurationDataModel[][] m_OriginalPanelData;
	
	// *** The estimated time in seconds required to change the global iSCSI settings ***
	private static final int GLOBAL_ISCSI_CONFIG_TIME = 120;
	
	// *** The estimated time in seconds required to configure an iSCSI port on a controller including
	//     the time it takes to fail the host and restore the host IO ***
	private static final int ISCSI_PORT_CONFIG_TIME = 210;
	
	// *** The estimated time in seconds allowed for the Firmware to accept the next port request ***
	private static final int RETRY_TIMEOUT = 5;
	
	private boolean m_CancelTask = false;


	/**
	 * Constructor.
	 *
	 * @param storageArrayFacade The facade to the storage system.
	 */
	public ISCSIConfigurationTask(StorageArrayFacade storageArrayFacade, boolean pingEnabledFlag, boolean origPingEnabledFlag,
								  ControllerInfo[] controllerInfos, int portsPerSlot, NetConfigurationDataModel[][] panelData,
								  NetConfigurationDataModel[][] originalPanelData)
	{
		super(true, true);
		
		Trace.println(79, Level.INFO, "ISCSIConfigurationTask constructor");

		m_StorageArrayFacade = storageArrayFacade;
		m_PingEnabledFlag = pingEnabledFlag;
		m_OrigPingEnabledFlag = origPingEnabledFlag;
		m_ControllerInfos = controllerInfos;
   		m_PortsPerSlot = portsPerSlot;
		m_PanelData = panelData;
		m_OriginalPanelData = originalPanelData;
	}
	
	/**
	 * Applies the changed global iSCSI settings and the changed iSCSI port settings.
	 */
	@Override
	protected Object doTask(final boolean assertCacheMirrorAndUpdate,
							final boolean areJmsMessagesProcessed) throws ManagementOperationFailedException
    {
    	IpV4Address cfgIpv4IsnsServerAddress;
		Inet4Address javaIpv4Address = null;
		IpV6Address cfgIpv6IsnsServerAddress;
		Inet6Address javaIpv6Address = null;
    	int cfgIsnsServerTcpListenPort;
		int numPortsProcessed = 0;			// keeps a running count of number of ports processed
		int numPortsToConfig;				// the total number of ports we are configuring
		IscsiConfigurationDataModel panelModel;
		IscsiConfigurationDataModel origModel;
		int i, j;
		int numSeconds = 0;
		int maxTime;				// the estimated time to configure all ports being configured
        Object[] progressParms = new Object[1];
		IscsiEntityData iscsiEntityData;
		
		Trace.println(79, Level.INFO, "ISCSIConfigurationTask started");
				
		// *** Set the title of the progress bar ***
		progressParms[0] = Resource.getString("ISCSI_CONFIG_PROGRESS_BAR_TITLE");			
		firePropertyChange("textProgress", "", progressParms);
				
		// *** Find out how many iSCSI ports we need to change ***
		numPortsToConfig = getNumberOfPortsToConfigure();
		
		// *** Calculate how long it should take to configure all ports configured
		maxTime = calculateMaxConfigTime(numPortsToConfig);
			
		// *** Set the progress to be 5% ***
		setProgress(5);		

		if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
		{
			// *** Set the parameters at the global level ***
            iscsiEntityData = m_StorageArrayFacade.getStorageArrayInfo().getIscsiEntityData();
			
			// *** Get the global parameters from the StorageArrayInfo object ***
	    	cfgIpv4IsnsServerAddress = iscsiEntityData.getIpv4IsnsServerAddress();
	   		if (cfgIpv4IsnsServerAddress != null)
	   		{
	   			// *** Convert the iSNS server address to the Inet4Address the facade expects ***
		  		javaIpv4Address = JALUtil.getJavaIPv4Address(cfgIpv4IsnsServerAddress);
	   		}
	   		
			cfgIpv6IsnsServerAddress = iscsiEntityData.getIpv6IsnsServerAddress();
	   		if (cfgIpv6IsnsServerAddress != null)
	   		{
	   			// *** Convert the iSNS server address to the Inet6Address the facade expects ***
		  		javaIpv6Address = JALUtil.getJavaIPv6Address(cfgIpv6IsnsServerAddress);
	   		}
	   		
	  		cfgIsnsServerTcpListenPort = iscsiEntityData.getIsnsServerTcpListenPort();
	  		
			Trace.println(79, Level.INFO, "Setting global iSCSI properties");

			// *** Set the description of the progress dialog ***
			firePropertyChange("descriptionProgress", "", Resource.getString("ISCSI_CONFIG_PROGRESS_GLOBAL_SETTINGS"));
				
	  		
            m_StorageArrayFacade.setIscsiEntityProperties(
                m_PingEnabledFlag,
                iscsiEntityData.getIpv4IsnsServerAddressConfigMethod(),
                javaIpv4Address,
                javaIpv6Address,
                cfgIsnsServerTcpListenPort,
                iscsiEntityData.getUnnamedDiscoverySessionsEnabled(),
                iscsiEntityData.getIsnsServerRegistrationEnabled());
		
			// *** Update the time to reflect how much time has passed ***
			numSeconds += GLOBAL_ISCSI_CONFIG_TIME;
		
			// *** Update the progress bar ***
			setProgress((numSeconds * 100) / maxTime);

			if (m_CancelTask)
			{
				// *** Cancel the task ***
				cancelTask();
				
				// *** We have completed config process, nothing left to do ***
				return null;
			}
		}

		// *** Iterate through the list of controllers ***
		for(i=0; (i < m_ControllerInfos.length) && !isCancelled(); i++)
		{
			// *** Iterate through the list of Host IO data ports on each controller ***
			for(j=0; (j < m_PortsPerSlot) && !isCancelled(); j++)
			{
				// *** Get the user view of the host IO port ***
				panelModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
				origModel = (IscsiConfigurationDataModel) m_OriginalPanelData[i][j];
			
				// *** Determine if we need to modify the host IO port ***
				if (!panelModel.equals(origModel))
				{
					numPortsProcessed++;
							
					Trace.println(79, Level.INFO, "Setting iSCSI properties for port " + numPortsProcessed);
        
					// *** Set the description of the progress dialog ***
					Object[] parameters = new Object[2];
					parameters[0] = Integer.valueOf(numPortsProcessed);
					parameters[1] = Integer.valueOf(numPortsToConfig);
					firePropertyChange("descriptionProgress", "",
						MessageFormat.format(Resource.getString("ISCSI_CONFIG_PROGRESS_PORT_CONFIGURATION"),
							parameters));
						
					m_StorageArrayFacade.setIscsiInterfaceProperties(
						panelModel.getIscsiInfo(),
						panelModel.createIscsiChangeProperties(origModel));
						
					// *** Update the time to reflect how much time has passed ***
					numSeconds += ISCSI_PORT_CONFIG_TIME;
				
					// *** Every port after the first needs some extra time for the
					//     Firmware to accept and process the request
					if (numPortsProcessed != 1)
						numSeconds += RETRY_TIMEOUT;
				
					// *** Update the progress bar ***
					setProgress((numSeconds * 100) / maxTime);

					if (m_CancelTask)
					{
						// *** Cancel the task ***
						cancelTask();
						
						// *** We have completed config process, nothing left to do ***
						return null;
					}
				}
			}
		}
	
		if (!isCancelled())
		{
			// *** Refresh the facade in order to pick up the changes ***
			m_StorageArrayFacade.refresh();	
        
			// *** Set the progress to complete ***
			setProgress(100);
		
			// *** Set the description of the progress dialog ***
	  		if (numPortsToConfig == 0)
	  		{
				// *** We were only changing global properties ***
				firePropertyChange("descriptionProgress", "",
					Resource.getString("ISCSI_CONFIG_PROGRESS_GLOBAL_SETTINGS_COMPLETED"));
	  		}
	  		else
	  		{
				// *** We did change iSCSI port properties ***
          		Object[] parameters = new Object[2];
          		parameters[0] = Integer.valueOf(numPortsProcessed);
          		parameters[1] = Integer.valueOf(numPortsToConfig);
				firePropertyChange("descriptionProgress", "",
					MessageFormat.format(Resource.getString("ISCSI_CONFIG_PROGRESS_COMPLETED"), parameters));
	  		}
		}
		
		
        return null;
    }
    
   	protected int getNumberOfPortsToConfigure()
	{
		int portCnt = 0;
		IscsiConfigurationDataModel panelModel;
		IscsiConfigurationDataModel origModel;
		int i,j;			// loop counters
		
		for(i=0; i < m_ControllerInfos.length; i++)
		{
			for(j=0; j < m_PortsPerSlot; j++)
			{
				panelModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
				origModel = (IscsiConfigurationDataModel) m_OriginalPanelData[i][j];
			
				if (!(panelModel).equals(origModel))
					portCnt++;
			}
		}

		return portCnt;
	}
	
	private int calculateMaxConfigTime(int numPortsToConfig)
	{
		int maxTime = 0;
		
		// *** Factor in the time to change the global properties ***
		if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
			maxTime += GLOBAL_ISCSI_CONFIG_TIME;		
			
		// *** Factor in the time to configure iSCSI port properties ***
		if (numPortsToConfig > 0)
			maxTime += (numPortsToConfig * ISCSI_PORT_CONFIG_TIME) + ((numPortsToConfig - 1) * RETRY_TIMEOUT);		
		
		return maxTime;
	}

	/*
	 * Requests cancellation of the iSCSI configuration task; it stops after the current step.
	 */
	public void cancelPending()
	{		
		firePropertyChange("descriptionProgress", "", Resource.getString("ISCSI_CONFIG_PROGRESS_CANCEL_PENDING"));
		m_CancelTask = true;
	}
	
	/*
	 * Cancels the iSCSI configuration task and reports the cancellation.
	 */
	protected void cancelTask() throws ManagementOperationFailedException
	{		
		cancel(false);
		firePropertyChange("descriptionProgress", "", Resource.getString("ISCSI_CONFIG_PROGRESS_OPERATION_CANCELED"));

		// *** Refresh the facade in order to pick up any changes ***
		m_StorageArrayFacade.refresh();
	}

}
