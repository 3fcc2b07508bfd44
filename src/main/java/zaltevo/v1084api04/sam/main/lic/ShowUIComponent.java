/*
 * Turns an external request, a map from string keys to values, into the matching storage array
 * window or action. showUIComponent records the request and takes the main frame and help broker
 * from the device coupler found by the array's world wide name, then scans open windows. If
 * another visible window is open, ConcurrentActionDialog asks whether to go on, and panelClosed
 * resumes the work. processAction picks a branch by action name, resolves any named volume, volume
 * group or drive, and either opens a dialog or sends a command to the main frame's action
 * redirector. Request data and lookups live in fields that later dialog listeners read.
 */
package zaltevo.v1084api04.sam.main.lic;

import zaltevo.services.sa.ShowUIComponentService;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.CollectDriveDataDialog;
import zaltevo.v1084api04.sam.advanced.drivechanneldiagnostics.DriveChannelDiagnosticDialog;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportDataNonEmbeddedUI;
import zaltevo.v1084api04.sam.advanced.resetcontroller.ResetCtlDialog;
import zaltevo.v1084api04.sam.advanced.statecapture.StateCaptureUI;
import zaltevo.v1084api04.sam.advanced.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v1084api04.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1084api04.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1084api04.sam.coupler.SADeviceCoupler;
import zaltevo.v1084api04.sam.diagnostics.RLSDiagDialog;
import zaltevo.v1084api04.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.main.CacheSettings;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.sam.volume.GlobalCacheSettingsDialog;
import zaltevo.v1084api04.sam.volume.MediaScanDialogPanel;
import zaltevo.v1084api04.sam.volume.PreReadRedundancyCheckDialogPanel;
import zaltevo.v1084api04.sam.volume.RedistributeVolumesDialogPanel;
import zaltevo.v1084api04.sam.volume.expansion.AddCapacity;
import zaltevo.v1084api04.sam.volume.expansion.IncreaseCapacityDialog;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JTextArea;

/**
 * Each showUIComponent call replaces the fields the previous call set. Listeners created for an
 * earlier request read those fields when their dialogs close, so they see whichever request was
 * stored last.
 */
public class ShowUIComponent implements ShowUIComponentService, DialogPanelListener
{
    private static String IP_KEY = "IP";
    private static String MANUFACTURER_KEY = "MANUFACTURER";
    private static String TYPE_KEY = "TYPE";
    private static String MODEL_KEY = "MODEL";
    private static String FWVERSION_KEY = "FWVERSION";
    private static String NAME_KEY = "NAME";
    private static String SERIALNUMBER_KEY = "SERIALNUMBER";
    private static String PORT_KEY = "PORT";
    private static String COMPONENTTYPE_KEY = "COMPONENTTYPE";
    /**
     * The value under this key names the target component: a world wide name for volume and drive
     * actions, or a name of the form prefix, underscore, label for volume group actions.
     */
    private static String COMPONENTNAME_KEY = "COMPONENTNAME";
    private static String UID_KEY = "UID";
    private static String COMPONENTSERIALNUMBER_KEY = "COMPONENTSERIALNUMBER";
    /**
     * The value under this key picks the branch in processAction; a request without it makes
     * showUIComponent show an error and stop.
     */
    private static String ACTION_KEY = "ACTION";

    /**
     * Action names are matched with compareToIgnoreCase, so a request carrying
     * "synchronizecontrollerclocks" selects the same branch as this constant.
     */
    private static String SYNCHRONIZE_CONTROLLER_CLOCKS_ACTION = "SynchronizeControllerClocks";
    private static String CHANGE_CACHE_SETTINGS_ACTION = "ChangeCacheSettings";
    private static String CHANGE_MEDIA_SCAN_SETTINGS_ACTION = "ChangeMediaScanSettings";
    private static String MONITOR_PERFORMANCE_ACTION = "MonitorPerformance";
    private static String RECOVERY_GURU_ACTION = "RecoveryGuru";
    private static String COLLECT_SUPPORT_DATA_ACTION = "CollectSupportData";
    private static String COLLECT_DRIVE_DATA_ACTION = "CollectDriveData";
    private static String VIEW_EVENT_LOG_ACTION = "ViewEventLog";
    private static String TROUBLESHOOTING_DRIVE_CHANNELS_ACTION = "TroubleshootingDriveChannels";
    private static String CAPTURE_STATE_INFORMATION_ACTION = "CaptureStateInformation";
    private static String READ_LINK_STATUS_ACTION = "ReadLinkStatus";
    private static String REDISTRIBUTE_VOLUMES_ACTION = "RedistributeVolumes";
    private static String UNREADABLE_SECTORS_ACTION = "UnreadableSectors";
    private static String CREATE_VOLUME_FROM_UNCONFIGURED_CAPACITY_ACTION = "CreateVolumeFromUnconfiguredCapacity";
    private static String CREATE_VOLUME_IN_PROVIDED_GROUP_ACTION = "CreateVolumeInProvidedGroup";

    /**
     * Controller actions: each opens a controller selection dialog and acts on the controller
     * chosen there, passing a different number to that dialog per action.
     */
    private static String RUN_CONTROLLER_DIAGNOSTICS_ACTION = "RunControllerDiagnostics";
    private static String RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION = "RunDiscreteLineDiagnostics";
    private static String ENABLE_CONTROLLER_DATA_TRANSFER_ACTION = "EnableControllerDataTransfer";
    private static String RESET_CONTROLLER_ACTION = "ResetController";
    private static String PLACE_CONTROLLER_OFFLINE_ACTION = "PlaceControllerOffline";
    private static String PLACE_CONTROLLER_ONLINE_ACTION = "PlaceControllerOnline";
    private static String PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION = "PlaceControllerInServiceMode";
    private static String EDIT_MAPPINGS_ACTION = "EditMappings";

