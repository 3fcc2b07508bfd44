/*
 * Modal confirmation dialog that restarts an existing volume copy. The constructor fills a preview
 * panel with source and target and registers RecopyTask as the OK action, run as a background busy
 * task. For a clone copy, the source shown is the base volume behind the snapshot or PIT view. On
 * commit, performRecopy first refreshes a clone's source, applies any changed priority, then
 * starts the copy. Failures go to handleException, which keeps the dialog open and picks a message
 * by failed operation code, disabling the snapshot or deleting the PIT image where a later step
 * failed. All message helpers share one parameter array.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;

final class ReCopyJDialog extends ParentModalDialogV2
{
    // Extent start passed when recreating the clone snapshot
    private static final long DEFAULT_EXTENT_START_VALUE = 0L;
    
    /**
     * Pixels added to the preview panel's preferred height after line-wrap sizing.
     */
    private static final int HEIGHT_PADDING = 20;
    private StorageArrayFacade m_Facade = null;
    private VolumeCopyInfo m_VolumeCopyInfo = null;
    /**
     * Shared MessageFormat arguments; each helper writes the slots its text uses, nulling the
     * rest, just before formatting.
     */
    private Object[] m_MessageParameters = new Object[ 4 ];

    /**
     * PIT image created during this recopy. It is set only after createPIT succeeds and is read by
     * the cleanup when restarting the view or the copy fails.
     */
    private PITInfo m_ClonePitImageInfo;
    /**
     * Snapshot recreated for a snapshot-based clone copy; cleanup disables it if the copy later
     * fails.
     */
    private SnapshotVolumeInfo m_CloneSnapshot;
    /**
     * Set when PIT creation fails with RETCODE_PIT_CREATE_PENDING; selects the pending text in
     * createPitImageFailedDialog.
     */
    private boolean m_IsPendingState = false;
    
    private VolumeCopyPreviewPanel m_PreviewPanel;

    private JButton m_okButton = null;
    
    public ReCopyJDialog( Window parent, 
                          HelpBroker helpBroker,
                          StorageArrayFacade facade,
                          VolumeCopyInfo volumeCopyInfo ) {
        // No default buttons; OK, Cancel and Help are added explicitly below, and OK is kept for
        // the preview panel.
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );

        m_Facade = facade;
        m_VolumeCopyInfo = volumeCopyInfo;

