package zaltevo.v1080api06.sam.util;

import java.text.DecimalFormatSymbols;

public class SpinBox extends BaseSpinBox
{
	private int m_Value = 0;
	private int m_Increment = 1;
	private int m_MinimumValue = 0;
	private int m_MaximumValue = 100;
	// This is the lookup method for the minus sign in the current locale
	private char m_MinusSign = new DecimalFormatSymbols().getMinusSign();

	public SpinBox()
	{
		super();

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
		return m_Value;
	}

	public void setPosition(int value)
	{
		int oldValue = m_Value;
		if(value < m_MinimumValue)
			m_Value = m_MinimumValue;
		else if(value > m_MaximumValue)
			m_Value = m_MaximumValue;
		else
			m_Value = value;

		setText(Integer.toString(m_Value));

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

	// Makes sure the value is a valid number and is within the range of values.
	// If the value is not a number, then the smallest possible value is used.
	protected void parseValueString(String newValue)
	{
		int value = m_MinimumValue;

		if(newValue.length() > 0)
		{
			try
			{
				value = Integer.parseInt(newValue);
			}
			catch(NumberFormatException e)
			{
				value = m_MinimumValue;
			}
		}

		setPosition(value);
	}

	// Insurance against bad values being added.  Makes sure the value is an integer
	// without a minus sign and the value is within the specified length.
	protected boolean isAcceptableText(String oldValue, int offset, String newValue)
	{
		boolean acceptable = false;

		int totalLength = oldValue.length() + newValue.length();
		try
		{
			new Integer(newValue);
			if ((newValue.indexOf(m_MinusSign) == -1) && (getMaximumLength()==0 || totalLength <= getMaximumLength()))
				acceptable = true;
		}
		catch(NumberFormatException e){}

		return acceptable;
	}
}
