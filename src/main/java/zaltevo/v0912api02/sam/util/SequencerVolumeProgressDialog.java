package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

/**
 * Reports the progress of a volume operation.
 *
 */
public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog
{
    private         String    m_OperationString;
    private static final    int     MINIMUM_WIDTH = 350;
    private static final    int     MINIMUM_HEIGHT = 120;
    
    /**
     * Instantiates a new SequencerVolumeProgressDialog.
     * @param f           The window that is invoking this progress dialog.
     * @param sequencer     The AMWGuiTaskSequencer processing tasks from this dialog.
     * @param opString      The volume based operation being conducted; it is
     * inserted into the dialog title.
     */
    public SequencerVolumeProgressDialog(Window f, AMWGuiTaskSequencer sequencer, String opString) {
        super(f, sequencer);
        m_OperationString = opString;


        int pHeight = getPreferredSize().height;
        int pWidth = getPreferredSize().width;

        if (pHeight < MINIMUM_HEIGHT) {pHeight = MINIMUM_HEIGHT;}
        if (pWidth < MINIMUM_WIDTH) {pWidth = MINIMUM_WIDTH;}

        Dimension current = new Dimension(pWidth, pHeight);
        setSize(current);
    }  
    /**
     * Builds the title of the progress dialog from the operation string.
     *
     * @param currentTask   The task for which the title should be built.
     * @param failCount     The number of tasks that have failed on this progress.
     * @return The progress dialog title.
     */
    public String getProgressTitle(int currentTask, int failCount) {
        Object[] args = new Object[1];
        args[0] = m_OperationString;
        
        return MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"), args);
    }

    public void updateProgressText(JTextPane progressText, int currentTask, int failCount) {
        Object[] arguments = new Object[3];

        // Build the update string.
        String updateString = "";

        if (currentTask < 0) {
            return;
        }


        // Determine what string should be used.
        arguments[0] = new Integer(currentTask);
        arguments[1] = new Integer(getSequencer().getArgumentCount());
        if (currentTask < getSequencer().getArgumentCount()) {
            if (failCount > 0) {
                arguments[2] = new Integer(failCount);
                updateString = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES"), arguments);
            }
            else {
                updateString = MessageFormat.format(Resource.getString("PROCESSING_LABEL"), arguments);
            }
        }
        else {
            if (failCount > 0) {
                arguments[2] = new Integer(failCount);
                updateString = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES"), arguments);
            }
            else {
                updateString = MessageFormat.format(Resource.getString("PROCESSING_FINISH"), arguments);
            }
        }

        progressText.setText(updateString);
    }
}
