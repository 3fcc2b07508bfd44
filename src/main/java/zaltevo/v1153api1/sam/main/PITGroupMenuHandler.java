package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.PiTGroupPropertiesDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1153api1.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1153api1.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.SchedulableObject;
import zaltevo.v1153api1.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.CreatePiTGroupWizard;
import zaltevo.v1153api1.sam.volume.pitgroup.CreatePiTScheduleDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PITGroupDeleteDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTGroupSettingsDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1153api1.sam.volume.pitgroup.RevivePitObjectDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.VolumeStatus;

/**
 * This handler is used by the PiT Group menu and controls the associated tasks.
 *
 */
public class PITGroupMenuHandler extends AbstractActionMenuHandler
{
    // Menu Commands
    public static final String CREATE_PIT_GROUP      = "createPiTGroup";
    public static final String CREATE_PIT_SCHEDULE   = "createPiTSchedule";
    public static final String EDIT_PIT_SCHEDULE     = "modifyPiTSchedule";
    public static final String INCREASE_REPOSITORY_CAPACITY = "increaseRepositoryCapacity";
    public static final String DECREASE_REPOSITORY_CAPACITY = "decreaseRepositoryCapacity";
    public static final String CHANGE_MODIFICATION_PRIORITY   = "changeRepoModificationPriority";
    public static final String CHANGE_MEDIA_SCAN_SETTINGS   = "changeMediaScanSettings";
    public static final String CHANGE_PREREDUNDANCY_SETTINGS   = "changePreReadRedundancyCheck";
    public static final String CHANGE_SETTINGS   = "changeSettings";
    public static final String DELETE_PITGROUP = "deletePITGroup";
    public static final String RENAME_PITGROUP = "renamePiTGroup";
    public static final String SHOW_PROPERTIES = "displayPropertiesDialog";
    public static final String REVIVE_PITGROUP = "revivePiTGroup";
    public static final String CANCEL_PENDING_PIT_IMAGE = "cancelPendingPitImage";

    /** TraceComponent */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

    /** Parent */
    private JFrame m_Parent;

    /** Facade instance */
    private StorageArrayFacade m_Facade;

    //Help Broker instance
    private HelpBroker m_HelpBroker;


    /**
     * Constructor
     *
     * @param parent
     * @param facade
     * @param helpBroker
     */
    public PITGroupMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super();

        m_Parent = parent;

        m_Facade = facade;

