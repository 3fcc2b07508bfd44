package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.symbol.PersistentRegistration;

import java.util.Vector;

class VolumeTableModel
  extends SortEnabledTableModel
{
  private PersistentReservationsDecoder m_Decoder;
  private Vector                        m_DecodedRegistrations;

  public VolumeTableModel(PersistentReservationsDecoder  decoder,
                          PersistentRegistration[]       registrations,
                          StorageArrayInfo               storageArrayInfo)
  {
    m_Decoder = decoder;
    decodePersistentRegistrations(registrations, storageArrayInfo);
  }

  // subclassed from SortEnabledTableModel to return the number of columns

  public int getColumnCount()
  {
    int count = m_Decoder.getVolumeColumnCount();
    return count;
  }

  // subclassed from SortEnabledTableModel to return the column object at the
  // indicated index of the supplied array

  public Object getColumnAt(Object entry, int index)
  {
    return ((Object[])entry)[index];
  }

  // subclassed from SortEnabledTableModel to return the column name for the specified
  // column

  public String getColumnName(int columnNumber)
  {
    String name = m_Decoder.getVolumeColumnName(columnNumber);
    return name;
  }

  // subclassed from SortEnabledTableModel to return the column class for the specified
  // column

  public Class getColumnClass(int columnNumber)
  {
    Class c = m_Decoder.getVolumeColumnClass(columnNumber);
    return c;
  }

  // called when a table refresh is performed

  public void resetData(PersistentRegistration[] registrations, StorageArrayInfo storageArrayInfo)
  {
    decodePersistentRegistrations(registrations, storageArrayInfo);
  }

  // called to decode the persistent reservation registrations and define the
  // data which will be displayed in the table

  private void decodePersistentRegistrations(PersistentRegistration[] registrations, StorageArrayInfo storageArrayInfo)
  {
    m_DecodedRegistrations = new Vector(registrations.length);

    for (int x=0; x<registrations.length; x++)
    {
      m_DecodedRegistrations.addElement(m_Decoder.decodeVolumeEntry(registrations[x], storageArrayInfo));
    }

    setData(m_DecodedRegistrations.toArray());
  }

}
