package zaltevo.v0914api00.sam;

import java.text.DecimalFormatSymbols;

/**
 * A SpinBox is a "spinning" text box which allows the user to enter a numerical
 * value. Values are limited to integers.
 */
public class SpinBox extends BaseSpinBox
{
	
	/**
	 * Default constructor, constructs a SpinBox.
	 * The SpinBox value is 0. The increment is 1.
	 * The maximum value the SpinBox can be is 100 and 
	 * the minimum is 0.
	 */
	public SpinBox()
	{
		// We need a decimal format symbol object to get
		// the minus sign and if a value is a minus sign.
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		m_MinusSign = decimalFormatSymbols.getMinusSign();

		// We must set the value in the text field
		setPosition( m_Value );
	}

	/**
	 * Moves the spin box up by the increment amount.
	 */	
	public void increaseValue()
	{
		setPosition( m_Value + m_Increment );
	}
	
	/**
	 * Moves the spin box down by the increment amount. 
	 */
	public void decreaseValue()
	{
		setPosition( m_Value - m_Increment );
	}
	
	/**
	 * Gets the current value.
	 * 
	 * @return 		The current value.
	 */
	public int getValue()
	{
		return m_Value;
	}
	
	/**
	 * Sets the value of the spinbox to the specified value as long as
	 * the value falls within the minimum and maximum bounds.
	 * 
	 * @param position		The new value of the spinbox.
	 */
	public void setPosition( int position )
	{
		int oldValue = m_Value;
		
		if ( position < m_MinimumValue )
		{
			m_Value = m_MinimumValue;
		}
		else if ( position > m_MaximumValue )
		{
			m_Value = m_MaximumValue;
		}
		else
		{
			m_Value = position;
		}
		
		setText( Integer.toString( m_Value ) );

		// We fire a state changed event if the value
		// of the spinbox has changed.
		if ( m_Value != oldValue )
		{
			fireChangeEvent();
		}
	}
	
	/**
	 * Sets the maximum value of the spinbox.
	 * 
	 * @param maximumValue		The maximum value of the spinbox.
	 */
	public void setMaximum( int maximumValue )
	{
		m_MaximumValue = maximumValue;
	}
	
	/**
	 * Sets the minimum value of the spinbox.
	 * 
	 * @param minimumValue		The minimum value of the spinbox.
	 */
	public void setMinimum( int minimumValue )
	{
		m_MinimumValue = minimumValue;
	}
		
	/**
	 * Sets the increment value of the spinbox.
	 * 
	 * @param increment	The increment value of the spinbox.
	 */
	public void setIncrement( int increment )
	{
		m_Increment = increment;
	}

	/**
	 * This method is used to parse the specified string and
	 * set the value in the spinbox.
	 */	
	protected void parseValueString( String value )
	{
		int newValue = m_MinimumValue;
		
		if ( value.length() > 0 )
		{
			try
			{
				newValue = Integer.parseInt( value );
			}
			catch ( NumberFormatException nfe )
			{
				// If we failed to parse the string, just
				// keep the minimum value.
				newValue = m_MinimumValue;
			}
		}
		
		setPosition( newValue );
	}


	/**
	 * This method is used to determine if the new text can be placed into
	 * the spinbox.
	 * <p>
	 * @param currentText The current text of the spinbox.
	 * @param location The location of the text to add.
	 * @param newText The text to put into the spinbox.
	 * @return True if input is acceptable and false otherwise.
	 */
	 
	protected boolean isAcceptableText( String currentText, int location,
										String newText )
	{
		boolean acceptableText = false;
		int characterCount = currentText.length() + newText.length();

		try
		{
			//Just check to make sure it's a number by constructing an Integer.
			new Integer( newText ); 
			if ( (newText.indexOf(m_MinusSign) == -1) && 
					 ((getMaximumLength() == 0) || (characterCount <= getMaximumLength())) ) 
			{
				acceptableText = true;
			}

		}
		catch (NumberFormatException nfe)
		{
			//Ignore NumberFormatExceptions, we just don't
			//return true.
		}
		return acceptableText;
	}
   
    private int m_Value = 0;
	private int m_Increment = 1;
	private int m_MinimumValue = 0;
	private int m_MaximumValue = 100;
	private char m_MinusSign;
}
