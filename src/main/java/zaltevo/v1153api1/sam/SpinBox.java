package zaltevo.v1153api1.sam;

import java.text.DecimalFormatSymbols;

/**
 * The SpinBox control that can be use for picking an interger value.  The value of
 * the control is increased/decreased by the configured increment and kept within
 * the minimum and maximum values.
 *
 */
public class SpinBox extends BaseSpinBox
{
	/** The value that is currently obtained */
	private int m_Value;

	/** The value by which the control will increase/decrease */
	private int m_Increment;

	/** Lower range limit */
	private int m_MinimumValue;

	/** Upper range limit */
	private int m_MaximumValue;

	/** The characters that represents the minus sign in the current locale */
	private char m_MinusSign;


	/**
	 *  Constructor
	 */
	public SpinBox()
	{
		m_Value = 0;
		m_Increment = 1;
		m_MinimumValue = 0;
		m_MaximumValue = 100;

		// get the decimal symbols from the default locale
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();

		// this is the minus sign
		m_MinusSign = dfs.getMinusSign();

		// Set up the initial position
		setPosition(m_Value);
	}

	/**
	 * Increases the spin box value by incrementing the inner counter
	 */
	public void increaseValue()
	{
		setPosition(m_Value + m_Increment);
	}

	/**
	 * Decreases the spin box value by decrementing the inner counter
	 */
	public void decreaseValue()
	{
		setPosition(m_Value - m_Increment);
	}

	/**
	 * Gets the spinbox's current value
	 * @return int the value
	 */
	public int getValue()
	{
		return m_Value;
	}

	/**
	 * Sets the spinbox current position.
	 * @param value the value to set
	 */
	public void setPosition(int value)
	{
		int oldValue = m_Value;

		if (value < m_MinimumValue)
		{
			m_Value = m_MinimumValue;
		}
		else if( value > m_MaximumValue )
		{
			m_Value = m_MaximumValue;
		}
		else
		{
			m_Value = value;
		}

		setText(Integer.toString(m_Value));

		// check if change event needs to be generated
		if(m_Value != oldValue )
		{
			fireChangeEvent();
		}
	}

	/**
	 * Sets the maximum value for the spinbox.
	 * @param value the max value of the spinbox
	 */
	public void setMaximum(int value)
	{
		m_MaximumValue = value;
	}

	/**
	 * Sets the minimum value for the spinbox
	 * @param value the min value of the spinbox
	 */
	public void setMinimum(int value)
	{
		m_MinimumValue = value;
	}

	/**
	 * Sets the increment by which the spinbox position will be incremented or decremented
	 * @param value the increment value
	 */
	public void setIncrement(int value)
	{
		m_Increment = value;
	}

	/**
	 * Parses the passed text as a number and assigns it to the inner counter.
	 * If the passed text is empty or not a number, the minimum value will be assigned.
	 *
	 * @param value the string representation of the new value
	 */
	protected void parseValueString(String value)
	{
		int newValue = m_MinimumValue;

		if (value.length() > 0)
		{
			try
			{
				newValue = Integer.parseInt(value);
			}
			catch(NumberFormatException e)
			{
				newValue = m_MinimumValue;
			}
		}

		setPosition(newValue);
	}

	/**
	 * A text is acceptable if it's a number without a minus sign and the resulting
	 * text does not exceed the maximum length.
	 * @param value the string that the new text should be inserted into.
	 * @param caret the caret position
	 * @param newChar the new string which to be examined.
	 * @return true if the new string should be inserted into the existing
	 */
	protected boolean isAcceptableText(String value, int caret, String newChar)
	{
		boolean acceptable = false;

		// calculate total text length
		int totalLength = value.length() + newChar.length();

		try
		{
			new Integer(newChar);
			
			// make sure that there is no minus sign present
			// in non-negative counters
			if( newChar.indexOf(m_MinusSign) == -1 )
			{
				// allow input if there is no limit or the limit will not be reached
				if ((getMaximumLength() == 0) || (totalLength <= getMaximumLength()))
				{
					acceptable = true;
				}
			}
		}
		catch(NumberFormatException ne)
		{
			// non numeric chars are not permitted
		}

		return acceptable;
	}

}
