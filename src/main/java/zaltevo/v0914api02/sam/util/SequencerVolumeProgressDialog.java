package zaltevo.v0914api02.sam.util;

import zaltevo.v0914api02.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog {

    private String m_OperationString;
    private static final int MINIMUM_WIDTH = 350;
    private static final int MINIMUM_HEIGHT = 120;

    /**
     * Creates an SequencerVolumeProgressDialog associated with the sequencer and with
     * the specified name for the associated operation.
     *
     * @param owner     The parent Window for this dialog.
     * @param sequencer The sequencer used to execute this progress dialog
     * @param operation The operation performed by the sequencer.
     */
    public SequencerVolumeProgressDialog(Window owner, AMWGuiTaskSequencer sequencer, String operation) {
        super(owner, sequencer);
        m_OperationString = operation;
        int height = (int) getPreferredSize().getHeight();
        int width = (int) getPreferredSize().getWidth();
        if (height < MINIMUM_HEIGHT) {
            height = MINIMUM_HEIGHT;
        }
        if (width < MINIMUM_WIDTH) {
            width = MINIMUM_WIDTH;
        }
        setSize(new Dimension(width, height));
    }

    /**
     * This method will be called to update the title of the progress dialog.  The title is based
     * on the name of the operation performed by the sequencer.
     *
     * @param numTasksCompleted numbers of tasks completed.
     * @param numFailures       number of tasks that ended in failure.
     */
    public String getProgressTitle(int numTasksCompleted, int numFailures) {
        Object[] args = new Object[1];
        args[0] = m_OperationString;
        return MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"), args);
    }

    /**
     * This method is called to update the text in the progress dialog.  The string is based
     * on the current number of tasks executed and any number of errors that might have occurred.
     *
     * @param label             target text label where the final output goes
     * @param numTasksCompleted numbers of tasks completed.
     * @param numFailures       number of tasks that ended in failure.
     */
    public void updateProgressText(JTextPane label, int numTasksCompleted, int numFailures) {
        String result = "";
        Object[] args = new Object[3];

        if (numTasksCompleted < 0)
            return;

        args[0] = new Integer(numTasksCompleted);
        args[1] = new Integer(getSequencer().getArgumentCount());

        if (numTasksCompleted < getSequencer().getArgumentCount()) {
            if (numFailures > 0) {
                args[2] = new Integer(numFailures);
                result = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES"), args);
            }//end if
            else {
                result = MessageFormat.format(Resource.getString("PROCESSING_LABEL"), args);
            }//end else
        }//end if
        else {
            if (numFailures > 0) {
                args[2] = new Integer(numFailures);
                result = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES"), args);
            } else {
                result = MessageFormat.format(Resource.getString("PROCESSING_FINISH"), args);
            }//end else
        }//end else
        label.setText(result);
    }
}
