package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.SnapshotVolume;
import zaltevo.v0912api02.symbol.VolumeCopy;

public class VolumeCopyInfo extends VolumeCopy implements ManagementObjectVersion, Comparable
{

    // Source volume reference and info
    private ManagementObjectReference m_SourceObjectRef;
    private Object                    m_SourceObjectInfo = null;

    // Target volume reference and info
    private ManagementObjectReference m_TargetObjectRef;
    private Object                    m_TargetObjectInfo = null;

    // Current controller and info
    private ManagementObjectReference m_CurrentManagerRef;
    private ControllerInfo            m_CurrentManagerInfo = null;

    // Used for fast sorting of numeric volume names
    private boolean m_IsNumeric = false;
    private int     m_NumericValue = 0;

    // The version 2 object reference
    private ManagementObjectReference m_Ref;

    /**
     * Constructor.
     *
     */
    public VolumeCopyInfo(VolumeCopy sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getVolcopyRef().getRefToken());
        m_SourceObjectRef = new ManagementObjectReference(sym.getSourceVolume().getRefToken());
        m_TargetObjectRef = new ManagementObjectReference(sym.getTargetVolume().getRefToken());
        m_CurrentManagerRef = new ManagementObjectReference(
                                                     sym.getCurrentManager().getRefToken());   
    }

    /**
     * Returns the string representation of this object.
     */
    public String toString()
    {
        return "VolumeCopyInfo | " + m_Ref;
    }
    
    /**
     * Gets the object to which this object's m_SourceObjectRef refers.
     */
    public Object getSourceObjectInfo()
    {
        return m_SourceObjectInfo;
    }

    /**
     * Gets the object to which this object's m_TargetObjectRef refers.
     */
    public Object getTargetObjectInfo()
    {
        return m_TargetObjectInfo;
    }

    /**
     * Gets the object to which this object's m_CurrentManagerRef refers.
     */
    public ControllerInfo getCurrentManagerInfo()
    {
        return m_CurrentManagerInfo;
    }

    /**
     * Gets the wrapper around the management class reference for this volume.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    public boolean equals(Object other)
    {
        // Check source and target info
        if (m_SourceObjectInfo != null && 
            ((VolumeCopyInfo)other).m_SourceObjectInfo != null &&
            !((VolumeInterface)m_SourceObjectInfo).getReference().equals(
                ((VolumeInterface)((VolumeCopyInfo)other).m_SourceObjectInfo).getReference())) 
            return (false);
        if (m_TargetObjectInfo != null && 
            ((VolumeCopyInfo)other).m_TargetObjectInfo != null &&
            !((VolumeInterface)m_TargetObjectInfo).getReference().equals(
                ((VolumeInterface)((VolumeCopyInfo)other).m_TargetObjectInfo).getReference())) 
            return (false);
        return (true);
    }

    /**
     * Indicates whether some other object has the same attributes as this one.
     */
    public boolean hasSameAtributes(VolumeCopyInfo other)
    {
        if( (this.getStatus().getValue()         == other.getStatus().getValue()) &&
            (this.getCopyPriority().getValue()   == other.getCopyPriority().getValue()) &&
            (this.getIdleTargetWriteProt()       == other.getIdleTargetWriteProt()) &&
            ((VolumeInterface)getSourceObjectInfo()).getDisplayLabel().equals( 
                ((VolumeInterface)other.getSourceObjectInfo()).getDisplayLabel()) &&
            ((VolumeInterface)getTargetObjectInfo()).getDisplayLabel().equals( 
                ((VolumeInterface)other.getTargetObjectInfo()).getDisplayLabel()) ) {
            return true;
        }

        return false;
    }
    
    
    /**
     * Indicates whether some other object has the matching source and target
     * attributes. 
     */
    public boolean hasSameSourceAndTargetAtributes(VolumeCopyInfo other)
    {
        boolean sourceMatches = false;
        boolean targetMatches = false;

        /* Check source volume.
         * If the volume types are different, do nothing.  Otherwise, check
         * the attributes of the source volume.
         */
        if( (((VolumeInterface)getSourceObjectInfo()).getVolumeType() == 0)   && 
            (((VolumeInterface)other.getSourceObjectInfo()).getVolumeType() == 0))  {
            if (((VolumeInfo)getSourceObjectInfo()).equals((VolumeInfo)other.getSourceObjectInfo()))
                sourceMatches = true;
        } else if( (((VolumeInterface)getSourceObjectInfo()).getVolumeType() == 3)   && 
                   (((VolumeInterface)other.getSourceObjectInfo()).getVolumeType() == 3))  {
            SnapshotVolume source = (SnapshotVolumeInfo)getSourceObjectInfo();
            SnapshotVolume other_source = (SnapshotVolumeInfo)other.getSourceObjectInfo();
            
            if( (source.getStatus().getValue() == other_source.getStatus().getValue()) ) {
                sourceMatches = true;
            }
        }
        
        /* Check target volume.
         * If the volume types are different, do nothing.  Otherwise, check
         * the attributes of the target volume.
         */
        if( (((VolumeInterface)getTargetObjectInfo()).getVolumeType() == 0)   && 
            (((VolumeInterface)other.getTargetObjectInfo()).getVolumeType() == 0))  {
            if (((VolumeInfo)getTargetObjectInfo()).equals((VolumeInfo)other.getTargetObjectInfo()))
                targetMatches = true;
        }  
    
        // If we have a match on both source and target then return true.
        if ((sourceMatches == true) && (targetMatches == true)) {
            return true;
        }

        // If we reach here then we were unable to determine a
        // match.
        return false;
    }    

    /**
     * An object is not the root unless it is the Storage Array object.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Update all the references inside this object to point directly to the
     * corresponding objects (that is, replace their info objects).
     */
    public void swizzleReferences(ObjectGraph og)
    {
        // Do this only once
        if (m_SourceObjectInfo != null)
            return;

        if (m_SourceObjectRef.isNull() || m_TargetObjectRef.isNull())
            return;
        
        // Source
        m_SourceObjectInfo = og.resolveReference(m_SourceObjectRef);
        if (m_SourceObjectInfo != null)
        {
            // Mark the source volume with the copy source role
            ((ManagementObjectVersion)m_SourceObjectInfo).swizzleReferences(og);
            if (((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 0 ||
                ((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 4 ||
                ((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 3) {
                ((VolumeInterface)m_SourceObjectInfo).setVolumeRole(2);
                }
        }
        else if (Trace.isTracing(79))
        {
            Trace.println(79,
                "**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                " contains bad SourceObjectRef " + Trace.bytesToString(m_SourceObjectRef.getRawRef()));
        }
        
        // Target
        m_TargetObjectInfo = og.resolveReference(m_TargetObjectRef);
        if (m_TargetObjectInfo != null)
        {
            ((ManagementObjectVersion)m_TargetObjectInfo).swizzleReferences(og);
            if (((VolumeInterface)m_TargetObjectInfo).getVolumeType() == 0 ||
                ((VolumeInterface)m_TargetObjectInfo).getVolumeType() == 4) {
                ((VolumeInterface)m_TargetObjectInfo).setVolumeRole(3);
            }
        }
        else if (Trace.isTracing(79))
        {
            Trace.println(79, "**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                " contains bad TargetObjectRef " + Trace.bytesToString(m_TargetObjectRef.getRawRef()));
        }

        // current manager
        if (m_CurrentManagerInfo == null && !m_CurrentManagerRef.isNull()) {       
            m_CurrentManagerInfo = (ControllerInfo)og.resolveReference(m_CurrentManagerRef);
            if (m_CurrentManagerInfo != null)
            {
                m_CurrentManagerInfo.swizzleReferences(og);
                this.setCurrentManager(m_CurrentManagerInfo.getControllerRef());
            }
            else if (Trace.isTracing(79))
            {
                Trace.println(79, "**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad currentManagerRef " + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
            }        
        }
    }

    /**
     * Used for VolumeInfo objects to sort numbered names before names starting
     * with letters.
     */
    public int compareTo(Object obj)
    {
       VolumeCopyInfo sourceVol = (VolumeCopyInfo)obj;
       final String x1 = "";
       final String x2 = "";
  
       String LabelOne = ((VolumeInterface)getSourceObjectInfo()).getDisplayLabel();
       String LabelTwo = ((VolumeInterface)sourceVol.getSourceObjectInfo()).getDisplayLabel();        
  
       m_IsNumeric = true;

       try {
           m_NumericValue = (new Integer(LabelOne)).intValue();
       } 
       catch (NumberFormatException e) {
               m_IsNumeric = false;
       }
  
       boolean otherIsNumeric = true;
       int otherNumericValue = 0;
       try {
           otherNumericValue = Integer.parseInt(LabelTwo);
       }
       catch (NumberFormatException e) {
           otherIsNumeric = false;
       }

       // If the other label is numeric, compare numeric values; a numeric label sorts first
       if (otherIsNumeric) {
           if (m_IsNumeric) {
               return (m_NumericValue - otherNumericValue);
   		} else {
   			return (1);
   		}
       }
    
       // Only this label is numeric, so it sorts first
       if (m_IsNumeric) {
           return -1;
       }
  
       // Neither is numeric: compare ignoring case, then case-sensitively
       int resultOne = LabelOne.compareToIgnoreCase(LabelTwo);
       if (resultOne != 0) {
           return (resultOne);
       } 
           
       return ( LabelOne.compareTo(LabelTwo) );
    }
  
    /**
     * Used for VolumeInfo objects to sort numbered names before names starting
     * with letters.
     */
    public boolean isNumeric()
    {
        return m_IsNumeric;
    }
  
    public int getNumericValue()
    {
        return m_NumericValue;
    }
       
}
