package zaltevo.v1015api00.sam.samworks;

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
import zaltevo.v1015api00.sam.VersionStamp;
import zaltevo.v1015api00.sam.advanced.ESMDownloadDialog;
import zaltevo.v1015api00.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1015api00.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1015api00.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1015api00.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1015api00.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1015api00.sam.configuration.PasswordChange;
import zaltevo.v1015api00.sam.configuration.RedistributeVolumesDialogPanel;
import zaltevo.v1015api00.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1015api00.sam.configuration.ResetBatteryAge;
import zaltevo.v1015api00.sam.configuration.controller.ChangeControllerOwnershipDialogPanel;
import zaltevo.v1015api00.sam.configuration.controller.ControllersOnlineOfflineDialogPanel;
import zaltevo.v1015api00.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1015api00.sam.configuration.drive.HotSpareManualContentPanel;
import zaltevo.v1015api00.sam.configuration.drive.HotSpareProtectionDialog;
import zaltevo.v1015api00.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1015api00.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1015api00.sam.configuration.interfaces.ISCSIMutualAuthenticationDialog;
import zaltevo.v1015api00.sam.configuration.interfaces.ISCSITargetAuthenticationDialog;
import zaltevo.v1015api00.sam.configuration.interfaces.ISCSITargetDiscoveryDialog;
import zaltevo.v1015api00.sam.configuration.interfaces.ISCSITargetIdentificationDialog;
import zaltevo.v1015api00.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1015api00.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1015api00.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1015api00.sam.hostwizard.DefineHostWizard;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.main.PremiumFeaturesContentPanel;
import zaltevo.v1015api00.sam.mapping.ChangeHostMappingPanel;
import zaltevo.v1015api00.sam.mapping.ConfigureHostAccessDialogPanel;
import zaltevo.v1015api00.sam.mapping.CreateHostGroupDialogPanel;
import zaltevo.v1015api00.sam.mapping.HostMappingWizard;
import zaltevo.v1015api00.sam.mapping.ModifyHostTopologyContentPanel;
import zaltevo.v1015api00.sam.mixeddrive.AutoConfigWizardPanel;
import zaltevo.v1015api00.sam.profile.ProfileDialog;
import zaltevo.v1015api00.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1015api00.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1015api00.sam.samworks.locate.LocateDrivesDialogPanel;
import zaltevo.v1015api00.sam.samworks.locate.LocateStorageArrayDialogPanel;
import zaltevo.v1015api00.sam.samworks.locate.LocateVolumeGroupDialogPanel;
import zaltevo.v1015api00.sam.summary.SummaryDialogPanel;
import zaltevo.v1015api00.sam.util.PasswordEnter;
import zaltevo.v1015api00.sam.volume.CreateSnapshotWizardPanel;
import zaltevo.v1015api00.sam.volume.CreateVolumeWizardPanel;
import zaltevo.v1015api00.sam.volume.DeleteVolumeDialog;
import zaltevo.v1015api00.sam.volume.MediaScanDialogPanel;
import zaltevo.v1015api00.sam.volume.RenameVolumeDialogPanel;
import zaltevo.v1015api00.sam.volume.SnapshotDisableDialogPanel;
import zaltevo.v1015api00.sam.volume.SnapshotRecreateDialogPanel;
import zaltevo.v1015api00.sam.volume.expansion.DCEWizardPanel;
import zaltevo.v1015api00.sam.volume.expansion.ExpandSnapshotRepositoryWizardPanel;
import zaltevo.v1015api00.sam.volumecopy.CopyManagerDialogPanel;
import zaltevo.v1015api00.sam.volumecopy.VolumeCopyWizardEmbedded;
import zaltevo.v1015api00.shared.mutual.ActionSupport;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.InheritSystemThemeDialogPanel;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

// ---------------------------------------------------------------------
/**
* SAFrameworkService is the SMsa implementation of the Framework Service 
* interface. The main purpose is to launch the dialogs that SAWorks 
* needs to get the framework service to support. 
*
* 
* @see zaltevo.services.sa.FrameworkService
*/
//---------------------------------------------------------------------
public class SAFrameworkService implements FrameworkService, ActionConstants, RecoveryGuruManager, StorageArrayListener
{
    /** 
     *  Constructs a FrameworkService, giving it the StorageArrayFacade 
     *  for the storage array associated with the current application. */
	public SAFrameworkService (StorageArrayFacade facade)
	{
		m_Facade = facade;
		m_Facade.addStorageArrayListener(this);
	}

