/*
 * Builds a modal message dialog with an optional standard or caller-supplied icon, an optional
 * logo, a message and one of several fixed button sets, and records which button the user pressed.
 * Every constructor except the one-argument one calls setupMessageBox, which lays out the panels,
 * creates the configured buttons through setButtons and registers a window listener. The
 * constructor then sets the icon and calls setTextAreaBounds to size the text and the dialog. When
 * the window opens, DialogWindowListener has setButtonFocus focus the default button. A click
 * reaches the shared ButtonListener, which stores a response code that callers read through
 * getResponse; dispose detaches listeners, empties the component tree and makes imageUpdate ignore
 * later notifications.
 */
package zaltevo.v0914api00.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The int constants below fall into four groups: icon types (ICON_), button sets (MB_),
 * default-button positions (DEF_BUTTON) and response codes (ID_). No value is shared across
 * groups, so one field can hold a value from more than one group without ambiguity.
 */
public class MessageBox extends ParentModalDialog
{
    // Icon configuration definitions

    public static final int ICON_NONE = 0;
    /**
     * Each of ICON_QUESTION, ICON_WARNING, ICON_INFORMATION and ICON_ERROR maps in setIcon to the
     * matching look-and-feel OptionPane icon. Any other value, including ICON_NONE, removes the
     * icon and logo labels from the panel.
     */
    public static final int ICON_QUESTION = 1;
    public static final int ICON_WARNING = 2;
    public static final int ICON_INFORMATION = 3;


    // Button configuration definitions

    public static final int MB_OK = 4;
    /**
     * Each MB_ value picks a case in setButtons, setButtonsMode and setButtonFocus, and the three
     * switches must agree. A value that matches no case gets OK and Cancel from setButtons and
     * setButtonsMode, but setButtonFocus focuses nothing for it.
     */
    public static final int MB_OK_HELP = 5;
    public static final int MB_OKCANCEL = 7;
    public static final int MB_YESNO = 8;
    public static final int MB_YESDOTNO = 9;

    // Button orientation and focus definitions

    public static final int DEF_BUTTON1 = 10;
    public static final int DEF_BUTTON2 = 11;
    public static final int DEF_BUTTON3 = 12;

    // MessageBox response definitions

    public static final int ID_OK = 13;
    public static final int ID_YES = 14;
    public static final int ID_CANCEL = 15;
    public static final int ID_NO = 16;
    public static final int ID_HELP = 17;

    // Additional icon types

    public static final int ICON_ERROR = 18;

    // Additional message box button types

    public static final int MB_YESNOCANCEL = 19;
    public static final int MB_CANCEL = 20;
    public static final int MB_RETRY_CANCEL_HELP = 21;

    // RetryCancel response id

    public static final int ID_RETRY = 22;

    public static final int MB_YES_NO_HELP = 23;
    public static final int MB_OK_CANCEL_HELP = 24;
    public static final int MB_CUSTOM_CANCEL = 25;
    public static final int MB_RETRY_CANCEL = 26;

    public static final int MB_EDIT_EXECUTE = 27;
    public static final int ID_EDIT = 28;
    public static final int ID_EXECUTE = 29;
    public static final int ID_CLOSE = 30;
    public static final int ID_RECGURU = 31;
    public static final int MB_CLOSE_RECGURU = 32;
    public static final int ID_STOP = 33;
    public static final int MB_STOP = 34;
    public static final int MB_CLOSE = 35;

    // Instance Variables
    int m_Response = ID_CANCEL;
    /**
     * m_ButtonConfig and m_DefaultButton stay at -1 until setupMessageBox copies in the
     * constructor arguments. With the one-argument constructor they remain -1, so setButtonFocus
     * matches no case and setButtonsMode falls to its OK/Cancel default.
     */
    int m_ButtonConfig = -1;
    int m_DefaultButton = -1;
    Window m_MessageBoxParent = null;
    boolean m_FirstFocus = true;

    GridBagLayout m_IconTextPanelLayout = new GridBagLayout();
    /**
     * setTextAreaBounds subtracts the left and right values of m_IconLabelInsets and
     * m_TextAreaInsets from the dialog width. With the values here, that is 15 + 5 for the icon
     * and 15 + 15 for the text area, so editing these insets changes the text width it computes.
     */
    Insets m_IconLabelInsets = new Insets(15, 15, 0, 5);
    Insets m_LogoLabelInsets = new Insets(15, 15, 0, 5);
    Insets m_TextAreaInsets = new Insets(15, 15, 0, 15);
    JPanel m_IconTextPanel = new JPanel();
    JLabel m_IconLabel;
    JLabel m_LogoLabel;
    TextAreaNoFocus m_Text;
    JPanel m_ButtonPanel;
    JButton m_OkButton;
    JButton m_CancelButton;
    JButton m_YesButton;
    JButton m_NoButton;
    JButton m_HelpButton;
    JButton m_RetryButton;
    JButton m_EditButton;
    JButton m_ExecuteButton;
    JButton m_CloseButton;
    JButton m_RecGuruButton;
    JButton m_StopButton;

