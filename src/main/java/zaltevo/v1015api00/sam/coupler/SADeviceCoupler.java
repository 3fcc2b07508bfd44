/*
 * Links one storage array, reached through the link paths it is given, to the host's management
 * window, status monitor and script engines. initialization builds the StorageArrayFacade, and
 * several methods then need it, failing with IllegalStateException through
 * verifyStorageArrayFacadeMember when it is absent. initializeServices registers this array's
 * services with the broker. createManagementApp and createMonitor reuse a cached window or monitor
 * when there is one, while the script engine factories build a new engine on each call. shutdown
 * stops and clears each cached piece in turn, closes the facade and detaches from the broker.
 */
package zaltevo.v1015api00.sam.coupler;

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
import zaltevo.v1015api00.sam.advanced.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v1015api00.sam.jal.DiscoveredController;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.main.MainFrame;
import zaltevo.v1015api00.sam.samworks.SAFrameworkService;
import zaltevo.v1015api00.sam.scriptengine.ScriptEngine;
import zaltevo.v1015api00.sam.util.PasswordEnter;
import zaltevo.v1015api00.sam.util.SAAddressService;
import zaltevo.v1015api00.sam.util.SAAlarmStatusReportingService;
import zaltevo.v1015api00.sam.util.SAConfigGenerationService;
import zaltevo.v1015api00.sam.util.SAMirrorStateService;
import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.SAIdentifier;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;

