package zaltevo.v1070api16.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.task.AbstractTask;
import zaltevo.v1070api16.symbol.IpV4Address;
import zaltevo.v1070api16.symbol.IpV6Address;
import zaltevo.v1070api16.symbol.IscsiEntityData;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Task class to manage configuration changes of iSCSI
 */
public class ISCSIConfigurationTask extends AbstractTask 
{
    /** The storage array facade that will be updated */    
    private StorageArrayFacade m_StorageArrayFacade;

    /** The array of controller information for the controllers that are 
     * being updated
     */
    private ControllerInfo[] m_ControllerInfos;

    /** The value of the ping ports field from the first panel
     */
    private boolean m_PingEnabledFlag;
    
    /** The value that the ping ports was set to before the user started
     * making changes in the wizard.
     */
    private boolean m_OrigPingEnabledFlag;
    
    /** Contains the number of ports for each controller in the storage array
     * being managed.  It is used to determine which slots in the <code>m_PanelData</code>
     * array hold data models
     **/
    private int m_PortsPerSlot;
    
    /** The values of the panel data set by the user.  It is used to calculate
     * if there are any differences from the data stored in the storage array
     * that would indicate a port needs to be processed by the
     * <code>ISCSIConfigurationTask</code>
     **/
    private NetConfigurationDataModel[][] m_PanelData;
    
    /** The values that the ports were set to in the storage array
     **/
    private NetConfigurationDataModel[][] m_OriginalPanelData;

    /** An estimated time that the task takes to configure the global
     * settings for iSCSI, used to estimate completion and track progress.
     */
    private static final int GLOBAL_ISCSI_CONFIG_TIME = 120;
    
    /** An estimated time that the task takes to configure each port
     * used to estimate task completion and track progress as each port is 
     * reconfigured.
     */
    private static final int ISCSI_PORT_CONFIG_TIME = 210;

    /** The retry timeout used to estimate completion times */
    private static final int RETRY_TIMEOUT = 5;

    /** Tracks if the task has received a cancel action */
    private boolean m_CancelTask=false;
    
    /**
    * Constructor that stores its parameters for use when the task runs.
    */
    public ISCSIConfigurationTask(StorageArrayFacade storageArrayFacade, 
            boolean pingEnabledFlag, boolean origPingEnabledFlag,
            ControllerInfo[] controllerInfos, int portsPerSlot,
            NetConfigurationDataModel[][] panelData, 
            NetConfigurationDataModel[][] originalPanelData)
    {
        super( true, true );
        
        Trace.println(79, Level.INFO,
                "ISCSIConfigurationTask constructor");
        
        // Set instance variables
        m_StorageArrayFacade =  storageArrayFacade;
        m_PingEnabledFlag = pingEnabledFlag;
        m_OrigPingEnabledFlag = origPingEnabledFlag;
        m_ControllerInfos = controllerInfos;
        m_PortsPerSlot = portsPerSlot;
        m_PanelData = panelData;
        m_OriginalPanelData = originalPanelData;
    }

