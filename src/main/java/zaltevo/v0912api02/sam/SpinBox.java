package zaltevo.v0912api02.sam;

import java.text.DecimalFormatSymbols;

/**
 * SpinBox provides a simple spin control text field for general purpose use.
 * Putting up and down arrows around a size constrained text field allows a user
 * to adjust some value quickly with the mouse without having to "mouse up"
 * between clicks. Much faster than using the keyboard where there are a lot of
 * increments to be performed.
 *
 * The SpinBox assumes that the settable values are integers and can only be
 * initialized with value integers. Text containing a minus sign is not
 * accepted. The range of the values can be set by setting the maximum and
 * minimum parameters. The size of the increments that the buttons will produce
 * can be set.
 */
public class SpinBox
    extends BaseSpinBox
{

    private int m_Value = 0;
    private int m_Increment = 1;
    private int m_MinimumValue = 0;
    private int m_MaximumValue = 100;
    private char m_MinusSign = (new DecimalFormatSymbols()).getMinusSign();

    /**
     * Create a simple control with defaults.
     */
    public SpinBox() {
        super();

        // Seed the value.
        setPosition(m_Value);
    }

    public void increaseValue() {
        setPosition(m_Value + m_Increment);
    }

    public void decreaseValue() {
        setPosition(m_Value - m_Increment);
    }

    public int getValue() {
        return m_Value;
    }

    /**
     * Write a number into the the spin box. Limit writes to valid range.
     */
    public void setPosition(int newValue) {
        int lastValue = m_Value;

        if (newValue < m_MinimumValue) {
            m_Value = m_MinimumValue;
        }
        else if (newValue > m_MaximumValue) {
            m_Value = m_MaximumValue;
        }
        else {
            m_Value = newValue;
        }
        setText(Integer.toString(m_Value));

        if (m_Value != lastValue) {
            fireChangeEvent();
        }
    }

    public void setMaximum(int newMaximumValue) {
        m_MaximumValue = newMaximumValue;
    }

    public void setMinimum(int newMinimumValue) {
        m_MinimumValue = newMinimumValue;
    }

    public void setIncrement(int newIncrement) {
        m_Increment = newIncrement;
    }

    protected void parseValueString(String valueString) {
        int value = m_MinimumValue;
        if (valueString.length() > 0) {
            try {
                value = Integer.parseInt(valueString);
            }
            catch (NumberFormatException NFE) {
                value = m_MinimumValue;
            }
        }
        setPosition(value);
    }

    protected boolean isAcceptableText(String basestr, int index,
                                       String insertstr) {
        boolean ok = false;
        int len = basestr.length() + insertstr.length();
        try {
            new Integer(insertstr);
            if (insertstr.indexOf(m_MinusSign) != - 1 ||
                (getMaximumLength() != 0 && len > getMaximumLength())) {
                ok = false;
            }
            else
                ok = true;
        }
        catch (NumberFormatException exc) {
            ok = false;
        }
        return ok;
    }
}
