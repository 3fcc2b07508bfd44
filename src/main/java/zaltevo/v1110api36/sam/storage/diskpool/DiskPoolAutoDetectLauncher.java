package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.main.MainFrame;
import zaltevo.v1110api36.sam.storage.StorageUtils;
import zaltevo.v1110api36.shared.WindowsManagement;
import zaltevo.v1110api36.shared.task.Task;
import zaltevo.v1110api36.shared.task.TaskFactory;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.MessagePanel;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Class that takes care of the logic for launching the Disk Pool Auto detect dialog
 */
public class DiskPoolAutoDetectLauncher {
    private MainFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private boolean m_IsUserLaunched;

    /**
     * Constructor
     * 
     * @param parent The window parent
     * @param facade The interface for the array for which we are checking
     * @param helpBroker The help broker used by the dialogs
     * @param isUserLaunched Whether this was launched by the user
     */
    public DiskPoolAutoDetectLauncher(MainFrame parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isUserLaunched)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_IsUserLaunched = isUserLaunched;
    }

    /**
     * Perform an auto-detect
     */
    public void performAutoDetect()
    {
        final WindowsManagement windowsManagement = m_Parent.getWindowsManagement();

        // Return if auto-detect dialog is running
        Window window = windowsManagement.getWindow(DiskPoolAutoDetectDialog.class);
        if (window != null && window.isVisible()) {
            // The dialog was user launched? show it up front
            if (m_IsUserLaunched) {
                window.toFront();
                window.requestFocus();
            }
            return;
        }

        final GetAutoDetectDiskPoolCandidatesTask task = new GetAutoDetectDiskPoolCandidatesTask(m_Facade);
        task.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent event) {
                    if (event.getPropertyName() == "error")
                        Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception) event
                            .getNewValue());
                    else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                    {
                        // do we need to display results?
                        if (task.hasErrorOccurred())
                            return;
                        GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates diskPoolCandidates;
                        try
                        {
                            diskPoolCandidates = (GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates) task.get();
                        }
                        catch (Exception ex)
                        {
                            Trace.getComponent(120).printStackTrace(Level.WARNING, ex);
                            return;
                        }
                        List<DiskPoolExpansionData> expansionCandidates = diskPoolCandidates.getExpansionCandidates();
                        List<DiskPoolNameAndVolumeCandidate> creationCandidates = diskPoolCandidates.getCreationCandidates();

                        // No auto-detect dialog if there are no candidates.
                        if (expansionCandidates.size() == 0 && creationCandidates.size() == 0)
                        {
                            // If we are not showing the dialog we might want to show the warning dialog
                            // telling the user that there are disk pool eligible drives they might want use.
                            // However, we might not warn them if they've selected a "Don't remind me again".
                            List<DriveInfo> potentialDrives = getDrivesForMultiplePools();
                            if (potentialDrives.size() > 0)
                            {
                                Boolean doNotDisplay =
                                    (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                        "zaltevo.v1110api36.sam.storage.AutoDetectDuplicatePoolsCheckBox");

                                // If the warning dialog is already open, just refresh its messages.
                                DiskPoolAutoDetectWarningDialog messagePanel =
                                    (DiskPoolAutoDetectWarningDialog) windowsManagement.getWindow(DiskPoolAutoDetectWarningDialog.class);
                                if (messagePanel != null)
                                {
                                    messagePanel.updateMessages(potentialDrives);
                                    return;
                                }
                                // If we were user launched, OR we don't have a preference for not showing the window again
                                // then we should show the window.
                                else if (!(doNotDisplay != null && doNotDisplay.booleanValue() == true) || m_IsUserLaunched)
                                {
                                    messagePanel =
                                        new DiskPoolAutoDetectWarningDialog(m_Parent, m_Facade, m_HelpBroker, m_IsUserLaunched,
                                            potentialDrives);
                                    windowsManagement.addWindow(messagePanel);
                                    messagePanel.setVisible(true);
                                    return;
                                }
                            }
                            // If we are here we shouldn't show the warning dialog, but what about User-Launched?
                            // We should tell them that we aren't currently allowing disk pool configuration
                            if (m_IsUserLaunched)
                            {
                                MessagePanel messagePanel =
                                    new MessagePanel(Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TITLE"), // title
                                        Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TEXT"), // description
                                        2, DialogPanel.ButtonOption.OK);
                                messagePanel.showDialog(m_Parent, true);
                            }
                            return;
                        }
                        Window currentWindow = windowsManagement.getWindow(DiskPoolAutoDetectDialog.class);
                        DiskPoolAutoDetectDialog autoDetectDialog =
                            new DiskPoolAutoDetectDialog(m_Parent, m_Facade, m_IsUserLaunched, expansionCandidates,
                                creationCandidates, m_HelpBroker);

                        if (
                                // No auto detect dialog is running
                                (currentWindow == null || !currentWindow.isVisible())
                                // Parent window visible
                                && m_Parent.isVisible())
                        {
                            autoDetectDialog.setVisible(true);
                            windowsManagement.addWindow(autoDetectDialog);
                        }
                    }
                }
            });

        if (m_IsUserLaunched)
        {
            TaskFactory.createBackgroundTaskNoDecorator(task, m_Parent).run();
        }
        else
        {
            TaskFactory.createScheduledTask(task, 3, TimeUnit.SECONDS).run();
        }
    }

    /**
     * Retrieves a List of unassigned drives whose drive type is shared by more than one
     * non-empty disk pool.
     * @return List of DriveInfo for the drives we should warn the user about
     */
    public List<DriveInfo> getDrivesForMultiplePools()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        // First we need to find all the drive types that have more than one disk pool
        Set<Integer> poolDriveTypes = new HashSet<Integer>();
        Set<Integer> duplicatePoolDriveTypes = new HashSet<Integer>();
        VolumeGroupInfo[] diskPools = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        for (VolumeGroupInfo diskPool : diskPools)
        {
            DriveInfo[] driveInfos = storageArrayInfo.getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
            // A pool with zero drives in it?  That's just silly, don't include it.
            if (driveInfos.length > 0)
            {
                Integer driveType = StorageUtils.getSynthesizedDriveType(driveInfos[0]);
                // Have we seen this drive type before?  If so, then we have two pools that could merge
                // into one pool.
                if (poolDriveTypes.contains(driveType))
                {
                    duplicatePoolDriveTypes.add(driveType);
                }
                else
                {
                    poolDriveTypes.add(driveType);
                }
            }
        }
        // Now go through the drives that had previously not been assigned anywhere
        List<DriveInfo> unassignedDriveInfos = StorageUtils.getUnassignedDriveInfos(storageArrayInfo);
        // And see if any of those matches are the ones we identified above
        List<DriveInfo> potentialDrives = new ArrayList<DriveInfo>();
        for (DriveInfo driveInfo : unassignedDriveInfos)
        {
            Integer driveType = StorageUtils.getSynthesizedDriveType(driveInfo);
            if (duplicatePoolDriveTypes.contains(driveType))
            {
                potentialDrives.add(driveInfo);
            }
        }
        return potentialDrives;
    }
}
