package zaltevo.v0916api13.sam;

import java.text.DecimalFormatSymbols;

/**
 * Integer spinner whose value is always clamped into [minimum, maximum]. It starts at 0 with range
 * 0 to 100 and step 1. Buttons and typed text both end up in setPosition, which clamps the value,
 * refreshes the text and fires a change event only when the value actually changes.
 */
public class SpinBox extends BaseSpinBox
{
	private int	m_Value;
	private int	m_Increment;
	private int	m_Minimum;
	private int	m_Maximum;
    private char m_MinusSign;
    
	public SpinBox()
	{
		m_Minimum = 0;
		m_Value  = 0;
		m_Increment = 1;
		m_Maximum = 100;
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();        
        // The minus sign comes from the default locale and is used below to reject negative input
        // as it is typed.
        m_MinusSign = formatSymbols.getMinusSign();        
        
		setPosition(m_Value);
	};
	
	public void increaseValue() 
	{ 
    setPosition(m_Value + m_Increment);	    
	};
	
	public void decreaseValue() 
	{ 
    setPosition(m_Value - m_Increment);	    
	};
	
	// RETURN: The value of the spin box.
	public int getValue() 
	{ 
	  return m_Value; 
	};
	
	public void setPosition(int newValue)
	{
    // Clamping example with maximum 100 and step 5: a value of 98 increased gives 103, which is
    // stored as 100.
    int oldValue = m_Value;
    if (newValue < m_Minimum)
    {
      m_Value = m_Minimum;
    }
    else if (newValue > m_Maximum)
    {
      m_Value = m_Maximum;
    }
    else
    {
      m_Value = newValue;      
    }
    // The text is rewritten even when the value stays the same, so clamped or invalid typed text
    // is replaced with the real value.
    setText(Integer.toString(m_Value));
    // Setting the position to the current value, or clamping back to it, fires no event.
    if (m_Value != oldValue)
    {
      fireChangeEvent();      
    }

	};
	
	public void setMaximum(int newMaximum)
	{
	  // The current value is not re-clamped here. A new bound takes effect on the next
	  // setPosition.
	  m_Maximum = newMaximum;
	};
	
	public void setMinimum(int newMinimum)
	{
	  m_Minimum = newMinimum;
	};
	
	//  newIncrement: The amount that the value should change
	//               when a spin button is selected.
	public void setIncrement(int newIncrement)
	{
	  m_Increment = newIncrement;
	};

	// Parses the text and moves to that value; empty or invalid text falls back to the minimum.
    protected void parseValueString(String valueString)
	{
		// Empty or non-numeric text, such as "12a", moves the spinner to the minimum.
		int value = m_Minimum;

		if (valueString.length() > 0)
		{
	      try 
		  {
          value = Integer.parseInt(valueString);
		  } 
		  catch (NumberFormatException e) 
		  {
          value = m_Minimum;
		  }
		}

    setPosition(value);
	};
 
    protected boolean isAcceptableText(String oldText, 
                                       int    insertPosition, 
                                       String insertText)
	{
        boolean returnValue = false;
        // Example: old text "12" with insert "3" gives a final length of 3, which is checked
        // against the maximum length. A maximum length of 0 means unlimited.
        int finalLength = oldText.length() + insertText.length();
        try
        {
            // Used only to test that the inserted text parses as an integer. An empty insertion
            // fails this test and is rejected.
            new Integer(insertText);
            // "-5" parses as an integer but is still rejected, because the insertion contains the
            // minus sign.
            if (insertText.indexOf(m_MinusSign) == -1 && (getMaximumLength() == 0 || finalLength <= getMaximumLength()))
            {
                returnValue = true;
            }
        }
        catch (NumberFormatException e)
        {
            returnValue = false;            
        }
        return returnValue;
	};

};
