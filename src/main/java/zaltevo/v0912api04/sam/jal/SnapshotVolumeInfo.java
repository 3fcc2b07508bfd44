package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.SnapshotVolume;
import zaltevo.v0912api04.symbol.UnicodeTranslator;
import zaltevo.v0912api04.symbol.VolumeGroup;

/**
 * The purpose of this class is to provide a subclass of the SnapshotVolume
 * symbol definition, extended to support JAL tree type functionality.  The
 * SnapshotVolumeInfo object will maintain fully swizzled object references
 * to the base VolumeInfo and Repository VolumeInfo object, and will contain
 * most of the VolumeInfo methods.
 */

public class SnapshotVolumeInfo extends SnapshotVolume
    implements ManagementObjectVersion, Comparable, VolumeInterface
{
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_BaseVolumeRef;
    private Object m_BaseVolumeInfo=null;
    private ManagementObjectReference m_RepositoryVolumeRef;
    private Object m_RepositoryVolumeInfo=null;
    private int m_NumMappings=0;
    private ManagementObjectReference m_CurrentManagerRef;
    private ControllerInfo m_CurrentManagerInfo=null;
    private String m_UserAssignedLabel;
    private boolean m_IsNumeric=false;
    private int m_NumericValue=0;
    private VolumeType m_VolumeType=null;
    private VolumeRole m_VolumeRole=null;
    private RAIDLevel m_RAIDLevel=null;
    private VolumeGroupInfo m_VolumeGroupInfo=null;
    private ComparableUserLabel m_ComparableUserLabel=null;

    public SnapshotVolumeInfo( SnapshotVolume snap ) {
	super(snap);

	// Initialize fields
	VolumeGroup temp = new VolumeGroup();
	
	m_Ref = new ManagementObjectReference(snap.getSnapshotRef().getRefToken());
	m_BaseVolumeRef = new ManagementObjectReference(snap.getBaseVolume().getRefToken());
	m_RepositoryVolumeRef =
	    new ManagementObjectReference(snap.getRepositoryVolume().getRefToken());
	m_CurrentManagerRef =
	    new ManagementObjectReference(snap.getCurrentManager().getRefToken());

	// Snapshot volume type
	m_VolumeType = new VolumeType();
	m_VolumeType.setVolumeType( 3 );

	// Initialize fields
	m_VolumeRole = new VolumeRole();
	
	// No RAID level
	m_RAIDLevel = new RAIDLevel(-1);

	// Placeholder volume group with no sequence number
	temp.setSequenceNum(-1);
	m_VolumeGroupInfo = new VolumeGroupInfo( temp );

	// save user label (with null padding removed)
	m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());

	// Initialize fields
	m_ComparableUserLabel = new ComparableUserLabel(this);
	
	// Try parsing label to integer
	m_IsNumeric=true;
	try {
	    m_NumericValue=(new Integer(m_UserAssignedLabel)).intValue();
	} catch (NumberFormatException nfe) {
	    m_IsNumeric=false;
	}

    }

    /**
     * This method will return the user-assigned label of the SnapshotVolume.
     * @return String value representing the user-assigned label of the SnapshotVolume.
     */

    public String getUserAssignedLabel() {
	return m_UserAssignedLabel;
    }

    /**
     * This method will return a comparable type that holds a SnapshotVolume's
     * user-assigned label, that can be compared to other labels.
     *
     * @return ComparableUserLabel object with same user-assigned label as the SnapshotVolume.
     */

    public ComparableUserLabel getComparableUserLabel() {
	return m_ComparableUserLabel;
    }
    /**
     * This method will return a convenient string to display as a label
     * for this object.  At this time, the display label for a volume
     * is simply the user-assigned label, which derives directly from the
     * internal label.
     * @return String value to use as display label for this SnapshotVolume.
     */

    public String getDisplayLabel() {
	return m_UserAssignedLabel;
    }

    /**
     * This method will translate the world-wide name byte array into a String
     * representation, in hex format, with delimiting colons.
     *
     * @return String containing the Hex/Colon delimited world-wide name for the SnapshotVolume.
     */

    public String getWorldWideNameString() {
	return Convert.toHexWithColonSeparator(getWorldWideName());
    }

    /**
     * This method returns a string representation of the volume's world
     * wide name, without the colon separators.
     */
    public String getWorldWideNameStringWithoutColons() {
	byte[] wwn=getWorldWideName();
	StringBuffer stringWWN=new StringBuffer("");
	for(int i=0;i<wwn.length;i++) {
	    String nextByte=Integer.toHexString(0xff & wwn[i]);
	    if (nextByte.length() < 2) {
		stringWWN.append("0");
	    }

	    stringWWN.append(nextByte.toUpperCase());
	}

	return stringWWN.toString();
    }
    /**
     * This method returns a string representation of the SnapshotVolume.  This
     * is not intended for display to the user.
     *
     * @return String representation of the SnapshotVolume object.
     */

    public String toString() {
	return ("SnapshotVolumeInfo | " + m_Ref + " | " +
		"Snapshot Volume = " + getUserAssignedLabel() );
    }

    /**
     * This method will return a reference to the base volume of this
     * snapshot as the specific object that it is.  The object will
     * probably be a STANDARD_VOL but may be a FREE_VOL if the underlying
     * base volume was deleted.
     * @return Object representation of base volume for the SnapshotVolume.
     */

    public Object getBaseVolumeInfo() {
	return m_BaseVolumeInfo;
    }

    /**
     * This method will return a reference to the repository volume of this
     * snapshot as the specific object that it is.  The object will
     * probably be a STANDARD_VOL or G_VOL but will be null if the
     * underlying repository volume was deleted.
     * @return Object representation of repository volume for the SnapshotVolume.
     */

    public Object getRepositoryVolumeInfo() {
	return m_RepositoryVolumeInfo;
    }

    /**
     * This method will return a reference to the controller which is
     * the current manager of this volume.  This may not be equal to
     * the preferred manager.  If the volume has no current manager, or
     * the reference could not be resolved, this method will return null.
     *
     * @return ControllerInfo representing current manager of this volume, or null
     */

    public ControllerInfo getCurrentManagerInfo() {
	return m_CurrentManagerInfo;
    }

    /**
     * This method will return the JAL reference to this SnapshotVolume.
     * @return ManagementObjectReference to this SnapshotVolume.
     */

    public ManagementObjectReference getReference() {
	return m_Ref;
    }

    /**
     * This method will indicate whether this SnapshotVolume is a root
     * object in the management class.  All root objects should override
     * this.
     *
     * @return boolean value indicating whether this is a root object in group management class.
     */

    public boolean isRoot() {
	return false;
    }

    /**
     * This method will return the number of mappings that exist for this
     * volume.
     *
     * @return int valued number of top node mappings for this volume.
     */

    public int getNumMappings() {
	return m_NumMappings;
    }

    /**
     * This method returns the volume type for the SnapshotVolume.  This
     * method will always return the snapshot volume type.
     *
     * @return int valued volume type.
     */

    public int getVolumeType() {
	return m_VolumeType.getVolumeType();
    }

    /**
     * This method will set the specified volume role in this SnapshotVolume.
     * @param role int value representing role to set.
     */

    public void setVolumeRole(int role) {
	m_VolumeRole.setVolumeRole(role);
    }

    /**
     * This method will clear the specified volume role in this
     * SnapshotVolume.
     * @param role int valued role to clear.
     */

    public void clearVolumeRole( int role ) {
	m_VolumeRole.clearVolumeRole(role);
    }

    /**
     * This method will query this SnapshotVolume for the existence
     * of the specified volume role.
     * @param role int value representing role to check on.
     * @return boolean value indicating this SnapshotVolume has the
     * specified role.
     */

    public boolean hasVolumeRole( int role ) {
	return m_VolumeRole.hasVolumeRole(role);
    }

      /**
       * This method returns the RAID level of the SnapshotVolume.
       * @return RAIDLevel object for this SnapshotVolume.
       */

    public RAIDLevel getRaidLevel() {
	return m_RAIDLevel;
    }

    /**
     * This method will return a display capacity object which can be
     * interrogated to produce a human-readable representation of the
     * capacity of this SnapshotVolume.
     *
     * @return DisplayCapacity containing the size of the SnapshotVolume in bytes
     * with scaling information.
     */

    public DisplayCapacity getDisplayCapacity() {
	return new DisplayCapacity(getExtentSize());
    }

    /**
     * This method will return the volume group of the SnapshotVolume.
     * A SnapshotVolume is not a member of any group, so this is always a
     * placeholder group with a sequence number of -1.
     *
     * @return VolumeGroupInfo containing the placeholder volume group.
     */

    public VolumeGroupInfo getVolumeGroupInfo() {
	return m_VolumeGroupInfo;
    }

    /**
     * This method is used to populate the symbol reference
     * for mapping structure recalculation during the reconstruction of the JAL
     * object graph from the batched refresh symbol objects.
     * @return AbstractVolRef object from base symbol, for swizzling.
     */

    public AbstractVolRef getSymbolReference() {
	return getSnapshotRef();
    }

    /**
     * This method will transform all references (JAL or symbol) to fully
     * swizzled JAL and symbol references, as appropriate.  The mapping
     * parameter will be used to retrieve and swizzle proxy mappings as
     * needed.
     *
     * @param graph ObjectGraph providing mapping from JAL and symbol references to JAL and symbol objects.
     */

    public void swizzleReferences( ObjectGraph graph ) {
	if (m_BaseVolumeInfo != null) {
	    // Guard against re-swizzling.
	    return;
	}

	if (m_BaseVolumeRef.isNull() || m_RepositoryVolumeRef.isNull()) {
	    // these references MUST exist!
	    return;
	}
	
	m_BaseVolumeInfo = graph.resolveReference( m_BaseVolumeRef );
	
	if (m_BaseVolumeInfo != null) {
	    ((ManagementObjectVersion) m_BaseVolumeInfo).swizzleReferences(graph);

	    //
	    // Mark as snapshot base volume and no directly-mappable
	    // base volume
	    //
	    if (((VolumeInterface) m_BaseVolumeInfo).getVolumeType()==0) {
		((VolumeInterface) m_BaseVolumeInfo).setVolumeRole(4);
		((VolumeInfo) m_BaseVolumeInfo).setBaseVolumeFlag(true);
	    } else if (((VolumeInterface) m_BaseVolumeInfo).getVolumeType()==4) {
		// make sure that the role is marked as snapshot base
		((VolumeInterface) m_BaseVolumeInfo).setVolumeRole(4);
	    }
	} else {
	    if (Trace.isTracing(79)) {
		Trace.println(79,
			      "**** SnapshotVolumeInfo: ref " +
			      Trace.bytesToString(m_Ref.getRawRef()) +
			      " contains bad baseVolumeRef " +
			      Trace.bytesToString(m_BaseVolumeRef.getRawRef()));
	    }
	}

	m_RepositoryVolumeInfo = graph.resolveReference( m_RepositoryVolumeRef );
	if (m_RepositoryVolumeInfo != null) {
	    ((ManagementObjectVersion) m_RepositoryVolumeInfo).swizzleReferences(graph);
	    
	    //
	    // Mark as repository volume
	    //
	    if (((VolumeInterface) m_RepositoryVolumeInfo).getVolumeType()==0) {
		((VolumeInfo )m_RepositoryVolumeInfo).setRepositoryFlag(true);
		((VolumeInfo) m_RepositoryVolumeInfo).setRepositoryFullFlag(getRepositoryFull());
		((VolumeInfo) m_RepositoryVolumeInfo).setRepositoryWarningThresholdFlag(getOverWarnThreshold());
		((VolumeInfo) m_RepositoryVolumeInfo).
		    setVolumeType(1);
	    }
	    // Protected repository reported as a G_VOL; mark it as a repo 
	    else if (((VolumeInterface) m_RepositoryVolumeInfo).getVolumeType()==4) {
		((GhostVolumeInfo) m_RepositoryVolumeInfo).
		    setVolumeType(1);
	    }

	} else {
	    if (Trace.isTracing(79)) {
		Trace.println(79,
			      "**** SnapshotVolumeInfo: ref " +
			      Trace.bytesToString(m_Ref.getRawRef()) +
			      " contains bad repositoryVolumeRef " +
			      Trace.bytesToString(m_RepositoryVolumeRef.getRawRef()));
	    }
	}

	if (m_CurrentManagerInfo==null && !m_CurrentManagerRef.isNull()) {
	    // make sure that reference is resolved to a controller before
	    // swizzling.
	    m_CurrentManagerInfo = (ControllerInfo ) graph.resolveReference( m_CurrentManagerRef);
	    if (m_CurrentManagerInfo!= null) {
		m_CurrentManagerInfo.swizzleReferences(graph);
	    } else {
		if (Trace.isTracing(79)) {
		    Trace.println(79,
				  "**** SnapshotVolumeInfo: ref " +
				  Trace.bytesToString(m_Ref.getRawRef()) +
				  " contains bad currentManagerRef " +
				  Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
		}
	    }
	}
	
	return;
    }

    /**
     * This package-protected method will increment the number of mappings
     * of top-level objects to this SnapshotVolumeInfo.
     */

    void incrementMappings() {
	m_NumMappings++;
    }

    /**
     * This method will indicate whether the volume name (user label) is
     * numeric or not.
     *
     * @return boolean value indicating whether volume name is numeric.
     */

    public boolean isNumeric() {
	return m_IsNumeric;
    }

    /**
     * This method will return the numeric value represented by the
     * volume's user label.  If the user label is non-numeric, this
     * method will return 0.  The caller should verify that the volume
     * is numeric (isNumeric() returns true) before calling this method.
     *
     * @return int numeric value represented by the user label.
     */

    public int getNumericValue() {
	return m_NumericValue;
    }

    /**
     * This method implements the Comparable interface such that we
     * can sort arrays of SnapshotVolumeInfo objects using the user label
     * string as the sort key.  The sorting order is as follows:
     *
     *    - IF both labels are numeric, the volumes are sorted in
     *      ascending numeric order.
     *    - IF this label is non-numeric and the compared label is
     *      numeric, THEN this volume is sorted AFTER the compared volume.
     *    - IF this label is numeric and the compared label is
     *      non-numeric, THEN this volume is sorted BEFORE the compared
     *      volume.
     *    - Otherwise the labels are compared case-insensitively, and
     *      labels that differ only by case are sorted in Unicode order
     *      (cf String.compareTo()).
     *
     * @param rhMO Reference to SnapshotVolumeInfo to compare.
     * @return integer result indicating where object falls in sort sequence.
     */

    public int compareTo( Object rhMO ) {
	SnapshotVolumeInfo sv = (SnapshotVolumeInfo) rhMO;

	if (sv.isNumeric()) {
	    if (m_IsNumeric) {
		return(m_NumericValue - sv.getNumericValue());
	    } else {
		return 1;
	    }
	} else {
	    // This volume is numeric and other volume is non-numeric
	    if (m_IsNumeric) {
		return -1;
	    }
	}
	// String compare of names.
	int compareVal=m_UserAssignedLabel.compareToIgnoreCase(sv.getUserAssignedLabel());
	if (compareVal != 0) {
	    return compareVal;
	}
	return (m_UserAssignedLabel.compareTo(sv.getUserAssignedLabel()));
    }
}
