package zaltevo.v1084api04.sam.util;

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

/**
 *
 * Root class for a spinbutton or similar controls.  Contains a JTextField and
 * two BasicArrowButtons.
 *
 **/

public abstract class BaseSpinBox extends JPanel implements ActionListener
{

	private static final int DIRECTION_INCR = 1;
	private static final int DIRECTION_DECR = -1;
	private static final int DIRECTION_NONE = 0;

	private static final int TIMER_NORMAL_DELAY = 100;	// 100 ms delay for repeated actions
	private static final int TIMER_INITIAL_DELAY = 500;	// 500 ms delay for first action

	private static Dimension m_PreferredSize = new Dimension(60, 28);
	private static Dimension m_MinimumSize = new Dimension(60, 28);

	private BasicArrowButton m_UpArrow;
	private BasicArrowButton m_DownArrow;
	private SpinBoxTextField m_ValueTextField;

	private int m_Direction = DIRECTION_NONE;
	private int m_MaximumLength = 0;  // Maximum length of the input that can be entered in the text

	private Timer m_ActionTimer;

	private Color m_ButtonActiveColor;
	private Color m_ButtonIdleColor;

	private Vector m_Listeners;

	private SpinnerMouseListener m_MouseListener;
	private TextFieldFocusListener m_TextFocusListener;

	private boolean m_WatchEnterKey = true;

	private Color m_DefaultTextFieldColor;

	/**
	 * Creates a generic base spinbox for use when creating a generic spin button.
	 */
	public BaseSpinBox()
	{
		m_Listeners = new Vector();

		m_MouseListener = new SpinnerMouseListener();
		m_TextFocusListener = new TextFieldFocusListener();

		LookAndFeel.installBorder(this, "Spinner.border");

		m_ActionTimer = new Timer(TIMER_NORMAL_DELAY, null);
		m_ActionTimer.setInitialDelay(TIMER_INITIAL_DELAY);
		m_ActionTimer.addActionListener(this);

		m_UpArrow = new BasicArrowButton(SwingConstants.NORTH);
		m_DownArrow = new BasicArrowButton(SwingConstants.SOUTH);
		m_ValueTextField = new SpinBoxTextField();
		m_ValueTextField.setBorder(null);
		m_ValueTextField.setHorizontalAlignment(SwingConstants.RIGHT );
		m_ValueTextField.setBorder( new EmptyBorder( 0,3,0,3 ) );
		m_ValueTextField.addFocusListener(m_TextFocusListener);
		m_DefaultTextFieldColor = m_ValueTextField.getBackground();

		m_UpArrow.setEnabled(true);
		m_DownArrow.setEnabled(true);

		m_ButtonIdleColor = m_UpArrow.getBackground();
		m_ButtonActiveColor = m_ButtonIdleColor.darker();

		m_UpArrow.addMouseListener(m_MouseListener);
		m_DownArrow.addMouseListener(m_MouseListener);

		setMinimumSize(m_MinimumSize);
		setPreferredSize(m_PreferredSize);
		setSize(m_PreferredSize);

		doLayout();

		add(m_UpArrow);
		add(m_DownArrow);
		add(m_ValueTextField);

		m_ValueTextField.addKeyListener( new TextFieldKeyListener() );
	}

	//----------------------------------------------------------------------
	//
	//	protected abstract void increaseValue()
	//
	//	Purpose:	
	//
	//  Abstract method for clients to define. 
	//
	//----------------------------------------------------------------------	
	
	protected abstract void increaseValue();

	//----------------------------------------------------------------------
	//
	//	protected abstract void decreaseValue()
	//
	//	Purpose:	
	//
	//   Abstract method for clients to define. 
	//  
	//----------------------------------------------------------------------	
	
	protected abstract void decreaseValue();

	//----------------------------------------------------------------------
	//
	//	protected abstract void parseValueString( String currentText )
	//
	//	Purpose:
	//
	//    Abstract method for clients to define.
	//
	//----------------------------------------------------------------------
	
	protected abstract void parseValueString( String currentText );

	//----------------------------------------------------------------------
	//
	//	protected abstract boolean isAcceptableText( String existingText, int offset, String str )
	//
	//	Purpose:
	//
	//    Abstract method for clients to define.  The implementation of this
	//  method by the client allows the client to decide what data they will
	//  allow the user to enter into the text field.
	//
	//----------------------------------------------------------------------
	
