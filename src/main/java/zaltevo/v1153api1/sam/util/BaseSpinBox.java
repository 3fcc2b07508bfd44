package zaltevo.v1153api1.sam.util;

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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public abstract class BaseSpinBox extends JPanel implements ActionListener {

    private static final int DIRECTION_INCR = 1;

    private static final int DIRECTION_DECR = -1;

    private static final int DIRECTION_NONE = 0;

    private static final int TIMER_NORMAL_DELAY = 100;

    private static final int TIMER_INITIAL_DELAY = 500;

    private static Dimension m_PreferredSize = new Dimension(60, 28);

    private static Dimension m_MinimumSize = new Dimension(60, 28);

    private BasicArrowButton m_UpArrow;

    private BasicArrowButton m_DownArrow; 

    private SpinBoxTextField m_ValueTextField;     

    private int m_Direction = DIRECTION_NONE;     

    private int m_MaximumLength = 0;     

    private Timer m_ActionTimer ;        

    private Color m_ButtonActiveColor;

    private Color m_ButtonIdleColor;

    private Vector m_Listeners;

    private SpinnerMouseListener m_MouseListener;

    private TextFieldFocusListener m_TextFocusListener;

    private boolean m_WatchEnterKey = true;

    private Color m_DefaultTextFieldColor;

    /**
     * Creates a BaseSpinBox whose components are all
     * properly layed out. The preferred size is <code>
     * Dimension(60, 28)</code>.
     */
    public BaseSpinBox() {
        super();
        
        m_Listeners        = new Vector();
        m_MouseListener    = new SpinnerMouseListener();
        m_TextFocusListener = new TextFieldFocusListener();        
        LookAndFeel.installBorder(this,  "Spinner.border");
        m_ActionTimer = new Timer(TIMER_NORMAL_DELAY, null);
        m_ActionTimer.setInitialDelay(TIMER_INITIAL_DELAY);
        m_ActionTimer.addActionListener(this) ;
        m_UpArrow   = new BasicArrowButton(BasicArrowButton.NORTH );
        m_DownArrow = new BasicArrowButton(BasicArrowButton.SOUTH );
        m_ValueTextField = new SpinBoxTextField() ;
        m_ValueTextField.setBorder(null);
        m_ValueTextField.setHorizontalAlignment (SwingConstants.RIGHT );
        m_ValueTextField.setBorder(new EmptyBorder (0,3,0,3)  );        
        m_ValueTextField.addFocusListener(m_TextFocusListener);
        m_DefaultTextFieldColor = m_ValueTextField.getBackground();       
        m_UpArrow.setEnabled(true);
        m_DownArrow.setEnabled(true);
        m_ButtonIdleColor = m_UpArrow.getBackground() ;
        m_ButtonActiveColor = m_ButtonIdleColor.darker () ;
        m_UpArrow.addMouseListener(m_MouseListener);
        m_DownArrow.addMouseListener(m_MouseListener);
        setMinimumSize(m_MinimumSize);
        setPreferredSize(m_PreferredSize );
        setSize(m_PreferredSize);
        doLayout();
        add(m_UpArrow);
        add(m_DownArrow);
        add(m_ValueTextField);
        m_ValueTextField.addKeyListener( new TextFieldKeyListener() );        
    }

    /**
     * Will be called when either <code>
     * m_UpArrow</code> is clicked or the "up arrow" key
     * is down when focus is on <code>m_ValueTextField</code>.
     * The method in sub-class will set the internal
     * value according to the logic in that class.
     */
    protected abstract void increaseValue();

    /**
     * Will be called when either <code>
     * m_DownArrow</code> is clicked or the "down arrow" key
     * is down when focus is on <code>m_ValueTextField</code>.
     * The method in sub-class will set the internal
     * value according to the logic in that class.
     */
    protected abstract void decreaseValue();

    /**
     * Will be called when <code>m_ValueTextField</code> lost
     * focus. The method in sub-class will set the internal
     * value according to the logic in that class.
     * @param valueString The text string entered in text field.
     */
    protected abstract void parseValueString(String valueString);

    /**
     * Test whether the input is valid or not. The test can be of
     * all types,  e.g. digits only, positive digits only or negative
     * digits only. The subclass has to implement the consequent 
     * action of invalid input according to specific requirement.
     * @param text The text to be inserted into the text field.
     * @param offsetIn The position of insertion
     * @param insertString A string needed to be inserted.
     * @return Whether the whold input is valid or not.
     */
    protected abstract boolean isAcceptableText(String text, int offsetIn, String insertString);

    /**
     * Setting a maximum length for the text field.
     * @param length The maximum length.
     */
    public void setMaximumLength(int length) {
        m_MaximumLength = length;
    }

    /**
     * Get the maximum length in the text field.
     * @return The maximum length of characters in the text
     * field.
     */
    public int getMaximumLength() {
        return m_MaximumLength;
    }

    /**
     * Set the text of text field to <i>valueString</i>.
     * @param valueString The string to be set to the text field.
     */
    protected void setText(String valueString) {
        m_ValueTextField.setText(valueString);
        m_ValueTextField.selectAll();
    }
    
    /**
     * Implements <code>ActionListener</code>.
     */
    public void actionPerformed(ActionEvent ev)
    {
        if(m_Direction < 0)
            decreaseValue();
        else if(m_Direction > 0)
            increaseValue();
        
    }

    /**
     * Adds the KeyListener.
     * @param listener The KeyListener.
     */
    public void addKeyListener(KeyListener listener) {
        m_ValueTextField.addKeyListener(listener);
    }
    
    /**
     * Adds a ChangeListener to the spinner.
     *
     * @param l the ChangeListener to add
     */
    public void addChangeListener(ChangeListener l)
    {
        if(!m_Listeners.contains(l)) {            
            m_Listeners.addElement(l);
        }
    }

    /** 
     * Removes a ChangeListener from this spinner.
     * 
     * @param l the ChangeListener to remove
     */
    public void removeChangeListener(ChangeListener l)
    {
        m_Listeners.removeElement(l);
    }

    /**
     * Implements <code>
     * Component.isFocusTraversable()</code>. The sub-components 
     * would control the focus traversable by themselves not by this
     * container. Thus the derived method returns false.     
     */
    public boolean isFocusTraversable() {
        return false;
    }

    /**
     * Implements <code>
     * Component.requestFocus()</code>. When the spin box requests focus
     * the focus is actually on the text field.
     */
    public void requestFocus() {
        m_ValueTextField.requestFocus();
    }

    /**
     * Implements <code>
     * Component.isManagingFocus()</code>. In order to catch the Tab key
     * in text field <code>m_ValueTextField</code>, this method returns
     * false.
     */
    public boolean isManagingFocus() {
        return false;
    }

    /**
     * Implements <code>
     * Component.setEnabled(boolean)</code>.
     * @param flag Whether enabled or disabled.
     */
    public void setEnabled(boolean flag) {
        m_UpArrow.setEnabled(flag);
        m_DownArrow.setEnabled(flag);
        m_ValueTextField.setEnabled(flag);
        if(flag){
            m_ValueTextField.setBackground(m_DefaultTextFieldColor);
        } else {
            m_ValueTextField.setBackground(m_UpArrow.getBackground());
        }
    }

    /**
     * Enable / Disable the text field.
     * @param flag Whether enabled or disabled.
     */            
    public void setValueTextFieldEnabled(boolean flag) {
        m_ValueTextField.setEnabled(flag);
        if(!flag) {
            m_ValueTextField.setDisabledTextColor
                (UIManager.getColor("TextPane.foreground") );
        }
    }

    /**
     * Set tool tip text for the text field.
     * @param text The ToolTip Text.
     */
    public void setToolTipText(String text) {
        m_ValueTextField.setToolTipText(text);
    }

    /**
     * Implements <code>
     * Container.doLayout()</code>. The method arranges
     * the positions of the forming components.
     */
    public void doLayout()
    {
        Dimension oSize = getSize();
        Insets    oInsets = getInsets();
        int right = oSize.width - oInsets.right;
        int wdt = (oSize.height - oInsets.top - oInsets.bottom) / 2;
        int textFieldWidth = 
            oSize.width - oInsets.right - oInsets.left - wdt;
        m_ValueTextField.setBounds(new Rectangle (oInsets.left,
                                                  oInsets.top,
                                                  textFieldWidth,
                                                  oSize.height -
                                                  (oInsets.top+
                                                   oInsets.bottom)));
        m_UpArrow.setBounds (new Rectangle(right - wdt, oInsets.top, wdt, wdt));
        m_DownArrow.setBounds (new Rectangle(right - wdt, oInsets.top + wdt, wdt, wdt));
    }    

    /**
     * Remove the focus listener from <code>m_ValueTextField</code>.
     */
    public void removeFocusListener(){
        m_ValueTextField.removeFocusListener(m_TextFocusListener);
    }

    /**
     * Set whether to watch the "Enter" key.
     * @param value Whether the "Enter" key is watched.
     */
    public void setWatchEnterKey(boolean value) {
        m_WatchEnterKey = value;
    }
    
    /**
     * The method gets the current value is text field.
     * @return The value string.
     */
    public String getTextValue() {
        return new String(m_ValueTextField.getText());
    }

    /**
     * Associate a label to the text field of the BaseSpinBox.
     * @param label The JLabel we need associating with.
     */
    public void setLabelOf(JLabel label){
        label.setLabelFor(m_ValueTextField);
    }    

    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.
     */
    protected void fireChangeEvent() {
        ChangeListener currentListener = null;
        Enumeration    listeners = null;
        ChangeEvent    event = null;
        event = new ChangeEvent(this);
        listeners = m_Listeners.elements ();
        while (listeners.hasMoreElements ()) {
            currentListener = (ChangeListener) listeners.nextElement ();
            currentListener.stateChanged (event);
        }    
    }

    /**
     * The document which confines the input of the text field.
     */
    class SpinBoxDocument extends PlainDocument {

        public void insertString(int offsetIn, String insertString, AttributeSet attributeSet)
            throws BadLocationException {
            if(isAcceptableText(m_ValueTextField.getText(), offsetIn, insertString)){
                super.insertString(offsetIn, insertString, attributeSet);
            }
        }
    } 

    /**
     * MouseListener for arrow buttons. Manages the mouse press and release 
     * actions for each of the two buttons, the up button and down button.
     */
    class SpinnerMouseListener extends MouseAdapter
    {
        /**
         * Active method of state machine.
         * The mouse moves(mouse press) and the direction of the
         * button pressed.
         * @param e The MouseEvent of mouse press.
         */
        public void mousePressed(MouseEvent e)
        {
            Component source =  (Component)e.getSource();
            if (!SwingUtilities.isLeftMouseButton(e)) {
                return;
            }
            m_ActionTimer.stop();
            parseValueString(m_ValueTextField.getText());
            if (source == m_UpArrow) {   
                m_UpArrow.setBackground(m_ButtonActiveColor) ;                        
                m_Direction = DIRECTION_INCR;
                if(m_UpArrow.isEnabled()){
                    increaseValue();
                }
            } else if (source == m_DownArrow){ 
                m_DownArrow.setBackground(m_ButtonActiveColor);                            
                m_Direction = DIRECTION_DECR;
                if(m_DownArrow.isEnabled()){
                    decreaseValue();
                }
            }      
            if (source.isEnabled())
                m_ActionTimer.start();
        }


        /**
         * Go back to idling state after mouse release.
         * @param e The MouseEvent of mouse release.
         */
        public void mouseReleased(MouseEvent e)
        {
            m_ActionTimer.stop();
            m_UpArrow.setBackground(m_ButtonIdleColor);
            m_DownArrow.setBackground(m_ButtonIdleColor);
        }
    }

    /**
     * Handles key presses in the text field: the "Enter" key
     * (when watched) and the up and down arrow keys, and notifies
     * the subclass of typed keys.
     */
    private class TextFieldKeyListener extends KeyAdapter
    {        
        /**
         * Implements the derived one of <code>
         * java.awt.event.KeyListener</code>.
         */
        public void keyTyped(KeyEvent e) {
            performTextChange();
        }

        /**
         * Implements the derived one of <code>KeyListener</code>.
         * @see java.awt.event.KeyListener    
         */
        public void keyPressed(KeyEvent e) {
            if(KeyEvent.VK_ENTER == e.getKeyCode() && m_WatchEnterKey ){
                parseValueString(m_ValueTextField.getText());
                performAction();
            } else if(KeyEvent.VK_UP == e.getKeyCode() ){
                if(m_UpArrow.isEnabled()) {
                    parseValueString(m_ValueTextField.getText());
                    increaseValue();
                }
            } else if (KeyEvent.VK_DOWN == e.getKeyCode()){
                if(m_DownArrow.isEnabled()) {
                    parseValueString(m_ValueTextField.getText());
                    decreaseValue();
                }
            }
        }
    }

    /**
     * A derivation of <code>JTextField</code>.
     * Overwrites <em>isManagingFocus</em>.
     *
     * @see JTextField
     */
    private class SpinBoxTextField extends JTextField {
        
        public SpinBoxTextField () {
            super();
            setDocument(new SpinBoxDocument());        
        }        

        public boolean isManagingFocus() {
            return false;
        }
    }


    /**
     * Perform an action when the "Enter" key is pressed in the text field.
     */
    protected void performAction(){
    }

    /**
     * Perform consequent behavior while the user
     * type something in the text field.
     */
    protected void performTextChange(){
    }

    /**
     * Parse the string in text field when it loses focus and transfer
     * it to a value according to subclass' semantics.
     * Derived from <code>
     * java.awt.event.FocusListener</code>.
     */    
    class TextFieldFocusListener extends FocusAdapter {

        public void focusLost(FocusEvent e) {
            parseValueString(m_ValueTextField.getText());        
        }
    }

    /**
     * A specialized <code>KeyAdapter</code> that returns the focus
     * to the text field when the Tab key is typed.
     */
    private class SpinBoxFocusManager extends KeyAdapter {

        public void keyTyped(KeyEvent e) {
            if(e.getKeyCode()== KeyEvent.VK_TAB || e.getKeyChar() == '\t'){    
                        m_ValueTextField.requestFocus();
            }
            
        }

    }        

}
