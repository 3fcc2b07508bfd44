/*
 * Shows a sequencer's progress as text in a non-editable JTextPane. Wording is delegated to a
 * ProgressTextPanelData, which writes into the pane. Updates are queued onto the Swing event
 * thread. Exceptions thrown by the data source there are caught and traced on channel 79, so they
 * do not escape the runnable.
 */
package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SequencerProgressTextPanel extends SequencerPanel implements SequencerUpdateListener
{
    private static final int PROGRESS_SPACING = 8;
    JTextPane m_StatusTextPane;
    ProgressTextPanelData m_DataSource;
    public SequencerProgressTextPanel(MultipleTaskSequencer commandSequencer, ProgressTextPanelData dataSource)
    {
        super(commandSequencer);
        // An explicit data source wins. If null is passed and the subclass itself implements
        // ProgressTextPanelData, the panel serves as its own source. Otherwise the given value is
        // kept.
        m_DataSource = (dataSource == null && this instanceof ProgressTextPanelData) ? (ProgressTextPanelData)this : dataSource;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        m_StatusTextPane = new JTextPane();
        m_StatusTextPane.setFont((Font)UIManager.get("Label.font"));
        m_StatusTextPane.setBackground(getBackground());
        m_StatusTextPane.setEditable(false);
        m_StatusTextPane.setBorder(
            BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
        add(m_StatusTextPane);
        // The glue after the pane takes up any extra width along the X axis.
        add(Box.createHorizontalGlue());
    }
    public void setup()
    {
        // Called directly with zero counts, not through invokeLater and not inside a try block.
        m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
    }
    
    public void update(int currentCount, int errorCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(currentCount, errorCount)
        {
            public void run()
            {
                try
                {
                    m_DataSource.updateProgressText(m_StatusTextPane, getFinishCount(), getFailureCount());
                }
                catch (Exception ex)
                {
                    // Traces on every failure, whereas finalUpdate first checks
                    // Trace.isTracing(79).
                    Trace.println(79, ex.getMessage()); Trace.printStackTrace(79, ex);
                }
            }
        });
    }
    
    public void finalUpdate(int currentCount, int errorCount, boolean isAborted)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(currentCount, errorCount, isAborted, true)
        {
            public void run()
            {
                try
                {
                    // Uses updateFinishedText rather than updateProgressText, so the data source
                    // can word the final state, including cancellation.
                    m_DataSource.updateFinishedText(m_StatusTextPane, getFinishCount(), getFailureCount(), getIsCanceled());
                }
                catch (Exception ex)
                {
                    if (Trace.isTracing(79)) { Trace.println(79, ex.getMessage()); Trace.printStackTrace(79, ex); }
                }
            }
        });
    }
}
