package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.VolumeInterface;

/**
 * This class is an abstract base class that encapsulates the an entry in the
 * table for the Performance Monitor data. This is basically the data that
 * is displayed on each row in the table. Since the data model for the Performance
 * Monitor dialog will have several different types of 'resource' data rows, an
 * abstract class is needed for polymorphic reasons.
 ******************************************************************************/
abstract class RowData
{
/*****************************************************************************
 Class variables that need to be global to all instances of the class
 ****************************************************************************/
    /**
     * There needs to be one instance of RowData per row. This performance
     * monitor table will have three types of rows... controllers, volumes,
     * and array total rows. This is a utility method that knows how to create
     * the appropriate type of RowData object.
     */
    static RowData[] buildDefaultRowData(ControllerSpecifier[] controllerSpecifiers)
    {
        RowData[]                       rowData = null;
        ControllerVolumeMapping         controllerVolumeMapping = null;
        String                          currentLabel = null;

        // Build one row for each controller, one row for each volume
        // of the controller and one array total row.
        if ( controllerSpecifiers != null )
        {
            int rowCount = controllerSpecifiers.length+1;

            // For each controller there are volumes listed
            for (int i=0; i<controllerSpecifiers.length; i++)
            {
                rowCount += controllerSpecifiers[i].getVolumeInfoCount();
            }

            // The extra row is the array total row
            rowData = new RowData[rowCount];

            // Take the next available row index
            int nextRowIndex = 0;

            // Build the controller total for each controller and
            // volume totals for each volume under the controller
            for (int i=0; i<controllerSpecifiers.length; i++)
            {
                // As the construction occurs, walk the layers of rowData and
                // store the volumes in the same order as the volumes appear in
                // the controller specifier.
                String partialLabel = new String( Resource.getString("CONTROLLER_LABEL") );
                String fullLabel = partialLabel + controllerSpecifiers[i].getControllerInfo().getControllerSlotName();
                rowData[nextRowIndex] = new ControllerRowData(controllerSpecifiers[i], fullLabel);
                nextRowIndex++;

                // For each controller there is a list of volumes
                for (int j=0; j<controllerSpecifiers[i].getVolumeInfoCount(); j++)
                {
                    VolumeInterface volumeInfo = controllerSpecifiers[i].getVolumeInfoAtIndex(j);
                    currentLabel = new String( Resource.getString("VOLUME_LABEL")+volumeInfo.getDisplayLabel() );
                    rowData[nextRowIndex] = new VolumeRowData(controllerSpecifiers[i], j, currentLabel);
                    nextRowIndex++;
                }
            }

            // Finally add the built in array total row
            ArrayTotalsRowData arrayTotalsRowData = new ArrayTotalsRowData(controllerSpecifiers);

            // Array Totals row is last
            rowData[nextRowIndex] = arrayTotalsRowData;

        } // Has controller specifiers

        return rowData;
    } // buildDefaultRowData

    /**
     * There needs to be one instance of RowData per row. This performance
     * monitor table will have four types of rows... controllers, volumes,
     * volume groups and array total rows. This is a utility method that
     * knows how to create the appropriate type of RowData object.
     */
    static RowData[] buildRowData(ControllerSpecifier[] controllerSpecifiers)
    {
        RowData[]                       rowData = null;
        ControllerVolumeMapping         controllerVolumeMapping = null;
        String                          currentLabel = null;

        // For each controller, there will be one row of controller totals
        // For each volume group, there will be one row of volume group totals
        if ( controllerSpecifiers != null )
        {
            int rowCount = controllerSpecifiers.length+1;

            // For each controller there are volumes listed
            for (int i=0; i<controllerSpecifiers.length; i++)
            {
                if ( controllerSpecifiers[i].getControllerInfo() != null )
                    rowCount += controllerSpecifiers[i].getVolumeInfoCount();
            }

            // The extra row is the array total row
            rowData = new RowData[rowCount];

            // Take the next available row index
            int nextRowIndex = 0;

            // Build the controller total for each controller, volume
            // totals for each volume under the controller and the
            // volume group totals
            for (int i=0; i<controllerSpecifiers.length; i++)
            {

                // if controller info is not null, then this is a controller
                // ControllerSpecifier, and this is the base case
                if ( controllerSpecifiers[i].getControllerInfo() != null )
                { // Base Case
                    // As the construction occurs, walk the layers of rowData and
                    // store the volumes in the same order as the volumes appear in
                    // the controller specifier.
                    String partialLabel = new String( Resource.getString("CONTROLLER_LABEL") );
                    String fullLabel = partialLabel + controllerSpecifiers[i].getControllerInfo().getControllerSlotName();
                    rowData[nextRowIndex] = new ControllerRowData(controllerSpecifiers[i], fullLabel);
                    nextRowIndex++;

                    // For each controller there is a list of volumes
                    for (int j=0; j<controllerSpecifiers[i].getVolumeInfoCount(); j++)
                    {
                        VolumeInterface volumeInfo = controllerSpecifiers[i].getVolumeInfoAtIndex(j);
                        currentLabel = new String( Resource.getString("VOLUME_LABEL")+volumeInfo.getDisplayLabel() );
                        rowData[nextRowIndex] = new VolumeRowData(controllerSpecifiers[i], j, currentLabel);
                        nextRowIndex++;
                    }
                }
                else
                { // We have a VolumeGroupSpecifier
                    String partialLabel = new String( Resource.getString("VOLUME_GROUP_LABEL") );
                    String fullLabel = partialLabel + controllerSpecifiers[i].getVolumeGroupInfo().getUserAssignedLabel();
                    rowData[nextRowIndex] = new VolumeGroupRowData(controllerSpecifiers, controllerSpecifiers[i], fullLabel);
                    nextRowIndex++;
                } // VolumeGroup has been identified
            }

            // Finally add the built in array total row
            ArrayTotalsRowData arrayTotalsRowData = new ArrayTotalsRowData(controllerSpecifiers);

            // Array Totals row is last.
            rowData[nextRowIndex] = arrayTotalsRowData;

        } // Has controller specifiers

        return rowData;
    } // buildRowData

/*****************************************************************************
 Fields. The following fields are associated with all instances of this class.
 ****************************************************************************/
    // The name of the device or volume
    protected String   m_DeviceName;

