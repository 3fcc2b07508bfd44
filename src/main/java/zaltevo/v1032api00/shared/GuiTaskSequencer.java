package zaltevo.v1032api00.shared;

import javax.swing.SwingUtilities;

public abstract class GuiTaskSequencer
    extends MultipleTaskSequencer
{
  /**
   * The progress dialog associated with this TaskSequencer.
   */
  SequencerProgressDialog m_ProgressWindow;

  /**
   * Constructs a new TaskSequencer with the given array of Objects.
   *
   * @param objects An array of Objects passed to the superclass.
   */
  public GuiTaskSequencer(Object[] objects) {
    super(objects);
  }

  /**
   * Adds the given SequencerUpdateListener to the list of listeners.
   * If the listener is an instance of SequencerProgressDialog, store a
   * reference to it so that it can be displayed at the appropriate moment.
   *
   * @param listener The SequencerUpdateListener to be added.
   */
  @Override
  public void addUpdateListener(SequencerUpdateListener listener) {
    super.addUpdateListener(listener);
    if (listener instanceof SequencerProgressDialog) {
      m_ProgressWindow = (SequencerProgressDialog)listener;
    }
  }
  
  /**
   * Perform any GUI cleanup operations necessary.
   * 
   */
  public void cleanup(boolean isSuccess) {
      // Does nothing by default; subclasses may override.
  }
  
  /**
   * Lays out and shows the progress dialog when setup is started.
   */
  @Override
  protected void fireSetupEvent() {
    super.fireSetupEvent();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        m_ProgressWindow.performLayout();
        m_ProgressWindow.setVisible(true);
      }
    });
  }

  /**
   * Retrieves the progress dialog associated with this TaskSequencer.
   *
   * @return The progress dialog associated with this TaskSequencer.
   */
  public SequencerProgressDialog getProgressDialog() {
    return m_ProgressWindow;
  }
}
