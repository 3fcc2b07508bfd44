package zaltevo.v0912api04.shared;

import java.awt.BorderLayout;
import java.awt.Component;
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

/**
 * This is a version of the MessageBox which has a chain of JPanels for
 * the text area.  This means that you can add messages and other components
 * to the text area without worrying about missing or conflicting layouts.
 *
 * Usage:
 * <code>MessageBoxWithMixedContents mb = new MessageBoxWithMixedContents(this, "Hello", "second line", UIManager.getIcon("OptionPane.questionIcon"), MessageBox.OK, MessageBox.OK);
 * JTextField field = new JTextField();
 * field.setVisible(true);
 *
 * mb.addMessage("first line");
 * mb.addMessageComponent(field); // note that the field has to be visible before adding it, otherwise it won't show.
 * mb.setVisible(true);</code>
 */
 
public  class MessageBoxWithMixedContents extends MessageBox {

    public final static int TOP_MARGIN = 25;
    
    /**
     * Left and right margins of the text area.
     */
    public final static int HORIZONTAL_MARGIN = 20;
    
    /**
     * Vertical space between the message components.
     */
    public final static int VERTICAL_SPACING = 15;
    
    /**
     * Horizontal space between the message components.
     */
    public final static int HORIZONTAL_SPACING = 15;
    
    private JPanel m_MessagePanelChain;
    private JPanel m_TopPanel;

    /**
     * Sets up the MessageBox like the MessageBox class does, only takes
     * an additional boolean parameter that indicates whether the top margin
     * of the dialog's text area should be made the same size as the buttons.  This
     * parameter can come in handy, for example, if the <code>Component</code>s added
     * to the <code>MessageBoxWithMixedContents</code> are not themselves very tall,
     * as this will maintain the standard look.
     * @param title The <code>String</code> to display in this
     *     <code>MessageBoxWithMixedContents</code>'s title bar.
     * @param messageText The <code>String</code> to display.  This
     *     parameter can be <code>null</code>.
     * @param buttonConfig One of <code>MessageBox.OK</code>,
     *     <code>MessageBox.YES_NO</code>, <code>MessageBox.OK_CANCEL</code>.
     * @param defaultButton This parameter specifies which of the available
     *     buttons will appear in the default position (selected, with a
     *     dashed line around its label text).
     * @param matchButtonHeight If this is set to true, then a message box is created that is the same height
     * as the button frame - by default messages are considered to have some standard height that sits
     * above the buttons.
     */
    private void setupMessageBox(String title, String messageText, int buttonConfig, int defaultButton, boolean matchButtonHeight) {
        setTitle(title);
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;
        getContentPane().setLayout(new BorderLayout());

        // Set up text 
        //
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
        m_IconLabel = new WorkaroundJLabel();
		  m_IconLabel.setText("");
        m_IconLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        northPanel.add(m_IconLabel, BorderLayout.WEST);
        
        m_MessagePanelChain = new JPanel();
        m_MessagePanelChain.setLayout(new BorderLayout());
        m_MessagePanelChain.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
        northPanel.add(m_MessagePanelChain, BorderLayout.CENTER);

		getContentPane().add(northPanel, BorderLayout.NORTH);
        if (messageText != null) {
            addMessage(messageText);
        }

        // Set up buttons
        //
        JPanel southPanel = new JPanel();
        southPanel.setLayout( new BoxLayout(southPanel, BoxLayout.Y_AXIS) );

        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        setButtons();
        southPanel.add(m_ButtonPanel);
        getContentPane().add(southPanel, BorderLayout.SOUTH);

        if (matchButtonHeight) {
            northPanel.add(Box.createVerticalStrut(m_ButtonPanel.getPreferredSize().height), BorderLayout.NORTH);
        } else {
            northPanel.add(Box.createVerticalStrut(TOP_MARGIN), BorderLayout.NORTH);
        }
        
        addWindowListener(new MessageBox.DialogWindowListener(this));

        pack();
        setSize(getPreferredSize());
    }

