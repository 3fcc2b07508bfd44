package zaltevo.v0912api01.sam.coupler;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV2;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DiscoveredController;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.main.MainFrame;
import zaltevo.v0912api01.sam.scriptengine.ScriptEngine;
import zaltevo.v0912api01.sam.toolsbroker.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v0912api01.sam.util.PasswordEnter;
import zaltevo.v0912api01.sam.util.SAAddressService;
import zaltevo.v0912api01.sam.util.SAConfigGenerationService;
import zaltevo.v0912api01.sam.util.SAMirrorStateService;
import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.SAIdentifier;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;

import javax.swing.SwingUtilities;

/**
 * This class is the implementation of the zaltevo.shared.DeviceCoupler
 * interface for the StorageArray.  It will create the
 * zaltevo.shared.ManagementApplication and zaltevo.shared.MonitorControl
 * implementations for the StorageArray.  It will also create the
 * zaltevo.shared.ScriptEngineControl implementations for the StorageArray.
 */
public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport {


    /**
     * StorageArrayFacade object representing the array
     *
     * Only one StorageArrayFacade object is created per managed storage array.
     * The instance is stored here and accessed if need be.
     *
     */
    private StorageArrayFacade m_StorageArrayFacade = null;

    /**
     * Management Application object
     *
     * Only one Management App (MainFrame) is created per
     * managed storage array.  The instance is stored here
     * and accessed if need be.
     *
     */
    private MainFrame m_SAM = null;

    /**
     * Monitor Control object.
     *
     * Only one MonitorControl (StatusMonitor) is created per
     * managed storage array.  The instance is stored here
     * and accessed if need be.
     *
     */
    private SAStatusMonitor m_SAStatusMonitor = null;

    /**
     * PasswordEnter object
     *
     * Only one PasswordEnter is created per managed storage
     * array.
     *
     */
    private PasswordEnter m_PasswordEnter = null;

    /**
     * ServiceBroker for this SA
     */
    private ServiceBroker m_ServiceBroker = null;

    /**
     * Window listener used to clear SAMs reference from coupler object after
     * SAM has exited.
     */
    private ClearSAMReference m_ClearSAMReference = new ClearSAMReference( this );

    /**
     * Empty default constructor.
     */
    public SADeviceCoupler()
    {
            super();
    } // end SADeviceCoupler()

    public void initialization( SALinkPath[] link_paths )
        throws DeviceCouplerCreationException
    {
        DiscoveredController [] controllers = null;
        
        if( Trace.isTracing( 23 ) )
        {
            for( int i = 0; i < link_paths.length; i++ )
            {
                InetAddress ia = link_paths[ i ].getIPAddress();

                ControllerRef cref = new ControllerRef();
                cref.setRefToken( link_paths[ i ].getControllerRef() );
                
                Trace.println( 23, "initialization : " + i + " IP Address  = " + ia.getHostAddress() );
                Trace.println( 23, "initialization : " + i + " Controller Ref = " + Trace.bytesToString( cref.getRefToken() ) );                     
	    }
	}

        /**
         * Build a DiscoveredController for each link path
         */
        controllers = setDiscoveredControllers( link_paths );

        
        try {
            Trace.println( 23, "initialization : creating new StorageArrayFacade" );
            m_StorageArrayFacade = new StorageArrayFacade( controllers );

            if (m_ServiceBroker != null)
                m_StorageArrayFacade.setServiceBroker( m_ServiceBroker );

        } catch( ManagementOperationFailedException mof_exc )
        {
            String error_string = SamResource.getErrorString( mof_exc.getJALReturnCode() );

            if( Trace.isTracing( 79 ) )
                Trace.println( 79, "initialization : creating SAF exception: " + error_string );
            
            Trace.println( 79, "initialization : throwing SADeviceCouplerCreationException" );            
            
            Trace.printStackTrace( 79, mof_exc );

            throw new DeviceCouplerCreationException( error_string );

        }
    } // end initialization()


    /**
     * Return reference to storage array facade.
     *
     * @return reference to storage array facade.
     */
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_StorageArrayFacade;

    } // end getStorageArrayFacade()

    public void createPasswordEntry()
    {
        if( m_PasswordEnter == null && m_StorageArrayFacade != null )
        {
            m_PasswordEnter = new PasswordEnter();

            m_StorageArrayFacade.setPasswordEntry( m_PasswordEnter );
        }

    } // end createPasswordEntry()

    /**
     * Adds the controllers identified by the given link paths to the
     * storage array facade.
     *
     * @param link_paths[] controller link paths to the SA identified by the link paths
     *
     */
    public void addLinkPathList( SALinkPath[] link_paths )
    {

        DiscoveredController [] controllers = null;
        
        verifyStorageArrayFacadeMember();

        if( Trace.isTracing( 23 ) )
        {
            for( int i = 0; i < link_paths.length; i++ )
            {
                InetAddress ia = link_paths[ i ].getIPAddress();

                ControllerRef cref = new ControllerRef();
                cref.setRefToken( link_paths[ i ].getControllerRef() );

                Trace.println( 23, "addLinkPathList : " + i + " IP Address  = " + ia.getHostAddress() );
                Trace.println( 23, "addLinkPathList : " + i + " Controller Ref = " + Trace.bytesToString( cref.getRefToken() ) );

            }
        }

        controllers = setDiscoveredControllers( link_paths );

        if ( controllers != null )
        {          
            m_StorageArrayFacade.addDiscoveredControllers( controllers );
        }

    } // end addLinkPathList()


    /**
     * Creates a DiscoveredController object for each link path passed in.
     * The propper objects are then set up in the array of controllers and returned
     *
     * @param link_paths[] array of SALinkPath objects.
     * @return DiscoveredController[]  Representation of controllers
     */
    private DiscoveredController[] setDiscoveredControllers( SALinkPath[] link_paths )
    {

        ControllerRef cref = null;

        DiscoveredController [] controllers = new DiscoveredController[ link_paths.length ];

        SAIdentifier sa_id = null;

        for( int i = 0; i < link_paths.length; i++ )
        {
            cref = new ControllerRef();
            cref.setRefToken( link_paths[ i ].getControllerRef() );

            sa_id = new SAIdentifier();
            sa_id.setWorldWideName( link_paths[i].getSAId() );
            /**
             * Store the IP Address of the controller being processed
             */
            InetAddress[] ipv4_list = new InetAddress[1];
            ipv4_list[0] = link_paths[i].getIPAddress();

            Trace.println( 23, "setDiscoveredControllers : Creating DiscoveredController object: " + i + " : " + ipv4_list[0].getHostAddress() );
            controllers[i] = new DiscoveredController( cref, sa_id, ipv4_list );


        } // end for


        return( controllers );

    } // end setDiscoveredControllers()

    /**
     * Returns the running SAM (brought to the front) if there is one,
     * otherwise creates a new one.
     */
    public synchronized ManagementApp createManagementApp()
    {

        verifyStorageArrayFacadeMember();

        createPasswordEntry();
        
        if( m_SAM != null )
        {
            if( m_SAM.isRunning() == true )
            {
                Trace.println( 23, "createManagementApp : sam_running = true: returning existing SAM!" );
                if (((Frame)m_SAM).getState() == Frame.ICONIFIED)
                {
                    ((Frame)m_SAM).setState(Frame.NORMAL);
                }
                ((Window)m_SAM).toFront();
                return( (ManagementApp)m_SAM );

            } else {

                Trace.println( 23, "createManagementApp : sam_running = false: creating new SAM!" );
                ((Window)m_SAM).removeWindowListener( m_ClearSAMReference );
                m_SAM = new MainFrame( m_StorageArrayFacade );
                ((Window)m_SAM).addWindowListener( m_ClearSAMReference );

                return( (ManagementApp)m_SAM );
            }

        } else {

            Trace.println( 23, "createManagementApp : m_SAM = null : creating new SAM!" );

            m_SAM = new MainFrame( m_StorageArrayFacade );
            ((Window)m_SAM).addWindowListener( m_ClearSAMReference );

            return( (ManagementApp)m_SAM );
        }

    } // end createManagementApp()

    /**
     * If a monitor was created then its instance is returned, otherwise
     * a new one is instantiated.
     * 
     * @see DeviceCoupler#createMonitor()
     */
    public MonitorControl createMonitor()
    {

        verifyStorageArrayFacadeMember();

        if( m_SAStatusMonitor != null )
        {
            return( (MonitorControl)m_SAStatusMonitor );
        }
        else
        {
            Trace.println( 23, "createMonitor : m_MonitorControl == null : creating new Monitor!" );

            m_SAStatusMonitor = new SAStatusMonitor( m_StorageArrayFacade );

        } // if( m_SAStatusMonitor != null )

        return( (MonitorControl)m_SAStatusMonitor );

    } // end createMonitor()

    /**
     * @see zaltevo.shared.DeviceCoupler#createScriptEngine(Reader, Writer)
     */
    public synchronized ScriptEngineControl createScriptEngine(Reader in,
                                                               Writer out)

    {
        ScriptEngine se = null;

        Trace.println( 23, "createScriptEngine : calling createBasicScriptEngine" );

        se = createBasicScriptEngine( in, out );

        createPasswordEntry();

        return( (ScriptEngineControl)se );

    } // end createScriptEngine()

    /**
     * Creates a light weight script engine designed for the CLI.
     *
     * @param in
     * @param out
     * @return A ScriptEngineControl object - never null.
     */
    public synchronized ScriptEngineControl createCLIScriptEngine(Reader in,
                                                                  Writer out)
    {
        Trace.println( 23, "createCLIScriptEngine : calling createBasicScriptEngine" );

        return( (ScriptEngineControl)createBasicScriptEngine( in,out ) );

    } // end createCLIScriptEngine()

    /**
     * Creates a basic script engine.
     *
     * @param in
     * @param out
     * @return A ScriptEngine object - never null.
     */
    private synchronized ScriptEngine createBasicScriptEngine( Reader in,
                                                               Writer out )
    {
        ScriptEngine se = null;

        verifyStorageArrayFacadeMember();

        Trace.println( 23, "createBasicScriptEngine : creating new ScriptEngine!" );

        se = new ScriptEngine( m_StorageArrayFacade, in, out );

        return( se );

    } // end createBasicScriptEngine()


    /**
     * Clean up  after this SA is deleted.
     */
    public void shutdown()
    {

        // shutdown status monitor
        if( m_SAStatusMonitor != null )
        {
            if( m_SAStatusMonitor.isRunning() )
            {
                Trace.println( 23, "shutdown : shutting down m_SAStatusMonitor!" );

                m_SAStatusMonitor.stop();

                m_SAStatusMonitor = null;

            } // if

        } // if


        // shutdown the SAM
        if( m_SAM != null )
        {
            Trace.println( 23, "shutdown : shutting down m_SAM!" );

            m_SAM.stop();

            m_SAM = null;

        } // if


        // stop the password enter dialog
        if( m_PasswordEnter != null )
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_PasswordEnter.dispose();
                    m_PasswordEnter = null;
                }
            });
        }


        // shutdown the storage array facade
        if( m_StorageArrayFacade != null )
        {
            Trace.println( 23, "shutdown : shutting down m_StorageArrayFacade!" );

            m_StorageArrayFacade.setServiceBroker( null );

            // break circular reference.
            m_StorageArrayFacade.setPasswordEntry( null );

            m_StorageArrayFacade.close();

            m_StorageArrayFacade = null;

        } // end if

        if (m_ServiceBroker instanceof ServiceBrokerV2) {
            ((ServiceBrokerV2)m_ServiceBroker).disconnectCouplerServices(this);
        }
        m_ServiceBroker = null;
    } // end shutdown()


    /**
     * Returns the current state of any management application that may exist.
     *
     * If a Management App was created for this device, its state will be
     * examined and this method will return True, if visible and False otherwise.
     *
     * @return True if visible and False otherwise.
     */
    public synchronized boolean isManagementAppRunning()
    {
    	if( m_SAM != null &&  ((Component)m_SAM).isVisible() ) return true;
        return( false );

    } // end isManagementAppRunning()



    /**
     * Required by the ServiceBrokerSupport interface.
     *
     * @param broker The current ServiceBroker to be used when defining
     * new services.
     */
    public void initializeServices( ServiceBroker broker )
    {
        if( Trace.isTracing( 23 ) )
            Trace.println( 23, "SADeviceCoupler.initializeServices called for coupler " + this);

        m_ServiceBroker = broker;

        if (m_StorageArrayFacade != null) {
            m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);

        }
        
        m_ServiceBroker.defineService( "AddressService",
                                       this,
                                       new SAAddressService(m_StorageArrayFacade) );

        m_ServiceBroker.defineService( "ConfigGenerationService",
                                       this,
                                       new SAConfigGenerationService(m_StorageArrayFacade) );

        m_ServiceBroker.defineService( "MirrorStateService",
                                       this,
                                       new SAMirrorStateService(m_StorageArrayFacade) );

        m_ServiceBroker.defineService( "StagedFWStatusService",
                this,
                new SAStagedFWStatusService(m_StorageArrayFacade) );

        m_ServiceBroker.defineService( "SupportBundleCollectionService",
                this,
                new SASupportBundleCollectionService(m_StorageArrayFacade) );


    } // end initializeServices()


    /**
     * Gets the name of the device managed by this coupler.
     * 
     * @return Name of the device as specified by the user.
     */
    public String getDeviceName ()
    {
    	return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }
    
    
    /**
     * Gets the ID of the device managed by this coupler.
     * 
     * @return ID of the device as detected by the SAF.
     */
    public byte [] getDeviceID()
    {

		return( m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName() );

    } // end getDeviceID()


    /**
     * Verifies that the m_StorageArrayFacade has been set.
     *
     */
    private void verifyStorageArrayFacadeMember()
    {
        if( m_StorageArrayFacade == null )
        {
            Trace.println( 79, "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!" );

            throw new IllegalStateException( "No StorageArrayFacade" );
        }
    } // end verifyStorageArrayFacadeMember()

    /**
     * Window listener used to clear saved reference of MainFrame when SAM exits.
     *
     */
    static class ClearSAMReference extends WindowAdapter
   {
       private final SADeviceCoupler coupler;

	ClearSAMReference(SADeviceCoupler coupler) {
		this.coupler = coupler;

	}

	public void windowClosed(WindowEvent event) {
		if( coupler.m_SAM != null )
		{
		            ((Window)coupler.m_SAM).removeWindowListener( coupler.m_ClearSAMReference );
		            coupler.m_SAM = null;
		}
	}

   }
}
