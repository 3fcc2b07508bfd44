/*
 * Builds and owns the StorageArrayFacade for one storage array from discovered controller link
 * paths, then hands out the objects that work on it: management frames, a status monitor, script
 * engines and a set of named services registered with a ServiceBroker. initialization must run
 * first, because nearly every other method needs the facade and throws IllegalStateException
 * without it. createManagementApp also needs the broker from initializeServices. The fields hold
 * the facade, the single monitor, the current frame and the password entry, and they are reused
 * across calls. A shared window listener drops the frame references when a frame closes, and
 * shutdown stops everything and releases the facade and broker.
 */
package zaltevo.v1084api04.sam.coupler;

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
import zaltevo.v1084api04.sam.advanced.diagnosticdatacapture.DdcAutoSaveManager;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.SADBMRecoveryService;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v1084api04.sam.jal.DiscoveredController;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.main.ControllerLockdownMainframe;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.main.lic.ShowUIComponent;
import zaltevo.v1084api04.sam.performancemonitor.PerfMonitorEngine;
import zaltevo.v1084api04.sam.profile.SAFirmwareInventoryService;
import zaltevo.v1084api04.sam.scriptengine.ScriptEngine;
import zaltevo.v1084api04.sam.util.PasswordEnter;
import zaltevo.v1084api04.sam.util.SAAddressService;
import zaltevo.v1084api04.sam.util.SAAlarmStatusReportingService;
import zaltevo.v1084api04.sam.util.SAConfigGenerationService;
import zaltevo.v1084api04.sam.util.SAMirrorStateService;
import zaltevo.v1084api04.sam.util.SARemotePasswordService;
import zaltevo.v1084api04.sam.volume.mirror.SAAsyncMirrorService;
import zaltevo.v1084api04.sam.volume.mirror.SARemoteTargetService;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.SAIdentifier;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.util.logging.Level;