    /**
     * A single listener instance serves every button. It tells buttons apart by comparing the
     * event source with the button fields, so those fields must still point at the buttons that
     * were added.
     */
    ButtonListener m_ButtonListener = new ButtonListener();
    /**
     * Only the MB_CUSTOM_CANCEL case reads this text. It becomes the first button's label, and its
     * first character becomes that button's mnemonic, so for that configuration it must be set and
     * non-empty before setupMessageBox runs.
     */
    String m_CustomButtonText;

    DialogWindowListener m_DialogWindowListener;
    /**
     * dispose sets this flag only after super.dispose returns. imageUpdate reads it and refuses
     * further image updates once it is set.
     */
    private boolean m_MessageBoxDisposed = false;


    /**
     * Builds the content pane and must run before anything that reads m_IconLabel, m_Text or
     * m_ButtonPanel. The dialog starts at 400x200; setTextAreaBounds later replaces that size with
     * one derived from the preferred size.
     */
    private void setupMessageBox(String title, int buttonConfig, int defaultButton)
    {
        BorderLayout borderLayout1;

        borderLayout1 = new BorderLayout(0,0);
        getContentPane().setLayout(borderLayout1);
        setResizable(false);
        setSize(400, 200);

        m_MessageBoxDisposed = false;

        // Set up the initial dialog components

        m_IconTextPanel.setLayout(m_IconTextPanelLayout);

        // Cell (0,0) is anchored SOUTH and the logo cell below it is anchored NORTH, each with
        // weighty 1. The two rows therefore split the extra height, and the icon and logo meet at
        // the middle of column 0.
        m_IconLabel = new WorkaroundJLabel();
        m_IconLabel.setText("");

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = m_IconLabelInsets;
        m_IconTextPanelLayout.setConstraints(m_IconLabel, gbc);
        m_IconTextPanel.add(m_IconLabel);

        m_LogoLabel = new WorkaroundJLabel();
        m_LogoLabel.setText("");
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridx = 0;
        gbc1.gridy = 1;
        gbc1.gridheight = 1;
        gbc1.gridwidth = 1;
        gbc1.weightx = 0;
        gbc1.weighty = 1;
        gbc1.anchor = GridBagConstraints.NORTH;
        gbc1.insets = m_LogoLabelInsets;
        m_IconTextPanelLayout.setConstraints(m_LogoLabel, gbc1);
        m_IconTextPanel.add(m_LogoLabel);

        // The text area gets the panel's background colour. It spans both rows of column 1 and,
        // with weightx 1 and fill BOTH, takes all extra width and height.
        m_Text = new TextAreaNoFocus(m_IconTextPanel.getBackground());
        m_Text.setMargin(new Insets(0, 1, 0, 0));

        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 1;
        gbc2.gridy = 0;
        gbc2.gridheight = 2;
        gbc2.gridwidth = 1;
        gbc2.weightx = 1;
        gbc2.weighty = 1;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.insets = m_TextAreaInsets;
        m_IconTextPanelLayout.setConstraints(m_Text, gbc2);
        m_IconTextPanel.add(m_Text);

        m_ButtonPanel = new JPanel();
        // FlowLayout centres the buttons with a 20-pixel horizontal gap and a 12-pixel vertical
        // gap. The vertical gap is part of the preferred height that setTextAreaBounds subtracts
        // from the dialog height.
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        getContentPane().add("Center", m_IconTextPanel);
        getContentPane().add("South", m_ButtonPanel);

        // Now that the components have been added, configure the buttons

        m_ButtonConfig = buttonConfig;
        // Both fields are assigned before setButtons, which switches on m_ButtonConfig.
        // m_DefaultButton is read later, when the window opens.
        m_DefaultButton = defaultButton;

        setTitle(title);
        setButtons();
        setBackground(m_IconTextPanel.getBackground());

        // Listen for dialog window events

        m_DialogWindowListener = new DialogWindowListener(this);
        // The window listener is registered last so the default button is focused only when the
        // window first opens, after all buttons exist.
        addWindowListener(m_DialogWindowListener);
    }


