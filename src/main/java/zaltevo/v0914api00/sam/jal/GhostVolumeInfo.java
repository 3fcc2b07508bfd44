/*
 * Presents a GhostVolume through the same VolumeInterface as other volumes, filling each field a
 * ghost record lacks with a fixed placeholder. The constructor sets those placeholders once: role
 * 7, all permissions off, RAID level -1 and a volume group with sequence number -1.
 * getDisplayCapacity likewise gives a capacity of -1. Its label and ordering rest on the world
 * wide name and on a ComparableUserLabel built from this object.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.sam.util.DisplayCapacity;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.GhostVolume;
import zaltevo.v0914api00.symbol.RAIDLevel;
import zaltevo.v0914api00.symbol.VolumeGroup;
import zaltevo.v0914api00.symbol.VolumePerms;

public class GhostVolumeInfo extends GhostVolume implements ManagementObjectVersion, VolumeInterface, Comparable
{
	//
	//	Our ref
	//
	private ManagementObjectReference		m_Ref					= null;


	//
	//	Default volume information
	//
	private VolumePerms						m_VolumePerms;
	private RAIDLevel						m_RAIDLevel				= null;
	private VolumeGroupInfo 				m_VolumeGroupInfo		= null;
	private ComparableUserLabel				m_ComparableUserLabel;
	/**
	 * Package-private, so classes in this package can read and change the type and roles directly
	 * as well as through the accessors.
	 */
	VolumeType								m_VolumeType;
	VolumeRole								m_VolumeRole;

	public GhostVolumeInfo(GhostVolume ghostVolume)
	{
		super(ghostVolume);

		// A fresh VolumeGroup used only to build the placeholder group below; the sequence number
		// is the only value set on it here.
		VolumeGroup volumeGroup = new VolumeGroup();

		m_Ref = new ManagementObjectReference(ghostVolume.getVolumeRef().getRefToken());
		m_VolumeType = new VolumeType();


		//
		//	Ghost volume role
		//
		m_VolumeRole = new VolumeRole();
		m_VolumeRole.addRole(7);

		//
		//	Set default permissions
		//
		m_VolumePerms = new VolumePerms();
		m_VolumePerms.setMapToLUN( false );
		m_VolumePerms.setSnapShot( false );
		m_VolumePerms.setFormat( false );
		m_VolumePerms.setReconfigure( false );
		m_VolumePerms.setMirrorPrimary( false );
		m_VolumePerms.setMirrorSecondary( false );
		m_VolumePerms.setCopySource( false );
		m_VolumePerms.setCopyTarget( false );
		m_VolumePerms.setReadable( false );
		m_VolumePerms.setWritable( false );

		//
		//	Default raid level
		//
		m_RAIDLevel = new RAIDLevel(-1);


		//
		//	Default Volume Group
		//
		volumeGroup.setSequenceNum(-1);
		m_VolumeGroupInfo = new VolumeGroupInfo(volumeGroup);

		// Created last because it is handed this object, so the other fields are already in place
		// when it is built.
		m_ComparableUserLabel = new ComparableUserLabel(this);

	}


	/**
	 * 	Returns a string representation of the world wide name
	 */
	public String getWorldWideNameString()
	{
		// Formats the raw name bytes as hex with colons between them; both toString and
		// getDisplayLabel rely on it.
		return Convert.toHexWithColonSeparator(getWorldWideName());
	}

	/**
	 * 	toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "GhostVolumeInfo | " );
		result.append( m_Ref );
		result.append( " | " );
		result.append ( "Ghost Volume = " );
		result.append ( getWorldWideNameString() );
		return result.toString();
	}

	/**
	 * 	Return the label for this object
	 */
	public String getDisplayLabel()
	{
		return getWorldWideNameString();
	}

	/**
	 * 	Returns a comparable user label
	 */
	public ComparableUserLabel getComparableUserLabel()
	{
		return m_ComparableUserLabel;
	}

	public VolumeRole getVolumeRole()
	{
		return m_VolumeRole;
	}

	public void setVolumeRole(final int role)
	{
		// Adds to the role set rather than replacing it, so the role 7 given in the constructor
		// stays unless clearVolumeRole removes it.
		m_VolumeRole.addRole( role );
	}

	public void clearVolumeRole( final int role )
	{
		m_VolumeRole.clearRole( role );
	}

	public boolean hasVolumeRole( final int role )
	{
		return (m_VolumeRole.hasRole( role ));
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.VolumeInterface#isBasicVolume()
	 */
	public boolean isBasicVolume()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.VolumeInterface#isBasicGhostVolume()
	 */
	public boolean isBasicGhostVolume()
	{
		// Unlike isBasicVolume, the answer is not fixed: it depends on which roles have been added
		// or cleared.
		return m_VolumeRole.hasBasicRoles();
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.VolumeInterface#getPerms()
	 */
	public VolumePerms getPerms()
	{
		return m_VolumePerms;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.VolumeInterface#getRaidLevel()
	 */
	public RAIDLevel getRaidLevel()
	{
		return m_RAIDLevel;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.VolumeInterface#getDisplayCapacity()
	 */
	public DisplayCapacity getDisplayCapacity()
	{
		// A new object on each call, always holding -1L.
		return new DisplayCapacity( -1L );
	}

	/**
	 * 	Return the default VolumeGroupInfo object
	 */
	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.ManagementObjectVersion#getReference()
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.ManagementObjectVersion#isRoot()
	 */
	public boolean isRoot()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.VolumeInterface#getSymbolReference()
	 */
	public AbstractVolRef getSymbolReference()
	{
		return getVolumeRef();
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.ManagementObjectVersion#swizzleReferences(zaltevo.v0914api00.sam.jal.ObjectGraph)
	 */
	public void swizzleReferences(ObjectGraph objectGraph)
	{

	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.VolumeInterface#getVolumeType()
	 */
	public int getVolumeType()
	{
		return m_VolumeType.getType();
	}

	protected void setVolumeType(int volume_type)
	{
		m_VolumeType.setType( volume_type );
	}

	/**
	 * 	implementation of the comparable interface
	 */
	public int compareTo(Object other)
	{
		// Throws ClassCastException if other is not a VolumeInterface; the order is whatever the
		// two labels' compareTo gives, so ghost volumes sort among other volumes by label.
		VolumeInterface otherVolume = (VolumeInterface)other;

		//
		//	Using the comparableUserLabel's compareTo method
		//
		return m_ComparableUserLabel.compareTo(otherVolume.getComparableUserLabel());
	}
}
