/*
 * Receives launch-in-context requests as a map of string keys, reads the ACTION value, and either
 * opens the matching storage array dialog or passes the request to the main frame's action
 * redirector. showUIComponent gets the device coupler, help broker and parent window through the
 * storage array facade, then scans the application's windows. If another non-main, non-busy window
 * is showing, it first asks the user through ConcurrentActionDialog; otherwise it calls
 * processAction at once. When that dialog closes, panelClosed closes the open window and resumes
 * processAction, which is why the action and key map are kept in fields between the two calls.
 * processAction resolves the volume group, volume or drive named by COMPONENTNAME, or asks the
 * user to pick a controller, capacity or extent, and shows an error panel when nothing is found.
 */
package zaltevo.v1153api1.sam.main.lic;

import zaltevo.services.sa.ShowUIComponentService;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.CollectDriveDataDialog;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataNonEmbeddedUI;
import zaltevo.v1153api1.sam.advanced.resetcontroller.ResetCtlDialog;
import zaltevo.v1153api1.sam.advanced.statecapture.StateCaptureUI;
import zaltevo.v1153api1.sam.advanced.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v1153api1.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1153api1.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1153api1.sam.coupler.SADeviceCoupler;
import zaltevo.v1153api1.sam.diagnostics.RLSDiagDialog;
import zaltevo.v1153api1.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.main.CacheSettings;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.sam.volume.GlobalCacheSettingsDialog;
import zaltevo.v1153api1.sam.volume.MediaScanDialogPanel;
import zaltevo.v1153api1.sam.volume.PreReadRedundancyCheckDialogPanel;
import zaltevo.v1153api1.sam.volume.RedistributeVolumesDialogPanel;
import zaltevo.v1153api1.sam.volume.expansion.AddCapacity;
import zaltevo.v1153api1.sam.volume.expansion.IncreaseCapacityDialog;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class ShowUIComponent implements ShowUIComponentService, DialogPanelListener
{
    /* Parameter keys  and values*/

    private static String IP_KEY = "IP";
    /**
     * Keys of the map passed to showUIComponent. showUIComponent reads ACTION_KEY to choose the
     * action, and the per-action branches of processAction read COMPONENTNAME_KEY to find the
     * target volume, volume group or drive.
     */
    private static String MANUFACTURER_KEY = "MANUFACTURER";
    private static String TYPE_KEY = "TYPE";
    private static String MODEL_KEY = "MODEL";
    private static String FWVERSION_KEY = "FWVERSION";
    private static String NAME_KEY = "NAME";
    private static String SERIALNUMBER_KEY = "SERIALNUMBER";
    private static String PORT_KEY = "PORT";
    private static String COMPONENTTYPE_KEY = "COMPONENTTYPE";
    private static String COMPONENTNAME_KEY = "COMPONENTNAME";
    private static String UID_KEY = "UID";
    private static String COMPONENTSERIALNUMBER_KEY = "COMPONENTSERIALNUMBER";
    /**
     * Its value is compared with the action names below ignoring case, so "monitorperformance"
     * selects the same branch as "MonitorPerformance"; a missing value stops showUIComponent with
     * an error panel.
     */
    private static String ACTION_KEY = "ACTION";

    /**
     * Action names accepted under ACTION_KEY. processAction tests them in turn with
     * compareToIgnoreCase, so a value that matches none of them falls through every branch and
     * nothing is shown.
     */
    private static String SYNCHRONIZE_CONTROLLER_CLOCKS_ACTION = "SynchronizeControllerClocks";
    private static String CHANGE_CACHE_SETTINGS_ACTION = "ChangeCacheSettings";
    private static String CHANGE_MEDIA_SCAN_SETTINGS_ACTION = "ChangeMediaScanSettings";
    private static String MONITOR_PERFORMANCE_ACTION = "MonitorPerformance";
    private static String RECOVERY_GURU_ACTION = "RecoveryGuru";
    private static String COLLECT_SUPPORT_DATA_ACTION = "CollectSupportData";
    private static String COLLECT_DRIVE_DATA_ACTION = "CollectDriveData";
    private static String VIEW_EVENT_LOG_ACTION = "ViewEventLog";
    private static String CAPTURE_STATE_INFORMATION_ACTION = "CaptureStateInformation";
    private static String READ_LINK_STATUS_ACTION = "ReadLinkStatus";
    private static String REDISTRIBUTE_VOLUMES_ACTION = "RedistributeVolumes";
    private static String UNREADABLE_SECTORS_ACTION = "UnreadableSectors";
    /**
     * This action, CREATE_VOLUME_IN_PROVIDED_GROUP_ACTION and
     * CREATE_VOLUME_GROUP_FROM_UNCONFIGURED_CAPACITY_ACTION skip their selection dialog when
     * exactly one candidate exists and ask the user in every other case, including when there are
     * no candidates.
     */
    private static String CREATE_VOLUME_FROM_UNCONFIGURED_CAPACITY_ACTION = "CreateVolumeFromUnconfiguredCapacity";
    private static String CREATE_VOLUME_IN_PROVIDED_GROUP_ACTION = "CreateVolumeInProvidedGroup";
    /**
     * The controller actions (diagnostics, discrete line diagnostics, data transfer, reset,
     * offline, online, service mode) first show SelectControllerLiCActionDialog and act only after
     * a controller has been picked.
     */
    private static String RUN_CONTROLLER_DIAGNOSTICS_ACTION = "RunControllerDiagnostics"; 
    private static String RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION = "RunDiscreteLineDiagnostics";  
    private static String ENABLE_CONTROLLER_DATA_TRANSFER_ACTION = "EnableControllerDataTransfer";
    private static String RESET_CONTROLLER_ACTION = "ResetController";
    private static String PLACE_CONTROLLER_OFFLINE_ACTION = "PlaceControllerOffline";
    private static String PLACE_CONTROLLER_ONLINE_ACTION = "PlaceControllerOnline";
    private static String PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION = "PlaceControllerInServiceMode";
    private static String EDIT_MAPPINGS_ACTION = "EditMappings";
    private static String VOLUME_GROUP_ADD_FREE_CAPACITY_ACTION = "VolumeGroupAddFreeCapacity";
    private static String VOLUME_GROUP_CHANGE_RAID_LEVEL_ACTION = "VolumeGroupChangeRaidLevel";
    private static String VOLUME_GROUP_CHECK_REDUNDANCY_ACTION = "VolumeGroupCheckRedundancy";
    private static String VOLUME_GROUP_INITIALIZE_ACTION = "VolumeGroupInitialize";
    private static String VOLUME_GROUP_DEFRAGMENT_ACTION = "VolumeGroupDefragment";
    private static String CREATE_VOLUME_GROUP_FROM_UNCONFIGURED_CAPACITY_ACTION = "CreateVolumeGroupFromUnconfiguredCapacity";
    /**
     * For these drive actions, processAction finds the drive whose rendered WWN equals
     * COMPONENTNAME ignoring case and passes it to the main frame's handler inside a one-element
     * PhysicalDrive array.
     */
    private static String INITIALIZE_DRIVE_ACTION = "InitializeDrive";
    private static String FAIL_DRIVE_ACTION = "FailDrive";
    private static String RECONSTRUCT_DRIVE_ACTION = "ReconstructDrive";
    private static String INCREASE_VOLUME_CAPACITY_ACTION = "IncreaseVolumeCapacity";
    private static String VOLUME_CHANGE_SEGMENT_SIZE_ACTION = "VolumeChangeSegmentSize";
    private static String VOLUME_CHANGE_CACHE_SETTINGS_ACTION = "VolumeChangeCacheSettings";
    private static String VOLUME_CHANGE_MEDIA_SCAN_SETTINGS_ACTION = "VolumeChangeMediaScanSettings";
    private static String VOLUME_INITIALIZE_ACTION = "VolumeInitialize";
  
    /*Member variables*/
    private StorageArrayFacade m_StorageArrayFacade = null;
    /**
     * Help broker handed to the dialogs created here.
     */
    private HelpBroker m_HelpBroker = null;
    /**
     * Owner for the error panels and most dialogs. It is set from the coupler's active management
     * app, cast to MainFrame, before the action check, so even the missing-action error has a
     * parent.
     */
    private Window m_ParentWindow = null;
    /**
     * Written by whichever controller-selection listener ran last; each listener reads it straight
     * after assigning it.
     */
    private ControllerInfo m_SelectedControllerInfo;
    /**
     * Holds the unconfigured capacity chosen by the create-volume and create-volume-group
     * branches, taken either from the single candidate or from the selection dialog.
     */
    private UnconfiguredCapacityType m_UnconfiguredCapacityType;
    /**
     * Window found by checkForActionInProgress on the latest request, or null when none was
     * showing; panelClosed hides and disposes it before resuming the action.
     */
    private Window m_OpenWindow;
    /**
     * Kept in a field, together with m_KeyValuePairs, because the action can run later from
     * panelClosed, after the concurrent action dialog closes, rather than inside showUIComponent.
     */
    private String m_CurrentAction;
    /**
     * Fetched from the main frame just before some redirected actions. The controller and create
     * branches call getActionHandlerRedirector directly and do not store it here.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = null;
    /**
     * Device coupler found by the storage array's world wide name. Its active management app
     * provides the parent window, the help broker and the main frame used by processAction.
     */
    private SADeviceCoupler m_Coupler;
    /**
     * The assignment in showUIComponent keeps a reference to the caller's map rather than a copy,
     * so a processAction delayed until panelClosed reads the map's entries as they are at that
     * time.
     */
    private Map m_KeyValuePairs;
    /**
     * Created empty by the constructor and returned as the same instance by
     * supportedIntegrationFeatures.
     */
    private Map m_SupportedFeatures;
  
    /*
     * Creates a ShowUIComponent
     */
    public ShowUIComponent(StorageArrayFacade StorageArrayFacade)
    {
    	// The map is created here, so supportedIntegrationFeatures does not return null. The
    	// facade is stored as given and can be replaced later through setStorageArrayFacade.
    	this.m_SupportedFeatures = new HashMap();
    	this.m_StorageArrayFacade = StorageArrayFacade;
    }


    /*
     * @See ShowUIComponentService
     */
    public Map supportedIntegrationFeatures() {
        // Returns the live map rather than a copy, so entries a caller puts into it are visible to
        // later callers.
        return m_SupportedFeatures;
    }

  
    /*
     * @See ShowUIComponentService
     */
    public void showUIComponent(final Map KeyValuePairs) 
    {
        // Save the input key-value pairs
        m_KeyValuePairs = KeyValuePairs;
            
        // Get the Current action
        m_CurrentAction = (String) m_KeyValuePairs.get(ACTION_KEY);

        // Get the device coupler
        m_Coupler = (SADeviceCoupler)m_StorageArrayFacade.getServiceBroker().getDeviceWithWWN(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName());

        // Get the HelpBroker.
        m_HelpBroker = ((MainFrame) m_Coupler.getActiveManagmentApp()).getHelpBroker();
        
        // Get the Parent Window
        m_ParentWindow = (MainFrame) m_Coupler.getActiveManagmentApp();

        // The coupler, help broker and parent window are resolved above this check so the error
        // panel has an owner. A request without ACTION shows the error and returns without
        // scanning windows or running anything. The same 4, 1 and false arguments are passed to
        // every MessagePanel in this class.
        if(m_CurrentAction == null) {
            MessagePanel errorDialog
                = new MessagePanel(
                                   Resource.getString("ERROR_TITLE"), 
                                   Resource.getString("NULL_ACTION_ERROR"), 
                                   4, 1, 
                                   false);
            // Modal on the parent window.
            errorDialog.showDialog(m_ParentWindow, true);    	
            return;
        }

        
        // Check for another action in progress by searching through the windows.
        m_OpenWindow = checkForActionInProgress(Frame.getFrames()); 
            
        // A showing window means another dialog is already open. Instead of starting a second one,
        // the user is asked whether to abandon it. The answer is handled in panelClosed, because
        // this object registers itself as the dialog's listener.
        if (m_OpenWindow != null) {

            // Its m_AbandonCurrentlyRunningAction flag records the user's choice, and panelClosed
            // reads it back.
            ConcurrentActionDialog concurrentActionDialog = new ConcurrentActionDialog();
            concurrentActionDialog.addDialogPanelListener(this);
            concurrentActionDialog.setSize(concurrentActionDialog.getPreferredSize());
            // Whether the requested action then runs is decided in panelClosed, not here.
            concurrentActionDialog.showDialog(m_ParentWindow, true);
        } else {
            // No other dialog is showing, so the action runs at once using the fields set above.
            processAction();
        }
    }

    /**
     * Depth-first search over the given windows and their owned windows. It returns the first
     * visible window that is not the Java console, a MainFrame or a BusyWindow, and returns null
     * when none is found. A window is tested before its owned windows, and owned windows are
     * searched even when their owner is hidden or excluded, so a dialog owned by the main frame is
     * still found. Example: frames [MainFrame] owning [visible BusyWindow, visible dialog] returns
     * the dialog.
     */
    private Window checkForActionInProgress(Window windows[]) {

        Trace.println(73, Level.INFO, "LiC checking for action in progress.");

        for (int i = 0; i < windows.length; i++) {
            Window  window = windows[i];

            // Every window visited is traced, hidden ones included, so the trace shows the whole
            // window tree that was walked.
            Trace.println(73, Level.INFO, "Checking window:" + windows[i].toString());

            // The Sun console, the main window and busy windows are not considered.
            if(window.getClass().getName().compareTo("com.sun.deploy.util.ConsoleWindow") != 0 &&
               !(window instanceof MainFrame) &&
               ! (window instanceof BusyWindow) &&
               window.isVisible()) {
                // Returns on the first qualifying window, so panelClosed closes at most one window
                // even when several are showing.
                return window;
            }

            // Check owned windows as well, whether or not this window is visible.
            Window openWindow = checkForActionInProgress(window.getOwnedWindows());
            // A non-null result from the owned windows ends the whole search at once, skipping
            // this window's later siblings.
            if(openWindow != null){
                return openWindow;
            }
        }
        
        // Also reached for an empty array, which ends the recursion at windows that own nothing.
        return null;
    }
  
    /**
     * Resolves a COMPONENTNAME of the form <prefix>_<name> to a volume group, ignoring the prefix.
     * It matches first by label and then, if no label matches and the name is an integer, by
     * sequence number. It returns null for a null identifier, an identifier without an underscore,
     * or when neither lookup matches. Example: "VG_Data+Set" becomes "Data Set" and matches the
     * group labelled "Data Set"; "VG_7" matches a group labelled "7" if one exists, otherwise the
     * group whose sequence number is 7.
     */
    private VolumeGroupInfo getVolumeGroupInfoFromName(String VolumeGroupName) 
    {

        String volGroupName[] = null;
        int    volGroupSN = -1;

        Trace.println(73, Level.INFO, "getting VolumeGroupInfo for " + VolumeGroupName);

        if(VolumeGroupName == null) {
            return null;
        }

        // the identifier has the form <prefix>_<name>
        volGroupName = VolumeGroupName.split("_", 2);

        // split with limit 2 cuts only at the first underscore and keeps the rest whole, so
        // "A_b_c" gives the name "b_c". With no underscore the array has one element and the
        // lookup fails. "A_" gives an empty name, which can only match an empty label and then
        // fails parseInt.
        if(volGroupName.length != 2) {
            return null;
        }

        // put the spaces back into the name
        volGroupName[1] = volGroupName[1].replace("+", " ");

        // Each '+' in the name has already been turned back into a space by a literal, non-regex
        // replace. The group array is fetched once and reused by both the label loop and the
        // sequence-number loop.
        VolumeGroupInfo volumeGroupInfo[] = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos();

        for (int i = 0; i < volumeGroupInfo.length; i++) {

            // Labels pass through UnicodeTranslator before comparing. The comparison is exact and
            // case sensitive, unlike the WWN lookups, and the first matching group is returned.
            String vgName = UnicodeTranslator.getString(volumeGroupInfo[i].getLabel().getValue());

            Trace.println(73, Level.INFO, "checking VolumeGroup name" + vgName);
            if(vgName.compareTo(volGroupName[1]) == 0) {
                Trace.println(73, Level.INFO, "returning VolumeGroup " + vgName + " as matching " + volGroupName[1]);
                return volumeGroupInfo[i];
            }
        }

        try {
            // Reached only when no label matched, so a label match wins over a sequence-number
            // match for the same text. A name that is not an integer ends the lookup with null.
            volGroupSN = Integer.parseInt(volGroupName[1]);
        } catch (NumberFormatException nfe) {
            return null;
        }

        Trace.println(73, Level.INFO, "Couldn't find volume group by name, checking sequence number " + volGroupSN);

        int vgSN = 0;

        for (int i = 0; i < volumeGroupInfo.length; i++) {
            vgSN = volumeGroupInfo[i].getSequenceNum();
            Trace.println(73, Level.INFO, "checking VolumeGroup sequence number" + vgSN);

            // The first group whose sequence number equals the parsed value is returned.
            if(vgSN == volGroupSN) {
                Trace.println(73, Level.INFO, "returning VolumeGroup " + vgSN + " as matching " + volGroupSN);
                return volumeGroupInfo[i];
            }
        }
        
        // Neither the label nor the sequence number matched any group on the array.
        return null;
    }

    /**
     * Finds the volume whose world wide name, rendered as text by SamUtilities.byteToString,
     * equals the given string ignoring case. It returns the first match, or null for a null
     * argument or when no volume matches. Callers show VOLUME_INFO_MISSING_ERROR when it returns
     * null.
     */
    private VolumeInfo getVolumeInfoFromWWN(String volumeWWN)
    {
        VolumeInfo vInfo = null;

        if(volumeWWN == null) {
            return null;
        }
        
        Trace.println(73, Level.INFO, "getting VolumeInfo for " + volumeWWN);

        VolumeInfo volumeInfo[] = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos(true);

        for (int i = 0; i < volumeInfo.length; i++) {

            // We'll do case independent string compares in case we're handed something 
            // different than what the identifier's case is.               
            String possibleWWN = SamUtilities.byteToString(volumeInfo[i].getWorldWideName(), false);

            Trace.println(73, Level.INFO, "checking Volume " + possibleWWN);

            // The break keeps the first match; later volumes are not examined.
            if(possibleWWN.compareToIgnoreCase(volumeWWN) == 0) {
                Trace.println(73, Level.INFO, "found volume " + possibleWWN + " as matching " + volumeWWN);
                vInfo =  volumeInfo[i];
                break;
            }
        }
        
        return vInfo;
    }

    /**
     * Same lookup as getVolumeInfoFromWWN, run over every drive returned by getAllDriveInfos. It
     * returns the first case-insensitive match or null, and the drive branches show
     * DRIVE_INFO_MISSING_ERROR when it returns null.
     */
    private DriveInfo getDriveInfoFromWWN(String driveWWN)
    {
        DriveInfo  dInfo = null;

        if(driveWWN == null) {
            return null;
        }

        Trace.println(73, Level.INFO, "getting DriveInfo for " + driveWWN);
        DriveInfo driveInfo[] = m_StorageArrayFacade.getStorageArrayInfo().getAllDriveInfos();

        for (int i = 0; i < driveInfo.length; i++) {

            // We'll do case independent string compares in case we're handed something 
            // different than what the identifier's case is.   
            String possibleWWN = SamUtilities.byteToString(driveInfo[i].getWorldWideName(), false);

            Trace.println(73, Level.INFO, "checking Drive " + possibleWWN);
            
            if(possibleWWN.compareToIgnoreCase(driveWWN) == 0) {
                Trace.println(73, Level.INFO, "returning Drive " + possibleWWN + " as matching " + driveWWN);
                dInfo =  driveInfo[i];
                break;
            }
        }

        // Null when the loop ended without a match or the array was empty.
        return dInfo;        
    }

    /**
     * Dispatches m_CurrentAction through one chain of case-insensitive comparisons, so at most one
     * branch runs. Some branches open a dialog directly. Others look up the target named by
     * COMPONENTNAME and show an error panel if it is not found, or ask the user to pick something
     * and continue in a DialogPanelListener when that dialog closes. Several branches pass their
     * work to the main frame's ActionHandlerRedirector by command name, with a SelectionEvent
     * describing the target. It relies on showUIComponent having already set the coupler, parent
     * window, help broker and key map.
     */
    private void processAction() 
    {
        // get the main frame 
        MainFrame mainframe = (MainFrame) m_Coupler.getActiveManagmentApp();
        
    	// Unlike the dialogs below, the performance monitor frame is built without a parent
    	// window.
    	if (m_CurrentAction.compareToIgnoreCase(MONITOR_PERFORMANCE_ACTION) == 0) { // Monitor Performance

    		// Create a PerformanceMonitorJFrame.
    		PerformanceMonitorJFrame monitorPerformance = new PerformanceMonitorJFrame(m_StorageArrayFacade, m_HelpBroker);
    		monitorPerformance.setVisible(true);
        
    	} else if (m_CurrentAction.compareToIgnoreCase(SYNCHRONIZE_CONTROLLER_CLOCKS_ACTION) == 0) { // Synchronize Controller Clocks
            
    		// Read the controller time in the background, then show the synchronize clocks dialog.
        	AbstractTask<ControllerTime> task 
    			= new AbstractTask<ControllerTime>() {
    				// Reads the controller time through the facade as the task's work; done() gets
    				// this value back from get().
    				protected ControllerTime doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException {
    					return m_StorageArrayFacade.getControllerTime();
    				}
        
    				// When hasErrorOccurred reports a failure, this branch shows nothing at all.
    				protected void done() 
                    {
    					// This method is executed when the doTask is completed.
    					if (!hasErrorOccurred()) {
    						try {
    							// The clock dialog is built only after get() has handed over the
    							// ControllerTime read in doTask.
    							new SynchronizeClocksDialogPanel(m_ParentWindow, m_StorageArrayFacade, get(), m_HelpBroker).setVisible(true);
    						}
    						catch (Exception e) {
    							// This is an unexpected exception, so let us dump info to trace file.
    							Trace.getComponent(8).printStackTrace(Level.SEVERE, e);
    							// Fires only when assertions are enabled with -ea; otherwise the
    							// failure is traced and the branch ends quietly.
    							assert false;
    						}
    					}
    				}        
    			};

        	TaskFactory.createBackgroundBusyTask(task, m_ParentWindow).run();
            
    	} else if (m_CurrentAction.compareToIgnoreCase(CHANGE_CACHE_SETTINGS_ACTION) == 0) { // Change Cache Settings
            
    		// Launch the Cache Settings Dialog
    		CacheSettings cacheSettings = new CacheSettings(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker);
    		cacheSettings.setVisible(true);
          
    	} else if (m_CurrentAction.compareToIgnoreCase(CHANGE_MEDIA_SCAN_SETTINGS_ACTION) == 0) { // Change Media Scan Settings
            
    		// Launch the Media Scan Dialog
    		MediaScanDialogPanel mediaScanDialogPanel = new MediaScanDialogPanel(m_StorageArrayFacade, null, m_HelpBroker, false);    	
            // No VolumeInfo is passed here, whereas the VOLUME_CHANGE_MEDIA_SCAN_SETTINGS branch
            // below passes the volume it looked up.
            mediaScanDialogPanel.showDialog(m_ParentWindow, true);   
             
    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_CHANGE_MEDIA_SCAN_SETTINGS_ACTION) == 0) { // Volume Change Media Scan Settings

    		// COMPONENTNAME is treated as the volume's WWN. A missing key yields null from the
    		// map, which getVolumeInfoFromWWN returns as null, leading to the error panel.
    		VolumeInfo vInfo = getVolumeInfoFromWWN((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));

    		if (vInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
                
    			// Ends the request; no dialog opens for the volume.
    			return;
    		}
    		
    		MediaScanDialogPanel mediaScanDialogPanel = new MediaScanDialogPanel(m_StorageArrayFacade, vInfo, m_HelpBroker, false);    	
    		mediaScanDialogPanel.showDialog(m_ParentWindow, true);              
            
    	} else if (m_CurrentAction.compareToIgnoreCase(COLLECT_SUPPORT_DATA_ACTION) == 0) { // Collect Support Data

            // Launch the Collect Support Data Dialog
    		GatherSupportDataNonEmbeddedUI gsdNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker);
                	
    	} else if(m_CurrentAction.compareToIgnoreCase(COLLECT_DRIVE_DATA_ACTION) == 0) { // Collect Drive Data
            
    		// Launch the Collect Drive Data Dialog
    		CollectDriveDataDialog collectDriveDataDialog = new CollectDriveDataDialog( m_ParentWindow, m_StorageArrayFacade, null, m_HelpBroker );
    		collectDriveDataDialog.setVisible(true);
          
    	} else if (m_CurrentAction.compareToIgnoreCase(VIEW_EVENT_LOG_ACTION) == 0) { // View Event Log
            
    		// Launch the EventViewerJDialog.
    		EventViewerJDialog eventViewerJDialog = new EventViewerJDialog( m_ParentWindow, m_StorageArrayFacade, m_HelpBroker );
    		eventViewerJDialog.setVisible(true);
        
    	} else if (m_CurrentAction.compareToIgnoreCase(CAPTURE_STATE_INFORMATION_ACTION) == 0) { // Capture State Information
          
    		// Launch the StateCaptureUI.
    		StateCaptureUI stateCaptureUI = new StateCaptureUI( m_ParentWindow, m_StorageArrayFacade, m_HelpBroker );
    		stateCaptureUI.setVisible(true);
        
    	} else if (m_CurrentAction.compareToIgnoreCase(READ_LINK_STATUS_ACTION) == 0) { // Read Link Status
            
    		// Launch the RLSDiagDialog.
    		RLSDiagDialog rlsDiagDialog = new RLSDiagDialog( m_ParentWindow, m_StorageArrayFacade, m_HelpBroker );
    		rlsDiagDialog.setVisible(true);
        
    	} else if (m_CurrentAction.compareToIgnoreCase(REDISTRIBUTE_VOLUMES_ACTION) == 0) { // Redistribute Volumes

    		// The factory may return no dialog; only show one if it was created
    		Container dialog = RedistributeVolumesDialogPanel.createRedistributeVolumesDialogPanel( m_ParentWindow, m_StorageArrayFacade, false );
    		// The factory returns a Container, so it is cast to DialogPanel to reach showDialog.
    		if (dialog != null) {
    			((DialogPanel)dialog).showDialog( m_ParentWindow, true );
    		}
    		
    	} else if (m_CurrentAction.compareToIgnoreCase(UNREADABLE_SECTORS_ACTION) == 0) { // View Unreadable Sectors
            
    		UnreadableSectorsDialog unreadableSectorsDialog = new UnreadableSectorsDialog( m_ParentWindow, m_StorageArrayFacade, m_HelpBroker );
    		unreadableSectorsDialog.setVisible(true);                        

    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_ADD_FREE_CAPACITY_ACTION) == 0) { // Add Free Capacity to Volume Group
            
    		// Here COMPONENTNAME is a volume group identifier of the form <prefix>_<name>, not a
    		// WWN; see getVolumeGroupInfoFromName.
    		VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		if (volumeGroupInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);        
    		
    			return;
    		}

    		AddCapacity addCapacity = new AddCapacity( m_ParentWindow, m_StorageArrayFacade, volumeGroupInfo, m_HelpBroker );
    		// AddCapacity is opened directly with the group found above, without going through the
    		// redirector.
    		addCapacity.setVisible(true);
                  
    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_CHECK_REDUNDANCY_ACTION) == 0) { // Check Volume Group Redundancy
            
    		VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		// The lookup acts as a gate: an unknown group stops the branch with an error, and a
    		// known one lets the dialog open.
    		if (volumeGroupInfo == null) {
    			MessagePanel errorDialog = null;
    			errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);        
    		
    			return;
    		}

    		// The dialog is given no volume group
    		PreReadRedundancyCheckDialogPanel preReadRedundancyCheckDialogPanel = new PreReadRedundancyCheckDialogPanel(m_ParentWindow, m_StorageArrayFacade, null, false, m_HelpBroker);
    		preReadRedundancyCheckDialogPanel.showDialog(m_ParentWindow, true); 

    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_INITIALIZE_ACTION) == 0) { // Initialize Volume Group

    		// Get the VolumeGroupInfo from the key value pair
    		VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		if (volumeGroupInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);        
    		
    			return;
    		}

    		// Redirect the action which was performed on the Storage Element to mainFrame for it to handle it.
    		m_ActionHandlerRedirector = mainframe.getActionHandlerRedirector();
    		// The redirector gets a command name and a SelectionEvent wrapping the group, and the
    		// main frame's handler for that name does the work. m_ActionHandlerRedirector is
    		// overwritten on each such call.
    		m_ActionHandlerRedirector.performAction( "startInitVolumeGroup", new SelectionEvent( this, volumeGroupInfo ) );
        
    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_DEFRAGMENT_ACTION) == 0) { // Defragment Volume Group
            
    		// Get the VolumeGroupInfo from the key value pair
    		VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		if (volumeGroupInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);        
    		
    			return;
    		}

    		// Redirect the action which was performed on the Storage Element to mainFrame for it to handle it.
    		m_ActionHandlerRedirector = mainframe.getActionHandlerRedirector();
    		// Same redirect pattern as the initialize branch, with the "startDefragment" command.
    		m_ActionHandlerRedirector.performAction( "startDefragment", new SelectionEvent( this, volumeGroupInfo ) );    

    	} else if (m_CurrentAction.compareToIgnoreCase(INITIALIZE_DRIVE_ACTION) == 0) { // Initialize Drive

    		// Get the Drive information form the key value pair
    		DriveInfo driveInfo = getDriveInfoFromWWN((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));

    		// physicaldriveArray carries the selected drive in the array form this SelectionEvent
    		// constructor takes.
    		DriveInfo driveInfoArray[] = new DriveInfo[1];
    		PhysicalDrive physicaldriveArray[] = new PhysicalDrive[1];
            
    		// Check for valid Drive Info
    		driveInfoArray[0] = driveInfo;
    		// A WWN that matched no drive stops here, before getLocationInfo is called on it.
    		if (driveInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("DRIVE_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
    		
    			return;
    		}
           
    		// Get the PhysicalDrive object for this DriveInfo
    		PhysicalDrive physicalDrive 
    			= new PhysicalDrive( 
    					driveInfo, 
    					true, /*driveIsValid - it should be True always here. We got this driveInfo from Storage Array properly.*/
    					driveInfo.getLocationInfo().getTrayInfo(), 
    					driveInfo.getLocationInfo().getLocationPosition(), 
    					driveInfo.getLocationInfo().getSlot(), 
    					m_StorageArrayFacade 
    			);
            
    		physicaldriveArray[0] = physicalDrive;
            
    		// Redirect the action which was performed on the Storage Element to mainFrame for it to handle it.
    		m_ActionHandlerRedirector = mainframe.getActionHandlerRedirector();
    		// The same trailing 3 is passed by all three drive actions.
    		m_ActionHandlerRedirector.performAction( "startInitializeDrive", new SelectionEvent( this, physicaldriveArray, 3) );
        
    	} else if (m_CurrentAction.compareToIgnoreCase(FAIL_DRIVE_ACTION) == 0) { // Fail Drive
            
    		// Get the Drive information from the key value pair
    		DriveInfo driveInfo = getDriveInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
              
    		DriveInfo driveInfoArray[]= new DriveInfo[1]; 
    		PhysicalDrive physicaldriveArray[] = new PhysicalDrive[1];
            
    		// Check for valid Drive Info
    		driveInfoArray[0] = driveInfo;
    		if (driveInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("DRIVE_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
    		
    			return;
    		}
          
    		// Get the PhysicalDrive object for this DriveInfo
    		PhysicalDrive pd = new PhysicalDrive(
    				driveInfo, 
    				true, /* driveIsValid - it should be True always here. We got this driveInfo from Storage Array properly.*/
    				driveInfo.getLocationInfo().getTrayInfo(), 
    				driveInfo.getLocationInfo().getLocationPosition(), 
    				driveInfo.getLocationInfo().getSlot(), 
    				m_StorageArrayFacade 
    		);
            
    		physicaldriveArray[0] = pd;
            
    		// Redirect the action which was performed on the Storage Element to mainFrame for it to handle it.
    		m_ActionHandlerRedirector = mainframe.getActionHandlerRedirector();
    		// Identical to the initialize-drive branch apart from the "startFailDrive" command.
    		m_ActionHandlerRedirector.performAction("startFailDrive", new SelectionEvent (this, physicaldriveArray, 3));
            
    	} else if (m_CurrentAction.compareToIgnoreCase(RECONSTRUCT_DRIVE_ACTION) == 0) { // Reconstruct Drive
            
    		// Get the Drive information special to this component from the key value pair
    		DriveInfo driveInfo = getDriveInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));           
            
    		DriveInfo driveInfoArray[]= new DriveInfo[1]; 
    		PhysicalDrive physicaldriveArray[] = new PhysicalDrive[1];
            
    		//Check for valid Drive Info
    		driveInfoArray[0] = driveInfo;
    		if (driveInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("DRIVE_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
    		
    			return;
    		}
               
    		// Get the PhysicalDrive object for this DriveInfo
    		PhysicalDrive physicaldrive 
    			= new PhysicalDrive( 
    					driveInfo, 
    					true, /*driveIsValid - it should be True always here. We got this driveInfo from Storage Array properly.*/
    					driveInfo.getLocationInfo().getTrayInfo(), 
    					driveInfo.getLocationInfo().getLocationPosition(), 
    					driveInfo.getLocationInfo().getSlot(), 
    					m_StorageArrayFacade 
    			);
            
    		physicaldriveArray[0] = physicaldrive;
            
    		// Redirect the action which was performed on the Storage Element to mainFrame for it to handle it.
    		m_ActionHandlerRedirector = mainframe.getActionHandlerRedirector();
    		// Identical to the other drive branches apart from the "startReconstructDrive"
    		// command.
    		m_ActionHandlerRedirector.performAction("startReconstructDrive", new SelectionEvent (this, physicaldriveArray, 3));

    	} else if (m_CurrentAction.compareToIgnoreCase(INCREASE_VOLUME_CAPACITY_ACTION) == 0) { //Increase Volume Capacity
            
    		VolumeInfo volumeInfo = getVolumeInfoFromWWN((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		if (volumeInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
    		
    			return;
    		}

    		// mainframe is obtained through the same getActiveManagmentApp call as m_ParentWindow.
    		IncreaseCapacityDialog dialog = new IncreaseCapacityDialog(mainframe, m_HelpBroker, m_StorageArrayFacade, volumeInfo);
    		// This showDialog takes no owner argument, unlike the DialogPanel-based dialogs.
    		dialog.showDialog();
         
    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_CHANGE_CACHE_SETTINGS_ACTION) == 0) { // Change Volume Cache Settings

    		VolumeInfo volumeInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		if (volumeInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
                
    			return;
    		}

    		GlobalCacheSettingsDialog globalCacheSettingsDialog 
    			= new GlobalCacheSettingsDialog(mainframe, m_StorageArrayFacade, volumeInfo, m_HelpBroker);
    		// Receives the looked-up volume and is shown directly, not through the redirector.
    		globalCacheSettingsDialog.setVisible(true);

    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_INITIALIZE_ACTION) == 0) { // Initialize (Quick Format) Volume

    		VolumeInfo volumeInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		// Created before the null check and given the found volume's type just below.
    		VolumeType volumeType = new VolumeType();
    		if (volumeInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
    		
    			return;
    		}
    		
    		volumeType.setType( volumeInfo.getVolumeType() );
            
    		// Redirect the action which was performed on the Storage element to mainFrame for it to handle it.
    		m_ActionHandlerRedirector = mainframe.getActionHandlerRedirector();
    		// The event carries the type, the volume's role, the volume itself and a trailing 1 to
    		// the "startFormatVolume" handler.
    		m_ActionHandlerRedirector.performAction("startFormatVolume", new SelectionEvent( this, volumeType, volumeInfo.getVolumeRole(), volumeInfo, 1));
            
    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_CHANGE_RAID_LEVEL_ACTION) == 0) { // Change Volume Group RAID Level from Launch in Context

    		//Get the VolumeGroupInfo from the key value pair
    		VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String) m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		if (volumeGroupInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
   		
    			// Besides the error panel, a warning with the requested identifier goes to the
    			// trace; the segment-size branch below does the same.
    			Trace.println(73, Level.WARNING, "Volume group with name: " + m_KeyValuePairs.get(COMPONENTNAME_KEY) + " not found!");
    			return;
    		}

    		Trace.println(73, Level.INFO, "LiC call to create Change RAID Level dialog.");
    		// The RAID level dialog is opened directly with the group and the parent window, not
    		// through the redirector.
    		ChangeRAIDLevelLiCActionDialog raidLevelDialog = new ChangeRAIDLevelLiCActionDialog(m_StorageArrayFacade, volumeGroupInfo, m_ParentWindow);
    		raidLevelDialog.showDialog(m_ParentWindow, true);

    	} else if (m_CurrentAction.compareToIgnoreCase(VOLUME_CHANGE_SEGMENT_SIZE_ACTION) == 0) { // Change Volume Segment Size from Launch in Context

    		VolumeInfo volumeInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		if (volumeInfo == null) {
    			MessagePanel errorDialog = new MessagePanel(Resource.getString("ERROR_TITLE"), 
    					Resource.getString("VOLUME_INFO_MISSING_ERROR"), 
    					4, 1, false);
    			errorDialog.showDialog(m_ParentWindow, true);
   		
    			Trace.println(73, Level.WARNING, "Volume with Name: " + m_KeyValuePairs.get(COMPONENTNAME_KEY) + " not found!");
    			return;
    		}
    		
    		Trace.println(73, Level.INFO, "LiC call to create Change Segment Size dialog.");
    		// Opened directly with the found volume, like the RAID level dialog above.
    		ChangeSegmentSizeLiCActionDialog segmentSizeDialog = new ChangeSegmentSizeLiCActionDialog(m_StorageArrayFacade, volumeInfo, m_ParentWindow);
    		segmentSizeDialog.showDialog(m_ParentWindow, true);

    	} else if (m_CurrentAction.compareToIgnoreCase(RESET_CONTROLLER_ACTION) == 0) { // Reset Controller

    		// After selection, reset opens ResetCtlDialog itself, whereas the other controller
    		// actions go through the redirector. The second constructor argument differs for each
    		// controller action, 1 to 7. controllerDialog is used inside the listener, so it must
    		// stay effectively final.
    		SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 1, m_ParentWindow);
    		controllerDialog.addDialogPanelListener( new DialogPanelListener()
    		{
    			public void panelClosed(DialogPanelEvent e)
    			{
    				// Reads the selection after the dialog closes; null means nothing was picked,
    				// and the error panel is shown instead.
    				m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();

    				if (m_SelectedControllerInfo == null) {
    					MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    					messagePanel.showDialog(m_ParentWindow, true);
    					return;
    				}

    				ResetCtlDialog resetCtlDialog = new ResetCtlDialog( m_ParentWindow, m_StorageArrayFacade, m_SelectedControllerInfo, m_HelpBroker );
    				resetCtlDialog.setVisible(true);
    			}
    		});
    		// The listener is attached before this modal call, so its close event is delivered to
    		// it.
    		controllerDialog.showDialog( m_ParentWindow, true );
    		            
    	} else if (m_CurrentAction.compareToIgnoreCase(PLACE_CONTROLLER_OFFLINE_ACTION) == 0) { // Place Controller Offline

    		SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 2, m_ParentWindow);
    		controllerDialog.addDialogPanelListener( new DialogPanelListener()
    		{
    			public void panelClosed(DialogPanelEvent e)
    			{
    				m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();
    				
    				if (m_SelectedControllerInfo == null) {
    					MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    					messagePanel.showDialog(m_ParentWindow, true);
    		
    					return;
    				}

    				// Inside the anonymous listener, this refers to the listener object, so the
    				// event's source is the listener, not the ShowUIComponent.
    				mainframe.getActionHandlerRedirector().performAction("setControllerOffline", new SelectionEvent( this, m_SelectedControllerInfo ));
    			}
    		});
    		controllerDialog.showDialog( m_ParentWindow, true );
            
    	} else if (m_CurrentAction.compareToIgnoreCase(PLACE_CONTROLLER_ONLINE_ACTION) == 0) { // Place Controller Online

    		SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 3, m_ParentWindow);
    		controllerDialog.addDialogPanelListener( new DialogPanelListener()
    		{
    			public void panelClosed(DialogPanelEvent e)
    			{
    				m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();
    				
    				if (m_SelectedControllerInfo == null) {
    					MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    					messagePanel.showDialog(m_ParentWindow, true);
    		
    					return;
    				}

    				// Same selection pattern as the offline branch, with the "setControllerOnline"
    				// command.
    				mainframe.getActionHandlerRedirector().performAction("setControllerOnline", new SelectionEvent( this, m_SelectedControllerInfo ));
    			}
    		});
    		controllerDialog.showDialog( m_ParentWindow, true );

    	} else if (m_CurrentAction.compareToIgnoreCase(PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION) == 0) { // Place Controller in Service Mode

    		SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 4, m_ParentWindow);
    		controllerDialog.addDialogPanelListener( new DialogPanelListener()
    		{
    			public void panelClosed(DialogPanelEvent e)
    			{
    				m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();
    				
    				if (m_SelectedControllerInfo == null) {
    					MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    					messagePanel.showDialog(m_ParentWindow, true);
    		
    					return;
    				}

    				// Same pattern with the "setControllerServiceMode" command.
    				mainframe.getActionHandlerRedirector().performAction("setControllerServiceMode", new SelectionEvent( this, m_SelectedControllerInfo ));
    			}
    		});
    		controllerDialog.showDialog( m_ParentWindow, true );
            
    	} else if (m_CurrentAction.compareToIgnoreCase(ENABLE_CONTROLLER_DATA_TRANSFER_ACTION) == 0) { // Enable Controller Data Transfer

    		SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 5, m_ParentWindow);
    		controllerDialog.addDialogPanelListener( new DialogPanelListener()
    		{
    			public void panelClosed(DialogPanelEvent e)
    			{
    				m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();
    				
    				if (m_SelectedControllerInfo == null) {
    					MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    					messagePanel.showDialog(m_ParentWindow, true);
    		
    					return;
    				}

    				// Same pattern with the "unQuiesceController" command.
    				mainframe.getActionHandlerRedirector().performAction("unQuiesceController", new SelectionEvent( this, m_SelectedControllerInfo ));
    			}
    		});
    		controllerDialog.showDialog( m_ParentWindow, true );
            
    	} else if (m_CurrentAction.compareToIgnoreCase(RUN_CONTROLLER_DIAGNOSTICS_ACTION) == 0) { // Run Controller Diagnostics

    		SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 6, m_ParentWindow);
    		controllerDialog.addDialogPanelListener( new DialogPanelListener()
    		{
    			public void panelClosed(DialogPanelEvent e)
    			{
    				m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();
    				
    				if (m_SelectedControllerInfo == null) {
    					MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    					messagePanel.showDialog(m_ParentWindow, true);
    		
    					return;
    				}

    				// Same pattern with the "controllerDiagnostics" command.
    				mainframe.getActionHandlerRedirector().performAction("controllerDiagnostics", new SelectionEvent( this, m_SelectedControllerInfo ));
    			}
    		});
    		controllerDialog.showDialog( m_ParentWindow, true );

    	} else if (m_CurrentAction.compareToIgnoreCase(RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION) == 0) { // Run Discrete Line Diagnostics

    		SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 7, m_ParentWindow);
    		controllerDialog.addDialogPanelListener( new DialogPanelListener()
    		{
    			public void panelClosed(DialogPanelEvent e)
    			{
    				m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();
    				
    				if (m_SelectedControllerInfo == null) {
    					MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    					messagePanel.showDialog(m_ParentWindow, true);
    		
    					return;
    				}

    				// Same pattern with the "runDiscreteLinesTest" command.
    				mainframe.getActionHandlerRedirector().performAction("runDiscreteLinesTest", new SelectionEvent( this, m_SelectedControllerInfo ));
    			}
    		});
    		controllerDialog.showDialog( m_ParentWindow, true );

    	} else if (m_CurrentAction.compareToIgnoreCase(CREATE_VOLUME_FROM_UNCONFIGURED_CAPACITY_ACTION) == 0) { // Create Volume from Unconfigured Capacity
            
    		// Builds the unconfigured capacity list from the array's drives. Exactly one entry
    		// goes straight to the create handler; zero or several entries open the selection
    		// dialog, so an empty list still shows the dialog.
    		UnconfiguredCapacityList unconfiguredCapacityListLocal = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos());
    		List<UnconfiguredCapacity> unconfiguredCapacityArrayList = unconfiguredCapacityListLocal.getUnconfiguredCapacity();
	    
    		if (unconfiguredCapacityArrayList.size() == 1) {
    			// get the type
    			UnconfiguredCapacity unconfiguredCapacity = unconfiguredCapacityArrayList.get(0);
    			// The type is taken from the single entry's drive media type and physical drive
    			// type.
    			m_UnconfiguredCapacityType = new UnconfiguredCapacityType( unconfiguredCapacity.getDriveMediaType(), unconfiguredCapacity.getPhysicalDriveType());
    			if (m_UnconfiguredCapacityType == null) {
    				MessagePanel messagePanel
    					= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    							Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"), 
    							4, 1, false);
    				messagePanel.showDialog(m_ParentWindow, true);
    		
    				return;
    			}
                    
    			// run the action
    			mainframe.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent( this, 15, m_UnconfiguredCapacityType));	     
    		}
    		else {
    			// The volume-group branch below passes 2 here instead of 1.
    			SelectFreeCapacityLiCActionDialog freeCapacityDialog = new SelectFreeCapacityLiCActionDialog(m_StorageArrayFacade, 1, m_ParentWindow);
    			freeCapacityDialog.addDialogPanelListener( new DialogPanelListener()
    			{
    				public void panelClosed(DialogPanelEvent e)
    				{
    					m_UnconfiguredCapacityType = freeCapacityDialog.getUnconfiguredCapacityType();
    					
    					if (m_UnconfiguredCapacityType == null) {
    						MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    						messagePanel.showDialog(m_ParentWindow, true);
    		
    						return;
    					}

    					// As in the single-candidate path, "createVolume" gets the trailing 15 and
    					// the chosen type, but this event's source is the listener.
    					mainframe.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent( this, 15, m_UnconfiguredCapacityType));	     
    				}
    			});
    			freeCapacityDialog.showDialog( m_ParentWindow, true );                   	
    		}
            
    	} else if (m_CurrentAction.compareToIgnoreCase(CREATE_VOLUME_IN_PROVIDED_GROUP_ACTION) == 0) { // Create Volume in a provided Volume Group

    		//Get the VolumeGroupInfo from the key value pair
    		VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String)
    				m_KeyValuePairs.get(COMPONENTNAME_KEY));
    		// Same <prefix>_<name> lookup as the other volume group actions.
    		if (volumeGroupInfo == null) {
    			MessagePanel messagePanel
    				= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    						Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"), 
    						4, 1, false);
    			messagePanel.showDialog(m_ParentWindow, true);
    		
    			return;
    		}
    			
    		// get the free extents.
    		FreeExtentInfo freeExtentInfoArray[] = m_StorageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
    		
    		// if there's only one extent we can just launch create volume with it, if not we'll need a dialog to select it.
    		FreeExtentInfo freeExtentInfo = null;
    		// One free extent goes straight to createVolume; zero or several extents open
    		// SelectFreeExtentLiCActionDialog, including when the array is empty.
    		if(freeExtentInfoArray.length == 1) {
    			freeExtentInfo = freeExtentInfoArray[0];
    			// Stops with an error if the single array element is null.
    			if (freeExtentInfo == null) {
    				MessagePanel messagePanel
    					= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    							Resource.getString("FREE_EXTENT_INFO_NOT_SELECTED_ERROR"), 
    							4, 1, false);
    				messagePanel.showDialog(m_ParentWindow, true);
    		
    				return;
    			}
	             
    			// run the action
    			mainframe.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent( this, freeExtentInfo));
    		}
    		else {
    			// The selection dialog is built for the resolved group, and the chosen extent is
    			// read back in the listener.
    			SelectFreeExtentLiCActionDialog selectExtentDialog = new SelectFreeExtentLiCActionDialog(volumeGroupInfo, m_StorageArrayFacade, m_ParentWindow);
    			selectExtentDialog.addDialogPanelListener( new DialogPanelListener()
    			{
    				public void panelClosed(DialogPanelEvent e)
    				{
    					FreeExtentInfo freeExtentInfo = selectExtentDialog.getFreeExtentInfo();
    					
    					// bail if no extent was selected.
    					if (freeExtentInfo == null) {
    						MessagePanel messagePanel
    						= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    								Resource.getString("FREE_EXTENT_INFO_NOT_SELECTED_ERROR"), 
    								4, 1, false);
    						messagePanel.showDialog(m_ParentWindow, true);
    		
    						return;
    					}

    					// The same "createVolume" command as the unconfigured-capacity branch, but
    					// the event carries a FreeExtentInfo instead of a capacity type.
    					mainframe.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent( this, freeExtentInfo));
    				}
    			});
    			selectExtentDialog.showDialog( m_OpenWindow, true );
    		}
    		
    	} else if (m_CurrentAction.compareToIgnoreCase(CREATE_VOLUME_GROUP_FROM_UNCONFIGURED_CAPACITY_ACTION) == 0) { // Create Volume Group from Unconfigured Capacity

    		// Same single-or-select logic as the create-volume branch, ending in
    		// "createVolumeGroup".
    		UnconfiguredCapacityList unconfiguredCapacityListLocal = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos());
    		List<UnconfiguredCapacity> unconfiguredCapacityArrayList = unconfiguredCapacityListLocal.getUnconfiguredCapacity();
	    
    		if (unconfiguredCapacityArrayList.size() == 1) {
    			// get the type
    			UnconfiguredCapacity unconfiguredCapacity = unconfiguredCapacityArrayList.get(0);
    			m_UnconfiguredCapacityType = new UnconfiguredCapacityType( unconfiguredCapacity.getDriveMediaType(), unconfiguredCapacity.getPhysicalDriveType());
    			if (m_UnconfiguredCapacityType == null) {
    				MessagePanel messagePanel
    					= new MessagePanel(Resource.getString("ERROR_TITLE"), 
    							Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"), 
    							4, 1, false);
    				messagePanel.showDialog(m_ParentWindow, true);
    		    		
    				return;
    			}
                    
    			// run the action
    			mainframe.getActionHandlerRedirector().performAction("createVolumeGroup", new SelectionEvent( this, 15, m_UnconfiguredCapacityType));
    		}
    		else {
    	    	// Passes 2 where the create-volume branch passes 1.
    	    	SelectFreeCapacityLiCActionDialog freeCapacityDialog = new SelectFreeCapacityLiCActionDialog( m_StorageArrayFacade, 2, m_ParentWindow );
    			freeCapacityDialog.addDialogPanelListener( new DialogPanelListener()
    			{
    				public void panelClosed(DialogPanelEvent e)
    				{
    					m_UnconfiguredCapacityType = freeCapacityDialog.getUnconfiguredCapacityType();
    					
    					if (m_UnconfiguredCapacityType == null) {
  			    			MessagePanel messagePanel
					  			= new MessagePanel(Resource.getString("ERROR_TITLE"), 
					  					Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"), 
					  					4, 1, false);
  			    			messagePanel.showDialog(m_ParentWindow, true);
			    		
  			    			return;
    					}
                    					
    					// The listener sends "createVolumeGroup" with the trailing 15 and the
    					// chosen type.
    					mainframe.getActionHandlerRedirector().performAction("createVolumeGroup", new SelectionEvent( this, 15, m_UnconfiguredCapacityType));
    				}
    			});
    			freeCapacityDialog.showDialog( m_ParentWindow, true );
    		}
            
        } else if (m_CurrentAction.compareToIgnoreCase(EDIT_MAPPINGS_ACTION) == 0) { // Edit Mappings
            
            // Show Mapping View.
            mainframe.showMappingView();
            
        } else if (m_CurrentAction.compareToIgnoreCase(RECOVERY_GURU_ACTION) == 0) { // Recovery Guru
            
            // Launch the Recovery Guru.
            mainframe.loadRecGuru(false);
        }
    }
  
    /**
     * Set the StorageArrayFacade that will be used to retrieve array 
     * information and execute array commands.  
     * The default StorageArrayFacade is provided in the constructor.
     * @param aStorageArrayFacade 
     */
    public final void setStorageArrayFacade(StorageArrayFacade aStorageArrayFacade)
    {
        // Later lookups and dialogs use the new facade, and the next showUIComponent finds its
        // coupler through it.
        m_StorageArrayFacade = aStorageArrayFacade;
    }
  
    /**
     * Set the HelpBroker to use for providing help.
     * @param aHelpBroker
     */
    public final void setHelpBroker(HelpBroker aHelpBroker)
    {
        // showUIComponent replaces this with the MainFrame's help broker on every call, so a
        // broker set here lasts only until the next request.
        m_HelpBroker = aHelpBroker;
    }

    /**
     * Dialog indicating that an action is currently running and
     * asking the user what to do about it.
     */
    private class ConcurrentActionDialog extends DialogPanel {

        /**
         * Starts false and is set true only in performCommitAction; panelClosed reads it to decide
         * whether to abandon the open window and resume the action.
         */
        private boolean m_AbandonCurrentlyRunningAction = false;

        /**
         * Builds the warning dialog: word-wrapped text in a 400 by 100 content panel, a continue
         * button and a cancel button, with commit not run in the background.
         */
        protected ConcurrentActionDialog() {
            super(6, false);
            JButton continueButton = new JButton();
                
            JTextArea textArea  = new JTextArea(Resource.getString("CONCURRENT_ACTION_WARNING"));
            ContentPanel content = new ContentPanel(false);
            GridBagConstraints constraints = new GridBagConstraints();
                 
            content.setLayout( new GridBagLayout() );
                 
            // Prepare the JTextArea for use.
            textArea.setLineWrap( true );
            textArea.setWrapStyleWord( true );
            // Taking a JLabel's font and turning off opacity makes the wrapped text area look like
            // label text on the dialog background.
            textArea.setFont( new JLabel().getFont() );
            textArea.setOpaque( false );
                
            // Add the continue and cancel buttons to the dialog buttons.
            continueButton = new JButton( Resource.getString("CONTINUE_BUTTON_LABEL") );
            // Gives the continue button DialogPanel's OK_LABEL command rather than a command of
            // its own.
            continueButton.setActionCommand( OK_LABEL );
            continueButton.setMnemonic( Resource.getChar("CONTINUE_BUTTON_MNEMONIC") );
            addButton( continueButton );
                
            addCancelButton();

            // Add the description.
            constraints.anchor = GridBagConstraints.NORTH;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            content.add( textArea, constraints );
                 
            // Setup created dialog.
            content.setPreferredSize( new Dimension( 400, 100 ) );
            setContentPanel( content );
            setRunCommitInBackground( false );
            setTitle(Resource.getString("CONCURRENT_ACTION_WARNING_TITLE"));
            setSize(getPreferredSize());
        }

        /**
         * Records the choice before the base class completes the commit; panelClosed reads it
         * later through getAbandonCurrentlyRunningAction.
         */
        public void performCommitAction() throws Exception	{
            m_AbandonCurrentlyRunningAction = true;
            super.performCommitAction();
        }

        public void actionPerformed(ActionEvent e) {
            // A CLOSE_LABEL command clears the flag before the base class handles the event.
            if(e.getActionCommand() == CLOSE_LABEL) {
                m_AbandonCurrentlyRunningAction = false;;
            }
            super.actionPerformed(e);
        }
        /**
         * Read by panelClosed after the dialog has closed.
         */
        public final boolean getAbandonCurrentlyRunningAction() {
            return m_AbandonCurrentlyRunningAction;
        }
    }

    /**
     * Reacts only to the concurrent action dialog, and only when the user continued. Events from
     * other dialogs, or a close without continuing, are ignored, so the request is dropped. When
     * the user continued, the window found earlier is hidden and disposed first, then
     * processAction runs.
     */
    public void panelClosed(DialogPanelEvent e)
    {
        if(e.getSource() instanceof ConcurrentActionDialog &&
           ((ConcurrentActionDialog)e.getSource()).getAbandonCurrentlyRunningAction()) {
            // The other window is closed before the new action starts, so both are not showing at
            // once.
            m_OpenWindow.setVisible(false);
            m_OpenWindow.dispose();
            // Runs the stored request using m_CurrentAction and m_KeyValuePairs as the latest
            // showUIComponent call left them.
            processAction();
        }
    }
}