    /**
     * Creates a message box dialog.
     * @param parent the parent window
     * @param title the dialog title
     * @param message the message to be displayed in the dialog
     * @param iconType the type of icon to be shown
     * @param buttonConfig the button configuration
     * @param buttonOrientation default button/focus orientation
     */
    public MessageBox(Window parent, String title, String message, int iconType, int buttonConfig, int buttonOrientation)
    {
        // super(parent) must come first. Setup then builds the components, and the message goes in
        // last once the icon is known.
        super(parent);

        // setupMessageBox must precede setIcon and setTextAreaBounds, since both read labels,
        // panels and the text area that it creates.
        setupMessageBox(title, buttonConfig, buttonOrientation);

        // Configure the icon and text

        setIcon(iconType);
        // The message is sized after setIcon because the width left for the text depends on
        // whether m_IconLabel still exists and holds an icon. ICON_NONE sets it to null, so no
        // icon width is subtracted.
        setTextAreaBounds(message);
    }


    /**
     * Creates a message box dialog without setting up its components.
     * @param parent window
     */
    public MessageBox(Window parent)
    {
        // This constructor builds no components, so every label, panel, text area and button field
        // stays null. getResponse returns the field's initial ID_CANCEL.
        super(parent);
    }


    /**
     * Creates a message box specifying text and icon components.
     * @param parent the parent window
     * @param title the dialog title
     * @param message the message text
     * @param iconLabel the icon label
     * @param buttonConfig the button configuration
     * @param buttonOrientation default button/focus orientation
     */
    public MessageBox(Window parent, String title, String message, Icon iconLabel, int buttonConfig, int buttonOrientation)
    {
        super(parent);

        setupMessageBox(title, buttonConfig, buttonOrientation);

        // Configure the icon and text

        m_IconLabel.setIcon(iconLabel);
        setTextAreaBounds(message);

        m_MessageBoxParent = parent;
    }


    /**
     * Creates a message box specifying text and both icon and logo components.
     * @param parent the parent window
     * @param title the dialog title
     * @param message the message text
     * @param iconLabel the icon label
     * @param logoLabel the logo label
     * @param buttonConfig the button configuration
     * @param buttonOrientation default button/focus orientation
     */
    public MessageBox(Window parent, String title, String message, Icon iconLabel, Icon logoLabel, int buttonConfig, int buttonOrientation)
    {
        super(parent);

        setupMessageBox(title, buttonConfig, buttonOrientation);

        // Configure the icon and text

        m_IconLabel.setIcon(iconLabel);
        // Only m_IconLabel's width is subtracted in setTextAreaBounds. The logo sits below the
        // icon in the same column.
        m_LogoLabel.setIcon(logoLabel);
        setTextAreaBounds(message);

        m_MessageBoxParent = parent;
    }


    /**
     * Creates a message box with custom button text.
     * @param parent the parent window
     * @param title the dialog title
     * @param message the message text
     * @param buttonText customized text for button
     * @param iconType the type of icon to be shown
     * @param buttonConfig the button configuration
     * @param buttonOrientation default button/focus orientation
     */
    public MessageBox(Window parent, String title, String message, String buttonText, int iconType, int buttonConfig, int buttonOrientation)
    {
        super(parent);
        // Stored before setupMessageBox because setButtons, called inside it, reads this text for
        // MB_CUSTOM_CANCEL.
        m_CustomButtonText = buttonText;

        setupMessageBox(title, buttonConfig, buttonOrientation);

        // Configure the icon and text

        setIcon(iconType);
        setTextAreaBounds(message);
    }


    /**
     * Binds a JavaHelp topic to the Help button and to the help key anywhere in the dialog's root
     * pane. The method does nothing unless a broker is given and the configuration built a Help
     * button (MB_OK_HELP, MB_RETRY_CANCEL_HELP, MB_YES_NO_HELP or MB_OK_CANCEL_HELP). It must be
     * called before dispose, which sets m_HelpButton to null.
     */
    public void setHelpID(HelpBroker hb, String helpID)
    {
        if (null != hb && null != m_HelpButton)
        {
            hb.enableHelpOnButton(m_HelpButton, helpID, null);
            hb.enableHelpKey(getRootPane(), helpID, null);
        }
    }


    /**
     * Returns the preset that setButtons chose for the configuration until a non-Help button is
     * clicked. For example, an MB_YESNO box closed without a click reports ID_NO, and one where
     * Yes was clicked reports ID_YES.
     */
    public int getResponse()
    {
        return m_Response;
    }


