package zaltevo.v1153api1.sam.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * A spinbox holding a non-negative decimal value with up to three fraction digits.
 */
public class DecimalSpinBox extends BaseSpinBox {

  private double m_Value = 0.0d;
  private double m_Increment = 1.0d;
  private double m_MinimumValue = 0.0d;
  private double m_MaximumValue = 100.0d;
  private boolean m_UseRounding = true;
  private double JITTER_VALUE = 0.001d;
  private int m_MaxDecimalDigits = 3;
  private double m_RoundValue = (4.999999d) / Math.pow(10, m_MaxDecimalDigits + 1);
  private DecimalFormatSymbols m_Symbols = new DecimalFormatSymbols();
  private DecimalFormat m_Formatter = new DecimalFormat();
  private char m_DecimalSeparator = m_Symbols.getDecimalSeparator();
  private char m_MinusSign = m_Symbols.getMinusSign();

  /**
   * Constructs a DecimalSpinBox with the value 0.
   */
  public DecimalSpinBox() {
    m_Formatter.setMinimumFractionDigits(m_MaxDecimalDigits);
    m_Formatter.setMaximumFractionDigits(m_MaxDecimalDigits);
    m_Formatter.setMinimumIntegerDigits(1);
    m_Formatter.setGroupingUsed(false);
    setPosition(m_Value);
  }

  /**
   * Increase the spinbox's value by the spinbox increment
   */
  @Override
  public void increaseValue() {
    setPosition(Math.floor(m_Value + m_Increment));
  }

  /**
   * Decrease the spinbox's value by the spinbox increment
   */
  @Override
  public void decreaseValue() {
    double newValue;
    if (m_Value < m_Increment) {
      newValue = 0.0d;
    } else {
      newValue = Math.ceil(m_Value - m_Increment);
    }
    setPosition(newValue);
  }

  /**
   * Returns the spinbox's value in double format
   *
   * @return decimal digit value
   */
  public double getValue() {
    parseValueString(getTextValue());
    return m_Value;
  }

  /**
   * Set the spinbox to a double value, kept within the minimum and maximum values
   */
  public void setPosition(double value) {
    double oldValue = m_Value;
    if (value < m_MinimumValue) {
      m_Value = m_MinimumValue;
    } else if (value > m_MaximumValue) {
      m_Value = m_MaximumValue;
    } else {
      m_Value = value;
    }
    setText(m_Formatter.format(isUseRounding() ? m_Value : Math.abs(m_Value - m_RoundValue)));
    if (Math.abs(m_Value - oldValue) > JITTER_VALUE)
      fireChangeEvent();
  }

  /**
   * Sets the spinbox's text to the given string.
   *
   * @param value the new text for the spinbox
   */
  @Override
  public void setText(String value) {
    super.setText(value);
  }

  /**
   * Set's the maximum acceptable value
   */
  public void setMaximum(double max) {
    m_MaximumValue = max;
  }

  /**
   * Sets the minimum acceptable value
   */
  public void setMinimum(double min) {
    m_MinimumValue = min;
  }

  /**
   * Updates the increment/decrement amount
   */
  public void setIncrement(double incr) {
    m_Increment = incr;
  }

  /**
   * Parses a string to set the value of the spinbox.
   *
   * @param valueString the string to parse
   */
  @Override
  protected void parseValueString(String valueString) {
    double newValue = m_MinimumValue;
    if (valueString.length() > 0) {
      try {
        newValue = NumberFormat.getInstance().parse(valueString).doubleValue();
      } catch (ParseException exception) {
        newValue = m_MinimumValue;
      }
    }
    setPosition(newValue);
  }

  /**
   * Determines if the current value with the newText inserted at offset is an acceptable value.
   */
  @Override
  protected boolean isAcceptableText(String currentValue, int offset, String newText) {
    boolean acceptable = false;

    StringBuffer fullString = new StringBuffer(currentValue).insert(offset, newText);

    if (fullString.charAt(0) == m_DecimalSeparator) {
      fullString.insert(0, '0');
    }

    String finalText = fullString.toString();
    int decimalIndex = finalText.indexOf(m_DecimalSeparator);
    try {
      NumberFormat.getInstance().parse(finalText).doubleValue();

      if ((finalText.indexOf(m_MinusSign) == -1) // no inline minus signs
          && (getMaximumLength() == 0 || finalText.length() <= getMaximumLength()) // follow max length
          && (decimalIndex < 0 || finalText.length() - decimalIndex - 1 <= m_MaxDecimalDigits) // follow length after the decimal separator
          ) {
        acceptable = true;
      }
    } catch (Exception e) {
      // Intentionally a no-op
    }
    return acceptable;
  }

  public boolean isUseRounding() {
    return m_UseRounding;
  }

  public void setUseRounding(boolean useRounding) {
    m_UseRounding = useRounding;
  }

  public double getMaxValue() {
    return m_MaximumValue;
  }

  public void setMinimumFractionDigits(int n) {
    m_Formatter.setMinimumFractionDigits(n);
  }

} // End of class: DecimalSpinBox
