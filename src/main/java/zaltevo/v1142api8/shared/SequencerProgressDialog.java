package zaltevo.v1142api8.shared;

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
 * This class provides a progress dialog for showing progress for long running operations
 * involving multiple tasks.  The dialog title is updated as the sequencer reports
 * progress, and added progress panels that implement {@link SequencerUpdateListener}
 * receive the sequencer's progress updates as well.
 */
public abstract class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
    /** Spacing between panels being tracked with this panel. */
    private static final int PROGRESS_SPACING = 8;

    /** Sequencer being managed by the sequencer dialog. */
    GuiTaskSequencer m_Sequencer;
    
    /** Action used for cancellation of the operation. */
    SequencerCancelAction m_CancelAction;
    
    /**
     * Constructor
     * 
     * @param parent Parent dialog of the progress dialog
     * @param sequencer Worker sequencer to use for progress updates
     */
    public SequencerProgressDialog(Window parent, GuiTaskSequencer sequencer)
    {
        super(parent);

        // Keep track of the sequencer
        m_Sequencer = sequencer;
      
        // Create a cancel action
        m_CancelAction = new SequencerCancelAction();

        // Set up the progress bar body
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        
        // Make sure we get update notifications
        sequencer.addUpdateListener(this);
    }

    /**
     * Add a static progress panel containing an explanatory longer note about
     * what users can expect while the operation is being executed.
     * 
     * @param note Progress dialog note text
     */
    public void addStaticProgressNote(String note)
    {
        // Add a neutral note with no frame...
        JTextArea noteTextArea = new JTextArea(note);
        noteTextArea.setFont((Font)UIManager.get("Label.font"));
        noteTextArea.setBackground(getContentPane().getBackground());
        noteTextArea.setLineWrap(true);
        noteTextArea.setWrapStyleWord(true);
        noteTextArea.setEditable(false);
        noteTextArea.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
        getContentPane().add(noteTextArea);
    }
    
   
    /**
     * Add a progress panel to the progress dialog.  If the progress panel implements
     * the {@link SequencerUpdateListener} interface, the progress panel will
     * be notified of sequencer progress events. 
     * 
     * @param panel Panel to be added to the body of the dialog
     */
    public void addProgressPanel(Component panel)
    {
        getContentPane().add(panel);
        if (panel instanceof SequencerUpdateListener)
            m_Sequencer.addUpdateListener((SequencerUpdateListener)panel);
    }
    
    /**
     * Perform layout of the progress dialog, and only after the
     * interface has been finalized and made ready to display.
     */
    public void performLayout()
    {
        // Auto set the size based on contents
        Dimension size = getSize();
        Dimension prefSize = getPreferredSize();
        if ((size.getWidth() < prefSize.getWidth()) ||
            (size.getHeight() < prefSize.getHeight()))
            setSize(getPreferredSize());

        validate();
    }
    
    /**
     * Set up the progress dialog for progress tracking by providing
     * an initial update to the title based on progress.
     */
    public void setup()
    {
        // Start with the progress title for no completed operations
        setTitle(getProgressTitle(0, 0));
    }

    /**
     * Update the progress dialog based on one additional operation
     * completing.
     * 
     * @param finishCount Number of operations completed
     * @param failureCount Number of operations failed
     */
    public void update(int finishCount, int failureCount)
    {
        // Handle updating the progress from the proper event thread
        SwingUtilities.invokeLater(
            new ProgressUpdateRunnable(finishCount, failureCount)
            {
                public void run()
                {
                    setTitle(getProgressTitle(getFinishCount(),
                                              getFailureCount()));
                }
            });
    }

    /**
     * Display the final results of the sequencer progress.
     *
     * @param finishCount Number of operations completed
     * @param failureCount Number of operations failed
     * @param isCanceled Whether the operation was canceled before completion
     */
    public void finalUpdate(int finishCount, int failureCount, boolean isCanceled)
    {
        // Handle updating the final message from the proper event thread
        SwingUtilities.invokeLater(
            new ProgressUpdateRunnable(finishCount, failureCount, isCanceled, true)
            {
                public void run()
                {
                    // On cancel, just close the progress dialog
                    if (getIsCanceled())
                    {
                        closeWindow();
                        return;
                    }
                    // Set up the final title
                    setTitle(getFinishedTitle(getFinishCount(),
                                              getFailureCount(),
                                              getIsCanceled()));

                    // Switch the button to close mode
                    m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
                }
            });            
    }
    
    /**
     * Get the progress title for an update.
     * 
     * @param finishCount Number of operations that are finished
     * @param failureCount Number of operations that failed
     * @return The progress title for the update
     */
    public abstract String getProgressTitle(int finishCount, int failureCount);
    
    /**
     * Get the final progress title for an update upon completion.  The default
     * is to call the getProgressTitle method.
     *
     * @param finishCount Number of operations that have finished
     * @param failureCount Number of operations that failed
     * @param isCanceled Whether the operation was canceled
     * @return The final progress title for the update
     */
    public String getFinishedTitle(int finishCount, int failureCount, boolean isCanceled)
    {
        // Just return the regular progress title
        return getProgressTitle(finishCount, failureCount);
    }

    /**
     * Get the sequencer managed by this dialog.
     * 
     * @return Sequencer managed by this dialog
     */
    public MultipleTaskSequencer getSequencer()
    {
        return m_Sequencer;
    }
    
    /**
     * Get the cancel action.
     * 
     * @return Cancel action of this dialog
     */
    public SequencerCancelAction getCancelAction()
    {
        return m_CancelAction;
    }

    /**
     * Sequencer cancel action used to abort the operation while it runs,
     * and to close the dialog after completion.
     */
    public class SequencerCancelAction extends AbstractAction
    {
        /** Button mode == 0, Cancel. */
        public static final int CANCEL_MODE = 0;

        /** Button mode == 1, Close. */
        public static final int CLOSE_MODE = 1;
        
        /**
         * Constructor
         */
        public SequencerCancelAction()
        {
            // Initial button mode is cancel
            putValue(Action.NAME, SharedResource.getString("CANCEL"));
        }
        
        /**
         * Handle the cancel/close action.
         * 
         * @param data Action event data
         */
        public void actionPerformed(ActionEvent data)
        {
            // Abort the operation if it is still running
            if (m_Sequencer.isRunning())
                m_Sequencer.abortOperation();
            
            // Close the progress dialog and cleanup the sequencer
            closeWindow();
            m_Sequencer.cleanup(m_Sequencer.isCanceled());
        }
                
        /**
         * Set the button mode to either cancel or close.
         * 
         * @param mode Indicating to cancel or close
         */
        public void setButtonMode(int mode)
        {
            if (mode == CANCEL_MODE)
                putValue(Action.NAME, SharedResource.getString("CANCEL"));
            else
                putValue(Action.NAME, SharedResource.getString("BUTTON_OK"));                
        }
    }
}
