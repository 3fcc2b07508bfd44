package zaltevo.v1153api1.shared;

import javax.swing.SwingUtilities;

/**
 * Base class for implementing task lists which should be displayed onscreen using a progress dialog.
 */
public abstract class GuiTaskSequencer extends MultipleTaskSequencer
{
  SequencerProgressDialog m_ProgressWindow;
  public GuiTaskSequencer(Object [] arguments)
  {
    super(arguments);
  }
  /**
   * For a sequencer with a progress window, make sure it also updates the progress window
   * so keep track of the reference to the progress window this way.
   */
  @Override
  public void addUpdateListener(SequencerUpdateListener listener)
  {
    super.addUpdateListener(listener);
    if(listener instanceof SequencerProgressDialog)
    {
      m_ProgressWindow = (SequencerProgressDialog)listener;
    }
  }
  /**
   * Cleanup.
   * @param userAborted if user aborted.
   */
  public void cleanup(boolean userAborted)
  {
  }
  
  
  /**
   * Lays out and displays the progress window on the EDT.
   */
  @Override
  protected void fireSetupEvent()
  {
    super.fireSetupEvent();

    // Run on EDT.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        m_ProgressWindow.performLayout();
        m_ProgressWindow.setVisible(true);
      }
    });
  }
  
  /**
   * @return Progress dialog associated with this task sequencer.
   */
  public SequencerProgressDialog getProgressDialog()
  {
    return m_ProgressWindow;
  }
}
