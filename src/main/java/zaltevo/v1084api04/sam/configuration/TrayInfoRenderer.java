/*
 * Draws each TrayInfo entry of a Swing list as a new JLabel showing the tray's type string, put
 * into a resource message when the tray id is negative. Focus picks the border and selection picks
 * the colours and opacity.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.TrayInfo;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * This is a custom list cell renderer class.  It is used to render cells with tray information.
 */
public class TrayInfoRenderer implements ListCellRenderer
{
	/**
	 * Both borders are built once and shared by every label this renderer returns.
	 */
	private final static Border BORDER_FOCUS = BorderFactory.createLineBorder(
															UIManager.getColor("Tree.selectionBorderColor"));

	/**
	 * The one-pixel empty border matches the one-pixel line border, so text does not shift when
	 * focus moves between cells.
	 */
	private final static Border BORDER_NOFOCUS = BorderFactory.createEmptyBorder(1,1,1,1);

	/**
	 * Return the component used for drawing the specified item.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index,
														boolean isSelected, boolean cellHasFocus)
	{
		// Every list value must be a TrayInfo, or this cast throws ClassCastException.
		TrayInfo trayInfo = (TrayInfo)value;
		JLabel label = new JLabel();
		if (trayInfo.getTrayId() < 0)
		{
			Object[] arguments = new Object [] {trayInfo.getTypeString()};
			String invalidText = MessageFormat.format(Resource.getString("SELECT_TRAY_INVALID_ID"), arguments);
			label.setText(invalidText);
		}
		else
		{
			label.setText(trayInfo.getTypeString());
		}
		if (cellHasFocus == true)
		{
			// display border if the cell has focus.
			label.setBorder(BORDER_FOCUS);
		}
		else
		{
			label.setBorder(BORDER_NOFOCUS);
		}
		if (isSelected == true)
		{
			label.setBackground(UIManager.getColor("textHighlight"));
			label.setForeground(UIManager.getColor("textHighlightText"));
			// JLabel is not opaque by default, so without this the highlight background would not
			// be painted.
			label.setOpaque(true);
		}
		else
		{
			label.setBackground(list.getBackground());
			label.setForeground(UIManager.getColor("textText"));
			// Left transparent so the list's own background shows through.
			label.setOpaque(false);
		}
		return label;
	}
}
