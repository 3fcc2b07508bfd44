package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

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

/**
 *   Drive Properties
 *  This JDialog Displays the details of a drive's properties.  These details are most commonly
 *  displayed in the drive's profile.
 */
public class DriveProperties extends ParentModalDialog
{
    //
    // JPanel used to contain the JLabels shown in the table on this dialog screen.
    // JPanel used to contain the Close and Help buttons at the bottom of this screen's dialog.
    // JButton used to Close this dialog screen and return back to the previous screen.
    // JButton used to invoke Help.
    // JPanel used to hold the m_LabelsPanel, and center it.
    //
    JPanel      m_LabelsPanel, m_ButtonsPanel;
    JButton     m_CloseButton, m_HelpButton;
    JPanel        m_GridBagPanel;

	public DriveProperties(Window parentFrame, DriveInfo driveInfo, HelpBroker hb)
    {
        super(parentFrame);

        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setSize(360, 320);
        setResizable(false);

        //
        //  First create the button panels. Using a JPanel allows us to use a FlowLayout to center the
        //  buttons with a blank line at the top.  A setSize may need to be done to center correctly.
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add(BorderLayout.SOUTH, m_ButtonsPanel);

        // JavaHelp
        if (hb != null)
            hb.enableHelpKey(this.getRootPane(), "drive_properties", null);


        //  Now create the Close button.
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_ButtonsPanel.add(m_CloseButton);

        //  Now create the Help Button.
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);

        //
        // for Java Help
        //
        if (hb != null)
            hb.enableHelpOnButton(m_HelpButton, "drive_properties", null);
        CSH.setHelpIDString(m_HelpButton,"drive_properties");

        //  Now add the action (ButtonListener) to the buttons.
        m_CloseButton.addActionListener(new ButtonListener());

        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());
        getContentPane().add(BorderLayout.CENTER, m_GridBagPanel);

        // top panel
        m_LabelsPanel = new JPanel();
        m_LabelsPanel.setLayout(new GridLayout(1, 1)); // The row count is set once the drive properties are added
        m_GridBagPanel.add(m_LabelsPanel);

  	    // Put the whole thing in a scroller
        GridBagConstraints bagConstraints = new GridBagConstraints();
	    bagConstraints.gridx      	       = GridBagConstraints.RELATIVE;
	    bagConstraints.gridwidth  	       = GridBagConstraints.REMAINDER;
	    bagConstraints.fill 	           = GridBagConstraints.BOTH;
	    bagConstraints.weightx   	       = 1.0;
	    bagConstraints.weighty   	       = 1.0;
	    bagConstraints.insets              = new Insets(20, 20 ,5 ,20);

        JScrollPane scroller = new JScrollPane();
        m_GridBagPanel.add(scroller, bagConstraints);


        //Add the current labels panel (this is the GRIDLAYOUT) to the viewport
        scroller.getViewport().add(m_LabelsPanel);

        setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));
        // Now add the drive properties
        addDriveProfileData(driveInfo);

        if (this.getPreferredSize().width < this.getSize().width)
        {
    	    setSize(getSize().width, getPreferredSize().height + 50);
        }
        else
	    {
            setSize(getPreferredSize().width, getPreferredSize().height + 50 );
        }

        // initialize focus
        super.setInitialFocusTo(m_CloseButton);
    }// end constructor


    /**
     * Adds one row of drive properties to the labels panel for each
     * property of the drive.
     */
    private void addDriveProfileData(DriveInfo phsDrive)
    {
        int         loopCnt   = 0;
        JLabel    jLabel    = null;

        Vector componentsList = Profile.getDrivePropertiesFor(phsDrive);

        int numEntries = componentsList.size();
        String pad = "   ";//Add a padding to the beginning and end of the string
        String text;

        for (int currentEntry = 0; currentEntry < numEntries; ++currentEntry)
        {
            text = componentsList.elementAt(currentEntry).toString();

            jLabel = new WorkaroundJLabel(pad + text + pad);
            m_LabelsPanel.add(jLabel);

            ++loopCnt;
        }

        ((GridLayout)m_LabelsPanel.getLayout()).setRows(loopCnt);

    }


//******************************************************************************
// Inner Classes
//******************************************************************************
   /**
    * ButtonListener
    *  This inner class is used to control what happens when a button is pressed.
    */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent actionEvent)
        {
            if (actionEvent.getSource() == m_CloseButton)
            {
                dispatchEvent(new java.awt.event.WindowEvent(DriveProperties.this,
                                                             java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        }
    }// end ButtonListener class

}//end DriveProperties() JDialog class
