package zaltevo.v0912api02.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
* This panel is displays the progress of a task sequencer using a JTextPane
*/
public class SequencerProgressTextPanel extends SequencerPanel implements SequencerUpdateListener
{

    private static final int PROGRESS_SPACING = 8;

    /** The text pane used to display progress */
    JTextPane m_StatusTextPane;

    /** The source of the updated progress text */
    ProgressTextPanelData m_DataSource;
/**
* This class is displays the progress of a task sequencer using a JTextPane
*
* @param baseTask The MultipleTaskSequencer this progress panel displays a progress dialog for
* @param dataSource The class that sets the text in the text pane, or null if this panel does
*/
public SequencerProgressTextPanel(MultipleTaskSequencer baseTask, ProgressTextPanelData dataSource)
{
    super(baseTask);
    if (dataSource == null)
    {
        if (this instanceof ProgressTextPanelData)
            m_DataSource = (ProgressTextPanelData)this;
        else
            m_DataSource = dataSource;
    }
    else
        m_DataSource = dataSource;
    
    // create the layout for this dialog
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    
    // create the text pane used to show progress (better line wrapping than JTextField)
    m_StatusTextPane = new JTextPane();
    m_StatusTextPane.setFont((Font)(UIManager.get("Label.font")));
    m_StatusTextPane.setBackground(getBackground());
    m_StatusTextPane.setEditable(false);
    m_StatusTextPane.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING,
        PROGRESS_SPACING, PROGRESS_SPACING));
    add(m_StatusTextPane);
    add(Box.createHorizontalGlue());
}

/**
* First call from the GuiTaskSequencer before any command executions.
*/
public void setup()
{
    m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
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
                // put the text from the source into the text pane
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
* @see SequencerPanel#finalUpdate
*/
public void finalUpdate(int finishCount, int failCount, boolean userCanceled)
{
    // call the update on EDT - can't use SynchRunnable - waits for user & may be running on EDT
    SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, userCanceled, true)
        {
            public void run()
            {
                try
                {
                    // put the text from the source into the text pane
                    m_DataSource.updateFinishedText(m_StatusTextPane, getFinishCount(),
                                                    getFailureCount(), getIsCanceled());
                }
                catch(Exception e)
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
