package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.util.DisplayCapacity;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * CapacityUnitsJComboBox is a JComboBox used for capacity size units.
 * (EI: MB, GB, TB...)
 * It also keep track of the divisor value coorsponding to the selected unit.
 */
public class CapacityUnitsJComboBox extends JComboBox implements ItemListener
{
    // Index in the combo list.
    private int m_SelectedIndex = 0;
    
    
    /**
     * Constructor.
     */
    public CapacityUnitsJComboBox()
    {  
        // Add each SUPPORTED_CAPACITY_UNITS to the JComobBox.
        // Keep the index for DEFAULT_CAPACITY_UNITS.
        for (int index = 0; index < DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length; index++)
        {
            String item = DisplayCapacity.SUPPORTED_CAPACITY_UNITS[index];
            
            addItem(item);
            
            if (item.equals(DisplayCapacity.DEFAULT_CAPACITY_UNITS))
            {
                m_SelectedIndex = index;
            }
        }
        
        // Set the default selected index.
        setSelectedIndex(m_SelectedIndex);
                
        // Add listener.
        addItemListener(this);
    }
    
    
    /**
     * Get the divisor that coorespond to the selected capacity unit.
     * @return The divisor that coorespond to the selected capacity unit.
     */
    public long getDivisor()
    {
        long divisor = 1L;
        
        if ((m_SelectedIndex > -1) && (m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS.length))
        {
            divisor = DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_SelectedIndex];
        }
        
        return divisor;
    }
    
    
    /**
     * Get the selected unit.
     * @return The selected unit.
     */
    public int getUnit()
    {
        return m_SelectedIndex;
    }
    
    
    /**
     * Get the selected unit.
     * @return The selected unit.
     */
    public String getCapacityUnitsAsString()
    {
        String stringUnit = "";
        
        if ((m_SelectedIndex > -1) && (m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length))
        {
            stringUnit = DisplayCapacity.SUPPORTED_CAPACITY_UNITS[m_SelectedIndex];
        }
        
        return stringUnit;
    }
    
    
    /**
     * Event handler for item selection events.
     * 
     * @param event The ItemEvent causing this method to be called.
     */
    public void itemStateChanged(ItemEvent event)
    {
        m_SelectedIndex = this.getSelectedIndex();  
    }
}
