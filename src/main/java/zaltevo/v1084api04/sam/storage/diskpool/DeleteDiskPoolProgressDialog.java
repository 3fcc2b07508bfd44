package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.shared.GuiTaskSequencer;
import zaltevo.v1084api04.shared.MultipleTaskSequencer;
import zaltevo.v1084api04.shared.ProgressUpdateRunnable;
import zaltevo.v1084api04.shared.SequencerPanel;
import zaltevo.v1084api04.shared.SequencerProgressDialog;
import zaltevo.v1084api04.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;

public class DeleteDiskPoolProgressDialog extends StandardSequencerProgressDialog
{
    private static final String PROGRESS_FORMAT = Resource.getString("DELETE_DISK_POOL_PROGRESS_TEXT_FORMAT"); // $NON-NLS-1$
    private static final String PROGRESS_FINAL_FORMAT = Resource.getString("DELETE_DISK_POOL_PROGRESS_TEXT_FINAL_FORMAT"); // $NON-NLS-1$
    private TraceComponent m_TraceComponent = Trace.getComponent(101);

    /**
     * Constructor
     */
    public DeleteDiskPoolProgressDialog(Window frame, GuiTaskSequencer sequencer, HelpBroker helpBroker)
    {
        super(frame, sequencer);

        addProgressPanel(new FailureTextPanel(sequencer, this));
    }

    /**
     * Method called to update the "progress text" component in this dialog.
     * <p/>
     * Simply put, in this version of the dialog, {@link StandardSequencerProgressDialog} puts a progress text component at the top
     * of the dialog.  This method sets that text to the appropriate progress number.
     *
     * @param progressText      The text component that contains the progress text.
     * @param numberCompleted   The number of operations completed at the time of the request.
     * @param totalNumberOfOps  The total number of operations.
     */
    public void updateProgressText(JTextPane progressText, int numberCompleted, int totalNumberOfOps)
    {
        // calculate the percent complete
        int numItems = getSequencer().getArgumentCount();
        int percentComplete = (numberCompleted * 100) / numItems;

        // Set the progress text
        String progressTextString = MessageFormat.format(PROGRESS_FORMAT, percentComplete);
        m_TraceComponent.println (Level.INFO, progressTextString, new Object[0]);
        progressText.setText(progressTextString);
        progressText.validate();

        performLayout();
    }

    /**
     * Method called to update the "progress text" component in this dialog once all operations are finished.
     * <p/>
     * Simply put, in this version of the dialog, {@link StandardSequencerProgressDialog} puts a progress text component at the top
     * of the dialog.  This method sets that text to the final progress number and failure count.
     *
     * @param progressText      The text component that contains the progress text.
     * @param numberCompleted   The number of operations completed at the time of the request.
     * @param numberOfFailures  The number of failures.
     * @param cancelled         True if the operation was cancelled.
     */
    public void updateFinishedText(JTextPane progressText, int numberCompleted, int numberOfFailures, boolean cancelled)
    {
        // calculate the percent complete
        int numItems = getSequencer().getArgumentCount();
        int percentComplete = (numberCompleted * 100) / numItems;

        // Set the progress text
        String progressTextString = MessageFormat.format(PROGRESS_FINAL_FORMAT, percentComplete, numberOfFailures);
        progressText.setText(progressTextString);
        progressText.validate();

        performLayout();
    }

    /**
     * Method to get the title of the dialog based on the passed information.
     *
     * @param numCompleted  The number of operations that completed.
     * @param numFailures   The number failures that happened.
     * @return The title the dialog should be.
     */
    public String getProgressTitle(int numCompleted, int numFailures)
    {
        return Resource.getString("DELETE_DISK_POOL_PROGRESS_DIALOG_TITLE");
    }

    /**
     * Class FailureTextPanel
     * <p/>
     * Panel that lists the failure messages of the delete operations once they are finished.
     */
    class FailureTextPanel extends SequencerPanel
    {
        private static final int PANEL_HEIGHT = 150;
        private static final int PANEL_WIDTH = 400;
        private static final int BORDER_WIDTH = 10;

        private static final String NEW_LINE = "\n";
        private static final String NEW_PARAGRAPH = "\n\n";

        SequencerProgressDialog m_ProgressDialog;

        /**
         * Constructor
         */
        public FailureTextPanel(MultipleTaskSequencer sequencer, SequencerProgressDialog progressDialog)
        {
            super(sequencer);

            m_ProgressDialog = progressDialog;
        }

        /**
         * Implementation of {@link SequencerPanel#setup}
         * <p/>
         * Simply put, sets up this text panel.
         */
        public void setup()
        {
            // we don't have to do anything this is just a place holder
        }

