package zaltevo.v1083api14.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.storage.StorageUtils;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.shared.QuickHelpButton;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * This executes the auto detect function to search for newly
 * added drives and assists with the expanding of an existing disk pool.
 * It also provides assistance with the creation of a new disk pool, and
 * warns when unassigned drives match a drive type used by more than one
 * disk pool.
 */
public class DiskPoolAutoDetectLauncher
{
    private static boolean m_IsMultipleCandidatePanelShowing = false;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private boolean m_IsUserLaunched;
    
    /**
     * Constructor for the DiskPoolAutoDetectLauncher class.
     * @param parent - parent window that has launched this dialog
     * @param facade - storage array facade object
     * @param helpBroker - help broker object to broadcast help events to
     * @param userLaunched - whether the user started the auto detect
     */
    public DiskPoolAutoDetectLauncher(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean userLaunched)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_IsUserLaunched = userLaunched;
    }

    /**
     * This initiates the auto detection of newly added drives or for multiple pools of the same drive type - that can
     * be added to an existing disk pool or create a new disk pool.
     **/
    public void performAutoDetect()
    {
        // If the auto detect dialog is visible, we don't want to perform or display anything.
        // It implies that the dialog is open and the user is currently selecting or viewing
        // candidates.
         DiskPoolAutoDetectDialog dialog = DiskPoolAutoDetectDialog.getDialog();
         if ( dialog != null && dialog.isVisible() )
         {
             return;
         }

        // Create a new task that on completion will create new dialog to describe new drive
        // candidates for disk pool adds/creations.
        final GetAutoDetectDiskPoolCandidatesTask task = new GetAutoDetectDiskPoolCandidatesTask(m_Facade);
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "error")
                {
                    Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception) event.getNewValue());
                    return;
                }
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    if (task.hasErrorOccurred()) return;
                    final GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates candidates;
                    try
                    {
                        candidates = (GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates) task.get();
                    }
                    catch (Exception e)
                    {
                        Trace.getComponent(120).printStackTrace(Level.WARNING, e);
                        return;
                    }
                    final List<DiskPoolExpansionData> expansionCandidates = candidates.getExpansionCandidates();
                    final List<DiskPoolExpansionData> creationCandidates = candidates.getCreationCandidates();
                    if (expansionCandidates.size() == 0 && creationCandidates.size() == 0)
                    {
                        List<DriveInfo> driveInfoList = getDrivesForMultiplePools();
                        if (driveInfoList.size() > 0)
                        {   
                            Boolean rememberMultipleCandidates = (Boolean)PreferenceStore
                                    .getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                            "zaltevo.v1083api14.sam.storage.AutoDetectDuplicatePoolsCheckBox");                                
                                    
                            // Unassigned drives might be suitable for creating multiple new disk pools. Automated runs
                            // skip the message while it is still showing or if the user chose not to see it again;
                            // user-launched runs always show it.
                            if ((!m_IsMultipleCandidatePanelShowing && (rememberMultipleCandidates == null || rememberMultipleCandidates.booleanValue() != true)) || m_IsUserLaunched)
                            {
                                MessagePanel multipleCandidatePanel = getMultipleCandidateMessagePanel(driveInfoList);
                                m_IsMultipleCandidatePanelShowing = true;
                                multipleCandidatePanel.showDialog(m_Parent, true);
                                return;
                            }
                        }
                        // Candidates not found - User launched the dialog, display the message informing user
                        // that no eligible candidates are available.
                        if (m_IsUserLaunched == true)    
                        {
                            MessagePanel unableToConfigureDiskPool = new MessagePanel(
                                    Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TITLE"),
                                    Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TEXT"),
                                    2, DialogPanel.ButtonOption.OK);
                            unableToConfigureDiskPool.showDialog(m_Parent, true);
                        }
                        return;
                    }
                    DiskPoolAutoDetectDialog dlg = new DiskPoolAutoDetectDialog(m_Parent,
                            m_Facade, m_IsUserLaunched, expansionCandidates, creationCandidates, m_HelpBroker);
                    // Make the dialog visible if and only if the owning window is visible.
                    if (m_Parent.isVisible()) dlg.setVisible(true);
                }
            }
        });
        
        if (m_IsUserLaunched)
        {
            TaskFactory.createBackgroundTaskNoDecorator(task, m_Parent).run();
        }
        else
        {
            // Scheduled to run after a 3 second delay.
            Task sampleTask = TaskFactory.createScheduledTask(task, 3, TimeUnit.SECONDS);
            sampleTask.run();
        }
    }

    /**
     * Returns the unassigned drives whose drive type is used by more than one disk pool.
     *
     * @return The unassigned drives of a drive type shared by multiple disk pools.
     */
    public List<DriveInfo> getDrivesForMultiplePools()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        Set<Integer> volumeGroupDriveTypes = new HashSet<Integer>(); 
        Set<Integer> duplicateDriveTypes = new HashSet<Integer>();
        VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        for(VolumeGroupInfo volumeGroupInfo : volumeGroupInfos)
        {
            DriveInfo[] driveInfosInVolGroup = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
            if(driveInfosInVolGroup.length > 0)
            {
                Integer driveType = StorageUtils.getSynthesizedDriveType(driveInfosInVolGroup[0]);
                if(volumeGroupDriveTypes.contains(driveType))
                {
                    duplicateDriveTypes.add(driveType);
                }
                else
                {
                    volumeGroupDriveTypes.add(driveType);
                }
            }
        }
       
        List<DriveInfo> unassignedDriveInfos = StorageUtils.getUnassignedDriveInfos(storageArrayInfo);
        List<DriveInfo> duplicateDriveInfos = new ArrayList<DriveInfo>();
        for(DriveInfo driveInfo : unassignedDriveInfos)
        {
            Integer driveType = StorageUtils.getSynthesizedDriveType(driveInfo); 
            if(duplicateDriveTypes.contains(driveType))
            {
                duplicateDriveInfos.add(driveInfo);
            }
        }
        return duplicateDriveInfos;
    }
    
    private MessagePanel getMultipleCandidateMessagePanel(List<DriveInfo> driveInfoList)
    {
        Long totalUsableCapacity = 0L;
        for(DriveInfo driveInfo : driveInfoList)
        {
            totalUsableCapacity += driveInfo.getUsableCapacity();
        }
        String message1, message2;
        if(driveInfoList.size() == 1)
        {
            String usableCapacityString = DisplayCapacity.format((long)totalUsableCapacity, true);
            message1 = MessageFormat.format(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT1_SINGLE"), usableCapacityString);
            message2 = Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT2_SINGLE");
        }
        else
        {
            String usableCapacityString = DisplayCapacity.format((long)totalUsableCapacity, true);
            message1 = MessageFormat.format(Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT1"), driveInfoList.size(), usableCapacityString);
            message2 = Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TEXT2");
        }
        MessagePanelWithMixedContents multiplePoolsDriveInfo = new MessagePanelWithMixedContents(
                Resource.getString("DISK_POOL_MULTIPLE_CANDIDATES_TITLE"), message1, 2, DialogPanel.ButtonOption.OK);
        if(driveInfoList.size() != StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo()).size())
        {
            QuickHelpButton whyNotListedHelpLink = new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"),
                    "faq_diskpool_ineligible_drives", m_HelpBroker);
            multiplePoolsDriveInfo.addMessageComponent(whyNotListedHelpLink);
        }
        JLabel additionalInfoLabel = new JLabel(message2);
        multiplePoolsDriveInfo.addMessageComponent(additionalInfoLabel);
        if(m_IsUserLaunched)
        {
            multiplePoolsDriveInfo.addDialogPanelListener(new DialogPanelListener()
            {
               public void panelClosed(DialogPanelEvent dialogPanelEvent)
               {
                   m_IsMultipleCandidatePanelShowing = false;
               }
            });
        }
        else
        {
            final JCheckBox doNotDisplayCheckBox = new JCheckBox(Resource.getString("DISK_POOL_DO_NOT_DISPLAY_LABEL"));
            doNotDisplayCheckBox.setMnemonic(Resource.getChar("DISK_POOL_DO_NOT_DISPLAY_MNEMONIC"));
            QuickHelpLabel doNotDisplayHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_DO_NOT_DISPLAY_AGAIN"));
            
            JPanel doNotDisplayPanel = new JPanel();
            
            GroupLayout layout = new GroupLayout(doNotDisplayPanel);
            doNotDisplayPanel.setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createSequentialGroup()
                        .addComponent(doNotDisplayCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(doNotDisplayHelpLabel)
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.CENTER)                        
                .addComponent(doNotDisplayCheckBox)
                .addComponent(doNotDisplayHelpLabel)
           );
            
            multiplePoolsDriveInfo.addMessageComponent(doNotDisplayPanel);
            multiplePoolsDriveInfo.addDialogPanelListener(new DialogPanelListener()
            {
               public void panelClosed(DialogPanelEvent dialogPanelEvent)
               {
                   PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                           "zaltevo.v1083api14.sam.storage.AutoDetectDuplicatePoolsCheckBox", new Boolean(doNotDisplayCheckBox.isSelected()));
                   m_IsMultipleCandidatePanelShowing = false;
               }
            });
        }
        return multiplePoolsDriveInfo;
    }
}
