package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Return of a volume group expansion candidates request.
 */
public class ExpansionCandidatesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;



	/**
	 * No-arg constructor.
	 */
	public ExpansionCandidatesReturned() {
	}



	/**
	 * Copy constructor.
	 */
	public ExpansionCandidatesReturned( ExpansionCandidatesReturned original) {
		returnCode = original.returnCode;
		candidates = original.candidates;
	}



	private ReturnCode returnCode = new ReturnCode();


	/**
	 * Retrieve field [return-code{0}] <br>
	 * Return code
	 * @see zaltevo.v1153api1.symbol.ExpansionCandidatesReturned#getCandidates()
	 */
	public ReturnCode getReturnCode()
	{
		return returnCode;
	}



	/**
	 * Sets the field [return-code{0}].
	 * @see #getReturnCode()
	 */
	public void setReturnCode( ReturnCode _x)
	{
		returnCode = _x;
	}


	private VolumeGroupExpansionCandidate candidates[];


	/**
	 * Retrieve field [volume-group-expansion-candidate{1}] <br>
	 * The expansion candidates...
	 * NOTE: this is valid only if return code is RETCODE_OK.
	 */
	public VolumeGroupExpansionCandidate[] getCandidates()
	{
		return candidates;
	}



	/**
	 * Sets the field [volume-group-expansion-candidate{1}].
	 * @see #getCandidates()
	 */
	public void setCandidates( VolumeGroupExpansionCandidate _x[])
	{
		candidates = _x;
	}



	/**
	 * Serialize this instance.
	 */
	public void xdrEncode(XDROutputStream xdrs ) 
	  throws RPCError
	{
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch ( returnCode.getValue() ) {
		case 1:
			int _cnt = candidates == null ? 0 : candidates.length;
			xdrs.putInt(_cnt);
			for ( int _i=0; _i < _cnt; ++_i ) {
				candidates[_i].xdrEncode(xdrs);
			}
			break;
		}
		xdrs.setLength(_base);
		
	}


	/**
	 * Deserialize this instance.
	 */
	public void xdrDecode(XDRInputStream xdrs ) 
	  throws RPCError
	{
		int _len = xdrs.getInt();
		int _last = _len + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		switch ( returnCode.getValue() ) {
		case 1:
			int _cnt = xdrs.getInt();
			candidates = new VolumeGroupExpansionCandidate[_cnt];
			for ( int _i=0; _i < _cnt; ++_i ) {
				candidates[_i] = new VolumeGroupExpansionCandidate();
				candidates[_i].xdrDecode(xdrs);
			}
			break;
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}


}

// End of ExpansionCandidatesReturned.java
