package zaltevo.v0912api02.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
* This panel is displays the progress of a task sequencer using a JProgressBar
*/
public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{

    private static final int PANEL_SPACING = 8;

    private static final int PROGRESS_SPACING = 2;

    private static final int PROGRESS_BAR_WIDTH = 340;

    /** The progress bar used to show progress */
    JProgressBar m_ProgressBar;

/**
* @param sequencer The TaskSequencer this panel will be monitoring
*/
public SequencerProgressBarPanel(MultipleTaskSequencer sequencer)
{
    super(sequencer);
    // create the layout for this dialog
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    
    // create the progress bar used to show progress
    m_ProgressBar = new JProgressBar();
    m_ProgressBar.setValue(0);
    m_ProgressBar.setMinimum(0);
    m_ProgressBar.setMaximum(getArgumentCount());
    m_ProgressBar.setStringPainted(false);
    m_ProgressBar.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING,
        PROGRESS_SPACING, PROGRESS_SPACING));
    m_ProgressBar.setPreferredSize(new Dimension(PROGRESS_BAR_WIDTH, 
        m_ProgressBar.getPreferredSize().height));
    add(m_ProgressBar);
    
    // put a border around this panel
    setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(0, PROGRESS_SPACING, 0, PROGRESS_SPACING),
        BorderFactory.createEtchedBorder()));
}

/**
* First call from the GuiTaskSequencer before any command executions.
*/
public void setup()
{
    m_ProgressBar.setValue(0);
}

/**
* @see SequencerPanel#update
*/
public void update(final int finishCount, final int failCount)
{
    // call the update on EDT - can't use SynchRunnable - waits for user & may be running on EDT
    SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount)
        {
            public void run()
            {
                m_ProgressBar.setValue(getFinishCount());
            }
        });
}

/**
* @see SequencerPanel#finalUpdate
*/
public void finalUpdate(int finishCount, int failCount, boolean userCanceled)
{
    // call the update on EDT - can't use SynchRunnable - waits for user & may be running on EDT
    SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, userCanceled, true)
        {
            public void run()
            {
                m_ProgressBar.setValue(getFinishCount());
            }
        });
}

}
