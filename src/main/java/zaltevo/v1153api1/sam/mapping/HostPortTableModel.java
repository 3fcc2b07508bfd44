package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

/**
 * Handles the table model for a host port table.
 */
public class HostPortTableModel extends AbstractObjectsTableModel {
   /** Constant array column index for identifier - name. */
   public static final int COLUMN_IDENTIFIER = 0;
   
   /** Constant array column index for identifier alias. */
   public static final int COLUMN_ALIAS = 1;
   
   /** Constant array column index for host. */
   public static final int COLUMN_HOST = 2;
   
   /** Constant array column index for identifier status. */
   public static final int COLUMN_STATUS = 3;
   
   /** Constant array column index for host interface type. */
   public static final int COLUMN_INTERFACE_TYPE = 4;
   
   /** The number of column types.  */
   private static final int COLUMN_TYPE_COUNT = 5;

   /** Array of types of the columns specified in index. */
   private int[] m_ColumnTypeArray;

   /** Array of column headers indexed by column type. */
   private String[] m_ColumnHeaderArray;
   
   /**
    * Constructs a HostPortTableModel with the specified array types.
    * 
    * @param columnTypes Array of integers that represent the column types.
    */
   public HostPortTableModel(int... columnTypes) {
      m_ColumnTypeArray = columnTypes;
      m_ColumnHeaderArray = new String[COLUMN_TYPE_COUNT];
      setDefaultColumnNames();
   }
   
   /**
    * Gets the column name specified by the indexed column.
    * 
    * @param column The column index.
    * 
    * @return The column name.
    */
   @Override
   public String getColumnName(int column) {
      return getColumnHeader(m_ColumnTypeArray[column]);
   }

   /**
    * Gets the number of columns.
    * 
    * @return The number of columns.
    */
   @Override
   public int getColumnCount() {
      return m_ColumnTypeArray.length;
   }

   /**
    * Gets the column cell value. 
    * 
    * @param tableEntry The table data model object.
    * @param col The column/meta data for this object.
    * 
    * @return The column value.
    */
   @Override
   public Object getColumnAt(Object tableEntry, int col) {
      String columnValue = "";

      if ((col >= 0) && (col < m_ColumnTypeArray.length)) {
         //  The table column index is mapped to its column type through the column type array.
         switch (m_ColumnTypeArray[col]) {
         case HostPortTableModel.COLUMN_IDENTIFIER:
            columnValue = ((GenericInitiator)tableEntry).getName();
            break;
         case HostPortTableModel.COLUMN_ALIAS:
            columnValue = ((GenericInitiator)tableEntry).getLabel();
            break;
         case HostPortTableModel.COLUMN_HOST:
            columnValue = ((GenericInitiator)tableEntry).getHost().getHostLabel();
            break;
         case HostPortTableModel.COLUMN_STATUS:
            columnValue = (((GenericInitiator)tableEntry).isInactive()) ? Resource.
                  getString("HOST_PORT_INACTIVE_LABEL") : Resource.
                  getString("HOST_PORT_ACTIVE_LABEL");
            break;
         case HostPortTableModel.COLUMN_INTERFACE_TYPE:
            columnValue = MappingUtil.getHostInterfaceTypeInString(
                  ((GenericInitiator)tableEntry).getPortType().getValue());
         } // end switch
      }

      return columnValue;
   }

   /**
    * Sets the default column header.
    * 
    * @param columnType The column type.
    * @param value  The default value for the column header.
    */
   public void setColumnHeader(int columnType, String value) {
      m_ColumnHeaderArray[columnType] = value;
   }

   /**
    * Gets the column type of the specified index.
    * 
    * @param index The column index.
    * @return The column type.
    */
   public int getColumnType(int index) {
      return m_ColumnTypeArray[index];
   }

   /**
    * Sets the default column headers.
    */
   protected void setDefaultColumnNames(){
      m_ColumnHeaderArray[HostPortTableModel.COLUMN_IDENTIFIER] =
            Resource.getString("HOST_PORT_COLUMN_IDENTIFIER_LABEL");
      m_ColumnHeaderArray[HostPortTableModel.COLUMN_ALIAS] =
            Resource.getString("HOST_PORT_COLUMN_ALIAS_LABEL");
      m_ColumnHeaderArray[HostPortTableModel.COLUMN_HOST] =
            Resource.getString("HOST_PORT_COLUMN_HOST_LABEL");
      m_ColumnHeaderArray[HostPortTableModel.COLUMN_STATUS] =
            Resource.getString("HOST_PORT_COLUMN_STATUS_LABEL");
      m_ColumnHeaderArray[HostPortTableModel.COLUMN_INTERFACE_TYPE] =
            Resource.getString("HOST_INTERFACE_TYPE");
   }

   /**
    * Returns the column header of the specified column type.
    * 
    * @param index The column type.
    * @return  The column header.
    */
   private String getColumnHeader(int index) {
      return m_ColumnHeaderArray[index];
   }
}
