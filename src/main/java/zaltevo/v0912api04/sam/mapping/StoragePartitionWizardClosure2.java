/*
 * When a MessageBox closes with response 14, adds the held volume to the wizard; other responses
 * do nothing.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StoragePartitionWizardClosure2 extends WindowAdapter {

  private final StoragePartitionWizard wizard;
  private final Object volume;

  StoragePartitionWizardClosure2(StoragePartitionWizard w, Object u)
  {

    wizard = w;
    volume = u;
  }

  public void windowClosed(WindowEvent e)
  {

    // A source that is not a MessageBox throws ClassCastException.
    int response = ((MessageBox) e.getSource()).getResponse();
    switch(response)
      {

      case 14:
        wizard.addOneVolume(volume);
        return;
      }

  }

}
