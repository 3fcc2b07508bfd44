package zaltevo.dmv.certificate;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.concurrent.ExecutionException;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.xml.bind.DatatypeConverter;

/**
 * handler for processing events relating to exporting certificates
 */
public class ExportCertificateHandler {

    private static final String CERTIFICATE_START = "-----BEGIN CERTIFICATE-----\n";

    private static final String CERTIFICATE_STOP = "\n-----END CERTIFICATE-----\n";

    /**
     * File name extension for exported certificate files.
     */
    private static final String CERTIFICATE_FILE_EXTENSION = "crt";

    /**
     * File name extension separator (".").
     */
    private static final String EXTENSION_SEPARATOR = ".";

    /**
     * parent window to be used if error/warning/confirmation messages needs
     * to be displayed
     */
    private Window m_Parent;

    /**
     * creates an instance using the specified parent window
     * @param parent the parent window
     */
    public ExportCertificateHandler(Window parent) {
        m_Parent = parent;
    }

    /**
     * initiates the export certificate process
     */
    public void processExportRequest(final X509Certificate[] certificateChain) {
        //use the stored export directory, falling back to the user's home directory
        File defaultDir = (File) PreferenceStore.getInstance().get("zaltevo.dmv.certificate.export_DIR");
        if (defaultDir == null) {
            defaultDir = new File(System.getProperty("user.home"));
        }

        //show file chooser
        WorkaroundJFileChooser fileChooser = new WorkaroundJFileChooser(defaultDir);
        fileChooser.addActionListener(event -> processFileChooserEvent(event, certificateChain));
        fileChooser.setFileFilter(new ExtensionFileFilter(CERTIFICATE_FILE_EXTENSION,
                Resource.getString("CERTIFICATE_FILE_FILTER_DESCRIPTION")));
        fileChooser.setApproveButtonText(Resource.getString("CERTIFICATE_VIEW_EXPORT_BUTTON_TEXT"));
        fileChooser.setApproveButtonMnemonic(Resource.getChar("CERTIFICATE_VIEW_EXPORT_BUTTON_MNEMONIC"));

        ContentPanel chooserPanel = new ContentPanel();
        chooserPanel.setLayout(new BorderLayout());
        chooserPanel.add(BorderLayout.CENTER, fileChooser);
        ParentModalDialogV2 chooserDialog = new ParentModalDialogV2(m_Parent, Dialog.ModalityType.DOCUMENT_MODAL,
                DialogPanel.ButtonOption.NO_BUTTONS, chooserPanel);
        chooserDialog.setTitle(Resource.getString("CERTIFICATE_EXPORT_TITLE"));
        chooserDialog.setVisible(true);
    }

