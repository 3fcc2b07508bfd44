package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocStatisticsReturned - A returned type of SOC statistics from SYMbolAPIs.
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocStatisticsReturned implements ReturnCodeType , XDRType, SYMbolAPIConstants	// SOCSTATISTICSRETURNED
{
	private static final long serialVersionUID = 1L;
	

    ///////////////////////////
    // Instantiators
    ///////////////////////////
	/**
     * Constructor with no parameters
	 */
	public SocStatisticsReturned() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocStatisticsReturned( SocStatisticsReturned p )
	{
		returnCode 		= p.returnCode;
		socStatistics		= p.socStatistics;
	}

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
	/** Return code. */
	private ReturnCode returnCode = new ReturnCode();
	/** SOC statistics. */
	private SocStatistics socStatistics = new SocStatistics();
	
	///////////////////////////////////////////: 
	// member accessor methods	(Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for returnCode
	 * @return returnCode
	 */
	public ReturnCode getReturnCode() { return returnCode; }
	/**
	 * Setter for returnCode
	 * @param returnCode returnCode to be set.
	 */
	public void setReturnCode( ReturnCode returnCode ) { this.returnCode = returnCode; }
	/**
	 * Getter for socStatistics
	 * @return socStatistics
	 */
	public SocStatistics getSocStatistics() { return socStatistics; }
	/**
	 * Setter for socStatistics
	 * @param socStatistics socStatistics to be set.
	 */
	public void setSocStatistics( SocStatistics socStatistics ) { this.socStatistics = socStatistics; }
	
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
		
		returnCode.xdrEncode( _xdrs );
		
		switch ( returnCode.getValue() )
		{
		case ReturnCode.RETCODE_OK:
			socStatistics.xdrEncode( _xdrs );
			break;
		}	//	switch
			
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
	public void xdrDecode( XDRInputStream _xdrs) throws RPCError
	{
		int len = _xdrs.getInt() + _xdrs.getPosition();

		returnCode.xdrDecode( _xdrs );	
		switch ( returnCode.getValue() )
		{
		case ReturnCode.RETCODE_OK:
			socStatistics.xdrDecode( _xdrs );
			break;
		}	//	switch		
		_xdrs.skip( len - _xdrs.getPosition() );
	}	
	
}	//	SocStatisticsReturned
