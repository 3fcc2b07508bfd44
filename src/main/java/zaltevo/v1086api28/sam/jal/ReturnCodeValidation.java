/*
 * Checks return codes in three fixed ranges and prints each code whose message is empty or matches
 * the message of code 807, used as the default text. An exception is printed and that code is
 * skipped.
 */
package zaltevo.v1086api28.sam.jal;

/**
* Tests that all return codes have associated strings.
*/
public class ReturnCodeValidation
{
	String m_DefaultString;	
	public static void main(String[] args)
	{
		ReturnCodeValidation program = new ReturnCodeValidation();
		program.validateReturnCodes();
	}
	
	public void validateReturnCodes()
	{
		// Must be set before validateRange, which compares against it.
		m_DefaultString =JALUtil.getValidationErrorString(
			new JALReturnCode(807));
		
		validateRange(0,108);
		validateRange(113,787);
		validateRange(1000,1031);
	}
	
	private void validateRange(int startingNumber, int endingNumber)
	{
		String tempString="";
		
		for ( int i=startingNumber; 
				i<=endingNumber ; 
				i++ )
		{
			try {
				tempString = 
				JALUtil.getValidationErrorString(new JALReturnCode(i));
			}  catch ( Exception e ) {
				System.out.println("Exception getting string for error" + 
					" code "+ i + ". Exception was "+e);
				continue;
			}

			if ( m_DefaultString.equals(tempString) ||
			tempString.length()<1 )
			{
				System.out.println("\nNo string for JALReturnCode "+i+"\n");
			}
		}
	}
}
