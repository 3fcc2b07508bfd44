package zaltevo.v1130api31.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This dialog contains text labels, subpanels, etc. for presenting a
 * progress dialog to the user. If you use this class be sure to extend some
 * abstract methods to support the progress behavior of your sequencer object.
 */
public abstract class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
    private static final int PROGRESS_SPACING = 8; // padding in pixels between progress sub-panels
    
    GuiTaskSequencer m_Sequencer;
    SequencerCancelAction m_CancelAction;
    
    /**
     * Constructor. This handles common window creation stuff.
     */
    public SequencerProgressDialog(Window parent, GuiTaskSequencer sequencer)
    {
        super(parent);
        m_Sequencer = sequencer;
        m_CancelAction = new SequencerCancelAction();
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        sequencer.addUpdateListener(this);
    }
    
    /**
     * You should call this method to add information labels that don't change.
     */
    public void addStaticProgressNote(String note)
    {
        JTextArea noteTextArea = new JTextArea(note);
        noteTextArea.setFont((Font)UIManager.get("Label.font"));
        noteTextArea.setBackground(getContentPane().getBackground());
        noteTextArea.setLineWrap(true);
        noteTextArea.setWrapStyleWord(true);
        noteTextArea.setEditable(false);
        noteTextArea.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING,
            PROGRESS_SPACING, PROGRESS_SPACING));
        getContentPane().add(noteTextArea);
    }
    
    /**
     * This mehtod adds a panel to the dialog display. The panel is added to
     * the sequencer's set of update listeners if it implements the
     * SequencerUpdateListener interface.
     */
    public void addProgressPanel(Component panel)
    {
        getContentPane().add(panel);
        if(panel instanceof SequencerUpdateListener)
            m_Sequencer.addUpdateListener((SequencerUpdateListener)panel);
    }
    
    /**
     * Validates the dialog and resizes the dialog if needed.
     */
    public void performLayout()
    {
        Dimension dimension1 = getSize();
        Dimension dimension2 = getPreferredSize();
        if((dimension1.getWidth() < dimension2.getWidth()) || (dimension1.getHeight() < dimension2.getHeight()))
            setSize(getPreferredSize());
        validate();
    }
    
    /**
     * Updates the dialog title after initializing the sequencer.
     */
    public void setup()
    {
        setTitle(getProgressTitle(0, 0));
    }
    
    /**
     * Updates the dialog title to reflect current progress through the argument list
     * being processed and the number of failures.
     */
    public void update(final int finishCount, final int failCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount)
        {
            public void run()
            {
                setTitle(getProgressTitle(getFinishCount(), getFailureCount()));
            }
        });
    }
    
    /**
     * Handles dialog clean up and report display.
     */
    public void finalUpdate(final int finishCount, final int failCount, final boolean isCanceled)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
        {
            public void run()
            {
                if(getIsCanceled())
                    closeWindow();
                else
                {
                    // Switch the title text and cancel button text.
                    setTitle(getFinishedTitle(getFinishCount(), getFailureCount(), getIsCanceled()));
                    m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
                }
            }
        });
    }
    
    /**
     * The progress title mode shouldn't be very elaborate. The dialog frame's title
     * text is usually small. The progress title almost always has some
     * substitutable arguments.
     */
    public abstract String getProgressTitle(int finishCount, int failCount);
    
    /**
     * The finished title mode may by dependent upon cancel outcomes. You might
     * include cancel info in the title or change the title to Done or similar.
     */
    public String getFinishedTitle(int finishCount, int failCount, boolean isCanceled)
    {
        return(getProgressTitle(finishCount, failCount));
    }
    
    /**
     * @return The sequencer object used by the progress dialog.
     */
    public MultipleTaskSequencer getSequencer()
    {
        return(m_Sequencer);
    }
    
    /**
     * @return The Action used by the Cancel button on the progress dialog.
     */
    public SequencerCancelAction getCancelAction()
    {
        return(m_CancelAction);
    }
    
    /**
     * This class is the action for the cancel button on the progress dialog.
     * This action can be in one of two modes. See inner class constants for
     * description of modes. You can get at this by getCancelAction().
     */
    public class SequencerCancelAction extends AbstractAction
    {
        public static final int CANCEL_MODE = 0;
        public static final int CLOSE_MODE = 1;
        
        // Constructor
        public SequencerCancelAction()
        {
            putValue(Action.NAME, SharedResource.getString("CANCEL"));
        }
        
        // Click processing method
        public void actionPerformed(ActionEvent e)
        {
            // User canceled operation
            if(m_Sequencer.isRunning())
                m_Sequencer.abortOperation();
            
            closeWindow();
            m_Sequencer.cleanup(m_Sequencer.isCanceled());
        }
        
        // Mode sets label for handling specified button behavior
        public void setButtonMode(int buttonMode)
        {
            if(buttonMode == CANCEL_MODE)
                putValue(Action.NAME, SharedResource.getString("CANCEL"));
            else
                putValue(Action.NAME, SharedResource.getString("BUTTON_OK"));
        }
    }
}
