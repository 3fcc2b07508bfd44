/*
 * Shows a dialog listing a controller's host interfaces and lets the user pick one row and change
 * its loop ID. The table and its model come from FibreHostInterfaceDialog. Selecting a row enables
 * the Change button through valueChanged. Pressing it reads that row's loop ID and byte-array ID
 * from the shared table model and opens a ChangeLoopIdDialog. When that dialog closes, its value
 * is written back with updateLoopID.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

public class ControllerChangePreferredID extends FibreHostInterfaceDialog implements ActionListener
{
    /**
     * Fixed dialog height in pixels; only the width follows the content's preferred size.
     */
    private final int HEIGHT = 200;
    private JPanel m_ButtonsPanel;
    private JButton m_ChangeIDButton;
    private JButton m_CloseButton;
    private GridBagConstraints m_Gbc;
    /**
     * Kept as a field so the anonymous close listener can read the child dialog's value; it is
     * replaced on each press of the Change button.
     */
    ChangeLoopIdDialog m_ChangeIDDialog;

    public ControllerChangePreferredID(Window parent,StorageArrayFacade storageArrayFacade,ControllerInfo controller,HelpBroker helpBroker) {

        super(parent,storageArrayFacade,controller,helpBroker);

        setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));

        getContentPane().setLayout(new GridBagLayout());

        // One constraints object is reused for both adds, with only the insets changed in between;
        // GridBagLayout copies constraints when a component is added, so the later change does not
        // affect the earlier component.
        createGridBagConstraints();
        m_Gbc.insets = new Insets(5, 20, 20, 20);
        getContentPane().add(m_HostInterfacePanel,m_Gbc);

        createButtonPanel();
        m_Gbc.insets = new Insets(5, 20, 5, 20);
        getContentPane().add(m_ButtonsPanel,m_Gbc);

        // Width is the preferred width plus 100, so a preferred width of 400 gives a 500 by 200
        // window.
        setSize((getPreferredSize().width + 100),
                HEIGHT);

        super.setInitialFocusTo(m_HostInterfaceTable);

         if (null != helpBroker)
            {
            helpBroker.enableHelpKey(getRootPane(), "change_preferred_ID", null);
            }

    } // ControllerChangePreferredID


    public void setVisible(boolean b)
    {
        // Passing true loads the host interfaces and allows row selection but does not call the
        // superclass; the window itself is shown by showDialog.
        if (b)
        {
            getHostInterfaces();
            m_HostInterfaceTable.setRowSelectionAllowed(true);
        }
        else {     super.setVisible(b); }
    }

    /**************************************************************************
     * Event handling code
     *************************************************************************/
    public void actionPerformed(ActionEvent e)
    {
        int hostInterfaceIndex = 0;
        int l_SelectedCount = 0;
        LoopID loopID = null;
        Object source = e.getSource();

        if (source == m_CloseButton)
        {
            // Posting a closing event rather than hiding directly runs the same window listeners
            // as closing from the title bar.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_ChangeIDButton)
        {
            // The Change button is enabled only while at least one row is selected, so this index
            // refers to a real row.
            hostInterfaceIndex = m_HostInterfaceTable.getSelectedRow();
            // Column 2 holds the row's LoopID and column 8 holds the byte array passed to the
            // change dialog.
            loopID = (LoopID) m_HostTableModel.getValueAt(hostInterfaceIndex, 2);

            byte[] wwID = (byte[]) m_HostTableModel.getValueAt(hostInterfaceIndex,8);
            m_ChangeIDDialog = new ChangeLoopIdDialog(this, m_Facade,m_Controller,wwID,loopID.getValue(),m_HelpBroker);
            m_ChangeIDDialog.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    // The selected row is read again when the child dialog closes, so the update
                    // goes to whichever row is selected at that moment.
                    updateLoopID(m_HostInterfaceTable.getSelectedRow(),m_ChangeIDDialog.getValue());
                }
            });
            m_ChangeIDDialog.setVisible(true);

        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
        int l_SelectedCount = 0;

        // Intermediate events fired while a selection is still being dragged are ignored; only the
        // final selection updates the button.
        if (e.getValueIsAdjusting() == false)
        {
            l_SelectedCount = m_HostInterfaceTable.getSelectedRowCount();

            if (l_SelectedCount > 0){m_ChangeIDButton.setEnabled(true);}
            else {m_ChangeIDButton.setEnabled(false);}
 
        }
    }

    protected void showDialog()
    {
        super.setVisible(true);
    }


    /**************************************************************************
     * Utility method to initialize and create the button panel.
     *************************************************************************/
    private void createButtonPanel()
    {
        m_ButtonsPanel = new JPanel();

        m_ChangeIDButton = new JButton(Resource.getString("CHANGE_LOOP_ID_BUTTON"));
        m_ChangeIDButton.setMnemonic(Resource.getChar("CHANGE_LOOP_ID_BUTTON_MNEMONIC"));
        // Starts disabled because no row is selected yet; valueChanged turns it on.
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
        // Tabbing past Help moves focus back to the table, which closes the focus cycle.
        helpButton.setNextFocusableComponent(m_HostInterfaceTable);

        // Without a help broker the button still gets its help ID below but has no click action.
        if (null != m_HelpBroker)
        {
            m_HelpBroker.enableHelpOnButton(helpButton, "change_preferred_ID", null);
        }

        //  to add the help context sensitivity...
        CSH.setHelpIDString(helpButton, "change_preferred_ID");

    }

    private void createGridBagConstraints()
    {
        m_Gbc = new GridBagConstraints();

        m_Gbc.gridx = GridBagConstraints.RELATIVE;
        // REMAINDER makes each added component end its own row, so the table and the button panel
        // stack vertically, and both share extra space through the weights.
        m_Gbc.gridwidth = GridBagConstraints.REMAINDER;
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_Gbc.weightx = 1.0;
        m_Gbc.weighty = 1.0;
    }

} // ControllerChangePreferredID
