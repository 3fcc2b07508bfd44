package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 **********************************************************************************
 * This panel shows the progress of some long running commands as a text
 * panel.
 **********************************************************************************
 **/
public class SequencerProgressTextPanel extends SequencerPanel implements SequencerUpdateListener
{
    
    private static final int PROGRESS_SPACING = 8;

    JTextPane m_StatusTextPane;
    ProgressTextPanelData m_DataSource;
    
    public SequencerProgressTextPanel(MultipleTaskSequencer sequencer, ProgressTextPanelData dataSource)
    {
        super(sequencer);

        // If no data source was specified, check to see if this is a
        // ProgressTextPanelData object:
        if(dataSource == null && this instanceof ProgressTextPanelData)
        {
            m_DataSource = (ProgressTextPanelData)this;
        }
        else
        {
            m_DataSource = dataSource;
        }


        // Create a horizontal box layout manager for this panel:
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        m_StatusTextPane = new JTextPane();
        m_StatusTextPane.setFont((Font)UIManager.get("Label.font"));
        m_StatusTextPane.setBackground(getBackground());
        m_StatusTextPane.setEditable(false);
        m_StatusTextPane.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));

        // Add components to this panel:
        add(m_StatusTextPane);
        add(Box.createHorizontalGlue());

    }

    /**
     *********************************************************************************
     * Before starting the operation, this function should be called to reset
     * the progress text.
     *********************************************************************************
     **/
    public void setup()
    {
        m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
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
                try
                {
                    m_DataSource.updateProgressText(m_StatusTextPane, getFinishCount(), getFailureCount());
                }
                catch(Exception e)
                {
                    Trace.println(79, e.getMessage());
                    Trace.printStackTrace(79, e);
                }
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
                try
                {
                    m_DataSource.updateFinishedText(m_StatusTextPane, getFinishCount(), getFailureCount(), getIsCanceled());
                }
                catch(Exception e)
                {
                    if(Trace.isTracing(79))
                    {
                        Trace.println(79, e.getMessage());
                        Trace.printStackTrace(79, e);
                    }
                }
            }
        });
    }
}
