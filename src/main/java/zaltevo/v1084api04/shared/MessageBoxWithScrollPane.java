package zaltevo.v1084api04.shared;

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

public class MessageBoxWithScrollPane extends MessageBox {
	private JScrollPane m_ScrollPane;
	private static final int MAX_HEIGHT = 350;

	/**
	* Set all the contents of the message box. Valid buttonConfigs defined by MessageBox.
	* @param owner. Specifies the parent frame for this dialog.
	* @param title The title of the dialog.
	* @param message. The message in the dialog.
	* @param iconType. The icon to the left of the message--use constants from MessageBox:
			MessageBox.ICON_WARNING
			MessageBox.ICON_QUESTION
			MessageBox.ICON_ERROR
			MessageBox.ICON_INFORMATION
			MessageBox.ICON_PLUG
	* @param buttonConfig Displayed buttons--use constants from MessageBox: 
			BUTTON_OK  BUTTON_OK_CANCEL  BUTTON_YES_NO  BUTTON_YES_NO_CANCEL
	* @param defaultButton Default return value--use constants from MessageBox:
			DEFAULT_BUTTON_NONE  DEFAULT_BUTTON_OK  DEFAULT_BUTTON_CANCEL  
			DEFAULT_BUTTON_YES  DEFAULT_BUTTON_NO
	*/
	public MessageBoxWithScrollPane(Window owner, String title, String message,
				int iconType, int buttonConfig, int defaultButton) {
        super(owner);
        setupMessageBox(title, message, buttonConfig, defaultButton);
    	super.setIcon(iconType);
	}

	private void setupMessageBox(String title, String message, int buttonConfig, int defaultButton) {
	    setTitle(title);
		this.m_ButtonConfig = buttonConfig;
		this.m_DefaultButton = defaultButton;

		// Contents panel
		BorderJPanel cp = new BorderJPanel();
		cp.setLayout(new BorderLayout());

		m_IconTextPanel = new  JPanel();
		m_IconTextPanel.setLayout(new BorderLayout());
		
			m_IconLabel = new WorkaroundJLabel();
			m_IconLabel.setText("");
			m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
		m_IconTextPanel.add(m_IconLabel, BorderLayout.WEST);

			m_Text = new TextAreaNoFocus(getContentPane().getBackground(), message);
	        m_Text.setFont(new Font("SansSerif", Font.PLAIN, 12));
	        m_Text.setBounds(0,0, 280, 10);
	        m_Text.setCaretPosition(0);
	        m_ScrollPane = new JScrollPane(m_Text);
	        m_ScrollPane.setBorder(new EmptyBorder(10,10,10,10));
	    m_IconTextPanel.add(m_ScrollPane, BorderLayout.CENTER);

        cp.add(m_IconTextPanel, BorderLayout.CENTER);
		
		// Button panel (South)
		Box aBox = Box.createVerticalBox();
		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));
		setButtons();
		aBox.add(m_ButtonPanel);
		cp.add(aBox, BorderLayout.SOUTH);
		getContentPane().add(cp);
		
		addWindowListener(new DialogWindowListener());
		this.pack();
		// keep the preferred width, but limit the height to MAX_HEIGHT
		if (getPreferredSize().height > MAX_HEIGHT) {
			setSize(getPreferredSize().width, MAX_HEIGHT);
		} else {
			setSize(getPreferredSize().width, getPreferredSize().height);
		}
	}

	private class BorderJPanel extends JPanel {

	    private final Insets m_pInsets = new Insets( 20, 20, 0, 20); // top,left, bottom, right

	    public Insets getInsets() {
	        return m_pInsets;
	    }
	}	
}
