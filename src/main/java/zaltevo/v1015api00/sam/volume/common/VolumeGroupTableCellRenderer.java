package zaltevo.v1015api00.sam.volume.common;

import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class VolumeGroupTableCellRenderer extends DefaultTableCellRenderer
{
	/** The space added fits around the VolumeGroup Icon to provide space
	 * for the cell selection highlighter.
	 */

	private static final int ROW_HEIGHT_PADDING = 4;
	
	private static final Icon VolumeGroupIcon = Resource.getIcon( VolumeGroupTableCellRenderer.class, ResourceConstants.ICON_VOLUME_GROUP_OPTIMAL );

	/** Get the height needed by the renderer: the icon height plus padding.
     */
     
    public static int getRendererHeight()
    {
    	return VolumeGroupIcon.getIconHeight() + ROW_HEIGHT_PADDING;
	}       

	/** Display the VolumeGroup sequence number together with
	 * a VolumeGroup icon.
	 */	

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    setEnabled(table.isEnabled());

	if (value instanceof VolumeGroupInfo)
	{
		VolumeGroupInfo volumeGroup = (VolumeGroupInfo) value;
		
      setText(Integer.toString(volumeGroup.getSequenceNum()));
      setIcon( VolumeGroupIcon );
	}
	else
    {
      setIcon(null);
    }

    return this;
  }
}
