package zaltevo.v1030api12.sam.summary;

import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.shared.GenericDetailsDialog;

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
 * Contains all popup details related to the host information.
 */
public class HostListDetailsDialog extends GenericDetailsDialog
{
  /** Index to the host name in the details table. */
  public  static final int COLUMN_HOST_NAME = 0;  

  /** Index to the IP address in the details table. */  
  public static final int COLUMN_IP_ADDRESS = 1;
  
  /** Table header names. */
  private String[] m_TableHeaders =
  {
    Resource.getString("HOST_LIST_HOST_NAME"),
    Resource.getString("HOST_LIST_IP_ADDRESS")
  };

  /** Widths of the columns based on the m_TableHeaders array. */
  private int[] m_ColumnWidths =
  {
    30, 30
  };

  /** Height of the cell rows. */
  private static final int COLUMN_HEIGHT = 20;
  
  /**
   * Constructs a dialog containing a list of hosts' host names only.
   *
   * @param parent the window parent of this dialog.
   * @param names the names of the hosts to display.
   */
  private HostListDetailsDialog(Window parent,
                                String[] names)
  {
    super(parent);
    ArrayList data = new ArrayList();

    JLabel textLabel = new JLabel();

    // Gather host names.
    for (int looper = 0; looper < names.length; looper++)
    {
      data.add(new String[] 
      {
        names[looper]
      });
    }

    // Get rid of column two.
    m_TableHeaders = new String[] 
    {
      m_TableHeaders[0]
    };
    
    // Adjust the column widths.
    m_ColumnWidths = new int[] 
    {
      m_ColumnWidths[0]
    };

    textLabel.setText(MessageFormat.format(Resource.getString("HOST_LIST_CONFIGURED_HOST_COUNT"),
                                           Integer.toString(names.length)));
    setTitle(Resource.getString("HOST_LIST_CONFIGURED_HOST_TITLE"));

    HostListDetailsTableModel tableModel = new HostListDetailsTableModel(m_TableHeaders);
    m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
    m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));
    tableModel.setObjectList(data);
    setTableModel(tableModel);
    setTablePreferredColumnWidths(m_ColumnWidths);
    getTable().setSortColumns(new int[]
                              {
                                COLUMN_HOST_NAME
                              }, new boolean[]
                              {
                                true
                              });

    // Other environmental stuff.
    getTable().setIntercellSpacing(new Dimension(0, 0));
    getTable().setRowHeight(COLUMN_HEIGHT);
    getTable().setShowGrid(false);
    getTable().setDefaultRenderer(Object.class,
                                  new HostListDetailsCellRenderer());

    // Other environmental stuff.
    m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel,
                                                     BoxLayout.Y_AXIS));
    m_CustomizableLabelPanel.add(textLabel);
  }

  /**
   * Constructs a dialog containing a list of hosts' host names and IP addresses.
   *
   * @param parent the window parent of this dialog.
   * @param names the names of the hosts to display.
   * @param ipAddresses the IP addresses of the hosts to display.
   */
  private HostListDetailsDialog(Window parent,
                                String[] names,
                                String[] ipAddresses)
  {
    super(parent);
    ArrayList data = new ArrayList();

    JLabel textLabel = new JLabel();

    // Gather host names and IP addresses.
    for (int looper = 0; looper < names.length; looper++)
    {
      data.add(new String[] 
      {
        names[looper], ipAddresses[looper]
      });
    }

    textLabel.setText(MessageFormat.format(Resource.getString("HOST_LIST_IN_BAND_HOST_COUNT_TEXT"),
                                           Integer.toString(names.length)));
    setTitle(Resource.getString("HOST_LIST_IN_BAND_HOST_TITLE"));

    HostListDetailsTableModel tableModel = new HostListDetailsTableModel(m_TableHeaders);
    m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
    m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));
    tableModel.setObjectList(Arrays.asList(data.toArray()));
    setTableModel(tableModel);
    setTablePreferredColumnWidths(m_ColumnWidths);
    getTable().setSortColumns(new int[]
                              {
                                COLUMN_HOST_NAME
                              }, new boolean[]
                              {
                                true
                              });

    // Other environmental stuff.
    getTable().setIntercellSpacing(new Dimension(0, 0));
    getTable().setRowHeight(COLUMN_HEIGHT);
    getTable().setShowGrid(false);
    getTable().setDefaultRenderer(Object.class,
                                  new HostListDetailsCellRenderer());

    // Other environmental stuff.
    m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel,
                                                     BoxLayout.Y_AXIS));
    m_CustomizableLabelPanel.add(textLabel);
  }
  
  /**
   * Retrieves the hosts details dialog with only host names.
   *
   * @param parent the parent of this dialog.
   * @param names the host names.
   * @return a host details dialog class with only host names.
   */
  public static HostListDetailsDialog getHostDialog(Window parent,
                                                    String[] names)
  {
    return new HostListDetailsDialog(parent, names);
  }

  /**
   * Retrieves the hosts details dialog with host names and IP addresses.
   *
   * @param parent the parent of this dialog.
   * @param names the host names.
   * @param ipAddresses the IP addresses.
   * @return a host details dialog class with host names and IP addresses.
   */
  public static HostListDetailsDialog getHostDialog(Window parent,
                                                    String[] names,
                                                    String[] ipAddresses)
  {
    return new HostListDetailsDialog(parent, names, ipAddresses);
  }

  /**
   * Model class for the host details table.
   */
  private class HostListDetailsTableModel extends AbstractObjectsTableModel
  {
    /** The table headers. */
    private String[] m_Headers;

    /** 
     * Constructs the model.
     *
     * @param headers the table headers.
     */
    public HostListDetailsTableModel(String[] headers)
    {
      m_Headers = headers;
    }

		/**
		 * Retrieves the value from the given row and column of the table.  Based
		 * on AbstractObjectsTableModel.
		 *
		 * @param rowObject the UI object to reference.
		 * @param columnIndex the index of the column to reference.
		 * @return the table value at the given row and column.
		 */
		protected Object getColumnAt(Object rowObject,
                                 int columnIndex)
  		{
    		return (String) ((String[]) rowObject)[columnIndex];
  		}

		/**
		 * Indicates the number of columns in the table.
		 *
		 * @return the number of columns in the table.
		 */
		public int getColumnCount()
  		{
    		return m_Headers.length;
  		}
  	
		/**
		 * Retrieves the proper class of the given column.
		 *
		 * @param columnIndex the column index to reference.
		 * @return the proper class of the given column.
		 */
		public Class getColumnClass(int columnIndex)
  		{
    		if (getValueAt(0, columnIndex) == null)
    		{
      		return null;
    		}
    		return getValueAt(0, columnIndex).getClass();
  		}
  	
		/**
		 * Retrieves the name of the given column.
		 *
		 * @param columnIndex the column index to reference.
		 * @return the column name.
		 */
		public String getColumnName(int columnIndex)
  		{
    		return m_Headers[columnIndex];
  		}
	}

  /**
   * Handles the cell rendering of the host table.
   */
  private class HostListDetailsCellRenderer extends DefaultTableCellRenderer
  {
		/**
		 * Customizes the table rendering by adding different icons for some column
		 * items.
		 *
		 * @param table the table reference.
		 * @param value the table row object being rendered.
		 * @param isSelected true if the row is currently selected; flase otherwise.
		 * @param hasFocus true if the row has focus; false otherwise.
		 * @param row the row containing the object being rendered.
		 * @param column the column containing the object being rendered.
		 * @return the modified cell renderer instance.
		 */
		public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
  		{
    		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                            row, column);
    		setHorizontalAlignment(SwingConstants.LEFT);
    		setOpaque(true);

    		switch (column)
    		{
      		case COLUMN_HOST_NAME:
      		{
        		setIcon(Resource.getIcon(this.getClass(),
					"SUMMARY_HOSTS_PORTLET_ICON_HOST"));
        		setText((String) value);
        		break;
      		}
      		default:
      		{
        		setIcon(null);
        		setText((String) value);
        		break;
      		}
    		}
    		return this;
  		}
	}
}
