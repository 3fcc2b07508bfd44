package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	Represents the ThinVolumeCapacityQuotaUpdateDescriptor XDR structure.
 */
public class ThinVolumeCapacityQuotaUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 1L;
	
	public ThinVolumeCapacityQuotaUpdateDescriptor()
	{
                           
	}

	/**
	 * Copy constructor for a ThinVolumeCapacityQuotaUpdateDescriptor.
	 *
	 * @param otherThinVolumeCapacityQuotaUpdateDescriptor ThinVolumeCapacityQuotaUpdateDescriptor to copy.
	 */
	public ThinVolumeCapacityQuotaUpdateDescriptor(ThinVolumeCapacityQuotaUpdateDescriptor otherThinVolumeCapacityQuotaUpdateDescriptor)
	{
    
	    volumeRef = otherThinVolumeCapacityQuotaUpdateDescriptor.volumeRef;					
 		quota = otherThinVolumeCapacityQuotaUpdateDescriptor.quota;					

	}

	private ThinVolumeRef volumeRef = new ThinVolumeRef();

    /**
     * Gets the volumeRef member variable.
     *
     * @return Value for ThinVolumeCapacityQuotaUpdateDescriptor.volumeRef.
     */
    public ThinVolumeRef getVolumeRef()
    {
          return volumeRef;	
    }

    /**
     * Sets the volumeRef member variable.
     *
     * @param newVolumeRef New value for ThinVolumeCapacityQuotaUpdateDescriptor.volumeRef.
     */
    public void setVolumeRef(ThinVolumeRef newVolumeRef)
    {

          volumeRef = newVolumeRef;	
    }



	private long quota;

    /**
     * Gets the quota member variable.
     *
     * @return Value for ThinVolumeCapacityQuotaUpdateDescriptor.quota.
     */
    public long getQuota()
    {
          return quota;	
    }

    /**
     * Sets the quota member variable.
     *
     * @param newQuota New value for ThinVolumeCapacityQuotaUpdateDescriptor.quota.
     */
    public void setQuota(long newQuota)
    {

          quota = newQuota;	
    }


    /**
     * Encodes the ThinVolumeCapacityQuotaUpdateDescriptor into an RPC stream.
     *
     * @param out The XDROutputStream to write onto.
     */
	public void xdrEncode(XDROutputStream out)
		throws RPCError
    {
	    int prepareLength = out.prepareLength();
	    volumeRef.xdrEncode(out);

	    out.putLong(quota);


	    out.setLength(prepareLength);
    }


    /**
     * Decodes the ThinVolumeCapacityQuotaUpdateDescriptor from an RPC stream.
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
	    	quota = in.getLong();

	    }

	    in.skip(expectedLength - in.getPosition());
    }
}