	/** 
	 *  Returns whether a requested action is valid or not. Used by the framework to determine which actions are
	 *  available when the service is used on any given entity. The specified parameter is not specific to any
	 *  implementation of the framework; SAFrameworkService is responsible for checking it and returning an 
	 *  accurate true or false result.
	 *
	 *  @param action the requested action, to test for validity
	 *  @return the correct boolean state indicating whether or not this action is valid for this entity.
	 */
	public boolean isActionValid(String action)
    {
        int actionContainer = FrameworkActionMap.getActionIdentifier(action);
        if (actionContainer == 0)
        {
            if (Trace.isTracing(55))
                Trace.println(55, "SAFrameworkService - Invalid action " + action);
            return false;
        }
        
		return ActionSupport.isActionSupported(actionContainer, m_Facade.getStorageArrayInfo());
    }


	/**
	 *  Returns the appropriate framework container for an action command specified by its ActionID, as defined in
     *  FrameworkActionMap.<br>
	 *
     *  @param actionID  Int ID representing the type of Container to return.
     *  @param parent  Parent Window in which the Container will be placed.
     *  @param help  Help system to for the help key to be integrated with.
     *  @param embed  True if the Container is being embedded in the UI, false if it is to be placed into 
	 *	a simple framework-created dialog 
     *  @return  The specified Container for the desired dialog or window (or null) 
	 */
    public Container getFrameworkContainer (int actionID, Window parent, HelpBroker help, boolean embed)
    {
    	//If this is the first call being invoked when using this object, initialize the object
    	initialize();

       	m_Parent = parent;
       	m_HelpBroker = help;
        switch (actionID)
        {
            case 9:
                return new InheritSystemThemeDialogPanel(m_HelpBroker, embed);
		    case 10:
                return new RenameStorageArrayDialogPanel(m_Facade, embed);
		    case 11:
		        return new PasswordChange(parent, m_Facade, help, embed);
		    case 12:
		        return new ChangeEthernetConfigDialog(m_Facade, m_HelpBroker, embed);
		    case 13:
                return new DialogPanel(1, new PremiumFeaturesContentPanel(parent, m_Facade, embed), embed);
		    case 14:
		        return new GatherSupportDataUI(parent, m_Facade, m_HelpBroker, embed);
		    case 15:
		        return new CreateVolumeWizardPanel(m_HelpBroker, m_Facade, parent, embed);
            case 16:
                return new AutoConfigWizardPanel(parent, m_Facade, m_HelpBroker, embed);
            case 17:
                return new HotSpareProtectionDialog(parent, m_Facade, m_HelpBroker, embed);
		    case 18:
		        return new DeleteVolumeDialog(parent, m_Facade, m_HelpBroker, embed);
		    case 19:
		        return new RenameVolumeDialogPanel(m_Facade, embed);
            case 20:
                return new ProfileDialog(parent, m_Facade, m_HelpBroker);
		    case 21:
		        return new CreateSnapshotWizardPanel(m_Facade, m_HelpBroker, parent, embed);
		    case 22:
                return new VolumeCopyWizardEmbedded(m_Facade, parent, m_HelpBroker, embed);
		    case 23:
		        return new DCEWizardPanel(m_Facade, embed);
            case 24:
                return new DefineHostWizard(parent, m_Facade, m_HelpBroker, embed);
            case 25:
                return new CreateHostGroupDialogPanel(m_HelpBroker, m_Facade, parent, embed);
		    case 26:
		        return new HostMappingWizard(m_Facade, m_HelpBroker, embed);
		    case 27:
                return new DialogPanel(1, new ChangeHostMappingPanel(parent, m_Facade, help, embed), embed);
		    case 28:
		        showRecoveryGuru(false);
		        return null;
		    case 29:
		        return new ConfigureHostAccessDialogPanel(parent, m_Facade, m_HelpBroker, embed);
		    case 30:
                return SnapshotDisableDialogPanel.show(parent, m_Facade, embed);
		    case 31:
                return SnapshotRecreateDialogPanel.show(parent, m_Facade, embed);
            case 32:
                return new DownloadMainScreenDialog(parent, m_Facade, 1, m_HelpBroker, false);
            case 33:
                return new DownloadMainScreenDialog(parent, m_Facade, 0, m_HelpBroker, false);
            case 34:
                return new ESMDownloadDialog(parent, m_Facade, m_HelpBroker);
            case 35:
                return new ParallelDriveDownloadWizard(parent, m_Facade, m_HelpBroker, true);
		    case 36:
		        m_SummaryDialogPanel = new SummaryDialogPanel(m_Facade, parent, m_HelpBroker, embed, this);
				return m_SummaryDialogPanel;
            case 37:
				{

					boolean setupFloaterSuppressed = false;
					Boolean suppressed = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1015api00.sam.samworks.InitialSetupStartupCheckBox");
					if (suppressed != null && suppressed == true)
					{
						setupFloaterSuppressed = true;
					}

					if (setupFloaterSuppressed == false) // shown unless the preference is explicitly true
					{
		        		showInitialSetupFloater(parent);
					}
				
					return m_SetupFloaterFrame;
				}
            case 38:
                //  Close the setup floater, the Recovery Guru and Event Viewer windows, and the summary's child windows
                if (m_SetupFloaterFrame != null)
                {
		            m_SetupFloaterFrame.dispatchEvent (new WindowEvent (m_SetupFloaterFrame, WindowEvent.WINDOW_CLOSING));
                    m_SetupFloaterFrame = null;
                }
		        if (m_RecoveryGuru != null)
		        {
		            m_RecoveryGuru.destroyRecGuruJFrame ();
		            m_RecoveryGuru = null;
		        }
		        if (m_EventViewer != null)
		        {
		            m_EventViewer.dispatchEvent (new WindowEvent (m_EventViewer, WindowEvent.WINDOW_CLOSING));
		            m_EventViewer = null;
		        }
		        if (m_SummaryDialogPanel != null)
		        {
		            m_SummaryDialogPanel.closeChildWindows();
		        }
                return null;
            case 39:
                return ModifyHostTopologyContentPanel.getAsDialogPanel(parent, m_Facade, m_HelpBroker, embed);
            case 40:
                return new ChangeControllerOwnershipDialogPanel(m_Facade, m_HelpBroker, embed);
			case 42:
				return RedistributeVolumesDialogPanel.createRedistributeVolumesDialogPanel(parent, m_Facade, embed);
            case 43:
				return ControllersOnlineOfflineDialogPanel.createControllersOnlineOfflineDialogPanel(parent, m_Facade, embed);
            case 53:
                return new SynchronizeClocksDialogPanel(parent, m_Facade, embed, null);
		    case 57:
		        showEventViewer(false);
		        return null;
            case 44:
                return new LocateStorageArrayDialogPanel(parent, m_Facade, embed);
            case 45:
                return new LocateVolumeGroupDialogPanel(parent, m_Facade, embed);
            case 46:
                return new LocateDrivesDialogPanel(parent, m_Facade, embed);
		    case 47:
		        return new CopyManagerDialogPanel(parent, m_Facade, m_HelpBroker, embed);
            case 58:
                return ExpandSnapshotRepositoryWizardPanel.show(m_HelpBroker, m_Facade, parent, embed);
            case 59:
				return MediaScanDialogPanel.show(parent, m_Facade, embed);
            case 60:
                return new DialogPanel(1, new HotSpareManualContentPanel(parent, m_Facade, m_HelpBroker, embed), embed);
			case 51:
				return new ResetBatteryAge(embed, m_Facade, parent);
			case 52:
				return new ChangeTrayIDDialog(parent, m_Facade, embed);
			case 56:
				return new EnableFeaturePackDialogPanel(parent, m_Facade, embed);
            case 63:
                return new ChangeISCSIConfigDialog(m_Facade, m_HelpBroker, embed);
            case 64:
                return new ISCSISessionsConnectionsPanel(parent, m_Facade, embed);
            case 65:
                return new ViewIscsiStatisticsDialogPanel(parent, m_Facade, m_HelpBroker, embed);
 			case 66:
				return new ISCSITargetAuthenticationDialog(m_Facade, m_HelpBroker, embed);
        	case 67:
				return new ISCSIMutualAuthenticationDialog(m_Facade, m_HelpBroker, embed);
			case 68:
				return new ISCSITargetIdentificationDialog(m_Facade, embed);
			case 69:
				return new ISCSITargetDiscoveryDialog(m_Facade, m_HelpBroker, embed);
			case 54:
				return new SetTrayTagsDialog(parent, m_Facade, m_HelpBroker, embed);
			case 70:
				showInitialSetupFloater(m_Parent);
				return null;
	    	default:
                Trace.println(79, "SAFrameworkService getFrameworkContainer called with invalid action ID " + actionID);
                break;
        }
        return null;
    }


