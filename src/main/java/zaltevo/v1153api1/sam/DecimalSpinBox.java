/*
 * Numeric spin box that holds a double clamped to a minimum and maximum and shows it with exactly
 * three fraction digits. The step methods move the value to whole numbers through setPosition,
 * which clamps, reformats the text and fires a change event. Typed input is screened per keystroke
 * by isAcceptableText, and getValue re-parses the current text before returning, so edited text
 * becomes the value only when it is read.
 */
package zaltevo.v1153api1.sam;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

public class DecimalSpinBox extends BaseSpinBox
{
	private double		
		m_Value = 0.0, 
		m_Increment = 1.0, 
		m_MinimumValue = 0.0, 
		m_MaximumValue = 100.0;
	
	private boolean 	
		m_UseRounding = true;
	
	private double
		JITTER_VALUE = 0.001;
	
	private int
		m_MaxDecimalDigits = 3;

	/**
	 * About 0.0005 (4.999999 / 10^4); when rounding is off it is subtracted before formatting so
	 * the last digit is cut instead of rounded, e.g. 1.2349 becomes 1.2344..., shown as "1.234"
	 * rather than "1.235".
	 */
	private double
		m_RoundValue = (4.999999 / Math.pow(10, m_MaxDecimalDigits + 1));	// slightly less than the correct
																			// value to avoid machine round
																			// off error.
	
	private DecimalFormatSymbols
		m_Symbols = new DecimalFormatSymbols();

	private DecimalFormat
		m_Formatter = new DecimalFormat();

	private char
		m_DecimalSeparator = m_Symbols.getDecimalSeparator(),
		m_MinusSign = m_Symbols.getMinusSign();
		
	public DecimalSpinBox()
		{ 
		super();
		
		// Fixed to three fraction digits, at least one integer digit and no grouping: 5 shows as
		// "5.000" and 0.5 as "0.500".
		m_Formatter.setMinimumFractionDigits(m_MaxDecimalDigits);
		m_Formatter.setMaximumFractionDigits(m_MaxDecimalDigits);
		m_Formatter.setMinimumIntegerDigits(1);
		m_Formatter.setGroupingUsed(false);		
		setPosition(m_Value);
		}

	public void increaseValue()
		{ 
		// Floor lands the result on a whole number: 2.5 with increment 1 gives 3.5, then 3.
		setPosition(Math.floor(m_Value + m_Increment)); 
		}
		
	public void decreaseValue()
		{ 
		double x;
		// Below one increment the target is 0, which setPosition then raises to the minimum;
		// otherwise ceil rounds up, so 2.5 - 1 = 1.5 becomes 2.
		if(m_Value < m_Increment)
			x = 0.0;
		else
			x = Math.ceil(m_Value - m_Increment);
		setPosition(x); 
		}
		
	public double getValue()
		{
		// Reparsing may reformat the text and fire a change event as a side effect of reading.
		parseValueString(getTextValue());
		return m_Value;
		}

	public void setPosition(double value)
		{
		double oldValue = m_Value;
		if(value < m_MinimumValue)
			m_Value = m_MinimumValue;
		else if(value > m_MaximumValue)
			m_Value = m_MaximumValue;
		else
			m_Value = value;
		setText(m_Formatter.format(isUseRounding() ? m_Value : m_Value - m_RoundValue));
		// only fire a change event if the value has changed.
		if(Math.abs(m_Value - oldValue) > JITTER_VALUE)
			fireChangeEvent();
		}
	
	public void setMaximum(double max)
		{ m_MaximumValue = max; }
		
	public void setMinimum(double min)
		{ m_MinimumValue = min; }
		
	public void setIncrement(double inc)
		{ m_Increment = inc; }

	protected void parseValueString(String str)
		{
		double tmpValue = m_MinimumValue;
		// Empty or unparsable text falls back to the minimum rather than keeping the old value.
		if(str.length() > 0)
			{
			try
				{
				NumberFormat	numberFormat = NumberFormat.getInstance();
				Number number = numberFormat.parse(str);
				tmpValue = number.doubleValue();
				} 
			catch(ParseException nfe)
				{
				tmpValue = m_MinimumValue;
				}
			}
		setPosition(tmpValue); 
		}
	
	protected boolean isAcceptableText(String text, int position, String addedStr)
		{
		boolean result = false;
		StringBuffer newValue = new StringBuffer(text);
		newValue.insert(position, addedStr);
		// A leading separator gets a 0 in front so ".5" parses as "0.5"; the added digit counts
		// toward the length limit.
		if(newValue.charAt(0) == m_DecimalSeparator)
			newValue.insert(0, '0');
		String str = newValue.toString();
		
		int decimalIndex = str.indexOf(m_DecimalSeparator);
		
		try
			{
			NumberFormat	numberFormat = NumberFormat.getInstance();	
			Number number = numberFormat.parse(str);						
			number.doubleValue();
			
			// Rejects a minus sign, text longer than the maximum length (0 means no limit) and
			// more than three fraction digits: "1.234" passes, but typing another digit after it
			// makes four and fails.
			if((str.indexOf(m_MinusSign) == -1) &&
			   (getMaximumLength() == 0 || (str.length() <= getMaximumLength())) &&
			   (decimalIndex < 0 || ((str.length() - decimalIndex - 1) <= m_MaxDecimalDigits)) )
				{
				result = true;
				}
			}
		catch(Exception nfe)
			{
			}
			return result;
		}
	
	public boolean isUseRounding()
		{ return m_UseRounding; }
	
	public void setUseRounding(boolean flag)
		{ m_UseRounding = flag; }
	
	}
