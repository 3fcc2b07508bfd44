/*
 * Presents decoded volume reservation rows as a sortable table. The constructor and resetData both
 * call decodePRegistrations, which turns each PRegistration into an Object[] through the shared
 * decoder together with the storage array info, then passes the list to the superclass with
 * setData. Column count, names and classes come from the decoder's volume columns, so the headers
 * match the rows.
 */
package zaltevo.v1110api36.sam.advanced.persistentreservations;

import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.shared.SortEnabledTableModel;
import zaltevo.v1110api36.symbol.PRegistration;

import java.util.Arrays;
import java.util.Vector;

class VolumeTableModel extends SortEnabledTableModel
{
  private Vector                          m_DecodedRegistrations;
  private PersistentReservationsDecoder   m_Decoder;
  
  public VolumeTableModel(PersistentReservationsDecoder decoder, PRegistration[] registrations, StorageArrayInfo storageArrayInfo)
  {
    m_Decoder = decoder;
    
    decodePRegistrations(registrations,storageArrayInfo);
  }  
  
  public int getColumnCount()
  {
    return m_Decoder.getVolumeColumnCount();
  }
  
  /**
   * Entries are the Object[] rows from decodeVolumeEntry, indexed directly by column.
   */
  public Object getColumnAt(Object tableEntry, int column) 
  {
    Object[] data = (Object[])tableEntry;
    return data[column];
  }
  
  public String getColumnName(int column) 
  {
    return m_Decoder.getVolumeColumnName(column);
  }
  
  public Class getColumnClass(int column) 
  {
    return m_Decoder.getVolumeColumnClass(column);
  }
  
  public void resetData(PRegistration[] newData, StorageArrayInfo storageArrayInfo)
  {
    decodePRegistrations(newData,storageArrayInfo);
  }
  
  private void decodePRegistrations(PRegistration[] registrations, StorageArrayInfo storageArrayInfo)
  {          
    // registrations must be non-null; an empty array gives an empty table.
    m_DecodedRegistrations = new Vector(registrations.length);               
    
    for(int i=0; i<registrations.length; i++)
      m_DecodedRegistrations.addElement(m_Decoder.decodeVolumeEntry(registrations[i],storageArrayInfo));

    // Each call replaces the table's data with a fresh list rather than appending to it.
    setData(Arrays.asList(m_DecodedRegistrations.toArray()));
    
  }  
}
