/*
 * Checks that every JAL return code in three fixed, inclusive ranges has its own validation error
 * string, printing each code whose lookup throws, is empty, or matches the default text.
 */
package zaltevo.v0914api00.sam;

import zaltevo.v0914api00.sam.jal.JALReturnCode;

public class ReturnCodeValidation
{

	public static void main( String[] args )
	{
		new ReturnCodeValidation().validateReturnCodes();
	}

	public void validateReturnCodes()
	{
		// The text for code 297 is taken as the default, and any code that yields the same text is
		// reported as having no string.
		m_DefaultString = SamResource.getValidationErrorString( new JALReturnCode( 297 ) );

		validateRange( 0, 108 );
		validateRange( 113, 277 );

		validateRange( 1000, 1027 );
	}

	private void validateRange( int start, int end )
	{
		String returnCodeString = "";

		for (int i = start; i <= end; i++)
		{
			try
			{
				returnCodeString = SamResource.getValidationErrorString( new JALReturnCode( i ) );
			} catch (Exception ex)
			{
				System.out.println( "Exception getting string for error code " + i + ". Exception was " + ex );

				continue;
			}

			if (m_DefaultString.equals( returnCodeString ) || returnCodeString.length() < 1)
				System.out.println( "\nNo string for JALReturnCode " + i + "\n" );
		}
	}

	String m_DefaultString;
}
