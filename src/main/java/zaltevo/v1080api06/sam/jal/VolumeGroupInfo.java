package zaltevo.v1080api06.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.symbol.UnicodeTranslator;
import zaltevo.v1080api06.symbol.VolumeGroup;

import java.util.HashMap;

public class VolumeGroupInfo extends VolumeGroup implements ManagementObjectVersion, Comparable
{
    /** possible new volume group states */
    public static final int NO_VOLUME_GROUP  = -1;
    public static final int VG_STATE_OPTIMAL = 1;
    public static final int VG_STATE_CONTINGENT = 2;
    public static final int VG_STATE_EXPORTED  = 3;
    public static final int VG_STATE_MISSING   = 4;
    public static final int VG_STATE_DEGRADED  = 5;
    public static final int VG_STATE_FAILED    = 6;
    public static final int VG_STATE_FORCED    = 7;
    

    private ManagementObjectReference m_Ref;
    //flag indicating if the vg contains any free extents.
    private boolean m_ContainsFreeExtents = false;
    private String m_UserAssignedLabel;
    private static final HashMap m_VolStatusMap = new HashMap();
    
    private static int MAX_VOLUME_STATES = 5;
    private static int MAX_VOLUME_GROUP_STATES = 8;
    
    //lookup table to obtain volume group state.
    private static final int[][] m_VolumeGroupStateTable;

    static
    {

        m_VolumeGroupStateTable = new int[MAX_VOLUME_STATES][MAX_VOLUME_GROUP_STATES];
    
        //Set order of priority (volume status -> priority).
        m_VolStatusMap.put(new Integer(1), new Integer(0));
        m_VolStatusMap.put(new Integer(4), new Integer(1));
        m_VolStatusMap.put(new Integer(2), new Integer(2));
        m_VolStatusMap.put(new Integer(3), new Integer(3));
    
    
        //Care must be taken to preserve the relative priority of each of the
        //volume group states
        //initialize the table for vol group state, indexed by [volume status][raw group state]
        m_VolumeGroupStateTable[1][4]
            = VG_STATE_OPTIMAL;
        m_VolumeGroupStateTable[1][5]
            = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[1][6]
            = VG_STATE_FAILED;
        m_VolumeGroupStateTable[1][7]
            = VG_STATE_MISSING;
        m_VolumeGroupStateTable[1][2]
            = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[1][1]
            = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[1][3]
            = VG_STATE_FORCED;

        m_VolumeGroupStateTable[2][4]
            = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[2][5]
            = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[2][6]
            = VG_STATE_FAILED;
        m_VolumeGroupStateTable[2][7]
            = VG_STATE_MISSING;
        m_VolumeGroupStateTable[2][2]
            = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[2][1]
            = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[2][3]
            = VG_STATE_FORCED;

        m_VolumeGroupStateTable[3][4]
            = VG_STATE_FAILED;
        m_VolumeGroupStateTable[3][5]
            = VG_STATE_FAILED;
        m_VolumeGroupStateTable[3][6]
            = VG_STATE_FAILED;
        m_VolumeGroupStateTable[3][7]
            = VG_STATE_MISSING;
        m_VolumeGroupStateTable[3][2]
            = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[3][1]
            = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[3][3]
            = VG_STATE_FORCED;

        m_VolumeGroupStateTable[4][4]
            = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[4][5]
            = VG_STATE_DEGRADED;
        m_VolumeGroupStateTable[4][6]
            = VG_STATE_FAILED;
        m_VolumeGroupStateTable[4][7]
            = VG_STATE_MISSING;
        m_VolumeGroupStateTable[4][2]
            = VG_STATE_EXPORTED;
        m_VolumeGroupStateTable[4][1]
            = VG_STATE_CONTINGENT;
        m_VolumeGroupStateTable[4][3]
            = VG_STATE_FORCED;
    }

    /**
     * Construct an VolumeGroupInfo from a VolumeGroup symbol.
     *
     */
    public VolumeGroupInfo(VolumeGroup vg)
    {
        super(vg);
        m_Ref = new ManagementObjectReference(vg.getVolumeGroupRef().getRefToken());

        if (getLabel().getValue() != null)
        {
            m_UserAssignedLabel =
                UnicodeTranslator.getString(getLabel().getValue());
        }
        else
        {
            m_UserAssignedLabel = "";
        }
    }

    /**
     * @return a printable version of a VolumeGroupInfo
     */
    public String toString()
    {
        return "VolumeGroupInfo | " + m_Ref;
    }

