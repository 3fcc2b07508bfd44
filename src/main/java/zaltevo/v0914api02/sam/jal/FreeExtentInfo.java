package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.FreeExtent;

/**
* Client-level management object
* 
*/
public class FreeExtentInfo
    extends FreeExtent
    implements ManagementObjectVersion
{


    private ManagementObjectReference m_Ref;
    private VolumeGroupInfo m_VolumeGroupInfo = null;
    private ManagementObjectReference m_VolumeGroupRef;


    public FreeExtentInfo( FreeExtent fe )
    {
        super( fe );
        
        m_Ref = new ManagementObjectReference( fe.getFreeExtentRef().getRefToken() );
        m_VolumeGroupRef = new ManagementObjectReference( fe.getVolumeGroupRef().getRefToken() );
    }


    /**
    * debug string
    */
    public String toString()
    { return "FreeExtentInfo | " + m_Ref + " | offset=" + super.getSectorOffset(); }

    
    /**
    * Method used to access the volume group to which this free extent belongs
    * 
    * @return VolumeGroupInfo object
    * @return null if object has not yet been resolved via a call to swizzle
    * 
    * @see VolumeGroupInfo
    */
    public VolumeGroupInfo getVolumeGroupInfo()
    { return m_VolumeGroupInfo; }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return m_Ref (ManagementObjectReference)
    * 
    * @see ManagementObjectVersion#getReference
    */
    public ManagementObjectReference getReference()
    { return m_Ref; }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return false
    */
    public boolean isRoot()
    { return false; }


    /**
    * Swizzle references routine
    * 
    * @param objectGraph ObjectGraph for JAL client object
    */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        if( m_VolumeGroupInfo != null )  //already swizzled?  If so, we're done!
            return;
        if( m_VolumeGroupRef.isNull() )  //parent volume group not set
            return;
            
        //determine parent volume group
        m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference( m_VolumeGroupRef );
        if( m_VolumeGroupInfo != null )
        {	
            m_VolumeGroupInfo.swizzleReferences( objectGraph );
            m_VolumeGroupInfo.setContainsFreeExtents( true );
        }
        else
        {
            if( Trace.isTracing(79) ) 
                Trace.println( 79, "**** FreeExtentInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                                + " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef()) );
        }            
    }


} /* end class FreeExtentInfo */
