/*
 * Turns integer action IDs from the framework into dialogs, wizards and windows for one storage
 * array reached through a facade, and answers a few non-UI queries such as version, build time and
 * help set. It keeps the long-lived windows it opens (Recovery Guru, Event Viewer, initial setup
 * floater, summary panel) in fields, so later calls can reuse, raise or close them. The
 * constructor registers it as a listener on the facade, and notify forwards one event type to a
 * single update-actions listener. Both public entry points run initialize first, and
 * getFrameworkContainer stores the parent and help broker that the window-showing methods read
 * later.
 */
package zaltevo.v0917api17.sam.samworks;

import zaltevo.dmv.SalsaResource;
import zaltevo.services.sa.FrameworkService;
import zaltevo.shared.ActionConstants;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UpdateActionsEvent;
import zaltevo.shared.UpdateActionsListener;
import zaltevo.trace.Trace;
import zaltevo.v0917api17.sam.VersionStamp;
import zaltevo.v0917api17.sam.advanced.ESMDownloadDialog;
import zaltevo.v0917api17.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v0917api17.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v0917api17.sam.configuration.ChangeControllerOwnershipDialogPanel;
import zaltevo.v0917api17.sam.configuration.ChangeNetworkConfigEmbedded;
import zaltevo.v0917api17.sam.configuration.ChangeTrayIDDialog;
import zaltevo.v0917api17.sam.configuration.ControllersOnlineOfflineDialogPanel;
import zaltevo.v0917api17.sam.configuration.RedistributeVolumesDialogPanel;
import zaltevo.v0917api17.sam.configuration.ResetBatteryAge;
import zaltevo.v0917api17.sam.configuration.drive.HotSpareManualContentPanel;
import zaltevo.v0917api17.sam.configuration.drive.HotSpareProtectionDialog;
import zaltevo.v0917api17.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v0917api17.sam.eventviewer.EventViewerJDialog;
import zaltevo.v0917api17.sam.hostwizard.DefineHostWizard;
import zaltevo.v0917api17.sam.jal.StorageArrayEvent;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.sam.jal.StorageArrayListener;
import zaltevo.v0917api17.sam.main.EnableFeaturePackDialogPanel;
import zaltevo.v0917api17.sam.main.PasswordChange;
import zaltevo.v0917api17.sam.main.PremiumFeaturesContentPanel;
import zaltevo.v0917api17.sam.main.ProfileDialog;
import zaltevo.v0917api17.sam.main.RenameStorageArrayDialogPanel;
import zaltevo.v0917api17.sam.mapping.ChangeHostMappingPanel;
import zaltevo.v0917api17.sam.mapping.ConfigureHostAccessDialogPanel;
import zaltevo.v0917api17.sam.mapping.CreateHostGroupDialogPanel;
import zaltevo.v0917api17.sam.mapping.HostMappingWizard;
import zaltevo.v0917api17.sam.mapping.ModifyHostTopologyContentPanel;
import zaltevo.v0917api17.sam.mixeddrive.AutoConfigWizardPanel;
import zaltevo.v0917api17.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v0917api17.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v0917api17.sam.samworks.locate.LocateDrivesDialogPanel;
import zaltevo.v0917api17.sam.samworks.locate.LocateStorageArrayDialogPanel;
import zaltevo.v0917api17.sam.samworks.locate.LocateVolumeGroupDialogPanel;
import zaltevo.v0917api17.sam.summary.SummaryDialogPanel;
import zaltevo.v0917api17.sam.util.InheritSystemThemeDialogPanel;
import zaltevo.v0917api17.sam.util.PasswordEnter;
import zaltevo.v0917api17.sam.volume.CreateSnapshotWizardPanel;
import zaltevo.v0917api17.sam.volume.CreateVolumeWizardPanel;
import zaltevo.v0917api17.sam.volume.DeleteVolumeDialog;
import zaltevo.v0917api17.sam.volume.MediaScanDialogPanel;
import zaltevo.v0917api17.sam.volume.RenameVolumeDialogPanel;
import zaltevo.v0917api17.sam.volume.SnapshotDisableDialogPanel;
import zaltevo.v0917api17.sam.volume.SnapshotRecreateDialogPanel;
import zaltevo.v0917api17.sam.volume.expansion.DCEWizardPanel;
import zaltevo.v0917api17.sam.volume.expansion.ExpandSnapshotRepositoryWizardPanel;
import zaltevo.v0917api17.sam.volumecopy.CopyManagerDialogPanel;
import zaltevo.v0917api17.sam.volumecopy.VolumeCopyWizardEmbedded;
import zaltevo.v0917api17.shared.wizard.DialogPanel;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * SAFrameworkService contains all of the framework services for the SAM layer.
 */