    /**
     * @return the user assigned label (a displayable name) for a volume group
     */
    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }

    /**
     * @return a ref to a volume group.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * @return true if this volume group is a root of an object graph, false otherwise
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * This is a no-op for a VolumeGroupInfo because it does not have any references
     * to other managed objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
    }

    /**
     * @param array The Storage Array which this volume group
     * belongs to.
     * @return the state of the volume group.
     */
    public int getVolumeGroupState(StorageArrayInfo array)
    {
        return calculateVolumeGroupState(array);
    }
    
    /**
     * @param status The status int.
     * @return the string representation of the volume group state.
      */
    public String getVolumeGroupStateString(int status)
    {
        String string_status;
        switch (status)
        {
            case VG_STATE_OPTIMAL:
                string_status = Resource.getString("VG_STATE_OPTIMAL");
                break;
                    
            case VG_STATE_CONTINGENT:
                string_status = Resource.getString("VG_STATE_CONTINGENT");
                break;
                    
            case VG_STATE_EXPORTED:
                string_status = Resource.getString("VG_STATE_EXPORTED");
                break;
                    
            case VG_STATE_MISSING:
                string_status = Resource.getString("VG_STATE_MISSING");
                break;
                    
            case VG_STATE_DEGRADED:
                string_status = Resource.getString("VG_STATE_DEGRADED");
                break;
                    
            case VG_STATE_FAILED:
                string_status = Resource.getString("VG_STATE_FAILED");
                break;
                    
            case VG_STATE_FORCED:
                string_status = Resource.getString("VG_STATE_FORCED");
                break;
                    
            default:
                string_status = Resource.getString("VG_STATE_UNKNOWN");
                break;
        }
        return string_status;
    }

    /**
     * @param array The Storage Array which this volume group
     * belongs to.
     * @return the string representation of the volume group state.
     */
    public String
        getVolumeGroupStateString(StorageArrayInfo array)
    {
        return getVolumeGroupStateString(getVolumeGroupState(array));
    }

    /**
     * @return a true value if the volume group had free extents.
     */
    public boolean getContainsFreeExtents()
    {
        return m_ContainsFreeExtents;
    }

    /**
     * compare two volume groups by their label. Numeric labels sort before non-numeric ones.
     * @param arrayObject the volume group to compare with
     * @return an integer less than, greater than, or equal to zero depending upon whether the label of the first
     * volume group precedes, follows, or is ordered equally with the label of the second volume group.
     */
    public int compareTo(Object arrayObject)
    {
        String firstItem = null;
        String secondItem = null;
        int result = 1;
        int firstNum = -1;
        int secondNum = -1;
        
        if (!(arrayObject instanceof VolumeGroupInfo))
        {
            return (result);
        }

        VolumeGroupInfo volGrpInfo = (VolumeGroupInfo)arrayObject;
        
        try
        {
            firstNum = Integer.parseInt(getUserAssignedLabel());
        }
        catch (NumberFormatException e)
        {
            firstItem = getUserAssignedLabel();
        }
        
        try
        {
            secondNum = Integer.parseInt(volGrpInfo.getUserAssignedLabel());
        }
        catch (NumberFormatException e)
        {
            secondItem = volGrpInfo.getUserAssignedLabel();
        }

        if (firstItem == null && secondItem == null )
        {
            result = firstNum - secondNum;
        }
        else if (firstItem == null && secondItem != null )
        {
            result = -1;
        }
        else if (firstItem != null && secondItem == null )
        {
            result = 1;
        }
        else
        {
            result = getUserAssignedLabel().compareToIgnoreCase(volGrpInfo.getUserAssignedLabel());
        }
        

        return(result);
    }
    
    /**
     * compare two volume group by their labels and determine if equivalent
     * @param volGrpInfo a volume group to compare
     * @return true if labels are equivalent, false otherwise
     */
    public boolean equals(VolumeGroupInfo volGrpInfo)
    {
        boolean result = false;

        if ( compareTo(volGrpInfo) == 0 )
            result = true;
        return result;
    }

    /**
     * @return the objects hash code.
     */
    public int hashCode()
    {
        return m_UserAssignedLabel.hashCode();
    }

    /**
     * Set the flag indicating whether the vg contains any free
     * extents.
     */
    void setContainsFreeExtents(boolean containsFreeExtents)
    {
        m_ContainsFreeExtents = containsFreeExtents;
    }
    
    /**
     *  Return a volume group state
     *  based on the array
     *  @param array The storage array which holds the volume group.
     *  @return an int representing one of the volume group states.
     */
    private int calculateVolumeGroupState(StorageArrayInfo array)
    {
        int max = -1;
        int volstate = -1;
        int volgrpstate = 1;

        if ( array == null )
        {
            return VG_STATE_OPTIMAL;
        }
        
        VolumeInfo[] vols = array.getVolumeInfosInVolGroup(getVolumeGroupRef());
        
        //Find out which volume is in lowest possible state
        //and then return the vol state.
        Integer comparator;
        
        for (int i = 0; i < vols.length; i++)
        {
            comparator = (Integer)m_VolStatusMap.get(new Integer(vols[i].getStatus().getValue()));
            if (comparator.intValue() > max)
            {
                max = comparator.intValue();
                volstate = vols[i].getStatus().getValue();
            }
        }

        // no volumes: treat the volume status as optimal
        if (vols.length < 1)
        {
            volstate = 1;
        }
        
        try
        {
            volgrpstate = m_VolumeGroupStateTable[volstate][getState().getValue()];
        }
        catch (Exception e)
        {
            Trace.printf(79,
            "calculateVolumeGroupState exception %s", e);
        }
        return (volgrpstate);
    }
}
