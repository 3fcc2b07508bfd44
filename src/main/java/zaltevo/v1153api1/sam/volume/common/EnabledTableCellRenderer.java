/*
 * Shows a Boolean table cell as an "Enabled" or "Disabled" label with a matching icon, built on
 * the default label renderer.
 */
package zaltevo.v1153api1.sam.volume.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the enabled icon or disabled icon in the table cell depending on the
 * value of the table cell.
 * 
 */
public class EnabledTableCellRenderer extends DefaultTableCellRenderer
{
	private Icon m_EnabledIcon = Resource.getIcon(EnabledTableCellRenderer.class,
			"ICON_ENABLED");
	private Icon m_DisabledIcon = Resource.getIcon(EnabledTableCellRenderer.class,
			"ICON_DISABLED");

	public EnabledTableCellRenderer()
	{
		super();
	}

	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected, final boolean hasFocus,
			final int row, final int column)
	{
		// Runs first so the default text and selection colours are set before being overridden
		// below.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);

		// Greys out the label whenever the table itself is disabled.
		setEnabled(table.isEnabled());
		if (value instanceof Boolean)
		{
			boolean enabled = ((Boolean) value).booleanValue();
			if (enabled)
			{
				setText("Enabled");
				setIcon(m_EnabledIcon);
			} else
			{
				setText("Disabled");
				setIcon(m_DisabledIcon);
			}
		} else
		{
			// One component is reused for every cell, so the icon from a previous Boolean cell
			// must be cleared; the default text stays.
			this.setIcon(null);
		}

		return this;
	}

}
