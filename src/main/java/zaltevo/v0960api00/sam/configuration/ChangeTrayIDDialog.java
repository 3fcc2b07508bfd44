package zaltevo.v0960api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.TrayInfo;
import zaltevo.v0960api00.sam.util.ExceptionHandler;
import zaltevo.v0960api00.shared.BackgroundTask;
import zaltevo.v0960api00.shared.BackgroundTaskComplete;
import zaltevo.v0960api00.shared.BusyWindow;
import zaltevo.v0960api00.shared.ParentModalDialog;
import zaltevo.v0960api00.shared.TextAreaNoFocus;
import zaltevo.v0960api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChangeTrayIDDialog extends ParentModalDialog implements
        ActionListener, ItemListener, BackgroundTaskComplete {

    private JButton m_ChangeButton = new JButton();

    private JButton m_CancelButton = new JButton();

    private JComboBox m_TrayIDComboBox = new JComboBox();

    private String[] m_TraySelection;

    private JComboBox m_TraySelectionList;

    private BusyWindow m_BusyWindow = null;

    StorageArrayFacade m_StorageArrayFacade;

    TrayInfo m_SelectedTray = null;

    private TrayInfo[] m_TrayInfos = null;

    int m_NewTrayID;

    Vector m_AvailableIDs = new Vector();

    private Vector m_TrayIDsInUse = new Vector();
    
    //this is used to store all trays that supports changing trays Ids
    private Vector m_ChangeTrayIDs = new Vector();

    public ChangeTrayIDDialog(Window parentWindow, StorageArrayFacade facade) {
        super(parentWindow);
        m_StorageArrayFacade = facade;
        m_TrayInfos = m_StorageArrayFacade.getStorageArrayInfo()
                .getTrayInfos();
        initializeGUIComponents();
    }

    /**
     * The purpose of this routine is to initialize the GUI components of this
     * dialog.
     */
    private void initializeGUIComponents() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12,
                12));
        JLabel changeToDescriptionLabel = new WorkaroundJLabel();

        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setResizable(false);

        Arrays.sort(m_TrayInfos);

        // Record the IDs of all trays that are already in use.
        for (int x = 0; x < m_TrayInfos.length; x++) {
            m_TrayIDsInUse.addElement(new Integer(m_TrayInfos[x].getTrayId()));
        }

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 2;
        gbc.insets = new Insets(20, 15, 0, 15);
        JLabel imageLabel = new WorkaroundJLabel();
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(imageLabel, gbc);
        mainPanel.add(imageLabel);
        imageLabel.setText("");
        imageLabel.setIcon(Resource.getIcon(getClass(), "ICON_CHANGE_CTLR_TRAY_ID"));

        TextAreaNoFocus descriptionLabel = new TextAreaNoFocus(mainPanel
                .getBackground(), Resource.getString("CHANGE_TRAY_ID_TEXT"));
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(20, 15, 10, 15);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(descriptionLabel, gbc);
        mainPanel.add(descriptionLabel);

        //list the trays that support changing their tray ID
        populateSelectComboBox();
        m_TraySelectionList = new JComboBox(m_TraySelection);
        m_TraySelectionList.setEnabled(true);        
        
        JLabel trayLabel = new JLabel(Resource.getString("SELECT_TRAY_GENERIC_HEADER"));
        trayLabel.setLabelFor(m_TraySelectionList);
        
        m_TraySelectionList.addItemListener(this);
        final JPanel panel = new JPanel(new BorderLayout());        
        panel.add(trayLabel, BorderLayout.NORTH);
        panel.add(m_TraySelectionList, BorderLayout.WEST);
        panel.add(Box.createHorizontalStrut(50), BorderLayout.EAST);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 15, 10, 10);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(panel, gbc);
        mainPanel.add(panel);       

        final JPanel secondPanel = new JPanel(new BorderLayout());
        secondPanel.add(changeToDescriptionLabel, BorderLayout.NORTH);
        secondPanel.add(m_TrayIDComboBox, BorderLayout.WEST);
        secondPanel.add(Box.createHorizontalStrut(50), BorderLayout.EAST);
        
        // change to label
        changeToDescriptionLabel.setText(Resource.getString("CHANGE_TRAY_ID_TO"));
        changeToDescriptionLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_TRAY_ID_TO_MNEMONIC"));
        changeToDescriptionLabel.setLabelFor(m_TrayIDComboBox);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 15, 10, 10);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(secondPanel, gbc);
        mainPanel.add(secondPanel);
        
        getContentPane().add(BorderLayout.CENTER, mainPanel);

        populateChangeToComboBox();

        // Change Button
        m_ChangeButton.setText(Resource.getString("CHANGE_BUTTON"));
        m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
        m_ChangeButton.addActionListener(this);
        buttonPanel.add(m_ChangeButton);

        // Cancel Button
        m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        // Add the button panel to the main panel
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);

        // set the title
        setTitle(Resource.getString("CHANGE_TRAY_ID_TITLE"));

        // Set the size of the dialog so the descriptionLabel fits start with
        // minimum width of 200
        int width = buttonPanel.getPreferredSize().width - 30;
        descriptionLabel.setSize(new Dimension((200 > width) ? 200 : width,
                descriptionLabel.getPreferredSize().height));

        pack();
    }

    // override setVisible method so we can set proper initial focus
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible == true) {
            // If we are coming to visible state set focus to the first
            // component
            m_TrayIDComboBox.requestFocus();
        }
    }

    /**
     * This routine is used to show the change tray ID dialog.
     */
    public void showChangeTrayIDDialog(TrayInfo selectedTray) {

        boolean foundTray = false;
        
        // Select the given tray in the list; if it does not support changing
        // its tray ID, only trace it and do not show the dialog.
        for (int x = 0; x < m_ChangeTrayIDs.size(); x++) {
            if (((TrayInfo) m_ChangeTrayIDs.get(x)).getTrayId() == selectedTray.getTrayId()) {
                foundTray = true;
                m_TraySelectionList.setSelectedIndex(x);
            }
        }
        
        if (foundTray == false) {
            Trace.printf(79, "Tray %d does not support changeTray Id.", new Integer(selectedTray.getTrayId()));
        } else {
            setVisible(true);
        }
    }

    /**
     * This routine will populate the Change Tray ID select combo box.
     */
    private void populateSelectComboBox() {

        int numberOfTraysSupported = 0;

        //find all trays that support changing tray IDs
        for (int x = 0; x < m_TrayInfos.length; x++) {
            try {
                if (m_TrayInfos[x].supportsChangeTrayIdFunction()) {
                    m_ChangeTrayIDs.addElement(m_TrayInfos[x]);
                    numberOfTraysSupported++;
                }
            } catch (Exception e) {
                // trays whose support cannot be determined are left out
            }
        }

        m_TraySelection = new String[numberOfTraysSupported];

        //list tray type for user selection to change tray id
        for (int x = 0; x < m_ChangeTrayIDs.size(); x++) {
            m_TraySelection[x] = ((TrayInfo)m_ChangeTrayIDs.get(x)).getTypeString();
        }

    }

    /**
     * This routine will populate the Change Tray ID to combo box.
     */
    private void populateChangeToComboBox() {

        // Go through all Tray IDs possible and identify
        // the unused ones so they can be picked.
        for (int x = 0; x <= 99; x++) {
            Integer trayID = new Integer(x);
            if (m_TrayIDsInUse.indexOf(trayID) == -1) {
                m_AvailableIDs.addElement(trayID);
            }
        }

        for (int x = 0; x < m_AvailableIDs.size(); x++) {
            Integer trayID = (Integer) m_AvailableIDs.elementAt(x);
            m_TrayIDComboBox.addItem(trayID);
        }
        m_TrayIDComboBox.setEnabled(true);
    }

    /**
     * This function is used to respons to actions taken place for this dialog.
     *
     * @param action
     *            The action that was generated.
     */
    public void actionPerformed(final ActionEvent action) {
        try {

            if (action.getSource() == m_CancelButton) {
                closeDialog();
            } else if (action.getSource() == m_ChangeButton) {
                m_NewTrayID = m_TrayIDComboBox.getSelectedIndex();
                m_SelectedTray = (TrayInfo) m_ChangeTrayIDs.get(m_TraySelectionList.getSelectedIndex());

                if (m_NewTrayID == -1) {
                    Trace.printf(79, "Invalid tray ID selected for tray %d.", new Integer(m_SelectedTray.getTrayId()));
                } else {

                    // display the busy window
                    m_BusyWindow = new BusyWindow(this);
                    m_BusyWindow.setVisible(true);
                    m_BusyWindow.toFront();

                    (new BackgroundTask(this) {
                        public void performOp()
                                throws ManagementOperationFailedException {
                                    m_StorageArrayFacade
                                            .setTrayId(
                                                    m_SelectedTray.getTrayRef(),
                                                    (Integer) m_AvailableIDs
                                                            .elementAt(m_NewTrayID));
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public void itemStateChanged(ItemEvent event) {
        //if something else is selected, grab which tray is selected.
        if (event.getStateChange() == ItemEvent.SELECTED) {
          m_SelectedTray = (TrayInfo)m_ChangeTrayIDs.get(m_TraySelectionList.getSelectedIndex());
        }
    }

    /**
     * This method will close the dialog.
     */
    private void closeDialog() {
        closeBusyWindow();
        dispatchEvent(new WindowEvent(ChangeTrayIDDialog.this,
                WindowEvent.WINDOW_CLOSING));
    }

    /**
     * This routine will close busy window if necessary
     */
    private void closeBusyWindow() {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                    WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

    }

    /**
     * Implementation of the interface method.
     */
    public void done() {
        // close the change tray ID dialog
        closeDialog();
    }

    /**
     * Implementation of the interface method so we can report any exceptions
     * back to the user.
     */
    public void handleException(Exception operationException) {
        // make sure the busy cursor window goes away
        closeBusyWindow();
        if (operationException instanceof ManagementOperationFailedException) {
            ExceptionHandler.showDialog(this,
                    (ManagementOperationFailedException) operationException,
                    m_StorageArrayFacade);
        } else {
            ExceptionHandler.showDialog(this, operationException,
                    operationException.toString(), Resource
                            .getString("CHANGE_TRAY_ID_OP_MESSAGE"),
                    m_StorageArrayFacade);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
