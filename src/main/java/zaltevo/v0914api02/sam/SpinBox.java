/*
 * Integer spin box that keeps its value clamped between a minimum and maximum, 0 to 100 with step
 * 1 by default. Every change goes through setPosition, whether it comes from the arrow methods or
 * from parsed text. setPosition clamps the value, rewrites the field text and fires a change event
 * only when the value actually moves. isAcceptableText screens typed insertions and refuses the
 * locale's minus sign.
 */
package zaltevo.v0914api02.sam;

import java.text.DecimalFormatSymbols;

public class SpinBox extends BaseSpinBox 
{
   private int   m_Value        = 0;
   private int   m_Increment    = 1;
   private int   m_MinimumValue = 0;
   private int   m_MaximumValue = 100;
   /**
    * Minus character of the default locale, read once when the box is created.
    */
   private char  m_MinusSign    = new DecimalFormatSymbols().getMinusSign();

   
   public SpinBox()
   {
      super();
      setPosition(m_Value);
   }

   
   public void increaseValue()
   {
      // With limits 0..100 and step 10: from 95 this asks for 105, setPosition clamps to 100 and
      // fires an event. A second call asks for 110, stays at 100 and fires nothing.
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


   public void setPosition(int position)
   {
      int oldPosition = m_Value;
      // Clamping assumes minimum <= maximum.
      if (position >= m_MinimumValue)
      {
         if (position <= m_MaximumValue)
         {
            m_Value = position;
         }
         else
         {
            m_Value = m_MaximumValue;
         }
      }
      else
      {
         m_Value = m_MinimumValue;
      }
      setText(Integer.toString(m_Value));
      // Comparing with the old value keeps repeated clamped requests, and the constructor's
      // initial setPosition(0), from firing events.
      if (m_Value != oldPosition) fireChangeEvent();
   }

   
   /**
    * Does not re-clamp the current value; the new limit applies from the next setPosition.
    */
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

   
   protected void parseValueString(String string)
   {
      // Empty or non-numeric text falls back to the minimum, and setPosition then clamps: with
      // limits 0..100, "abc" gives 0 and "250" gives 100.
      int value = m_MinimumValue;
      if (string.length() > 0)
      {
         try
         {
            value = Integer.parseInt(string);
         }
         catch (NumberFormatException e)
         {
            value = m_MinimumValue;
         }
      }
      setPosition(value);
   }

   
   protected boolean isAcceptableText(String currentText, int position, String insertText)
   {
      boolean result = false;
      // Counts the whole current text plus the insertion, so with a maximum length of 3, inserting
      // "34" into "12" (length 4) is refused; a maximum length of 0 means no limit.
      int futureTextLength = currentText.length() + insertText.length();

      try
      {
         // throws if the inserted text is not an integer
         new Integer(insertText);
         // Integer parsing accepts a leading minus, so this check is what keeps negative numbers
         // out; an empty insertion already failed the parse above.
         if (insertText.indexOf(m_MinusSign) == -1)
         {
            if (getMaximumLength() == 0 || futureTextLength <= getMaximumLength())
            {
               result = true;
            }
         }
      }
      catch (NumberFormatException e)
      {
         result = false;
      }

      return result;
   }
}
