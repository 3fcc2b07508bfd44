/*
 * Shows a dialog that takes one certificate file, chosen with Browse or typed into the text field.
 * A background task imports it under the fixed alias jetty through the keytool wrapper, then
 * restarts the launch wrapper's SSL context. m_SignedCertificate is the shared state: Browse and
 * the key adapter set it, and the task reads it. Import becomes enabled after an approved Browse,
 * and, while typing, only when the trimmed text names an existing file.
 */
package zaltevo.dmv.launchWrapper;

import zaltevo.dmv.certificate.KeytoolWrapper;
import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Bring up a dialog that is capable of importing a signed certificate to establish
 * trust between a client/server pair.
 */
public class ImportSignedCertificateDialog extends ParentModalDialogV2 implements ActionListener {

    //
    // Constants
    //
    private static final int DEFAULT_JTEXTFIELD_SIZE = 40;
    /**
     * Every import writes to this same alias, so a later import targets the entry of an earlier
     * one.
     */
    private static final String JETTY = "jetty";    // Keytool entry


    //
    // Instance variables
    //
    private Window m_ParentWindow;
    private HelpBroker m_HelpBroker;

    /**
     * Created at field initialization so initializeComponents can attach the label and the key
     * listener to it.
     */
    private JTextField m_CertificateLocationTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextFieldKeyAdapter m_KeyAdapter = new JTextFieldKeyAdapter();

    private JButton m_BrowseButton;
    private JButton m_ImportButton;

    /**
     * Last file chosen by Browse or typed as an existing file. Typing a path that is not a file
     * disables Import but leaves this value unchanged.
     */
    private File m_SignedCertificate;




    /**
     * Construct a new dialog.
     *
     * @param parent - the parent window (frame or dialog).
     * @param helpBroker - the HelpBroker instance that contains the help system.
     */
    public ImportSignedCertificateDialog(Window parent, HelpBroker helpBroker) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_ParentWindow = parent;
        m_HelpBroker = helpBroker;

        setTitle(Resource.getString("IMPORT_SIGNED_CERTIFICATE_DIALOG_TITLE"));

        initializeComponents();
    }


    /**
     * Browse takes a single file, since multi-selection stays off, and puts its absolute path in
     * the text field; Import runs the task as a busy background task on the parent window.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        if (object == m_BrowseButton) {
            File initialDirectory = (File) PreferenceStore.getInstance().get("zaltevo.launchWrapper.Ca_Certificate_Management_DIR");
            JFileChooser fileChooser = new JFileChooser(initialDirectory);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle(Resource.getString("CHOOSE_CA_FILE"));
            int userSelection = fileChooser.showOpenDialog(m_ParentWindow);
            if (userSelection == JFileChooser.APPROVE_OPTION) {
                // Shares the directory preference key with the root-certificate dialog, so both
                // choosers reopen in the last directory either one used.
                PreferenceStore.getInstance().put("zaltevo.launchWrapper.Ca_Certificate_Management_DIR", fileChooser.getCurrentDirectory());
                m_SignedCertificate = fileChooser.getSelectedFile();
                m_CertificateLocationTextField.setText(m_SignedCertificate.getAbsolutePath());
                m_ImportButton.setEnabled(true);
            }

        } else if (object == m_ImportButton) {
            TaskFactory.createBackgroundBusyTask(new ImportSignedCertificateTask(), m_ParentWindow).run();
        }
    }


    /**
     * Initialize all of the components required for this dialog.
     */
    private void initializeComponents() {

        JLabel leadInText = new JLabel(Resource.getString("IMPORT_SIGNED_CERTIFICATE_DIALOG_OPENING_TEXT"));

        JLabel certificateLocationLabel = new JLabel(Resource.getString("IMPORT_SIGNED_CERTIFICATE_DIALOG_CERTIFICATE_LOCATION_LABEL"));
        certificateLocationLabel.setDisplayedMnemonic(Resource.getChar("IMPORT_ROOT_SIGNED_CERTIFICATE_DIALOG_CERTIFICATE_LOCATION_LABEL_MNEMONIC"));
        // The mnemonic moves focus to the text field; its resource key is the same one the
        // root-certificate dialog uses for its chooser label.
        certificateLocationLabel.setLabelFor(m_CertificateLocationTextField);

        m_CertificateLocationTextField.addKeyListener(m_KeyAdapter);

        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON"), Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        setInitialFocusTo(m_BrowseButton);

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(leadInText)
                .addComponent(certificateLocationLabel)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(m_CertificateLocationTextField)
                        .addComponent(m_BrowseButton)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(leadInText)
                .addComponent(certificateLocationLabel)
                .addGroup(layout.createParallelGroup()
                        .addComponent(m_CertificateLocationTextField)
                        .addComponent(m_BrowseButton)));

        ContentPanel contentPanel = new ContentPanel(panel);
        setContentPanel(contentPanel);

        m_ImportButton = createButton(Resource.getString("IMPORT_BUTTON"), Resource.getChar("IMPORT_BUTTON_MNEMONIC"));
        m_ImportButton.setEnabled(false);
        m_ImportButton.addActionListener(this);
        setDefaultButton(Resource.getString("IMPORT_BUTTON"));
        addCancelButton();
        addHelpButton(m_HelpBroker);
        setHelpString("GUID-95E42058-9A52-492F-BF27-D88BCC6EA34D");

    }


    /**
     * Import the signed certificate.  This will preformed as a background task so
     * the dialog does not hang while waiting for the import to complete.
     */
    private class ImportSignedCertificateTask extends AbstractTask<Void> {
        /**
         * Unlike the root-certificate task, this one keeps no exception and shows no result.
         * restartSSLContext follows importCert, so the new certificate is in place before the
         * context is rebuilt.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) {
            // Shut the dialog regardless of the import result; there is
            // no error dialog popup if the import fails.
            close();
            KeytoolWrapper keytoolWrapper = new KeytoolWrapper();
            keytoolWrapper.setWorkDir(KeytoolWrapper.WORKING_DIRECTORY);
            // No setKeyFile call is made, so the wrapper's default key file is the target.
            keytoolWrapper.importCert(JETTY, m_SignedCertificate);

            LaunchWrapperHelper.getLaunchWrapperInstance().restartSSLContext();

            return null;
        }
    }


    /**
     * This keyAdapter will cause the Import button to be enabled/disabled
     * whenever the user deletes or enters information into the Certificate
     * Location text field.
     */
    private class JTextFieldKeyAdapter extends KeyAdapter {
        @Override
        public void keyReleased(KeyEvent event) {
            // Trimmed so that spaces around a typed path do not disable Import; for example, "
            // /tmp/a.pem " is checked as "/tmp/a.pem".
            File file = new File(m_CertificateLocationTextField.getText().trim());
            // isFile is false for directories and missing paths, so only an existing regular file
            // enables Import and replaces m_SignedCertificate.
            if (file.isFile()) {
                m_SignedCertificate = file;
                m_ImportButton.setEnabled(true);
            } else {
                m_ImportButton.setEnabled(false);
            }

        }
    }
}
