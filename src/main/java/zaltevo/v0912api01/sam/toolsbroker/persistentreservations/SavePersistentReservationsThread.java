/*
 * Thread that writes a text report of a storage array's persistent registrations to a file. It
 * writes a header with the array label and a timestamp, then each volume's decoded columns
 * followed by its registrants' columns. The supplied decoder provides column names and values,
 * written one pair per line with a localized separator and indented by nesting level. A thrown
 * IOException or an error flagged by the PrintWriter is traced and shown to the user in a message
 * box on the Swing event thread.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.UtilDate;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.Registrant;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.SwingUtilities;

class SavePersistentReservationsThread
  extends Thread
{
  /**
   * Resolved once when the class loads and placed between every column name and its value.
   */
  private static final String SEPARATOR = Resource.getString("SEPARATOR");

  private final static String INDENT_LEVEL_1 = "  ";
  private final static String INDENT_LEVEL_2 = "    ";

  private Window                        m_Parent;
  private File                          m_File;
  /**
   * Each element is an Object[] of decoded volume columns, and column 7 holds that volume's
   * Registrant array.
   */
  private Vector                        m_Registrations;
  private StorageArrayInfo              m_StorageArrayInfo;
  private PersistentReservationsDecoder m_Decoder;

  /**
   * Created in run and used by writeRegistrationInfo, so that method only works once run has set
   * it.
   */
  private PrintWriter m_PrintWriter = null;

  public SavePersistentReservationsThread(Window                        parent,
                                          File                          file,
                                          Vector                        registrations,
                                          StorageArrayInfo              storageArrayInfo,
                                          PersistentReservationsDecoder decoder)
  {
    m_Parent           = parent;
    m_File             = file;
    m_Registrations    = registrations;
    m_StorageArrayInfo = storageArrayInfo;
    m_Decoder          = decoder;
  }

  public void run()
  {
    boolean error  = false;
    // Default text, replaced by the exception's text when an IOException is caught. A failure
    // found by checkError keeps this default.
    String  errMsg = "I/O error";

    try
    {
      FileWriter fw = new FileWriter(m_File);
      // PrintWriter's println swallows IOExceptions, so write failures after this point surface
      // only through checkError below.
      m_PrintWriter = new PrintWriter(new BufferedWriter(fw), true);

      Object[] args = new Object[1];

      args[0] = m_StorageArrayInfo.getUserAssignedLabel();
      m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_SA_NAME"), args));
      m_PrintWriter.println();

      args[0] = new UtilDate().toString();
      m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_TIMESTAMP"), args));
      m_PrintWriter.println();

      for (int x=0; x<m_Registrations.size(); x++)
      {
        // The cast requires every element of the vector to be an Object[].
        Object[] volumeInfo = (Object[])m_Registrations.elementAt(x);

        writeRegistrationInfo(volumeInfo);
      }

      // checkError flushes and reports whether any earlier write failed, so it has to come before
      // close.
      error = m_PrintWriter.checkError();
      m_PrintWriter.close();
    }
    catch (IOException ioe)
    {
      error  = true;
      errMsg = ioe.toString();
    }
    if (error)
    {
      Trace.printf(45,
                   "SavePersistentReservationsThread: %s\n",
                   errMsg);

      // This code runs on the worker thread, so the message box is built and shown later on the
      // event dispatch thread.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          int optionType  = 2;
          int messageType = 4;
          int helpId      = 10;

          MessageBox msgBox = new MessageBox(m_Parent,
                                             Resource.getString("PERSISTENT_RESERVATIONS"),
                                             SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                             optionType,
                                             messageType,
                                             helpId);
          msgBox.setVisible(true);
        }
      });
    }
  }

  private void writeRegistrationInfo(Object[] volumeInfo)
  {
    // Column 0 is printed unindented as the volume's heading line, and the other volume columns
    // follow at the first indent. For example, with four volume columns you get one line for
    // column 0, then indented lines for 1, 2 and 3.
    m_PrintWriter.println(m_Decoder.getVolumeColumnName(0) + SEPARATOR + volumeInfo[0]);

    for (int x=1; x<m_Decoder.getVolumeColumnCount(); x++)
    {
      m_PrintWriter.println(INDENT_LEVEL_1 + m_Decoder.getVolumeColumnName(x) + SEPARATOR + volumeInfo[x].toString());
    }

    // the registrants of the volume are held in column 7 of the decoded volume entry
    Registrant[] regs = (Registrant[])volumeInfo[7];

    // Each registrant is decoded against the array info, and all its columns are printed at the
    // second indent. An empty array writes no registrant lines, and consecutive registrants are
    // not otherwise separated.
    for (int x=0; x<regs.length; x++)
    {
      Object[] regInfo = m_Decoder.decodeRegistrationEntry(regs[x], m_StorageArrayInfo);

      for (int y=0; y<m_Decoder.getRegistrationColumnCount(); y++)
      {
        m_PrintWriter.println(INDENT_LEVEL_2 + m_Decoder.getRegistrationColumnName(y) + SEPARATOR + regInfo[y].toString());
      }
    }
  }
}
