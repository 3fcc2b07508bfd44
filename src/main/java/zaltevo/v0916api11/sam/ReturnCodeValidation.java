/*
 * Walks three fixed ranges of JALReturnCode values and prints each code whose validation error
 * text from SamResource is empty or equal to a default text, plus any code whose lookup throws.
 * main builds an instance and calls validateReturnCodes, which must set m_DefaultString before the
 * range scans compare against it.
 */
package zaltevo.v0916api11.sam;

import zaltevo.v0916api11.sam.jal.JALReturnCode;

public class ReturnCodeValidation
{
    public static void main(String[] args)
    {
        ReturnCodeValidation rcv = new ReturnCodeValidation();
        rcv.validateReturnCodes();
    }
    
    public ReturnCodeValidation()
    {
        
    }
    
    public void validateReturnCodes()
    {
        // Code 302 supplies the reference fallback text; any scanned code returning this same text
        // is reported as having no entry.
        m_DefaultString = SamResource.getValidationErrorString(new JALReturnCode(302));
        
        validateRange(0, 0x006C);
        validateRange(0x0071, 0x011A);
        validateRange(0x03E8, 0x0403);
    }
    
    private void validateRange(int start, int stop)
    {
        String str = "";
        for (int i=start; i <= stop; i++)
        {
            try
            {
                str = SamResource.getValidationErrorString(new JALReturnCode(i));
            } 
            catch (Exception ex)
            {
                System.out.println("Exception getting string for error code " + i + ". Exception was " + ex);
                continue;
            }
            
            // A code whose lookup threw has already skipped this check through continue, so each
            // code is reported at most once.
            if ( m_DefaultString.equals(str) || str.length() < 1 )
                System.out.println("\nNo string for JALReturnCode " + i + "\n");
        }
    }
    
    
    /** String that is returned for JALReturnCode that doesn't have an entry in the RC */
    String m_DefaultString;
}
