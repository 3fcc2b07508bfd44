/*
 * Handles the PiT consistency group menu actions. Each public no-argument method reads the
 * selection saved by the base handler and checks its selection type. It then opens a dialog,
 * wizard or message panel, or runs a background task through the facade. Creating a group and
 * adding members follow the same sequence: a background task builds a
 * MultiRepositoryMemberCandidateSelector behind a busy window, and a listener opens
 * CreateConsistencyGroupWizard once that task reaches DONE without error. The only state is the
 * three references set in the constructor, which every action shares.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.consistencygroup.ConsistencyGroupDeleteDialog;
import zaltevo.v1153api1.sam.volume.consistencygroup.ConsistencyGroupSettingsDialog;
import zaltevo.v1153api1.sam.volume.consistencygroup.CreateConsistencyGroupWizard;
import zaltevo.v1153api1.sam.volume.consistencygroup.RemoveMemberVolumes;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

/**
 * Class defines the Action Event handlers for the PiT Consistency Groups submenu or popup menu.
 *
 * The method names of the class need to match the String constants defined below, which the
 * menu uses as action commands.
 */
public class PITConsistencyGroupMenuHandler extends AbstractActionMenuHandler
{
    // Constants defined for the PiT Consistency Group menu (do not change).
    public static final String CREATE_CG            = "createConsistencyGroup";
    /**
     * Each value here is the exact name of a public method below, so renaming either side breaks
     * the menu dispatch.
     */
    public static final String ADD_VOLUMES          = "addMemberVolumes";
    public static final String REMOVE_VOLUMES       = "removeMemberVolumes";
    public static final String CHANGE_SETTINGS      = "changeSettings";
    public static final String RENAME_CG            = "renameConsistencyGroup";
    public static final String DELETE_CG            = "deleteConsistencyGroup";
    public static final String CANCEL_PENDING_IMAGE = "cancelPendingCgPitImage";


    /**
     * Owner window for every dialog, message panel and busy window this handler opens.
     */
    private Window m_Parent;
    /**
     * The facade is handed to every dialog and wizard and is queried directly for volume and array
     * information.
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * Stores the references as given, with no checks, so a null here only fails later when an
     * action uses it.
     */
    public PITConsistencyGroupMenuHandler(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Creates a new consistency group, by associating new volumes.
     */
    public void createConsistencyGroup()
    {
        // Building the candidate selector is the only work in the task, so it runs inside the
        // background busy task instead of directly in the menu action.
        final AbstractTask<MultiRepositoryMemberCandidateSelector> addTask = new AbstractTask<MultiRepositoryMemberCandidateSelector>()
        {
            protected MultiRepositoryMemberCandidateSelector doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception
            {
                return new MultiRepositoryMemberCandidateSelector(m_Facade);
            }
        };

        // the busy window listens first: it closes when the task is done, also when building the wizard fails
        TaskAction task = TaskFactory.createBackgroundBusyTask(addTask, m_Parent);
        addTask.addPropertyChangeListener( (new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                // The wizard opens only when the task reaches DONE and reports no error; if the
                // task fails, this listener does nothing.
                if (    event.getPropertyName() == "state"
                     && event.getNewValue() == Task.State.DONE
                     && !addTask.hasErrorOccurred())
                {
                    try
                    {
                        // Passing false and a null group means a new group; addMemberVolumes
                        // passes true and the selected group instead. The selector comes from the
                        // finished task through get().
                        new CreateConsistencyGroupWizard(
                                m_Parent, m_Facade, m_HelpBroker, false, null,
                                addTask.get(), "GUID-D017AAD1-37EC-4D57-8353-3AECFC5A8C83");
                    }
                    catch (InterruptedException e)
                    {
                        // Failures while fetching the task result are only logged, so the user
                        // gets no wizard and no message.
                        Trace.getComponent(119).
                            printStackTrace(Level.SEVERE, e);
                    }
                    catch (ExecutionException e)
                    {
                        Trace.getComponent(119).
                            printStackTrace(Level.SEVERE, e);
                    }
                }
            }
        }) );

