/*
 * Builds a message dialog that shows its text in a scroll pane, with an icon on the left and a
 * centered row of buttons below, and caps the dialog's height. The constructor hands the parent to
 * MessageBox and then runs setupMessageBox, which fills the inherited fields (button config,
 * default button, panels, label, text) before it calls setButtons and pack. The icon is set last
 * because the label exists only after setup. A nested panel pads the content with fixed insets.
 */
package zaltevo.v0912api03.shared;

import java.awt.BorderLayout;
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
	 * Height cap in pixels: a packed preferred height of 500 gives a 350-pixel dialog, and
	 * anything at or under 350 keeps its packed height.
	 */
	private static final int MAX_HEIGHT = 350;


	/**
	 * Wraps the message text and adds a 10-pixel empty border on every side.
	 */
	private JScrollPane m_ScrollPane;

	private void setupMessageBox(String title, String message, int buttonConfig, int defaultButton)
	{
		setTitle(title);
		m_ButtonConfig = buttonConfig;
		m_DefaultButton = defaultButton;
				
		// Panel with fixed insets around the contents.
		BorderJPanel tempPanel = new BorderJPanel(this);
		tempPanel.setLayout(new BorderLayout());
		
		m_IconTextPanel = new JPanel();
		m_IconTextPanel.setLayout(new BorderLayout());
		m_IconLabel = new WorkaroundJLabel();
		m_IconLabel.setText("");
		m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
		m_IconTextPanel.add(m_IconLabel, BorderLayout.WEST);

		m_Text = new TextAreaNoFocus(getContentPane().getBackground(), message);
		m_Text.setFont(new Font( "SansSerif", Font.PLAIN, 12));
		m_Text.setBounds(0, 0, 280, 10);
		// Putting the caret at the start makes the scroll pane show the first line of a long
		// message.
		m_Text.setCaretPosition(0);
		m_ScrollPane = new JScrollPane(m_Text);
		m_ScrollPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		m_IconTextPanel.add(m_ScrollPane, BorderLayout.CENTER);
		tempPanel.add(m_IconTextPanel, BorderLayout.CENTER);

      	Box tempPanel2 = Box.createVerticalBox();
		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		// Button config and default button are stored above, before the buttons are built here.
		setButtons();
		tempPanel2.add(m_ButtonPanel);
		tempPanel.add(tempPanel2, BorderLayout.SOUTH);
		getContentPane().add(tempPanel);
		addWindowListener(new MessageBox.DialogWindowListener(this));
		pack();
		// Our limitations in size are a function of pack and then
		// limiting the pack'd size.  In the reverse case, the pack call
		// to set layout would create a large enough size to handle it.
		if (this.getPreferredSize().height > MAX_HEIGHT)
			setSize(getPreferredSize().width, MAX_HEIGHT);
		else
			setSize(getPreferredSize().width, getPreferredSize().height);
	}
	
	public MessageBoxWithScrollPane(Window parent, String title, String message, int iconType, int buttonConfig, int defaultButton)
	{
        super(parent);
		setupMessageBox(title, message, buttonConfig, defaultButton);
		// Applied after setupMessageBox, which creates the icon label.
		super.setIcon(iconType);
	}

	private static class BorderJPanel extends JPanel
	{
		/**
		 * Top, left and right are 20 and bottom is 0, so the button row sits on the lower edge.
		 */
		private final Insets m_pInsets;
		private final MessageBoxWithScrollPane owner;

		private BorderJPanel(MessageBoxWithScrollPane parent)
		{
			super();
			owner = parent;
			m_pInsets = new Insets(20, 20, 0, 20);
		}

		/**
		 * The layout reads these insets instead of the panel's border.
		 */
		public Insets getInsets()
		{ return m_pInsets; }
	}
}
