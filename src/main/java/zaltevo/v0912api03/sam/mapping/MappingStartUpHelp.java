package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class MappingStartUpHelp extends JFrame implements ActionListener {
    private JCheckBox m_DoNotDisplayAgainCheckBox;

    /**
     *
     * @param icon      The icon of the help frame
     * @param title     The title of the help frame
     * @param helpMessage  The help message to be shown
     */
    public MappingStartUpHelp(ImageIcon icon, String title, String helpMessage) {
        Insets m_Insets = new Insets(25, 25, 5, 25);
        GridBagLayout gblYourPanel = new GridBagLayout();

        getContentPane().setLayout(new BorderLayout());

        setResizable(true);
        setVisible(false);
        setIconImage(icon.getImage());
        setSize(400, 455);

        // Create the new panel to render all the components in
        JPanel gbpYourPanel = new JPanel();
        gbpYourPanel.setLayout(gblYourPanel);
        getContentPane().add(gbpYourPanel, BorderLayout.CENTER);

        // Create a compound border
        Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        Border etchedBorder = BorderFactory.createEtchedBorder();

        // Add the text area for the help text
        TextAreaNoFocus jepMyTextPane = new TextAreaNoFocus(helpMessage);
        jepMyTextPane.setPreferredSize(new Dimension(350, 410));
        jepMyTextPane.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));

        // Add the text area to the panel
        GridBagConstraints gbcAnyName1 = new GridBagConstraints();
        gbcAnyName1.gridx = GridBagConstraints.RELATIVE;
        gbcAnyName1.weightx = 1.0D;
        gbcAnyName1.weighty = 1.0D;
        gbcAnyName1.fill = GridBagConstraints.BOTH;
        gbcAnyName1.anchor = GridBagConstraints.WEST;
        gbcAnyName1.gridwidth = GridBagConstraints.REMAINDER;
        gbcAnyName1.insets = m_Insets;

        gblYourPanel.setConstraints(jepMyTextPane, gbcAnyName1);
        gbpYourPanel.add(jepMyTextPane);

        // Make the Check Box Panel to Go At the Bottom
        Container cpgCheckBoxPanel = Box.createHorizontalBox();

        m_DoNotDisplayAgainCheckBox = new JCheckBox(Resource.getString("MAPPING_STARTUP_HELP_CHECKBOX"));
        m_DoNotDisplayAgainCheckBox.setMnemonic(Resource.getChar("MAPPING_STARTUP_HELP_CHECKBOX_MNEMONIC"));
        m_DoNotDisplayAgainCheckBox.setSelected(false);

        cpgCheckBoxPanel.add(Box.createHorizontalStrut(25));
        cpgCheckBoxPanel.add(m_DoNotDisplayAgainCheckBox);
        cpgCheckBoxPanel.add(Box.createHorizontalGlue());

        // Create the single button panel to add to the bottom of the page
        Container cpgButtonPanel = Box.createHorizontalBox();
        AbstractButton btnOkButton = new JButton(Resource.getString("CLOSE"));
        btnOkButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        btnOkButton.addActionListener(this);

        cpgButtonPanel.add(Box.createHorizontalGlue());
        cpgButtonPanel.add(btnOkButton);
        cpgButtonPanel.add(Box.createHorizontalGlue());

        // Add the button container to the bottom of the page
        Container cpgSouthPanel = Box.createVerticalBox();
        cpgSouthPanel.add(cpgCheckBoxPanel);
        cpgSouthPanel.add(Box.createVerticalStrut(10));
        cpgSouthPanel.add(cpgButtonPanel);
        cpgSouthPanel.add(Box.createVerticalStrut(10));

        // Finalise the panel and its background graphics properties
        getContentPane().add(gbpYourPanel, BorderLayout.CENTER);
        getContentPane().add(cpgSouthPanel, BorderLayout.SOUTH);
        setBackground(gbpYourPanel.getBackground());
        m_DoNotDisplayAgainCheckBox.requestFocus();
        setTitle(title);
    }

    public void dispose() {
        Container content = getContentPane();

        if (content != null)
            removeComponents(content);

        super.dispose();
    }

    /**
     * Called to position the dialog so that it will be centered over the
     * given window.  The dialog is displayed so that the points at the center
     * of each window are equal, then moved as needed to keep it on the screen.
     * Note: this dialog must be properly constructed and have had its size calculated prior to being
     *       handed to this method.
     *
     * @param OwningWindow the window to center this dialog over.
     */
    public void centerOverWindow(Window OwningWindow) {
        Dimension dsSize1 = OwningWindow.getSize();
        Point ptTopLeft1 = OwningWindow.getLocationOnScreen();
        Rectangle rRect = getBounds();

        int iX = ptTopLeft1.x + ((dsSize1.width - rRect.width) >> 1);
        int iY = ptTopLeft1.y + ((dsSize1.height - rRect.height) >> 1);

        // make sure the dialog is on the screen
        Toolkit tkTool = OwningWindow.getToolkit();
        Dimension dsSize2 = tkTool.getScreenSize();

        // adjust the position if necessary
        if (iY + rRect.height > dsSize2.height) {
            iY = dsSize2.height - rRect.height;

            // the dialog had to be moved up to fit on the screen, so
            // place it next to the window on the side with more room
            if (ptTopLeft1.x < (dsSize2.width >> 1)) {
                iX = ptTopLeft1.x + dsSize1.width;
            } else {
                iX = ptTopLeft1.x - rRect.width;
            }
        }

        if (iX + rRect.width > dsSize2.width) {
            iX = dsSize2.width - rRect.width;
        }

        // else if (iX < 0) assume rRect.width < dsSize2.width
        if (iX < 0) {
            iX = 0;
        }

        // else if (iY < 0) assume rRect.height < dsSize2.height
        if (iY < 0) {
            iY = 0;
        }

        // move the dialog
        setLocation(iX, iY);
    }

    /*
    * @param aAction   the action that was performed.
    */
    public void actionPerformed(ActionEvent aAction) {
        dispose();
    }

    /**
     * Returns the state of the checkbox.  If the state is true then they have
     * selected to not be shown any more help messages at startup.  If this
     * is false then they have not yet decided to hide the tips at startup.
     *
     * @return      The state of the check box for the frame
     */
    public boolean isCheckBoxSelected() {
        return m_DoNotDisplayAgainCheckBox.isSelected();
    }

    /**
     * Removes all the components in the named container.  This is
     * called to help in the garbage collecting of this object and all
     * of its inner components.
     *
     * @param cContainer    The Container whose components is are to be removed
     */
    private void removeComponents(Container cContainer) {
        Component[] acComp = cContainer.getComponents();

        for (int i = 0; i < acComp.length; i++) {
            Component cComp = acComp[i];

            // if the current component is null
            // move to the next component in the list
            if (cComp == null)
                continue;

            cContainer.remove(cComp);

            // a container component may have child components to remove
            if (cComp instanceof Container)
                // recursively remove the components of named cContainer
                removeComponents((Container) cComp);
        }
    }
}