/**
* Defines the coupler for a Storage Array. This object is used to create StorageArrayFacade.
*/ 
public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport 
{
  /**
   * Leveled trace channel, used for the warning logged when createManagementApp cannot refresh the
   * facade's cached objects.
   */
  private static TraceComponent TRACE_COMPONENT = 
                               Trace.getComponent( Trace.SA_DEVICE_COUPLER );
  /**
   * Set by initialization and cleared by shutdown; verifyStorageArrayFacadeMember checks that it
   * is present.
   */
  private StorageArrayFacade        m_StorageArrayFacade = null;

  /**
   * Normal management frame; it is cleared by ClearSAMReference when the frame closes, so a later
   * createManagementApp builds a new one.
   */
  private MainFrame                 m_SAM                = null;
  /**
   * Frame used instead of MainFrame when the facade reports the array as locked down and no
   * MainFrame exists.
   */
  private ControllerLockdownMainframe m_LockdownMain     = null;
  /**
   * Created once by createMonitor and reused on later calls until shutdown stops it.
   */
  private SAStatusMonitor           m_SAStatusMonitor    = null;
  
  /**
   * Created lazily by createPasswordEntry and registered with the facade; MainFrame instances are
   * set as its parent.
   */
  private PasswordEnter             m_PasswordEnter     = null;
  /**
   * Supplied by initializeServices; createManagementApp reads the ManagementWindowService from it.
   */
  private ServiceBroker             m_ServiceBroker     = null;
  /**
   * Only set when the ManagementWindowService reports an active window; shutdown stops it.
   */
  private NonVersionedManagementWindow m_ManagementWindow    = null;
  /**
   * One listener instance, so it can be removed by identity from the old frame before a new frame
   * is attached.
   */
  private ClearSAMReference         m_ClearSAMReference = new ClearSAMReference();
  private         DdcAutoSaveManager                      m_DdcAutoSaveManager = null;

    /**
     * @param discoveredPaths Data structure returned from Discovery which contains the details related to each controller for a Device.
     * @throws DeviceCouplerCreationException if the coupler could not be created.
     */
  public void initialization(SALinkPath[] discoveredPaths) throws DeviceCouplerCreationException
  {
    ControllerRef controllerRef = null;
    InetAddress ipAddress       = null;
    SAIdentifier saId           = null;
    InetAddress[] ipam          = null;

    // Trace output only; each path's IP address and controller token are printed when the coupler
    // trace is on.
    if(Trace.isTracing(Trace.SA_DEVICE_COUPLER)){
      for(int i = 0; i < discoveredPaths.length; ++i) {
        ipAddress     = discoveredPaths[i].getIPAddress();
        controllerRef = new ControllerRef();
        controllerRef.setRefToken(discoveredPaths[i].getControllerRef());

        Trace.println(Trace.SA_DEVICE_COUPLER, "initialization : " + i + " IP Address  = " + ipAddress.getHostAddress());
        Trace.println(Trace.SA_DEVICE_COUPLER, "initialization : " + i + " Controller Ref = " + Trace.bytesToString(controllerRef.getRefToken() ));
      }
    }
    // One DiscoveredController per path; the facade is built from this array.
    DiscoveredController[] discoveredControllers = setDiscoveredControllers(discoveredPaths);
    try
    {
      Trace.println(Trace.SA_DEVICE_COUPLER, "initialization : creating new StorageArrayFacade");

      // May throw ManagementOperationFailedException, which is turned into a
      // DeviceCouplerCreationException below.
      m_StorageArrayFacade = new StorageArrayFacade(discoveredControllers);

      // Set the ServiceBroker
      if ( null != m_ServiceBroker)
        m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);
    }
    catch (ManagementOperationFailedException mofe)
    {
      // The JAL return code is mapped to readable text, which becomes the message of the creation
      // exception.
      String errorString = JALUtil.getErrorString(mofe.getJALReturnCode());

      if(Trace.isTracing(Trace.MISC)){
        Trace.println(Trace.MISC, "initialization : creating SAF exception: " + errorString);
      }

      Trace.println(Trace.MISC, "initialization : throwing SADeviceCouplerCreationException");
      Trace.printStackTrace( Trace.MISC, mofe );

      throw new DeviceCouplerCreationException(errorString);
    }
    
    try
    {
        // A null manager is not an error; initialization still succeeds, only without automatic
        // DDC saving.
        m_DdcAutoSaveManager = DdcAutoSaveManager.getDdcAutoSaveManager(m_StorageArrayFacade);
        if (m_DdcAutoSaveManager != null)
        {
            if (Trace.isTracing(Trace.DDCAUTOUPLOAD))
                Trace.println(Trace.DDCAUTOUPLOAD, "SADeviceCoupler.initialization: Start DdcAutoSaveManager");
            m_DdcAutoSaveManager.start();
        }
        else
        {
            if (Trace.isTracing(Trace.DDCAUTOUPLOAD))
                Trace.println(Trace.DDCAUTOUPLOAD, "SADeviceCoupler.initialization: There is No DdcAutoSaveManager available");
        }
    }
    catch (Exception e)
    {
        Trace.println(Trace.MISC, "Can't start DDC Auto Save Manager, Exception: " + e.getMessage());

        // Any failure while getting or starting the manager fails coupler creation, although the
        // facade has already been assigned.
        throw new DeviceCouplerCreationException(e.getMessage());
    }
  }

    /**
     * @return The StorageArrayFacade object that correlates to the Storage Array.
     */
  public StorageArrayFacade getStorageArrayFacade()
  {
    return(m_StorageArrayFacade);
  }

    /**
     * Create the password entry object.
     */
  public void createPasswordEntry()
  {
    // Idempotent: a second call does nothing, and nothing is created before initialization has
    // built the facade.
    if(m_PasswordEnter == null && m_StorageArrayFacade != null)
    {
      m_PasswordEnter = new PasswordEnter(m_StorageArrayFacade);
      m_StorageArrayFacade.setPasswordEntry(m_PasswordEnter);
    }
  }

    /**
     * Add discovered paths to device (if any).
     */
    public void addLinkPathList(SALinkPath[] list) 
    {
    ControllerRef controllerRef = null;
    InetAddress ipAddress       = null;
    SAIdentifier saId           = null;
    InetAddress[] ipam          = null;
  
    // Throws IllegalStateException if initialization has not built the facade yet.
    verifyStorageArrayFacadeMember();
    if(Trace.isTracing(Trace.SA_DEVICE_COUPLER)){
      for(int i = 0; i < list.length; ++i) {
        ipAddress = list[i].getIPAddress();
        controllerRef = new ControllerRef();
        controllerRef.setRefToken(list[i].getControllerRef());
        Trace.println(Trace.SA_DEVICE_COUPLER, "addLinkPathList : " + i + " IP Address  = " + ipAddress.getHostAddress());
        Trace.println(Trace.SA_DEVICE_COUPLER, "addLinkPathList : " + i + " Controller Ref = " + Trace.bytesToString(controllerRef.getRefToken() ));
      }
    }
    DiscoveredController[] dcList = setDiscoveredControllers(list);
    if(dcList != null){
      // The new controllers are added to the existing facade rather than replacing it.
      m_StorageArrayFacade.addDiscoveredControllers(dcList);
    }
  }

  /**
   * Builds one DiscoveredController per discovered link path.
   * @param saList the discovered link paths
   * @return the discovered controllers
   */
  private DiscoveredController[] setDiscoveredControllers(SALinkPath[] saList) 
  {
    ControllerRef controllerRef = null;
    InetAddress ipAddress       = null;
    SAIdentifier saId           = null;
    InetAddress[] ipam          = null;
    
    DiscoveredController[] controllers = null;
    // The output array has the same length as the input, so an empty path list gives an empty
    // array.
    controllers = new DiscoveredController[saList.length];
    for (int i = 0; i < saList.length; i++) 
    {
      controllerRef = new ControllerRef();
      controllerRef.setRefToken(saList[i].getControllerRef());
      saId = new SAIdentifier();
      saId.setWorldWideName(saList[i].getSAId() );
      // Each controller gets a one-element address array holding only its own path's IP. For
      // example, two paths to one array give two controllers, each with one address.
      ipam = new InetAddress[1];
      ipam[0] = saList[i].getIPAddress();
      Trace.println(Trace.SA_DEVICE_COUPLER, "setDiscoveredControllers : Creating DiscoveredController object: " + i + " : " + ipam[0].getHostAddress());
      controllers[i] = new DiscoveredController(controllerRef, saId, ipam);
    }
    return controllers;
  }
  

    /**
     * @return the ManagementApp that was created for this Storage Array.
     */
  public ManagementApp getActiveManagmentApp()
  {
    // May be null before the first createManagementApp, after its frame closes, or after shutdown.
    return m_SAM;
  }

    /**
     * @return the ManagementApp to be used to manage the Storage Array.
     */
  public synchronized ManagementApp createManagementApp()
  {
    int sam_state = -1;
    // Looked up before the facade check, so initializeServices must already have set the broker.
    SAManagementWindowService service = (SAManagementWindowService)  m_ServiceBroker.getServiceForDevice("ManagementWindowService", this) ;
    
    verifyStorageArrayFacadeMember();
    try
    {
      // A refresh failure is logged and ignored, so a frame is still returned using the cached
      // data.
      m_StorageArrayFacade.refreshCachedObjects( true );
    }
    catch ( ManagementOperationFailedException mfe )
    {
      // Logs the array's user label, or "Unknown" when the facade has no array info.
      TRACE_COMPONENT.println( Level.WARNING, "Unable to refresh facade cached objects for {0}.", new Object[] { m_StorageArrayFacade.getStorageArrayInfo() == null ? "Unknown" : m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel() } );
      TRACE_COMPONENT.printStackTrace( Level.WARNING, mfe );
    }
    
    // Ensures m_PasswordEnter exists before the MainFrame branches below call setParent on it.
    createPasswordEntry();
    // The order of checks decides which window is used: an active management window first, then an
    // existing MainFrame, then a lockdown frame or a new MainFrame.
    if (service.isManagementWindowActive())
    {
      m_ManagementWindow = service.getManagementWindow();
      Trace.println(Trace.SA_DEVICE_COUPLER, "createManagementApp : Framework Active: returning existing Framework!");
      
      // A window that is not running is still returned, but it is not restored or brought to
      // front.
      if (m_ManagementWindow.isRunning() )
      {
        if(m_ManagementWindow.getState() == Frame.ICONIFIED){
          m_ManagementWindow.setState( Frame.NORMAL );
        }
        m_ManagementWindow.toFront();
      }
      return m_ManagementWindow;

    }
    else if(m_SAM != null)
    {
      // A frame that has stopped or is hidden is replaced. The listener is taken off the old frame
      // first so that closing it cannot clear the new reference.
      if(m_SAM.isRunning() && m_SAM.isVisible())
      {
        Trace.println(Trace.SA_DEVICE_COUPLER, "createManagementApp : sam_running = true: returning existing SAM!");
        if(m_SAM.getState() == Frame.ICONIFIED){
              m_SAM.setState( Frame.NORMAL );
        }
        m_SAM.toFront();                 
        // The password dialog follows whichever MainFrame is current.
        m_PasswordEnter.setParent(m_SAM);
        return(m_SAM);
      }
      else
      {
        Trace.println(Trace.SA_DEVICE_COUPLER, "createManagementApp : sam_running = false: creating new SAM!");
        m_SAM.removeWindowListener(m_ClearSAMReference);
        m_SAM = new MainFrame( m_StorageArrayFacade );
        m_SAM.addWindowListener(m_ClearSAMReference);
        m_PasswordEnter.setParent(m_SAM);
        return(m_SAM);                                   
      }
    }    
    else
    {
        // Reached only when no MainFrame exists; the lockdown state of the array then picks which
        // frame type to show.
        if (m_StorageArrayFacade.isLockedDown())
        {
            if(m_LockdownMain != null && m_LockdownMain.isRunning() && m_LockdownMain.isVisible()){
                  Trace.println(Trace.SA_DEVICE_COUPLER, "createManagementApp : sam_running = true: returning existing SAM!");
                  if(m_LockdownMain.getState() == Frame.ICONIFIED){
                      m_LockdownMain.setState( Frame.NORMAL );
                  }
                  m_LockdownMain.toFront();
                  return m_LockdownMain;
            } else {
                Trace.println(Trace.SA_DEVICE_COUPLER, "createManagementApp : sam_running = false: creating new SAM!");
                // The lockdown frame may still be null here on the first call.
                if (m_LockdownMain != null)
                    m_LockdownMain.removeWindowListener(m_ClearSAMReference);
                m_LockdownMain = new ControllerLockdownMainframe( m_StorageArrayFacade );
                m_LockdownMain.addWindowListener(m_ClearSAMReference);
                return m_LockdownMain;
            }
        }
        else
        {
            // The array is not locked down, so a normal MainFrame is built and tracked by the
            // shared listener.
            Trace.println(Trace.SA_DEVICE_COUPLER, "createManagementApp : m_SAM = null : creating new SAM!");
            m_SAM = new MainFrame( m_StorageArrayFacade );
            m_SAM.addWindowListener(m_ClearSAMReference);
            m_PasswordEnter.setParent(m_SAM);
            return m_SAM;
        }        
    }
  }

    /**
     * @return the MonitorControl that was created for this Storage Array.
     */
  public MonitorControl createMonitor()
  {
    verifyStorageArrayFacadeMember();
    // Only one monitor per coupler; it is started only when first created.
    if(m_SAStatusMonitor != null) 
    {
      return(m_SAStatusMonitor);
    }

    Trace.println(Trace.SA_DEVICE_COUPLER, "createMonitor : m_MonitorControl == null : creating new Monitor!");        
    m_SAStatusMonitor = new SAStatusMonitor(m_StorageArrayFacade);
    m_SAStatusMonitor.startMonitor();
    return(m_SAStatusMonitor);
  }

    /**
     * @return the ScriptEngineControl that was created for this Storage Array.
     */
  @Override
  public synchronized ScriptEngineControl createScriptEngine(Reader reader, Writer writer)
  {

    Trace.println(Trace.SA_DEVICE_COUPLER, "createScriptEngine : calling createBasicScriptEngine");

    // Unlike createCLIScriptEngine, this path makes sure a password entry exists first.
    createPasswordEntry();
    return createBasicScriptEngine(reader, writer);
  }
  
  @Override
  public synchronized ScriptEngineControl createCLIScriptEngine(Reader reader, Writer writer)
  {
    Trace.println(Trace.SA_DEVICE_COUPLER, "createCLIScriptEngine : calling createBasicScriptEngine");
    return createBasicScriptEngine(reader, writer);
  }


  private synchronized ScriptEngine createBasicScriptEngine( Reader reader, Writer writer)
  {
    ScriptEngine scriptEngine = null;
    
  
    verifyStorageArrayFacadeMember();
    
    Trace.println(Trace.SA_DEVICE_COUPLER, "createBasicScriptEngine : creating new ScriptEngine!");
    // A new engine is created on each call and not kept by the coupler.
    scriptEngine = new ScriptEngine( m_StorageArrayFacade, reader, writer);

    return scriptEngine;
  }

    /**
     * Shutdown any managed threads and disconnect existing backend devices. 
     */
  public void shutdown()
  {
    // The monitor is stopped and dropped only if it is still running.
    if(m_SAStatusMonitor != null && m_SAStatusMonitor.isRunning())
    {
      Trace.println(Trace.SA_DEVICE_COUPLER, "shutdown : shutting down m_SAStatusMonitor!");
      m_SAStatusMonitor.stop();
      m_SAStatusMonitor = null;
    }

    // All frames are stopped before the facade is closed below, so they are not left working on a
    // closed facade.
    if(m_ManagementWindow != null)
    {
      Trace.println(Trace.SA_DEVICE_COUPLER, "shutdown : shutting down Framework!");
      m_ManagementWindow.stop();
      m_ManagementWindow= null;
    }
    
    if(m_SAM != null)
    {
      Trace.println(Trace.SA_DEVICE_COUPLER, "shutdown : shutting down m_SAM!");
      m_SAM.stop();
      m_SAM = null;
    }
    
    if ( m_LockdownMain != null )
    {
        Trace.println( Trace.SA_DEVICE_COUPLER, "shutdown : shutting down m_LockdownMain!" );
        m_LockdownMain.stop();
        m_LockdownMain = null;
    }
    
    if(m_PasswordEnter != null)
    {
      m_PasswordEnter = null;
    }
    
    if(m_StorageArrayFacade != null)
    {
      Trace.println(Trace.SA_DEVICE_COUPLER, "shutdown : shutting down m_StorageArrayFacade!");
      // Remove the serviceBroker reference
      m_StorageArrayFacade.setServiceBroker(null);
      m_StorageArrayFacade.setPasswordEntry(null);
      m_StorageArrayFacade.close();
      m_StorageArrayFacade = null;
    }
    
    // Only a ServiceBrokerV2 can drop the services this coupler registered; other brokers just
    // lose the reference.
    if ( m_ServiceBroker instanceof ServiceBrokerV2 )
    { // if not null and is version 2 capable we want to disconnect any services we have associated with this coupler
      ((ServiceBrokerV2)m_ServiceBroker).disconnectCouplerServices( this );
    }
    m_ServiceBroker = null;
    
  }
    /**
     * Return true if any of the management windows is visible.
     */
  @Override
  public synchronized boolean isManagementAppRunning() 
  {
    boolean isAppRunning = false;
    
    // Only visibility is checked, so a frame that is running but hidden counts as not running.
    if ( (null != m_SAM && m_SAM.isVisible() ) || ( null != m_ManagementWindow && m_ManagementWindow.isVisible()) || ( null != m_LockdownMain && m_LockdownMain.isVisible() ) )
      isAppRunning=true;
      
    return ( isAppRunning );
  }
  
  
  public void initializeServices(ServiceBroker broker)
  {
    if (Trace.isTracing(Trace.SA_DEVICE_COUPLER))
        Trace.println(Trace.SA_DEVICE_COUPLER, "SADeviceCoupler.initializeServices called for coupler " + this);

    // Can be called before or after initialization, since both paths push the broker into the
    // facade if it exists.
    m_ServiceBroker = broker;
    
    if ( null != m_StorageArrayFacade)
      m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);

    // Each service is registered under a fixed name for this coupler and is built with the current
    // facade reference, which is still null if initialization has not run yet.
    m_ServiceBroker.defineService( "RemoteTargetService", this, new SARemoteTargetService(m_StorageArrayFacade) );
    m_ServiceBroker.defineService( "AddressService", this, new SAAddressService(m_StorageArrayFacade) );
    m_ServiceBroker.defineService( "ConfigGenerationService", this, new SAConfigGenerationService(m_StorageArrayFacade) );
    m_ServiceBroker.defineService( "MirrorStateService", this, new SAMirrorStateService(m_StorageArrayFacade) );
    m_ServiceBroker.defineService( "AsyncMirrorService", this, new SAAsyncMirrorService(m_StorageArrayFacade) );
    m_ServiceBroker.defineService( "PasswordService", this, new SARemotePasswordService(m_StorageArrayFacade) );
    m_ServiceBroker.defineService( "StagedFWStatusService", this, new SAStagedFWStatusService(m_StorageArrayFacade) );
    m_ServiceBroker.defineService( "AlarmStatusReportingService", this, new SAAlarmStatusReportingService(m_StorageArrayFacade));
    m_ServiceBroker.defineService( "SupportBundleCollectionService", this, new SASupportBundleCollectionService( m_StorageArrayFacade ));
    // The management window service starts without a window; createManagementApp asks it whether
    // one is active.
    m_ServiceBroker.defineService( "ManagementWindowService", this, new SAManagementWindowService(null));
    m_ServiceBroker.defineService( "DBMRecoveryDataCollectionService", this, new SADBMRecoveryService( m_StorageArrayFacade ));
    m_ServiceBroker.defineService( "ShowUIComponentService", this, new ShowUIComponent( m_StorageArrayFacade ));
    m_ServiceBroker.defineService( "FirmwareInventory", this, new SAFirmwareInventoryService( m_StorageArrayFacade ));
    m_ServiceBroker.defineService( "PerformanceMonitorStatusService", this, new PerfMonitorEngine( m_StorageArrayFacade ));
  }
  
 
  @Override
  public String getDeviceName() 
  {
    // In the event the user assigned label is not set, we want to display something useful
    UserAssignedLabel boxName = m_StorageArrayFacade.getSaData().getStorageArrayLabel();
    String labelString  = null;
    // With no label object the text is "UNKNOWN". With an empty label it is "UNKNOWN_ARRAY_NAME".
    // Otherwise the decoded label is returned.
    if ( null != boxName)
    {
        labelString = UnicodeTranslator.getString(boxName.getValue());
        if (labelString.equals(""))
        {
            labelString = BaseResource.getGlobalString("UNKNOWN_ARRAY_NAME");
        }
    }
    else
    {
        labelString = BaseResource.getGlobalString("UNKNOWN");
    }
    return labelString;
    
  }

  /**
   * Returns the array's world wide name bytes; the facade is not checked first.
   */
  @Override
  public byte[] getDeviceID() 
  {
    return m_StorageArrayFacade.getSaData().getSaId().getWorldWideName();
  }
  
  
  //
  //  Private methods.
  //
  
  private void verifyStorageArrayFacadeMember()
  {
    // Guards methods that need the facade, failing fast with IllegalStateException.
    if(m_StorageArrayFacade == null)
    {

      Trace.println(Trace.MISC, "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!");
      throw new IllegalStateException("No StorageArrayFacade");        
    }
  }
    
  /**
   * Attached to whichever frame is current, so a closed frame leaves no reference behind and the
   * next createManagementApp creates a new one.
   */
  class ClearSAMReference extends WindowAdapter 
  {
    @Override
    public void windowClosed(WindowEvent e) 
    {
      // The MainFrame reference is checked first; the lockdown frame is cleared only when no
      // MainFrame is held. Closing a MainFrame also drops the password entry, which
      // createPasswordEntry then creates again.
      if(m_SAM != null)
      {
        m_SAM.removeWindowListener(m_ClearSAMReference);
        m_SAM = null;
        m_PasswordEnter = null;
      }
      else if ( m_LockdownMain != null )
      {
        m_LockdownMain.removeWindowListener(m_ClearSAMReference);
        m_LockdownMain = null;
      }
    }
  }
  
}
