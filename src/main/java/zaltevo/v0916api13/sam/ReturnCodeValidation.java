/*
 * Standalone check, run from main, that walks three inclusive ranges of return codes. It prints
 * every code whose validation message is empty, equals the message for code 301, or throws while
 * being fetched.
 */
package zaltevo.v0916api13.sam;

import zaltevo.v0916api13.sam.jal.JALReturnCode;

public class ReturnCodeValidation
{
	String m_DefaultString;
	
	public static void main( String[] args )
	{
		ReturnCodeValidation rcv = new ReturnCodeValidation();
		rcv.validateReturnCodes();
	}
	
	public void validateReturnCodes()
	{
		// Code 301's message is treated as the default text. A code that returns it has no message
		// of its own.
		m_DefaultString = SamResource.getValidationErrorString( new JALReturnCode( 301 ));
		
		validateRange( 0, 108 );	
			
		validateRange( 113, 281 );
	    
		validateRange( 1000, 1027 );			
	}
	
	private void validateRange( int start, int end )
	{
		String str;
		
		for( int i = start; i <= end; i++ )
		{
				try 
				{
					str = SamResource.getValidationErrorString( new JALReturnCode( i ));
				} 
				catch( Exception e ) 
				{
					System.out.println( "Exception getting string for error code " + i + ". Exception was " + e );
					continue;
				}
				
				if( m_DefaultString.equals( str ) || str.length() < 1 )
				{
					System.out.println( "\nNo string for JALReturnCode " + i + "\n" );
				}			
		}
	}
}
