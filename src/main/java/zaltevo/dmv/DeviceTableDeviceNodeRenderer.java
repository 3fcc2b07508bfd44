package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A <code>DeviceTableDeviceNodeRenderer</code> handles rendering the <i>Device</i> column cells
 * in the <code>DeviceTable</code>.
 * <p>
 * For a Veos array the cell shows the System Manager text, for other storage arrays it shows the
 * <i>Array Management Window</i> text, and for any other node the unknown status text.
 * 
 * @see SADeviceNode
 * @see DefaultTableCellRenderer
 * @see DeviceTable
 * 
 *
 */
public class DeviceTableDeviceNodeRenderer extends DefaultTableCellRenderer
{
    private String m_UnknownStatusMsg = null;
    
    /**
     * The constructor method loads the text shown for nodes of an unknown type.
     */
    public DeviceTableDeviceNodeRenderer()
    {
            m_UnknownStatusMsg = Resource.getString("STATUS_UNKNOWN");
    }
    
    /**
     * Returns the default table cell renderer.
     * 
     * @param table		The table view for this renderer.
     * @param value		The value that the table renderer is expected to paint.
	 * @param isSelected Determines whether the cell should be drawn as selected.
	 * @param hasFocus  Determines whether the cell should be drawn with focus.
     * @param row       The table row for the cell being rendered.
     * @param column	The table column for the cell being rendered.
     * 
     * @return The <code>Component</code> that needs to be painted by the ancestor <code>DefaultTableCellRenderer</code> super class.
     */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		if (value != null)
		{
			DeviceNode deviceNode = (DeviceNode)value;
			
			switch(deviceNode.getType())
			{
				case 2:
                    setIcon(null);

                    if (((SADeviceNode)deviceNode.getDomainNode()).isVeosArray())
                    {
                        // Veos arrays are shown as the system manager
                        setText(Resource.getString("SYSTEM_MANAGER"));
                    }
                    else
                    {
                        setText(Resource.getString("ARRAY_MANAGEMENT_WINDOW"));
                    }
                    
                    // Set the Name for Accessibility
                    getAccessibleContext().setAccessibleName(Resource.getString("DEVICE_TYPE"));
                    break;

				default:
                    setIcon(null);
					setText(m_UnknownStatusMsg);
					break;
			}
		}
		return this;
	}
}
