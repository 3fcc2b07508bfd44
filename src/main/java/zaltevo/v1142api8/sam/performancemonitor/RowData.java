package zaltevo.v1142api8.sam.performancemonitor;

import zaltevo.v1142api8.sam.jal.ConcatVolumeInfo;
import zaltevo.v1142api8.sam.jal.VolumeInfo;
import zaltevo.v1142api8.sam.jal.VolumeInterface;

import java.util.ArrayList;

/*****************************************************************
 * Row Data for the Table Performance Summary
 ****************************************************************/
abstract class RowData {
    
    /**
     * Fields
     */
    
    protected String m_DeviceName;
    
    protected long m_TotalIOs;
    
    protected double m_ReadPercentage;
    
    protected double m_ReadCacheHitPercentage;
    
    protected double m_WriteCacheHitPercentage;
    
    protected double m_FlashReadCacheHitPercentage;
        
    protected double m_CurrentMBperSecond;
    
    protected double m_MaximumMBperSecond;
    
    protected double m_CurrentIOsPerSecond;
    
    protected double m_MaximumIOsPerSecond;
    
    protected long m_TotalMB;
    
    protected final int ONE_MEGABYTE = 1024*1024;    
    
    // Whether the data of this row has been computed.
    public boolean m_IsComputed = false;
            
    /**
     * Abstract Methods for Computing Data
     */
    public abstract void computeData();
    
    /**
     * Method For Building Row Data from Controller Specifiers
     *  
     * @param controllers
     * @return RowData[]
     */
    static RowData[] buildDefaultRowData(ControllerSpecifier[] controllers) {

        RowData[] returnData = null;
        
        VolumeInterface currentVolume = null; 
        
        String deviceName = null;
        
        ArrayList<ConcatVolumeInfo> concatVolumesList = new ArrayList<ConcatVolumeInfo>();
        
        // First figure out how many rows will be in the output
        // in order to allocate an appropriately sized array.
        // Each controller is a row, as is each volume.
        if (controllers != null) {
    
            int numDataItems = controllers.length + 1; // this last +1 is for the TOTALs row
            
            for (int ctlrIndex = 0; ctlrIndex < controllers.length; ctlrIndex++) {
                
                //increment to account for all volumes, but
                //decrement to account for repository volumes since we don't show those
                //concat volumes need to be treated as rtys
                numDataItems += controllers[ctlrIndex].getVolumeInfoCount();
                
                for (int volumeIndex = 0; volumeIndex < controllers[ctlrIndex].getVolumeInfoCount();
                volumeIndex++) {
                    
                    currentVolume = controllers[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);
                    
                    if(currentVolume instanceof VolumeInfo &&
                      (((VolumeInfo)currentVolume).isRepositoryVolume() ||
                       ((VolumeInfo)currentVolume).isRepositoryVolumeInUse())) {
                        numDataItems--;
                        
                        if(((VolumeInfo)currentVolume).isRepositoryVolumeInUse()) {
                            ConcatVolumeInfo concatVolume =  ((VolumeInfo)currentVolume).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
                            
                            if(PerfMonUtils.isDisplayable(concatVolume.getType()) &&
                               !concatVolumesList.contains(concatVolume)) {
                                
                                concatVolumesList.add(concatVolume);
                            }
                        }
                    }
                }
            } //end for
            
            //add the number of displayable concat volumes
            numDataItems += concatVolumesList.size();
            
            returnData = new RowData[numDataItems];
                    
            int returnDataIndex = 0;
    
            // For each controller, create a RowData object and the appropriate number of volume objects. 
            for (int ctlrIndex = 0; ctlrIndex < controllers.length; ctlrIndex++) {
                
                // retrieve the localized display name for the Controllers
                deviceName = PerfMonUtils.getTableControllerDisplayName(controllers[ctlrIndex].getControllerInfo().getControllerSlotName());
                                                
                // create the controller data
                returnData[returnDataIndex] = new ControllerRowData(controllers[ctlrIndex], deviceName);
                                
                returnDataIndex++;
    
                for (int volumeIndex = 0; volumeIndex < controllers[ctlrIndex].getVolumeInfoCount();
                volumeIndex++) {
                    
                    currentVolume = controllers[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);
                                                                                                                    
                    // exclude repository volumes from the display
                    if(currentVolume instanceof VolumeInfo &&
                      (((VolumeInfo)currentVolume).isRepositoryVolume() ||
                       ((VolumeInfo)currentVolume).isRepositoryVolumeInUse())) {
                        continue;
                    }
                    
                    // retrieve the localized display name for the Volume, based on its volume type
                    deviceName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), 
                                                                   currentVolume.getDisplayLabel());
                    
                    // create the volume data
                    returnData[returnDataIndex] = new VolumeRowData(controllers[ctlrIndex], 
                                                                    volumeIndex, 
                                                                    deviceName);
                    returnDataIndex++;
                }
                
                //create rows for concats volumes
                for(ConcatVolumeInfo concatVolume : concatVolumesList) {
                    if(concatVolume.getRepositoryVolumeInfos()[0].getCurrentManagerInfo().getReference().equals(
                       controllers[ctlrIndex].getControllerInfo().getReference()) ) {
                       returnData[returnDataIndex] = new ERVRowData(controllers, 
                                                                    PerfMonUtils.getERVDisplayName(concatVolume.getType(), concatVolume.getAssociatedEntityName()), 
                                                                    concatVolume);
                       
                       returnDataIndex++;
                    }
               }
            } //end for
            
