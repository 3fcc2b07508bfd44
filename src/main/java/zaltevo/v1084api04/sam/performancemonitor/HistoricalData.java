package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Vector;

/**
 * This class is used to interface to historical PerfData
 * in whatever storage location it may be.
 */
public abstract class HistoricalData 
{
    public abstract long getDataStartTime();
    public abstract long getDataStopTime();
    
    public abstract Vector<DeviceListData> getDeviceList();
    
    public abstract ArrayList<PerfData> getDeviceData(ManagementObjectReference ref, long startTime, long stopTime);
    
    /** Event name of object with property data being fired. */
    public static final String PROPERTY_DEVICE_LIST_NOTIFY = "deviceListNotify";
    
	/** This is the property change support object for property firing */
    private PropertyChangeSupport m_PropertyManager = null;
	
	/**
	 * AddPropertyListener adds the listener to the listening list.
	 * @param pl listener to add
	 */
	public void addPropertyListener(PropertyChangeListener pl)
	{
		if (m_PropertyManager == null)
			m_PropertyManager = new PropertyChangeSupport(this);
		
		m_PropertyManager.addPropertyChangeListener(pl);
		
	}
	
	/**
	 * Removes the listener from the listening list.
	 * @param pl listener to remove
	 */
	public void removePropertyListener(PropertyChangeListener pl)
	{
		if (m_PropertyManager != null)
			m_PropertyManager.removePropertyChangeListener(pl);
	}
	
    /**
     * Fires a property change through the property manager.
     * 
     * @param propertyNameString name of the property
     * @param oldValue old value for this property
     * @param newValue new value for this property
     */
    protected void firePropertyChange(String propertyNameString, boolean oldValue, boolean newValue)
    {
        if (m_PropertyManager != null)
        	m_PropertyManager.firePropertyChange(propertyNameString, oldValue,         
            newValue);
    }
}
