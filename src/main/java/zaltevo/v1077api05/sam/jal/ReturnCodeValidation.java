package zaltevo.v1077api05.sam.jal;

/*
 * Automated checks for ensuring that all return code strings have been created for JALReturnCode codes.
 */
public class ReturnCodeValidation
{
    String m_DefaultString;

    public static void main(String[] argv)
    {
        ReturnCodeValidation returnCodeValidation = new ReturnCodeValidation();
        returnCodeValidation.validateReturnCodes();
    }

    public void validateReturnCodes()
    {
        // get the default string
        m_DefaultString = JALUtil.getValidationErrorString(new JALReturnCode(615));

        // Go through all of the known ranges and ensure that return code strings have been defined
        validateRange(0, 108);
        validateRange(113, 595);
        validateRange(1000, 1028);
    }

    private void validateRange(int rangeStart, int rangeEnd)
    {
        String infoKey = "";
        for(int currRetCode = rangeStart; currRetCode <= rangeEnd; currRetCode++)
        {
            try
            {
                // getValidationErrorString outputs the string that would be used in the application;
                // the default string should never be a match - all of the JALReturnCodes should have been defined
                JALReturnCode jalReturnCode = new JALReturnCode(currRetCode);
                infoKey = JALUtil.getValidationErrorString(jalReturnCode);
            }
            catch(Exception exception)
            {
                System.out.println("Exception getting string for error code " + currRetCode + ". Exception was " + exception);
                continue;
            }

            if(m_DefaultString.equals(infoKey) || infoKey.length() < 1)
            {
                System.out.println("\nNo string for JALReturnCode " + currRetCode + "\n");
            }
        }
    }
}
