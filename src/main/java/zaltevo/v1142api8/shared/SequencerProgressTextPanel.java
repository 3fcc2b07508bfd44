package zaltevo.v1142api8.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class provides a progress panel that displays textual updates
 * for the progress.  In order to use the panel, a {@link ProgressTextPanelData}
 * must be provided.  It can be passed in as a non-null source, or a subclass
 * of this panel that implements ProgressTextPanelData can be used as its
 * own source.
 */
public class SequencerProgressTextPanel extends SequencerPanel implements SequencerUpdateListener
{
    /** Spacing around the status text. */
    private static final int PROGRESS_SPACING = 8;
    
    /** Message displayed in the progress panel. */
    JTextPane m_StatusTextPane;
    
    /** Source of the progress updates. */
    ProgressTextPanelData m_DataSource;

    /**
     * Constructor
     * 
     * @param sequencer Sequencer to track
     * @param dataSource Source for the progress text updates or null
     *        if the instance should be used as the data source
     */
    public SequencerProgressTextPanel(MultipleTaskSequencer sequencer, ProgressTextPanelData dataSource)
    {
        super(sequencer);

        // Capture the data source for this instance
        if ((dataSource == null) &&
            (this instanceof ProgressTextPanelData))
        {
            // Set the data source to be the current instance
            m_DataSource = (ProgressTextPanelData)this;
        }
        else
        {
            // Use the inputted data source instance
            m_DataSource = dataSource;
        }
        
        // Put together a box layout for the panel
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        
        // Use a read-only text pane with the label font for the status text
        m_StatusTextPane = new JTextPane();
        m_StatusTextPane.setFont((Font)UIManager.get("Label.font"));
        m_StatusTextPane.setBackground(getBackground());
        m_StatusTextPane.setEditable(false);
        m_StatusTextPane.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
        add(m_StatusTextPane);
        add(Box.createHorizontalGlue());
    }
    
    /**
     * Set up the panel for progress tracking providing an initial update for
     * the text.
     */
    public void setup()
    {
        // Perform an initial update to the panel text
        m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
    }

    /**
     * Update the progress based on one additional operation completing.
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
                    try
                    {
                        m_DataSource.updateProgressText(m_StatusTextPane,
                                                        getFinishCount(),
                                                        getFailureCount());
                    }
                    catch (Exception e)
                   {
                        Trace.println(79, e.getMessage());
                        Trace.printStackTrace(79, e);
                    }
                }
            });
    }

    /**
     * Update the progress panel when the operation has completed.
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
                    try 
                    {
                        m_DataSource.updateFinishedText(m_StatusTextPane,
                                                        getFinishCount(),
                                                        getFailureCount(),
                                                        getIsCanceled());
                    }
                    catch (Exception e)
                    {
                        if (Trace.isTracing(79))
                        {
                            Trace.println(79, e.getMessage());
                            Trace.printStackTrace(79, e);
                        }
                    }
                }
            });
    }
}
