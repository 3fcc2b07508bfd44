package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.PendingHost;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.util.ArrayList;

/**
 * A table model that can be used for displaying the existing hosts, their
 * ports and host types on a particular StorageArray.
 */
class HostAccessTableModel extends AbstractObjectsTableModel
{
  /**
   * Constructor uses the data in the supplied array of hosts to construct a table model.
   * @param hosts Data to include in this model.
   * @param sai StorageArrayInfo containing info about the storage array.
   */
  public HostAccessTableModel(
    PendingHost[] hosts,
    StorageArrayInfo sai)
  {
    sai.isISCSISupported();
    m_ColumnHeadings = new String[NUMBER_OF_COLUMNS];
    m_ColumnHeadings[COLUMN_HOST_NAME] =
      Resource.getString("HOST_ACCESS_COLUMN_HOST_NAME");
    m_ColumnHeadings[COLUMN_HOST_PORTS] =
      Resource.getString("HOST_ACCESS_COLUMN_HOST_PORTS_IDENTFIER");
    m_ColumnHeadings[COLUMN_HOST_TYPE] =
      Resource.getString("HOST_ACCESS_COLUMN_HOST_TYPE");
    this.decodePendingHostRecords(hosts);
 }

  /**
   * Return the total number of columns in the table.
   *
   * @return Number of columns.
   */
  public int getColumnCount()
  {
    return m_ColumnHeadings.length;
  }

  /**
   * Return the name of a specific column.
   * @param index Index of the column.
   * @return Name of the column.
   */
  public String getColumnName(int index)
  {
    return m_ColumnHeadings[index];
  }

  /**
   * Report the base class of each column. Used by JTable
   * to determine the default renderer and editor for displaying
   * column information.
   *
   * @param index Index of the column we want to know about.
   * @return Base class of the column.
   */
  public Class getColumnClass(int index)
  {
    return java.lang.String.class;
  }

  /**
   * Gets the column object attributes at the specified column indexes, uses
   * logical index NOT the visual index.
   *
   * @return the requested column object
   */
  public Object getColumnAt(Object rowObject, int columnIndex)
  {
    String[] row = (String[]) rowObject;

    return row[columnIndex];
  }

  public void resetData(PendingHost[] hosts)
  {
    this.decodePendingHostRecords(hosts);
  }

  /**
 * Assembles the displayable pendingHost Strings into rows, one per host port,
 * and hands them to the model.
 * @param pdHosts Pending Host array to build table from.
 */
  private void decodePendingHostRecords(PendingHost[] pdHosts)
  {
    ArrayList lst = new ArrayList();
    for(int i=0;i<pdHosts.length;i++)
    {
      String hostName =
        UnicodeTranslator.getString(pdHosts[i].getHostLabel().getValue());
      // Translate the OS type from storage array to something more readable to user
      // before writing out the data to the screen
      String hostTypeTranslated =
        HostTypeLabelTranslator.getTranslatedLabel(pdHosts[i].getHostType());
      SCSIInitiatorPortId[] portIds = pdHosts[i].getHostPortId();

      for(int j=0; j < portIds.length; j++)
      {
        String[] data = new String[m_ColumnHeadings.length];
        data[COLUMN_HOST_NAME] = hostName;
        // iSCSI ports (interface type 5) show the initiator node name
        if(portIds[j].getIoInterfaceType().getValue() == 5)
        {
          data[COLUMN_HOST_PORTS] = Utilities.getStringFromUTF8EncodedBytes(portIds[j].getIscsiPortName().getInitiatorNodeName().getValue());
        }
        else
        {
          data[COLUMN_HOST_PORTS] = SamUtilities.getHostPortLabel(portIds[j]);
        }

        data[COLUMN_HOST_TYPE] = hostTypeTranslated;
        lst.add(data);
      }
      
      // List hosts without any ports too
      if (portIds.length == 0)
      {
        String[] data = new String[m_ColumnHeadings.length];
        data[COLUMN_HOST_NAME] = hostName;
        data[COLUMN_HOST_PORTS] = "";
        data[COLUMN_HOST_TYPE] = hostTypeTranslated;
        lst.add(data); 
      }
    }
    
    setObjectList(lst);
  }
  
  /*
  * Constants defining the place of information in the table.
  */
  public final static int NUMBER_OF_COLUMNS   = 3;
  public final static int COLUMN_HOST_NAME    = 0;
  public final static int COLUMN_HOST_PORTS   = 1;
  public final static int COLUMN_HOST_TYPE    = 2;
  
  private String[] m_ColumnHeadings;
}
