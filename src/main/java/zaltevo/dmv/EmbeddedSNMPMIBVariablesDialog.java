/*
 * Lets the user edit three system variables of an array's embedded SNMP agent and sends only the
 * ones that changed. The constructor reads the current values from the service once, into a map
 * keyed by variable type. It then builds one labelled text field for each entry of TYPES. On OK,
 * actionPerformed compares each trimmed field with the value read at construction and passes all
 * the differing ones in a single changeConfiguration call. A failure keeps the dialog open;
 * success, no change or Cancel disposes it.
 */
package zaltevo.dmv;

import zaltevo.services.sa.EmbeddedSNMPAgentService;
import zaltevo.trace.Trace;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the MIB-II system group variables (sysName, sysContact, sysLocation) of a storage
 * array's embedded SNMP agent; OK sends the changed values to the array.
 */
public class EmbeddedSNMPMIBVariablesDialog extends JDialog implements ActionListener
{
    private static final long serialVersionUID = 1L;

    /**
     * TYPES and LABEL_KEYS are parallel, so index i pairs a variable type with its label key, and
     * m_Fields uses the same index; all three must keep the same order and length.
     */
    private static final EmbeddedSNMPAgentService.SystemVariableType[] TYPES = {
        EmbeddedSNMPAgentService.SystemVariableType.NAME,
        EmbeddedSNMPAgentService.SystemVariableType.CONTACT,
        EmbeddedSNMPAgentService.SystemVariableType.LOCATION };
    private static final String[] LABEL_KEYS = {
        "EMBEDDED_SNMP_MIB_SYS_NAME_LABEL", "EMBEDDED_SNMP_MIB_SYS_CONTACT_LABEL", "EMBEDDED_SNMP_MIB_SYS_LOCATION_LABEL" };

    private EmbeddedSNMPAgentService m_SNMPService;
    /**
     * Holds the values as read when the dialog opened; a type the service did not return has no
     * entry here and reads as null.
     */
    private Map<EmbeddedSNMPAgentService.SystemVariableType, String> m_OldValues =
        new EnumMap<EmbeddedSNMPAgentService.SystemVariableType, String>(EmbeddedSNMPAgentService.SystemVariableType.class);
    private JTextField[] m_Fields = new JTextField[TYPES.length];
    private JButton m_OKButton = new JButton(Resource.getString("BUTTON_OK"));
    private JButton m_CancelButton = new JButton(Resource.getString("BUTTON_CANCEL"));

    public EmbeddedSNMPMIBVariablesDialog(Window parent, String arrayName, EmbeddedSNMPAgentService snmpService)
    {
        super(parent, MessageFormat.format(Resource.getString("EMBEDDED_SNMP_MIB_VARIABLES_TITLE"), new Object[] { arrayName }),
              ModalityType.DOCUMENT_MODAL);
        m_SNMPService = snmpService;
        for (EmbeddedSNMPAgentService.SystemVariable variable : snmpService.getSystemVariables()) {
            m_OldValues.put(variable.getType(), variable.getValue());
        }

        JPanel fieldPanel = new JPanel(new GridLayout(TYPES.length, 2, 5, 5));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (int i = 0; i < TYPES.length; i++) {
            String value = m_OldValues.get(TYPES[i]);
            // A missing value shows as an empty field; 30 is the column count that sets the
            // field's preferred width.
            m_Fields[i] = new JTextField(value == null ? "" : value, 30);
            JLabel label = new JLabel(Resource.getString(LABEL_KEYS[i]));
            label.setLabelFor(m_Fields[i]);
            fieldPanel.add(label);
            fieldPanel.add(m_Fields[i]);
        }

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(m_OKButton);
        buttonPanel.add(m_CancelButton);
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Enter in any field triggers OK, so it goes through the same change check as a click.
        getRootPane().setDefaultButton(m_OKButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_OKButton) {
            List<EmbeddedSNMPAgentService.ChangeRequest> changes = new ArrayList<EmbeddedSNMPAgentService.ChangeRequest>();
            for (int i = 0; i < TYPES.length; i++) {
                String value = m_Fields[i].getText().trim();
                // The text is trimmed before the compare, so extra outer spaces typed around an
                // unchanged old value make no change. A type with no old value always counts as
                // changed, even when its field is empty, because a String never equals null.
                if (!value.equals(m_OldValues.get(TYPES[i]))) {
                    changes.add(new EmbeddedSNMPAgentService.ChangeRequest(
                        new EmbeddedSNMPAgentService.SystemVariable(TYPES[i], value)));
                }
            }
            if (!changes.isEmpty()) {
                try {
                    m_SNMPService.changeConfiguration(changes);
                } catch (EmbeddedSNMPAgentService.SNMPOperationException ex) {
                    Trace.printStackTrace(79, ex);
                    JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
                    // Returning before dispose keeps the dialog and the user's edits on screen
                    // after the error message, so OK can be pressed again.
                    return;
                }
            }
        }
        // Reached by Cancel, by OK with nothing changed, and by OK after a successful change.
        dispose();
    }
}
