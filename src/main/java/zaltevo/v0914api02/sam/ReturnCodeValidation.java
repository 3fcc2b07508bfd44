package zaltevo.v0914api02.sam;

import zaltevo.v0914api02.sam.jal.JALReturnCode;

public class ReturnCodeValidation
{
	
	String m_DefaultString;

	public static void main(String[] args)
	{
		ReturnCodeValidation validator = new ReturnCodeValidation();
		validator.validateReturnCodes();
	}
	
	public void validateReturnCodes()
	{
		// Get the default string, which we'll use to validate all other strings
		m_DefaultString = SamResource.getValidationErrorString(new JALReturnCode(301));
		
		validateRange(0, 108);
		validateRange(113, 281);
		validateRange(1000, 1027);
	}
	
	private void validateRange(int loopStart, int loopEnd)
	{
		
		String strForReturnCode = "";
		
		for (int i=loopStart; i<=loopEnd; i++)
		{
			// We use a try...catch block here to prevent an exception from aborting this test over and over again
			try
			{
				strForReturnCode = SamResource.getValidationErrorString(new JALReturnCode(i));
			}
			catch (Exception e)
			{
				System.out.println("Exception getting string for error code "+i +". Exception was "+e);
				continue;
			}
			
			if ((m_DefaultString.equals(strForReturnCode)) || (strForReturnCode.length()<1))
			{
				System.out.println("\nNo string for JALReturnCode "+i+"\n");
			}
		}
	}
}
