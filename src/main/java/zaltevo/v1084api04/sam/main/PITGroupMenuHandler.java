/*
 * Handles menu actions for point-in-time groups and their views. Each action method reads the
 * selection event saved by the base handler and checks its selection type. It then opens the
 * matching dialog, wizard or message panel, passing the frame, facade and help broker given to the
 * constructor. createPiTGroup and cancelPendingPitImage hand facade work to background busy tasks
 * from TaskFactory and carry on inside listeners once the task finishes or the user answers. The
 * three repository setting actions share one shape: they take a concat volume, an object type
 * label and a description from either a group or a view, and refuse views whose access mode value
 * is not 1.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.PiTGroupPropertiesDialog;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1084api04.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1084api04.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.SchedulableObject;
import zaltevo.v1084api04.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.CreatePiTGroupWizard;
import zaltevo.v1084api04.sam.volume.pitgroup.CreatePiTScheduleDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.PITGroupDeleteDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTGroupSettingsDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1084api04.sam.volume.pitgroup.RevivePitObjectDialog;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class PITGroupMenuHandler extends AbstractActionMenuHandler
{   
	/**
	 * Each of these values equals the name of one action method in this class, so a renamed method
	 * needs its constant changed too.
	 */
	public static final String CREATE_PIT_GROUP = "createPiTGroup";
	public static final String CREATE_PIT_SCHEDULE = "createPiTSchedule";
	public static final String EDIT_PIT_SCHEDULE = "modifyPiTSchedule";
	public static final String INCREASE_REPOSITORY_CAPACITY = "increaseRepositoryCapacity";
	public static final String DECREASE_REPOSITORY_CAPACITY = "decreaseRepositoryCapacity";
	public static final String CHANGE_MODIFICATION_PRIORITY ="changeRepoModificationPriority";
	public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";
	public static final String CHANGE_PREREDUNDANCY_SETTINGS = "changePreReadRedundancyCheck";
	public static final String CHANGE_SETTINGS = "changeSettings";
	public static final String DELETE_PITGROUP = "deletePITGroup";
	public static final String RENAME_PITGROUP = "renamePiTGroup";
	public static final String SHOW_PROPERTIES = "displayPropertiesDialog";
	public static final String REVIVE_PITGROUP = "revivePiTGroup";
	public static final String CANCEL_PENDING_PIT_IMAGE = "cancelPendingPitImage";
	
	
	/**
	 * Several methods below call Trace.getComponent(119) directly instead of using this field;
	 * both use the same component id, so log output lands in one place.
	 */
	private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);
	
	/**
	 * Set once by the constructor and then used as the owner frame of every dialog, message panel
	 * and busy task this handler opens.
	 */
	private JFrame m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;

	/**
	 * Constructor for PITGroupMenuHandler.
	 * @param parent
	 */
	public PITGroupMenuHandler( JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker )
	{
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
	}

	/**
	 * Only selection types 1 and 32 lead anywhere; any other type returns without showing
	 * anything. The checks run in order: volume status first, then the per-volume group limit,
	 * then the background search for repository candidates.
	 */
	public void createPiTGroup( )
	{
		final SelectionEvent event = (SelectionEvent)this.getSavedSelectionEvent();
		int type = event.getSelectionType();

		if( type == 1 ||
		        type == 32 )
		{

			// A volume whose status value is 3 is refused with the PG_FAILED_VOL_ERROR text,
			// filled with the volume label and the per-volume group limit, before any task is
			// started.
			if(event.getVolume().getStatus().getValue()==3)
			{
				final MessagePanel wizard = new MessagePanel(Resource.getString("PIT_GROUPS_ERROR_TITLE"),MessageFormat.format(Resource.getString("PG_FAILED_VOL_ERROR"),new Object[]{event.getVolume().getUserAssignedLabel(),Integer.valueOf(PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))}) ,
				                                            3,
				                                            DialogPanel.ButtonOption.OK);
				wizard.setDefaultButton(MessagePanel.OK_LABEL);
				wizard.showDialog(m_Parent, true);

				return;
			}


			// The limit counts consistency-group PiT groups and plain PiT groups together. For
			// example, with a limit of 4, one consistency-group group plus three plain groups sums
			// to 4 and shows the limit error, while one plus two sums to 3 and goes on to the
			// wizard path.
			if ((event.getVolume().getAssociatedCGPITGroupInfos().length + event.getVolume().getAssociatedPITGroupInfos().length) == PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
			{

				final MessagePanel wizard = new MessagePanel(Resource.getString("PIT_GROUPS_ERROR_TITLE"),MessageFormat.format(Resource.getString("MAX_PIT_GROUPS_ERROR"),new Object[]{event.getVolume().getUserAssignedLabel(),Integer.valueOf(PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))}) ,
				                                            3,
				                                            DialogPanel.ButtonOption.OK);
				wizard.setDefaultButton(MessagePanel.OK_LABEL);
				wizard.showDialog(m_Parent, true);

			}
			else
			{
			    // Only the plain PiT groups of the volume are handed to the candidate task, not
			    // the consistency-group ones counted above.
			    final List<PITGroupInfo> list = Arrays.asList(event.getVolume().getAssociatedPITGroupInfos());
			    final VolumeMenuHandler.CapacityRepoCandidateTask candidateTask = new VolumeMenuHandler.CapacityRepoCandidateTask (m_Facade, event.getVolume(), list);
			    // The listener is attached before the task runs, so the task's switch to the DONE
			    // state is never missed.
			    candidateTask.addPropertyChangeListener(new PropertyChangeListener()
		            {
			        public void propertyChange (PropertyChangeEvent stateEvent)
			        {
			            // Reacts only when the "state" property changes to DONE; earlier state
			            // changes are ignored.
			            if(stateEvent.getPropertyName() == "state" && stateEvent.getNewValue() == Task.State.DONE)
			            {
			                // If the candidate search reported an error, no wizard opens and
			                // nothing further is shown here.
			                if (!candidateTask.hasErrorOccurred())
			                {
    			                try
    			                {
    			                    // The wizard gets the repository candidate found by the
    			                    // finished task. Any exception while building it is logged at
    			                    // SEVERE and not passed on to the listener's caller.
    			                    new CreatePiTGroupWizard(m_Parent, m_Facade, event.getVolume(),
                                        candidateTask.getRepoCandidate(), m_HelpBroker);
    			                }
    			                catch (Exception e)
    			                {
    			                    Trace.getComponent(119).printStackTrace(Level.SEVERE, e);
    			                }
			                }
			            }
			        }
		            });

	                // Runs the candidate search as a background task with a busy indicator over
	                // the parent frame; the wizard itself opens later from the listener above.
	                TaskFactory.createBackgroundBusyTask(candidateTask, m_Parent).run();
			}
		}


	}

    public void displayPropertiesDialog()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
		// Only selection type 39 carries a PiT group; the properties dialog is opened by the
		// group's reference, not by the group object.
		if (savedSelectionEvent.getSelectionType() ==  39)
		{
	    	PITGroupInfo pitGroupInfo = savedSelectionEvent.getPITGroup();
	    	PiTGroupPropertiesDialog.showDialog(m_Parent, m_Facade, pitGroupInfo.getPitGroupRef());

		}
    }
    
    /**
     * A modal OK-only message shared by the group actions that refuse groups for which
     * isPitBasedVolumeCopy is true.
     */
    public void displayOperationDisallowedDialog()
    {
		final MessagePanel message = new MessagePanel(
    		Resource.getString("OPERATION_DISALLOWED_TITLE"),
    		Resource.getString("PIT_GROUP_OPERATION_NOT_ALLOWED_MESSAGE"),
    		3,
    		DialogPanel.ButtonOption.OK);
		message.setDefaultButton(MessagePanel.OK_LABEL);
		message.showDialog(m_Parent, true);
    }

    
    /**
     * A modal OK-only message used by the three repository setting actions when a selected view's
     * access mode value is not 1.
     */
    public void displayReadOnlyWarningDialog()
    {
    	final MessagePanel wizard = new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),  
    			Resource.getString("READ_ONLY_PIT_VIEW_ERROR_TEXT"),
    			3,
    			DialogPanel.ButtonOption.OK);
    	wizard.setDefaultButton(MessagePanel.OK_LABEL);
    	wizard.showDialog(m_Parent, true);
     
    }

    
	public void deletePITGroup()
	{
		SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();	
		
		// A wrong selection type is only logged at WARNING; the user sees no message.
		if (savedSelectionEvent.getSelectionType() !=  39)
		{
			TRACE_COMPONENT.println(Level.WARNING, "PITGroupMenuHandler : deletePITGroup() is invoked with incorrect selection type");
			return ; 
		}
		TRACE_COMPONENT.println(Level.INFO, "PITGroupMenuHandler : deletePITGroup() is invoked");
    	
    	PITGroupInfo pitGroup = savedSelectionEvent.getPITGroup();

        // Groups that are PIT-based volume copies are refused before the delete dialog is built.
        if(pitGroup.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return ; 
        }
    	
    	
    	new PITGroupDeleteDialog(m_Parent, m_Facade, pitGroup);
	
	}
	
    public void changeSettings()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();

        // Any selection type other than 39 returns silently, without a log entry.
        if(savedSelectionEvent.getSelectionType() ==  39)
        {
        	PiTGroupSettingsDialog dialog = new PiTGroupSettingsDialog(savedSelectionEvent.getPITGroup(), m_Facade, m_Parent, m_HelpBroker);
        	dialog.setVisible(true);
        }
    }
    
    public void modifyPiTSchedule()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	int selectionType = savedSelectionEvent.getSelectionType();
    	// Same guard as deletePITGroup: a wrong type is logged at WARNING and nothing else
    	// happens.
    	if (!( selectionType ==  39))
    	{
    	    Trace.getComponent(119).println(Level.WARNING, "PITGroupMenuHandler : modifyPiTSchedule() is invoked with incorrect selection type");
    	    return;
    	}
	
    	Trace.getComponent(119).println(Level.INFO, "PITGroupMenuHandler : modifyPiTSchedule() is invoked");
    	PITGroupInfo pitGroup = savedSelectionEvent.getPITGroup();

        // The copy check comes after the type check, because getPITGroup is only read for
        // selection type 39.
        if(pitGroup.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return;
        }
        
        // The group is wrapped as a schedulable object of type PITGROUP, so the shared create/edit
        // schedule dialog knows which kind of object it is editing.
        new CreateEditPiTScheduleDialog(m_Parent, m_Facade, new SchedulableObject(SchedulableObject.ScheduleObjectType.PITGROUP, pitGroup),m_HelpBroker);
    }
    
    public void renamePiTGroup()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	// Rename applies only to selection type 39 and, like delete, refuses PIT-based volume
    	// copies.
    	if (savedSelectionEvent.getSelectionType() ==  39)
    	{
    	    if(savedSelectionEvent.getPITGroup().isPitBasedVolumeCopy())
            {
    	        displayOperationDisallowedDialog();
    	        return; 
            }
    	    
    	    RenamePiTObjects dialog = new RenamePiTObjects(m_Parent, m_Facade, savedSelectionEvent.getPITGroup());
    	    dialog.setVisible(true);
    	}
	
    }
    
    public void revivePiTGroup()
    {
        SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
        int selectionType = savedSelectionEvent.getSelectionType();

        // Revive has no copy check; any group of selection type 39 reaches the dialog. The group
        // label is logged first.
        if (selectionType ==  39)
        {
            PITGroupInfo pitGroup = savedSelectionEvent.getPITGroup();
            Trace.getComponent(119).println(Level.INFO, "PITGroupMenuHandler : revivePiTGroup() is invoked for the pit group: " + pitGroup.getUserAssignedLabel());

            RevivePitObjectDialog dialog = new RevivePitObjectDialog(m_Parent, m_Facade, pitGroup); 
            dialog.setVisible(true);
        }
    }
    
    public void createPiTSchedule()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	int selectionType =  savedSelectionEvent.getSelectionType();
    	// Creating a schedule follows the same order of checks as modifyPiTSchedule, then adds a
    	// check on the base volume.
    	if (selectionType !=  39)
    	{
    	    Trace.getComponent(119).println(Level.WARNING, "PITGroupMenuHandler : createPiTSchedule() is invoked with incorrect selection type");
    	    return ; 
    	}
	
    	Trace.getComponent(119).println(Level.INFO, "PITGroupMenuHandler : createPiTSchedule() is invoked");
    	PITGroupInfo pitGroup = savedSelectionEvent.getPITGroup();

        if(pitGroup.isPitBasedVolumeCopy())
        {
            displayOperationDisallowedDialog();
            return; 
        }
    	
    	VolumeInfo baseVolume= pitGroup.getBaseVolumeInfo();
    	// A base volume whose status value is 3 blocks schedule creation with the
    	// SCHEDULE_NOT_ALLOWED message, and no schedule dialog is built.
    	if(baseVolume.getStatus().getValue() ==3)
    	{
    		final MessagePanel message = new MessagePanel(
    				Resource.getString("SCHEDULE_NOT_ALLOWED_TITLE"),
    				Resource.getString("SCHEDULE_NOT_ALLOWED_TEXT"),
    				3,
    				DialogPanel.ButtonOption.OK);
    		message.setDefaultButton(MessagePanel.OK_LABEL);
    		message.showDialog(m_Parent, true);
    		return ;
    	}
    	else
    	{
    		new CreatePiTScheduleDialog(m_Parent, m_Facade, pitGroup,m_HelpBroker);
    	}
	
    }
    
    public void decreaseRepositoryCapacity()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	int selectionType =  savedSelectionEvent.getSelectionType();
        if (selectionType !=  39)
        {
            Trace.getComponent(119).println(Level.WARNING, "PITGroupMenuHandler : decreaseRepositoryCapacity() is invoked with incorrect selection type");
            return ; 
        }
        
        PITGroupInfo pitGroup = savedSelectionEvent.getPITGroup();
        // The repository being shrunk is the group's concat volume. The saved selection event is
        // handed on unchanged to the shared repository helper.
        RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog(m_Parent, m_Facade, pitGroup.getConcatVolumeInfo(), 
        		Resource.getString("OBJECT_TYPE_PIT_GROUP"), m_HelpBroker, savedSelectionEvent);
    }
    
    
    public void increaseRepositoryCapacity()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	PITGroupInfo pitGroup = savedSelectionEvent.getPITGroup();
    	VolumeInfo volume = savedSelectionEvent.getPITGroup().getBaseVolumeInfo();
    	  
    	if(savedSelectionEvent.getSelectionType() ==  39)
        {
    		// Increasing capacity also needs the group's base volume next to its concat repository
    		// volume; the object type label passed is the PiT group one.
    		RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, m_Facade, volume, pitGroup.getConcatVolumeInfo(), 
            		Resource.getString("OBJECT_TYPE_PIT_GROUP"), m_HelpBroker, savedSelectionEvent);
        }
    }
    
    public void changeRepoModificationPriority()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	String objectDescription = "";
    	String objectTypeResourceKey = "";
    	ConcatVolumeInfo volume = null;
    	
    	// For a group, the repository is the group's concat volume, and the description is the
    	// group label.
    	if(savedSelectionEvent.getSelectionType() ==  39)
    	{
            PITGroupInfo pitGroup = ((SelectionEvent)this.getSavedSelectionEvent()).getPITGroup();
            volume = pitGroup.getConcatVolumeInfo();
            objectTypeResourceKey = Resource.getString("OBJECT_TYPE_PIT_GROUP");
            objectDescription = pitGroup.getUserAssignedLabel();
    	}
        else if(savedSelectionEvent.getSelectionType() ==  34)
        {
            PITViewInfo pitView = ((SelectionEvent)this.getSavedSelectionEvent()).getPITView();
            volume = pitView.getConcatVolumeInfo();
            // Only an access mode value of 1 may change the priority; any other value shows the
            // read-only warning and opens no dialog.
            if(!(pitView.getAccessMode().getValue() == 1))
            {
            	displayReadOnlyWarningDialog();
            	return;
            }
            
            // A view that belongs to a consistency group view gets the consistency-group member
            // label; a standalone view gets the plain PiT volume label.
            if(pitView.getAssociatedConsistencyGroupView() == null)
            {
            	objectTypeResourceKey = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
	   	 	}
	   	 	else
	   	 	{
	   	        objectTypeResourceKey = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
	   	 	}
            objectDescription = pitView.getUserAssignedLabel();
    	}
    	// The label and description chosen above are shown by the dialog next to the volume whose
    	// priority it changes.
    	ChangeModificationPriorityDialog dialog = new ChangeModificationPriorityDialog(m_Parent, volume, m_Facade, objectTypeResourceKey, objectDescription, m_HelpBroker);
        dialog.setVisible(true);
    	
    }
    
    public void changeMediaScanSettings()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	String objectDescription = "";
    	String objectTypeResourceKey = "";
    	ConcatVolumeInfo volume = null;

    	// Same branch structure as changeRepoModificationPriority: type 39 takes the group, type
    	// 34 takes a view.
    	if(savedSelectionEvent.getSelectionType() ==  39)
    	{
    		PITGroupInfo pitGroup = ((SelectionEvent)this.getSavedSelectionEvent()).getPITGroup();
    		volume = pitGroup.getConcatVolumeInfo();
    		objectTypeResourceKey = Resource.getString("OBJECT_TYPE_PIT_GROUP");
    		objectDescription = pitGroup.getUserAssignedLabel();
    	}
    	else if(savedSelectionEvent.getSelectionType() ==  34)
    	{
    		PITViewInfo pitView = ((SelectionEvent)this.getSavedSelectionEvent()).getPITView();
    		// Here the access mode is checked before the view's volume is read; a read-only view
    		// returns right after the warning.
    		if(!(pitView.getAccessMode().getValue() == 1))
            {
            	displayReadOnlyWarningDialog();
            	return;
            }
    		
    		volume = pitView.getConcatVolumeInfo();
    		// The label choice depends on whether the view is part of a consistency group view, as
    		// in the other two setting actions.
    		if(pitView.getAssociatedConsistencyGroupView() == null)
    		{
                objectTypeResourceKey = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
    		}
    		else
    		{
                objectTypeResourceKey = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
    		}
    		objectDescription = pitView.getUserAssignedLabel();
    	}
    	// Unlike the priority dialog, this one takes the facade before the volume.
    	ChangeMediaScanSettingDialog dialog = 
    		new ChangeMediaScanSettingDialog(m_Parent, m_Facade, volume, objectTypeResourceKey, objectDescription, m_HelpBroker);
    	dialog.setVisible(true);

    }
    
    public void changePreReadRedundancyCheck()
    {
    	SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
    	String objectDescription = "";
    	String objectTypeResourceKey = "";
    	ConcatVolumeInfo volume = null;
    	// The third setting action follows the same group-or-view selection as the two above it.
    	if(savedSelectionEvent.getSelectionType() ==  39)
    	{
    		PITGroupInfo pitGroup = ((SelectionEvent)this.getSavedSelectionEvent()).getPITGroup();
    		volume = pitGroup.getConcatVolumeInfo();
    		objectTypeResourceKey = Resource.getString("OBJECT_TYPE_PIT_GROUP");
    		objectDescription = pitGroup.getUserAssignedLabel();
    	}
    	else if(savedSelectionEvent.getSelectionType() ==  34)
    	{
    		PITViewInfo pitView = ((SelectionEvent)this.getSavedSelectionEvent()).getPITView();
    		volume = pitView.getConcatVolumeInfo();
    		// A view whose access mode value is not 1 gets the read-only warning instead of the
    		// redundancy check dialog.
    		if(!(pitView.getAccessMode().getValue() == 1))
            {
            	displayReadOnlyWarningDialog();
            	return;
            }
    		
    		if(pitView.getAssociatedConsistencyGroupView() == null)
    		{
                objectTypeResourceKey = Resource.getString("OBJECT_TYPE_PIT_VOLUME");
    		}
    		else
    		{
                objectTypeResourceKey = Resource.getString("OBJECT_TYPE_CG_MEMBER_PIT_VOLUME");
    		}
    		objectDescription = pitView.getUserAssignedLabel();
    	}
    	// This setting opens through a static showDialog call rather than by building the dialog
    	// and making it visible.
    	ChangeRedundancyCheckSettingDialog.showDialog(m_Parent, volume, m_Facade, objectTypeResourceKey, objectDescription, m_HelpBroker);
    }
    
    public void cancelPendingPitImage()
    {
        SelectionEvent savedSelectionEvent = (SelectionEvent) this.getSavedSelectionEvent();
        String message ="";
        // A wrong selection type is logged at WARNING and returns before any message is built.
        if (savedSelectionEvent.getSelectionType() !=  39)
        {
            Trace.getComponent(119).println(Level.WARNING, "PITGroupMenuHandler : cancelPendingPitImage() is invoked with incorrect selection type");
            return ; 
        }
        
        final PITGroupInfo pitGroupInfo = savedSelectionEvent.getPITGroup();
        
        // PIT-based volume copy groups are refused before the user is asked to confirm.
        if(pitGroupInfo.isPitBasedVolumeCopy())
        {
        	displayOperationDisallowedDialog();
        	return;
        }
        
        
        // Creation pending status value 2 selects CANCEL_PENDING_PG_PIT_MSG, and value 3 selects
        // CANCEL_PENDING_PG_PIT_FAILED_MSG.
        if(pitGroupInfo.getCreationPendingStatus().getValue() == 2)
        {
        	message =Resource.getString("CANCEL_PENDING_PG_PIT_MSG");
        }
        
        else if(pitGroupInfo.getCreationPendingStatus().getValue() == 3)
        {
        	message =Resource.getString("CANCEL_PENDING_PG_PIT_FAILED_MSG");
        }

        MessagePanel displayDlg = new MessagePanel( Resource.getString("CANCEL_PENDING_PG_PIT_TITLE"), message,
                3, DialogPanel.ButtonOption.YES_NO );
        
        // NO is the default button, so closing the panel with the default choice does not cancel
        // the pending image.
        displayDlg.setDefaultButton(DialogPanel.NO_LABEL);
        displayDlg.addDialogPanelListener(new DialogPanelListener()
	        {
	            public void panelClosed(DialogPanelEvent event)
	            {
	                DialogPanel dialog = (DialogPanel) event.getSource();
	                String resp = dialog.getResponse();
	                
	                // Only a YES answer starts the cancel; any other response closes the panel
	                // with no change.
	                if (resp.equals(DialogPanel.YES_LABEL))
	                {
	                	Trace.getComponent(119).println(Level.INFO, "PITGroupMenuHandler : cancelPendingPitImage() is invoked");
	                    if ( pitGroupInfo != null )
	                	{	                    
	                		// The task ignores both boolean parameters; it only asks the facade to
	                		// cancel the pending creation for the captured group, and returns null
	                		// because it has no result.
	                		AbstractTask<Void> task = new AbstractTask<Void>()
	                       {
	                    	    protected Void doTask(boolean diskPoolExists, boolean isDiskPoolEligible)
	                            throws Exception
	                    	    {	                    	    	
	                    	          m_Facade.cancelPendingPITCreation(pitGroupInfo);    	    	
	                                return null;
	                    	     }
	                       };
	                       
	                       // The facade call runs as a background busy task over the parent frame,
	                       // started from inside the panel listener after the user has answered.
	                       TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
	                	
	                	
	                	}
	                }
	            }
	        } );

        displayDlg.setVisible( true );
        displayDlg.showDialog(m_Parent, true);
    }
     
}
