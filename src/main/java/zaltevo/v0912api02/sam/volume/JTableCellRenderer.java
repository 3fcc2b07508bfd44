package zaltevo.v0912api02.sam.volume;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class JTableCellRenderer extends DefaultTableCellRenderer
{

   /**
    * This is an overridden method from the super class that should do all the
    * rendering.  The table model is expected to be a
    * VolumeCandidateJTableModel; it is asked to return a JLabel
    * with the text and icon.  Using that JLabel, we can set the text and icon.
    *
    * @param JTable The parent table
    * @param Object The object
    * @param boolean If this is selected or not
    * @param boolean If this gets focus or not
    * @param int The row
    * @param int The column
    * 
    * @return  Component The component created
    */
   public Component 
   getTableCellRendererComponent( 
         JTable table, 
         Object value, 
         boolean isSelected, 
         boolean hasFocus, 
         int row, 
         int column )
   {
      JLabel tableModelJLabel = null;
      Object tableModelValue = null;
      Object object = null;
      int columnInModel = table.convertColumnIndexToModel( column );
      
      Component component = super.getTableCellRendererComponent(
            table, 
            value, 
            isSelected, 
            hasFocus, 
            row, 
            columnInModel );

      if( table.getModel() instanceof VolumeCandidateJTableModel )
      {
         tableModelJLabel = ( JLabel ) 
            ( ( VolumeCandidateJTableModel ) table.getModel()).
               getRenderedValueAt( row, columnInModel );
      }
      
      ( ( JLabel ) component ).setText( tableModelJLabel.getText() );
      ( ( JLabel ) component ).setIcon( tableModelJLabel.getIcon() );
      ( ( JLabel ) component ).setHorizontalAlignment(
            tableModelJLabel.getHorizontalAlignment() );

      return component;
   }
}
