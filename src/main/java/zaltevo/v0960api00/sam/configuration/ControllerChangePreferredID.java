/*
 * Shows a controller's host interfaces in a table and lets the user open a ChangeLoopIdDialog for
 * the selected row. When that child dialog fires its window-closing event, the row's loop ID is
 * updated through updateLoopID with the child's value. Calling setVisible(true) only reloads the
 * host interfaces and enables row selection, while showDialog is the path that actually makes the
 * window appear. The Change ID button is enabled only while a table row is selected.
 */
package zaltevo.v0960api00.sam.configuration;

import zaltevo.v0960api00.sam.jal.ControllerInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

public class ControllerChangePreferredID extends FibreHostInterfaceDialog
        implements ActionListener {
    /**
     * Fixed dialog height in pixels. The width is computed from the preferred width plus 175.
     */
    private final int HEIGHT = 255;

    private JPanel m_ButtonsPanel;

    private JButton m_ChangeIDButton;

    private JButton m_CloseButton;

    /**
     * Replaced on each Change ID click. The close listener reads the value from whichever instance
     * is current.
     */
    ChangeLoopIdDialog m_ChangeIDDialog;

    public ControllerChangePreferredID(Window parentWindow,
            StorageArrayFacade facade, ControllerInfo controller,
            HelpBroker helpBroker) {
        super(parentWindow, facade, controller, helpBroker);
        setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));
        getContentPane().setLayout(new BorderLayout());
        m_HostInterfacePanel.setBorder(BorderFactory.createEmptyBorder(12, 12,
                12, 12));
        // The inherited host interface panel fills the center, and the buttons sit below it.
        getContentPane().add(m_HostInterfacePanel, BorderLayout.CENTER);

        createButtonPanel();
        // add button panel
        getContentPane().add(m_ButtonsPanel, BorderLayout.SOUTH);

        // set size
        setSize(getPreferredSize().width + 175, HEIGHT);

        // for keyboard, set initial focus to the host port table
        super.setInitialFocusTo(m_HostInterfaceTable);

        if (null != helpBroker) {
            // set up help link

            helpBroker.enableHelpKey(getRootPane(), "change_preferred_ID", null);
        }

    }

    // override of setVisible so we can update the table
    public void setVisible(boolean visible) {
        // This deliberately skips super.setVisible(true), so this call never displays the dialog.
        // A false argument passes straight through and hides it.
        if (visible == true) {
            getHostInterfaces();
            // Initialize the component data
            m_HostInterfaceTable.setRowSelectionAllowed(true);
        } else {
            super.setVisible(visible);
        }
    }

    /**
     * This function is used to handle all action events for this dialog.
     * 
     * @param action
     *            The action that was generated.
     */
    public void actionPerformed(ActionEvent action) {

        Object eventSource = action.getSource();

        if (eventSource == m_CloseButton) {
            // Dispatching WINDOW_CLOSING, instead of disposing directly, runs the same window
            // listeners as the title-bar close box.
            dispatchEvent(new WindowEvent(ControllerChangePreferredID.this,
                    WindowEvent.WINDOW_CLOSING));
        } else if (eventSource == m_ChangeIDButton) {
            // Open up the Change Preferred dialog
            int ourSelected = m_HostInterfaceTable.getSelectedRow();
            // Column 2 of the model holds the LoopID and column 8 holds the byte array passed to
            // the child dialog. The row index is valid because the button is enabled only while a
            // row is selected.
            LoopID loopID = ((LoopID) m_HostTableModel.getValueAt(ourSelected,
                    2));
            int selectedID = loopID.getValue();
            m_ChangeIDDialog = new ChangeLoopIdDialog(this, 
                    m_Facade, m_Controller, (byte[]) m_HostTableModel.getValueAt(ourSelected, 8), selectedID, m_HelpBroker);

            m_ChangeIDDialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent windowEvent) {
                    // The selected row is read again when the child closes, not taken from
                    // ourSelected, so it reflects the selection at that moment.
                    updateLoopID(m_HostInterfaceTable.getSelectedRow(),
                            m_ChangeIDDialog.getValue());
                }
            });
            m_ChangeIDDialog.setVisible(true);

        }
    }

    /**
     * Routine used to enable the change ID button when there is a selection.
     * 
     * @param event
     *            The valueChanged list selection event.
     */
    public void valueChanged(ListSelectionEvent event) {

        // If we are done with our adjusting then we can finish
        if (event.getValueIsAdjusting() == false) {

            // With one row selected the count is 1 and the button turns on. After the selection is
            // cleared the count is 0 and the button turns off. Events still adjusting are ignored.
            if (m_HostInterfaceTable.getSelectedRowCount() > 0) {
                m_ChangeIDButton.setEnabled(true);
            } else {
                m_ChangeIDButton.setEnabled(false);
            }
        }
    }

    protected void showDialog() {
        // Calls the superclass version directly, bypassing this class's override.
        super.setVisible(true);
    }

    private void createButtonPanel() {
        m_ButtonsPanel = new JPanel();
        m_ChangeIDButton = new JButton(Resource
                .getString("CHANGE_LOOP_ID_BUTTON"));
        m_ChangeIDButton.setMnemonic(Resource
                .getChar("CHANGE_LOOP_ID_BUTTON_MNEMONIC"));
        // Starts disabled until valueChanged sees a selection.
        m_ChangeIDButton.setEnabled(false);
        m_ChangeIDButton.addActionListener(this);
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        m_ButtonsPanel.add(m_ChangeIDButton);
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        m_ButtonsPanel.add(m_CloseButton);
        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(helpButton);
        // Tabbing out of the help button returns focus to the host table, closing the keyboard
        // cycle.
        helpButton.setNextFocusableComponent(m_HostInterfaceTable);
        // The help button opens help only when a broker exists. The help ID string is set either
        // way.
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(helpButton, "change_preferred_ID",
                    null);
        }
        CSH.setHelpIDString(helpButton, "change_preferred_ID");
    }

}
