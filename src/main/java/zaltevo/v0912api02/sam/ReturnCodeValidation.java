package zaltevo.v0912api02.sam;

import zaltevo.v0912api02.sam.jal.JALReturnCode;

/**
 * A little test program to validate that there is a string bundle for each return codes in
 * JALReturnCode
 *
 */
public class ReturnCodeValidation {


	public static void main( String args[])
	{
		ReturnCodeValidation rcv = new ReturnCodeValidation();
		rcv.validateReturnCodes();
	}

	public void validateReturnCodes()
	{
		m_DefaultString = SamResource.getValidationErrorString(new JALReturnCode(301));

		//should get 0 - 108
		validateRange(0, 108);
		//should get 113 - 281
		validateRange(113, 281);
		//should get 1000 - 1027
		validateRange(1000, 1027);

	}

	/** Validates that return codes from start to end are in the properties file.
	  * Calls getValidationErrorString on each code and prints a notice for each
	  * code whose string is empty or equal to the default string.
	  * @param start is the start index needed for validation
	  * @param end is the end index needed for validation
	  */
	private void validateRange(int start, int end)
	{
		String logString = "";
		String resString;

		for (int i = start; i <= end; ++i)
		{
			try {
				resString = SamResource.getValidationErrorString(new JALReturnCode(i));
			} catch (Exception e) {
				System.out.println("Exception getting string for error code " + i
								   + ". Exception was " + e);
				continue;
			}
			if ( m_DefaultString.equals(resString) || resString.length() < 1)  {
				System.out.println("\nNo string for JALReturnCode " + i + "\n");
			}
		}
	}




	String m_DefaultString;
}
