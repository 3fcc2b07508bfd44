package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class builds a profile file for the controllers, trays, volume groups, volumes and drives.
 */
public class RecoveryProfileGen
{
   /* Symbols *****************************************************************/
   private static final String SEP   =   RecoveryProfileMgr.SEP;
   private static final String DOT   =   ".";
   private static final String GEN = "ref";
         
   private static final String ARRAY_PROFILE_FILE =  "ArrayProfile";
   
   
   
   /* Data members ************************************************************/
   private String       m_FileName;
   
   
   /****************************************************************************/
   /* Public Methods */
   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileGen
   **
   **
   ** Description:    Constructor for the recovery profile GEN file
   **
   ** Parameters:     theWWN - The world wide name of the storage array.
   **                 theLogDir - The full pathname of the log directory.
   **                 theOperator - the current operator
   **
   ** Returns:        void
   **
   **
   */
   /**
    * Constructor for the recovery profile GEN file
    * @param theWWN Storage array world wide name
    * @param theLogDir Full path of the log directory
    * @param theOperator Name of the operator
    *
   */
   //===========================================================================
   public RecoveryProfileGen(String theWWN, File theLogDir, String theOperator)
   {
      

      m_FileName = theLogDir.getPath() + SEP + theOperator +
                   "_" + theWWN + "_" +  ARRAY_PROFILE_FILE + DOT + GEN;
   }

   //===========================================================================
   /*
   ** Function Name:  write
   **
   **
   ** Description:    Writes the profile record to the reference file
   **
   ** Parameters:     theArrayMaps - profile record to write
   **
   ** Returns:        void
   **
   **
   */
   /**
    * Writes the profile record to the reference file
    * @param theArrayMaps Profile record
    * 
   */
   //===========================================================================
   public void write(RecoveryProfileRecord theArrayMaps) throws RecoveryProfileException
   {
      ObjectOutputStream out = null;

      try
      {         
         out = new ObjectOutputStream( new BufferedOutputStream( new FileOutputStream( m_FileName)));
         out.writeObject(theArrayMaps);
         out.flush();
      }
      catch(Exception e)
      {
         if(Trace.isTracing(79))
         {
            Trace.println(79, "Exception in opening reference file for write: " + e.toString());
         }
         throw new RecoveryProfileException("Error opening file: " + m_FileName);   
      }
      finally
      {
         try
         {
            out.close();
         }
         catch(Exception e)
         {
            if(Trace.isTracing(79))
            {
               Trace.println(79, "Exception in closing reference file: " + e.toString());
            }
         
         }
      }

      return;
   }


   //===========================================================================
   /*
   ** Function Name:  read
   **
   **
   ** Description:    Reads the profile record from the reference file
   **
   ** Parameters:     void
   **
   ** Returns:        the profile record
   **
   **
   */
   /**
    * Reads the profile record from the reference file
    * @return Profile record
    * 
   */
   //===========================================================================
   public  RecoveryProfileRecord read() throws RecoveryProfileException
   {
      ObjectInputStream     in = null;
      RecoveryProfileRecord am = null;

      try
      {
         in = new ObjectInputStream( new BufferedInputStream( new FileInputStream( m_FileName)));
      }
      catch(Exception e)
      {
         if(Trace.isTracing(79))
         {
            Trace.println(79, "Exception in opening reference file for read: " + e.toString());
         }
         throw new RecoveryProfileException("Error opening file: " + m_FileName);
      }

      try
      {
         am = (RecoveryProfileRecord)in.readObject();
      }
      catch(Exception e)
      {
         if( e instanceof ClassNotFoundException || e instanceof InvalidClassException)
         {
            if(Trace.isTracing(79))
            {
               Trace.println(79, "Exception in reading ref file: " + e.toString());
            }
            File file = new File(m_FileName);
            try
            {
               in.close();
               file.delete();
            }
            catch(Exception e1)
            {
               if(Trace.isTracing(79))
               {
                  Trace.println(79, "Exception in closing reference file: " + e1.toString());
               }
            }
         }

         // display error to user - ref file not used
         throw new RecoveryProfileException("Error reading file: " + m_FileName);

      }
      finally
      {
         try
         {
            in.close();
         }
         catch(Exception e)
         {
            if(Trace.isTracing(79))
            {
               Trace.println(79, "Exception in closing reference file: " + e.toString());
            }
         }
      }

      return am;
   }

   //===========================================================================
   /*
   ** Function Name:  delete
   **
   **
   ** Description:    Deletes the reference file
   **
   ** Parameters:     void
   **
   ** Returns:        void
   **
   **
   */
   /**
    * Deletes the reference file
    *
   */
   //===========================================================================
   void delete()  throws RecoveryProfileException
   {
      try
      {
         File file = new File(m_FileName);
         file.delete();
      }
      catch(Exception e)
      {
         if(Trace.isTracing(79))
         {
            Trace.println(79, "Error. cannot delete ref file. " +  e.toString());
         }
         throw new RecoveryProfileException("Error. cannot delete ref file " + m_FileName);
      }
   }
   
}
