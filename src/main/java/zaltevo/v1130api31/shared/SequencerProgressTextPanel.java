package zaltevo.v1130api31.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This is a text line panel that updates as the sequencer processes
 * arguments. It takes a data source (which may be this object) as
 * a constructor argument. The source implements methods that provide
 * updated status strings.
 */
public class SequencerProgressTextPanel extends SequencerPanel implements SequencerUpdateListener
{
    private static final int PROGRESS_SPACING = 8; // padding in pixels from dialog panel edge to text pane
    
    JTextPane m_StatusTextPane;
    ProgressTextPanelData m_DataSource;
    
    /**
     * Constructor. Creates the GUI; the data source supplies the text on updates.
     */
    public SequencerProgressTextPanel(MultipleTaskSequencer sequencer, ProgressTextPanelData dataSource)
    {
        super(sequencer);
        if((dataSource == null) && (this instanceof ProgressTextPanelData))
            m_DataSource = (ProgressTextPanelData)this;
        else
            m_DataSource = dataSource;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        m_StatusTextPane = new JTextPane();
        m_StatusTextPane.setFont((Font)UIManager.get("Label.font"));
        m_StatusTextPane.setBackground(getBackground());
        m_StatusTextPane.setEditable(false);
        m_StatusTextPane.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING,
            PROGRESS_SPACING, PROGRESS_SPACING));
        add(m_StatusTextPane);
        add(Box.createHorizontalGlue());
    }
    
    /**
     * The abstract methods implemented are called by the sequencer listeners.
     */
    public void setup()
    {
        m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
    }
    
    public void update(final int finishCount, final int failCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount)
        {
            public void run()
            {
                try
                {
                    m_DataSource.updateProgressText(m_StatusTextPane, getFinishCount(), getFailureCount());
                }
                catch (Exception e)
                {
                    Trace.println(79, e.getMessage());
                    Trace.printStackTrace(79, e);
                }
            }
        });
    }
    
    public void finalUpdate(final int finishCount, final int failCount, final boolean isCanceled)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
        {
            public void run()
            {
                try
                {
                    m_DataSource.updateFinishedText(m_StatusTextPane, getFinishCount(),
                        getFailureCount(), getIsCanceled());
                }
                catch (Exception e)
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
