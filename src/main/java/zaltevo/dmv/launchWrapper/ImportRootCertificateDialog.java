/*
 * Shows a dialog in which the user builds a list of certificate file paths with Browse and Remove,
 * then imports them all in a background task. actionPerformed and valueChanged keep the list model
 * and the enabled state of the Remove and Import buttons in step. The import task reads that same
 * list model and imports each path under a random alias through the keytool wrapper. It then
 * closes the dialog, or shows an error for the file that failed. The constructor flag picks the
 * lead-in labels and whether the target is the key file named truststore or the wrapper's default.
 */
package zaltevo.dmv.launchWrapper;

import zaltevo.dmv.certificate.KeytoolWrapper;
import zaltevo.dmv.certificate.SSLUtils;
import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ImportRootCertificateDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener {


    //
    // Constants
    //
    private static final int SCROLL_PANE_MINIMUM_WIDTH = 450;
    private static final int SCROLL_PANE_MINIMUM_HEIGHT = 135;

    //
    // Instance variables
    //
    private Window m_ParentWindow;
    private HelpBroker m_HelpBroker;

    /**
     * Backs the JList with absolute paths as strings; the import task reads this model, so the
     * entries shown are exactly the files that get imported.
     */
    private DefaultListModel<String> m_DefaultListModel;
    private JList<String> m_SelectedFilesList;

    private JButton m_BrowseButton;
    private JButton m_RemoveButton;
    private JButton m_ImportButton;

    /**
     * Set once in the constructor and read both in initializeComponents, for the labels, and in
     * the import task, for the target key file.
     */
    private boolean m_IsTrustStore;
    /**
     * Holds only the files from the most recent approved Browse; the import reads the list model
     * instead, so earlier browses still count.
     */
    private File m_RootCertificates[];



    /**
     * Construct a new dialog.
     *
     * @param parent - the parent window (frame or dialog).
     * @param helpBroker - the HelpBroker instance that contains the help system.
     * @param importToTrustStore - true to import into the trust store.
     */
    public ImportRootCertificateDialog(Window parent, HelpBroker helpBroker, boolean importToTrustStore) {
        // No built-in buttons are requested because Import, Cancel and Help are added in
        // initializeComponents; document-modal blocks only windows in the parent's document.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_ParentWindow = parent;
        m_HelpBroker = helpBroker;

        m_IsTrustStore = importToTrustStore;

        setTitle(Resource.getString("IMPORT_ROOT_CERTIFICATE_DIALOG_TITLE"));

        initializeComponents();
    }



    /**
     * Dispatches on the event source. Browse appends every chosen file's path, so repeated browses
     * accumulate entries, including a path already listed. Remove deletes the selected entries and
     * disables Import once the list is empty. Import runs the import task as a busy background
     * task on the parent window.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        if (object == m_BrowseButton) {
            // The last directory used is kept under a preference key shared with the
            // signed-certificate dialog; a null value makes the chooser open in its default
            // directory.
            File initialDirectory = (File) PreferenceStore.getInstance().get("zaltevo.launchWrapper.Ca_Certificate_Management_DIR");
            JFileChooser fileChooser = new JFileChooser(initialDirectory);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle(Resource.getString("CHOOSE_CA_FILE"));
            fileChooser.setMultiSelectionEnabled(true);
            int userSelection = fileChooser.showOpenDialog(m_ParentWindow);
            if (userSelection == JFileChooser.APPROVE_OPTION) {
                PreferenceStore.getInstance().put("zaltevo.launchWrapper.Ca_Certificate_Management_DIR", fileChooser.getCurrentDirectory());
                m_RootCertificates = fileChooser.getSelectedFiles();

                // Add the file names to the default list model.
                int selectedFilesLength = m_RootCertificates.length;
                for (int i = 0; i < selectedFilesLength; i++) {
                    m_DefaultListModel.addElement(m_RootCertificates[i].getAbsolutePath());
                }
                m_ImportButton.setEnabled(true);
            }
        } else if (object == m_RemoveButton) {
            List<String> selectedValues = m_SelectedFilesList.getSelectedValuesList();
            for (String selectedValue : selectedValues) {
                // removeElement deletes the first equal string; if two identical paths are both
                // selected, two values come back and both copies are removed.
                m_DefaultListModel.removeElement(selectedValue);
            }
            if (m_DefaultListModel.isEmpty()) {
                m_ImportButton.setEnabled(false);
            }
        } else if (object == m_ImportButton) {
            TaskFactory.createBackgroundBusyTask(new ImportRootCertificatesTask(), m_ParentWindow).run();

        }
    }



    /**
     * Keeps Remove enabled exactly while at least one list entry is selected.
     */
    @Override
    public void valueChanged(ListSelectionEvent selectionEvent) {
        if (m_SelectedFilesList.isSelectionEmpty() == false) {
            m_RemoveButton.setEnabled(true);
        } else {
            m_RemoveButton.setEnabled(false);
        }
    }


    /**
     * Initialize all of the components required for this dialog.
     */
    private void initializeComponents() {

        JLabel leadInText = null;
        JLabel selectRootCertificatesLabel = null;

        // In trust store mode the chooser label is empty and gets no mnemonic; it is still created
        // so setLabelFor and the layout need no null check.
        if (m_IsTrustStore) {
            leadInText = new JLabel(Resource.getString("IMPORT_ROOT_CERTIFICATE_DIALOG_OPENING_TEXT_ARRAY"));
            selectRootCertificatesLabel = new JLabel("");
        } else {
            leadInText = new JLabel(Resource.getString("IMPORT_ROOT_CERTIFICATE_DIALOG_OPENING_TEXT"));
            selectRootCertificatesLabel = new JLabel(Resource.getString("IMPORT_ROOT_CERTIFICATE_CHOOSE_FILES_LABEL"));
            selectRootCertificatesLabel.setDisplayedMnemonic(Resource.getChar("IMPORT_ROOT_SIGNED_CERTIFICATE_DIALOG_CERTIFICATE_LOCATION_LABEL_MNEMONIC"));
        }

        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON"), Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        setInitialFocusTo(m_BrowseButton);


        m_DefaultListModel = new DefaultListModel<String>();
        m_SelectedFilesList = new JList<>(m_DefaultListModel);
        selectRootCertificatesLabel.setLabelFor(m_SelectedFilesList);
        m_SelectedFilesList.addListSelectionListener(this);

        JScrollPane scrollPane = new JScrollPane(m_SelectedFilesList);
        scrollPane.setMinimumSize(new Dimension(SCROLL_PANE_MINIMUM_WIDTH, SCROLL_PANE_MINIMUM_HEIGHT));

        m_RemoveButton = createButton(Resource.getString("REMOVE_BUTTON"), Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(leadInText)
                .addComponent(selectRootCertificatesLabel)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(scrollPane)
                        .addComponent(m_BrowseButton))
                .addComponent(m_RemoveButton));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(leadInText)
                .addComponent(selectRootCertificatesLabel)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(scrollPane)
                        .addComponent(m_BrowseButton))
                .addComponent(m_RemoveButton));

        ContentPanel contentPanel = new ContentPanel(panel);
        setContentPanel(contentPanel);

        m_ImportButton = createButton(Resource.getString("IMPORT_BUTTON"), Resource.getChar("IMPORT_BUTTON_MNEMONIC"));
        m_ImportButton.setEnabled(false);
        m_ImportButton.addActionListener(this);
        // Import is looked up by its label text to become the default button, so Enter can trigger
        // it.
        setDefaultButton(Resource.getString("IMPORT_BUTTON"));
        addCancelButton();
        addHelpButton(m_HelpBroker);
        setHelpString("GUID-994D6F5B-78A1-404C-A8DB-CCF86333B3E5");
    }



    /**
     * Import the root certificates selected by the user to the CA Certificate store.
     */
    private class ImportRootCertificatesTask extends AbstractTask<Void> {

        private Exception m_Exception;
        private String    m_FailedElement;


        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) {
            // A new wrapper is set up per run; without setKeyFile it keeps whatever key file the
            // wrapper uses by default.
            KeytoolWrapper keytoolWrapper = new KeytoolWrapper();
            keytoolWrapper.setWorkDir(KeytoolWrapper.WORKING_DIRECTORY);
            if (m_IsTrustStore) {
                // Import the certificates into the trust store.
                keytoolWrapper.setKeyFile("truststore");
            }
            Enumeration<String> defaultListModelElements = m_DefaultListModel.elements();
            try {
                while (defaultListModelElements.hasMoreElements()) {
                    String element = defaultListModelElements.nextElement();
                    // Recorded before each import, so if importCert throws, this names the failing
                    // file. The first exception ends the loop and later files are not imported.
                    // Each entry gets a fresh random UUID alias, so no two entries share an alias.
                    m_FailedElement = element;
                    keytoolWrapper.importCert(UUID.randomUUID().toString(), new File(element));
                }
            } catch (Exception e) {
                m_Exception = e;
            }


            // Let all TrustManagers now there is new certificates in the truststore.
            SSLUtils.getInstance().checkTrustedCertificates();


            return null;
        }

        /**
         * Closes the dialog only when no file failed; otherwise it stays open and shows an error.
         * If the message contains the X.509 text, the shorter message is used with the path as
         * {0}. Any other failure also passes the exception message as {1}.
         */
        @Override
        protected void done() {

            String NOT_X509CERT = "Input not an X.509 certificate";
            String errorMessage = null;
            if (m_Exception == null) {
                // Import was successful.
                close();

            } else {
                if (m_Exception.getMessage().contains(NOT_X509CERT)) {
                    errorMessage = MessageFormat.format(Resource.getString("IMPORT_CERTIFICATE_ERROR_MESSAGE1"), m_FailedElement);
                } else {
                    errorMessage = MessageFormat.format(Resource.getString("IMPORT_CERTIFICATE_ERROR_MESSAGE2"), m_FailedElement, m_Exception.getMessage());
                }
                MessageDialog confirmationDialog = new MessageDialog(m_ParentWindow, Resource.getString("IMPORT_CERTIFICATE_ERROR_TITLE"),
                        errorMessage, MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.CLOSE);
                confirmationDialog.setVisible(true);
            }
        }
    }
}
