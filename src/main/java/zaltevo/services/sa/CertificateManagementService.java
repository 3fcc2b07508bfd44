package zaltevo.services.sa;

import zaltevo.shared.CertificateData;

import java.awt.Window;
import java.util.List;

/**
 * Decides whether the SSL certificates of a storage array's controllers are trusted.
 */
public interface CertificateManagementService
{
    /**
     * @param ipAddress the address of the controller
     * @return true if the certificate of the controller is trusted
     */
    public boolean isTrusted(String ipAddress);

    /**
     * Asks the user whether to accept certificates that are not trusted.
     *
     * @param parent the parent window of the question
     * @param certData the certificates
     * @return true if the user accepted them
     */
    public boolean isCertificateAccepted(Window parent, List<CertificateData> certData);
}
