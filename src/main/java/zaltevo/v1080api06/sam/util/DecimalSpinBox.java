package zaltevo.v1080api06.sam.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

/*
 * DecimalSpinBox.java
 * 
 * A DecimalSpinBox has a text field with 1 line and arrow selectors
 * to change the displayed value.  Values are contiguous and non-negative.
 */
/**
 * DecimalSpinBox.
 */
public class DecimalSpinBox extends BaseSpinBox
{

  private double m_Value = 0.0;
  private double m_Increment = 1.0;
  private double m_MinimumValue = 0.0;
  private double m_MaximumValue = 100.0;
  private boolean m_UseRounding = true;
  private double JITTER_VALUE = 0.001;
  
  private int m_MaxDecimalDigits = 3;
  private double m_RoundValue = 4.999999/ Math.pow(10, (m_MaxDecimalDigits + 1) );
  
  private DecimalFormatSymbols m_Symbols = new DecimalFormatSymbols();
  private DecimalFormat m_Formatter = new DecimalFormat();
  
  private char m_DecimalSeparator = m_Symbols.getDecimalSeparator();
  private char m_MinusSign = m_Symbols.getMinusSign();
  
  public DecimalSpinBox () 
  {
    m_Formatter.setMinimumFractionDigits(m_MaxDecimalDigits);
    m_Formatter.setMaximumFractionDigits(m_MaxDecimalDigits);
    m_Formatter.setMinimumIntegerDigits(1);
    m_Formatter.setGroupingUsed(false);
    
    setPosition (m_Value);
  }
  
  
  
  public void increaseValue() 
  {
    // add the increment rounded down, unless rounding would keep the value from increasing
    double newValue = Math.floor(m_Value + m_Increment);
    if (newValue <= m_Value) {
      newValue = m_Value + m_Increment;
    }
    setPosition (newValue);
  }
  
  public void decreaseValue()
  {
    // subtract the increment rounded up
    double newValue;
    if (m_Value < m_Increment) {
      newValue = 0;
    } else {
      newValue = Math.ceil(m_Value - m_Increment);
    }
    setPosition (newValue);
  }
  
  /**
   * getValue - parses the current text and returns the resulting value.
   *
   * @return - <code>double</code> - the current value
   */
  public double getValue() 
  {
    parseValueString(getTextValue());
    return m_Value;
  }
  
  
  /**
   * setPosition - sets the value, clamped to the minimum and maximum.
   *
   * @param value - <code>double</code> - the new value
   */
  public void setPosition(double value) 
  {
    double oldValue = m_Value;
    
    if( value < m_MinimumValue ) {
      m_Value = m_MinimumValue;
    } else if( value > m_MaximumValue ) {
      m_Value = m_MaximumValue;
    } else {
      m_Value = value;
    }   
    
    setText(m_Formatter.format(isUseRounding() ? m_Value : Math.abs(m_Value - m_RoundValue)));
    
    if (Math.abs(m_Value - oldValue) > JITTER_VALUE) {
      fireChangeEvent();  
    }
  }
  
  public void setMaximum(double max) {
    m_MaximumValue = max;
  }
  
  public void setMinimum(double min) {
    m_MinimumValue = min;
  }
  
  public void setIncrement(double increment) {
    m_Increment = increment;
  }
  
  protected void parseValueString (String text) 
  {
    double newVal = m_MinimumValue;
    if (text.length() > 0) {
        
        try {
            NumberFormat format = NumberFormat.getInstance();
            newVal = format.parse(text).doubleValue();
        } catch(ParseException pe) {
          newVal = m_MinimumValue;
        }
    }
    
    setPosition (newVal);
  }
    
  
  /**
   * Tests an insertion string to determine if it is acceptable: the result
   * must parse as a number, contain no minus sign, fit the maximum length
   * and have no more than the allowed number of decimal digits.
   * 
   * @param str1
   *            The string which the text box is about to receive.
   * @param offset
   *            The offset into 'str1' at which the text is to be inserted.
   * @param str2
   *            The string to be inserted at 'offset'.
   * @return true if the resulting text is acceptable
   */
  protected boolean isAcceptableText(String str1, int offset, String str2) {
    boolean isAcceptable = false;
    
    StringBuffer modifiedText = new StringBuffer(str1).insert(offset, str2);
    if(modifiedText.charAt(0)==m_DecimalSeparator) {
      modifiedText.insert(0, '0');
    }
    String resultingString = modifiedText.toString();
    
    int radixIndex = resultingString.indexOf(m_DecimalSeparator);
    
    try {
      NumberFormat format = NumberFormat.getInstance();
      format.parse(resultingString).doubleValue();
    
      isAcceptable = ( resultingString.indexOf(m_MinusSign) == -1 &&
                     (getMaximumLength()==0 || resultingString.length() <= getMaximumLength()) &&
                     (radixIndex < 0 || (resultingString.length() - radixIndex - 1) <= m_MaxDecimalDigits ) );
      
    } catch(Exception pe) {
      // not a number in the default locale
    }
    
    return isAcceptable;
  }
  
  public boolean isUseRounding() {
    return m_UseRounding;
  }

  public void setUseRounding(boolean rounding) {
    m_UseRounding = rounding;
  }
  
  /**
   * @return  The largest allowable value.
   */
  public double getMaxValue()
  {
    return m_MaximumValue;
  }

}
