package zaltevo.v1015api00.sam.summary;

import zaltevo.v1015api00.shared.GenericDetailsDialog;
import zaltevo.v1015api00.shared.SortEnabledTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Creates a dialog for displaying the storage array's configured or the
 * installed host column information
 * 
 */
public class HostListDetailsDialog extends GenericDetailsDialog
{
	public static final int COLUMN_HOST_NAME = 0;
	public static final int COLUMN_IP_ADDRESS = 1;

	private static final int COLUMN_HEIGHT = 20;

	private String[] m_TableHeaders = { Resource.getString("HOST_LIST_HOST_NAME"),
		Resource.getString("HOST_LIST_IP_ADDRESS") };
	private int[] m_ColumnWidths = {30, 30};
	
	static Class objectClass;
	
	/**
	 * Creates a dialog displaying the configured hosts column information 
	 * 
	 * @param owner the parent window for the dialog
	 * @param  hostNames configured host names 
	 */
	private HostListDetailsDialog(Window owner, String[] hostNames)
	{
		super(owner);
		
	    ArrayList tableData = new ArrayList();
	    JLabel countLabel = new JLabel();
		for(int index = 0; index < hostNames.length; index++)
		{					
			tableData.add(new String[] {hostNames[index] });	
		}
	
	    /*
		 * Sets the table headers and column width to display only the host column
		 */
		m_TableHeaders = new String[] { m_TableHeaders[0]	};
		m_ColumnWidths = new int[] {m_ColumnWidths[0]};
	
	    countLabel.setText(
	    		MessageFormat.format(Resource.getString("HOST_LIST_CONFIGURED_HOST_COUNT"),
	    		Integer.toString(hostNames.length)));
	    	    
	    this.setTitle(Resource.getString("HOST_LIST_CONFIGURED_HOST_TITLE"));
	    
	    HostListDetailsTableModel hostMappingsModel = 
			new HostListDetailsTableModel(this, m_TableHeaders);		
		
		/*
		 * Sets up the label and table
		 */
		m_TableLabel.setText(
				Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(
				Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));	
		    
	    hostMappingsModel.setData(tableData);
	    setTableModel(hostMappingsModel);
	    setTablePreferredColumnWidths(m_ColumnWidths);
	    getTable().setSortColumns(new int [] {COLUMN_HOST_NAME}, new boolean [] {true});
	    getTable().setIntercellSpacing(new Dimension(0, 0));
	    getTable().setRowHeight(COLUMN_HEIGHT);
	    getTable().setShowGrid(false);
	    getTable().setDefaultRenderer(
	         objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, 
	         new HostListDetailsCellRenderer());
	    m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
	    m_CustomizableLabelPanel.add(countLabel);   
	}	
	
	/**
	 * Creates a dialog displaying the in-band installed hosts column information  
	 * 
	 * @param owner the parent window for the dialog
	 * @param hostNames in- band host names 
	 * @param hostIp in-band host IP addresses
	 */
	private HostListDetailsDialog(Window owner, String[] hostNames, String[] hostIp)
	{
		super(owner);
		
	    ArrayList tableData = new ArrayList();
	    JLabel countLabel = new JLabel();
		for(int index = 0; index < hostNames.length; index++)
		{
			tableData.add(new String[] {hostNames[index], hostIp[index]});	
		}
		
		countLabel.setText(
	    		MessageFormat.format(Resource.getString("HOST_LIST_IN_BAND_HOST_COUNT_TEXT"),
	    		Integer.toString(hostNames.length)));
	    this.setTitle(Resource.getString("HOST_LIST_IN_BAND_HOST_TITLE")); 
	    
		 HostListDetailsTableModel hostMappingsModel = 
				new HostListDetailsTableModel(this, m_TableHeaders);		

		/*
		 * Sets up the label and table
		 */
		m_TableLabel.setText(
				Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(
				Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));	
	    
	    hostMappingsModel.setData(Arrays.asList(tableData.toArray()));
	    setTableModel(hostMappingsModel);
	    setTablePreferredColumnWidths(m_ColumnWidths);
	    getTable().setSortColumns(new int [] {COLUMN_HOST_NAME}, new boolean [] {true});
	    getTable().setIntercellSpacing(new Dimension(0, 0));
	    getTable().setRowHeight(COLUMN_HEIGHT);
	    getTable().setShowGrid(false);
	    getTable().setDefaultRenderer(
	         objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, 
	         new HostListDetailsCellRenderer());
	    
	    m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
	    m_CustomizableLabelPanel.add(countLabel);   
	}

	/**
	 * Creates a new configured host dialog
	 * 
	 * @param owner owner dialog; can be null
	 * @param hostData configured host names
	 * @return a new instance of a dialog to display the configured hosts
	 */
	public static HostListDetailsDialog getHostDialog(
			Window owner, String[] hostData)
	{
		return new HostListDetailsDialog(owner, hostData);
	}
	
	/**
	 * Creates a new in-band host details dialog
	 * 
	 * @param owner owner dialog; can be null
	 * @param hostNames in-band host names
	 * @param hostIps in-band host IP addresses
	 * @return a new instance of a dialog to display the in-band installed hosts
	 */
	public static HostListDetailsDialog getHostDialog(
			Window owner, String[] hostNames, String [] hostIps)
	{
		return new HostListDetailsDialog(owner, hostNames, hostIps);
	}
	
   static Class classForName(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
	
    /**
	 * The data model for the table of configured or in-band installed hosts.
	 * Displays the host name or the host name and IP address
	 *  
	 */
	private static class HostListDetailsTableModel extends SortEnabledTableModel
	{
		// The column headers
		private String[] m_Headers;
		
		/**
		 * Creates a new table model for the table showing in-band installed and
		 * configured host details
		 * 
		 * @param dialog the owning dialog
		 * @param headers the table headers
		 */
		public HostListDetailsTableModel(HostListDetailsDialog dialog,String[] headers)
		{
			m_Headers = headers;
		}

		protected Object getColumnAt(Object rowData, int columnIndex)
		{
			return ((String[]) rowData)[columnIndex];

		}

		public int getColumnCount()
		{
			return m_Headers.length;
		}

		public Class getColumnClass(int column)
		{
			return (getValueAt(0, column) == null ? null : getValueAt(0, column)
					.getClass());
		}

		public String getColumnName(int column)
		{
			return m_Headers[column];
		}
	}
	
	/**
	 * Customizes the rendering of the cells
	 *  
	 */
	private static class HostListDetailsCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			setHorizontalAlignment(LEFT);
			setOpaque(true);

			// Set up the appropriate icons for the host table
			switch(column)
			{
				case COLUMN_HOST_NAME :
					setIcon(Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"));
					setText((String)value);
					break;
				default :
					setIcon(null);
					setText((String)value);
					break;
			}
			return this;
		}
	}
}
