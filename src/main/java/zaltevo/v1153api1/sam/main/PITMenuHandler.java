package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.profile.PiTPropertiesDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.pitgroup.CancelRollbackDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.CapacityRepositoryCandidateTask;
import zaltevo.v1153api1.sam.volume.pitgroup.ChangeRollbackProperties;
import zaltevo.v1153api1.sam.volume.pitgroup.ConfirmRollbackDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.CreateAlertPendingPitDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.CreatePITWizard;
import zaltevo.v1153api1.sam.volume.pitgroup.PITDeleteDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.ResumeRollbackDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class PITMenuHandler extends AbstractActionMenuHandler
{
	// Action Keys
	public static final String CREATE_PIT_IMAGE = "createPiTImage";	
	public static final String START_ROLLBACK = "startRollback";
	public static final String RESUME_ROLLBACK = "resumeRollback";
	public static final String CHANGE_ROLLBACK_PRIORITY = "changeRollbackProperties";
	public static final String CANCEL_ROLLBACK = "cancelRollback";
	public static final String DELETE_PIT_IMAGE = "deletePIT";
	public static final String SHOW_PROPERTIES = "displayPropertiesDialog";
	
	private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";
			
	private boolean m_IsPendingState = false;
	private long m_CreatePitTimeStamp;
	
	private JFrame m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;	
	private SimpleDateFormat m_DateFormat;
	
	public PITMenuHandler( 	JFrame parent,
							StorageArrayFacade facade,
							HelpBroker helpBroker )
	{
		m_DateFormat = new SimpleDateFormat( DATE_FORMAT );
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
	}

	/**
	 * Create PIT for the selected PIT Group, or open the create PIT wizard
	 * for the selected volume or PIT Group candidate.
	 * 
	 * Once the PIT image is created, the Task will check
	 * if any error occurred while creating the PIT. If the PIT create goes
	 * into the pending state, an alert dialog is displayed to the user.
	 * This dialog is not displayed, if the user decided not to display this dialog again.
	 * 
	 */	

	public void createPiTImage()
	{
		SelectionEvent selEvent = (SelectionEvent) getSavedSelectionEvent();
		Boolean doNotDisplay = (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1153api1.sam.volume.pitgroup.CreatePitTask");
		m_IsPendingState = false;
		
		// Create PIT with Pit Group selected
		if( selEvent.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP )
		{
			final PITGroupInfo pitGroupInfo = selEvent.getPITGroup();

			// Status 3: base volume has failed
			if( pitGroupInfo.getBaseVolumeInfo().getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED  )
			{
				displayFailedVolumeDialog();
				return;
			}
			
			// Pit Group based on volume copy should not allow this operation
			if( pitGroupInfo.isPitBasedVolumeCopy() )
			{
				displayPitGroupOperationDisallowedDialog();
				return;				
			}
			
			// 1.  Check for auto delete limit and number of PITs already in the group.
			// 2.  If pit can not be created, display MessagePanel to inform user.
			if( pitGroupInfo.getAutoDeleteLimit() == 0 && pitGroupInfo.getAssociatedPITInfos().length >= PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo()) )
			{
				Object[] args = { PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo()) };
				MessagePanel messagePanel = new MessagePanel( Resource.getString("MAX_NUM_OF_PITS_REACHED_TITLE"), 
															  MessageFormat.format(Resource.getString("MAX_NUM_OF_PITS_REACHED_MESSAGE"), args), 
															  3, 
															  DialogPanel.ButtonOption.OK );
	            messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
				messagePanel.showDialog( m_Parent, true );
				return;
			}
			
			final AbstractTask<Void> createPitTask = new AbstractTask<Void>()
			{
				protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
				{
					ReturnCodeWithRefList createPIT = null;
					try
					{
						createPIT = m_Facade.createPIT( pitGroupInfo );
						m_Facade.refresh();
					}
					catch( ManagementOperationFailedException exception )
					{
						// Symbol return code 660 means the PIT image create
						// went into pending state; it is handled here in the view
						// instead of the general SymbolReturnCode mapping.
						if( exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING )
							m_IsPendingState = true;
						else
							throw exception;
					}

					if( createPIT != null )
					{
						PITRef pitRef = new PITRef();
						pitRef.setRefToken( createPIT.getRefList()[0].getRefToken() );				
						PITInfo newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor( pitRef );
						m_CreatePitTimeStamp = newPitInfo.getPitTimestamp();
					}

					return null;
				}
			};
			
			createPitTask.addPropertyChangeListener( new PropertyChangeListener()
			{
	
				public void propertyChange( PropertyChangeEvent event )
				{
					if( event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE )
					{
						// Display message panel with pit name and timeStamp, if sucessfully created.
						if( createPitTask.hasErrorOccurred() != true && m_IsPendingState != true )
						{
							Object[] args = { pitGroupInfo.getUserAssignedLabel(), 
											  m_DateFormat.format( new Long( m_CreatePitTimeStamp ) ) };
							MessagePanel messagePanel = new MessagePanel( Resource.getString("PIT_SUCCESSFULLY_CREATED_TITLE"), 
																		  MessageFormat.format(Resource.getString("PIT_SUCCESSFULLY_CREATED_MESSAGE"), args),
																		  Resource.getIcon("ICON_PIT_LARGE_64"), DialogPanel.ButtonOption.OK );
				            messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
							messagePanel.showDialog( m_Parent, true );
						}
						else if( m_IsPendingState == true )
						{
							if( doNotDisplay == null || doNotDisplay == false )
							{
								final CreateAlertPendingPitDialog confirmDialog = new CreateAlertPendingPitDialog( m_Parent, m_Facade );
								confirmDialog.addDialogPanelListener( new DialogPanelListener()
								{					
									public void panelClosed( DialogPanelEvent panelEvent )
									{
										PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1153api1.sam.volume.pitgroup.CreatePitTask", new Boolean(confirmDialog.getDoNotDisplayValue()) );
									}
								} );
							}
						}
					}
				}
			} );
			
			TaskFactory.createBackgroundBusyTask( createPitTask, m_Parent ).run();
		}
		// Create PIT with PIT Group Candidate or Volume selected
		else if( selEvent.getSelectionType() == SelectionEvent.SELECTION_PITS_NODE ||
			     selEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME )
		{
			List<PITGroupInfo> pitGrpInfoList = Arrays.asList( selEvent.getVolume().getAssociatedPITGroupInfos() );
			final CapacityRepositoryCandidateTask candidateTask = new CapacityRepositoryCandidateTask( m_Facade, selEvent.getVolume(), pitGrpInfoList );
			
			// Check to see if the volume is already in failed state. If true, then pop up error dialog.
			if( selEvent.getVolume().getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED )
			{
				displayFailedVolumeDialog();
				return;
			}
			
			candidateTask.addPropertyChangeListener( new PropertyChangeListener()
			{
	
				public void propertyChange( PropertyChangeEvent event )
				{
					if( event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE )
					{
						// Display create PIT Wizard if the task is completed without error
						if( candidateTask.hasErrorOccurred() != true )
						{
							try
							{
								new CreatePITWizard( m_Parent, m_Facade, selEvent.getVolume(), pitGrpInfoList, (List) candidateTask.get(), candidateTask.getRepositorySelector(), m_HelpBroker );
							}
							catch( Exception error )
							{
								Trace.getComponent( 119 ).printStackTrace( Level.SEVERE, error );
							}
						}
					}
				}
			} );
			
			TaskFactory.createBackgroundBusyTask( candidateTask, m_Parent ).run();
		}
		else
		{
			Trace.getComponent( 119 ).println( Level.WARNING, "PITMenuHandler : createPiTImage() - Invalid selection" );
		}
	}
	
	/**
	 * Show properties dialog for the selected PITs.
	 */
	
	public void displayPropertiesDialog()
	{
		SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
		if( event.getSelectionType() == SelectionEvent.SELECTION_PIT )
		{
			PiTPropertiesDialog.showDialog( m_Parent, m_Facade, event.getPIT().getPitRef() );
		}
	}
	
	/**
	 * 
	 * Display pop up error dialog when selected PIT Group is based on volume copy thus 
	 * providing error message to user.
	 * 
	 */
	
	public void displayPitGroupOperationDisallowedDialog()
	{
		MessagePanel messagePanel = new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),
                												 Resource.getString("PIT_GROUP_OPERATION_NOT_ALLOWED_MESSAGE"),
                												 3,
                												 DialogPanel.ButtonOption.OK);
		messagePanel.showDialog( m_Parent, true);	
		return;	
	}
	
	/**
	 * 
	 * Display pop up error dialog when selected Pits is based on volume copy thus 
	 * providing error message to user.
	 * 
	 */
	
	public void displayOperationDisallowedDialog()
	{
		MessagePanel messagePanel = new MessagePanel(Resource.getString("OPERATION_DISALLOWED_TITLE"),
                												 Resource.getString("PIT_IMAGE_OPERATION_NOT_ALLOWED_MESSAGE"),
                												 3,
                												 DialogPanel.ButtonOption.OK);
		messagePanel.showDialog( m_Parent, true);	
		return;			
	}
		
	/**
	 * 
	 * Display pop up error dialog when selected volume is a failed state thus 
	 * providing error message to user.
	 * 
	 */
	
	public void displayFailedVolumeDialog()
	{
		String title = Resource.getString("PITS_ERROR_TITLE");
		String message = Resource.getString("PITS_FAILED_VOL_ERROR");
		MessagePanel messagePanel = new MessagePanel( title, message, 3, DialogPanel.ButtonOption.OK );
		messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
		messagePanel.showDialog( m_Parent, true );						
	}
	
	/**
	 * 
	 * Delete PIT from the array.
	 * 
	 * Pits can only be deleted if they are the oldest in the group and
	 * not in use by an active Pit based volume copy. If the condition is not met provide
	 * appropriate message to the user.
	 * 
	 */
	
	public void deletePIT() 
	{
      SelectionEvent selectEvent = (SelectionEvent) getSavedSelectionEvent();
      boolean canDeletePITs = false;
      
      if( selectEvent.getSelectionType() != SelectionEvent.SELECTION_PIT )
      {
          Trace.getComponent( 119 ).println( Level.WARNING, "PITMenuHandler : deletePITGroup() is invoked with incorrect selection type" );
          return;
      }
      else
      {
    	  PITInfo pitInfo 	= selectEvent.getPIT();
    	  
    	  if( pitInfo.isPitBasedVolumeCopy() == true &&
    	      pitInfo.getAssociatedPITViewInfos() != null &&
    	      pitInfo.getAssociatedPITViewInfos().length > 0 )
    	  {
	    	  VolumeCopyInfo[] copyInfo 	= m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( pitInfo.getAssociatedPITViewInfos()[0].getSymbolReference() );
	    	  
	    	  // Pit based volume copy can not be deleted while the copy has status 1.
	    	  if( copyInfo != null &&
	    		  copyInfo.length > 0 &&
	    		  copyInfo[0].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS )
	    	  {
	    		  displayOperationDisallowedDialog();
	    		  return;
	    	  }
    	  }
    	  
	      // Deleted pit must be oldest in group to be deleted
    	  PITInfo[] pitList = pitInfo.getPITGroupInfo().getAssociatedPITInfos();
    	  
    	  for( int i=0; i<pitList.length; i++ )
    	  {
    		  if( pitInfo.getPitSequenceNumber() > pitList[i].getPitSequenceNumber() )
    		  {
    			  canDeletePITs = true;
    			  break;
    		  }
    	  }
    	  
    	  if( canDeletePITs == true )
    	  {
    		  MessagePanel messagePanel = new MessagePanel( Resource.getString("DELETE_PIT_ERROR_TITLE"),
                    										Resource.getString("DELETE_PIT_ERROR_MESSAGE"),
                    										3,
                    										DialogPanel.ButtonOption.OK );
    		  messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
    		  messagePanel.showDialog( m_Parent, true );
    		  return;
    	  }
    	  
          Trace.getComponent( 119 ).println( Level.INFO, "PITMenuHandler : deletePIT() is invoked" );      
    	  new PITDeleteDialog( m_Parent, m_Facade, pitInfo );    	  
      }
    }
	
	/**
	 * Start rollback operation of the base volume to the selected PIT.
	 */
	
	public void startRollback()
	{
		SelectionEvent	selectEvent;

		selectEvent = (SelectionEvent) getSavedSelectionEvent();
		if( selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT )
		{
			PITInfo pitInfo = selectEvent.getPIT();
			
			if( pitInfo.isPitBasedVolumeCopy() == true )
			{
				displayOperationDisallowedDialog();
				return;
			}
			
			// Status 3: PIT has been purged
			if( pitInfo.getStatus().getValue() == PITStatus.PIT_STATUS_PURGED )
			{
	       		MessagePanel messagePanel = new MessagePanel( Resource.getString("CANNOT_ROLLBACK_TITLE"),
                   											  Resource.getString("CANNOT_ROLLBACK_PIT_PURGED_MESSAGE"),
                   											  3,
                   											  DialogPanel.ButtonOption.OK );
       		    messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        		messagePanel.showDialog( m_Parent, true );                					
        		return;
			}
			
			if( pitInfo.getPITGroupInfo().getBaseVolumeInfo().getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED )
			{
	       		MessagePanel messagePanel = new MessagePanel( Resource.getString("CANNOT_ROLLBACK_TITLE"),
		        									  MessageFormat.format( Resource.getString("CANNOT_ROLLBACK_BASE_VOL_FAILED_MESSAGE"), pitInfo.getBaseVolumeInfo().getUserAssignedLabel()),
		        									  3,
		        									  DialogPanel.ButtonOption.OK );
       		    messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
		        messagePanel.showDialog( m_Parent, true );		
		        return;
			}
			
			/**
			 * Compile a list of the PIT groups of the base volume and determine if there is currently a rollback in progress.
			 */
			ArrayList<PITGroupInfo> piTGroupInfos =  new ArrayList<PITGroupInfo>(); 
			piTGroupInfos.addAll( Arrays.asList( pitInfo.getPITGroupInfo().getBaseVolumeInfo().getAssociatedPITGroupInfos()) );
			piTGroupInfos.addAll( Arrays.asList( pitInfo.getPITGroupInfo().getBaseVolumeInfo().getAssociatedCGPITGroupInfos() ) );
			
			for( PITGroupInfo piTGroup : piTGroupInfos )
			{
				if( piTGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS || 
					piTGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED ||
					piTGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING )
				{
					MessagePanel messagePanel = new MessagePanel( Resource.getString("CANNOT_ROLLBACK_TITLE"),
																  MessageFormat.format( Resource.getString("CANNOT_ROLLBACK_IN_PROGRESS_MESSAGE"), pitInfo.getBaseVolumeInfo().getUserAssignedLabel() ),
																  3,
																  DialogPanel.ButtonOption.OK );
					messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
					messagePanel.showDialog( m_Parent, true );		
					return;
				}
			}
			
			ConfirmRollbackDialog confirmRollbackDialog = new ConfirmRollbackDialog( m_Parent, m_Facade, pitInfo, m_HelpBroker );
			confirmRollbackDialog.setVisible(true);
		}
	}
	
	/**
	 * Choose cancel rollback option to stop an active rollback operation.
	 */
	
	public void cancelRollback()
	{
		SelectionEvent	selectEvent;

		selectEvent = (SelectionEvent) getSavedSelectionEvent();
		if( selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT )
		{
			PITInfo	pitInfo	= selectEvent.getPIT();
			
			if( pitInfo.isPitBasedVolumeCopy() )
			{
				displayOperationDisallowedDialog();
				return;
			}

			new CancelRollbackDialog( m_Parent, m_Facade, pitInfo, m_HelpBroker );
		}
	}
	
	/**
	 * Choose resume rollback option to resume a paused rollback operation.
	 */
	
	public void resumeRollback()
	{
		SelectionEvent	selectEvent = null;

		selectEvent	= (SelectionEvent) getSavedSelectionEvent();
		if( selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT )
		{
			PITInfo	pitInfo	= selectEvent.getPIT();
			
			if( pitInfo.isPitBasedVolumeCopy() )
			{
				displayOperationDisallowedDialog();
				return;
			}			
			
			new ResumeRollbackDialog( m_Parent, m_Facade, pitInfo );
		}
	}
	
	/**
	 * Choose change rollback properties option to change the properties of a
	 * rollback operation.
	 */

	public void changeRollbackProperties()
	{
		SelectionEvent	selectEvent = null;

		selectEvent	= (SelectionEvent) getSavedSelectionEvent();

		if( selectEvent.getSelectionType() == SelectionEvent.SELECTION_PIT )
		{
			PITInfo	pitInfo	= selectEvent.getPIT();

			if( pitInfo.isPitBasedVolumeCopy() )
			{
				displayOperationDisallowedDialog();
				return;
			}			
				
			ChangeRollbackProperties dialog = new ChangeRollbackProperties( m_Parent, m_Facade, pitInfo, m_HelpBroker );
			dialog.setVisible(true);
		}
	}	
}
