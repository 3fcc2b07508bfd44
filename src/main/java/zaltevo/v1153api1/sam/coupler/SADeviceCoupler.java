package zaltevo.v1153api1.sam.coupler;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV2;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.NonVersionedManagementWindow;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.diagnosticdatacapture.DdcAutoSaveManager;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.SADBMRecoveryService;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.main.ControllerLockdownMainframe;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.main.lic.ShowUIComponent;
import zaltevo.v1153api1.sam.password.SADualPasswordService;
import zaltevo.v1153api1.sam.performancemonitor.HistoricPerformanceDataCollector;
import zaltevo.v1153api1.sam.profile.SAFirmwareInventoryService;
import zaltevo.v1153api1.sam.scriptengine.ScriptEngine;
import zaltevo.v1153api1.sam.util.SAASUPMgmtClientRecordService;
import zaltevo.v1153api1.sam.util.SAASUPSupportCapabilityService;
import zaltevo.v1153api1.sam.util.SAAddressService;
import zaltevo.v1153api1.sam.util.SAAlarmStatusReportingService;
import zaltevo.v1153api1.sam.util.SAConfigGenerationService;
import zaltevo.v1153api1.sam.util.SAEmbeddedSNMPAgentService;
import zaltevo.v1153api1.sam.util.SAMirrorStateService;
import zaltevo.v1153api1.sam.util.SARemotePasswordService;
import zaltevo.v1153api1.sam.volume.mirror.SAAsyncMirrorService;
import zaltevo.v1153api1.sam.volume.mirror.SARemoteTargetService;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAIdentifier;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.util.logging.Level;

/** SADeviceCoupler
 * <P>
 * The SADeviceCoupler provides the services between the Environment Admin
 *  interface and the LSMDE Management Application for one LSMDE
 *  Storage Array.
 * <P> 
 * The SADeviceCoupler holds the
 * objects and provides the services that create and maintain the reference ID's,
 * from which access may be gained several device centric
 * structure that configure a LSMDE Storage Array.
 */

