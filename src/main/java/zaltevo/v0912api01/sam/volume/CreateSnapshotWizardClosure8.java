/*
 * When the watched window has closed, sends a WINDOW_CLOSING event to the snapshot wizard held by
 * the CreateSnapshotVolumeComplete, so the wizard closes through its own listeners.
 */
package zaltevo.v0912api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A class to close snapshot wizard. */
class CreateSnapshotWizardClosure8 extends WindowAdapter
{
  private final CreateSnapshotWizard.CreateSnapshotVolumeComplete complete;
  
  /** CreateSnapshotWizardClosure8 constructor. */
  CreateSnapshotWizardClosure8(CreateSnapshotWizard.CreateSnapshotVolumeComplete complete)
  {
    this.complete = complete;
  }
  
  /** Close the wizard. */
  public void windowClosed(WindowEvent e)
  {
    // This runs whatever the closed window's response was, because the event source is never
    // inspected.
    complete.this$0.dispatchEvent( new WindowEvent(complete.this$0, WindowEvent.WINDOW_CLOSING));
  }
}
