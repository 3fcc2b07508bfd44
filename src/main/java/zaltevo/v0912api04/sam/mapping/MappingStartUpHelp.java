package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class MappingStartUpHelp extends JFrame implements ActionListener
{
    private JCheckBox m_DoNotDisplayAgainCheckBox;

    public MappingStartUpHelp(ImageIcon frameIcon, String sTitle, String help)
    {
        Border b = null;

        Insets insets = new Insets(25,25,5,25);
        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout layout = new GridBagLayout();
        JPanel panel = new JPanel();

        Container defaultPane = getContentPane();
        defaultPane.setLayout(new BorderLayout());
        setResizable(true);
        setVisible(false);
        setIconImage(frameIcon.getImage());
        setSize(400,455);

        panel.setLayout(layout);
        defaultPane.add(panel, BorderLayout.CENTER);
        b = BorderFactory.createEmptyBorder(10,10,10,10);
        Border b1 = BorderFactory.createEtchedBorder();

        TextAreaNoFocus ta = new TextAreaNoFocus(help);
        ta.setPreferredSize(new Dimension(350,410));
        ta.setBorder(BorderFactory.createCompoundBorder(b1, b));

        c.gridx = GridBagConstraints.RELATIVE;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = insets;
        layout.setConstraints(ta, c);
        panel.add(ta);

        Container topPanel = Box.createHorizontalBox();

        m_DoNotDisplayAgainCheckBox
            = new JCheckBox(Resource.getString("MAPPING_STARTUP_HELP_CHECKBOX")); // $NON-NLS-1$
        m_DoNotDisplayAgainCheckBox.setMnemonic(Resource.getChar("MAPPING_STARTUP_HELP_CHECKBOX_MNEMONIC")); // $NON-NLS-1$
        m_DoNotDisplayAgainCheckBox.setSelected(false);
        topPanel.add(Box.createHorizontalStrut(25));
        topPanel.add(m_DoNotDisplayAgainCheckBox);
        topPanel.add(Box.createHorizontalGlue());

        Container bottomPanel = Box.createVerticalBox();
        bottomPanel.add(topPanel);
        bottomPanel.add(Box.createVerticalStrut(10));
        Container buttonPanel = Box.createHorizontalBox();
        JButton closeButton = new JButton(Resource.getString("CLOSE")); // $NON-NLS-1$
        closeButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC")); // $NON-NLS-1$
        closeButton.addActionListener(this);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(closeButton);
        buttonPanel.add(Box.createHorizontalGlue());
        bottomPanel.add(buttonPanel);
        bottomPanel.add(Box.createVerticalStrut(10));

        defaultPane.add(panel, BorderLayout.CENTER);
        defaultPane.add(bottomPanel, BorderLayout.SOUTH);
        setBackground(panel.getBackground());

        m_DoNotDisplayAgainCheckBox.requestFocus();
        setTitle(sTitle);
    }

    /**
     * Cleans up object resources.
     */
    public void dispose()
    {
        Container contentPane = getContentPane();

        // Get rid of all components previously in the UI
        if (contentPane != null)
        {
            removeComponents(contentPane);
        }

        super.dispose();
    }

    /**
     * This method centers this frame over the passed window. Nothing is
     * done if <code>window</code> is not showing.
     *
     * @param window
     *            the Window to center over.
     */
    public void centerOverWindow(Window window)
    {
        if (window.isShowing() == false)
        {
            return;
        }

        // Get the size of the window
        Dimension myDimension = window.getSize();

        // Get the location of the window in absolute coordinates.
        Point absoluteLocation = window.getLocationOnScreen();
        Rectangle myRectangle = getBounds();

        // Calculate the frames location and move it over there.
        int x = (int) (absoluteLocation.x + (int) ((myDimension.width - myRectangle.width) >> 1));
        int y = (int) (absoluteLocation.y + (int) ((myDimension.height - myRectangle.height) >> 1));

        // Make sure we don't move the window off the screen.

        // Get our current screen.
        Dimension screenSize = window.getToolkit().getScreenSize();

        if (y + myRectangle.height > screenSize.height)
        {
            y = screenSize.height - myRectangle.height;

            // If the window is in the left half of the screen, place this
            // frame to its right; otherwise place it to its left.
            if (absoluteLocation.x < screenSize.width >> 1)
            {
                x = absoluteLocation.x + myDimension.width;
            }

            else
            {
                x = absoluteLocation.x - myRectangle.width;
            }
        }

        if (x + myRectangle.width > screenSize.width)
        {
            x = screenSize.width - myRectangle.width;
        }

        // Make sure we're onscreen.
        if (x < 0)
        {
            x = 0;
        }

        if (y < 0)
        {
            y = 0;
        }

        setLocation (x, y);
    }

    public void actionPerformed(ActionEvent event)
    {
        // Any action closes the frame
        dispose();
    }

    /**
     * Returns true if the "Do not display info again" check
     * box is selected.
     *
     * @return true if the "Do not display info again" check
     *         box is selected.
     */
    public boolean isCheckBoxSelected()
    {
        return m_DoNotDisplayAgainCheckBox.isSelected();
    }

    /**
     * Removes components from the parent container. A removal of sub-containers is done as well.
     *
     * @param parentContainer
     *      Parent container whose child components we're supposed to get
     *      rid of.
     */
    private void removeComponents(Container parentContainer)
    {
        Component[] children = parentContainer.getComponents();
        Component child;

        for (int i = 0; i < children.length; ++i)
        {
            child = children[i];

            if (child != null)
            {
                parentContainer.remove(child);

                if (child instanceof Container)
                {
                    removeComponents((Container) child);
                }
            }
        }
    }
}
/* end MappingStartUpHelp */