    /**
     * These actions need COMPONENTNAME_KEY to name a volume group, drive or volume, except
     * CREATE_VOLUME_GROUP_FROM_UNCONFIGURED_CAPACITY_ACTION, which works from the array's
     * unconfigured capacity instead.
     */
    private static String VOLUME_GROUP_ADD_FREE_CAPACITY_ACTION = "VolumeGroupAddFreeCapacity";
    private static String VOLUME_GROUP_CHANGE_RAID_LEVEL_ACTION = "VolumeGroupChangeRaidLevel";
    private static String VOLUME_GROUP_CHECK_REDUNDANCY_ACTION = "VolumeGroupCheckRedundancy";
    private static String VOLUME_GROUP_INITIALIZE_ACTION = "VolumeGroupInitialize";
    private static String VOLUME_GROUP_DEFRAGMENT_ACTION = "VolumeGroupDefragment";
    private static String CREATE_VOLUME_GROUP_FROM_UNCONFIGURED_CAPACITY_ACTION = "CreateVolumeGroupFromUnconfiguredCapacity";
    private static String INITIALIZE_DRIVE_ACTION = "InitializeDrive";
    private static String FAIL_DRIVE_ACTION = "FailDrive";
    private static String RECONSTRUCT_DRIVE_ACTION = "ReconstructDrive";
    private static String INCREASE_VOLUME_CAPACITY_ACTION = "IncreaseVolumeCapacity";
    private static String VOLUME_CHANGE_SEGMENT_SIZE_ACTION = "VolumeChangeSegmentSize";
    private static String VOLUME_CHANGE_CACHE_SETTINGS_ACTION = "VolumeChangeCacheSettings";
    private static String VOLUME_CHANGE_MEDIA_SCAN_SETTINGS_ACTION = "VolumeChangeMediaScanSettings";
    private static String VOLUME_INITIALIZE_ACTION = "VolumeInitialize";

    /**
     * Set by the constructor or setStorageArrayFacade. Every lookup and dialog in this class goes
     * through it, so it must be non-null before showUIComponent runs.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;
    /**
     * Replaced on every showUIComponent call by the main frame's help broker, then handed to most
     * dialogs opened here.
     */
    private javax.help.HelpBroker m_HelpBroker = null;
    /**
     * Owner for the dialogs and error messages shown here; set from the active management app on
     * each request.
     */
    private java.awt.Window m_ParentWindow = null;
    /**
     * Controller picked in a controller selection dialog; that dialog's close listener writes it
     * and reads it straight back.
     */
    private ControllerInfo m_SelectedControllerInfo;
    /**
     * Drive media type and physical drive type of the capacity chosen for a create action, taken
     * from the single capacity found or from the selection dialog.
     */
    private UnconfiguredCapacityType m_UnconfiguredCapacityType;
    /**
     * First other visible window found by the window scan, or null. It is hidden and disposed when
     * the user continues past the warning.
     */
    private java.awt.Window m_OpenWindow;
    /**
     * Action name from the request, kept so panelClosed can still run processAction for it after
     * the warning dialog closes.
     */
    private String m_CurrentAction;
    /**
     * Last redirector fetched from the main frame by a direct branch of processAction; the
     * listener branches fetch their own and never set this field.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = null;
    /**
     * Device coupler for this array, looked up again on each request; its active management app is
     * the main frame.
     */
    private SADeviceCoupler m_Coupler;
    /**
     * The request map as passed in; processAction reads the component name from it.
     */
    private Map m_KeyValuePairs;

    /** Supported integration features. */
    private Map m_SupportedFeatures = new HashMap();

