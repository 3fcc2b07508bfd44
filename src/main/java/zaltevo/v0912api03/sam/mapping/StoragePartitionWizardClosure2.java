/*
 * Waits for a MessageBox to close and then adds the stored volume to the stored wizard, but only
 * when the box's response equals 14.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener for MessageBox responses
 */

class StoragePartitionWizardClosure2
extends WindowAdapter
{
  /**
   * Private data
   */
  private final StoragePartitionWizard wizard;
  private final Object volume;
  /**
   * Constructor
   */
  StoragePartitionWizardClosure2(StoragePartitionWizard wizard, Object volume)
  {
    this.wizard = wizard;
    this.volume = volume;
  }
  /**
   * Window was closed
   */
  public void windowClosed(WindowEvent we)
  {
    MessageBox source;

    // The cast assumes this listener is only attached to a MessageBox.
    source = (MessageBox)we.getSource();
    if (source.getResponse() == 14)
    {
      wizard.addOneVolume(volume);
    }
  }
}
