/*
 * An integer spin box that keeps its value between a minimum and a maximum, shows it as text and
 * fires a change event when it changes. Stepping, typed text and direct calls all pass through
 * setPosition. Changing the bounds does not re-clamp the current value until the next setPosition.
 */
package zaltevo.v1153api1.sam.util;

import java.text.DecimalFormatSymbols;

public class SpinBox
   extends BaseSpinBox
{
    private int m_Value = 0;
    private int m_Increment = 1;
    private int m_MinimumValue = 0;
    private int m_MaximumValue = 100;
    private char m_MinusSign = (new DecimalFormatSymbols()).getMinusSign();
    public SpinBox()
    {
        super();
        setPosition(m_Value);
    }

    public void increaseValue()
    {
        setPosition(m_Value+m_Increment);
    }

    public void decreaseValue()
    {
        setPosition(m_Value-m_Increment);

    }

    public int getValue()
    {
        return m_Value;
    }

    public void setPosition(int value)
    {
        int oldValue = m_Value;

        // With the default range 0 to 100, 150 is stored as 100 and -5 as 0.
        if(value < m_MinimumValue)

            m_Value = m_MinimumValue;

        else if(value > m_MaximumValue)

            m_Value = m_MaximumValue;

        else
            m_Value = value;

        setText(Integer.toString(m_Value));

        // Repeated steps at a bound leave the value unchanged, so no event is fired.
        if(m_Value != oldValue)

            fireChangeEvent();

    }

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



	protected  boolean isAcceptableText(
		String currentText,
        int keyCode,
		String charsString)
    {
    	int value = (currentText.length() + charsString.length());

		boolean valid = false;

		try
		{
			// Typed characters that are not an integer, or an empty string, throw here and are
			// rejected.
			new java.lang.Integer(charsString);

			// Input holding the minus sign is rejected. A maximum length of 0 means no limit on
			// the combined length.
			if ((charsString.indexOf(m_MinusSign) == -1) &&
				(getMaximumLength() == 0 ||
				 value <= getMaximumLength()))

				valid = true;
		}
		catch(NumberFormatException  e)
		{
			valid = false;
		}

		return valid;
    }


	protected void parseValueString(
		String string)
    {
		int position = m_MinimumValue;

		// Empty or unparsable text falls back to the minimum.
		if (string.length() > 0)
		{
	        try
	        {
	         	position = Integer.parseInt(string);
	        }
	        catch(NumberFormatException nfe)
	        {
				position = m_MinimumValue;
	        }
		}

		setPosition(position);
    }
}
