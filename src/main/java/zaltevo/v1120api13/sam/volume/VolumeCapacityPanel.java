package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.shared.QuickHelpLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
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
 * This is a panel consisting of a spin box with the suggested capacity, and a combo box with the suggested units.
 */
public class VolumeCapacityPanel extends JPanel
{
  /**
   * Constant to indicate the number of digits to the right of the decimal point to display and
   * parse when specifying the capacity.
   */
  private static final double DEFAULT_CAPACITY_STEP = 1.0;
  private static final int CAPACITY_FRACTION_DIGITS = 3;
  private static final int MINIMUM_INTEGER_DIGITS = 1;


  // The minimum displayable value is the smallest capacity that can be shown in the spinner box.
  // The minium displayable value is 1/10^CAPACITY_FRACTION_DIGITS
  private static final double MIN_DISPLAYABLE_VALUE = 1 / Math.pow(10, CAPACITY_FRACTION_DIGITS);

  /**
   * Constants used to determine the format of the percentages
   */
  private static final int PERCENTAGE_FRACTION_DIGITS = 2;
  private static final int PERCENTAGE_MULTIPLIER = 100;

  /**
   * Label for the capacity spin box
   */
  private JLabel m_CapacitySpinBoxLabel;

  /**
   * Label for the combo box
   */
  private JLabel m_CapacityUnitsLabel;

  /**
   * GUI field for entering the obtuse volume capacity
   */
  private JSpinner m_CapacitySpinBox;

  /**
   * GUI field for the obtuse volume unit
   */
  private CapacityUnitsJComboBox m_CapacityUnitsComboBox;

  /**
   * GUI field for showing percent of base volume or free space
   */
  private JLabel m_CalculationLabel;

  /**
   * The bounded value of the currently displayed capacity unit.
   */
  private long m_MinimumCapacity;
  private long m_MaximumCapacity;

  /**
   * The unbounded value of the currently displayed capacity unit.
   */
  private long m_CurrentCapacity;

  /**
   * The base capacity.
   */
  private long m_BaseCapacity;

  /**
   * The format of the calculation text.
   */
  private String m_CalculationFormat;

  /**
   * The format for the capacity percentage shown in the calculation text.
   */
  private NumberFormat m_CalculatedPercentageFormatter;

  /**
   * The step size of the spinner in bytes.
   */
  private Long m_StepSizeInBytes;

  private ChangeListener m_ChangeListener;

  public VolumeCapacityPanel( String capacitySpinBoxText,
                              String capacityUnitsText,
                              char   capacitySpinBoxTextMnemonic,
                              char   capacityUnitsTextMnemonic )
  {
    this( capacitySpinBoxText, capacityUnitsText, capacitySpinBoxTextMnemonic, capacityUnitsTextMnemonic, null );
  }

  public VolumeCapacityPanel( String capacitySpinBoxText,
                              String capacityUnitsText,
                              char   capacitySpinBoxTextMnemonic,
                              char   capacityUnitsTextMnemonic,
                              String spinBoxLabelQuickHelp )
  {
    this( capacitySpinBoxText, capacityUnitsText, capacitySpinBoxTextMnemonic, capacityUnitsTextMnemonic,
          spinBoxLabelQuickHelp, null, null, null, null );
  }

  public VolumeCapacityPanel( String capacitySpinBoxText,
                              String capacityUnitsText,
                              char   capacitySpinBoxTextMnemonic,
                              char   capacityUnitsTextMnemonic,
                              String spinBoxLabelQuickHelp,
                              String calculationFormat )
  {
    this( capacitySpinBoxText, capacityUnitsText, capacitySpinBoxTextMnemonic, capacityUnitsTextMnemonic,
          spinBoxLabelQuickHelp, calculationFormat, null, null, null );
  }

