package zaltevo.dmv;

import zaltevo.dmv.certificate.CertificateManagementDialog;
import zaltevo.dmv.internal.DefaultBrowserException;
import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.OperationProgressEvent;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.ServerNode;
import zaltevo.dmv.internal.UnidentifiedDeviceNode;
import zaltevo.dmv.launchWrapper.ConfigureCertificateSigningRequestDialog;
import zaltevo.dmv.launchWrapper.ImportRootCertificateDialog;
import zaltevo.dmv.launchWrapper.ImportSignedCertificateDialog;
import zaltevo.dmv.launchWrapper.LaunchWrapperHelper;
import zaltevo.dmv.launchWrapper.LaunchWrapperHelperFactory;
import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.fwutility.CFWUpgradeUtilFrame;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The <code>ToolsMenuHandler</code> class handles all the <b>Tools</b> menu
 * actions for <code>MainScreen</code> as well as for the <b>Tools</b> menu
 * pop-up in the <code>DeviceView</code> panel.
 * 
 */
public class ToolsMenuHandler extends AbstractActionMenuHandler implements
		BackgroundTaskComplete, ActionListener {

	/**
	 * Command name for "Auto Discover" command.
	 */
	final public static String AUTO_DISCOVERY = "autoDiscover";

	/**
	 * Command name for "Rescan Device" command.
	 */
	final public static String RESCAN = "rescanDevice";

	/**
	 * Command name for "Manage Device" command.
	 */
	final public static String MANAGE_DEVICE = "manageDevice";

	/**
	 * Command name for "Start Script Engine" command.
	 */
	final public static String EXECUTE_SCRIPT = "startScriptEngine";

	/**
	 * Command name for "Load Storage Array Configuration" command.
	 */
	final public static String LOAD_SA_CONFIG = "loadConfiguration";

	/**
	 * Command name for "Locate Device" command.
	 */
	final public static String LOCATE_DEVICE = "locateDevice";

	/**
	 * Command name for the "Refresh" command.
	 */
	final public static String REFRESH = "refreshArray";

	/**
	 * Command name for the "Upgrade Cutlass Controller Firmware" command.
	 */
	final public static String UPGRADE_CONTROLLER_FIRMWARE = "upgradeControllerFirmware";

	/**
	 * Command name for the "Inherit System Settings" command.
	 */
	final public static String INHERIT_SYSTEM_SETTINGS = "inheritSystemSettings";

	/**
	 * Command name for the "Firmware Inventory" command.
	 */
	final public static String FIRMWARE_INVENTORY = "showFirmwareInventory";

	/**
	 * Command name for the "Auto Collect Support Bundle" command.
	 */
	final public static String AUTO_COLLECT_SUPPORT_BUNDLE = "autoCollectSupportBundle";

	/**
	 * Command name for the "Collect Support Data Scheduler" command.
	 */
	final public static String COLLECT_SUPPORT_DATA_SCHEDULER = "collectSupportDataScheduler";

	/**
	 * Command name for the "ASUP Feature State" command.
	 */
	final public static String ASUP_FEATURE_STATE = "changeAsupFeatureState";

	/**
	 * Command name for the "ASUP Configuration Parameters" command.
	 */
	final public static String ASUP_CONFIGURATION_PARAMETERS = "specifyASUPConfigParameters";

	/**
	 * Command name for the "ASUP View/Edit Schedule" command.
	 */
	final public static String ASUP_VIEW_EDIT_SCHEDULE = "viewEditAsupSchedule";

	/**
	 * Command name for the "ASUP View Log" command.
	 */
	final public static String ASUP_VIEW_LOG = "viewAsupLog";

	/**
	 * Command name for the "Configure Certificate Signing Request" command.
	 */
	final public static String CONFIGURE_CERTIFICATE_SIGNING_REQUEST = "configureCertificateSigningRequest";

	/**
	 * Command name for the "Import Signed Certificate" command.
	 */
	final public static String IMPORT_SIGNED_CERTIFICATE = "importSignedCertificate";

	/**
	 * Command name for the "Import Root Certificate" command.
	 */
	final public static String IMPORT_ROOT_CERTIFICATE = "importRootCertificate";

	/**
	 * Command name for the "Certificate Management" command.
	 */
	final public static String CERTIFICATE_MANAGEMENT = "manageCertificates";

	/**
	 * Command name for the "CreateAsyncMirrorGroup" command.
	 */
	final public static String CREATE_ASYNC_MIRROR_GROUP = "createAsyncMirrorGroup";

	/**
	 * Task ID for "Auto Discover" command.
	 */
	final public static int TASK_AUTO_DISCOVERY = 1;

	/**
	 * Task ID for "Rescan Device" command.
	 */
	final public static int TASK_RESCAN = 2;

	/**
	 * Task ID for "Manage Device" command.
	 */
	final public static int TASK_MANAGE_DEVICE = 3;

	/**
	 * Task ID for "Start Script Engine" command.
	 */
	final public static int TASK_EXECUTE_SCRIPT = 4;

	/**
	 * Task ID for "Load Storage Array Configuration" command.
	 */
	final public static int TASK_LOAD_SA_CONFIG = 5;

	/**
	 * Task ID for "Locate Device" command.
	 */
	final public static int TASK_LOCATE_DEVICE = 6;

	/**
	 * Task name for "Refresh" command.
	 */
	final public static int TASK_REFRESH = 7;

	/**
	 * Task name for "Update Cutlass Controller Firmware" command.
	 */
	final public static int TASK_UPGRADE_CONTROLLER_FIRMWARE = 8;

	/**
	 * Task name for "Inherit System Settings" command.
	 */
	final public static int TASK_INHERIT_SYSTEM_SETTINGS = 9;

	/**
	 * Task name for "Firmware Inventory" command.
	 */
	final public static int TASK_FIRMWARE_INVENTORY = 10;

	/**
	 * Task name for "Auto Collect Support Bundle" command.
	 */
	final public static int TASK_AUTO_COLLECT_SUPPORT_BUNDLE = 11;

	/**
	 * Task name for "Collect Support Data Scheduler" command.
	 */
	final public static int TASK_COLLECT_SUPPORT_DATA_SCHEDULER = 12;

	/**
	 * Return code OK
	 */
	final public static int OK = 0;

	/**
	 * Return code ERROR
	 */
	final public static int ERROR = -1;

	/**
	 * Window placement for successive SAM windows and the device types handled by this class.
	 */
	private static final int STARTING_SAM_XY = 25;
	private static final int ENDING_SAM_XY = 250;
	private static final int SAM_XY_INCREMENT = 25;
	private static final int DEVICE_TYPE_UNKNOWN = 0;
	private static final int DEVICE_TYPE_SA = 1;
	private static final TraceComponent TRACE_COMPONENT = Trace
			.getComponent(40);
	private static int m_SamLocation = STARTING_SAM_XY;

	/** System property name for starting SAM in Veos mode directly,*/
    private String m_ForceFlag = Resource.getString("FORCE_PROPERTY");
    
    /**Launch SAM and AMW buttons for Veos storage arrays (only used when force = true)*/
    private JRadioButton m_LaunchSAM = new JRadioButton(Resource.getString("SAM"));
    private JRadioButton m_LaunchAMW = new JRadioButton(Resource.getString("AMW"));
    
	/**Selection for whether to launch SAM (false) or AMW (true) for Veos storage arrays (only used when force = true)*/
    private boolean m_LaunchVeosInAMW = false;

	/** Busy window hidden when a background task finishes */
	private BusyWindow m_BusyWindow;
	private Window m_Parent;
    
	private static CFWUpgradeUtilFrame m_UpgradeUtil = null;

	/**
	 * Holds a reference to <code>m_MainView</code>
	 */
	MainView m_MainView;

	/**
	 * DeviceModel
	 */
	DeviceModel m_DeviceModel;

	/**
	 * HashMap
	 */
	HashMap m_ScriptEngineMap;
	DomainNode m_Device;
	private int m_DeviceType = 0;

	NodeProvider m_NodeProvider;

	/**
	 * This contains the device node associated with a SAM window.
	 */
	private SADeviceNode m_SADeviceNode;

	/*
	 * Holds a reference to the program's main frame.
	 */
	Window m_MainFrame;

	/** Holds the HelpBroker for the Application */
	HelpBroker m_MainHelpBroker;

	/** Holds a reference to a RescanThread. */
	private RescanThread m_RescanThread;

	/** Holds a reference to a RefreshThread. */
	private RefreshThread m_RefreshThread;

	/** Holds a reference to a RescanHostsDialog. */
	private RescanHostsDialog m_RescanDialog;

	private Window m_TALPWindow; // TALocate parent

	// Dialog used by the "Inherit System Settings" tools menu item
	private InheritSystemThemeDialogPanel m_InheritSettingsDlg;

	/** Helper used to query the webserver state */
    private LaunchWrapperHelper m_LaunchWrapperHelper;

	/**
	 * Does webserver need to be running when starting SAM UI? True by default,
	 * false only if the "do not start webserver" property is set to a non-zero number.
	 */
	private boolean m_ShouldWebServerBeRunning = false;

	/**
	 * Constructs a new <code> ToolsMenuHandler </code>.
	 * 
	 * @param parent
	 *            A reference to <code> MainView </code>.
	 * @param model
	 *            A reference to <code> DeviceModel </code>.
	 */
	public ToolsMenuHandler(MainView parent, DeviceModel model,
			HashMap scriptEngineMap) {
		m_MainView = parent;
		m_MainHelpBroker = m_MainView.getHelpBroker();
		m_DeviceModel = model;
		m_ScriptEngineMap = scriptEngineMap;
		m_InheritSettingsDlg = new InheritSystemThemeDialogPanel(m_MainHelpBroker);

		// Now load the mechanism for communicating with the webserver.
		LaunchWrapperHelperFactory launchWrapperHelperFactory = new LaunchWrapperHelperFactory();
		m_LaunchWrapperHelper = (LaunchWrapperHelper) launchWrapperHelperFactory
				.getLaunchWrapperHelper();

		String DO_NOT_START_WEBSERVER = Resource
				.getString("QUIESCE_WEB_SERVICES");
		String doNotStartWebserverStringValue = System
				.getProperty(DO_NOT_START_WEBSERVER);
		int doNotStartWebserverIntValue = 0;
		if (doNotStartWebserverStringValue != null) {
			try {
				doNotStartWebserverIntValue = Integer
						.parseInt(doNotStartWebserverStringValue);
			} catch (NumberFormatException e) {
				// No big deal -- just assume webserver should be running
				doNotStartWebserverIntValue = 0;
			}
		}
		if (doNotStartWebserverIntValue == 0) {
			m_ShouldWebServerBeRunning = true;
		}
	}

	/**
	 * Descover hosts and storage arrays attached to the local host computer.
	 */
	public void autoDiscover() {
		final MessageBox autoDiscovDialog = new MessageBox(m_MainView
				.getContainingWindow(), Resource
				.getString("TITLE_AUTO_DISCOVER_CONFIRM"), Resource
				.getString("MESSAGE_AUTO_DISCOVER_CONFIRM"), Resource.getIcon(
				getClass(), "ICON_AUTO_DISCOVER_CONFIRM"),
				7, 10);
		autoDiscovDialog.setVisible(true);

		autoDiscovDialog.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent event) {
				MessageBox messageBox = (MessageBox) event.getSource();

				if (messageBox.getResponse() == MessageBox.ID_OK) {
					setCurrentTask(TASK_AUTO_DISCOVERY);
					setCurrentTaskDescription(AUTO_DISCOVERY);
					initiateAutoDiscovery();
				}

			}
		});
	}

	/** Start the AutoDiscover thread. */
	public void initiateAutoDiscovery() {

		// Some of the menu items gets disabled when an operation is
		// in progress. The menu states get enabled when the operation
		// complete or is cancelled by invoking the following call.
		((MainScreen) m_MainView)
				.setLongRunningOperation(1);
		((MainScreen) m_MainView).m_EditMenu.enableKeyboardCommands();
		AutoDiscoveryThread adt = new AutoDiscoveryThread(m_MainView,
				m_DeviceModel.getNodeProvider());
		adt.start();

	}

	/** Rescans the device. */
	public void rescanDevice() {
		ArrayList inbandHosts = new ArrayList();
		DomainNode[] allNodes = null;
		MessagePanel messagePanel = null;

		/**
		 * check if there are no more in-band hosts in the list of devices. If so we are
		 * not to display the rescan dialog. Also we do not have to confirm.
		 */
		allNodes = m_DeviceModel.getNodeProvider().getNodes();
		for (int i = 0; i < allNodes.length; i++) {

			if (allNodes[i].getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE) {
				inbandHosts.add((ServerNode) allNodes[i]);
			}

		}

		if (inbandHosts.size() == 0) {
			messagePanel = new MessagePanel(Resource
					.getString("TITLE_NO_IN_BAND_HOSTS"), Resource
					.getString("MESSAGE_NO_IN_BAND_HOSTS"),
					2, 3, false);
			messagePanel.showDialog(m_MainView.getContainingWindow(), true);
			return;
		}

		SwingUtilities.invokeLater(new Thread() {

			public void run() {
				JDialog dialog;
				NodeProvider nodeProvider = m_DeviceModel.getNodeProvider();
				m_RescanDialog = new RescanHostsDialog(nodeProvider);
				dialog = m_RescanDialog.showDialog(m_MainView
						.getContainingWindow(), true);
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

			}

		});

	}

	/**
	 * Rescan completed method.
	 */
	private void rescanCompleted() {
		((MainScreen) m_MainView)
				.setLongRunningOperation(-1);
		m_MainView.displayBusyWindow(false);

		// refresh the Hosts Table.
		if (m_RescanDialog != null) {
			m_RescanDialog.refreshHostsTable();
		}

	}

	/**
	 * This method is used to refresh the data for an array, group of arrays, inband host or all arrays managed through
	 * the host
	 */

	public void refreshArray() {
		DeviceNode[] selectedNodes = m_MainView.getDeviceView()
				.getSelectedNodes();
		String targetString = new String();
		final Object[] argument = new Object[1];
		String confirmString;

		if (selectedNodes[0] == null) {
			return;
		}

		if (selectedNodes[0].getType() == 2) {

			/**
			 * selected node is a storage array and there are multiple objects selected. We need to display a message
			 * saying that we are going to refresh the data for selected arrays. If only one array is selected display
			 * that array name.
			 */

			if (selectedNodes.length > 1) {

				targetString = Resource
						.getString("MESSAGE_REFRESH_CONFIRM_SELECTED_ARRAYS");
			} else {

				targetString = selectedNodes[0].getDisplayName();
			}

		} else if ((selectedNodes[0].getType() == 0)
				|| (selectedNodes[0].getType() == 10)) {
			/**
			 * refresh all arrays if the Tree root node or unmanaged devices is selected
			 */

			targetString = Resource
					.getString("MESSAGE_REFRESH_CONFIRM_ALL_ARRAY");
		} else if (selectedNodes[0].getType() == 6) {

			/**
			 * there will be a single selected node that is the parent of all inband nodes/arrays of the in-band hosts
			 * that we need to refresh
			 */
			targetString = Resource
					.getString("MESSAGE_REFRESH_CONFIRM_ALL_INBAND_ARRAYS");

		} else if (selectedNodes[0].getType() == 5) {

			/**
			 * there will be a single selected node that is the parent of all out-of-band arrays that we need to refresh
			 */
			targetString = Resource
					.getString("MESSAGE_REFRESH_CONFIRM_ALL_OUTOFBAND_ARRAYS");
		} else if (selectedNodes[0].getType() == 1) {
			/**
			 * there will be a single selected node that is a particular in-band host whose speciifed arrays need to be
			 * refreshed. Display that particular host name.
			 */
			argument[0] = selectedNodes[0].getDisplayName();// get the host name

			targetString = MessageFormat
					.format(
							Resource
									.getString("MESSAGE_REFRESH_CONFIRM_ARRAYS_FOR_HOST"),
							argument);

		} else if (selectedNodes[0].getType() == 8) {

			
			/**
			 * Check if unidentified device node is selected. This will have the list of all unidentified arrays.
			 */
			
			targetString = Resource
					.getString("MESSAGE_REFRESH_CONFIRM_ALL_UNIDENTIFIED_ARRAYS");

		}

		else if (selectedNodes[0].getType() == 3) {

			// its a single array, so we need to display its name to the user

			targetString = selectedNodes[0].getDisplayName();

		}

		argument[0] = targetString;
		confirmString = MessageFormat.format(Resource
				.getString("MESSAGE_REFRESH_CONFIRM"), argument);

		final MessageBox refreshDialog = new MessageBox(m_MainView
				.getContainingWindow(), Resource
				.getString("TITLE_REFRESH_CONFIRM"), confirmString, Resource.getIcon(
				getClass(), "ICON_RESCAN_CONFIRM"), 7,
				10);

		refreshDialog.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent event) {
				MessageBox messageBox = (MessageBox) event.getSource();

				if (messageBox.getResponse() == MessageBox.ID_OK) {
					setCurrentTask(TASK_REFRESH);
					setCurrentTaskDescription(REFRESH);
					((MainScreen) m_MainView)
							.setLongRunningOperation(7);

					/**
					 * Start the thread that performs the refresh operation.
					 */
					m_RefreshThread = new RefreshThread(selectedNodes);
					m_RefreshThread.start();
				}
			}
		});

		refreshDialog.setVisible(true);

	}

	/**
	 * Method to do all the required processing after the refresh is completed
	 */
	private void refreshCompleted() {
		((MainScreen) m_MainView)
				.setLongRunningOperation(-1);

	}

	/**
	 * Method invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		// Handle MANAGE_DEVICE event.
		if (anEvent.getActionCommand().equals(MANAGE_DEVICE)) {
			// Manage device only if a single node is selected.
			if (m_MainView.getDeviceView().getSelectedNodes().length == 1) {
				manageDevice();
			}
		}

		// Handle Upgrade Cutlass Firmware event.
		if (anEvent.getActionCommand().equals(UPGRADE_CONTROLLER_FIRMWARE)) {
			upgradeControllerFirmware();
		}

        Object object = anEvent.getSource();
        if (object == m_LaunchSAM) {
            m_LaunchVeosInAMW = false;
        } else if (object == m_LaunchAMW) {
            m_LaunchVeosInAMW = true;
        }
	}

	/**
	 * Launch the CFW Upgrade Utility for upgrading Cutlass controller firmware, NVSRAM, bootware, ESI.
	 */
	public void upgradeControllerFirmware() {
		m_NodeProvider = m_DeviceModel.getNodeProvider();
		upgradeControllerFirmware(m_NodeProvider);
	}

	/**
	 * Launch the CFW Upgrade Utility for upgrading Cutlass controller firmware, NVSRAM, bootware, ESI.
	 * 
	 * @param nodeProvider
	 *            The node provider to use
	 */
	public void upgradeControllerFirmware(NodeProvider nodeProvider) {
		setCurrentTask(TASK_UPGRADE_CONTROLLER_FIRMWARE);
		setCurrentTaskDescription(UPGRADE_CONTROLLER_FIRMWARE);

		// Some of the menu items gets disabled when an operation is
		// in progress. The menu states get enabled when the operation
		// complete or is cancelled by invoking the following call.
		((MainScreen) m_MainView).m_ToolsMenu.enableKeyboardCommands();

		if (m_UpgradeUtil != null && m_UpgradeUtil.isVisible()) {
			m_UpgradeUtil.refresh(m_MainView.getDeviceView().getSelectedNodes()[0].getDomainNode()
					.getWorldWideName());
			m_UpgradeUtil.toFront();
			m_UpgradeUtil.requestFocus();
		} else {
			// pass in the selected node
			DeviceNode[] selectedNodes = m_MainView.getDeviceView().getSelectedNodes();
			if (selectedNodes != null) {
				m_UpgradeUtil = new CFWUpgradeUtilFrame(nodeProvider, m_MainHelpBroker, m_MainView
						.getContainingWindow(), selectedNodes[0].getDomainNode());
			} else {
				m_UpgradeUtil = new CFWUpgradeUtilFrame(nodeProvider, m_MainHelpBroker, m_MainView
						.getContainingWindow(), null);
			}

			// remove the field on close
			m_UpgradeUtil.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					m_UpgradeUtil = null;
				}
			});

		}
	}

	/**
	 * Launch firmware inventory dialog box.
	 * */

	public void showFirmwareInventory() {
		DomainNode node = null;

		m_NodeProvider = m_DeviceModel.getNodeProvider();
		setCurrentTask(TASK_FIRMWARE_INVENTORY);
		setCurrentTaskDescription(FIRMWARE_INVENTORY);

		// Some of the menu items gets disabled when an operation is
		// in progress. The menu states get enabled when the operation
		// complete or is cancelled by invoking the following call.
		((MainScreen) m_MainView).m_ToolsMenu.enableKeyboardCommands();

		// Pass the selected node
		DeviceNode[] nodeList = m_MainView.getDeviceView().getSelectedNodes();

		if (nodeList.length == 1 && nodeList[0].getDomainNode().getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE) {
			node = nodeList[0].getDomainNode();
		}
		/**
		 * Launch the all arrays firmware inventory dialog.
		 */

		new AllArraysFirmwareInventoryDialog(m_MainView
				.getContainingWindow(), m_NodeProvider, node, m_MainHelpBroker);

	}

	/**
	 * Launch a SAM session for the first selected device.
	 */
	public void manageDevice() {
		manageDevice(m_MainView.getDeviceView().getSelectedNodes()[0]
				.getDomainNode(), m_MainView.getContainingWindow(), null);
	}

	/**
	 * Launch a SAM session for the specified device.
	 * 
	 * @param devNode
	 *            The node representing the storage array to be managed.
	 * @param busyWindowParent
	 *            The parent for the busy window.
	 * @param talpWindow
	 *            The parent rempote agent progress window if on is currently displayed, null otherwise.
	 */
	public void manageDevice(DomainNode devNode, Window busyWindowParent,
			Window talpWindow) {
		setCurrentTask(TASK_MANAGE_DEVICE);
		setCurrentTaskDescription(MANAGE_DEVICE);

		// Some of the menu items gets disabled when an operation is
		// in progress. The menu states get enabled when the operation
		// complete or is cancelled by invoking the following call.
		((MainScreen) m_MainView).m_ToolsMenu.enableKeyboardCommands();

		if (devNode == null) {
			return;
		}

		// Set the parent window that is used for the busy window.
		m_Parent = busyWindowParent;
		m_TALPWindow = talpWindow;

		// Set the device type.
		if (devNode.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE) {
			m_DeviceType = DEVICE_TYPE_SA;
		} else {
			m_DeviceType = DEVICE_TYPE_UNKNOWN;
		}
		// If valid device type, start the app.
		if (m_DeviceType != DEVICE_TYPE_UNKNOWN) {
			launchMgrWindow(devNode);
		}
	}

	/**
	 * This method starts a SAM application instance, if the device passed in is manageable and if the SAM for this
	 * device is not already running. If the device is a storage array that is unresponsive or that had incomplete
	 * direct/path information after auto-discovery completed, a warning message will be displayed, and the user will be
	 * given the opportunity to cancel the launch SAM operation.
	 * 
	 * @param nodeToBeManaged -
	 *            a storage array that should be managed by SAM.
	 */
	private void launchMgrWindow(final DomainNode nodeToBeManaged) {
		boolean isFlagOn = false;
		String errTitle = null;
		String errMsg = null;
		// If we have an unmanageable array, notify the user, and return.
		if (!nodeToBeManaged.isManageable()) {
			if (m_DeviceType == DEVICE_TYPE_SA) {
				errTitle = Resource
						.getString("TITLE_INVOKE_MANAGEMENT_CLASS_FAILED");
				errMsg = Resource
						.getString("MESSAGE_INVOKE_MANAGEMENT_CLASS_FAILED")
						+ nodeToBeManaged.getName();
			}
			final MessageBox msgBox = new MessageBox(m_MainView
					.getContainingWindow(), errTitle, errMsg,
					2, 4,
					10);
			msgBox.setVisible(true);
			return;
		}

		// If the management application isn't already running, check whether
		// the user should be warned first.
		if (!nodeToBeManaged.isManagementAppRunning()) {

			/*
			 * Warn the user if the array has incomplete path information.
			 */
			if (m_DeviceType == DEVICE_TYPE_SA) {
				if (((SADeviceNode) nodeToBeManaged).hasIncompletePath()
						&& (((SADeviceNode) nodeToBeManaged).isVeosArray() == false)) {
					isFlagOn = true;
					final MessageBox msgBox = new MessageBox(m_MainView
							.getContainingWindow(), Resource
							.getString("TITLE_PARTIALLY_MANAGED_NOTICE"),
							Resource.getString("LABEL_PARTIALLY_MANAGED_NOTICE"),
							3, 23,
							10);

					msgBox.setHelpID(m_MainHelpBroker,
							"GUID-C35270E3-CFFF-421F-AD4D-EFD89F28F5C0");
					msgBox.setVisible(true);

					msgBox.addWindowListener(new WindowAdapter() {
						public void windowClosed(WindowEvent event) {
							MessageBox messageBox = (MessageBox) event.getSource();
							if (messageBox.getResponse() != MessageBox.ID_YES) {
								return;
							}
							startApp(nodeToBeManaged);
						}
					});
				}
			}

			/*
			 * Warn the user if the array is unresponsive.
			 */
			if (nodeToBeManaged.getStatus() == DomainNode.NODE_STATUS_UNRESPONSIVE) {
				isFlagOn = true;
				if (m_DeviceType == DEVICE_TYPE_SA) {
					errTitle = Resource.getString("TITLE_UNRESPONSIVE_STORAGE_ARRAY");
					errMsg = Resource.getString("LABEL_SAM_UNRESPONSIVE_STORAGE_ARRAY");
				}
				final MessageBox msgBox = new MessageBox(m_MainView
						.getContainingWindow(), errTitle, errMsg, 3, 23,
						10);
				msgBox.setHelpID(m_MainHelpBroker,
						"GUID-29036AC3-3048-402C-BC77-475370272B70");
				msgBox.setVisible(true);
				msgBox.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent event) {
						MessageBox messageBox = (MessageBox) event.getSource();
						if (messageBox.getResponse() != MessageBox.ID_YES) {
							return;
						}
						startApp(nodeToBeManaged);
					}
				});
			}
		}
		// If none of the above cases are true, then the user wants to launch a SAM window.
		if (!isFlagOn) {
			startApp(nodeToBeManaged);
		}
	}

	/** Starts the management application for the given device in a background task. */
	private void startApp(final DomainNode device) {

		Object[] errorFormatOb = new Object[5];
		String errorString = null;
		m_Device = device;

		// Display the progress and busy cursor only if SAM
		// is not already running.
		if (!device.isManagementAppRunning()) {
			m_MainView.getProgressLabel().setProgressing(true);

			errorFormatOb[0] = device.getName();

			if (m_DeviceType == DEVICE_TYPE_SA) {
				errorString = MessageFormat
						.format(Resource.getString("MESSAGE_SAM_LOADING"),
								errorFormatOb);
			}

			m_MainView.getProgressLabel().setMessage(errorString);
			m_MainView.displayBusyWindow(true);
		}

		/*
		 * If this was achieved via TALP popup, hide that dialog. the hide/dispose will be done in done/error.
		 */
		if (m_TALPWindow != null) {
			m_TALPWindow.setVisible(false);
			m_Parent.setVisible(false);
		}

		new BackgroundTask(this) {
			public void performOp() throws Exception {
				Exception e = null;
				NodeProviderException npe = null;
				int location = m_SamLocation;

				// increment the location of the next SAM window.
				m_SamLocation += SAM_XY_INCREMENT;
				if (m_SamLocation > ENDING_SAM_XY)
					m_SamLocation = STARTING_SAM_XY;

				try {
					if (m_DeviceType == DEVICE_TYPE_SA) {
						SADeviceNode saDeviceNode = (SADeviceNode) m_Device;
						
						/**
						 * For Veos arrays, when the system property Resource.getString("FORCE_PROPERTY") is set, ask
						 * whether to start SAM in Veos mode or AMW.
						 */
						// if system property is set
						if (System.getProperty(m_ForceFlag) != null && saDeviceNode.isVeosArray()) {
							final MessageDialog veosQuestionDialog = new MessageDialog(m_MainView.getContainingWindow(),
									Resource.getString("CHOOSE_VEOS_MANAGEMENT_DIALOG_TITLE"),
									Resource.getString("CHOOSE_VEOS_MANAGEMENT_DIALOG_TEXT"),
									MessageContentPanel.IconOption.INFORMATION, DialogPanel.ButtonOption.OK_CANCEL);
							
							//create radio button set for this dialog box
							m_LaunchSAM.setSelected(true);
							m_LaunchVeosInAMW = false;
							ButtonGroup buttonGrp = new ButtonGroup();
							buttonGrp.add(m_LaunchSAM);
							buttonGrp.add(m_LaunchAMW);
							veosQuestionDialog.addMessageComponent(m_LaunchSAM);
							veosQuestionDialog.addMessageComponent(m_LaunchAMW);
							m_LaunchSAM.addActionListener(ToolsMenuHandler.this);
							m_LaunchAMW.addActionListener(ToolsMenuHandler.this);
							veosQuestionDialog.setVisible(true);
							//if cancel button is selected
							if(!veosQuestionDialog.didCommit())	return;
						}
						
						/*
						 * Check the launch preconditions unless running against the simulator.
						 */
						if (System.getProperty(Resource.getString("SIMULATOR_PROPERTY")) == null) {
							String managementType = saDeviceNode.getConnectionType();
							if (saDeviceNode.isVeosArray() && m_LaunchVeosInAMW == false 
									&& !managementType.contains(Resource.getString("NODE_NET_ATTACHED"))) {
								// Non-out-of-band connected veos arrays cannot be launched in SAM.
								final MessageDialog messageDialog =
									new MessageDialog(
											m_MainView.getContainingWindow(),
											Resource.getString("CANNOT_LAUNCH_SYSTEM_MANAGER_DIALOG_TITLE"),
											Resource.getString("CANNOT_LAUNCH_SYSTEM_MANAGER_DIALOG_TEXT"),
											MessageContentPanel.IconOption.ERROR,
											DialogPanel.ButtonOption.CLOSE);
								messageDialog.setVisible(true);
								return;
							}
							if (saDeviceNode.isVeosArray()
									&& m_ShouldWebServerBeRunning
									&& m_LaunchWrapperHelper
											.getWebserverStarted() == false) {
								// The webserver process (the platform that actually launches SAM) is stopped.
								final WebserverNotStartedDialog messageDialog = new WebserverNotStartedDialog(
										m_MainView.getContainingWindow(),
										Resource
												.getString("WEBSERVER_NOT_STARTED_DIALOG_TITLE"),
										Resource
												.getString("WEBSERVER_NOT_STARTED_LAUNCH_BROWSER_TEXT"),
										MessageContentPanel.IconOption.ERROR,
										DialogPanel.ButtonOption.NO_BUTTONS);
								messageDialog.setVisible(true);
								if (!messageDialog.didCommit()) {
									/*
									 * The user pressed the cancel button, let's not start the ui
									 */
									return;
								}
							}
						}

						/**
						 * Launch the management application. If no default browser could be found for a Veos
						 * array, offer to open the browser preferences.
						 */
						try {
							saDeviceNode.invokeManagementApp(location, location, m_LaunchVeosInAMW);
						} catch (DefaultBrowserException defautlBrowserException) {
							if (saDeviceNode.isVeosArray()) {
								final MessageDialog messageDialog = new MessageDialog(m_MainView.getContainingWindow(),
										Resource.getString("UNABLE_TO_DETECT_DEFAULT_BROWSER_DIALOG_TITLE"),
										Resource.getString("UNABLE_TO_DETECT_DEFAULT_BROWSER_DIALOG_TEXT"),
										MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.YES_NO);
								messageDialog.setVisible(true);
								if (messageDialog.didCommit()) {
									EMWPreferencesDialog emwPreferencesDialog = new EMWPreferencesDialog(m_MainView
											.getContainingWindow(), m_MainHelpBroker);
									emwPreferencesDialog.setVisible(true);
								}
							}
						}
					}
				} catch (Throwable t) {
					if (t instanceof Exception) {
						e = (Exception) t;
						if (e instanceof NodeProviderException) {
							npe = (NodeProviderException) e;
							if (npe
									.getErrorCode() == NodeProviderException.NO_MANAGEMENT_CLASS
									|| 
									npe.getErrorCode() == NodeProviderException.MANAGEMENT_APP_CREATION_ERROR) {
								throw npe;
							}
						}
						
						TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
						throw new Exception(e.getClass().getName(), e);
					} else {
						TRACE_COMPONENT.printStackTrace(Level.SEVERE, t);
						throw new Exception(t.getClass().getName(), t);
					}
				}

			}
		}.start();
	}

	/**
	 * After encountering an exception performing the start SAM operation, this method will notify the GUI that the
	 * operation has terminated.
	 * 
	 * @param e -
	 *            the exception caught.
	 */

	public void handleManageDeviceException(Exception e) {

		Object[] errorFormatOb = new Object[6];
		String errorString = null;
		String errTitle = null;
		String operation = null;

		if (m_TALPWindow != null) {
			m_TALPWindow.setVisible(true);
			m_Parent.setVisible(true);
		}

		// Remove the busy cursor an re-enable the GUI.
		m_MainView.displayBusyWindow(false);
		m_Parent = null;
		m_TALPWindow = null;
		// If the exception is NodeProviderException
		if (e instanceof NodeProviderException) {
			final NodeProviderException npe = (NodeProviderException) e;

			if (npe.getErrorCode() == NodeProviderException.NO_MANAGEMENT_CLASS) {
				// 	If Management Class Not Found,
				if (m_DeviceType == DEVICE_TYPE_SA) {
					errTitle = Resource.getString("TITLE_START_APP_FAILED");
					errorFormatOb[0] = VersionStamp.getVersion();
					errorFormatOb[1] = m_Device.getName();
					errorFormatOb[2] = Resource
							.getString("MANAGEMENT_CLASS_NOT_FOUND_USER_ACTION");
					errorFormatOb[3] = ((SADeviceNode) m_Device)
							.getFWVersion();
					errorFormatOb[4] = ((SADeviceNode) m_Device)
							.getAppVersion();
					errorFormatOb[5] = ((SADeviceNode) m_Device)
							.getManagementClassName();
					errorString = MessageFormat.format(Resource
							.getString("MANAGEMENT_CLASS_NOT_FOUND"),
							errorFormatOb);
				}
				final MessageBox msgBox = new MessageBox(m_MainView
						.getContainingWindow(), errTitle, errorString,
						2, 4,
						10);
				msgBox.setVisible(true);
			} else if (npe.getErrorCode() == NodeProviderException.MANAGEMENT_APP_CREATION_ERROR) {
				// If class instantiation exception,
				errorFormatOb[0] = m_Device.getName();
				if (m_DeviceType == DEVICE_TYPE_SA) {
					errorString = MessageFormat
							.format(
									Resource
											.getString("CLASS_INSTANTIATION_EXCEPTION"),
									errorFormatOb);
					errTitle = Resource.getString("TITLE_START_APP_FAILED");
				}
				final MessageBox msgBox = new MessageBox(m_MainView
						.getContainingWindow(), errTitle, errorString,
						2, 5,
						10);
				msgBox.setHelpID(m_MainHelpBroker,
						"GUID-29036AC3-3048-402C-BC77-475370272B70");
				msgBox.setVisible(true);
			} else {
				// if not a class instantiation or class not found exception:
				errorFormatOb[0] = m_Device.getName();
				if (m_DeviceType == DEVICE_TYPE_SA) {
					errTitle = Resource.getString("TITLE_START_APP_FAILED");
					errorString = MessageFormat.format(Resource
							.getString("MESSAGE_SAM_UNKNOWN_ERROR"),
							errorFormatOb);
				}
				final MessageBox msgBox = new MessageBox(m_MainView
						.getContainingWindow(), errTitle, errorString,
						2, 5,
						10);
				msgBox.setHelpID(m_MainHelpBroker,
						"GUID-29036AC3-3048-402C-BC77-475370272B70");
				msgBox.setVisible(true);
			}
		} else {
			// if not NodeProviderException:
			errorFormatOb[0] = m_Device.getName();
			if (m_DeviceType == DEVICE_TYPE_SA) {
				errorString = MessageFormat.format(Resource
						.getString("MESSAGE_SAM_UNKNOWN_ERROR"), errorFormatOb);
				operation = Resource.getString("OPERATION_START_APP");
				ExceptionHandler.showDialog(m_MainView
						.getContainingWindow(), e, errorString, operation,
						"GUID-29036AC3-3048-402C-BC77-475370272B70",
						m_MainHelpBroker, (SADeviceNode) m_Device);
			}
		}

		// Reset the progress.
		errorFormatOb[0] = m_Device.getName();

		if (m_DeviceType == DEVICE_TYPE_SA) {
			errorString = MessageFormat.format(Resource
					.getString("MESSAGE_SAM_LAUNCH_ERROR"), errorFormatOb);
		}
		m_MainView.getProgressLabel().setMessage(errorString);
		m_MainView.getProgressLabel().setProgressing(false);
	}

	public void manageDeviceDone() {
		Object[] errorFormatOb = new Object[2];
		String errorString = null;

		// We're done with the application handoff -> clean up
		// hide/dispose if handoff via the TALP; else null
		if (m_TALPWindow != null) {
			m_Parent.dispose();
			m_TALPWindow.dispose();
			m_TALPWindow = null;
		}
		m_MainView.displayBusyWindow(false);
		m_Parent = null;

		errorFormatOb[0] = m_Device.getName();

		if (m_DeviceType == DEVICE_TYPE_SA) {
			errorString = MessageFormat.format(Resource
					.getString("MESSAGE_SAM_LAUNCHED"), errorFormatOb);
		}

		m_MainView.getProgressLabel().setMessage(errorString);
		m_MainView.getProgressLabel().setProgressing(false);

	}

	/**
	 * Match SComponent and DialogCallback to actual class and start frame.
	 */
	public void startScriptEngine() {
		ExecuteScript executeScript = new ExecuteScript(m_MainView,
				m_DeviceModel, m_ScriptEngineMap);
		executeScript.startFrame();
	}

	/**
	 * Match SComponent and DialogCallback to actual class and start frame.
	 */
	public void loadConfiguration() {
		LoadConfig loadConfig = new LoadConfig(m_MainView, m_DeviceModel,
				m_ScriptEngineMap);
		loadConfig.startFrame();
	}

	/**
	 * Display Inherit System Setting dialog
	 */
	public void inheritSystemSettings() {

		m_InheritSettingsDlg = new InheritSystemThemeDialogPanel(m_MainHelpBroker);
		m_InheritSettingsDlg.showDialog(m_MainView.getContainingWindow(), true);

	}

	/**
	 * Launch the Collect Support Data Scheduler dialog from the Tools menu.
	 */
	public void collectSupportDataScheduler() {

		CollectSupportDataSchedulerDialog collectSupportDataDialog = new CollectSupportDataSchedulerDialog(m_MainView
				.getContainingWindow(), m_DeviceModel, ((DeviceNode) m_DeviceModel.getDeviceTreeModel().getRoot()),
				m_MainView.getDeviceView().getSelectedNodes(), m_MainHelpBroker);
		collectSupportDataDialog.showDialog();
	}

	/**
	 * Launch the Support Data Collection Manager Dialog from the Tools Menu. This allows the user to collect support
	 * data for the selected storage array(s) or all the storage arrays.
	 */
	public void autoCollectSupportBundle() {

		AutoSupportDataCollectionDialog collectSupportDataDialog = new AutoSupportDataCollectionDialog(m_MainView
				.getContainingWindow(), m_DeviceModel, ((DeviceNode) m_DeviceModel.getDeviceTreeModel().getRoot()),
				m_MainView.getDeviceView().getSelectedNodes(), m_MainHelpBroker);
		collectSupportDataDialog.showDialog();
	}

	/**
	 * Method invoked to locate device(s) from the GUI tool menu.
	 */
	public void locateDevice() {
		locateDevice(m_MainView.getDeviceView().getSelectedNodes()[0]
				.getDomainNode(), m_MainView.getContainingWindow());
	}

	/**
	 * Method invoked to TALpLocate a device
	 * 
	 * @param domainNode
	 */
	public void locateDevice(DomainNode domainNode, Window parent) {
		setCurrentTask(TASK_LOCATE_DEVICE);
		setCurrentTaskDescription(LOCATE_DEVICE);

		// Some of the menu items gets disabled when an operation is
		// in progress. The menu states get enabled when the operation
		// complete or is cancelled by invoking the following call.
		((MainScreen) m_MainView).m_ToolsMenu.enableKeyboardCommands();

		m_Parent = parent;// parent window
		if (domainNode == null)
			return;
		if (domainNode.getNodeType() != DomainNode.NODE_TYPE_SADEVICE_NODE)
			return;
		m_DeviceType = DEVICE_TYPE_SA;
		m_SADeviceNode = (SADeviceNode) domainNode;
		startLocateDevice(m_SADeviceNode, parent);

	}

	private void startLocateDevice(SADeviceNode saDeviceNode, Window parent) {
		TALPLocate talpLocate = new TALPLocate(parent, saDeviceNode);
		talpLocate.locateStorageArray();
	}

	/**
	 * Launch the ASUP Activation Status dialog
	 */
	public void changeAsupFeatureState() {
		ASUPActivationStatusDialog asupActivationStatusDialog = new ASUPActivationStatusDialog(m_MainView
				.getContainingWindow(), false, m_MainHelpBroker, m_DeviceModel.getNodeProvider(), m_DeviceModel
				.getDeviceTreeModel());
		asupActivationStatusDialog.showDialog();
	}

	/**
	 * Launch the ASUP Specify Configuration Parameters dialog
	 */
	public void specifyASUPConfigParameters() {
		ASUPConfigurationDialog asupConfigurationDialog = new ASUPConfigurationDialog(m_MainView
				.getContainingWindow(), m_DeviceModel.getNodeProvider(), m_MainHelpBroker);
		asupConfigurationDialog.showDialog();
	}

	/**
	 * Launch the ASUP View/Edit Schedule dialog
	 */
	public void viewEditAsupSchedule() {
		ViewASUPScheduleDialog viewAsupScheduleDialog = new ViewASUPScheduleDialog(m_MainView.getContainingWindow(),
				m_DeviceModel.getNodeProvider(), m_MainHelpBroker);
		viewAsupScheduleDialog.showDialog();
	}

	/**
	 * Launch the ASUP View Log dialog
	 */
	public void viewAsupLog() {
		ViewASUPLogDialog viewAsupLogDialog = new ViewASUPLogDialog(m_MainView.getContainingWindow(), m_DeviceModel
				.getNodeProvider(), m_MainHelpBroker);
		viewAsupLogDialog.showDialog();
	}

	/**
	 * This function is responsible for launching and showing the Configure Certificate Signing Request Dialog.
	 * 
	 */
	public void configureCertificateSigningRequest()
	{
		ConfigureCertificateSigningRequestDialog dlg =
			new ConfigureCertificateSigningRequestDialog(m_MainView.getContainingWindow(),
					                                     m_MainHelpBroker);
		dlg.setVisible(true);
	}

	/**
	 * This function is responsible for launching and showing the Import Signed Certificate Dialog.
	 * 
	 */
	public void importSignedCertificate()
	{
		ImportSignedCertificateDialog dlg =
			new ImportSignedCertificateDialog(m_MainView.getContainingWindow(),
					                          m_MainHelpBroker);
		dlg.setVisible(true);
	}

	/**
	 * This function is responsible for launching and showing the Import Root Certificate Dialog.
	 * 
	 */
	public void importRootCertificate()
	{
		ImportRootCertificateDialog dlg =
			new ImportRootCertificateDialog(m_MainView.getContainingWindow(),
					                        m_MainHelpBroker, false);
		dlg.setVisible(true);
	}

	/**
	 * This function is responsible for launching and showing the Certificate Management Dialog.
	 * 
	 */
	public void manageCertificates() {
		m_NodeProvider = m_DeviceModel.getNodeProvider();
		CertificateManagementDialog dlg = new CertificateManagementDialog(m_MainView.getContainingWindow(),
				m_MainHelpBroker, m_NodeProvider);
		dlg.setVisible(true);
	}

	public void done() {
		hideBusyWindow();

		switch (this.getCurrentTask()) {
		case TASK_MANAGE_DEVICE:
			manageDeviceDone();
			break;

		default:
			break;
		}
	}

	public void handleException(Exception exception) {
		hideBusyWindow();

		switch (this.getCurrentTask()) {
		case TASK_MANAGE_DEVICE:
			handleManageDeviceException(exception);
			break;

		default:
			break;
		}
	}

	private void hideBusyWindow() {
		if (m_BusyWindow != null) {
			m_BusyWindow.setVisible(false);
		}
	}

	/**
	 * A class to perform a rescan of a host.
	 * 
	 * 
	 */
	private class RescanThread extends Thread {
		/** The node provider used for the rescan. */
		private NodeProvider m_NodeProvider;

		/** Holds a reference to the node being rescanned for progress events. */
		private ServerNode m_Server;

		/**
		 * Constructs a new RescanThread.
		 */
		public RescanThread(ServerNode theServer) {
			m_Server = theServer;
			m_NodeProvider = m_DeviceModel.getNodeProvider();
			this.setName(this.getClass().getName());
		}

		/**
		 * Calls refreshNode. Handles GUI tasks required for refresh, as well as for notifying GUI if an exception
		 * occurs.
		 */
		public void run() {
			Object[] argString = new Object[2];
			String errMsg = null;

			// The progress label and progress bar.
			DMVProgressLabel pLabel = m_MainView.getProgressLabel();
			DMVProgressBar pBar = m_MainView.getProgressBar();

			// Setup and hook up the change listener.
			RescanDomainChangeListener dcListener = new RescanDomainChangeListener();
			GUIOperationProgressListener opListener = new GUIOperationProgressListener(
					pBar);

			// Set the Progress Label text.
			pLabel.setProgressing(true);
			argString[0] = m_Server.getName();
			errMsg = MessageFormat.format(Resource
					.getString("GUI_DISCOVERY_PERFORMING_RESCAN_FMT"),
					argString);
			pLabel.setMessage(errMsg);
			pBar.setProgressValue(10);

			// Add the domain change listener.
			m_NodeProvider.addDomainChangeListener(dcListener);
			m_NodeProvider.addOperationProgressListener(opListener);
			
			// Perform the rescan.
			try {
				m_NodeProvider.refreshNode(m_Server);
			} catch (final Exception e) {
				if (Trace.isTracing(39)) {
					Trace.printf(39, "Rescan np.refreshNode produced exception: %s\n", e.toString());
				}
				// Inform the user about the error.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ExceptionHandler.showDialog(m_MainView.getContainingWindow(),
									e,
									Resource.getString("GUI_MESSAGE_EXCEPTION_REFRESH_NODE"),
									Resource.getString("OPERATION_REFRESH_NODE"));
					}
				});
				
				// Set the Progress Label to its ERROR state.
				pLabel.setMessage(Resource.getString("GUI_MESSAGE_EXCEPTION_REFRESH_NODE_LABEL"));
				pBar.clearBar();
				return;
			} finally {
				try {
					// Brief pause before cleaning up.
					sleep(50);
				} catch (InterruptedException e) {
				}

				// Update the progress display.
				pLabel.setProgressing(false);

				// Remove the domain change listener.
				m_NodeProvider.removeDomainChangeListener(dcListener);
				// Remove the Operation change listener.
				m_NodeProvider.removeOperationProgressListener(opListener);
				
				// Perform post rescan cleanup.
				rescanCompleted();
				pBar.clearBar();
			}

		} // run()

	} // class RescanThread

	/**
	 * The <code> RefreshThread </code> class performs the Refresh operation on its own thread
	 */
	private class RefreshThread extends Thread {

		// The node provider used for the refresh
		private NodeProvider m_NodeProvider;

		// holds the list of selected Nodes which are to be refreshed
		private DeviceNode[] m_SelectedNodes;

		/**
		 * Constructs a new RefreshThread with the given parameters.
		 * 
		 * @param selectedNodes
		 *            The Device Nodes to be refreshed
		 */
		public RefreshThread(DeviceNode[] selectedNodes) {
			// set the selected node and Node Provider for later use
			m_SelectedNodes = selectedNodes;
			m_NodeProvider = m_DeviceModel.getNodeProvider();

			// Use the class name as the thread name.
			this.setName(this.getClass().getName());
		}

		/**
		 * Runs the RefreshThread. Refreshes every storage array and unidentified array found under the selected
		 * nodes and reports the progress to the GUI.
		 */
		public void run() {
			String message = null;
			DeviceNode deviceNode = null;
			Vector saDeviceNodes = new Vector();
			Vector unidentifiedDeviceNodes = new Vector();

			Object[] argument = new Object[1];
			SADeviceNode saDeviceNode = null;
			UnidentifiedDeviceNode unidentifiedDeviceNode = null;
			OperationProgressEvent progressEvent = null;
			float progressIncrement = 0;
			float progressPercentage = 0;

			if (m_SelectedNodes[0] == null)
				return;
			// The first 10 percent are used for the initial step; the
			// remaining 90 percent are shared among the devices.
			progressPercentage = 10;

			DMVProgressLabel progressLabel = m_MainView.getProgressLabel();
			DMVProgressBar progressBar = m_MainView.getProgressBar();

			GUIOperationProgressListener progressListener = new GUIOperationProgressListener(
					progressBar);

			progressLabel.setProgressing(true);

			message = Resource.getString("GUI_PERFORMING_REFRESH");
			progressLabel.setMessage(message);
			progressBar.setProgressValue(Math.round(progressPercentage));

			m_NodeProvider.addOperationProgressListener(progressListener);

			for (int i = 0; i < m_SelectedNodes.length; i++) {

				// collect the distinct arrays below each selected node
				for (Enumeration enumeration = m_SelectedNodes[i]
						.depthFirstEnumeration(); enumeration.hasMoreElements();) {
					deviceNode = (DeviceNode) enumeration.nextElement();

					if (deviceNode != null
							&& deviceNode.getType() == 2
							&& (!saDeviceNodes.contains(deviceNode
									.getDomainNode()))) {
						// add the domain node to the list for saDeviceNodes
						saDeviceNodes.add(deviceNode.getDomainNode());

					} else if (deviceNode != null
							&& deviceNode.getType() == 3
							&& (!unidentifiedDeviceNodes.contains(deviceNode
									.getDomainNode()))) {	
						unidentifiedDeviceNodes.add(deviceNode.getDomainNode());
						}				
		
				}

			}
			 
			if ((saDeviceNodes.size() > 0) || (unidentifiedDeviceNodes.size() > 0)) {
				progressIncrement = 90
						/ (saDeviceNodes.size() + unidentifiedDeviceNodes
								.size());
			}

			if (saDeviceNodes.size() > 0) {
				for (Iterator iterator = saDeviceNodes.iterator(); iterator
						.hasNext();) {
					saDeviceNode = (SADeviceNode) iterator.next();
					argument[0] = saDeviceNode.getName();
					progressLabel
							.setMessage(MessageFormat.format(Resource
									.getString("GUI_PERFORMING_REFRESH_OF"),
									argument));
					m_NodeProvider.refreshArray(saDeviceNode);
					progressPercentage = progressPercentage
							+ progressIncrement;
					progressEvent = new OperationProgressEvent(saDeviceNode,
							Math.round(progressPercentage),
							1);
					// fire progress completion event for UI to be
					// refreshed finally.
					m_NodeProvider.fireOperationProgressEvent(progressEvent);
				}

				if (unidentifiedDeviceNodes.size() == 0) {
					// clear the 100 % once all the devices are
					// complete , other wise the last device
					// finished event would have done.
					progressEvent = new OperationProgressEvent(
							saDeviceNode, 100,
							2);
				}
			}

			if (unidentifiedDeviceNodes.size() > 0) {
				for (Iterator iterator = unidentifiedDeviceNodes.iterator(); iterator
						.hasNext();) {
					unidentifiedDeviceNode = (UnidentifiedDeviceNode) iterator
							.next();
					argument[0] = unidentifiedDeviceNode.getName();

					progressLabel
							.setMessage(MessageFormat.format(Resource
									.getString("GUI_PERFORMING_REFRESH_OF"),
									argument));
					unidentifiedDeviceNode.refreshArray();
					progressPercentage = progressPercentage
							+ progressIncrement;
					progressEvent = new OperationProgressEvent(
							unidentifiedDeviceNode,
							Math.round(progressPercentage),
							1);
					// fire progress completion event for UI to be
					// refreshed finally.
					m_NodeProvider.fireOperationProgressEvent(progressEvent);
				}
				// clear the 100 % with Unidentified Device as we have refreshed all
				// storage
				// arrays as of now.
				// else already cleared with 100%
				progressEvent = new OperationProgressEvent(
						unidentifiedDeviceNode, 100,
						2);
			}

			// Send a final progress event.
			m_NodeProvider.fireOperationProgressEvent(progressEvent);

			// Update the GUI.
			message = Resource.getString("GUI_REFRESH_COMPLETED");
			progressLabel.setMessage(message);

			try {
				// Wait to be sure the DMVProgressLabel
				// will have time to have it's message string updated.
				this.sleep(500);
			} catch (InterruptedException e) {
			}

			progressLabel.setProgressing(false);
			// Remove the Operation change listener.
			m_NodeProvider.removeOperationProgressListener(progressListener);

			refreshCompleted();
			progressBar.clearBar();
		}
	}

	/**
	 * A class for RescanDomainChanged events.
	 * 
	 * 
	 */
	private class RescanDomainChangeListener implements DomainChangeListener {

		/**
		 * Handles DomainChanageEvents.
		 * 
		 * @param e
		 *            The DomainChangeEvent to process.
		 */
		public void domainChanged(DomainChangeEvent e) {
	        MessagePanel messagePanel = null;
			ArrayList<SADeviceNode> discoveredArrays = new ArrayList<SADeviceNode>();
			JPanel arraysNamepanel = null;
			GridBagConstraints constranints = null;
			String serverName = null;
			final int LEFT_GAP = 45;

			switch (e.getEventType()) {
			case 6:
				m_MainView.getProgressLabel()
						.setMessage(
								Resource
										.getString("GUI_DISCOVERY_RESCAN_COMPLETED"));
				
				arraysNamepanel = new JPanel();
				arraysNamepanel.setLayout(new GridBagLayout());
				DomainNodeFamilyPair[] nodePairs = e.getDiscoveredNodePairs();
				if (nodePairs != null) {
					if(nodePairs.length > 0) {
						serverName = nodePairs[0].getParentNode().getName();
					}
					for (int i = 0; i < nodePairs.length; i++) {
						if ((nodePairs[i].getParentNode().getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE)) {
							discoveredArrays
									.add((SADeviceNode) nodePairs[i].getTheNode());
						}
					}
				}
				for (int i = 0; i < discoveredArrays.size(); i++) {
					constranints = new GridBagConstraints();
					constranints.gridx = 0;
					constranints.gridy = GridBagConstraints.RELATIVE;
					constranints.anchor = GridBagConstraints.NORTHWEST;
					constranints.fill = GridBagConstraints.HORIZONTAL;
					constranints.insets = new Insets(0, LEFT_GAP, 0, 0);
					constranints.weightx = 1.0;
					if (i == (discoveredArrays.size() - 1)) {
						constranints.weighty = 1.0;
					}
					arraysNamepanel.add(new JLabel(discoveredArrays.get(i)
							.getName()), constranints);
				}
				messagePanel = new MessagePanel(Resource
						.getString("TITLE_NEW_ARRAYS_DISCOVERED"), MessageFormat
						.format(Resource
								.getString("MESSAGE_NEW_ARRAYS_DISCOVERED"),
								serverName),
						3,
						3, false);
				messagePanel.getContentPanel().add(arraysNamepanel, "Center");
				Dimension dim = messagePanel.getPreferredSize();
				dim.setSize(dim.getWidth(), dim.getHeight()
						+ arraysNamepanel.getPreferredSize().getHeight());
				messagePanel.setPreferredSize(dim);
				messagePanel.showDialog(m_RescanDialog.getParentWindow(), true);
				break;

			case 4:
				m_MainView.getProgressLabel().setMessage(
								Resource.getString("GUI_DISCOVERY_NO_NEW_DEVICES_FOUND"));
				
				messagePanel = new MessagePanel(Resource
						.getString("TITLE_NO_NEW_ARRAYS_DISCOVERED"), Resource
						.getString("MESSAGE_NO_NEW_ARRAYS_DISCOVERED"),
						3,
						3, false);
				messagePanel.showDialog(m_RescanDialog.getParentWindow(), true);
				break;

			}

		} // domainChanged()

	} // class RescanDomainChangeListener

	/**
	 * This class handles the rescan dialog. It lets the user choose which host to rescan and displays
	 * a table of the hosts.
	 */
	class RescanHostsDialog extends DialogPanel implements ActionListener,
			ListSelectionListener {

		/** The rescan button */
		private JButton m_RescanButton;

		/** The Close button */
		private JButton m_CloseButton;

		/** The NodeProvider.*/
		private NodeProvider m_NodeProvider;

		/** The table holding host/managed array information. */
		private JTable m_HostsTable;

		/** The table model for the table. */
		private HostsTableModel m_HostsTableModel;

		/** Constants. */
		private static final int HOST_NAME_COLUMN_WIDTH = 100;

		/** Constants. */
		private static final int HOST_IPADDRESS_COLUMN_WIDTH = 150;
		
		/** Constants. */
		private static final int ARRAY_NAME_COLUMN_WIDTH = 320;

		/** Constants. */
		private static final int HOST_NAME_COLUMN_INDEX = 0;

		/** Constants. */
		private static final int HOST_IPADDRESS_COLUMN_INDEX = 1;

		/** Constants. */
		private static final int ARRAY_NAME_COLUMN_INDEX = 2;

		/** Constants. */
		private static final int DIALOG_WIDTH = 600;

		/** Constants. */
		private static final int DIALOG_HEIGHT = 300;

		/** Holds the help id */
		private final String HELP_ID = "GUID-64F99008-07C5-48E0-B1F6-9DF50E204302";

		/** Holds the column widths. */
		int colWidths[] = new int[] { HOST_NAME_COLUMN_WIDTH,
				HOST_IPADDRESS_COLUMN_WIDTH, ARRAY_NAME_COLUMN_WIDTH };

		/** Holds the default column names. */
		private String[] COLUMN_NAMES = new String[] {
				Resource.getString("COLUMN_HEADING_HOSTNAME"),
				Resource.getString("COLUMN_HEADING_IPADDRESS"),
				Resource.getString("COLUMN_HEADING_ARRAY_NAMES") };

		/**
		 * Constructs a new <code> RescanHostsDialog </code> -- resulting in a modeless
		 * dialog.
		 * 
		 */
		protected RescanHostsDialog(NodeProvider nodeProvider) {
			super(6, false);
			m_NodeProvider = nodeProvider;
			initGUI();
		}

		/**
		 * This method initializes the GUI for the dialog.
		 */
		void initGUI() {

			JPanel m_MainPanel = null;
			JScrollPane m_TableScrollPane = null;
			TableColumn column = null;
			TableColumnModel columnModel = null;
			ContentPanel contentPanel = null;

			// panels for dialog
			JLabel informationArea = null;
			JPanel panel = null;
			JPanel tablePanel = null;
			JPanel hostLabelPanel = null;
			JLabel hostsLabel = null;

			setTitle(Resource.getString("TITLE_RESCAN_HOSTS"));

			// information area panel
			panel = new JPanel();
			panel.setLayout(new BorderLayout());

			// table panel
			tablePanel = new JPanel();
			tablePanel.setLayout(new BorderLayout());
			tablePanel.setBorder(null);
			tablePanel.setOpaque(false);

			// main panel
			m_MainPanel = new JPanel();
			m_MainPanel.setLayout(new BorderLayout());

			// table scroll panel
			m_TableScrollPane = new JScrollPane();
			m_TableScrollPane.getViewport().setBackground(
					UIManager.getColor("content.bkgColor"));

			// content panel
			contentPanel = new ContentPanel(m_MainPanel, false);
			setContentPanel(contentPanel);

			// information area
			informationArea = new JLabel(Resource.getString("RESCAN_INFORMATION"));
			informationArea.setOpaque(false);
			panel.add(informationArea, BorderLayout.CENTER);
			m_MainPanel.add(panel, BorderLayout.NORTH);

			// table
			m_HostsTable = new JTable();
			m_HostsTableModel = new HostsTableModel();
			m_HostsTable.setModel(m_HostsTableModel);
			m_HostsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			m_HostsTable.setShowGrid(false);
			m_HostsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			m_HostsTable.getSelectionModel().addListSelectionListener(this);
			columnModel = m_HostsTable.getTableHeader().getColumnModel();
			for (int i = 0; i < COLUMN_NAMES.length; ++i) {
				column = columnModel.getColumn(i);
				column.setPreferredWidth(colWidths[i]);
			}
			m_TableScrollPane.getViewport().add(m_HostsTable);

			// hosts label
			hostLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			hostsLabel = new JLabel(Resource.getString("HOSTS_LABEL"));
			hostsLabel.setLabelFor(m_HostsTable);
			hostsLabel.setDisplayedMnemonic(Resource
					.getChar("HOSTS_LABEL_MNEMONIC"));
			hostLabelPanel.add(hostsLabel);
			tablePanel.add(hostLabelPanel, BorderLayout.NORTH);
			tablePanel.add(m_TableScrollPane, BorderLayout.CENTER);
			m_MainPanel.add(tablePanel, BorderLayout.CENTER);

			// add buttons to the dialog
			m_RescanButton = new JButton(Resource.getString("RESCAN_BUTTON"));
			m_RescanButton.addActionListener(this);
			addButton(m_RescanButton);
			m_CloseButton = addCloseButton();
			setDefaultFocus(m_CloseButton.getActionCommand());
			JButton helpButton = addHelpButton(m_MainHelpBroker);
			m_MainHelpBroker.enableHelpOnButton(helpButton, HELP_ID, null);
			valueChanged(null);
			setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		} // initGUI()

		/**
		 * The method called by a ListSelectionModel when the selection changes.
		 * 
		 * This implementation enables/disables the Rescan button.
		 * 
		 * @param event -
		 *            the ListSelectionEvent.
		 */
		public void valueChanged(ListSelectionEvent event) {
			if (event != null && event.getValueIsAdjusting())
				return;
			if (m_HostsTable.getSelectedRow() == -1) {
				m_RescanButton.setEnabled(false);
			} else {
				m_RescanButton.setEnabled(true);
			}
		}

		/**
		 * Handle user interaction with the dialog.
		 * 
		 * @param event -
		 *            the ActionEvent
		 */
		public void actionPerformed(ActionEvent event) {
			int index = m_HostsTable.getSelectedRow();
			ServerNode serverNode = m_HostsTableModel.getServerNode(index);
			if (event.getSource() == m_RescanButton && serverNode != null) {
				setCurrentTask(TASK_RESCAN);
				setCurrentTaskDescription(RESCAN);
				((MainScreen) m_MainView)
						.setLongRunningOperation(2);

				((MainScreen) m_MainView).m_EditMenu.enableKeyboardCommands();
				m_RescanThread = new RescanThread(serverNode);
				m_RescanThread.start();
				m_MainView.displayBusyWindow(true);
			} else if (event.getSource() == m_CloseButton) {
				close();
			}
		} // actionPerformed()

		/** refresh the hosts table */
		void refreshHostsTable() {
			m_HostsTableModel.fireTableDataChanged();
		}

		/**
		 * This class extends the DefaultTableModel and is used as a data model for the hostsTable.
		 */
		class HostsTableModel extends DefaultTableModel {

			Vector<ServerNode> hosts = new Vector<ServerNode>();

			/** constructor */
			HostsTableModel() {
				/*
				 * populate the model
				 */
				refreshTableModel();
			}

			void refreshTableModel() {
				DomainNode allNodes[] = null;

				hosts.clear();
				allNodes = m_NodeProvider.getNodes();

				for (int i = 0; i < allNodes.length; i++) {
					if (allNodes[i].getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE) {
						hosts.add((ServerNode) allNodes[i]);
					}
				}

			} // refreshTableModel()

			/*
			 * These methods overwrite the default model methods.
			 * 
			 * (non-Javadoc)
			 * 
			 * @see javax.swing.table.TableModel#getColumnCount()
			 */

			public int getColumnCount() {
				return COLUMN_NAMES.length;
			}

			public String getColumnName(int column) {
				return COLUMN_NAMES[column];
			}

			public int getRowCount() {
				if (hosts == null) {
					return 0;
				} else {
					return hosts.size();
				}
			}

			public boolean isCellEditable(int row, int column) {
				return false;
			}

			/**
			 * Get a value at a specific column/row.
			 */
			public Object getValueAt(int row, int column) {
				ServerNode serverNode = hosts.get(row);
				DomainNode[] arrays;
				StringBuffer arrayNames = new StringBuffer();
				int i;
				String hostAddress = "";

				if (column == HOST_NAME_COLUMN_INDEX) {
					return serverNode.getHostName();
				} else if (column == HOST_IPADDRESS_COLUMN_INDEX) {
					Object[] nodeInfo = serverNode.getNodeInfo();
					if (nodeInfo != null) {
						hostAddress = ((InetAddress)nodeInfo[0]).getHostAddress();
					}
					return hostAddress;
				} else if (column == ARRAY_NAME_COLUMN_INDEX){
					arrays = serverNode.getDirectChildNodes();
					if(arrays != null && arrays.length > 0) {
						for(i=0; i<arrays.length-1; i++) {
							arrayNames.append(arrays[i].getName());
							arrayNames.append(", ");
						}
						arrayNames.append(arrays[i].getName());
						return arrayNames.toString();
					}

				}
				return "";
			}

			/**
			 * gets the serverNode for the given index of the table
			 */
			public ServerNode getServerNode(int index) {
				if (index >= 0 && index < hosts.size())
					return hosts.get(index);
				return null;
			}

		} // class HostsTableModel

	} // class RescanHostsDialog

    /**
     * This is the dialog displayed when the webservices are not started for the application.
     */
    private class WebserverNotStartedDialog extends MessageDialog implements ActionListener {
        /**
         * The button to click on if the user wants to proceed.
         */
        JButton mi_ProceedButton;

        /**
         * Was the proceed button selected on this dialog.
         */
        boolean mi_Commit = false;

        /**
         * Constructor for the dailog
         * @param owner
         * @param title
         * @param message
         * @param iconOption
         * @param buttonOption
         */
        public WebserverNotStartedDialog(Window owner, String title, String message,
                MessageContentPanel.IconOption iconOption, DialogPanel.ButtonOption buttonOption) {
            super(owner, title, message, iconOption, buttonOption);
            initComponents();
        }

        /**
         * These are the actions associated with this class.
         * @param event
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == mi_ProceedButton) {
                mi_Commit = true;
                close();
            }
        }

        /**
         * Returns the state of the closure of the dialog.
         * @see zaltevo.v1153api1.shared.wizard.DialogPanel#didCommit()
         */
        public boolean didCommit() {
            return mi_Commit;
        }

        /**
         * This just creates the buttons.
         */
        private void initComponents() {
            mi_ProceedButton = createButton(Resource.getString("BUTTON_PROCEED"), Resource
                    .getChar("BUTTON_PROCEED_MNEMONIC"));
            setDefaultButton(Resource.getString("BUTTON_PROCEED"));
            mi_ProceedButton.addActionListener(this);

            // The user has to press one of the buttons.
            addCancelButton();
        }

    } // end class WebserverNotStartedDialog

} // class ToolsMenuHandler
