package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	The VolumeGroupSummary structure contains summary information for a volume group or disk pool.
 *
 */
public class VolumeGroupSummary  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	Capacity of the volume group.
     *
     */
	
	private long volumeGroupCapacity;
	
	
	        			
	public long getVolumeGroupCapacity() {
		return volumeGroupCapacity;
	}
	
	public void setVolumeGroupCapacity(long volumeGroupCapacity) {
		this.volumeGroupCapacity = volumeGroupCapacity;
	}
	

    /**
     *	Number of volumes in the volume group or disk pool.
     *
     */
	
	private int volumeCount;
	
	
	        			
	public int getVolumeCount() {
		return volumeCount;
	}
	
	public void setVolumeCount(int volumeCount) {
		this.volumeCount = volumeCount;
	}
	

    /**
     *	Volume capacity in the volume group or disk pool.
     *
     */
	
	private long volumeCapacity;
	
	
	        			
	public long getVolumeCapacity() {
		return volumeCapacity;
	}
	
	public void setVolumeCapacity(long volumeCapacity) {
		this.volumeCapacity = volumeCapacity;
	}
	

    /**
     *	This boolean flag is set true if the volume group is tray loss protected.
     *
     */
	
	private boolean trayLossProtection;
	
	
	        			
	public boolean getTrayLossProtection() {
		return trayLossProtection;
	}
	
	public void setTrayLossProtection(boolean trayLossProtection) {
		this.trayLossProtection = trayLossProtection;
	}
	

    /**
     *	The boolean flag set to true if the spindleSpeed of all drives in the volume group's volumes is the same.
     *
     */
	
	private boolean spindleSpeedMatch;
	
	
	        			
	public boolean getSpindleSpeedMatch() {
		return spindleSpeedMatch;
	}
	
	public void setSpindleSpeedMatch(boolean spindleSpeedMatch) {
		this.spindleSpeedMatch = spindleSpeedMatch;
	}
	

    /**
     *	The spindle speed of the drives for the volume group's volume members.
     *
     */
	
	private int spindleSpeed;
	
	
	        			
	public int getSpindleSpeed() {
		return spindleSpeed;
	}
	
	public void setSpindleSpeed(int spindleSpeed) {
		this.spindleSpeed = spindleSpeed;
	}
	

    /**
     *	The volumeGroupSecurityType field contains details regarding the security requirement of this volume group.
     *
     */
	
	private SecurityType volumeGroupSecurityType = new SecurityType();
	
	
	            			
	public SecurityType getVolumeGroupSecurityType() {
		return volumeGroupSecurityType;
	}
	
	public void setVolumeGroupSecurityType(SecurityType volumeGroupSecurityType) {
		this.volumeGroupSecurityType = volumeGroupSecurityType;
	}
	

    /**
     *	Tells if this vg is drawer loss protected.
     *
     */
	
	private boolean drawerLossProtection;
	
	
	        			
	public boolean getDrawerLossProtection() {
		return drawerLossProtection;
	}
	
	public void setDrawerLossProtection(boolean drawerLossProtection) {
		this.drawerLossProtection = drawerLossProtection;
	}
	

    /**
     *	The driveMediaType field describes the DriveMediaType of this volume group.
     *
     */
	
	private DriveMediaType driveMediaType = new DriveMediaType();
	
	
	            			
	public DriveMediaType getDriveMediaType() {
		return driveMediaType;
	}
	
	public void setDriveMediaType(DriveMediaType driveMediaType) {
		this.driveMediaType = driveMediaType;
	}
	

    /**
     *	This boolean element describes whether this volume group contains any protection information capable drives.
     *
     */
	
	private boolean protectionInformationCapable;
	
	
	        			
	public boolean getProtectionInformationCapable() {
		return protectionInformationCapable;
	}
	
	public void setProtectionInformationCapable(boolean protectionInformationCapable) {
		this.protectionInformationCapable = protectionInformationCapable;
	}
	

		
	public VolumeGroupSummary() {
	}
	
	public VolumeGroupSummary(VolumeGroupSummary that) {
		this.volumeGroupCapacity = that.volumeGroupCapacity;
		this.volumeCount = that.volumeCount;
		this.volumeCapacity = that.volumeCapacity;
		this.trayLossProtection = that.trayLossProtection;
		this.spindleSpeedMatch = that.spindleSpeedMatch;
		this.spindleSpeed = that.spindleSpeed;
		this.volumeGroupSecurityType = that.volumeGroupSecurityType;
		this.drawerLossProtection = that.drawerLossProtection;
		this.driveMediaType = that.driveMediaType;
		this.protectionInformationCapable = that.protectionInformationCapable;
	}
		
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		int _length = os.prepareLength();
					

		
		os.putLong(volumeGroupCapacity);
			

		os.putInt(volumeCount);
			

		os.putLong(volumeCapacity);
			

		os.putBoolean(trayLossProtection);
			

		os.putBoolean(spindleSpeedMatch);
			

		os.putInt(spindleSpeed);
			

		volumeGroupSecurityType.xdrEncode(os);
			

		os.putBoolean(drawerLossProtection);
			

		driveMediaType.xdrEncode(os);
			

		os.putBoolean(protectionInformationCapable);
			

		os.setLength(_length);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		int _length = is.getInt();
		int _end = _length + is.getPosition();
			
			
		if (is.getPosition() < _end) {
			volumeGroupCapacity = is.getLong();
		}
			
			
		if (is.getPosition() < _end) {
			volumeCount = is.getInt();
		}
			
			
		if (is.getPosition() < _end) {
			volumeCapacity = is.getLong();
		}
			
			
		if (is.getPosition() < _end) {
			trayLossProtection = is.getBoolean();
		}
			
			
		if (is.getPosition() < _end) {
			spindleSpeedMatch = is.getBoolean();
		}
			
			
		if (is.getPosition() < _end) {
			spindleSpeed = is.getInt();
		}
			
			
		if (is.getPosition() < _end) {
			volumeGroupSecurityType.xdrDecode(is);
		}
			
			
		if (is.getPosition() < _end) {
			drawerLossProtection = is.getBoolean();
		}
			
			
		if (is.getPosition() < _end) {
			driveMediaType.xdrDecode(is);
		}
			
			
		if (is.getPosition() < _end) {
			protectionInformationCapable = is.getBoolean();
		}
			

		is.skip(_end - is.getPosition());
	}
}
