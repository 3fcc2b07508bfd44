/*
 * An integer spin box that keeps its value clamped between a minimum and a maximum. increaseValue,
 * decreaseValue, parsed text and direct calls all go through setPosition, which clamps, rewrites
 * the text and fires a change event only when the stored value changes. isAcceptableText checks
 * each piece of added text.
 */
package zaltevo.v0920api03.sam;

import java.text.DecimalFormatSymbols;

/**
 * This class provides a spin box component.  The component can be
 * administered using setMinimum, setMaximum, and setIncrement.
 */
public
class SpinBox extends BaseSpinBox
{
    private int m_Value;
    private int m_Increment;
    private int m_MinimumValue;
    private int m_MaximumValue;
    /**
     * Taken from the default locale's DecimalFormatSymbols; isAcceptableText uses it to refuse
     * negative input.
     */
    private char m_MinusSign;

    public SpinBox()
    {
        // initialize the members.
        m_Value = 0;
        m_Increment = 1;
        m_MinimumValue = 0;
        m_MaximumValue = 100;
        DecimalFormatSymbols s = new DecimalFormatSymbols();
        m_MinusSign = s.getMinusSign();

        // set the position.
        setPosition(m_Value);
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
        return(m_Value);
    }

    /**
     * With the defaults 0 and 100, setPosition(150) stores 100; if the value was already 100, the
     * text is rewritten and no event fires.
     */
    public void setPosition(int position)
    {
        int tmp = m_Value;
        if (position < m_MinimumValue)
        {
            m_Value = m_MinimumValue;
        }
        else if (position > m_MaximumValue)
        {
            m_Value = m_MaximumValue;
        }
        else
        {
            m_Value = position;
        }
        setText(Integer.toString(m_Value));
        if (m_Value != tmp)
        {
            fireChangeEvent();
        }
    }

    /**
     * Neither limit setter re-clamps the current value; that happens only at the next setPosition.
     */
    public void setMaximum(int maximum)
    {
        m_MaximumValue = maximum;
    }

    public void setMinimum(int minimum)
    {
        m_MinimumValue = minimum;
    }

    public void setIncrement(int increment)
    {
        m_Increment = increment;
    }

    /**
     * Empty or non-integer text falls back to the minimum; for example, "abc" becomes 0 with the
     * defaults.
     */
    protected void parseValueString(String s)
    {
        int value = m_MinimumValue;
        if (s.length() > 0)
        {
            try
            {
                value = Integer.parseInt(s);
            }
            catch(NumberFormatException e)
            {
                value = m_MinimumValue;
            }
        }
        setPosition(value);
    }

    protected boolean isAcceptableText(String currentText, int offset, String addedText)
    {
        boolean btn = false;

        int slen = currentText.length() + addedText.length();
        try
        {
            // throws NumberFormatException if the added text is not an integer
            new Integer(addedText);
            // Text that parses but contains the minus sign is refused, so values cannot go
            // negative by typing. A maximum length of 0 means no limit, and slen counts the whole
            // current text plus the added text.
            if ((addedText.indexOf(m_MinusSign) == -1) &&
                 ((getMaximumLength() == 0) || (slen <= getMaximumLength())))
            {
                btn = true;
            }
        }
        catch(NumberFormatException e)
        {
        }
        return(btn);
    }

}
