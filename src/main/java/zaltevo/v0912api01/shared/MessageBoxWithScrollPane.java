/*
 * Shows a message dialog that puts its text in a scroll pane beside an icon label, with a row of
 * buttons beneath, and caps the window height so that long text scrolls instead of stretching the
 * dialog. The constructor runs the superclass constructor, then setupMessageBox to fill the fields
 * inherited from MessageBox (button settings, icon label, text area, button panel), and only then
 * applies the caller's icon.
 */
package zaltevo.v0912api01.shared;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class MessageBoxWithScrollPane extends MessageBox
{
	/**
	 * Height limit in pixels: if the packed dialog is taller than this, it is clamped to this
	 * height and the scroll pane absorbs the overflow.
	 */
	private static final int MAX_HEIGHT = 350;

	private	JScrollPane	m_ScrollPane;

	private static class BorderJPanel extends JPanel
	{
		private final Insets	m_pInsets;
		
		private BorderJPanel(final MessageBoxWithScrollPane inParent)
		{
			// The insets are 20 pixels on the top, left and right and 0 on the bottom, so the
			// button row sits on the dialog's lower edge.
			m_pInsets = new Insets(20,20,0,20);
		}
	
		public Insets getInsets()
		{
			return m_pInsets;
		}
	}

	private void setupMessageBox(String inTitle, String inMessage, int inButtonConfig,
								int inDefaultButton)
	{
		setTitle(inTitle);
		// These are stored before setButtons() is called further down.
		m_ButtonConfig = inButtonConfig;
		m_DefaultButton = inDefaultButton;

		BorderJPanel localContentPane = new BorderJPanel(this);
		localContentPane.setLayout(new BorderLayout());
		m_IconTextPanel = new JPanel();
		m_IconTextPanel.setLayout(new BorderLayout());

		m_IconLabel = new WorkaroundJLabel();
		m_IconLabel.setText("");
		m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
		m_IconTextPanel.add(m_IconLabel, BorderLayout.WEST);

		//
		// set up text area
		//
		// Non-editable JtextArea

		m_Text = new TextAreaNoFocus(this.getContentPane().getBackground(), inMessage);
		m_Text.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_Text.setBounds(0, 0, 280, 10);
		// With the caret at the start, the scroll pane opens on the first line of the message
		// rather than scrolling toward the caret.
		m_Text.setCaretPosition(0);

		m_ScrollPane = new JScrollPane(m_Text);
		m_ScrollPane.setBorder(new EmptyBorder(10, 10, 10, 10));

		m_IconTextPanel.add(m_ScrollPane, BorderLayout.CENTER);

		localContentPane.add(m_IconTextPanel, BorderLayout.CENTER);

		Container localButtonPanelBorder = Box.createVerticalBox();

		//Set up button panel
		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		setButtons();
		localButtonPanelBorder.add(m_ButtonPanel);
		localContentPane.add(localButtonPanelBorder, BorderLayout.SOUTH);

		getContentPane().add(localContentPane);
		addWindowListener(new DialogWindowListener(this));
		this.pack();
		// pack() sets the preferred size first. A preferred height of 500 becomes 350, while 200
		// stays 200; the width is always the preferred width.
		if(getPreferredSize().height > MAX_HEIGHT)
		this.setSize(getPreferredSize().width, MAX_HEIGHT);
		else
		this.setSize(getPreferredSize().width, getPreferredSize().height);
	}
	/****************************************************************************
	 * Constructors
	 * 
	 ***************************************************************************/

	public MessageBoxWithScrollPane(Window inParent, String inTitle, String inMessage,
								int inIcon, int inButtonConfig, int inDefaultButton)
	{
		super(inParent);
		setupMessageBox(inTitle, inMessage, inButtonConfig, inDefaultButton);
		// This runs only after setupMessageBox has created the icon label and panels.
		super.setIcon(inIcon);
	}
}
