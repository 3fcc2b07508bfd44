package zaltevo.v1084api04.sam.advanced.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.PRegistrant;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * This class saves persistent reservations to a File in its own thread.
 * Errors while writing the file are reported in a MessageBox.
 *
 */

class SavePersistentReservationsThread
	extends Thread
{

	private static final String SEPARATOR = Resource.getString("SEPARATOR");
	private static final String INDENT_LEVEL_1 = "  ";
	private static final String INDENT_LEVEL_2 = INDENT_LEVEL_1 + INDENT_LEVEL_1;

	private Window m_Parent;
	private File m_File;
	private Vector m_Registrations;
	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;
	private PersistentReservationsDecoder m_Decoder;
	private PrintWriter m_PrintWriter = null;

	/**
	 * Constructor for this thread used to save the Persistent Reservations
	 * information to a file.
	 *
	 * @param parent		The parent Window in which to place MessageBox
	 *                      during errors
	 * @param file			The File object representing the file into
	 *                      which the information is saved.
	 * @param data			A Vector of "rows" of registrations.
	 * @param facade		The StorageArrayFacade used to get the StorageArrayInfo
	 * @param decoder		The PersistentReservationsDecoder used to obtain the
	 *                      column data
	 */
	public SavePersistentReservationsThread(
		Window parent, File file, Vector data, StorageArrayFacade facade,
													PersistentReservationsDecoder decoder)
	{
		m_Parent = parent;
		m_File = file;
		m_Registrations = data;
		m_StorageArrayFacade = facade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Decoder = decoder;
	}

	public void run()
	{
		boolean writeError = false;
		String errorMessage = "I/O error";

		ControllerTime cntrlTime = null;
		long controllerTime = 0;
		ControllerInfo[] cntrlInfo = m_StorageArrayInfo.getControllerInfos();

		try{
			m_PrintWriter = new PrintWriter( new BufferedWriter(
				new FileWriter(m_File)), true);
			m_PrintWriter.println(MessageFormat.format(
							Resource.getString("SAVE_FILE_HDR_SA_NAME"),
							m_StorageArrayInfo.getUserAssignedLabel()));
			//Skip a line
			m_PrintWriter.println();

			try{
				cntrlTime = m_StorageArrayFacade.getControllerTime();
			}catch ( Exception ex )
			{
				Trace.println(79, "Time Not Available" );
			}
			// Without a controller time the timestamp is reported as not available
			if (cntrlTime != null)
			{
				for(int i = 0;i<cntrlInfo.length;i++)
				{
					if(cntrlInfo[i].getLocationInfo().getSlot() == 1)
					{
						if( cntrlInfo[i].getStatus().getValue() == 2
							|| cntrlInfo[i].getStatus().getValue() == 3)
						{
							continue;
						}
						controllerTime = cntrlTime.getControllerATime();
					}
					else
					{
						if( cntrlInfo[i].getStatus().getValue() == 2
							|| cntrlInfo[i].getStatus().getValue() == 3)
						{
							continue;
						}
						controllerTime = cntrlTime.getControllerBTime();
					}
				}
			}

			String timeStamp;
			if ( controllerTime == 0)
			{
				timeStamp = Resource.getString("NOT_AVAILABLE");
			}
			else
			{
				Date theTime = new Date( controllerTime*1000 );
				timeStamp = theTime.toString();
			}
			m_PrintWriter.println( MessageFormat.format(
							Resource.getString("SAVE_FILE_HDR_TIMESTAMP"),
							timeStamp));
			m_PrintWriter.println();

			for ( int i = 0; i < m_Registrations.size(); i++)
			{
				writeRegistrationInfo((Object[])(m_Registrations.elementAt(i)));
			}

			writeError = m_PrintWriter.checkError();
			m_PrintWriter.close();
		}
		catch ( IOException ioe)
		{
			writeError = true;
			errorMessage = ioe.toString();
		}

		if ( writeError)
		{
			Trace.printf( 45,
				"SavePersistentReservationsThread: %s\n", errorMessage);

			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						new MessageBox( m_Parent,
							Resource.getString("PERSISTENT_RESERVATIONS"),
							Resource.getGlobalString("ERROR_WRITING_FILE"),
							2, 4, 10).setVisible( true);
					}
				});
		}
	}

	private void writeRegistrationInfo( Object[] data)
	{
		m_PrintWriter.println( m_Decoder.getVolumeColumnName(0) +
			SEPARATOR +data[0]);

		for ( int i = 1; i < m_Decoder.getVolumeColumnCount(); i++)
		{
			m_PrintWriter.println(INDENT_LEVEL_1 + m_Decoder.getVolumeColumnName(i) +
				SEPARATOR + data[i].toString());
		}

		PRegistrant[] registrants;
		registrants = (PRegistrant[])data[6];
		Object[] rowData;
		for ( int i = 0; i < registrants.length; i++)
		{
			rowData = (Object[]) m_Decoder.decodeRegistrationEntry(registrants[i], data);
			for ( int j = 0; j < m_Decoder.getRegistrationColumnCount(); j++)
			{
				m_PrintWriter.println(INDENT_LEVEL_2 + m_Decoder.getRegistrationColumnName(j) +
					SEPARATOR + rowData[j].toString());
			}
		}
	}
}