public class SADeviceCoupler
		implements DeviceCoupler, ServiceBrokerSupport
{
	// the StorageArrayFacade object
	private StorageArrayFacade m_StorageArrayFacade = null;
	
	// A reference to the primary application frame	
	private MainFrame m_SAM = null;

	/**
	 * Created and started by the first createMonitor call; shutdown clears it only if it reports
	 * that it is running.
	 */
	private SAStatusMonitor   m_SAStatusMonitor = null;
	/**
	 * Created at most once, and only while a facade exists; the same instance is handed to the
	 * facade.
	 */
	private PasswordEnter     m_PasswordEnter = null;
	private ServiceBroker     m_ServiceBroker = null;
	/**
	 * Set only when createManagementApp finds the framework's management window active, so
	 * shutdown can stop it.
	 */
	private NonVersionedManagementWindow m_ManagementWindow = null;
	/**
	 * One listener instance is kept so that the same object can be removed from a discarded frame
	 * and added to its replacement.
	 */
	private ClearSAMReference m_ClearSAMReference = new ClearSAMReference(this);

	public SADeviceCoupler()
	{
	}

	/**
	 * Builds a new facade from the link paths. If the facade constructor fails, its JAL return
	 * code is mapped to an error-string token, which becomes the message of the
	 * DeviceCouplerCreationException. In that case m_StorageArrayFacade keeps its earlier value.
	 */
	public void initialization(SALinkPath[] linkPathList)
			throws DeviceCouplerCreationException
	{
		// declare local vars
		ControllerRef controller_ref = null;
		DiscoveredController [] discovered_controllers = null;

		// first we set up the discovered controllers from the link path list
		
		if( Trace.isTracing( 23 ) )
		{
			// Runs only when tracing is on; the ControllerRef built here is used only to print its
			// token.
			for( int i = 0; i < linkPathList.length; i++ )
			{
				InetAddress ip_addr = linkPathList[i].getIPAddress();
				controller_ref = new ControllerRef();
				controller_ref.setRefToken( linkPathList[i].getControllerRef() );

				byte [] refToken = null;
				refToken = controller_ref.getRefToken();
				Trace.println(23, 
				        "initialization : " + i + " IP Address  = " + ip_addr.getHostAddress());
				Trace.println(23, 
				        "initialization : " + i + " Controller Ref = " + Trace.bytesToString(refToken));
			}
		}
		// Yields one DiscoveredController per link path, in the same order.
		discovered_controllers = setDiscoveredControllers(linkPathList);

		try
		{
	        Trace.println(23, 
                    "initialization : creating new StorageArrayFacade");
			//create the stor_array_facade object passing in the discovered controllers
			m_StorageArrayFacade = new StorageArrayFacade(discovered_controllers);
			
			// Set the service broker
			if( m_ServiceBroker != null )
			{
			    // The call order can go either way: this links a broker that was already set, and
			    // initializeServices links a facade that already exists.
			    m_StorageArrayFacade.setServiceBroker( m_ServiceBroker );
			}
		}

		// catch an exception from the StorageArrayFacade constructor
		catch (ManagementOperationFailedException mofex)
		{
			String ErrMsg  = null;

			int JAL_RC = mofex.getJALReturnCode();

			// get a string token that should represent the JAL error code encountered
			ErrMsg = JALUtil.getErrorString( JAL_RC );

			if( Trace.isTracing( 79 ) )
			{
			    Trace.println( 79, 
		            "initialization : creating SAF exception: " + ErrMsg );
			}
			
			Trace.println( 79, 
                    "initialization : throwing SADeviceCouplerCreationException" );

			Trace.printStackTrace( 79, mofex );
			
			throw (new DeviceCouplerCreationException(ErrMsg));
		}

	}

	public StorageArrayFacade getStorageArrayFacade()
	{
		return this.m_StorageArrayFacade;
	}

    public void createPasswordEntry()
    {
        if( m_PasswordEnter == null )
        {
            if( m_StorageArrayFacade != null )
            {
                m_PasswordEnter = new PasswordEnter();
                m_StorageArrayFacade.setPasswordEntry( m_PasswordEnter );
            }
        }
    }
    
	/**
	 * Adds controllers to the existing facade, so initialization must already have succeeded;
	 * otherwise verifyStorageArrayFacadeMember throws.
	 */
	public void addLinkPathList(SALinkPath[] linkPathList)
	{
		ControllerRef controller_ref = null;
		DiscoveredController [] discovered_controllers = null;

		this.verifyStorageArrayFacadeMember();

		if( Trace.isTracing( 23 ) )
		{
			for( int i = 0; i < linkPathList.length; i++ )
			{
				InetAddress ip_addr = linkPathList[i].getIPAddress();
				controller_ref = new ControllerRef();
				controller_ref.setRefToken( linkPathList[i].getControllerRef() );

				byte [] refToken = null;
				refToken = controller_ref.getRefToken();
				Trace.println(23, 
				        "addLinkPathList : " + i + " IP Address  = " + ip_addr.getHostAddress());
				Trace.println(23, 
				        "addLinkPathList : " + i + " Controller Ref = " + Trace.bytesToString(refToken));
			}
		}
		discovered_controllers = setDiscoveredControllers( linkPathList );
		// add the discovered controllers to the existing stor_array_facade object
		if( discovered_controllers != null )
		{
			m_StorageArrayFacade.addDiscoveredControllers(discovered_controllers);
		}
	}
	
	/**
	 * Fills each slot i from linkPathList[i]: the controller ref token, the array's world-wide
	 * name, and a one-element address array. An empty list gives an empty array.
	 */
	private DiscoveredController [] setDiscoveredControllers( SALinkPath[] linkPathList )
	{
		InetAddress [] ip_addrs = null;
		ControllerRef controller_ref = null;
		SAIdentifier sa_id = null;
		DiscoveredController [] discovered_controllers = null;
		
		// setup the ControllerRef and SAIdentifier objects for instantiating the DiscoveredController
		// objects
		int len = linkPathList.length;
		discovered_controllers = new DiscoveredController[ len ];
		for( int i = 0; i < linkPathList.length; i++ )
		{
			controller_ref = new ControllerRef();
			controller_ref.setRefToken( linkPathList[i].getControllerRef() );

			sa_id = new SAIdentifier();
			sa_id.setWorldWideName( linkPathList[i].getSAId() );

			// only the first IP address of the link path is used
			ip_addrs = new InetAddress[1];
			ip_addrs[0] = linkPathList[i].getIPAddress();

			Trace.println(23, 
			        "setDiscoveredControllers : Creating DiscoveredController object: " 
			        + i + " : " + ip_addrs[0].getHostAddress());
			
			discovered_controllers[i] = new DiscoveredController( 
			        controller_ref, sa_id, ip_addrs );
		}
		return discovered_controllers;
	}

	/**
	 * initializeServices must have run first, because m_ServiceBroker is used before any check.
	 * The window is chosen in this order: the framework's management window when the service
	 * reports it active, then a MainFrame that is both running and visible, and otherwise a new
	 * MainFrame. Because the method is synchronized, two concurrent calls cannot both get past the
	 * m_SAM checks and build separate frames.
	 */
	public synchronized ManagementApp createManagementApp()
	{
		// Try to get a reference to the management window service
		SAManagementWindowService frameworkService = 
		    (SAManagementWindowService)
		        m_ServiceBroker.getServiceForDevice( "ManagementWindowService", this );
		
		// m_StorageArrayFacade can't be null!
		verifyStorageArrayFacadeMember();

		// m_StorageArrayFacade cannot be null at this point
		createPasswordEntry();
		
		// First check whether or not the Framework is running
		if( frameworkService.isManagementWindowActive() )
		{
			// The framework window is returned even when it is not running; in that case it is
			// simply not raised.
			m_ManagementWindow = frameworkService.getManagementWindow();
			Trace.println(23,
			        "createManagementApp : Framework Active: returning existing Framework!");
			
			if( m_ManagementWindow.isRunning() )
			{
				// Need to bring the management window to front if it is already running
				if( m_ManagementWindow.getState() == java.awt.Frame.ICONIFIED )
				{
					m_ManagementWindow.setState( java.awt.Frame.NORMAL );
				}
				
				m_ManagementWindow.toFront();
			}
			
			return m_ManagementWindow;
		}
		// Need to bring the SAM frame to front if it is already running
		else if( m_SAM != null )
		{
			// Check the status of the Main frame
			if( m_SAM.isRunning() && m_SAM.isVisible() )
			{			    
				// The main frame is running, return existing frame
				Trace.println(23,
				        "createManagementApp : sam_running = true: returning existing SAM!");
				if( m_SAM.getState() == java.awt.Frame.ICONIFIED )
				{
					m_SAM.setState( java.awt.Frame.NORMAL );
				}
				
				m_SAM.toFront();
					
				return m_SAM;
			}
			else
			{
	            Trace.println(23,
	                    "createManagementApp : sam_running = false: creating new SAM!");
	            
				// A frame that is stopped or hidden is replaced. The listener moves to the new
				// frame so that a later close of the discarded frame cannot null out the new
				// m_SAM.
				m_SAM.removeWindowListener( m_ClearSAMReference );
				m_SAM = new MainFrame( m_StorageArrayFacade );
				m_SAM.addWindowListener( m_ClearSAMReference );

				return m_SAM;
			}
		}
		else
		{
			Trace.println(23,
			        "createManagementApp : m_SAM = null : creating new SAM!");
			
			// m_SAM == null, create a new MainFrame with the StorageArrayFacade member
			m_SAM = new MainFrame( m_StorageArrayFacade );
			
			// Add a listener to the main frame for keeping the state clean
			m_SAM.addWindowListener( m_ClearSAMReference );

			return m_SAM;
		}
	}

	/**
	 * The cached monitor is returned without checking whether it is still running, so repeated
	 * calls share one monitor until shutdown clears the field.
	 */
	public MonitorControl createMonitor()
	{
		// m_StorageArrayFacade cannot be null at this point
		this.verifyStorageArrayFacadeMember();

		// reuse the existing SAStatusMonitor, or create and start one for the StorageArrayFacade
		if( m_SAStatusMonitor != null )
		{
			return this.m_SAStatusMonitor;
		}

		Trace.println(23, 
		        "createMonitor : m_MonitorControl == null : creating new Monitor!");
		
		m_SAStatusMonitor = new SAStatusMonitor( this.m_StorageArrayFacade );
		m_SAStatusMonitor.startMonitor();
		return m_SAStatusMonitor;
	}

	public synchronized ScriptEngineControl createScriptEngine(Reader reader, Writer writer)
	{
		ScriptEngine se = null;
		
		// create a basic ScriptEngineControl object using the private createBasicScriptEngine method
		Trace.println(23, 
		        "createScriptEngine : calling createBasicScriptEngine");
		// The engine is built first; the PasswordEnter is attached afterwards, on the same facade
		// the engine holds.
		se = createBasicScriptEngine(reader,writer);
		
		// Need to create a PasswordEntry object that has access to the owning coupler
		this.createPasswordEntry();
			
		return se;
	}
	
	/**
	 * Unlike createScriptEngine, this creates or attaches no PasswordEnter, though one made
	 * earlier stays on the facade.
	 */
	public synchronized ScriptEngineControl createCLIScriptEngine( Reader reader, Writer writer )
	{
		// create a basic ScriptEngineControl object using the private createBasicScriptEngine method
		Trace.println(23, 
		        "createCLIScriptEngine : calling createBasicScriptEngine");
		return createBasicScriptEngine( reader, writer );
	}
	
	/**
	 * Each call builds a new engine and the coupler keeps no reference to it, so shutdown does not
	 * stop script engines.
	 */
	private synchronized ScriptEngine createBasicScriptEngine( 
	        Reader reader, Writer writer )
    {
		ScriptEngine se = null;
		
		// m_StorageArrayFacade can not be null!
		this.verifyStorageArrayFacadeMember();
		
		Trace.println(23, 
		        "createBasicScriptEngine : creating new ScriptEngine!");
		
		// create the scriptengine object
		se = new ScriptEngine( this.m_StorageArrayFacade, reader, writer );

		return se;
	}
	
	/**
	 * Tears down in a fixed order: monitor, framework window, main frame, password entry, then the
	 * facade, with the broker detached last. After this, calls that need the facade throw
	 * IllegalStateException until initialization runs again.
	 */
	public void shutdown()
	{
		if( m_SAStatusMonitor != null && m_SAStatusMonitor.isRunning() )
		{
			Trace.println(23, 
			        "shutdown : shutting down m_SAStatusMonitor!");
			
			m_SAStatusMonitor.stop();
			m_SAStatusMonitor = null;
		}
		
		if( m_ManagementWindow != null )
		{
			Trace.println(23, 
			        "shutdown : shutting down Framework!");
			
			m_ManagementWindow.stop();
			m_ManagementWindow = null;
		}
		
		if( m_SAM != null )
		{
			Trace.println(23, 
			        "shutdown : shutting down m_SAM!");

			m_SAM.stop();
			m_SAM = null;
		}

		if( m_PasswordEnter != null )
		{
			m_PasswordEnter = null;
		}
		
		if( m_StorageArrayFacade != null )
		{
			Trace.println(23, 
			        "shutdown : shutting down m_StorageArrayFacade!");
            // Broker and password entry are cleared on the facade before it is closed.
            m_StorageArrayFacade.setServiceBroker( null );
            m_StorageArrayFacade.setPasswordEntry( null );
			this.m_StorageArrayFacade.close();
			this.m_StorageArrayFacade = null;
		}
		
		// Services defined by this coupler are disconnected only through a ServiceBrokerV2; any
		// other broker is just dropped.
		if( m_ServiceBroker instanceof ServiceBrokerV2 )
		{
			((ServiceBrokerV2)m_ServiceBroker).disconnectCouplerServices( this );
		}

		m_ServiceBroker = null;
	}

	/**
	 * Visibility, not the frames' isRunning state, decides the answer; the main frame is checked
	 * before the framework window.
	 */
	public synchronized boolean isManagementAppRunning()
	{
		if( m_SAM != null && m_SAM.isVisible() )
		{
			return true;
		}
		else if( m_ManagementWindow != null && m_ManagementWindow.isVisible() )
		{
			return true;
		}
		return false;
	}

	/**
	 * Every service except ManagementWindowService is built with the facade present at this
	 * moment. createManagementApp later looks that service up by the exact name
	 * "ManagementWindowService".
	 */
	public void initializeServices( ServiceBroker sb )
	{
		if( Trace.isTracing( 23 ) )
		{
			Trace.println(23, 
			        "SADeviceCoupler.initializeServices called for coupler " + this);
		}
		
		// Define the services in the broker, caching a local reference as well
		m_ServiceBroker = sb;
		
		if( m_StorageArrayFacade != null )
		{
		    m_StorageArrayFacade.setServiceBroker( m_ServiceBroker );
		}
		
		m_ServiceBroker.defineService("AddressService",
		        this, new SAAddressService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("ConfigGenerationService",
		        this, new SAConfigGenerationService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("MirrorStateService",
		        this, new SAMirrorStateService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("StagedFWStatusService",
		        this, new SAStagedFWStatusService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("AlarmStatusReportingService",
		        this, new SAAlarmStatusReportingService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("SupportBundleCollectionService",
		        this, new SASupportBundleCollectionService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("FrameworkService",
		        this, new SAFrameworkService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("ManagementWindowService",
		        this, new SAManagementWindowService( null ) );
	}

    /**
     * Reads through the facade with no verifyStorageArrayFacadeMember check, so it needs
     * initialization to have succeeded and shutdown not to have run yet; the same holds for
     * getDeviceID.
     */
    public String getDeviceName()
    {
        return this.m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }
    
    public byte[] getDeviceID()
    {
        return this.m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    }
	
	/**
	 * Shared guard for methods that need the facade: it writes a trace line, then throws
	 * IllegalStateException.
	 */
	private void verifyStorageArrayFacadeMember()
	{
		// m_StorageArrayFacade can not be null!
		if( m_StorageArrayFacade == null )
		{
			Trace.println( 79, 
                    "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!" );
			
			throw new IllegalStateException( "No StorageArrayFacade" );
		}
	}
	
	/**
	 * Window listener that clears the coupler's main-frame reference. It reads the coupler's
	 * private fields directly through the reference given at construction.
	 */
	static class ClearSAMReference
	    extends WindowAdapter
	{
		private final SADeviceCoupler coupler;
		ClearSAMReference( SADeviceCoupler coupler )
		{
			this.coupler = coupler;
		}
		public void windowClosed( WindowEvent e )
		{
			// After the frame closes, this removes the listener from it and drops m_SAM, so the
			// next createManagementApp builds a new frame through the m_SAM == null branch.
			if( coupler.m_SAM != null )
			{
				coupler.m_SAM.removeWindowListener( coupler.m_ClearSAMReference );
				coupler.m_SAM = null;
			}
		}

	}
}
