/*
 * Lets the user enter a volume capacity as a number in a spinner plus a unit from a combo box,
 * while the panel keeps the value in bytes. Byte bounds and an optional byte step are converted
 * into the selected unit for the spinner model. Each spinner change converts the shown value back
 * to bytes, refreshes an optional percentage-of-base label and notifies one external listener. A
 * unit change recomputes bounds, shows the stored bytes in the new unit and rescales the step.
 * Until setCapacityBounds is called both byte bounds are zero, so isDataValid rejects any nonzero
 * capacity.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.QuickHelpLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.NumberFormatter;

/**
* VolumeCapacityPanel includes volume capacity input components
 * 
 * <p>This panel includes a JSpinner for input of the new volume capacity and a
 * JComboBox for selection of the units (GB, TB, etc) of the new capacity value.
 * Optionally, a string for the calculation of the new volume capacity as a
 * percentage of a base capacity is displayed.
*/
public class VolumeCapacityPanel extends JPanel {
	
	/**
	 * Used when no byte step is given, so the arrows move by one whole unit of whatever unit is
	 * selected.
	 */
	private static final double DEFAULT_CAPACITY_STEP = 1;  // default increment between legal spinbox values
	private static final int CAPACITY_FRACTION_DIGITS = 3;
	private static final int MINIMUM_INTEGER_DIGITS = 1;
	/**
	 * Smallest value the three-digit editor can show, 0.001; capacityChanged uses it as the
	 * tolerance for snapping to the maximum.
	 */
	private static final double MIN_DISPLAYABLE_VALUE = 1/Math.pow(10, CAPACITY_FRACTION_DIGITS);
	private static final int PERCENTAGE_FRACTION_DIGITS = 2;
	/**
	 * Turns the capacity/base ratio into a percentage, e.g. 0.75 becomes 75.
	 */
	private static final int PERCENTAGE_MULTIPLIER = 100; 
	
	private JLabel      m_CapacitySpinBoxLabel;		// Create Volume Capacity label
	private JLabel      m_CapacityUnitsLabel;		// Create Volume Units label
	private JSpinner    m_CapacitySpinBox;			// Create Volume Capacity input
	private CapacityUnitsJComboBox m_CapacityUnitsComboBox;	// Units combo box 
	private JLabel m_CalculationLabel;				// optional calc-based label
	private long m_MinimumCapacity;				// minimum legal value, in bytes
	private long m_MaximumCapacity;				// maximum legal value, in bytes
	private long m_BaseCapacity;				// the base capacity used for calculating new capacity       
	/**
	 * Always recomputed from the spinner value and selected unit in capacityChanged, so it follows
	 * the spinner rather than being set directly.
	 */
	private long m_CurrentCapacity;				// the target capacity in bytes 
	                                            // per user selections in the spin box and the combo box
	private String m_CalculationFormat;			// a string with a {0} token that is to be replaced
	                                            // by a string representing volume capacity as a percent of m_BaseCapacity
	private NumberFormat m_CalculatedPercentageFormatter;	
	/**
	 * Kept in bytes so it can be re-expressed whenever the unit changes; see updateStepSize and
	 * updateSpinnerBounds.
	 */
	private Long m_StepSizeInBytes;	 // the Long value, in bytes, for stepping up/down 
										// in the spinbox.  A null value means the default
	                                    // step of the spinner model is used

	private ChangeListener m_ChangeListener;      // the ChangeListener implemented elsewhere
									   // which is invoked when the new capacity value is changed
	
       
    public VolumeCapacityPanel(String capacitySpinBoxLabel,
    		String capacityUnitsComboBoxLabel,
    		char  capacitySpinBoxLabelMnemonic,
    		char  capacityUnitsComboBoxLabelMnemonic)
    {
    	// No quick help, no percentage label, default step and default units.
    	this(capacitySpinBoxLabel,
    			capacityUnitsComboBoxLabel,
    			capacitySpinBoxLabelMnemonic,
    			capacityUnitsComboBoxLabelMnemonic,
    			null);
    }
    
    
    
