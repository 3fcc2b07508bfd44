/*
 * Wraps a symbol-layer Volume record with client-side state: a management reference built from the
 * volume's ref token, a role set and a type, the decoded display label, and links to the volume
 * group, controller, flash cache, snapshot, PIT and concat-member objects. After construction,
 * swizzleReferences resolves the raw group and controller refs through an ObjectGraph into live
 * info objects, resolving each one at most once. Package-private setters let other classes in the
 * package fill in mapping counts, repository flags, DVE status and associations. Identity (equals
 * and hashCode) rests only on the reference, while hasSameAttributes compares most fields to
 * detect changes, and ordering follows the comparable user label. Display helpers turn status,
 * protection type, priority and capacity into resource strings.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.DVEVolume;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;
import zaltevo.v1084api04.symbol.Volume;
import zaltevo.v1084api04.symbol.VolumeCache;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;
import zaltevo.v1084api04.symbol.VolumePerms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

public class VolumeInfo extends zaltevo.v1084api04.symbol.Volume
   implements ManagementObjectVersion, Comparable<VolumeInterface>, VolumeInterface
{
   //Reference to volume group name this volume belongs to.
   private VolumeGroupInfo    m_VolumeGroupInfo         = null;
   
   /**
    * Null means no flash cache uses this volume, which is exactly what isFlashCacheEnabled tests.
    */
   private FlashCacheInfo     m_FlashCacheInfo          = null;

   /**
    * Stays null until swizzleReferences resolves it; once set, later swizzle calls leave it as is.
    */
   private ControllerInfo     m_CurrentManagerInfo      = null;
   private ControllerInfo     m_PreferredManagerInfo    = null;

   /**
    * Built in the constructor from the volume's ref token and never reassigned, so equals and
    * hashCode stay stable for the object's life.
    */
   private ManagementObjectReference m_Ref;
   /**
    * Decoded from the label bytes in the constructor and again in setLabel; it stays in step with
    * the symbol label only when label changes go through setLabel.
    */
   private String             m_UserAssignedLabel;
   private boolean            m_IsFull = false;
   private boolean            m_IsWarningThresholdReached = false;
   /**
    * Set to true, together with m_GrowingBy, only by setDVEStatus; nothing in this class sets it
    * back to false.
    */
   private boolean            m_DVEInProgress = false;
   private long               m_GrowingBy = 0;
   /**
    * Starts at zero and only grows, by one per incrementMappings call.
    */
   private int                m_NumMappings = 0;
   private boolean            m_HasClones = false;
   /**
    * Stays null until the first addAssociatedSnapshot, so getSnapshots returns null for a volume
    * with no snapshots.
    */
   private SnapshotVolumeInfo [] m_AssociatedSnapshots = null;
   /**
    * These four lists start empty and only grow; the getters hand out array or list copies rather
    * than the lists themselves.
    */
   private ArrayList<PITViewInfo> m_AssociatedViews = new ArrayList<PITViewInfo>();
   private ArrayList<PITViewInfo> m_AssociatedMemberViews = new ArrayList<PITViewInfo>();
   private ArrayList<PITGroupInfo> m_AssociatedPITGroups = new ArrayList<PITGroupInfo>();
   private ArrayList<PITGroupInfo> m_AssociatedCGPITGroups = new ArrayList<PITGroupInfo>();
   
   private ConcatVolumeMemberInfo      m_AssociatedConcatVolumeMember = null;

   public static final int HIGHEST = 0;
   public static final int SECOND_HIGHEST = 1;
   public static final int MIDDLE = 2;
   public static final int SECOND_LOWEST = 3;
   public static final int LOWEST = 4;

   /**
    * Package-visible and created in the constructor; the type holder must exist before
    * setVolumeType is called.
    */
   VolumeType  m_VolumeType = null;
   VolumeRole  m_VolumeRole = null;

   /**
    * Holds this volume's label in comparable form; compareTo delegates to it.
    */
   ComparableUserLabel m_ComparableUserLabel;
   
   /**
    * Package-private: instances are created from a symbol Volume inside this package.
    */
   VolumeInfo(Volume volume)
   {
      super(volume);
      m_Ref = new ManagementObjectReference(volume.getVolumeRef().getRefToken());
      m_VolumeRole = new VolumeRole();
      m_VolumeType = new VolumeType();
      // Must run after m_VolumeType is created, since setVolumeType delegates to it; the type
      // starts at 0.
      setVolumeType(0);
      //to display. makes comparing easy
      m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
      // Created last, after m_UserAssignedLabel is set, and handed this volume.
      m_ComparableUserLabel = new ComparableUserLabel(this);
   }

   //Used for display.
   public String getUserAssignedLabel()
   {
      return m_UserAssignedLabel;
   }


   public String getDisplayLabel()
   {
      return m_UserAssignedLabel;
   }
   public ComparableUserLabel getComparableUserLabel()
   {
      return m_ComparableUserLabel;
   }

   /**
    * Passes the label to the superclass, then refreshes the cached display string so
    * getUserAssignedLabel and getDisplayLabel return the new text.
    */
   @Override
      public void setLabel(UserAssignedLabel label)
   {
      super.setLabel(label);
      m_UserAssignedLabel = UnicodeTranslator.getString(label.getValue());
   }

   /**
    * Gets the volume's world wide name as a string.
    *
    */

   public String getWorldWideNameString()
   {
      // Formats the world wide name bytes as hex with colon separators, unlike the next method,
      // which gives upper-case hex with no separators.
      return Convert.toHexWithColonSeparator(getWorldWideName());
   }

   /**
    * Gets the volume's world wide name as upper-case hex digits
    * without colon separators.
    *
    */
   public String getWorldWideNameStringWithoutColons()
   {
      return Convert.toHexNoSpaces(getWorldWideName()).toUpperCase();
   }

   /**
    *
    * Returns a human-readable string for this volume.
    *
    */
   public String toString()
   {
      // Shows the reference and the volume handle but not the label.
      return new String("VolumeInfo" + " | " +
                        m_Ref + " | " +
                        "volume=" + super.getVolumeHandle());
   }

   /**
    * Gets the Volume Group Info (VolumeGroupInfo) within which this object
    * exists, returns this clients copy of the VolumeGroupInfo object
    *
    * @return volume group for this volume
    */
   public VolumeGroupInfo getVolumeGroupInfo()
   {
      return m_VolumeGroupInfo;
   }

   public FlashCacheInfo getFlashCacheInfo()
   {
      return m_FlashCacheInfo;
   }


   /**
    * Gets the Controller Info managing the volume currently.
    *
    * @return controller info for currently managing controller
    */
   public ControllerInfo getCurrentManagerInfo()
   {
      return m_CurrentManagerInfo;
   }


   /**
    * Gets the preferred controller object
    *
    */
   public ControllerInfo getPreferredManagerInfo()
   {
      return m_PreferredManagerInfo;
   }

   /**
    * Gets the reference which can be used to reference this volume.
    *
    */
   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   /**
    * Ask aray if volume
    *
    * @return true if root volume
    */
   public boolean isRoot()
   {
      // Always returns false for this class.
      return false;
   }

   /**
    * Ask aray if volume
    *
    * @return true if repository volume
    */
   public boolean isRepository()
   {
      // True only when role 6 is present and role 7 is absent; isBasicVolume applies the same role
      // 7 exclusion.
      return m_VolumeRole.hasRole(6) && !m_VolumeRole.hasRole(7);
   }
   
   /**
    * Ask aray if volume is a special repository volume for legacy RVM
    *
    * @return true if a legacy RVM repository volume
    */
   public boolean isLegacyRVMRepository()
   {
      return m_VolumeRole.hasRole(2);
   }

   /**
    * Ask aray if volume
    *
    * @return true if basic (not pool member)
    */
   public boolean isBasicVolume()
   {
      // Needs the VolumeRole basic-role test to pass and role 7 to be absent.
      return m_VolumeRole.hasBasicRoles() && !m_VolumeRole.hasRole(7);
   }

   /**
    * Ask array if basic ghost volume.
    *
    * @return true if basic
    */
   public boolean isBasicGhostVolume()
   {
      // Always returns false for this class.
      return false;
   }


   /**
    * Ask array if this is a snapshot repository is full
    *
    * @return true if is snapshot repository that is full
    */
   public boolean isFull()
   {
      return m_IsFull;
   }
   
   /**
    * Package-private; the flag is only changed from inside this package.
    */
   void setRepositoryFullFlag(boolean volumeIsFull)
   {
      m_IsFull = volumeIsFull;
   }

   /**
    * Ask array if this is a snapshot repository is reaching full status
    *
    * @return true if is snapshot repository that is about to reach full status
    */
   public boolean isWarningThresholdReached()
   {
      return m_IsWarningThresholdReached;
   }

   /**
    * Set flag to indicate that volume is a snapshot repository with a warning threshold reached
    * for repository usage.
    *
    * @param volumeIsAboutToReachRepositoryFull true if the threshold is reached
    */
   void setRepositoryWarningThresholdFlag(boolean volumeIsAboutToReachRepositoryFull)
   {
      m_IsWarningThresholdReached = volumeIsAboutToReachRepositoryFull;
   }

   /**
    * check if volume is used by a FlashCache
    *
    * @return true if used
    */
   public boolean isFlashCacheEnabled()
   {
      return (m_FlashCacheInfo != null);
   }
   
   public void setFlashCacheInfo(FlashCacheInfo info){
      m_FlashCacheInfo = info;
   }
   
   /**
    * get count of number of host groups and LUNs associated (aka mapped)
    * with this volume (view).
    *
    *
    */
   public int getNumMappings()
   {
      return m_NumMappings;
   }
   public AbstractVolRef getSymbolReference()
   {
      return getVolumeRef();
   }

   /**
    * Resolves the volume group first, then the current and the preferred controller; each step
    * returns early if its field is already set, so calling this again resolves only the fields
    * still null.
    */
   public void swizzleReferences(ObjectGraph mog)
   {
      swizzleVolumeGroupReference(mog);
      swizzleCurrentManagerReference(mog);
      swizzlePreferredManagerReference(mog);
   }

   /**
    * Final, so subclasses cannot break the rule that two VolumeInfos are equal exactly when their
    * references are equal, which keeps equals consistent with hashCode.
    */
   public final boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }

      if ((obj instanceof VolumeInfo) == false)
      {
         return false;
      }

      VolumeInfo volume = (VolumeInfo)obj;
      return volume.m_Ref.equals(m_Ref);
   }

   public final int hashCode()
   {
      return m_Ref.hashCode();
   }



   /**
    * Determine if two VolumeInfos have the same attributes.
    *
    * @param volume object to compare to
    */
   public boolean hasSameAttributes(VolumeInfo volume)
   {
      // Returns false for null and true for the same instance; any other pair is compared field by
      // field.
      if (volume == null)
         return false;

      if (volume == this)
         return true;

      //Compare of value data members.
      if (m_VolumeGroupInfo != null && volume.m_VolumeGroupInfo != null)
         if ( !(m_VolumeGroupInfo.getReference().equals(volume.m_VolumeGroupInfo.getReference())))
            return false;

      // Linked objects are compared by reference only when both sides have them; if either side is
      // still unresolved (null), that check is skipped and does not cause a mismatch.
      if (m_CurrentManagerInfo != null && volume.m_CurrentManagerInfo != null)
         if ( !(m_CurrentManagerInfo.getReference().equals(volume.m_CurrentManagerInfo.getReference())))
            return false;

      if (m_PreferredManagerInfo != null && volume.m_PreferredManagerInfo != null)
         if ( !(m_PreferredManagerInfo.getReference().equals(volume.m_PreferredManagerInfo.getReference())))
            return false;

      // Compares the client-side values: type, role set, repository flags, DVE state, growth
      // amount and mapping count.
      if ( !(m_VolumeType.getType() == volume.m_VolumeType.getType() &&
             m_VolumeRole.areRolesEqual(volume.m_VolumeRole) &&
             m_IsFull == volume.m_IsFull &&    
             m_IsWarningThresholdReached == volume.m_IsWarningThresholdReached &&
             m_DVEInProgress == volume.m_DVEInProgress &&
             m_GrowingBy == volume.m_GrowingBy &&
             m_NumMappings == volume.m_NumMappings) )
         return false;
      else
      {
         // Snapshot counts are compared only when both volumes have role 5, the role isBaseVolume
         // tests.
         if (m_VolumeRole.hasRole(5) && volume.m_VolumeRole.hasRole(5))
         {
            if (m_AssociatedSnapshots.length != (volume.m_AssociatedSnapshots.length))
               return false;
         }
      }

      //Compare of the symbol info part.
      if (getOffline() != volume.getOffline() ||
          getExtremeProtection() != volume.getExtremeProtection() ||
          getVolumeHandle() != volume.getVolumeHandle() ||
          getRaidLevel().getValue() != volume.getRaidLevel().getValue() ||
          getSectorOffset() != volume.getSectorOffset() ||
          getProtectionType().getValue() != volume.getProtectionType().getValue() )
         return false;

      // The raw label bytes are compared by content with Arrays.equals, not by array identity.
      byte[] label = getLabel().getValue();
      byte[] volumeLabel = volume.getLabel().getValue();

      if (false == Arrays.equals(label, volumeLabel))
         return false;

      // Block size, capacity, reconstruction priority, segment size and action code must all
      // match.
      if (!(getBlkSize() == volume.getBlkSize() &&
            getCapacity() == volume.getCapacity() &&
            getReconPriority() == volume.getReconPriority() &&
            getSegmentSize() == volume.getSegmentSize() &&
            getAction().getValue() == volume.getAction().getValue()) )
         return false;

      //Compare fields in symbol cache object.
      VolumeCache cache = getCache();
      VolumeCache otherCache = volume.getCache();

      // Each cache enable and active flag, the flush modifier value and the read-ahead multiplier
      // must match.
      if ( !(cache.getCwob() == otherCache.getCwob() &&
             cache.getEnterpriseCacheDump() == otherCache.getEnterpriseCacheDump() &&
             cache.getMirrorActive() == otherCache.getMirrorActive() &&
             cache.getMirrorEnable() == otherCache.getMirrorEnable() &&
             cache.getReadCacheActive() == otherCache.getReadCacheActive() &&
             cache.getReadCacheEnable() == otherCache.getReadCacheEnable() &&
             cache.getWriteCacheActive() == otherCache.getWriteCacheActive() &&
             cache.getWriteCacheEnable() == otherCache.getWriteCacheEnable() &&
             cache.getCacheFlushModifier().getValue() ==
             otherCache.getCacheFlushModifier().getValue()  &&
             cache.getReadAheadMultiplier() == otherCache.getReadAheadMultiplier() ) )
         return false;

      //Compare fields in VolumeMediaScanParams object.
      VolumeMediaScanParams mediascan = getMediaScan();
      VolumeMediaScanParams otherMediaScan = volume.getMediaScan();

      // Only the media-scan enable and parity-validation flags are compared.
      if ( !(mediascan.getEnable() == otherMediaScan.getEnable() &&
             mediascan.getParityValidationEnable() == otherMediaScan.getParityValidationEnable() ) )
         return false;

      //Compare that open booleans.

      if (getPreReadRedundancyCheckEnabled() != volume.getPreReadRedundancyCheckEnabled())
         return false;

      // Status is compared by its numeric value.
      if (getStatus().getValue() != volume.getStatus().getValue())
         return false;

      //Compare that flags in volume permissions object.
      VolumePerms perms = getPerms();
      VolumePerms otherPerms = volume.getPerms();

      // Ten permission flags must match; any others in VolumePerms, such as the concat-member
      // flag, are not part of this check.
      if ( !(perms.getMapToLUN() == otherPerms.getMapToLUN() &&
                perms.getSnapShot() == otherPerms.getSnapShot() &&
                perms.getFormat() == otherPerms.getFormat() &&
                perms.getReconfigure() == otherPerms.getReconfigure() &&
                perms.getMirrorPrimary() == otherPerms.getMirrorPrimary() &&
                perms.getMirrorSecondary() == otherPerms.getMirrorSecondary() &&
                perms.getCopySource() == otherPerms.getCopySource() &&
                perms.getCopyTarget() == otherPerms.getCopyTarget() &&
                perms.getReadable() == otherPerms.getReadable() &&
                perms.getWritable() == otherPerms.getWritable() ))
         return false;

      // Reached only when every group of checks above has passed.
      return true;
   }

   /**
    * Package-private; each call adds one mapping to the count.
    */
   void incrementMappings()
   {
      m_NumMappings++;
   }

   /**
    * Scans every entry and, for each one whose volume equals this volume's reference, sets the DVE
    * flag and the increase amount, so the last match wins; an empty array or no match leaves both
    * fields unchanged.
    */
   void setDVEStatus (DVEVolume[] volume)
   {
      int length = volume.length;
      if (0 != length)
      {
         for (int i =0; i < length; i ++ )
         {

            if (getReference().equals(volume[i].getVolume()))
            {
               m_DVEInProgress = true;
               m_GrowingBy     = volume[i].getAmountOfIncrease();
            }
         }

      }


   }

   public boolean isDVEInProgress()
   {
      return m_DVEInProgress;
   }

   public long getGrowingBy()
   {
      return m_GrowingBy;
   }


   public boolean isBaseVolume()
   {
      // A base volume is one with role 5; hasSameAttributes uses the same role when it compares
      // snapshot counts.
      return m_VolumeRole.hasRole(5);
   }

   public int getVolumeType()
   {
      return m_VolumeType.getType();
   }

   void setVolumeType(int type)
   {
      m_VolumeType.setType(type);
   }

   /**
    * Add a specific role to this volume
    */
   public void setVolumeRole(int role)
   {
      // Adds the role to the existing set rather than replacing it.
      m_VolumeRole.addRole(role);
   }


   public VolumeRole getVolumeRole()
   {
      return m_VolumeRole;
   }

   /**
    * Check for a specific role on this volume
    */
   public boolean hasVolumeRole(int role)
   {
      return m_VolumeRole.hasRole(role);
   }

   public int compareTo(VolumeInterface vi)
   {
      // Ordering follows the comparable label, not m_Ref, so two different volumes with the same
      // label can compare as 0 while equals returns false.
      return m_ComparableUserLabel.compareTo(vi.getComparableUserLabel());
   }

   public SnapshotVolumeInfo[] getSnapshots()
   {
      // Returns the internal array itself, or null if no snapshot has been added.
      return m_AssociatedSnapshots;
   }

   /**
    * Grows the array by one on each call with no duplicate check; for example, with 2 snapshots it
    * allocates 3 slots, copies both, and puts the new one at index 2.
    */
   void addAssociatedSnapshot(SnapshotVolumeInfo snapshotVolume)
   {
      if(m_AssociatedSnapshots != null)
      {
         int numSnapshotVolumes = m_AssociatedSnapshots.length ;
         SnapshotVolumeInfo[] tempValue = m_AssociatedSnapshots;
         m_AssociatedSnapshots = new SnapshotVolumeInfo[numSnapshotVolumes + 1] ;
         System.arraycopy(tempValue, 0, m_AssociatedSnapshots, 0, numSnapshotVolumes) ;
         m_AssociatedSnapshots[numSnapshotVolumes] = snapshotVolume;
      }
      else
      {
         m_AssociatedSnapshots = new SnapshotVolumeInfo [1];
         m_AssociatedSnapshots[0]= snapshotVolume ;
      }
   }

   void addPITGroupInfo(PITGroupInfo pitGroup) {
      // No duplicate check: adding the same group twice lists it twice.
      m_AssociatedPITGroups.add(pitGroup);
   }

   public void addCGPITGroupInfo(PITGroupInfo pitGroup) {
      m_AssociatedCGPITGroups.add(pitGroup);
   }

   void addPITViewInfo(PITViewInfo pitView) {
      m_AssociatedViews.add(pitView);
   }

   public void addPITCGMemberViewInfo(PITViewInfo pitViewInfo) {
      m_AssociatedMemberViews.add(pitViewInfo);
   }


   public PITGroupInfo[] getAssociatedPITGroupInfos() {
      // The array is sized exactly to the list, so toArray fills it in place and returns it as a
      // fresh copy.
      return m_AssociatedPITGroups.toArray(new PITGroupInfo[m_AssociatedPITGroups.size()]);
   }

   public PITGroupInfo[] getAssociatedCGPITGroupInfos() {
      return m_AssociatedCGPITGroups.toArray(new PITGroupInfo[m_AssociatedCGPITGroups.size()]);
   }

   /**
    * Returns a new list with the regular groups first, followed by the consistency-group ones.
    */
   public List<PITGroupInfo> getAllPITGroupInfos() {
      List<PITGroupInfo> groups = new ArrayList<PITGroupInfo>();
      groups.addAll(m_AssociatedPITGroups);
      groups.addAll(m_AssociatedCGPITGroups);
      return groups;
   }

   public PITViewInfo[] getAssociatedPITViewInfos() {
      return m_AssociatedViews.toArray( new PITViewInfo[m_AssociatedViews.size()] );
   }

   public PITViewInfo[] getAssociatedCGPITMemberViewInfos() {
      return m_AssociatedMemberViews.toArray( new PITViewInfo[m_AssociatedMemberViews.size()] );
   }

   /**
    * Flattens the PITs of the regular PIT groups only; groups added through addCGPITGroupInfo are
    * not included.
    */
   public PITInfo[] getAssociatedPITInfos() {
      ArrayList<PITInfo> pitList = new ArrayList<PITInfo>();

      for (PITGroupInfo pitGroup : m_AssociatedPITGroups) {
         pitList.addAll(Arrays.asList(pitGroup.getAssociatedPITInfos()));
      }

      return pitList.toArray(new PITInfo[pitList.size()]);
   }

   /**
    * Return capacity with appropriate engineering units.
    */

   public String getVolumeCapacity()
   {
      // Formats the capacity through DisplayCapacity, passing true, and returns the result as a
      // String.
      return (DisplayCapacity.format(getCapacity(), true).toString());
   }

   public String getStatusString()
   {
      ArrayList<PITGroupInfo> pitGroupList = new ArrayList<PITGroupInfo>();

      // The offline flag takes priority over any status value or rollback state.
      if (getOffline()) {
         return Resource.getString("OFFLINE");
      }

      // Regular groups are checked before consistency-group ones, which matters because the first
      // group with a rollback state decides the text.
      pitGroupList.addAll(Arrays.asList(getAssociatedPITGroupInfos()));
      pitGroupList.addAll(Arrays.asList(getAssociatedCGPITGroupInfos()));

      // rollback status: 2 = in progress, 4 = paused, 3 = pending
      switch(getStatus().getValue()) {
         // Status 1 maps to the OPTIMAL family. Each group is checked in list order, and the first
         // one whose rollback value is 2, 4 or 3 decides the text. For example, groups with
         // rollback values [3, 2] give the pending text, not in progress, because the first group
         // matches and the method returns.
         case 1:
            for (PITGroupInfo pitGroup : pitGroupList) {
               if(pitGroup.getRollbackStatus().getValue() == 2) {
                  return Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS");
               } else if(pitGroup.getRollbackStatus().getValue() == 4) {
                  return Resource.getString("OPTIMAL_ROLLBACK_PAUSED");
               } else if(pitGroup.getRollbackStatus().getValue() == 3) {
                  return Resource.getString("OPTIMAL_ROLLBACK_PENDING");
               }            
            }
            return Resource.getString("OPTIMAL");
         // Status 2 uses the same first-match rule over rollback states, with the DEGRADED keys.
         case 2:
            for (PITGroupInfo pitGroup : pitGroupList) {
               if(pitGroup.getRollbackStatus().getValue() == 2) {
                  return Resource.getString("DEGRADED_ROLLBACK_IN_PROGRESS");
               } else if(pitGroup.getRollbackStatus().getValue() == 4) {
                  return Resource.getString("DEGRADED_ROLLBACK_PAUSED");
               } else if(pitGroup.getRollbackStatus().getValue() == 3) {
                  return Resource.getString("DEGRADED_ROLLBACK_PENDING");
               }            
            }
            return Resource.getString("DEGRADED");
         // Status 3 uses the same first-match rule over rollback states, with the FAILED keys.
         case 3:
            for (PITGroupInfo pitGroup : pitGroupList) {
               if(pitGroup.getRollbackStatus().getValue() == 2) {
                  return Resource.getString("FAILED_ROLLBACK_IN_PROGRESS");
               } else if(pitGroup.getRollbackStatus().getValue() == 4) {
                  return Resource.getString("FAILED_ROLLBACK_PAUSED");
               } else if(pitGroup.getRollbackStatus().getValue() == 3) {
                  return Resource.getString("FAILED_ROLLBACK_PENDING");
               }            
            }
            return Resource.getString("FAILED");
         // Status 4 ignores rollback state, and any status outside 1 to 4 gives the NOT_AVAILABLE
         // text.
         case 4:
            return Resource.getString("IMPAIRED");
         default:
            return Resource.getString("NOT_AVAILABLE");
      }
   }

   public String getVolumeProtectionType()
   {
      // Values 0 to 3 map to the TYPE_0 through TYPE_3 keys; any other value gives the UNKNOWN
      // text.
      switch(getProtectionType().getValue()) {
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

   public String getModificationPriorityString()
   {
      // Priorities 0 to 4 map to their resource keys; any other value gives an empty string rather
      // than a resource text.
      switch(getReconPriority())
      {
         case 0:
            return Resource.getString("MODIFICATION_PRIORITY_0");
         case 1:
            return Resource.getString("MODIFICATION_PRIORITY_1");
         case 2:
            return Resource.getString("MODIFICATION_PRIORITY_2");
         case 3:
            return Resource.getString("MODIFICATION_PRIORITY_3");
         case 4:
            return Resource.getString("MODIFICATION_PRIORITY_4");
         default:
            return new String();
      }
   }

   void setClones(boolean hasClones) {
      m_HasClones = hasClones;
   }

   public boolean hasClones() {
      return m_HasClones;
   }
      
   public boolean isVolumeOnDiskPool() {
      // Needs the volume group to be resolved by swizzleReferences first, because it calls
      // isDiskPool on the result of getVolumeGroupInfo.
      return getVolumeGroupInfo().isDiskPool();
   }
   
   /** Identifies a repository volume as a concat volume member
    *   whose label is a valid repository name.
    * */
   public boolean isRepositoryVolume() {
      // Unlike isRepository, which uses roles, this needs both the concat-member permission flag
      // and a display label that RepositoryUtils accepts as a repository name.
      boolean isRepository = false;
      if (this.getPerms().getConcatVolumeMember()) {
         String volumeLabel = getDisplayLabel();
         isRepository = RepositoryUtils.isValidRepositoryName(volumeLabel);
      }
      
      return isRepository;
   }
   
   public boolean isRepositoryVolumeInUse() {
      // In-use is read from role 12 alone, independently of isRepositoryVolume.
      return m_VolumeRole.hasRole(12);
   }


   public void setAssociatedConcatVolumeMember(ConcatVolumeMemberInfo m_AssociatedConcatVolumeMember) {
      this.m_AssociatedConcatVolumeMember = m_AssociatedConcatVolumeMember;
   }


   public ConcatVolumeMemberInfo getAssociatedConcatVolumeMember() {
      return m_AssociatedConcatVolumeMember;
   }
   
   /**
    * Turns the volume's raw group ref into a resolved VolumeGroupInfo, at most once.
    */
   private void swizzleVolumeGroupReference(ObjectGraph mog)
   {
      //if already swizzled, don't do it again
      if (m_VolumeGroupInfo != null)
      {
         return ;
      }

      ManagementObjectReference volumeGroupRef = new ManagementObjectReference(getVolumeGroupRef().getRefToken());

      // A null ref means the volume has no group, so the field stays null.
      if(volumeGroupRef.isNull())
      {
         return ;
      }

      // resolveReference may return null for a ref it cannot resolve; the branches below handle
      // both outcomes.
      m_VolumeGroupInfo = (VolumeGroupInfo)mog.resolveReference(volumeGroupRef);

      // On success, resolves the group's own references and then replaces this volume's symbol
      // group ref with the one taken from the resolved group.
      if(m_VolumeGroupInfo != null)
      {
         // Swizzle the volume group's references, 
         m_VolumeGroupInfo.swizzleReferences(mog);
         // also update the symbol reference
         setVolumeGroupRef(m_VolumeGroupInfo.getVolumeGroupRef());   
      }
      else
      {
         // A ref that cannot be resolved is only logged at INFO level; the field stays null, so a
         // later swizzleReferences call tries again.
         Trace.getComponent(0).println(Level.INFO,
                                               "**** VolumeInfo: ref " +  Trace.bytesToString(m_Ref.getRawRef()) + " contains bad volumeGroupRef " +
                                               Trace.bytesToString(volumeGroupRef.getRawRef()));
      }

   }

   /**
    * Follows the same steps as the group swizzle: skip if already resolved, skip a null ref,
    * resolve, then sync the symbol ref or log.
    */
   private void swizzleCurrentManagerReference(ObjectGraph mog)
   {
      //if already swizzled, don't do it again
      if (m_CurrentManagerInfo != null)
      {
         return ;
      }

      ManagementObjectReference currentManagerRef = new ManagementObjectReference(getCurrentManager().getRefToken());
      if(currentManagerRef.isNull())
      {
         return ;
      }

      m_CurrentManagerInfo = (ControllerInfo)mog.resolveReference(currentManagerRef);

      if(m_CurrentManagerInfo != null)
      {
         // Update the symbol reference for currentManagerRef
         m_CurrentManagerInfo.swizzleReferences(mog);
         // Replaces the raw current-manager ref with the resolved controller's ref, after that
         // controller's own references are resolved.
         setCurrentManager(m_CurrentManagerInfo.getControllerRef());
      }
      else
      {
         Trace.getComponent(0).println(Level.INFO,
                                               "**** VolumeInfo: ref " +  Trace.bytesToString(m_Ref.getRawRef()) + " contains bad currentManagerRef " +
                                               Trace.bytesToString(currentManagerRef.getRawRef()));
      }

   }

   /**
    * Uses the same resolve-once steps for the preferred controller; an unresolvable ref is logged
    * and the field stays null.
    */
   private void swizzlePreferredManagerReference(ObjectGraph mog)
   {
      //if already swizzled, don't do it again
      if (m_PreferredManagerInfo != null)
      {
         return ;
      }

      ManagementObjectReference preferredManagerRef = new ManagementObjectReference(getPreferredManager().getRefToken());
      if(preferredManagerRef.isNull())
      {
         return ;
      }

      m_PreferredManagerInfo = (ControllerInfo)mog.resolveReference(preferredManagerRef);
      if(m_PreferredManagerInfo != null)
      {
         // Update the symbol reference for preferredManagerRef
         m_PreferredManagerInfo.swizzleReferences(mog);
         setPreferredManager(m_PreferredManagerInfo.getControllerRef());
      }
      else
      {
         Trace.getComponent(0).println(Level.INFO,
                                               "**** VolumeInfo: ref " +  Trace.bytesToString(m_Ref.getRawRef()) + " contains bad preferredManagerRef " +
                                               Trace.bytesToString(preferredManagerRef.getRawRef()));
      }

   }
}
