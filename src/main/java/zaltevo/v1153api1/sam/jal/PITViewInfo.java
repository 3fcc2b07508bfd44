package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.PITView;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.PITViewType;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumePerms;

import java.util.logging.Level;

/**
 * @invisible
 */
public class PITViewInfo extends PITView implements ManagementObjectVersion,
                Comparable<VolumeInterface>, VolumeInterface
{
    //STATIC
    //Volume Perms for Clone volumes
    public static VolumePerms CLONE_VOLUME_PERMISSIONS;
    
    /**
     * Builds one shared permission set for clone volumes: copy source, readable and writable are
     * true, and every other permission is false. The field is public and not final, so changes to
     * it reach every user.
     */
    static
    {
        CLONE_VOLUME_PERMISSIONS = new VolumePerms();
        // Can not mapToLUN for a volume copy target
        CLONE_VOLUME_PERMISSIONS.setMapToLUN(false);
        //snapshot
        CLONE_VOLUME_PERMISSIONS.setSnapShot(false);
        //format
        CLONE_VOLUME_PERMISSIONS.setFormat(false);
        //reconfigure
        CLONE_VOLUME_PERMISSIONS.setReconfigure(false);
        //mirror pri
        CLONE_VOLUME_PERMISSIONS.setMirrorPrimary(false);
        //mirror sec
        CLONE_VOLUME_PERMISSIONS.setMirrorSecondary(false);
        //copy source
        CLONE_VOLUME_PERMISSIONS.setCopySource(true);
        //copy target
        CLONE_VOLUME_PERMISSIONS.setCopyTarget(false);
        //readable
        CLONE_VOLUME_PERMISSIONS.setReadable(true);
        //writable
        CLONE_VOLUME_PERMISSIONS.setWritable(true);
    }


    //Mgmt object referece for this object
    private ManagementObjectReference   m_Ref;

    /**
     * Starts as the decoded symbol label. For consistency-group member views, swizzleReferences
     * replaces it with "<group label>:<base label>".
     */
    private String                      m_UserAssignedLabel;

    /**
     * Also marks completed swizzling: once it is non-null, swizzleReferences returns at once.
     */
    private VolumeInfo m_BaseVolumeInfo = null;
    private PITInfo m_BasePiTInfo = null;
    private ConcatVolumeInfo m_RepositoryVolumeInfo = null;
    private ControllerInfo m_CurrentManagerInfo = null;
    private ControllerInfo m_PreferredManagerInfo = null;

    //For sorting
    private ComparableUserLabel         m_ComparableUserLabel = null;

    /**
     * Counts calls to incrementMappings. It starts at 0 and is never reset here.
     */
    private int m_NumMappings = 0;

    //VolumeInterface support
    private VolumeType                  m_VolumeType = null;
    private VolumeRole                  m_VolumeRole = null;
    private RAIDLevel                   m_RAIDLevel = null;
    private VolumeGroupInfo             m_VolumeGroupInfo = null;
    /**
     * Set only for member-type views whose consistency-group view resolves during swizzling.
     */
    private PITConsistencyGroupViewInfo m_PITCGViewInfo = null;
    private FlashCacheInfo              m_FlashCacheInfo = null;
    /**
     * Defaults to false and changes only through setPitBasedVolumeCopy. It decides which label
     * getVolumeCopyType returns.
     */
    private boolean                     m_isPitBasedVolumeCopy = false;

    public PITViewInfo(PITView viewSymbol)
    {
        super(viewSymbol);

        // equals and hashCode depend on this reference, so two wrappers built from the same view
        // token are equal.
        m_Ref = new ManagementObjectReference(viewSymbol.getViewRef().getRefToken());

        m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());

        m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);

        ///////////////////////
        //VolumeInfo Support stub out or populate
        ///////////////////////
        VolumeGroup volumeGroup = new VolumeGroup();
        //Type
        m_VolumeType = new VolumeType();
        // Views always report volume type 2 through getVolumeType.
        m_VolumeType.setType(2);
        //Role
        m_VolumeRole = new VolumeRole();
        //RAIDLevel
        m_RAIDLevel = new RAIDLevel(-1);

        //will be null unless user puts pit view onto a volume gorup
        volumeGroup.setSequenceNum(-1);
        // A group with sequence number -1 stands for no volume group, so getVolumeGroupInfo is
        // never null.
        m_VolumeGroupInfo = new VolumeGroupInfo(volumeGroup);

    }

    /**
     * Copies field by field. The role, type, group and linked info objects are the same instances
     * as in old, so setVolumeRole on either object changes both.
     */
    public PITViewInfo(PITViewInfo old)
    {
        super(old);

        m_Ref = old.m_Ref;
        m_UserAssignedLabel = old.m_UserAssignedLabel;
        m_BaseVolumeInfo = old.m_BaseVolumeInfo;
        m_BasePiTInfo = old.m_BasePiTInfo;
        m_RepositoryVolumeInfo = old.m_RepositoryVolumeInfo;
        m_CurrentManagerInfo = old.m_CurrentManagerInfo;
        m_PreferredManagerInfo = old.m_PreferredManagerInfo;
        m_ComparableUserLabel = old.m_ComparableUserLabel;
        m_NumMappings = old.m_NumMappings;

        ///////////////////////
        //VolumeInfo Support stub out or populate
        ///////////////////////
        m_VolumeType = old.m_VolumeType;
        m_VolumeRole = old.m_VolumeRole;
        m_RAIDLevel  = old.m_RAIDLevel;
        m_VolumeGroupInfo = old.m_VolumeGroupInfo;
        m_PITCGViewInfo = old.m_PITCGViewInfo;
        m_FlashCacheInfo = old.m_FlashCacheInfo;
        m_isPitBasedVolumeCopy = old.m_isPitBasedVolumeCopy;
    }

    /**
     * Resolves each reference from the symbol into an info object, swizzles that object first and
     * then registers this view with it. A second call after the base volume resolved does nothing.
     * If the base volume reference is null, the method returns before resolving the PIT,
     * repository, controllers or group view.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
	// Already been swizzled
        if(m_BaseVolumeInfo != null)
	{
	    return;
	}

        //Swizzle BaseVolumeInfo references
        if (m_BaseVolumeInfo == null)
        {
            ManagementObjectReference volumeRef = new ManagementObjectReference(getBaseVol().getRefToken());

            if(volumeRef.isNull())
            {
                return;
            }

            m_BaseVolumeInfo = (VolumeInfo) objectGraph.resolveReference(volumeRef);
            if (m_BaseVolumeInfo != null)
            {
                // The base volume is swizzled before registration so it is fully linked when it
                // receives this view.
                m_BaseVolumeInfo.swizzleReferences( objectGraph );
                // Register this PITView with its base volume
                // Use the membership view type to check if it is a CgView
                if(getMembership().getViewType().getValue() == PITViewType.PIT_VIEW_TYPE_MEMBER && getMembership().getCgViewRef() != null)
                {
                    m_BaseVolumeInfo.addPITCGMemberViewInfo(this);
                }
                else
                {
                    m_BaseVolumeInfo.addPITViewInfo(this);
                }
            }
            else
            {
                // Logs the bad reference and goes on. m_BaseVolumeInfo stays null, so a later call
                // tries the whole resolution again.
                Trace.getComponent(79).println(Level.SEVERE,
                    "**** PITViewInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad BaseVolumeRef " + Trace.bytesToString(volumeRef.getRawRef()));
            }
        }

        //Swizzle PiTInfo references
        if(m_BasePiTInfo == null)
        {
            ManagementObjectReference pitRef = new ManagementObjectReference(getBasePIT().getRefToken());

            if(!pitRef.isNull())
            {
                m_BasePiTInfo = (PITInfo) objectGraph.resolveReference(pitRef);
                if(m_BasePiTInfo != null)
                {
                    m_BasePiTInfo.swizzleReferences(objectGraph);
                    m_BasePiTInfo.addPITViewInfo(this);
                }
                else
                {
                    Trace.getComponent(79).println(Level.SEVERE,
                        "**** PITViewInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad basePiTRef " + Trace.bytesToString(pitRef.getRawRef()));
                }
            }
        }

        //Swizzle repository volume references
        if(m_RepositoryVolumeInfo == null)
        {
            ManagementObjectReference concatRef = new ManagementObjectReference(getRepositoryVolume().getRefToken());

            if(!concatRef.isNull())
            {
                m_RepositoryVolumeInfo = (ConcatVolumeInfo) objectGraph.resolveReference(concatRef);
                if(m_RepositoryVolumeInfo != null)
                {
                    // The repository is only told its owning view. It is not swizzled here.
                    m_RepositoryVolumeInfo.setAssociatedObject(this);
                }
                else
                {
                    Trace.getComponent(79).println(Level.SEVERE,
                        "**** PITViewInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad repositoryVolumeRef " + Trace.bytesToString(concatRef.getRawRef()));
                }
            }
        }

        if(m_CurrentManagerInfo == null)
        {
            ManagementObjectReference currentMgrRef = new ManagementObjectReference(getCurrentManager().getRefToken());

            if(!currentMgrRef.isNull())
            {
                m_CurrentManagerInfo = (ControllerInfo) objectGraph.resolveReference(currentMgrRef);
                if(m_CurrentManagerInfo != null)
                {
                    m_CurrentManagerInfo.swizzleReferences(objectGraph);
                    // Replaces the symbol's current-manager reference with the resolved
                    // controller's own reference.
                    setCurrentManager(m_CurrentManagerInfo.getControllerRef());
                }
                else
                {
                    Trace.getComponent(79).println(Level.SEVERE,
                        "**** PITViewInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad currentManagerRef " + Trace.bytesToString(currentMgrRef.getRawRef()));
                }
            }
        }

        if(m_PreferredManagerInfo == null)
        {
            ManagementObjectReference prefferedMgrRef = new ManagementObjectReference(getPreferredManager().getRefToken());

            if(!prefferedMgrRef.isNull())
            {
                m_PreferredManagerInfo = (ControllerInfo) objectGraph.resolveReference(prefferedMgrRef);
                if(m_PreferredManagerInfo != null)
                {
                    m_PreferredManagerInfo.swizzleReferences(objectGraph);
                    // Same replacement for the preferred controller.
                    setPreferredManager(m_PreferredManagerInfo.getControllerRef());
                }
                else
                {
                    Trace.getComponent(79).println(Level.SEVERE,
                        "**** PITViewInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad prefferedManagerRef " + Trace.bytesToString(prefferedMgrRef.getRawRef()));
                }

            }
        }

        //Then register with CG view if not null
        if (getMembership().getViewType().getValue() == PITViewType.PIT_VIEW_TYPE_MEMBER)
        {
            // Only member-type views look up a consistency-group view. The lookup result may be
            // null.
            ManagementObjectReference pitCGViewRef = new ManagementObjectReference(getMembership().getCgViewRef().getRefToken());

            m_PITCGViewInfo = (PITConsistencyGroupViewInfo) objectGraph.resolveReference(pitCGViewRef);

            if(m_PITCGViewInfo != null)
            {
                //Need the Group name for easier searching / display
                if(getBaseVolumeInfo() != null)
                {
                    // Builds the label from the group label and the base volume label, for example
                    // "CG1" and "Data" give "CG1:Data". The comparable label is rebuilt so that
                    // sorting follows the new name.
                    m_UserAssignedLabel = getAssociatedConsistencyGroupView().getUserAssignedLabel() + ":" + getBaseVolumeInfo().getUserAssignedLabel();

                    m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
                }

                m_PITCGViewInfo.addPITViewInfo(this);
            }
        }
    }

    public String getVolumeCopyType ()
    {
        // The flag picks the reserved copy-type label when set and the standard one otherwise.
        if (isPitBasedVolumeCopy ())
        {
            return Resource.getString ("VOLUME_COPY_TYPE_RESERVED");
        }
        else
        {
            return Resource.getString ("VOLUME_COPY_TYPE_STANDARD");
        }
    }

    public boolean isPitBasedVolumeCopy ()
    {
        return m_isPitBasedVolumeCopy;
    }

    public void setPitBasedVolumeCopy (boolean isPitBasedVolumeCopy)
    {
        m_isPitBasedVolumeCopy = isPitBasedVolumeCopy;
    }

    /**
     * Returns true if the base volume is a ghost. For views that are not read-only, it also
     * returns true when the repository is missing (which it logs) or when any volume in the
     * repository is a ghost.
     */
    public boolean isRepositoryOrBaseVolumeGhost()
    {
        if(JALUtil.isGhostVolumeInfo(m_BaseVolumeInfo))
            return true;
        // Read-only views have no repository to check
        if (this.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_ONLY)
        {
            if (this.m_RepositoryVolumeInfo == null)
            {
                Trace.getComponent(79).println(Level.SEVERE,
                    "Repository volume is null for the view " + getUserAssignedLabel ());
                return true;
            }
            VolumeInfo [] repositoryVolumes = m_RepositoryVolumeInfo.getRepositoryVolumeInfos();
            for(VolumeInfo volume : repositoryVolumes)
            {
                if(JALUtil.isGhostVolumeInfo(volume))
                    return true;
            }
        }
        return false;
    }

    public VolumeInfo getBaseVolumeInfo()
    {
        return m_BaseVolumeInfo;
    }

    public PITInfo getBasePITInfo()
    {
        return m_BasePiTInfo;
    }

    public ConcatVolumeInfo getConcatVolumeInfo()
    {
        return m_RepositoryVolumeInfo;
    }

    public ControllerInfo getCurrentManagerInfo()
    {
        return m_CurrentManagerInfo;
    }

    public ControllerInfo getPreferredManagerInfo()
    {
        return m_PreferredManagerInfo;
    }

    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }

    /////////////////////////////////
    // From ManagementObjectVersion
    /////////////////////////////////
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return(false);
    }

    /** Method is required to define the sort order.
     *
     * @param otherObject  - another JAL object to compare
     *
     * @return int indicating the natural order of the object compared to
     *          the passed in object.
     */
    public int compareTo(VolumeInterface otherObject)
    {
        // Orders views and other VolumeInterface objects together by their comparable labels.
        return(m_ComparableUserLabel.compareTo(otherObject.getComparableUserLabel()));
    }

    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }

    public String getWorldWideNameString()
    {
        // Renders the world-wide name bytes as colon-separated hex.
        return Convert.toHexWithColonSeparator( getWorldWideName() );
    }

    public String getStatusString()
    {
        // Offline takes precedence, so an offline view reads OFFLINE whatever its status code.
        // Codes not listed below give NOT_AVAILABLE.
        if(getOffline())
            return Resource.getString("OFFLINE");

        switch ( getStatus().getValue() )
        {
        case PITViewStatus.PIT_VIEW_STATUS_OPTIMAL: return Resource.getString("OPTIMAL");
        case PITViewStatus.PIT_VIEW_STATUS_STOPPED: return Resource.getString("STOPPED");
        case PITViewStatus.PIT_VIEW_STATUS_FAILED: return Resource.getString("FAILED");
        case PITViewStatus.PIT_VIEW_STATUS_FULL: return Resource.getString("FULL");
        case PITViewStatus.PIT_VIEW_STATUS_OVER_THRESHOLD:
            return Resource.getString("OVER_THRESHOLD");

        case PITViewStatus.PIT_VIEW_STATUS_UNKNOWN:
            return Resource.getString("UNKNOWN");

        default: return Resource.getString("NOT_AVAILABLE");
        }
    }

    public String getMode()
   	{
   	// Maps the access mode to a label. Any mode other than read-only or read-write shows as
   	// UNKNOWN.
   	if ( getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_ONLY )
   		{
   		return Resource.getString( "VIEW_READ_ONLY" );
   		}
   	else if ( getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_WRITE )
   		{
   		return Resource.getString( "VIEW_READ_WRITE" );
   		}
   	else
   		{
   		return Resource.getString( "UNKNOWN" );
   		}
    }

    /////////////////////////////////
    // From VolumeInterface
    /////////////////////////////////
    public String getDisplayLabel()
    {
        // Returns the same label as getUserAssignedLabel, including the group prefix once
        // swizzling has applied it.
        return m_UserAssignedLabel;
    }

    public AbstractVolRef getSymbolReference()
    {
        return getViewRef();
    }

    public int getVolumeType()
    {
        return m_VolumeType.getType();
    }

    public VolumeRole getVolumeRole()
    {
        return m_VolumeRole;
    }

    public boolean hasVolumeRole(int role)
    {
        return m_VolumeRole.hasRole(role);
    }

    public boolean isBasicVolume()
    {
        return false;
    }

    public boolean isFlashCacheEnabled()
    {
        return (m_FlashCacheInfo != null);
    }

    public FlashCacheInfo getFlashCacheInfo()
    {
        return m_FlashCacheInfo;
    }

    void setFlashCacheInfo(FlashCacheInfo frcInfo)
    {
        m_FlashCacheInfo = frcInfo;
    }

    public PITConsistencyGroupViewInfo getAssociatedConsistencyGroupView()
    {
        return m_PITCGViewInfo;
    }

    public ProtectionType getProtectionType()
    {
        // Requires a resolved base volume; before swizzling, or when the base reference is bad,
        // this dereferences null.
        return(getBaseVolumeInfo().getProtectionType());
    }

    public boolean isBasicGhostVolume()
    {
        return false;
    }

    public void setVolumeRole( int roleToSet )
    {
        // Adds the role to the existing set instead of replacing it.
        m_VolumeRole.addRole(roleToSet);
    }

    public String getVolumeCapacity()
    {
        // For a view, volume capacity means the repository's capacity.
        return getRepoVolumeCapacity();
    }

    public String getRepoVolumeCapacity()
    {
        if (getConcatVolumeInfo() == null)
        {
            return Resource.getString("NOT_AVAILABLE");
        }
        // Shows the aggregate capacity of the repository. If no repository is resolved, the text
        // is NOT_AVAILABLE.
        return DisplayCapacity.format(getConcatVolumeInfo().getAggregateCapacity(), true).toString();
    }

    public long getCapacity()
    {
        // Returns 0 until the base PIT is resolved. After that it returns the PIT's capacity.
        if (null == m_BasePiTInfo)
        {
            return 0;
        }
        return m_BasePiTInfo.getPitCapacity();
    }

    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }

    public RAIDLevel getRaidLevel()
    {
        return(m_RAIDLevel);
    }

    public int getNumMappings()
    {
        return(m_NumMappings);
    }

    public void incrementMappings()
    {
        m_NumMappings++;
    }

    /**
     * @return a locale specific string representation of the view timestamp.
     */
    public String getViewTimestampString()
    {
    	// Uses the overridden getViewTime, so the formatter receives milliseconds.
    	return DateTimeUtils.getDateTimeString(getViewTime());
    }

    /**
     * Overrides the superclass to return the view time in milliseconds
     * instead of seconds.
     */
    public long getViewTime()
    {
        // The symbol holds seconds. For example, 1,700 seconds becomes 1,700,000 milliseconds. The
        // long literal keeps the multiplication from overflowing int.
        return super.getViewTime() * 1000L;
    }

    /**
     * Two PITViewInfo objects are equal if they refer to the same PITViewInfo object.
     */
    public final boolean equals(Object other)
    {
    	if(other == this)
    		return true;

        if(!(other instanceof PITViewInfo))
        	{
        	return false;
        	}

        // Compares only the references, so a copy made with the copy constructor equals its
        // source. The method is final, which keeps this consistent with hashCode in subclasses.
        return (((PITViewInfo)other).m_Ref.equals(m_Ref));
    }

    /**
     * Return m_Ref.hashCode().
     */
    public final int hashCode()
    {
    	return m_Ref.hashCode();
    }


}
