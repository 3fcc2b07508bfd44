package zaltevo.v1142api8.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This class provides a progress panel that shows a progress bar
 * in the sequencer progress dialog.
 */
public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{
    /** Spacing between panels being tracked with this panel. */
    private static final int PANEL_SPACING = 8;
    
    /** Spacing internal to the progress bar */
    private static final int PROGRESS_SPACING = 2;

    /** Progress bar width in pixels */
    private static final int PROGRESS_BAR_WIDTH = 340;
    
    /** Progress bar used to show operation progress. */
    JProgressBar m_ProgressBar;

    /**
     * Constructor
     *
     * @param sequencer Sequencer to track
     */
    public SequencerProgressBarPanel(MultipleTaskSequencer sequencer)
    {
        super(sequencer);
        
        // Put together a box layout for the panel
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // Set up a progress bar
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(getArgumentCount());
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
        // Fixed size'ish so it fits nicely in the parent container
        m_ProgressBar.setPreferredSize(new Dimension(PROGRESS_BAR_WIDTH, m_ProgressBar.getPreferredSize().height));
        add(m_ProgressBar);

        // Show sequence progress with etched border
        Border border = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, PROGRESS_SPACING, 0, PROGRESS_SPACING),
                                                           BorderFactory.createEtchedBorder());
        setBorder(border);
   }
    
    /**
     * Set up the panel for progress tracking.
     */
    public void setup()
    {
        m_ProgressBar.setValue(0);
    }

    /**
     * Update the progress panel based on one additional operation completing.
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
                    m_ProgressBar.setValue(getFinishCount());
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
        // Handle updating the progress from the proper event thread
        SwingUtilities.invokeLater(
            new ProgressUpdateRunnable(finishCount, failureCount, isCanceled, true)
            {
                public void run()
                {
                    m_ProgressBar.setValue(getFinishCount());
                }
            });
    }
}
