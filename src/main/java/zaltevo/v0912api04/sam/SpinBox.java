package zaltevo.v0912api04.sam;

import java.text.DecimalFormatSymbols;

/** The spinbox extends the functionality of a simple text field to include
  * up-down spin buttons that allow a user to select a number value.
  * The allowable values of the spinbox can be specified as minimum and 
  * maximum values, in which case only numbers within this range are valid. 
  */
public class SpinBox extends BaseSpinBox
{
    private int m_Value;
    private int m_Increment;
    private int m_MaximumValue;
    private int m_MinimumValue;
    private char m_MinusSign;

    /** SpinBox constructor with no arguments.  This SpinBox will support
      * values between 0 and 100, incrementing by 1.
      */
    public SpinBox()
    {
        super();
        m_Value = 0;
        m_Increment = 1;
        m_MaximumValue = 100;
        m_MinimumValue = 0;
        m_MinusSign = (new DecimalFormatSymbols()).getMinusSign();
        setPosition( m_Value );
    }

    /** Method used to for the SpinBox to increase its value by one whole
      * increment.
      */
    public void increaseValue()
    {
        setPosition( m_Value + m_Increment );
    }

    /** Method used to decrement the SpinBox value by one whole increment. 
      */
    public void decreaseValue()
    {
        setPosition( m_Value - m_Increment );
    }

    /** Method used to determine the current value of the SpinBox.
      * @return int representing the current SpinBox value.
      */
    public int getValue()
    {
        return m_Value;
    }

    /** Method used to directly set the SpinBox value.
      * @param value the new SpinBox value
      */
    public void setPosition( int value )
    {
        int oldValue = m_Value;
        if( value < m_MinimumValue )
            m_Value = m_MinimumValue;
        else if( value > m_MaximumValue )
            m_Value = m_MaximumValue;
        else
            m_Value = value;
        // update the displayed position
        setText(Integer.toString( m_Value ));

        // Fire a change event only if the value has changed.
        if( m_Value != oldValue )
            fireChangeEvent();
    }

    /** Method used to set the maximum allowable value of the SpinBox.
      * @param max the maximum value
      */
    public void setMaximum( int max )
    {
        m_MaximumValue = max;
    }

    /** Method used to set the minimum allowable value of the SpinBox.
      * @param min the minimum value
      */
    public void setMinimum( int min )
    {
        m_MinimumValue = min;
    }

    /** Method used to set the increment value by which the SpinBox
      * value may be increased or decreased.
      * @param inc the new increment
      */
    public void setIncrement( int inc )
    {
        m_Increment = inc;
    }
    
    /** Method used from the BaseSpinBox to parse the string value and
      * set the new SpinBox value when there is a change.
      */
    protected void parseValueString( String valueString )
    {
        int value = m_MinimumValue;
        if( valueString.length() > 0 )
        {
            try 
            {
                value = Integer.parseInt( valueString );
            } 
            catch( NumberFormatException e )
            {
                value = m_MinimumValue;
            }
        }
        setPosition( value );
    }

    /** Method used to determine if the text being entered is valid for 
      * this kind of SpinBox.  For example, this method would return false
      * for the text 'Q' since that is not an integer number.
      * @param oldText the old text value
      * @param offset the offset where the new text would be inserted
      * @param newText the new text that would be inserted at offset
      */
    protected boolean isAcceptableText( String oldText, int offset, String newText )
    {
        boolean acceptableText = false;

        int length = (oldText.length() + newText.length());
        try 
        {
            new Integer( newText );
            // Make sure that a minus sign doesn't exist anywhere.
            if( newText.indexOf( m_MinusSign ) == -1 && 
                ( getMaximumLength() == 0 || (length <= getMaximumLength()) ) )
                acceptableText = true;
        }
        catch( NumberFormatException e ) {}

        return acceptableText;
    }
}
