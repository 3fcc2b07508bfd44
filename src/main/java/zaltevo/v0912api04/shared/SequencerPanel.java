/*
 * Base panel that follows a MultipleTaskSequencer. Subclasses implement setup, update and
 * finalUpdate, and read the sequencer's arguments, results and failures through the delegating
 * getters.
 */
package zaltevo.v0912api04.shared;

import javax.swing.JPanel;

public abstract class SequencerPanel extends JPanel implements SequencerUpdateListener
{
  MultipleTaskSequencer m_Sequencer;
  public SequencerPanel(MultipleTaskSequencer aMultipleTaskSequencer)
  {
    super();
    m_Sequencer = aMultipleTaskSequencer;
  }
  public abstract void setup();
  public abstract void update(int finishCount, int failCount);
  public abstract void finalUpdate(int finishCount, int failCount, boolean isCanceled);

  public MultipleTaskSequencer getSequencer()
  {
    return m_Sequencer;
  }
  public Object[] getArguments()
  {
    return m_Sequencer.getArguments();
  }
  public Object[] getResultArray()
  {
    return m_Sequencer.getResultArray();
  }
  public Exception[] getFailureArray()
  {
    return m_Sequencer.getFailureArray();
  }
  /**
   * Reads the argument array again on each call, so the sequencer must return a non-null array.
   */
  public int getArgumentCount()
  {
    return m_Sequencer.getArguments().length;
  }
}
