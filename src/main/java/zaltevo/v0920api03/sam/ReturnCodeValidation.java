package zaltevo.v0920api03.sam;

import zaltevo.v0920api03.sam.jal.JALReturnCode;

/**
 * This class is used as a main method to test to see if any
 * return codes are returned that do not have representative strings.
 *
 */
public class ReturnCodeValidation
{

    String m_DefaultString;

    public static void main(String argv[])
    {
        ReturnCodeValidation obj = new ReturnCodeValidation();
        obj.validateReturnCodes();
    }


    public void validateReturnCodes()
    {

        m_DefaultString = SamResource.getValidationErrorString(new JALReturnCode(301));

        validateRange(0, 108);

        // We are skipping the range between 108 and 113 on purpose...

        validateRange(113, 281);

        // We are skipping the range between 281 and 1000 on purpose...

        validateRange(1000, 1027);

    }

    private void validateRange(int start, int end)
    {
        String retValue = "";

        for (int i = start; i <= end; i++)
        {
            try
            {
                retValue = SamResource.getValidationErrorString(new JALReturnCode(i));
            }
            catch(Exception e)
            {
                System.out.println("Exception getting string for error code " + i + ". Exception was " + e);
                continue;
            }
            if (( m_DefaultString.equals(retValue) ) || ( retValue.length() < 1))
            {
                System.out.println("\nNo string for JALReturnCode " + i + "\n");
            }
        }
    }


}
