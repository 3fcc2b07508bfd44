package zaltevo.v0960api00.sam.util;

import zaltevo.v0960api00.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog
{
    /** Operation being performed we need to display */
    private String m_OperationString;

    /** Sizing constants. */
    private static final int MINIMUM_WIDTH  = 350;
    private static final int MINIMUM_HEIGHT = 120;

    
    /**
     * Constructor used to create and set up the dialog.
     * @param parent
     * @param sequencer
     * @param operation
     */
    public SequencerVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer, String operation)
    {
        super(parent,sequencer);

        // Setup the operation name and adjust the dialog size if needed
        m_OperationString = operation;
        int height = getPreferredSize().height;
        int width = getPreferredSize().width;
        if(height < MINIMUM_HEIGHT) height = MINIMUM_HEIGHT;
        if(width < MINIMUM_WIDTH) width = MINIMUM_WIDTH;
        setSize(new Dimension(width, height));
    }
    
    
    /**
     * Get the title string for the dialog.
     * @param completed The number of operations completed
     * @param failures The number of operations that failed
     * @return The title string
     */
    public String getProgressTitle(int completed, int failures)
    {
        return MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"),
        new Object[]{m_OperationString});
    }


    /**
     * Set the progress text for the events.
     * @param text The pane to show the progress text in
     * @param completed The number of operations completed
     * @param failures The number of operations that failed
     */
    public void updateProgressText(JTextPane text, int completed, int failures)
    {
        String line1 = "";
        Object[] lineArgs = new Object[3];
        if(completed < 0) return;
        lineArgs[0] = new Integer(completed);
        lineArgs[1] = new Integer(getSequencer().getArgumentCount());
        
        if(completed < getSequencer().getArgumentCount())
        {
            if(failures > 0)
            {
                lineArgs[2] = new Integer(failures);
                line1 = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES"),
                                                                       lineArgs);
            }
            else
            {
                line1 = MessageFormat.format(Resource.getString("PROCESSING_LABEL"),
                                                                       lineArgs);
            }
        }
        else
        {
            if(failures > 0)
            {
                lineArgs[2] = new Integer(failures);
                line1 = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES"),
                                                                       lineArgs);
            }
            else
            {
                line1 = MessageFormat.format(Resource.getString("PROCESSING_FINISH"),
                                                                       lineArgs);
            }
        }
        
        text.setText(line1);
    }
}
