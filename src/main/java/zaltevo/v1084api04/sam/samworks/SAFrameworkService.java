package zaltevo.v1084api04.sam.samworks;

import zaltevo.services.sa.FrameworkService;
import zaltevo.shared.ActionConstants;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UpdateActionsEvent;
import zaltevo.shared.UpdateActionsListener;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.VersionStamp;
import zaltevo.v1084api04.sam.advanced.ESMDownloadDialog;
import zaltevo.v1084api04.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1084api04.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1084api04.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1084api04.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1084api04.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1084api04.sam.configuration.PasswordChange;
import zaltevo.v1084api04.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1084api04.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1084api04.sam.configuration.drive.HotSpareProtectionDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.AdvancedNetworkConfigDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1084api04.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1084api04.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1084api04.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.main.PremiumFeaturesContentPanel;
import zaltevo.v1084api04.sam.mapping.ConfigureHostAccessDialogPanel;
import zaltevo.v1084api04.sam.profile.ProfileDialog;
import zaltevo.v1084api04.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1084api04.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1084api04.sam.summary.SummaryDialogPanel;
import zaltevo.v1084api04.sam.util.PasswordEnter;
import zaltevo.v1084api04.sam.volume.RedistributeVolumesDialogPanel;
import zaltevo.v1084api04.sam.volume.RenameVolumeDialogPanel;
import zaltevo.v1084api04.shared.mutual.ActionSupport;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * This class provides the SA specific implementation of the
 * FrameworkService interface.  The FrameworkService provides
 * dynamic access to SA functions/data by a framework.
 *
 */
public class SAFrameworkService implements FrameworkService, ActionConstants, RecoveryGuruManager, StorageArrayListener
{
    // path to the SAFrameworkService help set
    private static final String HELP_SET_PATH = "zaltevo/v1084api04/sam/samworks/help/helpset";



    private StorageArrayFacade m_Facade;                          // wrapper of impl (SAM/EMW) specific object complexity
    private boolean m_IsInitialized = false;
    private HelpSet m_HelpSet = null;                             // the helpset used by the SAFrameworkService

    /* These fields are needed in case of availability of SA
       updates after initialization */
    private Window m_Parent = null;
    private HelpBroker m_HelpBroker = null;
    private RecGuruJFrame m_RecoveryGuru = null;
    private EventViewerJDialog m_EventViewer = null;
    private UpdateActionsListener m_UpdateActionsListener = null;
    private TaskSetupFrame m_SetupFloaterFrame = null;
    private SummaryDialogPanel m_SummaryDialogPanel = null;
    
    /**
     * Constructor for SAFrameworkService.
     * Assumes that a StorageArrayFacade has already been initialized for
     * this process.
     */
    public SAFrameworkService(StorageArrayFacade facade)
    {
        super();
        m_Facade        = facade;
        
        // Enable for Availability of supported actions
        m_Facade.addStorageArrayListener(this);        
    }

    /**
     * This method is called to determine if the specified action is
     * supported.
     *
     * @param actionName The action name
     *
     * @return True if the action is supported for this framework service
     */
    public boolean isActionValid(String actionName)
    {
        int actionID = FrameworkActionMap.getActionIdentifier(actionName);
        // 0 means the action name is unknown
        if (actionID == 0)
        {
            if (Trace.isTracing(55))
            {
                Trace.println(55, "SAFrameworkService - " +
                                  "Invalid action " + actionName);
            }

            return false;
        }

        return ActionSupport.isActionSupported(actionID, m_Facade.getStorageArrayInfo());
    }

