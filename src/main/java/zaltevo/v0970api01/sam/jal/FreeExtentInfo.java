package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.symbol.FreeExtent;

/**
 * Wrapper class for the raw FreeExtent object retrieved from the
 * firmware. Manages JAL-specific state, especially object references
 * and the fields for storing references to other managed objects.
 */
public class FreeExtentInfo extends FreeExtent implements ManagementObjectVersion
        
{
    
    /*
    * Data
    */
    private ManagementObjectReference m_Ref;
   private ManagementObjectReference m_VolumeGroupRef;
   
    private VolumeGroupInfo m_VolumeGroupInfo = null;

    /**
    * Constructs a FreeExtentInfo object from a raw FreeExtent object.
    *
    * @param  raw  The raw FreeExtent object.
    */
    public FreeExtentInfo(FreeExtent raw)
    {
        super(raw);
        m_Ref = new ManagementObjectReference(raw.getFreeExtentRef().getRefToken());
        m_VolumeGroupRef = new ManagementObjectReference(raw.getVolumeGroupRef().getRefToken());
    }

    
    /**
    * @return  a text string describing the FreeExtentInfo
    */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("FreeExtentInfo | ");
        buf.append(m_Ref);
        buf.append(" | ");
        buf.append("offset=");
        buf.append(super.getSectorOffset());
        return buf.toString();
    }

    /**
    * Get method.
    *
    * @return  VolumeGroupInfo object
    */
    public VolumeGroupInfo getVolumeGroupInfo()
   {
      return m_VolumeGroupInfo;
   }
    
    // from ManagementObjectVersion interface

    /**
    * @return  management object reference
    */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    
    /**
    * @return  true if this object is root of graph, otherwise false
    */
    public boolean isRoot()
    {
        return false;
    }
    
    /**
    * Replaces references to other objects with actual links to
    * the objects being referenced.
    *
    * @param  objectGraph  The ObjectGraph containing the referenced objects.
    */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // if already swizzled, return
        if (m_VolumeGroupInfo != null)
            return;
            
        if(m_VolumeGroupRef.isNull())
            return;
        
        // resolve and swizzle
        m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference(m_VolumeGroupRef);
        if(m_VolumeGroupInfo != null)
        {
            m_VolumeGroupInfo.swizzleReferences(objectGraph);
            m_VolumeGroupInfo.setContainsFreeExtents(true);
        }
        else if (Trace.isTracing(79))
        {
            Trace.println(79, "**** FreeExtentInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
        }
    }
}
