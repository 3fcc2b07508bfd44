package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.GhostVolume;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumePerms;

/**
 * An object of this class contains the ghost volume attributes.
 */
public class GhostVolumeInfo extends GhostVolume implements ManagementObjectVersion, VolumeInterface, Comparable
{
	/**
	 * Reference representing the GhostVolumeInfo.
	 */
	private ManagementObjectReference m_Ref;
	
	/**
	 * VolumePerms.
	 */
	private VolumePerms m_VolumePerms;
	
	/**
	 * RAID level.
	 */
	private RAIDLevel m_RAIDLevel = null;
	
	/**
	 * VolumeGroup to which this volume belongs.
	 */
	private VolumeGroupInfo m_VolumeGroupInfo = null;
	
	private ComparableUserLabel m_ComparableUserLabel;
	
	private int m_NumMappings = 0;
	/**
	 * This Variable represent the VolumeType of this volume.
	 */
	VolumeType m_VolumeType;
	
	/**
	 <code>m_VolumeRole</code> is a bit field that describes the roles this volume has.
	 @see VolumeRole for more details.	
	 */
	VolumeRole m_VolumeRole;

	/**
	 * Creates the info object from the given ghost volume record.
	 */
	public GhostVolumeInfo(GhostVolume volumeRecord)
	{
		super(volumeRecord);
		VolumeGroup vg = new VolumeGroup();
		
		m_Ref = new ManagementObjectReference( volumeRecord.getVolumeRef().getRefToken() );
		
		m_VolumeType = new VolumeType();
		m_VolumeRole = new VolumeRole();
		m_VolumeRole.addRole(7);
		m_VolumePerms = new VolumePerms();
		m_VolumePerms.setMapToLUN(false);
		m_VolumePerms.setSnapShot(false);
		m_VolumePerms.setFormat(false);
		m_VolumePerms.setReconfigure(false);
		m_VolumePerms.setMirrorPrimary(false);
		m_VolumePerms.setMirrorSecondary(false);
		m_VolumePerms.setCopySource(false);
		m_VolumePerms.setCopyTarget(false);
		m_VolumePerms.setReadable(false);
		m_VolumePerms.setWritable(false);
		m_RAIDLevel = new RAIDLevel(-1);
		vg.setSequenceNum(-1);
		m_VolumeGroupInfo = new VolumeGroupInfo(vg);
		m_ComparableUserLabel = new ComparableUserLabel(this);
	}

	/**
	 * This method gets the Volume-WorldWideName in hex with ':' as separator
	 * between the characters.
	 *
	 * @return       Volume-WorldWideName in string
	 */
	public String getWorldWideNameString()
	{
		return Convert.toHexWithColonSeparator( getWorldWideName() );
	}

	/**
	 * This method prints the ID's of volume.
	 */
	public String toString()
	{
		return "GhostVolumeInfo | " + m_Ref + " | " + "Ghost Volume = " + getWorldWideNameString();
	}

	
	/**
	 * This method gets the label to use when displaying this volume.
	 * @return      displayLabel 
	 */
	public String getDisplayLabel()
	{
		return getWorldWideNameString();
	}

	/**
	 * This method returns volume Protection Type.
	 *
	 * @return       Volume Protection Type in string
	 */
	 public String getVolumeProtectionType()
	 {
		 return Resource.getString("UNKNOWN");
	 }
	 
	 /**
	 	 * Get this volume's protection type.
	 * @return ProtectionType the volume's protection type.
	 */
	public ProtectionType getProtectionType()
	{
		return new ProtectionType(-1);
	}
	
	/**
	 * This method is used to get the object that determines the sort order of this
	 * volume with respect to other volumes.
	 * @return      The object that determines the sort order.
	 */
	public ComparableUserLabel getComparableUserLabel()
	{
		return m_ComparableUserLabel;
	}
	
	/**
	 * This method is used for getting the volume role.
	 *
	 * @return       volume Role
	 * @see VolumeRole for more details.	
	 */
	public VolumeRole getVolumeRole() 
	{
		return m_VolumeRole;
	}
	/**
	 * This method is used for setting the volume role.
	 *
	 * @param roleToSet : volume Role to be added
	 * @see VolumeRole for more details.	
	 */
	public void setVolumeRole(int roleToSet)
	{
		m_VolumeRole.addRole(roleToSet);
	}
	/**
	 * This method is used for clearing the volume role.
	 * @param roleToClear : volume Role to de removed/ cleared
	 * @see VolumeRole for more details.	
	 */
	public void clearVolumeRole(int roleToClear) 
	{
		m_VolumeRole.clearRole(roleToClear);
	}
	/**
	 * This method check volume Role, if this volume has specified volume Role 
	 * this method returns true else return false;
	 *       
	 * @param volumeRole : volume Role to check
	 * @see VolumeRole for more details.	
	 */
	public boolean hasVolumeRole(int volumeRole) 
	{
		return m_VolumeRole.hasRole(volumeRole);
	}
	/**
	 *       
	 * @return false, a ghost volume is never a basic volume
	 * @see VolumeRole for more details.	
	 */
	public boolean isBasicVolume()
	{
		return false;
	}
	/**
	 *       
	 * @return true if this volume has only basic roles
	 * @see VolumeRole for more details.	
	 */
	public boolean isBasicGhostVolume()
	{
		return m_VolumeRole.hasBasicRoles();
	}
	/**
	 * This method returns all permissions of volume 
	 *       
	 * @return       volume Permissions
	 * @see VolumePerms for more details.	
	 */
	public VolumePerms getPerms()
	{
		return m_VolumePerms;
	}

	/**
	 * This method returns RAID Level of volume 
	 *       
	 * @return       RAID Level
	 */
	public RAIDLevel getRaidLevel()
	{
		return m_RAIDLevel;
	}

	/**
	 * This method returns Volume capacity.
	 *       
	 * @return       volume capacity in string.
	 */
	public String getVolumeCapacity()
	{
		return DisplayCapacity.format( -1.0, true ).toString();
	}

	/**
	 * This method returns volume group Info.
	 *       
	 * @return       volume group info
	 * @see VolumeGroupInfo for more details.	
	 */
	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isRoot()
	{
		return false;
	}
	
	public AbstractVolRef getSymbolReference()
	{
	    return getVolumeRef();
	}
	
	public void swizzleReferences( ObjectGraph objectGraph )
	{
	}
	
	/**
	  * This method returns the Volume Type.
	  *
	  * @return VolumeType in Int.
	  */
	public int getVolumeType()
	{
		return m_VolumeType.getType();
	}
		
	/**
	  * This method sets the Volume Type.
	  *
	  * @param type VolumeType in Int
	  */
	protected void setVolumeType(int type)
	{
		m_VolumeType.setType(type);
	}
		
	public int compareTo(Object o)
	{
            VolumeInterface vi = (VolumeInterface)o;
            return m_ComparableUserLabel.compareTo(vi.getComparableUserLabel());
        }
	public long getCapacity()
	{
		return -1;
	}

	public int getNumMappings()
	{
			return m_NumMappings;
	}
	
	void incrementMappings()
	{
			m_NumMappings++;
	}
}
