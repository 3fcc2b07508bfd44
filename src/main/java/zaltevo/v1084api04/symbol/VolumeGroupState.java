package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	The VolumeGroupState enumeration reports the current state of the volume group.
 *
 */
public class VolumeGroupState  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	Value which represents a contingent volume group.
     *
     */
	public static final int VG_CONTINGENT = 1;


    /**
     *	Value which represents an exported volume group.
     *
     */
	public static final int VG_EXPORTED = 2;


    /**
     *	Value which represents a forced volume group.
     *
     */
	public static final int VG_FORCED = 3;


    /**
     *	Value which represents a complete volume group.
     *
     */
	public static final int VG_COMPLETE = 4;


    /**
     *	Value which represents a partial volume group.
     *
     */
	public static final int VG_PARTIAL = 5;


    /**
     *	Value which represents a incomplete volume group.
     *
     */
	public static final int VG_INCOMPLETE = 6;


    /**
     *	Value which represents a missing volume group.
     *
     */
	public static final int VG_MISSING = 7;


    private int value;
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	

		
	public VolumeGroupState() {
	}
	
	public VolumeGroupState(VolumeGroupState that) {
		this.value = that.value;
	}
			
	public VolumeGroupState(int value) {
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
