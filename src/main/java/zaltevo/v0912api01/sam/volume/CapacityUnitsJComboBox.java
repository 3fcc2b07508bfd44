package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.util.DisplayCapacity;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * The CapacityUnitsComboBox class extends the JComboBox to represent
 * capacity units to the user, mapping those units to a denominator
 * quantity. Capacity units are defined in DisplayCapacity.
 *
 */
public class CapacityUnitsJComboBox
  extends JComboBox
  implements ItemListener
{
  //
  // Fields
  //
  private int m_SelectedIndex = 0;

  //
  // Public methods
  //
  /**
   * Constructor for CapacityUnitsJComboBox
   */
  public CapacityUnitsJComboBox ()
  {
    int defaultIndex = 0;

    for (int i = 0, n = DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length;
         i < n; i++)
    {
      String unit = DisplayCapacity.SUPPORTED_CAPACITY_UNITS[i];

      this.addItem(unit);
      if (unit.equals (DisplayCapacity.DEFAULT_CAPACITY_UNITS))
      {
        defaultIndex = i;
      }
    }
    this.setSelectedIndex (defaultIndex);
    m_SelectedIndex = defaultIndex;
    addItemListener(this);
  }

  /**
   * Gets the denominator for the selected capacity units.
   */
  public long getDivisor ()
  {
    long divisor = 1;

    if (m_SelectedIndex > -1 && m_SelectedIndex <
        DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
    {
      divisor = DisplayCapacity.
        SUPPORTED_CAPACITY_UNITS_DIVISORS[m_SelectedIndex];
    }

    return divisor;
  }

  /**
   * Gets the current value chosen from among the DisplayCapacity capacity units.
   */
  public int getUnit()
  {
    return m_SelectedIndex;
  }

  /**
   * Gets the current capacity units as a <code>String</code> instead of by index.
   *
   * @return String
   */
  public String getCapacityUnitsAsString()
  {
    if(m_SelectedIndex > -1 && m_SelectedIndex <
        DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length)
    {
      return DisplayCapacity.SUPPORTED_CAPACITY_UNITS[m_SelectedIndex];
    }

    return "";
  }

  //
  // Implement ItemListener
  //
  public void itemStateChanged(ItemEvent e)
  {
    m_SelectedIndex = getSelectedIndex();
  }
}
