/*
 * Binds one storage array to the host application. initialization turns link paths into discovered
 * controllers and opens a StorageArrayFacade, which the factory methods then share to create the
 * main window, a status monitor, script engines and broker services. Most factory methods need
 * initialization to have succeeded and throw IllegalStateException otherwise. The management
 * window is reused while it runs and rebuilt once it stops, with a listener clearing the reference
 * when it closes. shutdown stops the monitor and window, disposes password entry on the Swing
 * thread, closes the facade and disconnects broker services.
 */
package zaltevo.v0912api03.sam.coupler;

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
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DiscoveredController;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.main.MainFrame;
import zaltevo.v0912api03.sam.scriptengine.ScriptEngine;
import zaltevo.v0912api03.sam.toolsbroker.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v0912api03.sam.util.PasswordEnter;
import zaltevo.v0912api03.sam.util.SAAddressService;
import zaltevo.v0912api03.sam.util.SAConfigGenerationService;
import zaltevo.v0912api03.sam.util.SAMirrorStateService;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.SAIdentifier;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;

import javax.swing.SwingUtilities;

public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport
{
	private StorageArrayFacade  	m_StorageArrayFacade 	= null;
	private MainFrame            	m_SAM                	= null;
	private SAStatusMonitor      	m_SAStatusMonitor       = null;
	private PasswordEnter        	m_PasswordEnter         = null;
	private ServiceBroker        	m_ServiceBroker         = null;
	/**
	 * A single listener instance is kept so it can be removed from a stale frame before being
	 * attached to a new one.
	 */
	private ClearSAMReference   	m_ClearSAMReference 	= new ClearSAMReference(this);
    
	public SADeviceCoupler()
	{
	}

	/**
	 * Throws DeviceCouplerCreationException carrying the message for the JAL return code when the
	 * facade cannot be created. A broker supplied earlier through initializeServices is attached
	 * here, so the two calls may come in either order.
	 */
	public void initialization(SALinkPath[] linkPath) 
	   throws 	DeviceCouplerCreationException
	{
		DiscoveredController[] discoveredControllers = null;
		InetAddress ipAddress = null;
		ControllerRef controllerRef = null;

		// The per-path details are only built and traced when trace level 23 is enabled.
		if(Trace.isTracing(23))
		{
			for(int i=0; i < linkPath.length; i++)
			{
				ipAddress = linkPath[i].getIPAddress();
				controllerRef = new ControllerRef();
				controllerRef.setRefToken(linkPath[i].getControllerRef());
				Trace.println(23, "initialization : " + i + " IP Address  = " + ipAddress.getHostAddress());
				Trace.println(23, "initialization : " + i + " Controller Ref = " + Trace.bytesToString(controllerRef.getRefToken()));
			}
		}

		discoveredControllers = setDiscoveredControllers(linkPath);

		try
		{
			Trace.println(23, "initialization : creating new StorageArrayFacade");

			m_StorageArrayFacade = new StorageArrayFacade(discoveredControllers);

			if (m_ServiceBroker != null)
				m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);
		}
		catch (ManagementOperationFailedException jalExcp)
		{
			String errorString = SamResource.getErrorString(jalExcp.getJALReturnCode());
			if (Trace.isTracing(79))
				Trace.println(79, "initialization : creating SAF exception: " + errorString);
			
			Trace.println(79,"initialization : throwing SADeviceCouplerCreationException");
			
			Trace.printStackTrace(79, jalExcp);
			
			throw new DeviceCouplerCreationException(errorString);
		}
	}

	public StorageArrayFacade getStorageArrayFacade()
	{
		return m_StorageArrayFacade;
	}

	/**
	 * Creates the password entry at most once and only after the facade exists; later calls leave
	 * the existing one in place.
	 */
	public void createPasswordEntry()
	{
		if ((m_PasswordEnter == null) && (m_StorageArrayFacade != null))
		{
			m_PasswordEnter = new PasswordEnter();
			m_StorageArrayFacade.setPasswordEntry(m_PasswordEnter);
		}
	}

	/**
	 * Adds controllers to an existing facade, and throws IllegalStateException if initialization
	 * has not succeeded.
	 */
	public void addLinkPathList(SALinkPath[] linkPath)
	{
		DiscoveredController[] discoveredControllers = null;
		InetAddress ipAddress = null;
		ControllerRef controllerRef = null;

		verifyStorageArrayFacadeMember();

		if(Trace.isTracing(23))
		{
			for(int i=0; i < linkPath.length; i++)
			{
				ipAddress = linkPath[i].getIPAddress();
				controllerRef = new ControllerRef();
				controllerRef.setRefToken(linkPath[i].getControllerRef());
				Trace.println(23, "addLinkPathList : " + i + " IP Address  = " + ipAddress.getHostAddress());
				Trace.println(23, "addLinkPathList : " + i + " Controller Ref = " + Trace.bytesToString(controllerRef.getRefToken()));
			}
		}

		discoveredControllers = setDiscoveredControllers(linkPath);

		if(discoveredControllers != null)
			m_StorageArrayFacade.addDiscoveredControllers(discoveredControllers);
	}

	/**
	 * Builds one DiscoveredController per link path, each holding a one-element address array, so
	 * two paths give an array of two and an empty input gives an empty array.
	 */
	private DiscoveredController[] setDiscoveredControllers(SALinkPath[] linkPath)
	{
		DiscoveredController[] discoveredControllers = null;
		InetAddress[] ipAddress = null;
		SAIdentifier saID = null;
		ControllerRef controllerRef = null;

		discoveredControllers = new DiscoveredController[linkPath.length];

		for(int i=0; i < linkPath.length; i++)
		{
			controllerRef = new ControllerRef();
			controllerRef.setRefToken(linkPath[i].getControllerRef());
			saID = new SAIdentifier();
			saID.setWorldWideName(linkPath[i].getSAId());
			ipAddress = new InetAddress[1];
			ipAddress[0] = linkPath[i].getIPAddress();
			Trace.println(23, "setDiscoveredControllers : Creating DiscoveredController object: " + i + " : " + ipAddress[0].getHostAddress());

			discoveredControllers[i] = new DiscoveredController(controllerRef,saID,ipAddress);
		}

		return discoveredControllers;
	}

	/**
	 * Keeps a single live management window: it creates one when none exists, replaces one that
	 * has stopped, and otherwise restores and raises the running one.
	 */
	public synchronized ManagementApp createManagementApp()
	{
		verifyStorageArrayFacadeMember();

		createPasswordEntry();

		if (m_SAM == null)
		{
			Trace.println(23, "createManagementApp : m_SAM = null : creating new SAM!");
			m_SAM = new MainFrame(m_StorageArrayFacade);
			m_SAM.addWindowListener(m_ClearSAMReference);
		}
		else if (!m_SAM.isRunning())
		{
			Trace.println(23, "createManagementApp : sam_running = false: creating new SAM!");
			// The old frame loses the clearing listener first, so a later close event from it
			// cannot null the new frame's reference.
			m_SAM.removeWindowListener(m_ClearSAMReference);
			m_SAM = new MainFrame(m_StorageArrayFacade);
			m_SAM.addWindowListener(m_ClearSAMReference);
		}
		else
		{
			Trace.println(23, "createManagementApp : sam_running = true: returning existing SAM!");
			// An iconified window is restored before toFront so the user actually sees it.
			if ( m_SAM.getState() == Frame.ICONIFIED )
				m_SAM.setState( Frame.NORMAL );
			m_SAM.toFront();
		}

		return m_SAM;
	}

	/**
	 * The monitor is created once, and the same instance is returned until shutdown clears it
	 * after stopping it while running.
	 */
	public MonitorControl createMonitor()
	{
		verifyStorageArrayFacadeMember();

		if (m_SAStatusMonitor == null)
		{
			Trace.println(23, "createMonitor : m_MonitorControl == null : creating new Monitor!");
			m_SAStatusMonitor = new SAStatusMonitor(m_StorageArrayFacade);
		}

		return m_SAStatusMonitor;
	}

	/**
	 * Each call builds a new engine over the shared facade and then ensures the password entry
	 * exists; createCLIScriptEngine differs only by skipping that step.
	 */
	public synchronized ScriptEngineControl createScriptEngine(Reader in, Writer out)
	{
		ScriptEngine ses = null;

		Trace.println(23, "createScriptEngine : calling createBasicScriptEngine");

		ses = createBasicScriptEngine(in, out);

		createPasswordEntry();

		return ses;
	}

	public synchronized ScriptEngineControl createCLIScriptEngine(Reader r, Writer w)
	{
		Trace.println(23, "createCLIScriptEngine : calling createBasicScriptEngine");
			return createBasicScriptEngine(r, w);
	}

	private synchronized ScriptEngine createBasicScriptEngine(Reader in, Writer out)
	{
		ScriptEngine ses = null;

		verifyStorageArrayFacadeMember();

		Trace.println(23, "createBasicScriptEngine : creating new ScriptEngine!");
		ses = new ScriptEngine(m_StorageArrayFacade, in, out);

		return ses;
	}

	/**
	 * Steps run from the consumers down to the facade, so the monitor and window stop before the
	 * facade they use is closed.
	 */
	public void shutdown()
	{
		// A monitor that is not running stays referenced here.
		if ((m_SAStatusMonitor != null) && (m_SAStatusMonitor.isRunning()))
		{
			Trace.println(23, "shutdown : shutting down m_SAStatusMonitor!");
			m_SAStatusMonitor.stop();
			m_SAStatusMonitor = null;
		}

		if (m_SAM != null)
		{
			Trace.println(23, "shutdown : shutting down m_SAM!");
			m_SAM.stop();
			m_SAM = null;
		}

		if (m_PasswordEnter != null)
		{
			// Disposal is queued on the Swing event thread, so m_PasswordEnter stays non-null
			// until that runnable runs.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						m_PasswordEnter.dispose();
						m_PasswordEnter = null;
					}
				}
			);
		}

		if (m_StorageArrayFacade != null)
		{
			Trace.println(23, "shutdown : shutting down m_StorageArrayFacade!");

			m_StorageArrayFacade.setServiceBroker(null);
			m_StorageArrayFacade.setPasswordEntry(null);
			m_StorageArrayFacade.close();
			// With the facade cleared, the factory methods throw IllegalStateException until
			// initialization runs again.
			m_StorageArrayFacade = null;
		}

		// disconnect the services from the Broker
		if (m_ServiceBroker instanceof ServiceBrokerV2)
			((ServiceBrokerV2) m_ServiceBroker).disconnectCouplerServices(this);

		// Cleared after disconnecting, so a new broker must come through initializeServices before
		// services are defined again.
		m_ServiceBroker = null;
	}
	
	/**
	 * Judges the window by visibility, unlike createManagementApp, which checks isRunning.
	 */
	public synchronized boolean isManagementAppRunning()
	{
		if (m_SAM != null && m_SAM.isVisible())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	
	/**
	 * Stores the broker, hands it to the facade when one exists, and registers five services under
	 * fixed names. Each service gets the facade as it stands at this call, which is null if
	 * initialization has not run.
	 */
	public void initializeServices(ServiceBroker broker)
	{
		if (Trace.isTracing(23))
			Trace.println(23, "SADeviceCoupler.initializeServices called for coupler " + this);

		m_ServiceBroker = broker;

		if (m_StorageArrayFacade != null)
			 m_StorageArrayFacade.setServiceBroker(broker);

		m_ServiceBroker.defineService("AddressService", this, new SAAddressService(m_StorageArrayFacade));

		m_ServiceBroker.defineService("ConfigGenerationService", this, new SAConfigGenerationService(m_StorageArrayFacade));

		m_ServiceBroker.defineService("MirrorStateService", this, new SAMirrorStateService(m_StorageArrayFacade));

		m_ServiceBroker.defineService("StagedFWStatusService", this, new SAStagedFWStatusService(m_StorageArrayFacade));

		m_ServiceBroker.defineService("SupportBundleCollectionService", this, new SASupportBundleCollectionService(m_StorageArrayFacade));
	}

	/**
	 * Assumes initialization has run; the name is the array's user-assigned label, and the device
	 * ID below is its world wide name.
	 */
	public String getDeviceName()
	{
		return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
	}

	public byte[] getDeviceID()
	{
		return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
	}

	/**
	 * Guard used by the factory methods, so a null facade raises IllegalStateException before any
	 * facade call is attempted.
	 */
	private void verifyStorageArrayFacadeMember()
	{
		if (m_StorageArrayFacade == null)
		{
			Trace.println(79, "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!");
			throw new IllegalStateException("No StorageArrayFacade");
		}
	}

    /**
     * Window listener that, when the management window closes, detaches itself and clears the
     * coupler's frame reference so the next createManagementApp builds a new window. A second
     * close event finds null and does nothing.
     */
    static class ClearSAMReference extends WindowAdapter
    {
        ClearSAMReference(SADeviceCoupler coupler)
        {
            m_Coupler = coupler;
        }

        public void windowClosed(WindowEvent e)
        {
            if (m_Coupler.m_SAM != null)
            {
                m_Coupler.m_SAM.removeWindowListener(m_Coupler.m_ClearSAMReference);
                m_Coupler.m_SAM = null;
            }
        }

        private final SADeviceCoupler m_Coupler;
    }
}
