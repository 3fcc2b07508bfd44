/*
 * Wraps a snapshot volume record so it can be handled like the other volume objects. The
 * constructor turns the record's raw reference tokens into ManagementObjectReference values, fixes
 * the VolumeInterface values (type 3, an empty role, RAID level -1, a volume group with sequence
 * number -1) and decodes the label. A later call to swizzleReferences with an ObjectGraph resolves
 * the base volume, repository volume and current controller into live info objects and marks the
 * first two with their snapshot roles. The getters for those objects return null until that call
 * succeeds. The label is also parsed as an integer, so compareTo can order numeric labels by value
 * ahead of text labels.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.SnapshotVolume;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.VolumeGroup;

public class SnapshotVolumeInfo extends SnapshotVolume
	implements ManagementObjectVersion, Comparable, VolumeInterface
{
	/**
	 * Identity of this snapshot; returned by getReference and printed in toString and in every
	 * trace message.
	 */
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_BaseVolumeRef;
	/**
	 * Stays null until swizzleReferences resolves it; a non-null value also makes later
	 * swizzleReferences calls return at once.
	 */
	private Object                    m_BaseVolumeInfo = null;
	private ManagementObjectReference m_RepositoryVolumeRef;
	private Object                    m_RepositoryVolumeInfo = null;
	/**
	 * Counts calls to incrementMappings; it starts at 0 and is never reset.
	 */
	private int                       m_NumMappings = 0;
	private ManagementObjectReference m_CurrentManagerRef;
	private ControllerInfo            m_CurrentManagerInfo = null;
	private String                    m_UserAssignedLabel;
	/**
	 * Set in the constructor from the label; compareTo and isNumeric read these two fields.
	 */
	private boolean                   m_IsNumeric = false;
	private int                       m_NumericValue = 0;

	// implementing VolumeInterface
	private VolumeType m_VolumeType = null;
	private VolumeRole m_VolumeRole = null;
	private RAIDLevel  m_RAIDLevel  = null;
	private VolumeGroupInfo m_VolumeGroupInfo = null;
	private ComparableUserLabel m_ComparableUserLabel = null;

    public SnapshotVolumeInfo(SnapshotVolume sv)
    {
		super(sv);

        // This volume group is built here with sequence number -1, not looked up on the array.
        VolumeGroup vg = new VolumeGroup();

        m_Ref            = new ManagementObjectReference(sv.getSnapshotRef().getRefToken());
        m_BaseVolumeRef  = new ManagementObjectReference(sv.getBaseVolume().getRefToken());
		m_RepositoryVolumeRef = new ManagementObjectReference(sv.getRepositoryVolume().getRefToken());
        m_CurrentManagerRef = new ManagementObjectReference(sv.getCurrentManager().getRefToken());

		m_VolumeType = new VolumeType();
		m_VolumeType.setVolumeType(3);
		m_VolumeRole = new VolumeRole();
		m_RAIDLevel = new RAIDLevel(-1);
        vg.setSequenceNum(-1);
		m_VolumeGroupInfo = new VolumeGroupInfo(vg);

        // The label is decoded through UnicodeTranslator from the superclass label value, once, at
        // construction.
        m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
        // Built only after m_UserAssignedLabel is set, so the object passed in already carries its
        // label.
        m_ComparableUserLabel = new ComparableUserLabel(this);

		// The label is assumed numeric and cleared on a parse failure. For example "12" gives 12,
		// but " 12", "12a" or "" fail, leaving m_NumericValue at 0.
		m_IsNumeric = true;
		try
		{
			m_NumericValue = new Integer(m_UserAssignedLabel).intValue();
		}
		catch (NumberFormatException nfe)
		{
			m_IsNumeric = false;
		}
    }

    public String            getUserAssignedLabel()    { return( m_UserAssignedLabel  ); }
	public ComparableUserLabel getComparableUserLabel(){ return( m_ComparableUserLabel ); }

	// the name to display
    public String getDisplayLabel() { return( m_UserAssignedLabel ); }

    public String getWorldWideNameString()
    {
		return( Convert.toHexWithColonSeparator( getWorldWideName()  ) );
	}

	/**
	 * Renders each byte as exactly two uppercase hex digits with no separator; for example bytes
	 * 0x0A, 0xFF give "0AFF".
	 */
	public String getWorldWideNameStringWithoutColons()
	{
		byte[] wwid = getWorldWideName();
		StringBuffer wwida = new StringBuffer("");
		for (int i=0; i<wwid.length; i++)
		{
			// The 0x00FF mask stops sign extension: byte 0xFF would otherwise print as "ffffffff".
			String st = Integer.toHexString(0x00FF & (int)wwid[i]);
			// Pads a single digit, so 0x0A becomes "0A" and not "A", and every byte takes two
			// characters.
			if (st.length() < 2)
			{
				wwida.append( "0" );
			}
			wwida.append( st.toUpperCase() );
		}
		return( wwida.toString() );		

	}

	public String toString()
    {
        StringBuffer sb = new StringBuffer("SnapshotVolumeInfo");
        sb.append(" | ");
        sb.append(m_Ref);
        sb.append(" | Snapshot Volume = ");
        sb.append(getUserAssignedLabel());

        return( sb.toString() );
    }

    public Object                     getBaseVolumeInfo()       { return( m_BaseVolumeInfo );       }
	public Object                     getRepositoryVolumeInfo() { return( m_RepositoryVolumeInfo ); }
    public ControllerInfo             getCurrentManagerInfo()   { return( m_CurrentManagerInfo   ); }
    public ManagementObjectReference  getReference()            { return( m_Ref                  ); }
    public boolean                    isRoot()                  { return( false                  ); } 
    public int                        getNumMappings()          { return( m_NumMappings          ); }

	// implementing VolumeInterface
	public int getVolumeType()                { return(m_VolumeType.getVolumeType()); }
	public void setVolumeRole(int vr)         { m_VolumeRole.setVolumeRole(vr); }
	public void clearVolumeRole(int vr)       { m_VolumeRole.clearVolumeRole(vr); }
	public boolean hasVolumeRole(int vr)      { return m_VolumeRole.hasVolumeRole(vr); }
	public RAIDLevel getRaidLevel()           { return( m_RAIDLevel ); }
	/**
	 * A new DisplayCapacity is built from getExtentSize on every call.
	 */
	public DisplayCapacity getDisplayCapacity()
	{
		return( new DisplayCapacity(getExtentSize()) );
	}
	public VolumeGroupInfo getVolumeGroupInfo() { return( m_VolumeGroupInfo ); }
	public AbstractVolRef getSymbolReference() { return( getSnapshotRef() ); }

    /**
     * Resolves this snapshot's references through the graph. Each target resolved is swizzled in
     * turn before it is marked.
     */
    public void swizzleReferences(ObjectGraph og)
    {
		// A resolved base volume means an earlier call already ran. If the base lookup failed, the
		// field stays null and a later call tries again.
		if (m_BaseVolumeInfo != null)
			return;

        // If either volume reference is null, nothing is resolved, including the current manager.
        if ((m_BaseVolumeRef.isNull()) || (m_RepositoryVolumeRef.isNull()))
        {
            return;
        }

        // A base of volume type 0 gets role 4 and the base flag, which needs the VolumeInfo cast.
        // A base of type 4 only gets role 4.
        m_BaseVolumeInfo = og.resolveReference(m_BaseVolumeRef);
        if (m_BaseVolumeInfo != null)
        {
            ((ManagementObjectVersion)m_BaseVolumeInfo).swizzleReferences(og);
            
			// mark the resolved volume with the base volume role
            if (((VolumeInterface)m_BaseVolumeInfo).getVolumeType() == 0)
            {
                ((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(4);
                ((VolumeInfo)m_BaseVolumeInfo).setBaseVolumeFlag(true);
            }
			else if (((VolumeInterface)m_BaseVolumeInfo).getVolumeType() == 4)
				((VolumeInterface)m_BaseVolumeInfo).setVolumeRole(4);
        }
        else
        {
            // A base volume that does not resolve is only traced; the repository and the manager
            // are still resolved below.
            if (Trace.isTracing(79))
            {
                StringBuffer sb = new StringBuffer("**** SnapshotVolumeInfo: ref ");
                sb.append(Trace.bytesToString(m_Ref.getRawRef()));
                sb.append(" contains bad baseVolumeRef ");
                sb.append(Trace.bytesToString(m_BaseVolumeRef.getRawRef()));
                Trace.println (79, sb.toString());
            }
        }

		// A repository of type 0 gets the repository flags and copies this snapshot's full and
		// warning-threshold state. Both type 0 and type 4 repositories are then switched to volume
		// type 1.
		m_RepositoryVolumeInfo = og.resolveReference(m_RepositoryVolumeRef);
		if (m_RepositoryVolumeInfo != null)
		{
			((ManagementObjectVersion)m_RepositoryVolumeInfo).swizzleReferences(og);
			if (((VolumeInterface)m_RepositoryVolumeInfo).getVolumeType() == 0)
			{
				((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFlag(true);
				((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryFullFlag(getRepositoryFull());
				((VolumeInfo)m_RepositoryVolumeInfo).setRepositoryWarningThresholdFlag(getOverWarnThreshold());
				((VolumeInfo)m_RepositoryVolumeInfo).setVolumeType(1);
			}
			else if(((VolumeInterface)m_RepositoryVolumeInfo).getVolumeType() == 4)
			{
				((GhostVolumeInfo)m_RepositoryVolumeInfo).setVolumeType(1);
			}
		}
		else
		{
			if (Trace.isTracing (79))
			{
				StringBuffer sb = new StringBuffer ("**** SnapshotVolumeInfo: ref ");
				sb.append (Trace.bytesToString (m_Ref.getRawRef ()));
				sb.append (" contains bad repositoryVolumeRef ");
				sb.append (Trace.bytesToString(m_RepositoryVolumeRef.getRawRef ()));
				Trace.println (79, sb.toString ());
			}
		}

        // Guarded on its own field, so the controller is resolved at most once, and only when its
        // reference is non-null.
        if ((m_CurrentManagerInfo == null) && !(m_CurrentManagerRef.isNull()))
        {
            m_CurrentManagerInfo = (ControllerInfo)og.resolveReference(m_CurrentManagerRef);
            if (m_CurrentManagerInfo != null)
            {
                m_CurrentManagerInfo.swizzleReferences(og);
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    StringBuffer sb = new StringBuffer("**** SnapshotVolumeInfo: ref ");
                    sb.append(Trace.bytesToString(m_Ref.getRawRef ()));
                    sb.append(" contains bad currentManagerRef ");
                    sb.append(Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
                    Trace.println (79, sb.toString());
                }
            }
        }
    }

    /**
     * Package-private counter behind getNumMappings; each call adds one.
     */
    void incrementMappings()
    {
		m_NumMappings ++;
    }

	public boolean isNumeric()
	{
		return( m_IsNumeric );
	}

	public int getNumericValue()
	{
		return( m_NumericValue );
	}

	// implementing Comparable
	public int compareTo(Object to)
    {
		// Casts without a check, so an argument of any other type throws ClassCastException.
		SnapshotVolumeInfo svitc = (SnapshotVolumeInfo)to;

		// Numeric labels sort before text labels. Two numeric labels compare by value, so "2"
		// against "10" gives 2 - 10 = -8 and "2" comes first, unlike string order.
		if (svitc.isNumeric())
		{
			if (m_IsNumeric)
			{
				// compare numbers
				return (m_NumericValue - svitc.getNumericValue());
			}
			else
			{
				// number always precedes any non number
				return( 1 );
			}
		}
		else
		{
			// the other is not a number
			if (m_IsNumeric)
			{
				// any number precedes the svitc's non numeric
				return( -1 );
			}
			else
			{
				// we're both not numeric,
				// so compare ignoring case first
				int cmp = m_UserAssignedLabel.compareToIgnoreCase(svitc.getUserAssignedLabel());
				
				// Equal ignoring case falls through to the case-sensitive compare. "aa" against
				// "AA" gives 'a' (97) - 'A' (65) = 32, so "AA" sorts first.
				if (cmp != 0)
				{
					return cmp;
				}

				// to distinguish between "aa" and "AA"
				return m_UserAssignedLabel.compareTo(svitc.getUserAssignedLabel());
			}
		}
    }

}
