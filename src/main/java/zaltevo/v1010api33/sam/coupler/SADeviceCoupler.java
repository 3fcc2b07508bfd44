/*
 * Ties one storage array, reached through a list of link paths, to the management client and the
 * ServiceBroker. initialization converts the link paths into DiscoveredController entries and
 * builds the StorageArrayFacade, which then backs the main window, status monitor, script engines
 * and broker services the coupler creates. The window, monitor and script-engine factories call
 * verifyStorageArrayFacadeMember first and throw IllegalStateException when no facade exists. The
 * broker may arrive through initializeServices before or after initialization, and whichever runs
 * second links it to the facade; shutdown stops the monitor and windows, detaches and closes the
 * facade, and drops the broker.
 */
package zaltevo.v1010api33.sam.coupler;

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
import zaltevo.v1010api33.sam.advanced.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v1010api33.sam.jal.DiscoveredController;
import zaltevo.v1010api33.sam.jal.JALUtil;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.main.MainFrame;
import zaltevo.v1010api33.sam.samworks.SAFrameworkService;
import zaltevo.v1010api33.sam.scriptengine.ScriptEngine;
import zaltevo.v1010api33.sam.util.PasswordEnter;
import zaltevo.v1010api33.sam.util.SAAddressService;
import zaltevo.v1010api33.sam.util.SAAlarmStatusReportingService;
import zaltevo.v1010api33.sam.util.SAConfigGenerationService;
import zaltevo.v1010api33.sam.util.SAMirrorStateService;
import zaltevo.v1010api33.symbol.ControllerRef;
import zaltevo.v1010api33.symbol.SAIdentifier;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;

