package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IscsiEntityData;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * This class is used for each data model update to the controller
 */
public class ISCSIConfigurationTask extends AbstractTask {

    private StorageArrayFacade m_StorageArrayFacade;

    // Data members
    private ControllerInfo[] m_ControllerInfos;
    private boolean m_PingEnabledFlag;
    private boolean m_OrigPingEnabledFlag;
    private int m_PortsPerSlot;
    private NetConfigurationDataModel[][] m_PanelData;
    private NetConfigurationDataModel[][] m_OriginalPanelData;

    // Estimated amount of time (in s) it takes to configure the different iSCSI properties
    private static final int GLOBAL_ISCSI_CONFIG_TIME = 120;
    private static final int ISCSI_PORT_CONFIG_TIME = 210;
    private static final int RETRY_TIMEOUT = 5;

    /** Cancel flag */
    private boolean m_CancelTask = false;
    
    /** ISCSIConfigurationTask constructor */
    public ISCSIConfigurationTask (StorageArrayFacade storageArrayFacade, 
        boolean pingEnabledFlag,
        boolean origPingEnabledFlag,
        ControllerInfo[] controllerInfos,
        int portsPerSlot,
        NetConfigurationDataModel[][] panelData,
        NetConfigurationDataModel[][] origPanelData) 
    {
        super(true, true);
        Trace.println(79, Level.INFO, "ISCSIConfigurationTask constructor");
        m_StorageArrayFacade = storageArrayFacade;
        m_PingEnabledFlag = pingEnabledFlag;
        m_OrigPingEnabledFlag = origPingEnabledFlag;
        m_ControllerInfos = controllerInfos;
        m_PortsPerSlot = portsPerSlot;
        m_PanelData = panelData;
        m_OriginalPanelData = origPanelData;
    }
    
    /** Do background task */
    @Override
    protected Object doTask(boolean canCancel, boolean stopOnFirstError)
    throws ManagementOperationFailedException
    {
        Inet4Address ipV4isnsServerIpAddress = null;
        Inet6Address ipV6isnsServerIpAddress = null;
        int portNum = 0;       
        int numPortsToConfig = 0;
        String[] progressTitle = new String[1]; 
        int maxConfigTime = 0;
        int currentConfigTime = 0;

        Trace.println(79, Level.INFO, "ISCSIConfigurationTask started");

        // set the title for the progress bar
        progressTitle[0] = Resource.getString("ISCSI_CONFIG_PROGRESS_BAR_TITLE");
        firePropertyChange("textProgress", "", progressTitle);

        // calculate the maximum amount of time it will take for all the iSCSI ports to be configured
        numPortsToConfig = getNumberOfPortsToConfigure();
        maxConfigTime = calculateMaxConfigTime(numPortsToConfig);
        
        // set initial progress value
        setProgress(5);
        
        // configure global iSCSI info
        if (m_PingEnabledFlag != m_OrigPingEnabledFlag) {
            
            // create the server IP address props             
            IscsiEntityData entityData = m_StorageArrayFacade.getStorageArrayInfo().getIscsiEntityData();

            IpV4Address ipv4ServerAddress = entityData.getIpv4IsnsServerAddress();
            if (ipv4ServerAddress != null) {
                ipV4isnsServerIpAddress = JALUtil.getJavaIPv4Address(ipv4ServerAddress);
            }

            IpV6Address ipv6ServerAddress = entityData.getIpv6IsnsServerAddress();
            if (ipv6ServerAddress != null) {
                ipV6isnsServerIpAddress = JALUtil.getJavaIPv6Address(ipv6ServerAddress);
            }

            int isnsServerTcpListenPort= entityData.getIsnsServerTcpListenPort();
            
            Trace.println(79, Level.INFO, "Setting global iSCSI properties");

            // Update the progress dialog
            firePropertyChange("descriptionProgress",
                               "",
                               Resource.getString("ISCSI_CONFIG_PROGRESS_GLOBAL_SETTINGS"));
                               
            //update the controller with the new iSCSI global settings data
            m_StorageArrayFacade.setIscsiEntityProperties(m_PingEnabledFlag, 
                                                          entityData.getIpv4IsnsServerAddressConfigMethod(),
                                                          ipV4isnsServerIpAddress, ipV6isnsServerIpAddress, 
                                                          isnsServerTcpListenPort, 
                                                          entityData.getUnnamedDiscoverySessionsEnabled(),
                                                          entityData.getIsnsServerRegistrationEnabled());
            
            // increment the current config time
            currentConfigTime = currentConfigTime + GLOBAL_ISCSI_CONFIG_TIME;
            
            // set the progress estimate
            setProgress((currentConfigTime * 100) / maxConfigTime);                     

            // check for cancel
            if (m_CancelTask) {
                cancelTask();
                return null;
            }
        }

        // configure each controller's iSCSI ports (if they have changed)
        for (int i = 0; i < m_ControllerInfos.length && !isCancelled(); i++) {
            for (int j = 0; j < m_PortsPerSlot && !isCancelled(); j++) {
                IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
                IscsiConfigurationDataModel originalModel = (IscsiConfigurationDataModel) m_OriginalPanelData[i][j];
            
                if (!currentModel.equals(originalModel)) {

                    portNum++;
                    Trace.println(79, Level.INFO, "Setting iSCSI properties for port " + portNum);
                    
                    // Update the progress dialog
                    {
                        Object[] arg = new Object[2];
                        arg[0] = portNum;
                        arg[1] = numPortsToConfig;
                        firePropertyChange("descriptionProgress",
                                           "",
                                           MessageFormat.format(Resource.getString("ISCSI_CONFIG_PROGRESS_PORT_CONFIGURATION"), arg) );
                    }

                    //update the controller with the configuration data
                    m_StorageArrayFacade.setIscsiInterfaceProperties(currentModel.getIscsiInfo(), 
                                                                      currentModel.createIscsiChangeProperties(originalModel));
                    
                    // increment the current config time
                    currentConfigTime = currentConfigTime + ISCSI_PORT_CONFIG_TIME;
                    
                    // if more than one port needs to be configured, add a little time to let things catch up
                    if (portNum != 1) currentConfigTime = currentConfigTime + RETRY_TIMEOUT;

                    // set the progress estimate
                    setProgress((currentConfigTime * 100) / maxConfigTime);
                    
                    // check for cancel  
                    if (m_CancelTask) {
                        cancelTask();
                        return null;
                    }
                }
            }   
        }

        if (!isCancelled())
        {
            // update the data model by refreshing the data
            m_StorageArrayFacade.refresh();

            // set the progress to completion
            setProgress(100);

            // if the ports were not modified, need to return a different message
            if (numPortsToConfig == 0) {
                firePropertyChange("descriptionProgress",
                                   "",
                                   Resource.getString("ISCSI_CONFIG_PROGRESS_GLOBAL_SETTINGS_COMPLETED"));
            }
            else {
                Object[] arg = new Object[2];
                arg[0] = portNum;
                arg[1] = numPortsToConfig;
                firePropertyChange("descriptionProgress",
                                   "",
                                   MessageFormat.format(Resource.getString("ISCSI_CONFIG_PROGRESS_COMPLETED"), arg) );
            }    
            
        }            
        return null;
    }

