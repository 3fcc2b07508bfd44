package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.DisplayCapacity.Unit;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * This class represents a JComboBox that specifies different units of capacities.
 */
public class CapacityUnitsJComboBox
    extends JComboBox
    implements ItemListener
{
    private int m_SelectedIndex;
    private ArrayList<DisplayCapacity.Unit> m_Units;

    private static Unit[] UNITS =  new Unit[] { DisplayCapacity.Unit.MB, DisplayCapacity.Unit.GB, DisplayCapacity.Unit.TB  };

    public CapacityUnitsJComboBox(){
        this(DisplayCapacity.Unit.MB, DisplayCapacity.Unit.TB);
    }

    /**
     * Creates the JComboBox for the selection of different units of capacities. 
     * @param minimumUnit The smallest unit of the selection. 
     * @param maximumUnit The largest unit of the selection. 
     */
    public CapacityUnitsJComboBox(DisplayCapacity.Unit minimumUnit, DisplayCapacity.Unit maximumUnit){
        super();
        m_SelectedIndex = 0;
        m_Units = new ArrayList<Unit>();
        for (Unit unit : UNITS)
        {
            if (unit.compareTo(minimumUnit) >= 0 && unit.compareTo(maximumUnit) <= 0)
            {
                m_Units.add(unit);
                addItem(unit.getLabel());
            }
        }
        if (m_Units.indexOf(DisplayCapacity.Unit.GB) >= 0)
        {
	        m_SelectedIndex = m_Units.indexOf(DisplayCapacity.Unit.GB); 
        }
        else
        {
        	  m_SelectedIndex = 0;
        }
        setSelectedIndex(m_SelectedIndex);
        addItemListener(this);
    }

    /**
     * Returns the unit that is selected to be 
     * used for displaying the capacity
     * @return A unit enum
     */
    public Unit getUnit(){
        return m_Units.get(m_SelectedIndex);
    }

    public void setUnit(Unit unit)
    {
        // look the unit up among the offered units, which may be a subset of UNITS
        int index = m_Units.indexOf(unit);
        if (index >= 0)
        {
            m_SelectedIndex = index;
        }
	    setSelectedIndex(m_SelectedIndex);
    }

    public void itemStateChanged(ItemEvent e){
        m_SelectedIndex = getSelectedIndex();
    }
}
