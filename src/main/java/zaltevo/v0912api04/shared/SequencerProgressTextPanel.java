/*
 * Shows sequencer progress as text in a read-only pane. The wording comes from a
 * ProgressTextPanelData, which writes into the pane from the finish and failure counts. Updates
 * are queued on the Swing event thread, and exceptions from the data source are traced instead of
 * being passed up.
 */
package zaltevo.v0912api04.shared;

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
  JTextPane m_StatusTextPane;
  ProgressTextPanelData m_DataSource;

  private final static int PROGRESS_SPACING = 8;
  public SequencerProgressTextPanel(MultipleTaskSequencer aMultipleTaskSequencer,
                                    ProgressTextPanelData aDataSource)
  {
    super(aMultipleTaskSequencer);
    // A subclass that implements ProgressTextPanelData may pass null and act as its own data
    // source; otherwise the given source is kept as it is.
    if ((aDataSource == null) && (this instanceof ProgressTextPanelData))
    {
      m_DataSource = (ProgressTextPanelData)this;
    }
    else
    {
      m_DataSource = aDataSource;
    }

    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    m_StatusTextPane = new JTextPane();
    Font f = (Font)UIManager.get( "Label.font" );
    m_StatusTextPane.setFont(f);
    m_StatusTextPane.setBackground(getBackground());
    m_StatusTextPane.setEditable(false);
    m_StatusTextPane.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));

    add(m_StatusTextPane);
    // The glue takes up the spare width, so the text pane stays at the left.
    add(Box.createHorizontalGlue());

  }
  public void setup()
  {
    // Called directly on the caller's thread, with no catch, unlike update and finalUpdate.
    m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
  }
  public void update(int finishCount, int failCount)
  {
    ProgressUpdateRunnable updateRunnable = new ProgressUpdateRunnable(finishCount, failCount)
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
    };
    SwingUtilities.invokeLater(updateRunnable);
  }
  public void finalUpdate(int finishCount, int failCount, boolean isCanceled)
  {
    ProgressUpdateRunnable updateRunnable = new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
    {
      public void run()
      {
        try
        {
          m_DataSource.updateFinishedText(m_StatusTextPane, getFinishCount(), getFailureCount(), getIsCanceled());
        }
        catch (Exception e)
        {
          // Unlike update, the final-update error is written only when tracing is on for this
          // level.
          if (Trace.isTracing(79))
          {
            Trace.println(79, e.getMessage());
            Trace.printStackTrace(79, e);
          }
        }
      }
    };
    SwingUtilities.invokeLater(updateRunnable);
  }
}
