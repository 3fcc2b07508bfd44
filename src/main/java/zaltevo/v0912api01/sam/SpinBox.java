package zaltevo.v0912api01.sam;

import java.text.DecimalFormatSymbols;

/**
 * This component is a JTextField with two buttons next to it.
 * One button increases the value of the field and
 * the other button decreases the value of the field.
 *
 * This object notifies you only when the value in the field is changed.
 * It does not lose focus, they can still tab into the field.
 */
public class SpinBox extends BaseSpinBox
{
    private int m_Value = 0;
    private int m_Increment = 1;
    private int m_MinimumValue = 0;
    private int m_MaximumValue = 100;
    private char m_MinusSign = (new DecimalFormatSymbols()).getMinusSign();

    /**
     * Construct a SpinBox using all the default values.
     * By default, we construct it with bounds of (0-100, 1)
     * and starting at the value of 0
     */
    public SpinBox ()
    {
        super();

        // Prime the field
        setPosition( m_Value );
    }

    /**
     * This method increases the value of the text box by the value of
     * the position increment.
     */
    public void increaseValue()
    {
        setPosition( m_Value + m_Increment );
    }

    /**
     * This method decreases the value of the text box by the value of
     * the position increment.
     */
    public void decreaseValue()
    {
        setPosition( m_Value - m_Increment );
    }

    /**
     * Returns the current value that the spin box represents.
     */
    public int getValue()
    {
        return m_Value;
    }

    /**
     * @see zaltevo.v0912api01.sam.BaseSpinBox#setPosition( inPosition )
     */
    public void setPosition( int inPosition )
    {
        int oldValue = m_Value;

        if( inPosition < m_MinimumValue )
        {
            m_Value = m_MinimumValue;
        }
        else if( inPosition > m_MaximumValue )
        {
            m_Value = m_MaximumValue;
        }
        else
        {
            m_Value = inPosition;
        }

        setText( java.lang.Integer.toString( m_Value ) );

        // If we changed the value of the field send notification
        if( m_Value != oldValue )
        {
            fireChangeEvent();
        }
    }

    /**
     * Set the maximum value allowed by the spin box.
     * @param inMaximum Maximum allowed value.
     */
    public void setMaximum( int inMaximum )
    {
        m_MaximumValue = inMaximum;
    }

    /**
     * Set the minimum value allowed by the spin box.
     * @param inMinimum Minimum allowed value.
     */
    public void setMinimum( int inMinimum )
    {
        m_MinimumValue = inMinimum;
    }

    /**
     * Set the spin box value increment that will be applied when the user presses either
     * of the spin buttons.
     * @param inIncrement The amount to increment or decrement the spin box value.
     */
    public void setIncrement( int inIncrement )
    {
        m_Increment = inIncrement;
    }

    /**
     * Parses the value for display in the spin box using a number format.
     * If the text is empty or not a number, then reset to the minimum value.
     * If this method sets the position, it must send an update
     * to the listener via the fireChangeEvent() method.
     *
     * @param inValStr The string represented in the TextField.
     */
    protected void parseValueString (String inValStr)
    {
        int newValue = m_MinimumValue;

        if( inValStr.length() > 0 )
        {
            try
            {
                newValue = Integer.parseInt( inValStr );
            }
            catch( java.lang.NumberFormatException nfe )
            {
                newValue = m_MinimumValue;
            }
        }

        setPosition( newValue );
    }


    /***********************************************************
     * Checks whether the given text may be inserted into the text field.
     * The text is acceptable when
     * 1] Text is an Integer
     * 2] Text contains no minus sign
     * 3] The new text will not be longer then the maximum length allowed
     * @param currentText - The text currently in the field
     * @param offset - The location where the String will be inserted
     * @param newText - The String to be inserted
     * @return - The boolean value that indicates whether the String can be
     * inserted at the given caret position.
     */
    protected boolean isAcceptableText (String currentText, int offset, String newText)
    {
        boolean acceptableValue = false;

        int newLength = currentText.length() + newText.length();
        try
        {
            // Check that the text is an integer
            new Integer( newText );
            if( newText.indexOf(m_MinusSign) == -1
                && (getMaximumLength() == 0 || newLength <= getMaximumLength()) )
            {
                acceptableValue = true;
            }
        }
        catch ( NumberFormatException nfe )
        {
            // String is not an integer, not valid text, do nothing
            return acceptableValue;
        }

        return acceptableValue;

    }


}
