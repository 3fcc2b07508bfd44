/*
 * Presents the registrants of one decoded volume row as a sortable table. The constructor and
 * resetData both run decodeRegistrants, which takes the PRegistrant array from element 6 of the
 * row, turns each registrant into an Object[] through the shared decoder, and hands the list to
 * the superclass with setData. Column count, names and classes come from the same decoder, so the
 * headers line up with the rows.
 */
package zaltevo.v1110api36.sam.advanced.persistentreservations;

import zaltevo.v1110api36.shared.SortEnabledTableModel;
import zaltevo.v1110api36.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

class RegistrationTableModel extends SortEnabledTableModel
{
  private Vector                          m_DecodedRegistrants;
  private PersistentReservationsDecoder   m_Decoder;
  
  public RegistrationTableModel(PersistentReservationsDecoder decoder, Object[] decodedRegistration)
  {
    m_Decoder = decoder;
    
    decodeRegistrants(decodedRegistration);
  }  
  
  public int getColumnCount()
  {
    return m_Decoder.getRegistrationColumnCount();
  }
  
  /**
   * Each entry is the Object[] built by decodeRegistrationEntry, so column indexes it directly; a
   * column past its length throws.
   */
  public Object getColumnAt(Object tableEntry, int column) throws ArrayIndexOutOfBoundsException 
  {
    Object[] data = (Object[])tableEntry;
    return data[column];
  }
  
  public String getColumnName(int column) 
  {
    return m_Decoder.getRegistrationColumnName(column);
  }
  
  public Class getColumnClass(int column) 
  {
    return m_Decoder.getRegistrationColumnClass(column);
  }
  
  public void resetData(Object[] newDecodedRegistration)
  {
    decodeRegistrants(newDecodedRegistration);
  }
  
  private void decodeRegistrants(Object[] decodedRegistration)
  {     
    PRegistrant[] registrants;
    
    // A null row gives an empty table instead of an exception, so resetData(null) clears the view
    // without calling the decoder.
    if (decodedRegistration != null)
      registrants = ((PRegistrant[])decodedRegistration[6]);
    else
      registrants = new PRegistrant[0];
    
    m_DecodedRegistrants = new Vector(registrants.length);               
    
    for(int i=0; i<registrants.length; i++)
      m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], decodedRegistration));
    
    // setData gets a fresh list on each call, so the new rows replace the old ones rather than
    // adding to them.
    setData(Arrays.asList(m_DecodedRegistrants.toArray()));
  }
}
