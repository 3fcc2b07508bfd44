/*
 * Checked exception for encode failures. The static build factories format the message with
 * String.format, and the second one also chains a cause through the private constructor.
 */
package zaltevo.api.runtime;

public class EncodeException extends Exception
{
	public EncodeException( String msg )
	{
		super( msg );
	}

	private EncodeException( String msg, Exception original )
	{
		super( msg, original );
	}

	public static EncodeException build( String fmt, Object... args )
	{
		String msg = String.format( fmt, args );
		return new EncodeException( msg );
	}

	public static EncodeException build( Exception original, String fmt, Object... args )
	{
		String msg = String.format( fmt, args );
		return new EncodeException( msg, original );
	}

}
