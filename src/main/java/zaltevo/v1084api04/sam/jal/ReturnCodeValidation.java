package zaltevo.v1084api04.sam.jal;

public class ReturnCodeValidation
{
    public static void main(String[] args)
    {
        (new ReturnCodeValidation()).validateReturnCodes();
    }


    public void validateReturnCodes()
    {
        // get the default internal support string.
        m_DefaultString = JALUtil.getValidationErrorString(new JALReturnCode(804));

        // test the known ranges
        validateRange(0, 108);
        validateRange(113, 784);
        validateRange(1000, 1031);
    }

    private void validateRange(int from, int to)
    {
        String error = "";
        // validate that each of the ranges has returns for all possible values
        for(int i = from; i <= to; i++)
        {
            try
            {
                error = JALUtil.getValidationErrorString(new JALReturnCode(i));
            }
            catch(Exception e)
            {
                System.out.println("Exception getting string for error code " + i +
                    ". Exception was " + e);
                continue;
            }

            // check for the default string or the empty string.
            if(m_DefaultString.equals(error) || error.length() < 1)
                System.out.println("\n" + "No string for JALReturnCode " + i + "\n");
        }
    }

    String m_DefaultString;
}
