package zaltevo.v1080api06.sam.summary;

import zaltevo.v1080api06.shared.AbstractObjectsTableModel;
import zaltevo.v1080api06.shared.GenericDetailsDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class models a dialog used to provide details to a list of hosts
 * configured on a system.
 */
public class HostListDetailsDialog extends GenericDetailsDialog
{
	public static final int COLUMN_HOST_NAME = 0; // Column just contains the name of the host.
	public static final int COLUMN_IP_ADDRESS = 1; // Column just contains the IP address of the host.

	/**
 	 * Specifies the height, in pixels, of each row in the table.
 	 */
	private static final int COLUMN_HEIGHT = 20;

	/** The array of names to display in the table header.*/
	private String[] m_TableHeaders =
	{
		Resource.getString("HOST_LIST_HOST_NAME"),
		Resource.getString("HOST_LIST_IP_ADDRESS")
	};

	/** The array of column widths (as a percentage of the table's width).*/
	private int[] m_ColumnWidths = {30, 30};

	/**
	 * Builds the dialog box with a list of configured hosts (NOT host-to-target
	 * mappings).
	 * @param owner the parent-owner of this dialog box.
	 * @param hostNames a list of host names.
	 */
	private HostListDetailsDialog(Window owner, String[] hostNames)
	{
		super(owner);
		// Build a list of hosts.
  		ArrayList hosts = new ArrayList();
  		JLabel textLabel = new JLabel();

  		for (int i = 0; i < hostNames.length; i++)
  		{
  			hosts.add(new String[]{hostNames[i]});
  		}

  		// Remove the IP Address column from the table header (there should be
  		// only one).
  		m_TableHeaders = new String[]{m_TableHeaders[0]};

  		// Remove the column width for the removed IP address column.
  		m_ColumnWidths = new int[]{m_ColumnWidths[0]};

  		// Build the high-level hosts list summary that appears above the
  		// "Host List" scroll table.
  		textLabel.setText(
  			MessageFormat.format(
  				Resource.getString("HOST_LIST_CONFIGURED_HOST_COUNT"),
  				Integer.toString(hostNames.length)));

  		// Set formatting and style characteristics for the dialog box.
 		setTitle(Resource.getString("HOST_LIST_CONFIGURED_HOST_TITLE"));

		HostListDetailsTableModel detailsTableModel = new HostListDetailsTableModel(m_TableHeaders);

		m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));

		detailsTableModel.setObjectList(hosts);
		setTableModel(detailsTableModel);

		setTablePreferredColumnWidths(m_ColumnWidths);

		// Sort the objects in the table by host name.
		getTable().setSortColumns(new int[]{COLUMN_HOST_NAME}, new boolean[]{true});
		getTable().setIntercellSpacing(new Dimension(0, 0));
		getTable().setRowHeight(COLUMN_HEIGHT);
		getTable().setShowGrid(false);
		getTable().setDefaultRenderer(Object.class, new HostListDetailsCellRenderer());

		// Set the customized label panel in the dialog box to a vertical box
		// layout.
		m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel,
			BoxLayout.Y_AXIS));
		m_CustomizableLabelPanel.add(textLabel);
  	}

	/**
	 * Builds the dialog box with a hosts list that lists host names together
	 * with their IP addresses.
	 * @param hostNames an array of names, one for each host, as they appear
	 * humans.  Note that the order in this array must match the order in the
	 * ipAddresses array.
	 * @param ipAddresses an array of IP addresses, one for each host.  Note
	 * that the order in this array must match the order in the hostName array.
	 */
	private HostListDetailsDialog(Window owner, String[] hostNames, String[] ipAddresses)
	{
		super(owner);
		// Build a list of hosts.
  		ArrayList hosts = new ArrayList();
  		JLabel textLabel = new JLabel();

  		for (int i = 0; i < hostNames.length; i++)
  		{
  			hosts.add(new String[]{hostNames[i], ipAddresses[i]});
  		}

  		// Build the high-level hosts list summary that appears above the
  		// "Host List" scroll table.
  		textLabel.setText(
  			MessageFormat.format(
  				Resource.getString("HOST_LIST_IN_BAND_HOST_COUNT_TEXT"),
  				Integer.toString(hostNames.length)));

  		// Set formatting and style characteristics for the dialog box.
 		setTitle(Resource.getString("HOST_LIST_IN_BAND_HOST_TITLE"));

		HostListDetailsTableModel detailsTableModel = new HostListDetailsTableModel(m_TableHeaders);

		m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));

		detailsTableModel.setObjectList(Arrays.asList(hosts.toArray()));
		setTableModel(detailsTableModel);

		setTablePreferredColumnWidths(m_ColumnWidths);

		// Sort the objects in the table by host name.
		getTable().setSortColumns(new int[]{COLUMN_HOST_NAME}, new boolean[]{true});
		getTable().setIntercellSpacing(new Dimension(0, 0));
		getTable().setRowHeight(COLUMN_HEIGHT);
		getTable().setShowGrid(false);
		getTable().setDefaultRenderer(Object.class, new HostListDetailsCellRenderer());

		// Set the customized label panel in the dialog box to a vertical box
		// layout.
		m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel,
			BoxLayout.Y_AXIS));
		m_CustomizableLabelPanel.add(textLabel);
	}


  	/**
 	 * Factory method for creating hosts list details dialogs.
 	 * @param owner the owner of this dialog.
 	 */
	public static HostListDetailsDialog getHostDialog(Window owner, String[] hostNames)
  	{
  		return new HostListDetailsDialog(owner, hostNames);
  	}

	/**
	 * Factory method for creating hosts list details dialogs that show host
	 * names together with their IP addresses.
	 * @param owner the parent-owner of this dialog.
	 * @param hostNames an array of names, one for each host, as they appear
	 * to humans.  Note that the order in this array must match the order in
	 * the ipAddresses array.
	 * @param ipAddresses an array of IP addresses, one for each host.  Note
	 * that the order in this array must match the order in the hostName array.
	 */
	public static HostListDetailsDialog getHostDialog(Window owner, String[] hostNames, String[] ipAddresses)
  	{
  		return new HostListDetailsDialog(owner, hostNames, ipAddresses);
  	}

	/***************************************************************************
	 * Support for the attached ObjectsTable
	 **************************************************************************/

	private class HostListDetailsTableModel extends AbstractObjectsTableModel
	{
		private String[] m_Headers;

		public HostListDetailsTableModel(String[] headers)
		{
			m_Headers = headers;
		}

		protected Object getColumnAt(Object obj, int column)
		{
			return ((String[])obj)[column];
		}

		public int getColumnCount()
		{
			return m_Headers.length;
		}

		// Reports the class of the value in the first row of the column.
		public Class getColumnClass(int column)
		{
			if(getValueAt(0, column) == null)
				return null;
			return getValueAt(0, column).getClass();
		}

		public String getColumnName(int column)
		{
			return m_Headers[column];
		}

	}

	private class HostListDetailsCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			setHorizontalAlignment(SwingConstants.LEFT);
			setOpaque(true);

			switch (column)
			{
				case COLUMN_HOST_NAME:
					setIcon(Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"));
					setText((String)value);
					break;

				default:
					setIcon(null);
					setText((String)value);
			}

			return this;

		}
	}
}
