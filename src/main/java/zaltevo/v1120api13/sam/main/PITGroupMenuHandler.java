/*
 * Routes point-in-time group menu actions to dialogs, wizards and background tasks. Each public
 * method reads the selection saved by the base handler, checks its selection type, and then opens
 * the matching dialog or shows a modal message panel that explains why the action is refused. The
 * parent frame, facade and help broker given to the constructor are passed on to every dialog and
 * task. Creating a group and canceling a pending image both run work through a background busy
 * task, and the next step happens in a listener once that work finishes or the user answers.
 */
package zaltevo.v1120api13.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.ConcatVolumeInfo;
import zaltevo.v1120api13.sam.jal.PITGroupInfo;
import zaltevo.v1120api13.sam.jal.PITViewInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.profile.PiTGroupPropertiesDialog;
import zaltevo.v1120api13.sam.util.SelectionEvent;
import zaltevo.v1120api13.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1120api13.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1120api13.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1120api13.sam.volume.RepositoryUtils;
import zaltevo.v1120api13.sam.volume.SchedulableObject;
import zaltevo.v1120api13.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1120api13.sam.volume.pitgroup.CreatePiTGroupWizard;
import zaltevo.v1120api13.sam.volume.pitgroup.CreatePiTScheduleDialog;
import zaltevo.v1120api13.sam.volume.pitgroup.PITGroupDeleteDialog;
import zaltevo.v1120api13.sam.volume.pitgroup.PiTGroupSettingsDialog;
import zaltevo.v1120api13.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1120api13.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1120api13.sam.volume.pitgroup.RevivePitObjectDialog;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.MessagePanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Handler for PITGroup menu and popup menus. All menus and popup menus should
 * invoke the methods implemented here.
 */

