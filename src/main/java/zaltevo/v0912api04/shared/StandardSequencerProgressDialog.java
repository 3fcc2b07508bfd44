package zaltevo.v0912api04.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/**
 * The StandardSequencerProgressDialog class displays the progress of a task
 * sequencer until it is done.
 */
public abstract class StandardSequencerProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData
{
    /**
     * Height in pixels of a vertical strut to put between items in the 
     * panels in the dialog
     */
    public static final int VERTICAL_BORDER_HEIGHT = 8;

    /**
     * Create a StandardSequencerProgressDialog object
     * @param parent The parent frame of this dialog
     * @param sequencer The task sequencer whose progress we want to show
     */
    public StandardSequencerProgressDialog( Window parent, GuiTaskSequencer sequencer )
    {
        super(parent,sequencer);
        // create the dialog 
        String staticNote = getStaticProgressNote();
        if (staticNote != null)
        {
           // put the description panel in
           addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
           addStaticProgressNote(staticNote);
        }
        // put in the progress bar panel
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        addProgressPanel(new SequencerProgressBarPanel(sequencer));
        // put in the text progress panel
        addProgressPanel(new SequencerProgressTextPanel(sequencer,this));
        // put in the action button panel
        m_ActionPanel = new DialogActionPanel();
        JButton cancel = m_ActionPanel.addButton(getCancelAction());
        addProgressPanel(m_ActionPanel);
        addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
        // set the initial focused object
        setInitialFocusTo(cancel);
    }

    /**
     * Get a panel that contains the action buttons for the dialog.
     * The buttons can be specified using methods in this panel.
     * @return A panel that contains the action buttons for the dialog
     */
    public DialogActionPanel getDialogActionPanel()
    {
       return m_ActionPanel;
    }

    /**
     * Return an optional string that should always be displayed in the
     * progress dialog.
     * @return A string that tells the user what they are doing
     */
    public String getStaticProgressNote() {return null;}

    /**
     * This method is called to set the text of the supplied text object to the
     * correct string based on the progress of the display command.
     * Parent classes must define this method.
     * @param textPane The object to fill in with the text info
     * @param index One less than the number of commands that have been sent
     * @param numberOfCommands Total number of commands that will be sent
     */
    abstract public void updateProgressText(JTextPane textPane, int index,
                                            int numberOfCommands);

    /**
     * This method is called to set the text of the supplied text object to
     * the correct string based on the completion error of the display command.
     * @param textPane The object to fill in with the text info
     * @param numberOfGoodCommands Total number of commands that ran correctly
     * @param numberOfBadCommands Total number of commands that did not run
     *                            correctly
     * @param error Whether there was a terminating error with one of the
     *    commands in the sequence
     */
    public void updateFinishedText(JTextPane textPane,
                                   int numberOfGoodCommands,
                                   int numberOfBadCommands,
                                   boolean error)
    {
       updateProgressText(textPane, numberOfGoodCommands, numberOfBadCommands);
    }

    // VARIABLE DECLARATION
    private DialogActionPanel m_ActionPanel;
}
