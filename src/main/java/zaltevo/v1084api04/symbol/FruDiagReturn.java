/*
 * Pairs a return code with a diagnostic result record and converts both to and from a
 * length-prefixed XDR form. The result record is written and read only when the code's value is 1.
 * Any other value sends the code alone, and decoding then leaves the existing result object as it
 * was.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FruDiagReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FruDiagReturn()
	{
	}

	/**
	 * Shallow copy: the new object shares the same ReturnCode and FruDiagReturnData instances with
	 * source.
	 */
	public FruDiagReturn( FruDiagReturn source )
	{
		this.returnCode = source.returnCode;
		this.fruDiagReturnData = source.fruDiagReturnData;
	}

	private ReturnCode returnCode = new ReturnCode();
	public ReturnCode getReturnCode()
	{
		return returnCode;
	}
	public void setReturnCode( ReturnCode returnCode )
	{
		this.returnCode = returnCode;
	}

	private FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
	public FruDiagReturnData getFruDiagReturnData()
	{
		return fruDiagReturnData;
	}
	public void setFruDiagReturnData( FruDiagReturnData fruDiagReturnData )
	{
		this.fruDiagReturnData = fruDiagReturnData;
	}

	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		int lengthPosition = output.prepareLength();
		returnCode.xdrEncode( output );
		switch( returnCode.getValue() )
		{
			case 1 :
				fruDiagReturnData.xdrEncode( output );
				break;
		}
		output.setLength( lengthPosition );
	}

	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		// End offset of this record is the length prefix plus the position after reading it. The
		// final skip jumps there, passing over any bytes not decoded here, such as a payload after
		// a code other than 1.
		int lengthPosition = input.getInt() + input.getPosition();
		returnCode.xdrDecode( input );
		switch( returnCode.getValue() )
		{
			case 1 :
				fruDiagReturnData.xdrDecode( input );
				break;
		}
		input.skip( lengthPosition - input.getPosition() );
	}
}