////////////////////////////////////////////////////////////////////////////////////////////
//  
//  Set up the main panel
//
////////////////////////////////////////////////////////////////////////////////////////////

        m_okButton = this.addOKButton();
        this.addCancelButton();
        this.addHelpButton( helpBroker );
        
        // For a clone copy the source is a Snapshot or a PIT View; show its
        // base volume as the source
        VolumeInterface source = ( VolumeInterface ) m_VolumeCopyInfo.getSourceObjectInfo();
        // Only snapshot and PIT view sources are replaced by their base volume; any other source
        // type is shown unchanged.
        if ( m_VolumeCopyInfo.getCloneCopy() ) {
            if ( source.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP ) {
                source = ( VolumeInterface ) ( ( SnapshotVolumeInfo ) source ).getBaseVolumeInfo();
            }
            else if ( source.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_PIT_VIEW ) {
               source = ( ( PITViewInfo ) source ).getBaseVolumeInfo();
            }
        }
        
        VolumeInterface target = ( VolumeInterface ) m_VolumeCopyInfo.getTargetObjectInfo();
        
        m_PreviewPanel = new VolumeCopyPreviewPanel( m_okButton,
                                                     Resource.getString( "RECOPY_MSG" ),
                                                     Resource.getString( "RECOPY_CONTINUE_CONFIRMATION" ) );
        m_PreviewPanel.setHelpString( "GUID-57FD68C9-2A69-4828-A743-B38A84EFC0D7" );
        m_PreviewPanel.update( source,
                               target,
                               m_VolumeCopyInfo.getCloneCopy() );

        // Line-wrap sizing must run first, because the padding below is added to the preferred
        // height it produces.
        LayoutUtilities.adjustAllPreferredSizesForLineWrap( m_PreviewPanel );
        // Add some extra height so the wrapped lines have room.
        m_PreviewPanel.setPreferredSize( new Dimension( m_PreviewPanel.getPreferredSize().width,
                                                        m_PreviewPanel.getPreferredSize().height + HEIGHT_PADDING ) );
        
        this.setTitle( Resource.getString( "RECOPY_TITLE" ) );
        // OK runs RecopyTask off the event thread through TaskFactory, with this dialog as the
        // busy owner.
        this.setCommitTaskAction( TaskFactory.createBackgroundBusyTask( new RecopyTask(), this ) );
        this.setContentPanel( m_PreviewPanel );
    }
    
    public static void showDialog( Window parent, HelpBroker helpBroker, StorageArrayFacade facade, VolumeCopyInfo volumeCopyInfo ) {
        // Static entry point that builds the dialog for one existing copy and shows it.
        final ReCopyJDialog dialog = new ReCopyJDialog( parent, helpBroker, facade, volumeCopyInfo );

        dialog.setVisible( true );
        dialog.m_okButton.setEnabled( false );
    }

    /**
     * Runs the recopy steps in order and stops at the first facade call that throws, so later
     * steps are skipped. For example, if recreateSnapshot fails, the priority is not changed and
     * the copy is not started. Any exception is left to the caller.
     */
    private void performRecopy() throws ManagementOperationFailedException {
        // For a clone, recreate the source snapshot or take a new PIT image
        // and restart the PIT view before copying.
        if ( m_VolumeCopyInfo.getCloneCopy() ) {
            // Any clone type other than snapshot-based takes the PIT path.
            if ( m_VolumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE ) {
                // Stored before the recreate call so that a later copy failure can disable this
                // snapshot. The snapshot keeps its warn threshold and repository-full policy,
                // starts at extent 0 and spans the base volume's capacity.
                m_CloneSnapshot = ( SnapshotVolumeInfo ) m_VolumeCopyInfo.getSourceObjectInfo();
                m_Facade.recreateSnapshot( m_CloneSnapshot,
                                           m_CloneSnapshot.getFullWarnThreshold(),
                                           DEFAULT_EXTENT_START_VALUE,
                                           (( VolumeInfo ) (m_CloneSnapshot.getBaseVolumeInfo())).getCapacity(),
                                           m_CloneSnapshot.getRepFullPolicy(),
                                           2 );
            }
            else {
////////////////////////////////////////////////////////////////////////////////////
//  For the pit-based copies, we need the clone pit image info after it
//  is created in order to delete it if an error occurs.
////////////////////////////////////////////////////////////////////////////////////
               ReturnCodeWithRefList createPIT = null;
               try {
                   // The refresh after createPIT lets the new image be found in the storage array
                   // info below.
                   createPIT = m_Facade.createPIT( m_VolumeCopyInfo.getPITGroupInfo() );
                   m_Facade.refresh();
               }
               catch ( ManagementOperationFailedException exception ) {
                   // The pending flag is recorded and the exception is still rethrown, so
                   // handleException picks the message from this flag.
                   if ( exception.getSymbolReturnCodeValue()== ReturnCode.RETCODE_PIT_CREATE_PENDING ) {
                       m_IsPendingState = true;
                   }
                   throw exception;
               }
               // A null result without an exception only writes a trace line; the view is not
               // restarted, but the priority and start steps below still run.
               if ( createPIT != null ) {
                   PITRef pitRef = new PITRef();
                   // Only the first reference returned by createPIT is used to look up the new
                   // image.
                   pitRef.setRefToken( createPIT.getRefList()[ 0 ].getRefToken() );
                   m_ClonePitImageInfo = m_Facade.getStorageArrayInfo().getPITInfoFor( pitRef );

                   // Points the source PIT view at the new image before the copy starts; a failure
                   // here is handled as a restart-view error.
                   m_Facade.restartPITView( ( PITViewInfo ) m_VolumeCopyInfo.getSourceObjectInfo(), m_ClonePitImageInfo );
               }
               else {
                   Trace.getComponent( 79 ).println( Level.SEVERE, "RecopyJDialog: create snapshot image failed" );
               }
            }
        }

        // If the user changed the priority level, change it prior to the
        // start of the volume copy.
        if ( ( m_VolumeCopyInfo.getCopyPriority().getValue() ) != m_PreviewPanel.getPrioritySelection() ) {
            m_Facade.setVolumeCopyParams( m_VolumeCopyInfo,
                                          new  VolumeCopyPriority( m_PreviewPanel.getPrioritySelection() ),
                                          m_VolumeCopyInfo.getIdleTargetWriteProt() );
        }
        m_Facade.startVolumeCopy( m_VolumeCopyInfo );
    }

    /**
     * Shows a modal message over this dialog, with OK as its default button.
     */
    private void showErrorDialog( String title,
                                  String text ) {

        MessagePanel messagePanel = new MessagePanel( title,
                                                      text,
                                                      4,
                                                      DialogPanel.ButtonOption.OK );

        messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
        messagePanel.showDialog( this, true );
    }