    /**
     * Enables or disables exactly the buttons that setButtons created for the same configuration.
     * MB_OKCANCEL and unrecognised configurations share the default OK/Cancel case. The method
     * must run after construction with a configuration and before dispose, since each case
     * dereferences its button fields.
     */
    public void setButtonsMode(boolean enableControl)
    {
        // Enable the action buttons

        switch(m_ButtonConfig)
        {
            case MB_OK:
                m_OkButton.setEnabled(enableControl);
                break;

            case MB_OK_HELP:
                m_OkButton.setEnabled(enableControl);
                m_HelpButton.setEnabled(enableControl);
                break;

            case MB_YESNO:
            case MB_YESDOTNO:
                m_YesButton.setEnabled(enableControl);
                m_NoButton.setEnabled(enableControl);
                break;

            case MB_YESNOCANCEL:
                m_YesButton.setEnabled(enableControl);
                m_NoButton.setEnabled(enableControl);
                m_CancelButton.setEnabled(enableControl);
                break;

            case MB_CANCEL:
                m_CancelButton.setEnabled(enableControl);
                break;

            case MB_RETRY_CANCEL_HELP:
                m_RetryButton.setEnabled(enableControl);
                m_CancelButton.setEnabled(enableControl);
                m_HelpButton.setEnabled(enableControl);
                break;

            case MB_YES_NO_HELP:
                m_YesButton.setEnabled(enableControl);
                m_NoButton.setEnabled(enableControl);
                m_HelpButton.setEnabled(enableControl);
                break;

            case MB_OK_CANCEL_HELP:
                m_OkButton.setEnabled(enableControl);
                m_CancelButton.setEnabled(enableControl);
                m_HelpButton.setEnabled(enableControl);
                break;

            case MB_CUSTOM_CANCEL:
                m_OkButton.setEnabled(enableControl);
                m_CancelButton.setEnabled(enableControl);
                break;

            case MB_RETRY_CANCEL:
                m_RetryButton.setEnabled(enableControl);
                m_CancelButton.setEnabled(enableControl);
                break;

            case MB_EDIT_EXECUTE:
                m_EditButton.setEnabled(enableControl);
                m_ExecuteButton.setEnabled(enableControl);
                m_CancelButton.setEnabled(enableControl);
                break;

            case MB_CLOSE_RECGURU:
                m_CloseButton.setEnabled(enableControl);
                m_RecGuruButton.setEnabled(enableControl);
                break;

            case MB_STOP:
                m_StopButton.setEnabled(enableControl);
                break;

            case MB_CLOSE:
                m_CloseButton.setEnabled(enableControl);
                break;

            default:
                m_OkButton.setEnabled(enableControl);
                m_CancelButton.setEnabled(enableControl);
        }

    }


    /**
     * Disposes the MessageBox and releases all system resources.
     */
    public void dispose()
    {
        // The content pane is read before super.dispose so its children can be removed while the
        // dialog still holds them.
        Container contentPane = getContentPane();

        // Remove listeners

        removeWindowListener(m_DialogWindowListener);
        m_DialogWindowListener = null;
        // removeButtonListeners passes m_ButtonListener to removeActionListener, so it must run
        // before that field is set to null. Swapping the two lines would pass null and leave the
        // listener attached to every button. After this call every button field is null.
        removeButtonListeners();
        m_ButtonListener = null;

        // remove all components from the container to release all system resources

        if (contentPane != null) {
            // Empties the whole component tree so the panels, labels and buttons no longer
            // reference one another or the dialog.
            removeComponents(contentPane);
        }

        super.dispose();
        // Set only after super.dispose, so imageUpdate still delegates during the dispose call
        // itself.
        m_MessageBoxDisposed = true;
    }


    /**
     * Image update override.
     * Ignores image update calls once the window has been disposed.
     */
    public boolean imageUpdate(Image image, int infoflags,
                               int x, int y,
                               int width, int height) {
        // Returning false tells the image producer that this observer needs no more updates. This
        // stops repaint requests on a dialog that no longer exists.
        if (m_MessageBoxDisposed == true) {
            return false;
        }

        return super.imageUpdate(image, infoflags, x, y, width, height);
    }


