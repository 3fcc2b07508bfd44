/*
 * Lays out the recipient part of the alert settings: an address field with an Add button, and
 * below it the recipient table with Validate and Remove buttons beside it. Only layout and the
 * starting state of the widgets are set here; the fields and the table come from the superclass,
 * which also gets the sender panel through the constructor. A single GridBagConstraints object is
 * reused for every component, so each value set for one component carries over to the next until
 * it is reset.
 */
package zaltevo.samworks.alerts;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.AlertUIEmailPanel;
import zaltevo.dmv.SalsaResource;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.FixedLengthDocument;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class EmbeddedAlertEmailPanel extends AlertUIEmailPanel implements UserInterfaceConstants
{

  /**
   * aPanel is the sender panel; here it is only passed through to the superclass.
   */
  public EmbeddedAlertEmailPanel(Window parent, DomainNode targetDomainNode, AlertManager alertManager, EmbeddedAlertMailServerPanel aPanel)
  {
    super(parent, targetDomainNode, alertManager, aPanel);
  }

  // lays out the recipient components
  protected void initComponents()
  {
    setLayout(new GridBagLayout());
    setOpaque(false);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    // gridy and gridwidth from these starting values are overwritten before the first add, while
    // fill HORIZONTAL and weightx 1 carry through to every component.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets  = new Insets(0,12,0,0);// distance from left side

    // Enter Email Address(es) Text Label
    JLabel emailTextFieldLabel = new JLabel(Resource.getString("EMAIL_ADDRESS_TEXT"));
    emailTextFieldLabel.setDisplayedMnemonic(Resource.getChar("EMAIL_ADDRESS_TEXT_MNEMONIC"));
    gridBagConstraints.gridy   = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.insets  = new Insets(12, 12, 0, 0);// distance from left side
    add(emailTextFieldLabel,gridBagConstraints);

    // Email Address TextField
    m_EmailAddressTextField        = new JTextField();
    // The field gets a FixedLengthDocument built with 50, while 65 columns set its display width.
    m_EmailAddressTextField.setDocument(new FixedLengthDocument(50));
    m_EmailAddressTextField.setColumns(65);
    // Pinning the minimum to the preferred size keeps GridBagLayout from shrinking the field to
    // its minimum when space is short.
    m_EmailAddressTextField.setMinimumSize(m_EmailAddressTextField.getPreferredSize());
    gridBagConstraints.gridy      = 2;
    gridBagConstraints.gridwidth  = 1;
    gridBagConstraints.insets     = new Insets(6, 12, 0, 0);
    add(m_EmailAddressTextField,gridBagConstraints);
    emailTextFieldLabel.setLabelFor(m_EmailAddressTextField);

    // Email "Add" Button.
    m_EmailAddButton         = new JButton();
    m_EmailAddButton.setText(SalsaResource.getString("BUTTON_ADD"));
    m_EmailAddButton.setMnemonic(SalsaResource.getChar("ALERT_ADD_BUTTON_MNEMONIC"));
    // Add, Validate and Remove all start disabled; nothing in this method enables them.
    m_EmailAddButton.setEnabled(false);
    // gridx 1 puts Add in the column beside the field; gridwidth is still 1 from the field.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(6, 12, 0, 12);
    add(m_EmailAddButton, gridBagConstraints);

    // Email Address List Label
    JLabel emailAddressListLabel = new JLabel(Resource.getString("RECIPIENT_TABLE_LABEL"));
    emailAddressListLabel.setDisplayedMnemonic(Resource.getChar("RECIPIENT_TABLE_LABEL_MNEMONIC"));
    // gridx has to go back to 0 here, because it is still 1 from the Add button.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.insets = new Insets(12, 12, 0, 0);
    add(emailAddressListLabel,gridBagConstraints);

    // Email Address List.
    JScrollPane emailScrollPane = buildEmailTable();
    // let the panel background show through the table area
    emailScrollPane.getViewport().setOpaque(false);
    emailScrollPane.setOpaque(false);
    // Setting preferred, minimum and maximum to 400 by 120 fixes the table area at that size.
    emailScrollPane.setPreferredSize(new Dimension(400,120));
    emailScrollPane.setMinimumSize(emailScrollPane.getPreferredSize());
    emailScrollPane.setMaximumSize(emailScrollPane.getPreferredSize());
    emailAddressListLabel.setLabelFor(emailScrollPane);
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 1;
    // gridheight 3 makes the table span rows 4 to 6, so Validate in row 4 and Remove in row 5 sit
    // beside it.
    gridBagConstraints.gridheight = 3;
    gridBagConstraints.insets = new Insets(6, 12, 12, 0);
    add(emailScrollPane,gridBagConstraints);


    // Email "Validate" Button.
    m_EmailValidateButton = new JButton();
    m_EmailValidateButton.setText(SalsaResource.getString("BUTTON_VALIDATE"));
    m_EmailValidateButton.setMnemonic(SalsaResource.getChar("ALERT_VALIDATE_BUTTON_MNEMONIC"));
    m_EmailValidateButton.setEnabled(false);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 1;
    // gridheight has to drop back to 1, or Validate would inherit the table's three-row span.
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.insets = new Insets(6, 12, 0, 12);
    add(m_EmailValidateButton, gridBagConstraints);

    // Email "Delete" Button.
    m_EmailDeleteButton = new JButton();
    m_EmailDeleteButton.setText(Resource.getString("BUTTON_REMOVE"));
    m_EmailDeleteButton.setMnemonic(Resource.getChar("BUTTON_REMOVE_MNEMONIC"));
    m_EmailDeleteButton.setEnabled(false);
    gridBagConstraints.gridx      = 1;
    gridBagConstraints.gridy      = 5;
    gridBagConstraints.gridwidth  = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.insets = new Insets(6, 12, 0, 12);
    add(m_EmailDeleteButton,gridBagConstraints);

    // created but not added to the layout
    m_EmailReplaceButton     = new JButton();
  }
}
