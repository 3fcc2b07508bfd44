/*
 * Picks which disk pool auto-detect dialog, if any, to show for a storage array. performAutoDetect
 * first checks the shared WindowsManagement registry: if an auto-detect dialog is already visible,
 * it stops, and only brings that dialog forward when the user launched the check. Otherwise it
 * runs GetAutoDetectDiskPoolCandidatesTask, as a background task when user launched or through
 * createScheduledTask with 3 seconds when not. A listener acts once the task reaches DONE. With
 * expansion or creation candidates it opens DiskPoolAutoDetectDialog. With neither, it asks
 * getDrivesForMultiplePools for ambiguous drives and shows or updates
 * DiskPoolAutoDetectWarningDialog, honoring a per-array preference on automatic runs.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.shared.WindowsManagement;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class DiskPoolAutoDetectLauncher
{
    
    
    
    
    private MainFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    /**
     * True when the user asked for the check. False for the automatic run, which stays quieter: it
     * does not refocus an open dialog, it respects the do-not-display preference, and it shows no
     * message when nothing applies.
     */
    private boolean m_IsUserLaunched;
    
    public DiskPoolAutoDetectLauncher(MainFrame parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean userLaunched)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_IsUserLaunched = userLaunched;
    }
    
    public void performAutoDetect()
    {
        final WindowsManagement wm = m_Parent.getWindowsManagement();

        // The window registry is keyed by dialog class, so at most one auto-detect dialog is
        // tracked here.
        final Window window = wm.getWindow(DiskPoolAutoDetectDialog.class);
        if (window != null)
        {
            if (window.isVisible())
            {
                if (m_IsUserLaunched)
                {
                    //------------------------------------------------------------------------------------------------------------------------
                    // Bring the already open dialog to the front and give it the focus.
                    //------------------------------------------------------------------------------------------------------------------------
                    window.toFront();
                    window.requestFocus();
                }
                // Returns in both cases, so no second task is started while the dialog is showing.
                return;
            }
        }
        final GetAutoDetectDiskPoolCandidatesTask task = new GetAutoDetectDiskPoolCandidatesTask(m_Facade);

        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                // Failures reported through the error property are only logged. No dialog follows
                // from them.
                if (e.getPropertyName() == "error")
                {
                    Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception) e.getNewValue());
                }
                else if (e.getPropertyName() == "state")
                {
                    if (e.getNewValue() == Task.State.DONE)
                    {
                        // A failed task shows nothing, even though it still reaches DONE.
                        if (task.hasErrorOccurred())
                        {
                            return;
                        }
                        DiskPoolAutoDetectDialog autoDialog = null;
                        GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates candidates = null;
                        try
                        {
                            // get may throw. The exception is logged and the listener gives up
                            // without showing anything.
                            candidates = (GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates) task.get();
                        }
                        catch (Exception e2)
                        {
                            Trace.getComponent(120).printStackTrace(Level.WARNING, e2);
                            return;
                        }

                        List exCandidates = candidates.getExpansionCandidates();
                        List crCandidates = candidates.getCreationCandidates();
                        
                        // Only when both candidate lists are empty does the check fall back to
                        // drives that fit more than one pool.
                        if ((exCandidates.size() == 0) && (crCandidates.size() == 0))
                        {
                            List multiCandidates = getDrivesForMultiplePools();
                            if (multiCandidates.size() > 0)
                            {
                                // The preference is stored per array under its world-wide name.
                                // The same key is written by DiskPoolAutoDetectWarningDialog when
                                // it closes.
                                Boolean preference = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.storage.AutoDetectDuplicatePoolsCheckBox");
                                
                                DiskPoolAutoDetectWarningDialog dialog = (DiskPoolAutoDetectWarningDialog)wm.getWindow(DiskPoolAutoDetectWarningDialog.class);
                                // If a warning dialog is already registered, its text is refreshed
                                // from the new drive list instead of opening a second one.
                                if (dialog != null)
                                {
                                    dialog.updateMessages(multiCandidates);
                                }
                                else
                                {
                                    // The dialog is shown when the preference was never stored
                                    // (null), is false, or the user launched the check. For
                                    // example, an automatic run with the preference set to true
                                    // shows nothing.
                                    if ((preference == null) || (!preference.booleanValue()) || (m_IsUserLaunched))
                                    {
                                        dialog = new DiskPoolAutoDetectWarningDialog(m_Parent, m_Facade, m_HelpBroker, m_IsUserLaunched, multiCandidates);
                                        wm.addWindow(dialog);
                                        dialog.setVisible(true);
                                    }
                                }
                            }
                            else
                            {
                                // An automatic run with nothing to offer ends silently. Only a
                                // user launch gets the not-allowed message.
                                if (m_IsUserLaunched)
                                {
                                    MessagePanel message = new MessagePanel(
                                                                            Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TITLE"),
                                                                            Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TEXT"),
                                                                            2,
                                                                            DialogPanel.ButtonOption.OK);
                        
                                    message.showDialog(m_Parent, true);
                                }
                            }
                        }
                        else
                        {
                            // Checked again here because another auto-detect dialog may have
                            // become visible while the task was running.
                            Window dialog = wm.getWindow(DiskPoolAutoDetectDialog.class);
                            
                            autoDialog = new DiskPoolAutoDetectDialog(m_Parent, m_Facade, m_IsUserLaunched, exCandidates, crCandidates, m_HelpBroker);
                            
                            // The newly built dialog is dropped if one is already visible or the
                            // main frame is hidden, so it is never shown or registered.
                            if ((dialog != null) && dialog.isVisible())
                            {
                                return;
                            }
                            else if (!m_Parent.isVisible())
                            {
                                return;
                            }
                            else
                            {
                                autoDialog.setVisible(true);
                                wm.addWindow(autoDialog);
                            }
                        }
                    }
                }
            }
        });
        
        // A user launch runs the task through a background runnable at once. An automatic launch
        // goes through createScheduledTask with 3 seconds.
        if (m_IsUserLaunched)
        {
            Runnable runnable = TaskFactory.createBackgroundTaskNoDecorator(task, m_Parent);
            runnable.run();
        }
        else
        {
            Runnable runnable2 = TaskFactory.createScheduledTask(task, 3, TimeUnit.SECONDS);
            runnable2.run();
        }
    }
    
    /**
     * Returns the unassigned drives whose synthesized drive type is shared by two or more existing
     * disk pools. mappingSet holds every type seen so far, and a type is added to finalSet on its
     * second sighting. For example, pools of types A, A and B give finalSet {A}, so only
     * unassigned drives of type A are returned. Pools with no drives are skipped, and if no type
     * repeats, the list is empty.
     */
    public List<DriveInfo> getDrivesForMultiplePools()
    {
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        
        Set<Integer> mappingSet = new HashSet<Integer>();
        Set<Integer> finalSet = new HashSet<Integer>();
        VolumeGroupInfo[] volGroups = arrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        for (VolumeGroupInfo volGroup : volGroups)
        {
            DriveInfo[] diskDrives = arrayInfo.getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
            
            if (diskDrives.length > 0)
            {
                //------------------------------------------------------------------------------------------------------
                // Use the first drive in the pool to determine the pool's drive type.
                //------------------------------------------------------------------------------------------------------
                Integer type = (Integer) StorageUtils.getSynthesizedDriveType(diskDrives[0]);

                if (mappingSet.contains(type))
                {
                    finalSet.add(type);     
                }
                else
                {
                    mappingSet.add(type);
                }
            }
        }
        List unassignedDrives = StorageUtils.getUnassignedDriveInfos(arrayInfo);
        List<DriveInfo> multiPoolDrives = new ArrayList<DriveInfo>();
        Iterator driveItr = unassignedDrives.iterator();
        while (driveItr.hasNext())
        {
            DriveInfo drive = (DriveInfo) driveItr.next();
            // The membership test works through Integer equality, so a drive's synthesized type
            // must equal the Integer recorded from a pool's first drive.
            if (finalSet.contains(StorageUtils.getSynthesizedDriveType(drive)))
            {
                multiPoolDrives.add(drive);
            }
        }
        return multiPoolDrives;
    }
}
