/*
 * Wraps a SnapshotVolume record and adds display strings, ordering and links to related objects,
 * so it can be handled through VolumeInterface alongside ordinary volumes. The constructor turns
 * the record's ref tokens into references and fills fixed placeholders for type, RAID level and
 * volume group. It also decodes the label and notes whether the label parses as an integer.
 * swizzleReferences later resolves the base, repository and current-manager references against an
 * ObjectGraph and marks the base and repository volumes with snapshot roles. getBaseVolumeName,
 * getPreferredOwnerString and getCurrentOwnerString read those resolved objects, so they need that
 * call to have succeeded first. compareTo sorts numeric labels before text labels.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.util.DisplayCapacity;
import zaltevo.v0914api02.symbol.AbstractVolRef;
import zaltevo.v0914api02.symbol.RAIDLevel;
import zaltevo.v0914api02.symbol.SnapshotVolume;
import zaltevo.v0914api02.symbol.UnicodeTranslator;
import zaltevo.v0914api02.symbol.VolumeGroup;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is responsible for generating human readable data representation of raw
 * SnapshotVolume information. The attributes are the same as those in the SnapshotVolume class but have
 * the string representation of the value instead of the raw data value
 */
public class SnapshotVolumeInfo extends SnapshotVolume
    implements ManagementObjectVersion, Comparable, VolumeInterface
{
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_BaseVolumeRef;
    /**
     * Holds the resolved base volume as an Object; it is cast to ManagementObjectVersion,
     * VolumeInterface or VolumeInfo where used. It also acts as the once-only marker for
     * swizzleReferences.
     */
    private Object m_BaseVolumeInfo = null;
    private ManagementObjectReference m_RepositoryVolumeRef;
    private Object m_RepositoryVolumeInfo = null;
    /**
     * Counts mappings through incrementMappings, starting at 0; nothing in this class resets it.
     */
    private int m_NumMappings = 0;

    private ManagementObjectReference m_CurrentManagerRef;
    private ControllerInfo m_CurrentManagerInfo = null;

    private String m_UserAssignedLabel;
    /**
     * Set by the constructor when the whole label parses as an int; m_NumericValue then holds that
     * int.
     */
    private boolean m_IsNumeric = false;
    private int m_NumericValue = 0;

	private VolumeType m_VolumeType = null;
	private VolumeRole m_VolumeRole = null;
	private RAIDLevel m_RAIDLevel = null;
    private VolumeGroupInfo m_VolumeGroupInfo = null;
    private ComparableUserLabel m_ComparableUserLabel = null;

    public SnapshotVolumeInfo(SnapshotVolume snapshotVolume)
    {
        super(snapshotVolume);
        VolumeGroup defaultVolumeGroup = new VolumeGroup();

        m_Ref = new ManagementObjectReference(snapshotVolume.getSnapshotRef().getRefToken());
        m_BaseVolumeRef = new ManagementObjectReference(snapshotVolume.getBaseVolume().getRefToken());
        m_RepositoryVolumeRef = new ManagementObjectReference(snapshotVolume.getRepositoryVolume().getRefToken());
        m_CurrentManagerRef = new ManagementObjectReference(snapshotVolume.getCurrentManager().getRefToken());
		m_VolumeType = new VolumeType();
		// Every snapshot reports volume type 1, RAID level -1 and a placeholder volume group with
		// sequence number -1, since none of these come from the wrapped record.
		m_VolumeType.setType(1);
		m_VolumeRole = new VolumeRole();
		m_RAIDLevel = new RAIDLevel(-1);
        defaultVolumeGroup.setSequenceNum(-1);
        m_VolumeGroupInfo = new VolumeGroupInfo(defaultVolumeGroup);

        m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
        // Built after m_UserAssignedLabel is set, because it is given this object and may read the
        // label.
        m_ComparableUserLabel = new ComparableUserLabel(this);

        m_IsNumeric = true;

        try {
            // "12" makes the label numeric with value 12; "snap1" or " 12" throws, leaving
            // m_IsNumeric false and m_NumericValue 0.
            m_NumericValue = (new Integer(m_UserAssignedLabel)).intValue();
        }
        catch (NumberFormatException e) {
            m_IsNumeric = false;
        }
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

    public String getWorldWideNameString()
    {
        return Convert.toHexWithColonSeparator(this.getWorldWideName());
    }

    public String getWorldWideNameStringWithoutColons()
    {
        byte[] hexArray = this.getWorldWideName();
        StringBuffer returnBuf = new StringBuffer("");
        for (int i = 0; i < hexArray.length; i++)
        {
            // Masking with 0xff keeps negative bytes in 0 to 255, and single digits get a leading
            // zero; bytes {0x0A, 0xFF} give "0AFF".
            String str = Integer.toHexString((int)(hexArray[i] & 0xff));
            if (str.length() < 2)
            {
                returnBuf.append("0");
            }
            returnBuf.append(str.toUpperCase());
        }
        return returnBuf.toString();
    }

    public String toString()
    {
        return "SnapshotVolumeInfo | " + m_Ref + " | Snapshot Volume = " + this.getUserAssignedLabel();
    }

    public Object getBaseVolumeInfo()
    {
        return m_BaseVolumeInfo;
    }

    public Object getRepositoryVolumeInfo()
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

    public boolean isRoot()
    {
        return false;
    }

    public int getNumMappings()
    {
        return m_NumMappings;
    }

	public int getVolumeType()
	{
		// Always 1, set in the constructor.
		return m_VolumeType.getType();
	}

	public VolumeRole getVolumeRole()
	{
		return m_VolumeRole;
	}

    /**
     * Adds the role to the current set rather than replacing it; the role numbers are interpreted
     * by VolumeRole.
     */
    public void setVolumeRole(int role)
    {
        m_VolumeRole.addRole(role);
    }

    public void clearVolumeRole(int role)
    {
        m_VolumeRole.clearRole(role);
    }

    public boolean hasVolumeRole(int role)
    {
        return m_VolumeRole.hasRole(role);
    }

	public boolean isBasicVolume()
	{
		return false;
	}

	public boolean isBasicGhostVolume()
	{
		return false;
	}

	public RAIDLevel getRaidLevel()
	{
		return m_RAIDLevel;
	}

    public DisplayCapacity getDisplayCapacity() {
        // A new DisplayCapacity is built from the extent size on each call.
        return new DisplayCapacity(getExtentSize());
    }

    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }

    public AbstractVolRef getSymbolReference()
    {
        return this.getSnapshotRef();
    }

    public void swizzleReferences(ObjectGraph objGraph)
    {
        // A base volume that is already resolved means an earlier call finished, so the rest is
        // skipped. If resolution failed, the field is still null and the next call tries again.
        if (m_BaseVolumeInfo != null)
        {
            return;
        }
        // With a null base or repository reference, nothing is resolved at all, including the
        // current manager.
        if (m_BaseVolumeRef.isNull() || m_RepositoryVolumeRef.isNull())
        {
            return;
        }

        m_BaseVolumeInfo = objGraph.resolveReference(m_BaseVolumeRef);
        if (m_BaseVolumeInfo != null)
        {
            ((ManagementObjectVersion)m_BaseVolumeInfo).swizzleReferences(objGraph);
            if ( ((VolumeInterface)m_BaseVolumeInfo).isBasicGhostVolume() ||
                 ((VolumeInterface)m_BaseVolumeInfo).isBasicVolume() )
            {
                // mark the base volume as a snapshot base
                ((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(5);
            }
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "**** SnapshotVolumeInfo: ref "
                    + Trace.bytesToString(m_Ref.getRawRef())
                    + " contains bad baseVolumeRef "
                    + Trace.bytesToString(m_BaseVolumeRef.getRawRef()));
            }
        }

        m_RepositoryVolumeInfo = objGraph.resolveReference(m_RepositoryVolumeRef);
        if (m_RepositoryVolumeInfo != null)
        {
            ((ManagementObjectVersion)m_RepositoryVolumeInfo).swizzleReferences(objGraph);
            // Only a basic volume can be cast to VolumeInfo, so only it receives this snapshot's
            // repository-full and over-warning-threshold flags.
            if ( ((VolumeInterface)m_RepositoryVolumeInfo).isBasicVolume())
            {
                ((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFullFlag(getRepositoryFull());
                ((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryWarningThresholdFlag(getOverWarnThreshold());

            }
            if ( ((VolumeInterface)m_RepositoryVolumeInfo).isBasicVolume() ||
                 ((VolumeInterface)m_RepositoryVolumeInfo).isBasicGhostVolume() )
            {
                // mark the repository volume as a snapshot repository
                ((VolumeInterface)m_RepositoryVolumeInfo).setVolumeRole(6);
            }
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "**** SnapshotVolumeInfo: ref "
                    + Trace.bytesToString(m_Ref.getRawRef())
                    + " contains bad repositoryVolumeRef "
                    + Trace.bytesToString(m_RepositoryVolumeRef.getRawRef()));
            }
        }

        // The current manager is resolved independently of the volumes, and only once with a
        // non-null reference.
        if ( (m_CurrentManagerInfo == null) && !m_CurrentManagerRef.isNull() )
        {
            m_CurrentManagerInfo =
                (ControllerInfo)objGraph.resolveReference(m_CurrentManagerRef);

            if ( m_CurrentManagerInfo != null )
            {
                m_CurrentManagerInfo.swizzleReferences(objGraph);
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "**** SnapshotVolumeInfo: ref "
                        + Trace.bytesToString(m_Ref.getRawRef())
                        + " contains bad currentManagerRef "
                        + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
                }
            }
        }
    }

	void incrementMappings()
	{
		// Package-private; each call adds one to the count returned by getNumMappings.
		m_NumMappings++;
	}

    public boolean isNumeric()
    {
        return m_IsNumeric;
    }

    public int getNumericValue()
    {
        return m_NumericValue;
    }

    /**
     * Throws ClassCastException unless given a SnapshotVolumeInfo.
     */
    public int compareTo(Object comparisonObject)
    {
        int returnVal = 0;
        SnapshotVolumeInfo compVolumeInfo = (SnapshotVolumeInfo)comparisonObject;

        if (compVolumeInfo.isNumeric())
        {
            if (m_IsNumeric)
            {
                // For two numeric labels the difference orders by value, so 3 against 10 gives -7.
                returnVal = (m_NumericValue - compVolumeInfo.getNumericValue());
            }
            else
            {
                returnVal = 1;
            }
        }
        else
        {
            if(m_IsNumeric)
            {
                returnVal = -1;
            }
            else
            {
                // Text labels are compared case-insensitively first, and case decides only ties;
                // "Snap" against "snap" ties and then gives 'S' minus 's' = -32, so "Snap" sorts
                // first.
                returnVal = m_UserAssignedLabel.compareToIgnoreCase(compVolumeInfo.getUserAssignedLabel());
                if(returnVal != 0)
                {
                    return returnVal;
                }
                return m_UserAssignedLabel.compareTo(compVolumeInfo.getUserAssignedLabel());
            }
        }
        return returnVal;
    }

    public String getRepositoryFullPolicyString()
    {
        String result = null;

        switch(this.getRepFullPolicy().getValue())
        {
            case 1:
                result = Resource.getString("REPOSITORY_FAIL_BASE");
                break;
            case 2:
                result = Resource.getString("REPOSITORY_FAIL_SNAPSHOT");
                break;
            default:
                result = Resource.getString("NOT_AVAILABLE");
                break;
        }

        return result;
    }

    public String getWarningThresholdString()
    {
        Object[] args = { (Integer.toString(this.getFullWarnThreshold())) };
        // The threshold is passed as a string in the first argument slot of the THRESHOLD_WARNING
        // pattern.
        return MessageFormat.format( Resource.getString("THRESHOLD_WARNING"), args);
    }

    public String getBaseVolumeName()
    {
        // Needs the base volume resolved by swizzleReferences; before that the cast target is
        // null.
        return ( ((VolumeInterface)this.getBaseVolumeInfo()).getDisplayLabel() );
    }

    public String getStatusString()
    {
        String result = null;

        switch(this.getStatus().getValue())
        {
            case 1:
                result = Resource.getString("OPTIMAL");
                break;
            case 2:
                result = Resource.getString("FAILED");
                break;
            case 3:
                result = Resource.getString("DISABLED");
                break;
            case 4:
                result = Resource.getString("OFFLINE");
                break;
            default:
                result = Resource.getString("NOT_AVAILABLE");
                break;
        }
        return result;
    }

    public String getPreferredOwnerString()
    {
        VolumeInterface bvi = (VolumeInterface)this.getBaseVolumeInfo();

        String result = null;
        Object[] args = { null };

        // A base carrying role 7 reports not-available. Otherwise the base must be a VolumeInfo
        // whose preferred manager supplies the slot name.
        if( bvi.hasVolumeRole(7) )
        {
            result = Resource.getString("NOT_AVAILABLE");
        }
        else
        {
            args[0] = ((VolumeInfo)bvi).getPreferredManagerInfo().getControllerSlotName();
            result = MessageFormat.format( Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), args);
        }
        return result;
    }

    public String getCurrentOwnerString()
    {
        String result = null;
        Object[] args = { null };

        // Needs swizzleReferences to have resolved the current manager.
        args[0] = this.getCurrentManagerInfo().getControllerSlotName();
        result = MessageFormat.format( Resource.getString("SNAPSHOT_CONTROLLER_IN_SLOT"), args);

        return result;
    }

    public String getSnapshotTimeString()
    {
        SimpleDateFormat sdf = new SimpleDateFormat();
        // Snapshot time is treated as seconds and scaled to milliseconds for Date, so 1000 becomes
        // Date(1000000). It is formatted with SimpleDateFormat's default pattern for the default
        // locale.
        Date d = new Date( getSnapshotTime() * 1000);

        return sdf.format(d);
    }

}
