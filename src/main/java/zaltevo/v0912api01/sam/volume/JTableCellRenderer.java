/*
 * Renders each volume candidate cell in two steps: the default renderer first applies the
 * selection and focus styling, then the label's text, icon and alignment are replaced with those
 * of the label the model builds for the same row and model column.
 */
package zaltevo.v0912api01.sam.volume;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

//A renderer for the volume candidate table that copies the text, icon and
//alignment of the label the model renders for each cell.
class JTableCellRenderer extends DefaultTableCellRenderer { 

  public Component getTableCellRendererComponent(JTable aTable, 
						 Object aValue, 
						 boolean aIsSelected, 
						 boolean aHasFocus, 
						 int aRow, 
						 int aCol) {  
    
    TableModel model = null ;
    JLabel renderedValue = null ;  
    JLabel renderedComponent = null ;
    // Converting the view column to its model index keeps the data correct after the user drags
    // columns into a new order.
    int convertedColumn = aTable.convertColumnIndexToModel(aCol) ;
    renderedComponent = (JLabel)super.getTableCellRendererComponent(aTable, 
					    aValue, 
					    aIsSelected, 
					    aHasFocus, 
					    aRow,
					    convertedColumn);  
    
    model = aTable.getModel() ; 
    if(model instanceof VolumeCandidateJTableModel) {
      renderedValue = 
	(JLabel)((VolumeCandidateJTableModel)model).getRenderedValueAt(aRow, convertedColumn) ;
    }
   
    // The component keeps the default renderer's colors, so only the content and alignment change.
    renderedComponent.setText(renderedValue.getText()) ;
    renderedComponent.setIcon(renderedValue.getIcon()) ; 
    renderedComponent.setHorizontalAlignment(renderedValue.getHorizontalAlignment()) ; 
    return renderedComponent ;
  }
    
}
