package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;

/**
 * Class To Hold The VolumeGroup Data and Labels For Volume Group Data.
 *
 */
public class VolumeGroupListData extends DeviceListData {
    //============================================================================
    //  MEMBER VARIABLES
    //============================================================================

	/** Reference of the volume group */
	private ManagementObjectReference m_VolumeGroupRef = null;
	private String           m_DeviceName = null;

    //============================================================================
    //  METHODS
    //============================================================================

    /**
     * Class constructor.
     *
     */
    VolumeGroupListData( ManagementObjectReference _VolumeGroupRef, String _name )
    {
    	m_VolumeGroupRef = _VolumeGroupRef;
    	m_DeviceName = _name;
    }

    public ManagementObjectReference getVolumeGroupRef() {
        return m_VolumeGroupRef;
    }
    
    /**
     * Returns The Device Name
     *
     * @return
     */
    @Override
    public String getDeviceName()
    {
        return this.m_DeviceName;
    }
}
