/*
 * Builds a spin box: a right-aligned text field with up and down arrow buttons stacked at its
 * right edge, leaving parsing, stepping and input filtering to a subclass through four abstract
 * hooks. Text reaches the subclass in three ways: the document asks isAcceptableText before each
 * insert, focus loss and the Enter, Up and Down keys pass the field's text to parseValueString,
 * and pressing an arrow parses the text and then steps once. While the left button stays down, a
 * Swing timer keeps stepping in the direction held in m_Direction until release stops it. Change
 * listeners sit in a vector and are told of changes only when a subclass calls fireChangeEvent.
 */
package zaltevo.v1153api1.sam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

abstract public class BaseSpinBox
extends JComponent
implements ActionListener
{
    // complete definition of abstract methods
    abstract protected void increaseValue();
    abstract protected void decreaseValue();
    abstract protected void parseValueString(String text);
    /**
     * Gets the field's text as it was before the insert, the insert offset and the string to
     * insert; returning false drops the whole insertion, so the field keeps its old text.
     */
    abstract protected boolean isAcceptableText(String oldString, int offs, String str);

    /**
     * Shared by every spin box: the constructor uses 60 by 28 pixels as both the preferred and the
     * minimum size.
     */
    private static Dimension          m_PreferredSize = new Dimension(60, 28);
    private static Dimension          m_MinimumSize = new Dimension(60, 28);
    private BasicArrowButton          m_UpArrow;
    private BasicArrowButton          m_DownArrow;
    private SpinBoxTextField          m_ValueTextField;
    private Timer                     m_ActionTimer;
    private Color                     m_ButtonActiveColor;
    private Color                     m_ButtonIdleColor;
    /**
     * Step direction for the repeat timer: INCR (1), DECR (-1) or NONE (0). An arrow press sets it
     * and release does not reset it, so it only has an effect while the timer runs.
     */
    private int                       m_Direction = NONE;
    /**
     * Defaults to 0 and is only stored and returned here, for callers and subclasses to read.
     */
    private int                       m_MaximumLength = 0;

    private Vector                    m_Listeners;

    private SpinnerMouseListener      m_MouseListener;
    private TextFieldFocusListener    m_TextFocusListener;

    /**
     * When false, Enter in the text field neither parses the text nor calls performAction.
     */
    private boolean                   m_WatchEnterKey = true;

    private final static int          INCR = 1;
    private final static int          DECR = -1;
    private final static int          NONE = 0;
    /**
     * Timer delays in milliseconds: the first repeat comes 500 ms after the press, then one every
     * 100 ms.
     */
    private final static int          NORMAL_DELAY = 100;
    private final static int          INITIAL_DELAY = 500;

    /**
     * Captured before any change, so setEnabled(true) can restore it after a disable has painted
     * the field in the arrow color.
     */
    private Color                     m_DefaultTextFieldColor;

    public BaseSpinBox()
    {
        m_Listeners = new Vector();

        m_MouseListener = new SpinnerMouseListener(this);
        m_TextFocusListener = new TextFieldFocusListener (this);
        //  spinner default container border
        setBorder(new BevelBorder(BevelBorder.LOWERED));

        //  Create the timer that will repeat the auto increment or decrement.
        m_ActionTimer = new Timer(NORMAL_DELAY, null);
        m_ActionTimer.setInitialDelay(INITIAL_DELAY);
        m_ActionTimer.addActionListener(this);

        m_UpArrow = new BasicArrowButton(BasicArrowButton.NORTH);
        m_DownArrow = new BasicArrowButton(BasicArrowButton.SOUTH);

        //  create text field
        m_ValueTextField = new SpinBoxTextField(this);
        m_ValueTextField.setBorder(null);
        m_ValueTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // This empty border replaces the null set just above, leaving 3 pixels of padding left and
        // right.
        m_ValueTextField.setBorder(new EmptyBorder(0, 3, 0, 3));
        m_ValueTextField.addFocusListener(m_TextFocusListener);
        m_DefaultTextFieldColor = m_ValueTextField.getBackground();

        m_UpArrow.setEnabled(true);
        m_DownArrow.setEnabled(true);
        m_ButtonIdleColor = m_UpArrow.getBackground();
        // A press paints the pressed arrow in this darker shade, and release puts both arrows back
        // to the idle color.
        m_ButtonActiveColor = m_ButtonIdleColor.darker();

        m_UpArrow.addMouseListener(m_MouseListener);
        m_DownArrow.addMouseListener(m_MouseListener);

        //  set size and initial position
        setMinimumSize(m_MinimumSize);
        setPreferredSize(m_PreferredSize);
        // The size must be set before doLayout, because doLayout sizes the children from
        // getSize(); the children exist already, so they get bounds even before they are added.
        setSize(m_PreferredSize);
        doLayout();

        //  add the three components
        add(m_UpArrow);
        add(m_DownArrow);
        add(m_ValueTextField);

        m_ValueTextField.addKeyListener (new TextFieldKeyListener(this));
    }

    public void setMaximumLength(int len)
    {
        m_MaximumLength = len;
    }

    public int getMaximumLength()
    {
        return m_MaximumLength;
    }

    /**
    * Set the value to the text field and highlight the whole string
    */
    protected void setText(String str)
    {
        m_ValueTextField.setText(str);
        m_ValueTextField.selectAll();
    }

    /*
    *  The method that is called when the Timer goes off.
    */
    public void actionPerformed(ActionEvent evt)
    {
        if (m_Direction < 0)
            decreaseValue();
        else if (m_Direction > 0)
            increaseValue();
    }

    /**
     * Forwards to the text field, so callers' key listeners hear the keys typed in the field and
     * not on the container.
     */
    public void addKeyListener(KeyListener l)
    {
        m_ValueTextField.addKeyListener(l);
    }

    /**
     * Duplicates are ignored, with contains comparing by equals.
     */
    public void addChangeListener(ChangeListener l)
    {
        if (!m_Listeners.contains(l))
            m_Listeners.addElement(l);
    }

    /**
     * Removes the first matching entry; a listener that is absent is ignored.
     */
    public void removeChangeListener(ChangeListener l)
    {
        m_Listeners.removeElement(l);
    }

    /**
     * Focus traversal skips the container, and requestFocus below sends focus straight to the
     * field.
     */
    public boolean isFocusTraversable()
    {
        return false;    // only the text field can get focus
    }

    public void requestFocus()
    {
        m_ValueTextField.requestFocus();
    }

    public boolean isManagingFocus()
    {
        return false;
    }

    /**
     * Disabling also paints the field in the arrows' background, so the box reads as inactive;
     * enabling restores the saved default.
     */
    public void setEnabled(boolean b)
    {
        m_UpArrow.setEnabled(b);
        m_DownArrow.setEnabled(b);
        m_ValueTextField.setEnabled(b);
        if (b)
            m_ValueTextField.setBackground(m_DefaultTextFieldColor);
        else
            m_ValueTextField.setBackground(m_UpArrow.getBackground());
    }

    /**
     * Affects only the field, not the arrows. When disabled, the text is drawn in the look and
     * feel's TextPane foreground instead of the usual greyed disabled color.
     */
    public void setValueTextFieldEnabled(boolean b)
    {
        m_ValueTextField.setEnabled(b);
        if (!b)
            m_ValueTextField.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
    }

    public void setToolTipText(String text)
    {
        m_ValueTextField.setToolTipText(text);
    }

    /**
     * Example: at 60 by 28 with insets of 2 on each side, each arrow is (28-4)/2 = 12 pixels
     * square and the text field gets 60-4-12 = 44 pixels of width and the full inner height of 24.
     */
    public void doLayout()
    {
        Dimension sz = getSize();
        Insets in = getInsets();
        int right = sz.width - in.right;
        // Integer division: an odd inner height leaves one pixel below the down arrow.
        int buttonSize = (sz.height - in.top - in.bottom) / 2;
        int textWidth = sz.width - in.right - in.left - buttonSize;

        m_ValueTextField.setBounds(new Rectangle(in.left, in.top, textWidth, sz.height - in.top - in.bottom));
        m_UpArrow.setBounds(new Rectangle(right - buttonSize, in.top, buttonSize, buttonSize));
        m_DownArrow.setBounds(new Rectangle(right - buttonSize, in.top + buttonSize, buttonSize, buttonSize));
    }

    /**
     * After this call, leaving the field no longer parses its text; Enter, the arrow keys and
     * arrow presses still do.
     */
    public void removeFocusListener()
    {
        m_ValueTextField.removeFocusListener(m_TextFocusListener);
    }

    public void setWatchEnterKey(boolean value)
    {
        m_WatchEnterKey = value;
    }

    public String getTextValue ()
    {
        return new String (m_ValueTextField.getText ());
    }

    /**
     * A single ChangeEvent, with this box as its source, goes to every listener in the order they
     * were added.
     */
    protected void fireChangeEvent()
    {
        Enumeration elements = null;
        ChangeListener listener = null;
        ChangeEvent ev = new ChangeEvent(this);
        elements = m_Listeners.elements();
        while (elements.hasMoreElements())
        {
            listener = (ChangeListener) elements.nextElement();
            listener.stateChanged(ev);
        }
    }

    // default implementation does nothing
    protected void performAction()
    {
    }

    /**************************************************
    * Key listener that listens for the Enter key
    **************************************************/
    static private class TextFieldKeyListener
    extends KeyAdapter
    {
        private final BaseSpinBox spinBox;

        private TextFieldKeyListener (BaseSpinBox a_SpinBox)
        {
            spinBox = a_SpinBox;
        }

        public void keyPressed(KeyEvent e)
        {
            // Each key parses the typed text first, so a step starts from what the user typed
            // rather than from the last parsed value.
            if (KeyEvent.VK_ENTER == e.getKeyCode())
            {
                if (spinBox.m_WatchEnterKey)
                {
                    spinBox.parseValueString(spinBox.m_ValueTextField.getText());
                    spinBox.performAction();
                }
            } else if (KeyEvent.VK_UP == e.getKeyCode())
            {
                // The arrow keys obey the arrow buttons' enabled state, so setEnabled(false) also
                // blocks stepping from the keyboard.
                if (spinBox.m_UpArrow.isEnabled())
                {
                    spinBox.parseValueString(spinBox.m_ValueTextField.getText());
                    spinBox.increaseValue();
                }
            }
            else if (KeyEvent.VK_DOWN == e.getKeyCode())
            {
                if (spinBox.m_DownArrow.isEnabled())
                {
                    spinBox.parseValueString(spinBox.m_ValueTextField.getText());
                    spinBox.decreaseValue();
                }
            }
        }

    }

    /**************************************************
    * Text field that eats the focus from the text
    * box and that filters the characters accepted
    * into the box
    **************************************************/
    static private class SpinBoxTextField
    extends JTextField
    {
        private final BaseSpinBox spinBox;

        public SpinBoxTextField(BaseSpinBox a_SpinBox)
        {
            spinBox = a_SpinBox;
            // Installing this document makes every insertion, whether typed, pasted or set in
            // code, pass through isAcceptableText.
            setDocument(new SpinBoxDocument (a_SpinBox));

        }
    
        public boolean isManagingFocus()
        {
            return false;
        }
    }

    /**************************************************
    * Key listener that doesn't allow the text box to
    * manage the focus
    **************************************************/
    static private class SpinBoxFocusManager
    extends KeyAdapter
    {
        private final BaseSpinBox spinBox;

        private SpinBoxFocusManager (BaseSpinBox a_SpinBox)
        {
            spinBox = a_SpinBox;
        }

        public void keyTyped(KeyEvent e)
        {
            // A Tab, matched either by key code or by key char, sends focus back to the spin box's
            // text field.
            if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyChar() == KeyEvent.VK_TAB)
            {
                spinBox.m_ValueTextField.requestFocus();
            }
        }
    }

    static class SpinBoxDocument
    extends PlainDocument
    {
        private final BaseSpinBox spinBox;

        SpinBoxDocument (BaseSpinBox a_SpinBox)
        {
            spinBox = a_SpinBox;
        }

        public void insertString (int a_Offset, String a_Str, AttributeSet a_Attr)
            throws BadLocationException
        {
            // Read before the insertion, so the subclass sees the old text together with the
            // pending string and offset.
            String textValue = spinBox.m_ValueTextField.getText ();

            if (spinBox.isAcceptableText (textValue, a_Offset, a_Str))
            {
                super.insertString (a_Offset, a_Str, a_Attr);
            }
        }
    }

    static class TextFieldFocusListener extends FocusAdapter
    {
        private final BaseSpinBox spinBox;

        TextFieldFocusListener(BaseSpinBox a_SpinBox)
        {
            spinBox = a_SpinBox;
        }

        public void focusLost(FocusEvent e)
        {
            // Commits whatever was typed once the user leaves the field.
            spinBox.parseValueString (spinBox.m_ValueTextField.getText ());
        }
    }

    static class SpinnerMouseListener
    extends MouseAdapter
    {
        private final BaseSpinBox spinBox;

        SpinnerMouseListener(BaseSpinBox a_SpinBox)
        {
            spinBox = a_SpinBox;
        }

        public void mousePressed(MouseEvent e)
        {
            Component src = null;

            src = (Component)e.getSource();
            // Only the left button steps or starts the repeat timer.
            if (!SwingUtilities.isLeftMouseButton(e))
                return;

            // Stops any repeat still running from an earlier press before the new direction is
            // set.
            spinBox.m_ActionTimer.stop();
            spinBox.parseValueString(spinBox.m_ValueTextField.getText());

            if (src == spinBox.m_UpArrow)
            {
                // The direction and the highlight are set even when the arrow is disabled, but the
                // step itself happens only when it is enabled.
                spinBox.m_UpArrow.setBackground(spinBox.m_ButtonActiveColor);
                spinBox.m_Direction = INCR;
                if (spinBox.m_UpArrow.isEnabled())
                    spinBox.increaseValue();

            } else if (src == spinBox.m_DownArrow)
            {
                spinBox.m_DownArrow.setBackground(spinBox.m_ButtonActiveColor);
                spinBox.m_Direction = DECR;
                if (spinBox.m_DownArrow.isEnabled())
                    spinBox.decreaseValue();
            }

            // The source is one of the two arrows, the only components with this listener, so a
            // disabled arrow never starts the repeat.
            if (src.isEnabled())
                spinBox.m_ActionTimer.start();
        }

        public void mouseReleased(MouseEvent e)
        {
            // Any release, from any button, stops the repeat and clears the highlight on both
            // arrows.
            spinBox.m_ActionTimer.stop();
            spinBox.m_UpArrow.setBackground(spinBox.m_ButtonIdleColor);
            spinBox.m_DownArrow.setBackground(spinBox.m_ButtonIdleColor);
        }
    }
}
