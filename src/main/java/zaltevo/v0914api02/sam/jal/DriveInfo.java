package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.Drive;

/**
* Client-level management object
* 
*/
public class DriveInfo
    extends Drive
    implements ManagementObjectVersion
{
    

    private LocationInfo m_LocationInfo = null;
    private VolumeGroupInfo m_VolumeGroupInfo = null;
    private ManagementObjectReference m_VolumeGroupRef;
    private DriveInfo m_SparedForDriveInfo = null;
    private ManagementObjectReference m_SparedForDriveRef;
    private ManagementObjectReference m_Ref;
    
    
    public DriveInfo( Drive d )
    {
        super( d );

        m_Ref = new ManagementObjectReference( d.getDriveRef().getRefToken() );
        m_VolumeGroupRef = new ManagementObjectReference( d.getCurrentVolumeGroupRef().getRefToken() );
        m_SparedForDriveRef = new ManagementObjectReference( d.getSparedForDriveRef().getRefToken() );
    }
    
    
    /**
    * debug string
    */
    public String toString()
    { return "DriveInfo | " + m_Ref + " | " + super.getPhysicalLocation(); }

    
    /**
    * Provide access to the LocationInfo sub-object for the object's "physical location".
    * 
    * @return LocationInfo object
    */
    public LocationInfo getLocationInfo()
    { return m_LocationInfo; }


    /**
    * Provide access to a VolumeGroupInfo object that represents the volume group to which this drive is currently assigned.
    * <p>
    * This method returns null if this drive is not part of any volume group
    * 
    * @return null if this drive does not belong to any volume group
    * @return a VolumeGroup object that represents the volume group to which this drive belongs
    * 
    * @see VolumeGroupInfo
    */
    public VolumeGroupInfo getVolumeGroupInfo()
    { return m_VolumeGroupInfo; }


    /**
    * ONLY APPLICABLE TO A HOT-SPARED DRIVE!!
    * <p> 
    * If this drive is a spared drive, then this method returns the 
    * (potentially) failed drive which is being hot-spared.
    * <p>
    * For normal (non-spared) drives, this method returns null
    * 
    * @return null if this drive is NOT a hot spared drive
    * @return DriveInfo object of the drive which is being hot-spared
    * 
    * @see DriveInfo
    */
    public DriveInfo getSparedForDriveInfo()
    { return m_SparedForDriveInfo; }


    /**
    * ManagementObjectVersion interface method
    * 
    * @return m_Ref (ManagementObjectReference) 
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
        if( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }

        //if we belong to a volume group, determine which one
        if( (m_VolumeGroupInfo == null) && (!m_VolumeGroupRef.isNull()) )
        {
            m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference( m_VolumeGroupRef );
            if( m_VolumeGroupInfo != null )
                m_VolumeGroupInfo.swizzleReferences( objectGraph );
            else if( Trace.isTracing(79) )
                Trace.println( 79, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                        + " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef()) );
        }

        //if we're a hot-spared drive, determine which drive we hot-spared
        if( (m_SparedForDriveInfo == null) && (!m_SparedForDriveRef.isNull()) )
        {
            m_SparedForDriveInfo = (DriveInfo)objectGraph.resolveReference( m_SparedForDriveRef );
            if( m_SparedForDriveInfo != null )
                m_SparedForDriveInfo.swizzleReferences( objectGraph );
            else if( Trace.isTracing(79) )
                Trace.println( 79, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                        + " contains bad sparedForDriveRef " + Trace.bytesToString(m_SparedForDriveRef.getRawRef()) );
        }
    }


} /* end class DriveInfo */
