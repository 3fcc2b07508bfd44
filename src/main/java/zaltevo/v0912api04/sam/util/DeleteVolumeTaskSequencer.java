/*
 * Deletes storage volumes one at a time and reports why any of them failed. For writable volumes
 * of type 0 or 3, performOp first removes the volume copy pairs the volume belongs to. For type 0
 * volumes whose mirror has local role 0, it then deletes the mirror. It deletes the volume itself
 * last, and copy or mirror errors other than cancels go to a report file instead of stopping the
 * delete. Mirror deletes that return code 167 are kept in a list, and
 * checkAndDisplayDetailedErrors later turns each one into its own error box. The progress dialog
 * built in the constructor carries a panel that, at the end of the run, lists each volume whose
 * delete failed, with cause and recovery text.
 */
package zaltevo.v0912api04.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.shared.AbstractExceptionHandler;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.MultipleTaskSequencer;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.ProgressUpdateRunnable;
import zaltevo.v0912api04.shared.SequencerPanel;
import zaltevo.v0912api04.shared.SequencerProgressDialog;
import zaltevo.v0912api04.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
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

/**
 * performOp casts each argument it receives to VolumeInterface, and for type 0 volumes also to
 * VolumeInfo, so the args given to the constructor must be objects of those types.
 */
public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{
    /**
     * Parent for the error boxes. It starts as the progress dialog and is replaced by each
     * MessageBox shown, so each later box opens over the previous one.
     */
    private JDialog m_Dialog;
    /**
     * Mirror proxies whose delete returned 167. performOp fills the list and
     * checkAndDisplayDetailedErrors reads it.
     */
    private Vector m_MirrorRemovalFailed = new Vector();
    /**
     * Message passed from checkAndDisplayDetailedErrors to TasksWithMirrorsCompleted on the event
     * thread.
     */
    private String m_ErrorString;

    public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] args, Window parentWindow,
                                     String title, HelpBroker helpBroker)
    {
        super(facade, args);

        // The dialog gets this sequencer twice: once as the owner of the failure panel and once as
        // the task sequencer it tracks.
        m_Dialog = new DeleteVolumeProgressDialog(this, parentWindow, this, title, helpBroker);
    }
    
    public Object performOp(Object arg) throws Exception
    {
        // Array info is fetched once and reused for the copy and mirror lookups below.
        StorageArrayInfo saTempInfo = m_Facade.getStorageArrayInfo();
        // Collects the non-cancel failures of the copy and mirror removals. These failures never
        // stop the volume delete; they are only saved to a report.
        AbstractExceptionHandler errorHandler = new ExceptionHandler(m_Facade);
        
        // Looks the volume up again by symbol reference in the current array info. If it is no
        // longer known, the copy and mirror steps are skipped and only the delete at the end runs.
        VolumeInterface volumeInfo = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(((VolumeInterface)arg).getSymbolReference());
        if (volumeInfo != null)
        {
            int type = volumeInfo.getVolumeType();
            
            VolumePerms vp = ((VolumeInterface)(volumeInfo)).getPerms();
            if ((type == 0 || type == 3) && 
                vp.getWritable())
            {
                VolumeCopyInfo[] volumeCopies = saTempInfo.getVolumeCopyInfosFor(((VolumeInterface)arg).getSymbolReference());
                // A null copy list skips the loop.
                for(int j = 0; volumeCopies != null && j < volumeCopies.length; j++)
                {
                    VolumeCopyInfo volCopyInfo = volumeCopies[j];
                    // Only copies where this volume is the source or the target are handled.
                    if( ((VolumeInterface)arg).getReference().equals(volCopyInfo.getSourceVolume()) ||
                        ((VolumeInterface)arg).getReference().equals(volCopyInfo.getTargetVolume())
                      )
                    {
                        // A copy with status value 1 ends the whole loop, so no later copy in the
                        // array is removed for this volume either.
                        if (volCopyInfo.getStatus().getValue() == 1)
                        {
                            break;
                        }
                        else
                        {
                            try
                            {
                                /* Remove the VolumeCopy relationship */
                                m_Facade.removeVolumeCopy(volCopyInfo);
                            }
                            catch (ManagementOperationFailedException e)
                            {
                                // A failure caused by cancelling is rethrown. That also skips the
                                // mirror step, the report and the volume delete.
                                if (isExceptionResultOfCancel(e, arg) == true)
                                    throw e;
                                
                                errorHandler.addException(getSummaryForError(e,arg),
                                                          e,getDescriptionForError(e,arg),
                                                          getOperationStringForError(e,arg));
                                
                                if (Trace.isTracing(79))
                                    Trace.println(79,"VolumeOperationThread.deleteVolumes - " +
                                                "removeVolumeCopy or stopVolumeCopy call failed, " + e);
                            }
                        }
                    } // end if
                } // end for
            } // end if the volume is of a type to have volume copies
            
            /*
             * If the volume has a mirror relationship in which the local side has role 0,
             * delete the mirror first. When the delete reports return code 167, only the
             * local side was removed; such mirrors are remembered so that
             * checkAndDisplayDetailedErrors can report them.
             */
            if (type == 0)
            {
                // For type 0 volumes arg is cast to VolumeInfo here, so any other type of argument
                // throws ClassCastException at this point.
                MirrorProxyVolumeInfo mpVolInfo = 
                saTempInfo.getMirrorProxyVolumeInfoFor((VolumeInfo) arg);
                
                if ((mpVolInfo != null) && 
                    (mpVolInfo.getLocalRole().getValue() == 0))
                {
                    try
                    {
                        m_Facade.deleteMirror(mpVolInfo);
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        if (isExceptionResultOfCancel(e, arg) == true)
                            throw e;
                                
                        // A 167 failure is kept out of the error report and is shown later in its
                        // own message box instead.
                        if (e.getJALReturnCode().getValue() == 
                            167)
                        {
                            m_MirrorRemovalFailed.addElement(mpVolInfo);
                        }
                                
                        else
                        {
                            errorHandler.addException(getSummaryForError(e,arg),
                                                      e,getDescriptionForError(e,arg),
                                                      getOperationStringForError(e,arg));
                        }
                                
                        if (Trace.isTracing(79))
                            Trace.println(79,"VolumeOperationThread.deleteVolumes - " +
                                          "deleteMirror call failed, " + e);
                    }
                }
            }
        }
        // The report file is written only when at least one copy or mirror step failed. It is
        // written before the delete, so it exists even if deleteVolume throws.
        if(errorHandler.getExceptionCount() > 0)
             errorHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE);
        // The delete runs even after copy or mirror failures. Its own exception is not caught here
        // and goes to the caller.
        m_Facade.deleteVolume(((VolumeInterface)arg).getSymbolReference());
        
        return null;
    }
    
    public void checkAndDisplayDetailedErrors(Exception[] failureArray, Object[] args)
    {
        // Nothing is shown after a cancel.
        if( isCanceled() == false)
        {
            for(int i=0; i < m_MirrorRemovalFailed.size(); i++)
            {
                // Each message is built on the calling thread and stored in m_ErrorString before
                // its box is scheduled.
                m_ErrorString = getStringForRemoveMirrorFailed( (MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(i));

                try
                {
                    // invokeAndWait blocks until run returns on the event thread, so boxes are
                    // created in list order and m_ErrorString is not overwritten before it is
                    // read. An exception here is only traced, and the loop moves on to the next
                    // mirror.
                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                }
                catch(Exception e)
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79,"deleteVolumes: exception caught when " +
                                      "SwingUtilities tried to display errors.");
                        Trace.printStackTrace(79, e);
                    }
                }
            }
        }                           
    }
    
    /**
     * Builds the text for one 167 failure from three arguments: the code itself, the remote
     * array's name and the remote volume's label.
     */
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mpVol)
    {
        String errString = null;
        String mirrorMsg = null;
        String saName = null;
        
        Object[] mirrorParams = new Object[3];
    
        ServiceBroker sb = m_Facade.getServiceBroker();
        
        mirrorParams[0] = Integer.toString(167);
        byte[] remoteSAID = mpVol.getRemoteSAID();
        
        // Without a service broker the name stays null and falls through to the unnamed text
        // below. With a broker, an unknown remote WWN gives the not-available text.
        if (sb != null)
        {
            if (sb.getDeviceWithWWN( remoteSAID ) == null)
                mirrorParams[1] = SamResource.getString("NOT_AVAILABLE");
            else
                mirrorParams[1] = sb.getDeviceName(sb.getDeviceWithWWN( remoteSAID) );
        }
        // Also covers a known device whose name is empty.
        if(mirrorParams[1] == null || mirrorParams[1].equals(""))
            mirrorParams[1] = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
    
        mirrorParams[2] = mpVol.getRemoteUserLabel();
        
        errString = java.text.MessageFormat.format(SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"),
                                                  mirrorParams);
        
        return errString;
        
    }
    