    public VolumeCapacityPanel(String capacitySpinBoxLabel,
    		String capacityUnitsComboBoxLabel,
    		char  capacitySpinBoxLabelMnemonic,
    		char  capacityUnitsComboBoxLabelMnemonic,
    		String capacitySpinBoxLabelQuickHelpText)
    {    	
    	// Adds quick help text; all later options are left null.
    	this(capacitySpinBoxLabel,
    			capacityUnitsComboBoxLabel,
    			capacitySpinBoxLabelMnemonic,
    			capacityUnitsComboBoxLabelMnemonic,
    			capacitySpinBoxLabelQuickHelpText,
    			null,
    			null,null, null);
    }
    
    
 
    
    public VolumeCapacityPanel(String capacitySpinBoxLabel,
    		String capacityUnitsComboBoxLabel,
    		char  capacitySpinBoxLabelMnemonic,
    		char  capacityUnitsComboBoxLabelMnemonic,
    		String capacitySpinBoxLabelQuickHelpText,
    		String calculationLabelFormatText)
    {
    	// Adds the percentage label format, which must contain a {0} token for the formatted
    	// percentage.
    	this(
    			capacitySpinBoxLabel,
    			capacityUnitsComboBoxLabel,
    			capacitySpinBoxLabelMnemonic,
    			capacityUnitsComboBoxLabelMnemonic,
    			capacitySpinBoxLabelQuickHelpText,
    			calculationLabelFormatText,
    			null,null,null
    	);
    	
    }
        
