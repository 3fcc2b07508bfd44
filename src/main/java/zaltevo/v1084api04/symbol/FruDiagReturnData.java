/*
 * Carries one diagnostic result: a serial number, slot, start and end times, test type, test
 * identifier, status, error code and percent complete. It writes and reads these as XDR in one
 * fixed order. It has no length prefix of its own, so its size comes from these fields alone, and
 * a reader must consume them in exactly the order they were written.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FruDiagReturnData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FruDiagReturnData()
	{
	}

	/**
	 * Shallow copy: the string and primitives are copied, but the three wrapper objects are shared
	 * with source. A later setValue on one record's status therefore also changes the other's.
	 */
	public FruDiagReturnData( FruDiagReturnData source )
	{
		this.serialNumber = source.serialNumber;
		this.slot = source.slot;
		this.startTime = source.startTime;
		this.endTime = source.endTime;
		this.testType = source.testType;
		this.testIdentifier = source.testIdentifier;
		this.status = source.status;
		this.errorCode = source.errorCode;
		this.percentComplete = source.percentComplete;
	}

	private String serialNumber;
	public String getSerialNumber()
	{
		return serialNumber;
	}
	public void setSerialNumber( String serialNumber )
	{
		this.serialNumber = serialNumber;
	}

	private int slot;
	public int getSlot()
	{
		return slot;
	}
	public void setSlot( int slot )
	{
		this.slot = slot;
	}

	private long startTime;
	public long getStartTime()
	{
		return startTime;
	}
	public void setStartTime( long startTime )
	{
		this.startTime = startTime;
	}

	private long endTime;
	public long getEndTime()
	{
		return endTime;
	}
	public void setEndTime( long endTime )
	{
		this.endTime = endTime;
	}

	private FruDiagTestType testType = new FruDiagTestType();
	public FruDiagTestType getTestType()
	{
		return testType;
	}
	public void setTestType( FruDiagTestType testType )
	{
		this.testType = testType;
	}

	private FruDiagTestIdentifier testIdentifier = new FruDiagTestIdentifier();
	public FruDiagTestIdentifier getTestIdentifier()
	{
		return testIdentifier;
	}
	public void setTestIdentifier( FruDiagTestIdentifier testIdentifier )
	{
		this.testIdentifier = testIdentifier;
	}

	private FruDiagStatus status = new FruDiagStatus();
	public FruDiagStatus getStatus()
	{
		return status;
	}
	public void setStatus( FruDiagStatus status )
	{
		this.status = status;
	}

	private int errorCode;
	public int getErrorCode()
	{
		return errorCode;
	}
	public void setErrorCode( int errorCode )
	{
		this.errorCode = errorCode;
	}

	private int percentComplete;
	public int getPercentComplete()
	{
		return percentComplete;
	}
	public void setPercentComplete( int percentComplete )
	{
		this.percentComplete = percentComplete;
	}

	/**
	 * The order is a string, an int, two longs, the three wrappers as one int each, then two ints.
	 * xdrDecode mirrors this field for field, so reordering either side alone misaligns every
	 * later field.
	 */
	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		output.putString( serialNumber );
		output.putInt( slot );
		output.putLong( startTime );
		output.putLong( endTime );
		testType.xdrEncode( output );
		testIdentifier.xdrEncode( output );
		status.xdrEncode( output );
		output.putInt( errorCode );
		output.putInt( percentComplete );
	}

	/**
	 * Decodes into the existing wrapper objects rather than replacing them, so any copy sharing
	 * them sees the new values.
	 */
	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		serialNumber = input.getString();
		slot = input.getInt();
		startTime = input.getLong();
		endTime = input.getLong();
		testType.xdrDecode( input );
		testIdentifier.xdrDecode( input );
		status.xdrDecode( input );
		errorCode = input.getInt();
		percentComplete = input.getInt();
	}
}
