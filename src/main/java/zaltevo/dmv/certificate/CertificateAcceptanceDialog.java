package zaltevo.dmv.certificate;

import zaltevo.shared.CertificateData;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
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
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * The Certificate Acceptance Dialog is used to inform the user an untrusted certificate was
 * found, and allows the user to add it to the trust store, view it, or terminate the connection.
 * <p>
 * When the user decides to add the certificates to the trust store, a second dialog is
 * spawned to choose whether to accept them temporarily or permanently.
 *
 */
public class CertificateAcceptanceDialog extends ParentModalDialogV2 implements ActionListener
{

    /*
     * Member Fields
     */

    /** The button that, when pressed, bring up the View Certificate Dialog to view the certificate. */
    private JButton m_ViewCertButton;

    /** The button that, when pressed, closes the dialog without accepting the certificates. */
    private JButton m_TerminateButton;

    /** The button that, when pressed, will invoke the AcceptCertificateDialog. */
    private JButton m_AddExceptionButton;

    /** Boolean used to determine whether this certificate has been accepted and added to the truststore. */
    private boolean m_IsAccepted = false;

    /** User-friendly name to display. */
    private String m_UserLabel;

    /** The list passed in through the constructor. */
    private List<CertificateData> m_CertificateDataList;

    /*
     * Enums
     */
    /** The acceptance policy, either no, temporary, or permanent. */
    public enum AcceptancePolicy
    {
        /** The certificate was not added to the trust store. */
        DO_NOT_ACCEPT,
        /** The certificate was added to the trust store temporarily. */
        TEMPORARY,
        /** The certificate was permanently added to the trust store. */
        PERMANENT
    }

    /*
     * Constructor
     */

    /**
     * Constructor.
     * @param parent The parent window to reside over.
     * @param certDataList The untrusted certificates.
     */
    public CertificateAcceptanceDialog(Window parent, List<CertificateData> certDataList)
    {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_CertificateDataList = certDataList;
        m_UserLabel = m_CertificateDataList.get(0).getUserLabel();
        TraceComponent tc = Trace.getComponent(132);

        tc.println(Level.INFO, "Certificate acceptance main dialog: Constructor invoked.");
        setTitle(m_UserLabel + " - " + Resource.getString(
                "CERTIFICATE_ACCEPTANCE_DIALOG_TITLE"));
        m_ViewCertButton = createButton(
                Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_VIEW_BUTTON"),
                Resource.getChar("CERTIFICATE_ACCEPTANCE_DIALOG_VIEW_MNEMONIC"));
                m_ViewCertButton.addActionListener(this);
        setInitialFocusTo(m_ViewCertButton);

        // Initialize the parent panel.
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);

        boolean isSelfSigned = areCertificatesSelfSigned();

        if(isSelfSigned)
        {
            setPreferredSize(new Dimension(640,575));
            initializeComponents(layout);
        }
        else
        {
            setPreferredSize(new Dimension(640,450));
            initializeComponentsAbbreviated(layout);
        }

