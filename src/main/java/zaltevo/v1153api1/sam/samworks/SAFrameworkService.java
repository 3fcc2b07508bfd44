package zaltevo.v1153api1.sam.samworks;

import zaltevo.services.sa.FrameworkService;
import zaltevo.shared.ActionConstants;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UpdateActionsEvent;
import zaltevo.shared.UpdateActionsListener;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.VersionStamp;
import zaltevo.v1153api1.sam.advanced.ESMDownloadDialog;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1153api1.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1153api1.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1153api1.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1153api1.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1153api1.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1153api1.sam.configuration.drive.HotSpareProtectionDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.AdvancedNetworkConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1153api1.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1153api1.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1153api1.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.main.PremiumFeaturesContentPanel;
import zaltevo.v1153api1.sam.mapping.ConfigureHostAccessDialogPanel;
import zaltevo.v1153api1.sam.profile.ProfileDialog;
import zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1153api1.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1153api1.sam.summary.SummaryDialogPanel;
import zaltevo.v1153api1.sam.util.ProgressIndicatorProvider;
import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.sam.volume.LongRunningOperationsJFrame;
import zaltevo.v1153api1.sam.volume.RedistributeVolumesDialogPanel;
import zaltevo.v1153api1.sam.volume.RenameVolumeDialogPanel;
import zaltevo.v1153api1.shared.mutual.ActionSupport;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class SAFrameworkService implements FrameworkService, ActionConstants, RecoveryGuruManager, StorageArrayListener,
                                           RecoveryGuruProvider, ProgressIndicatorProvider
{
    private StorageArrayFacade m_Facade;                    // Facade to storage array
    private boolean m_IsInitialized = false;        // have we initialized the theme yet
    private HelpSet m_HelpSet = null;
    private Window m_Parent = null;
    private HelpBroker m_HelpBroker = null;
    private RecGuruJFrame m_RecoveryGuru = null;
    private EventViewerJDialog m_EventViewer = null;
    private UpdateActionsListener m_UpdateActionsListener = null;
    TaskSetupFrame m_SetupFloaterFrame = null;
    private SummaryDialogPanel m_SummaryDialogPanel = null;


    private static final String HELP_SET_PATH =  "zaltevo/v1153api1/sam/samworks/help/helpset";


    /**
     * Ctor.
     * @param saFacade acts as a facade for all storage array data
     */
    public SAFrameworkService(StorageArrayFacade saFacade)
    {
        m_Facade = saFacade;
        m_Facade.addStorageArrayListener(this);
    }

    /**
     * See if the specified action is valid.
     *
     * @return valid state.
     */
    public boolean isActionValid(String action)
    {
        int actionID = FrameworkActionMap.getActionIdentifier(action);

        if (actionID == 0)
        {
            if(Trace.isTracing(55))
            {
                Trace.println(55, "SAFrameworkService - Invalid action "+action);
            }
            return false;
        }

        return ActionSupport.isActionSupported(actionID, m_Facade.getStorageArrayInfo());
    }

    /**
     * Returns a container.
     *
     * @param actionIdentifier action identifier that indicates which container is to be returned
     * @param parent reference to this framework.s parent window (if applicable)
     * @param embed indicates if this container is to be embedded in a parent container.
     * @return Container
     */
    public Container getFrameworkContainer(int actionIdentifier, Window parent, HelpBroker helpBroker, boolean embed)
    {
        //Force theme to be initialized
        initialize();
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        switch (actionIdentifier)
        {
            case 10:
                return new RenameStorageArrayDialogPanel (m_Facade, embed);
            case 11:
                assert false : "This part of the code is no longer used.";
                return null;
            case 56:
                return new EnableFeaturePackDialogPanel(parent, m_Facade, embed);
            case 13:
                return new DialogPanel ( 1,
                        new PremiumFeaturesContentPanel(parent, m_Facade, embed), embed);
            case 29:
                return new ConfigureHostAccessDialogPanel(parent, m_Facade, m_HelpBroker, embed);
            case 20:
                return new ProfileDialog(parent, m_Facade, helpBroker);
            case 28:
                showRecoveryGuru(false);
                return null;
            case 57:
                showEventViewer(false);
                return null;
            case 43:
            case 44:
            case 45:
            case 46:
            case 51:
                return new ChangeBatterySettingsDialog(m_HelpBroker, parent, m_Facade, embed);
            case 52:
                return new ChangeTrayIDDialog(parent, m_Facade, embed);
            case 54:
                return new SetTrayTagsDialog(parent, m_Facade, m_HelpBroker, embed);
            case 19:
            case 60:
                return new RenameVolumeDialogPanel (m_Facade, embed);
            case 42:
                return RedistributeVolumesDialogPanel.createRedistributeVolumesDialogPanel(parent, m_Facade, embed);
            case 14:
                return new GatherSupportDataUI(parent, m_Facade, helpBroker, embed);
            case 34:
                return new ESMDownloadDialog(parent, m_Facade, helpBroker);
            case 66:
                return new ManageISCSISettingsDialog (m_Facade, true, helpBroker);
            case 67:
                return new ManageISCSISettingsDialog (m_Facade, true, helpBroker);
            case 68:
                return new ManageISCSISettingsDialog (m_Facade, true, helpBroker);
            case 69:
                return new ManageISCSISettingsDialog (m_Facade, true, helpBroker);
            case 64:
                return new ISCSISessionsConnectionsPanel(parent, m_Facade, m_HelpBroker);
            case 65:
                return new ViewIscsiStatisticsDialogPanel(parent, m_Facade, m_HelpBroker, embed);
            case 63:
                return new ChangeISCSIConfigDialog(m_Facade, m_HelpBroker);
            case 12:
                return new ChangeEthernetConfigDialog(m_Facade, m_HelpBroker, embed);
            case 76:
                return new AdvancedNetworkConfigDialog(m_Facade, m_HelpBroker, embed);
            case 53:
                return new SynchronizeClocksDialogPanel(parent, m_Facade,null, m_HelpBroker);
            case 24:
            case 25:
            case 26:
            case 27:
            case 32:
                return new DownloadMainScreenDialog(parent, m_Facade, 1, m_HelpBroker, false);
            case 33:
                return new DownloadMainScreenDialog(parent, m_Facade, 0, m_HelpBroker, false);
            case 35:
                return new ParallelDriveDownloadWizard (parent, m_Facade, helpBroker, true);
            case 37:
            {
                // show the setup floater unless the array is locked down or the user turned it off
                Boolean state = (Boolean) PreferenceStore.getArrayPreference(m_Facade.getSaData().getSaId().getWorldWideName(), "zaltevo.v1153api1.sam.samworks.InitialSetupStartupCheckBox");
                if (!m_Facade.isLockedDown() && (state == null || state.booleanValue() == false))
                    showInitialSetupFloater(parent);
                return m_SetupFloaterFrame;
            }
            case 70:
                showInitialSetupFloater(m_Parent);
                return null;
            case 36:
                // the summary page has no Array Management Window behind it
                m_SummaryDialogPanel = new SummaryDialogPanel(m_Facade, null, helpBroker, this, this);
                return m_SummaryDialogPanel;
            case 39:
            case 40:
                return null;
            case 17:
                return new HotSpareProtectionDialog(m_Parent, m_Facade, m_HelpBroker, embed);
            case 38:
                // close every window this service has opened
                if ( m_SetupFloaterFrame != null )
                {
                    m_SetupFloaterFrame.dispatchEvent(new WindowEvent(m_SetupFloaterFrame, WindowEvent.WINDOW_CLOSING));
                    m_SetupFloaterFrame = null;
                }
                if ( m_RecoveryGuru != null )
                {
                    m_RecoveryGuru.destroyRecGuruJFrame();
                    m_RecoveryGuru = null;
                }
                if ( m_EventViewer != null )
                {
                    m_EventViewer.dispatchEvent(new WindowEvent(m_EventViewer, WindowEvent.WINDOW_CLOSING));
                    m_EventViewer = null;
                }
                if ( m_SummaryDialogPanel != null )
                    m_SummaryDialogPanel.closeChildWindows();
                return null;
        }

        Trace.println(79, "SAFrameworkService "+
                "getFrameworkContainer called with invalid action ID " + actionIdentifier);
        return null;
    }

    /** Performs a frameworks action that produces information and finishes <b>quickly</b>.<p>
     * Returns an information object after performing a desired action.  This should be used for activities which
     * return information and finish quickly.</p><p>
     * If the class implementing this method returns null that indicates that this implementing class does not
     * support the desired action</p>
     * @param actionIdentifier action identifier that indicates which information
     * is to be returned */
    public Object performFrameworkAction(int actionIdentifier)
    {
    	Object retVal = null;

    	//Force theme to be initialized
    	initialize();

    	switch (actionIdentifier)
    	{

		case 49:
			retVal = VersionStamp.getBuildTime();
			break;
		case 48:
			retVal = VersionStamp.getVersion();
			break;
		case 41:
            if ( m_HelpSet == null )
                m_HelpSet = createHelpSet();
			retVal = m_HelpSet;
			break;
		case 50:
            if ( m_Facade.isLockedDown() )
                retVal = Resource.getString("UNKNOWN");
            else
                retVal = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
			break;
		case 55:
			retVal = "GUID-C92A22CE-A820-415A-9795-E8649C26B4F6";
			break;

		}

    	return retVal;
    }

    /**
     * Add a listener to update the action map
     *
     * @param listener the listener to add
     */
    public void addUpdateActionsListener(UpdateActionsListener listener)
    {
        if (m_UpdateActionsListener != null)
        {
            Trace.println(79,
                    "SAFrameworkService addUpdateActionsListener- overwriting a previously added listener");
        }

        m_UpdateActionsListener = listener;
    }

    /**
     * Remove the UpdateActionsListener
     */
    public void removeUpdateActionsListener()
    {
        m_UpdateActionsListener = null;
    }

    /** Method to open the Recovery Guru. */
    public void showRecoveryGuru(boolean forceNewGuru)
    {

        if ((m_RecoveryGuru != null) && (!m_RecoveryGuru.isVisible()) && (!forceNewGuru)) {
            m_RecoveryGuru.dispose();
            m_RecoveryGuru = null;
        } else if ((m_RecoveryGuru != null) && (!forceNewGuru)) {
            m_RecoveryGuru.toFront();
            m_RecoveryGuru.requestFocus();
            return;
        }else if ((m_RecoveryGuru != null) && (forceNewGuru)) {
            m_RecoveryGuru.dispatchEvent(new java.awt.event.WindowEvent(m_RecoveryGuru,java.awt.event.WindowEvent.WINDOW_CLOSING));
            m_RecoveryGuru.dispose();
            m_RecoveryGuru = null;
        }
        m_RecoveryGuru = new RecGuruJFrame(m_Parent, m_Facade, m_HelpBroker);
        m_RecoveryGuru.setVisible(true);
    }

    /** Opens the Recovery Guru for the summary page.
     * @param forceReload whether an open guru is closed and replaced by a new one
     */
    public void loadRecGuru(boolean forceReload)
    {
        showRecoveryGuru(forceReload);
    }

    /** Opens the window of the operations in progress for the summary page. */
    public void loadProgressIndicator()
    {
        new LongRunningOperationsJFrame(m_Facade).setVisible(true);
    }

    /** Method to open the Event Viewer.
     * @param forceNewViewer whether an existing viewer is closed and replaced by a new one
     */
    public void showEventViewer(boolean forceNewViewer)
    {
        if ((m_EventViewer != null) && (!m_EventViewer.isVisible()) && (!forceNewViewer)) {
               m_EventViewer.dispose();
               m_EventViewer = null;
        }
        else if ((m_EventViewer != null) && (!forceNewViewer)) {
           m_EventViewer.toFront();
           m_EventViewer.requestFocus();
           return;
        }else if ((m_EventViewer != null) && (forceNewViewer)) {
           m_EventViewer.dispatchEvent(new java.awt.event.WindowEvent(m_EventViewer,java.awt.event.WindowEvent.WINDOW_CLOSING));
           m_EventViewer.dispose();
           m_EventViewer = null;
        }
        m_EventViewer = new EventViewerJDialog(m_Parent, m_Facade, m_HelpBroker);
        m_EventViewer.setVisible(true);
    }


    /**
     * Handle events fired by the StorageArrayFacade
     * @param event the event fired
     */
    public void notify( StorageArrayEvent event )
    {
        //evalute the event type and dispatch it to the correct
        //notification implementation.
        switch ( event.getEventType() )
        {
            case 0:
            {
                //If we have a listener, tell it the supported actions may have changed
                if ( m_UpdateActionsListener != null )
                {
                    m_UpdateActionsListener.updateSupportedActions( new UpdateActionsEvent( this, BytesToHexString.getHexString( m_Facade.getStorageArrayInfo().getWorldWideName() )));
                }

                break;
            }
        }

    }

    /**
     *Shows the initial setup wizard or activates it if it is visible
     *
     *@param parent The parent which is passed down to the framework
     */
    private void showInitialSetupFloater(Window parent)
    {
        if(m_SetupFloaterFrame == null)
        {
            m_SetupFloaterFrame = new TaskSetupFrame(m_HelpBroker, m_Facade, parent);

            SwingUtilities.invokeLater(
                                      new Runnable()
                                      {
                                          public void run()
                                          {
                                              m_SetupFloaterFrame.setVisible(true);
                                              m_SetupFloaterFrame.pack();
                                          }
                                      }
                                      );

            if( parent instanceof JFrame)
            {
                m_SetupFloaterFrame.setIconImage( ((JFrame)parent).getIconImage() );
            }

            m_SetupFloaterFrame.addWindowListener( new SetupFloaterWindowListener(this) );
        }
        else
        {
            SwingUtilities.invokeLater(
                                      new Runnable()
                                      {
                                          public void run()
                                          {
                                              m_SetupFloaterFrame.toFront();
                                          }
                                      }
                                      );
        }
    }



    /**
     * Initializes our pluggable LAF and other supporting initializations
     */
    private void initialize()
    {
        if (m_IsInitialized)
        {
            return;
        }

        ThemeManager.getThemeManager().useTheme(1);

        m_IsInitialized = true;
    }

    /**
     * Creates a helpset
     * @return helpset created
     */
    private final HelpSet createHelpSet() {
        Trace.println(55,"SAFrameworkService creating the help set");
          HelpSet newHelpSet = null;
          try
          {
              ClassLoader loader = SAFrameworkService.class.getClassLoader();
              URL hsURL = HelpSet.findHelpSet(loader, HELP_SET_PATH);
              newHelpSet = new HelpSet(loader, hsURL);
          }
          catch (Exception e)
          {
                // If any exceptions occur, then return no helpset
                Trace.println(79, "SAFrameworkService - caught HelpSetException getting help set");
              return null;
          }

          return newHelpSet;
    }
}// end SAFrameworkService class
