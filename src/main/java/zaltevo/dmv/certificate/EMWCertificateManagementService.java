package zaltevo.dmv.certificate;

import zaltevo.services.sa.CertificateManagementService;
import zaltevo.shared.CertificateData;

import java.awt.Window;
import java.util.List;

/**
 * implementation for operations relating to certificates (i.e. show accept dialog)
 */
public class EMWCertificateManagementService implements CertificateManagementService {

    @Override
    public boolean isTrusted(final String ipAddress) {
        return SSLUtils.getInstance().isTrusted(ipAddress);
    }

    /**
     * dialog which prompts user to make a decision about accepting an SSL certificate
     */
    @Override
    public boolean isCertificateAccepted(final Window parent, final List<CertificateData> certData) {
        CertificateAcceptanceDialog certificateAcceptanceDialog = new CertificateAcceptanceDialog(parent, certData);
        return certificateAcceptanceDialog.isCertificateAccepted();
    }


}
