/*
 * Command-line check that walks three ranges of return codes and prints each code whose validation
 * message is empty or equals the message for a reference code. An exception for a single code is
 * printed and skipped, so one bad code does not stop the run.
 */
package zaltevo.v1015api00.sam.jal;

public class ReturnCodeValidation
{
    String m_DefaultString;

    public static void main( String[] args)
    {
        ReturnCodeValidation theInstance = new ReturnCodeValidation();
        theInstance.validateReturnCodes();
    }

    public void validateReturnCodes()
    {
        // The message for code 489 is the baseline: any code in the ranges that yields this same
        // text counts as having no string of its own.
        m_DefaultString = JALUtil.getValidationErrorString( new JALReturnCode(489) );
        final int MIN_VALIDATE_SUCCESS_COUNT_CODE = 0;
        final int MAX_VALIDATE_SUCCESS_COUNT_CODE = 108;
        final int MIN_VALIDATE_FAIL_COUNT_CODE = 113;
        final int MAX_VALIDATE_FAIL_COUNT_CODE = 469;
        final int MIN_VALIDATE_PB_COUNT_CODE = 1000;
        final int MAX_VALIDATE_PB_COUNT_CODE = 1028;

        // Ranges are inclusive at both ends, so this call checks 109 codes, 0 through 108.
        validateRange( MIN_VALIDATE_SUCCESS_COUNT_CODE, MAX_VALIDATE_SUCCESS_COUNT_CODE );
        validateRange( MIN_VALIDATE_FAIL_COUNT_CODE, MAX_VALIDATE_FAIL_COUNT_CODE );
        validateRange( MIN_VALIDATE_PB_COUNT_CODE, MAX_VALIDATE_PB_COUNT_CODE );
    }

    private void validateRange( int min, int max)
    {
        String lastString = "";
        for( int code = min; code <= max; code++ )
        {
            String currentString = null;
            JALReturnCode jrc = null;
            try
            {
                jrc = new JALReturnCode(code);
                currentString = JALUtil.getValidationErrorString( jrc );
            }
            catch( Exception e )
            {
                System.out.println("Exception getting string for error code " + code + ". Exception was " + e );
                continue;
            }
            // An empty message also counts as unknown.
            boolean isUnknownCode  = m_DefaultString.equals( currentString ) || (currentString.length() < 1);

            if( isUnknownCode )
                System.out.println("\nNo string for JALReturnCode " + code + "\n");
        }
    }
}
