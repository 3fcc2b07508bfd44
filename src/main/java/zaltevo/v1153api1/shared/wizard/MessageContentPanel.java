package zaltevo.v1153api1.shared.wizard;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A content panel that shows an icon at its left and, at its right, a column of messages and
 * other components. The messages are wrapping, non-editable text; further text and components
 * are added below the first message with {@link #addMessage(String)} and
 * {@link #addMessageComponent(Component)}. Hosted in a {@link DialogPanel} (for example through
 * {@link MessageDialog} or {@link ParentModalDialogV2}) it makes a message box.
 */
@SuppressWarnings("serial")
public class MessageContentPanel extends ContentPanel
{
    /**
     * The icon shown at the left of the messages.
     */
    public enum IconOption
    {
        /** No icon. */
        NONE(null),
        /** The question icon of the look and feel. */
        QUESTION("OptionPane.questionIcon"),
        /** The information icon of the look and feel. */
        INFORMATION("OptionPane.informationIcon"),
        /** The warning icon of the look and feel. */
        WARNING("OptionPane.warningIcon"),
        /** The error icon of the look and feel. */
        ERROR("OptionPane.errorIcon");

        private final String m_IconKey;

        private IconOption(String iconKey)
        {
            m_IconKey = iconKey;
        }

        /**
         * Gets the icon of this option from the look and feel.
         *
         * @return The icon, or <code>null</code> for {@link #NONE}.
         */
        public Icon getIcon()
        {
            return (m_IconKey == null) ? null : UIManager.getIcon(m_IconKey);
        }
    }

    /** Space between the icon and the messages, and between two messages. */
    private static final int GAP = 12;

    /** Holds the icon. */
    private final JLabel m_IconLabel = new JLabel();

    /** Holds the messages and the message components, top to bottom. */
    private final JPanel m_MessagesPanel = new JPanel();

    /**
     * Creates a message content panel with an icon and no message yet.
     *
     * @param iconOption The icon to show.
     */
    public MessageContentPanel(IconOption iconOption)
    {
        this(iconOption.getIcon());
    }

    /**
     * Creates a message content panel with an icon and a message.
     *
     * @param message The message text.
     * @param iconOption The icon to show.
     */
    public MessageContentPanel(String message, IconOption iconOption)
    {
        this(iconOption);
        addMessage(message);
    }

    /**
     * Creates a message content panel with a given icon and no message yet.
     *
     * @param icon The icon to show, or <code>null</code> for none.
     */
    private MessageContentPanel(Icon icon)
    {
        super();
        setOpaque(false);
        setLayout(new BorderLayout(GAP, 0));

        m_IconLabel.setVerticalAlignment(JLabel.TOP);
        m_IconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        setIcon(icon);
        add(m_IconLabel, BorderLayout.WEST);

        m_MessagesPanel.setOpaque(false);
        m_MessagesPanel.setLayout(new BoxLayout(m_MessagesPanel, BoxLayout.Y_AXIS));
        add(m_MessagesPanel, BorderLayout.CENTER);
    }

    /**
     * Adds a message below the messages and components already shown.
     *
     * @param message The message text; line breaks are kept and long lines wrap.
     */
    public void addMessage(String message)
    {
        if (message == null)
        {
            return;
        }
        JTextArea textArea = new JTextArea(message);
        textArea.setEditable(false);
        textArea.setFocusable(false);
        textArea.setOpaque(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setFont(UIManager.getFont("Label.font"));
        textArea.setBorder(BorderFactory.createEmptyBorder());
        textArea.getAccessibleContext().setAccessibleName(message);
        addMessageComponent(textArea);
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(textArea);
    }

    /**
     * Adds a component below the messages and components already shown.
     *
     * @param component The component to add.
     */
    public void addMessageComponent(Component component)
    {
        if (m_MessagesPanel.getComponentCount() > 0)
        {
            m_MessagesPanel.add(Box.createVerticalStrut(GAP));
        }
        if (component instanceof JComponent)
        {
            ((JComponent) component).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        m_MessagesPanel.add(component);
        m_MessagesPanel.revalidate();
    }

    /**
     * Replaces the icon shown at the left of the messages.
     *
     * @param icon The new icon, or <code>null</code> for none.
     */
    public void setIcon(Icon icon)
    {
        m_IconLabel.setIcon(icon);
        m_IconLabel.setVisible(icon != null);
    }
}
