package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.symbol.Location;

/**
 * The Superclass definition of one row in the table
 */
abstract class RowData
{
    //Fields.    
    protected String m_DeviceName;
    protected long m_TotalIOs;
    protected double m_ReadPercentage;
    protected double m_CacheHitPercentage;
    protected double m_CurrentKBperSecond;
    protected double m_MaximumKBperSecond;
    protected double m_CurrentIOsPerSecond;
    protected double m_MaximumIOsPerSecond;
    protected long m_TotalKB;
    protected final int ONE_KILOBYTE = 1024;

    
    /**
     * Constructs a default dataset from the controller specifiers
     * @param controllerSpecifiers The controllerSpecifiers being monitored.
     * @return A default dataset of rowData objects
     */
    static RowData[] buildDefaultRowData(ControllerSpecifier[] controllerSpecifiers)
    {
        int slotId = 0;
        String controllerString = null;
        String controllerLabel = null;
        String volumeLabel = null;
        Location location = null;
        
        RowData[] rowData = null;

        if (controllerSpecifiers != null)
        {
            //Compute the number of rows
            int numRows = 1; //First array totals row
              for (int arrayNum = 0; arrayNum < controllerSpecifiers.length; arrayNum++)
              {
                numRows += 1;  //First controller row
                numRows += controllerSpecifiers[arrayNum].getVolumeInfoCount(); //Volume rows.
              }
              
            //Create the row data
            rowData = new RowData[numRows];

            int row = 0;
            //Loop through the controllers. Build controller, then volume rows, then array totals 
              for (int arrayNum = 0; arrayNum < controllerSpecifiers.length; arrayNum++)
              {
                //Add the controller data.    
                location = controllerSpecifiers[arrayNum].getControllerInfo().getPhysicalLocation();
                if (location != null)
                    slotId = location.getSlot();

                controllerString = new String(Resource.getString("CONTROLLER_LABEL"));
                controllerLabel = controllerString + Resource.getString("CONTROLLER_SLOT_" + slotId + "_LABEL");
                
                rowData[row] = new ControllerRowData(controllerSpecifiers[arrayNum], controllerLabel);
                row++;

                //Add the volume data
                VolumeInterface volume = null;                
                    for (int volumeNum = 0; volumeNum < controllerSpecifiers[arrayNum].getVolumeInfoCount(); volumeNum++)
                    {
                   volume = controllerSpecifiers[arrayNum].getVolumeInfoAtIndex(volumeNum);               
                   volumeLabel = new String(Resource.getString("VOLUME_LABEL") + volume.getDisplayLabel());
                   rowData[row] = new VolumeRowData(controllerSpecifiers[arrayNum], volumeNum, volumeLabel);
                   row++;
                    }
              } //for (int arrayNum = 0; arrayNum < controllerSpecifiers.length; arrayNum++)
                    
            //Append the Array totals
            rowData[row] = new ArrayTotalsRowData(controllerSpecifiers);
            
        } //if (controllerSpecifiers != null)
        
        return (rowData);
        
    } //RowData.buildDefaultRowData method


    /**
     * Computes the performance data statistics consistently for each RowData type.
     */
    public abstract void computeData();


    /**
     * Zeros the performance data statistics consistently for each RowData type.
     */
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

    } //RowData.zeroData method


    /**
     * Gets the value representing the performance DeviceName statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a String. 
     */
    public String getDeviceName()
    {
        return (m_DeviceName);
 
    }  //RowData.getDeviceName method
    
    
    /**
     * Gets the value representing the performance TotalIOs statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a long. 
     */
    public long getTotalIOs()
    {
        return (m_TotalIOs);
 
    }  //RowData.getTotalIOs method


    /**
     * Gets the value representing the performance ReadPercentage statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a double. 
     */
    public double getReadPercentage()
    {
        return (m_ReadPercentage);
            
    }  //RowData.getReadPercentage method


    /**
     * Gets the value representing the performance CacheHitPercentage statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a double. 
     */
    public double getCacheHitPercentage()
    {
        return (m_CacheHitPercentage);
            
    }  //RowData.getCacheHitPercentage method


    /**
     * Gets the value representing the performance CurrentKBperSecond statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a double. 
     */
    public double getCurrentKBperSecond()
    {
        return (m_CurrentKBperSecond);
            
    }  //RowData.getCurrentKBperSecond method


    /**
     * Gets the value representing the performance MaximumKBperSecond statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a double. 
     */
    public double getMaximumKBperSecond()
    {
        return (m_MaximumKBperSecond);
        
    }  //RowData.getMaximumKBperSecond method


    /**
     * Gets the value representing the performance CurrentIOsPerSecond statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a double. 
     */
    public double getCurrentIOsPerSecond()
    {
        return (m_CurrentIOsPerSecond);
        
    }  //RowData.getCurrentIOsPerSecond method


    /**
     * Gets the value representing the performance MaximumIOsPerSecond statistics consistently for each 
     * RowData type.
     * Returns the value of this object as a double. 
     */
    public double getMaximumIOsPerSecond()
    {
        return (m_MaximumIOsPerSecond);
        
    }  //RowData.getMaximumIOsPerSecond method


 } //RowData class
