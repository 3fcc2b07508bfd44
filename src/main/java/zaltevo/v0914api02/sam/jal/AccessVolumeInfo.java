package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.sam.util.DisplayCapacity;
import zaltevo.v0914api02.symbol.AbstractVolRef;
import zaltevo.v0914api02.symbol.AccessVolume;
import zaltevo.v0914api02.symbol.RAIDLevel;
import zaltevo.v0914api02.symbol.VolumeGroup;
import zaltevo.v0914api02.symbol.VolumePerms;

/**
This is a SAM management object to represent an access volume.
*/
public class AccessVolumeInfo extends AccessVolume implements ManagementObjectVersion, VolumeInterface
{
  private static VolumePerms  m_VolumePerms;
  private static RAIDLevel  m_RAIDLevel;
  private static VolumeGroupInfo m_VolumeGroupInfo;
  private static DisplayCapacity  m_DisplayCapacity;

  private ManagementObjectReference m_Ref;
  private ComparableUserLabel m_ComparableUserLabel;
  private VolumeType m_VolumeType = null;
  private VolumeRole m_VolumeRole = null;

/**
AccessVolume constructor
<br><br>
only the minimum amount of work should be done here.
The swizzleReferences(ObjectGraph graph) method will be called
afterwards by the graph to initialize the object references.
<br><br>
@param accessVolume An AccessVolume object.
*/
  public AccessVolumeInfo(AccessVolume accessVolume)
  {
    super(accessVolume);

    VolumeGroup volumeGroup = new VolumeGroup ();

    m_Ref = new ManagementObjectReference (accessVolume.getAccessVolumeRef().getRefToken());
    // atribute that should be set for access vol (type 2 is the access volume type)
    m_VolumeType = new VolumeType ();
    m_VolumeType.setType (2);

    // attributes that shouldn't be used for access vol, but should be initialized anyway
    m_VolumeRole = new VolumeRole ();

    m_ComparableUserLabel = new ComparableUserLabel(this);

    // attributes that should not be set for access vol
    m_DisplayCapacity = new DisplayCapacity (-1L);
    m_RAIDLevel = new RAIDLevel (-1);

    // if they use volume group, its initialized properly
    volumeGroup.setSequenceNum (-1);
    m_VolumeGroupInfo = new VolumeGroupInfo (volumeGroup);

    // create default permissions set for access vol
    m_VolumePerms = new VolumePerms ();
    m_VolumePerms.setMapToLUN (true);
    m_VolumePerms.setSnapShot (false);
    m_VolumePerms.setFormat (false);
    m_VolumePerms.setReconfigure (false);
    m_VolumePerms.setMirrorPrimary (false);
    m_VolumePerms.setMirrorSecondary (false);
    m_VolumePerms.setCopySource (false);
    m_VolumePerms.setCopyTarget (false);
    m_VolumePerms.setReadable (false);
    m_VolumePerms.setWritable (false);
  }


  /**
  Returns the string representation of this access volume.
  @return String
  */
  public String toString()
  {
    StringBuffer s = new StringBuffer();
    s.append( "AccessVolumeInfo | " );
    s.append( m_Ref );
    s.append( " | accessVolume=" );
    s.append( super.getVolumeHandle() );
    return s.toString();
  }


  /**
  Return the management object reference to this access Volume.

  @return ManagementObjectReference
  */
  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }


  /**
  This method always returns FALSE
  because access volumes could never be root nodes themselves.
  */
  public boolean isRoot()
  {
    return false;
  }


  /**
  This method is a NOP.
  @param  graph  the object graph this object belongs to.
  */
  public void swizzleReferences(ObjectGraph graph)
  {
  }

  public String getDisplayLabel()
  {
    return Resource.getString("ACCESS_VOLUME");
  }

  public ComparableUserLabel getComparableUserLabel()
  {
    return m_ComparableUserLabel;
  }

  public String getWorldWideNameString ()
  {
    return getDisplayLabel();
  }

  public AbstractVolRef getSymbolReference ()
  {
    return getAccessVolumeRef ();
  }

  public int getVolumeType()
  {
    return m_VolumeType.getType ();
  }

  public VolumeRole getVolumeRole()
  {
    return m_VolumeRole;
  }

  public boolean hasVolumeRole( int role)
  {
    return m_VolumeRole.hasRole (role);
  }

  public boolean isBasicVolume()
  {
    return false;
  }

  public boolean isBasicGhostVolume()
  {
    return false;
  }

  public void setVolumeRole( int role)
  {
    m_VolumeRole.addRole(role);
  }

  public VolumePerms getPerms()
  {
    return m_VolumePerms;
  }

  public DisplayCapacity getDisplayCapacity()
  {
    return m_DisplayCapacity;
  }

  public VolumeGroupInfo getVolumeGroupInfo()
  {
    return m_VolumeGroupInfo;
  }

  public RAIDLevel getRaidLevel()
  {
    return m_RAIDLevel;
  }
}