    /**
     * Builds the controls, applies the optional step, lays out two rows (labels above, inputs
     * below) and finally wires the listeners, so nothing fires capacityChanged while the panel is
     * half built.
     */
    public VolumeCapacityPanel(String capacitySpinBoxLabel,
    		String capacityUnitsComboBoxLabel,
    		char  capacitySpinBoxLabelMnemonic,
    		char  capacityUnitsComboBoxLabelMnemonic,
    		String capacitySpinBoxLabelQuickHelpText,
    		String calculationLabelFormatText,
    		Long stepSize, // set to null in order to use spinner's default model step increment
    		DisplayCapacity.Unit stepUnit,
    		DisplayCapacity.Unit defaultUnit)
    {
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
         
        // The units combo box gets its custom units only when both are given; otherwise it uses
        // its own defaults.
        if(stepUnit != null && defaultUnit != null)
        {
        	m_CapacityUnitsComboBox = new CapacityUnitsJComboBox(stepUnit, defaultUnit);
        }
        else
        {
        	m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
        }
   
        m_CapacitySpinBoxLabel=new JLabel(capacitySpinBoxLabel);
        m_CapacityUnitsLabel=new JLabel(capacityUnitsComboBoxLabel);         
        m_CapacitySpinBox=new CapacitySpinner();      
             
        m_CapacitySpinBoxLabel.setLabelFor(m_CapacitySpinBox);
        m_CapacitySpinBoxLabel.setDisplayedMnemonic(capacitySpinBoxLabelMnemonic);
                
        m_CapacityUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
        m_CapacityUnitsLabel.setDisplayedMnemonic(capacityUnitsComboBoxLabelMnemonic);
        
        QuickHelpLabel quickHelpLabel = new QuickHelpLabel(capacitySpinBoxLabelQuickHelpText);
        
        // The icon is still created and placed in the layout so both constructor paths share one
        // layout.
        if (capacitySpinBoxLabelQuickHelpText == null) { quickHelpLabel.setVisible(false); }
        
        // calculation label must exist, even if it's unused -- to avoid moving things around
        // when label should be shown/hidden   
        m_CalculationLabel = new JLabel(m_CalculationFormat);
        // The percentage formatter is only built when a format exists; updateCalculationLabel
        // checks the format first, so the formatter is never used while null.
        m_CalculationFormat = calculationLabelFormatText;
        
        if (m_CalculationFormat == null)
        {
            m_CalculationLabel.setVisible(false);
        }
        else
        {
        	// Fixed two decimals, so 75 shows as 75.00 (with locale-specific separators).
        	m_CalculatedPercentageFormatter = NumberFormat.getInstance();        	
        	m_CalculatedPercentageFormatter.setMinimumFractionDigits(PERCENTAGE_FRACTION_DIGITS);
        	m_CalculatedPercentageFormatter.setMaximumFractionDigits(PERCENTAGE_FRACTION_DIGITS);
        }
        
		if (stepSize != null)
		{
            // Converts the byte step into the current unit; spinner bounds are aligned to it
            // later, in updateSpinnerBounds.
            setStepSize(stepSize);			
		}
		
        layout.setHorizontalGroup(
        	    layout.createSequentialGroup()
        	    .addGroup(
        	        layout.createParallelGroup()
        	        .addGroup(
        	            layout.createSequentialGroup()
        	            .addComponent(m_CapacitySpinBoxLabel)
        	            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        	            .addComponent(quickHelpLabel)
        	            )    /* end sequential subgroup for capacity spinbox label and icon */
        	            .addComponent(m_CapacitySpinBox)        	           
        	    )  /* end parallel group for capacity spinbox label and icon, and spinbox */
        	 
        	    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

        	    .addGroup(
       	            layout.createParallelGroup()
        	    .addComponent(m_CapacityUnitsLabel)  
        	            .addGroup(
        	            	layout.createSequentialGroup()
        	            	.addComponent(m_CapacityUnitsComboBox, 
        	            			GroupLayout.PREFERRED_SIZE, 
        	            			GroupLayout.PREFERRED_SIZE, 
        	            			GroupLayout.PREFERRED_SIZE)
        	            	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        	            	.addComponent(m_CalculationLabel)
        	            	)        	        )    /* end parallel group for unit label, and sequential group for capacity units combobox and calculation label */
         );


         // The input row is baseline-aligned so spinner text, combo box text and percentage text
         // line up.
         layout.setVerticalGroup(
     	layout.createSequentialGroup()
     	.addGroup(
     	    layout.createParallelGroup()
     	    .addComponent(m_CapacitySpinBoxLabel)
     	    .addComponent(quickHelpLabel, GroupLayout.Alignment.CENTER)
     	    .addComponent(m_CapacityUnitsLabel)
     	   
      /* END first parallel group */
     	    )
     	    
     	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
     	.addGroup(
     	    layout.createParallelGroup(GroupLayout.Alignment.BASELINE)

   	.addComponent(m_CapacitySpinBox)
     	
     	.addComponent(m_CapacityUnitsComboBox)
     	
     	
	    .addComponent(m_CalculationLabel)
	    
	    
	
    		)

     );
         
      	  // size the spinner text field to the width of the spinner label text
      	  JSpinner.NumberEditor editor = (JSpinner.NumberEditor)m_CapacitySpinBox.getEditor(); 
      	  // Pixel width of the label text in the editor's font, used as the field width so the
      	  // field is as wide as its label.
      	  int fontWidth = editor.getFontMetrics(editor.getFont()).
                             stringWidth(m_CapacitySpinBoxLabel.getText());
                    
      	  editor.getTextField().setPreferredSize(new Dimension(
                  fontWidth, editor.getTextField().getPreferredSize().height));
  
  
         
         // A combo box reports DESELECTED for the old item and SELECTED for the new one; reacting
         // only to SELECTED runs unitsChanged once per switch.
         m_CapacityUnitsComboBox.addItemListener(
         		new ItemListener(){
         			public void itemStateChanged(ItemEvent e){
         				if(e.getStateChange() == ItemEvent.SELECTED)
         				{
         					unitsChanged();
         				}
         			}
         		}
         );


         // Every model change, from arrows, committed typing or setValue, runs capacityChanged.
         m_CapacitySpinBox.addChangeListener(
        		 new ChangeListener()
        		 {
        			 public void stateChanged(ChangeEvent e){
        				 capacityChanged();
        			 }
        		 }
         );
    }    
  

  
  /**
   * Only the two input controls are toggled; the labels keep their state.
   */
  public void setEnabled(boolean enabled)
  {
	  m_CapacitySpinBox.setEnabled(enabled);
      m_CapacityUnitsComboBox.setEnabled(enabled);
  }
  
