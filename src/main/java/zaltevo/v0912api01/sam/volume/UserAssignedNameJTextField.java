/*
 * Text field whose document model is a FixedLengthDocument built with 30, in place of the default
 * document.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.shared.FixedLengthDocument;

import javax.swing.JTextField;
import javax.swing.text.Document;

class UserAssignedNameJTextField extends JTextField
{
  public UserAssignedNameJTextField(int width)
  {
    super(width);
  }

  protected Document createDefaultModel()
  {
    return new FixedLengthDocument(30);
  }
}
