package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.util.DisplayCapacity;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * A combo box for displaying the different capacity units supported by
 * the application.
 */
public class CapacityUnitsJComboBox extends JComboBox
  implements ItemListener
{
  private int m_SelectedIndex = 0; // the selected index of this combo box
  
  /**
   * Create a Capacity Units combo box.
   */
  public CapacityUnitsJComboBox()
  {
    int length = DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length;
    
    // Add the different capacity units to the combo box.
    //
    for( int i = 0; i < length; i++ )
    {
      String unit = DisplayCapacity.SUPPORTED_CAPACITY_UNITS[ i ];
      
      addItem( unit );
      
      // Set the initial index based on the default capacity units value.
      //
      if( unit.equals( DisplayCapacity.DEFAULT_CAPACITY_UNITS ) )
      {
        m_SelectedIndex = i;
      }
    }
    
    // Set the selected index.
    //
    setSelectedIndex( m_SelectedIndex );
    
    addItemListener( this );
  }
  
  /**
   * Returns the capacity units divisor.
   * 
   * @return value to divide capacities by to get displayable units.
   */
  public long getDivisor()
  {
    // Return the divisor for the capacity units.
    //
    if( m_SelectedIndex > -1 &&
      m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS.length )
    {
      return DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[ m_SelectedIndex ];
    }
    
    return 1;
  }
  
  /**
   * Returns the capacity units index, referring to the DisplayCapacity
   * class.
   * 
   * @return int capacity units index, referring to the DisplayCapacity
   * class.
   */
  public int getUnit()
  {
    return m_SelectedIndex;
  }
  
  /**
   * Returns a String describing the selected capacity units.
   * If an invalid capacity units index is selected, then an empty String 
   * is returned.
   * 
   * @return String string used for displaying units.
   *               If an invalid capacity units index is selected, then
   *               an empty String is returned.
   */
  public String getCapacityUnitsAsString()
  {
    if( m_SelectedIndex > -1 &&
      m_SelectedIndex < DisplayCapacity.SUPPORTED_CAPACITY_UNITS.length )
    {
      return DisplayCapacity.SUPPORTED_CAPACITY_UNITS[ m_SelectedIndex ];
    }
    
    return "";
  }
  
  /**
   * Changes the selected index when the user selects a new capacity units
   * unit.
   */
  public void itemStateChanged( ItemEvent e )
  {
    m_SelectedIndex = getSelectedIndex();
  }
}
