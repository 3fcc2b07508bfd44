/*
 * Pairs a repository volume reference with the policy for when that repository fills, and writes
 * both inside a length-prefixed XDR record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FullRepository implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FullRepository()
	{
	}

	/**
	 * Shallow copy that shares both nested objects with source.
	 */
	public FullRepository( FullRepository source )
	{
		this.repositoryVolume = source.repositoryVolume;
		this.fullPolicy = source.fullPolicy;
	}

	private LegacyVolRef repositoryVolume = new LegacyVolRef();
	public LegacyVolRef getRepositoryVolume()
	{
		return repositoryVolume;
	}
	public void setRepositoryVolume( LegacyVolRef repositoryVolume )
	{
		this.repositoryVolume = repositoryVolume;
	}

	private RepositoryFullPolicy fullPolicy = new RepositoryFullPolicy();
	public RepositoryFullPolicy getFullPolicy()
	{
		return fullPolicy;
	}
	public void setFullPolicy( RepositoryFullPolicy fullPolicy )
	{
		this.fullPolicy = fullPolicy;
	}

	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		int lengthPosition = output.prepareLength();
		repositoryVolume.xdrEncode( output );
		fullPolicy.xdrEncode( output );
		output.setLength( lengthPosition );
	}

	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		// Each field is decoded only while the read position is still before the record's end, so
		// a shorter record leaves later fields as they were. With a length of 0, neither field is
		// read and the skip moves by 0. Trailing bytes beyond the two fields are skipped.
		int lengthPosition = input.getInt() + input.getPosition();
		if( input.getPosition() < lengthPosition )		repositoryVolume.xdrDecode( input );
		if( input.getPosition() < lengthPosition )		fullPolicy.xdrDecode( input );
		input.skip( lengthPosition - input.getPosition() );
	}
}
