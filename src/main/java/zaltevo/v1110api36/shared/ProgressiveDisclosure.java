package zaltevo.v1110api36.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This panel allows the user to expand the dialog by presenting a previously
 * hidden component.  A toggle button triggers the expansion and collapses
 * the component again when deselected.
 */
public class ProgressiveDisclosure extends JPanel
{
    /**
     * Text to display on the button after it has been selected.
     */
    private final String m_SelectedText;

    /**
     * Text to display on the button prior to it being selected.
     */
    private final String m_UnselectedText;

    /**
     * Mnemonic to use for the button after it has been selected.
     */
    private final char m_SelectedMnemonic;

    /**
     * Mnemonic to use for the button prior to it being selected.
     */
    private final char m_UnselectedMnemonic;

    /**
     * Toggle button.
     */
    private final JToggleButton m_ToggleButton;

    /**
     * Associated component.
     */
    private final Component m_AssociatedComponent;

    /**
     * Constructs an expandable panel.  This will automatically hide the
     * associated component.  The user will have to select the toggle button to
     * make it appear.
     *
     * @param unselectedText  text to use for the toggle button prior to it being
     * selected.
     * @param unselectedMnemonic  mnemonic to use for the toggle button prior to
     * it being selected.
     * @param selectedText  text to use for the toggle button after it has been
     * selected.
     * @param selectedMnemonic  mnemonic to use for the toggle button after it
     * has been selected.
     * @param associatedComponent  component to display when the toggle is
     * selected.
     */
    public ProgressiveDisclosure(final String unselectedText, final char unselectedMnemonic,
            final String selectedText, final char selectedMnemonic, final Component associatedComponent)
    {
        m_ToggleButton = new JToggleButton(unselectedText, Resource.getIcon("ICON_RIGHT_ARROW"));
        m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
        m_ToggleButton.setMnemonic(unselectedMnemonic);
        m_ToggleButton.setContentAreaFilled(false);
        m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
        m_ToggleButton.setMargin(new Insets(3, 3, 3, 3));

        m_AssociatedComponent = associatedComponent;
        m_SelectedText = selectedText;
        m_SelectedMnemonic = selectedMnemonic;
        m_UnselectedText = unselectedText;
        m_UnselectedMnemonic = unselectedMnemonic;
        m_AssociatedComponent.setVisible(false);

        setOpaque(false);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        int associatedOffset = m_ToggleButton.getIcon().getIconWidth() +
                m_ToggleButton.getIconTextGap();
        Border border = m_ToggleButton.getBorder();
        if (border != null)
        {
            associatedOffset += border.getBorderInsets(m_ToggleButton).left;
        }
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addComponent(m_ToggleButton)
                .addGroup(layout.createSequentialGroup()
                        .addGap(associatedOffset)
                        .addComponent(m_AssociatedComponent))
        );
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addComponent(m_ToggleButton)
                .addComponent(m_AssociatedComponent)
        );

        m_ToggleButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                togglePerformed();
            }
        });
    }

    /////////////////////  PRIVATE INSTANCE METHODS  /////////////////////

    /**
     * Performs the actions associated with the toggle button being pressed.
     * This will change the state of the toggle.  It will also change the
     * visibility of the associated component.
     */
    private void togglePerformed()
    {
        boolean selected = m_ToggleButton.isSelected();
        if (selected)
        {
            m_ToggleButton.setText(m_SelectedText);
            m_ToggleButton.setMnemonic(m_SelectedMnemonic);
        } else
        {
            m_ToggleButton.setText(m_UnselectedText);
            m_ToggleButton.setMnemonic(m_UnselectedMnemonic);
        }
        m_AssociatedComponent.setVisible(selected);

        Window parentWindow = SwingUtilities.getWindowAncestor(this);
        if (parentWindow != null)
        {
            resizeWindow(parentWindow);
        }
    }

    /**
     * Resize the window to something more palatable to its preferred size.
     * The width never shrinks below the previous width.  When expanded, the
     * height never shrinks either; when collapsed, the height becomes the
     * preferred height.
     *
     * @param parentWindow  parent window.
     */
    private void resizeWindow(final Window parentWindow)
    {
        // Resize the parent window.
        Dimension currentSize = new Dimension(parentWindow.getSize());
        Dimension preferredSize = parentWindow.getPreferredSize();
        int newWidth = Math.max(currentSize.width, preferredSize.width);
        int newHeight;
        if (m_ToggleButton.isSelected())
        {
            newHeight = Math.max(currentSize.height, preferredSize.height);
        } else
        {
            newHeight = preferredSize.height;
        }
        parentWindow.setSize(newWidth, newHeight);
        parentWindow.validate();
    }
}
