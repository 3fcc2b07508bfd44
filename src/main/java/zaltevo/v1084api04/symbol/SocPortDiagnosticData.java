package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocPortDiagnosticData - Diagnostic state and counters of a SOC port.
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocPortDiagnosticData implements XDRType, SYMbolAPIConstants	// SOCPORTDIAGDATA
{
	private static final long serialVersionUID = 1L;

    ///////////////////////////
    // Instantiators
    ///////////////////////////
	/**
	 * Constructor with no parameters
	 */
	public SocPortDiagnosticData() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocPortDiagnosticData( SocPortDiagnosticData p )
	{
		portState	 						= p.portState;
		portInsertionCount					= p.portInsertionCount;
		loopState							= p.loopState;
		loopUpCount							= p.loopUpCount;
		crcErrorCount						= p.crcErrorCount;
		relativeFrequencyDriftErrorAverage	= p.relativeFrequencyDriftErrorAverage;
		loopCycleCount						= p.loopCycleCount;			
		osErrorCount						= p.osErrorCount;
		portConnectionsAttemptedCount		= p.portConnectionsAttemptedCount;
		portConnectionsHeldOffCount			= p.portConnectionsHeldOffCount;	
		portUtilization						= p.portUtilization;
	}

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
	/** SOC port state. */
	private SocPortState portState	= new SocPortState();
	/** Port insertion count. */
	private int portInsertionCount;
	/** SOC loop state. */
	private SocLoopState loopState = new SocLoopState();
	/** Loop up count. */
	private int loopUpCount;
	/** CRC error count. */
	private int crcErrorCount;
	/** Relative frequency drift error average. */
	private int relativeFrequencyDriftErrorAverage;
	/** Loop cycle count. */
	private int loopCycleCount;			
	/** OS error count. */
	private int osErrorCount;
	/** Port connection attempted count. */
	private int portConnectionsAttemptedCount;
	/** Port connection held off count. */
	private int portConnectionsHeldOffCount;	
	/** Port utilization. */
	private int portUtilization;
	
	///////////////////////////////////////////: 
	// member accessor methods (Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for portState
	 * @return portState
	 */
	public SocPortState getPortState() { return portState; }
	/**
	 * Setter for portState
	 * @param portState portState to be set.
	 */
	public void setPortState( SocPortState portState ) { this.portState = portState; }
	/**
	 * Getter for portInsertionCount
	 * @return portInsertionCount
	 */
	public int getPortInsertionCount() { return portInsertionCount; }
	/**
	 * Setter for portInsertionCount
	 * @param portInsertionCount portInsertionCount to be set.
	 */
	public void setPortInsertionCount( int portInsertionCount ) { this.portInsertionCount = portInsertionCount; }
	/**
	 * Getter for loopState
	 * @return loopState
	 */
	public SocLoopState getLoopState() { return loopState; }
	/**
	 * Setter for loopState
	 * @param loopState loopState to be set.
	 */
	public void setLoopState( SocLoopState loopState ) { this.loopState = loopState; }
	/**
	 * Getter for loopUpCount
	 * @return loopUpCount
	 */
	public int getLoopUpCount() { return loopUpCount; }
	/**
	 * Setter for loopUpCount
	 * @param loopUpCount loopUpCount to be set.
	 */
	public void setLoopUpCount( int loopUpCount ) { this.loopUpCount = loopUpCount; }
	/**
	 * Getter for crcErrorCount
	 * @return crcErrorCount
	 */
	public int getCrcErrorCount() { return crcErrorCount; }
	/**
	 * Setter for crcErrorCount
	 * @param crcErrorCount crcErrorCount to be set.
	 */
	public void setCrcErrorCount( int crcErrorCount ) { this.crcErrorCount = crcErrorCount; }
	/**
	 * Getter for relativeFrequencyDriftErrorAverage
	 * @return relativeFrequencyDriftErrorAverage
	 */
	public int getRelativeFrequencyDriftErrorAverage() { return relativeFrequencyDriftErrorAverage; }
	/**
	 * Setter for relativeFrequencyDriftErrorAverage
	 * @param relativeFrequencyDriftErrorAverage relativeFrequencyDriftErrorAverage to be set.
	 */
	public void setRelativeFrequencyDriftErrorAverage( int relativeFrequencyDriftErrorAverage ) { this.relativeFrequencyDriftErrorAverage = relativeFrequencyDriftErrorAverage; }
	/**
	 * Getter for loopCycleCount
	 * @return loopCycleCount
	 */
	public int getLoopCycleCount() { return loopCycleCount; }
	/**
	 * Setter for loopCycleCount
	 * @param loopCycleCount loopCycleCount to be set.
	 */
	public void setLoopCycleCount( int loopCycleCount ) { this.loopCycleCount = loopCycleCount; }
	/**
	 * Getter for osErrorCount
	 * @return osErrorCount
	 */
	public int getOsErrorCount() { return osErrorCount; }
	/**
	 * Setter for osErrorCount
	 * @param osErrorCount osErrorCount to be set.
	 */
	public void setOsErrorCount( int osErrorCount ) { this.osErrorCount = osErrorCount; }
	/**
	 * Getter for portConnectionsAttemptedCount
	 * @return portConnectionsAttemptedCount
	 */
	public int getPortConnectionsAttemptedCount() { return portConnectionsAttemptedCount; }
	/**
	 * Setter for portConnectionsAttemptedCount
	 * @param portConnectionsAttemptedCount portConnectionsAttemptedCount to be set.
	 */
	public void setPortConnectionsAttemptedCount( int portConnectionsAttemptedCount ) { this.portConnectionsAttemptedCount = portConnectionsAttemptedCount; }
	/**
	 * Getter for portConnectionsHeldOffCount
	 * @return portConnectionsHeldOffCount
	 */
	public int getPortConnectionsHeldOffCount() { return portConnectionsHeldOffCount; }
	/**
	 * Setter for portConnectionsHeldOffCount
	 * @param portConnectionsHeldOffCount portConnectionsHeldOffCount to be set.
	 */
	public void setPortConnectionsHeldOffCount( int portConnectionsHeldOffCount ) { this.portConnectionsHeldOffCount = portConnectionsHeldOffCount; }
	/**
	 * Getter for portUtilization
	 * @return portUtilization
	 */
	public int getPortUtilization() { return portUtilization; }
	/**
	 * Setter for portUtilization
	 * @param portUtilization portUtilization to be set.
	 */
	public void setPortUtilization( int portUtilization ) { this.portUtilization = portUtilization; }

	///////////////////////////////////////////: 
	//             xdrEncode
	///////////////////////////////////////////: 	
	/**
	 * Converts object fields to their XDR format in the stream.
	 * @param _xdrs to be updated.
	 * @throws RPCError Thrown if method was unable to encode value.
	 */
	public void xdrEncode( XDROutputStream _xdrs ) throws RPCError
	{
		int lengthPos = _xdrs.prepareLength();	
		
		portState.xdrEncode( _xdrs );
		_xdrs.putInt( portInsertionCount );
		loopState.xdrEncode( _xdrs );
		_xdrs.putInt( loopUpCount );
		_xdrs.putInt( crcErrorCount );
		_xdrs.putInt( relativeFrequencyDriftErrorAverage );
		_xdrs.putInt( loopCycleCount );	
		_xdrs.putInt( osErrorCount );
		_xdrs.putInt( portConnectionsAttemptedCount );
		_xdrs.putInt( portConnectionsHeldOffCount );	
		_xdrs.putInt( portUtilization );
		
		_xdrs.setLength( lengthPos );
	}	

	///////////////////////////////////////////: 
	//             xdrDecode
	///////////////////////////////////////////: 	
	/**
	 * Converts object fields from their XDR format in the stream.
	 * @param _xdrs to be decoded.
	 * @throws RPCError Thrown if method was unable to decode value.
	 */
	public void xdrDecode( XDRInputStream _xdrs ) throws RPCError
	{
		int len = _xdrs.getInt() + _xdrs.getPosition();
		
		if ( _xdrs.getPosition() < len ) portState.xdrDecode( _xdrs );
		if ( _xdrs.getPosition() < len ) portInsertionCount = _xdrs.getInt();
		if ( _xdrs.getPosition() < len ) loopState.xdrDecode( _xdrs );
		if ( _xdrs.getPosition() < len ) loopUpCount = _xdrs.getInt();
		if ( _xdrs.getPosition() < len ) crcErrorCount = _xdrs.getInt();
		if ( _xdrs.getPosition() < len ) relativeFrequencyDriftErrorAverage = _xdrs.getInt();
		if ( _xdrs.getPosition() < len ) loopCycleCount = _xdrs.getInt();	
		if ( _xdrs.getPosition() < len ) osErrorCount = _xdrs.getInt();
		if ( _xdrs.getPosition() < len ) portConnectionsAttemptedCount = _xdrs.getInt();
		if ( _xdrs.getPosition() < len ) portConnectionsHeldOffCount = _xdrs.getInt();	
		if ( _xdrs.getPosition() < len ) portUtilization = _xdrs.getInt();
		_xdrs.skip( len - _xdrs.getPosition() );		
	}	
	
}	//	SocPortDiagnosticData
