package zaltevo.v1030api12.shared.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This is a wizard panel which allows the user to create a message panel with both components and plain old text.
 */
public class MessagePanelWithMixedContents extends MessagePanel
{

    /**
     * This defines the horizontal spacing between the right side of the panel and the added components.
     */
    private static final int HORIZONTAL_MARGIN = 20;

    /**
     * This defines the distance from the beginning of the panels added after the gif and the gif itself.
     */
    private static final int HORIZONTAL_SPACING = 15;

    /**
     * This is a panel which has a gridbag layout which will allow you to add several different components and not
     * have the padding issues of adding multiple labels.
     */
    private JPanel m_MessagePanel = new JPanel();

    /**
     * This is the base constructor.  It uses the iconType flag to determine which icon to display on the panel.  This
     * title is also used for when creating a CardLayoutDialog.
     *
     * @param title Required. The name to display for this wizard panel.  This is used for when the wizard is used to
     * create a dialog.
     * @param messageHtmlTags Required.  This is the message that will be displayed to the right of the icon.  This is
     * a block of html, so it will be put between <html> and </html> tags.
     * @param iconType One of the following icons:  ICON_QUESTION, ICON_WARNING, ICON_INFORMATION, ICON_ERROR.
     */
    public MessagePanelWithMixedContents(String title, String messageHtmlTags, int iconType, int layoutType,
            boolean useDialogStyle)
    {
        this(title, messageHtmlTags, resolveIcon(iconType), layoutType, useDialogStyle);
    }

    /**
     * This is the base constructor.  It uses the iconType flag to determine which icon to display on the panel.  This
     * title is also used for when creating a CardLayoutDialog.
     *
     * @param title Required. The name to display for this wizard panel.  This is used for when the wizard is used to
     * create a dialog.
     * @param messageHtmlTags Required.  This is the message that will be displayed to the right of the icon.  This is
     * a block of html, so it will be put between <html> and </html> tags.
     * @param icon The icon for the panel.
     */
    public MessagePanelWithMixedContents(String title, String messageHtmlTags, Icon icon, int layoutType,
            boolean useDialogStyle)
    {
        super(title, icon, layoutType, useDialogStyle);
        m_MessagePanel.setLayout(new GridBagLayout());
        m_MessagePanel.setOpaque(false);

        // Create the panel on the west.
        JPanel iconMessagePanel = new JPanel(new BorderLayout());
        iconMessagePanel.add(getIconMessageLabel(), BorderLayout.NORTH);

        ContentPanel contentPanel;
        contentPanel = new ContentPanel(useDialogStyle);
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(iconMessagePanel, BorderLayout.WEST);
        contentPanel.add(m_MessagePanel, BorderLayout.CENTER);
        contentPanel.setOpaque(false);
        setContentPanel(contentPanel);
        addMessage(messageHtmlTags);
    }

    /**
     * This method will add the specified String to the end of the message panel after the gif and all the other
     * components added to the panel with addMessageComponent().  When added, the spacing is the
     * constant HORIZONTAL_SPACING from the gif and HORIZONTAL_MARGIN from the end of the dialog if this is the last
     * string to be added.
     *
     * @param message The message to be displayed.
     */
    public void addMessage(String message)
    {
        JLabel label = new JLabel(addHtmlTags(message));
        addMessageComponent(label);
    }

    /**
     * This method will add the specified component to the end of the message panel after the gif and all the other
     * components added to the panel with addMessageComponent().
     *
     * @param component Component to add to the end of the message panel.
     */
    public void addMessageComponent(Component component)
    {
        // Add the label.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN);
        m_MessagePanel.add(component, gbc);
    }
}
