/*
 * Wraps a VolumeCopy record as a node in an ObjectGraph, linking a source volume, a target volume
 * and the controller that currently manages the copy. The constructor keeps only reference tokens.
 * swizzleReferences must run before the source, target and manager objects can be read. It
 * resolves them through the graph and tags the source volume with role 2 and the target with role
 * 3. equals, hasSameAtributes and hasSameSourceAndTargetAtributes compare copies through those
 * resolved volumes. compareTo orders copies by the source volume's display label and caches this
 * side's parsed number for isNumeric and getNumericValue.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.SnapshotVolume;
import zaltevo.v0912api01.symbol.VolumeCopy;

public class VolumeCopyInfo
	extends VolumeCopy
		implements ManagementObjectVersion, Comparable
{
	//--------------------------------------------------------------------------------------
	// private attributes
	//--------------------------------------------------------------------------------------
	private ManagementObjectReference 	m_Ref;
	/**
	 * Source, target and manager references are built in the constructor from the record's tokens.
	 * The matching Info fields stay null until swizzleReferences resolves them in the graph.
	 */
	private ManagementObjectReference 	m_SourceObjectRef;
	private Object						m_SourceObjectInfo 	= null;
	private ManagementObjectReference 	m_TargetObjectRef;
	private Object						m_TargetObjectInfo 	= null;
	private ManagementObjectReference 	m_CurrentManagerRef;
	private ControllerInfo				m_CurrentManagerInfo 	= null;

	/**
	 * These are not set at construction. compareTo writes them on each call, so they describe this
	 * copy's source label as parsed by the most recent compareTo. Before any comparison they are
	 * false and 0.
	 */
	private boolean m_IsNumeric = false;
	private int  m_NumericValue = 0;

	//--------------------------------------------------------------------------------------
	public VolumeCopyInfo(VolumeCopy vc)
	//--------------------------------------------------------------------------------------
	{
		// Copies the superclass state first, then wraps each symbol reference token in a
		// ManagementObjectReference so that swizzleReferences can hand it to
		// ObjectGraph.resolveReference.
		super(vc);
		m_Ref = new ManagementObjectReference(vc.getVolcopyRef().getRefToken());
		m_SourceObjectRef = new ManagementObjectReference(vc.getSourceVolume().getRefToken());
		m_TargetObjectRef = new ManagementObjectReference(vc.getTargetVolume().getRefToken());
		m_CurrentManagerRef = new ManagementObjectReference(vc.getCurrentManager().getRefToken());
	}

	//--------------------------------------------------------------------------------------
	public String toString()
	//--------------------------------------------------------------------------------------
	{
		return ("VolumeCopyInfo | " + m_Ref);
	}

	//--------------------------------------------------------------------------------------
	public Object getSourceObjectInfo()
	//--------------------------------------------------------------------------------------
	{
		// Returns null until swizzleReferences resolves the source. The value is typed Object, and
		// the methods here cast it to VolumeInterface before use.
		return (m_SourceObjectInfo);
	}
	
	//--------------------------------------------------------------------------------------
	public Object getTargetObjectInfo()
	//--------------------------------------------------------------------------------------
	{
		return (m_TargetObjectInfo);
	}
	
	//--------------------------------------------------------------------------------------
	public ControllerInfo getCurrentManagerInfo()
	//--------------------------------------------------------------------------------------
	{
		return (m_CurrentManagerInfo);
	}
	//--------------------------------------------------------------------------------------
	public ManagementObjectReference getReference()
	//--------------------------------------------------------------------------------------
	{
		return (m_Ref);
	}
	//--------------------------------------------------------------------------------------
	public boolean equals(Object obj)
	//--------------------------------------------------------------------------------------
	{
		// obj is cast to VolumeCopyInfo, so it must be one. Source and target are compared by
		// graph reference only when both sides have resolved them. When neither copy has been
		// swizzled, both checks are skipped and the result is true.
		if (m_SourceObjectInfo != null && ((VolumeCopyInfo)obj).m_SourceObjectInfo != null)
			if (!((VolumeInterface) m_SourceObjectInfo).getReference().equals(((VolumeInterface) ((VolumeCopyInfo)obj).m_SourceObjectInfo).getReference()))
				return false;
			
		if (m_TargetObjectInfo != null && ((VolumeCopyInfo)obj).m_TargetObjectInfo != null)
			if (!((VolumeInterface) m_TargetObjectInfo).getReference().equals(((VolumeInterface) ((VolumeCopyInfo)obj).m_TargetObjectInfo).getReference()))
				return false;
			
		return true;
	}

	
	//--------------------------------------------------------------------------------------
	// Compares status, copy priority, target write protection and the display
	// labels of the source and target volumes.
	public boolean hasSameAtributes(VolumeCopyInfo obj)
	//--------------------------------------------------------------------------------------
	{
		// Both copies must already be swizzled: the source and target objects are cast and their
		// display labels read with no null check. Status and priority are compared by their
		// numeric values.
		if(	(this.getStatus().getValue()				== obj.getStatus().getValue()) 			&&
			(this.getCopyPriority().getValue()			== obj.getCopyPriority().getValue()) 	&&
			(this.getIdleTargetWriteProt()				== obj.getIdleTargetWriteProt()) 		&&
			(((VolumeInterface)this.getSourceObjectInfo()).getDisplayLabel()
												.equals(((VolumeInterface)obj.getSourceObjectInfo()).getDisplayLabel())) &&
			(((VolumeInterface)this.getTargetObjectInfo()).getDisplayLabel()
												.equals(((VolumeInterface)obj.getTargetObjectInfo()).getDisplayLabel())))
		{
			return true;
		}else{
			return false;
		}			
	}
	
	/**
	 * A source matches when both sources are standard volumes (type 0) equal under
	 * VolumeInfo.equals, or both are snapshots (type 3) with the same status value. The target
	 * matches only when both are standard and equal. For example, two snapshot sources with equal
	 * status but type 4 targets give false.
	 */
	public boolean hasSameSourceAndTargetAtributes(VolumeCopyInfo obj)
	{
		boolean sourceAttributesMatch = false;
		boolean targetAttributesMatch = false;
		
		// type 0: standard volume, type 3: snapshot volume
		if(((VolumeInterface)this.getSourceObjectInfo()).getVolumeType() == 0 &&
		   ((VolumeInterface)obj.getSourceObjectInfo()).getVolumeType() == 0 )
		{
			VolumeInfo vi0 = (VolumeInfo) this.getSourceObjectInfo();
			VolumeInfo vi1 = (VolumeInfo) obj.getSourceObjectInfo();
			
			if(vi0.equals(vi1))
			{
				sourceAttributesMatch = true;	
			}
		}else if(((VolumeInterface)this.getSourceObjectInfo()).getVolumeType() == 3 &&
				 ((VolumeInterface)obj.getSourceObjectInfo()).getVolumeType() == 3 )
		{
			SnapshotVolume svi0 = (SnapshotVolumeInfo) this.getSourceObjectInfo();
			SnapshotVolume svi1 = (SnapshotVolumeInfo) obj.getSourceObjectInfo();

			if((svi0.getStatus().getValue() == svi1.getStatus().getValue()))
			{
				sourceAttributesMatch =true;
			}
		}
		
		
		if(((VolumeInterface)this.getTargetObjectInfo()).getVolumeType() == 0 &&
		   ((VolumeInterface)obj.getTargetObjectInfo()).getVolumeType() == 0 )
		{
			VolumeInfo vi0 = (VolumeInfo) this.getTargetObjectInfo();
			VolumeInfo vi1 = (VolumeInfo) obj.getTargetObjectInfo();
			
			if(vi0.equals(vi1))
			{
				targetAttributesMatch = true;	
			}
		}
		
		if((sourceAttributesMatch == true) && (targetAttributesMatch == true))
		{
			return true;
		}else{
			return false;
		}
	}
	

	//--------------------------------------------------------------------------------------
	public boolean isRoot(){
	//--------------------------------------------------------------------------------------
		return (false);
	}
		
	
	//--------------------------------------------------------------------------------------
	public void swizzleReferences(ObjectGraph graph)
	//--------------------------------------------------------------------------------------
	{
		// avoid multiple swizzles
		if (m_SourceObjectInfo != null)
		{
			// The guard looks only at the source. If the source reference could not be resolved,
			// m_SourceObjectInfo stays null and a later call tries the whole resolution again.
			return;
		}
		// When either the source or the target reference is null, nothing is resolved, and that
		// includes the current manager.
		if (!m_SourceObjectRef.isNull() && !m_TargetObjectRef.isNull())
		{
			// The resolved volume is swizzled before its role is set, so its own links are in
			// place first. Only types 0, 4 and 3 receive source role 2.
			m_SourceObjectInfo = graph.resolveReference(m_SourceObjectRef);
			if (m_SourceObjectInfo != null)
			{
				((ManagementObjectVersion)m_SourceObjectInfo).swizzleReferences(graph);

				// Flag the volume object as a source. This can be a standard, base or
				// snapshot volume.
				if( ((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 0 ||
					((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 4 ||
					((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 3 )
				{
					((VolumeInterface)m_SourceObjectInfo).setVolumeRole(2);
				}	
			}
			else if (Trace.isTracing(79))
			{
				// An unresolved source is only written to the trace, and m_SourceObjectInfo stays
				// null. Resolution still goes on to the target.
				Trace.println(79, "**** VolumeCopyInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+" contains bad SourceObjectRef "+Trace.bytesToString(m_SourceObjectRef.getRawRef()));
			}
			// The target is resolved the same way, but role 3 is set only for types 0 and 4. A
			// snapshot target keeps its existing roles.
			m_TargetObjectInfo = graph.resolveReference(m_TargetObjectRef);
			if (m_TargetObjectInfo != null)
			{
				((ManagementObjectVersion)m_TargetObjectInfo).swizzleReferences(graph);
				
				// Flag the volume object as a target. This can only be a standard or
				// base volume.
				if( ((VolumeInterface)m_TargetObjectInfo).getVolumeType() == 0 ||
					((VolumeInterface)m_TargetObjectInfo).getVolumeType() == 4  )
				{
					((VolumeInterface)m_TargetObjectInfo).setVolumeRole(3);
				}
			}
			else if (Trace.isTracing(79))
			{
				Trace.println(79, "**** VolumeCopyInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+" contains bad TargetObjectRef "+Trace.bytesToString(m_TargetObjectRef.getRawRef()));
			}

			// The manager is resolved at most once. After that, m_CurrentManagerInfo is non-null
			// and later calls skip this step.
			if (m_CurrentManagerInfo == null)
			{			
				if (!m_CurrentManagerRef.isNull())
				{
					m_CurrentManagerInfo = (ControllerInfo) graph.resolveReference(m_CurrentManagerRef);
					if (m_CurrentManagerInfo != null)
					{
						m_CurrentManagerInfo.swizzleReferences(graph);
						// Replaces the inherited controller reference with the resolved
						// controller's own reference object.
						setCurrentManager(m_CurrentManagerInfo.getControllerRef());
					}
					else if (Trace.isTracing(79))
					{
						Trace.println(79, "**** VolumeCopyInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+" contains bad currentManagerRef "+Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
					}
				}
			}
		}
	}
	
	    //--------------------------------------------------------------------------------------
		public int compareTo(Object o)
		//--------------------------------------------------------------------------------------
		{
			// o must be a VolumeCopyInfo. Both copies need resolved sources, since their display
			// labels are read with no null check.
			VolumeCopyInfo vi1 = (VolumeCopyInfo)o;
			
			String zeroDisplayLabel = "";
			String oneDisplayLabel = "";
			zeroDisplayLabel = ((VolumeInterface)this.getSourceObjectInfo()).getDisplayLabel();
			oneDisplayLabel = ((VolumeInterface)vi1.getSourceObjectInfo()).getDisplayLabel();
	
			// Overwrites this object's cached numeric state on every call. Parsing accepts an
			// optional sign, so "-3" counts as numeric, while "Vol3" does not.
			m_IsNumeric = true;
			try
			{
				m_NumericValue = new Integer(zeroDisplayLabel).intValue();
			}
			catch(NumberFormatException e)
			{
				m_IsNumeric = false;
			}
	
			boolean oneIsNumeric = true;
			int oneNumericValue = 0;
			try
			{
				oneNumericValue = new Integer(oneDisplayLabel).intValue();
			}
			catch(NumberFormatException e)
			{
				oneIsNumeric = false;
			}

			// Numeric labels sort before non-numeric ones. For example, "9" against "10" returns
			// -1, so 9 comes first. "abc" against "5" returns 1, so "5" comes first.
			if (oneIsNumeric)
			{
				if (m_IsNumeric)
				{
					return (m_NumericValue - oneNumericValue);
				}
				return(1);
			}
			else if (m_IsNumeric)
			{
				return(-1);
			}
	
			// Two non-numeric labels compare case-insensitively first.
			int diff = zeroDisplayLabel.compareToIgnoreCase(oneDisplayLabel);
	
			if (diff != 0)
				return (diff);
	
			// Reached only when the labels differ at most in case. Then "ABC" sorts before "abc"
			// because 'A' (65) is less than 'a' (97).
			return (zeroDisplayLabel.compareTo(oneDisplayLabel));
		}
	
		//--------------------------------------------------------------------------------------
		public boolean isNumeric()
		//--------------------------------------------------------------------------------------
		{
			// Reflects the source label seen by the last compareTo on this object, not a value
			// fixed at construction.
			return(m_IsNumeric);
		}
	
		//--------------------------------------------------------------------------------------
		public int getNumericValue()
		//--------------------------------------------------------------------------------------
		{
			return(m_NumericValue);
		}
}