  /**
   * Reports the spinner's state, which setEnabled keeps in step with the combo box.
   */
  public boolean isEnabled()

  {
	  return m_CapacitySpinBox.isEnabled();
  }
  
  
  public void setCapacitySpinnerLabel( String newLabel ) 
  {
	  m_CapacitySpinBoxLabel.setText( newLabel );
  }
 
  
  public void setCapacitySpinnerLabelMnemonic( char foo ) 
  {
	  m_CapacitySpinBoxLabel.setDisplayedMnemonic( foo );
  }
 
  public void setCapacityUnitsLabelMnemonic( char foo ) 
  {
	  m_CapacityUnitsLabel.setDisplayedMnemonic( foo );
  }  

  /**
   * Holds a single listener; a new call replaces the previous one and null stops notifications.
   */
  public void setChangeListener(ChangeListener changeListener)
  {
	  m_ChangeListener = changeListener;
  }
   
  /**
   * Three checks in order: the whole editor text must parse as a number, the editor must commit to
   * the model, and the resulting byte value must lie within the inclusive byte bounds.
   */
  public boolean isDataValid()
  {
    // If JSpinner contains an editor, then set the new value based on
    // what is in the editor 
    JComponent editor = m_CapacitySpinBox.getEditor();
    
    // Obtain value from user edit
    if(editor instanceof JSpinner.DefaultEditor)
    {	    	
       	JFormattedTextField textField = ((JSpinner.DefaultEditor)editor).getTextField();
        String str = textField.getText();
        ParsePosition marker = new ParsePosition(0);
        // Parsing stops at the first character it cannot use, e.g. "12abc" stops at index 2, so a
        // shorter index means trailing garbage.
        Number num = NumberFormat.getNumberInstance().parse(str,marker);
          
        if(str.length() != marker.getIndex() || num == null)
        {
          return false;
        }
    }
    
    try
    {
      // Pushes the text into the model so the byte value below reflects what is typed, not the
      // last committed value.
      m_CapacitySpinBox.commitEdit();
    }
    catch(ParseException e)
    {
      return false;
    }
    
    // Call capacityChanged() to set m_CurrentCapacity (Bytes) based on entered value
    capacityChanged();
    
    // Compared in bytes rather than spinner units, so the spinner's rounded bounds do not decide
    // validity.
    if(m_CurrentCapacity < m_MinimumCapacity ||
       m_CurrentCapacity > m_MaximumCapacity)
    {
      return false;
    }
    
    return true;
  }
  
  
  /**
   * Refreshes the percentage at once, using the capacity already stored.
   */
  public void setBaseCapacity(long baseCapacity)
  {
      m_BaseCapacity = baseCapacity;
      updateCalculationLabel();
  }
  
  /**
   * The stored capacity is not clamped here; an out-of-range value shows up as false from
   * isDataValid.
   */
  public void setCapacityBounds(long minimumCapacity, long maximumCapacity)
  {
      m_MinimumCapacity = minimumCapacity;
      m_MaximumCapacity = maximumCapacity;      
      updateSpinnerBounds();
  }
    
  public long getMinimumCapacity()
  {
      return m_MinimumCapacity;
  }
  
  public long getMaximumCapacity()
  {
      return m_MaximumCapacity;
  }
  
  public long getCapacity()
  {
      return m_CurrentCapacity;
  }
  
  public void setCapacity(long capacity)
  {
	  // The spinner change this causes runs capacityChanged, which rebuilds m_CurrentCapacity from
	  // the value in the unit, so getCapacity may differ slightly from the bytes passed in.
	  m_CapacitySpinBox.setValue(DisplayCapacity.convertToUnit(capacity,
			  m_CapacityUnitsComboBox.getUnit()));
  }  

  public DisplayCapacity.Unit getUnit()
  {
      return m_CapacityUnitsComboBox.getUnit();
  }
  
  public JComponent getInitialFocusComponent()
  {
    return m_CapacitySpinBox;
  }
  
