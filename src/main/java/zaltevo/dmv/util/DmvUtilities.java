package zaltevo.dmv.util;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.EMWServiceBroker;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.services.sa.PerfMonitorStatusServiceV2;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.PreferenceKeys;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.SAData;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class DmvUtilities
{
    private static final int[] WEBSERVER_PORTS = {49480, 49443, 49494, 61616};
    // Email Pattern
    private static final String VALID_EMAIL_PATTERN = ".+@.+\\.[a-z0-9]+"; 

   public static String MANAGEMENT_APP_STARTUP_MODE = "MANAGEMENT_APP_STARTUP_MODE";
   
   /**
    * System JVM option to check if a basic client or customized client started
    */
   private static String DISCOVER_APOLLO_STRING = "symsm.discoverApollo.zaltevo";
   
   /**
    * The String false.
    */
   private static final String FALSE = "FALSE";
   
   /**
    * The fixed field id used to retrieve current controller OEM specific array type.
    */
   private static final int OEM_SPECIFIC_ARRAY_TYPE_SETTING = 1;
   
   /**
    * The value of OEM specific array type for Mercury.
    */
   private static final String MERCURY = "6";
   
   /**
    * The value to check for VEOS attribute.
    */
   private static final int SA_ATRIBUTE_VEOS_SET = 1;
   
   /**
    * Suffix of a compiled java class file
    */
   private static final String CLASS_FILE_EXTENSION = ".class";
   
   /**
    * PB13 Releases
    */
   private static final String PB13_RELEASES_REGEX = "zaltevo\\.v(0917|0930|0950|0970|0972|1035)api.*";
 
   private static final String TRUST_MANAGER_FACTORY_SUN_X509_ALGORITHM  = "SunX509";
   
   private static final String TRUST_MANAGER_FACTORY_IBM_X509_ALGORITHM  = "IbmX509";
   /**
    * <code>getValidEmailPattern</code> returns the Email pattern format.
    *
    * @return String.
    */
    public static String getValidEmailPattern()
    {
        return VALID_EMAIL_PATTERN;
    }
    
    /**
     * Check if the array that needs to be managed by basic client
     * @param saData1
     * @return true if the array doesn't belong to Apollo Family OR JVM option set enabling Apollo mgmt on basic client</br>
     * 			false otherwise
     */
    public static boolean isArrayDiscoveryManageable(SAData saData1, String customizedApolloClient)
    {
        boolean manageable = true;
        boolean isAnApolloArray = isThisAnApolloArray(saData1);
        if (null == System.getProperty(DISCOVER_APOLLO_STRING) && customizedApolloClient.equalsIgnoreCase(FALSE) && isAnApolloArray 
        		&& !isMgmtApplicationTypeExist(saData1))
        {
            manageable = false;
            if (Trace.isTracing(19))
            {
                Trace.println(19, "Client is generic client and the array is Appolo array.\nmgmt application type is not set in SAData.");
            }
        }
        return manageable;
    }  

    /**
     * Check if the array that needs to be managed by basic client has mercury controller
     * and if veos is set.
     *
     * @param arrayAttributes attributes returned from getControllerStatus method.
     */
    @Deprecated
    public static boolean isVeosArray(int[] arrayAttributes)
    {
        boolean isVeosArray = false;
        int arrayAttrLength = arrayAttributes.length;
        int j=0;

        for (int i=0; i < arrayAttrLength; i+=2)
        {
            if(arrayAttributes[i] ==  6)
            {
                try
                {
                    j = i + 1;
                    if (arrayAttributes[j] == SA_ATRIBUTE_VEOS_SET)
                    {
                        isVeosArray = true;
                        break;
                    }
                }
                catch (IndexOutOfBoundsException indexOutOfBounds)
                {
                    Trace.getComponent(79).println(Level.SEVERE,"DmvUtilities.isVeosArray() - Index Out of Bounds Exception was thrown");
                    Trace.getComponent(79).printStackTrace(Level.SEVERE,indexOutOfBounds);
                }
            }
        }
        return isVeosArray;
    }
    
    /**
     * Check if array Management Window Should be Initialized based on Array Attributes.
     * 
     * @param saData
     * @return
     */
    public static boolean shouldInitizlizeMgmtWindow(SAData saData)
    {
    	boolean result = false;
    	
    	int[] arrayAttributes = saData.getArrayAttributes();
    	
    	int length = arrayAttributes.length;
    	int j = 0;
    	int valueToCheckKey = 2;
        int valueToCheckValue = 2;
        int valueToCheckValue1 = 3;
    
    	
    	for (int i=0; i < length; i+=2)
        {
            if(arrayAttributes[i] ==  valueToCheckKey)
            {
                try
                {
                    j = i + 1;
                    if (arrayAttributes[j] == valueToCheckValue || arrayAttributes[j] == valueToCheckValue1)
                    {
                        result = true;
                        break;
                    }
                }
                catch (IndexOutOfBoundsException indexOutOfBounds)
                {
                	Trace.println(79, "IndexOutOfBoundsException occurred inside shouldInitizlizeMgmtWindow().");
					Trace.printStackTrace(79, indexOutOfBounds);
                }
            }
        }
    	
    	
    	return result;
    	
    	
    }
    /**
     * Check if the array that needs to be managed by basic client is one belonging to 
     * Apollo family by checking the array attributes of the SADate object.
     *
     * @param SAData object.
     */
    private static boolean isThisAnApolloArray(SAData saData)
    {
        boolean isApolloArray = false;
        int[] arrayAttributes = saData.getArrayAttributes();
        int length = arrayAttributes.length;
        int j = 0;
        int valueToCheckKey = 1;
        int valueToCheckValue = 1;
        
        for (int i=0; i < length; i+=2)
        {
            if(arrayAttributes[i] ==  valueToCheckKey)
            {
                try
                {
                    j = i + 1;
                    if (arrayAttributes[j] == valueToCheckValue)
                    {
                        isApolloArray = true;
                        break;
                    }
                }
                catch (IndexOutOfBoundsException indexOutOfBounds)
                {
                	Trace.println(79, "IndexOutOfBoundsException occurred while determining if array is Apollo");
					Trace.printStackTrace(79, indexOutOfBounds);
                }
            }
        }
        return isApolloArray;
    }  
    
    /**
     * Check if the array has a registered mgmt application type.
     * Only relevant in the case of basic client running clusters.
     * @param SAData object.
     * @return boolean. 
     */
    private static boolean isMgmtApplicationTypeExist(SAData saData)
    {
        boolean isMgmtAppTypeExists = false;
        int[] arrayAttributes = saData.getArrayAttributes();
        int length = arrayAttributes.length;
        int valueToCheckKey = 2;
        for (int i=0; i < length; i+=2)
        {
            if(arrayAttributes[i] ==  valueToCheckKey)
            {
                isMgmtAppTypeExists = true;
                break;
                                
            }
        }
        return isMgmtAppTypeExists;
    } 
    

    /**
     * Checks to see if the fileName contains an extension designator ('.').
     * If it does not, then the designator and the default extension are added
     * to the end of the fileName
     *
     * @param fileName The fileName to be checked for an extension. 
     * @param defaultExtension The extension to append, without the leading '.'.
     * @return The string including an extension. 
     */    
    public static String addExtensionIfNeeded(String fileName, String defaultExtension)
    {
        char EXTENSION_DESIGNATOR = '.';
        StringBuffer buffer = new StringBuffer(fileName);

        if (fileName.lastIndexOf(EXTENSION_DESIGNATOR) < 0)
        {
            buffer.append(EXTENSION_DESIGNATOR);
            buffer.append(defaultExtension);
        }
        
        return buffer.toString();
    }
    
    /**
     * Replaces the API part of the key based on the management class of a SADeviceNode 
     */
    public static String replaceWithDeviceVersion(SADeviceNode saDeviceNode, String nonVersionedKey) {
    	return DmvUtilities.replaceWithDeviceVersion(saDeviceNode
    			.getManagementClassName(), nonVersionedKey);
    }
    
    /**
     * Replaces the API part of an preference key based on the given management class. 
     */
    public static String replaceWithDeviceVersion(
			String managementClass, String nonVersionedKey) {
		String currentApiVersion = PreferenceKeys.class.getName().split(
				"\\.")[1];
		managementClass = managementClass.split("\\.")[1];

		return nonVersionedKey.replace(currentApiVersion, managementClass);
	}

    
    /**
	     * Returns Installation folder of DMV Client
	     * 
	     * @return filePath - path where the client is been installed
	     */
    public static File getInstallationFolder()
			throws IOException
	{
		URL url = DmvUtilities.class.getResource(DmvUtilities.class
				.getSimpleName()
				+ CLASS_FILE_EXTENSION);
		String path = null;
		String packageName;
		int packageStarts;
 
		path = url.getPath();

		/*
		 * Checks if client is started using jar check if client or webstart
		 */
		if (path.indexOf('!') != -1) 
		{
			url = new URL(url.getPath());
			path = url.getPath();

			// Get index for '!'
			packageStarts = path.indexOf('!');

			String firstPart = path.substring(0, packageStarts);

			packageStarts = firstPart.lastIndexOf('/');

		}
		else
		//client started from eclipse
		{
		
			// Get the respective package starts to get 'install' folder path
			packageName = DmvUtilities.class.getPackage().getName();

			// Replace '.' with '/' for comparing string to get prefix alone
			// as a string to be removed
			packageName = packageName.replace('.', '/');

			packageStarts = url.getPath().lastIndexOf(packageName);
		}
		
		File clientDirectory = new File(url.getPath()
		.substring(0, packageStarts));
		
		String installationRoot = URLDecoder.decode(clientDirectory.getPath(), StandardCharsets.UTF_8);
		
		return new File(installationRoot);

	}
    /**
     * <code>getDateConvertedToTimeZone</code> returns the time set by the client for the array as
     * per time zone selected on Management client. 
     *
     * @param date The date to format.
     * @param dateFormatter:  Pattern for setting time.
     * @param timezoneID  For setting the desired timezone for setting time for array.
     * @return String.
     */
    public static String getDateConvertedToTimeZone(Date date,DateFormat dateFormatter, String timezoneID){
        String dateCoverted ="";
        dateFormatter.setTimeZone(TimeZone.getTimeZone(timezoneID));
        dateCoverted = dateFormatter.format(date);
        return dateCoverted;
    }
    
    /**
     * Checks whether the performance monitor is running
     * @return whether the performance monitor is running
     */
    public static boolean isPerformanceMonitorRunning(NodeProvider p){
        // determine if a perf monitor is running.
        boolean performanceMonitorIsRunning = false;
        EMWServiceBroker broker = p.getServiceBroker();
        DeviceCoupler[] supportingDevices = broker
                .devicesSupportingService("PerformanceMonitorStatusService");
        for(DeviceCoupler dc : supportingDevices){
            PerfMonitorStatusService st = (PerfMonitorStatusService)broker
                    .getServiceForDevice("PerformanceMonitorStatusService", dc);
            if (st.isPerformanceMonitorRunning()) {
                performanceMonitorIsRunning = true;
                break;
            }
        }
        return performanceMonitorIsRunning;
    }
    
    /**
     * Checks to find if any attached array has started 
     * performance monitor and collecting historical data.
     * 
	 * @param p
	 * @return
	 */
    public static boolean isPerformanceMonitorDataSavable(NodeProvider p)
    {
        boolean perfDataIsSavable = false;

        EMWServiceBroker broker = p.getServiceBroker();
        DeviceCoupler[] supportingDevices = broker
                .devicesSupportingService("PerformanceMonitorStatusService");
        for (DeviceCoupler dc : supportingDevices)
        {
            PerfMonitorStatusService performanceMonitorStatusService = (PerfMonitorStatusService) broker
                    .getServiceForDevice("PerformanceMonitorStatusService",
                            dc);
            if (performanceMonitorStatusService.isPerformanceMonitorRunning()
                    && performanceMonitorStatusService instanceof PerfMonitorStatusServiceV2) {
                // Performance Monitor is started
                // and historical data is being collected so data can be saved
                perfDataIsSavable = true;
                break;
            }
        }
        return perfDataIsSavable;
    }
    
    /**
	 * Checks whether the performance monitor is running and returns a count of monitors running
	 */
    public static int getPerformanceMonitorsCount(NodeProvider p) {
		// determine if a perf monitor is running.
		int performanceMonitorIsRunning = 0;
		EMWServiceBroker broker = p.getServiceBroker();
		DeviceCoupler[] supportingDevices = broker
				.devicesSupportingService("PerformanceMonitorStatusService");
		for (DeviceCoupler dc : supportingDevices) {
			PerfMonitorStatusService st = (PerfMonitorStatusService) broker
					.getServiceForDevice("PerformanceMonitorStatusService", dc);
			if (st.isPerformanceMonitorRunning()) {
				performanceMonitorIsRunning++;
			}
		}
		return performanceMonitorIsRunning;
	}
    
    /**
     * Checks whether the performance monitor is running for selected array
     * @return whether the performance monitor is running
     */
    public static boolean isPerformanceMonitorRunningForDevice(SADeviceNode selectedNode,NodeProvider p)
    {
        DeviceCoupler deviceCoupler = null;
        boolean isPerfRunning = false;
        if(selectedNode.getStatus() != DomainNode.NODE_STATUS_UNRESPONSIVE && selectedNode.getStatus() != DomainNode.NODE_STATUS_INITIALIZING )
        {   
            try
            {
                deviceCoupler = p.getServiceBroker().getDeviceCouplerForArrayWwn(selectedNode.getWorldWideName());
            }
            catch(ServiceException e)
            {
                Trace.println(79, Level.SEVERE,
                		"EditMenuHandler - deviceCoupler could not be fetched for the node "+selectedNode.getName() + ", error code: "+e.getErrorCode());
                Trace.printStackTrace(79, Level.SEVERE, e);
                return isPerfRunning;
            }
            
            EMWServiceBroker broker = p.getServiceBroker();
			
                PerfMonitorStatusService st = (PerfMonitorStatusService)broker
                        .getServiceForDevice("PerformanceMonitorStatusService", deviceCoupler);
                if (st != null)
                {
                
                    if (st.isPerformanceMonitorRunning()) 
                    { 
                        isPerfRunning = true;
                    
        		}
        	}
            
        }
        return isPerfRunning;
    }
    
    
    
    /**
     * Checks if the array is of mercury type.
     */
    public static boolean isMercury()
    {
        boolean isMercury = false;
        String storageManager = System.getProperty("storageManager");
        
        if(storageManager != null && storageManager.equals(MERCURY))
        {
            isMercury = true;
        }
        return isMercury;
    }
    
    /**
     * Checks if the Linux client is persistent monitor: (yes) true; (no) false function specifically added for
     * Linux Client to open new window to launch Array Management Window.
     */
    public static boolean isPersistentMonitor()
    {
        String persistentMonitor = System.getProperty("zaltevo.isPersistentMonitor");
        return persistentMonitor != null;
    }
    
    /**
     * Function to determine whether ASUP Feature has been enabled at the EMW or not.
     */
    public static boolean isASUPEnabledAtEMWLevel()
    {
    	boolean isFeatureEnabled = false;
    	if(DmvUtilities.isASUPFeatureApplicable())
    	{
    		ASUPRuntimeConfigManager runtimeConfigManager  = null;
    		try 
    		{
				runtimeConfigManager = ASUPRuntimeConfigManager.getInstance();
			} 
    		catch (IOException ex) 
			{
				Trace.getComponent(127).println(Level.SEVERE, "XML File could not be read to fetch the ASUP feature state");
			}
    		
    		if(runtimeConfigManager !=  null)
    		{
    			isFeatureEnabled = runtimeConfigManager.getASUPState();
    		}
    	}
    	return isFeatureEnabled;
    }
    
    /**
     * Function to determine whether ASUP feature is applicable to EMW or not.
     */
    public static boolean isASUPFeatureApplicable()
    {
    	boolean isFeatureApplicable = false;
    	
    	if(PreferenceStore.getInstance().get("zaltevo.dmv.MainScreen_asup_feature_available") != null)
    	{
    		isFeatureApplicable = true;
    	}
    	return isFeatureApplicable;
    }
    
    /**
     * Function to determine whether at least one of the attached array supports ASUP.
     */
    public static boolean checkForASUPCapableArrays(final DomainNode discoveredNodes[],Window parent)
    {
    	boolean checkFlag = false;
    	
    	AbstractTask<Boolean> task = new AbstractTask<Boolean>() {
     		@Override
    		protected Boolean doTask(boolean isRetrying, boolean isFastMode) throws Exception {
    			for (DomainNode discoveredNode : discoveredNodes)
 				{
 					if(discoveredNode instanceof SADeviceNode)
 					{
 						SADeviceNode node = (SADeviceNode)discoveredNode;
 						if(node.isASUPSupportCapable())
 						{
 							return true;
 						}
 					}
 				}
    			return false;
    		}
    	};
    	
    	TaskFactory.createBackgroundBusyTask(task, parent).run();
    	try
		{
    		checkFlag = task.get().booleanValue();
		}
		catch (InterruptedException e)
		{
			Trace.getComponent(127).println(Level.SEVERE, "InterruptedException exception occured when trying to fetch array ASUP Capability");
		} catch (ExecutionException e) 
		{
			Trace.getComponent(127).println(Level.SEVERE, "ExecutionException exception occured when trying to fetch array ASUP Capability");
		}
    
    	return checkFlag;	
    }
   
    /**
     * Function to determine if any of the device in the profile holds the password service.
     */
    public static boolean isAnyDeviceSupportingPasswordService(NodeProvider node)
    {
    	boolean isSupportingPasswordService = false;
		
    	if(node != null)
    	{
    		EMWServiceBroker serviceBroker = node.getServiceBroker();
    		DeviceCoupler [] couplers = serviceBroker.devicesSupportingService("DualPasswordService");

    		if(couplers.length > 0)
    		{
    			isSupportingPasswordService = true;
    		}
    	}
    	return isSupportingPasswordService;
    }
    
    /**
     * Function to update the ASUP feature state from Disabled to enabled.
     * This function is executed at the EMW.
     */
    public static synchronized void updateASUPFeatureState()
    {
    	PreferenceStore.getInstance().put("zaltevo.dmv.MainScreen_asup_feature_available", new Boolean(true));
    	Trace.getComponent(127).println(Level.INFO, "ASUP Feature is now applicable at the Management station");
    }
    
    /**
     * checks if performance data is collected for at least one array.
     * @param NodeProvider p
     * @return boolean value
     */
    public static boolean isPerfDataCollectedForAtleastOneArray(NodeProvider p) {
        boolean isPerfRunningWithData = false;

        EMWServiceBroker broker = p.getServiceBroker();
        DeviceCoupler[] supportingDevices = null;

        supportingDevices = broker.devicesSupportingService("PerformanceMonitorStatusService");

        for (DeviceCoupler dc : supportingDevices) {
            PerfMonitorStatusService st = (PerfMonitorStatusService) broker.getServiceForDevice("PerformanceMonitorStatusService",dc);
            if (st != null && st instanceof PerfMonitorStatusServiceV2) {
                if (st.isPerformanceMonitorRunning()) {
                    if (((PerfMonitorStatusServiceV2) st).isHistoricalPerformanceDataCollected()) {
                        isPerfRunningWithData = true;
                        break;
                    }
                }
            }
        }
        return isPerfRunningWithData;
    }
    
    /**
     * checks if performance data is collected for at least one array.
     * @param NodeProvider p
     * @param supportingDevices the {@link DeviceCoupler}s to check
     * @return boolean value
     */
    public static boolean isPerfDataCollectedForAtleastOneArray(NodeProvider p, DeviceCoupler [] supportingDevices ) {
        boolean isPerfRunningWithData = false;

        EMWServiceBroker broker = p.getServiceBroker();

        for (DeviceCoupler dc : supportingDevices) {
            PerfMonitorStatusService st = (PerfMonitorStatusService) broker.getServiceForDevice("PerformanceMonitorStatusService",dc);
            if (st != null && st instanceof PerfMonitorStatusServiceV2) {
                if (st.isPerformanceMonitorRunning()) {
                    if (((PerfMonitorStatusServiceV2) st).isHistoricalPerformanceDataCollected()) {
                        isPerfRunningWithData = true;
                        break;
                    }
                }
            }
        }
        return isPerfRunningWithData;
    }
    
    /**
     * <code>isPB13Array</code>
     * 
     * @return boolean
     */
    public static boolean isPB13Array(String managementClassName)
    {
        Trace.getComponent(40).println(Level.INFO,
                "managementClassName received: " + managementClassName);
        return managementClassName.matches(PB13_RELEASES_REGEX);
    }
    
    /**
     * Logs the list of cipher suites that the underlying java supports.
     */
    public static void logSupportedTLSCipherSuites() {
        String[] cipherSuites = null;
        try {
            SSLSocketFactory sslSocketFactory = SSLContext.getDefault().getSocketFactory();
            cipherSuites = sslSocketFactory.getSupportedCipherSuites();
        } catch (NoSuchAlgorithmException e) {
            Trace.getComponent(54).printStackTrace(Level.WARNING, e);
        }
        if (cipherSuites != null) {
            Arrays.sort(cipherSuites);
            Trace.getComponent(54).println(Level.INFO, "Supported TLS cipher suites: {0}",
                    String.join(",", cipherSuites));
        } else {
            Trace.getComponent(54).println(Level.WARNING, "cipherSuites is null");
        }
    }
    
    /**
     * This method checks the availability of the already used ports for the webserver that could be bound. This
     * check can be useful to guess pending failure for webserver start actions.
     *
     * @return boolean true if webserver can be started otherwise false.
     */
    public static boolean isWebserverAbleToStart()
    {
        boolean webserverAbleToStart = false;
        Socket socket = null;
        for (int port : WEBSERVER_PORTS)
        {
            try
            {
                socket = new Socket("localhost", port);
            }  catch (IOException exception)
            {
                webserverAbleToStart = true;
                continue;
            } finally
            {
                if (socket !=  null)
                {
                    try {
                        socket.close();
                    } catch (IOException exception) {
                        Trace.getComponent(131).println(Level.SEVERE, "Unable to close the opened socket on port: " + port);
                        Trace.getComponent(131).printStackTrace(Level.SEVERE, exception);
                    }
                }
            }
            webserverAbleToStart = false;
            break;
        }
        return webserverAbleToStart;
    
    }
    
    public static TrustManagerFactory getTrustManagerFactory() throws NoSuchAlgorithmException {
        TrustManagerFactory tmf;
        try {
            tmf = TrustManagerFactory.getInstance(TRUST_MANAGER_FACTORY_SUN_X509_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Trace.getComponent("Utilities").printStackTrace(Level.WARNING, e);
            tmf = TrustManagerFactory.getInstance(TRUST_MANAGER_FACTORY_IBM_X509_ALGORITHM);
        }
        return tmf;
    }
    
    public static KeyManagerFactory getKeyManagerFactory() throws NoSuchAlgorithmException {
        KeyManagerFactory kmf;
        try {
            kmf = KeyManagerFactory.getInstance(TRUST_MANAGER_FACTORY_SUN_X509_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Trace.getComponent("Utilities").printStackTrace(Level.WARNING, e);
            kmf = KeyManagerFactory.getInstance(TRUST_MANAGER_FACTORY_IBM_X509_ALGORITHM);
        }
        return kmf;
    }
}
