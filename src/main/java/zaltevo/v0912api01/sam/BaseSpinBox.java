/*
 * Builds a Swing spin box from a right-aligned text field and two stacked arrow buttons, and
 * leaves stepping, parsing and input filtering to a subclass. A left mouse press on an arrow
 * parses the field text and steps once. It then starts a timer that keeps stepping in the stored
 * direction, first after 500 ms and then every 100 ms, until the button is released. Enter (when
 * watched), the up and down keys, and focus loss also parse the typed text through
 * parseValueString before anything else happens. Every insertion into the field is filtered by
 * isAcceptableText, and change listeners are notified through fireChangeEvent.
 */
package zaltevo.v0912api01.sam;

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

public abstract class BaseSpinBox extends JComponent implements ActionListener
{
  private static final int DIRECTION_INCR   = 1;

  private static final int DIRECTION_DECR   = -1;

  private static final int DIRECTION_NONE   = 0;


  private static final int TIMER_NORMAL_DELAY = 100;

  private static final int TIMER_INITIAL_DELAY = 500;


  /**
   * Default size of 60 by 28 pixels, applied by the constructor as the minimum, preferred and
   * current size.
   */
  private static Dimension      m_PreferredSize = new Dimension(60, 28);
  private static Dimension      m_MinimumSize = new Dimension(60, 28);

  private BasicArrowButton      m_UpArrow;
  private BasicArrowButton      m_DownArrow;
  private SpinBoxTextField      m_ValueTextField;
  /**
   * Direction the repeat timer steps in: positive increments, negative decrements and zero does
   * nothing; set on each arrow press.
   */
  private int                   m_Direction = DIRECTION_NONE;
  /**
   * Zero means no length limit; DecimalSpinBox.isAcceptableText reads it when checking typed text.
   */
  private int                   m_MaximumLength = 0;
  private Timer                 m_ActionTimer;
  private Color                 m_ButtonActiveColor;
  private Color                 m_ButtonIdleColor;

  private Vector                m_Listeners;
  private SpinnerMouseListener  m_MouseListener;
  private TextFieldFocusListener m_TextFocusListener;
  /**
   * When true, Enter parses the text and then calls performAction.
   */
  private boolean               m_WatchEnterKey = true;
  /**
   * Captured so that setEnabled(true) can restore the field's normal background after a disable.
   */
  private Color                 m_DefaultTextFieldColor;


  public BaseSpinBox()
  {
    m_Listeners = new Vector();
    
    m_MouseListener = new SpinnerMouseListener(this);
    m_TextFocusListener = new TextFieldFocusListener(this);
    
    setBorder(new BevelBorder(BevelBorder.LOWERED));
    
    // The timer is created without a listener, and this component is then added as its listener,
    // so each tick goes to actionPerformed.
    m_ActionTimer = new Timer(TIMER_NORMAL_DELAY, null);
    m_ActionTimer.setInitialDelay(TIMER_INITIAL_DELAY);
    m_ActionTimer.addActionListener(this);
    
    m_UpArrow = new BasicArrowButton(BasicArrowButton.NORTH);
    m_DownArrow = new BasicArrowButton(BasicArrowButton.SOUTH);
    
    m_ValueTextField = new SpinBoxTextField(this);
    m_ValueTextField.setBorder(null);
    m_ValueTextField.setHorizontalAlignment(JTextField.RIGHT);
    m_ValueTextField.setBorder(new EmptyBorder(0, 3, 0, 3));
    m_ValueTextField.addFocusListener(m_TextFocusListener);
    
    // Read before any enable change alters the background.
    m_DefaultTextFieldColor = m_ValueTextField.getBackground();
    
    m_UpArrow.setEnabled(true);
    m_DownArrow.setEnabled(true);
    
    m_ButtonIdleColor = m_UpArrow.getBackground();
    // A pressed arrow is painted in this darker shade until the mouse is released.
    m_ButtonActiveColor = m_ButtonIdleColor.darker();
    
    m_UpArrow.addMouseListener(m_MouseListener);
    m_DownArrow.addMouseListener(m_MouseListener);
    
    setMinimumSize(m_MinimumSize);
    setPreferredSize(m_PreferredSize);
    setSize(m_PreferredSize);
    // The children already exist, so this sets their bounds for the 60 by 28 size even though they
    // are added just below.
    doLayout();
    
    add(m_UpArrow);
    add(m_DownArrow);
    add(m_ValueTextField);

    // Calls the field's own addKeyListener, because this class's addKeyListener is overridden to
    // forward there anyway.
    m_ValueTextField.addKeyListener(new TextFieldKeyListener(this));
  }
  
  
  public void setMaximumLength( int i_MaximumLength )
  {
    m_MaximumLength = i_MaximumLength;
  }
  
  public int getMaximumLength()
  {
    return m_MaximumLength;
  }
  

  protected abstract void increaseValue();
  protected abstract void decreaseValue();
  protected abstract void parseValueString( String i_Text );
  protected abstract boolean isAcceptableText( String i_Text,
                                               int i_Offset,
                                               String i_Substring );

