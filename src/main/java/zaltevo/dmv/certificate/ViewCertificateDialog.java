/*
 * Shows a modal dialog describing one or two certificate chains. The constructor picks a tabbed
 * view for a controller pair or a single view. Each chain becomes a panel that states whether
 * SSLUtils trusts it, renders a report of its leaf certificate through CertificateProfile into an
 * HTMLDocumentWrapper, and offers an export button. Trust status is computed when the panel is
 * built and is not refreshed while the dialog is open.
 */
package zaltevo.dmv.certificate;

import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;
import java.security.cert.X509Certificate;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class ViewCertificateDialog extends ParentModalDialogV2 {
    public ViewCertificateDialog(Window theParent, X509Certificate[] someCertificateChainA, X509Certificate[] someCertificateChainB, String theArrayUserLabel) {
        // DOCUMENT_MODAL blocks the windows of the parent's document while open, and the only
        // button offered is Close.
        super(theParent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, null);
        // With an array label both controller chains are shown in tabs, otherwise only the first chain.
        if (theArrayUserLabel != null) {
            this.setTitle(theArrayUserLabel + " - " + Resource.getString("CERTIFICATE_VIEW_TITLE"));
            this.setContentPanel(this.createContentPanel(someCertificateChainA, someCertificateChainB));
        } else {
            this.setTitle(Resource.getString("CERTIFICATE_VIEW_TITLE"));
            this.setContentPanel(this.createSingleCertView(someCertificateChainA));
        }

    }

    private ContentPanel createContentPanel(X509Certificate[] someCertificateChainA, X509Certificate[] someCertificateChainB) {
        JTabbedPane tabbedPane = new JTabbedPane();
        JPanel certificatePanel;
        // Tabs are added only for non-null chains, so two null chains leave an empty tabbed pane.
        if (someCertificateChainA != null) {
            certificatePanel = this.buildCertificatePanel(someCertificateChainA);
            tabbedPane.add(Resource.getString("CERTIFICATE_VIEW_CONTROLLER_A"), certificatePanel);
        }

        if (someCertificateChainB != null) {
            certificatePanel = this.buildCertificatePanel(someCertificateChainB);
            tabbedPane.add(Resource.getString("CERTIFICATE_VIEW_CONTROLLER_B"), certificatePanel);
        }

        ContentPanel contentPanel = new ContentPanel();
        GroupLayout groupLayout = new GroupLayout(contentPanel);
        groupLayout.setAutoCreateGaps(true);
        contentPanel.setLayout(groupLayout);
        // Parallel groups on both axes let the single component fill the content panel.
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup().addComponent(tabbedPane));
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup().addComponent(tabbedPane));
        return contentPanel;
    }

    /**
     * Expects a non-null, non-empty chain, since buildCertificatePanel reads its first element.
     */
    private ContentPanel createSingleCertView(X509Certificate[] someCertificateChain) {
        JPanel certificatePanel = this.buildCertificatePanel(someCertificateChain);
        ContentPanel contentPanel = new ContentPanel();
        GroupLayout groupLayout = new GroupLayout(contentPanel);
        groupLayout.setAutoCreateGaps(true);
        contentPanel.setLayout(groupLayout);
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup().addComponent(certificatePanel));
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup().addComponent(certificatePanel));
        return contentPanel;
    }

    private JPanel buildCertificatePanel(X509Certificate[] someCertificateChain) {
        HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();
        // isTrusted(chain) rereads the truststore file and also checks the JVM default store, so
        // this status reflects the disk at the moment the panel is built.
        boolean trusted = SSLUtils.getInstance().isTrusted(someCertificateChain);
        String trustedMessage = trusted ? Resource.getString("CERTIFICATE_TRUSTED_MESSAGE") : Resource.getString("CERTIFICATE_UNTRUSTED_MESSAGE");
        documentWrapper.addText(trustedMessage, 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addHorizontalSeparator();
        documentWrapper.addNewLine();
        CertificateProfile certificateProfile = new CertificateProfile();
        // Only the leaf at index 0 is reported; the full chain is passed only to the export
        // handler.
        certificateProfile.addCertificateReport(documentWrapper, new CertificateInfo(someCertificateChain[0]));
        // 20 and 30 are the Swing constants for showing the vertical and horizontal scrollbars
        // only as needed.
        JScrollPane scrollPane = new JScrollPane(documentWrapper.getEditorPane(), 20, 30);
        JButton exportButton = new JButton(Resource.getString("CERTIFICATE_VIEW_EXPORT_BUTTON_TEXT"));
        exportButton.setMnemonic(Resource.getChar("CERTIFICATE_VIEW_EXPORT_BUTTON_MNEMONIC"));
        exportButton.addActionListener((event) -> {
            (new ExportCertificateHandler(this)).processExportRequest(someCertificateChain);
        });
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);
        // A sequential vertical group with a parallel horizontal group stacks the report above the
        // button in one column.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(scrollPane).addComponent(exportButton));
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(scrollPane).addComponent(exportButton));
        // Adds a 12-pixel empty border on every side.
        panel.setBorder(new EmptyBorder(12, 12, 12, 12));
        return panel;
    }
}
