package zaltevo.v0914api00.shared;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A custom table cell renderer to display an Icon rather
 * than a label.  This renderer should be applied to any columns
 * in the table that should contain an Icon rather than a string.
 */
public class IconRenderer extends DefaultTableCellRenderer
{

    /**
     * Constructor for IconRenderer
     */
    public IconRenderer()
    {
        super();
        setHorizontalAlignment( CENTER );
    }


    /**
     * setValue
     */
    public void setValue( Object value )
    {
        setIcon( value instanceof Icon ? (Icon) value : null );
        
        // use the icon's accessible name for the renderer
        if ( value instanceof ImageIcon )
            getAccessibleContext().setAccessibleName( ((ImageIcon)value).getAccessibleContext().getAccessibleName() );
    }
}
