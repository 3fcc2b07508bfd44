/*
 * A combo box listing the labels of the MB, GB and TB units in that order, starting on GB. An item
 * listener copies the selected position into m_SelectedIndex, which getUnit and
 * getCapacityUnitsAsString use to pick the matching Unit.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.util.DisplayCapacity.Unit;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class CapacityUnitsJComboBox extends JComboBox implements ItemListener
{
    private int             m_SelectedIndex = 0;
    private Unit[]    m_Units = new Unit[]
                                {
                                    Unit.MB,
                                    Unit.GB,
                                    Unit.TB
                                };


    public CapacityUnitsJComboBox()
    {
        super();
        addItem(m_Units[0].getLabel());
        addItem(m_Units[1].getLabel());
        addItem(m_Units[2].getLabel());
        // Set by hand because the listener is added only after this first selection.
        m_SelectedIndex = 1;
        setSelectedIndex( m_SelectedIndex );  // Default to GB
        addItemListener(this);
    }

    public Unit getUnit()
    {
        return m_Units[m_SelectedIndex];
    }

    /**
     * A unit other than MB, GB or TB leaves the index unchanged, and the current entry is selected
     * again.
     */
    public void setUnit(Unit unit)
    {
        if(unit == Unit.MB)
            m_SelectedIndex = 0;
        else if(unit == Unit.GB)
            m_SelectedIndex = 1;
        else if(unit == Unit.TB)
            m_SelectedIndex = 2;
        setSelectedIndex( m_SelectedIndex );
    }

    public String getCapacityUnitsAsString()
    {
        // getSelectedIndex can return -1 when nothing is selected; that index then yields an empty
        // string.
        if (m_SelectedIndex > -1 && m_SelectedIndex < m_Units.length)
            return m_Units[m_SelectedIndex].getLabel();
        else
            return "";
    }

    public void itemStateChanged(ItemEvent event)
    {
        // This runs for both the deselect and the select event, and each reads the current index,
        // so the final value matches the new selection.
        m_SelectedIndex = getSelectedIndex();
    }
}
