/*
 * Adds column-specific alignment, plus a yes or no icon in two columns, on top of the default
 * label rendering for tables whose model is a VolumeCandidateJTableModel. Tables with any other
 * model get the default rendering unchanged.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the table.  Allows for custom renderings.
 */
class JTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column)
    {
        // The default renderer returns itself, so the setHorizontalAlignment and setIcon calls
        // below change the component returned.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);
        
        if (table.getModel() instanceof VolumeCandidateJTableModel)
        {
            // Styles follow the model column, so they stay with their data when columns are moved
            // in the view.
            int modelColumn;
            
            // Convert the column to its model equivalent
            modelColumn = table.convertColumnIndexToModel(column);
            
            // Model columns above 10 match no case and keep whatever alignment and icon the
            // previous cell left.
            switch (modelColumn)
            {
                case 0 :
                case 1 :
                case 2 :
                case 3 :
                    setHorizontalAlignment (JLabel.RIGHT);
                    // One renderer draws every cell, so the icon is cleared; otherwise an icon set
                    // for column 9 or 10 would show in the next cell drawn.
                    setIcon(null);
                break;
                
                case 4 :
                case 5 :
                case 7 :
                case 8 :
                    setHorizontalAlignment (JLabel.LEFT);
                    setIcon(null);
                break;
                
                case 6 :
                    setHorizontalAlignment (JLabel.CENTER);
                    setIcon(null);
                break;
                
                case 9 :
                case 10 :
                    setHorizontalAlignment (JLabel.LEFT);
                    // Any value other than the YES text, including other text, gets the no icon.
                    if (value.equals (Resource.getString ("YES_TEXT_STRING")))
                    {
                        setIcon (Resource.getIcon ("YES_ICON"));
                    }
                    else
                    {
                        setIcon (Resource.getIcon ("NO_ICON"));
                    }
                break;
            }
        }

        return (component);
    }
}
