/*
 * Shows a sequencer's progress as a horizontal bar running from 0 to the number of sequencer
 * arguments, framed by an etched border. update and finalUpdate never set the bar directly: each
 * queues a ProgressUpdateRunnable on the Swing event thread, which sets the bar to the finish
 * count it carries.
 */
package zaltevo.v1015api00.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{
    private static final int PANEL_SPACING = 8;
    private static final int PROGRESS_SPACING = 2;
    private static final int PROGRESS_BAR_WIDTH = 340;
    JProgressBar m_ProgressBar;
    public SequencerProgressBarPanel(MultipleTaskSequencer commandSequencer)
    {
        super(commandSequencer);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        m_ProgressBar.setMinimum(0);
        // The maximum is read once, at construction. With 5 arguments, the bar is full when a
        // finish count of 5 arrives.
        m_ProgressBar.setMaximum(getArgumentCount());
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
        // Keeps the look-and-feel height but fixes the preferred width at 340 pixels.
        m_ProgressBar.setPreferredSize(new Dimension(PROGRESS_BAR_WIDTH, m_ProgressBar.getPreferredSize().height));
        add(m_ProgressBar);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, PROGRESS_SPACING, 0, PROGRESS_SPACING),
            BorderFactory.createEtchedBorder()));
    }
    public void setup()
    {
        // Runs on the caller's thread, unlike the two update methods.
        m_ProgressBar.setValue(0);
    }
    /**
     * The int counts are copied into the runnable when this is called, so each queued update shows
     * the counts of its own call.
     */
    public void update(int currentCount, int errorCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(currentCount, errorCount)
        {
            public void run()
            {
                m_ProgressBar.setValue(getFinishCount());
            }
        });
    }
    /**
     * The aborted flag is passed on but not used here; the bar simply shows the final finish
     * count.
     */
    public void finalUpdate(int currentCount, int errorCount, boolean isAborted)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(currentCount, errorCount, isAborted, true)
        {
            public void run()
            {
                m_ProgressBar.setValue(getFinishCount());
            }
        });
    }
}