public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport {
	/**
	 * Created by initialization and set back to null by shutdown; the same instance is shared with
	 * every window, monitor and script engine built here.
	 */
	private StorageArrayFacade m_StorageArrayFacade = null;
	/**
	 * Cleared by ClearSAMReference when this frame closes, so a closed frame is not handed out
	 * again.
	 */
	private MainFrame m_SAM = null;
	private SAStatusMonitor m_SAStatusMonitor = null;
	private PasswordEnter m_PasswordEnter = null;
	private ServiceBroker m_ServiceBroker = null;
	/**
	 * Filled only when the broker's management window service reports an active window; kept so
	 * shutdown can stop it.
	 */
	private NonVersionedManagementWindow m_ManagementWindow = null;

	/**
	 * A single listener instance, so it can later be removed from a replaced frame by identity.
	 */
	private ClearSAMReference m_ClearSAMReference = new ClearSAMReference(this);

	static class ClearSAMReference extends WindowAdapter {
		private final SADeviceCoupler coupler;

		ClearSAMReference(SADeviceCoupler coupler) {
			this.coupler = coupler;
		}

		/**
		 * Fires for whatever frame it is attached to, but acts on the coupler's current frame: it
		 * unregisters itself from that frame and drops the reference so the next
		 * createManagementApp builds a new one.
		 */
		public void windowClosed(WindowEvent e) {
			if (this.coupler.m_SAM != null) {
				this.coupler.m_SAM
						.removeWindowListener(this.coupler.m_ClearSAMReference);
				this.coupler.m_SAM = null;
			}
		}
	}

	/**************************************************************************
	 * initialization method
	 */
	public void initialization(SALinkPath[] linkPathList)
			throws DeviceCouplerCreationException {
		DiscoveredController[] dcList = null;
		String error = null;
		ControllerRef ccRef = null;
		SAIdentifier saID = null;
		InetAddress[] ipAddresses = null;

		// Tracing is diagnostic only: when level 23 is on, each path's address and controller
		// token are printed, with a throwaway ControllerRef used just to format the token.
		SALinkPath[] linkPaths = linkPathList;
		if (Trace.isTracing(23)) {
			for (int i = 0; i < linkPaths.length; i++) {
				InetAddress ipAddr = linkPaths[i].getIPAddress();
				ControllerRef ccRefTemp = new ControllerRef();
				ccRefTemp.setRefToken(linkPaths[i].getControllerRef());
				Trace.println(23,
						"initialization : " + i + " IP Address  = "
								+ ipAddr.getHostAddress());
				Trace.println(23,
						"initialization : " + i + " Controller Ref = "
								+ Trace.bytesToString(ccRefTemp.getRefToken()));
			}
		}

		dcList = setDiscoveredControllers(linkPaths);
		try {
			Trace.println(23,
					"initialization : creating new StorageArrayFacade");
			// If the constructor throws, the assignment does not happen and m_StorageArrayFacade
			// keeps its previous value.
			m_StorageArrayFacade = new StorageArrayFacade(dcList);

			// Make the {@link ServiceBroker} available to the JAL
			if (m_ServiceBroker != null) {
				// Covers initializeServices having run first; if it runs later, it passes the
				// broker to the facade itself.
				m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);
			}
		} catch (ManagementOperationFailedException e) {
			// The JAL return code is turned into readable text, which becomes the message of the
			// DeviceCouplerCreationException thrown below.
			error = JALUtil.getErrorString(e.getJALReturnCode());
			if (Trace.isTracing(79)) {
				Trace.println(79,
						"initialization : creating SAF exception: " + error);
			}
			Trace
					.println(79,
							"initialization : throwing SADeviceCouplerCreationException");
			Trace.printStackTrace(79, e);
			throw new DeviceCouplerCreationException(error);
		}
	}

	/**************************************************************************
	 * getStorageArrayFacade method
	 * 
	 * @return StorageArrayFacade
	 */
	public StorageArrayFacade getStorageArrayFacade() {
		return m_StorageArrayFacade;
	}

	/**************************************************************************
	 * createPasswordEntry method
	 */
	public void createPasswordEntry() {
		// Builds the password prompt at most once until shutdown and registers it with the facade;
		// without a facade it does nothing, and a later call can still create it.
		if ((m_PasswordEnter == null) && (m_StorageArrayFacade != null)) {
			m_PasswordEnter = new PasswordEnter();
			m_StorageArrayFacade.setPasswordEntry(m_PasswordEnter);
		}
	}

	/**************************************************************************
	 * addLinkPathList method
	 * 
	 * @param linkPathList
	 *            SALinkPath[]
	 */
	public void addLinkPathList(SALinkPath[] linkPathList) {
		DiscoveredController[] dcList = null;
		String error = null;
		ControllerRef ccRef = null;
		SAIdentifier saID = null;

		// Throws IllegalStateException before anything is traced or converted when initialization
		// has not produced a facade.
		verifyStorageArrayFacadeMember();

		SALinkPath[] linkPaths = linkPathList;
		if (Trace.isTracing(23)) {
			for (int i = 0; i < linkPaths.length; i++) {
				InetAddress ipAddr = linkPaths[i].getIPAddress();
				ControllerRef ccRefTemp = new ControllerRef();
				ccRefTemp.setRefToken(linkPaths[i].getControllerRef());
				Trace.println(23,
						"addLinkPathList : " + i + " IP Address  = "
								+ ipAddr.getHostAddress());
				Trace.println(23,
						"addLinkPathList : " + i + " Controller Ref = "
								+ Trace.bytesToString(ccRefTemp.getRefToken()));
			}
		}

		dcList = setDiscoveredControllers(linkPaths);
		if (dcList != null) {
			// The new controllers are handed to the existing facade rather than replacing it.
			m_StorageArrayFacade.addDiscoveredControllers(dcList);
		}

	}

	/**************************************************************************
	 * setDiscoveredControllers method
	 * 
	 * @param controllerList
	 *            SALinkPath[]
	 * @return DiscoveredController[]
	 */
	private DiscoveredController[] setDiscoveredControllers(
			SALinkPath[] controllerList) {
		String error = null;
		ControllerRef ccRef = null;
		SAIdentifier saID = null;
		InetAddress[] ipAddresses = null;

		// One entry per link path in the same order; an empty input yields an empty array, and a
		// null element throws NullPointerException.
		DiscoveredController[] dcList = new DiscoveredController[controllerList.length];

		for (int j = 0; j < controllerList.length; ++j) {
			ccRef = new ControllerRef();
			ccRef.setRefToken(controllerList[j].getControllerRef());

			saID = new SAIdentifier();
			saID.setWorldWideName(controllerList[j].getSAId());

			// Each link path carries one address, so each DiscoveredController gets a one-element
			// address array.
			ipAddresses = new InetAddress[1];
			ipAddresses[0] = controllerList[j].getIPAddress();

			Trace.println(23,
					"setDiscoveredControllers : Creating DiscoveredController object: "
							+ j + " : " + ipAddresses[0].getHostAddress());
			dcList[j] = new DiscoveredController(ccRef, saID, ipAddresses);
		}
		return dcList;
	}

	/**************************************************************************
	 * createManagementApp method
	 * 
	 * @return ManagementApp
	 */
	synchronized public ManagementApp createManagementApp() {
		// Without a broker there is no management window service, and the coupler always falls
		// back to its own MainFrame.
		SAManagementWindowService managementWindowService = (m_ServiceBroker == null) ? null
				: (SAManagementWindowService) m_ServiceBroker
						.getServiceForDevice("ManagementWindowService", this);
		/*
		 * If we're using Service Broker, then the GUI can come from the Service
		 * Broker. We need verify the storageArrayFacade is available,
		 * regardless direct management or management through the Service
		 * Broker.
		 */
		verifyStorageArrayFacadeMember();

		// Try to Create a Password Entry Memeber
		createPasswordEntry();

		// Example: with a broker whose window service is active, that window is raised and
		// returned and m_SAM is untouched; otherwise the coupler's own frame is reused or created.
		if (managementWindowService != null
				&& managementWindowService.isManagementWindowActive()) {
			m_ManagementWindow = managementWindowService
					.getManagementWindow();
			Trace
					.println(23,
							"createManagementApp : Framework Active: returning existing Framework!");
			// The window is returned even when it is not running, only without being restored or
			// raised.
			if (m_ManagementWindow.isRunning()) {
				if (m_ManagementWindow.getState() == Frame.ICONIFIED) {
					m_ManagementWindow.setState(Frame.NORMAL);
				}

				m_ManagementWindow.toFront();

			}
			return m_ManagementWindow;
		} else {

			// construct and return a new SAM
			if (m_SAM != null) {
				// A frame that is stopped or hidden is not reused but replaced with a fresh one
				// over the same facade.
				if (m_SAM.isRunning() && m_SAM.isVisible()) {
					Trace
							.println(23,
									"createManagementApp : sam_running = true: returning existing SAM!");
					if (m_SAM.getState() == Frame.ICONIFIED) {
						m_SAM.setState(Frame.NORMAL);
					}
					m_SAM.toFront();

					return m_SAM;
				} else {
					Trace
							.println(23,
									"createManagementApp : sam_running = false: creating new SAM!");
					// The shared listener is taken off the old frame first; otherwise a later
					// close of that old frame would clear the reference to the new one.
					m_SAM.removeWindowListener(m_ClearSAMReference);
					m_SAM = new MainFrame(m_StorageArrayFacade);
					m_SAM.addWindowListener(m_ClearSAMReference);
					return m_SAM;
				}
			} else {
				Trace
						.println(23,
								"createManagementApp : m_SAM = null : creating new SAM!");
				m_SAM = new MainFrame(m_StorageArrayFacade);
				m_SAM.addWindowListener(m_ClearSAMReference);
				return m_SAM;
			}

		}

	}

	/**************************************************************************
	 * createMonitor method
	 * 
	 * @return MonitorControl
	 */
	public MonitorControl createMonitor() {
		verifyStorageArrayFacadeMember();
		// Only one monitor is created and started per coupler; later calls return it as is.
		if (m_SAStatusMonitor != null) {
			return m_SAStatusMonitor;
		}

		Trace.println(23,
				"createMonitor : m_MonitorControl == null : creating new Monitor!");
		m_SAStatusMonitor = new SAStatusMonitor(m_StorageArrayFacade);
		m_SAStatusMonitor.startMonitor();
		return m_SAStatusMonitor;
	}

	/**************************************************************************
	 * createScriptEngine method
	 * 
	 * @param sIn
	 *            Reader
	 * @param sOut
	 *            Writer
	 * @return ScriptEngineControl
	 */
	synchronized public ScriptEngineControl createScriptEngine(Reader sIn,
			Writer sOut) {
		// Each call builds a new engine over the shared facade, then makes sure a password prompt
		// exists; createCLIScriptEngine skips that prompt step.
		ScriptEngine scriptEngine = null;
		Trace.println(23,
				"createScriptEngine : calling createBasicScriptEngine");
		scriptEngine = createBasicScriptEngine(sIn, sOut);
		createPasswordEntry();
		return scriptEngine;
	}

	/**************************************************************************
	 * createCLIScriptEngine method: Dev Mgr Client uses for cli tool
	 * initialization
	 * 
	 * @param sIn
	 *            Reader
	 * @param sOut
	 *            Writer
	 * @return ScriptEngineControl
	 */
	synchronized public ScriptEngineControl createCLIScriptEngine(Reader sIn,
			Writer sOut) {
		Trace.println(23,
				"createCLIScriptEngine : calling createBasicScriptEngine");
		return createBasicScriptEngine(sIn, sOut);
	}

	/**************************************************************************
	 * createBasicScriptEngine method
	 * 
	 * @param sIn
	 *            Reader
	 * @param sOut
	 *            Writer
	 * @return ScriptEngine
	 */
	synchronized private ScriptEngine createBasicScriptEngine(Reader sIn,
			Writer sOut) {
		ScriptEngine scriptEngine = null;
		// Throws IllegalStateException when there is no facade, so neither public factory reaches
		// the password prompt step in that case.
		verifyStorageArrayFacadeMember();
		Trace.println(23,
				"createBasicScriptEngine : creating new ScriptEngine!");
		scriptEngine = new ScriptEngine(m_StorageArrayFacade, sIn, sOut);
		return scriptEngine;
	}

	/**************************************************************************
	 * shutdown method close up shop
	 */
	public void shutdown() {
		// The monitor is stopped and released only if it is still running.
		if (m_SAStatusMonitor != null && m_SAStatusMonitor.isRunning()) {
			Trace.println(23,
					"shutdown : shutting down m_SAStatusMonitor!");
			m_SAStatusMonitor.stop();
			m_SAStatusMonitor = null;
		}
		if (m_ManagementWindow != null) {
			Trace.println(23,
					"shutdown : shutting down Framework!");
			m_ManagementWindow.stop();
			m_ManagementWindow = null;
		}
		if (m_SAM != null) {
			Trace.println(23,
					"shutdown : shutting down m_SAM!");
			m_SAM.stop();
			m_SAM = null;
		}
		if (m_PasswordEnter != null) {
			m_PasswordEnter = null;
		}

		if (m_StorageArrayFacade != null) {
			Trace.println(23,
					"shutdown : shutting down m_StorageArrayFacade!");
			// Don't want the StorageArrayFacade to have access to the
			// ServiceBroker's services once it's been closed.
			m_StorageArrayFacade.setServiceBroker(null);

			// Don't want the StorageArrayFacade to keep the password entry
			// of a device coupler that no longer exists.
			m_StorageArrayFacade.setPasswordEntry(null);

			m_StorageArrayFacade.close();
			// From here on the window, monitor and script-engine factories throw
			// IllegalStateException until initialization runs again.
			m_StorageArrayFacade = null;
		}

		// Don't want access to a ServiceBroker from which a coupler has been
		// disconnected (if the SDM implements serviceBroker2)
		if (m_ServiceBroker instanceof ServiceBrokerV2) {
			((ServiceBrokerV2) m_ServiceBroker).disconnectCouplerServices(this);
		}
		// Cleared for every broker type, after a ServiceBrokerV2 has released this coupler's
		// services.
		m_ServiceBroker = null;

	}

	/**************************************************************************
	 * isManagementAppRunning method
	 * 
	 * @return boolean
	 */
	synchronized public boolean isManagementAppRunning() {
		// Only visibility is checked, not whether the frames are running.
		if (((m_SAM != null) && m_SAM.isVisible())
				|| ((m_ManagementWindow != null) && m_ManagementWindow
						.isVisible())) {
			return true;
		} else {
			return false;
		}
	}

	// ------- ServiceBrokerSupport
	// ---------------------------------------------------------------------------
	/**
	 * Creates this coupler's services and defines them at the ServiceBroker.
	 * 
	 * @param serviceBroker
	 *            ServiceBroker
	 */
	public void initializeServices(ServiceBroker serviceBroker) {
		if (Trace.isTracing(23)) {
			Trace.println(23,
					"SADeviceCoupler.initializeServices called for coupler "
							+ this);
		}

		// Kept for createManagementApp's window service lookup and for a facade built later by
		// initialization.
		m_ServiceBroker = serviceBroker;

		if (m_StorageArrayFacade != null) {
			m_StorageArrayFacade.setServiceBroker(serviceBroker);
		}

		// Here is where the services are created and given to the ServiceBroker
		// for it to dispatch to any {@link ServiceBrokerClient ServiceBrokerClients}
		// that are willing to accept them.
		m_ServiceBroker.defineService("AddressService", this,
				new SAAddressService(m_StorageArrayFacade));
		// Each service captures the facade present at this moment, which is null if initialization
		// has not run yet.
		m_ServiceBroker.defineService("ConfigGenerationService",
				this, new SAConfigGenerationService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("MirrorStateService", this,
				new SAMirrorStateService(m_StorageArrayFacade));
		m_ServiceBroker.defineService("StagedFWStatusService",
				this, new SAStagedFWStatusService(m_StorageArrayFacade));
		m_ServiceBroker.defineService(
				"AlarmStatusReportingService", this,
				new SAAlarmStatusReportingService(m_StorageArrayFacade));
		m_ServiceBroker.defineService(
				"SupportBundleCollectionService", this,
				new SASupportBundleCollectionService(m_StorageArrayFacade));

		// ManagementWindowService is defined last, built with a null argument, under the same name
		// createManagementApp looks up.
		m_ServiceBroker.defineService("FrameworkService", this,
				new SAFrameworkService(m_StorageArrayFacade));

		// The management window service manages the interface to the
		// ManagementWindow.
		m_ServiceBroker.defineService("ManagementWindowService",
				this, new SAManagementWindowService(null));
	}

	/**************************************************************************
	 * verifyStorageArrayFacadeMember method
	 */
	private void verifyStorageArrayFacadeMember() {
		if (m_StorageArrayFacade == null) {
			Trace
					.println(79,
							"verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!");
			// Unchecked, so callers need not declare it; the window, monitor, script-engine and
			// link-path methods all rely on this check.
			throw new IllegalStateException("No StorageArrayFacade");
		}
	}

	public String getDeviceName() {
		// Unlike the factories this does not check the facade, so it needs a coupler that is
		// initialized and not shut down.
		return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
	}

	public byte[] getDeviceID() {
		// Returns the array's world wide name from the facade's storage array data; the same
		// precondition as getDeviceName applies.
		return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
	}
}