  /**
   * The new text passes through SpinBoxDocument.insertString, so the subclass filter can reject
   * it; selecting everything lets the next keystroke replace the shown value.
   */
  protected void setText( String i_Text )
  {
    m_ValueTextField.setText(i_Text);
    m_ValueTextField.selectAll();
  }

  /**
   * Called on each timer tick; the direction was fixed by the mouse press that started the timer.
   */
  public void actionPerformed( ActionEvent i_Event )
  {
    if (m_Direction < 0)
      decreaseValue();
    else
    if (m_Direction > 0)
      increaseValue();
  }

  /**
   * Key listeners go to the text field, because that field holds the focus rather than this
   * container.
   */
  public void addKeyListener( KeyListener i_Listener )
  {
    m_ValueTextField.addKeyListener(i_Listener);
  }


  /**
   * A listener that is already registered is ignored, so it is never notified twice.
   */
  public void addChangeListener( ChangeListener i_Listener )
  {
    if (!m_Listeners.contains(i_Listener))
      m_Listeners.addElement(i_Listener);
  }

  public void removeChangeListener( ChangeListener i_Listener )
  {
    m_Listeners.removeElement(i_Listener);
  }


  /**
   * Focus skips the container; requestFocus below forwards it to the text field.
   */
  public boolean isFocusTraversable()
  {
    return false;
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
   * Only the children change state; a disabled field takes the arrow button's background so that
   * it matches the buttons.
   */
  public void setEnabled( boolean i_Enable )
  {
    m_UpArrow.setEnabled(i_Enable);
    m_DownArrow.setEnabled(i_Enable);
    
    m_ValueTextField.setEnabled(i_Enable);

    if (i_Enable)
      m_ValueTextField.setBackground(m_DefaultTextFieldColor);
    else
      m_ValueTextField.setBackground(m_UpArrow.getBackground());
  }


  /**
   * The arrows stay as they are. Disabled text is drawn in the look-and-feel's TextPane foreground
   * instead of the default disabled color.
   */
  public void setValueTextFieldEnabled( boolean i_Enable )
  {
    m_ValueTextField.setEnabled(i_Enable);

    if (!i_Enable)
      m_ValueTextField.setDisabledTextColor(UIManager.getColor(
        "TextPane.foreground"));
  }


  public void setToolTipText( String i_Text )
  {
    m_ValueTextField.setToolTipText(i_Text);
  }


  // The arrow buttons are square, stacked at the right edge; the text field
  // fills the remaining width.
  public void doLayout()
  {
    // Example: at 60x28 with insets of 2 on each side, arrowYHeight = (28-4)/2 = 12 and fieldWidth
    // = 60-2-2-12 = 44. The up arrow then goes at (46,2,12,12) and the down arrow at
    // (46,14,12,12).
    Dimension mySize = getSize();
    Insets insets = getInsets();
    
    int arrowX = mySize.width - insets.right;
    int arrowYHeight = (mySize.height - insets.top - insets.bottom) / 2;
    int fieldWidth = mySize.width - insets.right - insets.left - arrowYHeight;
    
    m_ValueTextField.setBounds(new Rectangle(insets.left,
                                             insets.top,
                                             fieldWidth,
                                             mySize.height - insets.top
                                                           - insets.bottom));
    
    m_UpArrow.setBounds(new Rectangle(arrowX - arrowYHeight,
                                      insets.top,
                                      arrowYHeight,
                                      arrowYHeight));
    
    m_DownArrow.setBounds(new Rectangle(arrowX - arrowYHeight,
                                        insets.top + arrowYHeight,
                                        arrowYHeight,
                                        arrowYHeight));
  }
  

  /**
   * After this call, leaving the field no longer parses the typed text.
   */
  public void removeFocusListener()
  {
    m_ValueTextField.removeFocusListener(m_TextFocusListener);
  }
  
  
  public void setWatchEnterKey( boolean i_Watch )
  {
    m_WatchEnterKey = i_Watch;
  }
  
  /**
   * Returns the raw field text, which may not match the parsed value until one of the parse
   * triggers runs.
   */
  public String getTextValue()
  {
    return new String(m_ValueTextField.getText());
  }
  
  
  /**
   * One event object is shared by all listeners, and they are called in the order they were added.
   */
  protected void fireChangeEvent()
  {
    ChangeEvent event = new ChangeEvent(this);
    
    Enumeration listeners;
    
    listeners = m_Listeners.elements();
    
    while (listeners.hasMoreElements())
    {
      ((ChangeListener) listeners.nextElement()).stateChanged(event);
    }
  }
  
  /**
   * Hook called after Enter has parsed the text; it does nothing unless a subclass overrides it.
   */
  protected void performAction()
  {
    // Do nothing
  }

  
  private static class TextFieldKeyListener extends KeyAdapter
  {
    private final BaseSpinBox owner;

    private TextFieldKeyListener( BaseSpinBox i_Owner )
    {
      owner = i_Owner;
    }

    /**
     * The text is parsed before each step, so the step starts from what the user typed rather than
     * from the last stored value. The up and down keys honour the arrow buttons' enabled state,
     * which setValueTextFieldEnabled does not change.
     */
    public void keyPressed( KeyEvent i_Event )
    {
      if ((KeyEvent.VK_ENTER == i_Event.getKeyCode()) &&
          owner.m_WatchEnterKey)
      {
        owner.parseValueString(owner.m_ValueTextField.getText());
        owner.performAction();
      }
      else
      if (KeyEvent.VK_UP == i_Event.getKeyCode())
      {
        if (owner.m_UpArrow.isEnabled())
        {
          owner.parseValueString(owner.m_ValueTextField.getText());
          owner.increaseValue();
        }
      }
      else
      if (KeyEvent.VK_DOWN == i_Event.getKeyCode())
      {
        if (owner.m_DownArrow.isEnabled())
        {
          owner.parseValueString(owner.m_ValueTextField.getText());
          owner.decreaseValue();
        }
      }
    }
  }
  

  /**
   * Installs the filtering document; returning false from isManagingFocus leaves Tab to ordinary
   * focus traversal.
   */
  private static class SpinBoxTextField extends JTextField
  {
    private final BaseSpinBox owner;


    public SpinBoxTextField(BaseSpinBox i_Owner)
    {
      super();
      owner = i_Owner;
      setDocument(new SpinBoxDocument(owner));
    }


    public boolean isManagingFocus()
    {
      return false;
    }
  }
  
  
  private static class SpinBoxFocusManager extends KeyAdapter
  {
    private final BaseSpinBox owner;


    private SpinBoxFocusManager( BaseSpinBox i_Owner )
    {
      owner = i_Owner;
    }

    public void keyTyped(KeyEvent i_Event)
    {
      if ((i_Event.getKeyCode() == KeyEvent.VK_TAB) ||
          (i_Event.getKeyChar() == '\t'))
      {
        owner.m_ValueTextField.requestFocus();
      }
    }
  }

  
  // Only lets through insertions that the spin box accepts as its text.
  static class SpinBoxDocument extends PlainDocument
  {
    private final BaseSpinBox owner;


    SpinBoxDocument(BaseSpinBox i_Owner)
    {
      super();
      owner = i_Owner;
    }

    public void insertString( int i_Offset, String i_Substring,
                              AttributeSet i_Attributes )
      throws BadLocationException
    {
      // A rejected insertion is dropped without an exception, so the field keeps its old text.
      if (owner.isAcceptableText(owner.m_ValueTextField.getText(), i_Offset,
            i_Substring))
        super.insertString(i_Offset, i_Substring, i_Attributes);
    }
  }
  
  
  static class TextFieldFocusListener extends FocusAdapter
  {
    private final BaseSpinBox owner;

    TextFieldFocusListener( BaseSpinBox i_Owner)
    {
      owner = i_Owner;
    }

    /**
     * Turns whatever was typed into a value, which the subclass may clamp or reset, when the focus
     * leaves the field.
     */
    public void focusLost( FocusEvent i_Event )
    {
      owner.parseValueString(owner.m_ValueTextField.getText());
    }
  }


  static class SpinnerMouseListener extends MouseAdapter
  {
    private final BaseSpinBox owner;


    SpinnerMouseListener(BaseSpinBox i_Owner)
    {
      owner = i_Owner;
    }

    public void mousePressed( MouseEvent i_Event )
    {
      Component source = (Component) i_Event.getSource();


      // Only the left button steps; other buttons return before anything changes.
      if (!SwingUtilities.isLeftMouseButton(i_Event))
        return;

      // Stops any running repeat first, so that only one direction is ever active.
      owner.m_ActionTimer.stop();
      owner.parseValueString(owner.m_ValueTextField.getText());

      if (source == owner.m_UpArrow)
      {
        owner.m_UpArrow.setBackground(owner.m_ButtonActiveColor);
        owner.m_Direction = DIRECTION_INCR;

        // The colour and direction are set even when the arrow is disabled, but the value only
        // steps when it is enabled.
        if (owner.m_UpArrow.isEnabled())
          owner.increaseValue();
      }
      else
      if (source == owner.m_DownArrow)
      {
        owner.m_DownArrow.setBackground(owner.m_ButtonActiveColor);
        owner.m_Direction = DIRECTION_DECR;

        if (owner.m_DownArrow.isEnabled())
          owner.decreaseValue();
      }

      // Auto-repeat starts only for an enabled arrow, and stops on release.
      if (source.isEnabled())
        owner.m_ActionTimer.start();
    }

    public void mouseReleased( MouseEvent i_Event )
    {
      // Release of any button stops the repeat and resets both arrows' colours.
      owner.m_ActionTimer.stop();
      owner.m_UpArrow.setBackground(owner.m_ButtonIdleColor);
      owner.m_DownArrow.setBackground(owner.m_ButtonIdleColor);
    }
  }
}
