/*
 * Integer spin box built on BaseSpinBox. Every change goes through setPosition, which clamps the
 * value to the current minimum and maximum, writes it as the text and fires a change event only
 * when the stored value differs. Typed input is filtered by isAcceptableText and turned back into
 * a value by parseValueString.
 */
package zaltevo.v0912api03.sam;

import java.text.DecimalFormatSymbols;

public class SpinBox extends BaseSpinBox
{
  private int  m_Value        = 0;
  private int  m_Increment    = 1;
  private int  m_MinimumValue = 0;
  /**
   * Minus sign of the default locale. isAcceptableText refuses any insertion containing it, so
   * negative values cannot be typed.
   */
  private char m_MinusSign    = new DecimalFormatSymbols().getMinusSign();
  private int  m_MaximumValue = 100;

  public SpinBox()
  {
    // Field initializers have already run, so this only writes "0" as the text. The value does not
    // change, so no change event fires.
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

  /**
   * With the default range 0 to 100, 150 stores 100 and -3 stores 0. The text is rewritten even
   * when the value stays the same.
   */
  public void setPosition(int newValue)
  {
    int oldValue = m_Value;

    if (newValue < m_MinimumValue)
    {
      m_Value = m_MinimumValue;
    }
    else if (newValue > m_MaximumValue)
    {
      m_Value = m_MaximumValue;
    }
    else
    {
      m_Value = newValue;
    }
    setText(Integer.toString(m_Value));
    if (m_Value != oldValue)
    {
      // This fires a change that the value
      // in the spin box has changed
      fireChangeEvent();
    }
  }
  
  /**
   * The new bound is not applied to the current value. It takes effect on the next setPosition
   * call.
   */
  public void setMaximum(int newMax)
  {
    m_MaximumValue = newMax;
  }

  public void setMinimum(int newMin)
  {
    m_MinimumValue = newMin;
  }

  public void setIncrement(int newIncrement)
  {
    m_Increment = newIncrement;
  }

  protected void parseValueString(String textValue)
  {
    //  parse the value entered in the text box to see if it's a number
    int value = m_MinimumValue;
    // Empty or non-numeric text falls back to the minimum; with the default bounds, "abc" becomes
    // 0.
    if (textValue.length() > 0)
    {
      try
      {
        value = Integer.parseInt(textValue);
      }
      catch (NumberFormatException e)
      {
        value = m_MinimumValue;
      }
    }
    // and then set that text value to be the position of the text box
    setPosition(value);

  }

  protected boolean isAcceptableText(String currentText,
                                     int offset,
                                     String text)
  {
    boolean isAcceptable = false;
    // Length the text would have after the insertion. With a maximum length of 3 and current text
    // "12", inserting "34" gives 4 and is refused. A maximum length of 0 means no length limit.
    int textLen = currentText.length() + text.length();
    
    try
    {
      // Parsed only to check that it is an integer. An empty insertion also throws and is refused.
      new Integer(text);
      if ((text.indexOf(m_MinusSign) == -1)
          && (getMaximumLength() == 0 || textLen <= getMaximumLength()))
      {
        isAcceptable = true;
      }
    }
    catch (NumberFormatException e)
    {
      isAcceptable = false;
    }
    return isAcceptable;
  }
}