    /**
     * extracts the select file from the specified action event and initiates the export if it passes
     * basic qualification
     * @param event the action event whose source is a JFileChooser
     * @param certificateChain the certificate chain to be exported
     */
    private void processFileChooserEvent(final ActionEvent event, final X509Certificate[] certificateChain) {
        JFileChooser chooser = (JFileChooser) event.getSource();
        Window chooserWindow = SwingUtilities.getWindowAncestor(chooser);
        if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
            //save history of the export directory
            File currentDir = chooser.getCurrentDirectory();
            PreferenceStore.getInstance().put("zaltevo.dmv.certificate.export_DIR", currentDir);

            //ensure that the file name has an extension
            File selectedFile = chooser.getSelectedFile();
            if (selectedFile != null) {
                selectedFile = addExtensionIfMissing(selectedFile);

                boolean qualifies = true;
                if (selectedFile.exists()) {
                    if (selectedFile.canWrite()) {
                        MessageDialog dialog = new MessageDialog(chooserWindow,
                                Resource.getString("CERTIFICATE_EXPORT_TITLE"),
                                MessageFormat.format(Resource.getString("CERTIFICATE_EXPORT_OVERWRITE_TITLE_MESSAGE"),
                                        selectedFile.getAbsolutePath()),
                                MessageContentPanel.IconOption.QUESTION, DialogPanel.ButtonOption.YES_NO);
                        dialog.setVisible(true);
                        qualifies = dialog.didCommit();
                    } else {
                        qualifies = false;
                        MessageDialog dialog = new MessageDialog(chooserWindow,
                                Resource.getString("CERTIFICATE_EXPORT_ERROR_TITLE"),
                                MessageFormat.format(Resource.getString("CERTIFICATE_EXPORT_PERMISSION_ERROR_MESSAGE"),
                                        selectedFile.getAbsolutePath()),
                                MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.CLOSE);
                        dialog.setVisible(true);
                    }
                }
                if (qualifies) {
                    //overwriting an existing file has already been confirmed above
                    TaskFactory.createBackgroundBusyTask(new ExportCertificateTask(chooserWindow, selectedFile, certificateChain),
                            chooserWindow).run();
                }
            }
        } else if (event.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
            chooserWindow.dispose();
        }
    }

    /**
     * writes the PEM encoded certificate chain to the specified file
     * @param file the file to export the certificate data to
     * @param certificateChain the cert chain to export
     * @throws IOException if one occurs
     */
    private void exportCertificates(File file,
                                    final X509Certificate[] certificateChain)
            throws IOException, CertificateException {
        try (FileOutputStream outStream = new FileOutputStream(file)) {
            byte[] bytes = generateCertificateBytes(certificateChain);
            outStream.write(bytes);
            outStream.flush();
        }
    }

    /**
     * generates a byte array out of the specified array of certificates
     * @param certificateChain the certificate chain
     * @return a ASCII encoded byte array using the OpenSsl wire format including the +START|END lines
     * @throws CertificateException
     */
    private byte[] generateCertificateBytes(final X509Certificate[] certificateChain)
            throws CertificateException {
        StringBuilder buffer = new StringBuilder();

        for (X509Certificate certificate: certificateChain) {
            buffer.append(CERTIFICATE_START);

            String certificateString = DatatypeConverter.printBase64Binary(certificate.getEncoded());

            // break the base64 content into lines of 64 characters
            certificateString = certificateString.replaceAll("(.{64})", "$1\n");
            buffer.append(certificateString);

            buffer.append(CERTIFICATE_STOP);

        }

        return buffer.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * adds the extension only if file name provided does not already have one
     * a name has one if it contains a dot anywhere
     * @param selectedFile the user selected file (doesn't need to actually exist)
     * @return a file with a .crt extension added if it didn't have one before
     */
    private File addExtensionIfMissing(File selectedFile) {
        File newFile = selectedFile;
        String fileName = selectedFile.getName();
        if (!fileName.contains(EXTENSION_SEPARATOR)) {
            newFile = new File(selectedFile.getParentFile(), fileName + EXTENSION_SEPARATOR + CERTIFICATE_FILE_EXTENSION);
        }
        return newFile;
    }

    /**
     * background task to perform the actual export
     */
    private class ExportCertificateTask extends AbstractTask<Void> {

        /**
         * parent window to dispose on success
         */
        private Window mi_ChooserWindow;

        /**
         * the file to export to
         */
        private File mi_OutputFile;

        /**
         * the certificate chain to be exported
         */
        private X509Certificate[] mi_CertificateChain;

        /**
         * @param chooserWindow the window to dispose on success
         * @param outputFile the output file to export to
         * @param certificateChain the certificate chain to export
         */
        private ExportCertificateTask(Window chooserWindow, File outputFile, final X509Certificate[] certificateChain) {
            mi_ChooserWindow = chooserWindow;
            mi_OutputFile = outputFile;
            mi_CertificateChain = certificateChain;
        }

        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            exportCertificates(mi_OutputFile, mi_CertificateChain);
            return null;
        }

        @Override
        protected void done() {
            String errorMessage = null;
            try {
                get();
            } catch(InterruptedException | ExecutionException exception ) {
                if (exception.getCause() instanceof IOException) {
                    errorMessage = Resource.getString("CERTIFICATE_EXPORT_IO_ERROR_MESSAGE");
                } else {
                    errorMessage = Resource.getString("CERTIFICATE_EXPORT_INTERNAL_ERROR_MESSAGE");
                }
            }
            if (errorMessage == null) {
                mi_ChooserWindow.dispose();
            } else {
                MessageDialog dialog = new MessageDialog(mi_ChooserWindow,
                        Resource.getString("CERTIFICATE_EXPORT_ERROR_TITLE"),
                        MessageFormat.format(errorMessage, mi_OutputFile.getAbsolutePath()),
                        MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.CLOSE);
                dialog.setVisible(true);
            }
        }
    }
}
