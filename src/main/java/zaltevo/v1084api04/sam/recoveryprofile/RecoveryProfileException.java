package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.text.DateFormat;
import java.util.Date;

/**
 * Exception class which outputs a standard message for all errors in accessing Recovery Profile files.
 */
public class RecoveryProfileException extends Exception
{
   /* Symbols *****************************************************************/
   private static final String DOT = ".";
   private static final String EOL = RecoveryProfileMgr.EOL;
   
   private static final String INTERNAL_ERROR = "Internal Error";
   
   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileException (Default constructor)
   **
   **
   ** Description:    Exception class used for all file read/write errors
   **
   **
   ** Returns:        void
   **
   */
   /**
    * Default constructor
   */   
   //===========================================================================
   public RecoveryProfileException()
   {
      this( INTERNAL_ERROR );
   	
   	if (Trace.isTracing(77))
      {
         Trace.printStackTrace(77 , this );
      }   		 
   }

   
   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileException (Preferred constructor)
   **
   **
   ** Description:    Exception class used for all file read/write errors
   **
   ** Parameters:     theException
   **
   ** Returns:        void
   **
   */
   /**
    * The "preferred" constructor with an exception message
    *
   */   
   //===========================================================================
   public RecoveryProfileException( Exception theException )
   {
   	this( INTERNAL_ERROR +  theException.getMessage() ); 	
   }

   
   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileException
   **
   **
   ** Description:    Exception class used for all file read/write errors
   **
   ** Parameters:     theMessage
   **
   ** Returns:        void
   **
   */
   /**
    * Constructor which defines a message
    *
   */   
   //===========================================================================
   public RecoveryProfileException(String theMessage)
   {
	   super ( DateFormat.getDateTimeInstance().format(new Date()) + EOL + "   " + theMessage + DOT + EOL);    
	   
   }
}
