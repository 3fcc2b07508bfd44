package zaltevo.v1153api1.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 **********************************************************************************
 * This panel shows the progress of some long running commands as a simple
 * progress bar.
 **********************************************************************************
 **/
public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{
    
    private static final int PANEL_SPACING = 8;
    private static final int PROGRESS_SPACING = 2;
    private static final int PROGRESS_BAR_WIDTH = 340;

    JProgressBar m_ProgressBar;

    public SequencerProgressBarPanel(MultipleTaskSequencer sequencer)
    {
        super(sequencer);

        // Create a horizontal box layout manager for this panel:
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // Create the progress bar:
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(getArgumentCount());
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
        m_ProgressBar.setPreferredSize(new Dimension(PROGRESS_BAR_WIDTH, m_ProgressBar.getPreferredSize().height));

        // Add components to this panel:
        add(m_ProgressBar);

        // Surround the panel with a blank margin and an etched border.
        Border compoundBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, PROGRESS_SPACING, 0, PROGRESS_SPACING),
                                                                   BorderFactory.createEtchedBorder());
        setBorder(compoundBorder);

    }   

    /**
     *********************************************************************************
     * Before starting the operation, this function should be called to reset
     * the progress bar value.
     *********************************************************************************
     **/
    public void setup()
    {
        // Reset the progress bar in case this panel is used more than once.
        m_ProgressBar.setValue(0);
    }
    
    /**
     *********************************************************************************
     * This function is from the SequencerUpdateListener interface.  It is called
     * when an update is made to the progress.
     *********************************************************************************
     **/
    public void update(int finishCount, int failCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount)
        {
            public void run()
            {
                m_ProgressBar.setValue(getFinishCount());
            }
        });
    }
    
    /**
     *********************************************************************************
     * This function is from the SequencerUpdateListener interface.  It is called
     * when the progress completes.
     *********************************************************************************
     **/
    public void finalUpdate(int finishCount, int failCount, boolean isCanceled)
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
