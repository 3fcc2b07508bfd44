/*
 * A Swing combo box that offers the capacity units from a minimum to a maximum unit and reports
 * the chosen one as a unit value. Its item listener keeps a cached selected index in step with the
 * box, and getUnit reads that index.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.util.DisplayCapacity;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;

public class CapacityUnitsJComboBox extends JComboBox
	implements ItemListener
{

	private int 								m_SelectedIndex = 0;
	private	static DisplayCapacity.Unit[] UNITS = {
		DisplayCapacity.Unit.MB,
		DisplayCapacity.Unit.GB,
		DisplayCapacity.Unit.TB
	};
	private ArrayList<DisplayCapacity.Unit>	m_Units = new ArrayList<DisplayCapacity.Unit>();

	public CapacityUnitsJComboBox( )
	{
		this(DisplayCapacity.Unit.MB, DisplayCapacity.Unit.TB);
	}
	public CapacityUnitsJComboBox( DisplayCapacity.Unit minUnit, DisplayCapacity.Unit maxUnit )
	{
		for (DisplayCapacity.Unit unit : UNITS)
		{
			// Enum compareTo follows declaration order, so both bounds are inclusive.
			if (unit.compareTo(minUnit) >= 0 && unit.compareTo(maxUnit) <= 0)
			{
				m_Units.add(unit);
				addItem(unit.getLabel());
			}
		}

		// GB is the default when it is in range: MB..TB selects index 1, while MB..MB falls back
		// to index 0.
		if ( m_Units.indexOf(DisplayCapacity.Unit.GB) >= 0 )
		{
			m_SelectedIndex = m_Units.indexOf(DisplayCapacity.Unit.GB);
		}
		else
		{
			m_SelectedIndex = 0;
		}

		setSelectedIndex(m_SelectedIndex);
		// The listener is registered only after the initial selection is set.
		addItemListener(this);
	}

	public DisplayCapacity.Unit getUnit()
	{
		return m_Units.get(m_SelectedIndex);
	}

	public void setUnit(DisplayCapacity.Unit unit)
	{
		// the combo box may hold only part of the units, so look up the position
		int index = m_Units.indexOf(unit);
		if( index >= 0 )
		{
			m_SelectedIndex = index;
		}
		// An unlisted unit keeps and reselects the previous index.
		setSelectedIndex(m_SelectedIndex);
	}


	public void itemStateChanged(ItemEvent e)
	{
		m_SelectedIndex = getSelectedIndex();
	}
}
