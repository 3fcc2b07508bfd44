/*
 * Lets the user enter a volume capacity as a number plus a unit and converts it to a byte count
 * checked against the selected volume candidate. A DecimalSpinBox and a unit combo box sit under
 * their labels in a two-by-two GridBagLayout. updateSpinBox sets the spin box range from the
 * candidate's usable size in the chosen unit, and reruns whenever the unit changes.
 * setCapacityForSpinner and isWithinUpperBound dereference the candidate, so setVolumeCandidate
 * must come first. Text is parsed with the default locale's NumberFormat, and text that fails to
 * parse counts as zero.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.util.DecimalSpinBox;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class VolumeCapacityPanel extends JPanel
{
	/**
	 * Lower bound used by updateSpinBox; since it is 0.0, both branches there set a minimum of
	 * zero.
	 */
	private static final double NON_ZERO_MINIMUM = 0.0d;
	/**
	 * Temporary maximum that lets updateSpinBox put any saved value back into the spin box.
	 */
	private static final double MAX_DOUBLE = Double.MAX_VALUE;
	/**
	 * Preferred spin box size in pixels, with the height below.
	 */
	private static final int CAPACITY_SPIN_BOX_WIDTH = 100;
	private static final int CAPACITY_SPIN_BOX_HEIGHT = 23;
    public static final int DECIMAL_DIGITS_DIVISOR = 1000;

   
   private VolumeCandidate m_VolumeCandidate;
   private JLabel m_CapacitySpinBoxLabel;
   private JLabel m_CapacityUnitsLabel;
   private DecimalSpinBox m_CapacitySpinBox = new DecimalSpinBox();
   private CapacityUnitsJComboBox m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
   /**
    * Maximum as the spin box reports it after updateSpinBox last moved it to the top of its range;
    * getCapacityByteCountFromSpinner compares the parsed text against it.
    */
   private double m_SpinBoxMax = 0.0d;
   /**
    * Wizard added as ancestor listener on this panel by the five-argument constructor; null with
    * the four-argument one.
    */
   private CreateVolumeWizard m_ListenerObject = null;

   
   //--------------------------------------------------------------------------------------------------------------------------------
   
   
	public VolumeCapacityPanel(String capacitySpinBoxLabel, 
							   String capacityUnitsLabel,
							   char capacitySpinBoxMnemonic,
							   char capacityUnitsLabelMnemonic)
	{

		// Two rows: both labels on top, each control beneath its label; only the bottom row gets
		// weight, and the left column keeps a 12-pixel gap on its right.
		GridBagConstraints c = new GridBagConstraints();
      GridBagLayout layout = new GridBagLayout();
      setLayout(layout);
		m_CapacitySpinBoxLabel = new JLabel(capacitySpinBoxLabel);
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0.0d;
		c.weighty = 0.0d;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,6,12);
		layout.setConstraints(m_CapacitySpinBoxLabel,c);
		add(m_CapacitySpinBoxLabel);

		m_CapacityUnitsLabel = new JLabel(capacityUnitsLabel);
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0.0d;
		c.weighty = 0.0d;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,6,0);
		layout.setConstraints(m_CapacityUnitsLabel,c);
		add(m_CapacityUnitsLabel);
	   
		m_CapacitySpinBox.setPreferredSize(new Dimension(CAPACITY_SPIN_BOX_WIDTH,CAPACITY_SPIN_BOX_HEIGHT));
		m_CapacitySpinBox.setLabelOf(m_CapacitySpinBoxLabel);
		m_CapacitySpinBoxLabel.setDisplayedMnemonic(capacitySpinBoxMnemonic);
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0d;
		c.weighty = 1.0d;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,0,12);
		layout.setConstraints(m_CapacitySpinBox,c);
		add(m_CapacitySpinBox);

      m_CapacityUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
		m_CapacityUnitsLabel.setDisplayedMnemonic(capacityUnitsLabelMnemonic);
		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 1.0d;
		c.weighty = 1.0d;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,0,0);
		layout.setConstraints(m_CapacityUnitsComboBox,c);
		add(m_CapacityUnitsComboBox);
      
      m_CapacitySpinBox.removeFocusListener();
      // m_ListenerObject is still null here in both constructors, because the five-argument
      // constructor assigns it only after this call returns.
      m_CapacitySpinBox.removeAncestorListener(m_ListenerObject);
      m_CapacitySpinBox.setWatchEnterKey(false);
      m_CapacitySpinBox.setUseRounding(false);
      // A unit change recomputes the range in the new unit but keeps the typed number: 10 stays 10
      // while the maximum becomes the usable size in the new unit.
      m_CapacityUnitsComboBox.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e)   {
            updateSpinBox(false);
         }
      });
	}


	//--------------------------------------------------------------------------------------------------------------------------------


	public VolumeCapacityPanel(String capacitySpinBoxLabel, 
							   String capacityUnitsLabel,
							   char capacitySpinBoxMnemonic,
							   char capacityUnitsLabelMnemonic,
                         CreateVolumeWizard listenerObject)
	{
		this(capacitySpinBoxLabel, capacityUnitsLabel, capacitySpinBoxMnemonic, capacityUnitsLabelMnemonic);
      // Assigned after the chained constructor, so setAncestorListener registers the wizard on the
      // panel itself.
      m_ListenerObject = listenerObject;
      setAncestorListener();
	}


   //--------------------------------------------------------------------------------------------------------------------------------


 	public void setVolumeCandidate(VolumeCandidate volumeCandidate)
	{
		m_VolumeCandidate = volumeCandidate;
	}
   
   //--------------------------------------------------------------------------------------------------------------------------------
   
   
   public void setAncestorListener()
   {
      // Swing listener lists keep duplicates, so repeated calls register the wizard more than
      // once.
      this.addAncestorListener(m_ListenerObject);
   }
   
   //--------------------------------------------------------------------------------------------------------------------------------
   
   
   public String getCapacityText()
   {
      return(m_CapacitySpinBox.getTextValue());
   }
   
   
   public double getSpinboxMax()
   {
      return(m_SpinBoxMax);
   }
   
   
   //--------------------------------------------------------------------------------------------------------------------------------
   
   
   public long getCapacityByteCountFromSpinner()
   {
      double capacity = 0.0d;
      
      String x =  m_CapacitySpinBox.getTextValue();
      capacity = getNumericValueAsDouble(x);
      // When the parsed text equals the recorded maximum, the spin box's own maximum value is
      // converted instead of the number parsed from the text.
      if (capacity == m_SpinBoxMax)
         capacity = m_CapacitySpinBox.getMaxValue();
      // Converts from the unit currently in the combo box, so the same text gives a different byte
      // count after a unit change.
      return(DisplayCapacity.convertFromCapacityUnits(capacity, m_CapacityUnitsComboBox.getUnit()));
   }
   
   
   //--------------------------------------------------------------------------------------------------------------------------------
   
      
	public void setCapacityUnit(zaltevo.v1080api06.sam.util.DisplayCapacity.Unit capacityUnits)
	{
		m_CapacityUnitsComboBox.setUnit(capacityUnits);
	}
	
   //--------------------------------------------------------------------------------------------------------------------------------
   
   
   public DisplayCapacity.Unit getCapacityUnit()
   {
      return(m_CapacityUnitsComboBox.getUnit());
   }
   
   
   //--------------------------------------------------------------------------------------------------------------------------------
   
	
	public void setCapacityForSpinner(long capacity)
	{
      // Above the candidate's raw size, the spin box goes to the top of its range. Otherwise the
      // value is converted to the current unit and positioned, and updateSpinBox(false) keeps it
      // while refreshing the range.
      if (capacity > m_VolumeCandidate.getRawSize())
         updateSpinBox(true);
      else
      {
         m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(capacity, m_CapacityUnitsComboBox.getUnit()));
         updateSpinBox(false);
      }
   }
   
   
   //--------------------------------------------------------------------------------------------------------------------------------
   
   
   public void updateSpinBox(boolean isActionEvent)
   {
      double min = 0.0d;
      double max = 0.0d, spinTemp = 0.0d;
		
		// Without a candidate, the range and the position are all zero.
		if (m_VolumeCandidate == null)
		{
			m_CapacitySpinBox.setMinimum(min);
			m_CapacitySpinBox.setMaximum(max);
			m_CapacitySpinBox.setPosition(0.0d);
			return;
		}
		// The upper bound uses the usable size, while setCapacityForSpinner and isWithinUpperBound
		// compare bytes against the raw size.
		max = DisplayCapacity.convertToUnit(m_VolumeCandidate.getUsableSize(),
											m_CapacityUnitsComboBox.getUnit());
		
		m_CapacitySpinBox.setMaximum(max);
		if (max < NON_ZERO_MINIMUM)
			m_CapacitySpinBox.setMinimum(0.0d);
		else
			m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);

		// true pins the spin box to the maximum; false keeps the current text as the value.
		if (isActionEvent)
		{
         m_CapacitySpinBox.setPosition(max);
         m_SpinBoxMax = m_CapacitySpinBox.getMaxValue();
      }
      else
      {
         // Saved before repositioning, because setPosition(max) replaces the text; the restored
         // value may lie above the new maximum until isWithinUpperBound is checked.
         spinTemp = getNumericValueAsDouble(m_CapacitySpinBox.getTextValue());
         m_CapacitySpinBox.setPosition(max);
         m_SpinBoxMax = m_CapacitySpinBox.getMaxValue();  // this converts the actual value to max - whatever that is
         m_CapacitySpinBox.setMaximum(MAX_DOUBLE);        // so when you set the actual to max it doesn't fail
         m_CapacitySpinBox.setPosition(spinTemp);         // but when you set the actual back to the original value
         m_CapacitySpinBox.setMaximum(max);               // set max back to it's real value
      }
      // Asks Swing to lay the spin box out again for the new range.
      m_CapacitySpinBox.revalidate();
   }

   
	//--------------------------------------------------------------------------------------------------------------------------------
	
	
	public void requestCapacitySpinBoxFocus()
	{
		m_CapacitySpinBox.requestFocus();
	}
    

   //--------------------------------------------------------------------------------------------------------------------------------


   public Component getInitalFocusComponent()
   {
   	return (m_CapacitySpinBox);
   }
    
   
   //--------------------------------------------------------------------------------------------------------------------------------

	
	public zaltevo.v1080api06.sam.util.DisplayCapacity.Unit getSelectedCapacityMeasureUnit()
	{
		return m_CapacityUnitsComboBox.getUnit();
	}
	
   
   //--------------------------------------------------------------------------------------------------------------------------------
	
   public String getSelectedCapacityString()
   {
      return(m_CapacityUnitsComboBox.getCapacityUnitsAsString());
   }

   
   //--------------------------------------------------------------------------------------------------------------------------------
   
	
	public void setCapacitySpinnerLabelMnemonic(char c)
	{
		m_CapacitySpinBoxLabel.setDisplayedMnemonic(c);
	}
    
   //--------------------------------------------------------------------------------------------------------------------------------
	
	public void setCapacityUnitsLabelMnemonic(char c)
	{
		m_CapacityUnitsLabel.setDisplayedMnemonic(c);
	}


   //--------------------------------------------------------------------------------------------------------------------------------


	public boolean isWithinUpperBound()
	{
      boolean result = false;
      
      // Needs m_VolumeCandidate set; compares the byte count with the raw size, not the usable
      // size that bounds the spin box.
      result = (getCapacityByteCountFromSpinner() <= m_VolumeCandidate.getRawSize());

      return(result);
	}


   //--------------------------------------------------------------------------------------------------------------------------------


	public boolean isWithinLowerBound()
	{
      boolean result = false;
      
      // Text that fails to parse counts as zero, so empty or non-numeric input fails this check.
      result = (getCapacityByteCountFromSpinner() > 0);
      return(result);
	}
	
   
   //--------------------------------------------------------------------------------------------------------------------------------


   private double getNumericValueAsDouble(String numericValue)
   {
      NumberFormat nf = null;
      double doubleValue = 0.0d;

      try {
         // In an English locale "1,024.5" parses to 1024.5, and parse reads only the leading
         // number, so "12abc" gives 12.
         nf = NumberFormat.getInstance();
         Number number = nf.parse(numericValue);
         doubleValue = number.doubleValue();
      }
      catch (ParseException pe) {
         // A parse failure returns 0.0 and is logged only when trace level 10 is on.
         if (Trace.isTracing(10))
            Trace.println(10,"converting to volume capacity throws parseException - text = " + numericValue);
      }
      return(doubleValue);
   }
   
   
   //--------------------------------------------------------------------------------------------------------------------------------
  }
