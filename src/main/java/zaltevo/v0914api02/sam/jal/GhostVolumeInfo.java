package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.sam.util.DisplayCapacity;
import zaltevo.v0914api02.symbol.AbstractVolRef;
import zaltevo.v0914api02.symbol.GhostVolume;
import zaltevo.v0914api02.symbol.RAIDLevel;
import zaltevo.v0914api02.symbol.VolumeGroup;
import zaltevo.v0914api02.symbol.VolumePerms;

/**
* Client-level management object
* 
*/
public class GhostVolumeInfo
    extends GhostVolume
    implements ManagementObjectVersion, VolumeInterface, Comparable
{


    private ManagementObjectReference m_Ref;
    private VolumePerms m_VolumePerms;
    private RAIDLevel m_RAIDLevel = null;
    private VolumeGroupInfo m_VolumeGroupInfo = null;
    private ComparableUserLabel m_ComparableUserLabel;
    

    VolumeType m_VolumeType;
    VolumeRole m_VolumeRole;


    public GhostVolumeInfo( GhostVolume gv )
    {
        super( gv );

        VolumeGroup fakeVG = new VolumeGroup();  //used as VG parent of ghost volume

        m_Ref = new ManagementObjectReference( gv.getVolumeRef().getRefToken() );
        
        m_VolumeType = new VolumeType();

        m_VolumeRole = new VolumeRole();

        // HACK alert!  set the role to "Ghost"
        m_VolumeRole.addRole( 7 );

        m_VolumePerms = new VolumePerms();
        // clear each and every VolumePerms flag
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

        // set RAID level to -1 (ghost level)
        m_RAIDLevel = new RAIDLevel( -1 ); 

        // HACK alert!  set the sequence number of the ghost volume group to -1
        fakeVG.setSequenceNum( -1 );
        m_VolumeGroupInfo = new VolumeGroupInfo( fakeVG );

        m_ComparableUserLabel = new ComparableUserLabel( this );
    }

    
    public String getWorldWideNameString()
    { return( Convert.toHexWithColonSeparator( getWorldWideName() ) ); }


    /**
    * debug string
    */
    public String toString()
    { return "GhostVolumeInfo | " + m_Ref + " | Ghost Volume = " + getWorldWideNameString(); }

    
    /**
    * Returns a string suitable for direct display
    * 
    * @return Ghost Volume String
    */
    public String getDisplayLabel()
    { return getWorldWideNameString(); }


    /**
    * Returns the comparable userlabel
    * 
    * @return m_ComparableUserLabel (ComparableUserLabel)
    */
    public ComparableUserLabel getComparableUserLabel()
    { return m_ComparableUserLabel; }


    /**
    * Returns the role of this object
    * 
    * @return VolumeRole object
    * 
    */
    public VolumeRole getVolumeRole()
    { return m_VolumeRole; }


    /**
    * Allows caller to directly add a role to this volume
    * <br>
    * VolumeRole is implemented as a VolumeRole object
    * 
    * @param role (int)
    * 
    * @see #getVolumeRole
    */
    public void setVolumeRole( int role )
    { m_VolumeRole.addRole( role ); }


    /**
    * Allows caller to directly clear any volume Role
    * 
    * @param role (int)
    * 
    * @see #setVolumeRole
    */
    public void clearVolumeRole( int role )
    { m_VolumeRole.clearRole( role ); }


    /**
    * Allows caller to check to see if the volume is of a given role 
    * 
    * @param role (int)
    * 
    * @see #getVolumeRole
    */
    public boolean hasVolumeRole( int role )
    { return m_VolumeRole.hasRole( role ); }


    /**
    * Indicates whether this is a basic volume
    * <br>
    * 
    * @return false
    * 
    * @see #hasVolumeRole
    */
    public boolean isBasicVolume()
    { return false; }


    /**
    * Indicates whether this ghost volume has one of the basic roles
    * <br>
    * 
    * @return true if the volume role has basic roles
    * 
    * @see #isBasicVolume
    */
    public boolean isBasicGhostVolume()
    { return m_VolumeRole.hasBasicRoles(); }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return m_VolumePerms
    */
    public VolumePerms getPerms()
    { return m_VolumePerms; }

    
    /**
    * ManagementObjectVersion interface method
    * 
    * @return m_RAIDLevel;
    * 
    */
    public RAIDLevel getRaidLevel()
    { return m_RAIDLevel; }


    /**
    * Provide access to a DisplayCapacity object which defines the volume's capacity in simplified units.
    * <p>
    * Since this interface returns a <code>DisplayCapacity</code> object instead of the raw sector capacity, 
    * you won't have to do extra work in order to display the volume's capacity.
    * 
    * @return always returns a DisplayCapacity object with the capacity set to -1
    * 
    */
    public DisplayCapacity getDisplayCapacity()
    { return( new DisplayCapacity( -1L )); }
    

    /**
    * Provide access to the parent VolumeGroup
    * 
    * @return m_VolumeGroupInfo (VolumeGroupInfo) 
    */
    public VolumeGroupInfo getVolumeGroupInfo()
    { return m_VolumeGroupInfo; }
    

    /**
    * ManagementObjectVersion interface method
    * 
    * @return m_Ref (ManagementObjectReference) 
    */
    public ManagementObjectReference getReference()
    { return m_Ref; }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return false
    */
    public boolean isRoot()
    { return false; }


    /**
    * VolumeInterface method
    * 
    * @return  Symbol ObjectReference of ghost volume 
    */
    public AbstractVolRef getSymbolReference()
    { return getVolumeRef(); }


    /**
    * Swizzle references routine
    * <BR>
    * GhostVolumes have no references to swizzle
    * 
    * @param objectGraph ObjectGraph for JAL client object
    */
    public void swizzleReferences( ObjectGraph objectGraph )
    { }


    /**
    * VolumeInterface method
    * 
    * @return volume type of this volume
    */
    public int getVolumeType()
    { return( m_VolumeType.getType() ); }


    /**
    * Sets the volume type of this volume
    * 
    * @param type (int)
    */
    protected void setVolumeType( int type )
    { m_VolumeType.setType( type );}

 
    // implement comparable interface.
    // simply call comparison on the user labels (ex : compare( "LUN.02","LUN.03"));
    public int compareTo( Object volume )
    {
        VolumeInterface compareToVolInterface = (VolumeInterface)volume;
        
        return( m_ComparableUserLabel.compareTo( 
                compareToVolInterface.getComparableUserLabel()));
    }
} /* end class GhostVolumeInfo */