///////////////////////////////////////////////////////////////////////////////////////////////
//
// Pop a dialog indicating that restarting the PIT view failed and whether the
// attempt to delete the PIT image succeeded
//
////////////////////////////////////////////////////////////////////////////////////////////////

    
  private void restartViewFailedDialog( boolean isPitOrSnapshotObjectDeleted ) {
      String title = null;
      String text = null;
        
      
////////////////////////////////////////////////////////////////////////////////////
//  
//  Get the title and message parameters and create the text string
//
////////////////////////////////////////////////////////////////////////////////////

      title = Resource.getString( "ONLINE_RECOPY_FAILED_RESTARTING_PIT_VOLUME_TITLE" );
      m_MessageParameters[ 0 ] = m_VolumeCopyInfo.getPITGroupInfo().getBaseVolumeInfo().getDisplayLabel();
      m_MessageParameters[ 1 ] = m_VolumeCopyInfo.getPITGroupInfo().getUserAssignedLabel();
      m_MessageParameters[ 2 ] = null;
      m_MessageParameters[ 3 ] = null;

      if ( isPitOrSnapshotObjectDeleted ) {
          text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_RESTART_PIT_VIEW_PASS_TEXT" ),
                                       m_MessageParameters );
      }
      else {
          text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_RESTART_PIT_VIEW_FAILED_TEXT" ),
                                       m_MessageParameters );
      }
      showErrorDialog( title, text );
  }
  
//////////////////////////////////////////////////////////////////////////////////////////////////
//
// Pop a dialog indicating that the copy failed and whether our attempt 
// to delete the temporary resources was successful.  The resources are
// deleted if a clone copy is being performed.
//
///////////////////////////////////////////////////////////////////////////////////////////////

    
  private void recopyFailedDialog( boolean isPitOrSnapshotObjectDeleted ) {
      String title = Resource.getString( "ONLINE_RECOPY_FAILED_TITLE" );
      String text = null;

      if ( m_VolumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE ) {
          
////////////////////////////////////////////////////////////////////////////////////
//  
//  Get the message parameters and create the text string
//
////////////////////////////////////////////////////////////////////////////////////
              
          m_MessageParameters[ 0 ] =  (( VolumeInfo ) ((( SnapshotVolumeInfo ) m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo())).getDisplayLabel();
          m_MessageParameters[ 1 ] = (( SnapshotVolumeInfo ) m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
          m_MessageParameters[ 2 ] = null;
          m_MessageParameters[ 3 ] = null;
          
          if ( isPitOrSnapshotObjectDeleted ) {
              text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_FAILED_TEXT_PASS_SNAP_LEGACY" ),
                                           m_MessageParameters );
          }
          else {
              text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_FAILED_TEXT_FAIL_SNAP_LEGACY" ),
                                           m_MessageParameters );
          }
      }
      else if ( m_VolumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE ) {
          m_MessageParameters[ 0 ] = m_VolumeCopyInfo.getPITGroupInfo().getBaseVolumeInfo().getDisplayLabel();
          m_MessageParameters[ 1 ] = m_VolumeCopyInfo.getPITGroupInfo().getUserAssignedLabel();
          m_MessageParameters[ 2 ] = null;
          m_MessageParameters[ 3 ] = null;
   
          if ( isPitOrSnapshotObjectDeleted ) {
              text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_FAILED_TEXT_PASS_PITS" ),
                                           m_MessageParameters );
          }
          else {
              text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_FAILED_TEXT_FAIL_PITS" ),
                                           m_MessageParameters );
          }
      }
      else  {
          Trace.getComponent( 71 ).println( Level.SEVERE, "ReCopyJDialog: clone copy failed" );
          assert ( false );
          title = null;
          text = null;
          return;
      }
      showErrorDialog( title, text );
  }
  
  
/////////////////////////////////////////////////////////////////////////////////////////////
//
// Pop a dialog indicating that the copy failed because the PIT image could not be created
//
/////////////////////////////////////////////////////////////////////////////////////////////

    
   private void createPitImageFailedDialog() {
       String title = null;
       String text = null;
       
       if ( m_IsPendingState ) {
           title = Resource.getString( "PIT_PENDING_ERROR_TITLE" );
           text = Resource.getString( "PIT_PENDING_ERROR_TEXT" );
       }
       else {
           title = Resource.getString( "ONLINE_COPY_FAILED_CREATE_PIT_IMAGE_TITLE" );
           m_MessageParameters[ 0 ] = (( PITViewInfo ) m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo().getDisplayLabel();
           m_MessageParameters[ 1 ] = null;
           text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_CREATE_PIT_IMAGE_FAILED_TEXT" ),
                                        m_MessageParameters );
       }
       
       showErrorDialog( title, text );
   }

   
