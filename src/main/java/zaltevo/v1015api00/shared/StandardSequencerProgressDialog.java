package zaltevo.v1015api00.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/**
* This abstract class is similar to {@link SequencerProgressDialog} but 
* includes an internal {@link DialogActionPanel} with a cancel button.
*/
public abstract class StandardSequencerProgressDialog
extends SequencerProgressDialog
implements ProgressTextPanelData
{
    /**
    * Initializes the progress dialog.
    * 
    * @param parentWindow The parent window.
    * @param sequencer The <code>GuiTaskSequencer</code>.
    */
    public StandardSequencerProgressDialog(Window parentWindow,
                                           GuiTaskSequencer sequencer)
    {
        super(parentWindow, sequencer);
        
        String staticProgressNote = getStaticProgressNote();
        if (staticProgressNote != null)
        {
            addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
            addStaticProgressNote(staticProgressNote);
        }
        
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        addProgressPanel(new SequencerProgressBarPanel(sequencer));
        addProgressPanel(new SequencerProgressTextPanel(sequencer, this));

        m_ActionPanel = new DialogActionPanel();
        JButton cancelButton = m_ActionPanel.addButton(getCancelAction());
        
        addProgressPanel(m_ActionPanel);
        
        // Initial focus goes to the cancel button.
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        setInitialFocusTo(cancelButton);
    }

    /**
    * Returns a reference to the dialog action panel.
    * 
    * @return the dialog action panel
    */
    public DialogActionPanel getDialogActionPanel()
    {
        return m_ActionPanel;
    }

    /**
     * Default implementation of ProgressTextPanelData interface:
     * Returns null so it's an optional method.
     * @return a note that is always displayed under the standard
     * progress dialog (e.g. an explanation of what will happen)
     * If null (the default), then nothing is displayed. 
     */
    public String getStaticProgressNote()
    {
        return null;
    }
    
    /**
     * Called back by the default progress dialog to update the text
     * in the update panel after each step has been updated.
     * Notify implementors of subtask updates.
     *
     * @param in_progressText - Text area to update before
     *                           the root class appends an
     *                           appropriate message.
     * @param in_currentStep  - The current step number
     * @param in_totalSteps   - Count of total number of steps
     */
    public abstract void updateProgressText(JTextPane in_progressText,
                                            int in_currentStep,
                                            int in_totalSteps);

    /**
     * Default implementation of ProgressTextPanelData interface:
     * Simply calls updateProgressText.
     * 
     * Called back by the default progress dialog to update the text
     * in the update panel after each step has been completed and
     * the sequence is finished
     * Notify implementors of subtask updates.
     *
     * @param in_progressText - Text area to update before
     *                           the root class appends an
     *                           appropriate message.
     * @param in_currentStep  - The current step number
     * @param in_totalSteps   - Count of total number of steps
     * @param in_wasSuccess   - True if successfully completed
     */
    public void updateFinishedText(JTextPane in_progressText,
                                    int in_currentStep,
                                    int in_totalSteps,
                                    boolean in_wasSuccess)
    {
        updateProgressText(in_progressText, in_currentStep, in_totalSteps);
    }

    private DialogActionPanel m_ActionPanel;

    /**
    * The height of the vertical border.
    */
    public final static int VERTICAL_BORDER_HEIGHT = 8;
}
