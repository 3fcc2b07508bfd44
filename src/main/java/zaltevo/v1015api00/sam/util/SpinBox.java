/*
 * Integer spin box built on BaseSpinBox that keeps its value clamped between a minimum and a
 * maximum, steps it by a fixed increment, and mirrors it as text. Typed input is screened by
 * isAcceptableText and turned back into a number by parseValueString. Both typed input and the
 * step methods go through setPosition, which clamps, rewrites the text and fires a change event
 * only when the value actually changes.
 */
package zaltevo.v1015api00.sam.util;

import java.text.DecimalFormatSymbols;

/**
 * Simple spin box that allows users to enter an integer value that remains within user-defined
 * limits.
 *
 */
public class SpinBox extends BaseSpinBox
{
    private int m_Value = 0;
    private int m_Increment = 1;
    private int m_MinimumValue = 0;
    private int m_MaximumValue = 100;
    private char m_MinusSign = new DecimalFormatSymbols().getMinusSign(); // used to ensure no negative ints are entered

    public SpinBox()
    {
        // Writes the initial "0" into the field; no change event fires because the value does not
        // change.
        setPosition(m_Value);           // make sure we start out correctly
    }

    public void increaseValue()
    {
        setPosition(m_Value + m_Increment);
    }

    public void decreaseValue()
    {
        setPosition(m_Value - m_Increment);
    }

    public int getValue()
    {
        return m_Value;
    }

    /**
     * Clamps the value; with the default range 0 to 100, 150 becomes 100 and -5 becomes 0. The
     * text is rewritten even when the value is unchanged.
     */
    public void setPosition(int value)
    {
        int lastValue = m_Value;

        // Ensure value is within limits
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

        setText(Integer.toString(m_Value));

        if( m_Value != lastValue )
        {
            fireChangeEvent();
        }
    }

    /**
     * The current value is not re-clamped here; new limits take effect at the next setPosition.
     */
    public void setMaximum(int maxVal)
    {
        m_MaximumValue = maxVal;
    }

    public void setMinimum(int minVal)
    {
        m_MinimumValue = minVal;
    }

    public void setIncrement(int inc)
    {
        m_Increment = inc;
    }

    protected void parseValueString(String valueString)
    {
        // Empty or unparsable text, including a number too large for int, falls back to the
        // minimum before clamping.
        int value = m_MinimumValue;

        if (valueString.length() > 0)
        {
            try
            {
                value = Integer.parseInt(valueString);
            }
            catch (NumberFormatException nfe)
            {
                value = m_MinimumValue;
            }
        }

        // set the position
        setPosition(value);
    }

    protected boolean isAcceptableText(String existingString, int insertPoint, String textToInsert)
    {
        boolean rv = false;
        // The length limit counts the whole field after insertion, and a maximum length of 0 means
        // no limit; for example, with limit 3, inserting "34" into "12" gives 4 characters and is
        // refused.
        int lengthAfterInsert = existingString.length() + textToInsert.length();

        try
        {
            // The inserted fragment on its own must parse as an integer and contain no locale
            // minus sign, so letters and negative values are refused.
            new Integer(textToInsert);

            if ((textToInsert.indexOf(m_MinusSign) == -1)
                    && ((getMaximumLength() == 0) || (lengthAfterInsert <= getMaximumLength())))
            {
                rv = true;
            }
        }
        catch (NumberFormatException tex)
        {
            rv = false;
        }

        return rv;
    }

}
