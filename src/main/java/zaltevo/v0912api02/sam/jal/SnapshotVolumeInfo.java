package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.SnapshotVolume;
import zaltevo.v0912api02.symbol.UnicodeTranslator;
import zaltevo.v0912api02.symbol.VolumeGroup;

/**
 * A subclass of the primary SnapshotVolume object that resolves its base
 * volume, repository volume and current manager references into real objects
 * of the ObjectGraph.
 */
public class SnapshotVolumeInfo
    extends SnapshotVolume
    implements ManagementObjectVersion, Comparable, VolumeInterface
{
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_BaseVolumeRef;
    private Object                    m_BaseVolumeInfo = null;
    private ManagementObjectReference m_RepositoryVolumeRef;
    private Object                    m_RepositoryVolumeInfo = null;
    private int                       m_NumMappings = 0;
    private ManagementObjectReference m_CurrentManagerRef;
    private ControllerInfo            m_CurrentManagerInfo = null;
    private String                    m_UserAssignedLabel;                   // for display purpose
    
    // Numeric support so we can sort on volume names reliably.
    private boolean                   m_IsNumeric = false;
    private int                       m_NumericValue = 0;
    
    private VolumeType                m_VolumeType = null;
    private VolumeRole 				  m_VolumeRole = null;
    private RAIDLevel                 m_RAIDLevel = null;
    private VolumeGroupInfo           m_VolumeGroupInfo = null;
	private ComparableUserLabel       m_ComparableUserLabel = null;


    public SnapshotVolumeInfo( SnapshotVolume v )
    {
        super(v);

        VolumeGroup vg = new VolumeGroup();
        
        m_Ref = new ManagementObjectReference(v.getSnapshotRef().getRefToken());
        m_BaseVolumeRef = new ManagementObjectReference(v.getBaseVolume().getRefToken());
        m_RepositoryVolumeRef = new ManagementObjectReference(v.getRepositoryVolume().getRefToken());
        m_CurrentManagerRef = new ManagementObjectReference(v.getCurrentManager().getRefToken());               

        
        // this volume is a snapshot
        m_VolumeType = new VolumeType();
     	m_VolumeType.setVolumeType(3);                
     	m_VolumeRole = new VolumeRole(); 
     	// snapshots have no real RAID level or volume group, so use -1 as an invalid marker
      	m_RAIDLevel = new RAIDLevel((int) -1);
      	vg.setSequenceNum(-1);
      	m_VolumeGroupInfo = new VolumeGroupInfo( vg );
     	    	
        m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
        	
        m_ComparableUserLabel = new ComparableUserLabel(this); 

        // We will parse the volume name into a full numeric value. This will allow
        // us to compare these later for sorting purposes.
        m_IsNumeric = true; // Assume that it is going to be a number.
        
        try {
            m_NumericValue = (new Integer(m_UserAssignedLabel)).intValue();
        } catch (NumberFormatException ne) {
            // The String isn't entirely a number so we have to punt and do
            // some traditional text compare later
            m_IsNumeric = false;
        }

    }

    /**
     * Accessor for the snapshot volume name.
     * @return the user-assigned name, as a string
     */
    public String getUserAssignedLabel() {
        return m_UserAssignedLabel;
    }
    
    /**
     * Accessor for the ComparableUserLabel object.
     * @return the ComparableUserLabel object
     */
    public ComparableUserLabel getComparableUserLabel()
    {
    	return m_ComparableUserLabel; 
    }

    /**
     * Same display label interface as VolumeInfo.
     */
    public String getDisplayLabel() {

        return m_UserAssignedLabel;
    }

    /**
     * Convenience method for getting a string version of the WWName
     */
    public String getWorldWideNameString() {
        return Convert.toHexWithColonSeparator(getWorldWideName());
    }

    public String getWorldWideNameStringWithoutColons() {

        byte[] bytes = getWorldWideName();
        StringBuffer buffer = new StringBuffer("");


        for (int i=0; i < bytes.length; i++)
        {
            byte myByte = bytes[i];
            int myInt = 0x000000FF & ((int)myByte);
            String hexVal = Integer.toHexString(myInt);

            if (hexVal.length() < 2) {
                buffer.append("0");
            }
            buffer.append(hexVal.toUpperCase());
        }

        return buffer.toString();

    }

    /**
     * debugging output routine
     *
     * @return a stringified version of 'this'
     */
    public String toString()
    {
        return new StringBuffer().append("SnapshotVolumeInfo | ")
                                 .append(m_Ref)
                                 .append(" | Snapshot Volume = ")
                                 .append(getUserAssignedLabel())
                                 .toString();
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
    
    public ManagementObjectReference getReference() {
        return m_Ref;
    }


	/*
	 * these are for VolumeInterface, part of Snapshot support *
	 */

	public boolean isRoot() {
		return (false);
	}

	public int getNumMappings() {
		return (m_NumMappings);
	}

	public int getVolumeType() {
		return (m_VolumeType.getVolumeType());
	}

	public void setVolumeRole(int volRole) {
		m_VolumeRole.setVolumeRole(volRole);
	}

	public void clearVolumeRole(int volRole) {
		m_VolumeRole.clearVolumeRole(volRole);
	}

	public boolean hasVolumeRole(int volRole) {
		return (m_VolumeRole.hasVolumeRole(volRole));
	}

	public RAIDLevel getRaidLevel() {
		return (m_RAIDLevel);
	}
	
	public DisplayCapacity getDisplayCapacity()
	{
		return new DisplayCapacity(this.getExtentSize());
	}

	public VolumeGroupInfo getVolumeGroupInfo() {
		return (m_VolumeGroupInfo);
	}

	public AbstractVolRef getSymbolReference() {
		return (getSnapshotRef());
	}

    /**
     * This is called once the ObjectGraph is constructed and maps the
     * Reference fields in the Symbol object back to real objects in the
     * ObjectGraph.
     *
     * @param o The ObjectGraph instance
     */
    public void swizzleReferences(ObjectGraph o)
    {
        // See if it has been swizzled
        if (m_BaseVolumeInfo != null)
            return;
        
        // Safety check
        if ( m_BaseVolumeRef.isNull() || m_RepositoryVolumeRef.isNull() )
            return;

        //resolve references
        m_BaseVolumeInfo = o.resolveReference(m_BaseVolumeRef);
        if (m_BaseVolumeInfo != null)
        {
            ((ManagementObjectVersion)m_BaseVolumeInfo).swizzleReferences(o);
            
            
            if (((VolumeInterface)m_BaseVolumeInfo).getVolumeType() == 0) {
    			// base vol
    			((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(4);
    			((VolumeInfo)m_BaseVolumeInfo).setBaseVolumeFlag(true);
            } else if (((VolumeInterface)m_BaseVolumeInfo).getVolumeType() == 4) {
    			// base vol
    			((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(4);
            }
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              new StringBuffer()
                                  .append("**** SnapshotVolumeInfo: ref ")
                                  .append(Trace.bytesToString(m_Ref.getRawRef()))
                                  .append(" contains bad baseVolumeRef ")
                                  .append(Trace.bytesToString(m_BaseVolumeRef.getRawRef()))
                                  .toString());
            }
        }
        
        //resolve references
        m_RepositoryVolumeInfo = o.resolveReference(m_RepositoryVolumeRef);
        if (m_RepositoryVolumeInfo != null)
        {
            ((ManagementObjectVersion)m_RepositoryVolumeInfo).swizzleReferences(o);

        	if (((VolumeInterface)m_RepositoryVolumeInfo).getVolumeType() == 0) {
        		// this is a snapshot volume repos
        		((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFlag(true);
        		((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFullFlag(this.getRepositoryFull());
        		((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryWarningThresholdFlag(this.getOverWarnThreshold());
        		((VolumeInfo)m_RepositoryVolumeInfo).setVolumeType(1); // mark as repository
        	} else if (((VolumeInterface)m_RepositoryVolumeInfo).getVolumeType() == 4) {
        		((GhostVolumeInfo)m_RepositoryVolumeInfo).setVolumeType(1); // mark as repository
        	}
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              new StringBuffer()
                                  .append("**** SnapshotVolumeInfo: ref ")
                                  .append(Trace.bytesToString(m_Ref.getRawRef()))
                                  .append(" contains bad repositoryVolumeRef ")
                                  .append(Trace.bytesToString(m_RepositoryVolumeRef.getRawRef()))
                                  .toString());
            }
        }
        
        if (m_CurrentManagerInfo == null && !m_CurrentManagerRef.isNull())
        {
            m_CurrentManagerInfo = (ControllerInfo)o.resolveReference(m_CurrentManagerRef);

            if (m_CurrentManagerInfo != null)
            {
                m_CurrentManagerInfo.swizzleReferences(o);
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                                  new StringBuffer()
                                      .append("**** SnapshotVolumeInfo: ref ")
                                      .append(Trace.bytesToString(m_Ref.getRawRef()))
                                      .append(" contains bad currentManagerRef ")
                                      .append(Trace.bytesToString(m_CurrentManagerRef.getRawRef()))
                                      .toString());
                }
            }
        }
        
    }
    
    /**
     * Counts the mappings that refer to this volume.
     */
    void incrementMappings()
    {
        m_NumMappings++;
    } 
    
    ////////////////////////////////////////////////////////////////////////////
    //  comparable support methods
    ////////////////////////////////////////////////////////////////////////////
    /**
     * This is simply a flag set when the SnapshotVolumeInfo is created to let us know
     * that we have a pure numeric volume name and it should be treated as a
     * number and not a string for sorting purposes. 
     * @return true if the volume name is actually numeric
     */
    public boolean isNumeric() {
        return m_IsNumeric;
    }

    /**
     * If the volume name is a pure number, then this accessor will return the
     * value of the number as it appears in the name.
     * @return the numeric value of the name
     */
    public int getNumericValue() {
        return m_NumericValue;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //  Comparable Implementation
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Compare two volumes by name
     */
    public int compareTo(Object that) {

        SnapshotVolumeInfo thatVolInfo = (SnapshotVolumeInfo)that;

        
        // If one is a number but the other isn't then the number
        // sorts first.
        if (thatVolInfo.isNumeric()) {
            if (m_IsNumeric) {
                return (m_NumericValue - thatVolInfo.getNumericValue());
            } else {
                return 1;
            }
        } else {
            if (m_IsNumeric) {
                return -1;
            }
        }
        
        // They're both non-numeric, so do a simple String compare on the
        // volume names. We have to handle the case where
        // the compareToIgnoreCase says they're the same, but really they
        // have different case, so we have to do the default compare as
        // well.
        int result = m_UserAssignedLabel.compareToIgnoreCase(thatVolInfo.getUserAssignedLabel());
        if (result == 0) {
            result = m_UserAssignedLabel.compareTo(thatVolInfo.getUserAssignedLabel());
        }
        return result;
    }
    
}
