package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.symbol.PersistentRegistration;

import java.util.Vector;

/**
 * This class converts PersistentRegistration objects into arrays of Objects based on column ordinal values.
 *
 */
class VolumeTableModel
  extends SortEnabledTableModel
{
  /** Object responsible for interpreting the PersistentRegistration fields */
  private PersistentReservationsDecoder m_Decoder;

  /** The decoded persistent reservation information */
  private Vector m_DecodedRegistrations;

  /**
   * @param decoder               mapping details
   * @param registrations         the persistent registrations for a given storage array entity
   * @param storageArrayInfo      info/settings related to the storage array
   */
  public VolumeTableModel(PersistentReservationsDecoder decoder,
                          PersistentRegistration[] registrations,
                          StorageArrayInfo storageArrayInfo)
  {
    m_Decoder = decoder;
    decodePersistentRegistrations(registrations, storageArrayInfo);
  }

  /**
   * The same as the count displayed in the decoder's column identifiers.
   *
   * @return number of columns in the table model
   */
  public int getColumnCount()
  {
    return m_Decoder.getVolumeColumnCount();
  }

  /**
   * Implementation of the actual column ordinal to object value mapping.  The returned Object
   * value is expected to implement toString and Comparable.
   *
   * @param row         model index of the row (no need to decode due to the fact that we use an Object array instead)
   * @param columnModel model index of column
   * @return Object instance of field value
   */
  public Object getColumnAt(Object row, int columnModel)
  {
    return ((Object[])row)[columnModel];
  }

  /**
   * Associate a column name with the specified ordinal.
   *
   * @param columnNumber   model index of column
   * @return               the string to display as the table header
   */
  public String getColumnName(int columnNumber)
  {
    return m_Decoder.getVolumeColumnName(columnNumber);
  }

  /**
   * Give the column a class type.
   *
   * @param columnNumber      model index of column
   * @return                  class representing the column type
   **/
  public Class getColumnClass(int columnNumber)
  {
    return m_Decoder.getVolumeColumnClass(columnNumber);
  }

  /**
   * Reset the underlying data.
   *
   * @param registrations       the persistent registrations for a given storage array entity
   * @param storageArrayInfo    info/settings related to the storage array
   */
  public void resetData(PersistentRegistration[] registrations,
                        StorageArrayInfo storageArrayInfo)
  {
    decodePersistentRegistrations(registrations, storageArrayInfo);
  }

  /**
   * Decode the supplied registrations and place the data in an Object array.
   *
   * @param registrations       the persistent registrations for a given storage array entity
   * @param storageArrayInfo    info/settings related to the storage array
   */
  private void decodePersistentRegistrations(PersistentRegistration[] registrations, StorageArrayInfo storageArrayInfo)
  {
    m_DecodedRegistrations = new Vector(registrations.length);
    for (int i = 0; i < registrations.length; i++)
    {
      m_DecodedRegistrations.addElement(m_Decoder.decodeVolumeEntry(registrations[i], storageArrayInfo));
    }
    setData(m_DecodedRegistrations.toArray());
  }
}