    /**
     * Works depth first. Each child is removed from its parent and then emptied in turn, and since
     * every Swing component is a Container, this reaches labels and buttons too. The loop runs
     * over the array snapshot from getComponents, so removing children does not shift the indices
     * it walks.
     */
    private void removeComponents(Container container) {

        // remove the components from the top level object.

        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component comp = components[i];

            if (comp != null) {
                container.remove(comp);

                // remove any components from any container (recursively)

                if (comp instanceof Container) {
                    removeComponents( (Container) comp);
                }
            }
        }
    }


    /**
     * Sets the text area's bounds to the dialog size minus the room taken by the icon, the insets
     * and the button row, then sets the message. It then resizes the dialog from its own preferred
     * size. It must run after setupMessageBox and after any change to the icon label.
     */
    private void setTextAreaBounds(String message)
    {
        int x, y;
        // At this point the size is the 400x200 set in setupMessageBox.
        Dimension dim = getSize();

        x = y = 0;

        // The icon's width is counted only when the label still exists and holds an icon. After
        // ICON_NONE the label is null, and after an unrecognised icon type it is off the panel
        // with no icon.
        if (null != m_IconLabel && null != m_IconLabel.getIcon())
        {
            // For example, a 32-pixel-wide icon adds 32 + 15 + 5 = 52 to x, and the text insets
            // add 30 more on the next step. That leaves 400 - 82 = 318 pixels of text width.
            x += m_IconLabel.getPreferredSize().width + m_IconLabelInsets.left + m_IconLabelInsets.right;
        }

        x += m_TextAreaInsets.left + m_TextAreaInsets.right;

        Rectangle bounds = m_Text.getBounds();

        // y is the button row's preferred height plus the text area's top and bottom insets. For
        // example, a 25-pixel button row with 12-pixel gaps gives 49 + 15 + 0 = 64, leaving 200 -
        // 64 = 136 pixels of text height.
        y += m_ButtonPanel.getPreferredSize().height + m_TextAreaInsets.top + m_TextAreaInsets.bottom;

        bounds.height = dim.height - y;
        bounds.width = dim.width - x;
        m_Text.setBounds(bounds);

        // The text goes in only after the bounds are set, so the preferred size read next includes
        // the message.
        m_Text.setText(message);

        // Enforce a minimum dialog height, otherwise add some padding
        if (getPreferredSize().height < 100)
        {
            // A dialog whose preferred height is under 100 pixels gets a fixed height of 115.
            // Otherwise it gets 15 pixels below its preferred height; for example, a preferred
            // height of 180 becomes 195. The width always follows the preferred width.
            setSize(getPreferredSize().width, 115);
        }
        else
        {
            setSize(getPreferredSize().width, getPreferredSize().height + 15);
        }

    }


    /**
     * Applies one of the icon types to m_IconLabel. Apart from ICON_NONE, it leaves the logo label
     * alone.
     */
    void setIcon(int iconType)
    {
        // Configure the icon

        switch(iconType)
        {
            // Both labels leave the panel and their fields become null, so the text area can use
            // column 0's space. Later code must null-check these labels, as setTextAreaBounds
            // does.
            case ICON_NONE:
                m_IconTextPanel.remove(m_IconLabel);
                m_IconTextPanel.remove(m_LogoLabel);
                m_IconLabel = null;
                m_LogoLabel = null;
                break;

            case ICON_QUESTION:
                // UIManager supplies the current look and feel's OptionPane icon, so the image
                // matches that look and feel's standard dialogs.
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
                break;

            case ICON_WARNING:
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                break;

            case ICON_INFORMATION:
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
                break;

            case ICON_ERROR:
                m_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
                break;

            default:
                // For an unknown icon type both labels leave the panel, but their fields stay set
                // and hold no icon.
                m_IconTextPanel.remove(m_IconLabel);
                m_IconTextPanel.remove(m_LogoLabel);
                break;
        }
    }


    /**
     * Chooses the button to focus from m_ButtonConfig and m_DefaultButton. Each set of two or more
     * buttons accepts either a DEF_BUTTON position or the matching ID_ code, and any other value
     * falls to the last button tested. For example, MB_OKCANCEL with DEF_BUTTON3 focuses Cancel.
     */
    void setButtonFocus()
    {
        JComponent c = null;

        // Set the default button / give focus

        switch(m_ButtonConfig)
        {
            case MB_OK:
                c = m_OkButton;
                break;

            case MB_OKCANCEL:

                // In the two-button sets only the first button is tested, so DEF_BUTTON2,
                // DEF_BUTTON3 or ID_CANCEL all select the second button.
                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_OK == m_DefaultButton)
                {
                    c = m_OkButton;
                }
                else
                {
                    c = m_CancelButton;
                }

                break;

            case MB_OK_HELP:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_OK == m_DefaultButton)
                {
                    c = m_OkButton;
                }
                else
                {
                    c = m_HelpButton;
                }

                break;

            case MB_YESNO:
            case MB_YESDOTNO:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_YES == m_DefaultButton)
                {
                    c = m_YesButton;
                }
                else
                {
                    c = m_NoButton;
                }

                break;

            case MB_YESNOCANCEL:

                // Three-way choice: for example, DEF_BUTTON2 (11) misses the Yes test and matches
                // the No test. DEF_BUTTON3 (12) and ID_CANCEL (15) match neither test and select
                // Cancel.
                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_YES == m_DefaultButton)
                {
                    c = m_YesButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton ||
                         ID_NO == m_DefaultButton)
                {
                    c = m_NoButton;
                }
                else
                {
                    c = m_CancelButton;
                }

                break;

            case MB_CANCEL:
                c = m_CancelButton;
                break;

            case MB_RETRY_CANCEL_HELP:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_RETRY == m_DefaultButton)
                {
                    c = m_RetryButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton ||
                         ID_CANCEL == m_DefaultButton)
                {
                    c = m_CancelButton;
                }
                else
                {
                    c = m_HelpButton;
                }

                break;

            case MB_YES_NO_HELP:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_YES == m_DefaultButton)
                {
                    c = m_YesButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton ||
                         ID_NO == m_DefaultButton)
                {
                    c = m_NoButton;
                }
                else
                {
                    c = m_HelpButton;
                }

                break;

            case MB_OK_CANCEL_HELP:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_OK == m_DefaultButton)
                {
                    c = m_OkButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton ||
                         ID_CANCEL == m_DefaultButton)
                {
                    c = m_CancelButton;
                }
                else
                {
                    c = m_HelpButton;
                }

                break;

            case MB_CUSTOM_CANCEL:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_OK == m_DefaultButton)
                    {
                        c = m_OkButton;
                    }
                else
                    {
                        c = m_CancelButton;
                    }

                break;

            case MB_RETRY_CANCEL:
                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_RETRY == m_DefaultButton)
                    {
                        c = m_RetryButton;
                    }
                else
                    {
                        c = m_CancelButton;
                    }

                break;

            case MB_EDIT_EXECUTE:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_EDIT == m_DefaultButton)
                {
                    c = m_EditButton;
                }
                else if (DEF_BUTTON2 == m_DefaultButton ||
                         ID_EXECUTE == m_DefaultButton)
                {
                    c = m_ExecuteButton;
                }
                else
                {
                    c = m_CancelButton;
                }

                break;

            case MB_STOP:
                        c = m_StopButton;
                break;

            case MB_CLOSE:
                    c = m_CloseButton;
                break;

            case MB_CLOSE_RECGURU:

                if (DEF_BUTTON1 == m_DefaultButton ||
                    ID_CLOSE == m_DefaultButton)
                {
                    c = m_CloseButton;
                }
                else
                {
                    c = m_RecGuruButton;
                }

                break;
        }

        // c stays null for a configuration with no case here, such as an unrecognised value or -1,
        // and then no button is focused.
        if (null != c)
        {
            c.requestFocus();
        }
    }


    /**
     * Creates, labels, adds and wires the buttons for m_ButtonConfig, and sets m_Response to the
     * value reported if the dialog closes without a click. Buttons are added in left-to-right
     * order, which is the order the DEF_BUTTON positions refer to. Most labels and mnemonics come
     * from SharedResource keys.
     */
    void setButtons()
    {
        // Add any necessary buttons

        switch(m_ButtonConfig)
        {
            case MB_OK:
                m_OkButton = new JButton();
                m_OkButton.setText(SharedResource.getGlobalString("OK"));
                m_ButtonPanel.add(m_OkButton);
                m_OkButton.addActionListener(m_ButtonListener);
                // With only OK present, ID_OK is the preset, so closing the box counts as
                // acknowledgement.
                m_Response = ID_OK;
                break;

            case MB_OK_HELP:
                m_OkButton = new JButton();
                m_OkButton.setText(SharedResource.getString("OK"));
                m_ButtonPanel.add(m_OkButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_OK;
                break;

            case MB_OKCANCEL:
                m_OkButton = new JButton();
                m_OkButton.setText(SharedResource.getGlobalString("OK"));
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                // Where Cancel or No exists, the preset is the negative answer. Closing the window
                // without a click then reports ID_CANCEL or ID_NO.
                m_Response = ID_CANCEL;
                break;

            case MB_YESNO:
                m_YesButton = new JButton();
                m_YesButton.setText(SharedResource.getGlobalString("YES"));
                m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText(SharedResource.getGlobalString("NO"));
                m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO;
                break;

            case MB_YESDOTNO:
                m_YesButton = new JButton();
                m_YesButton.setText(SharedResource.getGlobalString("YESDOT"));
                m_YesButton.setMnemonic(SharedResource.getGlobalChar("YESDOT_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText(SharedResource.getGlobalString("NO"));
                m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO;
                break;

            case MB_YESNOCANCEL:
                m_YesButton = new JButton();
                m_YesButton.setText(SharedResource.getGlobalString("YES"));
                m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText(SharedResource.getGlobalString("NO"));
                m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;

            case MB_CANCEL:
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;

            case MB_RETRY_CANCEL_HELP:
                m_RetryButton = new JButton();
                m_RetryButton.setText(SharedResource.getGlobalString("RETRY"));
                m_ButtonPanel.add(m_RetryButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);
                m_RetryButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;

            case MB_YES_NO_HELP:
                m_YesButton = new JButton();
                m_YesButton.setText(SharedResource.getGlobalString("YES"));
                m_YesButton.setMnemonic(SharedResource.getGlobalChar("YES_MNEMONIC"));
                m_ButtonPanel.add(m_YesButton);
                m_NoButton = new JButton();
                m_NoButton.setText(SharedResource.getGlobalString("NO"));
                m_NoButton.setMnemonic(SharedResource.getGlobalChar("NO_MNEMONIC"));
                m_ButtonPanel.add(m_NoButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);
                m_YesButton.addActionListener(m_ButtonListener);
                m_NoButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_NO;
                break;

            case MB_OK_CANCEL_HELP:
                m_OkButton = new JButton();
                m_OkButton.setText(SharedResource.getGlobalString("OK"));
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_HelpButton = new JButton();
                m_HelpButton.setText(SharedResource.getGlobalString("HELP"));
                m_HelpButton.setMnemonic(SharedResource.getGlobalChar("HELP_MNEMONIC"));
                m_ButtonPanel.add(m_HelpButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_HelpButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;

            case MB_CUSTOM_CANCEL:
                m_OkButton = new JButton();
                m_OkButton.setText(m_CustomButtonText);
                // The first character of the caller's text becomes the mnemonic. For example,
                // "Apply" gives Alt+A.
                m_OkButton.setMnemonic(m_CustomButtonText.charAt(0));
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;

            case MB_RETRY_CANCEL:
                m_RetryButton = new JButton();
                m_RetryButton.setText(SharedResource.getString("BUTTON_RETRY"));
                m_RetryButton.setMnemonic(SharedResource.getChar("BUTTON_RETRY_MNEMONIC"));
                m_ButtonPanel.add(m_RetryButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getString("BUTTON_CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_RetryButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;

            case MB_EDIT_EXECUTE:
                m_EditButton = new JButton();
                m_EditButton.setText(SharedResource.getString("BUTTON_EDIT"));
                m_EditButton.setMnemonic(SharedResource.getChar("BUTTON_EDIT_MNEMONIC"));
                m_ButtonPanel.add(m_EditButton);
                m_ExecuteButton = new JButton();
                m_ExecuteButton.setText(SharedResource.getString("BUTTON_EXECUTE"));
                m_ExecuteButton.setMnemonic(SharedResource.getChar("BUTTON_EXECUTE_MNEMONIC"));
                m_ButtonPanel.add(m_ExecuteButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getString("BUTTON_CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_EditButton.addActionListener(m_ButtonListener);
                m_ExecuteButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
                break;

            case MB_CLOSE_RECGURU:
                m_CloseButton = new JButton();
                m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
                m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
                m_ButtonPanel.add(m_CloseButton);
                m_RecGuruButton = new JButton();
                m_RecGuruButton.setText(SharedResource.getString("BUTTON_REC_GURU"));
                m_RecGuruButton.setMnemonic(SharedResource.getChar("BUTTON_REC_GURU_MNEMONIC"));
                m_ButtonPanel.add(m_RecGuruButton);
                m_CloseButton.addActionListener(m_ButtonListener);
                m_RecGuruButton.addActionListener(m_ButtonListener);
                // In the Close/RecGuru set the preset is ID_CLOSE, so only an explicit RecGuru
                // click reports ID_RECGURU.
                m_Response = ID_CLOSE;
                break;

            case MB_STOP:
                m_StopButton = new JButton();
                m_StopButton.setText(SharedResource.getGlobalString("STOP"));
                m_StopButton.setMnemonic(SharedResource.getChar("STOP_MNEMONIC"));
                m_ButtonPanel.add(m_StopButton);
                m_StopButton.addActionListener(m_ButtonListener);
                m_Response = ID_STOP;
                break;

            case MB_CLOSE:
                m_CloseButton = new JButton();
                m_CloseButton.setText(SharedResource.getString("BUTTON_CLOSE"));
                m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
                m_ButtonPanel.add(m_CloseButton);
                m_CloseButton.addActionListener(m_ButtonListener);
                m_Response = ID_CLOSE;
                break;

            // Default to MB_OKCANCEL if the button configuration is not recognized.

            default:
                // The fallback builds the same OK/Cancel pair as MB_OKCANCEL with the same
                // ID_CANCEL preset, matching setButtonsMode's default case.
                m_OkButton = new JButton();
                m_OkButton.setText(SharedResource.getGlobalString("OK"));
                m_ButtonPanel.add(m_OkButton);
                m_CancelButton = new JButton();
                m_CancelButton.setText(SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add(m_CancelButton);
                m_OkButton.addActionListener(m_ButtonListener);
                m_CancelButton.addActionListener(m_ButtonListener);
                m_Response = ID_CANCEL;
        }
    }


    /**
     * Detaches the shared listener from each button that was created and sets every button field
     * to null. The null checks let this work for any configuration, since each builds only some of
     * the buttons.
     */
    private void removeButtonListeners() {

        if (m_OkButton != null) {
            m_OkButton.removeActionListener(m_ButtonListener);
            m_OkButton = null;
        }

        if (m_CancelButton != null) {
            m_CancelButton.removeActionListener(m_ButtonListener);
            m_CancelButton = null;
        }

        if (m_YesButton != null) {
            m_YesButton.removeActionListener(m_ButtonListener);
            m_YesButton = null;
        }

        if (m_NoButton != null) {
            m_NoButton.removeActionListener(m_ButtonListener);
            m_NoButton = null;
        }

        if (m_HelpButton != null) {
            m_HelpButton.removeActionListener(m_ButtonListener);
            m_HelpButton = null;
        }

        if (m_RetryButton != null) {
            m_RetryButton.removeActionListener(m_ButtonListener);
            m_RetryButton = null;
        }

        if (m_EditButton != null) {
            m_EditButton.removeActionListener(m_ButtonListener);
            m_EditButton = null;
        }

        if (m_ExecuteButton != null) {
            m_ExecuteButton.removeActionListener(m_ButtonListener);
            m_ExecuteButton = null;
        }

        if (m_RecGuruButton != null) {
            m_RecGuruButton.removeActionListener(m_ButtonListener);
            m_RecGuruButton = null;
        }

        if (m_CloseButton != null) {
            m_CloseButton.removeActionListener(m_ButtonListener);
            m_CloseButton = null;
        }

        if (m_StopButton != null) {
            m_StopButton.removeActionListener(m_ButtonListener);
            m_StopButton = null;
        }
    }


    /**
     * A static nested class holding an explicit reference to its dialog. dispose removes it and
     * sets the field to null.
     */
    static class DialogWindowListener extends WindowAdapter
    {
        private final MessageBox messageBox;

        DialogWindowListener(MessageBox mb)
        {
            messageBox = mb;
        }

        /**
         * Focus is requested once the window has opened, because a component that is not yet
         * showing cannot take focus.
         */
        public void windowOpened(WindowEvent e)
        {
            messageBox.setButtonFocus();
        }
    }


    /**
     * Maps the clicked button to its ID_ code by identity, then closes the dialog unless the
     * button was Help. A source that matches none of the fields leaves m_Response unchanged but
     * still closes the dialog.
     */
    private class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();

            if (source == m_OkButton) {
                m_Response = ID_OK;
            } else if (source == m_CancelButton) {
                m_Response = ID_CANCEL;
            } else if (source == m_YesButton) {
                m_Response = ID_YES;
            } else if (source == m_NoButton) {
                m_Response = ID_NO;
            } else if (source == m_RetryButton) {
                m_Response = ID_RETRY;
            } else if (source == m_ExecuteButton) {
                m_Response = ID_EXECUTE;
            } else if (source == m_EditButton) {
                m_Response = ID_EDIT;
            } else if (source == m_CloseButton) {
                m_Response = ID_CLOSE;
            } else if (source == m_RecGuruButton) {
                m_Response = ID_RECGURU;
            } else if (source == m_StopButton) {
                m_Response = ID_STOP;
            }

            // The help button leaves the dialog open
            if (source != m_HelpButton) {
                // The response is written before closing, so a caller reading getResponse after
                // the modal dialog returns sees the clicked button's code.
                closeWindow();
            }
        }
    }
}
