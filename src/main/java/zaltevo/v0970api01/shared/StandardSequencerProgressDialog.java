package zaltevo.v0970api01.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/**
 * This class is the basis for dialogs that will display progress of GuiTaskSequencer operations.  
 * This displays progress with a progress bar, free-formed text, and a cancel button.  Extenders
 * need only supply the text of the text progress indicator.
 */

public abstract class StandardSequencerProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData
{
    private DialogActionPanel m_ActionPanel;
    public static final int VERTICAL_BORDER_HEIGHT = 8;

    public StandardSequencerProgressDialog(Window owner,GuiTaskSequencer taskSequencer)
    {
        super(owner,taskSequencer);
        
        String staticProgressNote = getStaticProgressNote();
        if (staticProgressNote != null) {
            addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
            addStaticProgressNote(staticProgressNote);
        }
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        
        addProgressPanel(new SequencerProgressBarPanel(taskSequencer));
        addProgressPanel(new SequencerProgressTextPanel(taskSequencer,this));

        m_ActionPanel = new DialogActionPanel();
        JButton jButtonCancel = m_ActionPanel.addButton(getCancelAction());
        addProgressPanel(m_ActionPanel);
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        
        setInitialFocusTo(jButtonCancel);
    }

    public DialogActionPanel getDialogActionPanel() {
        return m_ActionPanel;
    }

    // no static progress note returned by default
    public String getStaticProgressNote() {return null;}
    
    // a subclass must implement this function to supply the progress text
    public abstract void updateProgressText(JTextPane jTextPane, int sequencerIndex, int percentComplete);

    /**
    * Callback used to add any final text to the progress panel.
    */
    public void updateFinishedText(JTextPane jTextPane, int sequencerIndex, int percentComplete, boolean isCanceled) {
        updateProgressText(jTextPane, sequencerIndex, percentComplete);
    }

}
