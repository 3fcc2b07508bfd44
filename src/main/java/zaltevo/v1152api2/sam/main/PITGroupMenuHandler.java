/*
 * Menu handler for point-in-time (PiT) group commands: each public method reads the selection that
 * the base class saved, checks its selection type and the state of the selected object, and then
 * opens the matching dialog or wizard, or shows a message instead. The parent frame, storage array
 * facade and help broker are set once in the constructor and passed on to every dialog, so the
 * handler keeps no other state between calls. A selection event must be saved before any action
 * method is called, because each method casts and dereferences it at once. Only
 * cancelPendingPitImage does work itself, by handing a facade call to a background task after the
 * user confirms.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ConcatVolumeInfo;
import zaltevo.v1152api2.sam.jal.PITGroupInfo;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.profile.PiTGroupPropertiesDialog;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1152api2.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1152api2.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1152api2.sam.volume.RepositoryUtils;
import zaltevo.v1152api2.sam.volume.SchedulableObject;
import zaltevo.v1152api2.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.CreatePiTGroupWizard;
import zaltevo.v1152api2.sam.volume.pitgroup.CreatePiTScheduleDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.PITGroupDeleteDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.PiTGroupSettingsDialog;
import zaltevo.v1152api2.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1152api2.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1152api2.sam.volume.pitgroup.RevivePitObjectDialog;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessageContentPanel;
import zaltevo.v1152api2.shared.wizard.MessageDialog;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Action methods read their input from getSavedSelectionEvent, which the base class supplies,
 * rather than from parameters.
 */
public class PITGroupMenuHandler extends AbstractActionMenuHandler
{
    /**
     * The text of each action constant equals the name of one public method in this class, so
     * renaming a method without its constant breaks that pairing.
     */
    public static final String CREATE_PIT_GROUP = "createPiTGroup";
    public static final String CREATE_PIT_SCHEDULE = "createPiTSchedule";

    public static final String EDIT_PIT_SCHEDULE = "modifyPiTSchedule";

    public static final String INCREASE_REPOSITORY_CAPACITY =
        "increaseRepositoryCapacity";

    public static final String DECREASE_REPOSITORY_CAPACITY =
        "decreaseRepositoryCapacity";

    public static final String CHANGE_MODIFICATION_PRIORITY =
        "changeRepoModificationPriority";
        
    public static final String CHANGE_MEDIA_SCAN_SETTINGS =
        "changeMediaScanSettings";

    public static final String CHANGE_PREREDUNDANCY_SETTINGS = 
        "changePreReadRedundancyCheck";
    
