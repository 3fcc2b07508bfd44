/*
 * Shows one host's label above a multi-select table of its host identifiers and passes the
 * selected ports to a MappingDeleteHandler when the remove button is pressed. The table card
 * reports each change through cardChanged, which keeps the remove button enabled only while the
 * card's data is valid. The constructor must call buildDialog before resetCard, because the card
 * is created there. The closing listener built afterwards calls onCancel on this dialog, and it is
 * handed to every delete handler.
 */
package zaltevo.v0917api17.sam.mapping;

import zaltevo.v0917api17.sam.jal.HostInfo;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.sam.util.AbstractContentCard;
import zaltevo.v0917api17.sam.util.CardChangedListener;
import zaltevo.v0917api17.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class provides a Delete Host Port popup window, used to delete disassociated/associated host server
 * identifiers
 * 
 */
public class RemoveHostIdentifierDialog extends HostMenuOptionsDialog implements CardChangedListener
{
    /**
     * Created in buildDialog, so it is null before that call. It supplies the selected ports that
     * onOK passes on for deletion.
     */
    private HostIdentifiersTableCard m_SelectionCard;

    /**
     * The host whose identifiers are listed; its label fills the top line and its SA-controlled
     * flag is passed to the delete confirmation.
     */
    private HostInfo m_LocalHostInfo;

    /**
     * Shared by every MappingDeleteHandler that onOK creates; it cancels this dialog when a window
     * it listens to is closing.
     */
    private WindowListener m_ConfirmationClosingListener;

    public RemoveHostIdentifierDialog(Window parent, StorageArrayFacade facade, HelpBroker aBroker, HostInfo hostInfo)
    {
        super(parent, facade, aBroker);

        m_LocalHostInfo = hostInfo;

        enableHelp("remove_host_identifier");
        setTitle(Resource.getString("DELETE_HOST_PORT_TITLE"));

        // Must come before resetCard below, since m_SelectionCard is assigned inside buildDialog;
        // reversing the two would throw a NullPointerException.
        buildDialog();

        m_SelectionCard.resetCard();

        m_ConfirmationClosingListener = new RemoveWindowClosing(this, this);

        setSize(getPreferredSize());
    }

    /**
     * Invalid card data always disables the remove button, while valid data defers to
     * enableDisableButtonsOnPanel, so a subclass can add its own enabling rule there.
     */
    public void cardChanged(AbstractContentCard acc)
    {
        if (acc.isDataValid())
        {
            enableDisableButtonsOnPanel();
        }
        else
        {
            m_OkButton.setEnabled(false);
        }
    }

    protected void enableDisableButtonsOnPanel()
    {
        m_OkButton.setEnabled(true);
    }

    /**
     * A new handler is built on each press, so it receives the selection current at that moment
     * rather than the one at construction.
     */
    protected void onOK()
    {
        MappingDeleteHandler deleteHandler = new MappingDeleteHandler(this, m_ConfirmationClosingListener, m_Facade,
                m_HelpBroker, m_SelectionCard.getHBAPortsSelected());

        deleteHandler.confirmDeleteHostPorts(m_LocalHostInfo.getIsSAControlled());
    }

    /**
     * Creates the dialog contents.
     */
    private void buildDialog()
    {
        GridBagConstraints constraints = new GridBagConstraints();
        JLabel hostLabel = new JLabel();
        String hostLabelString = new String();

        // One-element argument array for MessageFormat, so the host label fills argument 0 of the
        // SELECTED_HOST pattern.
        Object[] hosts = new Object[1];

        // Position the host label and the info text
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());

        GridBagConstraints panelConstraints = new GridBagConstraints();
        TextAreaNoFocus topLabel = new TextAreaNoFocus(getContentPane().getBackground(), Resource
                .getString("DELETE_HOST_PORT_INFO"));
        hosts[0] = m_LocalHostInfo.getHostLabel();

        hostLabelString = MessageFormat.format(Resource.getString("SELECTED_HOST"), hosts);
        hostLabel.setText(hostLabelString);

        // Row 0 spans two columns with no fill, so the host label keeps its natural width and sits
        // at the left.
        panelConstraints.gridx = 0;
        panelConstraints.gridy = 0;
        panelConstraints.gridwidth = 2;
        panelConstraints.gridheight = 1;
        panelConstraints.anchor = GridBagConstraints.WEST;
        panelConstraints.weightx = 1.0;
        panelConstraints.weighty = .5;
        panelConstraints.insets = WIDE_INSETS_HALF_TOP;
        topPanel.add(hostLabel, panelConstraints);

        panelConstraints.gridx = 0;
        // RELATIVE places the info text in the row below the host label; it spans three columns
        // and fills horizontally so the text wraps to the panel width.
        panelConstraints.gridy = GridBagConstraints.RELATIVE;
        panelConstraints.gridwidth = 3;
        panelConstraints.gridheight = 1;
        panelConstraints.fill = GridBagConstraints.HORIZONTAL;
        panelConstraints.anchor = GridBagConstraints.WEST;
        panelConstraints.weightx = 1.0;
        panelConstraints.weighty = .5;
        panelConstraints.insets = WIDE_INSETS_HALF_TOP;
        topPanel.add(topLabel, panelConstraints);

        m_SelectionCard = new HostIdentifiersTableCard(this, m_LocalHostInfo,
                Resource.getString("MOVE_HOST_PORT_TABLE_LABEL"), Resource
                        .getChar("MOVE_HOST_PORT_TABLE_LABEL_MNEMONIC"));

        // Multiple selection lets several ports be removed in one confirmation.
        m_SelectionCard.setAllowMultiple(true);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        // Weighty 1.0 against the 0.5 of the two text rows gives the table most of any extra
        // height, and BOTH fill lets it grow in each direction.
        constraints.gridheight = 3;
        constraints.gridwidth = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(0, 0, 0, 0);
        topPanel.add(m_SelectionCard, constraints);

        // This adds the panel holding the card to the dialog
        m_DialogPanel.add(topPanel, BorderLayout.CENTER);

        // Set everything up
        setDefaultButton(JOptionPane.OK_OPTION);
        m_OkButton.setVisible(true);
        m_HelpButton.setVisible(true);

        // The stock OK and Cancel buttons are relabelled as remove and close, with their own
        // mnemonics.
        m_OkButton.setText(Resource.getString("REMOVE_BUTTON"));
        m_OkButton.setMnemonic(Resource.getChar("REMOVE_MNEMONIC"));
        m_CancelButton.setText(Resource.getString("CLOSE"));
        m_CancelButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CancelButton.setVisible(true);
        m_CancelButton.setEnabled(true);

        setInitialFocusTo(m_OkButton);
    }

    /**
     * Passes only WINDOW_CLOSING events on to onCancel; the id check ignores any other event
     * delivered to windowClosing.
     */
    static class RemoveWindowClosing extends WindowAdapter
    {
        protected HostMenuOptionsDialog m_Dialog;

        public RemoveWindowClosing(RemoveHostIdentifierDialog removeHostIdentifierDialog, HostMenuOptionsDialog dialog)
        {
            m_Dialog = dialog;
        }

        public void windowClosing(WindowEvent window)
        {
            if (window.getID() == WindowEvent.WINDOW_CLOSING)
            {
                m_Dialog.onCancel();
            }
        }
    }
}
