/*
 * Dialog that follows a GuiTaskSequencer. It registers itself and any listening progress panels
 * with the sequencer, shows progress in its title, and turns the cancel button into OK when the
 * run ends. Subclasses supply getProgressTitle and build their content with addStaticProgressNote
 * and addProgressPanel, then call performLayout. Updates are queued onto the Swing event thread.
 */
package zaltevo.v0912api04.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public abstract class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
  GuiTaskSequencer m_Sequencer;
  SequencerCancelAction m_CancelAction;
  private final static int PROGRESS_SPACING = 8;
  public SequencerProgressDialog(Window parent, GuiTaskSequencer aSequencer)
  {
    super(parent);
    m_Sequencer = aSequencer;
    m_CancelAction = new SequencerCancelAction(this);

    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

    // Subscribes the dialog, so the sequencer's setup, update and finalUpdate calls reach its
    // title logic.
    aSequencer.addUpdateListener(this);

  }

  public void addStaticProgressNote(String noteString)
  {
//  Static progress note.
    JTextArea noteTextArea = new JTextArea(noteString);
    Font f = (Font)UIManager.get( "Label.font" );
    noteTextArea.setFont(f);
    // Uses the pane's background so the read-only text area looks like a wrapped label.
    noteTextArea.setBackground(getContentPane().getBackground());
    noteTextArea.setLineWrap(true);
    noteTextArea.setWrapStyleWord(true);
    noteTextArea.setEditable(false);
    noteTextArea.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));

    getContentPane().add(noteTextArea);
  }
  public void addProgressPanel(Component progressPanel)
  {
    getContentPane().add(progressPanel);
    // Plain components are only added; panels that implement SequencerUpdateListener are also
    // subscribed to the sequencer.
    if (progressPanel instanceof SequencerUpdateListener)
    {
        m_Sequencer.addUpdateListener((SequencerUpdateListener)progressPanel);
    }
  }
  public void performLayout()
  {
    // If either dimension is below the preferred size, the whole size is set to the preferred
    // size, which can narrow the other dimension; for example, 300x100 with a preferred size of
    // 250x150 becomes 250x150.
    Dimension currentSize = getSize();
    Dimension preferredSize = getPreferredSize();
    if ( (currentSize.getWidth() < preferredSize.getWidth()) ||
        (currentSize.getHeight() < preferredSize.getHeight()) )
    {
      setSize(getPreferredSize());
    }
    validate();
  }
  public void setup()
  {
    setTitle(getProgressTitle(0, 0));
  }
  public void update(int finishCount, int failCount)
  {
    ProgressUpdateRunnable updateRunnable = new ProgressUpdateRunnable(finishCount, failCount)
    {
      public void run()
      {
        setTitle(getProgressTitle(getFinishCount(), getFailureCount()));
      }
    };
    SwingUtilities.invokeLater(updateRunnable);
  }
  public void finalUpdate(int finishCount, int failCount, boolean isCanceled)
  {
    // A canceled run closes the dialog. Otherwise the final title is set and the button becomes
    // OK, so the next press finds the sequencer stopped and only closes the dialog and cleans up.
    ProgressUpdateRunnable updateRunnable = new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
    {
      public void run()
      {
        if (getIsCanceled())
        {
          closeWindow();
        }
        else
        {
          setTitle(getFinishedTitle(getFinishCount(), getFailureCount(), getIsCanceled()));
          m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
        }
      }
    };
    SwingUtilities.invokeLater(updateRunnable);
  }

  public abstract String getProgressTitle(int finishCount, int totalCount);
  /**
   * Defaults to the progress title and ignores isCanceled; subclasses may override it.
   */
  public String getFinishedTitle(int finishCount, int totalCount, boolean isCanceled)
  {
    return getProgressTitle(finishCount, totalCount);
  }
  public MultipleTaskSequencer getSequencer()
  {
    return m_Sequencer;
  }
  public SequencerCancelAction getCancelAction()
  {
    return m_CancelAction;
  }

  public static class SequencerCancelAction extends AbstractAction
  {
    private final SequencerProgressDialog aSequencerProgressDialog;
    public static final int CANCEL_MODE = 0;
    public static final int CLOSE_MODE = 1;
    public SequencerCancelAction(SequencerProgressDialog aSequencerProgressDialog)
    {
      super();

      this.aSequencerProgressDialog = aSequencerProgressDialog;

      putValue(Action.NAME, SharedResource.getString("CANCEL"));
    }
    /**
     * Aborts only while the sequencer is running, then always closes the dialog and passes the
     * sequencer's canceled state to cleanup.
     */
    public void actionPerformed(ActionEvent ae)
    {
      if (aSequencerProgressDialog.m_Sequencer.isRunning())
      {
        aSequencerProgressDialog.m_Sequencer.abortOperation();
      }
      aSequencerProgressDialog.closeWindow();
      aSequencerProgressDialog.m_Sequencer.cleanup(aSequencerProgressDialog.m_Sequencer.isCanceled());
    }

    /**
     * Any mode other than CANCEL_MODE shows the OK label.
     */
    public void setButtonMode(int mode)
    {
      if (mode == CANCEL_MODE)
      {
        putValue(Action.NAME, SharedResource.getString("CANCEL"));
      }
      else
      {
        putValue(Action.NAME, SharedResource.getString("BUTTON_OK"));
      }
    }
  }
}
