/*
 * Runs the copy-table menu actions. Each public action method records a task code and description,
 * then reads the selected VolumeCopyJTableRow objects from the shared table. It then either opens
 * a dialog or starts a BackgroundTask against the StorageArrayFacade. Re-copy, remove and priority
 * changes hand off to their own dialogs, stop copy asks for confirmation before stopping the copy
 * and cleaning up a clone source, and write-protect changes run straight in the background.
 * Background operations show a BusyWindow, and this class is passed to each task as its
 * BackgroundTaskComplete; its done() and handleException close that window, and handleException
 * also reports the error.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SnapshotStatus;

/**
 * Menu handler for the Copy Manager.
 */
public class CopyManagerMenuHandler
    extends AbstractActionMenuHandler
    implements BackgroundTaskComplete {

    //Actions
    public static final String RECOPY                          = "showReCopyDialog";
    /**
     * Each action string is the exact name of a public no-argument method below, and
     * CopyManagerPopupMenu passes these strings to addMenuItem as the items' actions.
     */
    public static final String STOP_COPY                       = "showStopCopyDialog";
    public static final String REMOVE_COPY                     = "showRemoveCopyDialog";
    public static final String CHANGE_COPY_PRIORITY            = "showChangeCopyPriorityDialog";
    public static final String ENABLE_TARGET_WRITE_PROTECT     = "enableTargetWriteProtect";
    public static final String DISABLE_TARGET_WRITE_PROTECT    = "disableTargetWriteProtect";
    
    //Task Types
    public static final int TASK_RECOPY                         = 1;
    /**
     * Task codes are passed to setCurrentTask at the start of the matching action method. The two
     * write-protect actions share one description string but keep separate codes.
     */
    public static final int TASK_STOP_COPY                      = 2;
    public static final int TASK_REMOVE_COPY                    = 3;
    public static final int TASK_CHANGE_COPY_PRIORITY           = 4;
    public static final int TASK_ENABLE_TARGET_WRITE_PROTECT    = 5;
    public static final int TASK_DISABLE_TARGET_WRITE_PROTECT   = 6;

    /**
     * Busy indicator for the running background operation. It is set when a stop-copy or
     * write-protect task starts and stays non-null until done() closes and clears it.
     */
    private BusyWindow              m_BusyWindow;
    private Window                  m_Parent;
    private StorageArrayFacade      m_Facade;
    private HelpBroker              m_HelpBroker;
    private SortEnabledJTable       m_CopyTable;
    /**
     * Selection captured by showRemoveCopyDialog and handed to RemoveVolumeCopyDialog. It is
     * replaced on each call and is a zero-length array when nothing was selected.
     */
    private VolumeCopyInfo[]        m_SelectedVolumeCopyInfos;
    
    public CopyManagerMenuHandler(Window parent,
                                  StorageArrayFacade facade,
                                  HelpBroker helpBroker,
                                  SortEnabledJTable copyTable){
        
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;
    }//constructor()
    
    /**
     * Closes the busy window first, so a failure does not leave it open behind an error dialog. A
     * ManagementOperationFailedException is shown only when its symbol return code differs from
     * ReturnCode.RETCODE_AUTH_FAIL_PASSWORD; with that code nothing is shown. Any other exception
     * is shown with its toString text and the description set by the last action method.
     */
    public void handleException( Exception exception ) {        
        done();

        if ( exception instanceof zaltevo.v1153api1.sam.jal.ManagementOperationFailedException ) {
            ManagementOperationFailedException e =
                (ManagementOperationFailedException)exception;
                
            //return code 30: the copy is already in the requested state
            if ( e.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD ) {
                ExceptionHandler.showDialog( m_Parent, e, m_Facade );
            }//if not in the requested state already
                
        } else {
            String errorString = exception.toString();
            ExceptionHandler.showDialog( m_Parent, exception, errorString, 
                getCurrentTaskDescription(), m_Facade );
        }
    }//handleException()
    
    /**
     * Closes the busy window by sending it a WINDOW_CLOSING event, so its normal closing handling
     * runs, then drops the reference. A repeat call, or a call when no window is open, does
     * nothing.
     */
    public void done() {

        if ( m_BusyWindow != null ) {

            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow,
                                                         WindowEvent.WINDOW_CLOSING ) );

            m_BusyWindow = null;
        }
    }//done()

    /**
     * Opens ReCopyJDialog for the first selected row only. The table must have a selection, since
     * an empty array fails at index 0. No background task or busy window is used here.
     */
    public void showReCopyDialog(){
        Object[]            selectedRows =    m_CopyTable.getSelectedObjects();
        VolumeCopyJTableRow selectedRow  =    (VolumeCopyJTableRow)selectedRows[0];
    
        setCurrentTask( TASK_RECOPY );
        setCurrentTaskDescription( 
            Resource.getString( "SHOW_RECOPY_DIALOG_OP_MESG" ) );
        
        ReCopyJDialog.showDialog( m_Parent, 
            m_HelpBroker, 
            m_Facade, 
            selectedRow.getVolumeCopyInfo() );
    }//showReCopyDialog()
    
    /**
     * Asks for confirmation, then stops the first selected copy in the background; any extra
     * selected rows are ignored. With no selection, only the task code and description are set.
     */
    public void showStopCopyDialog() 
        throws ManagementOperationFailedException {
        
        Object[] selectedRows = m_CopyTable.getSelectedObjects();
        // Holds {0} as the source label and {1} as the target label for the COPY_MGR_STOP_COPY_MSG
        // pattern.
        Object[] twoArguments = new Object[2];
    
        setCurrentTask( TASK_STOP_COPY );
        setCurrentTaskDescription( 
            Resource.getString( "COPY_MGR_STOP_COPY_OP_MESG" ) );
        
        if( selectedRows.length > 0){
            VolumeCopyInfo selectedVolumeCopyInfo = 
                ((VolumeCopyJTableRow)selectedRows[0]).getVolumeCopyInfo();
            VolumeInterface sourceVolume = 
                (VolumeInterface)selectedVolumeCopyInfo.getSourceObjectInfo();
            
            //Format the string based on whether or not it is one of these special 
            //types of copies where there is no source object reference.
            if (selectedVolumeCopyInfo.getCloneCopy()) {
                // A clone copy's source is a snapshot or a point-in-time view, so the label shown
                // is that of its base volume. A snapshot-based copy uses getBaseVolumeName, and
                // any other clone type uses the base volume's user-assigned label. A plain copy
                // from Vol_A to Vol_B fills {0} with Vol_A's display label and {1} with Vol_B's.
                if (selectedVolumeCopyInfo.getCloneVolumeCopyType() == 
                    VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                    
                    twoArguments[0] = 
                        ((zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo)selectedVolumeCopyInfo.getSourceObjectInfo()). 
                            getBaseVolumeName();
                    
                } else {
                    twoArguments[0] = 
                        ((zaltevo.v1153api1.sam.jal.PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).
                            getBaseVolumeInfo().
                                getUserAssignedLabel();
                }
            } else {
                twoArguments[0] = sourceVolume.getDisplayLabel();
            }
            VolumeInterface targetVolume = 
                (VolumeInterface)selectedVolumeCopyInfo.getTargetObjectInfo();
            twoArguments[1] = targetVolume.getDisplayLabel();
                
            //create a confirmation dialog
            MessagePanel m = new MessagePanel
                ( Resource.getString("COPY_MGR_STOP_COPY_TITLE"), 
                MessageFormat.format( 
                Resource.getString( "COPY_MGR_STOP_COPY_MSG" ), 
                twoArguments ),
                0,
                5,
                false );

            m.setDefaultButton( MessagePanel.YES_LABEL );
            m.showDialog( m_Parent, true );
            m.addHelpButton( m_HelpBroker, 
                "GUID-D796D192-406E-41B1-86D0-4A157781153B" );
            // The stop happens only from this listener, when the panel closes with the Yes
            // response; any other response leaves the copy untouched.
            m.addDialogPanelListener( new DialogPanelListener() {
                public void panelClosed( DialogPanelEvent e) {
                    MessagePanel mPanel = (MessagePanel)e.getSource();
                    //if yes, stop the copy
                    if( mPanel.getResponse().equals( MessagePanel.YES_LABEL) ){
                        if ( Trace.isTracing( 72 ) ) {
                            Trace.println( 72, "Stop Copy: " +
                                           ((VolumeInterface)selectedVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() +
                                           " - " +
                                           ((VolumeInterface)selectedVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel() );
                        }
                        
                        //launch Busy Window
                        m_BusyWindow = new BusyWindow( m_Parent );
                        m_BusyWindow.setVisible( true );
                        
                        // The task gets this handler as its BackgroundTaskComplete, whose done()
                        // and handleException close the busy window opened just above.
                        BackgroundTask task = new BackgroundTask( CopyManagerMenuHandler.this ) {
                            public void performOp() throws ManagementOperationFailedException {
                                Trace.println( 72, 
                                               "Background process to stop Volume Copy" );
                                // The copy is stopped first. If stopVolumeCopy throws, the
                                // exception leaves performOp and none of the clone clean-up below
                                // runs.
                                m_Facade.stopVolumeCopy( selectedVolumeCopyInfo );

                                //If this is a clone copy operation, we need to get rid of the
                                //snapshot volume or PIT depending on which type of VolumeCopy
                                //was selected.
                                if (selectedVolumeCopyInfo.getCloneCopy()) {
                                    if (selectedVolumeCopyInfo.getCloneVolumeCopyType() == 
                                        VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
                                        
                                        // For a snapshot source, disableSnapshot is called only
                                        // when the status is not already SNAP_STATUS_DISABLED, so
                                        // an already disabled snapshot is left alone.
                                        if (((SnapshotVolumeInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).
                                            getStatus().getValue() != SnapshotStatus.SNAP_STATUS_DISABLED) {
                                            //if this snapshot volume is not already disabled, then we will 
                                            //actually disable it now.
                                            m_Facade.disableSnapshot((SnapshotVolumeInfo)selectedVolumeCopyInfo.getSourceObjectInfo());
                                        }
                                        
                                    } else {
                                        // For a point-in-time view source, the base PIT is deleted
                                        // only when three checks pass: the view is not stopped, it
                                        // is bound to a PIT, and that PIT is not already purged.
                                        // If any check fails, nothing more is done.
                                        if (((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).
                                            getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_STOPPED &&
                                            ((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).
                                            getBoundToPIT()) {
                                            
                                            if (((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).
                                                getBasePITInfo().getStatus().getValue() != PITStatus.PIT_STATUS_PURGED) {
                                                //if this PIT_View's base PIT is not already invalid, then we will 
                                                //actually delete it now.
                                                m_Facade.deletePIT(((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).
                                                    getBasePITInfo());
                                            }
                                        }
                                    }
                                }
                            }//performOp()
                        };//task
                        task.start();
                    }//if response is yes
                }//panelClosed()
            });
            // The panel is made visible only after the help button and the close listener are
            // attached.
            m.setVisible( true );
        }//if copy pair is selected
    }//showStopCopyDialog()
    
    /**
     * Copies every selected row's VolumeCopyInfo into m_SelectedVolumeCopyInfos and, when trace
     * level 72 is on, logs each source and target pair. Unlike the stop action, it covers all
     * selected rows. The removal dialog is created only when at least one row is selected.
     */
    public void showRemoveCopyDialog() {
        Object[] selectedRows = m_CopyTable.getSelectedObjects();
        setCurrentTask( TASK_REMOVE_COPY );
        setCurrentTaskDescription( 
            Resource.getString( "COPY_MGR_REMOVE_COPY_OP_MESG" ) );
        
        //Get relevant information from the current selected rows in the table.
        m_SelectedVolumeCopyInfos = new VolumeCopyInfo[selectedRows.length];
        
        for(int i = 0; i < selectedRows.length; i++){
            m_SelectedVolumeCopyInfos[i] = 
                ((VolumeCopyJTableRow)selectedRows[i]).getVolumeCopyInfo();
            if ( Trace.isTracing( 72 ) ) {
                Trace.println( 72, "Remove Copy: " +
                               ((VolumeInterface)m_SelectedVolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() +
                               " - " +
                               ((VolumeInterface)m_SelectedVolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel() );
            }
        }//for
        
        if( selectedRows.length > 0 ){
            new RemoveVolumeCopyDialog( m_Parent, m_Facade, m_SelectedVolumeCopyInfos, m_HelpBroker );
        }
    }//showRemoveCopyDialog()
    
    /**
     * Gathers every selected row's VolumeCopyInfo and opens ChangeCopyPriorityDialogPanel over the
     * parent. There is no selection check, so with nothing selected the panel receives a
     * zero-length array.
     */
    public void showChangeCopyPriorityDialog() {
        Object[] selectedRows = m_CopyTable.getSelectedObjects();

        setCurrentTask( TASK_CHANGE_COPY_PRIORITY );
        setCurrentTaskDescription( 
            Resource.getString( "SHOW_CHANGE_PRIORITY_DIALOG_OP_MSG" ) );
        
        //Get relevant information from the current selected rows in the table.
        VolumeCopyInfo[] volumeCopyInfos = new VolumeCopyInfo[selectedRows.length];
        
        for(int i = 0; i < selectedRows.length; i++){
            volumeCopyInfos[i] = ((VolumeCopyJTableRow)selectedRows[i]).getVolumeCopyInfo();
        }
    
        new ChangeCopyPriorityDialogPanel( m_Parent, 
            m_HelpBroker,
            m_Facade,
            volumeCopyInfos ).showDialog( m_Parent, true );
    }//showChangeCopyPriorityDialog()

    /**
     * Both write-protect actions set their own task code and the shared
     * CHANGE_WRITE_PROTECT_OP_MESG description, then delegate to changeTargetWriteProtect with the
     * wanted state.
     */
    public void enableTargetWriteProtect(){
        
        setCurrentTask( TASK_ENABLE_TARGET_WRITE_PROTECT );
        setCurrentTaskDescription( 
            Resource.getString( "CHANGE_WRITE_PROTECT_OP_MESG" ) );
            
        changeTargetWriteProtect(true);
    }//enableTargetWriteProtect()
    
    public void disableTargetWriteProtect(){   
        
        setCurrentTask( TASK_DISABLE_TARGET_WRITE_PROTECT );
        setCurrentTaskDescription( 
            Resource.getString( "CHANGE_WRITE_PROTECT_OP_MESG" ) );
            
        changeTargetWriteProtect(false);
    }//disableTargetWriteProtect()
    
    /**
     * Applies the requested idle-target write protection to every selected copy in a single
     * background task. The selection is read once here, before the task starts, so later selection
     * changes do not affect it.
     */
    private void changeTargetWriteProtect(boolean enableWriteProtect){
    
        final Object[] selectedRows = m_CopyTable.getSelectedObjects();
        // The busy window opens before the task starts and is closed through this handler's done()
        // or handleException.
        m_BusyWindow = new BusyWindow( m_Parent );
        m_BusyWindow.setVisible( true );

        BackgroundTask task = 
            new BackgroundTask( this ){
                
            public void performOp() throws ManagementOperationFailedException {
                
                // Copies already in the requested state are skipped. For example, enabling on
                // three rows where one is already protected makes two setVolumeCopyParams calls.
                // Each call passes the copy's current priority back unchanged, so only the
                // write-protect flag changes.
                for(int i = 0; i < selectedRows.length; i++){
                    VolumeCopyInfo currentVolumeCopyInfo = 
                        ((VolumeCopyJTableRow)selectedRows[i]).getVolumeCopyInfo();
                    
                    if(enableWriteProtect){
                        if (!(currentVolumeCopyInfo.getIdleTargetWriteProt() )){
                            Trace.println( 72,
                                "Background process to enable target Read Only Volume Copy object");
                                
                            m_Facade.setVolumeCopyParams( currentVolumeCopyInfo, 
                                currentVolumeCopyInfo.getCopyPriority(), true );
                        }
                    }else{
                        if (currentVolumeCopyInfo.getIdleTargetWriteProt() ){
                            Trace.println( 72,
                                "Background process to disable target Read Only Volume Copy object");
                                
                            m_Facade.setVolumeCopyParams( currentVolumeCopyInfo, 
                                currentVolumeCopyInfo.getCopyPriority(), false );
                        }
                    }
                }//for
            }//performOp()
        };//task
        task.start();       
    }//changeTargetWriteProtect()
}//CopyManagerMenuHandler
