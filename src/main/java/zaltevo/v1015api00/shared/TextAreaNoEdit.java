package zaltevo.v1015api00.shared;

import javax.accessibility.AccessibleContext;
import javax.swing.JTextArea;

/**
 * Defines a JTextArea which allows proper focus traversal for WCAG 2.0
 * purposes.
 */
public class TextAreaNoEdit extends JTextArea
{
   /**
    * Public constructor.
    */
   public TextAreaNoEdit()
   {
      this.setEnabled(true);
      this.setEditable(false);
   }

   /**
    * Overridden in order to proactively supply the "accessible name" for
    * the instance.
    * 
    * @return An <code>AccessibleContext</code> instance.
    */
   public AccessibleContext getAccessibleContext()
   {
      if (accessibleContext == null)
      {
         accessibleContext = new AccessibleNoEditTextArea(this);
      }
      return accessibleContext;
   }

   /**
    * Accessible TextAreaNoEdit class.
    */
   static class AccessibleNoEditTextArea
   extends JTextArea.AccessibleJTextArea
   {
      /**
       * Ctor
       * 
       * @param in_jTextArea A TextAreaNoEdit instance.
       */
      AccessibleNoEditTextArea(TextAreaNoEdit in_jTextArea)
      {
         in_jTextArea.super();
         m_Owner = in_jTextArea;
      }

      /**
       * Returns the "accessible name" of the instance.
       * 
       * @return The text in the JTextArea instance.
       */
      public String getAccessibleName()
      {
         return m_Owner.getText();
      }

      private final TextAreaNoEdit m_Owner;
   }
}