    /**
     * @param parent The <code>Component</code> from which the dialog
     *     is displayed.
     * @param title The <code>String</code> to display in this
     *     <code>MessageBoxWithMixedContents</code>'s title bar.
     * @param messageText The <code>String</code> to display.  This
     *     parameter can be <code>null</code>.
     * @param iconType One of <code>MessageBox.STOP_ICON</code>,
     *     <code>MessageBox.INFORMATION_ICON</code>, or
     *     <code>MessageBox.QUESTION_ICON</code> to specify the
     *     icon to display.
     * @param buttonConfig One of <code>MessageBox.OK</code>,
     *     <code>MessageBox.YES_NO</code>, <code>MessageBox.OK_CANCEL</code>.
     * @param defaultButton This parameter specifies which of the available
     *     buttons will appear in the default position (selected, with a
     *     dashed line around its label text).
     */
    public MessageBoxWithMixedContents(Window parent, String title, String messageText, int iconType,
                       int buttonConfig, int defaultButton) {
        super(parent);
        setupMessageBox(title, messageText, buttonConfig, defaultButton, false);
        super.setIcon(iconType);
    }

    /**
     * @param parent The <code>Component</code> from which the dialog
     *     is displayed.
     * @param title The <code>String</code> to display in this
     *     <code>MessageBoxWithMixedContents</code>'s title bar.
     * @param messageText The <code>String</code> to display.  This
     *     parameter can be <code>null</code>.
     * @param icon The <code>Icon</code> to display.
     * @param buttonConfig One of <code>MessageBox.OK</code>,
     *     <code>MessageBox.YES_NO</code>, <code>MessageBox.OK_CANCEL</code>.
     * @param defaultButton This parameter specifies which of the available
     *     buttons will appear in the default position (selected, with a
     *     dashed line around its label text).
     */
    public MessageBoxWithMixedContents(Window parent, String title, String messageText, Icon icon,
                       int buttonConfig, int defaultButton) {
        super(parent);
        setupMessageBox(title, messageText, buttonConfig, defaultButton, false);
        m_IconLabel.setIcon(icon);
    }

    /**
     * Creates a MessageBox like the MessageBox class does, only takes
     * an additional boolean parameter that indicates whether the top margin
     * of the dialog's text area should be made the same size as the buttons.  This
     * parameter can come in handy, for example, if the <code>Component</code>s added
     * to the <code>MessageBoxWithMixedContents</code> are not themselves very tall,
     * as this will maintain the standard look.
     * @param parent The <code>Component</code> from which the dialog
     *     is displayed.
     * @param title The <code>String</code> to display in this
     *     <code>MessageBoxWithMixedContents</code>'s title bar.
     * @param messageText The <code>String</code> to display.  This
     *     parameter can be <code>null</code>.
     * @param icon The <code>Icon</code> to display.
     * @param buttonConfig One of <code>MessageBox.OK</code>,
     *     <code>MessageBox.YES_NO</code>, <code>MessageBox.OK_CANCEL</code>.
     * @param defaultButton This parameter specifies which of the available
     *     buttons will appear in the default position (selected, with a
     *     dashed line around its label text).
     * @param matchButtonHeight If this is set to true, then a message box is created that is the same height
     * as the button frame - by default messages are considered to have some standard height that sits
     * above the buttons.
     */
    public MessageBoxWithMixedContents(Window parent, String title, String messageText, Icon icon,
                       int buttonConfig, int defaultButton, boolean matchButtonHeight) {
        super(parent);
        setupMessageBox(title, messageText, buttonConfig, defaultButton, matchButtonHeight);
        m_IconLabel.setIcon(icon);
    }

    /**
     * Adds a message to the text area of the dialog.
     * @param messageText The <code>String</code> to display.
     */
    public void addMessage(String messageText) {
        final TextAreaNoFocus text = new TextAreaNoFocus(getContentPane().getBackground(), messageText);
        text.setColumns(35);
        text.setMargin(new Insets(0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN));
        text.setFont((Font) UIManager.get("Label.font"));

        addMessageComponent(text);
    }

    /**
     * Adds a message component to the text area of the dialog.
     * @param messageComponent The <code>Component</code> to insert.
     */
    
    public void addMessageComponent(final Component messageComponent) {
        m_MessagePanelChain.add(messageComponent, BorderLayout.NORTH);
        JPanel nextPanel = new JPanel();
        nextPanel.setLayout(new BorderLayout());
        m_MessagePanelChain.add(nextPanel, BorderLayout.SOUTH);
        m_MessagePanelChain = nextPanel;
    }

    /**
     * The method is overridden so that we pack the contents of the dialog before it becomes visible.
     * @param b If this is true, the dialog is made visible - otherwise the message box is hidden.
     */
    public void setVisible(boolean b) {
        if (b && !isVisible()) {
            pack();
            setSize(getPreferredSize());
            setLocationRelativeTo(getParent());
        }
        super.setVisible(b);
    }
}
