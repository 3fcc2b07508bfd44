package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	This enumeration defines the usage of a volume group.
 *
 */
public class VolumeGroupUsage  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	The volume group usage is unknown.
     *
     */
	public static final int VG_USAGE_UNKNOWN = 0;


    /**
     *	This volume group is used for standard purposes.
     *
     */
	public static final int VG_USAGE_STANDARD = 1;


    /**
     *	This volume group is used for flash cache.
     *
     */
	public static final int VG_USAGE_FLASHCACHE = 2;


    private int value;
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	

		
	public VolumeGroupUsage() {
	}
	
	public VolumeGroupUsage(VolumeGroupUsage that) {
		this.value = that.value;
	}
			
	public VolumeGroupUsage(int value) {
		this.value = value;
	}
	
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		os.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		value = is.getInt();
			

	}
}