public class PITGroupMenuHandler
   extends AbstractActionMenuHandler
{
   /**
    * Each of these fourteen values is spelled exactly like one of the public handler method names
    * below.
    */
   public static final String CREATE_PIT_GROUP = "createPiTGroup";
   public static final String CREATE_PIT_SCHEDULE = "createPiTSchedule";
   public static final String EDIT_PIT_SCHEDULE = "modifyPiTSchedule";
   public static final String INCREASE_REPOSITORY_CAPACITY = "increaseRepositoryCapacity";
   public static final String DECREASE_REPOSITORY_CAPACITY = "decreaseRepositoryCapacity";
   public static final String CHANGE_MODIFICATION_PRIORITY = "changeRepoModificationPriority";
   public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";
   public static final String CHANGE_PREREDUNDANCY_SETTINGS = "changePreReadRedundancyCheck";
   public static final String CHANGE_SETTINGS = "changeSettings";
   public static final String DELETE_PITGROUP = "deletePITGroup";
   public static final String RENAME_PITGROUP = "renamePiTGroup";
   public static final String SHOW_PROPERTIES = "displayPropertiesDialog";
   public static final String REVIVE_PITGROUP = "revivePiTGroup";
   public static final String CANCEL_PENDING_PIT_IMAGE = "cancelPendingPitImage";

   /**
    * Shared trace sink for some methods; others call Trace.getComponent with the same id directly,
    * so both paths log to one component.
    */
   private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

   /**
    * Set once by the constructor and used as the owner window for every message panel, dialog,
    * wizard and busy task this handler opens.
    */
   private JFrame m_Parent;
   private StorageArrayFacade m_Facade;
   private HelpBroker m_HelpBroker;

   public PITGroupMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
   {
      m_Parent = parent;
      m_Facade = facade;
      m_HelpBroker = helpBroker;
   }

   /**
    * Acts only when the saved selection has type 1 or 32, and does nothing for any other type. A
    * volume with status value 3 is refused, and so is a volume that is already at its per-volume
    * group limit. Otherwise it looks up repository candidates in the background and opens the
    * creation wizard once that lookup succeeds.
    */
   public void createPiTGroup()
   {
      SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
      if (event.getSelectionType() == 1
            || event.getSelectionType() == 32)
      {
         // Status value 3 stops creation at once. The message fills in the volume's label and the
         // array's per-volume group limit, and the method returns without starting any task.
         if (event.getVolume().getStatus().getValue() == 3)
         {
            MessagePanel messagePanel = new MessagePanel(Resource
                  .getString("PIT_GROUPS_ERROR_TITLE"), MessageFormat
                  .format(Resource.getString("PG_FAILED_VOL_ERROR"),new Object[] {event.getVolume().getUserAssignedLabel(), Integer.valueOf(
                        PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))}), 3,
                        DialogPanel.ButtonOption.OK);
                        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                        messagePanel.showDialog(m_Parent, true);
                        return;
         }
         else if (event.getVolume().getAssociatedCGPITGroupInfos().length 
                                 + event.getVolume().getAssociatedPITGroupInfos().length
                     == PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
         {
            // The limit counts consistency-group and standalone groups together: with a limit of
            // 4, a volume that has 1 consistency-group group and 3 standalone groups reaches 4 and
            // gets this error.
            MessagePanel messagePanel = new MessagePanel(Resource
                  .getString("PIT_GROUPS_ERROR_TITLE"), MessageFormat
                  .format(Resource.getString("MAX_PIT_GROUPS_ERROR"), new Object[] {event.getVolume().getUserAssignedLabel(), Integer.valueOf(
                        PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))}), 3,
                        DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);
         }
         else
         {
            // Only the standalone groups are handed to the candidate task; the consistency-group
            // groups count toward the limit above but are not passed on here.
            final List<PITGroupInfo> pitGrpInfoList = Arrays.asList(event.getVolume().getAssociatedPITGroupInfos());
            final VolumeMenuHandler.CapacityRepoCandidateTask candidateTask = new VolumeMenuHandler.CapacityRepoCandidateTask(m_Facade, event.getVolume(), pitGrpInfoList);
            // The task runs in the background, so the wizard cannot open right after run(). It
            // opens from this listener, and only when the state property reaches DONE and the task
            // reports no error.
            candidateTask.addPropertyChangeListener(new PropertyChangeListener()
            {
               public void propertyChange(PropertyChangeEvent changeEvent)
               {
                  if (changeEvent.getPropertyName() == "state")
                  {
                     if ((changeEvent.getNewValue() == Task.State.DONE) && (!candidateTask.hasErrorOccurred())) 
                     {
                        try 
                        {   
                           // The wizard gets the repository candidate that the finished task
                           // computed, so it must not be created before the DONE state.
                           new CreatePiTGroupWizard(m_Parent, m_Facade, event.getVolume(), candidateTask.getRepoCandidate(), m_HelpBroker);
                        }  
                        catch (Exception e)
                        {
                           // An exception thrown while building the wizard is logged at SEVERE and
                           // swallowed, so it does not propagate out of the task's change
                           // notification.
                           Trace.getComponent(119).printStackTrace(Level.SEVERE, e);
                        }
                     }
                  }
               }
            });
            // Wraps the candidate lookup in a busy task tied to the parent frame; run() starts it,
            // and the listener above picks up the result.
            Task repoCandidateTask = TaskFactory.createBackgroundBusyTask(candidateTask, m_Parent);
            repoCandidateTask.run();
         }
      }
   }

   /**
    * Only selection type 39 opens the properties dialog, which receives the group's reference
    * rather than the info object itself.
    */
   public void displayPropertiesDialog()
   {
      SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
      if (event.getSelectionType() == 39)
      {
    	  PiTGroupPropertiesDialog.showDialog(m_Parent, m_Facade, event.getPITGroup().getPitGroupRef());
      }
   }

   /**
    * Shared refusal notice shown by delete, modify schedule, rename, create schedule and cancel
    * pending image when the group is a volume-copy group.
    */
   public void displayOperationDisallowedDialog()
   {
      MessagePanel messagePanel = new MessagePanel(Resource
            .getString("OPERATION_DISALLOWED_TITLE"), Resource
            .getString("PIT_GROUP_OPERATION_NOT_ALLOWED_MESSAGE"),
            3, DialogPanel.ButtonOption.OK);
      messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
      messagePanel.showDialog(m_Parent, true);
   }

   /**
    * Shown by the three repository-setting methods below when the selected view's access mode
    * value is not 1.
    */
   public void displayReadOnlyWarningDialog()
   {
      MessagePanel messagePanel = null;
      messagePanel = new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"), Resource.getString("READ_ONLY_PIT_VIEW_ERROR_TEXT"),
            3, DialogPanel.ButtonOption.OK);
      messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
      messagePanel.showDialog(m_Parent, true);
   }

   /**
    * A wrong selection type is logged as a warning and the method returns. A volume-copy group
    * gets the refusal notice instead of the delete dialog.
    */
   public void deletePITGroup()
   {
      final SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
      if (selectEvent.getSelectionType() != 39)
      {
         TRACE_COMPONENT.println(Level.WARNING, "PITGroupMenuHandler : deletePITGroup() is invoked with incorrect selection type");
         return;
      }
      TRACE_COMPONENT.println(Level.INFO, "PITGroupMenuHandler : deletePITGroup() is invoked");
      PITGroupInfo pitGroupInfo = selectEvent.getPITGroup();
      if(!pitGroupInfo.isPitBasedVolumeCopy())
      {
         new PITGroupDeleteDialog(m_Parent, m_Facade, pitGroupInfo);
      }
      else
         displayOperationDisallowedDialog();

   }

   /**
    * Selection types other than 39 are ignored silently, with no log entry and no message.
    */
   public void changeSettings()
   {
      SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
      if (event.getSelectionType() == 39)
         new PiTGroupSettingsDialog(event.getPITGroup(), m_Facade, m_Parent, m_HelpBroker).setVisible(true);
   }

   /**
    * The group is wrapped in a SchedulableObject of type PITGROUP, so the shared create/edit
    * schedule dialog can treat it like any other schedulable object.
    */
   public void modifyPiTSchedule()
   {
      SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
      if (selectEvent.getSelectionType() != 39)
      {
         Trace.getComponent(119).println(Level.WARNING,
         "PITGroupMenuHandler : modifyPiTSchedule() is invoked with incorrect selection type");
         return;
      }
      Trace.getComponent(119).println(Level.INFO,
      "PITGroupMenuHandler : modifyPiTSchedule() is invoked");
      final PITGroupInfo selectedPiTGroupInfo = selectEvent.getPITGroup();
      if(!selectedPiTGroupInfo.isPitBasedVolumeCopy())
      {
         new CreateEditPiTScheduleDialog(m_Parent, m_Facade, new SchedulableObject(
         SchedulableObject.ScheduleObjectType.PITGROUP, selectedPiTGroupInfo), m_HelpBroker);
      }
      else
         displayOperationDisallowedDialog();      
   }

   /**
    * Unlike delete and the schedule methods, a wrong selection type here is ignored without a log
    * entry.
    */
   public void renamePiTGroup()
   {
      SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
      if (event.getSelectionType() == 39)
      {
         PITGroupInfo pitGrpInfo = event.getPITGroup();
         if (!pitGrpInfo.isPitBasedVolumeCopy())
            new RenamePiTObjects(m_Parent, m_Facade, event.getPITGroup()).setVisible(true);
         else
            displayOperationDisallowedDialog();
      }
   }
   
   /**
    * No volume-copy check is made before the revive dialog opens. The group's label is logged
    * first, so the trace shows which group was chosen.
    */
   public void revivePiTGroup()
   {
      SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
      if (event.getSelectionType() == 39)
      {
         final PITGroupInfo selectedPiTGroupInfo = event.getPITGroup();
         TRACE_COMPONENT.println(Level.INFO, "PITGroupMenuHandler : revivePiTGroup() is invoked for the pit group: " +selectedPiTGroupInfo.getUserAssignedLabel());
         new RevivePitObjectDialog(m_Parent, m_Facade, selectedPiTGroupInfo).setVisible(true);
      }
   }

   /**
    * The checks run in a fixed order: selection type, then whether the group is a volume copy,
    * then base volume status 3. Each failure returns before the schedule dialog opens.
    */
   public void createPiTSchedule()
   {
      SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
      if (selectEvent.getSelectionType() != 39)
      {
         Trace.getComponent(119).println(Level.WARNING,
         "PITGroupMenuHandler : createPiTSchedule() is invoked with incorrect selection type");
         return;
      }
      Trace.getComponent(119).println(Level.INFO,
      "PITGroupMenuHandler : createPiTSchedule() is invoked");
      final PITGroupInfo selectedPiTGroupInfo = selectEvent.getPITGroup();
      if(selectedPiTGroupInfo.isPitBasedVolumeCopy())
      {
         displayOperationDisallowedDialog();
         return;
      }
      // A base volume whose status value is 3 blocks scheduling with its own title and text, which
      // differ from the generic refusal notice.
      if (selectedPiTGroupInfo.getBaseVolumeInfo().getStatus().getValue() == 3)
      {
         MessagePanel messagePanel = new MessagePanel(Resource.getString("SCHEDULE_NOT_ALLOWED_TITLE"),
                                          Resource.getString("SCHEDULE_NOT_ALLOWED_TEXT"), 3,
                                          DialogPanel.ButtonOption.OK);
         messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
         messagePanel.showDialog(m_Parent, true);
         return;
      }
      new CreatePiTScheduleDialog(m_Parent, m_Facade, selectedPiTGroupInfo, m_HelpBroker);
   }

   /**
    * Works on the group's repository concatenated volume, and passes the saved selection event on
    * to the repository utility along with the object-type label.
    */
   public void decreaseRepositoryCapacity()
   {
      SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
      if (selectEvent.getSelectionType() != 39)      
      {
         Trace.getComponent(119).println(Level.WARNING,
         "PITGroupMenuHandler : decreaseRepositoryCapacity() is invoked with incorrect selection type");
         return;
      }
      PITGroupInfo pgInfo = selectEvent.getPITGroup();
      RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog(m_Parent, m_Facade, pgInfo.getConcatVolumeInfo(), Resource
            .getString("OBJECT_TYPE_PIT_GROUP"), m_HelpBroker, selectEvent);    
   }

   /**
    * The increase dialog gets both the group's base volume and its repository concatenated volume,
    * plus the object-type label and the selection event.
    */
   public void increaseRepositoryCapacity()
   {
      SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();
      PITGroupInfo pgInfo =  selectEvent.getPITGroup();
      VolumeInfo baseVolume =  selectEvent.getPITGroup().getBaseVolumeInfo();
      if (selectEvent.getSelectionType() == 39)
         RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, m_Facade, baseVolume, pgInfo.getConcatVolumeInfo(),
                     Resource.getString("OBJECT_TYPE_PIT_GROUP"), m_HelpBroker, selectEvent);
   }

   /**
    * Takes a group for type 39 or a view for type 34. For a view, the entity type label depends on
    * whether the view belongs to a consistency-group view. For any other type the dialog still
    * opens, with a null repository and empty type and name strings.
    */
   public void changeRepoModificationPriority()
   {
      SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();

      String entityType = "";
      String entityName = "";
      ConcatVolumeInfo concatVolume = null;
      if (selectEvent.getSelectionType() == 39)
      {
         PITGroupInfo pitGroup = ((SelectionEvent)getSavedSelectionEvent()).getPITGroup();
         concatVolume = pitGroup.getConcatVolumeInfo();
         entityType = Resource.getString("OBJECT_TYPE_PIT_GROUP");
         entityName = pitGroup.getUserAssignedLabel();
      }
      else if (selectEvent.getSelectionType() == 34)
      {
         PITViewInfo view = ((SelectionEvent)getSavedSelectionEvent()).getPITView();
         concatVolume = view.getConcatVolumeInfo();
         // only read-write views may change their repository settings
         if (view.getAccessMode().getValue() != 1)
         {
            displayReadOnlyWarningDialog();
            return;
         }
         // A view that has no associated consistency-group view is labelled as a plain
         // point-in-time volume; otherwise it is labelled as a consistency-group member.
         if (view.getAssociatedConsistencyGroupView() == null)
            entityType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
         else
            entityType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
         entityName = view.getUserAssignedLabel();
      }
      new ChangeModificationPriorityDialog(m_Parent, concatVolume, m_Facade, entityType, entityName, m_HelpBroker).setVisible(true);
   }

   /**
    * Follows the same group-or-view pattern as changeRepoModificationPriority, but checks the
    * access mode before it reads the view's repository.
    */
   public void changeMediaScanSettings()
   {
      SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();

      String entityType = "";
      String entityName = "";
      ConcatVolumeInfo concatVolume = null;
      if (selectEvent.getSelectionType() == 39)
      {
         PITGroupInfo pitGroup = ((SelectionEvent)getSavedSelectionEvent()).getPITGroup();
         concatVolume = pitGroup.getConcatVolumeInfo();
         entityType = Resource.getString("OBJECT_TYPE_PIT_GROUP");
         entityName = pitGroup.getUserAssignedLabel();
      }
      else if (selectEvent.getSelectionType() == 34)
      {
         PITViewInfo view = ((SelectionEvent)getSavedSelectionEvent()).getPITView();
         if (view.getAccessMode().getValue() != 1)
         {
            displayReadOnlyWarningDialog();
            return;
         }
         concatVolume = view.getConcatVolumeInfo();
         if (view.getAssociatedConsistencyGroupView() == null)
            entityType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
         else
            entityType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
         entityName = view.getUserAssignedLabel();
      }      
      new ChangeMediaScanSettingDialog(m_Parent, m_Facade, concatVolume, entityType, entityName, m_HelpBroker).setVisible(true);
   }

   /**
    * Same group-or-view selection and read-only check as the two methods above. It opens its
    * dialog through a static showDialog call rather than by constructing and showing it.
    */
   public void changePreReadRedundancyCheck()
   {
      SelectionEvent selectEvent = (SelectionEvent)getSavedSelectionEvent();

      String entityType = "";
      String entityName = "";
      ConcatVolumeInfo concatVolume = null;
      if (selectEvent.getSelectionType() == 39)
      {
         PITGroupInfo pitGroup = ((SelectionEvent)getSavedSelectionEvent()).getPITGroup();
         concatVolume = pitGroup.getConcatVolumeInfo();
         entityType = Resource.getString("OBJECT_TYPE_PIT_GROUP");
         entityName = pitGroup.getUserAssignedLabel();
      }
      else if (selectEvent.getSelectionType() == 34)
      {
         PITViewInfo view = ((SelectionEvent)getSavedSelectionEvent()).getPITView();
         concatVolume = view.getConcatVolumeInfo();
         if (view.getAccessMode().getValue() != 1)
         {
            displayReadOnlyWarningDialog();
            return;
         }
         if (view.getAssociatedConsistencyGroupView() == null)
            entityType = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
         else
            entityType = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
         entityName = view.getUserAssignedLabel();
      }
      ChangeRedundancyCheckSettingDialog.showDialog(m_Parent, concatVolume, m_Facade, entityType, entityName, m_HelpBroker);
   }
   
   /**
    * Asks the user to confirm before canceling a pending image creation on the selected group. The
    * confirmation text depends on the pending status: value 2 and value 3 each select their own
    * message, and any other value leaves the message empty.
    */
   public void cancelPendingPitImage()
   {
      SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();            
      String message = "";
      if (event.getSelectionType() != 39)
      {
         Trace.getComponent(119).println(Level.WARNING,
         "PITGroupMenuHandler : cancelPendingPitImage() is invoked with incorrect selection type");
         return;
      }
      final PITGroupInfo pitGroupInfo = event.getPITGroup();
      if (pitGroupInfo.isPitBasedVolumeCopy())
      {
         displayOperationDisallowedDialog();
         return;
      }
      if(pitGroupInfo.getCreationPendingStatus().getValue() == 2)
         message = Resource.getString("CANCEL_PENDING_PG_PIT_MSG");
      else if(pitGroupInfo.getCreationPendingStatus().getValue() == 3)
         message = Resource.getString("CANCEL_PENDING_PG_PIT_FAILED_MSG");

      // A yes/no confirmation. Nothing is canceled until the listener sees a Yes response.
      MessagePanel cancelMessage = new MessagePanel(Resource.getString("CANCEL_PENDING_PG_PIT_TITLE"),
            message, 3, DialogPanel.ButtonOption.YES_NO);
      // No is the default button, so a dismissal with the default keeps the pending image.
      cancelMessage.setDefaultButton(DialogPanel.NO_LABEL);

      cancelMessage.addDialogPanelListener(new DialogPanelListener()
      {
         // Runs when the panel closes. Only a Yes response leads to the cancel request; any other
         // response ends here with no effect.
         public void panelClosed(DialogPanelEvent event)
         {
            DialogPanel panel = (DialogPanel)event.getSource();
            if (panel.getResponse().equals(DialogPanel.YES_LABEL))
            {
               Trace.getComponent(119).println(Level.INFO,
               "PITGroupMenuHandler : cancelPendingPitImage() is invoked");   
               if (pitGroupInfo != null)
               { 
                  // The task ignores both flags and returns null because its result type is Void.
                  // Any exception from the facade call is left for the task framework.
                  AbstractTask<Void> cancelTask = new AbstractTask<Void>()
                  {
                     protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
                     {
                        m_Facade.cancelPendingPITCreation(pitGroupInfo);
                        return null;
                     }
                  };
                  // Runs the facade cancel call in the background behind a busy indicator owned by
                  // the parent frame.
                  Task cancelPendingPitTask = TaskFactory.createBackgroundBusyTask(cancelTask, m_Parent);
                  cancelPendingPitTask.run();
               }
            }
         }
      });
      cancelMessage.setVisible(true);
      cancelMessage.showDialog(m_Parent, true);            
   }
   
}
