/*
 * Edits a storage capacity as a three-decimal number in a chosen unit, and keeps a byte value in
 * step with it. Byte bounds and an optional step in bytes are converted through DisplayCapacity
 * into the selected unit and held by a spinner model that clips the arrow steps. Changing the unit
 * recomputes the bounds, redisplays the current byte value and rescales the step. Each spinner
 * change converts back to bytes, snaps near-bound values onto the bound, refreshes the optional
 * percentage label and then notifies the single registered ChangeListener. isDataValid commits
 * typed text and checks the byte value against the bounds.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.QuickHelpLabel;

import java.awt.Color;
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
 * A panel containing a spin box for editing capacity values, a units
 * combo box, their labels and an optional 'calculation' label.
 */
public class VolumeCapacityPanel extends JPanel
{
    /**
     * Arrow-key step used when no byte step size is set; 1.0 moves the spinner by one whole unit.
     */
    private static final double DEFAULT_CAPACITY_STEP = 1.0;
    /**
     * Digits shown after the decimal point in the spinner, also used as the rounding scale for the
     * spinner bounds.
     */
    private static final int CAPACITY_FRACTION_DIGITS = 3;
    private static final int MINIMUM_INTEGER_DIGITS = 1;

    /**
     * Smallest value the spinner can show: with 3 fraction digits this is 1 / 10^3 = 0.001 of the
     * selected unit.
     */
    private static final double MIN_DISPLAYABLE_VALUE = 1.0d / Math.pow( 10.0d, CAPACITY_FRACTION_DIGITS );

    /**
     * The percentage label always shows exactly two decimals, for example 75.00.
     */
    private static final int PERCENTAGE_FRACTION_DIGITS = 2;
    private static final int PERCENTAGE_MULTIPLIER = 100;

    private JLabel m_CapacitySpinBoxLabel;
    private JLabel m_CapacityUnitsLabel;
    private JSpinner m_CapacitySpinBox;
    private CapacityUnitsJComboBox m_CapacityUnitsComboBox;

    private JLabel m_CalculationLabel;
    private String m_CalculationFormat;
    private NumberFormat m_CalculatedPercentageFormatter;
    /**
     * Byte bounds set by setCapacityBounds; both are 0 until that is called, so isDataValid then
     * only accepts a capacity of 0.
     */
    private long m_MinimumCapacity;
    private long m_MaximumCapacity;
    /**
     * Byte value derived from the spinner and unit in capacityChanged; this, not the spinner
     * value, is what getCapacity returns.
     */
    private long m_CurrentCapacity;
    /**
     * Reference size for the percentage label; while it is 0 or negative the label text is not
     * updated.
     */
    private long m_BaseCapacity;
    /**
     * Step in bytes, or null to use DEFAULT_CAPACITY_STEP; kept in bytes so it can be reconverted
     * whenever the unit changes.
     */
    private Long m_StepSizeInBytes;

    /**
     * Single listener, told after every recomputation of the byte capacity; a later
     * setChangeListener replaces it.
     */
    private ChangeListener m_ChangeListener;


    /**
     * Builds the panel without quick help, calculation label, custom step or unit range.
     */
    public VolumeCapacityPanel( String capacitySpinBoxText,
                                String capacityUnitsText,
                                char capacitySpinBoxTextMnemonic,
                                char capacityUnitsTextMnemonic )
    {
        this( capacitySpinBoxText, capacityUnitsText,
              capacitySpinBoxTextMnemonic, capacityUnitsTextMnemonic,
              null );
    }


    /**
     * Adds a quick-help text for the spinner label; passing null hides the help icon.
     */
    public VolumeCapacityPanel( String capacitySpinBoxText,
                                String capacityUnitsText,
                                char capacitySpinBoxTextMnemonic,
                                char capacityUnitsTextMnemonic,
                                String spinBoxLabelQuickHelp )
    {
        this( capacitySpinBoxText, capacityUnitsText,
              capacitySpinBoxTextMnemonic, capacityUnitsTextMnemonic,
              spinBoxLabelQuickHelp, null, null, null, null );
    }


