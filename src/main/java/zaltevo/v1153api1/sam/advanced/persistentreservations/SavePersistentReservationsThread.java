package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.PRegistrant;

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
 * Supports saving the persistent reservation information.
 */
class SavePersistentReservationsThread extends Thread
{

	/**
	 * Separator placed between a label and its value.
	 */
	private static final String SEPARATOR = Resource.getString("SEPARATOR");

	/**
	 * A two character indent.
	 */
	private static final String INDENT_LEVEL_1 = "  ";

	/**
	 * A four character indent.
	 */
	private static final String INDENT_LEVEL_2 = INDENT_LEVEL_1 + INDENT_LEVEL_1;

	/**
	 * Reference to the parent window component.
	 */
	private Window m_Parent;

	/**
	 * The file object associated with the file that will contain the registration information.
	 */
	private File m_File;

	/**
	 * Vector of registration information to be written to a file.
	 */
	private Vector m_Registrations;

	/**
	 * Reference to the storage array facade.
	 */
	private StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Reference to the storage array information.
	 */
	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * A reference to the decoder object.
	 */
	private PersistentReservationsDecoder m_Decoder;

	/**
	 * The print writer object associated with the file that will be written.
	 */
	private PrintWriter m_PrintWriter = null;

	/**
	 * Construct the thread.
	 * 
	 * @param parent reference to the parent window object
	 * @param saveFile file object to which the information will be written
	 * @param registrations the information to be written to the file
	 * @param storageArrayFacade the storage array facade reference
	 * @param decoder the persistent reservations decoder reference
	 */
	public SavePersistentReservationsThread(
		Window parent,
		File saveFile,
		Vector registrations,
		StorageArrayFacade storageArrayFacade,
		PersistentReservationsDecoder decoder)
	{
		m_Parent = parent;
		m_File = saveFile;
		m_Registrations = registrations;
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Decoder = decoder;
	}

	/**
	 * Thread execution method.
	 */
	public void run()
	{
		boolean error = false;
		String errorString = "I/O error";
		ControllerTime ctlrTime = null;

		long controllerTime = 0L;
		ControllerInfo[] controller = m_StorageArrayInfo.getControllerInfos();

		try
		{
			m_PrintWriter = new PrintWriter(new BufferedWriter(new FileWriter(m_File)), true);
			m_PrintWriter.println(
				MessageFormat.format(Resource.getString("SAVE_FILE_HDR_SA_NAME"), m_StorageArrayInfo.getUserAssignedLabel()));
			m_PrintWriter.println();

			String tmpString;

			try
			{
				ctlrTime = m_StorageArrayFacade.getControllerTime();
			}
			catch (Exception e)
			{
				Trace.println(79, "Time Not Available");
			}

			// status 2 and 3: controller offline or failed
			for (int i = 0; ctlrTime != null && i < controller.length; i++)
			{
				if (controller[i].getLocationInfo().getSlot() == 1)
				{
					if ((controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED)
						&& (controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED))
					{
						controllerTime = ctlrTime.getControllerATime();

					}

				}
				else
				{
					if ((controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED)
						&& (controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED))
					{
						controllerTime = ctlrTime.getControllerBTime();
					}
				}
			}

			if (controllerTime == 0)
			{
				tmpString = Resource.getString("NOT_AVAILABLE");
			}
			else
			{
				tmpString = new Date(controllerTime * 1000).toString();
			}

			m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_TIMESTAMP"), tmpString));
			m_PrintWriter.println();
			for (int i = 0; i < m_Registrations.size(); i++)
			{
				writeRegistrationInfo((Object[]) m_Registrations.elementAt(i));
			}
			error = m_PrintWriter.checkError();
			m_PrintWriter.close();
		}
		catch (IOException e)
		{
			error = true;
			errorString = e.toString();
		}

		if (error)
		{
			Trace.printf(45, "SavePersistentReservationsThread: %s\n", errorString);

			SwingUtilities.invokeLater(new Runnable()
				{

					public void run()
					{
						MessageBox msgBox =
							new MessageBox(
								m_Parent,
								Resource.getString("PERSISTENT_RESERVATIONS"),
								Resource.getGlobalString("ERROR_WRITING_FILE"),
								2,
								4,
								10);
						msgBox.setVisible(true);
					}
				});

		}
	}

	/**
	 * Write all of the registrants.
	 * 
	 * @param registration the registrant information to be written
	 */
	private void writeRegistrationInfo(Object[] registration)
	{
		PRegistrant[] registrants;

		m_PrintWriter.println(
			m_Decoder.getVolumeColumnName(PersistentReservationsDecoder.COL_VOLUME)
				+ SEPARATOR
				+ registration[PersistentReservationsDecoder.COL_VOLUME]);

		for (int i = PersistentReservationsDecoder.COL_VOLUME + 1; i < m_Decoder.getVolumeColumnCount(); i++)
		{
			m_PrintWriter.println(INDENT_LEVEL_1 + m_Decoder.getVolumeColumnName(i) + SEPARATOR + registration[i].toString());
		}

		registrants = (PRegistrant[]) registration[PersistentReservationsDecoder.COL_REGISTRANTS];
		for (int i = 0; i < registrants.length; i++)
		{
			Object[] decodedEntry = m_Decoder.decodeRegistrationEntry(registrants[i], registration);
			for (int j = 0; j < m_Decoder.getRegistrationColumnCount(); j++)
			{
				m_PrintWriter.println(INDENT_LEVEL_2 + m_Decoder.getRegistrationColumnName(j) + SEPARATOR + decodedEntry[j].toString());
			}
		}
	}
}
