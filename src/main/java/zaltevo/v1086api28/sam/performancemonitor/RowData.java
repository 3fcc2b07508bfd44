package zaltevo.v1086api28.sam.performancemonitor;

import zaltevo.v1086api28.sam.jal.ConcatVolumeInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.jal.VolumeInterface;

import java.util.ArrayList;

/**
 * Class layout
 *    RowData - Abstract class defining the values to be used for graphic display
 *    Classes derived from RowData:
 *        ControllerRowData - Stores the controller info and building display data
 *        VolumeRowData - Stores volume info and building display data
 *        VolumeGroupRowData - Stores volume group info and building display data
 *        ERVRowData - Stores ERV info and building display data
 *        ArrayTotalsRowData - Stores totals for all volumes/ controller data and building display data
 */

abstract class RowData {

    // The stats to be extracted from the data
    protected String      m_DeviceName;
    protected long        m_TotalIOs;
    protected double      m_ReadPercentage;
    protected double      m_ReadCacheHitPercentage;
    protected double      m_WriteCacheHitPercentage;
    protected double      m_FlashReadCacheHitPercentage;
    protected double      m_CurrentMBperSecond;
    protected double      m_MaximumMBperSecond;
    protected double      m_CurrentIOsPerSecond;
    protected double      m_MaximumIOsPerSecond;
    protected long        m_TotalMB;
    
    // Helpful constants
    protected final int   ONE_MEGABYTE          = 1048576;

    public boolean m_IsComputed = false;

    // Computes necessary data and stores results in local variables
    public abstract void computeData();

    // Construct the RowData[] to be shown in table (a RowData is
    // built for each controller, each non-repository volume, each ERV, and the totals)
    static RowData[] buildDefaultRowData(ControllerSpecifier[] controllers)
    {
        // Create the array to store the RowData's we're going to return.  Count how
        // many we need so we don't have to constantly grow and copy.
        RowData[]                control = null;
        VolumeInterface          currentVolume = null;
        String                   displayName = null;
        ArrayList<ConcatVolumeInfo>     concatVolumesList = new ArrayList<ConcatVolumeInfo>();

        if (controllers != null)
        {
            // Pad by one to include the totals row:
            int numDataItems = controllers.length + 1;

            // Add in the number of volumes:
            
            for (int ctIndex = 0; ctIndex < controllers.length; ctIndex++)
            {
                numDataItems += controllers[ctIndex].getVolumeInfoCount();

                for (int vIndex = 0; vIndex < controllers[ctIndex].getVolumeInfoCount(); vIndex++)
                {
                    currentVolume = controllers[ctIndex].getVolumeInfoAtIndex(vIndex);

                    if (currentVolume instanceof VolumeInfo
                            && (((VolumeInfo)currentVolume).isRepositoryVolume()
                                || ((VolumeInfo)currentVolume).isRepositoryVolumeInUse()))
                    {
                        // If this volume is a repository volume, we'll ignore it, except if it represents
                        // an ERV.
                        numDataItems--;
                        
                        if (((VolumeInfo)currentVolume).isRepositoryVolumeInUse())
                        {
                            ConcatVolumeInfo concatVolume = ((VolumeInfo)currentVolume).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
                            if ((PerfMonUtils.isDisplayable(concatVolume.getType()))
                                && (!concatVolumesList.contains(concatVolume)))
                            {
                                concatVolumesList.add(concatVolume);
                            }
                        }
                      
                    }
                }
            }
            
            // Add in the number of ERV's:
            numDataItems += concatVolumesList.size();

            // ... and build and populate the RowData array
            control = new RowData[numDataItems];
            int currentIndex = 0;
            for (int ctIndex = 0; ctIndex < controllers.length; ctIndex++)
            {
                // Create display name
                displayName = PerfMonUtils.getTableControllerDisplayName(controllers[ctIndex].getControllerInfo().getControllerSlotName());
                control[currentIndex] = new ControllerRowData(controllers[ctIndex], displayName);
                currentIndex++;
                
                // Process all volumes associated with the Controller and instantiate a volumeRowData:
                for (int vIndex = 0; vIndex < controllers[ctIndex].getVolumeInfoCount(); vIndex++)
                {
                    currentVolume = controllers[ctIndex].getVolumeInfoAtIndex(vIndex);
                    
                    // If this is a repository volume, we'll ignore it.
                    if (currentVolume instanceof VolumeInfo
                            && (((VolumeInfo)currentVolume).isRepositoryVolume()
                                || ((VolumeInfo)currentVolume).isRepositoryVolumeInUse()))
                    {
                        // Do nothing
                    } 
                    else
                    {
                        // create display name
                        displayName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), currentVolume.getDisplayLabel());

                        control[currentIndex] = new VolumeRowData(controllers[ctIndex], vIndex, displayName); // This create the volume from the controller
                        currentIndex++;
                    }
                }

                for (ConcatVolumeInfo concatVolume : concatVolumesList)
                {
                    if (concatVolume.getRepositoryVolumeInfos()[0].getCurrentManagerInfo().getReference().equals(
                            controllers[ctIndex].getControllerInfo().getReference()))
                    {
                        control[currentIndex++] = new ERVRowData(controllers, PerfMonUtils.getERVDisplayName(concatVolume.getType(), concatVolume.getAssociatedEntityName()), concatVolume);
                    }
                }
            }
           
