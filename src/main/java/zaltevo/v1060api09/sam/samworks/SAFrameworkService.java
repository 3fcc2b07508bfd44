/*
 * Adapts one storage array's facade to a framework that asks for work by numeric action ID,
 * returning dialog containers, plain values, or opening and closing windows itself. The
 * constructor registers the service as a facade listener, and notify passes events of type 0 on to
 * a single update-actions listener. Both getFrameworkContainer and performFrameworkAction call
 * initialize first, which installs a password entry and a theme only once. The recovery guru,
 * event viewer and setup floater are held in fields so repeat requests reuse or replace them, and
 * action 38 closes them. The parent window and help broker from the latest getFrameworkContainer
 * call are kept for windows opened later.
 */
package zaltevo.v1060api09.sam.samworks;

import zaltevo.services.sa.FrameworkService;
import zaltevo.shared.ActionConstants;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UpdateActionsEvent;
import zaltevo.shared.UpdateActionsListener;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.VersionStamp;
import zaltevo.v1060api09.sam.advanced.ESMDownloadDialog;
import zaltevo.v1060api09.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1060api09.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1060api09.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1060api09.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1060api09.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1060api09.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1060api09.sam.configuration.PasswordChange;
import zaltevo.v1060api09.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1060api09.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1060api09.sam.configuration.drive.HotSpareProtectionDialog;
import zaltevo.v1060api09.sam.configuration.interfaces.AdvancedNetworkConfigDialog;
import zaltevo.v1060api09.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1060api09.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1060api09.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1060api09.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1060api09.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1060api09.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1060api09.sam.jal.StorageArrayEvent;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayListener;
import zaltevo.v1060api09.sam.main.PremiumFeaturesContentPanel;
import zaltevo.v1060api09.sam.mapping.ConfigureHostAccessDialogPanel;
import zaltevo.v1060api09.sam.profile.ProfileDialog;
import zaltevo.v1060api09.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1060api09.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1060api09.sam.summary.SummaryDialogPanel;
import zaltevo.v1060api09.sam.util.PasswordEnter;
import zaltevo.v1060api09.sam.volume.RedistributeVolumesDialogPanel;
import zaltevo.v1060api09.sam.volume.RenameVolumeDialogPanel;
import zaltevo.v1060api09.shared.mutual.ActionSupport;
import zaltevo.v1060api09.shared.wizard.DialogPanel;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class SAFrameworkService implements FrameworkService, ActionConstants,
		RecoveryGuruManager, StorageArrayListener {
	private static final String HELP_SET_PATH = "zaltevo/v1060api09/sam/samworks/help/helpset";

	/**
	 * Source of all array data and operations; set once in the constructor.
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * Guards initialize so its password-entry and theme setup happens only once.
	 */
	private boolean m_IsInitialized = false;
	/**
	 * Filled lazily by action 41; it stays null if creation failed, so the next request tries
	 * again.
	 */
	private HelpSet m_HelpSet = null;
	/**
	 * Overwritten on every getFrameworkContainer call and used as owner by the recovery guru,
	 * event viewer and action 70, so those attach to the most recent parent; null before the first
	 * call.
	 */
	private Window m_Parent = null;
	private HelpBroker m_HelpBroker = null;
	private RecGuruJFrame m_RecoveryGuru = null;
	private EventViewerJDialog m_EventViewer = null;
	/**
	 * Only one listener is held; adding another replaces it.
	 */
	private UpdateActionsListener m_UpdateActionsListener = null;
	/**
	 * Cleared either by its own window-closed listener or by action 38.
	 */
	private TaskSetupFrame m_SetupFloaterFrame = null;
	private SummaryDialogPanel m_SummaryDialogPanel = null;

	public SAFrameworkService(StorageArrayFacade facade) {
		m_Facade = facade;
		// Registering here means notify can fire before initialize has ever run.
		m_Facade.addStorageArrayListener(this);
	}

	public boolean isActionValid(String actionName) {
		boolean isValid = false;
		// An identifier of 0 means the name is unknown; it is traced and reported as not valid,
		// and otherwise ActionSupport decides against the array's current info.
		int actionID = FrameworkActionMap.getActionIdentifier(actionName);
		if (actionID == 0) {
			if (Trace.isTracing(55)) {
				Trace.println(55, "SAFrameworkService - Invalid action "
						+ actionName);
			}
		} else {
			isValid = ActionSupport.isActionSupported(actionID, m_Facade
					.getStorageArrayInfo());
		}

		return isValid;
	}

	public Container getFrameworkContainer(int actionID, Window parent,
			HelpBroker broker, boolean modal) {
		initialize();
		// Stored after initialize so later window-opening paths use this caller's parent and
		// broker.
		m_Parent = parent;
		m_HelpBroker = broker;

		switch (actionID) {
		case 10:
			return new RenameStorageArrayDialogPanel(m_Facade, modal);
		case 19:
		case 60:
			return new RenameVolumeDialogPanel(m_Facade, modal);
		case 20:
			return new ProfileDialog(parent, m_Facade, broker);
		case 29:
			return new ConfigureHostAccessDialogPanel(parent, m_Facade,
					m_HelpBroker, modal);
		case 11:
			return new PasswordChange(parent, m_Facade, broker, modal);
		case 13:
			return new DialogPanel(1,
					new PremiumFeaturesContentPanel(parent, m_Facade, modal),
					modal);
		case 14:
			return new GatherSupportDataUI(parent, m_Facade, broker, modal);
		case 28:
			// Reuses a visible guru or creates one; nothing is returned for embedding.
			showRecoveryGuru(false);
			return null;
		case 24:
		case 25:
		case 26:
		case 27:
		case 32:
			return new DownloadMainScreenDialog(parent, m_Facade,
					1, broker, false);
		case 33:
			return new DownloadMainScreenDialog(parent, m_Facade,
					0, broker,
					false);
		case 34:
			return new ESMDownloadDialog(parent, m_Facade, broker);
		case 35:
			return new ParallelDriveDownloadWizard(parent, m_Facade, broker,
					true);
		case 36:
		case 40:
			return null;
		case 37: {
			// The preference is keyed by the array's world wide name; null means it was never set,
			// so the floater is shown.
			Boolean skipSetup = (Boolean) PreferenceStore.getArrayPreference(
					m_Facade.getSaData().getSaId().getWorldWideName(),
					"zaltevo.v1060api09.sam.samworks.InitialSetupStartupCheckBox");
			// show the initial setup tasks unless the user turned them off for
			// this array
			if (!m_Facade.isLockedDown()
					&& (skipSetup == null || !skipSetup.booleanValue())) {
				showInitialSetupFloater(parent);
			}
			// Returned even when the floater was not shown, so this may be null or a frame opened
			// earlier.
			return m_SetupFloaterFrame;
		}
		case 38:
			// close every window this service has opened
			if (m_SetupFloaterFrame != null) {
				// Dispatching WINDOW_CLOSING lets the window run its own close handling, and the
				// field is nulled so the next request builds a fresh one.
				m_SetupFloaterFrame.dispatchEvent(new WindowEvent(
						m_SetupFloaterFrame, WindowEvent.WINDOW_CLOSING));
				m_SetupFloaterFrame = null;
			}
			if (m_RecoveryGuru != null) {
				m_RecoveryGuru.destroyRecGuruJFrame();
				m_RecoveryGuru = null;
			}
			if (m_EventViewer != null) {
				m_EventViewer.dispatchEvent(new WindowEvent(m_EventViewer,
						WindowEvent.WINDOW_CLOSING));
				m_EventViewer = null;
			}
			if (m_SummaryDialogPanel != null) {
				// The summary panel is not dropped; only its child windows are closed.
				m_SummaryDialogPanel.closeChildWindows();
			}
			return null;
		case 53:
			return new SynchronizeClocksDialogPanel(parent, m_Facade, modal,
					null);
		case 39:
			return null;
		case 12:
			return new ChangeEthernetConfigDialog(m_Facade, m_HelpBroker, modal);
		case 43:
		case 44:
		case 45:
		case 46:
		case 51:
			return new ChangeBatterySettingsDialog(m_HelpBroker, parent,
					m_Facade, modal);
		case 70:
			// m_Parent was just set from parent, so this is the same window as in action 37, but
			// without the preference or lock-down checks.
			showInitialSetupFloater(m_Parent);
			return null;
		case 17:
			return new HotSpareProtectionDialog(parent, m_Facade, broker,
					modal);
		case 42:
			return RedistributeVolumesDialogPanel
					.createRedistributeVolumesDialogPanel(parent, m_Facade,
							modal);
		case 57:
			showEventViewer(false);
			return null;
		case 56:
			return new EnableFeaturePackDialogPanel(parent, m_Facade, modal);
		case 63:
			return new ChangeISCSIConfigDialog(m_Facade, m_HelpBroker);
		case 64:
			return new ISCSISessionsConnectionsPanel(parent, m_Facade,
					m_HelpBroker, modal);
		case 65:
			return new ViewIscsiStatisticsDialogPanel(parent, m_Facade,
					m_HelpBroker, modal);
		case 66:
			return new ManageISCSISettingsDialog(m_Facade, m_HelpBroker);
		case 67:
			return new ManageISCSISettingsDialog(m_Facade, m_HelpBroker);
		case 68:
			return new ManageISCSISettingsDialog(m_Facade, m_HelpBroker);
		case 69:
			return new ManageISCSISettingsDialog(m_Facade, m_HelpBroker);
		case 52:
			return new ChangeTrayIDDialog(parent, m_Facade, modal);
		case 54:
			return new SetTrayTagsDialog(parent, m_Facade, m_HelpBroker, modal);
		case 76:
			return new AdvancedNetworkConfigDialog(m_Facade, m_HelpBroker,
					modal);
		default:
			// Unknown IDs are traced at level 79 and fall through to the null return.
			Trace.println(79,
					"SAFrameworkService getFrameworkContainer called with invalid action ID "
							+ actionID);
			break;
		}

		return null;
	}

	public Object performFrameworkAction(int actionID) {
		initialize();

		switch (actionID) {
		case 49:
			// Unlike getFrameworkContainer, these actions return values or resources rather than
			// containers.
			return VersionStamp.getBuildTime();
		case 48:
			return VersionStamp.getVersion();
		case 41:
			HelpSet retHelpSet = m_HelpSet;
			if (m_HelpSet == null) {
				retHelpSet = createHelpSet();
				m_HelpSet = retHelpSet;
			}
			return retHelpSet;
		case 55:
			return "using_storage_mgmt_sw";
		case 50:
			// When the array is locked down its info is not read and the resource string for
			// UNKNOWN is returned instead of the label.
			if (m_Facade.isLockedDown()) {
				return Resource.getString("UNKNOWN");
			} else {
				return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
			}
		default:
			break;
		}

		return null;
	}

	public void addUpdateActionsListener(UpdateActionsListener updateListener) {
		// A second add replaces the first after a trace warning rather than keeping both.
		if (m_UpdateActionsListener != null) {
			Trace
					.println(79,
							"SAFrameworkService addUpdateActionsListener- overwriting a previously added listener");
		}
		m_UpdateActionsListener = updateListener;
	}

	public void removeUpdateActionsListener() {
		m_UpdateActionsListener = null;
	}

	/**
	 * Traced through the branches: with bringUp false, a hidden guru is disposed and recreated
	 * while a visible one is raised and kept; with bringUp true, an existing guru is always closed
	 * and a new one built; with none held, one is created.
	 */
	public void showRecoveryGuru(boolean bringUp) {
		// if WE have a recovery guru and it's not visible (user closed it) and
		// we call
		// showRecoveryGuru BUT didn't ask to bring it up, then we need to clean
		// up
		if ((m_RecoveryGuru != null) && !m_RecoveryGuru.isVisible()
				&& !bringUp) {
			m_RecoveryGuru.dispose();
			m_RecoveryGuru = null;
		}
		// if we still have a visible recovery guru, we'll bring it to the front
		else if ((m_RecoveryGuru != null) && !bringUp) {
			m_RecoveryGuru.toFront();
			m_RecoveryGuru.requestFocus();
			return;
		}
		// if we have a recovery guru and the caller wants to force it to close,
		// we'll close it
		else if ((m_RecoveryGuru != null) && bringUp) {
			m_RecoveryGuru.dispatchEvent(new WindowEvent(m_RecoveryGuru,
					WindowEvent.WINDOW_CLOSING));
			m_RecoveryGuru.dispose();
			m_RecoveryGuru = null;
		}

		// Create and display the form
		m_RecoveryGuru = new RecGuruJFrame(m_Parent, m_Facade, m_HelpBroker);
		m_RecoveryGuru.setVisible(true);
	}

	/**
	 * Follows the same reuse, raise or recreate rules as showRecoveryGuru, for the event viewer.
	 */
	public void showEventViewer(boolean bringUp) {
		// if WE have a event viewer and it's not visible (user closed it) and
		// we call
		// showEventViewer BUT didn't ask to bring it up, then we need to clean
		// up
		if ((m_EventViewer != null) && !m_EventViewer.isVisible() && !bringUp) {
			m_EventViewer.dispose();
			m_EventViewer = null;
		}
		// if we still have a visible event viewer, we'll bring it to the front
		else if ((m_EventViewer != null) && !bringUp) {
			m_EventViewer.toFront();
			m_EventViewer.requestFocus();
			return;
		}
		// if we have an event viewer and the caller wants to force it to close,
		// we'll close it
		else if ((m_EventViewer != null) && bringUp) {
			m_EventViewer.dispatchEvent(new WindowEvent(m_EventViewer,
					WindowEvent.WINDOW_CLOSING));
			m_EventViewer.dispose();
			m_EventViewer = null;
		}

		// Create and display the form
		m_EventViewer = new EventViewerJDialog(m_Parent, m_Facade, m_HelpBroker);
		m_EventViewer.setVisible(true);
	}

	public void notify(StorageArrayEvent event) {
		// Only events of type 0 are forwarded; the array's world wide name is sent as a hex string
		// so the listener knows which array changed, and with no listener the event is dropped.
		if (event.getEventType() == 0) {
			if (m_UpdateActionsListener != null) {
				m_UpdateActionsListener
						.updateSupportedActions(new UpdateActionsEvent(this,
								BytesToHexString
										.getHexString(m_Facade
												.getStorageArrayInfo()
												.getWorldWideName())));
			}
		}
	}

	private void showInitialSetupFloater(Window parent) {
		// Creates the frame only once; later calls just raise it.
		if (m_SetupFloaterFrame == null) {
			m_SetupFloaterFrame = new TaskSetupFrame(m_HelpBroker, m_Facade,
					parent);
			// Showing is queued with invokeLater, so when this runs on the event thread the icon
			// and close listener below are set before the frame appears.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					m_SetupFloaterFrame.setVisible(true);
					m_SetupFloaterFrame.pack();

				}
			});
			if (parent instanceof JFrame) {
				m_SetupFloaterFrame.setIconImage(((JFrame) parent)
						.getIconImage());
			}
			m_SetupFloaterFrame.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent event) {
					// The source check keeps an old frame's close from clearing a newer frame that
					// replaced it after action 38.
					if (event.getSource() == m_SetupFloaterFrame) {
						m_SetupFloaterFrame = null;
					}
				}
			});
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					m_SetupFloaterFrame.toFront();
				}
			});
		}
	}

	private void initialize() {
		// The label is read and a PasswordEnter built on every call, but they are used only on the
		// first one.
		String arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
		// create password entry object
		PasswordEnter pwordEntry = new PasswordEnter();

		if (m_IsInitialized) {
			return;
		}

		pwordEntry.setTitleWithArrayName(arrayName);
		// The facade keeps this entry for later password prompts, titled with the array name.
		m_Facade.setPasswordEntry(pwordEntry);

		ThemeManager.getThemeManager().useTheme(1);

		// Set last, so any exception above leaves the service uninitialized and the next call
		// repeats the setup.
		m_IsInitialized = true;
	}

	private final HelpSet createHelpSet() {
		Trace.println(55, "SAFrameworkService creating the help set");
		HelpSet retHelpSet = null;
		try {
			ClassLoader classLoader = SAFrameworkService.class
					.getClassLoader();
			// The help set is looked up through this class's loader; any exception is traced and
			// null is returned, so action 41 returns null and retries on the next request.
			URL url = HelpSet.findHelpSet(classLoader, HELP_SET_PATH);
			retHelpSet = new HelpSet(classLoader, url);

		} catch (Exception ee) {
			Trace
					.println(79,
							"SAFrameworkService - caught HelpSetException getting help set");
		}

		return retHelpSet;
	}
}