        /**
         * Implementation of {@link SequencerPanel#update}
         * <p/>
         * Simply put, this is called by  {@link MultipleTaskSequencer} when an operation completes.
         * This panel does nothing on these updates.
         */
        public void update(int numberCompleted, int numberOfFailures)
        {
            // we only update on complete
        }

        /**
         * Implementation of {@link SequencerPanel#finalUpdate}
         * <p/>
         * Simply put, this is called by  {@link MultipleTaskSequencer} when all operations are finished,
         * or the user cancels the task.
         */
        public void finalUpdate(final int numberCompleted, final int numberOfFailures, final boolean cancelled)
        {
            SwingUtilities.invokeLater(new ProgressUpdateRunnable(numberCompleted, numberOfFailures, cancelled, true)
            {
                /**
                 * Simply put, the run method of this runnable is called to do the actual work.
                 * This action runs on the swing thread.  In this method, we analyse
                 * the result of every task performed, if there was a failure, we parse
                 * the accompanied exception and set corresponding text for this panel.
                 */
                public void run()
                {
                    StorageArrayInfo storageArrayInfo = ((AMWGuiTaskSequencer)getSequencer()).getFacade().getStorageArrayInfo();
                    Exception[] exceptions = getFailureArray();
                    Object[] objects = getArguments();

                    DefaultStyledDocument doc = new DefaultStyledDocument();
                    Style style = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

                    String prefix = Resource.getString("DELETE_DISK_POOL_PROGRESS_FAILURE_FORMAT");
                    String volumePrefix = Resource.getString("DELETE_DISK_POOL_PROGRESS_VOLUME_FAILURE_FORMAT");

                    boolean containsFailure = false;

                    // Loop through all the exceptions, if non null
                    for (int i = 0; i < exceptions.length; i++)
                    {
                        if (exceptions[i] != null)
                        {
                            containsFailure = true;

                            try
                            {
                                String prefixedText = null;
                                String failureStr = exceptions[i].getMessage();

                                // if this exception has a return code, look up the error string
                                if (exceptions[i] instanceof ManagementOperationFailedException)
                                {
                                    ManagementOperationFailedException moExc = (ManagementOperationFailedException)exceptions[i];
                                    failureStr = JALUtil.getErrorString(moExc.getJALReturnCode());
                                }

                                if (objects[i] instanceof VolumeGroupInfo)
                                {
                                    String name = ((VolumeGroupInfo)objects[i]).getUserAssignedLabel();
                                    prefixedText = MessageFormat.format(prefix, name);

                                    doc.insertString(doc.getLength(), prefixedText, style);
                                    doc.insertString(doc.getLength(), NEW_LINE, style);
                                    doc.insertString(doc.getLength(), failureStr, style);
                                    doc.insertString(doc.getLength(), NEW_PARAGRAPH, style);
                                }
                                else if (objects[i] instanceof VolumeInfo)
                                {
                                    VolumeInfo volumeInfo = (VolumeInfo) objects[i];
                                    String vgName = storageArrayInfo.getVolumeGroupInfoFor(volumeInfo.getVolumeGroupRef()).getUserAssignedLabel();
                                    prefixedText = MessageFormat.format(volumePrefix, volumeInfo.getUserAssignedLabel(), vgName);

                                    doc.insertString(doc.getLength(), prefixedText, style);
                                    doc.insertString(doc.getLength(), NEW_LINE, style);
                                    doc.insertString(doc.getLength(), failureStr, style);
                                    doc.insertString(doc.getLength(), NEW_PARAGRAPH, style);
                                }
                                else
                                {
                                    m_TraceComponent.println (Level.WARNING, "Un-expected this item {0}. {1}.", new Object[]{objects[i], exceptions[i]});
                                }
                            }
                            catch (BadLocationException e)
                            {
                                m_TraceComponent.printStackTrace (Level.SEVERE, e);
                            }
                        }
                    }

                    // If there were any failures, show the dialog and display the error messages
                    if (containsFailure)
                    {
                        JTextPane tf = new JTextPane(doc);
                        tf.setEditable(false);
                        JScrollPane scrollPane = new JScrollPane(tf);
                        scrollPane.setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));
                        setBorder(BorderFactory.createEmptyBorder(0, BORDER_WIDTH, 0, BORDER_WIDTH));
                        m_ProgressDialog.addProgressPanel(scrollPane);
                        m_ProgressDialog.addProgressPanel(Box.createVerticalStrut(8));
                        m_ProgressDialog.performLayout();
                    }
                }
            });
        }
    }
}
