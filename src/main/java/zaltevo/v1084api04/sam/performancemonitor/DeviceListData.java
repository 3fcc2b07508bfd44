package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;

import java.util.Vector;

public class DeviceListData {

    /**
     * Build and return a list of all volumes (standard volumes, snapshot volumes as well as ERVs), controllers,
     * volume groups and the array totals entry for the specified Storage Array.
     *
     * @param facade     StorageArrayFacade for the Storage Array.
     * @param haveDevices When true, controllers, volume groups and array totals are only added if
     *                   at least one volume was found.
     * @return           Vector containing DeviceListData entries for the devices found.
     */
    public static Vector<DeviceListData> buildList(StorageArrayFacade facade, boolean haveDevices )
    {
        Vector<DeviceListData>    deviceList;
        deviceList = new Vector<DeviceListData>();
        VolumeInterface           volume = null;
        ControllerInfo[]          controllers;

        StorageArrayInfo info
            = facade.getStorageArrayInfo();

        // get controllers
        controllers = info.getControllerInfos();
        // get volume groups
        VolumeGroupInfo[] volGroups
            = info.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );

        // get Luns
        LunMappingInfo[] lunMappings = info.getLunMappingInfos();
        for( int i = 0; i < lunMappings.length; i++ )
{
            volume = PerfMonUtils.getVolumeInterface( lunMappings[i] );
            if ( volume != null ) {
                deviceList.add(
                    new VolumeListData( volume.getReference(),
                        volume.getDisplayLabel(),
                        volume.getVolumeType() ) );
            }
        }

        // get concat volumes
        for( ConcatVolumeInfo volume1 : info.getAllConcatVolumes() ) {
            if ( PerfMonUtils.isDisplayable( volume1.getType() ) ) {
                deviceList.add( new ERVListData( volume1.getReference(),
                                                 volume1.getAssociatedEntityName(),
                                                 volume1.getType() ) );
            }
        }

        if( !haveDevices || deviceList.size() > 0 )
{
            // Add controllers
            for ( int i = 0; i < controllers.length; i++ ) {
                deviceList.add( new ControllerListData( controllers[i].getReference(),
                                                        controllers[i].getControllerSlotName() ) );
            }

            // Add volume groups
            for ( int i = 0; i < volGroups.length; i++ ) {
                deviceList.add( new VolumeGroupListData(  volGroups[i].getReference(),
                                                          volGroups[i].getUserAssignedLabel(),
                                                          volGroups[i].isDiskPool() ) );
            }

            ManagementObjectReference sa
                = new ManagementObjectReference( facade.getSaData().getSaId().getWorldWideName() );

            deviceList.add( new ArrayTotalsListData( sa, info.getUserAssignedLabel() ) );
        }
        return deviceList;
    }

    protected DeviceListData ( ManagementObjectReference deviceRef,
                               String deviceName,
                               String displayName ) {

        m_DeviceReference = deviceRef;
        m_DeviceName      = deviceName;
        m_DisplayName     = displayName;

    }

    public ManagementObjectReference getDeviceReference(){
        return m_DeviceReference;
    }

    public String getDeviceName(){
        return m_DeviceName;
    }

    public String getDisplayName(){
        return m_DisplayName;
    }

    private String     m_DeviceName;
    private String     m_DisplayName;
    private ManagementObjectReference m_DeviceReference;
}
