/*
 * Command-line check that looks up the validation error string for each return code in three
 * ranges and prints every code that has no usable string. The string for code 858 is fetched first
 * as a baseline. Any code whose string equals that baseline, or is empty, is reported as missing.
 */
package zaltevo.v1120api13.sam.jal;

/**
 * Checks that JALReturnCodes have a valid string for them in the
 * localization file.
 */
public class ReturnCodeValidation 
{
    public static void main( java.lang.String[] args )
    {
        ReturnCodeValidation program = new ReturnCodeValidation();

        program.validateReturnCodes();
    }

    public void validateReturnCodes()
    {
        m_DefaultString = JALUtil.getValidationErrorString( new JALReturnCode( 858 ));
        validateRange( 0, 108 );
        validateRange( 113, 838 );
        validateRange( 1000, 1031 );
    }

    private void validateRange( int startingNumber, int endingNumber )
    {
        String resourceString = null;
        // Both bounds are inclusive, so the range 0 to 108 checks 109 codes.
        for ( int i = startingNumber; i <= endingNumber; i++ )
        {
            try
            {
                resourceString = JALUtil.getValidationErrorString( new JALReturnCode( i ));
            }
            catch ( Exception e )
            {
                System.out.println( "Exception getting string for error code " + i +
                            ". Exception was " + e );
                // A failed lookup is printed and skipped, so one bad code does not stop the rest
                // of the range.
                continue;
            }
            if ( m_DefaultString.equals( resourceString ) ||
                resourceString.length() < 1 )
            {
                System.out.println( "\n" + "No string for JALReturnCode " + i +
                                "" + "\n" );
            }
        }
    }

    String m_DefaultString;
}
