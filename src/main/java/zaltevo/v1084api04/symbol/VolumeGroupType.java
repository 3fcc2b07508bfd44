package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	This enumeration defines the type of Volume Group (traditional or disk pool).
 *
 */
public class VolumeGroupType  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	Unknown volume group type.
     *
     */
	public static final int VG_TYPE_UNKNOWN = 0;


    /**
     *	Traditional volume group type.
     *
     */
	public static final int VG_TYPE_TRADITIONAL = 1;


    /**
     *	Disk pool volume group type.
     *
     */
	public static final int VG_TYPE_DISK_POOL = 2;


    private int value;
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	

		
	public VolumeGroupType() {
	}
	
	public VolumeGroupType(VolumeGroupType that) {
		this.value = that.value;
	}
			
	public VolumeGroupType(int value) {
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
