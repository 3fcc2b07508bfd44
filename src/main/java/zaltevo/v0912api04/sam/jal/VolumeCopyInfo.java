/*
 * Wraps a volume copy record with the references of the copy, its source, its target and its
 * current manager, each built from the record's ref tokens at construction. swizzleReferences must
 * run before the label and attribute comparisons. It resolves the source and target through an
 * ObjectGraph into volume objects, resolves their own links, and sets volume roles on them. equals
 * uses the raw references when either side is unresolved, while hasSameAtributes,
 * hasSameSourceAndTargetAtributes and compareTo cast the resolved objects directly. compareTo
 * orders copies by their source volumes' display labels, with numbers before text.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.VolumeCopy;

public class VolumeCopyInfo extends VolumeCopy
	implements ManagementObjectVersion, Comparable
{

	/*
	 * Private data members
	 */
	private ManagementObjectReference m_Ref;

	private ManagementObjectReference m_SourceObjectRef;

	// after calling swizzleReferences, based on what the type of 
	// object m_SourceObjectRef is, m_SourceObjectInfo will be 
	// a VolumeInfo or SnapshotVolumeInfo object
	private Object m_SourceObjectInfo = null;

	private ManagementObjectReference m_TargetObjectRef;

	// after calling swizzleReferences, based on what the type of 
	// object m_TargetObjectRef is, m_TargetObjectInfo will be 
	// a VolumeInfo or SnapshotVolumeInfo object
	private Object m_TargetObjectInfo = null;

	private ManagementObjectReference m_CurrentManagerRef;
	
	/**
	 * Resolved in swizzleReferences only while it is still null and the manager reference is
	 * non-null; it stays null if the lookup fails.
	 */
	private ControllerInfo m_CurrentManagerInfo = null;
	
	/**
	 * Set as a side effect of each compareTo call from this copy's source label, so isNumeric and
	 * getNumericValue reflect the last comparison made and read false and 0 before any comparison.
	 */
	private boolean m_IsNumeric = false;
	
	private int m_NumericValue = 0;

	/*
	 * Constructors
	 */

	public VolumeCopyInfo(VolumeCopy vc)
	{
		super(vc);

		// Only the references are built here; the resolved source, target and manager objects stay
		// null until swizzleReferences runs.
		m_Ref = new ManagementObjectReference(vc.getVolcopyRef().getRefToken());
		m_SourceObjectRef = new ManagementObjectReference(vc.getSourceVolume().getRefToken());
		m_TargetObjectRef = new ManagementObjectReference(vc.getTargetVolume().getRefToken());
		m_CurrentManagerRef = new ManagementObjectReference(vc.getCurrentManager().getRefToken());
				
	}

	/*
	 * Object Implementation
	 */

	public String toString()
	{
		return new StringBuffer("VolumeCopyInfo").append(" | ").append(m_Ref).toString();
	}

	/*
	 * VolumeCopyInfo Public Methods
	 */
	public Object getSourceObjectInfo()
	{
		return m_SourceObjectInfo;
	}

	public Object getTargetObjectInfo()
	{
		return m_TargetObjectInfo;
	}

	public ControllerInfo getCurrentManagerInfo()
	{
		return m_CurrentManagerInfo;
	}
	
	
	
	/*
	 * ManagementObjectVersion Implementation
	 */

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof VolumeCopyInfo))
			return false;

		// compare source object information
		if (m_SourceObjectInfo != null && ((VolumeCopyInfo) other).m_SourceObjectInfo != null)
		{
			// Reached only when both copies have resolved sources; otherwise the else branch
			// compares the raw references kept from construction.
			if (!((VolumeInterface) m_SourceObjectInfo).getReference().equals(((VolumeInterface) ((VolumeCopyInfo) other).m_SourceObjectInfo).getReference()))
				return false;
		}
		else if (!m_SourceObjectRef.equals(((VolumeCopyInfo) other).m_SourceObjectRef))
			return false;

		// compare destination object information
		if (m_TargetObjectInfo != null && ((VolumeCopyInfo) other).m_TargetObjectInfo != null)
		{
			// The same rule applies to the target; status, priority and manager play no part in
			// equality.
			if (!((VolumeInterface) m_TargetObjectInfo).getReference().equals(((VolumeInterface) ((VolumeCopyInfo) other).m_TargetObjectInfo).getReference()))
				return false;
		}
		else if (!m_TargetObjectRef.equals(((VolumeCopyInfo) other).m_TargetObjectRef))
			return false;

		return true;
	}

	/*
	 * Check On level 1 is this object has the same atributes as the given one.
	 */
	public boolean hasSameAtributes(VolumeCopyInfo other)
	{
		// Both copies must already be swizzled, because the source and target objects are cast and
		// dereferenced without a null check; labels match with String.equals, so case counts.
		if (this.getStatus().getValue() == other.getStatus().getValue() && this.getCopyPriority().getValue() == other.getCopyPriority().getValue()
				&& this.getIdleTargetWriteProt() == other.getIdleTargetWriteProt()
				&& ((VolumeInterface) this.getSourceObjectInfo()).getDisplayLabel().equals(((VolumeInterface) other.getSourceObjectInfo()).getDisplayLabel())
				&& ((VolumeInterface) this.getTargetObjectInfo()).getDisplayLabel().equals(((VolumeInterface) other.getTargetObjectInfo()).getDisplayLabel()))
			return true;
		else
			return false;
	}

	/*
	 * Check On level 2 is this object has the same atributes as the given one.
	 */
	public boolean hasSameSourceAndTargetAtributes(VolumeCopyInfo other)
	{
		// The source matches when both sources are type 0 and equal as VolumeInfo, or both are
		// type 3 and share a status value; mixed types never match.
		boolean sourceResult = false;
		boolean targetResult = false;

		/* line up all fo the atributes that you want to compare */
		if (((VolumeInterface) this.getSourceObjectInfo()).getVolumeType() == 0 && ((VolumeInterface) other.getSourceObjectInfo()).getVolumeType() == 0)
		{
			if (((VolumeInfo) this.getSourceObjectInfo()).equals((VolumeInfo) other.getSourceObjectInfo()))
				sourceResult = true;
		}
		else if (((VolumeInterface) this.getSourceObjectInfo()).getVolumeType() == 3 && ((VolumeInterface) other.getSourceObjectInfo()).getVolumeType() == 3)
		{
			SnapshotVolumeInfo thisObj = (SnapshotVolumeInfo) this.getSourceObjectInfo();
			SnapshotVolumeInfo otherObj = (SnapshotVolumeInfo) other.getSourceObjectInfo();
			
			if (thisObj.getStatus().getValue() == otherObj.getStatus().getValue())
				sourceResult = true;
		}
		// The target counts only when both are type 0 and equal VolumeInfo objects; any other
		// target type leaves the result false.
		if (((VolumeInterface) this.getTargetObjectInfo()).getVolumeType() == 0 
					&& ((VolumeInterface) other.getTargetObjectInfo()).getVolumeType() == 0)
		{
			if (((VolumeInfo) this.getTargetObjectInfo()).equals((VolumeInfo) other.getTargetObjectInfo()))
				targetResult = true;
		}

		if (sourceResult && targetResult)
			return true;
		else		
			return false;	
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph graph)
	{
		// A resolved source marks an earlier pass, so a repeat call returns here without resolving
		// anything again.
		if (m_SourceObjectInfo != null)
			return;

		// If either the source or the target reference is null, nothing is resolved, not even the
		// manager.
		if (m_SourceObjectRef.isNull() || m_TargetObjectRef.isNull())
			return;

		m_SourceObjectInfo = graph.resolveReference(m_SourceObjectRef);
		if (m_SourceObjectInfo != null)
		{
			((ManagementObjectVersion) m_SourceObjectInfo).swizzleReferences(graph);
			if (((VolumeInterface) m_SourceObjectInfo).getVolumeType() == 0 ||
				((VolumeInterface) m_SourceObjectInfo).getVolumeType() == 4 ||
				((VolumeInterface) m_SourceObjectInfo).getVolumeType() == 3 )
						((VolumeInterface) m_SourceObjectInfo).setVolumeRole(2);
		}
		else
		{
			if (Trace.isTracing(79))
				Trace.println(79, new StringBuffer().append("**** VolumeCopyInfo: ref ").append(Trace.bytesToString(m_Ref.getRawRef())).append(" contains bad SourceObjectRef ").append(Trace.bytesToString(m_SourceObjectRef.getRawRef())).toString());
		}

		m_TargetObjectInfo = graph.resolveReference(m_TargetObjectRef);
		if (m_TargetObjectInfo != null)
		{
			((ManagementObjectVersion) m_TargetObjectInfo).swizzleReferences(graph);
			// Unlike the source, only a target of type 0 or 4 receives role 3.
			if (((VolumeInterface) m_TargetObjectInfo).getVolumeType() == 0||
				((VolumeInterface) m_TargetObjectInfo).getVolumeType() == 4 )
			((VolumeInterface) m_TargetObjectInfo).setVolumeRole(3);
		}
		else
		{
			if (Trace.isTracing(79))
				Trace.println(79, new StringBuffer().append("**** VolumeCopyInfo: ref ").append(Trace.bytesToString(m_Ref.getRawRef())).append(" contains bad TargetObjectRef ").append(Trace.bytesToString(m_TargetObjectRef.getRawRef())).toString());
		}
		
		if (m_CurrentManagerInfo == null && !m_CurrentManagerRef.isNull())
		{
			m_CurrentManagerInfo = (ControllerInfo) graph.resolveReference(m_CurrentManagerRef);
			if (m_CurrentManagerInfo != null)
			{
				m_CurrentManagerInfo.swizzleReferences(graph);
				// Replaces the stored manager ref with the resolved controller's own ref, so the
				// base record and m_CurrentManagerInfo point at the same controller.
				setCurrentManager(m_CurrentManagerInfo.getControllerRef());
			}
			else
			{
				if (Trace.isTracing(79))
					Trace.println(79, new StringBuffer().
							append("**** VolumeCopyInfo: ref ").
							append(Trace.bytesToString(m_Ref.getRawRef())).
							append(" contains bad currentManagerRef ").
							append(Trace.bytesToString(m_CurrentManagerRef.getRawRef())).toString());
			}
		}
		
	}

	/***************************************************************************
	 * compareTo: compare Numerics as Numerics strings to strings.
	 */
	public int compareTo(Object o)
	{
		// Both labels come from source objects, this copy's and the other's, so both copies must
		// be swizzled. Examples: "10" vs "9" gives 10 - 9 = 1; "10" vs "abc" gives -1, so numbers
		// sort first; "abc" vs "ABC" tie when case is ignored, then compareTo gives 'a' (97) minus
		// 'A' (65) = 32.
		VolumeCopyInfo l = (VolumeCopyInfo) o;
		String sourceLabel = "";
		String destinationLabel = "";
		
		sourceLabel = ((VolumeInterface)this.getSourceObjectInfo()).getDisplayLabel();
		destinationLabel = ((VolumeInterface)l.getSourceObjectInfo()).getDisplayLabel();
		
		// Writes this object's fields. A label such as "Vol1" fails Integer parsing, which sets
		// m_IsNumeric to false and leaves m_NumericValue at its previous value.
		m_IsNumeric = true;
		try
		{
			m_NumericValue = Integer.valueOf(sourceLabel).intValue();
		}
		catch (java.lang.NumberFormatException e)
		{
			m_IsNumeric = false;
		} 
		boolean otherIsNumeric = true;
		int otherNumericValue = 0;
		try
		{
			otherNumericValue = Integer.valueOf(destinationLabel).intValue();
		}
		catch (java.lang.NumberFormatException e)
		{
			otherIsNumeric = false;
		}
		if (otherIsNumeric)
		{
			if (m_IsNumeric)
				return (m_NumericValue - otherNumericValue);
			else
				return 1;
		}
		else if (m_IsNumeric)
			return -1;
		else
		{
			int result = sourceLabel.compareToIgnoreCase(destinationLabel);

			if (result != 0)
				return result;
			else
				return sourceLabel.compareTo(destinationLabel);
		}
	}
	
	public boolean isNumeric()
	{
		return m_IsNumeric;
	}
	
	public int getNumericValue()
	{
		return m_NumericValue;
	}
}
