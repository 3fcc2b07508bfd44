package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DqRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Details of a chunk of Diagnostics Data Bundle.
	*/
	private boolean compressed;
	
	public DqRetrieveChunkDetails()
	{
	}

	public DqRetrieveChunkDetails(DqRetrieveChunkDetails original)
	{
		this.compressed = original.compressed;
		this.dqData = original.dqData;
	}

	/**
	 * Get the compressed value.
	 * <p>
	 * The data being returned is compressed.
	 * @return the compressed value.
	 */
	public boolean getCompressed()
	{
		return this.compressed;
	}

	/**
	 * Set the compressed value.
	 * @param _x The new compressed value.
	 */
	public DqRetrieveChunkDetails setCompressed ( boolean _x )
	{
		this.compressed = _x;
		return this;
	}

	private byte[] dqData;
	/**
	 * Get the dqData value.
	 * <p>
	 * A chunk of the Diagnostic Data Bundle.
	 * @return the dqData value.
	 */
	public byte[] getDqData()
	{
		return this.dqData;
	}

	/**
	 * Set the dqData value.
	 * @param _x The new dqData value.
	 */
	public DqRetrieveChunkDetails setDqData ( byte[] _x )
	{
		this.dqData = _x;
		return this;
	}

	public void xdrEncode ( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength ();
		xdrs.putBoolean(compressed);
		xdrs.putVariableOpaque(dqData);
		xdrs.setLength ( _base );
	}


	public void xdrDecode ( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			this.compressed = xdrs.getBoolean();
		if ( xdrs.getPosition() < _last )
			dqData = xdrs.getVariableOpaque();
		xdrs.skip ( _last - xdrs.getPosition() );
	}

}
