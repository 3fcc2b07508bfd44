/*
 * Combo box of the display capacity units that starts on the default unit and mirrors the current
 * choice in m_SelectedIndex, which maps to that unit's divisor and name.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.sam.util.DisplayCapacity;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class CapacityUnitsJComboBox extends JComboBox implements ItemListener
{
    private int m_SelectedIndex = 0;

    public CapacityUnitsJComboBox()
    {
        int numUnits = DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length;
        for (int i = 0; i < numUnits; i++)
        {
            String unit = DisplayCapacity.SUPPORTED_CAPACITY_UNITS[i];
            addItem(unit);
            // If the default unit occurs more than once the last match wins; if it is absent,
            // index 0 stays selected.
            if (unit.equals(DisplayCapacity.DEFAULT_CAPACITY_UNITS))
            {
                m_SelectedIndex = i;
            }
        }
        setSelectedIndex(m_SelectedIndex);
        // The listener is added after the initial selection, which m_SelectedIndex already holds.
        addItemListener(this);
    }

    public long getDivisor()
    {
        // Index -1 (nothing selected) or one past the divisor table falls back to 1, so values are
        // not divided.
        if ((m_SelectedIndex > -1) && (m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS.length))
        {
            return DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_SelectedIndex];
        }
        else
        {
            return 1L;
        }
    }

    public int getUnit()
    {
        return m_SelectedIndex;
    }

    public String getCapacityUnitsAsString()
    {
        if ((m_SelectedIndex > -1) && (m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length))
        {
            return DisplayCapacity.SUPPORTED_CAPACITY_UNITS[m_SelectedIndex];
        }
        else
        {
            return "";
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Runs for both the deselect and the select event of a change; each reads the current
        // index, so the last call leaves the new value.
        m_SelectedIndex = getSelectedIndex();
    }
}