public class SAFrameworkService implements FrameworkService, ActionConstants, 
                                           RecoveryGuruManager, StorageArrayListener
{
    /**
     * Constructor
     *
     * @param facade the storage array facade
     */
    public SAFrameworkService(StorageArrayFacade facade)
    {
        m_Facade = facade;

        // Registering in the constructor means notify can forward array events before any
        // container has been requested.
        m_Facade.addStorageArrayListener (this);
    }

    /**
     * Is the specified action valid for the storage array?
     *
     * @param actionName - the action name
     * @return true if the action is valid
     */
    public boolean isActionValid(String actionName)
    {
        // The action map returns 0 for a name it does not know; such names are rejected here
        // without asking the array.
        int actionID = FrameworkActionMap.getActionIdentifier(actionName);
        if (actionID == 0)
        {
            // The level check keeps the message from being built when tracing at level 55 is off.
            if (Trace.isTracing(55))
            {
                Trace.println(55, "SAFrameworkService - Invalid action " + actionName);
            }
            return false;
        }

        // See if it is supported
        return m_Facade.getStorageArrayInfo().isActionSupported(actionID);
    }

    /**
     * Get the specified framework container.  This is a Dialog panel/JFrame/JWindow.
     *
     * @param actionID - the action ID
     * @param parent runtime framework parent
     * @param helpBroker JavaHelp Broker
     * @param embedded True if the caller would like an embedded container
     * @return a Container
     */
    public Container getFrameworkContainer(int actionID, Window parent, HelpBroker helpBroker,
        boolean embedded)
    {
        // Runs before any panel is built, so the password entry dialog and theme are in place
        // first; after the first call it returns at once.
        initialize();
        // These are overwritten on every call and later read by showRecoveryGuru, showEventViewer
        // and showInitialSetupFloater, so those windows use whichever parent and broker came last.
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        // Stays null for actions that open their own window or only close windows (28, 38, 57, 61)
        // and for unknown IDs, so callers must accept a null result.
        Container container = null;
        switch (actionID)
        {
        case 10:
            container = new RenameStorageArrayDialogPanel(m_Facade, embedded);
            break;

        case 11:
            container = new PasswordChange(parent, m_Facade, helpBroker, embedded);
            break;

        case 12:
            container = new ChangeNetworkConfigEmbedded(m_Facade, embedded);
            break;

        case 13:
            container = new DialogPanel(1,
                new PremiumFeaturesContentPanel(parent, m_Facade, embedded), embedded);
            break;

        case 14:
            container = new GatherSupportDataUI(parent, m_Facade, helpBroker, embedded);
            break;

        case 15:
            container = new CreateVolumeWizardPanel(helpBroker, m_Facade,
                parent, embedded);
            break;

        case 16:
            container = new AutoConfigWizardPanel(parent, m_Facade, helpBroker, embedded);
            break;

        case 17:
            container = new HotSpareProtectionDialog(parent, m_Facade, helpBroker, embedded);
            break;

        case 18:
            container = new DeleteVolumeDialog(parent, m_Facade, helpBroker, embedded);
            break;

        case 19:
            container = new RenameVolumeDialogPanel(m_Facade, embedded);
            break;

        case 20:
            container = new ProfileDialog(parent, m_Facade, helpBroker);
            break;

        case 21:
            container = new CreateSnapshotWizardPanel(m_Facade, helpBroker, parent, embedded);
            break;
            
        case 22:
            container = new VolumeCopyWizardEmbedded(
                m_Facade, parent, helpBroker, embedded);
            break;

        case 23:
            container = new DCEWizardPanel(m_Facade, embedded);
            break;

        case 24:
            container = new DefineHostWizard(parent, m_Facade, helpBroker, embedded);
            break;

        case 25:
            container = new CreateHostGroupDialogPanel(m_HelpBroker, m_Facade, parent, embedded);
            break;

        case 26:
            container = new HostMappingWizard(m_Facade, m_HelpBroker, embedded);
            break;

        case 27:
            container = new DialogPanel(1,
                new ChangeHostMappingPanel(parent, m_Facade, helpBroker, embedded), embedded);
            break;

        case 28:
            // Passing false lets an existing visible Recovery Guru be raised instead of rebuilt;
            // no container is returned.
            showRecoveryGuru(false);
            break;

        case 29:
        	container = new ConfigureHostAccessDialogPanel(parent, m_Facade, m_HelpBroker, embedded);
        	break;
        case 30:
        	container = SnapshotDisableDialogPanel.show(parent, m_Facade, embedded);
        	break;
        case 31:
        	container = SnapshotRecreateDialogPanel.show(parent, m_Facade, embedded);
        	break;
        case 32:
        	// Actions 32 and 33 build the same download dialog, differing only in the third
        	// argument (1 here, 0 for 33), and both pass false instead of the caller's embedded
        	// flag.
        	container = new DownloadMainScreenDialog(parent, m_Facade,
                    1, helpBroker, false);
        	break;
        	
        case 33:
        	container = new DownloadMainScreenDialog(parent, m_Facade,
                    0, helpBroker, false);
        	break;
        case 34:
            container = new ESMDownloadDialog(parent, m_Facade, helpBroker);
            break;
        case 35:
        	container = new ParallelDriveDownloadWizard(parent, m_Facade, m_HelpBroker, true);
        	break;
        case 36:
            // Kept in a field so action 38 can close the summary panel's child windows later.
            m_SummaryDialogPanel = new SummaryDialogPanel(m_Facade, parent, helpBroker, embedded, this);
            container = m_SummaryDialogPanel;
            break;

        case 37:
            // The preference is read per array, keyed by its world wide name; null (never set) or
            // FALSE shows the floater, while TRUE skips showing it and returns whatever floater
            // panel is already held, which is null if none was ever built.
            Boolean dontShowInitialSetup = (Boolean)PreferenceStore.getArrayPreference
                (m_Facade.getStorageArrayInfo().getWorldWideName(),
                 "zaltevo.v0917api17.sam.samworks.InitialSetupStartupCheckBox");
            if ((dontShowInitialSetup == null) || (dontShowInitialSetup.equals(Boolean.FALSE)))
            {
                showInitialSetupFloater(parent);
            }
            container = m_SetupFloaterPanel;
            break;

        case 9:
            container = new InheritSystemThemeDialogPanel(m_HelpBroker, embedded);
            break;

        // Teardown action: it closes every long-lived window this service tracks and returns null;
        // clearing the fields makes the next show call build fresh windows.
        case 38:
            // close the floaters
            if (m_SetupFloaterPanel != null)
            {
                m_SetupFloaterPanel.close();
                m_SetupFloaterPanel = null;
                // Panel and dialog are cleared together because showInitialSetupFloater rebuilds
                // the panel only when it is null but reuses the dialog whenever it is not.
                m_SetupFloaterDialog = null;
            }

            // close the Recovery Guru
            if (m_RecoveryGuru != null)
            {
                m_RecoveryGuru.destroyRecGuruJFrame();
                m_RecoveryGuru = null;
            }

            // close the Event Viewer
            if (m_EventViewer != null)
            {
                // Posting WINDOW_CLOSING, rather than disposing directly, lets the viewer's own
                // close handling run.
                m_EventViewer.dispatchEvent(new WindowEvent (m_EventViewer, WindowEvent.WINDOW_CLOSING));
                m_EventViewer = null;
            }

            // close all child windows
            if (m_SummaryDialogPanel != null)
                m_SummaryDialogPanel.closeChildWindows ();
            // Only the child windows are closed; the summary panel reference itself is kept.
            break;

        case 39:
            container = ModifyHostTopologyContentPanel.getAsDialogPanel(parent, m_Facade, m_HelpBroker, embedded);
            break;

       	case 40:
       		container = new ChangeControllerOwnershipDialogPanel(m_Facade, m_HelpBroker, embedded);
       		break;
       	case 42:
       		container = RedistributeVolumesDialogPanel.createRedistributeVolumesDialogPanel(parent, m_Facade, embedded);
       		break;
        case 43:
        	container = ControllersOnlineOfflineDialogPanel.createControllersOnlineOfflineDialogPanel(parent, m_Facade, embedded);
            break;
        case 44:
            container = new LocateStorageArrayDialogPanel(parent, m_Facade, embedded);
            break;
        case 45:
            container = new LocateVolumeGroupDialogPanel (parent, m_Facade, embedded);
            break;
        case 46:
            container = new LocateDrivesDialogPanel(parent, m_Facade, embedded);
            break;
        case 47:
            container = new CopyManagerDialogPanel(parent, m_Facade, helpBroker, embedded); 
            break;
        case 51:
            container = new ResetBatteryAge(embedded, m_Facade, parent);
            break;

        case 52:
            container = new ChangeTrayIDDialog(parent, m_Facade, embedded);
            break;

        case 53:
            container = new SynchronizeClocksDialogPanel(parent, m_Facade, embedded, null);
            break;

        case 54:
            container = new SetTrayTagsDialog(parent, m_Facade, m_HelpBroker, embedded);
            break;

        case 56:
            container = new EnableFeaturePackDialogPanel(parent, m_Facade, embedded);
            break;
        case 57:
        	showEventViewer(false);
        	break;
        	
        case 58:
        	container = ExpandSnapshotRepositoryWizardPanel.show(helpBroker, m_Facade, parent, embedded);
        	break;
        case 59:
        	container = MediaScanDialogPanel.show(parent, m_Facade, embedded);
        	break;
        case 60:
        	container = new DialogPanel(1,
        			new HotSpareManualContentPanel(parent, m_Facade, helpBroker, embedded), embedded);
            break;
        case 61:
            // bring up the initial setup floater
            showInitialSetupFloater(parent);
            // Unlike action 37, this ignores the array's "don't show" preference and returns null
            // instead of the floater panel.
            break;
        default:
            // Logged at level 79 without an isTracing check; the method then returns null.
            Trace.println(79, "SAFrameworkService getFrameworkContainer "
                + "called with invalid action ID " + actionID);
            break;
        }

        return container;
    }
    
    /**
     * Perform a framework action that is not UI related
     *
     * @param actionID the action ID
     * @return an Object given the specified action ID
     */
    public Object performFrameworkAction(int actionID)
    {
        // Called even for these non-UI queries so the one-time setup also happens when this is the
        // first entry point used.
        initialize();
        
        switch (actionID)
        {
        case 41:
            // The help set is built once and cached; if creation fails the field stays null and
            // the next request tries again.
            if (m_HelpSet == null)
            {
                m_HelpSet = createHelpSet();
            }
            return m_HelpSet;

        case 48:
            return VersionStamp.getVersion();

        case 49:
            return VersionStamp.getBuildTime();

        case 50:
            return m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        case 55:
            return "simplicity_using";
        }

        // Unknown action IDs fall through to null.
        return null;
    }

    /**
     * Add an UpdateActionsListener
     *
     * @param listener the update actions listener
     */
    public void addUpdateActionsListener(UpdateActionsListener listener)
    {
        // Only one listener is held; adding a second replaces the first and leaves a trace
        // message.
        if (m_UpdateActionsListener != null)
        {
            Trace.println(79, "SAFrameworkService addUpdateActionsListener"
                + "- overwriting a previously added listener");
        }

        m_UpdateActionsListener = listener;
    }
    
    /**
     * Remove the UpdateActionsListener
     *
     */
    public void removeUpdateActionsListener()
    {
        // Takes no argument and clears whatever listener is currently held.
        m_UpdateActionsListener = null;
    }

    /**
     * @param destroyExisting true if the existing window is to be destroyed
     */
    public void showRecoveryGuru(boolean destroyExisting)
    {
        // Four cases: a hidden window with destroyExisting false is disposed and rebuilt; a
        // visible one with false is raised and reused; any existing window with true is closed and
        // rebuilt; no window at all is simply created.
        if ((m_RecoveryGuru != null) && (!m_RecoveryGuru.isVisible()) && (!destroyExisting))
        {
            m_RecoveryGuru.dispose();
            m_RecoveryGuru = null;
        }
        else if ((m_RecoveryGuru != null) && (!destroyExisting))
        {
            m_RecoveryGuru.toFront();
            m_RecoveryGuru.requestFocus();
            return;
        }
        else if ((m_RecoveryGuru != null) && destroyExisting)
        {
            // The closing event runs the frame's close handling before dispose releases it.
            m_RecoveryGuru.dispatchEvent(new WindowEvent(m_RecoveryGuru, WindowEvent.WINDOW_CLOSING));
            m_RecoveryGuru.dispose();
            m_RecoveryGuru = null;
        }

        // Built with the parent and help broker stored by the latest getFrameworkContainer call.
        m_RecoveryGuru = new RecGuruJFrame(m_Parent, m_Facade, m_HelpBroker);
        m_RecoveryGuru.setVisible(true);
    }
    /**
     * @param destroyExisting true if the existing window is to be destroyed
     */
    public void showEventViewer(boolean destroyExisting)
    {
        // Same four-way choice as showRecoveryGuru: a hidden viewer is rebuilt, a visible one is
        // raised unless destroyExisting is true, and a missing one is created.
        if ((m_EventViewer != null) && (!m_EventViewer.isVisible()) && (!destroyExisting))
        {
            m_EventViewer.dispose();
            m_EventViewer = null;
        }
        else if ((m_EventViewer != null) && (!destroyExisting))
        {
            m_EventViewer.toFront();
            m_EventViewer.requestFocus();
            return;
        }
        else if ((m_EventViewer != null) && destroyExisting)
        {
        	m_EventViewer.dispatchEvent(new WindowEvent(m_EventViewer, WindowEvent.WINDOW_CLOSING));
        	m_EventViewer.dispose();
        	m_EventViewer = null;
        }

        m_EventViewer = new EventViewerJDialog(m_Parent, m_Facade, m_HelpBroker);
        m_EventViewer.setVisible(true);
    }

    /**
     * A storage array event has occurred
     *
     * @param event the storage array event
     */
    public void notify(StorageArrayEvent event)
    {
        // Only event type 0 is acted on; all other types are ignored.
        final int eventType = event.getEventType();
        switch (eventType)
        {
        case 0:
            // With no listener registered the event is dropped.
            if (m_UpdateActionsListener != null)
            {
                // A new event is built for each notification and carries the array's world wide
                // name as a hex string, so the listener can tell which array changed.
                UpdateActionsEvent updateActionsEvent = new UpdateActionsEvent(this,
                    BytesToHexString.getHexString(m_Facade.getStorageArrayInfo().getWorldWideName()));
                m_UpdateActionsListener.updateSupportedActions(updateActionsEvent);
            }
            break;
            
        default:
            break;
        }
    }

    /**
     *  Show the Initial Setup Floater to the user
     *
     * @param parent runtime framework parent
     */
    private void showInitialSetupFloater(Window parent)
    {
        // The panel is built once and reused until action 38 clears it.
        if (m_SetupFloaterPanel == null)
            m_SetupFloaterPanel = InitialSetupFloaterPanel.getDialogPanel (m_HelpBroker, m_Facade);
        // After the first show the same dialog is reshown and raised instead of being created
        // again.
        if (m_SetupFloaterDialog != null)
        {
            m_SetupFloaterDialog.setVisible (true);
            m_SetupFloaterDialog.toFront ();
        }
        else
        {
            m_SetupFloaterDialog = m_SetupFloaterPanel.showDialog (parent, false);
            // HIDE_ON_CLOSE keeps the dialog alive when the user closes it, so the
            // setVisible(true) branch above can bring it back.
            m_SetupFloaterDialog.setDefaultCloseOperation (WindowConstants.HIDE_ON_CLOSE);
        }
    }

    /**
     * Initialize this UI service
     */
    private void initialize()
    {
        // The flag makes setup run once per service instance.
        if (m_IsInitialized)
            return;
            
        // Set the password entry dialog to use
        PasswordEnter passwordEntry = new PasswordEnter
            (SalsaResource.getString("PASSWORD_ENTER_TITLE"),
             SalsaResource.getString("PASSWORD_ENTER_INSTRUCTIONS"),
             SalsaResource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
             SalsaResource.getString("PASSWORD_ENTER_LABEL"), null);
        // Hands the facade the password entry dialog built from the resource strings above.
        m_Facade.setPasswordEntry (passwordEntry);
    
        // Set the theme to SA
        ThemeManager.getThemeManager().useTheme(1);
        // Set only after both steps finish, so if either one throws, the next call repeats the
        // setup.
        m_IsInitialized = true;
    }

    /**
     * Create the help set
     *
     * @return the help set
     */
    private final HelpSet createHelpSet()
    {
        Trace.println(55, "SAFrameworkService creating the help set");
    
        HelpSet helpSet;
    
        try
        {
            // Using this class's loader resolves the help set path on the same classpath that
            // loaded this class.
            ClassLoader classLoader = SAFrameworkService.class.getClassLoader();
            // Any exception while finding or loading the help set is caught below, logged at level
            // 79, and turned into a null result.
            URL hsURL = HelpSet.findHelpSet(classLoader, HELP_SET_PATH);
            helpSet = new HelpSet(classLoader, hsURL);
        }
        catch (Exception ee)
        {
            Trace.println(79, "SAFrameworkService - caught HelpSetException getting help set");
            helpSet = null;
        }
    
        return helpSet;
    }

    /**
     * The one facade passed to every panel and window this service creates.
     */
    private StorageArrayFacade m_Facade;                // Storage array facade
    private boolean m_IsInitialized = false;            // Set to true after initialization
    /**
     * Cached by performFrameworkAction once creation succeeds.
     */
    private HelpSet m_HelpSet = null;                   // The help set
    /**
     * Last parent passed to getFrameworkContainer; read when the Recovery Guru and Event Viewer
     * are built.
     */
    private Window m_Parent = null;                     // The runtime framework parent
    private HelpBroker m_HelpBroker = null;             // Cached for later use
    private RecGuruJFrame m_RecoveryGuru = null;        // The Recovery Guru window
    private EventViewerJDialog m_EventViewer = null; 	// The Event Viewer Window
    /**
     * Single listener; addUpdateActionsListener replaces any earlier one.
     */
    private UpdateActionsListener m_UpdateActionsListener = null;
    /**
     * Paired with the dialog below; action 38 clears both together.
     */
    private DialogPanel m_SetupFloaterPanel = null;    // The initial setup wizard panel
    private JDialog m_SetupFloaterDialog = null;       // The initial setup floater
    private SummaryDialogPanel m_SummaryDialogPanel = null;  // The Advanced Summary window, for closing it

    private DialogPanel m_TopologyResolutionDialogPanel = null;  // The Topology Resolution dialog

    /**
     * Looked up through the class loader by HelpSet.findHelpSet in createHelpSet.
     */
    private static final String HELP_SET_PATH = "zaltevo/v0917api17/sam/samworks/help/helpset";	// The help set path
}