    /** 
	 *  Performs a framework action that:  has no user interface component;
     *  serves to pick up information from the framework for use in
     *  launching dialogs.<br>
	 *
     *  @param actionID  Int ID representing the type of action.
     *  @return  Any object that is needed by callers, else null <br>
     */
     public Object performFrameworkAction(int actionID)
     {
    	//If this is the first call being invoked when using this object, initialize the object
    	initialize();

        switch (actionID)
        {
        	case 41:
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
        //  If all else fails, return null
        return null;
    }
     
    
    /**
     * Add an UpdateActionsListener to track if supported actions (corresponding to FrameworkService 
     * actions) for an entity have changed.  An event containing the entity ID (the WWN) 
     * is provided.
     * 
     * Only one listener can be used at a time for this service. Upon being re-registered with a 
     * new UpdateActionsListener, the service shall remove its reference to the old listener of this 
     * type and replace it with the new, later one.
     * 
     * @param listener the actionSupport listener
     */
    public void addUpdateActionsListener(UpdateActionsListener listener)
    {
        if (m_UpdateActionsListener != null)
        {
            Trace.println(79, "SAFrameworkService addUpdateActionsListener- overwriting a previously added listener");
        }
        m_UpdateActionsListener = listener;
    }
    
    /**
     * Remove this listener from the set of registered listeners.  
     */
    public void removeUpdateActionsListener()
    {
        m_UpdateActionsListener = null;
    }
    
    /**
     * Helper to get a RecoveryGuru dialog to be launched by both
     * the main Array Management Window and the launched dialogs.
     */
    public void showRecoveryGuru(boolean visible)
    {
        if (m_RecoveryGuru != null && !m_RecoveryGuru.isVisible() && !visible)
        {
        	m_RecoveryGuru.dispose();
        	m_RecoveryGuru = null;
        }
        else if (m_RecoveryGuru != null && !visible)
        {
            m_RecoveryGuru.toFront();
            m_RecoveryGuru.requestFocus();
            return;
        }
        else if (m_RecoveryGuru != null && visible)
        {
        	m_RecoveryGuru.dispatchEvent (new WindowEvent (m_RecoveryGuru, WindowEvent.WINDOW_CLOSING));
        	m_RecoveryGuru.dispose();
        	m_RecoveryGuru = null;
        }
    
        m_RecoveryGuru = new RecGuruJFrame(m_Parent, m_Facade, m_HelpBroker);
        m_RecoveryGuru.setVisible(true);
    }
    
    public void showEventViewer(boolean visible)
    {
        if (m_EventViewer != null && !m_EventViewer.isVisible() && !visible)
        {
        	m_EventViewer.dispose();
        	m_EventViewer = null;
        }
        else if (m_EventViewer != null && !visible)
        {
            m_EventViewer.toFront();
            m_EventViewer.requestFocus();
            return;
        }
        else if (m_EventViewer != null && visible)
        {
        	m_EventViewer.dispatchEvent (new WindowEvent (m_EventViewer, WindowEvent.WINDOW_CLOSING));
        	m_EventViewer.dispose();
        	m_EventViewer = null;
        }
        m_EventViewer = new EventViewerJDialog(m_Parent, m_Facade, m_HelpBroker);
        m_EventViewer.setVisible(true);
    }

    /**
     * This is the StorageArrayListener implementation for this class. Only event type 0 is relevant here.
     */
    public void notify(StorageArrayEvent event)
    {
        if (event.getEventType() == 0)
        {
            if (m_UpdateActionsListener != null)
            {
                m_UpdateActionsListener.updateSupportedActions(new UpdateActionsEvent(this, BytesToHexString.getHexString(m_Facade.getStorageArrayInfo().getWorldWideName())));
            }
        }
    }
    
	/**
	 *  Show the Initial Setup Floater if it hasn't already been created.
	 */

	private void showInitialSetupFloater(Window parent)
	{
    	if (m_SetupFloaterFrame == null)
    	{
    		m_SetupFloaterFrame = new TaskSetupFrame(m_HelpBroker, m_Facade, parent);
			SwingUtilities.invokeLater(new Runnable() {
					public void run()
					{
						m_SetupFloaterFrame.setVisible (true);
		        		m_SetupFloaterFrame.pack ();
					}
			    });
    		if (parent instanceof JFrame)
    		{
    			m_SetupFloaterFrame.setIconImage(((JFrame)parent).getIconImage());
    		}
    		//  Clear the reference once the floater window has been closed
		m_SetupFloaterFrame.addWindowListener (new SetupFloaterWindowListener(this));
    	}
	    else
	    {
	    	//  Frame already exists, so display it on top of other windows (it might not be the main window)
			SwingUtilities.invokeLater(new Runnable() {
		    		public void run()
		    		{
		    			m_SetupFloaterFrame.toFront();
		    		}
	    		});
	    }
	}


    private void initialize()
    {
	 	//If we're already initialized, there's nothing more we need to do
	 	if(m_IsInitialized == true)
	 	{
	 		return;
	 	}

        //  Inits performed by using this object that should only be done once...
	 	m_Facade.setPasswordEntry(new PasswordEnter(
	 			SalsaResource.getString("PASSWORD_ENTER_TITLE"),
				SalsaResource.getString("PASSWORD_ENTER_INSTRUCTIONS"),
				SalsaResource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
				SalsaResource.getString("PASSWORD_ENTER_LABEL"), null));

        ThemeManager.getThemeManager().useTheme(1);

		m_IsInitialized = true;
    }

    /**
     *  Loads the help set stored with this package, or returns null if it cannot be loaded.
     */
    private final HelpSet createHelpSet()
    {
        Trace.println(55, "SAFrameworkService creating the help set");
        try
        {
            ClassLoader loader = (samworksClass != null ? samworksClass: (samworksClass = classForName("zaltevo.v1015api00.sam.samworks.SAFrameworkService"))).getClassLoader();

            URL url2 = HelpSet.findHelpSet(loader, HELP_SET_PATH );
            HelpSet hs = new HelpSet (loader, url2);
            
            return hs;
        }
        catch(Exception ex)
        {
            Trace.println (79, "SAFrameworkService - caught HelpSetException getting help set");
            return null;
        }
    }

    final static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (java.lang.ClassNotFoundException classNotFoundException)
        {
            throw new java.lang.NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    
    /*******************************************************************************/
    //Constant(s)
    private static final String HELP_SET_PATH = "zaltevo/v1015api00/sam/samworks/help/helpset";

    //Instance Variable(s)
    private StorageArrayFacade m_Facade;	//The storage array this service works on
    private boolean m_IsInitialized = false;
    private HelpSet m_HelpSet = null;
    private Window m_Parent = null;
    private HelpBroker m_HelpBroker = null;
    private RecGuruJFrame m_RecoveryGuru = null;
    private EventViewerJDialog m_EventViewer = null;
    private UpdateActionsListener m_UpdateActionsListener = null;

    /** The floating modeless window for the Initial Setup Floater */
    // Package visible so that the window listener can see it and clear it when the window closes.
    TaskSetupFrame m_SetupFloaterFrame = null;

	private SummaryDialogPanel m_SummaryDialogPanel = null;

    /** Cached class object used to find the class loader for the help set */
    static Class samworksClass;
}
// End of SAFrameworkService class
//---------------------------------------------------------------------
