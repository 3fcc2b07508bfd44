/*
 * Scans fixed ranges of return codes and prints every code whose message lookup throws, comes back
 * empty, or equals the message for code 963. main creates an instance and runs
 * validateReturnCodes, which sets that comparison string before scanning.
 */
package zaltevo.v1153api1.sam.jal;

/**
 * ReturnCodeValidation
 * Checks all the known JALReturnCodes to ensure there is a human readable message
 */
public class ReturnCodeValidation
{
    
    public static void main(String[] args) 
    {
        ReturnCodeValidation program = new ReturnCodeValidation();
        program.validateReturnCodes();
    }

    public void validateReturnCodes()
    {
        // This must run before validateRange, whose equals call on m_DefaultString would otherwise
        // throw NullPointerException.
        m_DefaultString = JALUtil.getValidationErrorString(new JALReturnCode(963)); //Set the 'fall-out' error
        validateRange(0,108);
        validateRange(113,943);
        validateRange(10000,10033);
    }

    
    private void validateRange(int startingNumber, int endingNumber)
    {
        String stringResult = "";
        
        // Both bounds are inclusive, so (0,108) checks 109 codes, while 109 to 112 and 944 to 9999
        // are skipped.
        for (int i=startingNumber; i<=endingNumber; i++)
        {
            try
            {
                stringResult = JALUtil.getValidationErrorString(new JALReturnCode(i));
            } catch (Exception e)
            {
                System.out.println("Exception getting string for error code " + i + ". Exception was " + e);
                continue;
            }
            
            if ((m_DefaultString.equals(stringResult)) || (stringResult.length() < 1))
            {
                System.out.println("\nNo string for JALReturnCode " + i + "\n");
            }
        }
    }

    String m_DefaultString;
    
}
