/*
 * Renders a table cell's value as a centered icon instead of text, and gives the renderer the
 * accessible name of any ImageIcon it shows.
 */
package zaltevo.v1084api04.shared;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class IconRenderer extends DefaultTableCellRenderer 
{
   public IconRenderer() 
   {
      super();
      setHorizontalAlignment(SwingConstants.CENTER);
   }

   public void setValue(Object value) 
   {
      // Any value that is not an Icon, null included, clears the icon, so a reused renderer never
      // keeps the previous cell's picture.
      setIcon((value instanceof Icon) ? (Icon)value : null);
      
      //Set an accessible name based on the icon
      if (value instanceof ImageIcon) 
      {
         getAccessibleContext().setAccessibleName(((ImageIcon) value)
            .getAccessibleContext().getAccessibleName());
      }
   }    
}
