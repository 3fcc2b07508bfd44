package zaltevo.v1153api1.sam.summary;

import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.GenericDetailsDialog;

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
 * HostListDetailsDialog
 * 
 * The HostListDetailsDialog displays a details menu that displays a list of all configured hosts and optionally the IP addresses of the configured hosts.
 * 
 */
public class HostListDetailsDialog extends GenericDetailsDialog
{
	/**
	 * An integer constant returned by a table column that specifies the hosts column.
	 */
	public static final int COLUMN_HOST_NAME = 0;

	/**
	 * An integer constant returned by a table column that specifies the ip address column.
	 */
	public static final int COLUMN_IP_ADDRESS = 1;

	/** String[] containing the table headers */
	private String[] m_TableHeaders = {
		Resource.getString("HOST_LIST_HOST_NAME"),
		Resource.getString("HOST_LIST_IP_ADDRESS")
	};

	/** The preferred table column widths */
	private int[] m_ColumnWidths = {30, 30};

	/** The row height for this table */
	private static final int COLUMN_HEIGHT = 20;

	/**
	 * HostListDetailsDialog CONSTRUCTOR()
	 * 
	 * Constructs the HostListDetailsTableModel using the list of attached hosts.
	 * 
	 * @param parent The parent window
	 * @param hosts List of the attached hosts.
	 */
	private HostListDetailsDialog(Window parent, String[] hosts)
	{
		super(parent);

		// Initialize variables.
		ArrayList data = new ArrayList();
		HostListDetailsTableModel tableModel;
		JLabel countText = new JLabel();

		// Initialize the tableData array.
		for (int i=0; i<hosts.length; i++)
		{
			data.add(new String[]{hosts[i]});
		}

		// Modify the column headers and widths for configured hosts list.
		m_TableHeaders = new String[]{m_TableHeaders[0]};
		m_ColumnWidths = new int[]{m_ColumnWidths[0]};
		
		// Create the custom components:
		countText.setText(MessageFormat.format(Resource.getString("HOST_LIST_CONFIGURED_HOST_COUNT"),
											   Integer.toString(hosts.length)));

		// Set the details menu panel properties.
		setTitle(Resource.getString("HOST_LIST_CONFIGURED_HOST_TITLE"));
		tableModel = new HostListDetailsTableModel(m_TableHeaders);
		m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));
		tableModel.setObjectList(data);
		setTableModel(tableModel);
		setTablePreferredColumnWidths(m_ColumnWidths);
		getTable().setSortColumns(new int[]{0,},
								  new boolean[]{true});
		getTable().setIntercellSpacing(new Dimension(0, 0));
		getTable().setRowHeight(COLUMN_HEIGHT);
		getTable().setShowGrid(false);
		getTable().setDefaultRenderer(Object.class, new HostListDetailsCellRenderer());
		m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
		m_CustomizableLabelPanel.add(countText);
	}

	/**
	 * HostListDetailsDialog CONSTRUCTOR()
	 * 
	 * Constructs the HostListDetailsTableModel using the list of attached hosts and their associated IP addresses.
	 * 
	 * @param parent The parent window
	 * @param hosts List of the attached hosts.
	 * @param ipAddresses List of IP Addresses for the corresponding hosts.
	 */
	private HostListDetailsDialog(Window parent, String[] hosts, String[] ipAddresses)
	{
		super(parent);

		// Initialize variables.
		ArrayList data = new ArrayList();
		HostListDetailsTableModel tableModel;
		JLabel countText = new JLabel();
	
		// Initialize the data array
		for (int i=0; i<hosts.length; i++)
		{
			data.add(new String[]{hosts[i], ipAddresses[i]});
		}

		// Create the other custom components:
		countText.setText(MessageFormat.format(Resource.getString("HOST_LIST_IN_BAND_HOST_COUNT_TEXT"),
											   Integer.toString(hosts.length)));

		// Set the details menu panel properties.
		setTitle(Resource.getString("HOST_LIST_IN_BAND_HOST_TITLE"));
		tableModel = new HostListDetailsTableModel(m_TableHeaders);
		m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));
		tableModel.setObjectList(Arrays.asList(data.toArray()));
		setTableModel(tableModel);
		setTablePreferredColumnWidths(m_ColumnWidths);
		getTable().setSortColumns(new int[]{0,},
								  new boolean[]{true});
		getTable().setIntercellSpacing(new Dimension(0, 0));
		getTable().setRowHeight(COLUMN_HEIGHT);
		getTable().setShowGrid(false);
		getTable().setDefaultRenderer(Object.class, new HostListDetailsCellRenderer());
		m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
		m_CustomizableLabelPanel.add(countText);	
	}

	/**
	 * Returns a host summary details dialog menu
	 * @param parent The parent window for this dialog
	 * @param hosts The string array of hosts to be displayed.
	 */

	public static HostListDetailsDialog getHostDialog(Window parent, String[] hosts)
	{
		return new HostListDetailsDialog(parent, hosts);
	}

	/**
	 * Returns a storage array host details dialog menu 
	 * @param parent The parent window of the menu
	 * @param hosts The string array of hosts to be displayed.
	 * @param ipAddresses The string array IP Addresses of hosts to be displayed.
	 */

	public static HostListDetailsDialog getHostDialog(Window parent, String[] hosts, String[] ipAddresses)
	{
		return new HostListDetailsDialog(parent, hosts, ipAddresses);
	}

	/**
	 * HostListDetailsTableModel
	 * 
	 * The table model for the list of configured hosts.
	 */	
	private class HostListDetailsTableModel extends AbstractObjectsTableModel
	{
		/**
		 * HostListDetailsTableModel()
		 * 
		 * The table model constructor
		 * @param headers The array of column headers.
		 */	
		public HostListDetailsTableModel (String[] headers)
		{
			m_Headers = headers;
		}

		/**
		 * getColumnAt()
		 * 
		 * Returns the value of the given column for a table entry.
		 */	
		@Override
		protected Object getColumnAt(Object tableEntry, int columnNumber)
		{
			String[] row = (String[]) tableEntry;
			return row[columnNumber];
		}

		/**
		 * getColumnCount()
		 * 
		 * Returns the column count
		 */	
		@Override
		public int getColumnCount()
		{
			return m_Headers.length;
		}

		/**
		 * getColumnClass()
		 * 
		 * Returns the column class
		 */	
		@Override
		public Class getColumnClass(int column)
		{
			if (getValueAt(0, column) == null)
			{
				return null;
			}
			else
			{
				return getValueAt(0, column).getClass();
			}
		}

		/**
		 * getColumnName()
		 * 
		 * Returns column name
		 */	
		@Override
		public String getColumnName(int column)
		{
			return m_Headers[column];
		}

		private String[] m_Headers;
	}


	/**
	 * HostListDetailsCellRenderer()
	 * 
	 * The cell renderer for JTable objects.
	 * 
	 * @see javax.swing.table.TableCellRenderer
	 */
	private class HostListDetailsCellRenderer extends DefaultTableCellRenderer
	{
		/**
		 * getTableCellRendererComponent()
		 * 
		 * Returns the JTable Cell's renderer for the hosts configured and IP addresses on the details dialog menu 
		 */		
		@Override
		public Component getTableCellRendererComponent(JTable table,
													      Object value,
													      boolean isSelected,
													      boolean hasFocus,
													      int row,
													      int column)
		{
			// Initialize the default cell renderer
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			setHorizontalAlignment(SwingConstants.LEFT);
			setOpaque(true);

			switch (column)
			{
				case COLUMN_HOST_NAME:
					setIcon(Resource.getIcon(this.getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"));
					setText((String)value);
					break;
	
				default:
					setIcon(null);
					setText((String)value);
					break;
			}

			return this;
		}
	}
}