    /**
     * This method is called to obtain a Container for the specified action.
     * <p>
     * Valid actionIDs are defined in ActionConstants.  Note, that when
     * called from the framework, all actionIDs are converted to the correct
     * actionIDs.
     * </p>
     *
     * @param actionID 	An action identifier
     * @param parent   	The parent window for any window created.
     * @param helpBroker The helpBroker to use for help.
     * @param perform	Whether or not the item itself should perform the action or not
     *
     * @return The Container object or null if no container exists
     */
    public Container getFrameworkContainer(int actionID, Window parent, HelpBroker helpBroker, boolean perform)
    {
        initialize();

        // Save the parent window and help broker for future use.
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        switch (actionID)
        {
            case 10:
                return new RenameStorageArrayDialogPanel(m_Facade, perform);
            case 11:
                return new PasswordChange(parent, m_Facade, helpBroker, perform);
            case 12:
                return new ChangeEthernetConfigDialog(m_Facade, m_HelpBroker, perform);
            case 13:
                // Premium features content wrapped in a DialogPanel
                return new DialogPanel(1, new PremiumFeaturesContentPanel(parent, m_Facade, perform), perform);
            case 14:
                return new GatherSupportDataUI(parent, m_Facade, helpBroker, perform);
            case 17:
                return new HotSpareProtectionDialog(parent, m_Facade, helpBroker, perform);
            case 19:
            case 60:
                return new RenameVolumeDialogPanel(m_Facade, perform);
            case 20:
                return new ProfileDialog(parent, m_Facade, helpBroker);
            case 24:
            case 25:
            case 26:
            case 27:
                // Fall through
            case 32:
                return new DownloadMainScreenDialog(parent, m_Facade, 1,
                    helpBroker, false);

            case 28:
                // Launch the Recovery Guru in a non-modal top-level window
                showRecoveryGuru(false);
                // Return null as we don't want this as a "tabbed" window.  Rather,
                // We want it to have its own Window.
                return null;

            case 29:
                return new ConfigureHostAccessDialogPanel(parent, m_Facade, m_HelpBroker, perform);

            case 33:
                return new DownloadMainScreenDialog(parent, m_Facade, 0,
                    helpBroker, false);

            case 34:
                return new ESMDownloadDialog(parent, m_Facade, helpBroker);

            case 35:
                return new ParallelDriveDownloadWizard(parent, m_Facade, helpBroker, true);

            case 36:
            	// fall through
            case 40:
            	// no containers or non-actions
            	return null;

            // Initial setup: show the setup floater unless locked down or disabled by preference
            case 37:
                Boolean checked = (Boolean) PreferenceStore.getArrayPreference(m_Facade.getSaData().getSaId().getWorldWideName(), "zaltevo.v1084api04.sam.samworks.InitialSetupStartupCheckBox");
                if (!m_Facade.isLockedDown() && (checked == null || !checked.booleanValue()))
                {
                    showInitialSetupFloater(parent);
                }

                return m_SetupFloaterFrame;

            // Storage array changed
            case 38:
                // Clean up!

                // Close up the floater window
                if (m_SetupFloaterFrame != null)
                {
                    m_SetupFloaterFrame.dispatchEvent(new WindowEvent(m_SetupFloaterFrame, WindowEvent.WINDOW_CLOSING));
                    m_SetupFloaterFrame = null;
                }

                // Close up the Recovery Guru
                if (m_RecoveryGuru != null)
                {
                    m_RecoveryGuru.destroyRecGuruJFrame();
                    m_RecoveryGuru = null;
                }

                // Close up the Event Viewer
                if (m_EventViewer != null)
                {
                    m_EventViewer.dispatchEvent(new WindowEvent(m_EventViewer, WindowEvent.WINDOW_CLOSING));
                    m_EventViewer = null;
                }

                // Close up any corresponding panels
                if (m_SummaryDialogPanel != null)
                {
                    m_SummaryDialogPanel.closeChildWindows();
                }

                // Since this is a "special" action, return null
                return null;
            case 39:
                return null;
            case 42:
                return RedistributeVolumesDialogPanel.createRedistributeVolumesDialogPanel(parent, m_Facade, perform);
            case 43:
            case 44:
            case 45:
            case 46:
            // Fall through
            case 51:
                return new ChangeBatterySettingsDialog(m_HelpBroker, parent, m_Facade, perform);
            case 52:
                return new ChangeTrayIDDialog(parent,m_Facade,perform);
            case 53:
                return new SynchronizeClocksDialogPanel(parent, m_Facade, perform, null);
            case 54:
                return new SetTrayTagsDialog(parent, m_Facade, m_HelpBroker, perform);
            case 56:
                return new EnableFeaturePackDialogPanel(parent, m_Facade, perform);
            case 57:
                showEventViewer(false);
                return null;
            case 63:
                return new ChangeISCSIConfigDialog(m_Facade, m_HelpBroker);
            case 64:
                return new ISCSISessionsConnectionsPanel(parent, m_Facade, m_HelpBroker);
            case 65:
                return new ViewIscsiStatisticsDialogPanel(parent, m_Facade, m_HelpBroker, perform);
            case 66:
            case 67:
            case 68:
            case 69:
                return new ManageISCSISettingsDialog(m_Facade, m_HelpBroker);
            case 70:
                showInitialSetupFloater(m_Parent);
                return null;
            case 76:
                return new AdvancedNetworkConfigDialog(m_Facade, m_HelpBroker, perform);
            default :
                Trace.println(79, "SAFrameworkService getFrameworkContainer called with invalid action ID " + actionID);
                return null;
        }
    }