    /**
     * Adds a MessageFormat pattern for the calculation label; its {0} receives the formatted
     * percentage.
     */
    public VolumeCapacityPanel( String capacitySpinBoxText,
                                String capacityUnitsText,
                                char capacitySpinBoxTextMnemonic,
                                char capacityUnitsTextMnemonic,
                                String spinBoxLabelQuickHelp,
                                String calculationFormat )
    {
        this( capacitySpinBoxText, capacityUnitsText,
              capacitySpinBoxTextMnemonic, capacityUnitsTextMnemonic,
              spinBoxLabelQuickHelp, calculationFormat, null, null, null );
    }


    /**
     * Adds a byte step size and a unit range for the combo box; the range is only used when both
     * units are non-null.
     */
    public VolumeCapacityPanel( String capacitySpinBoxText,
                                String capacityUnitsText,
                                char capacitySpinBoxTextMnemonic,
                                char capacityUnitsTextMnemonic,
                                String spinBoxLabelQuickHelp,
                                String calculationFormat,
                                Long capacityStepSize,
                                DisplayCapacity.Unit minimumUnit,
                                DisplayCapacity.Unit maximumUnit )
    {
        // A minimum of 0 characters lets the spinner width come from the label text length alone.
        this( capacitySpinBoxText, capacityUnitsText,
              capacitySpinBoxTextMnemonic, capacityUnitsTextMnemonic,
              spinBoxLabelQuickHelp, calculationFormat,
              capacityStepSize, minimumUnit, maximumUnit, 0 );
    }


