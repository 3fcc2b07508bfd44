package zaltevo.v0916api11.sam;

import java.text.DecimalFormatSymbols;

/**
 * This class implements a simple textual spin box. The value can be changed by
 * entering text or using buttons. When the value is changed a ChangeEvent is
 * fired. The SpinBox value can have a minimum or maximum value.
 * 
 * 
 */
public class SpinBox extends BaseSpinBox
{

    /*
     * -------------------------------------------------------------------- 
     * CONSTRUCTORS -------------------------------------------------------------------- 
     */

    /**
     * Constructs a SpinBox with value 0, minimum 0 and maximum 100.
     */
    public SpinBox()
    {
        setPosition(m_Value);
    }

    /*
     * -------------------------------------------------------------------- 
     * PUBLIC METHODS -------------------------------------------------------------------- 
     */

    /**
     * Increases the value by the increment value if the new value is valid the
     * old value will be replaced and a change event fired. This method is
     * called by buttons.
     */
    public void increaseValue()
    {
        setPosition(m_Value + m_Increment);
    }

    /**
     * Decreases the value by the increment value if the new value is valid the
     * old value will be replaced and a change event fired. This method is
     * called by buttons.
     */
    public void decreaseValue()
    {
        setPosition(m_Value - m_Increment);
    }

    /**
     * Set the current value. This should be between the minimum and maximum.
     * 
     * @param value
     *            The new value.
     */
    public void setPosition(int value)
    {
        int old = m_Value;
        // ensure it's in range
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
        if (m_Value != old)
        {
            fireChangeEvent();
        }
    }            // setPosition

    /**
     * Gets the current value.
     * 
     * @return The current value
     */
    public int getValue()
    {
        return m_Value;
    }

    /**
     * Set the maximum value that this slider can get to
     * 
     * @param max
     *            maximum value
     */
    public void setMaximum(int max)
    {
        m_MaximumValue = max;
    }
    
    /**
     * Sets the minimum value that this slider can get to
     * 
     * @param min
     *            minimum value
     */
    public void setMinimum(int min)
    {
        m_MinimumValue = min;
    }            // setMinimum

    /**
     * Sets the amount that the value changes when buttons are pushed.
     * 
     * @param increment
     *            The amount the value will change by when an arrow button is
     *            pushed.
     */
    public void setIncrement(int increment)
    {
        m_Increment = increment;
    }

    protected void parseValueString(String text)
    {
        int value = m_MinimumValue;
        
        if (text.length() > 0)
        {
            try {
                value = Integer.parseInt(text);
            }
            catch (NumberFormatException ex)
            {
                value = m_MinimumValue;
            }
        }
        
        setPosition(value);
    }

    /**
     * Check whether the proposed text is acceptable. Only accept numbers.
     * 
     * @param textToBe
     *            Resultant text
     * @param caretPosition
     *            Cursor position
     * @param newText
     *            Text that has changed
     * @return Indication whether text is ok
     */
    protected boolean isAcceptableText(String textToBe, int caretPosition, String newText)
    {
        boolean ret = false;
        int currLen = textToBe.length() + newText.length();
        
        try
        {
            new Integer(newText);
            if (newText.indexOf(m_MinusSign) == -1 && (getMaximumLength() == 0 || currLen <= getMaximumLength()))
            {
                ret = true;
            }
        }
        catch (NumberFormatException ex)
        {
            ret = false;
        }
        
        return ret;
    } // isAcceptableText

    /*
     * ---------------------------------------------------------------------
     * MEMBERS -------------------------------------------------------------------
     * ---------
     */

    /** Holds value of the numeric field. */
    private int m_Value = 0;
    /** The amount that the value increases/decreases by. */
    private int m_Increment = 1;
    /** The minimum value. */
    private int m_MinimumValue = 0;
    /** The maximum value. */
    private int m_MaximumValue = 100;
    /** Locale minus sign; typed text containing it is rejected */
    private char m_MinusSign = new DecimalFormatSymbols().getMinusSign();
}
