/*
 * Table model listing one row per persistent registration. Each PRegistration is decoded by
 * PersistentReservationsDecoder.decodeVolumeEntry into a row array that also carries hidden cells,
 * which RegistrationTableModel later reads. Column metadata comes from the decoder, and resetData
 * rebuilds all rows from fresh registrations.
 */
package zaltevo.v1140api12.sam.advanced.persistentreservations;

import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.shared.SortEnabledTableModel;
import zaltevo.v1140api12.symbol.PRegistration;

import java.util.Arrays;
import java.util.Vector;

class VolumeTableModel extends SortEnabledTableModel
{
   private PersistentReservationsDecoder m_Decoder; 
   private Vector m_DecodedRegistrations;

   public VolumeTableModel(PersistentReservationsDecoder decoder, PRegistration[] registrations, StorageArrayInfo storageArrayInfo)
   {
   	m_Decoder = decoder;
   	decodePRegistrations(registrations, storageArrayInfo);
   } // VolumeTableModel

   public int getColumnCount()
   {
   	return m_Decoder.getVolumeColumnCount();
   } // getColumnCount

   /**
    * tableEntry is a full decoded row. The table only asks for visible columns, but the hidden
    * cells remain reachable by index.
    */
   public Object getColumnAt(Object tableEntry, int column)
   {
      Object[] data = (Object[]) tableEntry;
      return data[column];
   } // getColumnAt

   public String getColumnName(int column)
   {
   	return m_Decoder.getVolumeColumnName(column);
   } // getColumnName

   public Class getColumnClass(int column)
   {
   	return m_Decoder.getVolumeColumnClass(column);
   } // getColumnClass

   public void resetData(PRegistration[] newData, StorageArrayInfo storageArrayInfo)
   {
   	decodePRegistrations(newData, storageArrayInfo);
   }

   /**
    * registrations must be non-null; unlike RegistrationTableModel, there is no null check here.
    * An empty array gives an empty table.
    */
   private void decodePRegistrations(PRegistration[] registrations, StorageArrayInfo storageArrayInfo)
   {
   	m_DecodedRegistrations = new Vector(registrations.length);
   	
   	for (int i=0; i<registrations.length; i++)
   		m_DecodedRegistrations.addElement(m_Decoder.decodeVolumeEntry(registrations[i], storageArrayInfo));
   	
   	setData(Arrays.asList(m_DecodedRegistrations.toArray()));
   }	

}  // VolumeTableModel
