package zaltevo.v1084api04.sam.advanced.persistentreservations;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.symbol.PRegistration;

import java.util.Arrays;
import java.util.Vector;

/**
 * The VolumeTableModel represents the data (volume information)
 * to be used in the JTable which displays the Volume information.
 *
 */

class VolumeTableModel
	extends SortEnabledTableModel
{
	private PersistentReservationsDecoder m_Decoder;
	private Vector m_DecodedRegistrations;

	/**
	 * The constructor for the VolumeTableModel with the instance of
	 * decoder and the registrations to use for decoding.
	 *
	 * @param decoder   The instance of PersistentReservationDecoder which decodes
	 *                  the data (volume and registration information)
	 * @param registrations The registrations which will be decoded.
	 */
	public VolumeTableModel(
		PersistentReservationsDecoder decoder, PRegistration[] registrations,
		StorageArrayInfo saInfo )
	{
		m_Decoder = decoder;
		decodePRegistrations(registrations, saInfo);
	}

	/**
	 * Returns the number of columns specified in the decoder.
	 */
	public int getColumnCount()
	{
		return m_Decoder.getVolumeColumnCount();
	}

	/**
	 * Returns the column data at the specified column (column) for the specified row
	 * in the decoded information.
	 *
	 * @param row   The object from the JTable, expected to be an Array of Objects
	 * @param column The column number for which the data to be retrieved.
	 */
	public Object getColumnAt(Object row, int column)
	{
		return ((Object[])(row))[column];
	}

	/**
	 * Returns the name at column.
	 *
	 * @param column The column number.
	 */
	public String getColumnName(int column)
	{
		return m_Decoder.getVolumeColumnName(column);
	}

	/**
	 * Returns the class at column.
	 *
	 * @param column The column number.
	 */
	public Class getColumnClass( int column)
	{
		return m_Decoder.getVolumeColumnClass(column);
	}

	/**
	 * Resets the data using the parameters in the passed registrations and saInfo.
	 */
	public void resetData(PRegistration[] registrations, StorageArrayInfo saInfo)
	{
		decodePRegistrations(registrations, saInfo);
	}

	/**
	 * Decodes persitent reservations volume information using parameters
	 * in information passed in.
	 */
	private void decodePRegistrations( PRegistration[] registrations, StorageArrayInfo saInfo)
	{
		m_DecodedRegistrations = new Vector(registrations.length);
		for ( int i = 0; i < registrations.length; i++)
		{
			m_DecodedRegistrations.addElement(m_Decoder.decodeVolumeEntry(registrations[i], saInfo));
		}

		setData(Arrays.asList(m_DecodedRegistrations.toArray()));
	}
}
