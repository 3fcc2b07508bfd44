package zaltevo.v1152api2.sam.coupler;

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
import zaltevo.v1152api2.sam.advanced.diagnosticdatacapture.DdcAutoSaveManager;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.SADBMRecoveryService;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v1152api2.sam.jal.DiscoveredController;
import zaltevo.v1152api2.sam.jal.JALUtil;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.main.ControllerLockdownMainframe;
import zaltevo.v1152api2.sam.main.MainFrame;
import zaltevo.v1152api2.sam.main.lic.ShowUIComponent;
import zaltevo.v1152api2.sam.password.SADualPasswordService;
import zaltevo.v1152api2.sam.performancemonitor.HistoricPerformanceDataCollector;
import zaltevo.v1152api2.sam.profile.SAFirmwareInventoryService;
import zaltevo.v1152api2.sam.scriptengine.ScriptEngine;
import zaltevo.v1152api2.sam.util.SAASUPMgmtClientRecordService;
import zaltevo.v1152api2.sam.util.SAASUPSupportCapabilityService;
import zaltevo.v1152api2.sam.util.SAAddressService;
import zaltevo.v1152api2.sam.util.SAAlarmStatusReportingService;
import zaltevo.v1152api2.sam.util.SAConfigGenerationService;
import zaltevo.v1152api2.sam.util.SAEmbeddedSNMPAgentService;
import zaltevo.v1152api2.sam.util.SAMirrorStateService;
import zaltevo.v1152api2.sam.util.SARemotePasswordService;
import zaltevo.v1152api2.sam.volume.mirror.SAAsyncMirrorService;
import zaltevo.v1152api2.sam.volume.mirror.SARemoteTargetService;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.ControllerRef;
import zaltevo.v1152api2.symbol.SAData;
import zaltevo.v1152api2.symbol.SAIdentifier;
import zaltevo.v1152api2.symbol.UnicodeTranslator;
import zaltevo.v1152api2.symbol.UserAssignedLabel;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.util.logging.Level;


/**
 * class SADeviceCoupler
 * <p>
 * This class serves as the conduit between the Management GUI and
 * the JAL.  It creates the StorageArrayFacade from the given link paths
 * and hands it out to the management window, the status monitor, the
 * script engines and the services it registers with the service broker.
 * <p>
 * The MonitorControl interface is implemented by SAStatusMonitor
 */
