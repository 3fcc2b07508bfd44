/*
 * Limits a plain Swing text model to a maximum length: an insert is applied only when the new
 * total fits, otherwise the toolkit beeps and the text stays unchanged.
 */
package zaltevo.v0912api02.shared;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FixedLengthDocument extends PlainDocument
{
  private int m_MaxLength;
  
  public FixedLengthDocument(int a_MaxLength)
  {
    m_MaxLength =  a_MaxLength;
  } 
  
  public void insertString( int a_Offset,
                            String a_NewValue,
                            AttributeSet a_AttributeSet)
  {
    try
    {
      // Null passes through unchecked; reaching the limit exactly is allowed.
      if(a_NewValue == null || getLength()+a_NewValue.length()  <= m_MaxLength)
        super.insertString(a_Offset,a_NewValue, a_AttributeSet);
      else
        Toolkit.getDefaultToolkit().beep();
        
    }
    catch(BadLocationException a_Exp)
      { Toolkit.getDefaultToolkit().beep(); }
      
    
  } // end of insertString
  
 
}
