/*
 * Builds a fixed-height modal dialog that shows one drive's properties as HTML text in a scrolling
 * pane, with Close and Help buttons along the bottom. The constructor lays out the button row,
 * wires help only when a HelpBroker is given, then fills the center by having a DriveProfile write
 * the drive's details into an HTMLDocumentWrapper. Close dispatches a window-closing event to the
 * dialog, so it takes the same path as the window's own close control.
 */
package zaltevo.v0970api01.sam.configuration;

import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.profile.DriveProfile;
import zaltevo.v0970api01.shared.HTMLDocumentWrapper;
import zaltevo.v0970api01.shared.ParentModalDialog;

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

public class DriveProperties extends ParentModalDialog {

	JPanel m_LabelsPanel;
	JPanel m_ButtonsPanel;
	JButton m_CloseButton;
	JButton m_HelpButton;
	JPanel m_GridBagPanel;



	public DriveProperties(Window parent, DriveInfo drive, HelpBroker hb)
	{
		super(parent);

		getContentPane().setLayout(new BorderLayout());
		setVisible(false);
		setSize(450, 450);
		setResizable(false);

		// Buttons Layout
		m_ButtonsPanel = new JPanel();
		m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", m_ButtonsPanel);

		if( hb != null )
		{
			// The help key anywhere in the dialog opens the same topic as the Help button.
			hb.enableHelpKey(getRootPane(), "drive_properties", null);
		}
		
		// Close Button
		m_CloseButton = new JButton();
		m_CloseButton.setText( Resource.getString("CLOSE") );
		m_CloseButton.setMnemonic( Resource.getChar("CLOSE_MNEMONIC") );
		m_ButtonsPanel.add(m_CloseButton);

		// Help Button
		m_HelpButton = new JButton();
		m_HelpButton.setText( Resource.getString("HELP") );
		m_HelpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );
		m_ButtonsPanel.add(m_HelpButton);
		if( hb != null )
		{
			// With a null broker the Help button gets no listener here, so clicking it does
			// nothing.
			hb.enableHelpOnButton(m_HelpButton, "drive_properties", null);
		}
		CSH.setHelpIDString(m_HelpButton, "drive_properties");

		
		m_CloseButton.addActionListener( new ButtonListener() );


		// Labels Layout

		m_GridBagPanel = new JPanel();
		m_GridBagPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// REMAINDER width with BOTH fill and weights of 1 lets the labels panel take the whole
		// center area, inset 20 pixels except 5 at the bottom.
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(20, 20, 5, 20);
		getContentPane().add("Center", m_GridBagPanel);

		m_LabelsPanel = new JPanel();
		m_LabelsPanel.setLayout( new BoxLayout(m_LabelsPanel, BoxLayout.Y_AXIS) );
		m_GridBagPanel.add(m_LabelsPanel, gbc);

		setTitle( Resource.getString("DRIVE_PROPERTIES_TITLE") );

		// Content must be added before sizing so the preferred width reflects it; a preferred
		// width of 520 yields 520 by 450, while 300 keeps 450 by 450.
		addDriveProfileData(drive);

		// Widen the dialog if the profile needs more than the initial width:
        if( getPreferredSize().width < getSize().width )
            setSize( getSize().width, getSize().height);
        else
            setSize( getPreferredSize().width, getSize().height);

		super.setInitialFocusTo(m_CloseButton);
	}



	private void addDriveProfileData(DriveInfo drive)
	{
		DriveProfile profile = new DriveProfile();
		HTMLDocumentWrapper txt = new HTMLDocumentWrapper();
		
		txt.indent();
		profile.addDrivePropertiesFor(drive, txt);
		txt.unindent();

        JScrollPane pane = new JScrollPane();
        // Wrapping the editor pane in a scroll pane lets a long profile scroll instead of
        // stretching the dialog's height.
        pane.getViewport().add(txt.getEditorPane());

		m_LabelsPanel.add(pane);
	}



	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == m_CloseButton) {
				dispatchEvent(new WindowEvent(DriveProperties.this,
						WindowEvent.WINDOW_CLOSING));
			}
		}
	}
}