	protected abstract boolean isAcceptableText( String existingText, int offset, String str );

	/**
	 *
	 * Utility method which allows a parent class to set the maximum length of the
	 * content of the text field.
	 * @param maxLength int
	 */
	
	public void setMaximumLength( int maxLength )
	{
		m_MaximumLength = maxLength;
	}

	/**
	 *
	 * Utility method which allows clients to retrieve the maximum length of the content
	 * of the text field.
	 * @return int
	 */

	public int getMaximumLength()
	{
		return m_MaximumLength;
	}

	/**
	 *
	 * Sets the text of the text field with the string specified
	 * @param text String
	 */
	
	protected void setText( String text )
	{
		m_ValueTextField.setText( text );
		m_ValueTextField.selectAll();
	}

	/**
	 *
	* Implementation of the timer to perform the increase and decrease
	 * actions.
	 * @param e ActionEvent
	 */
	
	public void actionPerformed(ActionEvent e)
	{
	  // Repeat the action for the current direction
		if( m_Direction < 0 && m_DownArrow.isEnabled() )
		{
			decreaseValue();
		}
		else
		if( m_Direction > 0 && m_UpArrow.isEnabled() )
		{
			increaseValue();
		}
	}

	/**
	 * 
	* Add the Key Listener to the Text Field
	 * @param l KeyListener
	 */
	
	public void addKeyListener( KeyListener l )
	{
		m_ValueTextField.addKeyListener(l);
	}

	/**
	 *
	* Adds a change listener to the Spin Button
	 * @param listener ChangeListener
	 */
	
	public void addChangeListener( ChangeListener listener )
	{
		if( !m_Listeners.contains(listener) )
		{
			m_Listeners.addElement( listener );
		}
	}

	/**
	 *
	* Removes a change listener to the Spin Button
	 * @param listener ChangeListener
	 */
	
	public void removeChangeListener( ChangeListener listener )
	{
		m_Listeners.removeElement(listener);
	}

	/**
	 *
	* Overriding the isFocusTraversable so that this panel
	 * won't get focus but the text field will get first focus
	 * @return boolean
	 */

	public boolean isFocusTraversable()
	{
		return false;
	}

	/**
	 *
	* Overriding the requestFocus so that the text field has focus
	 * // Overrides JPanel
	 */
	
	public void requestFocus()
	{
		m_ValueTextField.requestFocus();
	}

	/**
	 *
	* Overriding the isManagingFocus so that focus traversal will still
	 * occur on this component
	 * @return boolean false
	 */
	
	public boolean isManagingFocus()
	{
	  return false;
	}

	/**
	 *
	* Set the Spin Button enabled or disabled
	 * @param enabled boolean
	 */
	
	public void setEnabled( boolean enabled )
	{
		m_UpArrow.setEnabled(enabled);
		m_DownArrow.setEnabled(enabled);
		m_ValueTextField.setEnabled(enabled);

		if( enabled )
		{
			m_ValueTextField.setBackground( m_DefaultTextFieldColor );
		}
		else
		{
			m_ValueTextField.setBackground( m_UpArrow.getBackground() );
		}
	}

	/**
	 *
	* Sets the Value Text Field to enabled or disabled
	 * but leaves the rest of the spin button function intact
	 * @param	enabled The enabled specifier for the value text field
	 */
	
	public void setValueTextFieldEnabled( boolean enabled )
	{
		m_ValueTextField.setEnabled( enabled );
		if( enabled == false )
		{
			m_ValueTextField.setDisabledTextColor(
				UIManager.getColor("TextPane.foreground" ) );
		}
	}

	/**
	 *
	 * Set the Tooltip text for the Spin Button
	 * @param text String
	 */
	
	public void setToolTipText( String text )
	{
		m_ValueTextField.setToolTipText( text );
	}

	/**
	 *
	 * Lays out the internals of the spin button
	 */
	
