package zaltevo.dmv.internal;

import com.loem.aa.webserver.server.emwintegration.ConfiguredArray;

import zaltevo.dmv.DMVLogEvent;
import zaltevo.dmv.SMTPAlertSetting;
import zaltevo.dmv.VersionStamp;
import zaltevo.dmv.launchWrapper.LaunchWrapper;
import zaltevo.dmv.launchWrapper.LaunchWrapperHelperFactory;
import zaltevo.dmv.unsupported.UnsupportedSADeviceCoupler;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.services.sa.ASUPMgmtClientRecordService;
import zaltevo.services.sa.ASUPSupportCapabilityService;
import zaltevo.services.sa.ASUPSupportCapabilityServiceV2;
import zaltevo.services.sa.AlarmStatusReportingService;
import zaltevo.services.sa.ManagementWindowService;
import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.services.sa.SupportBundleCollectionServiceV3;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.ASUPPollingRecord;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.ASUPSequenceNumberRecord;
import zaltevo.shared.AlertInfo;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.LinkPath;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.NonVersionedManagementWindow;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Desktop;
import java.io.File;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * A {@link DomainNode DomainNode} implementation for storage arrays.
 *
 * @see SANodeProvider
 * @see DMVManager
 */
public class SADeviceNode extends DomainNode implements IndicationListener, Serializable {
	
	private static final String PATH_GATHER_SUPPORT_DATA_CLI_PRE914 = "sam.toolsbroker.gathersupportdata.GatherSupportDataCLI";
    private static final String PATH_SA_DEVICE_COUPLER = "sam.coupler.SADeviceCoupler";
    private static final String METHOD_NAME_GET_STORAGE_ARRAY_FACADE = "getStorageArrayFacade";
    private static final String PATH_STORAGE_ARRAY_FACADE = "sam.jal.StorageArrayFacade";
    private static final String PATH_EXECUTOR_UTILS = "sam.scriptengine.ExecutorUtils";
    private static final String METHOD_NAME_RUN = "run";

    //---for trace uses---
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(40);
    
    private static final String SAM_ADDRESS_FORMAT = "https://{0}:8443/" + Resource.getString("SYSTEM_MANAGER_URL") + "/";
    private static final String SAM_ADDRESS_FORMAT_WITH_SID = "{0}?sid={1}";
    private static final String CLASS_SIMPLICITY_FRAMEWORK = "zaltevo.samworks.gui.SimplicityFramework";
    private static final String PACKAGE_SEPARATOR = ".";
    private static final String TERADATA_STORAGE_MANAGER = "3";
    private static final int CONTROLLER_REBOOT_TIME_OUT = 900000; // 15 mins * 60 * 1000 millis
    private static final int DEFAULT_POLLING_INTERVAL = 60;

    //Controller slots
    private static final int CONTROLLER_SLOT_A =
                                    Integer.parseInt( Resource.getString( "CONTROLLER_SLOT_A" ) );
    private static final int CONTROLLER_SLOT_B =
                                    Integer.parseInt( Resource.getString( "CONTROLLER_SLOT_B" ) );

    // -------------------instance variables -----------------
    //non-persistent variables
    protected transient int m_Status = 3;

    //temporary, nonpersisten variables
    protected transient Object m_DeviceCouplerLock = null;
    protected transient DeviceCoupler m_TheCoupler = null;
    protected transient Hashtable m_DeviceNodePreferences = null;

    //persistent variables
    protected String m_WWN = null;

    //temporary, non-persistent variables
    protected transient SALinkPathImpl[] m_LinkPathList = null;

    //persistent varables
    protected ControllerInfo[] m_Controllers = null;

    // -------------- instance variables --------------

   private static ResourceBundle m_USASCIIResource = null;

    //-----------constants, changed to be private-------------
    private static final int RELOAD_SCRIPTENGINE_MAX_TRY = 3;
    private static final String DEVICE_NODE_START_THREAD_NAME = "Np_SA_Start_for_";
    //--------------------------- persistent instance variables
    private String m_ManagementClassName = null;
    private String m_StorageArrayLabel = null;
    private String m_ControllerManagementPortA = null;
    private String m_ControllerManagementPortB = null;
    private String m_ControllerInBandHostManagementAddress = null;
    private boolean m_FromDataStore = false;
    private boolean m_IsVeosArray = false;
    private boolean m_IsAlarmSounding = false;

    //--------------------------------non-persistent variables--------------------------------
    private transient MonitorControl m_TheMonitor = null;
    private transient Object m_UserObject1 = null;// User can set an object and access it later, is not persistent

    private transient SANodeStartThread m_StartThread = null;
    private transient  boolean m_IsReachable = true;
    private transient boolean m_IsInitFinished = false;
    private transient boolean m_IsSecondControllerAdded = false;  // requirement to handle linkpath updates during startup.
    private transient boolean m_StartThreadStopped = false;
    private String m_ForcedDeviceManager = "zaltevo.v1153api1.Manager";
    private transient String m_CouplerClassName;
    private transient boolean m_SimplicityGUIInitialized;

