package zaltevo.v1015api00.shared.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @hidden
 * This panel can be used to display a header icon and message text,
 * like <code>MessagePanel</code>. In addition, this subclass allows 
 * the user to add custom message components beside the header
 * icon, below the message text.
 * @see MessagePanel
 */
public class MessagePanelWithMixedContents extends MessagePanel
{
    /**
     * Number of horizontal pixels that the message text and custom
     * message components inset themselves from the panel's right 
     * border.
     */ 
    private static final int HORIZONTAL_MARGIN = 20;

    /**
     * Number of horizontal pixels that separate the header icon 
     * from the message components that are added to this
     * panel.
     */ 
    private static final int HORIZONTAL_SPACING = 15;

    private JPanel m_MessagePanel;

    /**
     * Constructs a <code>MessagePanelWithMixedContents</code>, which displays
     * a message with a header icon, and the ability to add one or more 
     * custom message components that are displayed beneath the 
     * message.
     * @param title the title displayed in the dialog's title bar.
     * @param message the message to display in the panel.
     * @param iconType the identifier of the header icon.  One of 
     * <code>MessagePanel.ICON_NONE</code>, <code>MessagePanel.ICON_QUESTION</code>, 
     * <code>MessagePanel.ICON_WARNING</code>, <code>MessagePanel.ICON_INFORMATION</code>, 
     * or <code>MessagePanel.ICON_ERROR</code>.
     * @param panel the content panel used within this message panel.
     * @param forTable true if the content panel will be laid out in a table. False, if
     * the wizard is hosted within a carousel.
     */
    public MessagePanelWithMixedContents(String title, String message,
                        int iconType, int panel,
                        boolean forTable)
    {
        this(title, message, resolveIcon(iconType), panel, forTable);
    }

    /**
     * Constructs a <code>MessagePanelWithMixedContents</code>, which displays
     * a message with a header icon, and the ability to add one or more 
     * custom message components that are displayed beneath the 
     * message.
     * @param title the title displayed in the dialog's title bar.
     * @param message the message to display in the panel.
     * @param icon the object that represents the header icon.
     * @param panel the content panel used within this message panel.
     * @param forTable true if the content panel will be laid out in a table. False, if
     * the wizard is hosted within a carousel.
     */
    public MessagePanelWithMixedContents(String title, String message,
                        Icon icon, int panel,
                        boolean forTable)
    {
        super(title, icon, panel, forTable);

        m_MessagePanel = new JPanel();
        m_MessagePanel.setLayout(new GridBagLayout());
        m_MessagePanel.setOpaque(false);

        JPanel TmpPanel = new JPanel(new BorderLayout());
        TmpPanel.add(getIconMessageLabel(), BorderLayout.NORTH);

        ContentPanel contentPanel = new ContentPanel(forTable);
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(TmpPanel, BorderLayout.WEST);
        contentPanel.add(m_MessagePanel, BorderLayout.CENTER);
        contentPanel.setOpaque(false);

        setContentPanel(contentPanel);

        addMessage(message);
    }

    /**
     * Adds the specified message to the content area of this panel. The text
     * may contain embedded new line characters "\n",which will
     * be replaced with HTML BR tags. If the text does not begin with the
     * HTML start tag &lt;HTML&gt;, it will be added. If it does not end with
     * the HTML end tag &lt;/HTML&gt;, it will be added.
     * @param text the text of the message.
     */
    public void addMessage(String text)
    {
        JLabel label = new JLabel(addHtmlTags(text));

        addMessageComponent(label);
    }

    /**
     * Adds a message component to this panel. This method adds a message
     * component in a cumulative fashion; that is, this method can be called
     * multiple times to add multiple custom components. The message components 
     * are always added to the end of the container, that is, always appear
     * after previously added message components.
     * @param component the message component. 
     */
    public void addMessageComponent(Component component)
    {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN);
        m_MessagePanel.add(component, constraints);
    }
}
