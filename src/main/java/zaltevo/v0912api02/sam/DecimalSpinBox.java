package zaltevo.v0912api02.sam;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

//--------------------------------------------------------------------
/**
 * SAM DecimalSpinBox class.
 */
public class DecimalSpinBox extends BaseSpinBox
{

    /**
     * Member variable value
     */
    private double    m_Value = 0;

    /**
     * Member variable for the spinbox increment amount.
     */
    private double    m_Increment = 1.0;

    /**
     * Member variable for the spinbox minimum value.
     */
    private double    m_MinimumValue = 0.0;

    /**
     * Member variable for the spinbox maximum value.
     */
    private double    m_MaximumValue = 100.0;

    /**
     * Member variable for the spinbox use rounding flag.
     */
    private boolean   m_UseRounding = true;

    /**
     * JITTER_VALUE helps with the imprecision of floating point numbers.
     * A change event is only fired if the value changes by more than this.
     */
    private double JITTER_VALUE = 0.001;

  /**
   * Member variable for the maximum decimal digits.
   */
  private int         m_MaxDecimalDigits = 3;

  /**
   * Member variable for the value subtracted before formatting when rounding is off.
   */
  private double    m_RoundValue = 4.999999/Math.pow(10, m_MaxDecimalDigits+1);

  /**
   * Member variable for decimal formatter symbols.
   */
  private DecimalFormatSymbols   m_Symbols = new DecimalFormatSymbols();

  /**
   * Member variable for decimal formatter.
   */
  private DecimalFormat   m_Formatter = new DecimalFormat();

  /**
   * Member variable for the decimal spin box decimal separator.
   */
  private char    m_DecimalSeparator = m_Symbols.getDecimalSeparator();

  /**
   * Member variable for the decimal spin box minus sign.
   */
  private char    m_MinusSign = m_Symbols.getMinusSign();

/**
    * Construct a SAM DecimalSpinBox
    */
    public DecimalSpinBox()
    {
        m_Formatter.setMinimumFractionDigits(m_MaxDecimalDigits);
        m_Formatter.setMaximumFractionDigits(m_MaxDecimalDigits);
        m_Formatter.setMinimumIntegerDigits(1);
        m_Formatter.setGroupingUsed(false);

        setPosition(m_Value);
    }

    //------------------------------------------------------------------
    /**
     * Increases the value.
     */
    public void increaseValue()
    {
        setPosition(Math.floor(m_Value+m_Increment));
    }

    //------------------------------------------------------------------
    /**
     * Decreases the value.
     */
    public void decreaseValue()
    {
        double value;

        if (m_Value < m_Increment)
        {
            value = 0;
        }
        else
        {
            value = Math.ceil(m_Value - m_Increment);
        }

        setPosition( value );
    }

    //------------------------------------------------------------------
    /**
     * Get the value.
     * @return Double value
     */
    public double getValue()
    {
        String valueText;

        valueText = getTextValue();

        parseValueString(valueText);

        return m_Value;
    }

    //------------------------------------------------------------------
    /**
     * Set the position.
     * @param value the position value
     */
    public void setPosition(double value)
    {
        double currentValue = m_Value;

        // If the value is less than the minimum value, set position to the minimum value
        if (value < m_MinimumValue)
        {
            m_Value = m_MinimumValue;
        }
        // If the value is greater than the maximum value, set position to the maximum value
        else if (value > m_MaximumValue)
        {
            m_Value = m_MaximumValue;
        }

        // Else the value is between the minimum and maximum
        else
        {
            m_Value = value;
        }

        setText(m_Formatter.format(isUseRounding() ? m_Value
                : (m_Value >= 0 ? Math.max(m_Value - m_RoundValue, 0) : m_Value - m_RoundValue)));

        if( Math.abs(m_Value - currentValue) > JITTER_VALUE )
        {
          fireChangeEvent();
        }
    }

    //------------------------------------------------------------------
    /**
     * Set the Maximum Value
     * @param maximumValue
     */
    public void setMaximum(double maximumValue)
    {
        m_MaximumValue = maximumValue;
    }

    //------------------------------------------------------------------
    /**
     * Set the Minimum value..
     * @param minimumValue
     */
    public void setMinimum(double minimumValue)
    {
        m_MinimumValue = minimumValue;
    }

    //------------------------------------------------------------------
    /**
     * Set  the Spin box increment value.
     * @param increment
     */
    public void setIncrement(double increment)
    {
        m_Increment = increment;
    }

    //------------------------------------------------------------------
    /**
     * Parse the value string
     * @param value value String
     */
    protected void parseValueString(String value)
    {
        double longValue = m_MinimumValue;

        if (value.length() > 0)
        {
            try
            {
                longValue = NumberFormat.getInstance().parse(value).doubleValue();
            }

            catch (ParseException e)
            {
                longValue = m_MinimumValue;
            }
        }

        setPosition(longValue);
    }

    //------------------------------------------------------------------
    /**
     * Determines if the specified text is acceptable for the
     * SpinBox.
     * @param currentText a String value
     * @param index int value
     * @param newString String to be checked.
     * @return boolean
     */
    protected boolean isAcceptableText(String currentText, int index, String newString)
    {
        boolean acceptable = false;

        // Build the text as it would look after the insertion
        StringBuffer testString = new StringBuffer(currentText).insert(index, newString);

        // Allow user to input a leading decimal separator without a zero
        if (testString.charAt(0) == m_DecimalSeparator)
        {
            testString.insert(0, '0');
        }

        // Rejects non-numeric strings, negative values, more fraction digits than m_MaxDecimalDigits,
        // and strings longer than the maximum length
        String fullString = testString.toString();
        int decimalPoint = fullString.indexOf(m_DecimalSeparator);

        try
        {
            NumberFormat.getInstance().parse(fullString).doubleValue();

            acceptable = (fullString.indexOf(m_MinusSign) == -1)
                           && ((getMaximumLength() == 0) || (fullString.length() <= getMaximumLength()))
                           && ((decimalPoint < 0)
                           || ((fullString.length() - decimalPoint - 1) <= m_MaxDecimalDigits));
        }

        catch (Exception e)
        {
            acceptable = false;
        }

        return acceptable;
    }

    //------------------------------------------------------------------
    /**
     * Indicates whether the use rounding flag is set.
     * @return boolean
     */
    public boolean isUseRounding()
    {
        return m_UseRounding;
    }

    //------------------------------------------------------------------
    /**
     * Sets the Use Rounding flag to either true or false.
     * @param useRounding True or False
     */
    public void setUseRounding(boolean useRounding)
    {
        m_UseRounding = useRounding;
    }

}
