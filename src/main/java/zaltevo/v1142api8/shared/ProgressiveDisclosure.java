package zaltevo.v1142api8.shared;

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

public class ProgressiveDisclosure extends JPanel
{
    private final JToggleButton  m_ToggleButton;
    private final Component      m_AssociatedComponent;

    private final String         m_SelectedText;
    private final String         m_UnselectedText;

    private final char           m_SelectedMnemonic;
    private final char           m_UnselectedMnemonic;

    /**
     * <P>This class implements a progressive disclosure panel which toggles between
     * hidden and visible on command. Whenever this panel is shown or hidden the
     * parent component's preferred size is considered prior to resizing the parent.
     * If any component is being added to an instance of this class the associated
     * component should be the one used in the constructor.
     * @param unselectedText The unselected text
     * @param selectedText The selected text
     * @param associatedComponent Typically should be the container that holds the related "progressive disclosure" components
     */
    public ProgressiveDisclosure(String unselectedText, char unselectedMnemonic, String selectedText, char selectedMnemonic, Component associatedComponent)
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

        int associatedOffset = m_ToggleButton.getIcon().getIconWidth() + m_ToggleButton.getIconTextGap();

        Border border = m_ToggleButton.getBorder();
        if (border != null)
        {
            associatedOffset += border.getBorderInsets(m_ToggleButton).left;
        }

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(m_ToggleButton)
                .addGroup(layout.createSequentialGroup().addGap(associatedOffset).addComponent(m_AssociatedComponent)));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(m_ToggleButton)
                .addComponent(m_AssociatedComponent));

        m_ToggleButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                togglePerformed();
            }
        });
    }

    private void togglePerformed()
    {
        boolean selected = m_ToggleButton.isSelected();

        if (selected)
        {
            m_ToggleButton.setText(m_SelectedText);
            m_ToggleButton.setMnemonic(m_SelectedMnemonic);
        }
        else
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

    private void resizeWindow(Window parentWindow)
    {
        final Dimension currentSize   = new Dimension(parentWindow.getSize());
        final Dimension preferredSize = parentWindow.getPreferredSize();

        // Never shrink below the current width...
        final int newWidth = Math.max(currentSize.width, preferredSize.width);
        int newHeight;

        if (m_ToggleButton.isSelected())
        {
            // Only resize the height if the now visible components are not within view...
            newHeight = Math.max(currentSize.height, preferredSize.height);
        }
        else
        {
            // Since the components are invisible always use the preferred height...
            newHeight = preferredSize.height;
        }

        parentWindow.setSize(newWidth, newHeight);

        parentWindow.validate();
    }
}