    /**
     * Constructor that allows a minimum number of columns to be
     * specified for the spinner text field.
     */
    public VolumeCapacityPanel( String capacitySpinBoxText,
                                String capacityUnitsText,
                                char capacitySpinBoxTextMnemonic,
                                char capacityUnitsTextMnemonic,
                                String spinBoxLabelQuickHelp,
                                String calculationFormat,
                                Long capacityStepSize,
                                DisplayCapacity.Unit minimumUnit,
                                DisplayCapacity.Unit maximumUnit,
                                int spinnerMinimumCharacters )
    {
        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        if ( minimumUnit != null && maximumUnit != null )
        {
            // Restrict the offered units to the given range only when both ends are known;
            // otherwise the combo box uses its own default list.
            m_CapacityUnitsComboBox =
                new CapacityUnitsJComboBox( minimumUnit, maximumUnit );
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

        // The help label is always created and laid out so the layout is the same either way; it
        // is only hidden when there is no text.
        QuickHelpLabel quickHelp = new QuickHelpLabel( spinBoxLabelQuickHelp );
        if( spinBoxLabelQuickHelp == null )
        {
            quickHelp.setVisible( false );
        }

        m_CalculationLabel = new JLabel( m_CalculationFormat );
        m_CalculationFormat = calculationFormat;
        // Without a pattern the label stays hidden and no formatter is created, which
        // updateCalculationLabel relies on by checking m_CalculationFormat first.
        if (calculationFormat == null)
        {
            m_CalculationLabel.setVisible(false);
        }
        else
        {
            m_CalculatedPercentageFormatter = NumberFormat.getInstance();
            m_CalculatedPercentageFormatter.setMinimumFractionDigits( PERCENTAGE_FRACTION_DIGITS );
            m_CalculatedPercentageFormatter.setMaximumFractionDigits( PERCENTAGE_FRACTION_DIGITS );
        }

        if (capacityStepSize != null)
        {
            // The combo box already exists here, so the byte step can be converted into its
            // initially selected unit.
            setStepSize(capacityStepSize);
        }

        // Two columns: the spin box label with its help icon above the spinner, and the units
        // label above the combo box followed by the calculation label.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGroup(
                    layout.createParallelGroup()
                    .addGroup(
                        layout.createSequentialGroup()
                            .addComponent( m_CapacitySpinBoxLabel )
                            .addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED )
                            .addComponent( quickHelp )
                    )
                    .addComponent( m_CapacitySpinBox )
                )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup(
                    layout.createParallelGroup()
                        .addComponent( m_CapacityUnitsLabel )
                        .addGroup(
                            layout.createSequentialGroup()
                                .addComponent( m_CapacityUnitsComboBox,
                                               GroupLayout.PREFERRED_SIZE,
                                               GroupLayout.PREFERRED_SIZE,
                                               GroupLayout.PREFERRED_SIZE )
                                .addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED )
                                .addComponent( m_CalculationLabel )
                        )
                )
        );

        // Two rows: all labels on top, then spinner, combo box and calculation label aligned on
        // their text baseline.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(
                    layout.createParallelGroup()
                        .addComponent( m_CapacitySpinBoxLabel )
                        .addComponent( quickHelp,
                                       GroupLayout.Alignment.CENTER )
                        .addComponent( m_CapacityUnitsLabel )
                )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup(
                    layout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                        .addComponent( m_CapacitySpinBox )
                        .addComponent( m_CapacityUnitsComboBox )
                        .addComponent( m_CalculationLabel )
                )
        );

        // Finally, disallow invalid characters
        JFormattedTextField spinnerEditor = ((JSpinner.NumberEditor)m_CapacitySpinBox.getEditor()).getTextField();
        ((NumberFormatter)spinnerEditor.getFormatter()).setAllowsInvalid( false );
        // The spinner is at least as wide as its label text; for example, a 9-character label with
        // a minimum of 5 gives 9 columns.
        int spinnerColumns = Math.max(
                m_CapacitySpinBoxLabel.getText().length(), spinnerMinimumCharacters );
        spinnerEditor.setColumns( spinnerColumns );

        // The combo box fires a DESELECTED event for the old item as well, so reacting only to
        // SELECTED runs unitsChanged once per unit switch.
        m_CapacityUnitsComboBox.addItemListener( new ItemListener()
            {
                @Override
                public void itemStateChanged( ItemEvent e )
                {
                    if( e.getStateChange() == ItemEvent.SELECTED )
                    {
                        unitsChanged();
                    }
                }

            }
        );

        // Fires for every model change, including each valid keystroke because the editor commits
        // on valid edits.
        m_CapacitySpinBox.addChangeListener( new ChangeListener()
            {
                @Override
                public void stateChanged( ChangeEvent e )
                {
                    capacityChanged();
                }

            }
        );
    }


    /**
     * Only the spinner and combo box are switched; the labels keep their state.
     */
    @Override
    public void setEnabled( boolean enabled )
    {
        m_CapacitySpinBox.setEnabled( enabled );
        m_CapacityUnitsComboBox.setEnabled( enabled );
    }


    @Override
    public boolean isEnabled()
    {
        // Reports the spinner state, which setEnabled keeps equal to the combo box state.
        return m_CapacitySpinBox.isEnabled();
    }


    public void setCapacitySpinnerLabel( String text )
    {
        m_CapacitySpinBoxLabel.setText( text );
    }


    public void setCapacitySpinnerLabelMnemonic( char mnemonic )
    {
        m_CapacitySpinBoxLabel.setDisplayedMnemonic( mnemonic );
    }


    public void setCapacityUnitsLabelMnemonic( char mnemonic )
    {
        m_CapacityUnitsLabel.setDisplayedMnemonic( mnemonic );
    }


    public void setChangeListener( ChangeListener listener )
    {
        m_ChangeListener = listener;
    }


    /**
     * Returns true only when the whole text parses as a number, commits without error and the
     * resulting byte value lies within the inclusive bounds; as a side effect the byte value is
     * recomputed and the listener notified.
     */
    public boolean isDataValid()
    {
        // Ensure that the input value is valid before attempting to commit
        // the edit - if the input value isn't valid, then commitEdit will
        // correctly throw a ParseException.
        JComponent editor = m_CapacitySpinBox.getEditor();
        if( editor instanceof JSpinner.DefaultEditor )
        {
            String text = ((JSpinner.DefaultEditor)editor).getTextField().getText();
            ParsePosition parsePosition = new ParsePosition(0);
            Number number = NumberFormat.getNumberInstance().parse(text, parsePosition);
            // The parse must consume the whole text: for "12x" parsing stops at index 2 while the
            // length is 3, so the text is rejected rather than read as 12.
            if ((text.length() != parsePosition.getIndex()) || (number == null))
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

        // Committing does not necessarily fire a change when the value is unchanged, so the byte
        // value is recomputed explicitly before the range check.
        capacityChanged();

        // The range is checked in bytes because the spinner model itself has no minimum or
        // maximum, so typed values are not limited by it.
        return ( m_CurrentCapacity >= m_MinimumCapacity
                 && m_CurrentCapacity <= m_MaximumCapacity );
    }


    public void setBaseCapacity( long capacity )
    {
        m_BaseCapacity = capacity;
        // Refresh the label immediately so the percentage reflects the new reference size without
        // waiting for a spinner change.
        updateCalculationLabel();
    }


    public void setCapacityBounds( long minimumCapacity, long maximumCapacity )
    {
        m_MinimumCapacity = minimumCapacity;
        m_MaximumCapacity = maximumCapacity;
        // Bounds are stored in bytes and converted into the current unit; unitsChanged converts
        // them again when the unit changes.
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


    /**
     * The byte value is shown in the current unit; the resulting model change makes
     * capacityChanged derive m_CurrentCapacity back from the spinner, so getCapacity reports that
     * derived value rather than the argument.
     */
    public void setCapacity( long capacityInBytes )
    {
        m_CapacitySpinBox.setValue(
            new Double( DisplayCapacity.convertToUnit( capacityInBytes, m_CapacityUnitsComboBox.getUnit() ) ) );
    }


    public DisplayCapacity.Unit getUnit()
    {
        return m_CapacityUnitsComboBox.getUnit();
    }


    public JComponent getInitialFocusComponent()
    {
        return m_CapacitySpinBox;
    }


    /*
     * Sets the step size used by the spinner model. If a null step size is
     * passed in, the step size defaults to 1.0 (whole numbers). Otherwise the
     * step size in bytes is converted to the currently selected unit.
     */
    public void setStepSize(Long step)
    {
        m_StepSizeInBytes = step;
        if( step == null )
        {
            ((CapacitySpinnerModel )m_CapacitySpinBox.getModel()).setStepSize(DEFAULT_CAPACITY_STEP);
        }
        else
        {
            // A non-null step is stored in bytes and converted into the selected unit.
            updateStepSize();
        }
    }


    public void setSpinnerEditable( boolean allowEditing )
    {
        JFormattedTextField spinnerTextField = ((JSpinner.NumberEditor)m_CapacitySpinBox.getEditor()).getTextField();
        ((NumberFormatter)spinnerTextField.getFormatter()).setAllowsInvalid( false );
        // The background is read before the editable flag changes and put back afterwards, so a
        // read-only field keeps the look it had while editable.
        Color originalBackgroundColor = spinnerTextField.getBackground();
        spinnerTextField.setEditable( allowEditing );
        if( !allowEditing )
        {
            spinnerTextField.setBackground( originalBackgroundColor );
        }
    }


    /**
     * Converts the stored byte step into the selected unit, for example a step equal to 0.25 of
     * the unit becomes a spinner step of 0.25; with no byte step the model step is left as is.
     */
    private void updateStepSize()
    {
        if( m_StepSizeInBytes != null )
        {
            Double convertedStepSize =
                new Double( DisplayCapacity.convertToUnit(
                    m_StepSizeInBytes.longValue(), m_CapacityUnitsComboBox.getUnit() ) );
            ((CapacitySpinnerModel )m_CapacitySpinBox.getModel()).setStepSize(convertedStepSize);
        }
    }


    /**
     * Order matters: bounds are recomputed for the new unit first, then setting the converted
     * value fires capacityChanged, which snaps against the current byte bounds and notifies the
     * listener, and finally the step is rescaled.
     */
    private void unitsChanged()
    {
        // Recompute the bounds and show the current capacity in the newly selected unit.
        updateSpinnerBounds();
        m_CapacitySpinBox.getModel()
            .setValue(new Double(DisplayCapacity.convertToUnit(m_CurrentCapacity, m_CapacityUnitsComboBox.getUnit())));
        updateStepSize();
    }


    /**
     * Determine the capacity in Bytes based on the value and units selected by the user.
     * This function will notify any listener about the change.
     */
    private void capacityChanged()
    {
        // The model value is read rather than the editor text, so only committed input is used.
        final double spinBoxValue =
            ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).getNumber().doubleValue();
        m_CurrentCapacity =
           DisplayCapacity.convertFromCapacityUnits( spinBoxValue, m_CapacityUnitsComboBox.getUnit() );

        // Not every number of bytes can be displayed with 3 decimals, so the
        // value shown may only be the closest displayable one. If the capacity
        // is within the smallest displayable step of the maximum or minimum
        // capacity, snap it to that bound.
        final long maxDifferential =
            DisplayCapacity.convertFromCapacityUnits( MIN_DISPLAYABLE_VALUE,
                                                      m_CapacityUnitsComboBox.getUnit() );
        // Example: if 0.001 of the unit converts to 1,000 bytes and the maximum is 5,000,000, a
        // computed 4,999,500 differs by 500 < 1,000 and becomes 5,000,000.
        if( Math.abs( m_CurrentCapacity - m_MaximumCapacity) < maxDifferential )
        {
            m_CurrentCapacity = m_MaximumCapacity;
        }
        // Only values below the minimum are raised, and zero is excluded, so an empty capacity of
        // 0 is not turned into the minimum.
        if( m_CurrentCapacity > 0 &&
            m_CurrentCapacity < m_MinimumCapacity &&
            m_MinimumCapacity - m_CurrentCapacity < maxDifferential )
        {
            m_CurrentCapacity = m_MinimumCapacity;
        }

        updateCalculationLabel();

        if( m_ChangeListener != null )
        {
            m_ChangeListener.stateChanged( new ChangeEvent( this ) );
        }
    }


    /**
     * Shows current / base * 100; for example 750 of 1,000 bytes gives "75.00", inserted as {0}
     * into the calculation pattern.
     */
    private void updateCalculationLabel()
    {
        if( m_CalculationFormat != null &&
            m_BaseCapacity > 0 )
        {
            String percentage =
                m_CalculatedPercentageFormatter.format(
                    ( (double)m_CurrentCapacity / m_BaseCapacity ) * PERCENTAGE_MULTIPLIER );
            m_CalculationLabel.setText(
                MessageFormat.format( m_CalculationFormat, new Object[]{ percentage } ));
        }
    }


    /**
     * Converts the byte bounds into the selected unit and rounds them inward to three decimals, so
     * the spinner never offers a value outside the byte range.
     */
    private void updateSpinnerBounds()
    {
        double spinnerMin =
            DisplayCapacity.convertToUnit(
                m_MinimumCapacity, m_CapacityUnitsComboBox.getUnit() );

        double spinnerMax =
            DisplayCapacity.convertToUnit(
                m_MaximumCapacity, m_CapacityUnitsComboBox.getUnit() );

        // With a step, bounds move inward to step multiples: a step of 0.25, minimum 1.1 and
        // maximum 10.9 give ceil(4.4) * 0.25 = 1.25 and floor(43.6) * 0.25 = 10.75.
        if( m_StepSizeInBytes != null )
        {
            BigDecimal bdStepSize =
                BigDecimal.valueOf(
                    DisplayCapacity.convertToUnit(
                        m_StepSizeInBytes.longValue(), m_CapacityUnitsComboBox.getUnit() ) );
            spinnerMin =
                BigDecimal.valueOf( (Math.ceil( spinnerMin / bdStepSize.doubleValue() ) ) )
                    .multiply( bdStepSize ).setScale( CAPACITY_FRACTION_DIGITS, RoundingMode.UP ).doubleValue();
            spinnerMax = BigDecimal.valueOf( (Math.floor( spinnerMax / bdStepSize.doubleValue() ) ) )
                .multiply( bdStepSize ).setScale( CAPACITY_FRACTION_DIGITS, RoundingMode.DOWN ).doubleValue();
        }
        else
        {
            // Without a step, the minimum rounds up and the maximum down at three decimals, for
            // example 1.0004 becomes 1.001 and 9.9996 becomes 9.999.
            spinnerMin = BigDecimal.valueOf(spinnerMin).setScale(CAPACITY_FRACTION_DIGITS,
                RoundingMode.UP).doubleValue();
            spinnerMax = BigDecimal.valueOf(spinnerMax).setScale(CAPACITY_FRACTION_DIGITS,
                RoundingMode.DOWN).doubleValue();
        }

        ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).mi_Minimum = spinnerMin;
        ((CapacitySpinnerModel)m_CapacitySpinBox.getModel()).mi_Maximum = spinnerMax;
    }


    /**
     * Spinner whose editor shows exactly three decimals, no digit grouping, and commits each valid
     * keystroke to the model.
     */
    private class CapacitySpinner extends JSpinner
    {
        CapacitySpinner()
        {
            super( new CapacitySpinnerModel() );
        }

        @Override
        protected JComponent createEditor( SpinnerModel model )
        {
            NumberEditor spinnerEditor = new NumberEditor( this );
            spinnerEditor.getFormat().setMaximumFractionDigits( CAPACITY_FRACTION_DIGITS );
            spinnerEditor.getFormat().setMinimumFractionDigits( CAPACITY_FRACTION_DIGITS );
            spinnerEditor.getFormat().setMinimumIntegerDigits( MINIMUM_INTEGER_DIGITS );
            spinnerEditor.getFormat().setGroupingUsed( false );
            // Truncating instead of rounding means the shown text is never above the stored value,
            // for example 2.9999 is shown as 2.999.
            spinnerEditor.getFormat().setRoundingMode( RoundingMode.DOWN );
            // When focus leaves, valid text is committed and invalid text reverts to the last
            // model value.
            spinnerEditor.getTextField().setFocusLostBehavior(
                JFormattedTextField.COMMIT_OR_REVERT );

            // Force the String formatting of the current value (applying the rounding mode)
            spinnerEditor.stateChanged( new ChangeEvent( CapacitySpinner.this ) );

            JFormattedTextField textField = spinnerEditor.getTextField();
            NumberFormatter formatter =
                (NumberFormatter)textField.getFormatter();
            // Rejects keystrokes that would make the text unparsable, so the field never holds
            // non-numeric input.
            formatter.setAllowsInvalid( false );

            // commit every valid edit immediately
            formatter.setCommitsOnValidEdit( true );
            return spinnerEditor;
        }
    }


    /**
     * Spinner number model whose next and previous values are clipped to
     * the capacity bounds of the panel.
     */
    private class CapacitySpinnerModel extends SpinnerNumberModel
    {
        /**
         * Unit-based bounds written directly by updateSpinnerBounds; until then any non-negative
         * value up to Double.MAX_VALUE is allowed for stepping.
         */
        private double mi_Minimum = 0;
        private double mi_Maximum = Double.MAX_VALUE;

        CapacitySpinnerModel()
        {
            // Starts at 0.0 with no inherited limits and a step of one unit.
            super( 0.0, null, null, DEFAULT_CAPACITY_STEP );
        }

        @Override
        public Object getNextValue()
        {
            double currentValue = getNumber().doubleValue();

            // already at max value
            if( currentValue == mi_Maximum )
            {
                return null;
            }

            // clip to the bounds
            currentValue = getBoundedValue( currentValue );

            // add the step size
            double newValue = currentValue + getStepSize().doubleValue();

            // out of bounds: use the bound
            double boundsValue = getBoundedValue( newValue );
            // A step past the maximum lands exactly on the maximum instead of being refused.
            if( boundsValue != newValue )
            {
                return new Double( boundsValue );
            }
            else
            {
                // drop any fractional part, unless that would undo the step
                double flooredValue = Math.floor( newValue );
                // Example: from 2.5 with step 1, 3.5 floors to 3.0, which is still above 2.5 and
                // is used; with step 0.25, 2.75 floors to 2.0, which is not, so 2.75 is kept.
                if( flooredValue > currentValue )
                {
                    newValue = flooredValue;
                }
                return new Double( newValue );
            }
        }

        @Override
        public Object getPreviousValue()
        {
            double currentValue = getNumber().doubleValue();

            // already at min value
            if( currentValue == mi_Minimum )
            {
                return null;
            }

            // clip to the bounds
            currentValue = getBoundedValue( currentValue );

            // subtract the step size
            double newValue = currentValue - getStepSize().doubleValue();

            // out of bounds: use the bound
            double boundsValue = getBoundedValue( newValue );
            // A step below the minimum lands exactly on the minimum instead of being refused.
            if( boundsValue != newValue )
            {
                return new Double( boundsValue );
            }
            else
            {
                // round any fractional part up, unless that would undo the step
                double ceiledValue = Math.ceil( newValue );
                // Example: from 2.5 with step 1, 1.5 rounds up to 2.0, still below 2.5, so 2.0 is
                // used; with step 0.25, 2.25 rounds up to 3.0, which is not, so 2.25 is kept.
                if( ceiledValue < currentValue )
                {
                    newValue = ceiledValue;
                }
                return new Double( newValue );
            }
        }

        /**
         * Clamps a value into [mi_Minimum, mi_Maximum]; values inside the range come back
         * unchanged, which the callers use to detect an out-of-range step.
         */
        private double getBoundedValue( double value )
        {
            if( value < mi_Minimum )
            {
                return mi_Minimum;
            }
            else if( value > mi_Maximum )
            {
                return mi_Maximum;
            }

            return value;
        }
    }

}
