package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocStatistics - Contains a list of SOC data entries.
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocStatistics implements XDRType, SYMbolAPIConstants	// SOCSTATISTICS
{
	private static final long serialVersionUID = 1L;
	
    ///////////////////////////
    // Instantiators
    ///////////////////////////
	/**
	 * Constructor with no parameters
	 */
	public SocStatistics() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocStatistics( SocStatistics p )
	{
		socData	= p.socData;
	}

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
	/** SOC data. */
	private SocData[] socData;

	///////////////////////////////////////////: 
	// member accessor methods	(Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for socData
	 * @return socData
	 */
	public SocData[] getSocData() { return socData; }
	/**
	 * Setter for socData
	 * @param socData socData to be set.
	 */
	public void setSocData( SocData[] socData ) { this.socData = socData; }
		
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
		int	lengthPos = _xdrs.prepareLength();
		
		int len = 0;
		if ( socData != null ) len = socData.length ;
		_xdrs.putInt( len );		
		for( int i = 0; i < len; ++i ) socData[i].xdrEncode( _xdrs );
		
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
		
		if ( _xdrs.getPosition() < len )
		{
			int	n = _xdrs.getInt();
			List<SocData> entries = new ArrayList<SocData>();
			for( int i = 0; i < n && _xdrs.getPosition() < len; ++i )
			{
				SocData entry = new SocData();
				entry.xdrDecode( _xdrs );
				entries.add( entry );
			}
			socData = entries.toArray( new SocData[ entries.size() ] );
		}
		
		_xdrs.skip( len - _xdrs.getPosition() );
	}	
	
}	//	SocStatistics