    /**
     * This method is called to request help, version, about information, etc.
     * These actions must not require any user interaction.
     * <p>
     * Valid actionIDs are defined in ActionConstants.  Note, that when
     * called from the framework, all actionIDs are converted to the correct
     * actionIDs.
     * </p>
     *
     * @param actionID 	An action identifier
     *
     * @return The appropriate information, or null if unknown action passed
     */
    public Object performFrameworkAction(int actionID)
    {

        initialize();

        switch (actionID)
        {
            // Get the helpset.  Create it if we need to.
            case 41:
                if (m_HelpSet == null)
                {
                    m_HelpSet = createHelpSet();
                }

                return m_HelpSet;
            // Get the current version
            case 48:
                return VersionStamp.getVersion();
            // Get the current build time
            case 49:
                return VersionStamp.getBuildTime();
            // Get the array label
            case 50:
                if (m_Facade.isLockedDown())
                {
                    return Resource.getString("UNKNOWN");
                }
                else
                {
                    return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
                }

            // Get the storage management identifier info
            case 55:
                return "using_storage_mgmt_sw";

            default:
                return null;
        }
    }


    /**
     * This allows classes to add themselves as listeners for actions that are being
     * updated.
     *
     * @param updateActionsListener - A class that implements the UpdateActionsListener interface.
     *
     * This class is used to update the tree and UI indicating to the user (by enabling/disabling
     * various functions) what actions are available.
     */
    public void addUpdateActionsListener(UpdateActionsListener updateActionsListener)
    {
        if (m_UpdateActionsListener != null)
        {
            // This is valid, it just means someone is overwriting the previously
            // set updateActionsListener.
            Trace.println(79, "SAFrameworkService addUpdateActionsListener- " +
                              "overwriting a previously added listener");
        }

        m_UpdateActionsListener = updateActionsListener;
    }

    /**
     * This allows the existing update actions listener to be removed.
     */
    public void removeUpdateActionsListener()
    {
        m_UpdateActionsListener = null;
    }


    /**
     * This is the RecoveryGuruManager interface - we implement this so that other
     * objects (e.g. summary panel) can open the Recovery Guru window themselves.
     *
     * @param forceNewWindow Should a new window be created
     */
    public void showRecoveryGuru(boolean forceNewWindow)
    {
        // If the recovery guru exists and is visible, all we do is ask it to be on the front.
        // If it exists but is not visible, dispose of it and create a new one.
        if (m_RecoveryGuru != null && !m_RecoveryGuru.isVisible() && !forceNewWindow)
        {
            m_RecoveryGuru.dispose();
            m_RecoveryGuru = null;
        }
        else if (m_RecoveryGuru != null && !forceNewWindow)
        {
            // Make sure it gets to the front
            m_RecoveryGuru.toFront();
            m_RecoveryGuru.requestFocus();
            return;
        }
        else if (m_RecoveryGuru != null && forceNewWindow)
        {
            // We have one and we want a new one, so remove this one
            m_RecoveryGuru.dispatchEvent(new WindowEvent(m_RecoveryGuru, WindowEvent.WINDOW_CLOSING));
            m_RecoveryGuru.dispose();
            m_RecoveryGuru = null;
        }


        m_RecoveryGuru = new RecGuruJFrame(m_Parent, m_Facade, m_HelpBroker);
        m_RecoveryGuru.setVisible(true);

    }

