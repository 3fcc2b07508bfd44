package zaltevo.v1015api00.sam.volume.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EnabledTableCellRenderer extends DefaultTableCellRenderer
{
	private Icon m_EnabledIcon = Resource.getIcon( enabledTableCellRendererClass == null ? (enabledTableCellRendererClass = loadClass("zaltevo.v1015api00.sam.volume.common.EnabledTableCellRenderer")) : enabledTableCellRendererClass, "ICON_ENABLED" );
	private Icon m_DisabledIcon = Resource.getIcon( enabledTableCellRendererClass == null ? (enabledTableCellRendererClass = loadClass("zaltevo.v1015api00.sam.volume.common.EnabledTableCellRenderer")) : enabledTableCellRendererClass, "ICON_DISABLED" );

	public Component getTableCellRendererComponent(
		JTable jtable, Object obj,
		boolean selected, boolean hasFocus,
		int row, int column)
    {
    	//Let the parent class do its job
    	super.getTableCellRendererComponent( jtable, obj, selected, hasFocus, row, column );
    	
    	//Set the enable status of this component relative to the table
    	setEnabled( jtable.isEnabled() );

    	//Set the text and icon based on the value
    	if( obj instanceof Boolean )
    	{
    		if( ( ( Boolean )obj ).booleanValue() )
    		{
    			//Its enabled
    			setText("Enabled");
    			setIcon(m_EnabledIcon);
    		}
    		else
    		{
    			//Its disabled
    			setText("Disabled");
    			setIcon(m_DisabledIcon);
    		}
    	}
    	else
    	{
    		//Not a boolean value, so show no icon
    		setIcon( null );
    	}
    	return this;
    }
    static Class loadClass( String fullClassName)
    { 
    	try
    	{
    		return Class.forName( fullClassName );
    	}
    	catch( ClassNotFoundException cnfE )
    	{
    		throw new NoClassDefFoundError( cnfE.getMessage( ) );
    	}
    }
    static Class enabledTableCellRendererClass;

}
