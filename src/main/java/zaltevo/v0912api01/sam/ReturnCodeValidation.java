/*
 * Scans JAL return codes and prints each one whose validation-error text is missing or equals the
 * generic text that code 301 produces. main runs validateReturnCodes, which captures that generic
 * text first and then checks three inclusive ranges. Codes lying between the ranges are never
 * checked.
 */
package zaltevo.v0912api01.sam;

import zaltevo.v0912api01.sam.jal.JALReturnCode;

public class ReturnCodeValidation
{
   String m_DefaultString;
   
   public static void main( String [] args )
   {
      new ReturnCodeValidation().validateReturnCodes();
   }

   public void validateReturnCodes()
   {
      // String returned for a code that has no specific text
      JALReturnCode noErr = new JALReturnCode( 301 );
      // This must run before validateRange, which compares every result against this field.
      m_DefaultString = SamResource.getValidationErrorString( noErr );

      validateRange( 0, 108 );
      validateRange( 113, 281 );
      validateRange( 1000, 1027 );
   }

   private void validateRange( int lo, int hi )
   {
      String s = "";
      for( int i = lo; i <= hi; i++ )
      {
         try
         {
            s = SamResource.getValidationErrorString( new JALReturnCode( i ) );
         }
         catch( Exception ex )
         {
            System.out.println( "Exception getting string for error code " + i
               + ". Exception was " + ex );
            continue;
         }

         // A code counts as missing text when its string is empty or equals the generic text.
         if( m_DefaultString.equals( s ) || s.length() < 1 )
         {
            System.out.println( "\nNo string for JALReturnCode " + i + "\n" );
         }
      }
   }
}