    /** Public Constructor.
     * @param   storageArrayFacade  Storage Array Facade.
     */
    public ShowUIComponent(StorageArrayFacade storageArrayFacade)
    {
        // Only the facade is set here. The coupler, parent window, help broker and request fields
        // stay null until showUIComponent fills them.
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Method supportedIntegrationFeatures.
     *
     * @return Map of supported integration features.
     */
    public Map supportedIntegrationFeatures()
    {
        // Returns the field's map itself, which this class creates empty and never adds entries
        // to.
        return m_SupportedFeatures;
    }

    /**
     * Shows the user interface component for the requested action.
     */
    public void showUIComponent(Map keyValuePairs)
    {
        // Fields are overwritten before any check, so even a request rejected below leaves its
        // values in place.
        m_KeyValuePairs = keyValuePairs;
        m_CurrentAction = (String)m_KeyValuePairs.get(ACTION_KEY);
        // The coupler is found through the service broker by the array's world wide name, then
        // cast to SADeviceCoupler.
        m_Coupler = (SADeviceCoupler)m_StorageArrayFacade.getServiceBroker().getDeviceWithWWN(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName());
        // The help broker and the parent window both come from the coupler's active management
        // app. That app must be a MainFrame, or these casts throw ClassCastException.
        m_HelpBroker = ((MainFrame)m_Coupler.getActiveManagmentApp()).getHelpBroker();
        m_ParentWindow = (MainFrame)m_Coupler.getActiveManagmentApp();

        // A request without an action stops here. The parent window is already known, so the error
        // shows over it, and the window scan never runs.
        if (m_CurrentAction == null)
        {
            new MessagePanel(Resource.getString("ERROR_TITLE"),
            Resource.getString("NULL_ACTION_ERROR"),
             4, 1, false)
             .showDialog(m_ParentWindow, true);
            return;
        }

        // Frame.getFrames lists every frame the application has created, including hidden ones.
        // The scan then descends into owned windows to reach dialogs.
        m_OpenWindow = checkForActionInProgress(java.awt.Frame.getFrames());
        // Another window is open, so the requested action waits on the user's answer in
        // ConcurrentActionDialog instead of running now.
        if(m_OpenWindow != null)
        {
            // Open ActionInProgressDialog
            ConcurrentActionDialog dialog = new ConcurrentActionDialog();
            // Registering this object makes panelClosed run when the warning closes. That callback
            // is what starts processAction if the user chooses Continue.
            dialog.addDialogPanelListener(this);
            dialog.setSize(dialog.getPreferredSize());
            // The warning is shown over the main frame, not over the window it warns about.
            dialog.showDialog(m_ParentWindow, true);
        }
        else
        {
            // No other window is open, so the action runs straight away.
            processAction();
        }
    }

    /**
     * Returns the first visible window, searched recursively through owned
     * windows, that indicates another action in progress, or null.
     */
    private java.awt.Window checkForActionInProgress(java.awt.Window[] windowArray){
        // Stays null unless a qualifying window is found. The loop breaks on the first hit, so at
        // most one window is returned.
        java.awt.Window retVal = null;
        Trace.println(73, java.util.logging.Level.INFO, "LiC checking for action in progress.");
        // The search is depth first: each window is tested, then its owned windows, before the
        // next window in the array. For example, a main frame owning a visible dialog is skipped
        // by type, and the recursive call then returns the dialog.
        for(int i=0; i < windowArray.length; i++){
            java.awt.Window tempWindow = windowArray[i];
            Trace.println(73, java.util.logging.Level.INFO, "Checking window:" + windowArray[i].toString());

            // The Java console window, the main window and busy windows are not
            // actions in progress; any other visible window is.
            if(tempWindow.getClass().getName().compareTo("com.sun.deploy.util.ConsoleWindow") != 0
                    && !(tempWindow instanceof MainFrame)
                    && !(tempWindow instanceof BusyWindow)
                    && tempWindow.isVisible())
            {
                retVal = tempWindow;
                break;
            }

            // Owned windows are searched even when their owner is hidden or is the main frame,
            // because the test above only decides whether the owner itself counts.
            java.awt.Window tempRetVal = null;
            //checks all owned windows of the current window for any visible action windows
            tempRetVal = checkForActionInProgress(tempWindow.getOwnedWindows());
            if(tempRetVal != null){
                retVal = tempRetVal;
                break;
            }
        }
        // Null means no window other than the console, main frame and busy windows is visible.
        return retVal;
    }

    /**
     * Resolves a name of the form prefix_label to a volume group, first by label and then by
     * sequence number. Returns null for a null name, a name that does not split into exactly two
     * parts, or no match.
     */
    private VolumeGroupInfo getVolumeGroupInfoFromName(String volGroupName){
        VolumeGroupInfo retVal = null;
        Trace.println(73, java.util.logging.Level.INFO, "getting VolumeGroupInfo for " + volGroupName);
        if(volGroupName == null)
          return null;

        // String.split drops trailing empty parts, so "VG_" gives one part and is rejected.
        // "_Data" gives two parts with an empty prefix and is accepted, since the prefix is never
        // read.
        String[] splitVolGroupName = volGroupName.split("_");
        //There should really only be two Strings here...  but if there are more or less, return null
        if(splitVolGroupName.length != 2)
          return null;

        // A plus sign stands for a space in the label part, so "VG_Data+Group" is compared as
        // "Data Group". A label that itself holds an underscore, such as "my_group", cannot be
        // requested, because the split yields three parts.
        splitVolGroupName[1] = splitVolGroupName[1].replace('+', ' ');
        VolumeGroupInfo[] volGroupInfoList = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos();
        for(int i=0; i < volGroupInfoList.length; i++){
            // Labels are converted from their stored value by UnicodeTranslator and compared with
            // compareTo. This match is case sensitive, unlike the world wide name lookups below.
            String tempName = UnicodeTranslator.getString(volGroupInfoList[i].getLabel().getValue());
            Trace.println(73, java.util.logging.Level.INFO, "checking VolumeGroup name" + tempName);
            // The first group whose label matches wins, so for "VG_3" a group labelled "3" is
            // returned before any sequence number is checked.
            if(tempName.compareTo(splitVolGroupName[1]) == 0){
                Trace.println(73, java.util.logging.Level.INFO, "returning VolumeGroup " + tempName + " as matching " + splitVolGroupName[1]);
                return volGroupInfoList[i];
            }
        }

        //we haven't found anything yet, maybe it's an Int...
        int volGroupSequenceNumber;
        try{
            // Only reached when no label matched. A label part that is not a decimal int makes the
            // method return null.
            volGroupSequenceNumber = Integer.parseInt(splitVolGroupName[1]);
        }catch(NumberFormatException nfe){
            //it's not an Int, either.
            return null;
        }

        //so, it's obviously an Int
        Trace.println(73, java.util.logging.Level.INFO, "Couldn't find volume group by name, checking sequence number " + volGroupSequenceNumber);
        // For example, "VG_3" with no group labelled "3" returns the group whose sequence number
        // is 3.
        for(int i=0; i<volGroupInfoList.length; i++){
            int tempSeqNumber = volGroupInfoList[i].getSequenceNum();
            Trace.println(73, java.util.logging.Level.INFO, "checking VolumeGroup sequence number" + tempSeqNumber);
            if(tempSeqNumber == volGroupSequenceNumber)
            {
                Trace.println(73, java.util.logging.Level.INFO, "returning VolumeGroup " + tempSeqNumber + " as matching " + volGroupSequenceNumber);
                return volGroupInfoList[i];
            }
        }
        // Still null here, because neither a label nor a sequence number matched.
        return retVal;
    }

    /**
     * Finds a volume by world wide name. Each volume's name bytes become a string through
     * SamUtilities.byteToString and are compared ignoring case, so the request's letter case does
     * not matter. Returns the first match, or null if none matches or the name is null.
     */
    private VolumeInfo getVolumeInfoFromWWN(String volumeName){
        VolumeInfo retVal = null;
        if(volumeName == null)
            return retVal;
        Trace.println(73, java.util.logging.Level.INFO, "getting VolumeInfo for " + volumeName);
        VolumeInfo[] volInfoList = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos(true);
        for(int i=0; i < volInfoList.length; i++){
            String tempName = SamUtilities.byteToString(volInfoList[i].getWorldWideName(), false);
            Trace.println(73, java.util.logging.Level.INFO, "checking Volume " + tempName);
            if(tempName.compareToIgnoreCase(volumeName) == 0){
                Trace.println(73, java.util.logging.Level.INFO, "found volume " + tempName + " as matching " + volumeName);
                retVal = volInfoList[i];
                break;
            }
        }
        return retVal;
    }

    /**
     * Same lookup as getVolumeInfoFromWWN, run over the drive list from getAllDriveInfos.
     */
    private DriveInfo getDriveInfoFromWWN(String driveName){
        DriveInfo retVal = null;
        if(driveName == null)
            return retVal;

        Trace.println(73, java.util.logging.Level.INFO, "getting DriveInfo for " + driveName);
        DriveInfo[] driveInfoList = m_StorageArrayFacade.getStorageArrayInfo().getAllDriveInfos();
        for(int i=0; i < driveInfoList.length; i++){
            String tempName = SamUtilities.byteToString(driveInfoList[i].getWorldWideName(), false);
            Trace.println(73, java.util.logging.Level.INFO, "checking Drive " + tempName);
            if(tempName.compareToIgnoreCase(driveName) == 0){
                Trace.println(73, java.util.logging.Level.INFO, "returning Drive " + tempName + " as matching " + driveName);
                retVal = driveInfoList[i];
                break;
            }
        }
        return retVal;
    }

    /**
     * Performs the requested action.
     *
     */
    private void processAction()
    {
        // Cast once and captured by the anonymous listeners below, so this local must never be
        // reassigned.
        MainFrame mainFrame = (MainFrame)m_Coupler.getActiveManagmentApp();

        // One case-insensitive comparison per branch, and the first match wins. An action that
        // matches no branch falls through: nothing is shown and no error message appears.
        if(m_CurrentAction.compareToIgnoreCase(MONITOR_PERFORMANCE_ACTION) == 0)
        {
            // No parent window is passed here, only the facade and help broker.
            new PerformanceMonitorJFrame(m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(SYNCHRONIZE_CONTROLLER_CLOCKS_ACTION) == 0)
        {
            // The task's doTask fetches the controller time. done opens the synchronize dialog
            // with that time only when no error occurred, so a failed read opens no clock dialog
            // from this code. The task is created with the parent window and started with run().
            TaskFactory.createBackgroundBusyTask(new AbstractTask<ControllerTime>()
            {
                protected ControllerTime doTask(boolean interrupted, boolean canceled) throws ManagementOperationFailedException
                {
                    // This result is the value get() returns in done.
                    return m_StorageArrayFacade.getControllerTime();
                }
                protected void done()
                {
                    if (!hasErrorOccurred())
                    {
                        try
                        {
                            // get() returns the time read in doTask; any exception from it or from
                            // building the dialog is caught below.
                            new SynchronizeClocksDialogPanel(m_ParentWindow, m_StorageArrayFacade, false, get()).setVisible(true);
                        }
                        catch (Exception exception)
                        {
                            // The exception is logged at SEVERE with its stack trace.
                            Trace.getComponent(
                                    8).printStackTrace(Level.SEVERE,
                                                                     exception);
                            // With assertions enabled, this throws AssertionError after logging;
                            // with them off, the failure is only logged.
                            assert false;
                        }
                    }
                }
            }, m_ParentWindow).run();
        }
        else if(m_CurrentAction.compareToIgnoreCase(CHANGE_CACHE_SETTINGS_ACTION) == 0)
        {
            new CacheSettings(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(CHANGE_MEDIA_SCAN_SETTINGS_ACTION) == 0)
        {
            // Passes null as the volume, where the per-volume branch below passes the resolved
            // volume.
            new MediaScanDialogPanel(m_StorageArrayFacade, null, m_HelpBroker, false).showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_CHANGE_MEDIA_SCAN_SETTINGS_ACTION) == 0)
        {
            // COMPONENTNAME_KEY carries the volume's world wide name here.
            VolumeInfo volumeInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            // An unknown or absent name shows an error message, and no dialog opens.
            if(volumeInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            new MediaScanDialogPanel(m_StorageArrayFacade, volumeInfo, m_HelpBroker, false).showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(COLLECT_SUPPORT_DATA_ACTION) == 0)
        {
            new GatherSupportDataNonEmbeddedUI(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker);
        }
        else if(m_CurrentAction.compareToIgnoreCase(COLLECT_DRIVE_DATA_ACTION) == 0)
        {
            new CollectDriveDataDialog(m_ParentWindow, m_StorageArrayFacade, null, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(VIEW_EVENT_LOG_ACTION) == 0)
        {
            new EventViewerJDialog(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(TROUBLESHOOTING_DRIVE_CHANNELS_ACTION) == 0)
        {
            new DriveChannelDiagnosticDialog(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(CAPTURE_STATE_INFORMATION_ACTION) == 0)
        {
            new StateCaptureUI(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(READ_LINK_STATUS_ACTION) == 0)
        {
            new RLSDiagDialog(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(REDISTRIBUTE_VOLUMES_ACTION) == 0)
        {
            // The factory can return null, and then nothing is shown. A non-null result is cast to
            // DialogPanel to be shown.
            Container panel = RedistributeVolumesDialogPanel.createRedistributeVolumesDialogPanel(m_ParentWindow, m_StorageArrayFacade, false);

            if(panel != null)
            {
                ((DialogPanel)panel).showDialog(m_ParentWindow, true);
            }
        }
        else if(m_CurrentAction.compareToIgnoreCase(UNREADABLE_SECTORS_ACTION) == 0)
        {
            new UnreadableSectorsDialog(m_ParentWindow, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_ADD_FREE_CAPACITY_ACTION) == 0)
        {
            // The group name is resolved as prefix_label or prefix_sequenceNumber by
            // getVolumeGroupInfoFromName.
            VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volumeGroupInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            // AddCapacity is built with the parent window and the resolved group.
            new AddCapacity(m_ParentWindow, m_StorageArrayFacade, volumeGroupInfo, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_CHECK_REDUNDANCY_ACTION) == 0)
        {
            // Same name lookup and error as adding capacity; the group must resolve before the
            // redundancy check dialog opens.
            VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volumeGroupInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            new PreReadRedundancyCheckDialogPanel(m_ParentWindow, m_StorageArrayFacade, null, false, m_HelpBroker).showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_INITIALIZE_ACTION) == 0)
        {
            VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volumeGroupInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            // The redirector is fetched from the main frame and kept in m_ActionHandlerRedirector.
            // The command string and a SelectionEvent wrapping the group tell it what to run.
            m_ActionHandlerRedirector = mainFrame.getActionHandlerRedirector();
            m_ActionHandlerRedirector.performAction("startInitVolumeGroup", new SelectionEvent(this, volumeGroupInfo));
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_DEFRAGMENT_ACTION) == 0)
        {
            // Defragment uses the same lookup and hands the group to the redirector under the
            // startDefragment command.
            VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volumeGroupInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            m_ActionHandlerRedirector = mainFrame.getActionHandlerRedirector();
            m_ActionHandlerRedirector.performAction("startDefragment", new SelectionEvent(this, volumeGroupInfo));
        }
        else if(m_CurrentAction.compareToIgnoreCase(INITIALIZE_DRIVE_ACTION) == 0)
        {
            // Drive actions resolve the drive by world wide name and wrap it in a one-element
            // PhysicalDrive array, the form in which the redirector's drive commands receive it
            // here.
            DriveInfo driveInfo = getDriveInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
            DriveInfo[] driveInfoList = new DriveInfo[1];
            PhysicalDrive[] physicalDriveList = new PhysicalDrive[1];
            driveInfoList[0] = driveInfo;

            // Checked before the PhysicalDrive is built, so getLocationInfo is never called on a
            // null drive.
            if(driveInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("DRIVE_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            // The PhysicalDrive takes its tray, position and slot from the drive's own location
            // info.
            physicalDriveList[0] = new PhysicalDrive(driveInfo, true, driveInfo.getLocationInfo().getTrayInfo(),
                    driveInfo.getLocationInfo().getLocationPosition(),
                    driveInfo.getLocationInfo().getSlot(), m_StorageArrayFacade);

            m_ActionHandlerRedirector = mainFrame.getActionHandlerRedirector();
            m_ActionHandlerRedirector.performAction("startInitializeDrive", new SelectionEvent(this, physicalDriveList, 3));
        }
        else if(m_CurrentAction.compareToIgnoreCase(FAIL_DRIVE_ACTION) == 0)
        {
            // Fail drive differs from initialize drive only in the command name, startFailDrive.
            DriveInfo driveInfo = getDriveInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
            DriveInfo[] driveInfoList = new DriveInfo[1];
            PhysicalDrive[] physicalDriveList = new PhysicalDrive[1];
            driveInfoList[0] = driveInfo;

            if(driveInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("DRIVE_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            physicalDriveList[0] = new PhysicalDrive(driveInfo, true, driveInfo.getLocationInfo().getTrayInfo(),
                    driveInfo.getLocationInfo().getLocationPosition(),
                    driveInfo.getLocationInfo().getSlot(), m_StorageArrayFacade);

            m_ActionHandlerRedirector = mainFrame.getActionHandlerRedirector();
            m_ActionHandlerRedirector.performAction("startFailDrive", new SelectionEvent(this, physicalDriveList, 3));
        }
        else if(m_CurrentAction.compareToIgnoreCase(RECONSTRUCT_DRIVE_ACTION) == 0)
        {
            // Reconstruct drive repeats the same drive steps with the startReconstructDrive
            // command.
            DriveInfo driveInfo = getDriveInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
            DriveInfo[] driveInfoList = new DriveInfo[1];
            PhysicalDrive[] physicalDriveList = new PhysicalDrive[1];
            driveInfoList[0] = driveInfo;

            if(driveInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("DRIVE_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            physicalDriveList[0] = new PhysicalDrive(driveInfo, true, driveInfo.getLocationInfo().getTrayInfo(),
                    driveInfo.getLocationInfo().getLocationPosition(),
                    driveInfo.getLocationInfo().getSlot(), m_StorageArrayFacade);

            m_ActionHandlerRedirector = mainFrame.getActionHandlerRedirector();
            m_ActionHandlerRedirector.performAction("startReconstructDrive", new SelectionEvent(this, physicalDriveList, 3));
        }
        else if(m_CurrentAction.compareToIgnoreCase(INCREASE_VOLUME_CAPACITY_ACTION) == 0)
        {
            // The increase capacity dialog gets the main frame itself as parent and is shown
            // through its no-argument showDialog().
            VolumeInfo volumeInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volumeInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            new IncreaseCapacityDialog(mainFrame, m_HelpBroker, m_StorageArrayFacade, volumeInfo).showDialog();
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_CHANGE_CACHE_SETTINGS_ACTION) == 0)
        {
            // Per-volume cache settings use the same volume lookup, then build
            // GlobalCacheSettingsDialog with the resolved volume.
            VolumeInfo volumeInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volumeInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            new GlobalCacheSettingsDialog(mainFrame,m_StorageArrayFacade, volumeInfo, m_HelpBroker).setVisible(true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_INITIALIZE_ACTION) == 0)
        {
            VolumeInfo volumeInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));
            // Created before the null check and filled only once the volume is known.
            VolumeType volumeType = new VolumeType();

            if(volumeInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            // Copies the volume's type into the VolumeType, so the format command receives it
            // along with the volume's role.
            volumeType.setType(volumeInfo.getVolumeType());
            m_ActionHandlerRedirector = mainFrame.getActionHandlerRedirector();
            // The event carries the type, the role and the volume itself to the startFormatVolume
            // command.
            m_ActionHandlerRedirector.performAction("startFormatVolume", new SelectionEvent(this,
                                                                                volumeType,
                                                                                volumeInfo.getVolumeRole(),
                                                                                volumeInfo,
                                                                                1));
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_GROUP_CHANGE_RAID_LEVEL_ACTION) == 0)
        {
            // Unlike the other group branches, a failed lookup here is also traced as a warning
            // with the requested name.
            VolumeGroupInfo volGroupInfo = getVolumeGroupInfoFromName((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volGroupInfo == null){
            new MessagePanel(Resource.getString("ERROR_TITLE"),
            Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"),
             4, 1, false)
            .showDialog(m_ParentWindow, true);
            Trace.println(73, java.util.logging.Level.WARNING, "Volume group with name: " + m_KeyValuePairs.get(COMPONENTNAME_KEY) + " not found!");
                return;
            }

            //create Change Vol Group RAID Level Dialog...
            Trace.println(73, java.util.logging.Level.INFO, "LiC call to create Change RAID Level dialog.");
            // The RAID level dialog is built with the facade, the resolved group and the parent
            // window.
            ChangeRAIDLevelLiCActionDialog dialog = new ChangeRAIDLevelLiCActionDialog(m_StorageArrayFacade, volGroupInfo, m_ParentWindow);
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(VOLUME_CHANGE_SEGMENT_SIZE_ACTION) == 0)
        {
            // The volume name is resolved by world wide name; a miss is shown to the user and
            // traced as a warning.
            VolumeInfo volInfo = getVolumeInfoFromWWN((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volInfo == null){
            new MessagePanel(Resource.getString("ERROR_TITLE"),
            Resource.getString("VOLUME_INFO_MISSING_ERROR"),
             4, 1, false)
            .showDialog(m_ParentWindow, true);
            Trace.println(73, java.util.logging.Level.WARNING, "Volume with Name: " + m_KeyValuePairs.get(COMPONENTNAME_KEY) + " not found!");
                return;
            }

            //create Change Volume Segment Size Dialog...
            Trace.println(73, java.util.logging.Level.INFO, "LiC call to create Change Segment Size dialog.");
            ChangeSegmentSizeLiCActionDialog dialog = new ChangeSegmentSizeLiCActionDialog(m_StorageArrayFacade, volInfo, m_ParentWindow);
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(RESET_CONTROLLER_ACTION) == 0)
        {
            // Open ChooseControllerDialog
            final SelectControllerLiCActionDialog controllerDialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 1, m_ParentWindow);
            // The listener is added before showDialog, so it is in place when the dialog closes.
            // It reads the selection then, and a null selection, such as when no controller was
            // chosen, shows an error instead of the reset dialog.
            controllerDialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent panelEvent) {
                    // Written to the shared field, so a later request replaces it.
                    m_SelectedControllerInfo = controllerDialog.getSelectedControllerInfo();
                    if(m_SelectedControllerInfo == null){
                        new MessagePanel(Resource.getString("ERROR_TITLE"),
                        Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"),
                         4, 1, false)
                        .showDialog(m_ParentWindow, true);
                        return;
                    }
                    // The reset dialog opens only after a controller has been chosen.
                    new ResetCtlDialog(m_ParentWindow, m_StorageArrayFacade, m_SelectedControllerInfo, m_HelpBroker).setVisible(true);
                }
            });
            controllerDialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(PLACE_CONTROLLER_OFFLINE_ACTION) == 0)
        {
            // Open ChooseControllerDialog
            final SelectControllerLiCActionDialog dialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 2, m_ParentWindow);
            // Same pattern as reset, but the chosen controller goes to the redirector under
            // setControllerOffline.
            dialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent panelEvent) {
                    m_SelectedControllerInfo = dialog.getSelectedControllerInfo();
                    if(m_SelectedControllerInfo == null){
                        new MessagePanel(Resource.getString("ERROR_TITLE"),
                        Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"),
                         4, 1, false)
                        .showDialog(m_ParentWindow, true);
                        return;
                    }
                    // Inside the anonymous listener, this refers to the listener object, not
                    // ShowUIComponent. So the event source differs from the one in the direct
                    // redirector calls above. The redirector is fetched fresh from the captured
                    // main frame.
                    mainFrame.getActionHandlerRedirector().performAction("setControllerOffline", new SelectionEvent(this, m_SelectedControllerInfo));
                }
            });
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(PLACE_CONTROLLER_ONLINE_ACTION) == 0)
        {
            // Open ChooseControllerDialog
            final SelectControllerLiCActionDialog dialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 3, m_ParentWindow);
            // Online differs from offline only in the number passed to the selection dialog and
            // the setControllerOnline command.
            dialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent panelEvent) {
                    m_SelectedControllerInfo = dialog.getSelectedControllerInfo();
                    if(m_SelectedControllerInfo == null){
                        new MessagePanel(Resource.getString("ERROR_TITLE"),
                        Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"),
                         4, 1, false)
                        .showDialog(m_ParentWindow, true);
                        return;
                    }
                    mainFrame.getActionHandlerRedirector().performAction("setControllerOnline", new SelectionEvent(this, m_SelectedControllerInfo));
                }
            });
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION) == 0)
        {
            // Open ChooseControllerDialog
            final SelectControllerLiCActionDialog dialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 4, m_ParentWindow);
            // Service mode follows the same steps with the setControllerServiceMode command.
            dialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent panelEvent) {
                    m_SelectedControllerInfo = dialog.getSelectedControllerInfo();
                    if(m_SelectedControllerInfo == null){
                        new MessagePanel(Resource.getString("ERROR_TITLE"),
                        Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"),
                         4, 1, false)
                        .showDialog(m_ParentWindow, true);
                        return;
                    }
                    mainFrame.getActionHandlerRedirector().performAction("setControllerServiceMode", new SelectionEvent(this, m_SelectedControllerInfo));
                }
            });
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(ENABLE_CONTROLLER_DATA_TRANSFER_ACTION) == 0)
        {
            // Open ChooseControllerDialog
            final SelectControllerLiCActionDialog dialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 5, m_ParentWindow);
            // Enabling data transfer sends unQuiesceController for the chosen controller.
            dialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent panelEvent) {
                    m_SelectedControllerInfo = dialog.getSelectedControllerInfo();
                    if(m_SelectedControllerInfo == null){
                        new MessagePanel(Resource.getString("ERROR_TITLE"),
                        Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"),
                         4, 1, false)
                        .showDialog(m_ParentWindow, true);
                        return;
                    }
                    mainFrame.getActionHandlerRedirector().performAction("unQuiesceController", new SelectionEvent(this, m_SelectedControllerInfo));
                }
            });
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(RUN_CONTROLLER_DIAGNOSTICS_ACTION) == 0)
        {
            // Open ChooseControllerDialog
            final SelectControllerLiCActionDialog dialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 6, m_ParentWindow);
            // Controller diagnostics sends controllerDiagnostics for the chosen controller.
            dialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent panelEvent) {
                    m_SelectedControllerInfo = dialog.getSelectedControllerInfo();
                    if(m_SelectedControllerInfo == null){
                        new MessagePanel(Resource.getString("ERROR_TITLE"),
                        Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"),
                         4, 1, false)
                        .showDialog(m_ParentWindow, true);
                        return;
                    }
                    mainFrame.getActionHandlerRedirector().performAction("controllerDiagnostics", new SelectionEvent(this, m_SelectedControllerInfo));
                }
            });
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION) == 0)
        {
            // Open ChooseControllerDialog
            final SelectControllerLiCActionDialog dialog = new SelectControllerLiCActionDialog(m_StorageArrayFacade, 7, m_ParentWindow);
            // Discrete line diagnostics sends runDiscreteLinesTest for the chosen controller.
            dialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent panelEvent) {
                    m_SelectedControllerInfo = dialog.getSelectedControllerInfo();
                    if(m_SelectedControllerInfo == null){
                        new MessagePanel(Resource.getString("ERROR_TITLE"),
                        Resource.getString("CONTROLLER_INFO_NOT_SELECTED_ERROR"),
                         4, 1, false)
                        .showDialog(m_ParentWindow, true);
                        return;
                    }
                    mainFrame.getActionHandlerRedirector().performAction("runDiscreteLinesTest", new SelectionEvent(this, m_SelectedControllerInfo));
                }
            });
            dialog.showDialog(m_ParentWindow, true);
        }
        else if(m_CurrentAction.compareToIgnoreCase(CREATE_VOLUME_FROM_UNCONFIGURED_CAPACITY_ACTION) == 0)
        {
            // Check to see if there is a selection of only ONE  unconfigured capacity. If there is I don't need to ask the user...

            java.util.List unconfiguredCapacity = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();
            // Exactly one unconfigured capacity entry skips the selection dialog. Zero entries, or
            // two or more, open it; for example, a list with two entries leads to the dialog.
            if (unconfiguredCapacity.size() == 1)
            {
                UnconfiguredCapacity uncCapacity = (UnconfiguredCapacity) unconfiguredCapacity.get(0);
                // The type is built from the single entry's drive media type and physical drive
                // type.
                m_UnconfiguredCapacityType = new UnconfiguredCapacityType(uncCapacity.getDriveMediaType(), uncCapacity.getPhysicalDriveType());
                if (m_UnconfiguredCapacityType == null)
                {
                    new MessagePanel(Resource.getString("ERROR_TITLE"),
                    Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"),
                     4, 1, false)
                    .showDialog(m_ParentWindow, true);
                    return;
                }
                // The createVolume command receives an event holding the capacity type.
                mainFrame.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent(this, 15, m_UnconfiguredCapacityType));
            }
            else
            {
                // Open Select Free Capacity Dialog
                final SelectFreeCapacityLiCActionDialog freeCapacityDialog = new SelectFreeCapacityLiCActionDialog(m_StorageArrayFacade, 1, m_ParentWindow);
                // When the dialog closes, a null type means nothing was chosen, and an error is
                // shown instead of starting the create.
                freeCapacityDialog.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent panelEvent) {
                        m_UnconfiguredCapacityType = freeCapacityDialog.getUnconfiguredCapacityType();
                        if(m_UnconfiguredCapacityType == null){
                            new MessagePanel(Resource.getString("ERROR_TITLE"),
                            Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"),
                             4, 1, false)
                            .showDialog(m_ParentWindow, true);
                            return;
                        }
                        mainFrame.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent(this, 15, m_UnconfiguredCapacityType));
                    }
                });
                freeCapacityDialog.showDialog(m_ParentWindow, true);
            }
        }
        else if(m_CurrentAction.compareToIgnoreCase(CREATE_VOLUME_IN_PROVIDED_GROUP_ACTION) == 0)
        {
            VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfoFromName((String)m_KeyValuePairs.get(COMPONENTNAME_KEY));

            if(volumeGroupInfo == null)
            {
                new MessagePanel(Resource.getString("ERROR_TITLE"),
                Resource.getString("VOLUME_GROUP_INFO_MISSING_ERROR"),
                 4, 1, false)
                .showDialog(m_ParentWindow, true);
                return;
            }

            // Free extents of the resolved group are read by the group's reference. Exactly one
            // extent is used directly, while zero or several open the extent selection dialog.
            FreeExtentInfo[] extentInfo = m_StorageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
            FreeExtentInfo freeExtent = null;

            if (extentInfo.length == 1)
            {
                // There is only one free extent in the volume group, we don't need to ask the user...
                freeExtent = extentInfo[0];
                if (freeExtent == null)
                {
                    new MessagePanel(Resource.getString("ERROR_TITLE"),
                    Resource.getString("FREE_EXTENT_INFO_NOT_SELECTED_ERROR"),
                     4, 1, false)
                    .showDialog(m_ParentWindow, true);
                    return;
                }
                // createVolume is sent with the extent here, not with a capacity type as in the
                // unconfigured capacity branch.
                mainFrame.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent(this, freeExtent));
            }
            else
            {
                // Open Select Free Extent Dialog
                final SelectFreeExtentLiCActionDialog selectExtentDialog = new SelectFreeExtentLiCActionDialog(volumeGroupInfo, m_StorageArrayFacade, m_ParentWindow);
                selectExtentDialog.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent panelEvent) {
                        // The extent is read from the dialog when it closes and is held in a
                        // local, not a field.
                        FreeExtentInfo freeExtent = selectExtentDialog.getFreeExtentInfo();
                        if(freeExtent == null){
                            new MessagePanel(Resource.getString("ERROR_TITLE"),
                            Resource.getString("FREE_EXTENT_INFO_NOT_SELECTED_ERROR"),
                             4, 1, false)
                            .showDialog(m_ParentWindow, true);
                            return;
                        }
                        mainFrame.getActionHandlerRedirector().performAction("createVolume", new SelectionEvent(this, freeExtent));
                    }
                });
                selectExtentDialog.showDialog(m_OpenWindow, true);
            }
        }
        else if(m_CurrentAction.compareToIgnoreCase(CREATE_VOLUME_GROUP_FROM_UNCONFIGURED_CAPACITY_ACTION) == 0)
        {
            // Same one-or-dialog choice as creating a volume from unconfigured capacity, ending in
            // the createVolumeGroup command.
            java.util.List unconfiguredCapacity = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();

            if (unconfiguredCapacity.size() == 1)
            {
                UnconfiguredCapacity uncCapacity = (UnconfiguredCapacity) unconfiguredCapacity.get(0);
                m_UnconfiguredCapacityType = new UnconfiguredCapacityType(uncCapacity.getDriveMediaType(), uncCapacity.getPhysicalDriveType());
                if (m_UnconfiguredCapacityType == null)
                {
                    new MessagePanel(Resource.getString("ERROR_TITLE"),
                    Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"),
                     4, 1, false)
                    .showDialog(m_ParentWindow, true);
                    return;
                }
                mainFrame.getActionHandlerRedirector().performAction("createVolumeGroup", new SelectionEvent(this, 15, m_UnconfiguredCapacityType));
            }
            else
            {
                // Open Select Free Capacity Dialog
                final SelectFreeCapacityLiCActionDialog dialog = new SelectFreeCapacityLiCActionDialog(m_StorageArrayFacade, 2, m_ParentWindow);
                // The number passed to SelectFreeCapacityLiCActionDialog is 2 here and 1 in the
                // create volume branch; the close handling is otherwise the same.
                dialog.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent panelEvent) {
                        m_UnconfiguredCapacityType = dialog.getUnconfiguredCapacityType();
                        if(m_UnconfiguredCapacityType == null){
                            new MessagePanel(Resource.getString("ERROR_TITLE"),
                            Resource.getString("UNCONFIGURED_CAPACITY_INFO_NOT_SELECTED_ERROR"),
                             4, 1, false)
                            .showDialog(m_ParentWindow, true);
                            return;
                        }
                        mainFrame.getActionHandlerRedirector().performAction("createVolumeGroup", new SelectionEvent(this, 15, m_UnconfiguredCapacityType));
                    }
                });
                dialog.showDialog(m_ParentWindow, true);
            }
        }
        else if(m_CurrentAction.compareToIgnoreCase(EDIT_MAPPINGS_ACTION) == 0)
        {
            // Show the Mappings View
            mainFrame.showMappingView();
        }
        else if(m_CurrentAction.compareToIgnoreCase(RECOVERY_GURU_ACTION) == 0)
        {
            // Show the Recovery Guru
            mainFrame.loadRecGuru(false);
        }
    }

    /**
     * Replaces the facade used by every later request and lookup.
     */
    public final void setStorageArrayFacade(StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * The value holds only until the next showUIComponent call, which replaces it with the main
     * frame's help broker.
     */
    public final void setHelpBroker(javax.help.HelpBroker helpBroker)
    {
        m_HelpBroker = helpBroker;
    }


    /**
     * Warning shown when another window is open. Its flag records whether the user chose Continue,
     * and the outer panelClosed reads it once the dialog closes.
     */
    private class ConcurrentActionDialog extends DialogPanel
    {
        /**
        * If this value evaluates to <code>true</code> we should abandon the
        * currently running action and begin executing into another action.
        */
        private boolean m_AbandonCurrentlyRunningAction = false;

        /**
        * Create a dialog with Continue and Cancel buttons warning that
        * another action is in progress.
        */
        protected ConcurrentActionDialog()
        {
            super(6,
                  false);
            JButton button = new JButton();
            // The warning text goes in a wrapping text area, so long messages break at word
            // boundaries within the content width.
            JTextArea textArea = new JTextArea(Resource.getString("CONCURRENT_ACTION_WARNING"));
            ContentPanel contentPanel = new ContentPanel(false);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            java.awt.GridBagLayout gridBagLayout = new GridBagLayout();
            contentPanel.setLayout(gridBagLayout);

            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            // Borrowing a new JLabel's font and turning off opacity make the text area look like a
            // plain label.
            textArea.setFont(new javax.swing.JLabel().getFont());
            textArea.setOpaque(false);

            button = new JButton(Resource.getString("CONTINUE_BUTTON_LABEL"));
            // Continue uses DialogPanel.OK_LABEL as its command, so the base class handles it as
            // its own OK button.
            button.setActionCommand(DialogPanel.OK_LABEL);
            button.setMnemonic(Resource.getChar("CONTINUE_BUTTON_MNEMONIC"));
            addButton(button);

            addCancelButton();

            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0D;
            gridBagConstraints.weighty = 1.0D;
            contentPanel.add(textArea, gridBagConstraints);
            // Sets the content area's preferred size to 400 by 100; the text area wraps within
            // that width.
            contentPanel.setPreferredSize(new Dimension(400, 100));
            setContentPanel(contentPanel);

            setRunCommitInBackground(false);
            setTitle(Resource.getString("CONCURRENT_ACTION_WARNING_TITLE"));
            // Sized after the content and buttons are in place, so the preferred size takes them
            // into account.
            setSize(this.getPreferredSize());
        }

        /**
        * We override the superclass behavior here to set
        * <code>m_AbandonCurrentlyRunningAction</code> to <code>true</code>.
        * @see DialogPanel#performCommitAction()
        */
        public void performCommitAction() throws Exception
        {
            // Set before the base commit runs, so the flag is already true whatever the base class
            // does next, including closing the panel and notifying listeners.
            m_AbandonCurrentlyRunningAction = true;
            super.performCommitAction();
        }

        public void actionPerformed(ActionEvent event)
        {
            // The close command clears the flag before the base class handles the event, so
            // closing the dialog counts as not continuing.
            if (event.getActionCommand() == CLOSE_LABEL)
            {
                m_AbandonCurrentlyRunningAction = false;
            }
            super.actionPerformed(event);
        }

        /**
        * Return the boolean representation of the request to abandon the action
        * we opened this dialog to warn the user about.
        * @return <code>true</code> if the user reports the desire to abandon
        * the currently running action.
        */
        public final boolean getAbandonCurrentlyRunningAction()
        {
            return m_AbandonCurrentlyRunningAction;
        }
    }

    /**
    * We're looking for an event that has fired when the panel we care about
    * closes.  That's what this method does for us.
    * @param panelEvent  panelEvent.
    */
    public void panelClosed(DialogPanelEvent panelEvent)
    {
        // Only warning dialogs are handled here; events from any other source are ignored.
        if (panelEvent.getSource() instanceof ConcurrentActionDialog)
        {
            ConcurrentActionDialog concurrentDialog = (ConcurrentActionDialog)panelEvent.getSource();
            // On Continue, the window found by the scan is hidden and disposed before
            // processAction runs, so the requested action opens with that window gone. On Cancel
            // or close, the request is dropped and nothing else happens.
            if(concurrentDialog.getAbandonCurrentlyRunningAction() == true){
                // Only this one window is closed; other open windows that the scan never reached
                // stay open.
                m_OpenWindow.setVisible(false);
                m_OpenWindow.dispose();
                // Runs with the action and request stored by showUIComponent, which is why those
                // are kept in fields.
                processAction();
            }
        }
    }
}
