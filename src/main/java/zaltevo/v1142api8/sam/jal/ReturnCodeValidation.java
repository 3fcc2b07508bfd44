package zaltevo.v1142api8.sam.jal;

/** This class validates that all codes represented in JALReturnCode.java have 
    appropriate values in the JAL resource bundle.
    It loops through the ranges of codes and confirms appropriate strings 
    exist.
    If a string does not exist, then it is missing from the resource bundle.
    The ranges 0-108, 113-943 and 1000-1033 are validated and results printed to screen */
public class ReturnCodeValidation
{
    String m_DefaultString;

    public static void main(String[] args)
    {
        ReturnCodeValidation program = new ReturnCodeValidation();
        program.validateReturnCodes();
    }


    /** Checks whether the return code strings are properly defined in the resource bundle 
        If not, it generates output on stdout */
    public void validateReturnCodes()
    {
        // Use 963 in order to get the default error string
        m_DefaultString = JALUtil.getValidationErrorString(new JALReturnCode(963));
        validateRange(0, 108);
        validateRange(113, 943);
        validateRange(1000, 1033);
    }

    /* validate specified error code range */
    private void validateRange(int lowNbr,
                               int highNbr)
    {
        String errorString;
        errorString = "";
        for (int i = lowNbr; i <= highNbr; i++)
        {
            try
            {
                errorString = JALUtil.getValidationErrorString(new JALReturnCode(i));
            }
            catch (Exception e)
            {
                System.out.println("Exception getting string for error code " + i 
                        + ". Exception was " + e);
                continue;
            }
            if ((m_DefaultString.equals(errorString)) || (errorString.length() < 1))
            {
                System.out.println("\nNo string for JALReturnCode " + i + "\n");
            }
        }
    }

}
