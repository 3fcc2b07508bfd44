package zaltevo.v1084api04.shared;

import javax.swing.SwingUtilities;

/**
 * <b>Description:</b>
 *   This task sequencer displays a progress dialog to the user as it runs.<P>
 *
 * <b>Overview:</b>
 *   This extends MultipleTaskSequencer by automatically showing the progress
 *   dialog when the sequencer is set up.
 * <p>
 *
 * <b>How to use this class:</b>
 * <ul>
 *   <li> The progress dialog is shown when the setup event is fired</li>
 * </ul>
 */
public abstract class GuiTaskSequencer extends MultipleTaskSequencer
{
  //-------------------------------------------------------------------------
  // Member Data.
  //
  
  SequencerProgressDialog m_ProgressWindow;
  
  /**
   * The standard constructor.
   * @param parameters arguments to be passed to the sequencer.
   */
  public GuiTaskSequencer(Object[] parameters)
  {
    super(parameters);
  }

  //-------------------------------------------------------------------------
  // Overrides of base class functions.
  //
  
  public void addUpdateListener (SequencerUpdateListener listener)
  {
    // Assign an update listener. Further, if the listener is a progress dialog,
    // then store it as the progress dialog.
    
    super.addUpdateListener(listener);
    
    if (listener instanceof SequencerProgressDialog)
      m_ProgressWindow = (SequencerProgressDialog)listener;
  }
  
  /**
   * Cleanup hook; does nothing by default.
   * @param bLetCurrentFinish should the current task finish, or be cancelled immediately.
   */
  public  void cleanup(boolean bLetCurrentFinish)
  {
  }

  //-------------------------------------------------------------------------
  // Overrides of base class functions.
  //
  
  protected void fireSetupEvent()
  {
    super.fireSetupEvent();
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        m_ProgressWindow.performLayout();
        m_ProgressWindow.setVisible(true);
      }
    });
  }

  /**
   * @return the m_ProgressWindow
   */
  public SequencerProgressDialog getProgressDialog()
  {
    return m_ProgressWindow;
  }
}
