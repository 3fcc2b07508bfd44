/*
 * Standalone check, run from main, that prints each return code lacking its own message.
 * validateReturnCodes first stores the string for code 588 as a baseline, so it must run before
 * validateRange, then walks three inclusive ranges. A code is reported when its lookup throws,
 * returns the baseline text, or returns an empty string.
 */
package zaltevo.v1060api09.sam.jal;

/**
 * Test class to make sure we have strings for all defined error codes.
 */

public class ReturnCodeValidation
{
    String m_DefaultString;

    public static void main(String[] args)
    {
        new ReturnCodeValidation().validateReturnCodes();
    }

    public void validateReturnCodes()
    {
        m_DefaultString = JALUtil.getValidationErrorString( new JALReturnCode( 588 ) );
        validateRange( 0, 108 );
        validateRange( 113, 568 );
        validateRange( 1000, 1028 );
    }

    private void validateRange( int minRC, int maxRC )
    {
        String retrievedString = "";
        for ( int returnCode = minRC; returnCode <= maxRC; returnCode++ )
        {
            try
            {
                retrievedString = JALUtil.getValidationErrorString( new JALReturnCode( returnCode ) );
            }
            catch ( Exception e )
            {
                System.out.println( "Exception getting string for error code " + returnCode + ". Exception was " + e );
                // Skipping ahead keeps the comparison below from reusing the previous code's
                // string.
                continue;
            }

            // Text equal to the code-588 string is treated as having no entry of its own.
            if ( m_DefaultString.equals( retrievedString ) || retrievedString.length() < 1 )
            {
                System.out.println( "\nNo string for JALReturnCode " + returnCode + "\n" );
            }
        }
    }
}
