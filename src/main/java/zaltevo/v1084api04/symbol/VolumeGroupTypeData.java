package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	This structure contains type information for a volume group (traditional or disk pool) and is a union of type and 
 *	storage pool-specific data.
 *
 */
public class VolumeGroupTypeData  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	Type of this subgroup is unknown, traditional, or disk pool.
     *
     */
	
	private VolumeGroupType type = new VolumeGroupType();
	
	
	            			
	public VolumeGroupType getType() {
		return type;
	}
	
	public void setType(VolumeGroupType type) {
		this.type = type;
	}
	

    /**
     *	Extra information about the pool for disk pool volume groups.
     *
     */
	
	private DiskPoolData diskPoolData = new DiskPoolData();
	
	
	            			
	public DiskPoolData getDiskPoolData() {
		return diskPoolData;
	}
	
	public void setDiskPoolData(DiskPoolData diskPoolData) {
		this.diskPoolData = diskPoolData;
	}
	

		
	public VolumeGroupTypeData() {
	}
	
	public VolumeGroupTypeData(VolumeGroupTypeData that) {
		this.type = that.type;
		this.diskPoolData = that.diskPoolData;
	}
		
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		int _length = os.prepareLength();
					

		
		type.xdrEncode(os);
			

		// Only disk pools carry extra union data
		switch (type.getValue()) {

			case VolumeGroupType.VG_TYPE_DISK_POOL: {
				diskPoolData.xdrEncode(os);
			}

			break;
		}	
		os.setLength(_length);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		int _length = is.getInt();
		int _end = _length + is.getPosition();
			

		type.xdrDecode(is);
			

		switch (type.getValue()) {

			case VolumeGroupType.VG_TYPE_DISK_POOL: {
				diskPoolData.xdrDecode(is);
			}

			break;
				
			default:
			break;
		}
			

		is.skip(_end - is.getPosition());
	}
}