    /**
     * 
     * Overrides the AbstractTask doTask method to execute the submission of
     * properties for the iSCSI Ports.
     *
     * @throws any ManagementOperationFailedException that occurred during the task
     * @return a null Object
     */
    protected Object doTask(boolean isUndoing, boolean isRecursive) throws ManagementOperationFailedException
    {     
        IpV4Address ipV4Address = null;
        Inet4Address localIpV4Address = null;
        IpV6Address ipV6Address = null;
        Inet6Address localIpV6Address = null;
        int listenPort = -1;
        int portCount = 0;
        int portsToConfigureCount = 0;
        String[] args = new String[1];
        int configurationTime = 0;
        int progress = 0;
        
        Trace.println(79, Level.INFO,
                      "ISCSIConfigurationTask started");
        
        args[0] = Resource.getString("ISCSI_CONFIG_PROGRESS_BAR_TITLE");
        firePropertyChange("textProgress","",args);
        
        portsToConfigureCount = getNumberOfPortsToConfigure();
        
        // Calculate the estimated amount of time to configure all of the ports
        int totalEstimatedTime = calculateMaxConfigTime(portsToConfigureCount );

        
        // Set the progress to the first milestone
        progress = 5;
        setProgress(progress);
        
        if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
        {
            IscsiEntityData data = m_StorageArrayFacade.getStorageArrayInfo().getIscsiEntityData();

            // If the IP address is present in the structure, then retrieve it
            if(null != (ipV4Address = data.getIpv4IsnsServerAddress()))
            {
                localIpV4Address = JALUtil.getJavaIPv4Address(ipV4Address);
            }

            // If the IP address is present in the structure, then retrieve it
            if(null != (ipV6Address = data.getIpv6IsnsServerAddress()))
            {
                localIpV6Address = JALUtil.getJavaIPv6Address(ipV6Address);
            }

            listenPort = data.getIsnsServerTcpListenPort();

            Trace.println(79, Level.INFO,
                          "Setting global iSCSI properties");
            // Set the overall iscsi configuration attributes, keeping the current values except ping
            firePropertyChange("descriptionProgress", "",Resource.getString("ISCSI_CONFIG_PROGRESS_GLOBAL_SETTINGS"));
            
            m_StorageArrayFacade.setIscsiEntityProperties(
                    m_PingEnabledFlag, 
                    data.getIpv4IsnsServerAddressConfigMethod(),
                    localIpV4Address, 
                    localIpV6Address,
                    listenPort,
                    data.getUnnamedDiscoverySessionsEnabled(),
                    data.getIsnsServerRegistrationEnabled());

            configurationTime += GLOBAL_ISCSI_CONFIG_TIME;

            setProgress(configurationTime*100/totalEstimatedTime);
            
            if(m_CancelTask)
            {
                cancelTask();
                return null;
            }
        }            
        
        for(int controller = 0; 
            controller < m_ControllerInfos.length && !isCancelled();
            controller++)
        {
            for(int port = 0; port < m_PortsPerSlot && !isCancelled(); port++)
            {                
                IscsiConfigurationDataModel panelDataModel = (IscsiConfigurationDataModel)m_PanelData[controller][port];
                IscsiConfigurationDataModel originalPanelDataModel = (IscsiConfigurationDataModel)m_OriginalPanelData[controller][port];
                
                // Only update ports that have modifications
                if(!panelDataModel.equals(originalPanelDataModel))
                {
                    portCount++;

                    Trace.println(79, Level.INFO,
                                  "Setting iSCSI properties for port " + portCount);

                    Object[] description = new Object[2];
                    description[0] = portCount;
                    description[1] = portsToConfigureCount;                                        
                    
                    
                    firePropertyChange("descriptionProgress", "",MessageFormat.format(Resource.getString("ISCSI_CONFIG_PROGRESS_PORT_CONFIGURATION"), description));
                    
                    // Configure the port                    
                    m_StorageArrayFacade.setIscsiInterfaceProperties(
                            panelDataModel.getIscsiInfo(),
                            panelDataModel.createIscsiChangeProperties(originalPanelDataModel));

                    configurationTime += ISCSI_PORT_CONFIG_TIME;

                    if(portCount != 1)
                    {
                        // Add on the overhead for the loop
                        configurationTime += RETRY_TIMEOUT;
                    }
                    setProgress(configurationTime*100/totalEstimatedTime);
                                                                                   
                    // Determine if the task has been cancelled and if so terminate it
                    if(m_CancelTask)
                    {
                        cancelTask();
                        return null;
                    }
                }                
            }
        }        
        
        if(!isCancelled())
        {
            m_StorageArrayFacade.refresh();            
            setProgress(100);
            if(portsToConfigureCount == 0)
            {
                firePropertyChange("descriptionProgress", "",Resource.getString("ISCSI_CONFIG_PROGRESS_GLOBAL_SETTINGS_COMPLETED"));                                                        
            }
            else
            {                
                Object[] description = new Object[2];
                description[0] = portCount;
                description[1] = portsToConfigureCount;                                        

                firePropertyChange("descriptionProgress", "",MessageFormat.format(Resource.getString("ISCSI_CONFIG_PROGRESS_COMPLETED"), description));                                        
            }
        }
        
        return null;
    }

    /**
     * Determines the number of ports to configure.  
     *
     * @return The number of ports that need to be configured
     */
    protected int getNumberOfPortsToConfigure()
    {
        // Search through the panel data collection looking for
        // ports that had properties modified
        int portsToConfigureCount = 0;       
        for(int controller = 0; controller < m_ControllerInfos.length; controller++)
        {
            for(int port = 0; port < m_PortsPerSlot; port++)
            {
                IscsiConfigurationDataModel panelDataModel = (IscsiConfigurationDataModel)m_PanelData[controller][port];
                IscsiConfigurationDataModel originalPanelDataModel = (IscsiConfigurationDataModel)m_OriginalPanelData[controller][port];

                // Only update ports that have modifications
                if(!panelDataModel.equals(originalPanelDataModel))
                {
                    portsToConfigureCount++;
                }            
            }        
        }
        
        return portsToConfigureCount;
    }     

    /**
     * Calculates the estimated amount of time it will take to 
     * completely configure the iSCSI ports.
     * The global settings time is added when the ping setting changed,
     * then the time for each port plus a retry timeout between ports.
     * 
     * @param numberOfPorts The number of ports that need to be configured
     * @return an estimation of the maximum time that it 
     *         will take for the operation to complete
     */
    private int calculateMaxConfigTime(int numberOfPorts)
    {
        int estTime = 0;

        if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
        {
             estTime += GLOBAL_ISCSI_CONFIG_TIME; 
        }
        
        estTime += numberOfPorts*ISCSI_PORT_CONFIG_TIME + Math.max(numberOfPorts - 1, 0) * RETRY_TIMEOUT;

        return estTime; 
    }

    /**
     * This method is called from the
     * ISCSIConfigurationProgressDialogPanel when the user
     * has requested that the configuration operation be cancelled.
     * The task stops at its next check of the cancel flag.
     **/
    public void cancelPending()
    {
        // Provide the status update
        firePropertyChange("descriptionProgress","",Resource.getString("ISCSI_CONFIG_PROGRESS_CANCEL_PENDING"));

        // Set the flag indicating that the operation has been cancelled
        m_CancelTask = true;        
    }

    /**
     * Cancel a pending operation.
     **/
    protected void cancelTask()
        throws ManagementOperationFailedException         
    {
        // Call cancel on the task to update the state of the task
        cancel(false);
        firePropertyChange("descriptionProgress","",Resource.getString("ISCSI_CONFIG_PROGRESS_OPERATION_CANCELED"));

        // force a refresh to get the updated configuration
        m_StorageArrayFacade.refresh();  
    }
}