/////////////////////////////////////////////////////////////////////////////////////////////
//
// Pop a dialog indicating that recreating the snapshot failed
//
/////////////////////////////////////////////////////////////////////////////////////////////

    
   private void recreateSnapshotFailedDialog() {
       String title = null;
       String text = null;
         
       
////////////////////////////////////////////////////////////////////////////////////
//  
//  Get the title and message parameters and create the text string
//
////////////////////////////////////////////////////////////////////////////////////

       title = Resource.getString( "ONLINE_RECOPY_RECREATE_SNAP_FAILED_TITLE" );
       m_MessageParameters[ 0 ] = (( VolumeInfo ) (( SnapshotVolumeInfo ) m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getDisplayLabel();
       m_MessageParameters[ 1 ] = null;
       text = MessageFormat.format( Resource.getString( "ONLINE_RECOPY_RECREATE_SNAP_FAILED_TEXT" ),
                                    m_MessageParameters );
       showErrorDialog( title, text );
   }
   
   
   /**
    * Clears close-on-success first, so the dialog stays up whether the error is reported here or
    * rethrown. Only clone copies are handled, by the operation code of the failure: 98 reports the
    * recreate failure, 121 cleans up and reports the copy failure, 597 reports the PIT image
    * failure, and 636 deletes the PIT image and reports the restart failure. Any other case is
    * rethrown to the task.
    */
   private void handleException( Exception exception ) throws Exception {   
       // keep the dialog visible.
       this.setCloseOnSuccess( false );

       if ( exception instanceof ManagementOperationFailedException ) {
           ManagementOperationFailedException mofException = ( ManagementOperationFailedException ) exception;

           if ( m_VolumeCopyInfo.getCloneCopy() ) {
               if ( mofException.getSYMbolOperation() == 98 ) {
////////////////////////////////////////////////////////////////////////////////////
//  
//  Recreate Snapshot failed.  Alert user that the recreate failed.
//
////////////////////////////////////////////////////////////////////////////////////
                   this.recreateSnapshotFailedDialog();
               }
               else if ( mofException.getSYMbolOperation()== 121 ) {
////////////////////////////////////////////////////////////////////////////////////
//  
//  Copy has failed.  Try to delete the temporary resources and alert the user
//  accordingly.
//
////////////////////////////////////////////////////////////////////////////////////
                   try {
                       // The cleanup follows the clone type: a snapshot-based copy disables its
                       // snapshot, while any other type deletes the PIT image.
                       if ( m_VolumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE ) {
                           m_Facade.disableSnapshot( m_CloneSnapshot );
                       }
                       else {
                           m_Facade.deletePIT( m_ClonePitImageInfo );
                       }
                       // Reached only when the cleanup call returned, hence true.
                       this.recopyFailedDialog( true );
                   }
                   catch ( ManagementOperationFailedException mof ) {
////////////////////////////////////////////////////////////////////////////////////
//  
//  The cleanup operation itself failed; alert the user that the temporary
//  resources were not deleted.
//
////////////////////////////////////////////////////////////////////////////////////
                       if ( ( mof.getSYMbolOperation() == 97 ) ||
                                            ( mof.getSYMbolOperation() == 598 ) ) {
                           this.recopyFailedDialog( false );
                       }
                   }
               }
               else if ( mofException.getSYMbolOperation() == 597 ) {
////////////////////////////////////////////////////////////////////////////////////
//  
//  Create PIT image failed.  Alert user that the create-image failed.
//
////////////////////////////////////////////////////////////////////////////////////
                   this.createPitImageFailedDialog();
               }
               else if ( mofException.getSYMbolOperation() == 636 ) {
////////////////////////////////////////////////////////////////////////////////////
//  
//  Restarting the PIT view failed.  Clean up the PIT image so the recopy
//  can be retried.
//  
////////////////////////////////////////////////////////////////////////////////////
                   try {
                       // m_ClonePitImageInfo was set before restartPITView was called, so it names
                       // the image made by this attempt.
                       m_Facade.deletePIT( m_ClonePitImageInfo );
                       this.restartViewFailedDialog( true );
                   }
                   catch ( ManagementOperationFailedException mof ) {
////////////////////////////////////////////////////////////////////////////////////
//  
//  Deleting the PIT image failed; alert the user accordingly.
//
////////////////////////////////////////////////////////////////////////////////////
                       if ( ( mof.getSYMbolOperation() == 598 ) ) {
                           this.restartViewFailedDialog( false );
                       }
                   }
               }
               else {
                   // an exception we cannot handle
                   throw exception;
               }
           }
           else {
               // an exception we cannot handle
               throw exception;
           }
       }
       else {
           // an exception we cannot handle
           throw exception;
       }
   }

   /**
    * Background action behind OK. It runs performRecopy and sends management failures to
    * handleException. Errors that handleException reports end the task normally with null, while
    * rethrown errors and other exception types propagate to the task framework.
    */
   private class RecopyTask extends AbstractTask<Void> {
     @Override
     protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
         try {
             performRecopy();
         } catch (ManagementOperationFailedException e) {
             handleException(e);
         }
         
         return null;
     }
   }
}
