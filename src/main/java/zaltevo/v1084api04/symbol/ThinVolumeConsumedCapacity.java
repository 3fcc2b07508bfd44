package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	Represents the ThinVolumeConsumedCapacity XDR structure.
 */
public class ThinVolumeConsumedCapacity implements XDRType, SYMbolAPIConstants
{

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 1L;
	
	public ThinVolumeConsumedCapacity()
	{
                           
	}

	/**
	 * Copy constructor for a ThinVolumeConsumedCapacity.
	 *
	 * @param otherThinVolumeConsumedCapacity ThinVolumeConsumedCapacity to copy.
	 */
	public ThinVolumeConsumedCapacity(ThinVolumeConsumedCapacity otherThinVolumeConsumedCapacity)
	{
    
	    volumeRef = otherThinVolumeConsumedCapacity.volumeRef;					
 		repositoryProvisionedCapacity = otherThinVolumeConsumedCapacity.repositoryProvisionedCapacity;					
 		repositoryConsumedCapacity = otherThinVolumeConsumedCapacity.repositoryConsumedCapacity;					

	}

	private ThinVolumeRef volumeRef = new ThinVolumeRef();

    /**
     * Gets the volumeRef member variable.
     *
     * @return Value for ThinVolumeConsumedCapacity.volumeRef.
     */
    public ThinVolumeRef getVolumeRef()
    {
          return volumeRef;	
    }

    /**
     * Sets the volumeRef member variable.
     *
     * @param newVolumeRef New value for ThinVolumeConsumedCapacity.volumeRef.
     */
    public void setVolumeRef(ThinVolumeRef newVolumeRef)
    {

          volumeRef = newVolumeRef;	
    }



	private long repositoryProvisionedCapacity;

    /**
     * Gets the repositoryProvisionedCapacity member variable.
     *
     * @return Value for ThinVolumeConsumedCapacity.repositoryProvisionedCapacity.
     */
    public long getRepositoryProvisionedCapacity()
    {
          return repositoryProvisionedCapacity;	
    }

    /**
     * Sets the repositoryProvisionedCapacity member variable.
     *
     * @param newRepositoryProvisionedCapacity New value for ThinVolumeConsumedCapacity.repositoryProvisionedCapacity.
     */
    public void setRepositoryProvisionedCapacity(long newRepositoryProvisionedCapacity)
    {

          repositoryProvisionedCapacity = newRepositoryProvisionedCapacity;	
    }



	private long repositoryConsumedCapacity;

    /**
     * Gets the repositoryConsumedCapacity member variable.
     *
     * @return Value for ThinVolumeConsumedCapacity.repositoryConsumedCapacity.
     */
    public long getRepositoryConsumedCapacity()
    {
          return repositoryConsumedCapacity;	
    }

    /**
     * Sets the repositoryConsumedCapacity member variable.
     *
     * @param newRepositoryConsumedCapacity New value for ThinVolumeConsumedCapacity.repositoryConsumedCapacity.
     */
    public void setRepositoryConsumedCapacity(long newRepositoryConsumedCapacity)
    {

          repositoryConsumedCapacity = newRepositoryConsumedCapacity;	
    }


    /**
     * Encodes the ThinVolumeConsumedCapacity into an RPC stream.
     *
     * @param out The XDROutputStream to write onto.
     */
	public void xdrEncode(XDROutputStream out)
		throws RPCError
    {
	    int prepareLength = out.prepareLength();
	    volumeRef.xdrEncode(out);

	    out.putLong(repositoryProvisionedCapacity);

	    out.putLong(repositoryConsumedCapacity);


	    out.setLength(prepareLength);
    }


    /**
     * Decodes the ThinVolumeConsumedCapacity from an RPC stream.
     *
     * @param in The XDRInputStream to read from.
     */
	public void xdrDecode(XDRInputStream in)
		throws RPCError
    {
	    int expectedLength = in.getInt() + in.getPosition();

		if (in.getPosition() < expectedLength) 
		{
		    volumeRef.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
	    	repositoryProvisionedCapacity = in.getLong();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	repositoryConsumedCapacity = in.getLong();

	    }

	    in.skip(expectedLength - in.getPosition());
    }
}