        // The listener is registered before the task starts, so the DONE state change cannot be
        // missed.
        task.run();
    }

    /**
     * Deletes a PiT consistency group.
     */
    public void deleteConsistencyGroup()
    {
        PITConsistencyGroupInfo         selectedPitCGInfo = null;
        // The cast assumes the base handler saved a SelectionEvent; any other object would throw
        // ClassCastException here.
        SelectionEvent                  selectEvent =  (SelectionEvent) getSavedSelectionEvent();

		// Any selection other than a single PiT consistency group is logged and ignored without
		// showing anything to the user.
		if(selectEvent.getSelectionType() !=  SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP)
		{
            Trace.getComponent(119).
                println(Level.WARNING,"PITConsistencyGroupMenuHandler : createCGPit() is invoked with incorrect selection type");
            return;
		}

        Trace.getComponent(119).
                println(Level.INFO,"PITConsistencyGroupMenuHandler : deleteConsistencyGroup() is invoked");

        selectedPitCGInfo = selectEvent.getPITConsistencyGroup();
        // The dialog is constructed and not kept; unlike changeSettings and
        // renameConsistencyGroup, no setVisible call follows.
        new ConsistencyGroupDeleteDialog(m_Parent, m_Facade, selectedPitCGInfo);
    }

    /**
     * Change the setting for a consistency group.
     */
    public void changeSettings()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // Other selection types are ignored silently, with no log entry.
        if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP)
        {
            new ConsistencyGroupSettingsDialog(event.getPITConsistencyGroup(),
                    m_Facade, m_Parent, m_HelpBroker).setVisible(true);
        }
    }

    /**
     * Add volumes to an existing consistency group.
     */
    public void addMemberVolumes()
    {
        // Declared final because the wizard listener further down reads the selected group from
        // it.
        final SelectionEvent selEvent =  (SelectionEvent) getSavedSelectionEvent();
        // Array info supplies both limits checked below: PiT groups per volume and member volumes
        // per group.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        ArrayList<VolumeInfo> volumeList = new ArrayList<VolumeInfo>();
        // The action accepts the group itself or its volumes node; both carry the same PiT
        // consistency group.
        if (selEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP ||
                selEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE)
        {   
            // Only add the volume if it is not already a member of this
            // consistency group
            List<VolumeInfo>members = Arrays.asList(selEvent.getPITConsistencyGroup().getAssociatedConsistencyGroupMemberInfos());

            // A volume becomes a candidate only if it passes every filter: it is not
            // repository-related, it is below the per-volume PiT group limit, it is not failed,
            // and it is not already a member.
            for (VolumeInfo volumeCandidate :  m_Facade.getStorageArrayInfo().getVolumeInfos(true))
            {   
                //do not list Repository Volume, Repository Volumes in Use and Repository Volumes.
                if ( !volumeCandidate.isRepositoryVolume() && !volumeCandidate.isRepositoryVolumeInUse() && !volumeCandidate.isRepository())
                {
                    // Counts both consistency-group PiT groups and standalone PiT groups. For
                    // example, with a limit of 4, a volume in 1 CG group and 3 PiT groups totals 4
                    // and is skipped, while a total of 3 keeps it.
                    int volPgLength = volumeCandidate.getAssociatedCGPITGroupInfos().length +
                                        volumeCandidate.getAssociatedPITGroupInfos().length;
                    if (volPgLength < PiTUtils.getPitGroupsPerVolume(saInfo))
                    {
                        if (volumeCandidate.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED)
                        {
                            if (!members.contains(volumeCandidate))
                            {
                                volumeList.add(volumeCandidate);
                            }
                        }
                    }
                }
            }
            
            // The full-group test runs before the empty-candidate test, so a group at exactly the
            // maximum, such as 32 members with a maximum of 32, gets this message even if
            // candidates exist.
            if(selEvent.getPITConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length  == PiTUtils.getMaxMemberVolumesPerCG(saInfo))
            {
                // The message is formatted with the group label as the first argument and the
                // member maximum as the second.
                MessagePanel messagePanel = new MessagePanel(Resource.getString("MAX_MEMBER_VOLUMES_TITLE"),
                    MessageFormat.format(Resource.getString("MAX_MEMBER_VOLUMES_MESSAGE"),
                    selEvent.getPITConsistencyGroup().getUserAssignedLabel(), PiTUtils.getMaxMemberVolumesPerCG(saInfo)), 
                    3, DialogPanel.ButtonOption.OK);
                // Both message panels here offer only OK and are modal to the parent window.
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);
            }
            else if(volumeList.size() == 0)
            {
                //display MessagePanel that no more volumes can to be added
                MessagePanel messagePanel = new MessagePanel(Resource.getString("ALL_MEMBER_VOLUMES_TITLE"),
                    MessageFormat.format(Resource.getString("ALL_MEMBER_VOLUMES_MESSAGE"), PiTUtils.getMaxMemberVolumesPerCG(saInfo)), 
                    3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);
            }
            else
            {
                // This task is the same as in createConsistencyGroup and is built only when at
                // least one candidate volume exists.
                final AbstractTask<MultiRepositoryMemberCandidateSelector> addTask = new AbstractTask<MultiRepositoryMemberCandidateSelector>()
                {
                    @Override
                    protected MultiRepositoryMemberCandidateSelector doTask(boolean canCancel, boolean stopOnFirstError)
                        throws Exception
                    {
                        return new MultiRepositoryMemberCandidateSelector(m_Facade);
                    }
                };

                // the busy window listens first: it closes when the task is done, also when building the wizard fails
                TaskAction task = TaskFactory.createBackgroundBusyTask(addTask, m_Parent);
                addTask.addPropertyChangeListener( (new PropertyChangeListener()
                {
                    public void propertyChange(PropertyChangeEvent event)
                    {
                        if (    event.getPropertyName() == "state"
                             && event.getNewValue() == Task.State.DONE
                             && !addTask.hasErrorOccurred())
                        {
                            try
                            {
                                // Passing true and the selected group puts the wizard in
                                // add-member mode for that existing group.
                                new CreateConsistencyGroupWizard(
                                        m_Parent, m_Facade, m_HelpBroker, true,
                                        selEvent.getPITConsistencyGroup(),
                                        addTask.get(), "GUID-4C1A8F6E-75DD-4E60-9612-6ED58C89BA9F");
                            }
                            catch (InterruptedException e)
                            {
                                Trace.getComponent(119).
                                    printStackTrace(Level.SEVERE, e);
                            }
                            catch (ExecutionException e)
                            {
                                Trace.getComponent(119).
                                    printStackTrace(Level.SEVERE, e);
                            }
                        }
                    }
                }) );
                // The task starts only after the listener is attached, for the same reason as in
                // createConsistencyGroup.
                task.run();
            }
        }
    }

    /**
     * Starts member removal for the selected group, or shows a notice instead when the group has
     * no members.
     */
    public void removeMemberVolumes()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();

        //a consistency group without member volumes has nothing to remove
        if(event.getSelectionType() == SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP || event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUMES_NODE)
        {
            // Checking the member count first means the removal dialog never opens with an empty
            // list.
            if(event.getPITConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length == 0)
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("NO_MEMBER_VOLUMES_TITLE"),
                    Resource.getString("NO_MEMBER_VOLUMES_REMOVE_MESSAGE"), 3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);
            }
            else
            {
                // The removal dialog receives the group object from the selection, not a list of
                // volumes.
                new RemoveMemberVolumes(m_Parent, m_Facade, event.getPITConsistencyGroup(), m_HelpBroker);
            }
        }
    }

    /**
     * Renames a consistency group, by updating the user assigned label.
     */
    public void renameConsistencyGroup()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // Renaming is offered only for the group selection itself; a selected volumes node does
        // nothing here.
        if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP)
        {
            new RenamePiTObjects(
                    m_Parent, m_Facade, event.getPITConsistencyGroup()).setVisible(true);
        }
    }

    /**
     * Cancel the pending PiT image creation.
     */
    public void cancelPendingCgPitImage()
    {
        // Declared final because the close listener reads it; the group taken from it is captured
        // the same way.
        final SelectionEvent selEvent   = (SelectionEvent) getSavedSelectionEvent();
        String message = "";

        // Non-group selections are logged and return before any confirmation panel is built.
        if(selEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP)
        {
            Trace.getComponent(119).
                println(Level.WARNING,"PITConsistencyGroupMenuHandler : cancelPendingCgPitImage() is invoked with incorrect selection type");
            return;
        }

        final PITConsistencyGroupInfo cgInfo =  selEvent.getPITConsistencyGroup();
        // The confirmation text depends on the pending status: one message for a request still
        // waiting and another for one that failed.
        if(     cgInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_WAITING)
        {
            message =  Resource.getString("CANCEL_PENDING_CG_PIT_MSG");
        }
        else if(cgInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_FAILED)
        {
            message =  Resource.getString("CANCEL_PENDING_CG_PIT_FAILED_MSG");
        }
        // A YES/NO confirmation; the cancel request is sent only after an explicit Yes.
        MessagePanel cancelMessage = new MessagePanel(Resource.getString("CANCEL_PENDING_CG_PIT_TITLE"),
                                                      message, 3, DialogPanel.ButtonOption.YES_NO);
        // No is the default button, so accepting the default leaves the pending image untouched.
        cancelMessage.setDefaultButton(DialogPanel.NO_LABEL);
        // The listener runs when the panel closes and acts only on a Yes response; any other
        // response does nothing.
        cancelMessage.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                DialogPanel source = (DialogPanel)event.getSource();

                if (source.getResponse().equals(DialogPanel.YES_LABEL))
                {
                    Trace.getComponent(119).
                            println(Level.INFO,"PITConsistencyGroupMenuHandler : cancelPendingCgPitImage() is invoked");
                    if(cgInfo != null)
                    {
                        // The task returns no value; all its work is the facade call that cancels
                        // the pending creation for this group.
                        final AbstractTask<Void> cancelTask = new AbstractTask<Void>(){
                            protected Void doTask(boolean canCancel, boolean stopOnFirstError)throws Exception
                            {
                                m_Facade.cancelPendingCGPITCreation(cgInfo);
                                return null;
                            }
                        };
                        // The busy task is created and started at once and not kept, so its
                        // outcome is not checked here.
                        TaskFactory.createBackgroundBusyTask(cancelTask,  m_Parent).run();
                    }
                }
            }
        });

        // The panel is made visible and then shown modally over the parent window.
        cancelMessage.setVisible(true);
        cancelMessage.showDialog(m_Parent, true);
    }
}
