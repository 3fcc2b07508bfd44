package zaltevo.v1130api31.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This is a progress bar panel that updates as the sequencer processes
 * arguments. This handles setting up a determined size progress bar and
 * updating the progress by calling setValue() on the progress bar.
 */
public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{
    private static final int PANEL_SPACING = 8; // padding in pixels from dialog panel edge to text pane
    private static final int PROGRESS_SPACING = 2; // padding in pixels from text pane to progress bar
    private static final int PROGRESS_BAR_WIDTH = 340; // Desired width of the progress bar
    JProgressBar m_ProgressBar;
    
    /**
     * Constructor.
     */
    public SequencerProgressBarPanel(MultipleTaskSequencer sequencer)
    {
        super(sequencer);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(getArgumentCount());
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        m_ProgressBar.setPreferredSize(new Dimension(PROGRESS_BAR_WIDTH, m_ProgressBar.getPreferredSize().height));
        add(m_ProgressBar);
        Border compoundBorder = BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(0, 2, 0, 2), BorderFactory.createEtchedBorder());
        setBorder(compoundBorder);
    }
    
    /**
     * The abstract methods implemented are called by the sequencer listeners.
     */
    public void setup()
    {
        m_ProgressBar.setValue(0);
    }
    
    public void update(final int finishCount, final int failCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount)
        {
            public void run()
            {
                m_ProgressBar.setValue(getFinishCount());
            }
        });
    }
    
    public void finalUpdate(final int finishCount, final int failCount, final boolean isCanceled)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
        {
            public void run()
            {
                m_ProgressBar.setValue(getFinishCount());
            }
        });
    }
}
