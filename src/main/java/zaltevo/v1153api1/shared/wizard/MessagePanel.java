package zaltevo.v1153api1.shared.wizard;

import zaltevo.trace.Trace;

import java.awt.BorderLayout;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This is a very simple wizard panel used to just display a simple html message with an icon to the left of it and
 * then a next, back, cancel, finish, or a help button at the bottom.
 */
public class MessagePanel extends DialogPanel
{
    public static final int ICON_NONE = 0;
    public static final int ICON_QUESTION = 1;
    public static final int ICON_WARNING = 2;
    public static final int ICON_INFORMATION = 3;
    public static final int ICON_ERROR = 4;

    /**
     * The following string is a constant used to insert the proper html tag at the beginning of the message so that
     * the header is not entered by the user.
     */
    private static final String HTML_START_TAG = "<html>";

    /**
     * The following string is a constant used to insert the proper html tag at the end of the message so that
     * the end tag is not entered by the user.
     */
    private static final String HTML_END_TAG = "</html>";

    /**
     * The following string is a constant used to put the <br> html tag for a newline.
     */
    private static final String BR_TAG = "<br>";

    /**
     * This is a local representation of a newline.
     */
    private static final String NEW_LINE = "\n";

    /**
     * This is used to have the icon display with the message underneath it.
     */
    private JLabel m_IconMsgLabel = new JLabel("");

    /**
     * This is the base constructor.  It uses the iconType flag to determine which icon to display on the panel.  This
     * title is also used for when creating a CardLayoutDialog.
     *
     * @param title Required. The name to display for this wizard panel.  This is used for when the wizard is used to
     * create a dialog.
     * @param messageHtmlTags Optional.  This is the message that will be displayed to the right of the icon.  This is a
     * block of html, so it will be put between <html>
     * </html>
     * tags.
     *
     * @param iconType One of the following icons:
     * ICON_QUESTION, ICON_WARNING, ICON_INFORMATION, ICON_ERROR.
     */
    public MessagePanel(String title, String messageHtmlTags, int iconType, int layoutType, boolean useDialogStyle)
    {
        this(title, messageHtmlTags, resolveIcon(iconType), layoutType, useDialogStyle);
    }

    /**
     * This is the base constructor.  It uses the iconType flag to determine which icon to display on the panel.  This
     * title is also used for when creating a CardLayoutDialog.
     *
     * @param title Required. The name to display for this wizard panel.  This is used for when the wizard is used to
     * create a dialog.
     * @param messageHtmlTags Optional.  This is the message that will be displayed to the right of the icon.  This is a
     * block of html, so it will be put between <html>
     * </html>
     * tags.
     *
     * @param icon The icon to insert in the dialog.
     */
    public MessagePanel(String title, String messageHtmlTags, Icon icon, int layoutType, boolean useDialogStyle)
    {
        this(title, icon, layoutType, useDialogStyle);
        setMessage(messageHtmlTags);
        setMessageContentPanel(useDialogStyle);
    }

    /**
     * Creates a message panel showing an icon, chosen by its type, to the left of an html
     * message, above the given buttons.
     *
     * @param title The title of the dialog showing this panel.
     * @param messageHtmlTags The message, a block of html put between &lt;html&gt; tags.
     * @param iconType One of ICON_NONE, ICON_QUESTION, ICON_WARNING, ICON_INFORMATION, ICON_ERROR.
     * @param buttonOption The buttons of the panel.
     */
    public MessagePanel(String title, String messageHtmlTags, int iconType, ButtonOption buttonOption)
    {
        this(title, messageHtmlTags, resolveIcon(iconType), buttonOption);
    }

    /**
     * Creates a message panel showing an icon to the left of an html message, above the given
     * buttons.
     *
     * @param title The title of the dialog showing this panel.
     * @param messageHtmlTags The message, a block of html put between &lt;html&gt; tags.
     * @param icon The icon to insert in the dialog.
     * @param buttonOption The buttons of the panel.
     */
    public MessagePanel(String title, String messageHtmlTags, Icon icon, ButtonOption buttonOption)
    {
        this(title, icon, buttonOption);
        setMessage(messageHtmlTags);
        setMessageContentPanel(false);
    }

    /**
     * Creates the panel without its message yet, for normal or mixed content added later.
     *
     * @param title The title of the dialog showing this panel.
     * @param icon The icon to insert in the dialog.
     * @param buttonOption The buttons of the panel.
     */
    protected MessagePanel(String title, Icon icon, ButtonOption buttonOption)
    {
        super(buttonOption);
        m_IconMsgLabel.setVerticalTextPosition(SwingConstants.TOP);
        m_IconMsgLabel.setIconTextGap(12);
        setIcon(icon);
        setTitle(title);

        useBackgroundCommitAction(false, false);
    }

