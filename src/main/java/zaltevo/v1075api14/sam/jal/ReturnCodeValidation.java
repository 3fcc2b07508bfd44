/*
 * Command-line check that walks the return codes 0–108, 113–585 and 1000–1028. For each code it
 * asks JALUtil for the validation error string and prints the codes that have none.
 * validateReturnCodes must set m_DefaultString before calling validateRange, because every result
 * is compared with it.
 */
package zaltevo.v1075api14.sam.jal;

public class ReturnCodeValidation
{
    String m_DefaultString;
    
    public static void main (String [] args)
    {
        new ReturnCodeValidation().validateReturnCodes();
    }
    
    public void validateReturnCodes ()
    {
        // The string for code 605 becomes the reference. Any code that returns the same text, or
        // an empty string, is reported as missing.
        m_DefaultString = JALUtil.getValidationErrorString (
            new JALReturnCode (605));
        
        validateRange (0, 108);
        
        validateRange (113, 585);
        
        validateRange (1000, 1028);
    }
    
    private void validateRange (int start, int stop)
    {
        String errorString = "";
        
        // Both bounds are inclusive, so validateRange(0, 108) checks 109 codes.
        for (int i = start; i <= stop; i++)
        {
            try
            {
                errorString = JALUtil.getValidationErrorString (new JALReturnCode (i));
            }
            catch (Exception e)
            {
                System.out.println ("Exception getting string for error code "
                                    + i + ". Exception was " + e);
                // A failed lookup is printed and skipped, so it is not also reported as missing.
                continue; 
            }
            
            if (m_DefaultString.equals (errorString) ||
                errorString.length () < 1)
            {
                System.out.println ("\nNo string for JALReturnCode " + i + "\n");
            }
        }
    }    
    
}
