package zaltevo.v0912api01.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/**
* Represents a progress dialog with a progress bar and control (cancel, help, etc.) buttons.
* The standard sequencer progress dialog contains the following:
* <ul>
* <li> An optional static progress note, supplied by <code>getStaticProgressNote()</code>.</li>
* <li> The phase completion bar which keeps the user informed about the general progress
*      of the entire activity.</li>
* <li> A text area that is generally used to provide status/progress information about
*      the sequence.  The area typically displays the progress as a fraction of the
*      total ("x of y completed").</li>
* <li> The controls buttons panel.  A cancel button is included to allow the user
*      to cancel the sequence.</li>
* </ul>
*/
public abstract class StandardSequencerProgressDialog extends SequencerProgressDialog 
    implements ProgressTextPanelData
{
    /**
    * The height (total top + bottom) in pixels of vertical border struts.
    */
    static public final int VERTICAL_BORDER_HEIGHT = 8;
    
    private DialogActionPanel m_ActionPanel;
       
    
// ===========================================================================================================================
//                                                     Constructor
// ===========================================================================================================================

    /**
    * Constructs an instance of the class.
    *
    * @param   parent  the owner of the dialog.
    * @param   sequencer the sequencer that the dialog will be 
    *                     providing progress for. The dialog will be notified of 
    *                     sequencer events and update the display appropriately.
    */
    public StandardSequencerProgressDialog(Window parent, GuiTaskSequencer sequencer)
    {
        super(parent, sequencer);

        String staticProgressNote = getStaticProgressNote();
        
        // We only add the static progress note if it exists.
        if (staticProgressNote != null)
        {
            addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));

            // Static Progress Note
            addStaticProgressNote(staticProgressNote);
        }

        // Another Vertical Strut
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        
        // Progress bar panel for the sequencer.
        SequencerProgressBarPanel panel1 = new SequencerProgressBarPanel(sequencer);
        addProgressPanel(panel1);

        // Progress Text Panel (Progress)
        SequencerProgressTextPanel textPanel = new SequencerProgressTextPanel(sequencer, this);
        addProgressPanel(textPanel);

        // Create the action panel.  Subclasses can get it through getDialogActionPanel().
        m_ActionPanel = new DialogActionPanel();

        // Add the cancel button
        JButton cancelButton = m_ActionPanel.addButton(getCancelAction());

        addProgressPanel(m_ActionPanel);
        
        // And yet another Vertical Strut
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        
        setInitialFocusTo(cancelButton);

    }


// ===========================================================================================================================
//                                              Public Accessor Methods
// ===========================================================================================================================

    public DialogActionPanel getDialogActionPanel()
    {
        return m_ActionPanel;
    }

// ===========================================================================================================================
//                                              ProgressTextPanelData Interface
// ===========================================================================================================================

    public String getStaticProgressNote()
    {
        return null;
    }
    
    
    /**
    * Updates the panel's progress text field based on the latest
    * <code>GuiTaskSequencer</code> progress status.
    *
    * @param textArea the text area of the progress text panel that
    *                  will be updated.
    * @param stepsCompleted the number of steps completed so far by the 
    *                       sequencer.
    * @param stepsRequested the number of steps requested for completion
    *                       by the sequencer when <code>start()</code> was called.
    */
    public abstract void updateProgressText(JTextPane textArea, int stepsCompleted, 
                                                int stepsRequested);


    
    /**
    * Updates the panel's progress text field on completion or
    * cancellation of the sequence. Calls <code>updateProgressText</code> by default.
    *
    * @param textArea the text area of the progress text panel that
    *                  will be updated.
    * @param stepsCompleted the number of steps completed so far by the 
    *                       sequencer.
    * @param stepsRequested the number of steps requested for completion
    *                       by the sequencer when <code>start()</code> was called.
    * @param hadException     did the sequencer experience an exception?
    *
    */
    public void updateFinishedText(JTextPane textArea, int stepsCompleted, int stepsRequested, 
                                    boolean hadException)
    {
        updateProgressText(textArea, stepsCompleted, stepsRequested);
    }

}