    public static final String CHANGE_SETTINGS = "changeSettings";
    public static final String DELETE_PITGROUP = "deletePITGroup";
    public static final String RENAME_PITGROUP = "renamePiTGroup";
    public static final String SHOW_PROPERTIES = "displayPropertiesDialog";
    public static final String REVIVE_PITGROUP = "revivePiTGroup";    
    public static final String CANCEL_PENDING_PIT_IMAGE =
        "cancelPendingPitImage";
    
    
    /**
     * Used by deletePITGroup; the other methods call Trace.getComponent with the same number 119
     * directly, so both routes log to the same component.
     */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);
    /**
     * Owner window for every dialog, wizard and background task opened here.
     */
    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker          m_HelpBroker;

    /**
     * Stores the three collaborators unchanged; nothing is validated, so a null facade or frame
     * only fails later, inside an action method.
     */
    public PITGroupMenuHandler(JFrame parent, StorageArrayFacade facade,
                               HelpBroker helpBroker)
    {
        super();
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Checks run in a fixed order: selection type, then base volume status, then the per-volume
     * group limit; only when all pass does the wizard open.
     */
    public void createPiTGroup()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        // Selection types 1 and 32 both carry a volume through getVolume; any other type makes the
        // method return without showing anything.
        if(event.getSelectionType() == 1 ||
            event.getSelectionType() == 32)
        {
            VolumeInfo volumeInfo = event.getVolume();
            // A volume whose status value is 3 gets an information message and no wizard; the
            // early return keeps the limit check below from running.
            if(volumeInfo.getStatus().getValue() == 3)
            {
                MessageDialog messageDialog = new MessageDialog(m_Parent, 
                    Resource.getString("PIT_GROUPS_ERROR_TITLE"),
                    MessageFormat.format(Resource.getString("PG_FAILED_VOL_ERROR"), 
                    volumeInfo.getUserAssignedLabel(),(PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))),
                    MessageContentPanel.IconOption.INFORMATION,
                    DialogPanel.ButtonOption.OK);
                messageDialog.setDefaultButton(DialogPanel.OK_LABEL);
                messageDialog.setVisible(true);
                return;
            }
            // Regular and consistency-group PiT groups count against the same limit, for example 3
            // + 1 = 4 against a limit of 4 shows the message, while 2 + 1 = 3 opens the wizard.
            if((volumeInfo.getAssociatedCGPITGroupInfos().length)+
                    volumeInfo.getAssociatedPITGroupInfos().length ==
                            PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
            {
                MessageDialog messageDialog = new MessageDialog(m_Parent, 
                    Resource.getString("PIT_GROUPS_ERROR_TITLE"),
                    MessageFormat.format(Resource.getString("MAX_PIT_GROUPS_ERROR"), 
                    volumeInfo.getUserAssignedLabel(),(PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))),
                    MessageContentPanel.IconOption.INFORMATION,
                    DialogPanel.ButtonOption.OK);
                messageDialog.setDefaultButton(DialogPanel.OK_LABEL);
                messageDialog.setVisible(true);
            }
            else {
                // The wizard gets the selected volume as its base, so the new group is created for
                // that volume.
                new CreatePiTGroupWizard(m_Parent, m_Facade, volumeInfo, m_HelpBroker).displayWizard();
            }
        }
    }

    /**
     * Only selection type 39 opens the properties dialog, which receives the group's reference
     * rather than the group info object.
     */
    public void displayPropertiesDialog(){
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if(event.getSelectionType() == 39){
            PiTGroupPropertiesDialog.showDialog(m_Parent,m_Facade,event.getPITGroup().getPitGroupRef());
        }
    }

    /**
     * Shared refusal shown by delete, rename, schedule creation, schedule editing and
     * pending-image cancellation when the selected group reports isPitBasedVolumeCopy.
     */
    public void displayOperationDisallowedDialog()
    {
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("OPERATION_DISALLOWED_TITLE"),
            Resource.getString("PIT_GROUP_OPERATION_NOT_ALLOWED_MESSAGE"),
            3,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_Parent, true);
    }

    /**
     * Shown by the three repository setting methods when the selected PiT view's access mode value
     * is not 1; the caller returns right after.
     */
    public void displayReadOnlyWarningDialog()
    {
        MessagePanel messagePanel = null;
        messagePanel = new MessagePanel(
            Resource.getString("OPERATION_DISALLOWED_TITLE"),
            Resource.getString("READ_ONLY_PIT_VIEW_ERROR_TEXT"),
            3,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_Parent, true);
    }

    /**
     * Groups reporting isPitBasedVolumeCopy get the refusal dialog; all others get the delete
     * dialog, which is constructed but not shown through any call here.
     */
    public void deletePITGroup()
    {
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        if (selectEvent.getSelectionType() == 39)
        {
            TRACE_COMPONENT.println(Level.INFO,"PITGroupMenuHandler : deletePITGroup() is invoked",new Object[0]);
            PITGroupInfo pitGroupInfo = (PITGroupInfo)selectEvent.getPITGroup();
            // This check comes after the type check, because getPITGroup is read only for
            // selection type 39.
            if (pitGroupInfo.isPitBasedVolumeCopy())
            {
                displayOperationDisallowedDialog();
            }
            else
            {
                //Create PITGroupDeleteDialog
                new PITGroupDeleteDialog(m_Parent, m_Facade, pitGroupInfo);
            }
        	
        }
        else
        {
            // A wrong selection type is only logged at WARNING level; the user sees no message.
            TRACE_COMPONENT.println(Level.WARNING,"PITGroupMenuHandler : deletePITGroup() is invoked with incorrect selection type",new Object[0]);
            return;
        }

    }

    /**
     * Opens the settings dialog for selection type 39 and does nothing for any other type, without
     * logging.
     */
    public void changeSettings()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        if(event.getSelectionType() == 39)
        {
            new PiTGroupSettingsDialog(event.getPITGroup(),m_Facade,m_Parent,m_HelpBroker).setVisible(true);
        }
    }

    /**
     * Same guard order as createPiTSchedule: wrong type logs and returns, then copy-based groups
     * are refused.
     */
    public void modifyPiTSchedule() 
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        if (selectEvent.getSelectionType() != 39)
        {
            Trace.getComponent(119)
                    .println(
                            Level.WARNING,
                            "PITGroupMenuHandler : modifyPiTSchedule() is invoked with incorrect selection type",
                            new Object[0]);
            return;
        }
        Trace.getComponent(119).println(Level.INFO,
                "PITGroupMenuHandler : modifyPiTSchedule() is invoked",
                new Object[0]);
        PITGroupInfo selectedPiTGroupInfo = (PITGroupInfo) selectEvent
                .getPITGroup();
        if (selectedPiTGroupInfo.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
        }
        else
        {
            // The group is wrapped as a SchedulableObject of type PITGROUP, so the shared
            // create/edit schedule dialog knows which kind of object it is editing.
            new CreateEditPiTScheduleDialog(m_Parent, m_Facade,
                    new SchedulableObject(SchedulableObject.ScheduleObjectType.PITGROUP, 
                            selectedPiTGroupInfo), m_HelpBroker);
        }
    }

    /**
     * Rename follows the same type and copy checks as delete before the rename dialog is shown.
     */
    public void renamePiTGroup()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();

        if (event.getSelectionType() == 39)
        {
            PITGroupInfo pitGrpInfo = (PITGroupInfo)event.getPITGroup();
            if (pitGrpInfo.isPitBasedVolumeCopy())
            {
                displayOperationDisallowedDialog();
            }
            else
            {
                new RenamePiTObjects(m_Parent, m_Facade, event.getPITGroup()).setVisible(true);
            }
        }
    }

    /**
     * Unlike delete and rename, no isPitBasedVolumeCopy check is made here; the group label is
     * logged before the revive dialog is shown.
     */
    public void revivePiTGroup()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        if (event.getSelectionType() == 39)
        {
            PITGroupInfo selectedPiTGroupInfo = (PITGroupInfo) event.getPITGroup();
            Trace.getComponent(119).println(Level.INFO,
                    "PITGroupMenuHandler : revivePiTGroup() is invoked for the pit group: "
                    + selectedPiTGroupInfo.getUserAssignedLabel(),
                    new Object[0]);
            new RevivePitObjectDialog(m_Parent, m_Facade,
                    selectedPiTGroupInfo).setVisible(true);
        }
    }

    /**
     * Three guards run in turn, each ending the method: wrong selection type, a copy-based group,
     * and a base volume whose status value is 3.
     */
    public void createPiTSchedule()
    {
        SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
        if (selectEvent.getSelectionType() != 39)
        {
            Trace.getComponent(119).println(Level.WARNING, 
                "PITGroupMenuHandler : createPiTSchedule() is invoked with incorrect selection type", new Object[0]);
            return;
        }
        Trace.getComponent(119).println(Level.INFO, 
            "PITGroupMenuHandler : createPiTSchedule() is invoked", new Object[0]);
        PITGroupInfo selectedPiTGroupInfo = (PITGroupInfo) selectEvent.getPITGroup();
        if (selectedPiTGroupInfo.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return;
        }
        // The status is read from the group's base volume, not from the group itself, so a group
        // whose base volume has status 3 gets the "schedule not allowed" message.
        if (selectedPiTGroupInfo.getBaseVolumeInfo().getStatus().getValue() == 3)
        {
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("SCHEDULE_NOT_ALLOWED_TITLE"),
                Resource.getString("SCHEDULE_NOT_ALLOWED_TEXT"),
                3,
                DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
            return;
        }
        
        // Constructed with no setVisible call here, like the edit dialog in modifyPiTSchedule.
        new CreatePiTScheduleDialog(m_Parent, m_Facade, selectedPiTGroupInfo, m_HelpBroker);
    }

    /**
     * Selection types other than 39 are logged and ignored before getPITGroup is read.
     */
    public void decreaseRepositoryCapacity()
    {
        SelectionEvent selectEvent =(SelectionEvent)getSavedSelectionEvent();
        if(selectEvent.getSelectionType() != 39)
        {
            Trace.getComponent(119)
                        .println(Level.WARNING,
                                "PITGroupMenuHandler : decreaseRepositoryCapacity() is invoked with incorrect selection type",
                                new Object[0]);
            return;
        }

        // The group's concat volume is the repository whose capacity the shared RepositoryUtils
        // dialog reduces.
        final PITGroupInfo pgInfo = selectEvent.getPITGroup();

        // The selection event is passed on as well, so the utility dialog sees the same selection.
        RepositoryUtils
                    .decreaseRepositoryCapacityRepositoryDialog(
                            m_Parent,
                            m_Facade,
                            pgInfo.getConcatVolumeInfo (),
                            Resource.getString("OBJECT_TYPE_PIT_GROUP"), 
                            m_HelpBroker,
                            selectEvent);
    }
    
    /**
     * The increase dialog needs both the base volume and the repository concat volume, plus the
     * object type label used in its text.
     */
    public void increaseRepositoryCapacity() 
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
        final PITGroupInfo pgInfo = selectEvent.getPITGroup();
        final VolumeInfo baseVolume = selectEvent.getPITGroup().getBaseVolumeInfo();

        if (selectEvent.getSelectionType() == 39) 
        {
            RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, m_Facade,
                    baseVolume, pgInfo.getConcatVolumeInfo (),
                    Resource.getString("OBJECT_TYPE_PIT_GROUP"), 
                    m_HelpBroker,
                    selectEvent);
        }
    }

    /**
     * Selection type 39 uses the group's repository and label; selection type 34 uses a PiT view's
     * repository, after checking that the view is writable.
     */
    public void changeRepoModificationPriority()
    {
        SelectionEvent selectEvent =(SelectionEvent)getSavedSelectionEvent();
        String entityType = ""; 
        String entityName = "";
        ConcatVolumeInfo concatVolume = null;
        if (selectEvent.getSelectionType() == 39)
        {   
            // The saved event is fetched and cast again here; it is the same object already held
            // in selectEvent.
            PITGroupInfo pitGroup = ((SelectionEvent)getSavedSelectionEvent()).getPITGroup();
            concatVolume = pitGroup.getConcatVolumeInfo();
            entityType       = Resource.getString("OBJECT_TYPE_PIT_GROUP");
            entityName       = pitGroup.getUserAssignedLabel();
        }
        else if (selectEvent.getSelectionType() == 34)
        {
            PITViewInfo view = ((SelectionEvent)getSavedSelectionEvent()).getPITView();
            concatVolume = view.getConcatVolumeInfo();
            // Any access mode value other than 1 shows the read-only warning and skips the dialog
            // entirely.
            if (view.getAccessMode().getValue() != 1)
            {
                displayReadOnlyWarningDialog();
                return;
            }
            // A view with no associated consistency group view is labelled as a plain PiT volume;
            // otherwise the consistency group member label is used.
            if (view.getAssociatedConsistencyGroupView() == null)
            {
                entityType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
            }
            else
            {
                entityType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
            }
            entityName = view.getUserAssignedLabel();
        }
        
        // For selection types other than 39 and 34, the dialog still opens, with a null repository
        // and empty type and name strings.
        new ChangeModificationPriorityDialog(m_Parent, concatVolume, m_Facade, 
                entityType, entityName, m_HelpBroker).setVisible(true);
    }
    
    /**
     * Same selection handling as changeRepoModificationPriority, except the access mode is checked
     * before the view's repository is read.
     */
    public void changeMediaScanSettings()
    {
        SelectionEvent selectEvent =(SelectionEvent)getSavedSelectionEvent();
        String entityType = ""; 
        String entityName = "";
        ConcatVolumeInfo concatVolume = null;
        if (selectEvent.getSelectionType() == 39)
        {
            PITGroupInfo pitGroup = ((SelectionEvent)getSavedSelectionEvent()).getPITGroup();
            concatVolume = pitGroup.getConcatVolumeInfo();
            entityType   = Resource.getString("OBJECT_TYPE_PIT_GROUP");
            entityName   = pitGroup.getUserAssignedLabel();
        }
        else if (selectEvent.getSelectionType() == 34)
        {
            PITViewInfo view = ((SelectionEvent)getSavedSelectionEvent()).getPITView();
            // The read-only check comes first, so a read-only view never has its concat volume
            // fetched.
            if (view.getAccessMode().getValue() != 1)
            {
                displayReadOnlyWarningDialog();
                return;
            }
            concatVolume = view.getConcatVolumeInfo();
            if (view.getAssociatedConsistencyGroupView() == null)
            {
                entityType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
            }
            else
            {
                entityType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
            }
            entityName = view.getUserAssignedLabel();
        }
        
        new ChangeMediaScanSettingDialog(m_Parent, m_Facade, concatVolume,
            entityType, entityName, m_HelpBroker).setVisible(true);
    }

    /**
     * Same selection branches as the other two repository settings methods; the result goes to a
     * static showDialog call rather than to a dialog instance.
     */
    public void changePreReadRedundancyCheck()
    {
        SelectionEvent selectEvent =(SelectionEvent)getSavedSelectionEvent();
        String entityType = ""; 
        String entityName = "";
        ConcatVolumeInfo concatVolume = null;
        if (selectEvent.getSelectionType() == 39)
        {
            PITGroupInfo pitGroup = ((SelectionEvent)getSavedSelectionEvent()).getPITGroup();
            concatVolume = pitGroup.getConcatVolumeInfo();
            entityType   = Resource.getString("OBJECT_TYPE_PIT_GROUP");
            entityName   = pitGroup.getUserAssignedLabel();
        }
        else if (selectEvent.getSelectionType() == 34)
        {
            PITViewInfo view = ((SelectionEvent)getSavedSelectionEvent()).getPITView();
            concatVolume = view.getConcatVolumeInfo();
            // The concat volume is read before this check, but the early return means it is never
            // used for a read-only view.
            if (view.getAccessMode().getValue() != 1)
            {
                displayReadOnlyWarningDialog();
                return;
            }
            if (view.getAssociatedConsistencyGroupView() == null)
            {
                entityType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
            }
            else
            {
                entityType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
            }
            entityName = view.getUserAssignedLabel();

        }
        
        // Receives the same null-or-filled values as the other setting dialogs, depending on which
        // branch ran.
        ChangeRedundancyCheckSettingDialog.showDialog(m_Parent, concatVolume, 
            m_Facade, entityType, entityName, m_HelpBroker);
    }

    /**
     * After the type and copy checks, the user is asked to confirm, and only a YES answer starts
     * the facade call that cancels the pending image creation.
     */
    public void cancelPendingPitImage()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        String message = "";
        if (event.getSelectionType() != 39)
        {
            Trace.getComponent(119)
                .println(Level.WARNING,
                         "PITGroupMenuHandler : cancelPendingPitImage() is invoked with incorrect selection type",
                         new Object[0]);
            return;
        }
        final PITGroupInfo pitGroupInfo = event.getPITGroup();
        if (pitGroupInfo.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return;
        }
        // The message is chosen by creation-pending status value: 2 and 3 each pick their own
        // text, and any other value keeps the empty initial string.
        if (pitGroupInfo.getCreationPendingStatus().getValue() == 2)
        {
            message = Resource.getString("CANCEL_PENDING_PG_PIT_MSG");
        }
        else if (pitGroupInfo.getCreationPendingStatus().getValue() == 3)
        {
            message = Resource.getString("CANCEL_PENDING_PG_PIT_FAILED_MSG");
        }
        MessagePanel cancelMessage = new MessagePanel(
            Resource.getString("CANCEL_PENDING_PG_PIT_TITLE"), message,
            3,
            DialogPanel.ButtonOption.YES_NO);
        // NO is the default button, so pressing Enter without choosing leaves the pending image
        // alone.
        cancelMessage.setDefaultButton(DialogPanel.NO_LABEL);
        // The listener runs when the panel closes and acts only if the response equals YES_LABEL;
        // any other response closes it without effect.
        cancelMessage.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    DialogPanel panel = (DialogPanel)event.getSource();
                    if (panel.getResponse().equals(DialogPanel.YES_LABEL))
                    {
                        Trace.getComponent(119)
                             .println(Level.INFO,
                                      "PITGroupMenuHandler : cancelPendingPitImage() is invoked",
                                      new Object[0]);
                        if(pitGroupInfo != null)
                        {
                            // The task ignores both of its flags and just calls the facade once,
                            // returning null because the result type is Void.
                            AbstractTask<Void> cancelTask = new AbstractTask<Void>()
                            {
                                @Override
                                protected Void doTask(
                                        boolean canCancel, 
                                        boolean stopOnFirstError)
                                throws Exception
                                {
                                    m_Facade.cancelPendingPITCreation(pitGroupInfo);
                                    return null;
                                }
                            };

                            // The facade call runs through a background busy task owned by the
                            // parent frame rather than in the listener itself.
                            TaskFactory.createBackgroundBusyTask(
                                cancelTask, m_Parent).run();
                        }
                    }
                }
            }
        );
        
        // Both setVisible and showDialog are called on the panel, in that order, before the method
        // returns.
        cancelMessage.setVisible(true);
        cancelMessage.showDialog(m_Parent, true);
   }
}
