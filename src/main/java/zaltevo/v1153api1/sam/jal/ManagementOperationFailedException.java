package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.shared.AbstractOperationException;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SAData;

import java.net.InetAddress;

/**
 * This exception may be thrown if any management operation relating
 * to making a change to the managed storage arrays fails.
 */
public class ManagementOperationFailedException extends AbstractOperationException
{
	private JALReturnCode m_JalReturnCode;
	private String m_JalReturnCodeString = "";

	public ManagementOperationFailedException( final JALReturnCode retCode, final String msg )
	{
		super( ( msg.isEmpty() ? JALUtil.getErrorString( retCode ) : msg ) );

		m_JalReturnCodeString = JALUtil.getErrorString( retCode );
		m_JalReturnCode = retCode;
		setSymbolReturnCodeValue( retCode.getValue() );
	}

	public ManagementOperationFailedException( final JALReturnCode retCode )
	{
		this( retCode, "" );
	}

	public ManagementOperationFailedException( final JALReturnCode retCode, final SAData saData )
	{
		this( retCode, "" );
		populateSAFields( saData );
	}

	public ManagementOperationFailedException( final JALReturnCode retCode, final SAData saData, final String msg )
	{
		this( retCode, msg );
		populateSAFields( saData );
	}

	/**
	 * This constructor also records the SYMbol operation, the destination address
	 * and the controller slot of the failed operation.
	 */
	public ManagementOperationFailedException( final JALReturnCode retCode, final int symbolMethodId, final InetAddress addr, final ControllerRef controllerRef )
	{
		this( retCode );
		setSYMbolOperation( symbolMethodId );
		setDestinationAddress( addr );
		setControllerSlot( controllerRef );
	}

	public String getErrorString()
	{
		return m_JalReturnCodeString;
	}

	public JALReturnCode getJALReturnCode()
	{
		return m_JalReturnCode;
	}

}