  public VolumeCapacityPanel( String capacitySpinBoxText,
                              String capacityUnitsText,
                              char   capacitySpinBoxTextMnemonic,
                              char   capacityUnitsTextMnemonic,
                              String spinBoxLabelQuickHelp,
                              String calculationFormat,
                              Long capacityStepSize,
                              DisplayCapacity.Unit minimumUnit,
                              DisplayCapacity.Unit maximumUnit )
  {
    GroupLayout layout = new GroupLayout( this );
    setLayout( layout );

    if ( minimumUnit != null && maximumUnit != null )
    {
      m_CapacityUnitsComboBox = new CapacityUnitsJComboBox( minimumUnit, maximumUnit );
    }
    else
    {
      m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
    }

    m_CapacitySpinBoxLabel = new JLabel( capacitySpinBoxText );
    m_CapacityUnitsLabel = new JLabel( capacityUnitsText );

    m_CapacitySpinBox = new CapacitySpinner();

    m_CapacitySpinBoxLabel.setLabelFor( m_CapacitySpinBox );
    m_CapacitySpinBoxLabel.setDisplayedMnemonic( capacitySpinBoxTextMnemonic );
    m_CapacityUnitsLabel.setLabelFor( m_CapacityUnitsComboBox );
    m_CapacityUnitsLabel.setDisplayedMnemonic( capacityUnitsTextMnemonic );

    QuickHelpLabel quickHelp = new QuickHelpLabel( spinBoxLabelQuickHelp );
    if ( spinBoxLabelQuickHelp == null )
    {
      quickHelp.setVisible( false );
    }

    m_CalculationLabel = new JLabel( m_CalculationFormat );
    m_CalculationFormat = calculationFormat;

    if ( calculationFormat == null )
    {
      m_CalculationLabel.setVisible( false );
    }
    else
    {
      m_CalculatedPercentageFormatter = NumberFormat.getInstance();
      m_CalculatedPercentageFormatter.setMinimumFractionDigits( PERCENTAGE_FRACTION_DIGITS );
      m_CalculatedPercentageFormatter.setMaximumFractionDigits( PERCENTAGE_FRACTION_DIGITS );
    }

    if ( capacityStepSize != null )
    {
      setStepSize( capacityStepSize );
    }

    // Display spin box, capacity combo box, and calculation label side by side (the first with its label)
    // The preferred gap between capacity spin box and the combo box is the related gap.
    layout.setHorizontalGroup( layout.createSequentialGroup()
                               .addGroup( layout.createParallelGroup()
                                          .addGroup( layout.createSequentialGroup()
                                                     .addComponent( m_CapacitySpinBoxLabel )
                                                     .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                     .addComponent( quickHelp ) )
                                          .addComponent( m_CapacitySpinBox ) )
                               .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                               .addGroup( layout.createParallelGroup()
                                          .addComponent( m_CapacityUnitsLabel )
                                          .addGroup( layout.createSequentialGroup()
                                                     .addComponent( m_CapacityUnitsComboBox, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE )
                                                     .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                     .addComponent( m_CalculationLabel ) ) )
    );

    // Place the labels in one row and the spin box, units combo box and calculation label below them, baseline aligned.
    layout.setVerticalGroup( layout.createSequentialGroup()
                             .addGroup( layout.createParallelGroup()
                                        .addComponent( m_CapacitySpinBoxLabel )
                                        .addComponent( quickHelp, GroupLayout.Alignment.CENTER )
                                        .addComponent( m_CapacityUnitsLabel ) )
                             .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                             .addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                        .addComponent( m_CapacitySpinBox )
                                        .addComponent( m_CapacityUnitsComboBox )
                                        .addComponent( m_CalculationLabel ) )
    );

    JFormattedTextField spinnerEditor = ((JSpinner.NumberEditor)m_CapacitySpinBox.getEditor()).getTextField();
    ((NumberFormatter)spinnerEditor.getFormatter()).setAllowsInvalid( false );

    FontMetrics metrics = spinnerEditor.getFontMetrics( spinnerEditor.getFont() );
    int labelWidth = metrics.stringWidth( m_CapacitySpinBoxLabel.getText() );
    spinnerEditor.setPreferredSize( new Dimension( labelWidth, spinnerEditor.getPreferredSize().height ) );

    m_CapacityUnitsComboBox.addItemListener( new ItemListener()
    {
      public void itemStateChanged( ItemEvent event )
      {
        if ( event.getStateChange() == ItemEvent.SELECTED )
        {
          unitsChanged();
        }
      }
    } );

