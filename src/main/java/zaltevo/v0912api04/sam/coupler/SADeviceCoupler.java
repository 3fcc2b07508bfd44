package zaltevo.v0912api04.sam.coupler;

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
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.DiscoveredController;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.main.MainFrame;
import zaltevo.v0912api04.sam.scriptengine.ScriptEngine;
import zaltevo.v0912api04.sam.toolsbroker.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v0912api04.sam.util.PasswordEnter;
import zaltevo.v0912api04.sam.util.SAAddressService;
import zaltevo.v0912api04.sam.util.SAConfigGenerationService;
import zaltevo.v0912api04.sam.util.SAMirrorStateService;
import zaltevo.v0912api04.symbol.ControllerRef;
import zaltevo.v0912api04.symbol.SAIdentifier;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;

import javax.swing.SwingUtilities;

/**
 * SADeviceCoupler class implements the
 * {@link zaltevo.shared.DeviceCoupler} interface to provide a bridge between
 * calls to the JAL library and the CM GUI 
 *
 */
public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport
{
	/*---------------------------------------------------------------------
	 * PRIVATE MEMBERS
	 *---------------------------------------------------------------------*/

	/*
	 * The storage array this coupler is associated with
	 */
	private StorageArrayFacade m_StorageArrayFacade = null;

	/*
	 * The class must have a single instance of SAM which can be reused
	 * by any plug that needs it
	 */
	private MainFrame m_SAM = null;

	/*
	 * Instance to the status monitoring class
	 */
	private SAStatusMonitor m_SAStatusMonitor = null;

	/*
	 * Password entry instance
	 */
	private PasswordEnter m_PasswordEnter = null;

	/**
	 * Service broker for SA services
	 */
	private ServiceBroker m_ServiceBroker = null;

	/**
	 * Listener notifies the coupler when the MainFrame is disposed.
	 */
	private ClearSAMReference m_ClearSAMReference = new ClearSAMReference( this );
	
	/**
	 * Default constructor.
	 */
	public SADeviceCoupler() {
	}

	/**
	 * Initializes the class and sets up the data used to communicate
	 * to the plugs.
	 * @param saLinkPaths Used to build ControllerRefs and SaIdentifiers
	 * which are used to talk with the JAL and access the storage
	 * array.
	 */
	public void initialization( SALinkPath[] saLinkPaths )
			throws DeviceCouplerCreationException
	{
		InetAddress inetAddress = null;
		ControllerRef ctlrRef = null;


		if( Trace.isTracing( 23 ) )
		{
			/*
			 * Enumerate the total list of link paths
			 */
			int t = saLinkPaths.length;
			for( int i = 0; i < t; i++ )
			{
				inetAddress = saLinkPaths[i].getIPAddress();
				ctlrRef = new ControllerRef();
				ctlrRef.setRefToken( saLinkPaths[i].getControllerRef() );

				Trace.println( 23,
				"initialization : " + i + " IP Address  = " + inetAddress.getHostAddress() );
				Trace.println( 23,
				"initialization : " + i + " Controller Ref = " +
				Trace.bytesToString( ctlrRef.getRefToken() ) );
			}
		}

		final DiscoveredController discoveredControllers[] =
				setDiscoveredControllers( saLinkPaths );

		try
		{
			Trace.println( 23, "initialization : creating new StorageArrayFacade" );

			/*
			 * Creates the SAF object
			 */
			m_StorageArrayFacade = new StorageArrayFacade( discoveredControllers );
			if (m_ServiceBroker != null)
			{
				/* make sure that the SAF knows the current service broker */
				m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);
			}
		}
		catch( ManagementOperationFailedException exception )
		{
			String sysMessage = SamResource.getErrorString( exception.getJALReturnCode() );
			if( Trace.isTracing( 79 ) )
			{
				Trace.println( 79,
						"initialization : creating SAF exception: " + sysMessage );
			}

			Trace.println( 79,
					"initialization : throwing SADeviceCouplerCreationException" );

			Trace.printStackTrace( 79, exception );

			throw new DeviceCouplerCreationException( sysMessage );

		}
	}

	/**
	 * Returns the StorageArrayFacade object.
	 * @return The StorageArrayFacade object.
	 */
	public StorageArrayFacade getStorageArrayFacade()
	{
		return( m_StorageArrayFacade );
	}

	/**
	 * Creates a password entry which can be set in the storage
	 * array facade.
	 */
	public void createPasswordEntry() {
		/*
		 * Create the password entry instance.
		 */
		if( m_PasswordEnter == null && m_StorageArrayFacade != null ) {
			m_PasswordEnter = new PasswordEnter();
			m_StorageArrayFacade.setPasswordEntry( m_PasswordEnter );
		}
	}


	/**
	 * Adds a list of link paths to the storage array facade.
	 *
	 * @param saLinkPaths - baseClass array with the list of reference tokens
	 */
	public void addLinkPathList( SALinkPath[] saLinkPaths)
	{
		// Verify the member
		verifyStorageArrayFacadeMember();
		
		InetAddress inetAddress = null;
		ControllerRef ctlrRef = null;


		if( Trace.isTracing( 23 ) )
		{
			/*
			 * Enumerate the total list of link paths
			 */
			int t = saLinkPaths.length;
			for( int i = 0; i < t; i++ )
			{
				inetAddress = saLinkPaths[i].getIPAddress();

				ctlrRef = new ControllerRef();
				ctlrRef.setRefToken( saLinkPaths[i].getControllerRef() );

				Trace.println( 23,
				"addLinkPathList : " + i + " IP Address  = " + inetAddress.getHostAddress() );
				Trace.println( 23,
				"addLinkPathList : " + i + " Controller Ref = " +
				Trace.bytesToString( ctlrRef.getRefToken() ) );
			}
		}

		
		/*
		 * Call setDiscovered controllers to extract the token portion
		 * and use it to make the JAL call
		 */
		DiscoveredController discoveredControllers[]
		       = setDiscoveredControllers( saLinkPaths );
		
		if( discoveredControllers != null)
		{
			m_StorageArrayFacade.addDiscoveredControllers( discoveredControllers );
		}
	}


	/**
	 * Builds a DiscoveredController for each of the link paths.
	 *
	 * @param  saLinkPaths - baseClass array with the list to build from
	 */
	private DiscoveredController[] setDiscoveredControllers(SALinkPath[] saLinkPaths)
	{
		ControllerRef ctlrRef = null;
		SAIdentifier saId = null;
		InetAddress[] inetRef = null;

		DiscoveredController[] discoveredControllers 
			= new DiscoveredController[saLinkPaths.length];
	
		for( int i=0; i < saLinkPaths.length; i++ )
		{
	
			ctlrRef = new ControllerRef();
			ctlrRef.setRefToken( saLinkPaths[i].getControllerRef() );
	
			saId = new SAIdentifier();
			saId.setWorldWideName( saLinkPaths[i].getSAId() );
	
			inetRef = new InetAddress[1];
			inetRef[0] = saLinkPaths[i].getIPAddress();

			Trace.println(23,
				"setDiscoveredControllers : " +
				"Creating DiscoveredController object: " +	i + " : " + inetRef[0].getHostAddress() );

			discoveredControllers[i] = new DiscoveredController( 
				ctlrRef, saId, inetRef);
		}
		
		return ( discoveredControllers );
	}


	public synchronized ManagementApp createManagementApp() {
		/*
		 * Return the SAM if necessary reset the last seen state.
		 */
		verifyStorageArrayFacadeMember();
		createPasswordEntry();

		// We've seen this before if we have an instance
		if( m_SAM != null ) {
			if (m_SAM.isRunning()) {
				Trace.println( 23, "createManagementApp : sam_running = true: returning existing SAM!" );

				if( m_SAM.getState() == Frame.ICONIFIED ) {
					m_SAM.setState( Frame.NORMAL );
				}
				m_SAM.toFront();
			} else {
				Trace.println( 23, "createManagementApp : sam_running = false: creating new SAM!" );
				
				// Remove our window listener and create a new instance of SAM.
				m_SAM.removeWindowListener( m_ClearSAMReference );
				m_SAM = new MainFrame( m_StorageArrayFacade );
				m_SAM.addWindowListener( m_ClearSAMReference );
			}
		} else {
			Trace.println( 23, "createManagementApp : m_SAM = null : creating new SAM!" );
			
			// Create a new instance of SAM.
			m_SAM = new MainFrame( m_StorageArrayFacade );
			m_SAM.addWindowListener( m_ClearSAMReference );
		}

		return m_SAM;
	}

	/**
	 * Called by the client to get a {@link zaltevo.shared.MonitorControl}
	 * object - a class which a client can use to access the
	 * subSystem status monitor
	 * @return A status monitor for the system.
	 */
	public MonitorControl createMonitor()
	{
		/*
		 * Create and/or return the status monitor.
		 */
		verifyStorageArrayFacadeMember();

		if( m_SAStatusMonitor != null )
		{
			return( m_SAStatusMonitor );
		}
		else
		{
			Trace.println( 23,
					"createMonitor : m_MonitorControl == null : creating new Monitor!");

			m_SAStatusMonitor = new SAStatusMonitor( m_StorageArrayFacade );

			return( m_SAStatusMonitor );
		}
	}

	/**
	 * Called by the client to get a {@link zaltevo.shared.ScriptEngineControl}
	 * object.  Since the script engine and the CLI have the same interface,
	 * it is no problem to use the same code for both.
	 * @return A {@link zaltevo.shared.ScriptEngineControl} object.
	 */
	public synchronized ScriptEngineControl createScriptEngine( Reader reader, Writer writer )
	{
		ScriptEngine m_ScriptEngine = null;
		Trace.println( 23, "createScriptEngine : calling createBasicScriptEngine" );
		m_ScriptEngine = createBasicScriptEngine( reader, writer );

		// Creates password entry if it does not exist.
		createPasswordEntry();
		
		return( m_ScriptEngine );
	}

	public synchronized ScriptEngineControl createCLIScriptEngine( Reader reader, Writer writer )
	{
		Trace.println( 23, "createCLIScriptEngine : calling createBasicScriptEngine" );
		ScriptEngine m_ScriptEngine = createBasicScriptEngine( reader, writer );
		return m_ScriptEngine;
	}

	private synchronized ScriptEngine createBasicScriptEngine( Reader reader, Writer writer )
	{
		ScriptEngine m_ScriptEngine = null;
		verifyStorageArrayFacadeMember();

		Trace.println( 23, "createBasicScriptEngine : creating new ScriptEngine!");

		m_ScriptEngine = new ScriptEngine( m_StorageArrayFacade, reader, writer );
		
		return( m_ScriptEngine );
	}

	/**
	 * Release all references to third party objects (e.g., class instances owned by the JAL
	 * or by the SAM layer) so that the JVM's garbage collector can reclaim the memory used
	 * by this DeviceCoupler instance.
	 */
	public void shutdown()
	{
		if (m_SAStatusMonitor != null && m_SAStatusMonitor.isRunning())
		{
			Trace.println(23, "shutdown : shutting down m_SAStatusMonitor!");
			m_SAStatusMonitor.stop();
			m_SAStatusMonitor = null;
		}

		if(m_SAM != null)
		{
			Trace.println(23, "shutdown : shutting down m_SAM!");
			m_SAM.stop();
			m_SAM = null;
		}

		if (m_PasswordEnter != null)
		{

			/*-----------------------------------------------------------------
			 * Dispose the password entry on the Swing thread.
			 *---------------------------------------------------------------*/
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					m_PasswordEnter.dispose();
					m_PasswordEnter = null;
				}
			});
		}

		if(m_StorageArrayFacade != null)
		{
			Trace.println(23, "shutdown : shutting down m_StorageArrayFacade!");

			/*-----------------------------------------------------------------
			 * Break any references to service broker, password entry dialog
			 *---------------------------------------------------------------*/
			m_StorageArrayFacade.setServiceBroker(null);
			m_StorageArrayFacade.setPasswordEntry(null);
			m_StorageArrayFacade.close();
			m_StorageArrayFacade = null;
		}

		if (m_ServiceBroker instanceof ServiceBrokerV2)
		{
			((ServiceBrokerV2)m_ServiceBroker).disconnectCouplerServices(this);
		}

		m_ServiceBroker = null;
	}

	/**
	 * returns whether the SAM is running.
	 */
	public synchronized boolean isManagementAppRunning()
	{
		if( m_SAM != null)
		{
			if(m_SAM.isVisible())
			{
				return( true );
			}
			else
			{
				return( false );
			}
		}
		else
		{
			return( false );
		}
	}

	public void initializeServices(ServiceBroker broker)
	{
		if (Trace.isTracing(23))
		{
			Trace.println(23, "SADeviceCoupler.initializeServices called for coupler " + this);
		}
		m_ServiceBroker = broker;
		if (m_StorageArrayFacade != null)
		{
			/* make sure that the SAF knows about this object */
			m_StorageArrayFacade.setServiceBroker(broker);
		}
		m_ServiceBroker.defineService("AddressService", this,
									 new SAAddressService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("ConfigGenerationService", this,
									 new SAConfigGenerationService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("MirrorStateService", this,
									 new SAMirrorStateService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("StagedFWStatusService", this,
									 new SAStagedFWStatusService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("SupportBundleCollectionService", this,
									 new SASupportBundleCollectionService(m_StorageArrayFacade));
	}

	/**
	 * Return the device's user-level name.
	 * @return A string containing the device's user-level name.
	 */
	public String getDeviceName() {
		return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
	}

	public byte[] getDeviceID() {
		return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
	}
	
	/**
	 * Verify that the SAF member has been initialized
	 */
	private void verifyStorageArrayFacadeMember() {
		if( m_StorageArrayFacade == null ) {
			Trace.println( 79,
					"verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!" );
			throw new IllegalStateException( "No StorageArrayFacade" );
		}
	}

	/**
	 * WindowListener used to listen for when the main frame
	 * is disposed to null out the m_SAM member.
	 */
	static class ClearSAMReference extends WindowAdapter {
		
		/**
		 * Reference outer class.
		 */
		private final SADeviceCoupler coupler;
		
		/**
		 * Full constructor.
		 * @param couplerRef Outer class.
		 */
		ClearSAMReference(final SADeviceCoupler couplerRef) {
			this.coupler = couplerRef;
		}
		
		/**
		 * The SAM has closed. Set the reference to the SAM to null.
		 */
		public void windowClosed( final WindowEvent e ) {
			if (coupler.m_SAM != null) {
				coupler.m_SAM.removeWindowListener( coupler.m_ClearSAMReference );
				coupler.m_SAM = null;
			}
		}
	}
}

/* EOF */