    //constants
    private static final long serialVersionUID = -3651230745665239620L;
    private static final TraceComponent DMV_PM_TRACE = TraceConstants.TRACE_COMPONENTS[46];
    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];
    private static final TraceComponent NP_SAI_TRACE = TraceConstants.TRACE_COMPONENTS[21]; // sai
    private static final TraceComponent NP_LM_TRACE = TraceConstants.TRACE_COMPONENTS[20];  // lm

    //-------------------------------instance variables ----------------------------------------------------------
    //persistent instance variables
    //these two variables store the same value as that of version stamp (eg. 2. 2. 1. 22. 10) for the FW and APP for the array

    private String m_FWVersion;
    private String m_AppVersion;
    private boolean m_IsFirmwareStaged = false;

    /*
    *Here is a map of the key value  pairs
    *key = E-mail address , value = timestamp of last E-mail
    */
    private Hashtable m_EmailAttachmentTimestamps = new Hashtable();

    //non-persisten variables
    private transient SAData m_SaData;
    private boolean m_IsArrayUnmanageable = false;

    //-----------------------------------------------------------
    private String m_ExistingBundleFilePath = null; // path setting for existing support bundle ZIP file

    //The last MEL event accumulated for the Node since the last snpashot
    private transient long m_LastMelTimeStamp = Long.MIN_VALUE;

    // ---
    // The current support bundle record, which contains status information for the
    // completion of the createSupportBundle() operation
    private transient SupportBundleCollectionServiceV2.SupportBundleRecord m_SupportBundleRecord = null;
    private int m_SupportBundleReturnCode = 0;
    private byte[] m_WorldWideNameBytes;  
    private transient LaunchWrapperHelperFactory m_LaunchWrapperHelperFactory;
    private transient LaunchWrapper m_LaunchWrapper;

    //----------------------------------------- methods  --------------------------------------------------------
    SADeviceNode(NodeProvider theNodeProvider, SAandControllerInfo saController)
    {
        super(theNodeProvider);

        ControllerInfo thisController = null;

        AccessibleController accessibleCon = saController.getAccessibleController();
        m_SaData = saController.getSAData();

        m_IsReachable = true;

        m_DeviceCouplerLock = new Object();

        m_WorldWideNameBytes = m_SaData.getSaId().getWorldWideName();
        m_WWN = BytesToHexString.getHexString(m_WorldWideNameBytes);
        m_StorageArrayLabel = UnicodeTranslator.getString(m_SaData.getStorageArrayLabel().getValue());
        m_ManagementClassName = m_SaData.getManagementClassName();

        m_Controllers = new ControllerInfo[accessibleCon.getAllControllers().length];

        thisController = new ControllerInfo(accessibleCon.getTrayId(), accessibleCon.getSlot(),
                        accessibleCon.getThisController(), true);
        m_IsVeosArray = Utilities.isVeosArray(m_SaData.getArrayAttributes());

        Trace.println(19, Level.INFO, "Entering SADeviceNode.SADeviceNode(AccessibleController)");
        m_Controllers[0] = thisController;

        //auto-support-data, synchronized to avoid race-conditions, scenario being
        // another device node running in parallel with this node and trying to read the same persisted value.
        synchronized ("SADeviceNode") {
            loadAutoSupportDataFileds();
        }

        if (m_SaData.getNeedsAttention())
        {
            m_Status = 2;
        }
        else if (m_SaData.getFixing())
        {
            m_Status = 1;
        }
        else
        {
            m_Status = 3;
        }

        m_FWVersion = InternalUtilities.toVersionString(m_SaData.getFwVersion());
        m_AppVersion = InternalUtilities.toVersionString(m_SaData.getAppVersion());

        Trace.println(19, Level.INFO, "Exiting SADeviceNode.SADeviceNode(AccessibleController)");
    }

    /**
     * Stores an arbitrary object that can be accessed later.
     *@param userObject1 Store any arbitrary Object and access it later.
     *
     */
    public void setUserObject1(Object userObject1) {
    	m_UserObject1 = userObject1;
    }
    /**
     * Special method for get arbitrary Object
     *@return User Object set earlier
     *
     */
    public Object getUserObject1() {
    	return m_UserObject1;
    }
    /**
     * Returns the {@link zaltevo.shared.SALinkPath SALinkPath} objects for this storage array. Multiple
     * SALinkPaths exist because most arrays have two controllers, each of which can be accessed
     * through multiple network interface cards on the controller. Each SALinkPath provides
     * direct access to a particular NIC (and controller) on the array.
     *
     * @return All the SALinkPath objects for this StorageArray.
     */
    public SALinkPathImpl[] getLinkPathList() { return m_LinkPathList; }

    public boolean isMonitorable() {
        return SharedUtilities.isMonitoringSupported(m_IsVeosArray);
    }

    /** 
     * Returns a {@link ScriptEngineControl ScriptEngineControl}, which can be used either
     * {@link zaltevo.shared.ScriptEngineControl#executeScript(java.io.Reader, java.io.Writer) programmatically}
     * or {@link ScriptEngineControl#executeCLI() via a command line interface} 
     * to configure the storage array.
     *
     * @param reader The location from which input scripts are fetched
     * @param writer The location to which output from the script engine is written
     * @param force If set to true, will force the SADeviceCoupler to create a new ScriptEngine.
     * @param passwordNeeded If false, a CLI script engine is created
     * @return A configured ScriptEngineControl
     * @exception NodeProviderException An exeception getting the ScriptEngine from the node
     */
    public ScriptEngineControl getScriptEngine(Reader reader, Writer writer, boolean force, boolean passwordNeeded)
                                throws NodeProviderException
    {
        ScriptEngineControl retValue = null;

        Trace.println(21,Level.INFO,"Entering SADeviceNode.getScriptEngine()" + "-- force:" + force);

        if( false == force )
        {
            synchronized( m_DeviceCouplerLock )
            {
                if( null == m_TheCoupler )
                {
                    Trace.println(21,Level.WARNING,"No DeviceCoupler");
                    //need to load the DeviceCoupler first
                    loadDeviceCoupler( false, false, true );
                }

                if( !passwordNeeded )
                    retValue = m_TheCoupler.createCLIScriptEngine( reader, writer );
                else
                    retValue = m_TheCoupler.createScriptEngine( reader, writer );

                if (retValue == null) {
                    Trace.println(79,Level.WARNING,"Exitinging SADeviceNode.getScriptEngine()-- "  +
                                                    "The DeviceCoupler could not create ScriptEngine");
                    throw new NodeProviderException( NodeProviderException.NODE_UNRESPONSIVE );
                }
            }
        }
        else
            retValue = reloadScriptEngine( reader, writer, passwordNeeded );

        Trace.println(21,Level.INFO,"Exiting getScriptEngine()" );
        return retValue;
    }

    /**
     * Returns the node-specific persisted preferences. Preferences are usually managed
     * (read and written) only by the management applications.
     *
     * @return A primitive persistence mechanism
     * @see zaltevo.shared.PreferenceStore
     */
    public Hashtable getNodePreferences()
    {
        m_DeviceNodePreferences = PreferenceStore.getArrayPreferenceHashtable( m_SaData.getSaId().getWorldWideName() );
        return m_DeviceNodePreferences;
    }

   /**
    * Defined in {@link DomainNode DomainNode}
    */
   void edgeChanged( boolean isAdd )
    {
        Hashtable ctrlHash = new Hashtable();

        Edge[] outEdges = null;
        Edge currentEdge = null;
        int linkPathIndex = 0;
        int index = 0;
        int edgeIndex = 0;

        ControllerRef currentControllerRef = null;
        Object hashValue = null;
        SALinkPathImpl currentLinkPath = null;
        LinkPath[] linkPaths = null;
        if(null == m_LaunchWrapperHelperFactory){
			m_LaunchWrapperHelperFactory = new LaunchWrapperHelperFactory(); 
			m_LaunchWrapper =  m_LaunchWrapperHelperFactory.getLaunchWrapperHelper();
		}
        if( isAdd ) // Add new edge
        {

            if(m_IsInitFinished)// Add new edge after initialization
            {
                synchronized( m_DeviceCouplerLock )
                {
                    if( null != m_TheCoupler ) // So that DMV doesn't load device coupler twice in the process of finding which is the local controller
                    {
                        updateLinkPathList();// Update all LinkPaths
                        //set the new link paths into the device coupler
                        m_TheCoupler.addLinkPathList( m_LinkPathList );

                        m_IsSecondControllerAdded = true;
                        
                        updateIpAddresses();
                        
						if(m_LaunchWrapper.getShouldWebserverBeRunning()){
							ConfiguredArray configuredArray = new ConfiguredArray(); //update the configured array to webServer Launch Wrapper.
							configuredArray.setArrayWWN(m_WWN.toString());
							configuredArray.setArrayName(m_StorageArrayLabel);
							String managementType = getConnectionType();
							if(managementType.contains(Resource.getString("NODE_NET_ATTACHED"))){
								configuredArray.setCtlAIP(m_ControllerManagementPortA);
								configuredArray.setCtlBIP(m_ControllerManagementPortB);
							}
							else{
								configuredArray.setCtlAIP(m_ControllerInBandHostManagementAddress);
							}
							if (m_LaunchWrapper.getWebserverStarted()) { // The additional array 
								m_LaunchWrapper.addDeviceToWebServer(configuredArray);
							}
							else if(!m_FromDataStore){ //The dmv.exe is after first time launch
								m_LaunchWrapper.configuredArraysToAddToWebserver(configuredArray);
							}
						}

                        Trace.println(21,Level.INFO,"Exiting SADeviceNode.setDeviceCouplerLinkPaths()");
                    }
                }
            }
            else // Add new edge during initialization, only record the fact that a second controller has arrived
            {
                m_IsSecondControllerAdded = false;
            }

        }
        else        // edge got deleted
        {
            // Update Controller array
            outEdges = m_Connectivity.getOutEdges();
            for ( edgeIndex = 0; edgeIndex < outEdges.length; edgeIndex++ ) {
                currentEdge = outEdges[edgeIndex];
                linkPaths = currentEdge.getLinkPath();
                for (linkPathIndex = 0; linkPathIndex < linkPaths.length; linkPathIndex++)
                {
                    currentLinkPath = (SALinkPathImpl)linkPaths[linkPathIndex];
                    currentControllerRef = currentLinkPath.getControllerRefObj();
                    ctrlHash.put(BytesToHexString.getHexString(currentControllerRef.getRefToken()),
                                    "YES");
                }
            }

            for ( index = 0; index < m_Controllers.length; index++ ) {
                if (m_Controllers[index]!=null) {
                    hashValue = ctrlHash.get( BytesToHexString.
                                                        getHexString(m_Controllers[index].getControllerRef().getRefToken()) );
                    if (hashValue==null) {
                        m_Controllers[index] = null;
                    }
                }
            }
			if(m_LaunchWrapper.getShouldWebserverBeRunning() && outEdges.length <= 1)  {
				if (m_LaunchWrapper.getWebserverStarted()) {
					this.m_LaunchWrapper.removeDeviceFromWebServer(new String(m_WWN));
				}
				else {
					this.m_LaunchWrapper.arraysToRemoveFromWebserver(m_WWN);
				}
			}
        }
    }

    /**
     * Overrides the java.lang.Object.equals.
     *
     * @param target The object compared with this SADeviceNode.
     * @return "true" if it is the same array (based on the World Wide Name)
     */
    public boolean equals(Object target)
    {
        boolean retValue = false;

        if( ( null != target ) &&
               ( target instanceof SADeviceNode ) )
        {
            retValue = m_WWN.equals( ((DomainNode)target).getWorldWideName() );
        }

        return retValue;
    }

    /**
     * Overrides the java.lang.Object.hashCode().
     *
     * @return A hash code based on the objects's World Wide Name
     */
    public int hashCode()
    {
        return m_WWN.hashCode();
    }

    /**
     * Loads a DeviceCoupler from the storage array manager class. If the coupler has already
     * been loaded, this method just returns the coupler. Returns null if running as a
     * persistent monitor and the array is not monitorable.
     *
     * @param reLoad If true, forces a reload of the DeviceCoupler
     * @param fireLogEvent If the method is invoked from the management application, the LogEvent is
     *                     sent via the EventListener. Otherwise, it will be handled by the caller.
     * @param needsGetSAData indicates whether the call needs to get SAData.
     * @return The DeviceCoupler
     * @exception NodeProviderException A general device coupler creation error.
     */
   public DeviceCoupler loadDeviceCoupler(boolean reLoad, boolean fireLogEvent, boolean needsGetSAData)
                                throws NodeProviderException
    {
        if ((DmvUtilities.isPersistentMonitor() == true) &&
                                        (isMonitorable() == false)) {
            return null;
        } else {
            return loadDeviceCoupler(reLoad, fireLogEvent,
                                            needsGetSAData, null);
        }
    } // end loadDeviceCoupler()


   /**
    * Loads a DeviceCoupler from the storage array management class.
    * If the class cannot be accessed, an exception is generated.
    * If the coupler has already been loaded and the reload option is false,
    * the method just returns the coupler.
    *
    * @param reLoad If true, forces a reload of the DeviceCoupler
    * @param fireLogEvent If the method is invoked from the management application, 
    *                           the LogEvent is sent via the EventListener. 
    *                           Otherwise, it will be handled by the caller.
    * @param needsGetSAData indicates whether the call needs to get SAData.
    * @param cause The IndicationEvent Object which causes to load DeviceCoupler, 
    *                           if null, the call is not invoked by IndicationEvent.
    * @return The DeviceCoupler
    * @exception NodeProviderException A general device coupler creation error.
    */
   public DeviceCoupler loadDeviceCoupler(boolean reLoad,
                                                            boolean fireLogEvent,
                                                            boolean needsGetSAData,
                                                            IndicationEvent cause)
           throws NodeProviderException {
        String couplerClassName = null;
        Class SADeviceCouplerClass = null;

        DMVLogEvent logEvent = null;
        NodeStateChangeEvent theNodeStateChangeEvent = null;
        String errorString = null;
        Object[] errorFormatOb = new Object[6];
        DeviceCouplerShutdownEvent deviceCouplerShutdownEvent = null;
        NodeProviderException npe = null;

        int prevNodeStatus = 0;
        boolean fireShutdownCouplerEvent = false;

        Trace.println(21, Level.INFO, "Entering SADeviceNode.loadDeviceCoupler() reload?" + reLoad);
        updateLinkPathList();// update Link path first

        prevNodeStatus = getStatus();

        if( (false == reLoad) && (null != m_TheCoupler) )
        {
            Trace.println(21,Level.INFO,"Exiting SADeviceNode.loadDeviceCoupler()" +
                                    " -- returned existing DeviceCoupler");
            return m_TheCoupler;
        }

        //stop the current monitor first
        if( (null != m_TheMonitor) && (true == reLoad) )
        {
            Trace.println(21,Level.WARNING,
                    "SADeviceNode.loadDeviceCoupler -- stop the current SADeviceMonitor");
            m_TheMonitor.removeIndicationListener( this );
            m_TheMonitor.stop();
        }

        //stop the current device coupler
        if( (null != m_TheCoupler) && (true == reLoad) )
        {
            Trace.println(21,Level.WARNING,
                    "SADeviceNode.loadDeviceCoupler -- soft-shutdown the current DeviceCoupler");
            deviceCouplerShutdownEvent = new DeviceCouplerShutdownEvent( this, m_TheCoupler, cause );
            fireShutdownCouplerEvent = true;
        }

        //---set any references to null---
        m_TheMonitor = null;
        m_TheCoupler = null;


        if( true == needsGetSAData ) // the cached SAData is stale
        {
                checkTransientFields( true );
        }

        // Create an instance of the device coupler class
        try {
            couplerClassName = m_ManagementClassName;
            if (isUnsupportedArray()) {
                couplerClassName =
                    Resource.getString("UNSUPPORTED_ARRAY_COUPLER_CLASS_NAME");
            }
            
            m_CouplerClassName = couplerClassName; // For Simplicity GUI. 
            try {
                SADeviceCouplerClass = Class.forName(couplerClassName);
                m_IsArrayUnmanageable = false;
            } catch (ClassNotFoundException classException) {
                SADeviceCouplerClass = Class.forName(m_ForcedDeviceManager);
                m_ManagementClassName = m_ForcedDeviceManager;
                m_IsArrayUnmanageable = false;
            }
        } catch (Exception e) {
            Trace.printStackTrace(79, Level.SEVERE, e);
            m_IsArrayUnmanageable = true; //management class not found, array is unmanageable.
            if (fireShutdownCouplerEvent) {
                // this is odd.  shutdown event is already, but there the proper class to
                // process it hasn't been found.
                deviceCouplerShutdownEvent.setManagementClassAvailable(false);
                m_TheNodeProvider.fireDeviceCouplerShutdownEvent(deviceCouplerShutdownEvent);
            }
            m_TheCoupler = null;    //clear the previous device coupler due to unreloadable class
            theNodeStateChangeEvent = new NodeStateChangeEvent( 2, this);
            m_TheNodeProvider.fireNodeStateChangeEvent( theNodeStateChangeEvent );
            if( true == fireLogEvent ) {

                errorFormatOb[0] = VersionStamp.getVersion();
                errorFormatOb[1] = getName();
                errorFormatOb[2] = Resource.getString("MANAGEMENT_CLASS_NOT_FOUND_USER_ACTION");
                errorFormatOb[3] = getFWVersion();
                errorFormatOb[4] = getAppVersion();
                errorFormatOb[5] = couplerClassName;

                errorString = MessageFormat.format( Resource.getString("MANAGEMENT_CLASS_NOT_FOUND"),
                                                                                    errorFormatOb);

                logEvent = new DMVLogEvent( this, errorString, 0 );

                // fire the log event
                m_TheNodeProvider.fireDMVLogEvent( logEvent );

                return null;
            }
            else {
                npe = new NodeProviderException( NodeProviderException.NO_MANAGEMENT_CLASS );
                throw npe;
            }
        }

        if (fireShutdownCouplerEvent) {
            deviceCouplerShutdownEvent.setManagementClassAvailable( true );
            m_TheNodeProvider.fireDeviceCouplerShutdownEvent(deviceCouplerShutdownEvent);
        }

        try {
            // This sets up the coupler to access the array
            m_TheCoupler = (DeviceCoupler)SADeviceCouplerClass.newInstance();
            if (isUnsupportedArray()) {  // Set the management class name for
                                         // unsupported array coupler to use
                ((UnsupportedSADeviceCoupler)m_TheCoupler)
                    .setManagementClassName(m_ManagementClassName);
                ((UnsupportedSADeviceCoupler)m_TheCoupler)
                    .setArrayPreferences(getNodePreferences());
            }
            m_TheCoupler.initialization( m_LinkPathList );
            //connect services to coupler
            m_TheNodeProvider.getServiceBroker().connectCouplerServices( m_TheCoupler );

        } catch (Throwable e) {
            Trace.println(79,Level.SEVERE,"Got DeviceCouplerCreationException");
            Trace.printStackTrace(79, Level.SEVERE, e);
            m_TheCoupler = null;
            theNodeStateChangeEvent = new NodeStateChangeEvent( 2, this );
            m_TheNodeProvider.fireNodeStateChangeEvent( theNodeStateChangeEvent );

            if( false == fireLogEvent )
            {
                npe = new NodeProviderException( NodeProviderException.MANAGEMENT_APP_CREATION_ERROR );
                throw npe;
            }
            else
                return null;
        }

        // The Simplicity GUI has to be set up again for the new coupler
        m_SimplicityGUIInitialized = false;
        
        m_TheMonitor = m_TheCoupler.createMonitor();

        if (m_TheMonitor != null) {
            m_TheMonitor.addIndicationListener( this );
        } else {
            Trace.println(79,Level.SEVERE,"The device coupler: " + m_TheCoupler.getClass().getName() +
                    " returns a null status monitor");
        }
        if (prevNodeStatus != getStatus()) {
            theNodeStateChangeEvent = new NodeStateChangeEvent(2, this);
            m_TheNodeProvider.fireNodeStateChangeEvent( theNodeStateChangeEvent );
        }

        StagedFWStatusService stagedFWStatusService =
            (StagedFWStatusService)m_TheNodeProvider.getServiceBroker().
                getServiceForDevice("StagedFWStatusService",m_TheCoupler);
        if (stagedFWStatusService != null) {
            m_IsFirmwareStaged = stagedFWStatusService.isFirmwareStaged();
        }
        m_IsAlarmSounding = isAlarmSounding();

        Trace.println(21,Level.INFO,"Exiting SADeviceNode.loadDeviceCoupler()");

        return m_TheCoupler;
    } // end loadDeviceCoupler()
  
    public boolean isFirmwareStagedForDevice() {
        return m_IsFirmwareStaged;
    }
    
    public boolean isAlarmSounding() {
        boolean isAlarmSounding = false;
        if (m_TheCoupler != null) {
            AlarmStatusReportingService alarmService = (AlarmStatusReportingService)m_TheNodeProvider.getServiceBroker().getServiceForDevice("AlarmStatusReportingService", m_TheCoupler);
            if (alarmService != null) {
                int alarmStatus = alarmService.getAlarmStatus();
                if (alarmStatus == 3) {
                    isAlarmSounding = true;
                }
            }
        }
        return isAlarmSounding;
    }
    
    public boolean isVeosArray() {
        return m_IsVeosArray;
    }

    /**
     * Creates the support bundle for this device
     *
     * @param file the File pointing to the output zip file where the support
     * bundle will be stored
     *
     * @return an int status code for the completion status of the support
     * bundle creation request.  See
     * {@link SupportBundleCollectionService} for details.
     */
    public int createSupportBundle(File file) {
        int returnCode = 4;

        synchronized (m_DeviceCouplerLock) {
            try {
                // make sure the device coupler is loaded.  Some of the objects inside it are needed
                // in order to call the support bundle collection service.
                DeviceCoupler saDeviceCouplerInstance = loadDeviceCoupler(false, true, false);
                if (null == saDeviceCouplerInstance) {
                    Trace.println(46, Level.INFO, "Inside SADeviceNode.createSupportBundle, UNKNOWN ERROR");
                    return 4;
                }
            } catch (NodeProviderException npe) {
                Trace.println(46, Level.INFO, "Inside SADeviceNode.createSupportBundle, NodeProviderException::\n" + npe);
            } catch (Exception e) {
                Trace.println(46, Level.INFO, "Inside SADeviceNode.createSupportBundle, Exception::\n" + e);
            }
        }

        if (doesAnyArrayAllowSupportBundleCollection() == true) {
            SupportBundleCollectionService supportBundleCollectionService = (SupportBundleCollectionService)m_TheNodeProvider.getServiceBroker().
                getServiceForDevice("SupportBundleCollectionService",m_TheCoupler);
            if (supportBundleCollectionService != null) {
                // we got the support bundle collection service.  create the new record and
                // get the return code from it.
                if (supportBundleCollectionService instanceof SupportBundleCollectionServiceV2) {
                    m_SupportBundleRecord = ((SupportBundleCollectionServiceV2)supportBundleCollectionService).createSupportBundleRecord(file);
                    if (m_SupportBundleRecord != null) {
                        returnCode = m_SupportBundleRecord.getReturnCode();
                    }
                } else {
                    returnCode = supportBundleCollectionService.createSupportBundle(file);
                }
            } else {
                //fall back to the older CLI based collection
                String managementClassName = getManagementClassName();
                String baseClassPath = managementClassName.substring(0, managementClassName.lastIndexOf('.') + 1);

                try {
                    Class saDeviceCouplerClass = Class.forName(baseClassPath + PATH_SA_DEVICE_COUPLER);
                    Method getStorageArrayFacadeMethod = saDeviceCouplerClass.getDeclaredMethod(METHOD_NAME_GET_STORAGE_ARRAY_FACADE);

                    Class gatherSupportBundleCLIClass = Class.forName(baseClassPath + PATH_GATHER_SUPPORT_DATA_CLI_PRE914);
                    Object[] constructorParameters = new Object[3];
                    Class[] constructorParameterClasses = new Class[3];
                    constructorParameters[0] = getStorageArrayFacadeMethod.invoke(m_TheCoupler);
                    constructorParameters[1] = file.getAbsolutePath();
                    constructorParameters[2] = null;
                    constructorParameterClasses[0] = Class.forName(baseClassPath + PATH_STORAGE_ARRAY_FACADE);
                    constructorParameterClasses[1] = String.class;
                    constructorParameterClasses[2] = Class.forName(baseClassPath + PATH_EXECUTOR_UTILS);

                    Constructor constructor = gatherSupportBundleCLIClass.getDeclaredConstructor(constructorParameterClasses);
                    Object gatherSupportDataCLI = constructor.newInstance(constructorParameters);

                    Method runMethod = gatherSupportBundleCLIClass.getDeclaredMethod(METHOD_NAME_RUN);
                    runMethod.invoke(gatherSupportDataCLI);
                    returnCode = 0;

                } catch (Exception e) {
                    Trace.println(79, Level.SEVERE, "Failed to gather support bundle for node : " + this.m_StorageArrayLabel);
                    Trace.println(79, Level.SEVERE, "Exception : " + e.toString());
                    Trace.printStackTrace(79, Level.SEVERE, e);
                }
            }
        }
        setSupportBundleStatus(returnCode);
        return returnCode;
    }

    /**
     * Collects an ASUP message bundle of the given subset type.
     * @param asupFile ASUP Bundle output file, the target on which this bundle should be dropped off once collection finished.
     * @param csbSubsetType the subset of data to collect
     * @param asupMsgHeaderGenerator generator for the ASUP message header
     * @return status of bundle collection request.
     */
    public int createSupportBundle(File asupFile, int csbSubsetType, ASUPMsgHeaderGenerator asupMsgHeaderGenerator) {
        int returnCode = 4;

        synchronized (m_DeviceCouplerLock) {
            try {
                // make sure the device coupler is loaded.  Some of the objects inside it are needed
                // in order to call the support bundle collection service.
                DeviceCoupler saDeviceCouplerInstance = loadDeviceCoupler(false, true, false);
                if (null == saDeviceCouplerInstance) {
                    DMV_PM_TRACE.println(Level.WARNING, "Inside SADeviceNode.createSupportBundle, UNKNOWN ERROR");
                    return 4;
                }
            } catch (NodeProviderException npe) {
                DMV_PM_TRACE.println(Level.INFO, "Inside SADeviceNode.createSupportBundle, NodeProviderException::\n" + npe);
                return 4;
            } catch (Exception e) {
                DMV_PM_TRACE.println(Level.INFO, "Inside SADeviceNode.createSupportBundle, Exception::\n" + e);
                return 4;
            }
        }
        // now that we are sure the device coupler is loaded...

        SupportBundleCollectionService supportBundleCollectionService = (SupportBundleCollectionService)m_TheNodeProvider.getServiceBroker().
            getServiceForDevice("SupportBundleCollectionService",m_TheCoupler);
        if (null != supportBundleCollectionService && supportBundleCollectionService instanceof SupportBundleCollectionServiceV3) {
            m_SupportBundleRecord = ((SupportBundleCollectionServiceV3)supportBundleCollectionService).createASUPMsgBundle(asupFile, csbSubsetType, asupMsgHeaderGenerator, true);
            if (m_SupportBundleRecord != null) {
                returnCode = m_SupportBundleRecord.getReturnCode();
            }
        }
        setSupportBundleStatus(returnCode);
        return returnCode;
    }

    public void setSupportBundleStatus(int status) {
        m_SupportBundleReturnCode = status;
    }
    public int getSupportBundleStatus() {
        return m_SupportBundleReturnCode;
    }

    /**
     * Returns the user-friendly name of this node.
     *
     * @return The storage array name
     */
    public String getName() {
        if (null == m_StorageArrayLabel || m_StorageArrayLabel.length() == 0) {
                return Resource.getString("NODE_UNNAMED_NAME");
        }
        return m_StorageArrayLabel;
    }

    public String getManagementClassName()
    {
        return m_ManagementClassName;
    }

    /**
     * Returns the array node type
     *
     * @return An int that indicates the node type
     */
    public int getNodeType()
    {
            return 2;
    }

   /**
     * Returns the {@link zaltevo.shared.AlertSetting AlertSetting} objects associated
     * with this node and its parents.
     *
     * @return an array of AlertSetting objects (if present)
     * @see zaltevo.shared.SMTPAlertSetting
     */
    public AlertSetting[] getAllAlertSettings() {
        Hashtable parentNodesH = new Hashtable();
        DomainNode[] parentNodesA = null;
        Vector alertsV = null;
        AlertSetting[] retValues = null;
        AlertSetting[] alertSettings = null;
        AlertSetting currentSetting = null;
        DomainNode currentNode = null;
        Enumeration nodeList = null;
        int index = 0;
        int aIndex = 0;
        Trace.println(19,Level.INFO,"Entering SADeviceNode.getAllAlertSettings()");

        parentNodesH.put(m_WWN, this);

        alertsV = new Vector();
        parentNodesA = getAllParentNodes();
        for (index = 0; index<parentNodesA.length; index++) {
            currentNode = parentNodesA[index];

            String key = currentNode.getWorldWideName();
            if (key != null)
                parentNodesH.put(key, currentNode);

        }
        nodeList = parentNodesH.elements();
        while (nodeList.hasMoreElements()) {
            currentNode = (DomainNode)nodeList.nextElement();
            alertSettings = currentNode.getAlertSettings();
            if (alertSettings!=null && alertSettings.length>0) {
                for (aIndex = 0; aIndex<alertSettings.length; aIndex++) {
                    currentSetting = alertSettings[aIndex];
                    alertsV.addElement(currentSetting);                    
                }
            }
        }

        if(false == alertsV.isEmpty())
        {
            retValues = new AlertSetting[alertsV.size()];
            alertsV.copyInto(retValues);
        }

        Trace.println(19,Level.INFO,"Exiting SADeviceNode.getAllAlertSettings()");

        return retValues;
    }

    /**
     * Returns the node's current state. The node provider that owns the
     * the node may not be available when this method is called. So it may be worth  
     * calling {@link SANodeProvider#isReady() isReady()} on the node provider before 
     * attempting to perform an operation.
     *
     * @return The node's state
     */
    public int getStatus() {
        int retValue = 0;

        if( false == m_IsInitFinished )
        {
            // The node is initilizing.
            retValue = 0;
        }
        else if( false == m_IsReachable )
        {
            retValue = 4;
        }
        else if ( true == m_IsArrayUnmanageable )
        {
            //management class could not be found so we mark the array with a unique status.
            retValue = 7;
        }
        else if( null == m_TheCoupler )
        {
            //The device coupler is null
            retValue = 4;
        }
        else if ( isUnsupportedArray() )
        {
            retValue = 5;
        }
        else
            retValue = m_Status;

        return retValue;
    }

    public int queryCurrentStatus()
    {
        // make sure the internal status and SAData is up to date
        checkTransientFields( false );  //makes a second call to the array

        int returnStatus;
        if ( false == m_IsReachable )
        {
            returnStatus = 4;
        } else {
            returnStatus = m_Status;
        }
        return returnStatus;
    }

    synchronized int getDeviceStatus()
    {
        return m_Status;
    }

    synchronized void updateNodeStatus( SAData saData )
    {
        int index = 0;
        int currentStatus = 0;
        Edge[] outEdgeList = null;
        Edge currentEdge = null;
        NodeStateChangeEvent theEvent = null;
        boolean anyLinkUp = false;

        Trace.println(20, Level.INFO, "Entering SADeviceNode.updateNodeStatus()");

        outEdgeList = m_Connectivity.getOutEdges();
        currentStatus = getStatus();

        if( null != saData )
        {
            if ( false == m_IsReachable )
            {
                //node get changed from unReachable to Reachable.
                Trace.println(20, Level.INFO, "Moves IsReachable to true.");
                m_IsReachable = true;
                fireNodeAlert("MESSAGE_SA_REACHABLE");
                updateStates( saData );
                synchronized( m_DeviceCouplerLock )
                {
                    if( m_TheCoupler == null )
                    {
                        //need to load the DeviceCoupler first
                        try
                        {
                            loadDeviceCoupler( false, true, false );
                        }
                        catch( Exception e )
                        {
                            Trace.println(79,Level.SEVERE,"Couldn't load device coupler for updating node status.");
                            Trace.printStackTrace( 79, Level.SEVERE, e );
                        }
                    }

                }
            }

            // make sure this code is not executed if problem getting SAData or createDeviceCoupler
            if (null != m_TheCoupler)
            {
                // node is reachable.
                if( saData.getNeedsAttention() )
                {
                    m_Status = 2;
                }
                else if( saData.getFixing() )
                {
                    m_Status = 1;
                }
                else
                    m_Status = 3;

                Trace.println(20, Level.INFO, "Current status is: " + currentStatus + ", m_Status is: " + m_Status + ", getStatus will be: " + getStatus());
                if (currentStatus != getStatus())
                {
                    //Notice, here we don't care if links change
                    //fire node state change event
                    theEvent = new NodeStateChangeEvent( 2, this );
                    m_TheNodeProvider.fireNodeStateChangeEvent( theEvent );
                }
            }
        }
        else
        {
            // The saData is null. Checks if the node get unreachable.
            if ( true == m_IsReachable )
            {
                for( index = 0; index < outEdgeList.length; index++ )
                {
                    currentEdge = outEdgeList[ index ];
                    if( currentEdge.getEdgeStatus() != 3 )
                    {
                        //any one edge is up means any link path is up.
                        anyLinkUp = true;
                        break;
                    }
                }
            }

            if( false == anyLinkUp )
            {
                m_IsReachable = false;
                Trace.println(20, Level.WARNING, "Moves IsReachable to false.");

                if (m_Status != 4)
                {
					// if the status currently isn't already set to unresponsive, update it
                    m_Status = 4;
					fireNodeAlert("MESSAGE_SA_UNREACHABLE");
                    theEvent = new NodeStateChangeEvent( 2, this );
                    m_TheNodeProvider.fireNodeStateChangeEvent( theEvent );
                }
            }
        }

        Trace.println(20, Level.INFO, "Exiting SADeviceNode.updateNodeStatus()");
    }

    /**
     * Tells whether this node can be managed.
     *
     * @return "true" because all storage arrays can be managed
     */
    public boolean isManageable()
    {   //In the current model, all storage arrays can be managed
        return true;
    }

    /**
     * Tells whether this node will show up in a graphical map.
     *
     * @return "true" if the node has at least one out edge.
     */
    public boolean isDisplayable()
    {
        //a storage array can get displayed if it has a connection to at least one host.
        if( m_Connectivity.getOutEdges().length == 0 )
            return false;
        
        return true;
    }

    public String getControllerIpA()
    {
        return m_ControllerManagementPortA;
    }
    
    public String getControllerIpB()
    {
        return m_ControllerManagementPortB;
    }
    
    public String getControllerInBandHostManagementAddress()
    {
        return m_ControllerInBandHostManagementAddress;
    }

    /**
     * Returns the unique string that represents this node for the life of the array.
     *
     * @return The World Wide Name
     */
    public String getWorldWideName()
    {
        return m_WWN;
    }

    public byte[] getWorldWideNameBytes() {
        if (m_WorldWideNameBytes == null) {
            m_WorldWideNameBytes = BytesToHexString.getByteArray(m_WWN);
        }
        return m_WorldWideNameBytes;
    }

    /**
     * Returns the string to use when looking for the icon name in the resource file. This
     * string is used by the management applications if no error recovery steps are pending
     * for the device.
     *
     * @return The string defining the optimal icon
     */
    public String getOptimalIconName()
    {
            return Resource.getString("ICON_STORAGE_ARRAY_OPTIMAL");
    }

    private void updateIpAddresses() {
        String managementType = getConnectionType();
        if (managementType.contains(Resource.getString("NODE_HOST_AGENT_ATTACHED"))) {
           m_ControllerInBandHostManagementAddress = getServerHostIp().getHostAddress();
        }
        if (managementType.contains(Resource.getString("NODE_NET_ATTACHED"))) {
			SANicAndLocationInfo[] arrayLocationInfos = (SANicAndLocationInfo[]) getNodeInfo();
			for(SANicAndLocationInfo arrayLocationInfo : arrayLocationInfos){
				if(arrayLocationInfo.getSlot() == CONTROLLER_SLOT_A){
					m_ControllerManagementPortA = arrayLocationInfo.getNicIp().getHostAddress();
				}
				else if(arrayLocationInfo.getSlot() == CONTROLLER_SLOT_B){
					m_ControllerManagementPortB = arrayLocationInfo.getNicIp().getHostAddress();
				}
			}
        }
        flushDataStore();
    }

    /**
     * Returns a list of all controller IP addresses and their hostnames. SANicAndLocationInfo
     * associates a controller slot and tray and a controller IP address and hostname.
     *
     * @return An array of SANicAndLocationInfo objects
     * @see zaltevo.shared.SANicAndLocationInfo
     * @see zaltevo.shared.DomainNode#getNodeInfo()
     */
    public Object[] getNodeInfo()
    {
        SANicAndLocationInfo[] retValue = null;
        Vector theSANicInfoV = new Vector();
        SALinkPathImpl currentLinkPath = null;
        SANicAndLocationInfo currentNicInfo = null;
        ControllerInfo currentController = null;
        InetAddress theIp = null;
        String hostName = null;
        ControllerRef theRef = null;
        int slot = 0;
        int tray = 0;
        int index = 0;

        Trace.println(19,Level.INFO, "Entering SADeviceNode.getNodeInfo()");

        updateLinkPathList();

        for( index = 0; index < m_LinkPathList.length; index++ )
        {
            currentLinkPath = m_LinkPathList[ index ];

            //we only cares about controller Paths in this method
            if( false == currentLinkPath.isServerLink() )
            {
                theIp = currentLinkPath.getIPAddress();
                hostName = currentLinkPath.getHostName();
                theRef = currentLinkPath.getControllerRefObj();

                currentController = refToController( theRef );
                slot = currentController.getSlot();
                tray = currentController.getTrayId();

                //construct a SANicAndLocationInfo object
                currentNicInfo = new SANicAndLocationInfo( theIp, hostName, tray, slot );
                theSANicInfoV.addElement( currentNicInfo );
            }
        }

        if( false == theSANicInfoV.isEmpty() )
        {
            theSANicInfoV.trimToSize();
            retValue = new SANicAndLocationInfo[ theSANicInfoV.size() ];
            theSANicInfoV.copyInto( retValue );
        }

        Trace.println(19, Level.INFO, "Exiting SADeviceNode.getNodeInfo()");

        return retValue;
    }

    /**
     * Returns the IP addresses of the server link paths to the storage array.
     *
     * @return An array of InetAddress objects
     * @see zaltevo.shared.DomainNode#getHostName()
     */
    public InetAddress[] getServerIPs()
    {
        InetAddress[] returnList = null;
        Vector addressVector = new Vector();
        SALinkPathImpl currentLinkPath = null;
        int index = 0;

        Trace.println(19, Level.INFO, "Entering SADeviceNode.getServerIPs()");

        updateLinkPathList();

        for( index = 0; index < m_LinkPathList.length; index++ )
        {
            currentLinkPath = m_LinkPathList[ index ];
            if( currentLinkPath.isServerLink() )
            {
                addressVector.addElement( currentLinkPath.getIPAddress() );
            }
        }

        if( false == addressVector.isEmpty() )
        {
            addressVector.trimToSize();

            returnList = new InetAddress[ addressVector.size() ];
            addressVector.copyInto( returnList );
        }

        Trace.println(19,Level.INFO, "Exiting SADeviceNode.getServerIPs()");

        return returnList;
    }

    /**
     * Returns one valid IP address for a server connected to this node. The IP address is
     * used for managing the storage array from the hosts's management software.
     *
     * @return An InetAddress object
     * @see zaltevo.shared.DomainNode#getHostName()
     */
    public InetAddress getServerHostIp()
    {
        InetAddress retValue= null;
        SALinkPath currentLinkPath = null;
        int index = 0;

        Trace.println(19,Level.INFO, "Entering SADeviceNode.getServerHostIp()" );

        updateLinkPathList();

        for( index = 0; index < m_LinkPathList.length; index++ )
        {
            currentLinkPath = m_LinkPathList[ index ];

            if( true == currentLinkPath.isServerLink() )
            {
                retValue = currentLinkPath.getIPAddress();
                return retValue;
            }
        }

        Trace.println(19,Level.INFO, "Exiting SADeviceNode.getServerHostIp()" +
                         " -- returned null");

        return retValue;
    }

    /**
     * Returns one valid IP address for a controller connected to this node.
     *
     * @return An InetAddress object
     */
    public InetAddress getControllerIp()
    {
        InetAddress retValue= null;
        SALinkPath currentLinkPath = null;
        int index = 0;

        Trace.println(19,Level.INFO,"Entering SADeviceNode.getControllerIp()" );

        updateLinkPathList();

        for( index = 0; index < m_LinkPathList.length; index++ )
        {
            currentLinkPath = m_LinkPathList[ index ];

            if(!currentLinkPath.isServerLink())
            {
                retValue = currentLinkPath.getIPAddress();
                if(retValue != null)
                {
                    Trace.println(19,Level.INFO,"Exiting SADeviceNode.getControllerIp()" +
                                     " -- with controller IP");
                    return retValue;
                }
            }
        }

        Trace.println(19, Level.INFO,"Exiting SADeviceNode.getControllerIp()" +
                         " -- returned null");

        return retValue;
    }

    public void start( boolean cold )
    {
        m_FromDataStore = cold;

        Trace.println(21,Level.INFO,"Entering SADeviceNode.start()" );

        //Start thread
        if( null == m_StartThread )
        {
            m_StartThread = new SANodeStartThread( cold );
            m_StartThread.start();
        }

        Trace.println(21, Level.INFO, "Exiting SADeviceNode.start()");
    }

    void startThreadJoin()
    {
        if( null != m_StartThread )
        {
            try
            {
                m_StartThread.join();
            }
            catch( InterruptedException exception )
            {
                Trace.println(79,Level.SEVERE,"start-thread join() caught interrupted exception.");
                Trace.printStackTrace(79, Level.SEVERE, exception);
            }
        }
    }

 public void stop()
    {
        Edge[] outEdges = null;
        Edge currentEdge = null;
        SYMbolDeviceFactory symDeviceFactory = null;
        int index = 0;

        Trace.println(21,Level.INFO,"Entering SADeviceNode.stop()"  );

        //Since monitor and couple loading are asychonous,
        //it is possible that they are not ready yet.
        if( (null != m_StartThread) && (m_StartThread.isAlive()) )
        {
            // the start thread should check this variable and if it's set, it will stop the monitor.
            m_StartThreadStopped = true;
            return;
        }

        if( null != m_TheMonitor )
        {   //the monitor has been started
            Trace.println(21,Level.INFO,"Monitor is not null" );
            try
            {
                m_TheMonitor.removeIndicationListener( this );
                m_TheMonitor.stop();
            }
            catch( Throwable e )
            {
                // just catch all errors, and continue
            }
        }

        if( null != m_TheCoupler )
        {
            Trace.println(21,Level.INFO,"Coupler is not null" );
            try
            {
                Trace.println(21,Level.INFO,"shutdown the Device Coupler for device " + getName());
                m_TheNodeProvider.getServiceBroker().disconnectCouplerServices(m_TheCoupler);
                m_TheCoupler.shutdown();
            }
            catch( Throwable e )
            {
                // just catch all errors, and continue
            }
        }

        if (m_TheNodeProvider != null) {
            symDeviceFactory = m_TheNodeProvider.getSYMbolDeviceFactory();
            outEdges = m_Connectivity.getOutEdges();
            for ( index = 0; index < outEdges.length; index++ )
            {
                currentEdge = outEdges[ index ];
                symDeviceFactory.removeLinkEdge( currentEdge );
            }
        }

        if( null != m_StartThread )
        {
            Trace.println(21,Level.INFO,"Start Thread is not null" );
            m_StartThread = null;
        }

        m_TheMonitor = null;
        m_TheCoupler = null;

        Trace.println(21,Level.INFO,"Exiting SADeviceNode.stop()" );
    }
    public ControllerInfo[] getControllers()
    {
        return m_Controllers;
    }

    /**
     * Used in {@link zaltevo.shared.NodeProvider DomainNode discovery}
     * to copy the current connectivity rules (derived by a previous discovery
     * request) to current SADeviceNode. Throws an InternalError if the other
     * node is not the same storage array.
     */
    public void updateStates( DomainNode otherNode )
    {
        ControllerInfo[] otherControllers = null;
        ControllerInfo currentController = null;
        int index = 0;
        int indexA = 0;
        boolean foundNew = true;
        boolean errorCondition = true;
        int hisStatus = 0;
        NodeStateChangeEvent theEvent = null;
        ControllerInfo[] tmpArray = null;
        int prevStatus = getStatus();

        //This method could updates the controller array
        //and status if the status moves from unreacable to others.
        Trace.println(19,Level.INFO,"Entering SADeviceNode.updateStates(DomainNode otherNode)" );

        if( false == equals( otherNode ) )
        {
            InternalError exception =
                       new InternalError(
                "updates SADeviceNode with a no-SADeviceNode object" );

            Trace.printStackTrace(79, Level.SEVERE, exception);
            throw exception;
        }


        //update the controller array
        otherControllers = ( (SADeviceNode)otherNode ).getControllers();
        for( indexA = 0; indexA <otherControllers.length; indexA++ )
        {
            foundNew = true;
            errorCondition = true;
            currentController = otherControllers[ indexA ];

            if( currentController != null )
            {
                for( index = 0; index<m_Controllers.length; index++ )
                {
                    if( (m_Controllers[index] != null) &&
                            m_Controllers[ index ].equals( currentController ) )
                    {
                        foundNew = false;
                        break;
                    }
                }

                if( foundNew )
                {    //add a new element
                    //firstly, check if there are null items in the array, which can be used
                    //   to add new controller
                    for( index=0; index<m_Controllers.length; index++ )
                    {
                        if( m_Controllers[ index ] == null )
                        {
                            m_Controllers[ index ] = currentController;
                            errorCondition = false;
                            break;
                        }
                    }

                    if( errorCondition )
                    {   //copy the array

                        tmpArray = m_Controllers;
                        m_Controllers = new ControllerInfo[ tmpArray.length + 1 ];
                        System.arraycopy( tmpArray, 0, m_Controllers, 0, tmpArray.length );
                        m_Controllers[ tmpArray.length ] = currentController;
                    }
                }
            }
        }

        //update m_isReachable
        if( (false == m_IsReachable) && (m_IsInitFinished) )
        {
            m_IsReachable = true;
            Trace.println(19,Level.INFO,"updateStates():Moves IsReachable to true.");

            synchronized( m_DeviceCouplerLock )
            {
                if( null == m_TheCoupler )
                {
                    //need to re-created node coupler
                    try
                    {
                        loadDeviceCoupler( false, true, false );
                    }
                    catch( Exception e )
                    {
                        Trace.println(79,Level.SEVERE,"Couldn't load the device coupler.");
                        Trace.printStackTrace( 79, Level.SEVERE, e );
                    }
                }
            }
        }


        //update Description
        String otherDescription = otherNode.getDescription();

        if( (otherDescription != null) && (!otherDescription.equals( m_Description )) )
        {
            m_Description = otherDescription;
        }

        //set status
        hisStatus = ( (SADeviceNode)otherNode ).getDeviceStatus();

        if( (hisStatus != prevStatus) && (null != m_TheCoupler) )
        {
            theEvent = new NodeStateChangeEvent( 2,
                                                 this );
            m_Status = hisStatus;
            m_TheNodeProvider.fireNodeStateChangeEvent( theEvent );
        }

        updateLinkPathList();

        Trace.println(19,Level.INFO,"Exiting SADeviceNode.updateStates(DomainNode otherNode)" );
    }

    void setStatus(int status) {
        m_Status = status;
    }

    synchronized void updateStates( SAData saData )
    {
        String hisManagementClassName = null;
        String hisArrayLabel = null;

        Trace.println(19,Level.INFO,"Entering SADeviceNode.updateStates(DiscoveryResponse)" );

        if( null == saData )
        {
            Trace.println(79,Level.SEVERE,"SADeviceNode.updateStates(saData) null input");
            throw new InternalError(
                    "SADeviceNode.updateStates(saData) null input" );
        }

        m_SaData = saData;

        hisManagementClassName = saData.getManagementClassName();
        hisArrayLabel = UnicodeTranslator.getString(saData.getStorageArrayLabel().getValue());

        if( false == hisArrayLabel.equals( m_StorageArrayLabel ) )
        {
            Trace.println(21,Level.INFO,"device label changed -- new label " + hisArrayLabel);
            m_StorageArrayLabel = hisArrayLabel;

            //fire node NAME event
            NodeStateChangeEvent theNodeStateChangeEvent =
                            new NodeStateChangeEvent( 1, this );
            m_TheNodeProvider.fireNodeStateChangeEvent( theNodeStateChangeEvent );
            //flush data store
            flushDataStore();
        }

        if( false == hisManagementClassName.equals( m_ManagementClassName ) )
        {
            //the device manaagement app-rtifact has changed
            Trace.println(21,Level.WARNING,"Device management class changed -- new class= " + hisManagementClassName );
            m_ManagementClassName = hisManagementClassName;
            //flush data store
            flushDataStore();
            //notice, needs to invalidate the current device coupler
            synchronized( m_DeviceCouplerLock )
            {
                //reload the device coupler
                Trace.println(21,Level.INFO,"Start reload device coupler" );
                try
                {
                    loadDeviceCoupler( true, true, false );
                }
                catch( Exception e )
                {
                    Trace.println(79,Level.SEVERE,"Couldn't load device coupler ...");
                    Trace.printStackTrace( 79, Level.SEVERE, e );
                }
            }
        }
        //Check FW version if FW get changed.
        checkFWVersion( saData );
        //check if it's a VEOS array
        checkVeos(saData);
        Trace.println(19,Level.INFO,"Exiting SADeviceNode.updateStates(saData)" );
    }

    /**
     * Starts the management application and passes control to the array device coupler.
     *
     * @see SADeviceCoupler#createManagementApp()
     */
    @Deprecated
    public void invokeManagementApp() throws NodeProviderException {
        Trace.getComponent(19).println(Level.INFO, "Invoking the management application now");
        try {
            invokeManagementApp( 0, 0, false );
        } catch ( DefaultBrowserException defaultBrowserException) {
            Trace.getComponent(19).printStackTrace(Level.SEVERE, defaultBrowserException);
        }
        Trace.getComponent(19).println(Level.INFO, "Management application invoked");
    }

    public void invokeManagementApp( int startingX, int startingY, boolean launchVeosInAMW )
                                            throws NodeProviderException, DefaultBrowserException {

        ManagementApp theSam = null;

        NP_SAI_TRACE.println(Level.INFO,"Invoking management application" +
                            " || startingX: {0} || startingY: {1}", startingX, startingY);
        NP_SAI_TRACE.println(Level.FINE,"Current SADeviceNode info: {0}", this);

        synchronized( m_DeviceCouplerLock ) {
            if( null == m_TheCoupler ) {
                NP_SAI_TRACE.println(Level.WARNING, "No device couple - recreate it");
                //need to re-created node coupler
                loadDeviceCoupler( false, false, true );
            }

            if (!isUnsupportedArray() && !m_SimplicityGUIInitialized) {
                try {
                    if (DmvUtilities.shouldInitizlizeMgmtWindow ( m_SaData )) {
                        Class simplicityFrameworkClass = Class.forName(CLASS_SIMPLICITY_FRAMEWORK);
                        Object[] constructorParameters = new Object[3];
                        Class[] constructorParameterClasses = new Class[3];
                        constructorParameters[0] = m_TheNodeProvider;
                        constructorParameters[1] = this;
                        constructorParameters[2] = m_CouplerClassName.substring(m_CouplerClassName.indexOf(PACKAGE_SEPARATOR) + 1, m_CouplerClassName.lastIndexOf(PACKAGE_SEPARATOR));
                        constructorParameterClasses[0] = m_TheNodeProvider.getClass();
                        constructorParameterClasses[1] = this.getClass();
                        constructorParameterClasses[2] = String.class;

                        Constructor constructor = simplicityFrameworkClass.getDeclaredConstructor(constructorParameterClasses);
                        NonVersionedManagementWindow simplicityWindow = (NonVersionedManagementWindow) constructor.newInstance(constructorParameters);
                        ManagementWindowService managementWindowService = (ManagementWindowService)m_TheNodeProvider.getServiceBroker().
                            getServiceForDevice("ManagementWindowService",m_TheCoupler);
                        if (managementWindowService != null) {
                            managementWindowService.setManagementWindow(simplicityWindow);
                            m_SimplicityGUIInitialized = true;
                        }
                    }
                } catch (Throwable t) {
                    ALL_ERRORS_TRACE.println(Level.SEVERE, "Unable to create Simplicity window");
                    ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, t);
                }
            }
            if ((m_IsVeosArray) && !launchVeosInAMW) {  // VEOS dealt with first
                String samAddress = "";
                boolean linkPathFound = false;
                for(SALinkPathImpl linkPath : m_LinkPathList) {
                    if(!linkPath.isServerLink() && linkPath.getLinkPathStatus() == 0) {
                        String serverAddress = InetAddressUtils.isIPv6Address(linkPath.getHostName())
                            ? "[" + linkPath.getHostName() + "]" : linkPath.getHostName();
                        samAddress = MessageFormat.format(SAM_ADDRESS_FORMAT, serverAddress);
                        linkPathFound = true;
                        break;
                    }
                }
                if(System.getProperty(Resource.getString("SIMULATOR_PROPERTY")) != null) { // For array simulation/testing
                    samAddress = Resource.getString("SIMULATOR_WEBSERVER_URL");
                }
                else {
                    if (!linkPathFound) {
                        NP_SAI_TRACE.println(Level.WARNING,"Unable to launch SAM, no " +
                                                        "connections are available");
                        throw new NodeProviderException(NodeProviderException.NETWORK_CONNECTION_ERROR);
                    }
                }
                String webserverPassword = m_LaunchWrapper.getWebserverSessionPassword();
                if (webserverPassword != null && !webserverPassword.equalsIgnoreCase("")) {
                    samAddress = MessageFormat.format(SAM_ADDRESS_FORMAT_WITH_SID, samAddress, webserverPassword);
                }
                String clientDefaultBrowser = (String) PreferenceStore.getInstance().get("zaltevo.dmv.DefaultBrowser");
                if (clientDefaultBrowser != null && !clientDefaultBrowser.isEmpty()) {
                    Runtime runTime = Runtime.getRuntime();
                    try {
                        runTime.exec(clientDefaultBrowser + " " + samAddress);
                    } catch (Exception exception) {
                        NP_SAI_TRACE.println(Level.SEVERE, "Unable to launch default browser as " +
                                                                "seen by the client: " + clientDefaultBrowser);
                        NP_SAI_TRACE.printStackTrace(Level.SEVERE, exception);
                        throw new DefaultBrowserException(exception);
                    }
                } else {
                    try {
                        URI proxyURI = new URI(samAddress);
                        // Launch the system default browser through the Desktop API
                        Desktop.getDesktop().browse(proxyURI);
                    } catch (Exception exception) {
                        NP_SAI_TRACE.println(Level.SEVERE,"Unable to detect default browser");
                        NP_SAI_TRACE.printStackTrace(Level.SEVERE, exception);
                        throw new DefaultBrowserException(exception);
                    }
                }
                return;
            }
            theSam = m_TheCoupler.createManagementApp();

            if( null == theSam ) {
                //the device couldn't be managed by the array device coupler
                //Here this method returns, leaving the finale solution to the higher-level.
                NP_SAI_TRACE.println(Level.SEVERE, "Device coupler could not create the management application");
                throw new NodeProviderException( NodeProviderException.MANAGEMENT_APP_CREATION_ERROR );
            }

            if (theSam instanceof ManagementAppV2){
                ((ManagementAppV2)theSam).start(getNodePreferences());
            } else {
                theSam.start( startingX, startingY );
            }

        }

        NP_SAI_TRACE.println(Level.INFO,"Invoke management application complete");
    }

    /**
     *
     * @return boolean whether there is a management client (some sort of smclient) running.
     */
    public boolean isManagementAppRunning() {
        if (m_TheCoupler == null) {
            Trace.println(21, Level.WARNING, "No DeviceCoupler for the array");
            return false;
        }
        return m_TheCoupler.isManagementAppRunning();
    }

    /**
     * Returns SAPathInfo objects that are useful for tracing
     * the incomplete connections for a storage array. This method should be invoked
     * only if hasIncompletePath() returns true. If the method finds
     * a complete path, it returns null.
     *
     * @return An array of SAPathInfo objects
     */
    SAPathInfo[] getIncompletePath()
    {
        SAPathInfo[] retValue = null;
        Vector pathInfoV = null;

        Edge[] outEdges = null;
        LinkPath[] linkPaths = null;
        SALinkPathImpl currentLinkPath = null;
        SAPathInfo currentSAPathInfo = null;
        Edge currentEdge = null;
        int edgeIndex = 0;
        int linkPathIndex = 0;

        ControllerInfo currentController = null;

        InetAddress currentIp = null;
        String currentHostName = null;
        ControllerRef currentControllerRef = null;
        int tray = 0;
        int slot = 0;
        int index = 0;

        Trace.println(19,Level.INFO, "Entering SADeviceNode.getIncompletePath()");

        if( hasIncompletePath() )
        {
            Trace.println(19,Level.INFO, "Has InCompletePath ");
            pathInfoV = new Vector();

            //fill out the existing path
            outEdges = m_Connectivity.getOutEdges();

            for( edgeIndex = 0; edgeIndex < outEdges.length; edgeIndex++ )
            {
                currentEdge = outEdges[ edgeIndex ];
                linkPaths = currentEdge.getLinkPath();

                for( linkPathIndex = 0;
                     linkPathIndex < linkPaths.length;
                     linkPathIndex++ )
                {
                    currentLinkPath = (SALinkPathImpl)linkPaths[ linkPathIndex ];
                    currentIp = currentLinkPath.getIPAddress();
                    currentHostName = currentLinkPath.getHostName();
                    currentControllerRef = currentLinkPath.getControllerRefObj();
                    currentController = refToController( currentControllerRef );

                    if( null == currentController )
                        throw new InternalError(
                          "SADeviceNode.getIncompletePath() -- wrong ControllerRef" );

                    tray = currentController.getTrayId();
                    slot = currentController.getSlot();

                    //construct a SAPathInfo object
                    currentSAPathInfo = new SAPathInfo( getName(), currentIp, currentHostName, tray, slot );

                    pathInfoV.addElement( currentSAPathInfo );
                }
            }

            //add missed controllers into the incomplete path
            for( index = 0; index< m_Controllers.length; index++ )
            {
                if( m_Controllers[ index ] == null )
                {
                    currentSAPathInfo = new SAPathInfo( getName(), null, null, -1, -1 );

                    pathInfoV.addElement( currentSAPathInfo );
                }
            }

            if( pathInfoV.size() > 0 )
            {
                pathInfoV.trimToSize();

                retValue = new SAPathInfo[ pathInfoV.size() ];
                pathInfoV.copyInto( retValue );
            }
        }

        Trace.println(19,Level.INFO, "Exiting SADeviceNode.getIncompletePath()");

        return retValue;
    }

    protected ControllerInfo refToController( ControllerRef theRef )
    {
        ControllerInfo retValue = null;
        int index = 0;

        Trace.println(19,Level.INFO, "Entering SADeviceNode.refToController(ControllerRef theRef)" );

        for( index = 0; index < m_Controllers.length; index++ )
        {
            retValue = m_Controllers[ index ];

            if( (retValue != null) && retValue.equals( theRef ) )
            {
                Trace.println(19,Level.INFO, "Exiting SADeviceNode.refToController(ControllerRef theRef)");
                return retValue;
            }
        }

        Trace.println(19,Level.INFO, "Exiting SADeviceNode.refToController(ControllerRef theRef)");
        return retValue;
    }

    /**
     * Returns true if at least one controller
     * of this node is not available.
     *
     * @return A boolean depending on the whether a controller is missing
     */
    public boolean hasIncompletePath()
    {
        boolean retValue = false;
        int index = 0;

        Trace.println(19,Level.INFO, "Entering SADeviceNode.hasIncompletePath()");

        //check the controllers to see if the full link path list exists
        for( index = 0; index < m_Controllers.length; index++ )
        {
            if( m_Controllers[ index ] == null )
            {
                retValue = true;
            }
        }

        Trace.println(19,Level.INFO, "Exiting SADeviceNode.hasIncompletePath(): returns " + retValue);
        return retValue;
    }

    /**
     * Defined in the {@link zaltevo.shared.IndicationListener IndicationListener} interface.
     */
    public void informed( IndicationEvent event )
    {
        NodeAlertEvent nodeAlertEvent = null;
        NodeStateChangeEvent stateChangeEvent = null;
        String newArrayLabel = null;
        AlertInfo theAlertInfo = null;
        String newManagementClassName = null;
        int previousStatus = getStatus();

        if( null == event )
        {
            Trace.println(21, Level.INFO, "SA Status monitor sends a null IndicationEvent");
            return;
        }

        Trace.println(21,Level.INFO, "Entering SADeviceNode.informed(IndicationEvent event)" + event );

        switch (event.getIndicationEventType())
        {
            case IndicationEvent.INDICATIONEVENT_ALERT_EVENT:
            //fire NODE_ALERT event
            m_IsReachable = true;
            Trace.println(21,Level.INFO, "SADeviceNode.informed -- received ALERT_EVENT" );
            
            theAlertInfo = event.getAlertInfo();
            if( null == theAlertInfo )
            {
                Trace.println(21,Level.WARNING, "The SA Status monitor sends Alert event but the " +
                                "AlertInfo object is null");
                break;
            }

            nodeAlertEvent = new NodeAlertEvent( theAlertInfo,
                                                 NodeAlertEvent.TYPE_SA_ALERT,
                                                 this );
            m_TheNodeProvider.fireNodeAlertEvent( nodeAlertEvent );
            break;
            case IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT:
                m_IsReachable = (event.getStatus() != IndicationEvent.DEVICE_STATUS_UNRESPONSIVE);
                Trace.println(21,Level.INFO, "SADeviceNode.informed -- received NODESTATE_EVENT" );
                m_Status = event.getStatus();
				if (previousStatus != DomainNode.NODE_STATUS_UNRESPONSIVE &&
					getStatus() == DomainNode.NODE_STATUS_UNRESPONSIVE) {
					fireNodeAlert("MESSAGE_SA_UNREACHABLE");
				} else if (previousStatus == DomainNode.NODE_STATUS_UNRESPONSIVE && 
						   getStatus() != DomainNode.NODE_STATUS_UNRESPONSIVE) {
					fireNodeAlert("MESSAGE_SA_REACHABLE");
				}
                if( previousStatus != getStatus() )
                {
                    //fire event
                    stateChangeEvent = new NodeStateChangeEvent( NodeStateChangeEvent.NODE_STATE_CHANGE_EVENT,
                                                                 this );
                    m_TheNodeProvider.fireNodeStateChangeEvent( stateChangeEvent );
                }
                else
                {
                    //some logic error
                    Trace.println(21,Level.WARNING, "SADeviceNode.informed -- "+
                                     "monitor sends a state change event but not state change");
                }
                break;
            case IndicationEvent.INDICATIONEVENT_NODE_NAME_CHANGED_EVENT:
                //fire name changed event
                m_IsReachable = true;
                newArrayLabel = event.getName();
                Trace.println(21,Level.INFO, "SADeviceNode.informed -- received " +
                                 "INDICATIONEVENT_NODE_NAME_CHANGED_EVENT" );
                if( null == newArrayLabel )
                {
                    Trace.println(21,Level.WARNING, "The monitor sends Name Changed event but " +
                                    "the new array name is null");
                    newArrayLabel = "";
                }

                if( false == newArrayLabel.equals( m_StorageArrayLabel ) )
                {
                    //indeed the device name has been changed
                    m_StorageArrayLabel = newArrayLabel;
                    //fire the node state change event
                    stateChangeEvent = new NodeStateChangeEvent( NodeStateChangeEvent.NODE_NAME_CHANGE_EVENT,
                                                                 this );
                    m_TheNodeProvider.fireNodeStateChangeEvent( stateChangeEvent );
                    flushDataStore();
                }
                else
                    Trace.println(21,Level.WARNING,"SADeviceNode.informed() -- " +
                                     "monitor sends a node name changed event BUT node name was not changed" );
                break;
        case IndicationEvent.INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT:
            Trace.println(21,Level.INFO, "SADeviceNode.informed() -- "+
                                                    "received FIRMWARE_VERSION_CHANGED_EVENT" );

            m_IsReachable = true;
            newManagementClassName = event.getNewManagementClassName();
            if( null == newManagementClassName ) {
                Trace.println(21,Level.WARNING,
                                  "IndicationEvent.getNewManagementClassName() retruns null");
                break;
            }

            if( false == newManagementClassName.equals( m_ManagementClassName ) ) {
                Trace.println(21,Level.INFO,
                      "The new management class is " + newManagementClassName +
                      ". Start reload the new device coupler..." );
                //indeed the managementClassName has been changed
                m_ManagementClassName = newManagementClassName; //update the classname.

                // we must wait here for the controllers to synch (skip if no second controller)
                waitForControllersToSynch();
                // make sure to update our cached status info (which may now be out of date)
                checkTransientFields(true);

                //flush datastore
                flushDataStore();
                //reload the device coupler
                synchronized( m_DeviceCouplerLock )
                {
                    try
                    {
                        loadDeviceCoupler( true, true, false );
                    }
                    catch( Exception e )
                    {
                        Trace.println(79,Level.SEVERE,"Couldn't load device coupler in informed.");
                        Trace.printStackTrace( 79, Level.SEVERE, e );
                    }
                }

                if( isASUPSupportCapable() ) {
                    if (!DmvUtilities.isASUPFeatureApplicable()) {
                        DmvUtilities.updateASUPFeatureState();
                    }
                    //broadcast that the ASUP feature is now supported
                    stateChangeEvent = new NodeStateChangeEvent( NodeStateChangeEvent.NODE_FIRMWARE_VERSION_CHANGE_EVENT, this );
                    m_TheNodeProvider.fireNodeStateChangeEvent( stateChangeEvent );
                }
            }
            else
            {
                Trace.println(21,Level.INFO,"ManagementClassName does not get changed");
            }

            break;

            case IndicationEvent.INDICATIONEVENT_STAGED_FW_CHANGED_EVENT:
                Trace.println(21, Level.INFO,
                "SADeviceNode.informed() -- " +
                "received INDICATIONEVENT_STAGED_FW_CHANGED");
                StagedFWStatusService stagedFWStatusService =
                    (StagedFWStatusService)m_TheNodeProvider.getServiceBroker().
                        getServiceForDevice("StagedFWStatusService",m_TheCoupler);
                if (stagedFWStatusService != null) {
                    boolean fwStaged = stagedFWStatusService.isFirmwareStaged();
                    if (fwStaged != m_IsFirmwareStaged) {
                        stateChangeEvent = new NodeStateChangeEvent( NodeStateChangeEvent.NODE_STAGED_FW_CHANGE_EVENT, this );
                        m_TheNodeProvider.fireNodeStateChangeEvent( stateChangeEvent );
                        m_IsFirmwareStaged = fwStaged;
                    }
                }
                break;
            case IndicationEvent.INDICATIONEVENT_ALARM_STATUS_CHANGE_EVENT:
                boolean isAlarmSounding = isAlarmSounding();
                if (isAlarmSounding != m_IsAlarmSounding) {
                    m_IsAlarmSounding = isAlarmSounding;
                    stateChangeEvent = new NodeStateChangeEvent( NodeStateChangeEvent.NODE_STATE_CHANGE_EVENT, this );
                    m_TheNodeProvider.fireNodeStateChangeEvent( stateChangeEvent );
                }
                else
                {
                    Trace.println(21,Level.INFO,"SADeviceNode.informed -- monitor sends a alarm state change event but not state change");
                }
                break;
            case IndicationEvent.INDICATIONEVENT_LOCKDOWN_CHANGE_EVENT:
                try {
                    loadDeviceCoupler(true, true, false, event);
                } catch (NodeProviderException npe) {
                    Trace.println(79,Level.SEVERE,"Couldn't load device coupler in informed() for IndicationEvent.INDICATIONEVENT_LOCKDOWN_CHANGE_EVENT.");
                    Trace.printStackTrace( 79, Level.SEVERE, npe );
                }
                break;
            case IndicationEvent.INDICATIONEVENT_ASUP_SUPPORT_STATUS_CHANGE_EVENT:
                stateChangeEvent = new NodeStateChangeEvent( NodeStateChangeEvent.NODE_ASUP_SUPPORT_STATE_CHANGE_EVENT, this );
                m_TheNodeProvider.fireNodeStateChangeEvent( stateChangeEvent );
                break;
        default:
                Trace.println(79,Level.SEVERE,"SADeviceNode.informed() -- received " +
                                 "a unknown event");

        }

        Trace.println(19,Level.INFO,"Exiting SADeviceNode.informed(IndicationEvent event)");
    }


    void updateLinkPathList()
    {
        Vector thePathV = new Vector();
        LinkPath[] linkPaths = null;
        Edge[] outEdges = null;
        Edge currentEdge = null;
        int indexA = 0;
        int indexB = 0;

        Trace.println(19,Level.INFO,"Entering SADeviceNode.getLinkPathList()" );

        outEdges = m_Connectivity.getOutEdges();

        for( indexA = 0; indexA < outEdges.length; indexA++ )
        {
            currentEdge = outEdges[ indexA ];
            linkPaths = currentEdge.getLinkPath();

            for( indexB = 0; indexB < linkPaths.length; indexB++ )
            {
                thePathV.addElement( (SALinkPath)linkPaths[ indexB ] );
            }
        }

        if( false == thePathV.isEmpty() )
        {
            thePathV.trimToSize();
            m_LinkPathList = new SALinkPathImpl[ thePathV.size() ];
            thePathV.copyInto( m_LinkPathList );
        }

        Trace.println(19,Level.INFO,"Exiting SADeviceNode.getLinkPathList()" );
    }

        public String toString()
        {
        AlertSetting[] alertSettings = null;

            StringBuffer retValue = new StringBuffer(300);

            retValue.append("\n\n--------------------------------------------\n");
            retValue.append("SADeviceNode object:" );
            retValue.append(m_StorageArrayLabel);
            retValue.append("\n");


            retValue.append(" ManagementClass Name : ");
            retValue.append(m_ManagementClassName);
            retValue.append("\n");
            retValue.append(" WWN: ");
            retValue.append(m_WWN);
            retValue.append("\n");

            if( null == m_FWVersion )
            {
                retValue.append("FW Version: not available\n" );
            }
            else
            {
                retValue.append("FW Version: " + m_FWVersion + "\n");
            }

            retValue.append( " my Status " );
            switch( getStatus() )
            {
            case 0:
                retValue.append( "  NODE_STATUS_INITIALIZING"  );
                break;
            case 1:
                retValue.append( "  NODE_STATUS_FIXING" );
                break;
            case 2:
                retValue.append( "  NODE_STATUS_NEEDATTENTION" );
                break;
            case 3:
                retValue.append( "  NODE_STATUS_OPTIMAL" );
                break;
            case 4:
                retValue.append( "  NODE_STATUS_UNRESPONSIVE" );
                break;
            default:
                retValue.append( "  UNKNOWN STATUS" );
                break;
            }
            retValue.append( "\n" );

            retValue.append("My Internal State: Node_Reachable: " + m_IsReachable );

            retValue.append(" My controllers :\n");
            for( int i=0;  i< m_Controllers.length; i++ ) {

                retValue.append(i);
                retValue.append("    : ");
                if( null == m_Controllers[ i ] )
                    retValue.append( "missed controller" );
                else
                    retValue.append( m_Controllers[ i ].toString() );

                retValue.append("\n");
            }

            if( m_Description == null )
                retValue.append("My Description: Null\n");
            else
                retValue.append("My Description: " + m_Description + "\n");

            retValue.append("My AlertSettings: ");
            alertSettings = getAlertSettings();
            if (alertSettings==null || alertSettings.length==0)
                retValue.append(" None\n");
            else {
                for (int i=0; i<alertSettings.length; i++) {
                    retValue.append("\t "+ i + alertSettings[ i ] + "\n");
                }
            }

            retValue.append(" My connectivity: ");
            retValue.append("\n");
            //call the inherent method
            retValue.append( m_Connectivity.toString() );

            if( null == m_TheCoupler)
                retValue.append("\n\t The device coupler = NULL\n");
            else
                retValue.append( "\n\t My device coupler: " +  m_TheCoupler);

            return retValue.toString();
        }


    public String getFWVersion()
    {
        //return a placeholder text if the fwVersion is accidently used before initialization.
        if( m_FWVersion==null )
        {
            return Resource.getString("FW_VERSION_UNKNOWN");
        }

        return m_FWVersion;
    }
    
    public String getAppVersion()
    {
        //return a placeholder text if the appVersion is accidently used before initialization.
        if( m_AppVersion == null )
        {
            return Resource.getString("FW_VERSION_UNKNOWN");
        }
        
        return m_AppVersion;
    }
    
    /**
     * Returns true if we cannot open this array (cutoff array)
     * @return true if the management class is older than the support cutoff
     */
    public boolean isUnsupportedArray() {
        boolean isUnsupported = false;
        String cutoffManagementClassName;

        String managementClassName =
            m_ManagementClassName.substring
            (0, m_ManagementClassName.lastIndexOf('.'));
        
        if (!DmvUtilities.isPB13Array(managementClassName)) { // This is the default case
            cutoffManagementClassName = 
                Resource.getString("UNSUPPORTED_ARRAY_CUTOFF_MANAGEMENT_CLASS_NAME");
        } else {
            cutoffManagementClassName = 
                Resource.getString("UNSUPPORTED_PB13_CUTOFF_MANAGMENT_CLASS_NAME");
        }
        
        TRACE_COMPONENT.println(Level.INFO,"management class detected: " +
                                managementClassName);
        TRACE_COMPONENT.println(Level.INFO,"full support cutoff: " +
                                cutoffManagementClassName);
        
        if (cutoffManagementClassName.compareTo(managementClassName) > 0) {
            isUnsupported = true;
        } else {
            isUnsupported = false;
        }
        
        return isUnsupported;
    }
    

    public boolean doesAnyArrayAllowSupportBundleCollection() {
		boolean allowed= false;
		if (m_TheCoupler != null) {
            SupportBundleCollectionService supportBundleCollectionService = (SupportBundleCollectionService)m_TheNodeProvider.getServiceBroker().
                                      getServiceForDevice("SupportBundleCollectionService",m_TheCoupler);
            if (supportBundleCollectionService != null) {
                allowed = true;
            } else {
                // let's see if we can get the previous cli version installed for this array
                // check for the existance of the class
                String managementClassName = getManagementClassName();
                String baseClassPath = managementClassName.substring(0, managementClassName.lastIndexOf(PACKAGE_SEPARATOR) + 1);

                try {
                    Class.forName(baseClassPath + PATH_GATHER_SUPPORT_DATA_CLI_PRE914);
                    allowed = true;
                } catch (ClassNotFoundException cnfe) {
                    allowed = false;
                }
            }
        }
        return allowed;
    }

	public boolean doAllArraysAllowSupportBundleCollection() {
		  // a single array node: same answer as doesAnyArrayAllowSupportBundleCollection()
		  return doesAnyArrayAllowSupportBundleCollection();
	}
    /**
     * Update the time stamps for PM(Premium Mail) or MEL(Map Event Log) notifications,
     * record the dates/times that all logs were sent.
     *@param alerts Vector of alert settings that needs to be updated
     *@param time The time in millis
     *
     */
      public void updateTimestamps(Vector alerts, long time) {
          Iterator iterator = alerts.iterator();
          Long timeStamp = new Long(time);
          SMTPAlertSetting alert;
          while (iterator.hasNext()) {
              alert = (SMTPAlertSetting)iterator.next();
              if (alert.getNotificationFrequency() != SMTPAlertSetting.EVERY_EVENT
                  && alert.getInformationToInclude() != SMTPAlertSetting.EVENT_ONLY) {
                  String address = (String) alert.getDestination();
                  m_EmailAttachmentTimestamps.put(address, timeStamp);
              }
          }
      }

      public SAData getSAData() {
          return m_SaData;
      }

      public boolean isArrayUnmanageable() {
          return m_IsArrayUnmanageable;
      }

    /**
     *
     * @return Hashtable containing the timestamps for this array used for e-mail frequency requests
     */
    public Hashtable getEmailAttachmentTimeStamps() {
          
          return m_EmailAttachmentTimestamps;
      }

    // ---- accessor and setter for Existing bundle file path ---------

    /**
     * Sets the file path for the existing support bundle ZIP file and flushes the data store.
     *
     * @param filePath Name of path to the existing support bundle ZIP file, or null
     */
    public void setExistingBundleFilePath(String filePath) {
        m_ExistingBundleFilePath = filePath;
        flushDataStore();
    }
    
    public String getExistingBundleFilePath() {
        return m_ExistingBundleFilePath;
    }

    public long getBootTime() {
        long bootTime = 0;
        if (m_SaData != null) {
            bootTime = m_SaData.getBootTime();
        }
        return bootTime;
    }

    public synchronized long getLastMelTimestamp() {
        return m_LastMelTimeStamp;
    }

    public synchronized void setLastMelTimestamp(long lastMelTimeStamp) {
        m_LastMelTimeStamp = lastMelTimeStamp;
    }

    public String getConnectionType() {
        String connectionType = "";
        int hostCount = 0;
        int directAttachedCount = 0;
        
        DomainNode[] parentNodes = getDirectParentNodes();
        for (int i= 0; i<parentNodes.length; i++) {
            DomainNode parentNode = parentNodes[i];
            if (parentNode.getNodeType()== DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE) {
                if (directAttachedCount == 0) {
                    connectionType = connectionType.concat(Resource.getString("NODE_NET_ATTACHED"));
                }
                directAttachedCount++;
            }
            else if (parentNode.getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE) {
                hostCount ++;
            }
        }
        if (directAttachedCount > 0 && hostCount > 0){
            connectionType = connectionType.concat(Resource.getString("SERVER_NAME_LIST_SEPARATOR"));
        }
        if (hostCount > 0) {
            connectionType = connectionType.concat(Resource.getString("NODE_HOST_AGENT_ATTACHED"));
        }
        return connectionType;
    }

    /**
     * Returns a vector of server names or controllers and their IP addresses attached to this storage array.
     *
     * @return a Vector of Vectors, each holding a name and an IP address string
     */
    public Vector getServerNames() {
        Vector serversList = new Vector();
        DomainNode[] parentNodes = getDirectParentNodes();

        for (int i= 0; i<parentNodes.length; i++) {
            Vector serverDetails = new Vector();
            DomainNode parentNode = parentNodes[i];
            if (parentNode.getNodeType()== DomainNode.NODE_TYPE_SERVER_NODE) {
                InetAddress[] ipAddresses = (InetAddress[])parentNode.getNodeInfo();
                if (ipAddresses!=null) {
                    StringBuffer ipStringBuffer = new StringBuffer();
                    for (int j=0; j<ipAddresses.length; j++ ) {
                        ipStringBuffer.append(ipAddresses[j].getHostAddress());
                        if (j != ipAddresses.length-1)
                            ipStringBuffer.append(Resource.getString("INET_ADDRESS_LIST_SEPARATOR"));
                    }
                    String hostName = parentNode.getHostName();
                    serverDetails.add(hostName);
                    serverDetails.add(ipStringBuffer.toString());
                    serversList.add(serverDetails);
                }
            }
            else if (parentNode.getNodeType()== DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE) {
                SANicAndLocationInfo[] arrayInfo = (SANicAndLocationInfo[]) getNodeInfo();
                for (int j=0; j<arrayInfo.length; j++ ) {
                    serverDetails = new Vector();
                    String controller = null;
                    String ipaddress = arrayInfo[j].getNicIp().getHostAddress();
                    if (arrayInfo[j].getSlot()==1) {
                        controller = "ControllerA";
                    } else if (arrayInfo[j].getSlot()==2) {
                        controller = "ControllerB";
                    }
                    serverDetails.add(controller);
                    serverDetails.add(ipaddress);
                    serversList.add(serverDetails);
                }
                
            }
        }

        return serversList;
    }

    /**
     * Compares this object with the specified object for
     * order. This method sorts direct attached arrays before host attached.
     */
    public int compareTo(Object otherNode) {
        int result = 0;
        if (!(otherNode instanceof SADeviceNode )) {
            return super.compareTo(otherNode);
        }
        SADeviceNode otherSANode = (SADeviceNode)otherNode;
        result = this.getConnectionType().compareTo(otherSANode.getConnectionType());
        if (result>0)
            return 1;
        if (result<0)
            return -1;
        return result;
    }

    /**
     * returns the status of the edge connecting this SANode to the given the DomainNode
     * @param parentNode the array's parent node
     * @return the edge status, or 0 if no edge leads to the parent node
     */
    public int checkEdgeStatusTo(DomainNode parentNode) {
        Edge[] outEdges = getConnectivity().getOutEdges();
        for (int i = 0; i < outEdges.length; i++) {
            if (outEdges[i].getToNode().equals(parentNode)) {
                return outEdges[i].getEdgeStatus();
            }
        }
        return 0;
    }

    public SupportBundleCollectionServiceV2.SupportBundleRecord getSupportBundleRecord() {
        return m_SupportBundleRecord;
    }

    public Object getService(String serviceName) {
    	Object service  = null;
    	if (m_DeviceCouplerLock == null) {
            m_DeviceCouplerLock = new Object();
        }
        // take the lock only to load, or to wait for a load under way (a loaded coupler has its monitor):
        // the tree renderer asks on the event thread while a management window or script engine is built under the lock
        if (m_TheCoupler == null || m_TheMonitor == null) synchronized (m_DeviceCouplerLock) {
            if (m_TheCoupler == null) {
                try {
                    loadDeviceCoupler(false, false, true);
            	} catch (Exception ex) {
                    Trace.println(79,Level.SEVERE,"Couldn't load device coupler in informed.");
                    Trace.printStackTrace(79, Level.SEVERE, ex);
                    return service;
                }
            }
        }
        service =  m_TheNodeProvider.getServiceBroker().getServiceForDevice(serviceName, m_TheCoupler);
        return service;
    }

    public boolean isASUPSupportCapable() {
        ASUPSupportCapabilityService service =
               (ASUPSupportCapabilityService)getService("ASUPSupportCapabilityService");            
		if (service != null) {
            return service.isASUPSupportCapable();
        } else {
            return false;
        }
    }

    public boolean isASUPSupportEnabled() {
        if (isASUPSupportCapable()) {
            ASUPSupportCapabilityService service = (ASUPSupportCapabilityService)getService("ASUPSupportCapabilityService");
            if (service != null) {
                return service.isASUPSupportEnabled();
            } else {
                return false;
            }
        } else {
        	return false;
        }
    }
    
    public boolean isAODSupportCapable() {
        ASUPSupportCapabilityService service = null;
        try {
        	service = (ASUPSupportCapabilityService)getService("ASUPSupportCapabilityService");
        } catch (Exception e) {
            DMV_PM_TRACE.println(Level.WARNING, "Error occurred while attempting to get the ASUPSupportCapabilityService");
            DMV_PM_TRACE.printStackTrace(Level.WARNING, e);
            return false;
        }
        if (service != null && service instanceof ASUPSupportCapabilityServiceV2) {
            return ((ASUPSupportCapabilityServiceV2)service).isAODSupportCapable();
        } else {
            return false;
        }
    }

	public boolean isCollectionServiceV3Supported() {
		SupportBundleCollectionService supportBundleCollectionService =
                    (SupportBundleCollectionService)getService("SupportBundleCollectionService");
		if (supportBundleCollectionService != null &&
			supportBundleCollectionService instanceof SupportBundleCollectionServiceV3) {
			return true;
		}
		else {
			return false;
		}
	}

    public int getPollingInterval() {
        ASUPMgmtClientRecordService service =
                (ASUPMgmtClientRecordService)getService("ASUPMgmtClientRecordService");
        int recordNum = ASUPRecordDescriptor.getPollingIntevalRecordSlot();
        if (service != null) {
            List<ASUPRecord> pollingRecord = service.readASUPMgmtClientRecords(recordNum, recordNum,
                    ASUPClientRecordType.ASUP_POLLING);
            if (null != pollingRecord && !pollingRecord.isEmpty()) {
                ASUPPollingRecord record = (ASUPPollingRecord)pollingRecord.get(0);
                return record.getPollingInterval();
            }
            // no polling record stored yet, write the default one
            service.writeASUPMgmtClientRecord(new ASUPPollingRecord(DEFAULT_POLLING_INTERVAL));
        }
        return DEFAULT_POLLING_INTERVAL;
    }

    public void setPollingInterval(int interval) {
        ASUPMgmtClientRecordService service =
                (ASUPMgmtClientRecordService)getService("ASUPMgmtClientRecordService");
        if (service != null) {
            service.writeASUPMgmtClientRecord(new ASUPPollingRecord(interval));
        }
    }

    public long getSequenceNumber() {
        ASUPMgmtClientRecordService service =
                (ASUPMgmtClientRecordService)getService("ASUPMgmtClientRecordService");
        long sequenceNumber = 0;
        if (service != null) {
            // the record descriptor tells in which slot the sequence number record is kept
            List<ASUPRecord> returnedRecords = service.readASUPMgmtClientRecords(0, 0,
                    ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR);
            int sequenceRecordNum = 1;
            if (null != returnedRecords && !returnedRecords.isEmpty()) {
                sequenceRecordNum = ((ASUPRecordDescriptor)returnedRecords.get(0)).getASUPSequenceRecordSlot();
            }
            returnedRecords = service.readASUPMgmtClientRecords(sequenceRecordNum, sequenceRecordNum,
                    ASUPClientRecordType.ASUP_MEL_SEQUENCE);
            if (null != returnedRecords && !returnedRecords.isEmpty()) {
                sequenceNumber = ((ASUPSequenceNumberRecord)returnedRecords.get(0)).getSequenceNumber();
            }
        }
        return sequenceNumber;
    }

    // --- INNER CLASS ------------
    class SANodeStartThread extends Thread
    {
        boolean m_IsColdStart = false;

        //An inner class
        SANodeStartThread( boolean cold )
        {
            super( DEVICE_NODE_START_THREAD_NAME + SADeviceNode.this.getName() );

            if( null == m_DeviceCouplerLock )
            {
                m_DeviceCouplerLock = new Object();
            }

            m_IsColdStart = cold;
        }

        public void run()
        {
            int prevStatus = 0;
            NodeStateChangeEvent theNodeStateChangeEvent = null;

            prevStatus = getStatus();

            if( m_IsColdStart )
            {
                //checkTransientFields
                // createDeviceCoupler
                synchronized( m_DeviceCouplerLock )
                {
                    checkTransientFields( true );

                    if( null != m_SaData )
                    {   //load AutoSupportData
                        loadAutoSupportDataFileds();
                    }

                    try {
                        loadDeviceCoupler( false, true, false );
                    } catch( Exception e ) {
                        Trace.println(79,Level.SEVERE,"Couldn't load device coupler in start thread.");
                        Trace.printStackTrace( 79, Level.SEVERE, e );
                    }

                    m_IsInitFinished = true;

                    if( false == m_IsSecondControllerAdded )// Must add edge after initialization is finished
                        edgeChanged( true );
                }
            }
            else
            {
                // createDeviceCoupler
                synchronized( m_DeviceCouplerLock )
                {
                    try {
                        loadDeviceCoupler( false, true, false );
                    } catch( Exception e ) {
                        Trace.println(79,Level.SEVERE,"Couldn't load device coupler for warm start.");
                        Trace.printStackTrace( 79, Level.SEVERE, e );
                    }

                    m_IsInitFinished = true;

                    if( false == m_IsSecondControllerAdded )// Must add edge after initialization is finished
                        edgeChanged( true );
                }
            }

            //node state change event
            if( prevStatus != getStatus() )
            {
                Trace.println(20,Level.INFO, "firing theNodeStateChangeEvent from SADeviceNode: " + SADeviceNode.this );
                theNodeStateChangeEvent = new NodeStateChangeEvent( 2,
                                                                    SADeviceNode.this);
                m_TheNodeProvider.fireNodeStateChangeEvent( theNodeStateChangeEvent );
            }

            if( m_StartThreadStopped )
            {
                if( m_TheMonitor != null )
                {
                    //the monitor has been started
                    try {
                        m_TheMonitor.removeIndicationListener( SADeviceNode.this );
                        m_TheMonitor.stop();
                    }
                    catch( Throwable e )
                    {
                        // just catch all errors, and continue
                        Trace.println(79,Level.SEVERE," Stop monitor" +
                                      " threw unchecked exception");
                        Trace.printStackTrace( 79, Level.SEVERE, e );
                    }
                }

                if( m_TheCoupler != null )
                {
                    Trace.println(21,Level.INFO,"Coupler is not null" );
                    try
                    {
                        m_TheNodeProvider.getServiceBroker().disconnectCouplerServices( m_TheCoupler );
                        m_TheCoupler.shutdown();
                    }
                    catch( Throwable e )
                    {
                        // just catch all errors, and continue
                        Trace.println(79,Level.SEVERE, m_TheCoupler.getClass().getName() +
                            " threw a unchecked exception");
                        Trace.printStackTrace( 79, Level.SEVERE, e );
                    }
                }
            }
        } // end run
    } //end  class SANodeStartThread


    /**
    * Reloads the coupler to handle the state changes (associated with
    * download)
    *@param  reader
    *@param writer
    *@param  passwordNeeded
    *@return the script engine of the current device coupler
    */

   private ScriptEngineControl reloadScriptEngine(Reader reader, Writer writer, boolean passwordNeeded)
                                                            throws NodeProviderException {

        ScriptEngineControl retValue = null;
        boolean done = false;
        SAData saData = null;
        int index = 0;
        InetAddress currentIp = null;
        int tryTimes = 0;

        boolean hasNewResponse = false;
        String newManagementClassName = null;
        ControllerDescriptor currentDes = null;
        DeviceCoupler newDeviceCoupler = null;

        NP_SAI_TRACE.println(Level.INFO,"Enterting SADeviceNode.reloadScriptEngine()" );

        SYMbolDeviceFactory symDeviceFactory = m_TheNodeProvider.getSYMbolDeviceFactory();

        updateLinkPathList();

        //ping all controllers
        while( false == done )
        {
            for( index = 0; index < m_LinkPathList.length; index++ )
            {
                hasNewResponse = true;
                currentIp = m_LinkPathList[ index ].getIPAddress();
                currentDes = m_LinkPathList[ index ].getCtlDes();

                NP_SAI_TRACE.println(Level.INFO,"getSAData from the location: IP -"+ currentIp +
                        "" + " ConRef --" +
                        Trace.bytesToString( currentDes.getControllerRef().getRefToken() ) );

                try
                {
                    saData = symDeviceFactory.getSAData( currentIp, currentDes );
                }
                catch( NodeProviderException exception)
                {

                    ALL_ERRORS_TRACE.println(Level.SEVERE,"getSAData failed due to NodeProviderException:" + exception );
                    ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, exception);
                    hasNewResponse = false;
                }


                if( hasNewResponse )
                {
                    NP_SAI_TRACE.println(Level.INFO,"get SAData ");
                    done = true;
                    break;
                }
            } //end for

            tryTimes++;
            if( (tryTimes >= RELOAD_SCRIPTENGINE_MAX_TRY) &&
                     (false == done) )
            {
                ALL_ERRORS_TRACE.println(Level.SEVERE,"SADeviceNode.reloadScriptEngine -- exceeds the max tries");
                throw new NodeProviderException( NodeProviderException.NODE_NOT_MANAGEABLE );
            }

        }

        if (saData == null)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE,"SADeviceNode.reloadScriptEngine-- get Null SAData object ");
            throw new NodeProviderException( NodeProviderException.NODE_NOT_MANAGEABLE );
        }
        else
        {
            //checked if the management class bas changed
            newManagementClassName = saData.getManagementClassName();

        if( newManagementClassName.equals( m_ManagementClassName ) )
            {
                //management class name unaffected
                NP_SAI_TRACE.println(Level.WARNING,"The names of management classes are the same " +
                                 "after a firmware done load" );
                synchronized( m_DeviceCouplerLock )
                {
                    if( null == m_TheCoupler )
                    {
                        //need to re-created node coupler
                        newDeviceCoupler = loadDeviceCoupler( false, false, false );
                    }


                   if( !passwordNeeded )
                        retValue = m_TheCoupler.createCLIScriptEngine( reader, writer );
                    else
                        retValue = m_TheCoupler.createScriptEngine( reader, writer );

                    if (retValue == null) {
                        ALL_ERRORS_TRACE.println(Level.SEVERE,"SADeviceNode.reloadScriptEngine -- "  +
                                         "DeviceCoupler could not create a ScriptEngine");
                        throw new NodeProviderException(
                                              NodeProviderException.NODE_NOT_MANAGEABLE);
                    }
                }
            }
            else
            {
                //details about the new FW
                NP_SAI_TRACE.println(Level.WARNING,"The new management class name is " + newManagementClassName +
                          ". The current manangement class name is " + m_ManagementClassName );
                //save the new managementClassName
                m_ManagementClassName = newManagementClassName;
                //flush datastore
                flushDataStore();

                synchronized( m_DeviceCouplerLock )
                {
                    //load the novel device coupler
                    newDeviceCoupler = loadDeviceCoupler( true, false, false );

                    if( null == newDeviceCoupler )
                    {
                        ALL_ERRORS_TRACE.println(Level.SEVERE,"SADeviceNode.reloadScriptEngine -- could not load the DeviceCoupler");
                        throw new NodeProviderException(
                                        NodeProviderException.NODE_NOT_MANAGEABLE );
                    }

                    //get the script engine

                    if( !passwordNeeded )
                        retValue = newDeviceCoupler.createCLIScriptEngine( reader, writer );
                    else
                        retValue = newDeviceCoupler.createScriptEngine( reader, writer );

                    if (retValue == null) {
                        ALL_ERRORS_TRACE.println(Level.SEVERE,"SADeviceNode.reloadScriptEngine --" +
                                   "DeviceCoupler could not create a ScriptEngine");
                        throw new NodeProviderException(
                                               NodeProviderException.NODE_NOT_MANAGEABLE);
                    }
                }
            }

            //checks FW version
            checkFWVersion( saData );
            //check if it's a VEOS array
            checkVeos(saData);
        }

        NP_SAI_TRACE.println(Level.INFO,"Exiting reloadScriptEngine()" );
        return retValue;
    }

    /**
     * This method will be relatively expensive if the driver returns a non-responsive array.
     * Since it requires one or more fails of the getSAData call (and the roundtrip).
     *
     * @param checkingAllPaths boolean to check all paths to array or just the first in the linkpath list
     */

    private void checkTransientFields( boolean checkingAllPaths )
    {
        int index = 0;
        boolean hasNewResponse = false;
        InetAddress currentIp = null;
        ControllerDescriptor currentDes = null;
        SAData saData = null;
        SAData tmpData = null;
        SYMbolDeviceFactory symDeviceFactory = null;
        NodeStateChangeEvent theEvent = null;
        SALinkPathImpl currentLink = null;
        String hisManagementClassName = null;
        String hisArrayLabel = null;
        Edge[] theEdges = null;
        NodeLinkStateChangeEvent linkStateChangeEvent = null;

        NP_SAI_TRACE.println(Level.INFO, "Entering SADeviceNode.checkTransientFields()");

        //set fields to defaults first
        m_Status = 3;
        m_IsReachable = true;

        symDeviceFactory = m_TheNodeProvider.getSYMbolDeviceFactory();

        updateLinkPathList();

        //ping all controllers
		for( index = 0;
			 (m_LinkPathList != null) && (index < m_LinkPathList.length);
			 index++ )
		{

			hasNewResponse = true;
			currentLink = m_LinkPathList[ index ];
			currentIp = currentLink.getIPAddress();
			currentDes = currentLink.getCtlDes();

			NP_SAI_TRACE.println(Level.INFO,"getSAData from the location: IP -"+ currentIp +
											" ConRef --" +
										Trace.bytesToString( currentDes.getControllerRef().getRefToken() ) );
			try
			{
				tmpData = symDeviceFactory.getSAData( currentIp, currentDes );
			}
			catch( NodeProviderException exception )
			{
				ALL_ERRORS_TRACE.println(Level.SEVERE,"getSAData failed due to:" );
				ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, exception);
				hasNewResponse = false;

				//fire uplink status change event here
				NP_LM_TRACE.println(Level.SEVERE,"SADeviceNode - setting LinkPath to down");
				m_LinkPathList[index].setLinkPathStatus(1);
				theEdges = m_Connectivity.getOutEdges();
				for (int i=0; i<theEdges.length; i++) {
					linkStateChangeEvent = new NodeLinkStateChangeEvent(0, theEdges[i]);
					m_TheNodeProvider.fireNodeLinkStateChangeEvent( linkStateChangeEvent );
				}

				if (exception.getErrorCode() == NodeProviderException.NODE_UNRESPONSIVE) {
					//The array is unresponsive as the SaId on the Controller has been changed.
					m_IsReachable = false;
					ALL_ERRORS_TRACE.println(Level.SEVERE,"The array is unresponsive as the SaId on the Controller has been changed. " +
											"Marking the m_IsReachable as false and the setting the status of the array as NODE_STATUS_UNRESPONSIVE");
					theEvent = new NodeStateChangeEvent( 2, this );
					m_TheNodeProvider.fireNodeStateChangeEvent( theEvent );
				}
			}

			if( hasNewResponse )
			{
				//some one responds to
				Trace.println(21,Level.WARNING,"get SAData ");
				saData = tmpData;
				if( false == checkingAllPaths )
					break;// otherwise get other paths as well.
			}
		}

		if( null != saData )
		{
			m_SaData = saData;
			//fetches the data from the new response
			if( saData.getNeedsAttention() )
			{
				NP_SAI_TRACE.println(Level.WARNING,"Array:"+ getName() + " moves to need attention" );
				m_Status = 2;
			}
			else if( saData.getFixing() )
			{
				NP_SAI_TRACE.println(Level.WARNING,"Array:"+ getName() + " moves to FIXING" ) ;
				m_Status = 1;
			}
			else
			{
				NP_SAI_TRACE.println(Level.WARNING,"Array:"+ getName() + " moves to OPTIMAL" );
				m_Status = 3;
			}

			hisManagementClassName = saData.getManagementClassName();
			hisArrayLabel = UnicodeTranslator.getString(saData.getStorageArrayLabel().getValue());

			if( false == hisArrayLabel.equals( m_StorageArrayLabel ) )
			{
				NP_SAI_TRACE.println(Level.INFO,"device label changed -- new label " + hisArrayLabel);
				m_StorageArrayLabel = hisArrayLabel;

				//fire node NAME event
				theEvent =
							 new NodeStateChangeEvent( 1, this );
				m_TheNodeProvider.fireNodeStateChangeEvent( theEvent );
				//flush data store
				flushDataStore();
			}

			if( false == hisManagementClassName.equals( m_ManagementClassName ) )
			{
				//the device management app-rtifact has changed
				NP_SAI_TRACE.println(Level.WARNING,"Device management class changed -- new class= " + hisManagementClassName );
				m_ManagementClassName = hisManagementClassName;
				//flush data store
				flushDataStore();
			}

			//checks FW version
			checkFWVersion( saData );
			//check if it's a VEOS array
			checkVeos(saData);
		}
		else
		{
			m_IsReachable = false;
			NP_SAI_TRACE.println(Level.WARNING,"SADeviceNode.checkTransientFields():move m_IsReachable to false");
		}

        NP_SAI_TRACE.println(Level.INFO,"Exiting SADeviceNode.checkTransientFields()");
    } //end checkTransientFields

    private void flushDataStore(){
        DMVLogEvent dmvLogEvent = null;
        Object[] args = new Object[2];
        String errorString = null;

        try
        {
            m_TheNodeProvider.flush();
        }
        catch( DataStoreException dataStoreException )
        {
            ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, dataStoreException);
            args[ 0 ] = DmvDataStore.getFileName();
            args[ 1 ] = DmvDataStore.getBackupFileName();
            errorString = MessageFormat.format(
                     Resource.getString( "DATA_STORE_ERROR" ),
                     args );
            dmvLogEvent = new DMVLogEvent( this, errorString, 7 );
            m_TheNodeProvider.fireDMVLogEvent( dmvLogEvent );
        }
    } // end flushDataStore

    //This method gets only the FW and app versions from the SAData and not the management class name.
    //A separate method for management class name cannot be done as there is a notification
    //which is fired when the ManagementClassName has been changed due to a controller FW upgrade.
    //Hence saData cannot be compared with data in the memory, which has already been updated.
    private void checkFWVersion( SAData saData )
    {
        String newFWVersion = null;
        String newAppVersion = null;
        boolean doFlush = false;

        newFWVersion = InternalUtilities.toVersionString(saData.getFwVersion());
        newAppVersion = InternalUtilities.toVersionString(saData.getAppVersion());

        if( ( null == m_FWVersion ) ||
            ( false == m_FWVersion.equalsIgnoreCase( newFWVersion ) ) )
        {
            m_FWVersion = newFWVersion;
            doFlush = true;
        }

        if (( null == m_AppVersion ) ||
            ( false == m_AppVersion.equalsIgnoreCase( newAppVersion ) ) )
        {
            m_AppVersion = newAppVersion;
            doFlush = true;
        }

        if( doFlush )
        {
            //flush data store
            flushDataStore();
        }
    } // end checkFWVersion

    /**
     * This method checks to see if this array is a VEOS array
     * and flushes the data store if that state has changed.
     * @param saData the most recent SAData of this controller
     */
    private void checkVeos(SAData saData) {
        boolean isVeosArray = Utilities.isVeosArray(saData.getArrayAttributes());
        if (m_IsVeosArray != isVeosArray) {
            m_IsVeosArray = isVeosArray;
            flushDataStore();
        }
    } // end checkVeos

    private void fireNodeAlert(String reachableString) {
        SALinkAlertInfo linkAlertInfo = null;
        String USASCIIAlertStr = null;
        String CommonAlertStr = null;
        Object[] args = new Object[1];
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();

        try {
            args[0] = InetAddress.getLocalHost().getHostName();
        } catch(UnknownHostException exception) {
            ALL_ERRORS_TRACE.println(Level.SEVERE,"Couldn't resolve host name.");
            ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, exception);
        }
        CommonAlertStr = MessageFormat.format(
                        Resource.getString(reachableString),
                        args );

        if ((country.equals("US")) || (country.equals("UM")) || (country.equals("VI"))) {
            //if country is in the US
            linkAlertInfo = new SALinkAlertInfo(CommonAlertStr, CommonAlertStr,
                            Calendar.getInstance().getTime().getTime() / 1000, 0, null);
        } else {
            //For non US, we need to create a resource to make sure aplhabets get converted to codes.
            m_USASCIIResource = ResourceBundle.getBundle("zaltevo.dmv.internal.InternalStrings", Locale.US);
            USASCIIAlertStr = MessageFormat.format(
                        m_USASCIIResource.getString(reachableString),
                        args );
            linkAlertInfo = new SALinkAlertInfo(USASCIIAlertStr, CommonAlertStr,
                            Calendar.getInstance().getTime().getTime() / 1000, 0, null);
        }
        m_TheNodeProvider.fireNodeAlertEvent( new NodeAlertEvent(
                                            linkAlertInfo,
                                            0,
                                            this ) );
    }

    /**
     * load AutoSupport data information from property, such as AUTOSUPPORTDATADIR and AutoSupportDataEnabled
     */
    private void loadAutoSupportDataFileds()
    {

			String storageManager = System.getProperty("storageManager");
			boolean isSupportBundleAutoCollection = true;

        //configure the AUTOSUPPORT features upon first time initializing a new management class.
        String key =
             DmvUtilities.replaceWithDeviceVersion(this,"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED"); 

        Boolean isTheFeatureEnabled = (Boolean)PreferenceStore.getArrayPreference( m_SaData.getSaId().getWorldWideName(), key );

        DMV_PM_TRACE.println(Level.INFO,"SADeviceNode, inside method loadAutoSupportDataFileds. isTheFeatureEnabled: " + isTheFeatureEnabled);

        if( (null == isTheFeatureEnabled) || (isTheFeatureEnabled.booleanValue()) ) {

            DMV_PM_TRACE.println(Level.INFO,"SADeviceNode, inside method loadAutoSupportDataFileds, Path Data Dir::" +
                                                            System.getProperty("zaltevo.datadir") );

            String monitor = "monitor";

            String dataFilePath = System.getProperty("zaltevo.datadir") + System.getProperty("file.separator") +
                                                          monitor + System.getProperty("file.separator");

            DMV_PM_TRACE.println(Level.INFO,"SADeviceNode, inside method loadAutoSupportDataFileds. dataFilePath: " + dataFilePath);

            DMV_PM_TRACE.println(Level.INFO,"SADeviceNode, inside method loadAutoSupportDataFileds, feature is enabled. Path preferencekeys for worldwidename: " + m_WWN);

            //set DIR path key
            PreferenceStore.putArrayPreference( m_SaData.getSaId().getWorldWideName(),
                                                DmvUtilities.replaceWithDeviceVersion(this,
                                                             "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR"),
                                                             dataFilePath );

        }
        if (null != storageManager) {
			// automatic collection is disabled when running with the Teradata storage manager
			if (storageManager.equals(TERADATA_STORAGE_MANAGER)) {
				isSupportBundleAutoCollection = false;
			}
		}

        if( null == isTheFeatureEnabled )
        {
            //set the ENABLED flag
            PreferenceStore.putArrayPreference( m_SaData.getSaId().getWorldWideName(),
                                                DmvUtilities.replaceWithDeviceVersion(this,
                                                             "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED"),
                                                             new Boolean( isSupportBundleAutoCollection ) );

            //reset the feature-updated flag
            PreferenceStore.getInstance().put( "zaltevo.dmv.pm.Support_Bundle_Updated_All", new Boolean( false ) );
        }
    } // end loadAutoSupportDataFileds


   private void waitForControllersToSynch(){
	   SYMbolDeviceFactory symDeviceFactory = null;
	   SAData saData[] = null;
	   long sleptTime = 0;
	   long sleepDuration = 30000;

       //fetches the link path list from the members
       updateLinkPathList();

       symDeviceFactory = m_TheNodeProvider.getSYMbolDeviceFactory();

       if( null == m_LinkPathList || m_LinkPathList.length == 1 )
       {
           //can happen if we haven't received all paths for link edges yet
           return;
       }
       //figure out the length of saData based on the controllers
       saData = new SAData[m_LinkPathList.length];

       while (true) {
       DMV_PM_TRACE.println(Level.INFO, "Enter while loop to fetch SAData for controllers...");

           //ping all controllers
           for( int index = 0; index < m_LinkPathList.length; index++ )
           {
               //set the initial value to null
               saData[index] = null;
               //fetch parameters
               InetAddress controllerIp = m_LinkPathList[ index ].getIPAddress();
               ControllerDescriptor controllerDes = m_LinkPathList[ index ].getCtlDes();

               try {
                 DMV_PM_TRACE.println(Level.INFO,"getSAData from the location: IP - {0} ConRef -- {1}", controllerIp,
                         Trace.bytesToString( controllerDes.getControllerRef().getRefToken() ) );

               saData[index] = symDeviceFactory.getSAData( controllerIp, controllerDes );
               } catch( NodeProviderException exception) {
                 // If timed out, the entry stays null

               DMV_PM_TRACE.println(Level.SEVERE,"Caught NodeProviderException for Controller {0} while trying to fetch the SAData for this controller",controllerIp);
               }
           } // end for

           if((saData[0] == null) || (saData[1] == null))
           {
               if (sleptTime < CONTROLLER_REBOOT_TIME_OUT)
               {
                   DMV_PM_TRACE.println(Level.INFO, "Not yet timed out, forcing the thread to sleep");

                  try {
                     Thread.sleep(sleepDuration);
                  } catch (InterruptedException ex) {
                      DMV_PM_TRACE.println(Level.WARNING, "Caught exception during thread sleep");
                  }

                  sleptTime = sleptTime + sleepDuration;
               } else {
                   //if timed out , break;
                   DMV_PM_TRACE.println(Level.INFO, "One of the controller has timed out , hence breaking from the loop");
                   break;
               }

           } else {

               //both the controllers are up

               String ctrlARuntimeClassName = saData[0].getManagementClassName();
               String ctrlBRuntimeClassName = saData[1].getManagementClassName();
               if(ctrlARuntimeClassName.equals(ctrlBRuntimeClassName) == false)
               {
                   if (sleptTime >= CONTROLLER_REBOOT_TIME_OUT)
                   {
                       DMV_PM_TRACE.println(Level.INFO, "Management class names still differ after the time out, hence breaking from the loop");
                       break;
                   }
                   sleptTime = sleptTime + 20000;
                   DMV_PM_TRACE.println(Level.INFO, "Management class name for both the controllers do not match hence forcing the thread to sleep");

                   try {
                       //wait for controllers to synch....
                       Thread.sleep(20000);
                   } catch (InterruptedException ex) {

                       DMV_PM_TRACE.println(Level.WARNING, "Caught exception during thread sleep");
                   }
               }
               else
               {
                  DMV_PM_TRACE.println(Level.INFO, "Management class name for both the controllers match {0}", ctrlARuntimeClassName);
                  //Hence in this case we break from the loop.
                  break;
               }
           } // end else
    } // end while
   }  // end waitforControllersToSynch
}
