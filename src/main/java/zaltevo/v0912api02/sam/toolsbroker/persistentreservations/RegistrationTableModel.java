package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.symbol.Registrant;

import java.util.Vector;

/**
 * This class converts Registrant entries into arrays of Objects based on column ordinal values.
 *
 */
class RegistrationTableModel
  extends SortEnabledTableModel
{
  /** Object responsible for interpreting the Registrant fields */
  private PersistentReservationsDecoder m_Decoder;

  /** The decoded registration entries */
  private Vector m_DecodedRegistrants;

  /**
   * @param decoder             mapping details
   * @param registrants         an array of registration entries related to the specified PersistentRegistration
   * @param storageArrayInfo    info/settings related to the storage array
   */
  public RegistrationTableModel(PersistentReservationsDecoder decoder,
                                Registrant[] registrants,
                                StorageArrayInfo storageArrayInfo)
  {
    m_Decoder = decoder;
    decodeRegistrants(registrants, storageArrayInfo);
  }

  /**
   * The same as the count displayed in the decoder's column identifiers.
   *
   * @return number of columns in the table model
   */
  public int getColumnCount()
  {
    return m_Decoder.getRegistrationColumnCount();
  }

  /**
   * Implementation of the actual column ordinal to object value mapping.  The returned Object
   * value is expected to implement toString and Comparable.
   *
   * @param row         model index of the row (no need to decode due to the fact that we use an Object array instead)
   * @param columnModel model index of column
   * @return Object instance of field value
   */
  public Object getColumnAt(Object row, int columnModel) throws ArrayIndexOutOfBoundsException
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
    return m_Decoder.getRegistrationColumnName(columnNumber);
  }

  /**
   * Give the column a class type.
   *
   * @param columnNumber      model index of column
   * @return                  class representing the column type
   **/
  public Class getColumnClass(int columnNumber)
  {
    return m_Decoder.getRegistrationColumnClass(columnNumber);
  }

  /**
   * Reset the underlying data model.
   *
   * @param registrants         an array of registration entries related to a specified PersistentRegistration
   * @param storageArrayInfo    info/settings related to the storage array
  */
  public void resetData(Registrant[] registrants,
                        StorageArrayInfo storageArrayInfo)
  {
    decodeRegistrants(registrants, storageArrayInfo);
  }

  /**
   * Decode the supplied registrants and place the data in an Object array.
   *
   * @param registrants         an array of registration entries related to a specified PersistentRegistration
   * @param storageArrayInfo    info/settings related to the storage array
   */
  private void decodeRegistrants(Registrant[] registrants, StorageArrayInfo storageArrayInfo)
  {
    m_DecodedRegistrants = new Vector(registrants.length);
    for (int i = 0; i < registrants.length; i++)
    {
      m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], storageArrayInfo));
    }
    setData(m_DecodedRegistrants.toArray());
  }
}
