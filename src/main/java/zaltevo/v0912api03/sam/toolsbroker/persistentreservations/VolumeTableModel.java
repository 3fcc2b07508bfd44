/*
 * Table model for the volume list. Each PersistentRegistration becomes an Object[] row through the
 * decoder's decodeVolumeEntry, and the column count, names and classes all come from that same
 * decoder, so headers match the row layout. The rows go to the sort-enabled base class through
 * setData, and getColumnAt reads cells from them by position.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.symbol.PersistentRegistration;

import java.util.Vector;

class VolumeTableModel extends SortEnabledTableModel
{
	private PersistentReservationsDecoder m_Decoder;
	private Vector m_DecodedRegistrations;
	
	public VolumeTableModel(
		PersistentReservationsDecoder decoder,
		PersistentRegistration[] registrations,
		StorageArrayInfo storageArrayInfo)
	{
		m_Decoder = decoder;
		
		decodePersistentRegistrations(registrations, storageArrayInfo);
	}
	
	public int getColumnCount()
	{
		return m_Decoder.getVolumeColumnCount();
	}
	
	/**
	 * Rows are the arrays built by decodeVolumeEntry, so columnNumber indexes straight into them;
	 * a number beyond the row length throws ArrayIndexOutOfBoundsException.
	 */
	public Object getColumnAt(Object rowData, int columnNumber)
	{
		Object[] row = (Object[])rowData;
	
		return row[columnNumber];
	}
	
	public String getColumnName(int columnNumber)
	{
		return m_Decoder.getVolumeColumnName(columnNumber);
	}

	public Class getColumnClass(int columnNumber)
	{
		return m_Decoder.getVolumeColumnClass(columnNumber);
	}

	/**
	 * Set the data for this table
	 */
	public void resetData(
		PersistentRegistration[] registrations,
		StorageArrayInfo storageArrayInfo)
	{
		// Discards the previous rows and decodes the new array from scratch.
		decodePersistentRegistrations(registrations, storageArrayInfo);
	}

	/**
	 * decode the data for this table
	 *
	 * @param registrations to be decoded
	 */
	private void decodePersistentRegistrations(
		PersistentRegistration[] registrations,
		StorageArrayInfo storageArrayInfo)
	{
		// allocate enough entries for this array of registrations
		m_DecodedRegistrations =
			new Vector(registrations.length);
			
		// One row per registration, in input order. An empty array yields an empty table, and a
		// null one fails at registrations.length above.
		for (int i = 0; i < registrations.length; i++)
		{
			m_DecodedRegistrations.addElement(
				m_Decoder.decodeVolumeEntry(
					registrations[i], storageArrayInfo));
		}
		
		// generate the data array
		setData(m_DecodedRegistrations.toArray());
	}
}