            // create the final ArrayTotalsRowData
            returnData[returnDataIndex] = new ArrayTotalsRowData(controllers);
        }
    
        return returnData;
    }

    /**
     * Method For Building Row Data from Controller & Volume Group Specifiers 
     * 
     * @param device controller and volume group specifiers
     * @return RowData[]
     */    
    static RowData[] buildRowData(ControllerSpecifier[] device) {
        
        RowData[] returnData = null;        
        
        VolumeInterface currentVolume = null; 
        
        String deviceName = null;
        
        // First figure out how many rows will be in the output
        // in order to allocate an appropriately sized array.
        // Each controller and each volume group are rows, and
        // volumes are rows.
        
        // A specifier without a controllerInfo (null) holds a volume group (or a DiskPool),
        // which is shown as a single row entry
        if (device != null) {

            int numDataItems = device.length + 1; // this last +1 is for the TOTALs row
            
            for (int ctlrIndex = 0; ctlrIndex < device.length; ctlrIndex++) {
                
                if(device[ctlrIndex].getControllerInfo() != null) {
                    numDataItems += device[ctlrIndex].getVolumeInfoCount();              
                }                
            }
            
            returnData = new RowData[numDataItems];
                    
            int returnDataIndex = 0;
    
            // For each controller, create a RowData object and the appropriate number of volume objects. 
            // For each volume group, create a single RowData object.
            for (int ctlrIndex = 0; ctlrIndex < device.length; ctlrIndex++) {
                
                if (device[ctlrIndex].getControllerInfo() != null) {
                    // retrieve the localized display name for the Controllers
                    deviceName = PerfMonUtils.getTableControllerDisplayName(device[ctlrIndex].getControllerInfo().getControllerSlotName());
                                                
                    // create the controller data
                    returnData[returnDataIndex] = new ControllerRowData(device[ctlrIndex], deviceName);
                                
                    returnDataIndex++;
    
                    for (int volumeIndex = 0; volumeIndex < device[ctlrIndex].getVolumeInfoCount();
                    volumeIndex++) {
                    
                        currentVolume = device[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);
                    
                        // retrieve the localized display name for the Volume, based on its volume type
                        deviceName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), 
                                                                       currentVolume.getDisplayLabel());
                    
                        // create the volume data
                        returnData[returnDataIndex] = new VolumeRowData(device[ctlrIndex], volumeIndex, deviceName);
                        returnDataIndex++;
                    }
                } else {
                    // retrieve the localized display name for the Volume Group
                    deviceName = PerfMonUtils.getVolumeGroupDisplayName(device[ctlrIndex].getVolumeGroupInfo().getUserAssignedLabel(), 
                                                                        device[ctlrIndex].getVolumeGroupInfo().isDiskPool());
                    
                    // the row gets both the whole device array and the selected volume group
                    returnData[returnDataIndex] = new VolumeGroupRowData(device, device[ctlrIndex], deviceName);
                    returnDataIndex++;
                }
            }
        
            // create the final ArrayTotalsRowData
            returnData[returnDataIndex] = new ArrayTotalsRowData(device);
        }
        return returnData;
    }
    
    /**
     * Zeros the Data - done before we recompute
     *  
     *
     */
    public void zeroData() {
        
        m_TotalIOs = 0;
        
        m_ReadPercentage = 0;
        
        m_ReadCacheHitPercentage = 0;

        m_WriteCacheHitPercentage = 0;

        m_FlashReadCacheHitPercentage = 0;
        
        m_CurrentMBperSecond = 0;
        
        m_MaximumMBperSecond = 0;
        
        m_CurrentIOsPerSecond = 0;
        
        m_MaximumIOsPerSecond = 0;
        
        m_TotalMB = 0;
    }    
    
    /**
     * Getters
     */
    
    public String getDeviceName() { return m_DeviceName; }
    
    public long getTotalIOs() { return m_TotalIOs; }
    
    public double getReadPercentage() { return m_ReadPercentage; }
    
    public double getReadCacheHitPercentage() { return m_ReadCacheHitPercentage; }
    
    public double getWriteCacheHitPercentage() { return m_WriteCacheHitPercentage; }
    
    public double getFlashReadCacheHitPercentage() { return m_FlashReadCacheHitPercentage; }
        
    public double getCurrentMBperSecond() { return m_CurrentMBperSecond; }
    
    public double getMaximumMBperSecond() { return m_MaximumMBperSecond; }
    
    public double getCurrentIOsPerSecond() { return m_CurrentIOsPerSecond; }
    
    public double getMaximumIOsPerSecond() { return m_MaximumIOsPerSecond; }
    
    public void setComputed(boolean value) { m_IsComputed = value; }
    
    public boolean isComputed() { return m_IsComputed; }
}
