/*
 * Turns point-in-time image menu commands into checks and dialogs. Each public action reads the
 * saved selection event, tests its selection type and the state of the selected image, group or
 * volume, and then either shows a message panel or opens the matching dialog or wizard. Image
 * creation for a selected group runs on a background busy task that calls the facade, refreshes it
 * and records the new image's timestamp. A property-change listener on that task picks the result
 * dialog once the task reports DONE. The pending flag and timestamp fields carry state from that
 * task to its listener, and each action-name constant spells one of the public method names.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.profile.PiTPropertiesDialog;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.pitgroup.CancelRollbackDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.ChangeRollbackProperties;
import zaltevo.v1084api04.sam.volume.pitgroup.ConfirmRollbackDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.CreateAlertPendingPitDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.CreatePITWizard;
import zaltevo.v1084api04.sam.volume.pitgroup.PITDeleteDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.ResumeRollbackDialog;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRefList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Handles all the actions for the menu items in {@link PITMenu} class.
 */
public class PITMenuHandler extends AbstractActionMenuHandler
{

  /*
   * Methods list that will be invoked by calling its corresponding item id
   */

  public static final String CREATE_PIT_IMAGE = "createPiTImage";
  public static final String START_ROLLBACK = "startRollback";
  public static final String RESUME_ROLLBACK = "resumeRollback";
  public static final String CHANGE_ROLLBACK_PRIORITY = "changeRollbackProperties";
  public static final String CANCEL_ROLLBACK = "cancelRollback";
  public static final String DELETE_PIT_IMAGE = "deletePIT";
  public static final String SHOW_PROPERTIES = "displayPropertiesDialog";
  
  /**
   * Pattern given to m_DateFormat, which renders the creation timestamp inside the success
   * message.
   */
  private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a"; // HH for 24hr

  private JFrame m_Parent;
  private StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;
  private SimpleDateFormat m_DateFormat;
  /**
   * Written by the background create task from the first reference in the returned list and read
   * by the DONE listener; in the pending case it is not rewritten and keeps whatever value it
   * already held.
   */
  private long m_CreatePitTimeStamp;
  /**
   * Set by the background task when createPIT fails with return code 660 and read by the DONE
   * listener to choose the pending dialog over the success message.
   */
  private boolean m_IsPendingState;
  
  /*
   * Constructor designed to accept any additional parameters
   * required to initialize the menu handlers.
   */
  public PITMenuHandler(
    JFrame parent,
    StorageArrayFacade facade,
    HelpBroker helpBroker)
  {
    m_IsPendingState = false;
    m_DateFormat = new SimpleDateFormat( DATE_FORMAT );
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
  }

