package zaltevo.v1015api00.sam.advanced.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.UtilDate;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.symbol.PRegistrant;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.SwingUtilities;

////////////////////////////////////////////////////////////////////////////////////////////////
//---------------------------  CLASS SavePersistentReservationsThread  -------------------------//
///////////////////////////////////////////////////////////////////////////////////////////////

/**
 * A <code>SavePersistentReservationsThread</code> object.<br>
 *
 */
class SavePersistentReservationsThread extends Thread
{
    private final static String SEPARATOR      = Resource.getString(  "SEPARATOR"       );
    private final static String INDENT_LEVEL_1 = "  ";
    private final static String INDENT_LEVEL_2 = "    ";

    private Window                        m_Parent;
    private File                          m_File;
    private Vector                        m_Registrations;       // vector of Object[], each one decoded volume entry
    private StorageArrayInfo              m_StorageArrayInfo;
    private PersistentReservationsDecoder m_Decoder;

    private PrintWriter m_PrintWriter = null;


////////////////////////////// constructors  /////////////////////////////////

    /**
     * Explicit Value Constructor for SavePersistentReservationsThread.
     *
     * @param parent           Parent window
     * @param file             File in which to write the persistent reservations state of the array
     * @param registrations    Decoded volume entries to write
     * @param arrayInfo        Contains information about the storage array we are getting the persistent registrations state from
     * @param decoder          Decoder for the volume and registration columns
     */
    public SavePersistentReservationsThread( Window parent, File file,
                                             Vector registrations, StorageArrayInfo arrayInfo,
                                             PersistentReservationsDecoder decoder                  )
    {
        m_Parent           = parent;
        m_File             = file;
        m_Registrations    = registrations;
        m_StorageArrayInfo = arrayInfo;
        m_Decoder          = decoder;

    }  //SavePersistentReservationsThread()


    //////////////////////// overriding methods from Thread ////////////////////////

    public void run()
    {
        boolean fSavedOK = true;
        Object[] args = new Object[1];
        String errString = "I/O error";

        try
        {
            m_PrintWriter = new PrintWriter(new BufferedWriter(new FileWriter( m_File )), true );   //second parameter true means autoflush whenever println is called

            args[0] = m_StorageArrayInfo.getUserAssignedLabel();
            m_PrintWriter.println( MessageFormat.format( Resource.getString( "SAVE_FILE_HDR_SA_NAME"        ), args ) );
            m_PrintWriter.println();
            args[0] = new UtilDate().toString();
            m_PrintWriter.println( MessageFormat.format( Resource.getString( "SAVE_FILE_HDR_TIMESTAMP"      ), args ) );
            m_PrintWriter.println();

            for( int row = 0 ; row < m_Registrations.size() ; row++ )
                writeRegistrationInfo( ((Object[])m_Registrations.elementAt(row)) );

            fSavedOK = !m_PrintWriter.checkError();
            m_PrintWriter.close();

        } catch (IOException e) {
            fSavedOK = false;
            errString = e.toString();
        }

        // call MessageBox if there was a problem saving persistent reservation state to the file
        if( !fSavedOK )
        {
            Trace.printf( 45, "SavePersistentReservationsThread: %s\n", errString );
            SwingUtilities.invokeLater( new Runnable()
            {
                     public void run()
                     {
                         new MessageBox( m_Parent, Resource.getString( "PERSISTENT_RESERVATIONS" ),
                                               Resource.getGlobalString(  "ERROR_WRITING_FILE" ),
                                               2, 4,
                                               10 ).setVisible( true );
                     }
            } );
        }
    }  //run()


    ///////////////////////// private methods  /////////////////////////////////////

    private void writeRegistrationInfo( Object[] rowObject )
    {
        PrintWriter pw = m_PrintWriter;     // shorthand

        // write volume info: the name of column 0 followed by its value on the same line
        pw.println( new StringBuffer().append( m_Decoder.getVolumeColumnName( 0 ) ).append( SEPARATOR ).append( rowObject[0] ).toString() );

        // write the remaining volume columns, indented one level
        for( int i = 1 ; i < m_Decoder.getVolumeColumnCount() ; i++ )
            pw.println( new StringBuffer().append( INDENT_LEVEL_1 ).append( m_Decoder.getVolumeColumnName(i) ).append( SEPARATOR ).append( rowObject[i].toString() ).toString() );

        // write the decoded columns of each registrant, indented two levels
        PRegistrant[] registrants = (PRegistrant[])rowObject[6];
        Object[]      decodedRegistrants;

        for( int i = 0 ; i < registrants.length ; i++ )
        {
            decodedRegistrants = m_Decoder.decodeRegistrationEntry( registrants[i], rowObject );
            for( int j = 0 ; j < m_Decoder.getRegistrationColumnCount() ; j++ )
                pw.println( new StringBuffer().append( INDENT_LEVEL_2 ).append( m_Decoder.getRegistrationColumnName(j) ).append( SEPARATOR ).append( decodedRegistrants[j].toString() ).toString() );
        }

    }  //writeRegistrationInfo()

}  //END: CLASS SavePersistentReservationsThread
