package zaltevo.v1084api04.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MessageBoxWithMixedContents extends MessageBox {
	public final static int TOP_MARGIN = 25;
	public final static int HORIZONTAL_MARGIN = 20;
	public final static int VERTICAL_SPACING = 15;
	public final static int HORIZONTAL_SPACING = 15;
	
	private JPanel m_MessagePanelChain;	// used for addMessageComponent.
	private JPanel m_TopPanel;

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
	public MessageBoxWithMixedContents(Window owner, String title, String message,
				int iconType, int buttonConfig, int defaultButton) {
        super(owner);
        setupMessageBox(title, message, buttonConfig, defaultButton, false);
    	super.setIcon(iconType);
	}

	/**
	* Set all the contents of the message box. Valid buttonConfigs defined by MessageBox.
	* @param owner. Specifies the parent frame for this dialog.
	* @param title The title of the dialog.
	* @param message. The message in the dialog.
	* @param icon An arbitrary icon to the left of the message
	* @param buttonConfig Displayed buttons--use constants from MessageBox: 
			BUTTON_OK  BUTTON_OK_CANCEL  BUTTON_YES_NO  BUTTON_YES_NO_CANCEL
	* @param defaultButton Default return value--use constants from MessageBox:
			DEFAULT_BUTTON_NONE  DEFAULT_BUTTON_OK  DEFAULT_BUTTON_CANCEL  
			DEFAULT_BUTTON_YES  DEFAULT_BUTTON_NO
	*/
	public MessageBoxWithMixedContents(Window owner, String title, String message,
			Icon icon, int buttonConfig, int defaultButton) {
    	super(owner);
		setupMessageBox(title, message, buttonConfig, defaultButton, false);
        super.m_IconLabel.setIcon(icon);
	}

	/**
	* Set all the contents of the message box. Valid buttonConfigs are
	* BUTTON_OK 		 BUTTON_OK_CANCEL  
	* BUTTON_YES_NO  	 BUTTON_YES_NO_CANCEL
	* bUseButtonHeight : If true use the height of the buttons for the dialog top margin size.
	*		else use the 25 points
	*/
	public MessageBoxWithMixedContents(Window owner, String title, String message,
			Icon icon, int buttonConfig, int defaultButton, boolean bUseButtonHeight) {
    	super(owner);
		setupMessageBox(title, message, buttonConfig, defaultButton, bUseButtonHeight);
        super.m_IconLabel.setIcon(icon);
	}

	private void setupMessageBox(String title, String message, int buttonConfig, int defaultButton, 
			boolean bUseButtonHeight) {
	    setTitle(title);
		this.m_ButtonConfig = buttonConfig;
		this.m_DefaultButton = defaultButton;

		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		
		// Contents panel (North)
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
			m_IconLabel = new WorkaroundJLabel();
			m_IconLabel.setText("");
			m_IconLabel.setBorder(BorderFactory.createEmptyBorder(0, HORIZONTAL_MARGIN, 0, 0));
		panel.add(m_IconLabel, BorderLayout.WEST);
			m_MessagePanelChain = new JPanel();
			m_MessagePanelChain.setLayout(new BorderLayout());
			m_MessagePanelChain.setBorder(BorderFactory.createEmptyBorder(0,0,0,HORIZONTAL_MARGIN));
		panel.add(m_MessagePanelChain, BorderLayout.CENTER);
		cp.add(panel, BorderLayout.NORTH);
		
		// add the message before the button panel is built
		if (message != null)
			addMessage(message);

		// Button panel (South)
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,HORIZONTAL_MARGIN,VERTICAL_SPACING-3));
		setButtons();
		panel1.add(m_ButtonPanel);
		cp.add(panel1, BorderLayout.SOUTH);
	
		// Add some verticle space above
		if (bUseButtonHeight) {
			panel.add(Box.createVerticalStrut(m_ButtonPanel.getPreferredSize().height),
					BorderLayout.NORTH); 
		} else {
			panel.add(Box.createVerticalStrut(TOP_MARGIN),
					BorderLayout.NORTH); 
		}

		addWindowListener(new DialogWindowListener());
		this.pack();
		setSize(this.getPreferredSize());
	}

	/**
	* Add a message line to the panel
	*/
	public void addMessage(String message) {
		TextAreaNoFocus aTextArea = new TextAreaNoFocus(getContentPane().getBackground(), message);
		aTextArea.setColumns(35);
		aTextArea.setMargin(new Insets(0,HORIZONTAL_SPACING,0,HORIZONTAL_MARGIN));
		aTextArea.setFont((Font)UIManager.get("Label.font"));
		addMessageComponent(aTextArea);
	}

	/**
	* Add a message component
	*/
	public void addMessageComponent(Component aComp) {
		m_MessagePanelChain.add(aComp, BorderLayout.NORTH);
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		m_MessagePanelChain.add(panel, BorderLayout.SOUTH);
		m_MessagePanelChain = panel;
	}
	
	/**
	* setVisible: when the dialog goes from hidden to shown, it is packed, sized to its
	* preferred size and placed relative to its parent.
	*/
	public void setVisible(boolean b) {
		if (b && !isVisible()) {
			pack();
			setSize(this.getPreferredSize());
			setLocationRelativeTo(this.getParent());
		}
		super.setVisible(b);
	}	
}
