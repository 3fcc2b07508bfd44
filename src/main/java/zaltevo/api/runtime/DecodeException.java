/*
 * Checked exception for decode failures. The static build factories format the message with
 * String.format, and the second one also chains a cause through the private constructor.
 */
package zaltevo.api.runtime;

public class DecodeException extends Exception
{
	public DecodeException( String msg )
	{
		super( msg );
	}

	private DecodeException( String msg, Exception original )
	{
		super( msg, original );
	}

	public static DecodeException build( String fmt, Object... args )
	{
		String msg = String.format( fmt, args );
		return new DecodeException( msg );
	}

	public static DecodeException build( Exception original, String fmt, Object... args )
	{
		String msg = String.format( fmt, args );
		return new DecodeException( msg, original );
	}

}
