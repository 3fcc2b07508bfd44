/*
 * Writes a plain-text report of persistent reservation registrations to a chosen file on a
 * background thread, then reports any failure in a dialog. run opens the file, writes the array
 * label and a controller time stamp, and passes each registration to writeRegistrationInfo, which
 * uses the decoder for column names and registrant values. Both methods share m_PrintWriter, which
 * exists only while run is writing. Write errors are gathered into one flag and shown on the Swing
 * event thread.
 */
package zaltevo.v1152api2.sam.advanced.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.shared.MessageBox;
import zaltevo.v1152api2.symbol.ControllerTime;
import zaltevo.v1152api2.symbol.PRegistrant;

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

/** Saves controller persistent reservation detail to a file */
class SavePersistentReservationsThread extends Thread
{
    private static final String SEPARATOR           = Resource.getString("SEPARATOR");
    private static final String INDENT_LEVEL_1      = "  ";
    private static final String INDENT_LEVEL_2      = "    ";

    private Window          m_Parent;
    private File            m_File;
    private Vector          m_Registrations;
    private StorageArrayFacade  m_StorageArrayFacade;
    private StorageArrayInfo    m_StorageArrayInfo;
    private PersistentReservationsDecoder m_Decoder;

    /**
     * Opened at the start of run and closed at its end; writeRegistrationInfo relies on run having
     * set it.
     */
    private PrintWriter m_PrintWriter = null;

    /**
     * Creates the thread that writes the given decoded registrations to saveFile.
     */
    public SavePersistentReservationsThread(Window parent, File saveFile, Vector registrations,
                    StorageArrayFacade facade, PersistentReservationsDecoder decoder)
    {
        m_Parent = parent;
        m_File = saveFile;
        m_Registrations = registrations;
        m_StorageArrayFacade = facade;
        // The array info is read once here, so the facade must be non-null when the thread is
        // built.
        m_StorageArrayInfo   = m_StorageArrayFacade.getStorageArrayInfo();
        m_Decoder = decoder;
    }

    public void run()
    {
        boolean error = false;
        // Kept when checkError reports a failure, because that path has no exception text to use
        // instead.
        String errorString = "I/O error";

        //Get the controller time for the time stamp
        ControllerTime ctlrTime = null;
        long controllerTime = 0;
        ControllerInfo [] controller = m_StorageArrayInfo.getControllerInfos();

        try
        {
            // Autoflush is on, so each println flushes. A failure to create or open the file
            // throws IOException straight to the catch below.
            m_PrintWriter = new PrintWriter(new BufferedWriter(new FileWriter(m_File)), true);
            //Output storage array info
            m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_SA_NAME"), m_StorageArrayInfo.getUserAssignedLabel()));
            m_PrintWriter.println();
            // A failed time query is traced and skipped, so the report is still written without a
            // time stamp.
            try
            {
                ctlrTime = m_StorageArrayFacade.getControllerTime();
            }
            catch(Exception e)
            {
                Trace.println(79, "Time Not Available");
            }

            // Each qualifying controller overwrites controllerTime, so the last one in the array
            // wins. A null ctlrTime skips the loop and leaves the value at 0.
            for(int i = 0; ctlrTime != null && i < controller.length; i++)
            {
                if(controller[i].getLocationInfo().getSlot() == 1)
                {
                    //Skip controllers in status 2 or 3
                    if(controller[i].getStatus().getValue() != 2 &&
                       controller[i].getStatus().getValue() != 3){
                        controllerTime = ctlrTime.getControllerATime();
                    }
                } else {
                    //Skip controllers in status 2 or 3
                    if(controller[i].getStatus().getValue() != 2 &&
                       controller[i].getStatus().getValue() != 3){
                        controllerTime = ctlrTime.getControllerBTime();
                    }
                }
            }

            String tmpString;
            // Zero means either no time was obtained or the controller reported 0; both print the
            // not-available text.
            if(controllerTime == 0)
                tmpString = Resource.getString("NOT_AVAILABLE");
            else
                tmpString = new Date(controllerTime * 1000).toString();

            m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_TIMESTAMP"), tmpString));
            m_PrintWriter.println();

            //Output registrations
            for(int i = 0; i < m_Registrations.size(); i++){
                writeRegistrationInfo((Object []) m_Registrations.elementAt(i));
            }
            // PrintWriter hides IOExceptions from println, so checkError is the only way to learn
            // that a write failed.
            error = m_PrintWriter.checkError();
            m_PrintWriter.close();

        } catch(IOException e){
            error = true;
            errorString = e.toString();
        }

        if(error)
        {
            Trace.printf(45, "SavePersistentReservationsThread: %s\n",
                    errorString);
            // run executes off the event thread, so the dialog is queued onto the Swing thread.
            // The detailed error text goes only to the trace.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    MessageBox msgBox = new MessageBox(m_Parent,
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
     * Writes the volume and registrant information of one decoded registration
     * to the file.
     */
    private void writeRegistrationInfo(Object [] registration)
    {
        // The volume column is written first and unindented, so it heads each registration's
        // block.
        m_PrintWriter.println(m_Decoder.getVolumeColumnName(PersistentReservationsDecoder.COL_VOLUME) +
                SEPARATOR + registration[PersistentReservationsDecoder.COL_VOLUME]);
        // Columns from index 1 up are indented under the volume line. Each value must be non-null
        // because toString is called on it.
        for(int i = 1; i < m_Decoder.getVolumeColumnCount(); i++)
        {
            m_PrintWriter.println(INDENT_LEVEL_1 + m_Decoder.getVolumeColumnName(i) +
                    SEPARATOR + registration[i].toString());
        }

        //Now for each registrant, output the registrant information
        PRegistrant [] registrants = (PRegistrant [])registration[PersistentReservationsDecoder.COL_REGISTRANTS];

        for(int i = 0; i < registrants.length; i++)
        {
            // The parent registration is passed as well, so the decoder can use volume data when
            // building each registrant's row.
            Object [] decodedEntry = m_Decoder.decodeRegistrationEntry(registrants[i], registration);

            for(int j = 0; j < m_Decoder.getRegistrationColumnCount(); j++)
            {
                m_PrintWriter.println(INDENT_LEVEL_2 + m_Decoder.getRegistrationColumnName(j) +
                        SEPARATOR + decodedEntry[j].toString());
            }
        }
    }
}