/**
 * Shows the current m_ErrorString in an error box on the event thread, then makes that box the
 * parent for the next one.
 */
class TasksWithMirrorsCompleted implements Runnable
{
    public void run()
    {
        ParentModalDialog mbox = new MessageBox(m_Dialog, SamResource.getGlobalString("ERROR"), m_ErrorString, 18, 4, 10);
        mbox.setVisible(true);
        
        m_Dialog  = mbox;
    }
}
    
    /**
     * Styled text that only grows at its end. Every insert goes at getLength(), in either the
     * default style or a bold style derived from it.
     */
    static final class ErrorDocument extends DefaultStyledDocument
    {
        private Style m_Normal;
        private Style m_Bold;
        
        final private DeleteVolumeTaskSequencer sequencer;
        
        ErrorDocument ( DeleteVolumeTaskSequencer seq) {
            super();
            
            sequencer = seq;
            
            //get reference to Normal
            m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

            //get reference to Bold, which is Normal with StyleConstants.Bold
            m_Bold = addStyle("bold", m_Normal);
            StyleConstants.setBold(m_Bold, true);
        }
        
        public void insertBold(final String s) {
            try {
                // If the insert fails, the text is dropped and the error is only traced.
                insertString (getLength(), s, m_Bold);
            } catch (BadLocationException ble) {
                if (Trace.isTracing(79))
                    Trace.println(79, "Document insertBold() error "+ble.toString());
            }
        }
        
        public void insertNormal(final String s) {
            try {
                insertString (getLength(), s, m_Normal);
            } catch (BadLocationException ble) {
                if (Trace.isTracing(79))
                    Trace.println(79, "Document insertNormal() error "+ble.toString());
            }
        }

    } //end of inner class ErrorDocument
    
    /**
     * Progress panel that shows nothing while tasks run. At the end it adds a scrollable list of
     * the volumes that failed with a ManagementOperationFailedException.
     */
    static class SequencerFailureArrayTextPanel extends SequencerPanel
    {
        public static final int VERTICAL_BORDER_HEIGHT = 8;
            
        SequencerProgressDialog m_Dialog;

        final private DeleteVolumeTaskSequencer sequencer;
        
       public SequencerFailureArrayTextPanel( DeleteVolumeTaskSequencer seq,
                                              MultipleTaskSequencer multisequencer,
                                              SequencerProgressDialog dialog ) {
           
            super(multisequencer);
            sequencer = seq;
            m_Dialog = dialog;
            
        }
    
        /**
         * No setup is needed.
         */
        public void setup() {}

        
        /**
         * Intermediate updates are not shown.
         * @param numEndsNoWindow number of completed vertical sequencers
         * @param numCanceledNoWindow number of canceled vertical sequencers
         */
        public void update(int numEndsNoWindow, int numCanceledNoWindow) {}
        
        /**
         * Final update of the status panel.
         * @param numEnds number of completed vertical sequencers
         * @param numCanceled number of canceled vertical sequencers
         * @param proceed whether or not the final task should proceed or not
         */
        public void finalUpdate(int numEnds, int numCanceled, boolean proceed) {
    
            // The work is deferred to the event thread because it builds Swing components and
            // changes the dialog's layout.
            SwingUtilities.invokeLater(new ProgressUpdateRunnable(numEnds,numCanceled,proceed, true) {
            
            public void run() {
   
                Object obj = null;
                // failureArray and argsArray are read in parallel: failure i is reported against
                // argument i, which is cast to VolumeInterface.
                Exception[] failureArray = getFailureArray();
                Object[] argsArray = getArguments();
                
                boolean createTextPane = false;
                // result stays true until the first entry is written, so the blank-line separator
                // goes only between entries.
                boolean result = true;
                String undeletableVolumeHeader = Resource.getString("UNDELETABLE_VOLUME");
                String causeHeader = Resource.getString("DELETE_REASON");
                String recoveryStepsHeader = Resource.getString("DELETE_RECOVERY_STEPS");
                
                ErrorDocument doc = new ErrorDocument (SequencerFailureArrayTextPanel.this.sequencer);

                for (int i = 0; i < failureArray.length; i++)
                {
                    // Null entries and other exception types are skipped and never cause the pane
                    // to be added.
                    if (failureArray[i] != null && (failureArray[i] instanceof 
                                                    ManagementOperationFailedException))
                    {
                        createTextPane = true;
                        
                        String[] strings = getFailedVolumeStrings((VolumeInterface)argsArray[i], 
                              (ManagementOperationFailedException) failureArray[i]);
                        
                        if (!result )
                        {
                            doc.insertNormal ("\n\n");
                        }
                        else
                        {
                            result = false;
                        }
                        doc.insertBold(undeletableVolumeHeader);
                        doc.insertNormal(strings[0] + "\n");
                        
                        doc.insertBold(causeHeader);
                        doc.insertNormal(strings[1] + "\n");
                        
                        // The default case of getFailedVolumeStrings gives empty recovery text, so
                        // the recovery header is left out for it.
                        if (strings[2].length() > 0)
                        {
                            doc.insertBold(recoveryStepsHeader);
                            doc.insertNormal(strings[2]);
                        }
                    }
                }  
                // If no failure was listed, the dialog is left unchanged.
                if (createTextPane)
                {
                    JTextComponent textPane = new JTextPane (doc);
                    textPane.setEditable(false);
                    JComponent comp = new JScrollPane(textPane);
                    // The preferred size is fixed at 400 by 150; longer text scrolls.
                    comp.setPreferredSize(new Dimension(400, 150));

                    // This border is set on the panel itself, not on the scroll pane added below.
                    setBorder(BorderFactory.
                                createEmptyBorder(0,
                                                  10,
                                                  0,
                                                  10));

                    m_Dialog.addProgressPanel(comp);
                    m_Dialog.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
                    // Layout is redone once, after both the pane and the strut have been added.
                    m_Dialog.performLayout();
                }
            
            }//end run
          });
        }//end finalUpdate

        /**
         * Returns three strings, the volume label, the cause text and the recovery text, chosen by
         * the exception's return code.
         */
        final String[] getFailedVolumeStrings(VolumeInterface failedVol, ManagementOperationFailedException e)
        {
            final String undeletableVolumeStrings[] = new String[3];
            undeletableVolumeStrings[0] = failedVol.getDisplayLabel();
            
            switch (e.getJALReturnCode().getValue())
            {
              // Codes 16 and 219 share the same texts. Codes 19, 21, 11 and 194 have different
              // causes but all use the wait recovery text.
              case 16:
              case 219:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_RESERVATION_CONFLICT");
                  undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_RESERVATION_CONFLICT");
                  break;
              
              case 19:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_INVALID_REQUEST");
                  undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_WAIT");
                  break;
                      
              case 21:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_VOLUME_FORMATTING");
                    undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_WAIT");
                  break;
                  
              case 11:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_VOLUME_RECONFIGURING");
                    undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_WAIT");
                  break;
                  
              case 216:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_WRITE_PROTECT");
                  undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_WRITE_PROTECT");
                  break;
                    
              case 37:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_VOLUME_OFFLINE");
                  undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_VOLUME_OFFLINE");
                  break;
                    
              case 194:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_COPY_ACTIVE");
                  undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_WAIT");
                  break;
                  
              case 185:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_MIRROR_REPOSITORY");
                  undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_MIRROR_REPOSITORY");
                  break;
                
              case 235:
                  undeletableVolumeStrings[1] = Resource.
                    getString("CAUSE_GHOST_UNREADABLE_SECTORS");
                  undeletableVolumeStrings[2] = Resource.
                    getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
                    break;
              // Unlisted codes use the generic error string for that code and an empty recovery
              // text.
              default:
                  undeletableVolumeStrings[1] = SamResource.getErrorString(e.getJALReturnCode());
                  undeletableVolumeStrings[2] = "";
              break;
            }
            
            return undeletableVolumeStrings;
        }
    }
    
    /**
     * Volume progress dialog with a help button and the failure panel added as an extra progress
     * panel.
     */
    static class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog
    {
        final private DeleteVolumeTaskSequencer sequencer;

        public DeleteVolumeProgressDialog( DeleteVolumeTaskSequencer seq, Window parent,
                                           AMWGuiTaskSequencer taskSequencer,
                                           String title, HelpBroker helpBroker) {
            
            super(parent, taskSequencer, title);
            sequencer = seq;
            getDialogActionPanel().addHelpButton(this, helpBroker, "Help", "vol_delete_progress");
            // The panel receives this dialog so it can add its failure pane to it at the end.
            addProgressPanel( new SequencerFailureArrayTextPanel(sequencer, taskSequencer, this) );
        }
    }
}
