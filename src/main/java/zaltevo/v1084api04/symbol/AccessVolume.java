package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Represents an access volume of a storage array.
 */
public class AccessVolume implements XDRType, SYMbolAPIConstants {


	/**
	 * This value defines the version for serializable
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * Whether access volume is enabled or not
	 */
	private boolean enabled;
	
	
	
	/**
	 * The access volume handle
	 */
	private int volumeHandle;
	
	/**
    * The access volume capacity
    */
   private long capacity;
   
   
   /**
    * Reference to the access volume
    */
	private AccessVolumeRef accessVolumeRef = new AccessVolumeRef();
	
    /*
     * Reserved field
     */
    private byte[] reserved1;

	
	
	
	/**
	 * Constructor.
	 */
	public AccessVolume()
	{
	}
	
	/**
	 * Copy Constructor.
	 * @param original
	 */
	public AccessVolume( AccessVolume original )
	{
		this.enabled = original.enabled;
		this.volumeHandle = original.volumeHandle;
		this.capacity = original.capacity;
		this.accessVolumeRef=original.accessVolumeRef;
		this.reserved1=original.reserved1;
	}

	/**
	 * Get the flag: whether access volume is enabled or not 
	 * @return enabled
	 */
	public boolean getEnabled() {
		return enabled;
	}
	
	/**
	 * Set the flag: whether access volume is enabled or not 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Get the value of access volume handle 
	 * @return volumeHandle
	 */
	public int getVolumeHandle() {
		return volumeHandle;
	}
	
	/**
	 * Set the access volume handle 
	 * @param volumeHandle
	 */
	public void setVolumeHandle(int volumeHandle) {
		this.volumeHandle = volumeHandle;
	}
	
	/**
	 * Get the value of access volume capacity 
	 * @return capacity
	 */
	public long getCapacity() {
		return capacity;
	}
	
	/**
	 * Set access volume capacity 
	 * @param capacity
	 */
	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}
	
	/**
	 * Get access volume reference
	 * @return accessVolumeRef
	 */
	public AccessVolumeRef getAccessVolumeRef() {
		return accessVolumeRef;
	}
	
	/**
	 * Set access volume reference
	 * @param accessVolumeRef
	 */
	public void setAccessVolumeRef(AccessVolumeRef accessVolumeRef) {
		this.accessVolumeRef = accessVolumeRef;
	}
	
	/**
	 * Get the value of accessvolume reserved
	 * @return reserved1
	 */
	public byte[] getReserved1() {
		return reserved1;
	}
	
	/**
	 * Set access volume reserved
	 * @param reserved1
	 */
	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
	}
	

	/*
	 * (non-Javadoc)
	 * @see zaltevo.v1084api04.jrpc.XDRType#xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream)
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int length = xdrs.prepareLength();
		
		xdrs.putBoolean(this.enabled);
		xdrs.putInt( this.volumeHandle );
		xdrs.putLong( this.capacity );
		this.accessVolumeRef.xdrEncode(xdrs);
		xdrs.putVariableOpaque(reserved1);
		
		xdrs.setLength( length );
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int length = xdrs.getInt();
		int maxPosition = length + xdrs.getPosition();

		if( xdrs.getPosition() < maxPosition )
			this.enabled = xdrs.getBoolean();

		if( xdrs.getPosition() < maxPosition )
			this.volumeHandle = xdrs.getInt();

		if( xdrs.getPosition() < maxPosition )
			this.capacity = xdrs.getLong();
		
		
		if( xdrs.getPosition() < maxPosition )
			this.accessVolumeRef.xdrDecode(xdrs);
		
		if( xdrs.getPosition() < maxPosition )
			this.reserved1 = xdrs.getVariableOpaque();

		xdrs.skip( maxPosition - xdrs.getPosition() );
	}


}
