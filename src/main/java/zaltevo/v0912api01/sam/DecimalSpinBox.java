/*
 * Spin box for a double clamped to a minimum and maximum (by default 0 to 100, step 1), shown with
 * exactly three decimals and no grouping. Arrow steps snap to whole numbers through floor and
 * ceil. Text is parsed with the default-locale NumberFormat and falls back to the minimum when it
 * cannot be parsed. Input is filtered to reject a minus sign, text over the length limit and more
 * than three decimals. Change events fire only when the value moves by more than 0.001.
 */
package zaltevo.v0912api01.sam;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

public class DecimalSpinBox extends BaseSpinBox
{
  private double    m_Value = 0.0;
  private double    m_Increment = 1.0;
  private double    m_MinimumValue = 0.0;
  private double    m_MaximumValue = 100.0;
  private boolean   m_UseRounding = true;
  private double    JITTER_VALUE = 0.001;
  
  private int       m_MaxDecimalDigits = 3;
  /**
   * 4.999999 / 10^4 is about 0.0005; subtracting it before formatting makes 2.3456 become about
   * 2.3451, which shows as "2.345" instead of "2.346".
   */
  private double    m_RoundValue = (4.999999 / Math.pow(10.0, (double) (m_MaxDecimalDigits + 1)));

  private DecimalFormatSymbols  m_Symbols = new DecimalFormatSymbols();

  private DecimalFormat         m_Formatter = new DecimalFormat();

  private char      m_DecimalSeparator;
  private char      m_MinusSign;


  public DecimalSpinBox()
  {
    super();
    
    // Read from the default locale, the same one the formatter and the parser use.
    m_DecimalSeparator = m_Symbols.getDecimalSeparator();
    m_MinusSign = m_Symbols.getMinusSign();
    
    m_Formatter.setMinimumFractionDigits(m_MaxDecimalDigits);
    m_Formatter.setMaximumFractionDigits(m_MaxDecimalDigits);
    m_Formatter.setMinimumIntegerDigits(1);
    m_Formatter.setGroupingUsed(false);
    
    setPosition(m_Value);
  }


  public void increaseValue()
  {
    // Example: 2.5 + 1 = 3.5, which floors to 3, so a fractional value snaps to a whole number.
    setPosition(Math.floor(m_Value + m_Increment));
  }

  public void decreaseValue()
  {
    double      newPosition;

    // A value below one increment drops to 0, which setPosition then clamps to the minimum.
    // Otherwise ceil applies: 2.5 - 1 = 1.5, which becomes 2.
    if (m_Value < m_Increment)
      newPosition = 0;
    else
      newPosition = Math.ceil(m_Value - m_Increment);

    setPosition(newPosition);
  }


  public double getValue()
  {
    // The text is re-parsed first, so uncommitted typing counts, and this call can fire a change
    // event.
    parseValueString(getTextValue());
    
    return m_Value;
  }
  
  
  public void setPosition( double i_Position )
  {
    double        oldValue = m_Value;


    // Example: with a maximum of 100, setPosition(150) stores 100. If the value was already 100,
    // no event fires.
    if (i_Position < m_MinimumValue)
      m_Value = m_MinimumValue;
    else
    if (i_Position > m_MaximumValue)
      m_Value = m_MaximumValue;
    else
      m_Value = i_Position;

    // Without rounding, the shown value is truncated to the shown digits.
    setText(m_Formatter.format((isUseRounding() ? m_Value : (m_Value - m_RoundValue))));

    if (Math.abs(m_Value - oldValue) > JITTER_VALUE)
      fireChangeEvent();
  }


  public void setMaximum( double i_MaximumValue )
  {
    // The current value is not re-clamped until the next setPosition.
    m_MaximumValue = i_MaximumValue;
  }

  public void setMinimum( double i_MinimumValue )
  {
    m_MinimumValue = i_MinimumValue;
  }

  public void setIncrement( double i_Increment )
  {
    m_Increment = i_Increment;
  }


  protected void parseValueString( String i_Text )
  {
    double value = m_MinimumValue;


    // Empty or unparseable text becomes the minimum.
    if (i_Text.length() > 0)
    {
      try
      {
        value = NumberFormat.getInstance().parse(i_Text).doubleValue();
      }
      catch (ParseException e)
      {
        value = m_MinimumValue;
      }
    }

    setPosition(value);
  }
  
  protected boolean isAcceptableText( String i_Text, int i_Offset,
                                      String i_Substring )
  {
    boolean acceptableValue = false;
    StringBuffer buffer = new StringBuffer(i_Text).insert(i_Offset, i_Substring);
    String s;
    int decPt;

    // A leading separator gets a 0 in front of it, so ".5" is checked as "0.5", and the length
    // check counts that 0.
    if (buffer.charAt(0) == m_DecimalSeparator)
      buffer.insert(0, '0');

    s = buffer.toString();
    decPt = s.indexOf(m_DecimalSeparator);

    try
    {
      NumberFormat.getInstance().parse(s).doubleValue();

      // Example: "1.2345" has decPt 1 and length 6, so 6-1-1 = 4 decimals, which exceeds 3 and is
      // rejected.
      acceptableValue =
        ((s.indexOf(m_MinusSign) == -1) &&
          ((getMaximumLength() == 0) || (s.length() <= getMaximumLength())) &&
          ((decPt < 0) || ((s.length()-decPt-1) <= m_MaxDecimalDigits)));
    }
    catch (Exception e)
    {
        // Text that is not a number is rejected.
    }

    return acceptableValue;
  }


  public boolean isUseRounding()
  {
    return m_UseRounding;
  }


  public void setUseRounding(boolean i_UseRounding)
  {
    m_UseRounding = i_UseRounding;
  }
}