	public void doLayout()
	{
		Dimension size = getSize();
		Rectangle buttonBounds;
		Insets insets = getInsets();
		int rightPos = size.width - insets.right;
		int buttonWidth = (size.height - insets.top - insets.bottom)/2;
		int textFieldWidth = 0;

		textFieldWidth = size.width - insets.right - insets.left - buttonWidth;
		m_ValueTextField.setBounds( new Rectangle( insets.left, 
												 insets.top,
												 textFieldWidth,
												 size.height - insets.top -
												 insets.bottom ) );

		/* Top right button is always placed at the very top */
		buttonBounds = new Rectangle( rightPos - buttonWidth, insets.top,
										buttonWidth, buttonWidth );
		m_UpArrow.setBounds(buttonBounds);

	  /* Bottom right button is placed directly below the top one */
		buttonBounds = new Rectangle( rightPos - buttonWidth,
									insets.top + buttonWidth, buttonWidth, buttonWidth );

		m_DownArrow.setBounds(buttonBounds);
	}


	/**
	 *
	 * Removes the spin button's focus listener.  Needed to be accessible to allow
	 * clients to control further actions created on the spin button.
	 */
	
	public void removeFocusListener()
	{
		m_ValueTextField.removeFocusListener( m_TextFocusListener );
	}
	
	/**
	 *
	 * Sets the ability of the enter key to activate the spinbox.
	 * @param	watchEnterKey boolean
	 */
	
	public void setWatchEnterKey( boolean watchEnterKey )
	{
		m_WatchEnterKey = watchEnterKey;
	}
	
	/**
	 *
	 * Provide an accessor to the text value.
	 * @return m_ValueTextField.getText();
	 */
	
	public String getTextValue()
	{
		return new String( m_ValueTextField.getText() );
	}
	
	/**
	 *
	 * Associates the spinbox with a JLabel
	 * @param	label	The JLabel to associate with the spinbox
	 */
	
	public void setLabelOf( JLabel label )
	{
		label.setLabelFor( m_ValueTextField );
	}
	
	
	//----------------------------------------------------------------------
	//
	//	protected void performAction()
	//
	//	Purpose:	Provide a place to add furhter processing to the Enter
	//				keystroke.
	//
	//----------------------------------------------------------------------	
	protected void performAction()
	{
	}
	
	//----------------------------------------------------------------------
	//
	//	protected void performTextChange()
	//
	//	Purpose:	Provide a place to add furhter processing to the KeyTyped
	//				keystroke.
	//
	//----------------------------------------------------------------------	
	protected void performTextChange()
	{
	}


	//----------------------------------------------------------------------
	//
	//	Protected methods
	//
	//----------------------------------------------------------------------

	/**
	 *
	 * Method to fire off a change event to any registered change listeners
	 */
	
	protected void fireChangeEvent()
	{
	  // Create the event
		ChangeEvent event = new ChangeEvent(this);
		Object results;
		Object source, target;
		source = target = results = null;
		Enumeration list = m_Listeners.elements();

	  // Send the event to the listeners
		while( list.hasMoreElements() == true )
		{
			((ChangeListener)list.nextElement()).stateChanged(event);
		}
	}

	//----------------------------------------------------------------------
	//
	//	private classes
	//
	//----------------------------------------------------------------------

	/**
	 *	This class provides the mouse listener class to handle the mouse
	 * inputs from the UI.
	 */
	
	class SpinnerMouseListener extends MouseAdapter
	{
		/**
		 *
		* Called when the mouse is pressed over the up/down arrows
		 * @param e MouseEvent
		 */
		
		public void mousePressed(MouseEvent e)
		{
			Component source = (Component) e.getSource();

			if( SwingUtilities.isLeftMouseButton(e) == false )
			{
				return;
			}

			m_ActionTimer.stop();

			parseValueString( m_ValueTextField.getText() );
			 
			if( source == m_UpArrow )
			{
				m_UpArrow.setBackground(m_ButtonActiveColor);
				m_Direction = DIRECTION_INCR;	// increase
				if( m_UpArrow.isEnabled() == true )
				{
					increaseValue();
				}
			}
			else
			if( source == m_DownArrow )
			{
				m_DownArrow.setBackground(m_ButtonActiveColor);
				m_Direction = DIRECTION_DECR;	// decrease
				if( m_DownArrow.isEnabled() == true )
				{
					decreaseValue();
				}
			}
			m_ActionTimer.start();
		}

