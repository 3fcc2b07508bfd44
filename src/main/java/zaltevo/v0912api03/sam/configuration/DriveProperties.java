package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DriveProperties extends ParentModalDialog{

    /**
     * Panel containing the drive property labels
     */
    JPanel m_LabelsPanel;

    /**
     * The panel containing the close and help buttons
     */
    JPanel m_ButtonsPanel;

    /**
     * The close button
     */
    JButton m_CloseButton;

    /**
     * The help button
     */
    JButton m_HelpButton;

    /**
     * The grid bag panel
     */
    JPanel m_GridBagPanel;

    public DriveProperties(Window w, DriveInfo comp, HelpBroker hb){
        super(w);
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setSize(360, 320);
        setResizable(false);

        // Create close/help button panel
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add(BorderLayout.SOUTH, m_ButtonsPanel);

        // Set up the help broker/provider for SAM
        if (hb != null)
        {
            hb.enableHelpKey(getRootPane(), "drive_properties", null);
        }

        // Create close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_ButtonsPanel.add(m_CloseButton);

        // Create help button
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);
        if (hb != null){
            hb.enableHelpOnButton(m_HelpButton, "drive_properties", null);
        }
        CSH.setHelpIDString(m_HelpButton, "drive_properties");

        // Register the button listeners
        m_CloseButton.addActionListener(new ButtonListener());

        // Create the grid bag panel and add it to the interior frame
        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());
        getContentPane().add(BorderLayout.CENTER, m_GridBagPanel);

        m_LabelsPanel = new JPanel();
        m_LabelsPanel.setLayout(new GridLayout(1,1));
        m_GridBagPanel.add(m_LabelsPanel);

        // Create a constraints object to use with the scroll pane later
        GridBagConstraints textAreaConstraints = new GridBagConstraints();
        textAreaConstraints.gridx = GridBagConstraints.RELATIVE;
        textAreaConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textAreaConstraints.fill = GridBagConstraints.BOTH;
        textAreaConstraints.weightx = 1.0;
        textAreaConstraints.weighty = 1.0;
        textAreaConstraints.insets = new Insets(20, 20, 5, 20);

        // Create a scroll pane to manage the profile properties view
        JScrollPane js = new JScrollPane();
        m_GridBagPanel.add(js, textAreaConstraints);

        // add the m_LabelsPanel to the jscrollpane viewport
        js.getViewport().add(m_LabelsPanel);

        setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));
        addDriveProfileData(comp);

        if ( this.getPreferredSize().width < this.getSize().width )
            setSize( this.getSize().width, this.getPreferredSize().height + 50);
        else
            setSize( this.getPreferredSize().width, this.getPreferredSize().height + 50);

        // Set the initial focus to the close button
        super.setInitialFocusTo(m_CloseButton);
    }

   private void addDriveProfileData(DriveInfo comp)
   {
       int counter = 0;
       Vector profile = Profile.getDrivePropertiesFor(comp);

       // The prepend string contains three spaces.
       String prepend =  "   ";

       while (counter < profile.size()){
           JLabel someLabel = new WorkaroundJLabel(prepend+profile.elementAt(counter++).toString()+prepend);
           m_LabelsPanel.add(someLabel);
       }
       ((GridLayout)m_LabelsPanel.getLayout()).setRows(counter);
   }

   class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == m_CloseButton)
                DriveProperties.this.dispatchEvent(new WindowEvent(DriveProperties.this, WindowEvent.WINDOW_CLOSING));

        }
    }
}