public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport 
{
    /**
     * The Trace component
     */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(23);
	
	private StorageArrayFacade m_StorageArrayFacade = null;

	private MainFrame m_SAM = null;

	private ControllerLockdownMainframe m_LockdownMain = null;
	
	private SAStatusMonitor m_SAStatusMonitor = null;
	
	private ServiceBroker m_ServiceBroker = null;
    
    private NonVersionedManagementWindow m_ManagementWindow = null;

	/** A small chunk of code that is registered to the SAM in createManagementApp()
	* When the SAM closes, it will clear the reference to the m_SAM allowing it
	* to be created again when createManagementApp() is called again.
	*/
	private ClearSAMReference m_ClearSAMReference = new ClearSAMReference();

	private DdcAutoSaveManager m_DdcAutoSaveManager = null;

	private byte[] m_WWNBytes;	
  /**
	* A small chunk of code that is registered to the SAM in createManagementApp()
	* When the SAM closes, it will clear the reference to the m_SAM allowing it
	* to be created again when createManagementApp() is called again.
	*/
class ClearSAMReference extends WindowAdapter
{
    public void windowClosed(WindowEvent event)
    {
        if(m_SAM != null)
        {
            m_SAM.removeWindowListener(m_ClearSAMReference);
            m_SAM = null;
        }
        else if(m_LockdownMain != null)
        {
            m_LockdownMain.removeWindowListener(m_ClearSAMReference);
            m_LockdownMain = null;
        }
    }
}

	/** initialization
	* <P>
	* Creates the StorageArrayFacade for the given link paths and starts the
	* DDC Auto Save Manager.
	*/
	public void initialization(SALinkPath[] links) 
    	throws DeviceCouplerCreationException
	{
		DiscoveredController[] DiscoveredControllers = null;
  		InetAddress ipAddress = null;
  		ControllerRef controllerRef = null;
  		DeviceCouplerCreationException e = null;
  		SALinkPath[] saLinks = null;
		String errorString = null;
  		
  		saLinks = links;
  		
  		if(Trace.isTracing(23))
  		{
  				for(int i = 0; i < saLinks.length; i++)
  				{
   					ipAddress = saLinks[i].getIPAddress();
   					controllerRef = new ControllerRef();
   					controllerRef.setRefToken(saLinks[i].getControllerRef());
   					Trace.println(23, "initialization : " + i + 
   						" IP Address  = " + ipAddress.getHostAddress());
   					Trace.println(23, "initialization : " + i + 
   						" Controller Ref = " + Trace.bytesToString(controllerRef.getRefToken()));
  				}
  		}
  		// so now we have a list of SALinkPaths, one for each controller, 
  		// create the list of DiscoveredControllers 
  		DiscoveredControllers = setDiscoveredControllers(saLinks);
  		// create new StorageArrayFacade
  		try
  		{
  			Trace.println(23, "initialization : creating new StorageArrayFacade");
  			m_StorageArrayFacade = new StorageArrayFacade(DiscoveredControllers);
  			if (m_ServiceBroker != null) {
                m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);
  			}
  		}
  		catch (ManagementOperationFailedException mofex)
  		{
  			errorString = JALUtil.getErrorString(mofex.getJALReturnCode());
  			if(Trace.isTracing(79))
    		{
    			Trace.println(79, 
    			    "initialization : creating SAF exception: " + 
    				errorString);
    		}
    		Trace.println(79, 
    			"initialization : throwing SADeviceCouplerCreationException");
    		Trace.printStackTrace(79, mofex);
    		e = new DeviceCouplerCreationException(errorString);
			throw e;
  		}
		
		// Start DDC Auto Save Manager
		try
		{
			m_DdcAutoSaveManager = DdcAutoSaveManager.getDdcAutoSaveManager(m_StorageArrayFacade);
			if (m_DdcAutoSaveManager != null)
			{
				if(Trace.isTracing(90))
					Trace.println(90, "SADeviceCoupler.initialization: Start DdcAutoSaveManager");
				m_DdcAutoSaveManager.start();
			}
			else
			{
				if(Trace.isTracing(90))
					Trace.println(90, "SADeviceCoupler.initialization: There is No DdcAutoSaveManager available");
			}
		}
		catch(Exception e2)
		{
			Trace.println(79, "Can't start DDC Auto Save Manager, Exception: " + e2.getMessage());
			e = new DeviceCouplerCreationException(e2.getMessage());
			throw e;
		}
	}
	
	public StorageArrayFacade getStorageArrayFacade()
	{
		return m_StorageArrayFacade;
	}

	/** createPasswordEntry
	* <P>
	* Creates an input default for entering a password when running the scriptingEngine
	* and there is no application open.
	*/
	public void createPasswordEntry()
	{
		if (m_StorageArrayFacade != null)
			m_StorageArrayFacade.setShowPasswordDialog(true);
	}

	/** addLinkPathList
	* <P>
	* Adds one or more SALinkPaths to this DeviceCoupler.
	*/
	public void addLinkPathList(SALinkPath[] links)
	{
      	DiscoveredController[] DiscoveredControllers = null;
  		InetAddress ipAddress = null;
  		ControllerRef controllerRef = null;

		verifyStorageArrayFacadeMember();
		   
  		if(Trace.isTracing(23))
        {
			for(int i = 0; i < links.length; i++)
  			{
   				ipAddress = links[i].getIPAddress();
   				controllerRef = new ControllerRef();
   				controllerRef.setRefToken(links[i].getControllerRef());
   				Trace.println(23, "addLinkPathList : " + i + 
   					" IP Address  = " + ipAddress.getHostAddress());
   				Trace.println(23, "addLinkPathList : " + i + 
   					" Controller Ref = " + Trace.bytesToString(controllerRef.getRefToken()));
			}
   		}
   		// so now we have a list of SALinkPaths, one for each controller, 
		// create the list of DiscoveredControllers 
   		DiscoveredControllers = setDiscoveredControllers(links);

		if (DiscoveredControllers != null)
		{
			m_StorageArrayFacade.addDiscoveredControllers(DiscoveredControllers);
		}
	}
	/** setDiscoveredControllers
	* <P>
	* Converts list of SALinkPaths into a list of DiscoveredControllers.
	*/

	private DiscoveredController[] setDiscoveredControllers(SALinkPath[] links)
	{
		ControllerRef controllerRef = null;
		InetAddress[] IPAddress = null;
		SAIdentifier saIdentifier = null;
		DiscoveredController[] discoveredControllers = null;
		
		discoveredControllers = new DiscoveredController[links.length];
  		for(int i = 0; i < links.length; i++)
  		{
   			controllerRef = new ControllerRef();
			controllerRef.setRefToken(links[i].getControllerRef());
			saIdentifier = new SAIdentifier();
			saIdentifier.setWorldWideName(links[i].getSAId());
   			IPAddress = new InetAddress[1];
   			IPAddress[0] = links[i].getIPAddress();
			Trace.println(23, "setDiscoveredControllers : " + 
				"Creating DiscoveredController object: " + i + " : " + IPAddress[0].getHostAddress());
   			discoveredControllers[i] = new DiscoveredController(controllerRef, 
   				saIdentifier, IPAddress);
   			if (m_WWNBytes == null)
   				m_WWNBytes = links[i].getSAId();
   		}
		return discoveredControllers;
	}
	/** getActiveManagementApp
	* <P>
	* getActiveManagementApp is used in order to retrive
	* a reference to the management window that is managing this Device.
	*
	* @return A ManagementApp reference that is managing this Device.
	*/
	public ManagementApp getActiveManagmentApp()
	{
		return m_SAM;
	}

    /** createManagementApp
    * <P>
    * createManagementApp creates an entry point for the
    * Environmental Admin onto the Management Application.
    * If the Management Window Service is active, its window is returned.
    * If the method is called multiple times while the SAM is running
    * then the previous instance will attempt to be exposed on the desktop.
    * @return ManagementApp the management application for this device
    */
    public synchronized ManagementApp createManagementApp()
    {
        int state = -1;

        SAManagementWindowService managementWindowService = (SAManagementWindowService) 
            m_ServiceBroker.getServiceForDevice("ManagementWindowService", this);
        verifyStorageArrayFacadeMember();

        try {
            m_StorageArrayFacade.refreshCachedObjects(true);
        }
        catch (ManagementOperationFailedException e) {
            TRACE_COMPONENT.println(Level.WARNING, "Unable to refresh facade cached objects for {0}.", (m_StorageArrayFacade.getStorageArrayInfo()==null)?"Unknown":m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel());
            TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
        }

        createPasswordEntry();

        if (managementWindowService.isManagementWindowActive()){
        	m_ManagementWindow = managementWindowService.getManagementWindow();
            Trace.println(23, "createManagementApp : Framework Active: returning existing Framework!");
            if (m_ManagementWindow.isRunning()) {
                state = m_ManagementWindow.getState();
                if(state == Frame.ICONIFIED) {
                    m_ManagementWindow.setState(Frame.NORMAL);
                }
                m_ManagementWindow.toFront(); 
    		}
            return m_ManagementWindow;
        }
        
		if (m_SAM != null)
		{
			if(m_SAM.isRunning() && m_SAM.isVisible()) 
			{
				Trace.println(23, "createManagementApp : sam_running = true: returning existing SAM!");
                state = m_SAM.getState();
                
                if(state == Frame.ICONIFIED) {
                	m_SAM.setState(Frame.NORMAL);
                }
               
                m_SAM.toFront(); 
                m_StorageArrayFacade.setParentToPasswordDialog(m_SAM, true);
				return m_SAM;
			}
			else
			{
				Trace.println(23, "createManagementApp : sam_running = false: creating new SAM!");
				m_SAM.removeWindowListener(m_ClearSAMReference);
				m_SAM = new MainFrame(m_StorageArrayFacade);
				m_SAM.addWindowListener(m_ClearSAMReference);
				m_StorageArrayFacade.setParentToPasswordDialog(m_SAM, true);
				return m_SAM;
			}
		}
		else
			if(m_StorageArrayFacade.isLockedDown())
			{
                
                if(m_LockdownMain != null && m_LockdownMain.isRunning() && m_LockdownMain.isVisible()) {
                    Trace.println(23, "createManagementApp : sam_running = true: returning existing SAM!");
                    state = m_LockdownMain.getState();
                    
                    if(state == Frame.ICONIFIED) {
                        m_LockdownMain.setState(Frame.NORMAL);
                    }
                    
                    m_LockdownMain.toFront(); 
                    return m_LockdownMain;
                } else {
                    Trace.println(23, "createManagementApp : sam_running = false: creating new SAM!");
                    if(m_LockdownMain != null)
                        m_LockdownMain.removeWindowListener(m_ClearSAMReference);
                    m_LockdownMain = new ControllerLockdownMainframe(m_StorageArrayFacade);
                    m_LockdownMain.addWindowListener(m_ClearSAMReference);
                    return m_LockdownMain;
                }   
            }
			else
			{
				// The very first time
				Trace.println(23, "createManagementApp : m_SAM = null : creating new SAM!");
				m_SAM = new MainFrame(m_StorageArrayFacade);
				m_SAM.addWindowListener(m_ClearSAMReference);
				m_StorageArrayFacade.setParentToPasswordDialog(m_SAM, true);
				return m_SAM;
			}
    }
	/** createMonitor
    * <P>
    * createMonitor creates an entry point for the
    * Environmental Admin onto a Monitorable object.
    * If the monitor was previously created, we only
    * need to return a reference to the previous monitor.
    * @return MonitorControl MonitorControl
    */
	public MonitorControl createMonitor()
	{
		verifyStorageArrayFacadeMember();
		// If we already created a SA Status Monitor, return a reference
		//
		if (m_SAStatusMonitor != null)
		{
			return m_SAStatusMonitor;
		}
		else
		{
			Trace.println(23, "createMonitor : m_MonitorControl == null : creating new Monitor!");
			m_SAStatusMonitor = new SAStatusMonitor(m_StorageArrayFacade);
			m_SAStatusMonitor.startMonitor();
			return m_SAStatusMonitor;
		}
	}

	/** createScriptEngine
    * <P>
    * createScriptEngine creates a ScriptEngine.
    * @return ScriptEngine return a ScriptEngine.
    */
    public synchronized ScriptEngineControl createScriptEngine(Reader reader, Writer writer)
    {
        ScriptEngine scriptEngine = null;
        Trace.println(23, 
        	"createScriptEngine : calling createBasicScriptEngine");
        createPasswordEntry();
        scriptEngine = createBasicScriptEngine(reader, writer);
		return scriptEngine;
	}

	/** createCLIScriptEngine
    * <P>
    * createCLIScriptEngine creates a new ScriptEngine for CLI.
    * @return ScriptEngine return a ScriptEngine.
    */
    public synchronized ScriptEngineControl createCLIScriptEngine(Reader reader, Writer writer)
    {
        Trace.println(23, 
        	"createCLIScriptEngine : calling createBasicScriptEngine");
        return createBasicScriptEngine(reader, writer);
    }
    
    /** createBasicScriptEngine
    * <P>
    * This method provides the basic functionality for creating the script engine.
    * It is called by the createScriptEngine and the createCLIScriptEngine.
    * @return ScriptEngine return a ScriptEngine.
    */
    private synchronized ScriptEngine createBasicScriptEngine(Reader reader, Writer writer)
    {
        ScriptEngine scriptEngine = null;
        
        verifyStorageArrayFacadeMember();
        // create a new ScriptEngine
        Trace.println(23, "createBasicScriptEngine : creating new ScriptEngine!");
        scriptEngine = new ScriptEngine(m_StorageArrayFacade, reader, writer);
        
		return scriptEngine;
    }

	/** shutdown
    * <P>
    * Stops the monitor and management windows, closes the StorageArrayFacade
    * and disconnects the coupler services.
    */
	public void shutdown()
	{
		if ((m_SAStatusMonitor != null) && (m_SAStatusMonitor.isRunning()))
		{
			Trace.println(23, "shutdown : shutting down m_SAStatusMonitor!");
			m_SAStatusMonitor.stop();
			m_SAStatusMonitor = null;
		}

        if (m_ManagementWindow != null) {
            Trace.println(23, "shutdown : shutting down Framework!");
            m_ManagementWindow.stop();
            m_ManagementWindow = null;
        }
		
		if (m_SAM != null)
		{	
			Trace.println(23, "shutdown : shutting down m_SAM!");
			m_SAM.stop();
			m_SAM = null;
		}
		
		if (m_LockdownMain != null)
        {
            Trace.println(23, "shutdown : shutting down m_LockdownMain!");
            m_LockdownMain.stop();
            m_LockdownMain = null;
        }

		if (m_StorageArrayFacade != null)
		{
			Trace.println(23, "shutdown : shutting down m_StorageArrayFacade!");
			m_StorageArrayFacade.setServiceBroker(null);
			m_StorageArrayFacade.setShowPasswordDialog(false);
			m_StorageArrayFacade.close();
			m_StorageArrayFacade = null;
		}
        
        if (m_ServiceBroker instanceof ServiceBrokerV2) {
            ((ServiceBrokerV2)m_ServiceBroker).disconnectCouplerServices(this);
        }
		
		m_ServiceBroker = null;
	}

	/** isManagementAppRunning
    * <P>
    * @return true if any management window is visible
    */
	public synchronized boolean isManagementAppRunning()
	{
		if (((m_SAM != null) && (m_SAM.isVisible())) || 
			((m_ManagementWindow != null) && (m_ManagementWindow.isVisible()) ) ||
		    ((m_LockdownMain != null) && (m_LockdownMain.isVisible())) )
			return true;
		else
			return false;
	}

	/** initializeServices
    * <P>
    * Registers the storage array services of this coupler with the service broker.
    */
	public void initializeServices(ServiceBroker serviceBroker)
	{
        if(Trace.isTracing(23))
			Trace.println(23, 
				"SADeviceCoupler.initializeServices called for coupler " + this);
		m_ServiceBroker = serviceBroker;
		
		if (m_StorageArrayFacade != null)
		    m_StorageArrayFacade.setServiceBroker(serviceBroker);
		
		m_ServiceBroker.defineService("RemoteTargetService", this, 
    			new SARemoteTargetService(m_StorageArrayFacade));
    			
    	m_ServiceBroker.defineService("AddressService", this, 
    			new SAAddressService(m_StorageArrayFacade));
		
	    m_ServiceBroker.defineService("ConfigGenerationService", this, 
	    		new SAConfigGenerationService(m_StorageArrayFacade));
    		
        m_ServiceBroker.defineService("MirrorStateService", this, 
     			new SAMirrorStateService(m_StorageArrayFacade));
    		       
    	m_ServiceBroker.defineService("AsyncMirrorService", this, 
    			new SAAsyncMirrorService(m_StorageArrayFacade));
    			
    	m_ServiceBroker.defineService("PasswordService", this, 
    			new SARemotePasswordService(m_StorageArrayFacade));
    	m_ServiceBroker.defineService("StagedFWStatusService", this, 
    			new SAStagedFWStatusService(m_StorageArrayFacade));
    	m_ServiceBroker.defineService("AlarmStatusReportingService", this, 
    			new SAAlarmStatusReportingService(m_StorageArrayFacade));
    			
    	m_ServiceBroker.defineService("SupportBundleCollectionService", this,
    			new SASupportBundleCollectionService(m_StorageArrayFacade));
    
        m_ServiceBroker.defineService("ManagementWindowService", this, 
            new SAManagementWindowService(null));
            
        m_ServiceBroker.defineService("DBMRecoveryDataCollectionService", this,
        	new SADBMRecoveryService(m_StorageArrayFacade));
        
        m_ServiceBroker.defineService("ShowUIComponentService", this, 
                    new ShowUIComponent(
                        m_StorageArrayFacade));
        m_ServiceBroker.defineService("FirmwareInventory", this,
        	new SAFirmwareInventoryService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("FrameworkService", this, new zaltevo.v1153api1.sam.samworks.SAFrameworkService(m_StorageArrayFacade));
        	
        m_ServiceBroker.defineService("PerformanceMonitorStatusService", this,
        	new HistoricPerformanceDataCollector(m_StorageArrayFacade));
        	
        m_ServiceBroker.defineService("ASUPSupportCapabilityService", this,
        	new SAASUPSupportCapabilityService(m_StorageArrayFacade));
        	
        m_ServiceBroker.defineService("DualPasswordService", this,
        	new SADualPasswordService(m_StorageArrayFacade));
                	
        m_ServiceBroker.defineService("ASUPMgmtClientRecordService", this,
        	new SAASUPMgmtClientRecordService(m_StorageArrayFacade));
        	
    	m_ServiceBroker.defineService("EmbeddedSNMPAgentService", this, 
    			new SAEmbeddedSNMPAgentService(m_StorageArrayFacade));
	}

	public String getDeviceName()
	{
		UserAssignedLabel pUserAssignedLabel = null;
		String saLabel;

		SAData pSAData = m_StorageArrayFacade.getSaData();

		pUserAssignedLabel = pSAData.getStorageArrayLabel();
		
		if (pUserAssignedLabel != null)
		{
			saLabel = UnicodeTranslator.getString(pUserAssignedLabel.getValue());
	    	if (saLabel.equals(""))
	    	{
	    		saLabel = BaseResource.getGlobalString("UNKNOWN_ARRAY_NAME");
	    	}
    	}
    	else
    	{
    		saLabel = BaseResource.getGlobalString("UNKNOWN");
    	}
	
		return saLabel;
	}

	public byte[] getDeviceID()
	{
		if (m_WWNBytes != null)
			return m_WWNBytes;
		
		SAData pSAData = m_StorageArrayFacade.getSaData();
		return pSAData.getSaId().getWorldWideName();
	}

	private void verifyStorageArrayFacadeMember()
	{
		if (m_StorageArrayFacade == null)
		{
			Trace.println(79, "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!");
			throw new IllegalStateException("No StorageArrayFacade");
		}

	}

}
