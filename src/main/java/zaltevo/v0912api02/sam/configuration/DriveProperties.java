/*
 * Builds a dialog that lists a drive's properties, one label per row, inside a scroll pane, with
 * Close and Help buttons below. The constructor lays out the button strip and wires help first. It
 * then fills the label grid through addDriveProfileData, and only after that sizes the window from
 * its preferred size, so filling must come before sizing. Close goes through ButtonListener, which
 * posts a window-closing event instead of hiding the dialog itself.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class provides a detailed list of the properties of a selected DriveInfo
 * object.
 */
public class DriveProperties extends ParentModalDialog
{

    JPanel m_LabelsPanel;
    JPanel m_ButtonsPanel;
    JButton m_CloseButton;
    JButton m_HelpButton;
    JPanel m_GridBagPanel;

    /**
     * The constructor to display the associated drive, which has been selected.
     * 
     * @param parent  the parent window.
     * @param driveInfo  the drive info object.
     * @param helpBroker  the JavaHelp broker.
     */
    public DriveProperties(Window parent, DriveInfo driveInfo, HelpBroker helpBroker) 
    {
        super(parent);
        
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setSize(360, 320);
        setResizable(false);

        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        //Add help button
        if (null != helpBroker)
        {
            helpBroker.enableHelpKey(getRootPane(), "drive_properties", null);
        }
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_ButtonsPanel.add(m_CloseButton);
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);
        if (null != helpBroker)
        {
            // Without a broker no listener is attached to the Help button, so pressing it does
            // nothing here.
            helpBroker.enableHelpOnButton(m_HelpButton, "drive_properties", null);
        }
        CSH.setHelpIDString(m_HelpButton, "drive_properties");

        
        m_CloseButton.addActionListener(new ButtonListener());

        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());
        getContentPane().add("Center", m_GridBagPanel);

        m_LabelsPanel = new JPanel();
        // The grid starts at one row and one column; addDriveProfileData later resets the row
        // count to the number of labels, so each property gets its own row in a single column.
        m_LabelsPanel.setLayout(new GridLayout(1, 1));
        m_GridBagPanel.add(m_LabelsPanel);
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(20, 20, 5, 20);

        JScrollPane scrollPane = new JScrollPane();
        m_GridBagPanel.add(scrollPane, gbc);
        scrollPane.getViewport().add(m_LabelsPanel);

        setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));

        addDriveProfileData(driveInfo);

        // The width stays at the initial 360 when the content needs less and widens otherwise,
        // while the height is always the preferred height plus 50. For example, preferred 300x200
        // gives 360x250, and preferred 420x200 gives 420x250.
        if (getPreferredSize().width < getSize().width)
            setSize(getSize().width, getPreferredSize().height + 50);
        else
            setSize(getPreferredSize().width, getPreferredSize().height + 50);

        super.setInitialFocusTo(m_CloseButton);
    }

    /**
     * Adds a list of drive properties to the display panel.
     * 
     * @param driveInfo  the drive info object.
     */
    private void addDriveProfileData(DriveInfo driveInfo) 
    {
        int rows = 0;
        Vector props = Profile.getDrivePropertiesFor(driveInfo);
        String indent = "   ";
        for (int i = 0; i < props.size(); i++) 
        {
            // Each property is shown through its toString, padded with three spaces on both sides
            // so text does not touch the panel edges.
            m_LabelsPanel.add(new WorkaroundJLabel(indent + (props.elementAt(i).toString()) + indent));
            rows++;
        }
        ((GridLayout) m_LabelsPanel.getLayout()).setRows(rows);
    }

    /**
     * Captures actions when the close button is pressed on this dialog.
     * 
     */
    class ButtonListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent event) 
        {
            if (event.getSource() == m_CloseButton) 
            {
                // Dispatching WINDOW_CLOSING sends Close through the same handling as the window's
                // own close control, so any close behaviour set on the dialog applies to both.
                dispatchEvent(new WindowEvent(DriveProperties.this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}