    public void showEventViewer(boolean forceNewWindow)
    {
        // If the Event Viewer exists and is visible, all we do is ask it to be on the front.
        // If it exists but is not visible, dispose of it and create a new one.
        if (m_EventViewer != null && !m_EventViewer.isVisible() && !forceNewWindow)
        {
            m_EventViewer.dispose();
            m_EventViewer = null;
        }
        else if (m_EventViewer != null && !forceNewWindow)
        {
            // Make sure it gets to the front
            m_EventViewer.toFront();
            m_EventViewer.requestFocus();
            return;
        }
        else if (m_EventViewer != null && forceNewWindow)
        {
            // We have one and we want a new one, so remove this one
            m_EventViewer.dispatchEvent(new WindowEvent(m_EventViewer, WindowEvent.WINDOW_CLOSING));
            m_EventViewer.dispose();
            m_EventViewer = null;
        }


        m_EventViewer = new EventViewerJDialog(m_Parent, m_Facade, m_HelpBroker);
        m_EventViewer.setVisible(true);

    }


    /**
     * This is the StorageArrayListener interface, so that we can use the notify method so
     * the framework can be "nudged" for update actions when necessary.
     *
     * @param event The StorageArrayEvent
     */
    public void notify(StorageArrayEvent event)
    {
        // Only update actions on an "update" event (type 0), and only
        // if a listener has been registered.
        if (event.getEventType() == 0 &&
            m_UpdateActionsListener != null)
        {
            // Create an UpdateActionsEvent and publish it to the listener
            m_UpdateActionsListener.updateSupportedActions(new UpdateActionsEvent(this, BytesToHexString.getHexString(m_Facade.getStorageArrayInfo().getWorldWideName())));
        }
    }
    
    
    /**
     * Method to popup the Initial Setup Floater for Tasks.
     * 
     * @param owner the Window that should be the owner of this window
     */
    private void showInitialSetupFloater(Window owner)
    {
        // Create the frame if we don't have it yet
        if (m_SetupFloaterFrame == null)
        {
            // Create it, but keep it in a member variable (since we may need to reference
            // it later if a new storage array is selected)
            m_SetupFloaterFrame = new TaskSetupFrame(m_HelpBroker, m_Facade, owner);

            // Show the frame later on the event dispatch thread
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        m_SetupFloaterFrame.setVisible(true);
                        m_SetupFloaterFrame.pack();
                    }
                });

            // Set the icon image if the owner is a JFrame
            if (owner instanceof JFrame)
            {
                m_SetupFloaterFrame.setIconImage(((JFrame) owner).getIconImage());
            }

            // Add a WindowListener to NULL the frame reference once it is closed
            m_SetupFloaterFrame.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e)
                {
                    if (e.getSource() == m_SetupFloaterFrame)
                    {
                        m_SetupFloaterFrame = null;
                    }
                }
            });
        }
        else
        {
            // Make sure it gets to the front
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        m_SetupFloaterFrame.toFront();
                    }
                });
        }
    }

    /**
     * This is a private method to initialize, and only be called internally.
     */
    private void initialize()
    {

        PasswordEnter passwordEnter = new PasswordEnter();

        if (m_IsInitialized)
        {
            return;
        }

        // send the storage array facade the password revalidation
        // if necessary
        m_Facade.setPasswordEntry(passwordEnter);

        ThemeManager themeManager = ThemeManager.getThemeManager();
        themeManager.useTheme(1);

        m_IsInitialized = true;
    }

    /**
     * This private method creates the help set to use with the help broker.
     * The class loader given is the classloader used to load SA.
     * @return the new helpset
     */
    private final HelpSet createHelpSet()
    {
        // Always say something
        Trace.println(55, "SAFrameworkService creating the help set");

        try
        {
            ClassLoader classLoader = SAFrameworkService.class.getClassLoader();
            URL url = HelpSet.findHelpSet(classLoader, HELP_SET_PATH);

            return new HelpSet(classLoader, url);
        }
        // Something bad happened
        catch (Exception e)
        {
            Trace.println(79, "SAFrameworkService - "
                              + "caught HelpSetException getting help set");
        }

        // If we got here, there was an exception
        return null;
    }


}
