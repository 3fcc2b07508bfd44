/*
 * Deletes volumes or volume groups for a GUI task sequencer, one argument at a time, and then
 * reports failures to the user. For a single volume, performOp first removes the volume copies it
 * takes part in. For a type-0 volume with a mirror proxy, it also deletes the mirror, recording
 * failures that were not caused by a cancel before it deletes the volume itself. Mirror deletions
 * that fail with return code 167 go into a shared list, and checkAndDisplayDetailedErrors later
 * shows each one in a message dialog on the Swing event thread. The nested progress panel builds,
 * on finalUpdate, a styled list of name, reason and recovery text for each
 * ManagementOperationFailedException and adds it to the progress dialog.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1015api00.shared.MultipleTaskSequencer;
import zaltevo.v1015api00.shared.ProgressUpdateRunnable;
import zaltevo.v1015api00.shared.SequencerPanel;
import zaltevo.v1015api00.shared.SequencerProgressDialog;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{
    /**
     * Starts as the progress dialog and is replaced by each mirror-failure message dialog, so
     * addWindowListener always targets whichever dialog was set last.
     */
    private JDialog               m_Dialog;
    /**
     * Mirror proxies whose deletion failed with return code 167, gathered across every argument
     * performOp handles and read later by checkAndDisplayDetailedErrors.
     */
    private Vector                m_MirrorRemovalFailed = new Vector();
    /**
     * Set just before each invokeAndWait so that TasksWithMirrorsCompleted reads the message that
     * matches the current proxy.
     */
    private String                m_ErrorString;
    private StorageArrayFacade    m_Facade;
    private Window                m_Parent;
    /**
     * Selects the volume-group branch of performOp; only the second constructor can set it.
     */
    private boolean               m_isDeleteVolumeGroup = false;

    /**
     * Volume-deletion constructor; the parent window is kept so mirror-failure messages can be
     * shown over it.
     */
    public DeleteVolumeTaskSequencer( StorageArrayFacade facade, Object[] args, Window parent, String title,
                                      HelpBroker helpBroker )
    {
        super( facade, args );
        m_Facade = facade;
        m_Parent = parent;
        m_Dialog = new DeleteVolumeProgressDialog( this, parent, this, title, helpBroker );
    }

    /**
     * Constructor that can switch to volume-group deletion; the flag is also passed to the
     * progress dialog.
     */
    public DeleteVolumeTaskSequencer( StorageArrayFacade facade, Object[] args, boolean isVolumeGroup,
                                      Window parent, String title, HelpBroker helpBroker )
    {
        super( facade, args );
        m_Facade = facade;
        m_isDeleteVolumeGroup = isVolumeGroup;
        m_Dialog = new DeleteVolumeProgressDialog( this, parent, this, title, helpBroker, isVolumeGroup );
    }

    /**
     * Deletes the object passed as arg and returns null on every path, so callers learn of failure
     * only through exceptions. Failures in the preparatory copy and mirror steps are recorded
     * rather than thrown, so the final delete is still attempted. An exception caused by a cancel
     * is rethrown at once and ends the call.
     */
    public Object performOp( Object arg )
        throws Exception
    {
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        ExceptionHandler exHandler = new ExceptionHandler();
        if ( m_isDeleteVolumeGroup )
        {
            // Looks the group up again by its user label in the facade's current array info, and
            // deletes that object rather than the argument itself.
            VolumeGroupInfo volumeGroup =
                m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName( ( (VolumeGroupInfo)arg ).getUserAssignedLabel() );
            m_Facade.deleteVolumeGroup( volumeGroup );
        }
        else
        {
            // look up the current volume; it may no longer exist
            VolumeInterface volume =
                m_Facade.getStorageArrayInfo().getVolumeInterfaceFor( ( (VolumeInterface)arg ).getSymbolReference() );
            // When the volume no longer exists, copy cleanup, mirror cleanup and the final delete
            // are all skipped.
            if ( volume != null )
            {
                int volType = volume.getVolumeType();
                VolumePerms perms = volume.getPerms();

                // Copy cleanup runs only for types 0 and 1, and only when the volume's permissions
                // report it as writable.
                if ( ( ( volType == 0 ) || ( volType == 1 ) ) && perms.getWritable() )
                {
                    // Copies are fetched by the argument's symbol reference and then filtered
                    // below by whether the argument's reference is the copy's source or target.
                    VolumeCopyInfo[] copyInfos = arrayInfo.getVolumeCopyInfosFor( ( (VolumeInterface)arg ).getSymbolReference() );
                    for ( int mm = 0; ( copyInfos != null ) && ( mm < copyInfos.length ); ++mm )
                    {
                        VolumeCopyInfo copyInfo = copyInfos[mm];
                        if ( ( ( (VolumeInterface)arg ).getReference().equals( copyInfo.getSourceVolume() ) )
                             || ( ( (VolumeInterface)arg ).getReference().equals( copyInfo.getTargetVolume() ) ) )
                        {
                            // A matching copy whose status value is 1 ends the loop, so copies
                            // later in the array are not removed either.
                            if (copyInfo.getStatus().getValue() == 1)
                                break;
                            
                            // A failed removal does not end the loop; later matching copies are
                            // still tried.
                            try
                            {
                                m_Facade.removeVolumeCopy( copyInfo );
                            }
                            catch ( ManagementOperationFailedException mofEx )
                            {
                                // Rethrow if this was caused by a cancel operation.
                                if ( isExceptionResultOfCancel( mofEx, arg ) )
                                {
                                    throw mofEx;
                                }
                                
                                // Keep the exception for the error report.
                                exHandler.addException( getSummaryForError( mofEx, arg ), mofEx, getDescriptionForError( mofEx, arg ),
                                                        getOperationStringForError( mofEx, arg ) );
                                if ( Trace.isTracing( 79 ) )
                                {
                                    Trace.println( 79,
                                                   "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + mofEx );
                                }
                            }
                        }
                    }
                }

                // Mirror cleanup needs both type 0 and an argument of class VolumeInfo, because
                // the proxy lookup takes a VolumeInfo.
                if ( volType == 0 && arg instanceof VolumeInfo )
                {
                    MirrorProxyVolumeInfo proxy = arrayInfo.getMirrorProxyVolumeInfoFor( (VolumeInfo)arg );
                    // Only a proxy whose local role value is 0 is deleted here; other proxies are
                    // left alone.
                    if ( ( proxy != null ) && proxy.getLocalRole().getValue() == 0 )
                    {
                        try
                        {
                            m_Facade.deleteMirror( proxy );
                        }
                        catch ( ManagementOperationFailedException mofEx )
                        {
                            // Rethrow if this was caused by a cancel operation.
                            if ( isExceptionResultOfCancel( mofEx, arg ) )
                            {
                                throw mofEx;
                            }
                            
                            // only the local side of the mirror was deleted; reported separately
                            if ( mofEx.getJALReturnCode().getValue() == 167 )
                            {
                                // Kept apart from the exception report so it can be shown as its
                                // own message after the run.
                                m_MirrorRemovalFailed.addElement( proxy );
                            }
                            else
                                exHandler.addException( getSummaryForError( mofEx, arg ), mofEx, getDescriptionForError( mofEx, arg ),
                                                        getOperationStringForError( mofEx, arg ) );
                            if ( Trace.isTracing( 79 ) )
                            {
                                Trace.println( 79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, "
                                                                + mofEx );
                            }
                        }
                    }
                }
            }

            // A report is saved only when at least one failure that was not a cancel was recorded.
            // This check sits in the volume branch only, so group deletion never saves one.
            if ( exHandler.getExceptionCount() > 0 )
                exHandler.saveReport();

            // The volume itself is deleted even after copy or mirror failures; exceptions from
            // this delete propagate to the sequencer.
            if ( volume != null )
            {
                // The type-1 path casts the argument to SnapshotVolumeInfo, so a type-1 volume
                // must arrive as that class or the cast throws ClassCastException.
                if ( volume.getVolumeType() == 1 )
                {
                    // Snapshot specific delete
                    m_Facade.deleteSnapshot( ( (SnapshotVolumeInfo)arg ).getSnapshotRef() );
                }
                else
                {
                    // all other volume types
                    m_Facade.deleteVolumeFromGroup( ( (VolumeInterface)arg ).getSymbolReference(), false );
                }
            }
        }
        return null;
    }

    /**
     * Shows one error dialog for each recorded mirror failure unless the run was cancelled; the
     * failure and argument arrays passed in are not read.
     */
    public void checkAndDisplayDetailedErrors( Exception[] failureArray, Object[] theArguments )
    {
        if ( !isCanceled() )
        {
            for ( int nn = 0; nn < m_MirrorRemovalFailed.size(); ++nn )
            {
                m_ErrorString = getStringForRemoveMirrorFailed( (MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt( nn ) );
                try
                {
                    // invokeAndWait returns only after the runnable has finished on the event
                    // thread, so m_ErrorString is not overwritten before the dialog reads it.
                    SwingUtilities.invokeAndWait( new TasksWithMirrorsCompleted() );
                }
                catch ( Exception ex )
                {
                    // A display failure is only traced, and the loop goes on to the next proxy.
                    if ( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79, "deleteVolumes: exception caught when SwingUtilities tried to display errors." );
                        Trace.printStackTrace( 79, ex );
                    }
                }
            }
        }
    }

    /**
     * Fills the message pattern with the code "167", the remote array's name and the remote volume
     * label. For example, a remote array named ArrayB and a label vol1 give the arguments "167",
     * "ArrayB" and "vol1".
     */
    public String getStringForRemoveMirrorFailed( MirrorProxyVolumeInfo proxy )
    {
        ServiceBroker broker = null;
        Object devID = null;
        Object deviceID = null;
        Object[] args = new Object[3];
        broker = m_Facade.getServiceBroker();
        args[0] = Integer.toString( 167 );
        // The remote array is located by the WWN bytes stored in the proxy.
        byte[] devLabel = proxy.getRemoteSAID();

        // With no broker, args[1] stays null and the check below replaces it with the
        // unnamed-array text.
        if ( broker != null )
        {
            // An unknown WWN yields the not-available text; a known one is looked up a second time
            // to read its name.
            if ( broker.getDeviceWithWWN( devLabel ) == null )
                args[1] = Resource.getString( "NOT_AVAILABLE" );
            else
                args[1] = broker.getDeviceName( broker.getDeviceWithWWN( devLabel ) );
        }

        // default name if device had no name passed in
        if ( ( args[1] == null ) || ( args[1].equals( "" ) ) )
        {
            // Covers both a missing broker and a device whose name is empty.
            args[1] = Resource.getString( "PROFILE_MIRROR_ARRAY_UNNAMED" );
        }

        args[2] = proxy.getRemoteUserLabel();

        return MessageFormat.format( Resource.getString( "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED" ), args );
    }

    /**
     * Forwards to whichever dialog m_Dialog holds at the time of the call.
     */
    public void addWindowListener( WindowListener listener )
    {
        m_Dialog.addWindowListener( listener );
    }

    /**
     * Shows the current mirror removal error message.
     */
    class TasksWithMirrorsCompleted
        implements Runnable
    {
        /**
         * Builds an error message panel from the current m_ErrorString, shows it over m_Parent,
         * and keeps the returned dialog in m_Dialog.
         */
        public void run()
        {
            MessagePanel messagePanel = new MessagePanel( Resource.getString( "ERROR" ), m_ErrorString, 4,
                                                          3, false );
            messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
            messagePanel.setVisible( true );
            JDialog newDialog = messagePanel.showDialog( m_Parent, true );
            m_Dialog = newDialog;
        }
    }

    /**
     * Styled document that always appends, using either the default style or a bold style derived
     * from it; the taskSequencer field is stored but not read here.
     */
    static final class ErrorDocument extends DefaultStyledDocument
    {
        final DeleteVolumeTaskSequencer taskSequencer;

        private Style                   m_Normal;
        private Style                   m_Bold;

        ErrorDocument( DeleteVolumeTaskSequencer tasks )
        {
            taskSequencer = tasks;

            m_Normal = StyleContext.getDefaultStyleContext().getStyle( StyleContext.DEFAULT_STYLE );

            // The bold style has the default style as its parent, so the two differ only in
            // weight.
            m_Bold = this.addStyle( "bold", m_Normal );

            StyleConstants.setBold( m_Bold, true );
        }

        public void insertBold( String text )
        {
            try
            {
                // Inserting at getLength appends to the end; on BadLocationException the text is
                // dropped and the failure is only traced.
                this.insertString( this.getLength(), text, m_Bold );
            }
            catch ( BadLocationException ble )
            {
                if ( Trace.isTracing( 79 ) )
                    Trace.println( 79, "Document insertBold() error " + ble.toString() );
            }
        }

        public void insertNormal( String text )
        {
            try
            {
                this.insertString( this.getLength(), text, m_Normal );
            }
            catch ( BadLocationException ble )
            {
                if ( Trace.isTracing( 79 ) )
                    Trace.println( 79, "Document insertNormal() error " + ble.toString() );
            }
        }
    }

    /**
     * Both constructors add a help button for the topic "vol_delete_progress" and the failure text
     * panel, and differ only in the isVolumeGroup flag passed to the superclass.
     */
    static class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog
    {
        final DeleteVolumeTaskSequencer taskSequencer;

        public DeleteVolumeProgressDialog( DeleteVolumeTaskSequencer tasks, Window parent, AMWGuiTaskSequencer theOperation,
                                           String title, HelpBroker helpBroker )
        {
            super( parent, theOperation, title );

            taskSequencer = tasks;

            this.getDialogActionPanel().addHelpButton( this, helpBroker, "Help", "vol_delete_progress" );

            // The panel receives this dialog so that it can add its scroll pane here once the run
            // ends.
            this.addProgressPanel( new SequencerFailureArrayTextPanel( tasks, theOperation, this ) );
        }

        public DeleteVolumeProgressDialog( DeleteVolumeTaskSequencer tasks, Window parent, AMWGuiTaskSequencer theOperation,
                                           String title, HelpBroker helpBroker, boolean isVolumeGroup )
        {
            super( parent, theOperation, title, isVolumeGroup );

            taskSequencer = tasks;

            this.getDialogActionPanel().addHelpButton( this, helpBroker, "Help", "vol_delete_progress" );

            this.addProgressPanel( new SequencerFailureArrayTextPanel( tasks, theOperation, this ) );
        }
    }

    static class SequencerFailureArrayTextPanel extends SequencerPanel
    {
        final DeleteVolumeTaskSequencer taskSequencer;

        /** The dialog to place the scrollable text box */
        SequencerProgressDialog         m_Dialog;

        /** Height of the vertical border */
        public static final int         VERTICAL_BORDER_HEIGHT = 8;

        /**
         * Constructor
         *
         * @param tasks
         * @param op
         * @param dialog
         */
        public SequencerFailureArrayTextPanel( DeleteVolumeTaskSequencer tasks, MultipleTaskSequencer op, SequencerProgressDialog dialog )
        {
            super( op );

            taskSequencer = tasks;

            m_Dialog = dialog;
        }

        /** Not used */
        public void setup()
        {
        }

        /**
         * Per-step progress is not shown by this panel; it acts only in finalUpdate.
         */
        public void update( int numberOfOperationsCompleted, int numberLeft )
        {
        }

        /**
         * Adds a text panel listing the failures to the dialog
         *
         * @param failureCount
         * @param numberCompleted
         * @param joinedEarly
         */
        public void finalUpdate( int failureCount, int numberCompleted, boolean joinedEarly )
        {
            // The work is deferred to the event thread because it creates Swing components. The
            // failure array and arguments come from the ProgressUpdateRunnable built from the
            // final counts.
            SwingUtilities.invokeLater( new ProgressUpdateRunnable( failureCount, numberCompleted, joinedEarly, true )
            {
                public void run()
                {
                    JScrollPane scroller = null;
                    Exception[] failureArray = getFailureArray();
                    Object[] arguments = getArguments();
                    boolean firstPrinted = true;
                    boolean failureExists = false;

                    String title = null;
                    String volumeName = null;

                    String boldLabelReason = Resource.getString( "DELETE_REASON" );
                    String boldLabelRecovery = Resource.getString( "DELETE_RECOVERY_STEPS" );

                    ErrorDocument document = new ErrorDocument( taskSequencer );
                    // The failure array and the argument array are parallel: the failure at index
                    // jj belongs to argument jj.
                    for ( int jj = 0; jj < failureArray.length; jj++ )
                    {
                        // Null slots and exceptions of any other class are skipped, so they never
                        // set failureExists.
                        if ( ( failureArray[jj] != null ) && ( failureArray[jj] instanceof ManagementOperationFailedException ) )
                        {
                            failureExists = true;

                            // If the argument is neither a volume nor a group, the title and name
                            // from the previous failure are reused, or null for the first failure.
                            if ( arguments[jj] instanceof VolumeInterface )
                            {
                                title = Resource.getString( "UNDELETABLE_VOLUME" );
                                volumeName = ( (VolumeInterface)arguments[jj] ).getDisplayLabel();
                            }
                            else if ( arguments[jj] instanceof VolumeGroupInfo )
                            {
                                volumeName = ( (VolumeGroupInfo)arguments[jj] ).getUserAssignedLabel();
                                title = Resource.getString( "UNDELETABLE_VOLUME_GROUP" );
                            }

                            String[] errorStrings = getFailureStrings( volumeName, (ManagementOperationFailedException)failureArray[jj] );

                            // Puts a blank line between entries but not before the first one.
                            if ( firstPrinted == false )
                            {
                                document.insertNormal( "\n\n" );
                            }
                            else
                                firstPrinted = false;

                            document.insertBold( title );
                            document.insertNormal( errorStrings[0] + "\n" );
                            document.insertBold( boldLabelReason );
                            document.insertNormal( errorStrings[1] + "\n" );

                            // The recovery heading appears only for codes with known recovery
                            // text; the default case supplies "" and so omits it.
                            if ( errorStrings[2].length() > 0 )
                            {
                                document.insertBold( boldLabelRecovery );
                                document.insertNormal( errorStrings[2] );
                            }
                        }
                    } // for each failure message

                    // The scroll pane is added only if at least one failure was listed, so a run
                    // with no failures leaves the dialog unchanged.
                    if ( failureExists == true )
                    {
                        JTextPane theTextPane = new JTextPane( document );
                        theTextPane.setEditable( false );
                        scroller = new JScrollPane( theTextPane );
                        scroller.setPreferredSize( new Dimension( 400, 150 ) );

                        // The empty border is set on this panel, not on the scroller.
                        setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
                        m_Dialog.addProgressPanel( scroller );
                        m_Dialog.addProgressPanel( Box.createVerticalStrut( VERTICAL_BORDER_HEIGHT ) );

                        // Lays the dialog out again so the newly added components take space.
                        m_Dialog.performLayout();
                    }
                }
            } );
        }

        /**
         * Returns the name, cause and recovery text for a failure
         *
         * @param volumeName
         * @param failureException
         *
         * @return
         */
        final String[] getFailureStrings( String volumeName, ManagementOperationFailedException failureException )
        {
            // Returns the name, cause and recovery text at indexes 0, 1 and 2. For example, codes
            // 16 and 219 both give the reservation-conflict texts. An unlisted code such as 500
            // gets its cause from JALUtil and an empty recovery string.
            String[] errValues = new String[3];
            int returnCodeValue = failureException.getJALReturnCode().getValue();

            // The same array serves volume and volume-group failures, so the caller passes in
            // whichever display name applies.
            errValues[0] = volumeName; // save the displayName - reused code for volume/volumeGroup errors

            switch ( returnCodeValue )
            {

            case 11:
                errValues[1] = Resource.getString( "CAUSE_VOLUME_RECONFIGURING" );
                errValues[2] = Resource.getString( "RECOVERY_WAIT" );
                break;

            case 16:
            case 219:
                errValues[1] = Resource.getString( "CAUSE_RESERVATION_CONFLICT" );
                errValues[2] = Resource.getString( "RECOVERY_RESERVATION_CONFLICT" );
                break;

            case 19:
                errValues[1] = Resource.getString( "CAUSE_INVALID_REQUEST" );
                errValues[2] = Resource.getString( "RECOVERY_WAIT" );
                break;

            case 21:
                errValues[1] = Resource.getString( "CAUSE_VOLUME_FORMATTING" );
                errValues[2] = Resource.getString( "RECOVERY_WAIT" );
                break;

            case 37:
                errValues[1] = Resource.getString( "CAUSE_VOLUME_OFFLINE" );
                errValues[2] = Resource.getString( "RECOVERY_VOLUME_OFFLINE" );
                break;

            case 185:
                errValues[1] = Resource.getString( "CAUSE_MIRROR_REPOSITORY" );
                errValues[2] = Resource.getString( "RECOVERY_MIRROR_REPOSITORY" );
                break;

            case 194:
                errValues[1] = Resource.getString( "CAUSE_COPY_ACTIVE" );
                errValues[2] = Resource.getString( "RECOVERY_WAIT" );
                break;

            case 216:
                errValues[1] = Resource.getString( "CAUSE_WRITE_PROTECT" );
                errValues[2] = Resource.getString( "RECOVERY_WRITE_PROTECT" );
                break;

            case 235:
                errValues[1] = Resource.getString( "CAUSE_GHOST_UNREADABLE_SECTORS" );
                errValues[2] = Resource.getString( "RECOVERY_GHOST_UNREADABLE_SECTORS" );
                break;

            default:
                errValues[1] = JALUtil.getErrorString( failureException.getJALReturnCode() );
                errValues[2] = "";
                break;
            }

            return errValues;
        }
    }
}
