/*
 * Shows a warning panel listing host names with an invalid host OS in a scrollable list under an
 * instruction label, with an optional confirmation line below. The short constructor supplies the
 * default message, message type 3 and no confirmation text. The constructor stores the
 * confirmation text before building the layout, and any action closes the panel.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <p>Dialog which lists hosts with an invalid host OS.</p>
 */
public class InvalidHostOSDialog extends MessagePanel {
	private String m_ConfirmationText;
public InvalidHostOSDialog(ArrayList<String> hosts) {
	this(hosts, 3, Resource.getString("INVALID_HOST_OS_MESSAGE"),
			null);
}
/**
 * Initializes a InvalidHostOSDialog with the given message type, message, and confirmation text to display.
 */
public InvalidHostOSDialog(ArrayList<String> hosts, int messageType, String message, String confirmationText) {
	super(Resource.getString("INVALID_HOST_OS_WARNING_TITLE"), message, 4, messageType, false);
	// Must be set before buildDialog, which reads it to decide whether a third row is added.
	m_ConfirmationText = confirmationText;
	buildDialog(hosts);
}
/**
 * Closes the dialog on any action.
 */
public void actionPerformed(ActionEvent e) {
	//Close the window
	this.close();
}
/**
 * builds and initializes the dialog
 */	
private void buildDialog(ArrayList<String> hosts) {
	// Every row's left inset adds the icon width so content starts past the message icon; a
	// 32-pixel icon gives an inset of 44.
	int iconXOffset = getIconMessageLabel().getIcon().getIconWidth();
	JPanel buttonPanel = new JPanel(new GridBagLayout());
	JLabel instructionLabel = new JLabel(Resource.getString("INVALID_HOST_OS_LABEL"));
	JList hostListControl = new JList(hosts.toArray());
	JScrollPane scrollPane = new JScrollPane(hostListControl);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	instructionLabel.setDisplayedMnemonic(Resource.getChar("INVALID_HOST_OS_LABEL_MNEMONIC"));
	// The label's mnemonic moves focus to the host list's scroll pane.
	instructionLabel.setLabelFor(scrollPane);
	gbc.gridy = 0;
	gbc.insets = new Insets(12, 12 + iconXOffset, 0, 12);
	buttonPanel.add(instructionLabel, gbc);
	
	gbc.gridy = 1;
	gbc.insets = new Insets(6, 12 + iconXOffset, 0, 12);
	buttonPanel.add(scrollPane, gbc);
	// Only when confirmation text was given; the short constructor passes null, so its panel has
	// two rows.
	if (m_ConfirmationText != null) {
		gbc.gridy = 2;
		gbc.insets = new Insets(12, 12 + iconXOffset, 0, 12);
		JLabel confirmationLabel = new JLabel(m_ConfirmationText);
		buttonPanel.add(confirmationLabel, gbc);
	}
	buttonPanel.setOpaque(false);
	getContentPanel().add(buttonPanel);
}
}