  /**
   * Bounds are not realigned here; they pick up the new step on the next setCapacityBounds or unit
   * change.
   */
  public void setStepSize(Long stepSizeInBytes)
  {	
	  m_StepSizeInBytes = stepSizeInBytes;
	  
	  // Null falls back to one whole unit of the selected unit.
	  if(stepSizeInBytes == null)
	  {		  
		  ((CapacitySpinnerModel) (m_CapacitySpinBox.getModel()))
		  .setStepSize(DEFAULT_CAPACITY_STEP);		  
	  }
	  else
	  {
          updateStepSize();			
	  }
  }    
  
  /**
   * The background is read before the field is made read-only and restored after, so a read-only
   * field keeps the colour it had while editable instead of the look and feel's read-only colour.
   */
  public void setSpinnerEditable(boolean editable)
  {
      JFormattedTextField spinnerEditorTextField = 
    	  ((JSpinner.NumberEditor)m_CapacitySpinBox.getEditor()).getTextField();
      
      Color editSpinnerComponentBackGroundColor;
      
      editSpinnerComponentBackGroundColor = spinnerEditorTextField.getBackground();            
   	  spinnerEditorTextField.setEditable(editable);
   	  
   	  if (editable == false)
   	  {
   		  spinnerEditorTextField.setBackground(editSpinnerComponentBackGroundColor);
   	  }
  }
  
  
  /**
   * Re-expresses the byte step in the selected unit; does nothing when no byte step was set,
   * leaving the one-unit default.
   */
  private void updateStepSize()
  {
	  if(m_StepSizeInBytes != null)
	  {
		  Double dbl = new Double(DisplayCapacity.convertToUnit(
				  m_StepSizeInBytes.longValue(),
				  m_CapacityUnitsComboBox.getUnit()));
		  
		  ((CapacitySpinnerModel) (m_CapacitySpinBox.getModel()))
		  .setStepSize(dbl);
	  }
  }
  
  
  
  
  /**
   * Order matters: bounds first so the new value is judged against bounds in the new unit, then
   * the stored bytes are shown in the new unit, then the step is rescaled.
   */
  private void unitsChanged()
  {
     updateSpinnerBounds();
     
     // This setValue fires the spinner listener, so capacityChanged recomputes the bytes from the
     // converted value.
     m_CapacitySpinBox.getModel().setValue( new Double(
    		 DisplayCapacity.convertToUnit(m_CurrentCapacity, m_CapacityUnitsComboBox.getUnit())));
     
     // need to set stepped up/down value in the spinbox according to user-selected
     // step capacity input
     
     updateStepSize();
     
  }
  
  /**
   * Called for every spinner change and from isDataValid; it also notifies the external listener
   * each time.
   */
  private void capacityChanged()
  {
	  
	 // Value in the selected unit times that unit's size gives bytes.
	 m_CurrentCapacity = DisplayCapacity.convertFromCapacityUnits(
			 ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).
			        getNumber().doubleValue(),
			 m_CapacityUnitsComboBox.getUnit());

	 // adjustment for rounding error when max value == maximum allowed capacity
	 long lowestDisplayableValueBytes =
	    DisplayCapacity.convertFromCapacityUnits(MIN_DISPLAYABLE_VALUE, m_CapacityUnitsComboBox.getUnit());
		    
         // If 0.001 of the unit is 1,000 bytes and the rounded-down display yields a value 600
         // bytes under the maximum, the gap is below 1,000 so the maximum itself is used, letting
         // the top value pass isDataValid.
         if (Math.abs(m_CurrentCapacity - m_MaximumCapacity) <
        		              lowestDisplayableValueBytes)
         {
        	 m_CurrentCapacity = m_MaximumCapacity;        	 
         }
	  
     updateCalculationLabel();
     
