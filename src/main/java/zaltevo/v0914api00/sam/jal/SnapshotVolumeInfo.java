/*
 * Wraps a snapshot volume record with the references, roles and display strings the management
 * layer needs to treat it like other volumes through VolumeInterface. The constructor builds
 * management references for the snapshot, its base volume, its repository volume and its current
 * controller. It also fixes the volume type, RAID level and volume group to set values.
 * swizzleReferences must run against the object graph before the base, repository and controller
 * objects are available. It also adds roles 5 and 6 to basic base and repository volumes and
 * pushes the repository-full and warning flags into a basic repository volume.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.util.DisplayCapacity;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.RAIDLevel;
import zaltevo.v0914api00.symbol.SnapshotVolume;
import zaltevo.v0914api00.symbol.UnicodeTranslator;
import zaltevo.v0914api00.symbol.VolumeGroup;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class wraps SnapshotVolume objects with 
 * data computed from that object.
 */

public class SnapshotVolumeInfo 
  extends SnapshotVolume 
  implements ManagementObjectVersion, Comparable, VolumeInterface {

  private ManagementObjectReference m_Ref;

  private ManagementObjectReference m_BaseVolumeRef;
  /**
   * Resolved from m_BaseVolumeRef by swizzleReferences; once non-null, it also tells later swizzle
   * calls that the work is done.
   */
  private Object m_BaseVolumeInfo = null;

  private ManagementObjectReference m_RepositoryVolumeRef;
  /**
   * Resolved in the same swizzle pass as the base volume; null until then, or when the reference
   * does not resolve.
   */
  private Object m_RepositoryVolumeInfo = null;

  /**
   * Counts the mappings reported through incrementMappings, starting at 0 for each new wrapper.
   */
  private int m_NumMappings = 0;

  /* Reference to the ControllerInfo object of the controller
   * that currently manages the Snapshot Volume.
   */

  private ManagementObjectReference m_CurrentManagerRef;
  /**
   * getCurrentOwnerString dereferences this without a null check, so it needs a completed swizzle
   * first.
   */
  private ControllerInfo m_CurrentManagerInfo = null;

  
  private String m_UserAssignedLabel;
  /**
   * Set by the constructor from whether the label parses as a decimal int; m_NumericValue is
   * meaningful only when this is true.
   */
  private boolean m_IsNumeric = false;
  private int m_NumericValue = 0;

  private VolumeType m_VolumeType = null;
  private VolumeRole m_VolumeRole = null;

  private RAIDLevel m_RAIDLevel = null;
  private VolumeGroupInfo m_VolumeGroupInfo = null;
  
  private ComparableUserLabel m_ComparableUserLabel = null;



  public SnapshotVolumeInfo( SnapshotVolume snapshotVolume ) {

    super( snapshotVolume );



    // A fresh volume group with sequence number -1 is wrapped as this volume's group info, so
    // getVolumeGroupInfo returns an object rather than null.
    VolumeGroup volGroup = new VolumeGroup();

    m_Ref = new ManagementObjectReference( snapshotVolume.getSnapshotRef().getRefToken() );
    m_BaseVolumeRef = new ManagementObjectReference( snapshotVolume.getBaseVolume().getRefToken() );
    m_RepositoryVolumeRef = new ManagementObjectReference( snapshotVolume.getRepositoryVolume().getRefToken() );
    m_CurrentManagerRef = new ManagementObjectReference( snapshotVolume.getCurrentManager().getRefToken() );


    m_VolumeType = new VolumeType();
    // Every snapshot wrapper gets volume type 1, whatever the record holds.
    m_VolumeType.setType( 1 );

    m_VolumeRole = new VolumeRole();

    // The RAID level is set to -1 for every snapshot wrapper rather than read from the record.
    m_RAIDLevel = new RAIDLevel(-1);

    volGroup.setSequenceNum(-1);

    m_VolumeGroupInfo = new VolumeGroupInfo(volGroup);




    // The label is decoded once from the record's raw value and cached; display, sorting and the
    // numeric test all use this cached string.
    m_UserAssignedLabel = UnicodeTranslator.getString( super.getLabel().getValue() );

    m_ComparableUserLabel = new ComparableUserLabel( this );

    
    /* If the volume label is numberic, treat it numerically 
     * when sorting the volumes.
     */

    m_IsNumeric = true;
    try {

      // Integer parsing accepts an optional sign followed by decimal digits only. "12" gives 12
      // and "007" gives 7, while "Snap 1", or a number outside int range, throws and leaves the
      // label non-numeric.
      m_NumericValue = (new Integer( m_UserAssignedLabel )).intValue();
    }

    catch( NumberFormatException nfe ) {
      m_IsNumeric = false;
    }

  }


  public String getUserAssignedLabel() {

    return( m_UserAssignedLabel );
  }

  public ComparableUserLabel getComparableUserLabel() {

    return( m_ComparableUserLabel );
  }


  /**
   * Return the current display label for this volume.
   * By default, this is the user assigned label for
   * the volume.
   */

  public String getDisplayLabel() {

    return( m_UserAssignedLabel );
  }


  public String getWorldWideNameString() {

    return( Convert.toHexWithColonSeparator( this.getWorldWideName() ) );
  }

   public String getWorldWideNameStringWithoutColons() {

    byte[] ba = this.getWorldWideName();
    // Masking with 0xFF turns each signed byte into 0 to 255, and single-digit results get a
    // leading zero, so every byte yields two uppercase hex digits: byte -1 gives "FF" and byte 10
    // gives "0A".
    StringBuffer result = new StringBuffer("");

    for (int i = 0; i < ba.length; i++) {
      int b = ba[i] & 0xFF;
      
      String temp = Integer.toHexString(b);
      if (temp.length() < 2)
	result.append("0");
      result.append(temp.toUpperCase());
    }
    return(result.toString());
  }


  public String toString () {

    return new StringBuffer ()
      .append ("SnapshotVolumeInfo | ")
      .append (m_Ref)
      .append (" | Snapshot Volume = ")
      .append (getUserAssignedLabel())
      .toString ();
  }

  public Object getBaseVolumeInfo () {

    return m_BaseVolumeInfo;
  }

  public Object getRepositoryVolumeInfo() {

    return( m_RepositoryVolumeInfo );
  }

  public ControllerInfo getCurrentManagerInfo () {

    return m_CurrentManagerInfo;
  }

  public ManagementObjectReference getReference () {

    return m_Ref;
  }

  public boolean isRoot () {

    return false;
  }

  public int getNumMappings() {

    return( m_NumMappings );
  }

  public int getVolumeType() {

    return( m_VolumeType.getType() );
  }

  public VolumeRole getVolumeRole() {
    
    return( m_VolumeRole );
  }

  /**
   * Adds the role to the roles already held rather than replacing them; clearVolumeRole removes a
   * single role.
   */
  public void setVolumeRole( int volumeRole ) {

    m_VolumeRole.addRole( volumeRole );
  }

  public void clearVolumeRole( int volumeRole ) {

    m_VolumeRole.clearRole( volumeRole );
  }

  public boolean hasVolumeRole( int volumeRole ) {

    return( m_VolumeRole.hasRole( volumeRole ) );
  }

  public boolean isBasicVolume() {

    return( false );
  }

  public boolean isBasicGhostVolume() {

    return( false );
  }

  public RAIDLevel getRaidLevel() {

    return( m_RAIDLevel );
  }

  public DisplayCapacity getDisplayCapacity() {

    // A new DisplayCapacity is built from the extent size on each call.
    return( new DisplayCapacity( this.getExtentSize() ) );
  }

  public VolumeGroupInfo getVolumeGroupInfo() {

    return( m_VolumeGroupInfo );
  }

  public AbstractVolRef getSymbolReference() {

    return( (AbstractVolRef)getSnapshotRef() );
  }

  public void swizzleReferences( ObjectGraph graphObj ) {

    // A resolved base volume marks the swizzle as done, so repeated calls return at once. If the
    // base did not resolve, this field stays null and a later call repeats the whole pass.
    if( m_BaseVolumeInfo != null ) {
      return;
    }

    // If either the base or the repository reference is null, nothing is resolved, including the
    // current controller.
    if( m_BaseVolumeRef.isNull() ||
	m_RepositoryVolumeRef.isNull() ){
      return;
    }

    m_BaseVolumeInfo = graphObj.resolveReference( m_BaseVolumeRef );
    // The base volume is swizzled before its type is checked; a basic or basic ghost base volume
    // then gets role 5 added.
    if (m_BaseVolumeInfo != null) {
      ((ManagementObjectVersion) m_BaseVolumeInfo).swizzleReferences(graphObj);
      if( ((VolumeInterface)m_BaseVolumeInfo).isBasicGhostVolume() ||
	  ((VolumeInterface)m_BaseVolumeInfo).isBasicVolume() ) {
	((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(5);
      }
    } else {
      if (Trace.isTracing (79)) {
	Trace.println (79, "**** SnapshotVolumeInfo: ref "
		       + Trace.bytesToString (m_Ref.getRawRef ())
		       + " contains bad baseVolumeRef "
		       + Trace.bytesToString (m_BaseVolumeRef.getRawRef ()));
      }
    }

    m_RepositoryVolumeInfo = graphObj.resolveReference( m_RepositoryVolumeRef );
    if (m_RepositoryVolumeInfo != null) {
      ((ManagementObjectVersion) m_RepositoryVolumeInfo).swizzleReferences(graphObj);
      // Only a basic repository volume receives the snapshot's repository-full and
      // over-warning-threshold flags, and it is cast to VolumeInfo to take them. A basic or basic
      // ghost repository gets role 6 added.
      if( ((VolumeInterface)m_RepositoryVolumeInfo).isBasicVolume() ) {
	((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFullFlag( this.getRepositoryFull() );
	((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryWarningThresholdFlag( this.getOverWarnThreshold() );
      }
      if( ((VolumeInterface)m_RepositoryVolumeInfo).isBasicVolume() ||
	  ((VolumeInterface)m_RepositoryVolumeInfo).isBasicGhostVolume() ) {
	((VolumeInterface)m_RepositoryVolumeInfo).setVolumeRole(6);
      }
    } else {
      if (Trace.isTracing (79)) {
	Trace.println (79, "**** SnapshotVolumeInfo: ref "
		       + Trace.bytesToString (m_Ref.getRawRef ())
		       + " contains bad repositoryVolumeRef "
		       + Trace.bytesToString (m_RepositoryVolumeRef.getRawRef ()));
      }
    }

    // The controller is resolved only once and only from a non-null reference; the cast requires
    // the graph to map this reference to a ControllerInfo.
    if (m_CurrentManagerInfo == null 
	&& !m_CurrentManagerRef.isNull ()) {
      m_CurrentManagerInfo = (ControllerInfo) graphObj.resolveReference( m_CurrentManagerRef );
      if (m_CurrentManagerInfo != null) {
	m_CurrentManagerInfo.swizzleReferences( graphObj );
      } else {
	if (Trace.isTracing (79)) {
	  Trace.println (79, "**** SnapshotVolumeInfo: ref "
			 + Trace.bytesToString (m_Ref.getRawRef ())
			 + " contains bad currentManagerRef "
			 + Trace.bytesToString (m_CurrentManagerRef.getRawRef ()));
	}
      }
    }
  }

  /**
   * Package-private, so only code in this package raises the mapping count; nothing in this class
   * lowers it.
   */
  void incrementMappings() {

    m_NumMappings++;
  }

  public boolean isNumeric() {

    return( m_IsNumeric );
  }

  public int getNumericValue() {

    return( m_NumericValue );
  }

  /**
   * The argument must be a SnapshotVolumeInfo, or the cast throws. Numeric labels sort before all
   * text labels: "2" against "abc" gives -1. Two numeric labels compare by difference, so "2"
   * against "10" gives -8. Two text labels compare ignoring case first and by exact case only on a
   * tie, so "Beta" sorts before "beta".
   */
  public int compareTo( Object other ) {

    SnapshotVolumeInfo otherSnapshotVolumeInfo = 
      (SnapshotVolumeInfo)other;

    if( otherSnapshotVolumeInfo.isNumeric() ) {
      if( m_IsNumeric ) {
	return( m_NumericValue - otherSnapshotVolumeInfo.getNumericValue() );
      }
      else {
	return( 1 );
      }
    }
    else {
      if( m_IsNumeric ) {
	return( -1 );
      }

      else {
	int result = m_UserAssignedLabel.compareToIgnoreCase( otherSnapshotVolumeInfo.getUserAssignedLabel() );
	if( result != 0 ) {
	  return( result );
	}
	return( m_UserAssignedLabel.compareTo( otherSnapshotVolumeInfo.getUserAssignedLabel() ) );
      }
    }

  }

  public String getRepositoryFullPolicyString () {
    // Policy 1 maps to the fail-base string and policy 2 to the fail-snapshot string; any other
    // value reads as not available.
    switch (getRepFullPolicy().getValue ()) {
    case 1:
      return Resource.getString("REPOSITORY_FAIL_BASE");
    case 2:
      return Resource.getString("REPOSITORY_FAIL_SNAPSHOT");
    default:
      return Resource.getString("NOT_AVAILABLE");
    }
  }

  public String getWarningThresholdString () {
    Object[] arg = new Object[1];
    // The threshold is passed as a string, so MessageFormat inserts it without number grouping:
    // 1500 stays "1500" rather than "1,500".
    arg[0] = Integer.toString (getFullWarnThreshold ());
    return(MessageFormat.format(Resource.getString ("THRESHOLD_WARNING"), arg));
  }

  public String getBaseVolumeName () {
    // Needs swizzleReferences to have resolved the base volume; with a null base this throws
    // NullPointerException.
    VolumeInterface baseVolume =
      (VolumeInterface)getBaseVolumeInfo ();
    return baseVolume.getDisplayLabel();
  }

  public String getStatusString() {
    // Unlike the SFP and support CRU status, code 3 maps to DISABLED here; code 4 is OFFLINE, and
    // anything else reads as not available.
    switch( this.getStatus().getValue() ) {
    case 1:
      return( Resource.getString("OPTIMAL") );
    case 2:
      return( Resource.getString("FAILED") );
    case 3:
      return( Resource.getString("DISABLED") );
    case 4:
      return( Resource.getString("OFFLINE") );
    default:
      return( Resource.getString("NOT_AVAILABLE") );
    }
  }

  public String getPreferredOwnerString () {
    VolumeInterface baseVolume =
      (VolumeInterface)getBaseVolumeInfo ();
    Object[] arg = new Object[1];
    // A base volume holding role 7 shows no preferred owner. Otherwise the base is cast to
    // VolumeInfo and its preferred controller's slot name is formatted into the message.
    if (baseVolume.hasVolumeRole (7))
      return Resource.getString("NOT_AVAILABLE");
    arg[0] = ((VolumeInfo)baseVolume).getPreferredManagerInfo()
      .getControllerSlotName ();
    return(MessageFormat.format(Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), arg));
  }

  public String getCurrentOwnerString () {
    Object[] arg = new Object[1];
    // Needs the current controller to have been resolved by swizzleReferences.
    arg[0] = getCurrentManagerInfo ().getControllerSlotName ();
    return(MessageFormat.format(Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), arg));
  }

  public String getSnapshotTimeString() {

    // With no pattern given, SimpleDateFormat uses the default locale's short date and time style.
    SimpleDateFormat dateFormat = new SimpleDateFormat();
    Date date = new Date( this.getSnapshotTime() * 1000 );  // Convert seconds to msecs
    return( dateFormat.format( date ) );
  }

}
