/*
 * Shows the properties of a single drive in a fixed-height dialog. DriveProfile writes the drive's
 * data into an HTML document wrapper, and its editor pane is shown in a scroll pane in the centre.
 * Close and Help buttons sit along the bottom, and help is only wired up when a help broker is
 * given.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.profile.DriveProfile;
import zaltevo.v1015api00.shared.HTMLDocumentWrapper;
import zaltevo.v1015api00.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DriveProperties extends ParentModalDialog
{
    JPanel      m_LabelsPanel;

    JPanel      m_ButtonsPanel;
    JButton     m_CloseButton;
    JButton     m_HelpButton;
    JPanel      m_GridBagPanel;

    public DriveProperties(Window parent, DriveInfo driveInfo, HelpBroker helpBroker)
    {
        super(parent);
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        // Starts at 450 by 450; the width can grow later to fit the content, but the height stays
        // at 450.
        setSize(450, 450);
        setResizable(false);

        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        // With a broker, the help key opens the "drive_properties" topic from anywhere in the
        // dialog.
        if (helpBroker != null)
            helpBroker.enableHelpKey(getRootPane(), "drive_properties", null);

        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_ButtonsPanel.add(m_CloseButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);
        if (helpBroker != null)
            helpBroker.enableHelpOnButton(m_HelpButton, "drive_properties", null);
        // The help id is set on the button even without a broker.
        CSH.setHelpIDString(m_HelpButton, "drive_properties");

        // Only the Close button gets this listener; the Help button is handled by the help broker.
        m_CloseButton.addActionListener(new ButtonListener());

        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());

        // One cell that fills the whole centre area, inset 20 pixels on the top and sides and 5
        // pixels at the bottom.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(20, 20, 5, 20);
        getContentPane().add("Center", m_GridBagPanel);

        m_LabelsPanel = new JPanel();
        m_LabelsPanel.setLayout(new BoxLayout(m_LabelsPanel, BoxLayout.Y_AXIS));
        m_GridBagPanel.add(m_LabelsPanel, constraints);

        setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));

        // The content is added before sizing, so that the preferred width below takes it into
        // account.
        addDriveProfileData(driveInfo);

        // The width becomes the larger of the preferred and current width: a preferred width of
        // 520 gives 520 by 450, and one of 400 keeps 450 by 450.
        if (getPreferredSize().width < getSize().width)
            setSize(getSize().width, getSize().height);
        else
            setSize(getPreferredSize().width, getSize().height);
        
        super.setInitialFocusTo(this.m_CloseButton);
    }

    private void addDriveProfileData(DriveInfo driveInfo)
    {
        DriveProfile driveProfile = new DriveProfile();
        HTMLDocumentWrapper docWrapper = new HTMLDocumentWrapper();
        // DriveProfile fills the document for this one drive, and its editor pane becomes the
        // scrolled view.
        driveProfile.addDrivePropertiesFor(driveInfo, docWrapper);
        JScrollPane editorPane = new JScrollPane();
        editorPane.getViewport().add(docWrapper.getEditorPane());
        m_LabelsPanel.add(editorPane);
    }

    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == m_CloseButton)
                dispatchEvent(new WindowEvent(DriveProperties.this, WindowEvent.WINDOW_CLOSING));
        }
    }
}
