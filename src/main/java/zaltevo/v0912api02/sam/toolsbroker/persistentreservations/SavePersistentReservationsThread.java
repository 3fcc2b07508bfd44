package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.UtilDate;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.Registrant;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
  * This class writes persistent reservation information to a specified file in a background thread.
  */
class SavePersistentReservationsThread extends Thread
{
  private static final String SEPARATOR = Resource.getString("SEPARATOR");

  private static final String INDENT_LEVEL_1 = "  ";
  private static final String INDENT_LEVEL_2 = "    ";

  private Window m_Parent;

  private File m_File;

  private Vector m_Registrations;

  private StorageArrayInfo m_StorageArrayInfo;

  private PersistentReservationsDecoder m_Decoder;

  private PrintWriter m_PrintWriter = null;

  /**
   * Parent used to display a message box in the event of an error.
   * The remaining arguments identify the data to be written to a file.
   * @param parent               the parent window
   * @param file                 the file to write to
   * @param registrations        the registrations to write
   * @param storageArrayInfo     info/settings related to the storage array
   * @param decoder              decodes persistent reservation data
   */
  public SavePersistentReservationsThread(Window parent,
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
    boolean errorFound = false;

    Object[] fieldsToWrite = new Object[1];

    String ioErrorDetail = "I/O error";

    try
    {
      m_PrintWriter = new PrintWriter(new BufferedWriter(new FileWriter(m_File)), true);

      fieldsToWrite[0] = m_StorageArrayInfo.getUserAssignedLabel();
      m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_SA_NAME"),
                                                 fieldsToWrite));
      m_PrintWriter.println();

      fieldsToWrite[0] = (new UtilDate()).toString();
      m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_TIMESTAMP"),
                                                 fieldsToWrite));
      m_PrintWriter.println();

      for (int index = 0; index < m_Registrations.size(); index++)
      {
        writeRegistrationInfo((Object[])m_Registrations.elementAt(index));
      }
      errorFound = m_PrintWriter.checkError();

      m_PrintWriter.close();
    }
    catch (IOException e)
    {
      errorFound = true;
      ioErrorDetail = e.toString();
    }

    if (errorFound)
    {
      Trace.printf(45,
                   "SavePersistentReservationsThread: %s\n",
                   ioErrorDetail);

      // Notify the user about the error.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          new MessageBox(m_Parent,
                         Resource.getString("PERSISTENT_RESERVATIONS"),
                         SamResource.getGlobalString("ERROR_WRITING_FILE"),
                         2,
                         4,
                         10).setVisible(true);
        }
      });
    }
  }

  /**
   * Write information for the specified volume and its associated registration information to
   * the text file.
   * @param volumeData        volume and registration information
   */
  private void writeRegistrationInfo(Object[] volumeData)
  {
    // Write out the volume information.
    m_PrintWriter.println(m_Decoder.getVolumeColumnName(0) +
                          SEPARATOR +
                          volumeData[0]);
    for (int index = 1; index < m_Decoder.getVolumeColumnCount(); index++)
    {
      m_PrintWriter.println(INDENT_LEVEL_1 +
                            m_Decoder.getVolumeColumnName(index) +
                            SEPARATOR +
                            volumeData[index].toString());
    }

    // Write out the registrant information
    Registrant[] registrants = (Registrant[])volumeData[7];

    for (int index = 0; index < registrants.length; index++)
    {
      Object[] registrantData = m_Decoder.decodeRegistrationEntry(registrants[index], m_StorageArrayInfo);


      // Write out each kind of registrant data.
      for (int field = 0; field < m_Decoder.getRegistrationColumnCount(); field++)
      {
        m_PrintWriter.println(INDENT_LEVEL_2 +
                              m_Decoder.getRegistrationColumnName(field) +
                              SEPARATOR +
                              registrantData[field].toString());
      }
    }
  }
}