    /**
     * Puts the icon and message label into a new content panel of this panel.
     */
    private void setMessageContentPanel(boolean useDialogStyle)
    {
        ContentPanel contentPanel;
        contentPanel = new ContentPanel(useDialogStyle);
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(m_IconMsgLabel, BorderLayout.NORTH);
        contentPanel.setOpaque(false);
        setContentPanel(contentPanel);
    }

    /**
     * This is a constructor which creates the dialog panel witout yet adding the main message to the dialog.  This is
     * basically a step to adding normal  or mixed content (component/plain text) to the dialog.
     *
     * @param icon The icon to insert in the dialog.
     * @param layoutType The type of action layout to provide for this dialog.
     * @param useDialogStyle When set to <code>true</code> render the panel in dialog style.
     */
    protected MessagePanel(String title, Icon icon, int layoutType, boolean useDialogStyle)
    {
        super(layoutType, useDialogStyle);
        m_IconMsgLabel.setVerticalTextPosition(SwingConstants.TOP);
        m_IconMsgLabel.setIconTextGap(12);
        setIcon(icon);
        setTitle(title);

        useBackgroundCommitAction(false, false);
    }

    /**
     * Allow the caller to register a help broker.  Set the help topic ID (or key) that identifies the relevant help
     * content.  This method adds a help button after it has set the help topic ID.
     *
     * @param broker A help broker. This parameter is expected to be non-<code>null</code>.
     * @param helpKey The help topic ID (or key).
     */
    public void addHelpButton(HelpBroker broker, String helpKey)
    {
        // Set the help ID in the content panel so that this panel can display context-specific help.
        getContentPanel().setHelpString(helpKey);
        addHelpButton(broker);
    }

    /**
     * Override base class method to push the specified default action button to the front. Also calls
     * #setDefaultFocus to set focus on the default button.
     *
     * @param actionName The name of the default action button. This parameter is expected to be non-<code>null</code>.
     */
    public void setDefaultButton(String actionName)
    {
        super.setDefaultButton(actionName);
        setDefaultFocus(actionName);
    }

    /**
     * Override base class method to push the specified default action button to the front. Also calls
     * #setDefaultFocus to set focus on the default button.
     *
     * @param button Specifies the default button. This parameter is expected to be non-<code>null</code>.
     */
    public void setDefaultButton(JButton button)
    {
        super.setDefaultButton(button);
        setDefaultFocus(button.getActionCommand());
    }

    /**
     * This method will set the icon label to the specified icon.  For providing the icon dynamically from a wizard.
     */
    protected final void setIcon(Icon icon)
    {
        m_IconMsgLabel.setIcon(icon);
    }

    /**
     * This methos will return the label which has both the icon and the message.
     */
    protected final JLabel getIconMessageLabel()
    {
        return m_IconMsgLabel;
    }

    /**
     * This method will set the icon label's message to the message parameter.  For adding in a portion of the message
     * dynamically from a wizard.
     *
     * @param messageHtmlTags This is the message that will be displayed to the right of the icon.  This is a block of
     * html, so it will be put between <html>
     * </html>
     * tags.
     */
    protected final void setMessage(String messageHtmlTags)
    {
        m_IconMsgLabel.setText(addHtmlTags(messageHtmlTags));
    }

    /**
     * This method will cycle through the message string looking for the "\n" and replacing them with <br> tags.
     * This method will add the <html> tag to the beginning of the message parameter and the
     * </html> tag to the end of the message parameter.  Subclasses can overide this if they have other behavior when
     * adding the msgs.
     */
    protected String addHtmlTags(String message)
    {
        if(message == null)
            message = "";

        StringBuffer newMessage = new StringBuffer(message);

        // If we are not at the start, insert the tag.
        if(!message.startsWith(HTML_START_TAG))
        {
            // Insert the html header.
            newMessage.insert(0, HTML_START_TAG);

            // Replace every newline with a break tag.
            int toInsertAt = 0;
            while((toInsertAt = newMessage.indexOf(NEW_LINE, toInsertAt)) != -1)
            {
                newMessage.replace(toInsertAt, toInsertAt + NEW_LINE.length(), BR_TAG);
                toInsertAt += BR_TAG.length();
            }
        }

        if(!message.endsWith(HTML_END_TAG))
            // Add the end footer.
            newMessage.append(HTML_END_TAG);

        return newMessage.toString();
    }

    /**
     * Resolves the specified icon type and returns the corresponding icon.
     *
     * @param iconType The code for the icon type: ICON_QUESTION, ICON_WARNING, ICON_INFORMATION, or ICON_ERROR.
     *
     * @return The icon associated with iconType.
     */
    protected static final Icon resolveIcon(int iconType)
    {
        Icon icon = null;
        switch(iconType)
        {
        case ICON_NONE:
            icon = null;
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
            Trace.println(79, "Invalid icon type was provided.");
        }

        return icon;
    }
}
