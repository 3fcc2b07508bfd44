package zaltevo.v1080api06.shared;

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
 * This class implements a simple message box allowing for mixed contents in the content
 * area of the message box.  For instance, one can achieve a dialog with two labels
 * and a text box stacked on top of each other.  The buttons are placed below the
 * message area.
 *
 */
public class MessageBoxWithMixedContents extends MessageBox {
    public static final int TOP_MARGIN = 25;
    public static final int HORIZONTAL_MARGIN = 20;
    public static final int VERTICAL_SPACING = 15;
    public static final int HORIZONTAL_SPACING = 15;
      
    private JPanel m_MessagePanelChain;
    private JPanel m_TopPanel;
    
    private void    setupMessageBox(String title, String message, int buttonConfig,
                                    int defaultButton, boolean matchButtonHeight) {
        
        setTitle(title);
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;
        // Put the stuff in the dialog
        //
        getContentPane().setLayout(new BorderLayout());
        
        //
        // Panel at top
        //
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        m_IconLabel = new WorkaroundJLabel();
        m_IconLabel.setText("");
        
        m_IconLabel.setBorder(BorderFactory.createEmptyBorder(0, HORIZONTAL_MARGIN, 0, 0));
        panel.add(m_IconLabel, BorderLayout.WEST);
        
        //
        // Chain of panels for the stuff that's next to the icon.
        //
        m_MessagePanelChain = new JPanel();
        m_MessagePanelChain.setLayout(new BorderLayout());
        m_MessagePanelChain.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, HORIZONTAL_MARGIN));
        panel.add(m_MessagePanelChain, BorderLayout.CENTER);
        
        getContentPane().add(panel, BorderLayout.NORTH);
        
        if (message != null) {
            addMessage(message);
        }
        
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        setButtons();
        p.add(m_ButtonPanel);
        getContentPane().add(p, BorderLayout.SOUTH);
        
        if (matchButtonHeight) {
            panel.add(Box.createVerticalStrut(m_ButtonPanel.getPreferredSize().height), BorderLayout.NORTH);
        } else {
            panel.add(Box.createVerticalStrut(TOP_MARGIN), BorderLayout.NORTH);
        }
        
        addWindowListener(new DialogWindowListener());
        pack();
        setSize(getPreferredSize());
    }
    
    /**
     * Creates a new MessageBoxWithMixedContents instance.
     *
     * @param owner The desired owner.
     * @param title The title of the dialog
     *
     * @param message The initial message string
     *
     * @param icon a standard JOptionPane icon type constant (i.e.
     * JOptionPane.WARNING_MESSAGE).  If this doesn't work try the other constructor that takes
     * an Icon object rather than an int for that parameter.
     *
     * @param buttonConfig the buttons that will appear in the bottom of
     * the dialog (OK, OK->CANCEL, etc.)
     *
     * @param defaultButton the button to initially have the focus.
     *
     * @see MessageBoxWithMixedContents#MessageBoxWithMixedContents
     */
    public MessageBoxWithMixedContents(Window owner, String title, String message, int icon, int buttonConfig, int defaultButton) {
        super(owner);
        
        setupMessageBox(title, message, buttonConfig, defaultButton, false);
        super.setIcon(icon);
    }
    
    /**
     *  Creates a new MessageBoxWithMixedContents instance.
     *
     * @param owner The desired owner.
     *
     * @param title The title of the window.
     *
     * @param message The initial message in the window.
     *
     * @param icon The icon shown next to the message.
     *
     * @param buttonConfig the buttons that will appear in the bottom of
     * the dialog (OK, OK->CANCEL, etc.)
     *
     * @param defaultButton the button to initially have the focus.
     *
     * @see MessageBoxWithMixedContents#MessageBoxWithMixedContents
     */
    public MessageBoxWithMixedContents(Window owner, String title, String message, Icon icon, int buttonConfig, int defaultButton) {
        super(owner);
        
        setupMessageBox(title, message, buttonConfig, defaultButton, false);
        super.m_IconLabel.setIcon(icon);
    }
    
    /**
     *  Creates a new MessageBoxWithMixedContents instance.
     *
     * @param owner The desired owner.
     *
     * @param title The title of the window.
     *
     * @param message The initial message in the window.
     *
     * @param icon The icon shown next to the message.
     *
     * @param buttonConfig the buttons that will appear in the bottom of
     * the dialog (OK, OK->CANCEL, etc.)
     *
     * @param defaultButton the button to initially have the focus.
     *
     * @param useMarginForIcon If true, the space above the icon and message matches the height
     * of the button panel.  Otherwise, TOP_MARGIN is used.
     * @see MessageBoxWithMixedContents#MessageBoxWithMixedContents
     */
    public MessageBoxWithMixedContents(Window owner, String title, String message, Icon icon, int buttonConfig, int defaultButton, boolean useMarginForIcon) {
        super(owner);
        
        setupMessageBox(title, message, buttonConfig, defaultButton, useMarginForIcon);
        super.m_IconLabel.setIcon(icon);
        
    }
    
    /**
     * Adds a text area containing a message to the bottom of the message area.  Using
     * addMessageComponent(someJComponent) works as well.
     *
     * @param message The message.
     */
    public void addMessage(String message) {
        TextAreaNoFocus ta = new TextAreaNoFocus(getContentPane().getBackground(), message);
        
        ta.setColumns(35);
        ta.setMargin(new Insets(0, 15, 0, 20));

        // Use the font for labels
        ta.setFont((Font)UIManager.get("Label.font"));

        addMessageComponent(ta);
    }
    
    /**
     *  Adds a component to the bottom of the chain of components making up the
     *  message part of the dlg.
     *
     * @param messageComponent the component to add.
     */
    public void addMessageComponent(Component messageComponent) {
        m_MessagePanelChain.add(messageComponent, BorderLayout.NORTH);
        
        JPanel nextBorderPanelInChain = new JPanel();
        nextBorderPanelInChain.setLayout(new BorderLayout());
        m_MessagePanelChain.add(nextBorderPanelInChain, BorderLayout.SOUTH);
        m_MessagePanelChain = nextBorderPanelInChain;
    }
    
    /**
     * Can be used to cause the message box to appear.
     *
     * @param visible pass in 'true' to cause the item to show itself.  'false' causes it to hide itself.
     */
    public void setVisible(boolean visible) {
        if (visible && !isVisible()) {
            pack();
            setSize(getPreferredSize());
            setLocationRelativeTo(getParent());
        }
        
        super.setVisible(visible);
    }
}