    m_CapacitySpinBox.addChangeListener( new ChangeListener()
    {
      public void stateChanged( ChangeEvent event )
      {
        capacityChanged();
      }
    } );
  }


  /**
   * Sets the enabled state for this panel. Disabling the panel prevents the user from interacting with the components.
   *
   * @param enabled True to enable the components in the panel or false to disable them.
   */
  public void setEnabled( boolean enabled )
  {
    m_CapacitySpinBox.setEnabled( enabled );
    m_CapacityUnitsComboBox.setEnabled( enabled );
  }


  /**
   * The enabled state for this panel.
   *
   * @return Valid values are as follows: - True if the panel is enabled. False if the panel is disabled.
   */
  public boolean isEnabled()
  {
    return m_CapacitySpinBox.isEnabled();
  }


  /**
   * Set the text for the spinner label. Note that the spinner's mnemonic is NOT modified by this call.
   *
   * @param text The new text for the label.
   */
  public void setCapacitySpinnerLabel( String text )
  {
    m_CapacitySpinBoxLabel.setText( text );
  }


  /**
   * Sets the mnemonic character for the capacity spinner. Note that the text is NOT modified by this call.
   *
   * @param mnemonic The new mnemonic character for the spinner.
   */
  public void setCapacitySpinnerLabelMnemonic( char mnemonic )
  {
    m_CapacitySpinBoxLabel.setDisplayedMnemonic( mnemonic );
  }


  /**
   * Sets the mnemonic character for the units combo box. Note that the text is NOT modified by this call.
   *
   * @param mnemonic The new mnemonic character for the units combo box.
   */
  public void setCapacityUnitsLabelMnemonic( char mnemonic )
  {
    m_CapacityUnitsLabel.setDisplayedMnemonic( mnemonic );
  }


  /**
   * Registers a change listener for this panel. This change listener will receive notification when any change occurs
   * in this panel.
   *
   * @param changeListener The change listener to register.
   */
  public void setChangeListener( ChangeListener changeListener )
  {
    m_ChangeListener = changeListener;
  }


  /**
   * Check to see if the current user entered data in the spin box or units combo box are valid.
   *
   * @return Valid values are as follows: - True if the data is valid. False if the data is invalid.
   */
  public boolean isDataValid()
  {
    JComponent editor = m_CapacitySpinBox.getEditor();
    if ( editor instanceof JSpinner.DefaultEditor )
    {
      String text = ((JSpinner.DefaultEditor)editor).getTextField().getText();
      ParsePosition parsePosition = new ParsePosition( 0 );

      Number number = NumberFormat.getNumberInstance().parse( text, parsePosition );

      if ( text.length() != parsePosition.getIndex() || number == null )
      {
        return false;
      }
    }

    try
    {
      m_CapacitySpinBox.commitEdit();
    }
    catch( ParseException e )
    {
      return false;
    }

    capacityChanged();

    return m_CurrentCapacity >= m_MinimumCapacity && m_CurrentCapacity <= m_MaximumCapacity;
  }


  /**
   * Set the base capacity.
   *
   * @param capacity The base capacity.
   */
  public void setBaseCapacity( long capacity )
  {
    m_BaseCapacity = capacity;
    updateCalculationLabel();
  }


  /**
   * Sets the capacity bounds for this panel.
   *
   * @param minimumCapacity The minimum volume capacity in bytes.
   * @param maximumCapacity The maximum volume capacity in bytes.
   */
  public void setCapacityBounds( long minimumCapacity, long maximumCapacity )
  {
    m_MinimumCapacity = minimumCapacity;
    m_MaximumCapacity = maximumCapacity;

    updateSpinnerBounds();
  }


  /**
   * Returns The minimum capacity specified for the panel.
   *
   * @return The minimum viable capacity value. Capacity is measured in bytes.
   */
  public long getMinimumCapacity()
  {
    return m_MinimumCapacity;
  }


  /**
   * Returns The maximum capacity specified for the panel.
   *
   * @return The maximum viable capacity value. Capacity is measured in bytes.
   */
  public long getMaximumCapacity()
  {
    return m_MaximumCapacity;
  }


  /**
   * Get the current specified capacity.
   *
   * @return The current capacity.
   */
  public long getCapacity()
  {
    return m_CurrentCapacity;
  }

  public void setCapacity( long capacityInBytes )
  {
    m_CapacitySpinBox.setValue(DisplayCapacity.convertToUnit( capacityInBytes, m_CapacityUnitsComboBox.getUnit() ));
  }

  /**
   * Returns the currently displayed capacity unit.
   *
   * @return The currently displayed capacity unit.
   */
  public DisplayCapacity.Unit getUnit()
  {
    return m_CapacityUnitsComboBox.getUnit();
  }

  /**
   * Get the component in the panel that we would like to have initial focus.
   *
   * @return The component that should be given focus initially.
   */
  public JComponent getInitialFocusComponent()
  {
    return m_CapacitySpinBox;
  }

  /**
   * Sets the step size for the spinner.
   *
   * @param stepSize The bytes to change in the capacity spinner's value when the spinner is incremented or decremented.
   */
  public void setStepSize( Long stepSize )
  {
    m_StepSizeInBytes = stepSize;

    if ( stepSize == null )
    {
      ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).setStepSize( DEFAULT_CAPACITY_STEP );
    }
    else
    {
      updateStepSize();
    }
  }

  /**
   * Sets the whether the spinner is allowed to be editable so its text field can be modified.
   *
   * @param allowEditing True if the spinner text field should be editable, false otherwise.
   */
  public void setSpinnerEditable( boolean allowEditing )
  {
    JFormattedTextField spinnerTextField = ((JSpinner.NumberEditor)m_CapacitySpinBox.getEditor()).getTextField();
    ((NumberFormatter)spinnerTextField.getFormatter()).setAllowsInvalid( false );

    Color originalBackgroundColor = spinnerTextField.getBackground();
    spinnerTextField.setEditable( allowEditing );

    // The original background color must be kept since when the text field is disabled is turns white.
    if ( allowEditing == false )
    {
      spinnerTextField.setBackground( originalBackgroundColor );
    }
  }

  /**
   * Converts the bytes step size into the current units and sets the step size of the spin box.
   */
  private void updateStepSize()
  {
    if ( m_StepSizeInBytes != null )
    {
      Double convertedStepSize = new Double( DisplayCapacity.convertToUnit( m_StepSizeInBytes.longValue(),
                                                                            m_CapacityUnitsComboBox.getUnit() ) );
      ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).setStepSize( convertedStepSize );
    }
  }

  /**
   * Callback for when the combo box units are changed.
   */
  private void unitsChanged()
  {
    updateSpinnerBounds();

    m_CapacitySpinBox.getModel().setValue( new Double( DisplayCapacity.convertToUnit( m_CurrentCapacity,
                                                                                      m_CapacityUnitsComboBox.getUnit() ) ) );

    updateStepSize();
  }


  /**
   * Callback for when the spinner value is changed.
   */
  private void capacityChanged()
  {
    double spinBoxValue = ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).getNumber().doubleValue();

    m_CurrentCapacity = DisplayCapacity.convertFromCapacityUnits( spinBoxValue, m_CapacityUnitsComboBox.getUnit() );

    long maxDifferential = DisplayCapacity.convertFromCapacityUnits( MIN_DISPLAYABLE_VALUE,
                                                                     m_CapacityUnitsComboBox.getUnit() );

    // If it's close enough to the maximum just use the max
    if ( Math.abs( m_CurrentCapacity - m_MaximumCapacity ) < maxDifferential )
    {
      m_CurrentCapacity = m_MaximumCapacity;
    }

    updateCalculationLabel();

    if ( m_ChangeListener != null )
    {
      m_ChangeListener.stateChanged( new ChangeEvent( this ) );
    }
  }


  /**
   * Updates the calculation label to show the new percentage requested.
   */
  private void updateCalculationLabel()
  {
    if ( m_CalculationFormat != null && m_BaseCapacity > 0 )
    {
      String percentage = m_CalculatedPercentageFormatter.format( ( ( (double)m_CurrentCapacity ) / m_BaseCapacity ) *
                                                                  PERCENTAGE_MULTIPLIER );

      m_CalculationLabel.setText( MessageFormat.format( m_CalculationFormat, percentage ) );
    }
  }


  private void updateSpinnerBounds()
  {
    double spinnerMin = DisplayCapacity.convertToUnit( m_MinimumCapacity, m_CapacityUnitsComboBox.getUnit() );
    double spinnerMax = DisplayCapacity.convertToUnit( m_MaximumCapacity, m_CapacityUnitsComboBox.getUnit() );

    if ( m_StepSizeInBytes != null )
    {
      // Step size in the currently displayed unit
      BigDecimal bdStepSize = BigDecimal.valueOf( DisplayCapacity.convertToUnit( m_StepSizeInBytes.longValue(),
                                                                                 m_CapacityUnitsComboBox.getUnit() ) );

      // Rounds the bounds up or down to the nearest boundary
      spinnerMin = BigDecimal.valueOf( Math.ceil( spinnerMin / bdStepSize.doubleValue() ) ).multiply( bdStepSize ).setScale( CAPACITY_FRACTION_DIGITS, RoundingMode.UP ).doubleValue();
      spinnerMax = BigDecimal.valueOf( Math.floor( spinnerMax / bdStepSize.doubleValue() ) ).multiply( bdStepSize ).setScale( CAPACITY_FRACTION_DIGITS, RoundingMode.DOWN ).doubleValue();
    }
    else
    {
      spinnerMin = BigDecimal.valueOf( spinnerMin ).setScale( CAPACITY_FRACTION_DIGITS, RoundingMode.UP ).doubleValue();
      spinnerMax = BigDecimal.valueOf( spinnerMax ).setScale( CAPACITY_FRACTION_DIGITS, RoundingMode.DOWN ).doubleValue();
    }

    ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).mi_Minimum = spinnerMin;
    ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).mi_Maximum = spinnerMax;
  }


  /**
   * Extends from <code>JSpinner</code> and builds a <code>CapacitySpinnerModel</code>.
   */
  private class CapacitySpinner extends JSpinner
  {
    CapacitySpinner()
    {
      super( new CapacitySpinnerModel() );
    }


    /**
     * Overrides the method so a capacity editor is made.
     *
     * @param model The spinner model used by this UI component.
     *
     * @return A custom editor for the capacity spinner.
     * @see javax.swing.JSpinner#createEditor(javax.swing.SpinnerModel)
     */
    @Override
    protected JComponent createEditor( SpinnerModel model )
    {
      JSpinner.NumberEditor spinnerEditor = new JSpinner.NumberEditor( this );
      spinnerEditor.getFormat().setMaximumFractionDigits( CAPACITY_FRACTION_DIGITS );
      spinnerEditor.getFormat().setMinimumFractionDigits( CAPACITY_FRACTION_DIGITS );
      spinnerEditor.getFormat().setMinimumIntegerDigits( MINIMUM_INTEGER_DIGITS );
      spinnerEditor.getFormat().setGroupingUsed( false );
      spinnerEditor.getFormat().setRoundingMode( RoundingMode.DOWN );

      spinnerEditor.getTextField().setFocusLostBehavior( JFormattedTextField.PERSIST );

      spinnerEditor.stateChanged( new ChangeEvent( this ) );

      JFormattedTextField textField = spinnerEditor.getTextField();

      NumberFormatter formatter = (NumberFormatter)textField.getFormatter();

      formatter.setAllowsInvalid( false );
      formatter.setCommitsOnValidEdit( true );

      return spinnerEditor;
    }
  }

  private class CapacitySpinnerModel extends SpinnerNumberModel
  {
    private double mi_Minimum;
    private double mi_Maximum;

    CapacitySpinnerModel()
    {
      super( 0.0d, null, null, DEFAULT_CAPACITY_STEP );

      mi_Minimum = 0.0d;
      mi_Maximum = Double.MAX_VALUE;
    }


    @Override
    public Object getNextValue()
    {
      double currentValue = getNumber().doubleValue();

      if ( currentValue == mi_Maximum )
      {
        return null;
      }

      currentValue = getBoundedValue( currentValue );

      double newValue = currentValue + getStepSize().doubleValue();

      double boundsValue = getBoundedValue( newValue );

      if ( boundsValue != newValue )
      {
        return new Double( boundsValue );
      }

      // Snap the next value to a multiple of the step size, rounding down
      BigDecimal bdStepSize = BigDecimal.valueOf( getStepSize().doubleValue() );
      newValue = BigDecimal.valueOf( newValue ).divide( bdStepSize, CAPACITY_FRACTION_DIGITS, RoundingMode.HALF_UP )
                 .setScale( 0, RoundingMode.FLOOR ).multiply( bdStepSize ).doubleValue();

      return new Double( newValue );
    }


    @Override
    public Object getPreviousValue()
    {
      double currentValue = getNumber().doubleValue();

      if ( currentValue == mi_Minimum )
      {
        return null;
      }

      currentValue = getBoundedValue( currentValue );

      double newValue = currentValue - getStepSize().doubleValue();

      double boundsValue = getBoundedValue( newValue );

      if ( boundsValue != newValue )
      {
        return new Double( boundsValue );
      }

      // Snap the previous value to a multiple of the step size, rounding up
      BigDecimal bdStepSize = BigDecimal.valueOf( getStepSize().doubleValue() );
      newValue = BigDecimal.valueOf( newValue ).divide( bdStepSize, CAPACITY_FRACTION_DIGITS, RoundingMode.HALF_UP )
                 .setScale( 0, RoundingMode.CEILING ).multiply( bdStepSize ).doubleValue();

      return new Double( newValue );
    }


    /**
     * Gets the double value clipping any value outside of the minimum and maximum to the minimum or maximum.
     *
     * @param value The double number to be bounded
     *
     * @return The bounded value of the number.
     */
    private double getBoundedValue( double value )
    {
      if ( value < mi_Minimum )
      {
        return mi_Minimum;
      }
      else if ( value > mi_Maximum )
      {
        return mi_Maximum;
      }

      return value;
    }
  }

}
