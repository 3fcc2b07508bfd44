/*
 * Deletes a batch of storage array volumes and reports what went wrong, both in a progress dialog
 * and in message boxes. performOp handles one volume: for writable volumes of certain types it
 * first removes volume copy pairs that name the volume as source or target. For one of those types
 * it also deletes a mirror in which the local side has role value 0. Step failures go to an
 * exception handler whose report is saved before the volume itself is deleted. Mirror deletions
 * failing with return code 167 are queued in m_MirrorRemovalFailed, and
 * checkAndDisplayDetailedErrors later shows one modal error box per queued mirror on the Swing
 * event thread. The dialog built in the constructor holds a panel that, once the run finishes,
 * lists each failed volume's label, cause and recovery text in a read-only styled pane.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.shared.AbstractExceptionHandler;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.MultipleTaskSequencer;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.ProgressUpdateRunnable;
import zaltevo.v0912api01.shared.SequencerPanel;
import zaltevo.v0912api01.shared.SequencerProgressDialog;
import zaltevo.v0912api01.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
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

public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{
    /**
     * Parent window for the error boxes; it starts as the progress dialog and is replaced by each
     * message box shown, so the next box is parented to the previous one.
     */
    private JDialog  m_Dialog;
    /**
     * Vector of Mirror Proxy Volumes for which the local remove failed.
     * Type - (MirrorProxyVolumeInfo)
     *
     */
    private Vector m_MirrorRemovalFailed = new Vector ();
    /**
     * Message for the box about to be shown; performOp's caller thread writes it and
     * TasksWithMirrorsCompleted reads it on the event thread.
     */
    private String m_ErrorString;

    /**
     * The dialog is created here, so the progress UI exists as soon as the sequencer does; this is
     * passed both as the concrete sequencer and as the generic AMWGuiTaskSequencer.
     */
    public DeleteVolumeTaskSequencer (StorageArrayFacade facade, Object[] volumesToDelete,
                                      Window parent, String title, HelpBroker hb)
    {
        super (facade, volumesToDelete);
        m_Dialog = new DeleteVolumeProgressDialog (this, parent, this, title, hb);
    }

    /**
     * Runs the cleanup for one volume, then deletes it; obj must be a VolumeInterface, and it is
     * also cast to VolumeInfo when the mirror step runs, so a wrong type fails with
     * ClassCastException. Always returns null.
     */
    public Object performOp (Object obj)
        throws Exception
    {
        Object value = null;
        StorageArrayInfo proxySAInfo = m_Facade.getStorageArrayInfo();
        // A fresh handler per call, so the saved report covers only this volume's copy and mirror
        // failures.
        AbstractExceptionHandler handler = new ExceptionHandler (m_Facade);
        // The volume is looked up again by symbol reference in the facade's current array info; if
        // it is no longer found, all cleanup is skipped and only the delete at the end runs.
        VolumeInterface volInterface = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor (((VolumeInterface) obj).getSymbolReference());

        if (volInterface != null)
        {
            int volType = volInterface.getVolumeType();
            VolumePerms perms = volInterface.getPerms();
    
            // Only types 0 and 3 get copy cleanup, and only type 0 also gets mirror cleanup; any
            // other type goes straight to deletion.
            if (volType == 0 || volType == 3)
            {
                // Copy pairs are removed only when the volume's perms report it writable.
                if (perms.getWritable())
                {
                    VolumeCopyInfo[] volCopyInfos = proxySAInfo.getVolumeCopyInfosFor (((VolumeInterface) obj).getSymbolReference());
                    if (volCopyInfos != null)
                    {
                        for (int i = 0; i < volCopyInfos.length; i++)
                        {
                            VolumeCopyInfo copyInfo = volCopyInfos[i];
                            // A copy pair is handled when the volume is its source or its target,
                            // matched by reference rather than by symbol reference.
                            if (((VolumeInterface) obj).getReference().equals (copyInfo.getSourceVolume()) ||
                                ((VolumeInterface) obj).getReference().equals (copyInfo.getTargetVolume()))
                            {
                                // A pair whose status value is 1 ends the whole scan, so any later
                                // pairs in the array are left in place.
                                if (copyInfo.getStatus().getValue() == 1)
                                {
                                    break;
                                }
                                try
                                {
                                    m_Facade.removeVolumeCopy (copyInfo);
                                }
                                catch (ManagementOperationFailedException e)
                                {
                                    // A failure caused by cancellation is rethrown so it escapes
                                    // performOp and the volume is not deleted; any other failure
                                    // is recorded and the scan goes on.
                                    if (isExceptionResultOfCancel (e, obj))
                                    {
                                        throw (e);
                                    }
                                    // Recorded failures do not stop the run: the volume delete
                                    // below is still attempted.
                                    handler.addException (getSummaryForError (e, obj), e, getDescriptionForError (e, obj), getOperationStringForError (e, obj));
                                    if (Trace.isTracing (79))
                                    {
                                        Trace.println (79, "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + e);
                                    }
                                }
    
                            }
                        }
                    }
                }
    
                if (volType == 0)
                {
                    MirrorProxyVolumeInfo mirrorVolInfo = proxySAInfo.getMirrorProxyVolumeInfoFor ((VolumeInfo) obj);
                    // Requires a mirror entry whose local role value is 0; with no entry, or
                    // another role, no mirror delete is attempted.
                    if (mirrorVolInfo != null && mirrorVolInfo.getLocalRole().getValue() == 0)
                    {
                        try
                        {
                            m_Facade.deleteMirror (mirrorVolInfo);
                        }
                        catch (ManagementOperationFailedException e)
                        {
                            // As with copy removal, a cancellation failure is rethrown and stops
                            // this volume before deletion.
                            if (isExceptionResultOfCancel (e, obj))
                            {
                                throw (e);
                            }
    
                            // only the local side of the mirror was deleted
                            if (e.getJALReturnCode().getValue() == 167)
                            {
                                // Code 167 is not added to the handler; it is kept for the message
                                // box built by getStringForRemoveMirrorFailed.
                                m_MirrorRemovalFailed.addElement (mirrorVolInfo);
                            }
                            else
                            {
                                handler.addException (getSummaryForError (e, obj), e, getDescriptionForError (e, obj), getOperationStringForError (e, obj));
                            }
                            if (Trace.isTracing (79))
                            {
                                Trace.println (79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + e);
                            }
                        }
                    }
                }
            }
        }
    
        // The report file is written only when at least one failure was recorded, and it is
        // written before the delete, so a failing delete leaves no entry in it.
        if (handler.getExceptionCount() > 0)
        {
            handler.saveReport (AbstractExceptionHandler.DEFAULT_FILE);
        }
        // Deletion is by symbol reference and is not guarded; any exception it throws leaves
        // performOp to the caller.
        m_Facade.deleteVolume (((VolumeInterface) obj).getSymbolReference());
        return value;
    }

    /**
     * Both parameters are unused; output comes only from the queued mirror failures, and nothing
     * is shown once the run has been canceled.
     */
    public void checkAndDisplayDetailedErrors (Exception[] exceptionArray, Object[] arguments)
    {
        if (!isCanceled())
        {
            for (int i = 0; i < m_MirrorRemovalFailed.size(); i++)
            {
                // The message is built in this thread before each hand-off, one per queued mirror,
                // in queue order.
                m_ErrorString = getStringForRemoveMirrorFailed ((MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt (i));
                try
                {
                    // invokeAndWait blocks until the box has been shown and, since it is modal,
                    // closed, so m_ErrorString is never overwritten while a box still needs it.
                    SwingUtilities.invokeAndWait (this.new TasksWithMirrorsCompleted());
                }
                catch (Exception e)
                {
                    if (Trace.isTracing (79))
                    {
                        Trace.println (79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                        Trace.printStackTrace (79, e);
                    }
                }
            }
        }
    }

    /**
     * Builds a three-argument message: the return code 167, the remote array's name, and the
     * remote volume label.
     */
    public String getStringForRemoveMirrorFailed (MirrorProxyVolumeInfo mirrorVolInfo)
    {
       String message               = null;
       String remoteLabel           = null;
       Object[] messageArguments    = new Object[3];
       ServiceBroker serviceBroker  = m_Facade.getServiceBroker();

       // The code is written as a string so MessageFormat prints it as plain digits rather than as
       // a localized number.
       messageArguments[0] = Integer.toString (167);
       byte [] token = mirrorVolInfo.getRemoteSAID ();                       // remote array ID

       // With no service broker, argument 1 stays null and the check below replaces it with the
       // unnamed-array text.
       if (serviceBroker != null)
       {
          // The array is found by its WWN; when the broker knows no device with that WWN, the
          // not-available text is used instead of a name.
          if( serviceBroker.getDeviceWithWWN( token ) == null )
          {
             messageArguments[1] = SamResource.getString("NOT_AVAILABLE");
          }
          else
          {
             messageArguments[1] = serviceBroker.getDeviceName (serviceBroker.getDeviceWithWWN( token ));
          }
       }

       // Example: a broker that knows the device but returns "" for its name falls through to
       // PROFILE_MIRROR_ARRAY_UNNAMED, so the message never shows an empty array name.
       if (messageArguments[1] == null || messageArguments[1].equals(""))
       {
          messageArguments[1] = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
       }

       remoteLabel         = mirrorVolInfo.getRemoteUserLabel();             // remote volume label
       messageArguments[2] = remoteLabel;
       // A null remote label is formatted by MessageFormat as the text "null".
       message             = MessageFormat.format(SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), messageArguments);

       return message;
    }

    /**
     * Runs on the event thread; it is an inner class so it can read m_ErrorString and replace
     * m_Dialog.
     */
    class TasksWithMirrorsCompleted implements Runnable
    {
        public void run()
        {
            ParentModalDialog m_MessageBox = new MessageBox( m_Dialog,  SamResource.getGlobalString ("ERROR"), m_ErrorString, 18, 4, 10 );
            m_MessageBox.setVisible (true);
            // Each box becomes the parent of the next, so with two queued mirrors the second box
            // is parented to the first.
            m_Dialog = m_MessageBox;
        }
    }

    /**
     * Styled text model for the failure panel, holding normal and bold runs that are always
     * appended at the end.
     */
    final static class ErrorDocument extends DefaultStyledDocument
    {
        private Style m_Normal;
        private Style m_Bold;
        private final DeleteVolumeTaskSequencer m_Sequencer;

        ErrorDocument (DeleteVolumeTaskSequencer  sequencer)
        {
            m_Sequencer = sequencer;
            // Normal text uses the shared default style, and bold is a named child of it with only
            // the bold attribute changed.
            m_Normal = StyleContext.getDefaultStyleContext ().getStyle (StyleContext.DEFAULT_STYLE);
            m_Bold = this.addStyle ("bold", m_Normal);
            StyleConstants.setBold (m_Bold, true);
        }

        public void insertBold (String str)
        {
            try
            {
                // Appending at getLength() keeps insert order; a BadLocationException is only
                // traced and the text is dropped.
                this.insertString (getLength (), str, m_Bold);
            }
            catch (BadLocationException e)
            {
                if (Trace.isTracing (79))
                {
                    Trace.println (79, "Document insertBold() error " + e.toString ());
                }
            }
        }

        public void insertNormal (String str)
        {
            try
            {
                this.insertString (getLength (), str, m_Normal);
            }
            catch (BadLocationException e)
            {
                if (Trace.isTracing (79))
                {
                    Trace.println (79, "Document insertNormal() error " + e.toString ());
                }
            }
        }
    }

    /**
     * Progress panel that does nothing during the run and, at the end, adds the failure text to
     * the dialog.
     */
    static class SequencerFailureArrayTextPanel extends SequencerPanel
    {
        /**
         * Height in pixels of the strut added below the failure pane.
         */
        public static final int VERTICAL_BORDER_HEIGHT = 8;
        SequencerProgressDialog m_Dialog;
        final DeleteVolumeTaskSequencer  m_Sequencer;

        public SequencerFailureArrayTextPanel (DeleteVolumeTaskSequencer  sequencer, MultipleTaskSequencer sequencer1, SequencerProgressDialog Dialog)
        {
            super (sequencer1);
            m_Sequencer = sequencer;
            m_Dialog = Dialog;
        }

        /**
         * No setup or progress updates are needed; all output happens in finalUpdate.
         */
        public void setup()
        {
        }

        public void update (int percent, int operation)
        {
        }

        /**
         * The work is queued onto the event thread because it builds and lays out Swing
         * components.
         */
        public void finalUpdate (int value, int maximum, boolean finished)
        {
            SwingUtilities.invokeLater (new ProgressUpdateRunnable (value, maximum, finished, true)
            {
                public void run ()
                {
                    VolumeInterface volume = null;
                    // Failures and arguments are matched by index: entry i of each refers to the
                    // same volume.
                    Exception[] exceptionArray = SequencerFailureArrayTextPanel.this.getFailureArray();
                    Object[] arguments = SequencerFailureArrayTextPanel.this.getArguments();

                    boolean failureOccurred = false;

                    //build the failure text area
                    String headerString = Resource.getString ("UNDELETABLE_VOLUME");
                    String reasonString = Resource.getString ("DELETE_REASON");
                    String recoveryString = Resource.getString ("DELETE_RECOVERY_STEPS");

                    ErrorDocument document = new ErrorDocument (m_Sequencer);
                    // Used so that the blank-line separator goes only between failures, never
                    // before the first one.
                    boolean isFirstFailure = true;
                    ManagementOperationFailedException jalError = null;

                    //go through the array of operation exceptions for this selection of volumes
                    for (int i = 0; i < exceptionArray.length; i++)
                    {
                        //if there was an exception against this volume and it was the right 
                        // type of exception
                        if (exceptionArray[i] != null && exceptionArray[i] instanceof ManagementOperationFailedException)
                        {
                            // Only ManagementOperationFailedException entries are listed; null
                            // entries and other exception types are skipped.
                            failureOccurred = true;
                            volume = (VolumeInterface) arguments[i];

                            //get the failure strings for this volume
                            jalError = (ManagementOperationFailedException) exceptionArray[i];
                            String[] failure = getFailedVolumeStrings (volume, jalError);

                            // add this volume's failure strings to the set of failures for this operation
                            if (isFirstFailure == false)
                            {
                                //add some spacing between consecutive failures
                                document.insertNormal ("\n\n");

                            }
                            else
                            {
                                isFirstFailure = false;
                            }

                            // Each failure is written as bold header then normal label, bold
                            // reason then normal cause, and optionally bold recovery then normal
                            // steps.
                            document.insertBold (headerString);
                            document.insertNormal (failure[0] + "\n");
                            document.insertBold (reasonString);
                            document.insertNormal (failure[1] + "\n");
                            // The recovery section is omitted when the code fell to the default
                            // case, which leaves recovery as an empty string.
                            if (failure[2].length() > 0)
                            {
                                document.insertBold (recoveryString);
                                document.insertNormal (failure[2]);
                            }
                        }
                    }

                    // With no listed failure, nothing is added to the dialog and its layout is
                    // left as it was.
                    if (failureOccurred)
                    {
                        //display the failure information
                        JTextComponent aTextComponent = new JTextPane (document);
                        // Read-only so the user can select and copy the text but not edit it.
                        aTextComponent.setEditable (false);

                        JComponent aScrollPaneComponent = new JScrollPane (aTextComponent);
                        // A fixed preferred size of 400 by 150 pixels keeps long lists scrollable
                        // instead of stretching the dialog.
                        aScrollPaneComponent.setPreferredSize (new Dimension (400, 150));

                        SequencerFailureArrayTextPanel.this.setBorder (BorderFactory.createEmptyBorder (0, 10, 0, 10));
                        // The scroll pane and a spacer are added as extra panels to the dialog,
                        // and performLayout is then called so the new parts take effect.
                        m_Dialog.addProgressPanel (aScrollPaneComponent);
                        m_Dialog.addProgressPanel (Box.createVerticalStrut (VERTICAL_BORDER_HEIGHT));
                        m_Dialog.performLayout ();
                    }
                }
            });
        }

        /**
         * Returns three strings: the display label, the cause, and the recovery text, where
         * recovery is empty when it does not apply.
         */
        final String[] getFailedVolumeStrings (VolumeInterface volume, ManagementOperationFailedException jalError)
        {
            String[] result = new String[3]; //0 - volume label, 1-cause, 2-recovery, if relevant

            result[0] = volume.getDisplayLabel();

            String cause = "";
            String recovery = "";
            // Known return codes map to a fixed pair of resource keys; several share the same
            // recovery key, RECOVERY_WAIT.
            switch (jalError.getJALReturnCode().getValue())
            {
                case 19:
                    cause = Resource.getString ("CAUSE_INVALID_REQUEST");
                    recovery = Resource.getString ("RECOVERY_WAIT");
                    break;
                case 21:
                    cause = Resource.getString ("CAUSE_VOLUME_FORMATTING");
                    recovery = Resource.getString ("RECOVERY_WAIT");
                    break;
                case 11:
                    cause = Resource.getString ("CAUSE_VOLUME_RECONFIGURING");
                    recovery = Resource.getString ("RECOVERY_WAIT");
                    break;
                // Codes 16 and 219 give the same cause and recovery text.
                case 16:
                case 219:
                    cause = Resource.getString ("CAUSE_RESERVATION_CONFLICT");
                    recovery = Resource.getString ("RECOVERY_RESERVATION_CONFLICT");
                    break;
                case 194:
                    cause = Resource.getString ("CAUSE_COPY_ACTIVE");
                    recovery = Resource.getString ("RECOVERY_WAIT");
                    break;
                case 37:
                    cause = Resource.getString ("CAUSE_VOLUME_OFFLINE");
                    recovery = Resource.getString ("RECOVERY_VOLUME_OFFLINE");
                    break;
                case 185:
                    cause = Resource.getString ("CAUSE_MIRROR_REPOSITORY");
                    recovery = Resource.getString ("RECOVERY_MIRROR_REPOSITORY");
                    break;
                case 235:
                    cause = Resource.getString ("CAUSE_GHOST_UNREADABLE_SECTORS");
                    recovery = Resource.getString ("RECOVERY_GHOST_UNREADABLE_SECTORS");
                    break;
                case 216:
                    cause = Resource.getString ("CAUSE_WRITE_PROTECT");
                    recovery = Resource.getString ("RECOVERY_WRITE_PROTECT");
                    break;
                default:
                    // Unlisted codes take their cause from the generic error string for the code
                    // and get no recovery text.
                    cause = SamResource.getErrorString (jalError.getJALReturnCode());
            }

            result[1] = cause;
            result[2] = recovery;
            return (result);
        }

    }

    /**
     * Progress dialog for the delete run, with a help button and the failure text panel added in
     * its constructor.
     */
    static class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog
    {
        private final DeleteVolumeTaskSequencer m_Sequencer;

        public DeleteVolumeProgressDialog (DeleteVolumeTaskSequencer sequencer, Window parent,
                                           AMWGuiTaskSequencer sequencer1, String title, HelpBroker hb)
        {
            super (parent, sequencer1, title);
            m_Sequencer = sequencer;
            // The help button opens the vol_delete_progress topic through the given HelpBroker.
            getDialogActionPanel().addHelpButton (this, hb, "Help", "vol_delete_progress");
            // The panel gets this dialog so it can add the failure pane to it once the run ends.
            addProgressPanel (new SequencerFailureArrayTextPanel (sequencer, sequencer1, this));
        }
    }
}
