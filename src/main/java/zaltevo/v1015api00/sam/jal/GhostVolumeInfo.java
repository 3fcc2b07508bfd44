/*
 * Wraps a GhostVolume record so it can take part in the managed object graph alongside ordinary
 * volumes, with fixed placeholder attributes standing in for the data it does not carry. The
 * constructor builds every derived object once: a reference from the volume ref token, a role set
 * seeded with role 7, all permissions off, RAID level -1 and a volume group placeholder with
 * sequence number -1. Capacity and display capacity are reported as -1, and the display label is
 * the colon-separated hex world wide name. Sorting goes through a ComparableUserLabel built from
 * this instance, and swizzleReferences has nothing to resolve.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.symbol.AbstractVolRef;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.GhostVolume;
import zaltevo.v1015api00.symbol.RAIDLevel;
import zaltevo.v1015api00.symbol.VolumeGroup;
import zaltevo.v1015api00.symbol.VolumePerms;

public class GhostVolumeInfo extends GhostVolume
		implements ManagementObjectVersion, VolumeInterface, Comparable	{
	private ManagementObjectReference m_Ref;
	private VolumePerms m_VolumePerms;
	private RAIDLevel m_RAIDLevel = null;
	private VolumeGroupInfo m_VolumeGroupInfo = null;	
	private ComparableUserLabel m_ComparableUserLabel;
	/**
	 * Package-private, so other classes in this package can reach the type and role holders
	 * directly as well as through the accessors.
	 */
	VolumeType m_VolumeType;
	VolumeRole m_VolumeRole;
	
	public GhostVolumeInfo (GhostVolume p_GhostVolume)
	{
		super (p_GhostVolume);
		// This group exists only to seed the placeholder VolumeGroupInfo; its sequence number is
		// set to -1 before it is wrapped.
		VolumeGroup volumeGroup = new VolumeGroup ();
		m_Ref = new ManagementObjectReference 
						(p_GhostVolume.getVolumeRef().getRefToken());
		m_VolumeType = new VolumeType();				
		m_VolumeRole = new VolumeRole ();
		// Role 7 is present from construction, and setVolumeRole and clearVolumeRole later change
		// this same set, so isBasicGhostVolume reflects both.
		m_VolumeRole.addRole (7);
		
		// Every permission is set false, so getPerms reports that the volume can't be mapped,
		// snapshotted, formatted, reconfigured, mirrored, copied, read or written.
		m_VolumePerms = new VolumePerms();
		m_VolumePerms.setMapToLUN (false);
		m_VolumePerms.setSnapShot (false);
		m_VolumePerms.setFormat (false);
		m_VolumePerms.setReconfigure (false);
		m_VolumePerms.setMirrorPrimary(false);
		m_VolumePerms.setMirrorSecondary (false);
		m_VolumePerms.setCopySource (false);
		m_VolumePerms.setCopyTarget (false);
		m_VolumePerms.setReadable (false);
		m_VolumePerms.setWritable (false);
		m_RAIDLevel = new RAIDLevel (-1);
		volumeGroup.setSequenceNum (-1);
		m_VolumeGroupInfo = new VolumeGroupInfo (volumeGroup);
		// Built last, from this instance rather than from a label string, and compareTo delegates
		// all ordering to it.
		m_ComparableUserLabel = new ComparableUserLabel (this);
	}

	public String getWorldWideNameString ()
	{
		return Convert.toHexWithColonSeparator (this.getWorldWideName()) ;
	}
	
	public String toString()
	{
		return  "GhostVolumeInfo | " 
				+ m_Ref + " | Ghost Volume = " 
				+ getWorldWideNameString();
	}
	
	public String getDisplayLabel ()
	{
		String name = getWorldWideNameString ();
		return name;
	}
	
	/**
	 * Returns -1 whatever the wrapped record holds; getDisplayCapacity likewise wraps -1L.
	 */
	public long getCapacity ()
	{
		return -1;
	}

	public ComparableUserLabel getComparableUserLabel ()
	{
		return m_ComparableUserLabel;
	}

	public VolumeRole getVolumeRole()
	{
		return m_VolumeRole;
	}
	
	public void setVolumeRole(int volumeRole)
	{
		m_VolumeRole.addRole (volumeRole);
	}
	
	public void clearVolumeRole(int volumeRole)
	{
		m_VolumeRole.clearRole (volumeRole);
	}
	
	public boolean hasVolumeRole(int volumeRole)
	{
		return m_VolumeRole.hasRole (volumeRole);
	}
	
	/**
	 * Always false for this class, unlike isBasicGhostVolume, whose result depends on the roles
	 * currently set.
	 */
	public boolean isBasicVolume() {
		return false;
	}

	public boolean isBasicGhostVolume()
	{
		//returns true if at least one role is "basic"
		return m_VolumeRole.hasBasicRoles();
	}
	
	public VolumePerms getPerms ()
	{
		return m_VolumePerms;
	}
	
	public RAIDLevel getRaidLevel()
	{
		return m_RAIDLevel;
	}

	public DisplayCapacity getDisplayCapacity()
	{
		return new DisplayCapacity (-1L);
	}
	
	public VolumeGroupInfo getVolumeGroupInfo ()
	{
		return m_VolumeGroupInfo;
	}

	public ManagementObjectReference getReference()
	{return m_Ref;}
	
	public boolean isRoot()
	{return false;}	// this is not a root node
	
	public AbstractVolRef getSymbolReference()
	{
		return getVolumeRef();
	}
	
	/**
	 * Left empty because every linked object, including the volume group, is created in the
	 * constructor rather than resolved from a reference.
	 */
	public void swizzleReferences(ObjectGraph objectGraph)
	{
	}
	
	public int getVolumeType() {
		return m_VolumeType.getType ();
	}
	
	protected void setVolumeType(int volumeType) {
		m_VolumeType.setType (volumeType);
	}
	
	//////////////////////////////////////////////////////////////
	// Comparable interface
	//////////////////////////////////////////////////////////////
	
	public int compareTo (Object other)
	{
		// Accepts any VolumeInterface, so ghost volumes sort by label among other volume kinds;
		// any other type throws ClassCastException.
		VolumeInterface otherVolume = (VolumeInterface) other;
		int result = m_ComparableUserLabel.compareTo (otherVolume.getComparableUserLabel());
		return result;
	}
	

}
