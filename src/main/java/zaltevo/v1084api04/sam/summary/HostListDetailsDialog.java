package zaltevo.v1084api04.sam.summary;

import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.GenericDetailsDialog;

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

// Class HostListDetailsDialog
/**
 * This class displays a list of hosts along with its count.
 */


public class HostListDetailsDialog extends GenericDetailsDialog
{
   // Constants

   /** The index of the column containing a host's name. */
   public static final int COLUMN_HOST_NAME = 0;

   /** The index of the column containing a host's ip address. */
   public static final int COLUMN_IP_ADDRESS = 1;

   // Structures --Note that the size of the column array
   //              must match the number of colums in the table
   private static final int COLUMN_HEIGHT = 20;
   private String[] m_TableHeaders = {Resource.getString("HOST_LIST_HOST_NAME"),
                                      Resource.getString("HOST_LIST_IP_ADDRESS")};
   private int[] m_ColumnWidths = {30, 30};

   /**
    * Constructor for the configured hosts list.
    * @param owner The window that owns this dialog.
    * @param hostList An array of configured host names
    */

   private HostListDetailsDialog(Window owner, String[] hostList)
   {
      super(owner);

      ArrayList modList = new ArrayList();
      JLabel countLabel = new JLabel();

      //Each row holds just the host name
      for (int index = 0; index < hostList.length; index++)
      {
       modList.add(new String[] {hostList[index]});
      }
      m_TableHeaders = new String[] {m_TableHeaders[COLUMN_HOST_NAME]};
      m_ColumnWidths = new int[] {m_ColumnWidths[COLUMN_HOST_NAME]};

      countLabel.setText(MessageFormat.format(Resource.getString("HOST_LIST_CONFIGURED_HOST_COUNT"),
                                     new Object[] {Integer.toString(hostList.length)}));
      setTitle(Resource.getString("HOST_LIST_CONFIGURED_HOST_TITLE"));
      HostListDetailsTableModel model = new HostListDetailsTableModel(m_TableHeaders);
      m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
      m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));

      //
      // Set up the table model and its renderer etc.
      //
      model.setObjectList(modList);
      setTableModel(model);
      setTablePreferredColumnWidths(m_ColumnWidths);
      getTable().setSortColumns(new int[] {COLUMN_HOST_NAME},
                                new boolean[] {true});
      getTable().setIntercellSpacing(new Dimension(0, 0));
      getTable().setRowHeight(COLUMN_HEIGHT);
      getTable().setShowGrid(false);
      getTable().setDefaultRenderer(Object.class, new HostListDetailsCellRenderer());
      m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
      m_CustomizableLabelPanel.add(countLabel);
   } // HostListDetailsDialog(Window, String[])

   /**
    * Constructor for the in-band hosts list.
    * @param hostList - An array of hosts
    * @param ipAddresses - A corresponding array of ip address
    */

   private HostListDetailsDialog(Window owner, String[] hostList, String[] ipAddresses)
   {
      super(owner);

      ArrayList modList = new ArrayList();
      JLabel countLabel = new JLabel();

      //Each row holds the host name and its ip address
      for (int index = 0; index < hostList.length; index++)
      {
       modList.add(new String[] {hostList[index], ipAddresses[index]});
      }

      countLabel.setText(MessageFormat.format(Resource.getString("HOST_LIST_IN_BAND_HOST_COUNT_TEXT"),
                                              new Object[] {Integer.toString(hostList.length)}));
      setTitle(Resource.getString("HOST_LIST_IN_BAND_HOST_TITLE"));
      HostListDetailsTableModel model = new HostListDetailsTableModel(m_TableHeaders);
      m_TableLabel.setText(Resource.getString("HOST_LIST_HOST_TABLE_TITLE"));
      m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_LIST_HOST_TABLE_MNEMONIC"));

      //
      // Set up the table model and its renderer etc.
      //
      model.setObjectList(Arrays.asList(modList.toArray()));

      setTableModel(model);
      setTablePreferredColumnWidths(m_ColumnWidths);
      getTable().setSortColumns(new int[] {COLUMN_HOST_NAME},
                                new boolean[] {true});
      getTable().setIntercellSpacing(new Dimension(0, 0));
      getTable().setRowHeight(COLUMN_HEIGHT);
      getTable().setShowGrid(false);
      getTable().setDefaultRenderer(Object.class, new HostListDetailsCellRenderer());
      m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
      m_CustomizableLabelPanel.add(countLabel);
   } // HostListDetailsDialog(Window, String[], String[])

   /**
    * Retrieves a Configured HostsDetailsDialog object.
    */
   public static HostListDetailsDialog getHostDialog(Window owner, String[] hostList)
   {
      return new HostListDetailsDialog(owner, hostList);
	}

   /**
    * Retrieves an In-Band HostsDetailsDialog object.
    */
   public static HostListDetailsDialog getHostDialog(Window owner, String[] hostList, String[] ipAddresses)
   {
      return new HostListDetailsDialog(owner, hostList, ipAddresses);
	}

    // Inner Class HostListDetailsTableModel
    /**
    * This class is used to define the TableModel for the host list details dialog's
    * JTable object.
    */
   private class HostListDetailsTableModel extends AbstractObjectsTableModel
   {
   // Constants and Structures
   private String[] m_Headers;

   /**
    * Default constructor.
    */
   public HostListDetailsTableModel(String[] headerList)
   {
      m_Headers = headerList;
   } // HostListDetailsTableModel()

   /**
    * Returns the data of a cell of the table.
    */
   protected Object getColumnAt(Object rowObject, int column)
   {
      return ((String[])rowObject)[column];
   } // getColumnAt(Object, int)

   /**
    * Returns the number of columns in the table.
    */
   public int getColumnCount()
   {
      return m_Headers.length;
   } // getColumnCount()

   /**
    * Returns the class of the specified column.
    */
   public Class getColumnClass(int column)
   {
      return (getValueAt(0, column) == null) ? null : getValueAt(0, column).getClass();
   } // getColumnClass(int)

   /**
    * Returns the name of the specified column.
    */
   public String getColumnName(int column)
   {
      return m_Headers[column];
   } // getColumnName(int)

   } // Inner class HostListDetailsTableModel


   // Inner Class HostListDetailsCellRenderer
   /**
    * This inner class is used by the host details dialog table
    * to achieve the desired appearance.
    */
   private class HostListDetailsCellRenderer extends DefaultTableCellRenderer
   {
   /**
    * Default constructor.
    */
   public HostListDetailsCellRenderer()
   {
   } // HostListDetailsCellRenderer()

   /**
    * Returns the Component used to render a given cell in the table.
    */
   public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus,
                                                  int row, int column)
   {
      // Initialize this renderer
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                          row, column);
      setHorizontalAlignment(LEFT);
      setOpaque(true);

      switch (column)
      {
         case COLUMN_HOST_NAME:
         {
            setIcon(Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"));
            setText((String)value);
            break;
         } // case COLUMN_HOST_NAME

         default:
            setIcon(null);
            setText((String)value);
         break;
      } // switch column

      return this;
   } // getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)

   } // Inner class HostListDetailsCellRenderer
} // class HostListDetailsDialog
