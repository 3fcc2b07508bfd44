/*
 * Holds a double clamped between a minimum and a maximum and shows it as text with exactly three
 * fraction digits and no grouping. Stepping and parsing of the typed text all end in setPosition,
 * which clamps the value, reformats the text and fires a change event, while isAcceptableText
 * screens a proposed insertion into the text.
 */
package zaltevo.v0912api03.sam;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

public class DecimalSpinBox extends BaseSpinBox
{
    private double m_Value = 0;
    private double m_Increment = 1;
    private double m_MinimumValue = 0;
    private double m_MaximumValue = 100;
    private boolean m_UseRounding = true;
    private double JITTER_VALUE = 0.001;
    private int m_MaxDecimalDigits = 3;
    /**
     * Just under half a unit of the last shown digit, about 0.0005 for three digits; it depends on
     * m_MaxDecimalDigits being initialized first, which is why that field is declared above it.
     */
    private double m_RoundValue = 4.999999/Math.pow(10,m_MaxDecimalDigits+1);

    private DecimalFormatSymbols m_Symbols = new DecimalFormatSymbols();
    private DecimalFormat m_Formatter = new DecimalFormat();
    private char m_DecimalSeparator = m_Symbols.getDecimalSeparator();
    private char m_MinusSign = m_Symbols.getMinusSign();

    public DecimalSpinBox()
    {
        m_Formatter.setMinimumFractionDigits(m_MaxDecimalDigits);
        m_Formatter.setMaximumFractionDigits(m_MaxDecimalDigits);
        m_Formatter.setMinimumIntegerDigits(1);
        m_Formatter.setGroupingUsed(false);
        setPosition(m_Value);
    }

    public void increaseValue()
    {
        // A whole-number step floors the sum, so 2.5 plus 1 gives 3; fractional steps are added
        // exactly.
        setPosition(m_Increment >= 1 ? Math.floor(m_Value + m_Increment) : m_Value + m_Increment);
    }

    public void decreaseValue()
    {
        double value;

        // Below one step the value drops to 0, which setPosition then raises to the minimum if the
        // minimum is higher.
        if (m_Value < m_Increment)
        {
            value = 0;
        }
        else
        {
            //round up to a whole number when stepping by one or more
            value = m_Increment >= 1 ? Math.ceil(m_Value - m_Increment) : m_Value - m_Increment;
        }
        setPosition(value);
    }

    /**
     * The text is re-parsed first, so the result is clamped and a change event may fire during
     * this read.
     */
    public double getValue()
    {
        parseValueString(getTextValue());
        return m_Value;
    }

    public void setPosition(double value)
    {
        double old_value = m_Value;

        if (value < m_MinimumValue)
        {
            m_Value = m_MinimumValue;
        }
        else if (value > m_MaximumValue)
        {
            m_Value = m_MaximumValue;
        }
        else
        {
            m_Value = value;
        }

        // Without rounding the shown text is cut rather than rounded: 1.2349 less m_RoundValue is
        // 1.2344000001, shown as 1.234, while m_Value keeps 1.2349.
        setText(m_Formatter.format(isUseRounding() ? m_Value : m_Value - m_RoundValue));

        // Moves of 0.001 or less, such as 5.0 to 5.0005, update the text but fire no event.
        if (Math.abs(m_Value - old_value) > JITTER_VALUE)
        {
            fireChangeEvent();
        }
    }

    public void setMaximum(double maximumValue)
    {
        m_MaximumValue = maximumValue;
    }

    public void setMinimum(double minimumValue)
    {
        m_MinimumValue = minimumValue;
    }

    public void setIncrement(double incrementValue)
    {
        m_Increment = incrementValue;
    }

    /**
     * Empty or unparsable text becomes the minimum.
     */
    protected void parseValueString(String valueString)
    {
        double value;

        value = m_MinimumValue;

        if (valueString.length() > 0)
        {
            try
            {
                value = NumberFormat.getInstance().parse(valueString).doubleValue();
            }

            catch(ParseException pe)
            {
                value = m_MinimumValue;
            }
        }
        setPosition(value);
    }

    protected boolean isAcceptableText(String current_value, int offset, String string)
    {
        StringBuffer buff = new StringBuffer(current_value).insert(offset, string);

        if (buff.charAt(0) == m_DecimalSeparator)
        {
            buff.insert(0, '0');
        }

        int decimalIndex;
        String string_version = buff.toString();
        boolean isAcceptable = false;

        decimalIndex = string_version.indexOf(m_DecimalSeparator);

        try
        {
            NumberFormat.getInstance().parse(string_version).doubleValue();
            // Rejects a minus sign, text longer than getMaximumLength (0 means no limit) and more
            // than three fraction digits: for 12.3456 the count is 7 - 2 - 1 = 4, so it fails.
            if (string_version.indexOf(m_MinusSign) == -1 &&
                    (getMaximumLength() == 0 || string_version.length() <= getMaximumLength()) &&
                    (decimalIndex < 0 || string_version.length() - decimalIndex - 1 <= m_MaxDecimalDigits))
            {
                isAcceptable = true;
            }
        }

        catch(Exception e)
        {
            isAcceptable = false;
        }
        return isAcceptable;
    }

    public boolean isUseRounding()
    {
        return m_UseRounding;
    }

    public void setUseRounding(boolean b)
    {
        this.m_UseRounding = b;
    }
}
