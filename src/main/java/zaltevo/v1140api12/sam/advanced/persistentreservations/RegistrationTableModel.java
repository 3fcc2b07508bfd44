/*
 * Table model for the registrants of one volume row. Each registrant in the row's COL_REGISTRANTS
 * array is decoded by the shared PersistentReservationsDecoder into a row array, and the rows are
 * handed to SortEnabledTableModel.setData. Column metadata is delegated to the decoder, and
 * resetData rebuilds all rows from a newly selected volume row.
 */
package zaltevo.v1140api12.sam.advanced.persistentreservations;

import zaltevo.v1140api12.shared.SortEnabledTableModel;
import zaltevo.v1140api12.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

class RegistrationTableModel extends SortEnabledTableModel
{
   private PersistentReservationsDecoder m_Decoder; 
   private Vector m_DecodedRegistrants;

   public RegistrationTableModel(PersistentReservationsDecoder decoder, Object[] decodedRegistration)
   {
   	m_Decoder = decoder;
   	decodeRegistrants(decodedRegistration);
   } // RegistrationTableModel

   public int getColumnCount()
   {
   	return m_Decoder.getRegistrationColumnCount();
   } // getColumnCount

   /**
    * tableEntry is one row array from decodeRegistrationEntry; a column past its length throws.
    */
   public Object getColumnAt(Object tableEntry, int column) throws ArrayIndexOutOfBoundsException
   {
      Object[] data = (Object[]) tableEntry;
      return data[column];
   } // getColumnAt

   public String getColumnName(int column)
   {
   	return m_Decoder.getRegistrationColumnName(column);
   } // getColumnName

   public Class getColumnClass(int column)
   {
   	return m_Decoder.getRegistrationColumnClass(column);
   } // getColumnClass
   
   public void resetData(Object[] newDecodedRegistration)
   {
   	decodeRegistrants(newDecodedRegistration);
   }


   /**
    * A null volume row means nothing is selected, so the table is set to zero rows. Each resetData
    * call replaces the whole Vector instead of editing it.
    */
   private void decodeRegistrants(Object[] decodedRegistration)
   {
   	PRegistrant[] registrants;
   	
   	if (decodedRegistration != null)
   		registrants = (PRegistrant[])decodedRegistration[PersistentReservationsDecoder.COL_REGISTRANTS];
   	else
   		registrants = new PRegistrant[0]; // zero length - no data
   	
   	m_DecodedRegistrants = new Vector(registrants.length);
   	
   	for (int i=0; i<registrants.length; i++)
   		m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], decodedRegistration));
   	
   	setData(Arrays.asList(m_DecodedRegistrants.toArray()));
   }	


}  // RegistrationTableModel
