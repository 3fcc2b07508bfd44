/*
 * Wraps a snapshot volume record as a management object. The constructor turns the snapshot, base,
 * repository and current-manager symbol refs into ManagementObjectReference tokens, parses the
 * label for numeric sorting and rebuilds the shared clone permission set. swizzleReferences later
 * resolves those tokens through an ObjectGraph into linked volume and controller objects, tagging
 * them with roles and copying repository flags. Getters that dereference the base volume depend on
 * that step having resolved it. The remaining methods turn status codes, policies, times and
 * schedule data into resource strings, and equality and hashing rest on the snapshot reference
 * alone.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SnapshotVolume;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.VolumeGroup;
import zaltevo.v1084api04.symbol.VolumePerms;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

/**
 @class SnapshotVolumeInfo extends SnapshotVolume
 */

public class SnapshotVolumeInfo extends SnapshotVolume
                   implements ManagementObjectVersion, Comparable, VolumeInterface {

    /**
     * The snapshot's own reference, the sole basis of equals and hashCode, and the id printed in
     * toString and trace messages.
     */
    private ManagementObjectReference       m_Ref;
    private ManagementObjectReference       m_BaseVolumeRef;
    /**
     * Resolved base volume, held as Object and cast to VolumeInfo or VolumeInterface where used.
     * It is null until swizzleReferences resolves it, and once it is non-null that method treats
     * the swizzle as done.
     */
    private Object /*VolumeInfo*/           m_BaseVolumeInfo = null;
    private ManagementObjectReference       m_RepositoryVolumeRef;
    /**
     * Resolved repository volume; null until swizzleReferences runs, and it stays null if the
     * lookup fails.
     */
    private Object /*VolumeInfo*/           m_RepositoryVolumeInfo = null;
    /**
     * Count of LUN mappings, starting at 0 and raised only by incrementMappings.
     */
    private int                             m_NumMappings = 0;

    private ManagementObjectReference       m_CurrentManagerRef;
    /**
     * Set in swizzleReferences only; stays null when the manager ref is null or fails to resolve,
     * which getCurrentOwnerString shows as not available.
     */
    private ControllerInfo                  m_CurrentManagerInfo = null;
    private String                          m_UserAssignedLabel;
    /**
     * Set together with m_NumericValue by the constructor's label parse.
     */
    private boolean                         m_IsNumeric = false;
    private int                             m_NumericValue = 0;
    private VolumeType                      m_VolumeType = null;
    private VolumeRole                      m_VolumeRole = null;
    private RAIDLevel                       m_RAIDLevel = null;
    private VolumeGroupInfo                 m_VolumeGroupInfo = null;
    private ComparableUserLabel             m_ComparableUserLabel = null;
    private ScheduleInstanceInfo            m_ScheduleInstanceInfo = null;
    /**
     * Set by setIsSnapshotBasedVolumeCopy; read by swizzleReferences to choose the clone
     * permissions and by getSnapshotTypeString.
     */
    private boolean                         m_isSnapshotBasedVolumeCopy = false;
    /**
     * Static, so one permission set is shared by all instances, and each constructor call rebuilds
     * it with the same values.
     */
    public static VolumePerms               m_cloneVolumePermissons;


//-----------------------------------------------------------------------------
//                           Constructor(s)
//-----------------------------------------------------------------------------
   public SnapshotVolumeInfo(SnapshotVolume volume)
   {
       // Initializes the inherited SnapshotVolume state whose getters (getSnapshotRef, getLabel,
       // getExtentSize and others) this class reads.
       super(volume);
       VolumeGroup volumeGroup = new VolumeGroup();

       /* Save the ObjectGraph reference token */
       m_Ref = new ManagementObjectReference(volume.getSnapshotRef().getRefToken());
       m_BaseVolumeRef = new ManagementObjectReference(volume.getBaseVolume().getRefToken());
       m_RepositoryVolumeRef = new ManagementObjectReference(volume.getRepositoryVolume().getRefToken());
       // The current manager ref may be null; swizzleReferences then skips resolving it without
       // logging.
       m_CurrentManagerRef = new ManagementObjectReference(volume.getCurrentManager().getRefToken());
       // Type, RAID level and volume group are fixed here and never changed in this class; only
       // the role set changes later, through setVolumeRole and clearVolumeRole.
       m_VolumeType = new VolumeType();
       m_VolumeType.setType(1);
       m_VolumeRole = new VolumeRole();
       m_RAIDLevel = new RAIDLevel(-1);
       // A fresh VolumeGroup with sequence number -1 is wrapped so that getVolumeGroupInfo never
       // returns null.
       volumeGroup.setSequenceNum(-1);
       m_VolumeGroupInfo = new VolumeGroupInfo(volumeGroup);
       // The translated label serves as the user label and the display label, and it is the input
       // to the numeric parse below.
       m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
       m_ComparableUserLabel = new ComparableUserLabel(this);

       /* Determine whether this is a numeric label, and if so store
          the int representation for later use during sorting and
          max/min calculations. */
       m_IsNumeric = true;
       try {
           // Integer.valueOf accepts only an optional sign and decimal digits: "12" gives 12,
           // while "Snap1" or an out-of-range value such as "3000000000" throws. The flag then
           // ends false and m_NumericValue keeps 0.
           m_NumericValue = (Integer.valueOf(m_UserAssignedLabel)).intValue();
       } catch (NumberFormatException e) {
           m_IsNumeric = false;
       }

      // setup the permissions applied to snapshot-based volume copies
      m_cloneVolumePermissons =   new VolumePerms();
      // Only copy-source, read and write are granted; mapping, snapshot, format, reconfigure, both
      // mirror roles and copy-target are denied.
      m_cloneVolumePermissons.setMapToLUN(false);
      m_cloneVolumePermissons.setSnapShot(false);
      m_cloneVolumePermissons.setFormat(false);
      m_cloneVolumePermissons.setReconfigure(false);
      m_cloneVolumePermissons.setMirrorPrimary(false);
      m_cloneVolumePermissons.setMirrorSecondary(false);
      m_cloneVolumePermissons.setCopySource(true);
      m_cloneVolumePermissons.setCopyTarget(false);
      m_cloneVolumePermissons.setReadable(true);
      m_cloneVolumePermissons.setWritable(true);
  }

   public void setIsSnapshotBasedVolumeCopy(boolean isCopy)
	{
	    // Must be set before the first successful swizzleReferences call, because later calls
	    // return early and never re-apply the clone permissions.
	    this.m_isSnapshotBasedVolumeCopy=isCopy;
	}

   public boolean isSnapshotBasedVolumeCopy()
   {
       return this.m_isSnapshotBasedVolumeCopy;
   }

    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }

    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }

    public String getDisplayLabel()
    {
        return m_UserAssignedLabel;
    }


    /**
    * Obtain the worldWideName as a string with ':' in between each byte.
    */
    public String getWorldWideNameString() { return Convert.toHexWithColonSeparator(getWorldWideName()); }

    /**
     * Emits two uppercase hex digits per byte with no separator; an empty name yields an empty
     * string.
     */
    public String getWorldWideNameStringWithoutColons() {
        byte []byteArray = getWorldWideName();
        String hexString;
        StringBuffer returnString = new StringBuffer("");

        for (int x = 0; x < byteArray.length; x++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff". A single digit such as "a" from byte 10 gets a leading zero, giving
            // "0A".
            hexString = Integer.toHexString(byteArray[x] & 0x00FF);
            if (hexString.length() < 2)
                returnString.append("0");
            returnString.append(hexString.toUpperCase());
        }

        return returnString.toString();
    }

    public String toString()
    {
        StringBuffer s = new StringBuffer("SnapshotVolumeInfo | ");
        s.append( m_Ref );
        s.append( " | Snapshot Volume = " );
        s.append( getUserAssignedLabel() );
        return s.toString();
    }


    public Object /*VolumeInfo*/ getBaseVolumeInfo()
    {
        return m_BaseVolumeInfo;
    }

    public Object /*VolumeInfo*/ getRepositoryVolumeInfo()
    {
        return m_RepositoryVolumeInfo;
    }


    public ControllerInfo getCurrentManagerInfo()
    {
        return m_CurrentManagerInfo;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public String getVolumeProtectionType()
    {
             // Requires swizzleReferences to have resolved the base volume, since the cast and
             // call run on getBaseVolumeInfo's result. Codes 0 to 3 map to their own resource keys
             // and any other code maps to UNKNOWN.
             int protectionType = ((VolumeInfo)getBaseVolumeInfo()).getProtectionType().getValue();
             switch (protectionType) {
                  case 0:
                      return Resource.getString("TYPE_0");
                  case 1:
                      return Resource.getString("TYPE_1");
                  case 2:
                      return Resource.getString("TYPE_2");
                  case 3:
                      return Resource.getString("TYPE_3");
                  default:
                      return Resource.getString("UNKNOWN");
             }
    }

    /**
    * Return the ProtectionType value.
    */
    public ProtectionType getProtectionType() {
      // Read from the base volume, so it has the same precondition as getVolumeProtectionType.
      return ((VolumeInfo)getBaseVolumeInfo()).getProtectionType();
    }


    public String getSnapshotTypeString()
    {
        if (isSnapshotBasedVolumeCopy())
            return Resource.getString("SNAPSHOT_TYPE_CLONE");
        else
            return Resource.getString("SNAPSHOT_TYPE_REGULAR");
    }

    public boolean isRoot()
    { return false; }

    public int getNumMappings()
    { return m_NumMappings;
    }

    public int getVolumeType()
    { return m_VolumeType.getType();
    }

    public VolumeRole getVolumeRole()
    { return m_VolumeRole;
    }


    public void setVolumeRole(int role)
    { m_VolumeRole.addRole(role);
    }


    public void clearVolumeRole(int role)
    { m_VolumeRole.clearRole(role);
    }

    public boolean hasVolumeRole(int role)
    {
        return m_VolumeRole.hasRole(role);
    }

    public boolean isBasicVolume()
    { return false; }

    public boolean isBasicGhostVolume()
    { return false; }

   public RAIDLevel getRaidLevel()
    { return m_RAIDLevel;
    }

    public String getVolumeCapacity() {
        // Formats the inherited extent size for display; getCapacity returns the same size as a
        // raw number.
        return DisplayCapacity.format(super.getExtentSize(), true).toString();
    }
    public VolumeGroupInfo getVolumeGroupInfo() { return m_VolumeGroupInfo; }

    /**
     * Returns the same snapshot ref that m_Ref's token was taken from in the constructor.
     */
    public AbstractVolRef getSymbolReference(){
        return super.getSnapshotRef();
    }

    /**
    * Resolve any symbol references in the Snapshot Volume
    * architecture to management object references.
    * Every management object must implement this method.
     */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        /* If we've already swizzled, there's nothing to do... */
        if ( m_BaseVolumeInfo != null )
            return;

        /* Nothing can be resolved without both the base and the repository volume refs. */
        if ( m_BaseVolumeRef.isNull() || m_RepositoryVolumeRef.isNull() )
          return;

        /* Swizzle the base volume */
        m_BaseVolumeInfo = objectGraph.resolveReference( m_BaseVolumeRef );
        // The base is swizzled first so its own references are resolved before its basic or ghost
        // state is read. Only a basic or basic ghost base gets role 5.
        if( m_BaseVolumeInfo != null ) {
            ((ManagementObjectVersion)m_BaseVolumeInfo).swizzleReferences( objectGraph );
            if( ((VolumeInterface)m_BaseVolumeInfo).isBasicGhostVolume() || ((VolumeInterface)m_BaseVolumeInfo).isBasicVolume()) { // we have a Basic Volume Type
              ((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(5);
            }
        } else {
            // A failed base lookup is logged but does not stop repository resolution. Because
            // m_BaseVolumeInfo stays null, a later call starts the whole swizzle again.
            Trace.getComponent(79).println(Level.SEVERE,
              "**** SnapshotVolumeInfo: ref "
              + Trace.bytesToString(m_Ref.getRawRef())
              + " contains bad baseVolumeRef "
              + Trace.bytesToString(m_BaseVolumeRef.getRawRef()),
              new Object[0]);
        }

        /* Swizzle the repositoryVolume */
        m_RepositoryVolumeInfo = objectGraph.resolveReference( m_RepositoryVolumeRef );
        if( m_RepositoryVolumeInfo != null ) {
            ((ManagementObjectVersion)m_RepositoryVolumeInfo).swizzleReferences( objectGraph );
            // Full and over-warning-threshold flags are copied only onto a basic repository, while
            // role 6 goes to both basic and basic ghost repositories.
            if( ((VolumeInterface)m_RepositoryVolumeInfo).isBasicVolume()) { // we have a Basic Volume Type
              ((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFullFlag(super.getRepositoryFull());
              ((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryWarningThresholdFlag(super.getOverWarnThreshold());
            }
            if( ((VolumeInterface)m_RepositoryVolumeInfo).isBasicVolume() || ((VolumeInterface)m_RepositoryVolumeInfo).isBasicGhostVolume()) { // we have a Basic Volume Type
              ((VolumeInterface)m_RepositoryVolumeInfo).setVolumeRole(6);
            }
        } else {
            // Also logged without aborting, so the permission and manager steps below still run.
            Trace.getComponent(79).println(Level.SEVERE,
              "**** SnapshotVolumeInfo: ref "
              + Trace.bytesToString(m_Ref.getRawRef())
              + " contains bad repositoryVolumeRef "
              + Trace.bytesToString(m_RepositoryVolumeRef.getRawRef()),
              new Object[0]);
        }

        /* Check for if we need to modify our perms */
        if (isSnapshotBasedVolumeCopy())
            setPerms(m_cloneVolumePermissons);

        /* Swizzle the currentManager; a null ref is allowed and is not logged */
        if ( m_CurrentManagerInfo == null && !m_CurrentManagerRef.isNull() ) {
            // Runs only while no manager has been resolved and the ref is set; a resolved
            // controller is swizzled in turn, like the volumes.
            m_CurrentManagerInfo = (ControllerInfo)objectGraph.resolveReference( m_CurrentManagerRef );
            if( m_CurrentManagerInfo != null )
                m_CurrentManagerInfo.swizzleReferences( objectGraph );
            else {
                Trace.getComponent(79).println(Level.SEVERE,
                  "**** SnapshotVolumeInfo: ref "
                  + Trace.bytesToString(m_Ref.getRawRef())
                  + " contains bad currentManagerRef "
                  + Trace.bytesToString(m_CurrentManagerRef.getRawRef()),
                  new Object[0]);
            }
        }
    }

    /**
    * Increment the number of LUN mappings on this volume.
    */
    void incrementMappings()
    { m_NumMappings++;
    }

    public boolean isNumeric()
    { return m_IsNumeric;
    }

    public int getNumericValue()
    { return m_NumericValue;
    }

    public int compareTo( Object obj )
    {
        // Throws ClassCastException for objects that are not VolumeInterface. Ordering comes from
        // the comparable labels while equals uses the reference, so two snapshots with the same
        // label can compare as 0 yet be unequal.
        VolumeInterface mv = (VolumeInterface)obj;
        return m_ComparableUserLabel.compareTo( mv.getComparableUserLabel() );
    }

    public String getRepositoryFullPolicyString()
    {
       // Policies 1 and 2 have their own strings; any other value shows as not available.
       switch (getRepFullPolicy().getValue()) {
           case 1:
	               return Resource.getString("REPOSITORY_FAIL_BASE");
	        case 2:
	                return Resource.getString("REPOSITORY_FAIL_SNAPSHOT");
           default:
                return Resource.getString("NOT_AVAILABLE");
      }
    }

    public String getWarningThresholdString()
    {
        MessageFormat form = new MessageFormat(Resource.getString("THRESHOLD_WARNING"));
                Object[] arguments = new Object[1];

        // Passing the threshold as a String keeps MessageFormat from applying locale number
        // formatting to it.
        arguments[0] = Integer.toString(getFullWarnThreshold());
        return form.format(arguments);
    }

    public String getBaseVolumeName()
    {
       // Needs the base volume resolved by swizzleReferences, like the other base-derived getters.
       return  ((VolumeInterface)getBaseVolumeInfo()).getDisplayLabel();
    }

    public String getStatusString()
    {
       // Status codes 1 to 4 have their own strings; any other code shows as not available.
       switch (getStatus().getValue()) {
           case 1:
	               return Resource.getString("OPTIMAL");
               case 2:
                       return Resource.getString("FAILED");
              case 3:
                    return Resource.getString("SNAPSHOT_VOLUME_DISABLED");
              case 4:
                    return Resource.getString("OFFLINE");
           default:
                return Resource.getString("NOT_AVAILABLE");
      }
    }

    public String getPreferredOwnerString()
    {
        VolumeInterface baseVol = ((VolumeInterface) getBaseVolumeInfo());
                Object[] arguments = new Object[1];

                // A base volume with role 7 shows as not available. Any other base supplies its
                // preferred controller's slot name to the slot message.
                if (baseVol.hasVolumeRole(7))  {
                  return Resource.getString("NOT_AVAILABLE");
                } else {
                 arguments[0]=((VolumeInfo)baseVol).getPreferredManagerInfo().getControllerSlotName();
                    return MessageFormat.format(Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), arguments);
    }
        }

     public String getCurrentOwnerString()
    {
        Object[] arguments = new Object[1];

          // Null when the manager ref was null, failed to resolve, or swizzleReferences has not
          // yet run.
          if (getCurrentManagerInfo() == null)
              return Resource.getString("NOT_AVAILABLE");
          arguments[0] = getCurrentManagerInfo().getControllerSlotName();
          return MessageFormat.format(Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), arguments);
    }

     public String getSnapshotTimeString()
     {
        int msecsPerSec = 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");

        // A stored time of 0 yields the not-applicable string instead of a date.
        if(getSnapshotTime()==0)
        {
             return Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
        }
        // The stored time is taken as seconds and multiplied by 1000 for Date. It is then
        // formatted in the JVM default time zone as month/day/four-digit year with a 12-hour clock
        // and AM/PM marker.
        return simpleDateFormat.format(new Date((getSnapshotTime()*msecsPerSec)));
     }

    public long getCapacity()
    {
        // Same value that getVolumeCapacity formats, returned unformatted.
        return getExtentSize();
    }

    public ScheduleInstanceInfo getScheduleInstanceInfo()
    {
          return m_ScheduleInstanceInfo;
    }

   public void setScheduleInstanceInfo( ScheduleInstanceInfo scheduleInstanceInfo)
   {
       m_ScheduleInstanceInfo = scheduleInstanceInfo;
   }

   public boolean hasValidSchedule()
   {
     boolean  hasValidSchedule= false;
     // Valid means only that a schedule instance is attached; its status is not checked here.
     if( m_ScheduleInstanceInfo != null ){
       hasValidSchedule = true;
     }
     return hasValidSchedule;
   }

   public String getSnapshotScheduleStatusString () {
      String scheduleStatusString = null;
      ScheduleInstanceInfo scheduleInstance = null;

      if( hasValidSchedule()) {
           scheduleInstance = getScheduleInstanceInfo();
          // Status 0 and any unlisted value both map to the unknown string.
          switch( scheduleInstance.getStatus() ) {
             case 0:
               scheduleStatusString = Resource.getString("SCHEDULE_STATUS_UNKNOWN");
               break;
             case 1:
               scheduleStatusString = Resource.getString("SCHEDULE_STATUS_ACTIVE");
               break;
             case 2:
               scheduleStatusString = Resource.getString("SCHEDULE_STATUS_DISABLED");
               break;
             case 3:
               scheduleStatusString = Resource.getString("SCHEDULE_STATUS_COMPLETED");
               break;
             default:
               scheduleStatusString = Resource.getString("SCHEDULE_STATUS_UNKNOWN");
               break;
          }
       } else {
         // Without an attached schedule the result is the not-applicable string.
         scheduleStatusString = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
       }
       return scheduleStatusString;
    }

    /**
     * Hashes the snapshot reference only, matching equals; final so subclasses cannot make the two
     * disagree.
     */
    public final int hashCode()
   {  return m_Ref.hashCode(); }

    public final boolean equals( java.lang.Object o )
   {
      if( o == this )
         return true;

      if( !(o instanceof SnapshotVolumeInfo) )
         return false;

      // Compares references only; label, schedule and other fields play no part.
      return ((SnapshotVolumeInfo)o).m_Ref.equals( m_Ref );
   }
}
