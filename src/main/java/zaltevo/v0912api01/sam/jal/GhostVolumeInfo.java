/*
 * Presents a ghost volume record through the same volume interface as real volumes, but with every
 * permission off and placeholder values: RAID level -1, capacity -1 and a volume group whose
 * sequence number is -1. Its reference comes from the volume's ref token, its display text from
 * the world wide name in colon-separated hex, and its sort order from a ComparableUserLabel built
 * over itself. No references are resolved against the object graph.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.GhostVolume;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumePerms;

public class GhostVolumeInfo extends GhostVolume implements ManagementObjectVersion, VolumeInterface, Comparable
{
	private ManagementObjectReference	m_Ref;
	VolumeType							m_VolumeType;
	private VolumePerms					m_VolumePerms;
   	VolumeRole							m_VolumeRole;
    private RAIDLevel        			m_RAIDLevel = null;
    private VolumeGroupInfo        		m_VolumeGroupInfo = null;
	private ComparableUserLabel			m_ComparableUserLabel;

    public GhostVolumeInfo(GhostVolume gv)
    {
    	super(gv);

		VolumeGroup theVBS = new VolumeGroup();

		m_Ref 						= new ManagementObjectReference(gv.getVolumeRef().getRefToken());
		m_VolumeType				= new VolumeType();
		// setVolumeType writes into m_VolumeType, so the VolumeType must be created on the line
		// above first.
		setVolumeType(4);
		m_VolumeRole 				= new VolumeRole();

		m_VolumePerms				= new VolumePerms();

		//Set everything to false for the GhostVolumeInfo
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

		//A ghost volume has no RAID level, so -1 is used as a marker.
    	m_RAIDLevel = new RAIDLevel(-1);

		//A ghost volume belongs to no real VolumeGroup; a placeholder group
		//with sequence number -1 is used instead.
		theVBS.setSequenceNum(-1);
    	m_VolumeGroupInfo = new VolumeGroupInfo(theVBS);

		// Built last, after every other field is set, since it is given this object.
		m_ComparableUserLabel = new ComparableUserLabel(this);
    }

    public String getWorldWideNameString()
	{

		return Convert.toHexWithColonSeparator(getWorldWideName());
	}

    public String toString()
	{
		return "GhostVolumeInfo | " + m_Ref + " | Ghost Volume = " + getWorldWideNameString(); 
	}

	/**
	 * Same as getWorldWideNameString.
	 */
    public String getDisplayLabel() {return getWorldWideNameString();}
	public ComparableUserLabel getComparableUserLabel(){return m_ComparableUserLabel;}

	public void setVolumeRole(int volumeRole)
	{
		m_VolumeRole.setVolumeRole(volumeRole);
	}

	public void clearVolumeRole(int volumeRole)
	{
		m_VolumeRole.clearVolumeRole(volumeRole);
	}

	public boolean hasVolumeRole(int volumeRole)
	{
		return m_VolumeRole.hasVolumeRole(volumeRole);
	}

   	public VolumePerms getPerms() {return m_VolumePerms;}
    public RAIDLevel getRaidLevel() {return m_RAIDLevel;}
    /**
     * A new DisplayCapacity of -1 is made on each call, matching the -1 markers used for RAID
     * level and group.
     */
    public DisplayCapacity getDisplayCapacity() {return new DisplayCapacity(-1L);}
    public VolumeGroupInfo getVolumeGroupInfo() {return m_VolumeGroupInfo;}
    public ManagementObjectReference getReference() {return m_Ref;}
    public boolean isRoot() {return false;}
	/**
	 * Returns the volume ref from the record, not m_Ref.
	 */
	public AbstractVolRef getSymbolReference() {return getVolumeRef();}
	public void swizzleReferences (ObjectGraph objectGraph){}
	public int getVolumeType() { return m_VolumeType.getVolumeType();}
	protected void setVolumeType(int volumeType) {m_VolumeType.setVolumeType(volumeType);}
	
	/**
	 * Orders ghost volumes among any VolumeInterface by their comparable user labels alone; an
	 * argument that is not a VolumeInterface makes the cast throw ClassCastException, and null
	 * makes it throw NullPointerException.
	 */
	public int compareTo(Object volumeInfo)
	{
		VolumeInterface vi = (VolumeInterface)volumeInfo;
		return m_ComparableUserLabel.compareTo(vi.getComparableUserLabel()) ;

	}
}
