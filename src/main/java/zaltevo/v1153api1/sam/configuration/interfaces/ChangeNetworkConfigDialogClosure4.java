/*
 * Focus listener that selects all text in a JTextField when it gains focus, so typing replaces the
 * old value.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class ChangeNetworkConfigDialogClosure4 extends FocusAdapter
{

  ChangeNetworkConfigDialogClosure4(ChangeNetworkConfigDialog dialog)
  {
    this.dialog = dialog;
  }

  public void focusGained(FocusEvent fEvent)
  {
    // The cast means the listener must only be added to JTextField components.
    JTextField textField = (JTextField)fEvent.getSource();
    textField.selectAll();
  }

  private final ChangeNetworkConfigDialog dialog;
}
