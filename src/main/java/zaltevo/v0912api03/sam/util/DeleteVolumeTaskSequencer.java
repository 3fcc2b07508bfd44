/*
 * Deletes a batch of volumes through the array facade, clearing a volume's copy pairs and, where
 * the local mirror role allows, its mirror before each volume is deleted. performOp handles one
 * volume task. Cleanup failures there are collected in a per-task exception handler and saved as a
 * report, while failures caused by a cancel are rethrown to stop that task. Mirror deletions that
 * fail with return code 167 are queued in m_MirrorRemovalFailed, and checkAndDisplayDetailedErrors
 * later shows one modal message per queued entry on the Swing thread, passing each text through
 * the shared m_ErrorString field. The progress dialog built in the constructor carries a failure
 * panel that, on the final update, lists each JAL failure with its cause and recovery text in a
 * read-only styled pane.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.shared.AbstractExceptionHandler;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.MultipleTaskSequencer;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.ProgressUpdateRunnable;
import zaltevo.v0912api03.shared.SequencerPanel;
import zaltevo.v0912api03.shared.SequencerProgressDialog;
import zaltevo.v0912api03.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Class that handles deletion of volumes.  This class deletes the volumes,
 * handling volume copies and mirrors as necessary.
 */
public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{

    /**
     * Public constructor.  Uses the given StorageArrayFacade and creates the progress dialog.
     */
    public DeleteVolumeTaskSequencer( StorageArrayFacade theFacade, Object[] theTasks,
                                Window owner, String title, HelpBroker hb  ) {
        // The sequencer is passed twice below: once as the typed DeleteVolumeTaskSequencer the
        // dialog keeps, and once as the AMWGuiTaskSequencer its base class and failure panel are
        // built around.
        super( theFacade, theTasks );
        m_Dialog = new DeleteVolumeProgressDialog( this, owner, this, title, hb );
    }

    /**
     * This is the operation that needs to be executed for each task item.
     *
     * @param task  the volume being deleted
     * @return      Object containing return information for this specific operation
     * @throws Exception if the deletion fails or is canceled
     */
    public Object performOp( Object task ) throws Exception {
        // One array snapshot serves both the copy lookup and the mirror lookup below.
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        // A fresh handler for each task, so a saved report holds only this volume's cleanup
        // failures.
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler( m_Facade );

        // the volume being deleted may have a volume copy or a mirror -
        // these are removed before deleting the volume; failures are recorded
        // and the deletion still proceeds

        /*
         * Get the Volume Interface of the volume being deleted and see the perms (R,W)
         * If it has write permissions, it may have a copy (snapshot virtual disk is not always writable)
         */
        VolumeInterface vi = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(((VolumeInterface) task).getSymbolReference());
        // When no interface is found, all copy and mirror cleanup is skipped and the volume
        // deletion at the end is still attempted.
        if( vi != null  )
        {
            // Type values 0 and 3 enable the copy cleanup, and 0 alone also enables the mirror
            // cleanup further down.
            int ref_vt = vi.getVolumeType();
            VolumePerms perms = vi.getPerms();
            // only for standard or snapshot volumes
            if( (ref_vt == 0 ||
                 ref_vt == 3) &&
                 (perms.getWritable()) )
            {
                // Get the volume copies for this volume
                VolumeCopyInfo[] volCopyInfo = arrayInfo.getVolumeCopyInfosFor(((VolumeInterface) task).getSymbolReference());
                // The null test in the loop condition makes a missing copy array act like an empty
                // one.
                for ( int nIndex = 0;
                        ( volCopyInfo != null ) && ( nIndex < volCopyInfo.length );
                        ++nIndex ) {
                    // make sure this virtual disk is the source or target
                    VolumeCopyInfo currentVolCopyInfo = volCopyInfo[ nIndex ];
                    // The returned list can hold pairs this volume is not part of, so only pairs
                    // naming it as source or target are removed.
                    if(  ((VolumeInterface) task).getReference().equals( currentVolCopyInfo.getSourceVolume() ) ||
                         ((VolumeInterface) task).getReference().equals( currentVolCopyInfo.getTargetVolume() ) ) {

                        // if the volume copy is in progress it should not be
                        // deleted
                        if( currentVolCopyInfo.getStatus().getValue() == 1 ) {
                            // Leaving the loop here also skips any copies after this one; the
                            // volume deletion below still runs.
                            break;
                        }

                        // A failed removal does not stop the task, so the remaining copies are
                        // still tried.
                        try {
                            // remove link between the logical volume pairs that might have already been created
                            m_Facade.removeVolumeCopy( currentVolCopyInfo );
                        } catch( ManagementOperationFailedException e ) {
                            // A cancel-caused failure ends performOp before deleteVolume is
                            // reached; any other failure is recorded with its summary, description
                            // and operation text, and the loop goes on.
                            if( isExceptionResultOfCancel( e, task ) ) throw e;
                            else exceptionHandler.addException( getSummaryForError( e, task ), e,
                                                                getDescriptionForError( e, task ),
                                                                getOperationStringForError( e, task ) );
                            if( Trace.isTracing( 79 ) ) Trace.println( 79,
                                                                "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + e );
                        }
                    }
                }
            }

            /* If it is STANDARD (master or base) and the remote mirror is the primary we need to stop the mirror: */
            if( ref_vt == 0 )
            {
                // A null result means the volume has no mirror to stop.
                MirrorProxyVolumeInfo mi = arrayInfo.getMirrorProxyVolumeInfoFor(((VolumeInfo) task));
                if( mi != null )
                {
                    // Only a local role value of 0 leads to deleteMirror; for any other role the
                    // mirror is left as it is before the volume is deleted.
                    if( mi.getLocalRole().getValue() == 0 )
                    {
                        try {
                            m_Facade.deleteMirror(mi);
                        } catch(ManagementOperationFailedException e) {
                            // Return code 167 is kept out of the report and queued instead, so for
                            // example two volumes failing this way give two entries and later two
                            // message boxes.
                            if( isExceptionResultOfCancel( e, task ) ) throw e;
                            else if( e.getJALReturnCode().getValue() == 167 ) m_MirrorRemovalFailed.addElement( mi );
                            else exceptionHandler.addException( getSummaryForError( e, task ), e,
                                                                getDescriptionForError( e, task ),
                                                                getOperationStringForError( e, task ) );
                            if( Trace.isTracing( 79 ) ) Trace.println( 79,
                                                            "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + e );
                        }
                    }
                }
            }
        }

        // Save a report of any problems collected by the Exception Handler.
        if( exceptionHandler.getExceptionCount() > 0 ) exceptionHandler.saveReport( AbstractExceptionHandler.DEFAULT_FILE );

        // Runs whatever the cleanup results were; any exception it throws leaves performOp and
        // becomes this task's failure.
        m_Facade.deleteVolume( ((VolumeInterface) task).getSymbolReference() );
        return null;

    }

    /**
     * The failure arrays are not read; messages come only from m_MirrorRemovalFailed, and nothing
     * is shown after a cancel.
     */
    public void checkAndDisplayDetailedErrors( Exception[] failureArray, Object[] failureSourceArray ) {
        if( !isCanceled()  ) {
            for( int i = 0; i < m_MirrorRemovalFailed.size(); ++i ) {
                // The text goes through the shared field because the runnable takes no arguments;
                // invokeAndWait blocks until run returns, so the field is not overwritten before
                // it is read.
                m_ErrorString = getStringForRemoveMirrorFailed( (MirrorProxyVolumeInfo)
                                                                                    m_MirrorRemovalFailed.elementAt( i )  );
                try {
                    // invokeAndWait throws if called on the event dispatch thread or if
                    // interrupted; such exceptions are only traced, and the loop moves to the next
                    // entry.
                    SwingUtilities.invokeAndWait( new TasksWithMirrorsCompleted() );
                } catch( Exception e ) {
                    if( Trace.isTracing( 79 ) ) {
                        Trace.println( 79, "deleteVolumes: exception caught when " +
                                                                                          "SwingUtilities tried to display errors." );
                        Trace.printStackTrace( 79, e );
                    }
                }
            }
        }
        return;
    }

    /**
     * Builds the message from three arguments: the code 167 as text, the remote array's name and
     * the remote volume's user label.
     */
    public String getStringForRemoveMirrorFailed( MirrorProxyVolumeInfo remoteMirror ) {
        String errorMessage = null;
        Object[] errorArgs = new Object[ 3 ];

        ServiceBroker broker = m_Facade.getServiceBroker();
        errorArgs[ 0 ] = Integer.toString( 167 );
        // The remote array id bytes serve as the WWN key for the broker's device lookup.
        byte[] wwn = remoteMirror.getRemoteSAID();
        
        // Without a broker errorArgs[1] stays null, and the check below replaces it with the
        // unnamed-array text.
        if ( broker != null )
        {
	        // NOT_AVAILABLE is used when the broker knows no device with this WWN.
	        if ( broker.getDeviceWithWWN( wwn ) == null ) {
	        	errorArgs[ 1 ] = SamResource.getString( "NOT_AVAILABLE" );
	        }
	        else {
	        	String remoteDeviceName = broker.getDeviceName( broker.getDeviceWithWWN( wwn ) );
	        	errorArgs[ 1 ] = remoteDeviceName;
	        }
        }
        // An empty device name is replaced in the same way as a missing one.
        if( errorArgs[ 1 ] == null || errorArgs[ 1 ].equals(""))
            errorArgs[ 1 ] = SamResource.getString( "PROFILE_MIRROR_ARRAY_UNNAMED" );
        errorArgs[ 2 ] = remoteMirror.getRemoteUserLabel();

        // MessageFormat fills the pattern's {0}, {1} and {2} placeholders from errorArgs in index
        // order.
        errorMessage = MessageFormat.format(
            SamResource.getGlobalString( "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED" ), errorArgs );

        return errorMessage;
    }

    /**
     * Shows the mirror removal error message in a modal message box.
     */
    class TasksWithMirrorsCompleted implements Runnable {
        /**
         * After the box is shown, m_Dialog points to it, so the next message box in the loop is
         * owned by this one rather than by the progress dialog.
         */
        public void run() {
            ParentModalDialog messageBox = new MessageBox( m_Dialog, SamResource.getGlobalString( "ERROR" ), m_ErrorString,
                                                      18, 4, 10 );
            messageBox.setVisible( true );
            m_Dialog = messageBox;
        }
    }

    /**
     * Appends text in a plain style and a bold style to build the failure report.
     */
    static final class ErrorDocument extends DefaultStyledDocument {
        private Style m_Normal, m_Bold;
		private final DeleteVolumeTaskSequencer sequencer;

        ErrorDocument(DeleteVolumeTaskSequencer tsequencer){
        	super();
        	sequencer = tsequencer;
            // The bold style inherits from the default style, so the two styles differ only in
            // weight.
            m_Normal = StyleContext.getDefaultStyleContext().getStyle( StyleContext.DEFAULT_STYLE );
            m_Bold = addStyle( "bold", m_Normal );
            StyleConstants.setBold( m_Bold, true );
        }

        /**
         * Inserting at getLength() always appends; on BadLocationException the text is dropped and
         * only traced.
         */
        public void insertBold( String s ) {
            try {
                insertString( getLength(), s, m_Bold );
            } catch( BadLocationException e ) {
                if( Trace.isTracing( 79 ) )
                    Trace.println( 79,
                                   "Document insertBold() error " + e.toString() );
            }
        }

        /**
         * Same append rule as insertBold, using the plain style.
         */
        public void insertNormal( String s ) {
            try {
                insertString( getLength(), s, m_Normal );
            } catch( BadLocationException e ) {
                if( Trace.isTracing( 79 ) )
                    Trace.println( 79,
                                   "Document insertNormal() error " + e.toString() );
            }
        }
    }

    /**
     * setup and update do nothing, so this panel only shows content when finalUpdate runs.
     */
    static class SequencerFailureArrayTextPanel extends SequencerPanel {
        public static final int VERTICAL_BORDER_HEIGHT = 8;
        SequencerProgressDialog m_Dialog;
		private final DeleteVolumeTaskSequencer sequencer;

        public SequencerFailureArrayTextPanel( DeleteVolumeTaskSequencer tsequencer, MultipleTaskSequencer sequencer,
                                               SequencerProgressDialog dialog ) {
        	super(sequencer);
        	this.sequencer = tsequencer;
            m_Dialog = dialog;
        }

        public void setup() {}
        public void update( int i, int i1 ) {}

        /**
         * Checks for a non-zero failure array, and displays only the non zero failure array entries.
         * @param i     progress value passed on to the update runnable
         * @param i1    progress value passed on to the update runnable
         * @param failure   whether the op failed or not
         */
        public void finalUpdate( int i, int i1, boolean failure ) {
            // The Swing components are built inside invokeLater on the event dispatch thread,
            // after finalUpdate has already returned.
            SwingUtilities.invokeLater( new ProgressUpdateRunnable( i, i1, failure, true ) {
                public void run() {
                    String[] messageStrings = null;
                    Exception[] failureArray = SequencerFailureArrayTextPanel.this.getFailureArray();
                    Object[] sourceArray = SequencerFailureArrayTextPanel.this.getArguments();
                    int nonZeroFailureArrayEntries = 0;
                    boolean first = true;
                    String undeletableString = Resource.getString( "UNDELETABLE_VOLUME" );
                    String causeString = Resource.getString( "DELETE_REASON" );
                    String recoveryString = Resource.getString( "DELETE_RECOVERY_STEPS" );
                    ErrorDocument doc = new ErrorDocument(sequencer);       // helper for building the styled failure text

                    // failureArray and sourceArray are read in parallel, so index which names the
                    // volume that caused that failure.
                    for( int which = 0; which < failureArray.length; ++which ) {
                        // skip over the entry if it's not a failure.
                        if( failureArray[ which ] == null ) continue;

                        // only JAL failures are reported here
                        if( !( failureArray[ which ] instanceof ManagementOperationFailedException ) ) continue;

                        // Used only as a flag that at least one JAL failure was written.
                        nonZeroFailureArrayEntries = 1;

                        // get the strings for this volume's report
                        VolumeInterface volume = (VolumeInterface) sourceArray[ which ];
                        ManagementOperationFailedException e = (ManagementOperationFailedException) failureArray[ which ];
                        messageStrings = getFailedVolumeStrings( volume, e );

                        // Separates each entry after the first with a blank line.
                        if( !first ) doc.insertNormal( "\n\n" );
                        else first = false;

                        doc.insertBold( undeletableString );
                        doc.insertNormal( messageStrings[ 0 ] + "\n" );

                        doc.insertBold( causeString );
                        doc.insertNormal( messageStrings[ 1 ] + "\n" );

                        // The recovery heading is written only when recovery text exists, which is
                        // not the case for the default branch of getFailedVolumeStrings.
                        if( messageStrings[ 2 ].length() > 0 ) {
                            doc.insertBold( recoveryString );
                            doc.insertNormal( messageStrings[ 2 ] );
                        }
                    }

                    // With no JAL failures nothing is added, and the dialog keeps its layout.
                    if( nonZeroFailureArrayEntries != 0 ) {
                        JTextComponent textComponent = new JTextPane( doc );
                        textComponent.setEditable( false );
                        JComponent failureTextComponent = new JScrollPane( textComponent );
                        failureTextComponent.setPreferredSize( new Dimension( 400,
                                                                              150) );
                        // The empty border is set on this panel, not on the scroll pane that is
                        // added to the dialog.
                        setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
                        m_Dialog.addProgressPanel( failureTextComponent );
                        // The strut adds fixed vertical space below the failure pane before the
                        // layout pass.
                        m_Dialog.addProgressPanel( Box.createVerticalStrut( VERTICAL_BORDER_HEIGHT ) );
                        m_Dialog.performLayout();
                    }
                }
            } );
        }

        /**
         * Returns the label, cause and recovery text for one failure. For example, codes 16 and
         * 219 share the reservation-conflict texts, and codes 11, 21, 194 and 19 all use
         * RECOVERY_WAIT. Any other code takes the generic error string as its cause and an empty
         * recovery text.
         */
        final String[] getFailedVolumeStrings( VolumeInterface volume, ManagementOperationFailedException e ) {
            String[] retVal = new String[ 3 ];
            String recoveryString = "";     // by default - leave this empty if we don't put anything in.

            retVal[ 0 ] = volume.getDisplayLabel();

            switch( e.getJALReturnCode().getValue() ) {
            case 216: retVal[ 1 ] = Resource.getString( "CAUSE_WRITE_PROTECT" );
                      recoveryString = Resource.getString( "RECOVERY_WRITE_PROTECT" );
                      break;
            case 11: retVal[ 1 ] = Resource.getString( "CAUSE_VOLUME_RECONFIGURING" );
                     recoveryString = Resource.getString( "RECOVERY_WAIT" );
                     break;
            case 37: retVal[ 1 ] = Resource.getString( "CAUSE_VOLUME_OFFLINE" );
                     recoveryString = Resource.getString( "RECOVERY_VOLUME_OFFLINE" );
                     break;
            case 21: retVal[ 1 ] = Resource.getString( "CAUSE_VOLUME_FORMATTING" );
                     recoveryString = Resource.getString( "RECOVERY_WAIT" );
                     break;
            case 194: retVal[ 1 ] = Resource.getString( "CAUSE_COPY_ACTIVE" );
                      recoveryString = Resource.getString( "RECOVERY_WAIT" );
                      break;
            case 19: retVal[ 1 ] = Resource.getString( "CAUSE_INVALID_REQUEST" );
                     recoveryString = Resource.getString( "RECOVERY_WAIT" );
                     break;
            case 185: retVal[ 1 ] = Resource.getString( "CAUSE_MIRROR_REPOSITORY" );
                      recoveryString = Resource.getString( "RECOVERY_MIRROR_REPOSITORY" );
                      break;
            case 16:
            case 219: retVal[ 1 ] = Resource.getString( "CAUSE_RESERVATION_CONFLICT" );
                      recoveryString = Resource.getString( "RECOVERY_RESERVATION_CONFLICT" );
                      break;
            case 235: retVal[ 1 ] = Resource.getString( "CAUSE_GHOST_UNREADABLE_SECTORS" );
                      recoveryString = Resource.getString( "RECOVERY_GHOST_UNREADABLE_SECTORS" );
                      break;
            default: retVal[ 1 ] = SamResource.getErrorString( e.getJALReturnCode() );
                     recoveryString = "";
            }

            retVal[ 2 ] = recoveryString;
            return retVal;
        }
    }

    /**
     * Adds the help button and the failure panel to the standard volume progress dialog.
     */
    static class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog {
		private final DeleteVolumeTaskSequencer sequencer;
        public DeleteVolumeProgressDialog( DeleteVolumeTaskSequencer tsequencer, Window parent, AMWGuiTaskSequencer sequencer, String dialogTitle, HelpBroker hb ) {
            super( parent, sequencer, dialogTitle );
            this.sequencer = tsequencer;
            getDialogActionPanel().addHelpButton( this, hb, "Help", "vol_delete_progress" );
            addProgressPanel( new SequencerFailureArrayTextPanel( tsequencer, sequencer, this ) );
        }
    }

    //////////////////////
    // Member variables //
    //////////////////////

    /**
     * The Swing base object we use for displaying stuff.
     */
    private JDialog m_Dialog;
    /**
     * Holds MirrorProxyVolumeInfo entries added by performOp across all tasks of a run, and read
     * by checkAndDisplayDetailedErrors.
     */
    private Vector m_MirrorRemovalFailed = new Vector();

    /**
     * Set before each message box and read by TasksWithMirrorsCompleted.run.
     */
    private String m_ErrorString;
}
