package zaltevo.v1084api04.sam.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * The class will create a decimal arrow box
 * 
  * 
 */
public class  DecimalSpinBox extends BaseSpinBox
{
   private double m_Value = 0;
   private double m_Increment = 1;
   private double m_MinimumValue = 0;
   private double m_MaximumValue = 100;
   
   private boolean m_UseRounding = true;
   private double JITTER_VALUE = 0.001; // For checking if value change is large enough
   private int m_MaxDecimalDigits = 3;
   // Just under half of the last displayed digit; subtracted when not rounding
   private double m_RoundValue = (4.999999) / Math.pow(10, (m_MaxDecimalDigits + 1));
   
   private DecimalFormatSymbols m_Symbols = new DecimalFormatSymbols();
   private DecimalFormat m_Formatter = new DecimalFormat();
   private char m_DecimalSeparator = m_Symbols.getDecimalSeparator();
   private char m_MinusSign = m_Symbols.getMinusSign();

   /**
    * Constructor
    * 
   */
   
   public DecimalSpinBox()
   {
      super();
      m_Formatter.setMinimumFractionDigits(m_MaxDecimalDigits);
      m_Formatter.setMaximumFractionDigits(m_MaxDecimalDigits);
      m_Formatter.setMinimumIntegerDigits(1);
      m_Formatter.setGroupingUsed(false);
      setPosition(m_Value);
      
   }
   
   /**
    * Overides Increase the value of the spin box
    */
   public void increaseValue (){
      setPosition(Math.floor(m_Value+m_Increment));
   }
   /**
    * Overides Decrease the value of the spin box
    */
   public void decreaseValue (){
      double position;
      if (m_Value < m_Increment)
         position = 0.0;
      else
         position = Math.ceil(m_Value-m_Increment);
      setPosition(position);
   }

   /**
    * Gest the value of the spin box
    * 
    * @return double  -  The value of the spin box
    */
   public double getValue(){
   
      parseValueString(getTextValue());
      
      return m_Value;
   }
   
   /**
    * Sets the value, limited to the minimum and maximum, and shows it in the textfield
    * 
    * @param value - the position to be set
    */
   public void setPosition (double value){
      double oldValue = m_Value;
      if (value < m_MinimumValue)
         m_Value = m_MinimumValue;
      else if (value > m_MaximumValue)
         m_Value = m_MaximumValue;
      else 
         m_Value = value;
      setText(m_Formatter.format(isUseRounding() ? m_Value : Math.abs(m_Value - m_RoundValue)));
      if (Math.abs(m_Value - oldValue) > JITTER_VALUE)
         fireChangeEvent();
   }

   public void setText(String text)
   {
      super.setText(text);
   }
   
   /**
    * Set the upper boundary of spin box
    * 
    * @param value - the value set the right most display integer  
    */
   public void setMaximum(double value){
      m_MaximumValue = value;
   }
   
   /**
    * Set the lower boundary of spin box
    * 
    * @param value - the value set the left most display integer  
    */
   public void setMinimum(double value){
      m_MinimumValue = value;
   }
   
   /**
    * Set the value that is added or subtracted when the 
    * spin box is clicked once
    * 
    * @param value - the value of the increment  
    */
   public void setIncrement(double value){
      m_Increment = value;
   }

   //_________________________________________________________________________________________________________
   /**
    * Parse a string into double and check checking its boundaries
    * 
    * @param stringValue String representation of the number
    */
   protected void parseValueString (String stringValue)
   {
      
      double spinBoxValue = m_MinimumValue;
      
      // If the text is not empty then try to parse it
      if (stringValue.length() > 0)
      {
         try
         {
            spinBoxValue = NumberFormat.getInstance().parse(stringValue).doubleValue();
         }
         // If unable to parse it set the spinBoxValue back to the minimum 
         catch (ParseException e)
         {
            spinBoxValue = m_MinimumValue; 
         }
      }
      
      // Set the value and the text of the spin box
      setPosition(spinBoxValue);
   }
   
   
   /**
    * Checks to see if the text is can be a valid number.  The number does not have to be within
    * range, it simply has to parse, have no minus sign and obey the length and decimal digit limits.
    * 
    * @param text  The pre-existing text
    * @param index The position to insert newText in text
    * @param newText   The new proposed text (can be 1 or more characters)
    * @return  Returns wether the text can be inserted
    */
   protected boolean isAcceptableText(String text, int index, String newText)
   {
      boolean acceptableValue = false;
      
      // Create a string buffer with which the new text can be inserted
      StringBuffer formattedText = new StringBuffer(text);
      formattedText.insert(index, newText);
 
      // If the first character in the string buffer is the decimal separator
      // put a 0 in front of it
      if (formattedText.charAt(0) == m_DecimalSeparator)
      {
         formattedText.insert(0, '0');
      }
      
      String caluclatedText = formattedText.toString();
      int decimalSeparatorIndex = caluclatedText.indexOf(m_DecimalSeparator);
      
      // Try to parse the number returning true if successful
      try
      {
         NumberFormat.getInstance().parse(caluclatedText).doubleValue();
         acceptableValue = (caluclatedText.indexOf(m_MinusSign) == -1)
                        && (getMaximumLength() == 0 || caluclatedText.length() <= getMaximumLength())  
                        && (decimalSeparatorIndex < 0 || caluclatedText.length() - decimalSeparatorIndex - 1 <= m_MaxDecimalDigits)
                        ;
      }
      // If an exception occured then it was not a parsable number so return false
      catch (Exception pe)
      {
      }
      
      return acceptableValue;
   }
   
   public boolean isUseRounding()
   {
      return m_UseRounding;
   }


   /**
    * @param round set to true if you want the value to be rounded, or false if you want the value
    *    to be truncated
    */
   public void setUseRounding( boolean round )
   {
      m_UseRounding = round;
   }

   /**
    * @return The maximum value for this spin box
    */
   public double getMaxValue()
   {
      return m_MaximumValue;
   }

   /**
    * Set the minimum number of decimal places
    * @param numberOfDecimals Number of decimal places to allow in formatting
    */
   public void setMinimumFractionDigits( int numberOfDecimals )
   {
      m_Formatter.setMinimumFractionDigits( numberOfDecimals );
   }
}
