/*
 * Worker thread that writes a plain-text report of persistent reservations to a file. The report
 * starts with a header holding the array's label and a timestamp. Then, for each volume row, it
 * writes the volume's decoded fields and each registrant's decoded fields, indented one and two
 * levels. A failure to open the file, or any write error flagged by the PrintWriter, is traced and
 * then shown in an error MessageBox queued on the Swing event thread.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.UtilDate;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.Registrant;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.SwingUtilities;

class SavePersistentReservationsThread extends Thread
{
	/**
	 * Placed between the label and the value on every line of the report.
	 */
	private final static String SEPARATOR = 
		Resource.getString("SEPARATOR");
	private final static String INDENT_LEVEL_1 = "  ";
	private final static String INDENT_LEVEL_2 = "    ";

	private Window m_Parent;
	private File m_File;
	private Vector m_Registrations;
	private StorageArrayInfo m_StorageArrayInfo;
	private PersistentReservationsDecoder m_Decoder;
	/**
	 * Set only inside run, so writeRegistrationInfo must be called only from run after the writer
	 * is opened.
	 */
	private PrintWriter m_PrintWriter = null;
	
	public SavePersistentReservationsThread(
		Window parent,
		File file,
		Vector registrations,
		StorageArrayInfo storageArrayInfo,
		PersistentReservationsDecoder decoder)
	{
		m_Parent = parent;
		m_File = file;
		m_Registrations = registrations;
		m_StorageArrayInfo = storageArrayInfo;
		m_Decoder = decoder;
	}
	
	public void run()
	{
		Object[] params = new Object[1];
		boolean hadError = false;
		// Only the catch replaces this default; the text goes to the trace, while the user sees a
		// fixed resource message.
		String errorMessage = "I/O error";
		
		try
		{
			// FileWriter overwrites any existing file, and auto-flush makes each println flush.
			// Only this constructor can throw IOException here, because PrintWriter methods never
			// throw it.
			m_PrintWriter = new PrintWriter(
				new BufferedWriter(new FileWriter(m_File)),
				true);
				
			//
			// write the header
			//
			
			params[0] = m_StorageArrayInfo.getUserAssignedLabel();
			m_PrintWriter.println(
				MessageFormat.format(
					Resource.getString("SAVE_FILE_HDR_SA_NAME"),
					params));
				
			m_PrintWriter.println();
			
			params[0] = (new UtilDate()).toString();
			m_PrintWriter.println(
				MessageFormat.format(
					Resource.getString("SAVE_FILE_HDR_TIMESTAMP"),
					params));
			
			m_PrintWriter.println();
			
			//
			// write each volume with its registrants
			//
			
			for (int i = 0; i < m_Registrations.size(); i++)
			{
				writeRegistrationInfo((Object[])m_Registrations.elementAt(i));
			}
			
			// PrintWriter hides its own write failures, so checkError, which flushes first, is the
			// only way errors after opening reach hadError.
			hadError = m_PrintWriter.checkError();
			
			m_PrintWriter.close();
		}
		catch (IOException ioe)
		{
			hadError = true;
			errorMessage = ioe.toString();
		}
		
		//
		// alert the user
		//

		if (hadError)
		{
			Trace.printf(45, "SavePersistentReservationsThread: %s\n", errorMessage);
			
			// The message box is built through invokeLater because Swing components belong on the
			// event dispatch thread, not on this worker thread.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						(new MessageBox(
							m_Parent,
							Resource.getString("PERSISTENT_RESERVATIONS"),
							SamResource.getGlobalString("ERROR_WRITING_FILE"),
							2,
							4,
							10)).setVisible(true);
					}
				});
		}
	}

	/**
	 * Expects a row whose index 0 is printed unindented as the volume heading. Indices 1 up to the
	 * volume column count minus one are indented once, and index 7 must hold the Registrant array.
	 * For example, with 5 volume columns it prints indices 0 to 4 and then reads the registrants
	 * from index 7.
	 */
	private void writeRegistrationInfo(Object[] volumeData)
	{
		// write out the volume information
		
		m_PrintWriter.println(
			m_Decoder.getVolumeColumnName(0) +
			SEPARATOR +
			volumeData[0]);
			
		// skip the first column as it was handled above
		for (int i = 1; i < m_Decoder.getVolumeColumnCount(); i++)
		{
			m_PrintWriter.println(
				INDENT_LEVEL_1 +
				m_Decoder.getVolumeColumnName(i) +
				SEPARATOR +
				volumeData[i].toString());
		}
		
		// write out the registration information
		Registrant[] registrants = (Registrant[])volumeData[7];
		
		for (int i = 0; i < registrants.length; i++)
		{
			// Each registrant is decoded again with the same decoder call RegistrationTableModel
			// uses, and then every registration column is written at the second indent level.
			Object[] registrantData = m_Decoder.decodeRegistrationEntry(registrants[i], m_StorageArrayInfo);
			
			for (int j = 0; j < m_Decoder.getRegistrationColumnCount(); j++)
			{
				m_PrintWriter.println(
					INDENT_LEVEL_2 +
					m_Decoder.getRegistrationColumnName(j) +
					SEPARATOR +
					registrantData[j].toString());
			}
		}
	}
}