     if(m_ChangeListener != null)
     {
       m_ChangeListener.stateChanged(new ChangeEvent(this));
     }
  }
  
  /**
   * The label is only rewritten when a format exists and the base is positive, which also avoids
   * dividing by zero; otherwise it keeps its last text.
   */
  private void updateCalculationLabel()
  {
	  if (m_CalculationFormat != null && m_BaseCapacity > 0)
	  {
		  // E.g. current 150 and base 200 give 0.75 × 100 = 75, shown as 75.00 in the {0} slot.
		  double p = (((double)m_CurrentCapacity / (double)m_BaseCapacity)) * PERCENTAGE_MULTIPLIER;
		  
		  String percentageText = m_CalculatedPercentageFormatter.format(p);
		  		  
		  m_CalculationLabel.setText(MessageFormat.format(m_CalculationFormat, percentageText));		  
	  }    

  }
  
  
  /**
   * Converts the byte bounds into the selected unit and rounds them inward so the spinner never
   * offers a value outside the byte range.
   */
  private void updateSpinnerBounds()
  {
    double minCapacityInUnits =
      DisplayCapacity.convertToUnit(m_MinimumCapacity, m_CapacityUnitsComboBox.getUnit());
    double maxCapacityInUnits =
      DisplayCapacity.convertToUnit(m_MaximumCapacity, m_CapacityUnitsComboBox.getUnit());
    
    double lowValue;
    double highValue;
    
    if (m_StepSizeInBytes != null)
    {
        BigDecimal stepValue;
        // Step in the selected unit, e.g. 2.0, used to align both bounds to whole multiples of the
        // step.
        stepValue = BigDecimal.valueOf(
            DisplayCapacity.convertToUnit(
            		m_StepSizeInBytes.longValue(),
                        m_CapacityUnitsComboBox.getUnit()));
        
        // E.g. min 2.5 with step 2: ceil(1.25) = 2, times 2 gives a low of 4.000.
        lowValue = BigDecimal.valueOf(Math.ceil(minCapacityInUnits/
                stepValue.doubleValue())).multiply(stepValue).
                setScale(CAPACITY_FRACTION_DIGITS,BigDecimal.ROUND_UP).doubleValue();
         
        // E.g. max 10.7 with step 2: floor(5.35) = 5, times 2 gives a high of 10.000.
        highValue= BigDecimal.valueOf(Math.floor(maxCapacityInUnits/
                stepValue.doubleValue())).multiply(stepValue).
                setScale(CAPACITY_FRACTION_DIGITS,BigDecimal.ROUND_DOWN).doubleValue();
    }
    else
    {
        // Without a step the bounds only lose extra digits inward, e.g. 2.5004 becomes 2.501 and
        // 10.7009 becomes 10.700.
        lowValue= BigDecimal.valueOf(minCapacityInUnits).
        setScale(CAPACITY_FRACTION_DIGITS, BigDecimal.ROUND_UP).doubleValue();
        
        highValue= BigDecimal.valueOf(maxCapacityInUnits).
        setScale(CAPACITY_FRACTION_DIGITS, BigDecimal.ROUND_DOWN).doubleValue();
    
    }
 
    ((CapacitySpinnerModel) (m_CapacitySpinBox.getModel()))
    .mi_Minimum = lowValue;
    
    ((CapacitySpinnerModel) (m_CapacitySpinBox.getModel()))
    .mi_Maximum = highValue;    
  }

  /**
   * A spinner that always uses CapacitySpinnerModel and a three-decimal editor.
   */
  private class CapacitySpinner extends JSpinner
  {
    CapacitySpinner()
    {
      super(new CapacitySpinnerModel());
    }
    
    /**
     * Builds a fixed three-decimal editor without grouping separators and with rounding down, so a
     * shown value never exceeds the real one, e.g. 10.7009 shows as 10.700.
     */
    protected JComponent createEditor(SpinnerModel model) 
    {
        NumberEditor comp = new NumberEditor(this);
        
        comp.getFormat().setMaximumFractionDigits(CAPACITY_FRACTION_DIGITS);
        comp.getFormat().setMinimumFractionDigits(CAPACITY_FRACTION_DIGITS);
        comp.getFormat().setMinimumIntegerDigits(MINIMUM_INTEGER_DIGITS);
        comp.getFormat().setGroupingUsed(false);
        
        comp.getFormat().setRoundingMode(RoundingMode.DOWN);
        
        // PERSIST keeps invalid text when focus leaves instead of reverting it, so isDataValid
        // still sees what was typed.
        comp.getTextField().setFocusLostBehavior(JFormattedTextField.PERSIST);
        
        // Redraws the text from the model's current value using the format just configured.
        comp.stateChanged(new ChangeEvent(this));

        // make sure any edit changes are committed immediately
        ((NumberFormatter) comp.getTextField().getFormatter()).setCommitsOnValidEdit(true);
        
        // With commit-on-valid-edit, each keystroke that forms a valid number updates the model
        // and so runs capacityChanged while typing.
        return comp;
    }
  }
  
  /**
   * The base model gets null bounds, so setValue is never restricted by it; limits live in
   * mi_Minimum and mi_Maximum, which the outer class writes and which only the arrow steps here
   * apply.
   */
  private class CapacitySpinnerModel extends SpinnerNumberModel
  {
	  /**
	   * Defaults of 0 and Double.MAX_VALUE hold until updateSpinnerBounds first runs.
	   */
	  private double mi_Minimum = 0;
	  private double mi_Maximum = Double.MAX_VALUE;
	  
	  CapacitySpinnerModel()
	  {
		  super(Double.valueOf(0), null, null, Double.valueOf(DEFAULT_CAPACITY_STEP));
	  }
	  
	  /**
	   * With bounds 0 to 10.5 and step 1: 3.7 steps to 4.7, floored to 4.0; 10.2 would reach 11.2,
	   * so 10.5 is returned.
	   */
	  public Object getNextValue()
	  {
		  double currentValue = getNumber().doubleValue();
	      
		  // Returning null at the maximum tells the spinner not to move.
		  if(currentValue == mi_Maximum)
		  {
	          return null;
	      }	        
	        else
	        {	      
	          // A current value outside the bounds, e.g. typed -5 with minimum 0, is clamped
	          // first, so the step starts from 0 and gives 1.
	          double newValue = getBoundedValue(currentValue) + getStepSize().doubleValue();
	          double boundedValue = getBoundedValue(newValue);
	      
	          if(boundedValue == newValue)
	          {
	        	// Whole-unit steps land on integers; fractional steps keep the exact sum.
	        	double wholenumValue = getStepSize().doubleValue() < 1 ? newValue : Math.floor(newValue);
	                
	        	return new Double(wholenumValue);
	          }
	          else
	          {
	            return new Double(boundedValue);
	          }
	        }
	  }
	  
	 
	    /**
	     * Mirror of getNextValue: 3.7 with step 1 goes to 2.7 and is rounded up to 3.0, and a
	     * result below the minimum returns the minimum.
	     */
	    public Object getPreviousValue()
	    {
	      double currentValue = getNumber().doubleValue();
	      
	      // Returning null at the minimum tells the spinner not to move.
	      if(currentValue == mi_Minimum)
	      {
	        return null;
	      }
	      else
	      {	      
	        double newValue = getBoundedValue(currentValue) - getStepSize().doubleValue();
	        double boundedValue = getBoundedValue(newValue);
	        
	        if(boundedValue == newValue)
	        {
	        	double wholenumValue = getStepSize().doubleValue() < 1 ? newValue : Math.ceil(newValue);
	                
	        	return new Double(wholenumValue);
	        }
	        else
	        {
	          return new Double(boundedValue);
	        }	        
	      }
	    }

	 
	    /**
	     * Clamps to [mi_Minimum, mi_Maximum]; a value already inside is returned unchanged, which
	     * the callers test with == to tell whether clamping happened.
	     */
	    private double getBoundedValue(double value)
	    {
	      double boundedValue = value;
	      
	      if(value < mi_Minimum)
	      {
	        boundedValue = mi_Minimum;
	      }
	      if(value > mi_Maximum)
	      {
	        boundedValue = mi_Maximum;
	      }
	      
	      return boundedValue;
	    }
	  }
  }
