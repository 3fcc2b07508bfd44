package zaltevo.v1015api00.shared.wizard;

import zaltevo.trace.Trace;

import java.awt.BorderLayout;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * @hidden
 * <code>MessagePanel</code> is a control panel that displays a
 * single message panel with a header icon and message text. This class can
 * be used when using button at the bottom of the panel, like "Ok" and 
 * "Cancel". For individual wizard panels, this can be used to display
 * a single message, for example, errors.
 */
public class MessagePanel extends DialogPanel
{

    /**
     * Constructor argument that indicates that no message header icon is used.
     */ 
    public static final int ICON_NONE = 0;

    /**
     * Constructor argument that indicates that the message header icon be a query icon.
     */ 
    public static final int ICON_QUESTION = 1;

    /**
     * Constructor argument that indicates that the message header icon be a warning icon.
     */ 
    public static final int ICON_WARNING = 2;

    /**
     * Constructor argument that indicates that the message header icon be a 
     * information icon.
     */ 
    public static final int ICON_INFORMATION = 3;

    /**
     * Constructor argument that indicates that the message header icon be an error icon.
     */ 
    public static final int ICON_ERROR = 4;

    private static final String HTML_START_TAG = "<html>";

    private static final String HTML_END_TAG = "</html>";

    private static final String BR_TAG = "<br>";

    private static final String NEW_LINE = "\n";

    private JLabel m_IconMsgLabel;

    /**
     * Constructor.
     * @param title the title displayed in the dialog's title bar.
     * @param message the message to display in the panel.
     * @param iconType the header icon. One of ICON_QUESTION, ICON_WARNING, ICON_INFORMATION, 
     * ICON_ERROR, or ICON_NONE.
     * @param panel the content panel used within this message panel.
     * @param forTable true if the content panel will be laid out in a table. False, if
     * the wizard is hosted within a carousel.
     */
    public MessagePanel(String title, String message, int iconType, int panel,
                        boolean forTable)
    {
        this(title, message, resolveIcon(iconType), panel, forTable);
    }

    /**
     * Constructor.
     * @param title the title displayed in the dialog's title bar.
     * @param message the message to display in the panel.
     * @param icon the header icon.
     * @param panel the content panel used within this message panel.
     * @param forTable true if the content panel will be laid out in a table. False, if
     * the wizard is hosted within a carousel.
     */

    public MessagePanel(String title, String message, Icon icon, int panel,
                        boolean forTable)
    {
        this(title, icon, panel, forTable);

        setMessage(message);

        ContentPanel contentPanel = new ContentPanel(forTable);
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(m_IconMsgLabel, BorderLayout.NORTH);
        contentPanel.setOpaque(false);

        setContentPanel(contentPanel);
    }

    protected MessagePanel(String title, Icon icon, int panel,
                           boolean forTable)
    {
        super(panel, forTable);

        m_IconMsgLabel = new JLabel(""); 
        m_IconMsgLabel.setVerticalTextPosition(SwingConstants.TOP);
        m_IconMsgLabel.setIconTextGap(12);

        setIcon(icon);
        setTitle(title);
    }

    /**
     * Adds a help button that is used to index to a specific location in 
     * the help system. To use a help button, you must enable the help
     * system by using the setHelpBroker method.
     * @param helpBroker the help broker used to display a help page.
     * @param helpToken the help token used to index to the correct help page.
     */
    public void addHelpButton(HelpBroker helpBroker, String helpToken)
    {
        getContentPanel().setHelpString(helpToken);
        addHelpButton(helpBroker);
    }

    /**
     * Sets the default button and gives it focus when the panel is first shown.
     * @param actionCommand the action command of the button.
     */
    public void setDefaultButton(String actionCommand)
    {
        super.setDefaultButton(actionCommand);
        setDefaultFocus(actionCommand);
    }

    /**
     * Sets the button that will receive focus when the panel is first shown.
     * @param button the button to receive focus.
     */
    public void setDefaultButton(JButton button)
    {
        super.setDefaultButton(button);
        setDefaultFocus(button.getActionCommand());
    }

    /**
     * Sets the icon in the message panel.
     * @param icon the icon.
     */
    protected final void setIcon(Icon icon)
    {
        m_IconMsgLabel.setIcon(icon);
    }

    /**
     * Get the icon/message label.
     * @return the <code>JLabel</code> that contains the icon and content message
     */
    protected final JLabel getIconMessageLabel()
    {
        return m_IconMsgLabel;
    }


    /**
     * Sets the message text used in the contents panel. If the text contains
     * embedded new line characters "\n", they will be replaced with HTML
     * BR tags.  If the text does not begin with &lt;HTML&gt;, it will be added.
     * If the text does not end with &lt;/HTML&gt;, it will be added.
     * @param text the message text.
     * 
     */
    protected final void setMessage(String text)
    {
        m_IconMsgLabel.setText(addHtmlTags(text));
    }

    protected String addHtmlTags(String text)
    {
        StringBuffer sb = new StringBuffer(text);

        if (!text.startsWith(HTML_START_TAG))
        {
            sb.insert(0, HTML_START_TAG);

            /* Find any new line characters and replace them with BR tags */
            int start = HTML_START_TAG.length();
            int index = 0;
            while ((index = sb.indexOf(NEW_LINE, start)) != -1)
            {
                sb.replace(index, index + NEW_LINE.length(), BR_TAG);
                start = index + BR_TAG.length();
            }
        }

        if (!text.endsWith(HTML_END_TAG))        
            sb.append(HTML_END_TAG);

        return sb.toString();
    }

    protected static final Icon resolveIcon(int type)
    {
        Icon icon = null;
    
        switch (type)
        {
            case ICON_NONE:
                break;
            case ICON_QUESTION:
                icon = UIManager.getIcon("OptionPane.questionIcon");
                break;
            case ICON_WARNING:
                icon = UIManager.getIcon("OptionPane.warningIcon");
                break;
            case ICON_INFORMATION:
                icon = UIManager.getIcon("OptionPane.informationIcon");
                break;
            case ICON_ERROR:
                icon = UIManager.getIcon("OptionPane.errorIcon");
                break;
            default:
                Trace.println(79, 
                    "Invalid icon type was provided.");
                break;
        }

        return icon;
    }
}