public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport
{
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(23);

    /** The facade to the storage array being managed. */
    private StorageArrayFacade m_StorageArrayFacade = null;

    /** This is the MainFrame, the main container for the GUI. */
    private MainFrame m_SAM = null;

    private ControllerLockdownMainframe m_LockdownMain = null;

    /** This object monitors the SA status. */
    private SAStatusMonitor m_SAStatusMonitor = null;

    private ServiceBroker m_ServiceBroker = null;

    private NonVersionedManagementWindow m_ManagementWindow = null;

    private ClearSAMReference m_ClearSAMReference = new ClearSAMReference();

    private DdcAutoSaveManager m_DdcAutoSaveManager = null;

    private byte[] m_WWNBytes;

    /**
     * initialization
     * <p>
     * Creates the StorageArrayFacade for the given link paths and starts
     * the DdcAutoSaveManager if one is available.
     * @throws DeviceCouplerCreationException
     */
    public void initialization(SALinkPath[] linkPaths) throws DeviceCouplerCreationException
    {
        DiscoveredController[] discoveredControllers = null;
        InetAddress ip = null;
        ControllerRef crf = null;
        DeviceCouplerCreationException dcce = null;
        SALinkPath[] list = null;
        String s = null;

        list = linkPaths;

        // Trace some info
        if ( Trace.isTracing( 23 ) )
        {
            for ( int ii = 0; ii < list.length; ++ii )
            {
                ip = list[ ii ].getIPAddress();
                crf = new ControllerRef( );
                crf.setRefToken( list[ ii ].getControllerRef() );
                Trace.println( 23, "initialization : " + ii + " IP Address  = " + ip.getHostAddress() );
                Trace.println( 23, "initialization : " + ii + " Controller Ref = " + Trace.bytesToString(crf.getRefToken()));
            }
        }

        // Set the discovered controllers info
        discoveredControllers = setDiscoveredControllers( list );    // Add the specified list of contrllers.

        try { // Allow JAL to filter out invalid Discovered controller objects
            Trace.println( 23, "initialization : creating new StorageArrayFacade" );
            m_StorageArrayFacade = new StorageArrayFacade( discoveredControllers );
            if(m_ServiceBroker != null)  m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);

        } catch ( ManagementOperationFailedException mis ) {
            s = JALUtil.getErrorString( mis.getJALReturnCode() );
            if ( Trace.isTracing( 79 ) )
                Trace.println( 79, "initialization : creating SAF exception: " + s );
            Trace.println( 79, "initialization : throwing SADeviceCouplerCreationException" );
            Trace.printStackTrace( 79, mis );
            dcce = new DeviceCouplerCreationException( s );
            throw ( dcce );
        }

        // start DdcAutoSaveManager
        try
        {
            m_DdcAutoSaveManager = DdcAutoSaveManager.getDdcAutoSaveManager( m_StorageArrayFacade );
            if ( m_DdcAutoSaveManager != null )
            {
                if ( Trace.isTracing( 90 ) )
                    Trace.println(90, "SADeviceCoupler.initialization: Start DdcAutoSaveManager");
                m_DdcAutoSaveManager.start();
            }
            else
                if ( Trace.isTracing( 90 ) )
                    Trace.println(90, "SADeviceCoupler.initialization: There is No DdcAutoSaveManager available");
        }
        catch ( Exception e )
        {
            Trace.println( 79, "Can't start DDC Auto Save Manager, Exception: " + e.getMessage() );
            dcce = new DeviceCouplerCreationException( e.getMessage() );
            throw ( dcce );
        }
    } // END: initialization


    public StorageArrayFacade getStorageArrayFacade()
    {
        return( m_StorageArrayFacade );
    }

    public void createPasswordEntry() {
        if(m_StorageArrayFacade != null){
            m_StorageArrayFacade.setShowPasswordDialog(true);
        }
    }

    /**
     * For StorageArrayFacade objects that have a valid pointer.  Add the
     * specified list of possible controllers.
     * @param linkPaths The list of possible controllers to add to the facade
     */
    public void addLinkPathList( final SALinkPath[] linkPaths )
    {
        DiscoveredController[] discoveredControllers = null;
        InetAddress ip = null;
        ControllerRef crf = null;

        verifyStorageArrayFacadeMember();
        if ( Trace.isTracing( 23 ) )
        {
            for ( int ii = 0; ii < linkPaths.length; ++ii )
            {
                ip = linkPaths[ ii ].getIPAddress();
                crf = new ControllerRef( );
                crf.setRefToken( linkPaths[ ii ].getControllerRef() );
                Trace.println( 23, "addLinkPathList : " + ii + " IP Address  = " + ip.getHostAddress() );
                Trace.println( 23, "addLinkPathList : " + ii + " Controller Ref = " + Trace.bytesToString(crf.getRefToken()));
            }
        }

        // Set the discovered controllers info
        if ((discoveredControllers = setDiscoveredControllers( linkPaths )) != null )
            m_StorageArrayFacade.addDiscoveredControllers( discoveredControllers );    // Add the new discovered controllers to the StorageArrayFacade object.
    }

    // Utility method for creating DiscoveredController objects
    private DiscoveredController[] setDiscoveredControllers( final SALinkPath[] linkPaths )
    {
        ControllerRef   crf = null;
        InetAddress[]   IPAddress = null;
        SAIdentifier      said = null;
        DiscoveredController[] discoverdControllers = null;

        discoverdControllers = new DiscoveredController[ linkPaths.length ];

        for ( int ii = 0; ii < linkPaths.length; ++ii )    // loop thru and create the DiscoveredController objects
        {

            // ControllerRef
            crf = new ControllerRef( );
            crf.setRefToken( linkPaths[ ii ].getControllerRef() );

            // SA Identifier
            said = new SAIdentifier( );
            said.setWorldWideName( linkPaths[ ii ].getSAId() );

            // InetAddress
            IPAddress = new InetAddress[ 1 ];
            IPAddress[ 0 ] = linkPaths[ ii ].getIPAddress();
            Trace.println( 23, "setDiscoveredControllers : Creating DiscoveredController object: " + ii + " : " + IPAddress[ 0 ].getHostAddress() );

            // Create the DiscoveredController object
            discoverdControllers[ ii ]= new DiscoveredController( crf, said, IPAddress );
            if ( m_WWNBytes == null )
                m_WWNBytes = linkPaths[ ii ].getSAId();
        } // END: for(ii)

        return( discoverdControllers );
    }

    public ManagementApp getActiveManagmentApp() {
        return(m_SAM);
    }

    /**
     * Return the active management window if there is one, otherwise
     * bring the existing main frame to the front or create a new one
     * (a lockdown main frame if the array is locked down).
     * @return ManagementApp
     */
    public synchronized ManagementApp createManagementApp()
    {
        int state = -1;
        // Use Services!
        SAManagementWindowService wms = (SAManagementWindowService) m_ServiceBroker.getServiceForDevice("ManagementWindowService", this);

        verifyStorageArrayFacadeMember();

        try{
            m_StorageArrayFacade.refreshCachedObjects(true);
        } catch(ManagementOperationFailedException moe){
            TRACE_COMPONENT.println(Level.WARNING, "Unable to refresh facade cached objects for {0}.",new Object[]{
                    m_StorageArrayFacade.getStorageArrayInfo() == null ? "Unknown": m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel()});
            TRACE_COMPONENT.printStackTrace(Level.WARNING, moe);
            // don't bother failing if we couldn't get the objects again.
        }

        //make sure password entry happens if needed.
        createPasswordEntry();

        if(wms.isManagementWindowActive()){
            m_ManagementWindow = wms.getManagementWindow();
            Trace.println(23, "createManagementApp : Framework Active: returning existing Framework!");

            if ( m_ManagementWindow.isRunning() ) // is MF running?
            {
                state = m_ManagementWindow.getState();
                if ( state == Frame.ICONIFIED )        // If the window is in an iconifyed state
                    m_ManagementWindow.setState( Frame.NORMAL );    // restore it to the normal state
                m_ManagementWindow.toFront();        // And, force it to the front
            }

            return(m_ManagementWindow);

        } else if(m_SAM == null) {
            if(m_StorageArrayFacade.isLockedDown()){
                if ( m_LockdownMain != null && m_LockdownMain.isRunning() && m_LockdownMain.isVisible() )
                {
                    Trace.println(23, "createManagementApp : sam_running = true: returning existing SAM!");
                    state = m_LockdownMain.getState();
                    if ( state == Frame.ICONIFIED )        // If the window is in an iconifyed state...
                        m_LockdownMain.setState( Frame.NORMAL );    // restore it to the normal state
                    m_LockdownMain.toFront();                // And, force it to the front
                    return m_LockdownMain;
                } else {
                    // this MF is not running.
                    Trace.println(23, "createManagementApp : sam_running = false: creating new SAM!");
                }

                if ( m_LockdownMain != null )
                    m_LockdownMain.removeWindowListener(m_ClearSAMReference);
                m_LockdownMain = new ControllerLockdownMainframe(m_StorageArrayFacade);
                m_LockdownMain.addWindowListener(m_ClearSAMReference);
                return(m_LockdownMain);
            }
                Trace.println(23, "createManagementApp : m_SAM = null : creating new SAM!");
                m_SAM = new MainFrame(m_StorageArrayFacade);
                m_SAM.addWindowListener(m_ClearSAMReference);
        } else if ( m_SAM != null ) {        // reference to MF exists
            if ( m_SAM.isRunning() && m_SAM.isVisible() )    // is MF running?
            {
                Trace.println(23, "createManagementApp : sam_running = true: returning existing SAM!");
                int iState = m_SAM.getState();
                if ( iState == Frame.ICONIFIED )        // If the window is in an iconifyed state...
                    m_SAM.setState( Frame.NORMAL );    // restore it to the normal state
                m_SAM.toFront();                // And, force it to the front
                m_StorageArrayFacade.setParentToPasswordDialog(m_SAM, true);
                return( m_SAM );

            } else {
                // this MF is not running.
                Trace.println(23, "createManagementApp : sam_running = false: creating new SAM!");
                m_SAM.removeWindowListener(m_ClearSAMReference);
                m_SAM = new MainFrame(m_StorageArrayFacade);
                m_SAM.addWindowListener(m_ClearSAMReference);
            }
        }

        m_StorageArrayFacade.setParentToPasswordDialog(m_SAM, true);

        return( m_SAM );
    }

    /**
     * Return the SAStatusMonitor, creating and starting it
     * if it does not exist yet.
     * @return MonitorControl
     */
    public MonitorControl createMonitor()
    {
        verifyStorageArrayFacadeMember();

        if ( m_SAStatusMonitor != null ) {                        // return if m_SAStatusMonitor isn't null
            return( m_SAStatusMonitor );
        }

        Trace.println(23, "createMonitor : m_MonitorControl == null : creating new Monitor!");
        m_SAStatusMonitor = new SAStatusMonitor( m_StorageArrayFacade ); // instantiate new SAStatusMonitor obj
        m_SAStatusMonitor.startMonitor();
        return( m_SAStatusMonitor );
    }

    @Override
    public synchronized ScriptEngineControl createScriptEngine( Reader reader, Writer writer ) {
        ScriptEngine s = null;
        Trace.println(23, "createScriptEngine : calling createBasicScriptEngine");
        createPasswordEntry();
        s = createBasicScriptEngine( reader, writer );
        return(s);
    }

    @Override
    public synchronized ScriptEngineControl createCLIScriptEngine( Reader reader, Writer writer ) {
        Trace.println(23, "createCLIScriptEngine : calling createBasicScriptEngine");
        return createBasicScriptEngine( reader, writer );
    }

    private synchronized ScriptEngine createBasicScriptEngine( Reader reader, Writer writer )
    {
        ScriptEngine s = null;

        verifyStorageArrayFacadeMember();

        Trace.println(23, "createBasicScriptEngine : creating new ScriptEngine!");
        s = new ScriptEngine( m_StorageArrayFacade, reader, writer );              // instantiate new ScriptEngine obj
        return( s );
    }

    /**
     * shutdown
     * <p>
     * If it is running, this method will shut down the
     * MonitorControl object and the MainFrame.  It wil also
     * then destroy all references.
     */
    public void shutdown()
    {
        if ( ( m_SAStatusMonitor != null ) && ( m_SAStatusMonitor.isRunning() ) )
        {
            Trace.println(23, "shutdown : shutting down m_SAStatusMonitor!");
            m_SAStatusMonitor.stop();
            m_SAStatusMonitor = null;
        }

        if ( m_ManagementWindow != null ) {
            Trace.println(23, "shutdown : shutting down Framework!");
            m_ManagementWindow.stop();
            m_ManagementWindow = null;
        }

        if ( m_SAM != null ){
            Trace.println(23, "shutdown : shutting down m_SAM!");
            m_SAM.stop();                  // stop it
            m_SAM = null;
        }

        if ( m_LockdownMain != null ){
            Trace.println(23, "shutdown : shutting down m_LockdownMain!");
            m_LockdownMain.stop();                  // stop it
            m_LockdownMain = null;
        }

        if ( m_StorageArrayFacade != null )
        {
            Trace.println(23, "shutdown : shutting down m_StorageArrayFacade!");
            m_StorageArrayFacade.setServiceBroker(null);        // no services
            m_StorageArrayFacade.setShowPasswordDialog(false);
            m_StorageArrayFacade.close();    // stop it!

            m_StorageArrayFacade = null;
        }

        if(m_ServiceBroker instanceof ServiceBrokerV2){
            ((ServiceBrokerV2)m_ServiceBroker).disconnectCouplerServices(this);
        }
        m_ServiceBroker = null;
    }

    /**
     * isManagementAppRunning
     * <p>
     * Returns whether the MainFrame, the management window or the
     * lockdown main frame is visible.
     * @return boolean
     */
    @Override
    public synchronized boolean isManagementAppRunning()
    {
        if( ( ( (m_SAM != null ) && (m_SAM.isVisible() == true) ) ||
                ( (m_ManagementWindow != null ) && ( m_ManagementWindow.isVisible() == true ) ) ||
                (m_LockdownMain != null) && (m_LockdownMain.isVisible() == true)) )
            return( true );
        else
            return( false );
    }

    public void initializeServices(ServiceBroker serviceBroker) {
        if(Trace.isTracing(23)){
            Trace.println(23, "SADeviceCoupler.initializeServices called for coupler " + this);
        }

        this.m_ServiceBroker = serviceBroker;
        if(m_StorageArrayFacade != null){
            m_StorageArrayFacade.setServiceBroker(serviceBroker);
        }

        m_ServiceBroker.defineService("RemoteTargetService", this, new SARemoteTargetService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("AddressService", this, new SAAddressService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("ConfigGenerationService", this, new SAConfigGenerationService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("MirrorStateService",this, new SAMirrorStateService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("AsyncMirrorService",this, new SAAsyncMirrorService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("PasswordService", this, new SARemotePasswordService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("StagedFWStatusService",this,new SAStagedFWStatusService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("AlarmStatusReportingService",this,
                new SAAlarmStatusReportingService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("SupportBundleCollectionService",this,
                new SASupportBundleCollectionService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("ManagementWindowService", this, new SAManagementWindowService(null));
        m_ServiceBroker.defineService("DBMRecoveryDataCollectionService", this, new SADBMRecoveryService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("ShowUIComponentService", this, new ShowUIComponent(m_StorageArrayFacade));
        m_ServiceBroker.defineService("FirmwareInventory",this,new SAFirmwareInventoryService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("PerformanceMonitorStatusService", this, new HistoricPerformanceDataCollector(m_StorageArrayFacade));
        m_ServiceBroker.defineService("ASUPSupportCapabilityService",this,new SAASUPSupportCapabilityService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("DualPasswordService",this,new SADualPasswordService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("ASUPMgmtClientRecordService",this,new SAASUPMgmtClientRecordService(m_StorageArrayFacade));
        m_ServiceBroker.defineService("EmbeddedSNMPAgentService", this, new SAEmbeddedSNMPAgentService(m_StorageArrayFacade));
    }

    @Override
    public String getDeviceName(){
        UserAssignedLabel uadl = m_StorageArrayFacade.getSaData().getStorageArrayLabel();
        String lab;

        if(uadl != null){
            lab = UnicodeTranslator.getString(uadl.getValue());
            if(lab.equals("")) lab = BaseResource.getGlobalString("UNKNOWN_ARRAY_NAME");
        }
        else lab = BaseResource.getGlobalString("UNKNOWN");
        return lab;
    }


    @Override
    public byte[] getDeviceID(){
        if(m_WWNBytes != null){
            return m_WWNBytes;
        } else {
            SAData d = m_StorageArrayFacade.getSaData();
            return(d.getSaId().getWorldWideName());
        }
    }

    private void verifyStorageArrayFacadeMember( )
    {
        if ( m_StorageArrayFacade == null )
        {
            Trace.println( 79, "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!" );
            throw new IllegalStateException ( "No StorageArrayFacade" );
        }
    }

    // Clears the reference to the main frame (or the lockdown main frame)
    // once its window has been closed.
    class ClearSAMReference extends WindowAdapter
    {
        @Override
        public void windowClosed( WindowEvent e )
        {
            if ( m_SAM != null )
            {
                m_SAM.removeWindowListener( m_ClearSAMReference );
                m_SAM = null;
            }
            else if(m_LockdownMain != null){
                m_LockdownMain.removeWindowListener(m_ClearSAMReference);
                m_LockdownMain = null;
            }
        }
    }

} // END: CLASS SADeviceCoupler