    // The total ios for the device or volume
    protected long     m_TotalIOs;

    // The percentage of Reads to total IOs
    protected double   m_ReadPercentage;

    // The percentage of Cache Hits to total reads
    protected double   m_CacheHitPercentage;

    // The current kilobytes per second
    protected double   m_CurrentKBperSecond;

    // The maximum kilobytes per second
    protected double   m_MaximumKBperSecond;

    // The current IOs per second
    protected double   m_CurrentIOsPerSecond;

    // The maximum IOs per second
    protected double   m_MaximumIOsPerSecond;

    // Total kilobytes
    protected long    m_TotalKB;

    // Used for all byte to kilobyte conversions
    protected final int ONE_KILOBYTE = 1024;

    // This indicates whether the metrics for this row have
    // already been computed.
    public boolean m_IsComputed = false;

    /**
     * This method is used to perform all the metric calculations
     * for the given RowData.
     */
    public abstract void computeData();

/***************************************************************************
 zeroData()
  Zero all of the values of the RowData.
**************************************************************************/
    public void zeroData()
    {
        m_TotalIOs = 0;
        m_ReadPercentage = 0.0;
        m_CacheHitPercentage = 0.0;
        m_CurrentKBperSecond = 0.0;
        m_MaximumKBperSecond = 0.0;
        m_CurrentIOsPerSecond = 0.0;
        m_MaximumIOsPerSecond = 0.0;
        m_TotalKB = 0;
    } // zeroData()

/***************************************************************************
 Accessor methods.
 **************************************************************************/
    //------------------------------------------------------------------------
    /**
     * Used to get the name of the device or volume
     */
    public String getDeviceName()
    {
        return m_DeviceName;
    }

    //------------------------------------------------------------------------
    /**
     * Used to get the total IOs for the device or volume
     */
    public long getTotalIOs()
    {
        return m_TotalIOs;
    }

    //------------------------------------------------------------------------
    /**
     * Used to get the percentage of Reads to total IOs.
     */
    public double getReadPercentage()
    {
        return m_ReadPercentage;
    }

    //------------------------------------------------------------------------
    /**
     * Used to get the percentage of Cache Hits to total reads
     */
    public double getCacheHitPercentage()
    {
        return m_CacheHitPercentage;
    }

    //------------------------------------------------------------------------
    /**
     * Gets the current kilobytes per second for the device or volume
     */
    public double getCurrentKBperSecond()
    {
        return m_CurrentKBperSecond;
    }

    //------------------------------------------------------------------------
    /**
     * Gets the maximum kilobytes per second for the device or volume
     */
    public double getMaximumKBperSecond()
    {
        return m_MaximumKBperSecond;
    }

    //------------------------------------------------------------------------
    /**
     * Gets the current IOs per second for the device or volume
     */
    public double getCurrentIOsPerSecond()
    {
        return m_CurrentIOsPerSecond;
    }

    //------------------------------------------------------------------------
    /**
     * Gets the maximum IOs per second for the device or volume
     */
    public double getMaximumIOsPerSecond()
    {
        return m_MaximumIOsPerSecond;
    }

    //------------------------------------------------------------------------
    /**
     * Sets the 'm_IsComputed' indicator for the instance
     */
    public void setComputed(boolean isComputed)
    {
        m_IsComputed = isComputed;
    } // setComputed

    //------------------------------------------------------------------------
    /**
     * Gets the 'm_IsComputed'indicator for the instance
     */
    public boolean isComputed()
    {
        return m_IsComputed;
    } // isComputed

}
