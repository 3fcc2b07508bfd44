/*
 * Wraps a snapshot volume record so it can sit in the object graph next to ordinary volumes. The
 * constructor copies the reference tokens for the snapshot, its base volume, its repository volume
 * and its current controller, and sets fixed type, RAID and volume-group values. The linked
 * objects stay unresolved until swizzleReferences is called with an ObjectGraph. That call
 * resolves them, swizzles each one in turn, and marks the base and repository with roles and flags
 * taken from this snapshot. The base, repository and controller getters return null until then, or
 * when a reference does not resolve.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.SnapshotVolume;
import zaltevo.v0912api01.symbol.UnicodeTranslator;
import zaltevo.v0912api01.symbol.VolumeGroup;

/**
 * <!-- LWXS_COMMENT_BEGIN -->
 * The <B>SnapshotVolume</B> provides volume information of a snapshot representation.
 * <seealso>VolumeInterface</seealso>
 * <!-- LWXS_COMMENT_END -->
**/

public class SnapshotVolumeInfo
	extends SnapshotVolume
		implements ManagementObjectVersion, Comparable, VolumeInterface
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_BaseVolumeRef;
	/**
	 * Filled only by swizzleReferences, which also uses it as the "already resolved" marker.
	 */
	private Object m_BaseVolumeInfo = null;  // Could be VolumeInfo or GhostVolumeInfo
	
	private ManagementObjectReference m_RepositoryVolumeRef;
	private Object m_RepositoryVolumeInfo = null;  // Could be VolumeInfo or GhostVolumeInfo
	
	/**
	 * Starts at zero; incrementMappings is the only code here that changes it, and nothing here
	 * lowers it.
	 */
	private int m_NumMappings = 0;
	
        private ManagementObjectReference m_CurrentManagerRef;
        private ControllerInfo m_CurrentManagerInfo = null;
        
        private String m_UserAssignedLabel; 
        /**
         * Both set once in the constructor from the label; m_NumericValue stays 0 when the label
         * is not a whole number.
         */
        private boolean m_IsNumeric = false;
        private int m_NumericValue = 0;
        
        private VolumeType m_VolumeType = null;
        private VolumeRole m_VolumeRole = null;
        private RAIDLevel m_RAIDLevel = null;
        private VolumeGroupInfo m_VolumeGroupInfo = null;
        private ComparableUserLabel m_ComparableUserLabel = null;
        
	public SnapshotVolumeInfo(SnapshotVolume sve)
	{
		super(sve);
		VolumeGroup vg = null;
		
		m_Ref = new ManagementObjectReference(sve.getSnapshotRef().getRefToken());
		m_BaseVolumeRef = new ManagementObjectReference(sve.getBaseVolume().getRefToken());
		m_RepositoryVolumeRef = new ManagementObjectReference(sve.getRepositoryVolume().getRefToken());
		m_CurrentManagerRef = new ManagementObjectReference(sve.getCurrentManager().getRefToken());
		m_VolumeType = new VolumeType();
                // Every snapshot gets the same volume type, and no method in this class changes
                // it.
                m_VolumeType.setVolumeType(3);
                m_VolumeRole = new VolumeRole();
                // The RAID level and the volume group (sequence number -1) are built here rather
                // than looked up, so getRaidLevel and getVolumeGroupInfo never return null.
                m_RAIDLevel = new RAIDLevel(-1);
                vg = new VolumeGroup();
                vg.setSequenceNum(-1);
                m_VolumeGroupInfo = new VolumeGroupInfo(vg);
                m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
                m_ComparableUserLabel = new ComparableUserLabel( this );
                // Assume the label is numeric and clear the flag if parsing fails: "12" gives
                // numeric value 12, while "snap-2" or a number outside int range throws and marks
                // the label non-numeric.
                m_IsNumeric = true;
                try
                {
                    m_NumericValue = (new Integer(m_UserAssignedLabel)).intValue();
                }
                catch (NumberFormatException nfe)
                {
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
        	return m_UserAssignedLabel;  // always user-assigned
        }

	public String getWorldWideNameString()
	{
		return Convert.toHexWithColonSeparator(getWorldWideName());
	}

	/**
	 * Each byte is masked with 0xff so that a negative byte such as -1 prints as "ff" rather than
	 * a sign-extended int, and it is zero-padded to two digits. For example, bytes 0x0A, 0xFF give
	 * "0AFF".
	 */
	public String getWorldWideNameStringWithoutColons()
	{
		byte[] wwn = getWorldWideName();
		StringBuffer buf = new StringBuffer("");
		for (int i=0; i<wwn.length; i++)
		{
			String byteStr = Integer.toHexString(wwn[i] & 0xff);
			if (byteStr.length() < 2)
			{
				buf.append("0");
			}
			buf.append(byteStr.toUpperCase());
		}
		return buf.toString();
	}

	public String toString()
	{
	  return "SnapshotVolumeInfo | " + m_Ref + " | Snapshot Volume = " + this.getUserAssignedLabel(); 
	}

	public Object getBaseVolumeInfo()
	{
		return m_BaseVolumeInfo;  // Snapshot could be based on a GhostVolumeInfo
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
            	return m_VolumeType.getVolumeType();
	}

        public void setVolumeRole(int volumeRole)
        {
                m_VolumeRole.setVolumeRole(volumeRole);
        }
        
        public void clearVolumeRole(int volumeRole)
        {
                m_VolumeRole.clearVolumeRole(volumeRole);
        }
        
        public boolean hasVolumeRole(int volumeRole)
        {
            return m_VolumeRole.hasVolumeRole(volumeRole);
        }

	public RAIDLevel getRaidLevel()
	{
		return m_RAIDLevel;
	}

	public DisplayCapacity getDisplayCapacity()
	{
		return new DisplayCapacity(getExtentSize());
	}

        public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

        public AbstractVolRef getSymbolReference()
        {
            return getSnapshotRef();
        }

	/**
	 * Returns at once when the base volume is already resolved, so repeated calls are cheap. If
	 * the base failed to resolve, a later call tries every reference again. Nothing is resolved,
	 * not even the controller, unless both the base and repository references are non-null. Each
	 * resolved object is swizzled before its type is read.
	 */
	public void swizzleReferences(ObjectGraph objectGraph)
	{
            if (m_BaseVolumeInfo != null)
            {
                return;  // already here
            }
            
            if (!m_BaseVolumeRef.isNull() && !m_RepositoryVolumeRef.isNull())
            {
            	m_BaseVolumeInfo = (Object) objectGraph.resolveReference(m_BaseVolumeRef);
            	if (m_BaseVolumeInfo != null)
            	{
            		((ManagementObjectVersion) m_BaseVolumeInfo).swizzleReferences(objectGraph);  // swizzle the base volume reference
                        
                        // A base of type 0 gets role 4 and the base-volume flag and must be a
                        // VolumeInfo; a base of type 4 gets only role 4. Other types are left as
                        // they are.
                        if (((VolumeInterface)m_BaseVolumeInfo).getVolumeType() == 0)
                        {
                            ((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(4);
                            ((VolumeInfo)m_BaseVolumeInfo).setBaseVolumeFlag(true);
                        }
                        else if (((VolumeInterface)m_BaseVolumeInfo).getVolumeType() == 4)
                        {
                            ((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(4);
                        }
            	}
            	else
            	{
            		if (Trace.isTracing(79))
            		{
            			Trace.println(79, "**** SnapshotVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad baseVolumeRef " + Trace.bytesToString(m_BaseVolumeRef.getRawRef()));
            		}
            	}
            
            	m_RepositoryVolumeInfo = (Object) objectGraph.resolveReference(m_RepositoryVolumeRef);
            	if (m_RepositoryVolumeInfo != null)
            	{
            		((ManagementObjectVersion) m_RepositoryVolumeInfo).swizzleReferences(objectGraph);  // swizzle the repository volume reference
                        
                        // A type-0 repository takes this snapshot's full and over-threshold state
                        // and becomes type 1; a type-4 repository only becomes type 1. Because the
                        // type changes, later readers of the repository see type 1.
                        if (((VolumeInterface)m_RepositoryVolumeInfo).getVolumeType() == 0)
                        {
                                ((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFlag(true);
                                ((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFullFlag(this.getRepositoryFull());
                                ((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryWarningThresholdFlag(this.getOverWarnThreshold());
	                        ((VolumeInfo)m_RepositoryVolumeInfo).setVolumeType(1);  // internal
                        }
                        else if (((VolumeInterface)m_RepositoryVolumeInfo).getVolumeType() == 4)
                        {
                                ((GhostVolumeInfo)m_RepositoryVolumeInfo).setVolumeType(1);  // internal
                        }
            	}
            	else
            	{
            		if (Trace.isTracing(79))
            		{
            			Trace.println(79, "**** SnapshotVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad repositoryVolumeRef " + Trace.bytesToString(m_RepositoryVolumeRef.getRawRef()));
            		}
            	}
            	
            	// The controller is resolved only while still unset, so it is not looked up again
            	// once found.
            	if ((m_CurrentManagerInfo == null) && !(m_CurrentManagerRef.isNull()))
            	{  // treat like a relationship
            		m_CurrentManagerInfo = (ControllerInfo) objectGraph.resolveReference(m_CurrentManagerRef);
            		if (m_CurrentManagerInfo != null)
            		{
            			((ManagementObjectVersion) m_CurrentManagerInfo).swizzleReferences(objectGraph);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79, "**** SnapshotVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad currentManagerRef " + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
            			}
            		}
            	}
            	return;
            }
        }

        /**
         * Package-private; each call adds one to the count that getNumMappings reports.
         */
        void incrementMappings()
        {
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
         * Throws ClassCastException for any object that is not a SnapshotVolumeInfo. Numeric
         * labels compare by value: "2" against "10" gives 2-10 = -8, so 2 sorts first. A numeric
         * label always precedes a non-numeric one. Non-numeric labels compare ignoring case, and
         * ties are broken case-sensitively: "Snap" against "snap" gives 0 and then 'S'-'s' = -32,
         * so "Snap" sorts first.
         */
        public int compareTo(Object obj)
        {  // numeric labels before alpha-numeric labels; numeric labels in numeric sequence; alpha-numeric labels in dictionary sequence
            SnapshotVolumeInfo volInfo2 = (SnapshotVolumeInfo)obj;

            if (volInfo2.isNumeric())
            {
                if (m_IsNumeric)
                    return m_NumericValue - volInfo2.getNumericValue();
                else
                    return 1;
            }
            else
            {
                if (m_IsNumeric)
                       return -1;
                else
                {
                    int val = m_UserAssignedLabel.compareToIgnoreCase(volInfo2.getUserAssignedLabel());
                    if (val != 0)
                        return val;
                    else
                        return m_UserAssignedLabel.compareTo(volInfo2.getUserAssignedLabel());
                }
            }            
        }

}