        ContentPanel contentPanel = new ContentPanel(panel);
        setContentPanel(contentPanel);
    }


    /*
     * Initialize the user interface components.
     */
    private void initializeComponents(GroupLayout layout)
    {
        // Initialize each line of text to appear in the dialog.
        JLabel viewCertTextLabel1 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_HEADER1"));
        JLabel viewCertTextLabel2 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_VIEW"));
        JLabel terminateTextLabel1 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_TERMINATE"));
        JLabel addExceptionTextLabel1 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_HEADER3"));
        JLabel addExceptionTextLabel2 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_EXCEPTION"));
        JLabel terminateTextLabel2 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_HEADER2"));

        // Initialize the buttons.
        m_TerminateButton =
            createButton(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_TERMINATE_BUTTON"),
                Resource.getChar("CERTIFICATE_ACCEPTANCE_DIALOG_TERMINATE_MNEMONIC"));
        m_TerminateButton.addActionListener(this);
        m_AddExceptionButton =
            createButton(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_ADD_BUTTON"),
                Resource.getChar("CERTIFICATE_ACCEPTANCE_DIALOG_ADD_MNEMONIC"));
        m_AddExceptionButton.addActionListener(this);

        // Define the layout.
        layout.setHorizontalGroup(
        layout.createParallelGroup()
            .addComponent(viewCertTextLabel1)
            .addComponent(viewCertTextLabel2)
            .addComponent(m_ViewCertButton)
            .addComponent(terminateTextLabel2)
            .addComponent(terminateTextLabel1)
            .addComponent(m_TerminateButton)
            .addComponent(addExceptionTextLabel1)
            .addComponent(addExceptionTextLabel2)
            .addComponent(m_AddExceptionButton)
            );

        layout.setVerticalGroup(
        layout.createSequentialGroup()
            .addComponent(viewCertTextLabel1)
            .addComponent(viewCertTextLabel2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_ViewCertButton)
            .addComponent(terminateTextLabel2)
            .addComponent(terminateTextLabel1)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_TerminateButton)
            .addComponent(addExceptionTextLabel1)
            .addComponent(addExceptionTextLabel2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_AddExceptionButton)
        );
    }

    /*       
     * Initialize the user interface components.
     */
    private void initializeComponentsAbbreviated(GroupLayout layout)
    {
        // Initialize each line of text to appear in the dialog.
        JLabel viewCertTextLabel1 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_HEADER1"));
        JLabel viewCertTextLabel2 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_VIEW"));
        JLabel terminateTextLabel1 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_TERMINATE_2"));
        JLabel terminateTextLabel2 = new JLabel(Resource.getString("CERTIFICATE_ACCEPTANCE_DIALOG_HEADER2"));

        // Define the layout.
        layout.setHorizontalGroup(
        layout.createParallelGroup()
            .addComponent(viewCertTextLabel1)
            .addComponent(viewCertTextLabel2)
            .addComponent(m_ViewCertButton)
            .addComponent(terminateTextLabel2)
            .addComponent(terminateTextLabel1)
            );

        layout.setVerticalGroup(
        layout.createSequentialGroup()
            .addComponent(viewCertTextLabel1)
            .addComponent(viewCertTextLabel2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_ViewCertButton)
            .addComponent(terminateTextLabel2)
            .addComponent(terminateTextLabel1)
        );
        
        addCloseButton();
    }


    /**
     * Returns true if the certificate is finally accepted, false otherwise.
     * @return True if the certificate is accepted by the user, false otherwise.
     */
    public boolean isCertificateAccepted()
    {
        // Show the dialog on the event dispatch thread and wait until it is closed.
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {
                /** Show the dialog. */
                @Override
                public void run()
                {
                    setVisible(true);
                }
            });
        }
        catch(InterruptedException | InvocationTargetException e)
        {
            TraceComponent tc = Trace.getComponent(132);
            tc.printStackTrace(Level.WARNING, e);
        }
        return m_IsAccepted;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        if (source == m_ViewCertButton)
        {
            X509Certificate[] certificatesA = null;
            X509Certificate[] certificatesB = null;

            // Because there are multiple certificates, make sure to view all of them.
            for (CertificateData certData : m_CertificateDataList)
            {
                X509Certificate[] chain = (X509Certificate[]) SSLUtils.getInstance().getCertificateChain(
                        certData.getIPAddress());
                if (certData.getSlot().equalsIgnoreCase("A"))
                {
                    certificatesA = chain;
                }
                else
                {
                    certificatesB = chain;
                }
            }
            ViewCertificateDialog viewCertDialog = new ViewCertificateDialog(this, certificatesA,
                    certificatesB, m_UserLabel);
            viewCertDialog.setVisible(true);

        }
        else if (source == m_TerminateButton)
        {
            requestClose();
            return;
        }
        else if (source == m_AddExceptionButton)
        {
            AcceptCertificateDialog acceptCertDialog = new AcceptCertificateDialog(this,
                    m_CertificateDataList);
            acceptCertDialog.setVisible(true);
            AcceptancePolicy policy = acceptCertDialog.getAccetptancePolicy();
            // If the user has made up their mind to add certificates to the trust store, let's add it.
            if (policy != AcceptancePolicy.DO_NOT_ACCEPT)
            {
                SSLUtils sslUtils = SSLUtils.getInstance();
                // Set this certificate to added to the truststore.
                m_IsAccepted = true;
                boolean permanently = policy == AcceptancePolicy.PERMANENT;
                // Add each certificate; the first failure is reported and leaves the
                // certificates not accepted.
                for (CertificateData certData : m_CertificateDataList)
                {
                    try
                    {
                        sslUtils.setTrusted(certData.getIPAddress(), certData.getAlias(),
                                permanently);
                    }
                    catch (Exception e)
                    {
                        TraceComponent tc = Trace.getComponent(132);
                        tc.println(Level.SEVERE, "Unable to add certificate to truststore.");
                        tc.printStackTrace(Level.SEVERE, e);
                        m_IsAccepted = false;
                        String errorMessage = sslUtils.getKeytoolExceptionMessage(e,
                                certData.getIPAddress());
                        MessageDialog errDialog = new MessageDialog(this, Resource.getString(
                                "TRUST_CERTIFICATE_ERROR_TITLE"), errorMessage,
                                MessageContentPanel.IconOption.ERROR,
                                DialogPanel.ButtonOption.CLOSE);
                        errDialog.setVisible(true);
                        return;
                    }
                }
                requestClose();
            }
        }
    }

    /*
     * @return If all certificates are self signed, return true, in order to allow a more
     * customized dialog.
     */
    private boolean areCertificatesSelfSigned()
    {
        boolean selfSigned = true;

        for (CertificateData certData : m_CertificateDataList)
        {
            X509Certificate[] chain = (X509Certificate[]) SSLUtils.getInstance().getCertificateChain(
                    certData.getIPAddress());
            X509Certificate cert = chain[0];
            PublicKey pubKey = cert.getPublicKey();
            try
            {
                cert.verify(pubKey);
            }
            catch (GeneralSecurityException e)
            {
                selfSigned = false;
            }
        }
        return selfSigned;
    }

 }
