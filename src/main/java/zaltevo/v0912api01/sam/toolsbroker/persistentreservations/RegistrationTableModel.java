package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.symbol.Registrant;

import java.util.Vector;

class RegistrationTableModel
  extends SortEnabledTableModel
{
  private PersistentReservationsDecoder m_Decoder;
  private Vector                        m_DecodedRegistrants;

  public RegistrationTableModel(PersistentReservationsDecoder decoder,
                                Registrant[]                  registrants,
                                StorageArrayInfo              storageArrayInfo)
  {
    m_Decoder = decoder;
    decodeRegistrants(registrants, storageArrayInfo);
  }

  // subclassed from SortEnabledTableModel to return the number of columns

  public int getColumnCount()
  {
    int count = m_Decoder.getRegistrationColumnCount();
    return count;
  }

  // subclassed from SortEnabledTableModel to return the column object at the
  // indicated index of the supplied array

  public Object getColumnAt(Object entry, int index)
    throws     ArrayIndexOutOfBoundsException
  {
    return ((Object[])entry)[index];
  }

  // subclassed from SortEnabledTableModel to return the column name for the specified
  // column

  public String getColumnName(int columnNumber)
  {
    String name = m_Decoder.getRegistrationColumnName(columnNumber);
    return name;
  }

  // subclassed from SortEnabledTableModel to return the column class for the specified
  // column

  public Class getColumnClass(int columnNumber)
  {
    Class c = m_Decoder.getRegistrationColumnClass(columnNumber);
    return c;
  }

  // called when a table refresh is performed

  public void resetData(Registrant[]     registrants,
                        StorageArrayInfo storageArrayInfo)
  {
    decodeRegistrants(registrants, storageArrayInfo);
  }

  // called to decode the persistent reservation registrations and define the
  // data which will be displayed in the table

  private void decodeRegistrants(Registrant[]     registrants,
                                 StorageArrayInfo storageArrayInfo)
  {
    m_DecodedRegistrants = new Vector(registrants.length);

    for (int x=0; x<registrants.length; x++)
    {
      m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[x], storageArrayInfo));
    }

    setData(m_DecodedRegistrants.toArray());
  }

}
