/*
 * Builds a progress dialog for a GuiTaskSequencer as a fixed top-to-bottom stack of panels
 * separated by vertical struts. The stack holds an optional static note, a progress bar, a
 * progress text panel, and an action panel with the cancel button. The text panel receives this
 * dialog as its ProgressTextPanelData, so subclasses supply the wording through
 * updateProgressText. Finished text falls back to that same method.
 */
package zaltevo.v1153api1.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

public abstract class StandardSequencerProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData {
    /**
     * Pixel height of each vertical strut that pads the stacked panels.
     */
    public final static int VERTICAL_BORDER_HEIGHT = 8;
    
    private DialogActionPanel m_ActionPanel;
    
    //--------------------------------------------------------------------------------------------
    public StandardSequencerProgressDialog(Window owner, GuiTaskSequencer sequencer) {
        super(owner, sequencer);
        
        // Called from the constructor before subclass fields are initialized, so an override must
        // not rely on them.
        String progressNote = getStaticProgressNote();
        if (progressNote != null) {
            // Padding above the note is added only when a note exists.
            addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
            addStaticProgressNote(progressNote);
        }
        
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        
        addProgressPanel(new SequencerProgressBarPanel(sequencer));
        
        // Passes this dialog as the data source for the text panel.
        addProgressPanel(new SequencerProgressTextPanel(sequencer, this));
        
        m_ActionPanel = new DialogActionPanel();
        JButton actionButton = m_ActionPanel.addButton(getCancelAction());
        addProgressPanel(m_ActionPanel);
        
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        
        // Focus starts on the cancel button added just above.
        setInitialFocusTo(actionButton);
    }
    
    //--------------------------------------------------------------------------------------------
    public DialogActionPanel getDialogActionPanel() {
        return (m_ActionPanel);
    }
    
    //--------------------------------------------------------------------------------------------
    public String getStaticProgressNote() {
        // The default of null leaves out both the note and its strut.
        return (null);
    }
    
    //--------------------------------------------------------------------------------------------
    /**
     * Updates the progress text panel since the progress has changed.
     * @param progressTextPane the text pane being updated
     * @param numTasksCompleted the number of completed tasks
     * @param numTasksStarted the number of started tasks
     */
    public abstract void updateProgressText(JTextPane progressTextPane, int numTasksCompleted, int numTasksStarted);
    
    //--------------------------------------------------------------------------------------------
    public void updateFinishedText(JTextPane progressTextPane, int numTasksCompleted, int numTasksStarted, boolean successful) {
        // Ignores the successful flag and reuses the in-progress text unless a subclass overrides
        // this.
        updateProgressText(progressTextPane, numTasksCompleted, numTasksStarted);
    }
    
    //--------------------------------------------------------------------------------------------
}
