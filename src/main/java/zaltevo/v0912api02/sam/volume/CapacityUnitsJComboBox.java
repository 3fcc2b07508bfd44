package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.util.DisplayCapacity;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class CapacityUnitsJComboBox extends JComboBox implements ItemListener
{
  private int m_SelectedIndex = 0;

  public CapacityUnitsJComboBox()
  {
    super();

    int sz = DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length;
    String defaultUnits = DisplayCapacity.DEFAULT_CAPACITY_UNITS;

    //Add all of the options
    for (int lcv = 0; lcv < sz; lcv++)
    {
      String unit = DisplayCapacity.SUPPORTED_CAPACITY_UNITS[lcv];

      this.addItem(unit);

      if (unit.equals(defaultUnits))
        m_SelectedIndex = lcv;
    }

    setSelectedIndex(m_SelectedIndex);
    addItemListener(this);
  }


  /**
   * This will return the corresponding divisor for the current
   * unit size selection.
   */
  public long getDivisor()
  {
    long value = 1;
    if (m_SelectedIndex > -1 &&
        m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
    {
      value = DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_SelectedIndex];
    }

    return value;
  }

  public int getUnit()
  {
    return m_SelectedIndex;
  }

  /**
   * This will return a string representation of the current and selected unit.
   */
  public String getCapacityUnitsAsString()
  {
    String unit = "";
    if (m_SelectedIndex > -1 &&
        m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length)
    {
      unit = DisplayCapacity.SUPPORTED_CAPACITY_UNITS[m_SelectedIndex];
    }
    return unit;
  }

  /** Listen to the combo box. */
	public void itemStateChanged(ItemEvent e)
  {
    m_SelectedIndex = getSelectedIndex();
  }
}