		m_HelpBroker = helpBroker;

    }


	/**
	 * This method is called a user tries to create a PIT Group by clicking on the
	 * "Create -> PiT Group..." menu.
	 */
	public void createPiTGroup()
    {
    	SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // 1: base volume selected, 32: base concat volume selected
        if ( event.getSelectionType() == SelectionEvent.SELECTION_VOLUME ||
        		event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP_NODE)
        {
         	//check to see if the volume state is FAILED, the task should not be allowed
        	VolumeInfo volumeInfo = event.getVolume();
        	if (volumeInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
        	{
        		MessageDialog messageDialog = new MessageDialog(m_Parent,
                        Resource.getString("PIT_GROUPS_ERROR_TITLE"),
                        MessageFormat.format (Resource.getString("PG_FAILED_VOL_ERROR"),
                                              volumeInfo.getUserAssignedLabel(), PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())),
                              MessageContentPanel.IconOption.INFORMATION,
                              DialogPanel.ButtonOption.OK );

                messageDialog.setDefaultButton(DialogPanel.OK_LABEL);
                messageDialog.setVisible(true);
        		//display the info message can be returned
        		return;
        	}
        	//before going into wizard check if max PiT Groups are reached
        	int pitAndCGPitGroupCount = volumeInfo.getAssociatedCGPITGroupInfos().length + volumeInfo.getAssociatedPITGroupInfos().length;
        	if (pitAndCGPitGroupCount == PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
        	{
        		MessageDialog messageDialog = new MessageDialog(m_Parent,
                        Resource.getString("PIT_GROUPS_ERROR_TITLE"),
                        MessageFormat.format (Resource.getString("MAX_PIT_GROUPS_ERROR"),
                                              volumeInfo.getUserAssignedLabel(), PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())),
                              MessageContentPanel.IconOption.INFORMATION,
                              DialogPanel.ButtonOption.OK );

                messageDialog.setDefaultButton(DialogPanel.OK_LABEL);
                messageDialog.setVisible(true);

        	}
        	else
        	{
        		CreatePiTGroupWizard pitGroupWizard = new CreatePiTGroupWizard (m_Parent,
                                                    m_Facade,
                                                    volumeInfo,
													m_HelpBroker);
            	pitGroupWizard.displayWizard();
        	}
        }
    }

	/***
	 * Invoked when user clicks on the "Display PiT Group Properties" menu
	 */
	 public void displayPropertiesDialog(){

	    SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        // 39: PiT group selected
        if ( event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
        {
          PiTGroupPropertiesDialog.showDialog(m_Parent, m_Facade, event.getPITGroup().getPitGroupRef());
        }
	 }

    /**
     * Inform user that read-only copies of PiT objects don't allow this operation.
     */
    public void displayOperationDisallowedDialog()
    {
        String desc = Resource.getString("PIT_GROUP_OPERATION_NOT_ALLOWED_MESSAGE");

        MessagePanel messagePanel = new MessagePanel(
                Resource.getString("OPERATION_DISALLOWED_TITLE"),
                desc,
                3,
                DialogPanel.ButtonOption.OK);

        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog(m_Parent, true);
    }

    public void displayReadOnlyWarningDialog()
    {
        String desc = null;

        MessagePanel messagePanel = null;
        desc = Resource.getString("READ_ONLY_PIT_VIEW_ERROR_TEXT");

        messagePanel = new MessagePanel(
                Resource.getString("OPERATION_DISALLOWED_TITLE"),
                desc,
                3,
                DialogPanel.ButtonOption.OK);

        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        messagePanel.showDialog( m_Parent, true);
    }
    /**
     * Invoked via context menu to delete a selected PiTGroup
     *
     */
    public void deletePITGroup()
    {

        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_GROUP)
        {
            TRACE_COMPONENT.println(Level.WARNING, "PITGroupMenuHandler : deletePITGroup() is invoked with incorrect selection type");
            return;
        }

        TRACE_COMPONENT.println(Level.INFO, "PITGroupMenuHandler : deletePITGroup() is invoked");
	    PITGroupInfo pitGroupInfo = selectEvent.getPITGroup();

	    //check if it is a read-only copy, bail
        if (pitGroupInfo.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return;
        }

        new PITGroupDeleteDialog(m_Parent, m_Facade, pitGroupInfo);

    }

    /**
    * This method is called when the user selects the change
    * settings on the PIT group.  And on the context menu when the right click is made
    * on the selected PIT group and the user selects change Settings
    */
	public void changeSettings()
	{
	 	SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
	 	if ( event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
	 	{
	       new PiTGroupSettingsDialog(event.getPITGroup(), m_Facade, m_Parent, m_HelpBroker).setVisible(true);
		}
	}

	/**
     * Edit the schedule on the PiTGroup.
     */
    public void modifyPiTSchedule()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_GROUP)
        {
            Trace.getComponent(119)
                .println(Level.WARNING, "PITGroupMenuHandler : modifyPiTSchedule() is invoked with incorrect selection type");
            return;
        }

        Trace.getComponent(119)
            .println(Level.INFO, "PITGroupMenuHandler : modifyPiTSchedule() is invoked");

        PITGroupInfo  selectedPiTGroupInfo = selectEvent.getPITGroup();

        //check if it is a read-only copy, bail
        if (selectedPiTGroupInfo.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return;
        }

        new CreateEditPiTScheduleDialog( m_Parent,
                                                    m_Facade,
                                                    new SchedulableObject(SchedulableObject.ScheduleObjectType.PITGROUP,
                                                        selectedPiTGroupInfo), m_HelpBroker);

    }

    /**
	 * This method is called when a user wants to rename a PITGroup
	 * via context menu or the dialog is invoked when the user selects the
     * change Settings when the PIT Group is selected
	 */
	public void renamePiTGroup()
	{
	 	SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
	 	if ( event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
	 	{
	 	    PITGroupInfo pitGrpInfo = event.getPITGroup();

	 	    //check if it is a read-only copy, bail
	        if (pitGrpInfo.isPitBasedVolumeCopy())
	        {
	            displayOperationDisallowedDialog();
	            return;
	        }

	       new RenamePiTObjects(m_Parent, m_Facade, event.getPITGroup()).setVisible(true);
		}
	}

    /**
     * Invoked via context menu to revive a failed PiTGroup
     *
     */
    public void revivePiTGroup()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        if ( event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
        {
            PITGroupInfo  selectedPiTGroupInfo = event.getPITGroup();

            Trace.getComponent(119)
                .println(Level.INFO, "PITGroupMenuHandler : revivePiTGroup() is invoked for the pit group: " + selectedPiTGroupInfo.getUserAssignedLabel());

            new RevivePitObjectDialog(m_Parent, m_Facade, selectedPiTGroupInfo).setVisible(true);
        }
    }

    /**
     * Invoked via the context menu to create a new PiT schedule for a PiT Group.
     *
     */
    public void createPiTSchedule()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_GROUP)
        {
            Trace.getComponent(119)
                .println(Level.WARNING, "PITGroupMenuHandler : createPiTSchedule() is invoked with incorrect selection type");
            return;
        }

        Trace.getComponent(119)
            .println(Level.INFO, "PITGroupMenuHandler : createPiTSchedule() is invoked");

        PITGroupInfo selectedPiTGroupInfo = selectEvent.getPITGroup();

        //check if it is a read-only copy, bail
        if (selectedPiTGroupInfo.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return;
        }

        //cannot create a schedule when base volume is failed.
        if (selectedPiTGroupInfo.getBaseVolumeInfo().getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
        {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("SCHEDULE_NOT_ALLOWED_TITLE"),
                                                         Resource.getString("SCHEDULE_NOT_ALLOWED_TEXT"),
                                                         3,
                                                         DialogPanel.ButtonOption.OK);

            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            messagePanel.showDialog(m_Parent, true);

            return;
        }

        // create the schedule for the pit group
        new CreatePiTScheduleDialog( m_Parent, m_Facade, selectedPiTGroupInfo, m_HelpBroker);

    }

    /**
     * Implement invoked through the context menu of a PiTGroup.
     *
     */
    public void decreaseRepositoryCapacity()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        if (selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT_GROUP)
        {
            Trace.getComponent(119)
                .println(Level.WARNING, "PITGroupMenuHandler : decreaseRepositoryCapacity() is invoked with incorrect selection type");
            return;
        }
        PITGroupInfo pgInfo = selectEvent.getPITGroup();
        RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog(m_Parent, m_Facade, pgInfo.getConcatVolumeInfo(),
            Resource.getString("OBJECT_TYPE_PIT_GROUP"), m_HelpBroker, selectEvent);
    }

    /**
     * Implement invoked through the context menu of a PITGroup.
      *
     */
    public void increaseRepositoryCapacity()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        PITGroupInfo pgInfo = selectEvent.getPITGroup();
        VolumeInfo baseVolume = selectEvent.getPITGroup().getBaseVolumeInfo();

        if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
        {
            RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, m_Facade, baseVolume, pgInfo.getConcatVolumeInfo(),
                Resource.getString("OBJECT_TYPE_PIT_GROUP"), m_HelpBroker, selectEvent);
        }
    }

    /**
     * Implement invoked through the context menu of a PITGroup or PITVolume.
     * The dialog works for CG PIT and INDIVIDUAL PIT, the entity varies for each
     *
     */
    public void changeRepoModificationPriority()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        String entityType = "";
        String entityName = "";
        ConcatVolumeInfo concatVolume = null;

        if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
        {
            PITGroupInfo  pitGroup = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
            concatVolume = pitGroup.getConcatVolumeInfo();

            entityType = Resource.getString("OBJECT_TYPE_PIT_GROUP");
            entityName = pitGroup.getUserAssignedLabel();
        }
        // 34: PiT view selected
        else if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
        {
            PITViewInfo view = ((SelectionEvent) getSavedSelectionEvent()).getPITView();
            concatVolume = view.getConcatVolumeInfo();

            //bail if the view is not a writable copy
            if (view.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_WRITE)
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

        new ChangeModificationPriorityDialog(m_Parent, concatVolume, m_Facade, entityType, entityName, m_HelpBroker )
            .setVisible(true);
    }


    /**
     * Change the media scan settings.
     * This method is called when the Change Media Scan Settings menu is
     * clicked.
     */
    public void changeMediaScanSettings()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        String entityType = "";
        String entityName = "";
        ConcatVolumeInfo concatVolume = null;

        if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
        {
            PITGroupInfo  pitGroup = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
            concatVolume = pitGroup.getConcatVolumeInfo();

            entityType = Resource.getString("OBJECT_TYPE_PIT_GROUP");
            entityName = pitGroup.getUserAssignedLabel();
        }
        else if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
        {
            PITViewInfo view = ((SelectionEvent) getSavedSelectionEvent()).getPITView();

            //bail if the view is not a writable copy
            if (view.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_WRITE)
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

        new ChangeMediaScanSettingDialog(m_Parent, m_Facade, concatVolume, entityType, entityName, m_HelpBroker )
            .setVisible(true);
    }

    /**
     * Change the Pre-Read Redundancy check settings.
     * This method is called when the Pre-Read Redundancy Check Settings menu is
     * clicked.
     */
    public void changePreReadRedundancyCheck()
    {
        SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();

        String entityType = "";
        String entityName = "" ;
        ConcatVolumeInfo concatVolume = null;

        if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
        {
            PITGroupInfo  pitGroup = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
            concatVolume = pitGroup.getConcatVolumeInfo();
            entityType = Resource.getString("OBJECT_TYPE_PIT_GROUP");
            entityName = pitGroup.getUserAssignedLabel();
        }
        else if (selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_VIEW)
        {
            PITViewInfo view = ((SelectionEvent) getSavedSelectionEvent()).getPITView();
            concatVolume = view.getConcatVolumeInfo();

            //bail if the view is not a writable copy
            if (view.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_WRITE)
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

        ChangeRedundancyCheckSettingDialog.showDialog(m_Parent, concatVolume, m_Facade, entityType, entityName, m_HelpBroker);

    }

    /**
     * Invoked via context menu on a creating PiT in a PiTGroup.
     * This method handles the task of canceling the pending PiT on the PiT Group
     * by the user
     *
     */
    public void cancelPendingPitImage()
    {
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        String message = "";


        if (event.getSelectionType() != SelectionEvent.SELECTION_PIT_GROUP)
        {
            Trace.getComponent(119)
                .println(Level.WARNING, "PITGroupMenuHandler : cancelPendingPitImage() is invoked with incorrect selection type");
            return;
        }

        final PITGroupInfo pitGroupInfo = event.getPITGroup();

        //check if it is a read-only copy, bail
        if (pitGroupInfo.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return;
        }

        //check the creation pending status (2: pending, 3: create failed)
        if (pitGroupInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_WAITING)
        {
            message = Resource.getString("CANCEL_PENDING_PG_PIT_MSG");
        }
        else if (pitGroupInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_FAILED)
        {
            message = Resource.getString("CANCEL_PENDING_PG_PIT_FAILED_MSG");
        }

        MessagePanel cancelMessage = new MessagePanel(Resource.getString("CANCEL_PENDING_PG_PIT_TITLE"),
                message,
                3,
				DialogPanel.ButtonOption.YES_NO);
		cancelMessage.setDefaultButton(DialogPanel.NO_LABEL);
		cancelMessage.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
            	DialogPanel panel = (DialogPanel)event.getSource();

            	if (panel.getResponse().equals(DialogPanel.YES_LABEL))
				{

		            Trace.getComponent(119)
		                .println(Level.INFO, "PITGroupMenuHandler : cancelPendingPitImage() is invoked");

	                if (pitGroupInfo != null)
	                {

	                    AbstractTask<Void> cancelTask = new AbstractTask<Void>()
	                    {
	                        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
	                        {
	                            m_Facade.cancelPendingPITCreation(pitGroupInfo);
	                            return null;
	                        }
	                    };

	                    TaskFactory.createBackgroundBusyTask(cancelTask, m_Parent).run();
	                }
	                return;
				}
            }
        });
		cancelMessage.setVisible(true);
		cancelMessage.showDialog(m_Parent, true);
    }

}