            // Add the totals row last:
            control[currentIndex] = new ArrayTotalsRowData(controllers);
        }

        return control;
    }
    
    static RowData[] buildRowData(ControllerSpecifier[] device)

    {
        // Create the array to store the RowData's we're going to return.  Count how
        // many we need so we don't have to constantly grow and copy.
        RowData[]       control = null;
        VolumeInterface currentVolume = null;
        String          displayName = null;

        if (device != null)
        {
            // Pad by one to include the totals row:
            int numDataItems = device.length + 1;

            // Add in the number of volumes:
            for (int ctIndex = 0; ctIndex < device.length; ctIndex++)
            {
                if (device[ctIndex].getControllerInfo() != null)
                {
                    numDataItems += device[ctIndex].getVolumeInfoCount();
                }
            }

            // ... and build and populate the RowData array
            control = new RowData[numDataItems];
            int currentIndex = 0;
            for (int ctIndex = 0; ctIndex < device.length; ctIndex++)
            {
                if (device[ctIndex].getControllerInfo() != null)
                {
                    // Create display name
                    displayName = PerfMonUtils.getTableControllerDisplayName(device[ctIndex].getControllerInfo().getControllerSlotName());
                    control[currentIndex] = new ControllerRowData(device[ctIndex], displayName);
                    currentIndex++;
                    
                    // Process all volumes associated with the Controller and instantiate a volumeRowData:
                    for (int vIndex = 0; vIndex < device[ctIndex].getVolumeInfoCount(); vIndex++)
                    {
                        currentVolume = device[ctIndex].getVolumeInfoAtIndex(vIndex);
                        
                        // create display name
                        displayName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), currentVolume.getDisplayLabel());

                        control[currentIndex] = new VolumeRowData(device[ctIndex], vIndex, displayName); // This create the volume from the controller
                        currentIndex++;
                    }
                } else
                {
                    // create display name
                    displayName = PerfMonUtils.getVolumeGroupDisplayName(device[ctIndex].getVolumeGroupInfo().getUserAssignedLabel(), device[ctIndex].getVolumeGroupInfo().isDiskPool());
                    control[currentIndex] = new VolumeGroupRowData(device, device[ctIndex], displayName);
                    currentIndex++;
                }
            }
           
            // Add the totals row last:
            control[currentIndex] = new ArrayTotalsRowData(device);
        }

        return control;
    }
    
    // Resets all statistics to zero
    public void zeroData()
    {
        m_TotalIOs = 0;
        m_ReadPercentage = 0.0;
        m_ReadCacheHitPercentage = 0.0;
        m_WriteCacheHitPercentage = 0.0;
        m_FlashReadCacheHitPercentage = 0.0;
        m_CurrentMBperSecond = 0.0;
        m_MaximumMBperSecond = 0.0;
        m_CurrentIOsPerSecond = 0.0;
        m_MaximumIOsPerSecond = 0.0;
        m_TotalMB = 0;
    }

    // Retrieve and return the data for display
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