		/**
		 *
		 * Called when the mouse is released over the up/down arrows.
		 * @param e MouseEvent
		 */
		
		public void mouseReleased(MouseEvent e)
		{
			m_ActionTimer.stop();
			m_UpArrow.setBackground(m_ButtonIdleColor);
			m_DownArrow.setBackground(m_ButtonIdleColor);
		}
	}

	/**
	 *
	 * Implementation class for verifying the currently edited value has
	 * not been left in an invalid state.
	 */
	
	class TextFieldFocusListener extends FocusAdapter
	{
		/**
		 *
		 * Recieve focus lost events to allow for the invalid text state to be
		 * cleared up.
		 * @param e FocusEvent
		 */
		
		public void focusLost( FocusEvent e )
		{
			parseValueString( m_ValueTextField.getText() );
		}
	}

	//----------------------------------------------------------------------
	//
	//	private classes
	//
	//----------------------------------------------------------------------

	/**
	 *
	 * Implementation class for replacing JTextField's default document.  Only
	 * text accepted by isAcceptableText is inserted.
	 */
	
	class SpinBoxDocument extends PlainDocument
	{

		 /**
		 *
		 * 
		 * @param i offset
		 * @param s String
		 * @param attributeset AttributeSet
		 * @exception BadLocationException
		 */
		
		public void insertString( int i,
			 String s,
			 AttributeSet attributeset ) throws BadLocationException
		{
			if( isAcceptableText( m_ValueTextField.getText(), i , s ) == true )
			{
				super.insertString(i, s, attributeset);
			}
		}
	}

	/**
	 *
	 * KeyListener that returns the focus to the text field when a tab
	 * keystroke is typed.
	 */
	
	private class SpinBoxFocusManager extends KeyAdapter
	{

		/**
		 *
		 * Handles tab keystroke events.
		 * @param keyevent KeyEvent
		 */
		 
		public void keyTyped( KeyEvent keyevent )
		{
			if( keyevent.getKeyCode() == KeyEvent.VK_TAB ||
			  keyevent.getKeyChar() == '\t' )
			{
				m_ValueTextField.requestFocus();
			}
		}
	}

	/**
	 *
	 * Implementation of the JTextField that holds the current value of
	 * the Spin Button
	 */
	
	private class SpinBoxTextField extends JTextField
	{
		/**
		 *
		 * Constructor
		 */
		 
		public SpinBoxTextField()
		{
			super();
			setDocument( new SpinBoxDocument() );
		}

		/**
		 *
		 * Overriding this method will make focus transfer work on the arrow buttons
		 * @return boolean
		 */
		 
		public boolean isManagingFocus()
		{
			return false;
		}
	}

	//----------------------------------------------------------------------
	//
	//	private classes
	//
	//----------------------------------------------------------------------

	/**
	 *
	 * Implementation of an internal KeyAdapter for the Enter, up and down keys
	 */
	
	private class TextFieldKeyListener extends KeyAdapter
	{

		/**
		 *
		 * Called on a key pressed event.
		 * @param keyevent KeyEvent
		 */
		 
		 public void keyPressed( KeyEvent keyevent )
		 {
			if( KeyEvent.VK_ENTER == keyevent.getKeyCode() &&
				m_WatchEnterKey == true )
			{
				parseValueString( m_ValueTextField.getText() );
				performAction();
			}
			else
			if( KeyEvent.VK_UP == keyevent.getKeyCode() )
			{
				// Action is only performed if the up arrow is enabled.
				if( m_UpArrow.isEnabled() == true )
				{
					parseValueString( m_ValueTextField.getText() );
					increaseValue();
				}
			}
			else
			if( KeyEvent.VK_DOWN == keyevent.getKeyCode() )
			{
				// Action is only performed if the down arrow is enabled.
				if( m_DownArrow.isEnabled() == true )
				{
					parseValueString( m_ValueTextField.getText() );
					decreaseValue();
				}
			}
			
		 }

		 public void keyTyped( KeyEvent keyevent )
		 {
			performTextChange();
		 }
	 }
}

/////////////////////////////////////////////////////////////////////////////////
////////////// End BaseSpinBox class ////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////
