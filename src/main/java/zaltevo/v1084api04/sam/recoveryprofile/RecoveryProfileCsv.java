package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class builds a profile file for the controllers, trays, volume groups, volumes and drives.
 */
public class RecoveryProfileCsv
{
   /* Symbols *****************************************************************/
   private static final String SEP     =     RecoveryProfileMgr.SEP;
   private static final String DOT     =     ".";
   private static final String CSV     =     "csv";
   private static final String BAK     =     "bak";
   private static final String CSVNAME = "RECOV";
   private static final String EOL     =      RecoveryProfileRecordBase.EOL;
   
   private static final String RECOVERY_PROFILE_FILE =  "Recovery_Profile"; 


   /* Data members ************************************************************/
   private String       m_FileName;
   private String       m_FileNameBak;
   private File         m_File;
   private File         m_BackupFile;

   
   /****************************************************************************/
   /* Public Methods */
   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileCsv
   **
   **
   ** Description:    Constructor for the recovery profile CSV file
   **
   ** Parameters:     theWWN - world wide name of the storage array
   **                 theLogDir - full path to the log directory
   **                 theOperator - name of the operator to use in the file name
   **
   ** Returns:        void
   **
   **
   */
   /**
    * Constructor for the recovery profile CSV file
    * @param theWWN Storage array world wide name
    * @param theLogDir Full file path for log directory
    * @param theOperator Name of operator
    *
   */
   //===========================================================================
   public RecoveryProfileCsv(String theWWN, File theLogDir, String theOperator)
   {
      m_FileName =  theLogDir.getPath() + SEP + theOperator +
                     "_" + theWWN + "_" + RECOVERY_PROFILE_FILE + DOT + CSV;
                   
      m_File = new File( m_FileName );
      
      m_FileNameBak =  theLogDir.getPath() + SEP +
            CSVNAME + DOT + theWWN + DOT + BAK;

      m_BackupFile = new File( m_FileNameBak );
   }

   //===========================================================================
   /*
   ** Function Name:  write
   **
   **
   ** Description:    Appends the given string to the csv file
   **
   ** Parameters:     theString - string to write
   **
   ** Returns:        void
   **
   **
   */
   /**
    * Appends the given string to the csv file
    * @param theString String to write
    *
   */
   //===========================================================================
   void write(String theString) throws RecoveryProfileException
   {
      PrintWriter  out = null;
      Object args[] = new Object[1];
      
      try
      {
         out = new PrintWriter(new FileWriter(m_FileName, true),true);
      }
      catch(IOException err)
      {
         throw new RecoveryProfileException("Error opening file: " + m_FileName);
      }
      
      if(Trace.isTracing(78))
      {
         Trace.println(78, "Writing differences:" + EOL + theString);
      }  
     
      out.print(theString); 
      out.close();

      return;
     
   }

   /*************************************************************************
   **                                                                      **
   **                         Name : read                                  **
   **                                                                      **
   **************************************************************************/
   String read(int theRecNumber) throws RecoveryProfileException
   {
      BufferedReader bufReader = null;
      String retVal = null;

      try
      {
          bufReader = new BufferedReader(new FileReader(m_FileName));
      }
      catch(IOException theErr)
      {
         if(Trace.isTracing(79))
         {
            Trace.println(79, "Error: Cannot open file: " +  m_FileName + EOL + theErr.getMessage());
         }
         throw new RecoveryProfileException("Error: Cannot open file: " +  m_FileName + EOL + theErr.getMessage());
      }

      try
      {
         // read, skipping to the appropriate record
         for(int i = 0; i < theRecNumber; i++)
         {
            retVal = bufReader.readLine();
         }
         if(Trace.isTracing(78))
         {
            Trace.println(78, "Reading recnum " + theRecNumber + ": " + retVal);
         }
      }
      catch(IOException theErr)
      {
         if(Trace.isTracing(79))
         {
            Trace.println(79, "Error: Cannot read record " + theRecNumber + " from csv file: " +  m_FileName + EOL + theErr.getMessage());
         }
         throw new RecoveryProfileException("Error: Cannot read record " + theRecNumber + " from csv file: " +  m_FileName + EOL + theErr.getMessage());
      }
      finally
      {
         try
         {
            bufReader.close();
         }
         catch(IOException theErr)
         {
            if(Trace.isTracing(79))
            {
               Trace.println(79, "Error: unable to close file " +  m_FileName + EOL + theErr.getMessage());
            }
         }
      }
      return retVal;
   }
                
   //=============================================================
   /*
   ** Function Name:   renameToBackup
   **
   **
   ** Description:     backs up the log file
   **
   ** Parameters:      void
   **
   ** Returns:         void
   **
   **
   */
   //=============================================================
   void renameToBackup() throws RecoveryProfileException
   {
      try 
      {
         if(m_File.exists())
         {
            if(m_BackupFile.exists())
            {
               m_BackupFile.delete();
            }
         
            boolean renameStatus = m_File.renameTo( m_BackupFile);
            
            if( !renameStatus)
            {
               throw (new Exception("Error renaming file"));
            }
         }
      }
      catch(Exception e)
      {
         if(Trace.isTracing(79))
         {
            Trace.println(79, "Error: cannot rename csv file " + 
                   m_FileName + " to " + m_FileNameBak + EOL + e.getMessage());
         }
         throw new RecoveryProfileException("Error: cannot rename csv file " + 
                   m_FileName + " to " + m_FileNameBak + EOL + e.getMessage());
      }
   }
      
   //===========================================================================
   /*
   ** Function Name:  getFileName
   **
   **
   ** Description:    Returns the name of the csv file
   **
   ** Parameters:     void
   **
   ** Returns:        a String containing the file name
   **
   **
   */
   /**
    * Returns the name of the csv file
    *
    * @return file name
   */
   //===========================================================================
   public String getFileName()
   {
      return m_FileName;
   }

}