    /**
     * Return the total number of ports to be configured, as this is dependant on what
     * the user has modified.
     *
     * @return the number of modified ports across all controllers
     */
    protected int getNumberOfPortsToConfigure() {
        int numPortsModified = 0;
        
        for (int i = 0; i < m_ControllerInfos.length; i++) {
            for (int j = 0; j < m_PortsPerSlot; j++) {
                IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
                IscsiConfigurationDataModel originalModel = (IscsiConfigurationDataModel) m_OriginalPanelData[i][j];
                if (!currentModel.equals(originalModel))
                    numPortsModified++;
            }
        }
        return numPortsModified;
    }
    
    /**
     * Calculate the maximum configuration time for the changes
     */
    private int calculateMaxConfigTime(int numPortsModified) {

        int maxConfigTime = 0;
        
        // determine how long it takes to set any global iSCSI properties   
        if (m_PingEnabledFlag != m_OrigPingEnabledFlag) {
            maxConfigTime = GLOBAL_ISCSI_CONFIG_TIME;
        }                    

        // add in the number of ports and estimate of configuration time for each iSCSI port
        maxConfigTime += (numPortsModified * ISCSI_PORT_CONFIG_TIME) +
                         (numPortsModified > 0 ? (numPortsModified - 1) * RETRY_TIMEOUT : 0) ;

        return maxConfigTime;
    }
    
    public void cancelPending() {
        firePropertyChange("descriptionProgress",
                           "",
                           Resource.getString("ISCSI_CONFIG_PROGRESS_CANCEL_PENDING"));
        m_CancelTask = true;                   
    }
    
    protected void cancelTask() throws ManagementOperationFailedException 
    {
        // set cancelled member to true
        cancel(false);
        firePropertyChange("descriptionProgress",
                           "",
                           Resource.getString("ISCSI_CONFIG_PROGRESS_OPERATION_CANCELED"));
        m_StorageArrayFacade.refresh();
    }
}
