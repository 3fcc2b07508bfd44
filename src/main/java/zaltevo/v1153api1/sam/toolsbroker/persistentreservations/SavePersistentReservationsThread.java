/*
 * Writes a plain-text report of persistent reservations to a file on its own thread. It first
 * writes a header with the array's user-assigned label and the current time. Then, for each
 * decoded volume row, it writes the volume columns followed by the decoded columns of each
 * registrant held in that row. Column names come from the decoder, and the separator comes from a
 * resource string. A failed write, whether it raised an IOException or was only flagged by the
 * PrintWriter, is traced and then reported in a message box that is built on the Swing event
 * thread through invokeLater.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.Registrant;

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
   public SavePersistentReservationsThread( final Window window, final File file, final Vector vector, final StorageArrayInfo storageArrayInfo, final PersistentReservationsDecoder persistentReservationsDecoder )
   {
      m_PrintWriter=null;
      m_Parent=window;
      m_File=file;
      m_Registrations=vector;
      m_StorageArrayInfo=storageArrayInfo;
      m_Decoder=persistentReservationsDecoder;
   }
   
   public void run()
   {
      // One-slot argument array, reused to pass a single value to each MessageFormat.format call.
      final Object[] array = new Object[1];
      boolean b = false;
      // Message that is traced on failure; it keeps this generic text when the failure is detected
      // only by checkError rather than by an exception.
      String string = "I/O error";
      try {
         // Auto-flush is on, so each println flushes. PrintWriter does not throw on write errors,
         // so only opening the file can raise the IOException caught below.
         m_PrintWriter=new PrintWriter(new BufferedWriter(new FileWriter(m_File)),true);
         array[0]=m_StorageArrayInfo.getUserAssignedLabel();
         m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_SA_NAME"),array));
         m_PrintWriter.println();
         array[0]=new UtilDate().toString();
         m_PrintWriter.println(MessageFormat.format(Resource.getString("SAVE_FILE_HDR_TIMESTAMP"),array));
         m_PrintWriter.println();
         for(int i=0;i<m_Registrations.size();i++) {
            writeRegistrationInfo((Object[])m_Registrations.elementAt(i));
         }
         // checkError flushes and returns true if any earlier write on this writer failed.
         b=m_PrintWriter.checkError();
         m_PrintWriter.close();
      }
      catch( final IOException ex ) {
         b=true;
         string=ex.toString();
      }
      if( b ) 
      {
         Trace.printf(45,"SavePersistentReservationsThread: %s\n",string);
         SwingUtilities.invokeLater(new Runnable() {
        	 

            
            public void run() {
               new MessageBox(m_Parent, Resource.getString("PERSISTENT_RESERVATIONS"), SamResource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10).setVisible(true);
            }
         });
      }
   }
   
   /**
    * Prints one volume block. Column 0 is written unindented as the heading, the remaining volume
    * columns are indented two spaces, and each registrant's columns are indented four. Columns
    * after 0 go through toString, so a null value there throws NullPointerException, while a null
    * in column 0 is printed as "null".
    */
   private void writeRegistrationInfo( final Object[] decodeVolumeEntry )
   {
      int i=0;
      m_PrintWriter.println(m_Decoder.getVolumeColumnName(0)+ SEPARATOR+ decodeVolumeEntry[ 0 ]);
      for( i=1;i<m_Decoder.getVolumeColumnCount();i++ ) {
         m_PrintWriter.println("  "+ m_Decoder.getVolumeColumnName(i)+ SEPARATOR+ decodeVolumeEntry[ i ].toString());
      }
      // element 7 of a decoded volume entry holds the volume's registrants
      Registrant[] registrants=(Registrant[])decodeVolumeEntry[ 7 ];
      for(int j=0;j<registrants.length;j++)
      {
         // Registrants are decoded again here with the same StorageArrayInfo that supplied the
         // header label.
         Object[] decodeRegistrationEntry=m_Decoder.decodeRegistrationEntry(registrants[j], m_StorageArrayInfo);
         for(i=0;i<m_Decoder.getRegistrationColumnCount();i++) {
            m_PrintWriter.println("    "+ m_Decoder.getRegistrationColumnName(i)+ SEPARATOR+ decodeRegistrationEntry[i].toString());
         }
      }
   }
   
   private PrintWriter m_PrintWriter;
   private Window m_Parent;
   private File m_File;
   private Vector m_Registrations;
   private StorageArrayInfo m_StorageArrayInfo;
   private PersistentReservationsDecoder m_Decoder;
   
   private static final String SEPARATOR=Resource.getString("SEPARATOR");
   private static final String INDENT_LEVEL_1="  ";
   private static final String INDENT_LEVEL_2="    ";
   
}
