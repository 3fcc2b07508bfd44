package zaltevo.v1153api1.shared.wizard;

import java.awt.Component;
import java.awt.Window;

/**
 * A modal message box: a {@link MessageContentPanel} with an icon and a message above a row of
 * standard buttons. More text and components can be added below the message before the dialog
 * is shown; after it is closed, {@link #getResponse()} tells which button closed it.
 */
@SuppressWarnings("serial")
public class MessageDialog extends ParentModalDialogV2
{
    /** The content panel showing the icon and the messages. */
    private final MessageContentPanel m_MessageContentPanel;

    /**
     * Creates a document modal message box.
     *
     * @param owner The window the message box belongs to.
     * @param title The title of the message box.
     * @param message The message shown next to the icon.
     * @param iconOption The icon shown at the left of the message.
     * @param buttonOption The buttons of the message box.
     */
    public MessageDialog(Window owner, String title, String message,
            MessageContentPanel.IconOption iconOption, DialogPanel.ButtonOption buttonOption)
    {
        this(owner, title, new MessageContentPanel(message, iconOption), buttonOption);
    }

    /**
     * Creates a document modal message box around a given message content panel.
     *
     * @param owner The window the message box belongs to.
     * @param title The title of the message box.
     * @param messageContentPanel The content panel to show.
     * @param buttonOption The buttons of the message box.
     */
    private MessageDialog(Window owner, String title, MessageContentPanel messageContentPanel,
            DialogPanel.ButtonOption buttonOption)
    {
        super(owner, ModalityType.DOCUMENT_MODAL, buttonOption, messageContentPanel);
        m_MessageContentPanel = messageContentPanel;
        setTitle(title);
    }

    /**
     * Adds a message below the message and components already shown.
     *
     * @param message The message text.
     */
    public void addMessage(String message)
    {
        m_MessageContentPanel.addMessage(message);
    }

    /**
     * Adds a component below the message and components already shown.
     *
     * @param component The component to add.
     */
    public void addMessageComponent(Component component)
    {
        m_MessageContentPanel.addMessageComponent(component);
    }
}