  /**
   * Current selection event will be available with the call to
   * getSavedSelectionEvent()
   */
  public void createPiTImage()
  { 
    // The saved selection must be a SelectionEvent; any other type fails this cast before any
    // check runs.
    final SelectionEvent selEvent = (SelectionEvent) getSavedSelectionEvent(); 
    // Read once, before the task starts, so a choice stored by the pending dialog during this call
    // takes effect only on the next call; null means nothing has been stored yet for this array's
    // world wide name.
    final Boolean doNotDisplayValue = (Boolean) PreferenceStore.getArrayPreference(
        m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.volume.pitgroup.CreatePitTask");
                                                                            
    // Cleared on every call because the field outlives each call, and a true left over from an
    // earlier pending creation would otherwise suppress the success message.
    m_IsPendingState = false;
    // Selection type 39 carries a PIT group and creates an image in it directly; types 23 and 1
    // carry a volume and go through the wizard below; any other type is only traced.
    if( selEvent.getSelectionType() == 39 )
    {
      // Create the Point-In-Time Image unless the group does not allow it
      final PITGroupInfo pitGroupInfo = selEvent.getPITGroup();

      // A base volume status value of 3 stops creation with the failed-volume dialog before the
      // volume-copy and count checks.
      if( pitGroupInfo.getBaseVolumeInfo().getStatus().getValue() == 3 )
      {
        displayFailedVolumeDialog();
      }
      else if ( pitGroupInfo.isPitBasedVolumeCopy() )
      {
    	  displayPitGroupOperationDisallowedDialog();  
      }
      // Do not create pit if max pit reached or disabled
      else if( pitGroupInfo.getAutoDeleteLimit() == 0 &&
               pitGroupInfo.getAssociatedPITInfos().length >=
               PiTUtils.getPitsPerPitGroup( m_Facade.getStorageArrayInfo() ) )
      {
        // Reached only when the auto-delete limit is 0 and the group already holds at least the
        // array's per-group maximum. For example, with a maximum of 8 and 8 images present,
        // creation is refused and the message shows 8; with any nonzero auto-delete limit this
        // check is skipped.
        MessagePanel msgPanel = new MessagePanel( 
            Resource.getString( "MAX_NUM_OF_PITS_REACHED_TITLE" ), //$NON-NLS-1$
            MessageFormat.format(
                Resource.getString( "MAX_NUM_OF_PITS_REACHED_MESSAGE" ), //$NON-NLS-1$
                new Object[] { PiTUtils.getPitsPerPitGroup( m_Facade.getStorageArrayInfo() ) } ),
            3,
            DialogPanel.ButtonOption.OK );
        msgPanel.setDefaultButton( MessagePanel.OK_LABEL );
        msgPanel.showDialog( m_Parent, true );
      }
      else
      {
        // Runs through the busy task created below; it writes m_IsPendingState and
        // m_CreatePitTimeStamp for the DONE listener to read afterwards.
        final AbstractTask createPitTask = new AbstractTask(){
            protected Object doTask(boolean dontInterrupt,
                                    boolean requestedCancel)
            throws Exception
            {
              ReturnCodeWithRefList pitListRef = null;
              try
              {
                // refresh follows createPIT so the lookup of the new image by its reference,
                // below, sees the current array data.
                pitListRef = m_Facade.createPIT( pitGroupInfo );
                m_Facade.refresh();
              }
              catch( ManagementOperationFailedException e )
              {
                //OK pit is in pending retry image - first line of defense
                if( e.getSymbolReturnCodeValue() == 660 )
                {
                  // Return code 660 is absorbed: pitListRef stays null, the timestamp lookup is
                  // skipped and the task ends without error, leaving the listener to show the
                  // pending dialog.
                  m_IsPendingState = true;
                }
                else
                {
                  // Any other failure is rethrown so the task records an error, and the listener
                  // then shows neither the success message nor the pending dialog.
                  throw e;
                }
              }
              
              if( pitListRef != null )
              {
                //Get timestamp from PitRef
                PITRef pitRef = new PITRef();
                // Only the first reference in the returned list is used to look up the new image
                // and its timestamp.
                pitRef.setRefToken( pitListRef.getRefList()[0].getRefToken() );
                PITInfo pitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor( pitRef );
                m_CreatePitTimeStamp = pitInfo.getPitTimestamp();
              }
              
              return null;
            }
          };
      
        createPitTask.addPropertyChangeListener( new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt)
            {
              // Acts only when the state property changes to DONE; other properties and states are
              // ignored.
              if( evt.getPropertyName() == "state" &&
                  evt.getNewValue() == Task.State.DONE )
              {
                // The success message needs both a task without error and no pending state.
                if( !createPitTask.hasErrorOccurred() &&
                    !m_IsPendingState )
                {
                  MessagePanel msgPanel = new MessagePanel( 
                    Resource.getString( "PIT_SUCCESSFULLY_CREATED_TITLE" ), //$NON-NLS-1$
                    MessageFormat.format( 
                            Resource.getString( "PIT_SUCCESSFULLY_CREATED_MESSAGE" ), //$NON-NLS-1$
                            new Object[] { pitGroupInfo.getUserAssignedLabel(), 
                                           m_DateFormat.format( Long.valueOf(m_CreatePitTimeStamp) ) }),
                    Resource.getIcon( "ICON_PIT_LARGE_64" ), //$NON-NLS-1$
                    DialogPanel.ButtonOption.OK );

                  msgPanel.setDefaultButton( MessagePanel.OK_LABEL );
                  msgPanel.showDialog( m_Parent, true );
                }
                else if( m_IsPendingState &&
                         ( doNotDisplayValue == null ||
                           !doNotDisplayValue.booleanValue() ) )
                {
                  // add toggle button to not show dialog again
                  CreateAlertPendingPitDialog confirmDialog = 
                    new CreateAlertPendingPitDialog( m_Parent, m_Facade );
                  
                  // The dialog's checkbox value is stored per array under the create-task key when
                  // it closes, so the next createPiTImage call reads it into doNotDisplayValue and
                  // skips this dialog when it is true.
                  confirmDialog.addDialogPanelListener( new  DialogPanelListener(){
                      public void panelClosed(DialogPanelEvent event)
                      {
                        PreferenceStore.putArrayPreference( 
                            m_Facade.getStorageArrayInfo().getWorldWideName(),                             
                            "zaltevo.v1084api04.sam.volume.pitgroup.CreatePitTask",
                            new Boolean( confirmDialog.getDoNotDisplayValue() ) );                    
                      }});
                }
              }
            }
          } );

        // The listener is attached before run so the DONE transition is not missed.
        TaskFactory
          .createBackgroundBusyTask( createPitTask, m_Parent )
            .run();
      }
    }
    // Create a snap repository volume for the sometime
    // now and then assign it to pit group
    else if( selEvent.getSelectionType() == 23
             || selEvent.getSelectionType() == 1 )
    {

      // Groups already on the selected volume, passed both to the candidate task and to the
      // wizard.
      final List pitGrpInfoList = Arrays.asList( selEvent.getVolume()
                                                 .getAssociatedPITGroupInfos() );
      // Built before the status check, but run only when the volume status is not 3.
      final VolumeMenuHandler.CapacityRepoCandidateTask candidateTask = 
        new VolumeMenuHandler.CapacityRepoCandidateTask(
          m_Facade,
          selEvent.getVolume(),
          pitGrpInfoList );

      if( selEvent.getVolume().getStatus().getValue()
          == 3 )
      {
        displayFailedVolumeDialog();
      }
      else
      {
        candidateTask.addPropertyChangeListener( new PropertyChangeListener(){
            public void propertyChange( PropertyChangeEvent evt )
            {
              // The wizard opens only after the candidate task finishes without error; it receives
              // the list returned by get() and the value of getRepoCandidate().
              if( evt.getPropertyName() == "state"
                  && evt.getNewValue() == Task.State.DONE
                  && !candidateTask.hasErrorOccurred() )
              {
                try
                {
                  new CreatePITWizard(
                    m_Parent,
                    m_Facade,
                    selEvent.getVolume(),
                    pitGrpInfoList,
                    (List ) candidateTask.get(),
                    candidateTask.getRepoCandidate(),
                    m_HelpBroker );
                }
                catch( Exception e )
                {
                  // A failure while building the wizard is traced with its stack trace and not
                  // shown to the user.
                  Trace.getComponent( 119 )
                    .printStackTrace( Level.SEVERE, e );
                }
              }
            }
          } );

        TaskFactory.createBackgroundBusyTask( candidateTask, m_Parent )
          .run();
      }
    }
    else
    {
      // Other selection types only log a warning; no dialog appears.
      Trace.getComponent( 119 )
        .println(
          Level.WARNING,
          "PITMenuHandler : createPiTImage() - Invalid selection", new Object[]{});
    }
  }

  /**
   * Current selection event will be available with the call to
   * getSavedSelectionEvent()
   */
  public void displayPropertiesDialog()
  {

    SelectionEvent savedSelectionEvent = (SelectionEvent) getSavedSelectionEvent();

    // Properties open only for selection type 33, which carries a PIT; other types do nothing.
    if(savedSelectionEvent.getSelectionType() == 33)
    {
      PiTPropertiesDialog.showDialog( m_Parent, m_Facade, savedSelectionEvent.getPIT().getPitRef());
    }
  }

  /**
   * Operation disallowed dialog used if command launched when base volume
   * is PiT based volume copy.
   */
  public void displayPitGroupOperationDisallowedDialog()
  {
    String errMsg = Resource.getString("PIT_GROUP_OPERATION_NOT_ALLOWED_MESSAGE");
    MessagePanel msgPane = new MessagePanel(Resource.getString( "OPERATION_DISALLOWED_TITLE" ), errMsg, 3, DialogPanel.ButtonOption.OK);
    msgPane.showDialog(m_Parent, true);
  }
 
  /**
   * Operation disallowed dialog used if command launched when base volume
   * is PiT based volume copy.
   */
  public void displayOperationDisallowedDialog()
  {
    String errMsg = Resource.getString("PIT_IMAGE_OPERATION_NOT_ALLOWED_MESSAGE");
    MessagePanel msgPane = new MessagePanel(Resource.getString( "OPERATION_DISALLOWED_TITLE" ), errMsg, 3, DialogPanel.ButtonOption.OK);
    msgPane.showDialog(m_Parent, true);
  }
  
  /**
   * Shared by both create paths when the group's base volume or the selected volume has status
   * value 3.
   */
  public void displayFailedVolumeDialog()
  {
    MessagePanel msgPanel = new MessagePanel( 
        Resource.getString( "PITS_ERROR_TITLE" ), //$NON-NLS-1$
        Resource.getString( "PITS_FAILED_VOL_ERROR" ), 3, //$NON-NLS-1$
        DialogPanel.ButtonOption.OK );
    msgPanel.setDefaultButton( MessagePanel.OK_LABEL );
    msgPanel.showDialog( m_Parent, true );
  }

  public void deletePIT(){

    SelectionEvent savedSelectionEvent = (SelectionEvent) getSavedSelectionEvent();
    // Any selection type other than 33 is traced and the method returns without a dialog.
    if(savedSelectionEvent.getSelectionType()!= 33)
    {
	Trace.getComponent(
			     119)
				     .println(
					      Level.WARNING,
					      "PITMenuHandler : deletePITGroup() is invoked with incorrect selection type", new Object[]{});
				     return;
    }
			
    PITInfo pitInfo = savedSelectionEvent.getPIT();
    // If PIT being deleted is a PIT FastCopy, and the pit VB is a volume copy in progress
    // then disallow operation.
    if (pitInfo.isPitBasedVolumeCopy() && (pitInfo.getAssociatedPITViewInfos() != null) &&
    		(pitInfo.getAssociatedPITViewInfos().length > 0))
    {
    	// The condition above guarantees at least one view, so index 0 is present; only the first
    	// view and its first volume copy are checked, and a copy status value of 1 blocks the
    	// delete.
    	VolumeCopyInfo[] vcis = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(pitInfo.getAssociatedPITViewInfos()[0].getSymbolReference());
    	if (vcis != null && vcis.length > 0 && vcis[0].getStatus().getValue() == 1)
    	{
    		displayOperationDisallowedDialog();
    		return;
    	}
    }

    boolean isThereNewerPIT = false;

    //find if there are any PIT images with a lower sequence number;
    //only the image with the lowest sequence number may be deleted
    PITInfo[] pitGroupPITs = pitInfo.getPITGroupInfo().getAssociatedPITInfos();
    // Stops at the first image in the group whose sequence number is lower than the selected one.
    // For example, with sequence numbers 5, 6 and 7, selecting 6 finds 5 and shows the error,
    // while selecting 5 finds nothing lower and proceeds to the delete dialog.
    for( int i = 0; i < pitGroupPITs.length; i++){
     if( pitInfo.getPitSequenceNumber() > pitGroupPITs[i].getPitSequenceNumber() ){
	isThereNewerPIT = true;
	break;
      }
    }

    if( isThereNewerPIT == true){
      //we cannot deleted image.. show error.
      MessagePanel msgPanel = new MessagePanel( 
					       Resource.getString( "DELETE_PIT_ERROR_TITLE" ),
					       Resource.getString( "DELETE_PIT_ERROR_MESSAGE" ),
					       3,
					       DialogPanel.ButtonOption.OK );
      msgPanel.setDefaultButton( MessagePanel.OK_LABEL );
      msgPanel.showDialog( m_Parent, true );
      return;
    }
				     
    Trace.getComponent( 119 ).println(
								    Level.INFO,
								    "PITMenuHandler : deletePIT() is invoked", new Object[]{});
    // Construction is the last step here; nothing else is done with the dialog instance.
    new PITDeleteDialog(m_Parent, m_Facade, pitInfo);
  }

  public void startRollback()
  { 
    SelectionEvent savedSelectionEvent = (SelectionEvent) getSavedSelectionEvent();

    // Only selection type 33 is handled; other types return silently.
    if (savedSelectionEvent.getSelectionType() == 33)
    {
      PITInfo pitInfo = savedSelectionEvent.getPIT();
      // pit based vb disallowed
      if (pitInfo.isPitBasedVolumeCopy())
      {
        // Checked first, so a PiT based volume copy never reaches the status checks below.
        displayOperationDisallowedDialog();
        return;
      }
      // pit purged disallowed
      if( pitInfo.getStatus().getValue() == 3 )
      {
        // Status value 3 on the image itself refuses the rollback.
        MessagePanel msgPanel = new MessagePanel(
          Resource.getString( "CANNOT_ROLLBACK_TITLE" ), //$NON-NLS-1$
          Resource.getString( "CANNOT_ROLLBACK_PIT_PURGED_MESSAGE" ),
          3,
          DialogPanel.ButtonOption.OK );

        msgPanel.setDefaultButton( MessagePanel.OK_LABEL );
        msgPanel.showDialog( m_Parent, true );
      }
      // do not allow rollback if base volume failed
      else if( pitInfo.getPITGroupInfo().getBaseVolumeInfo().getStatus().getValue() ==
               3 )
      {
        // The status is read from the group's base volume, while the label in the message comes
        // from the image's own base volume reference.
        MessagePanel msgPanel = new MessagePanel(
          Resource.getString( "CANNOT_ROLLBACK_TITLE" ), //$NON-NLS-1$
          MessageFormat.format( Resource.getString( "CANNOT_ROLLBACK_BASE_VOL_FAILED_MESSAGE" ),
                                new Object[]{pitInfo.getBaseVolumeInfo().getUserAssignedLabel()} ),
          3,
          DialogPanel.ButtonOption.OK );

        msgPanel.setDefaultButton( MessagePanel.OK_LABEL );
        msgPanel.showDialog( m_Parent, true );
      }
      // Check to see if one of the PITgroups is in-progress before allowing
      // another rollback to start.
      else
      {
        // Groups from both getAssociatedPITGroupInfos and getAssociatedCGPITGroupInfos of the base
        // volume are collected, so a rollback state in either list blocks a new one.
        List pitGroups = new ArrayList();
        pitGroups.addAll( Arrays.asList( pitInfo.getPITGroupInfo().getBaseVolumeInfo()
                                         .getAssociatedPITGroupInfos() ) );
        
        pitGroups.addAll( Arrays.asList( pitInfo.getPITGroupInfo().getBaseVolumeInfo()
                                         .getAssociatedCGPITGroupInfos() ) );
        
        Iterator iter = pitGroups.iterator();
        while ( iter.hasNext() )
        {
          PITGroupInfo pgInfo = (PITGroupInfo) iter.next();
          int rbStatus = pgInfo.getRollbackStatus().getValue();
          // Rollback status values 2, 3 and 4 block; the first such group shows the message and
          // ends the method without opening the confirm dialog.
          if ( rbStatus == 2 ||
               rbStatus == 4 ||
        	   rbStatus == 3 )
          {
            MessagePanel msgPanel = new MessagePanel(
              Resource.getString("CANNOT_ROLLBACK_TITLE" ), //$NON-NLS-1$
              MessageFormat.format( Resource.getString( "CANNOT_ROLLBACK_IN_PROGRESS_MESSAGE" ),
                    new Object[]{pitInfo.getBaseVolumeInfo().getUserAssignedLabel()} ),
              3,
              DialogPanel.ButtonOption.OK );

            msgPanel.setDefaultButton( MessagePanel.OK_LABEL );
            msgPanel.showDialog( m_Parent, true );
            
            return;
          }
        }

        // Reached only after every collected group passed the rollback-status check.
        ConfirmRollbackDialog rollbackDialog = new ConfirmRollbackDialog(
	       m_Parent,
	       m_Facade,
	       pitInfo,
                                                                         m_HelpBroker );
        rollbackDialog.setVisible(true);
      }
    }
  }


  /**
   * Unlike startRollback, only the selection type and the PiT based volume copy case are tested
   * here before the dialog is constructed; no status or rollback-status checks are made.
   */
  public void cancelRollback() {
    SelectionEvent savedSelectionEvent = (SelectionEvent) getSavedSelectionEvent();
    if (savedSelectionEvent.getSelectionType() == 33)
    {
      PITInfo pitInfo = savedSelectionEvent.getPIT();
      if (pitInfo.isPitBasedVolumeCopy())
      {
        displayOperationDisallowedDialog();
        return;
      }
      CancelRollbackDialog cancelDialog = new CancelRollbackDialog ( 
        m_Parent, m_Facade, pitInfo, m_HelpBroker );
    }
  }

  public void resumeRollback(){

    SelectionEvent savedSelectionEvent = (SelectionEvent) getSavedSelectionEvent();
    if (savedSelectionEvent.getSelectionType() == 33)
    {
      PITInfo pitInfo = savedSelectionEvent.getPIT();
      if (pitInfo.isPitBasedVolumeCopy())
      {
    	  displayOperationDisallowedDialog();
    	  return;
      }
	// The dialog receives no help broker, unlike the cancel and change-properties dialogs, and is
	// only constructed here.
	ResumeRollbackDialog resumeRollbackDialog = new ResumeRollbackDialog(m_Parent, m_Facade,
									     pitInfo
									     );
    }
       

  }

  /**
   * Same guards as cancelRollback: selection type 33 and not a PiT based volume copy.
   */
  public void changeRollbackProperties(){
    SelectionEvent savedSelectionEvent = (SelectionEvent) getSavedSelectionEvent();
    if (savedSelectionEvent.getSelectionType() == 33)
    {
      PITInfo pitInfo = savedSelectionEvent.getPIT();
      if (pitInfo.isPitBasedVolumeCopy())
      {
    	  displayOperationDisallowedDialog();
    	  return;
      }
      ChangeRollbackProperties changeRollbackDialog = new ChangeRollbackProperties(
	  m_Parent,
	  m_Facade,
	  pitInfo,
          m_HelpBroker
	  );
      // Shown explicitly after construction, as in startRollback.
      changeRollbackDialog.setVisible(true);
    }
  }
}
