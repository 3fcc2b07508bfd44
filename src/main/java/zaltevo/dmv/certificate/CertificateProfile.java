package zaltevo.dmv.certificate;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.Convert;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

/**
 * Generates a security certificate details report.
 */

class CertificateProfile
{
    private static final String DIGEST_SHA1 = "SHA-1";
    private static final String DIGEST_SHA256 = "SHA-256";
    private static final int SHA256_BYTES_PER_ROW = 16;
    private static final int DOCUMENT_TABLE_COLUMNS = 2;
    private static final String DOCUMENT_TABLE_COLUMN_PADDING = "  ";


    /**
     * Populates the specified document with details about the particular certificate. The details contain the
     * following sections: subject, issuer, validity period, and thumbprint.
     *
     * @param document certificate details document
     * @param certificate the certificate to process
     */
    void addCertificateReport(DocumentWrapper document, CertificateInfo certificate)
    {
        List<DocumentTableCell[]> tableRows = new ArrayList<>();

        tableRows.add(buildHeaderRow(Resource.getString("CERTIFICATE_SUJECT_TITLE")));
        tableRows.addAll(getSubjectRows(certificate));

        tableRows.add(buildBlankRow());
        tableRows.add(buildHeaderRow(Resource.getString("CERTIFICATE_ISSUER_TITLE")));
        tableRows.addAll(getIssuerRows(certificate));

        tableRows.add(buildBlankRow());
        tableRows.add(buildHeaderRow(Resource.getString("CERTIFICATE_VALIDITY_PERIOD_TITLE")));
        tableRows.addAll(getValidityPeriodRows(certificate.getCertificate()));

        tableRows.add(buildBlankRow());
        tableRows.add(buildHeaderRow(Resource.getString("CERTIFICATE_FINGERPRINT_TITLE")));
        tableRows.addAll(getFingerprintRows(certificate.getCertificate()));

        tableRows.add(buildBlankRow());

        addDocumentTable(document, DOCUMENT_TABLE_COLUMNS, tableRows);
    }

    // Returns table rows containing each subject value pair, including the serial number.
    private List<DocumentTableCell[]> getSubjectRows(CertificateInfo certificate)
    {
        List<DocumentTableCell[]> rows = new ArrayList<>();
        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_COMMON_NAME")),
            new DocumentTableCell(getCertificateDataString(certificate.getSubjectCommonName()))});

        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_ORGANIZATION")),
            new DocumentTableCell(getCertificateDataString(certificate.getSubjectOrganization()))});

        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_ORGANIZATION_UNIT")),
            new DocumentTableCell(getCertificateDataString(certificate.getSubjectOrganizationUnit()))});

        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_SERIAL_NUMBER")),
            new DocumentTableCell(getCertificateSerialNumber(certificate))});

        return rows;
    }

    // Returns table rows containing each issuer value pair.
    private List<DocumentTableCell[]> getIssuerRows(CertificateInfo certificate)
    {
        List<DocumentTableCell[]> rows = new ArrayList<>();
        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_COMMON_NAME")),
            new DocumentTableCell(getCertificateDataString(certificate.getIssuerCommonName()))});

        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_ORGANIZATION")),
            new DocumentTableCell(getCertificateDataString(certificate.getIssuerOrganization()))});

        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_ORGANIZATION_UNIT")),
            new DocumentTableCell(getCertificateDataString(certificate.getIssuerOrganizationUnit()))});
        return rows;
    }

    // Returns table rows containing the validity period start and end dates.
    private List<DocumentTableCell[]> getValidityPeriodRows(X509Certificate certificate)
    {
        List<DocumentTableCell[]> rows = new ArrayList<>();
        DateFormat dateFormatter = DateFormat.getDateInstance();
        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_VALIDITY_START")),
            new DocumentTableCell(dateFormatter.format(certificate.getNotBefore()))});

        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_VALIDITY_END")),
            new DocumentTableCell(dateFormatter.format(certificate.getNotAfter()))});

        return rows;
    }

    // Returns table rows containing the SHA256 thumbprint's hex values (wrapped at 16 bytes per row) followed
    // by the SHA1 thumbprint's hex value.
    private List<DocumentTableCell[]> getFingerprintRows(X509Certificate certificate)
    {
        List<DocumentTableCell[]> rows = new ArrayList<>();
        rows.addAll(getSha256FingerprintRows(certificate));
        rows.add(buildBlankRow());

        rows.add(new DocumentTableCell[]{
            new DocumentTableCell(Resource.getString("CERTIFICATE_FINGERPRINT_SHA1")),
            new DocumentTableCell(buildSha1Fingerprint(certificate))});

        return rows;
    }

    // Returns table rows containing the SHA256 thumbprint's hex value, wrapping at SHA256_BYTES_PER_ROW bytes
    // per row.
    private List<DocumentTableCell[]> getSha256FingerprintRows(X509Certificate certificate)
    {

        List<String> fingerPrintLines;

        byte[] fingerprintBytes = buildFingerprintBytes(certificate, DIGEST_SHA256);
        if (fingerprintBytes == null)
        {
            fingerPrintLines = Collections.singletonList(Resource.getString("UNKNOWN"));
        }
        else
        {
            fingerPrintLines = buildDisplayableHexString(fingerprintBytes, SHA256_BYTES_PER_ROW);
        }

        List<DocumentTableCell[]> rows = new ArrayList<>();

        for (int i = 0; i < fingerPrintLines.size(); i++)
        {
            DocumentTableCell leadingCell;

            if (i == 0)
            {
                leadingCell = new DocumentTableCell(Resource.getString("CERTIFICATE_FINGERPRINT_SHA256"));
            }
            else
            {
                leadingCell = new DocumentTableCell();
            }

            rows.add(new DocumentTableCell[]{leadingCell, new DocumentTableCell(fingerPrintLines.get(i))});
        }

        return rows;
    }

    // Returns the SHA1 thumbprint as a displayable hex string.
    private String buildSha1Fingerprint(X509Certificate certificate)
    {
        byte[] fingerprintBytes = buildFingerprintBytes(certificate, DIGEST_SHA1);
        if (fingerprintBytes == null)
        {
            return Resource.getString("UNKNOWN");
        }

        return buildDisplayableHexString(fingerprintBytes);
    }

    // Returns the raw bytes for a certificate's digest using the specified hash algorithm.
    private byte[] buildFingerprintBytes(X509Certificate certificate, String digestAlgorithm)
    {
        byte[] fingerprint;

        try
        {
            MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
            digest.update(certificate.getEncoded());
            fingerprint = digest.digest();
        }
        catch (NoSuchAlgorithmException | CertificateEncodingException e)
        {
            Trace.getComponent(40).printStackTrace(Level.WARNING, e);
            fingerprint = null;
        }

        return fingerprint;
    }

    // Returns the certificate serial number, including leading zeroes in 2-character hex format.
    private String getCertificateSerialNumber(CertificateInfo certificate)
    {
        return buildDisplayableHexString(certificate.getCertificate().getSerialNumber().toByteArray());
    }

    // Returns a String representation of the given byte array with all the characters being uppercase.
    private String buildDisplayableHexString(byte[] bytes)
    {
        return Convert.toHexWithColonSeparator(bytes).toUpperCase();
    }

    // Returns a List of Strings representation of the given byte array, wrapped at "maxBytesPerRow" bytes,
    // using uppercase hex characters.
    private List<String> buildDisplayableHexString(byte[] bytes, int maxBytesPerRow)
    {
        List<String> lines = new ArrayList<>();
        int offset = 0;

        while ((maxBytesPerRow = Math.min(bytes.length - offset, maxBytesPerRow)) > 0)
        {
            byte[] lineBytes = Arrays.copyOfRange(bytes, offset, offset + maxBytesPerRow);

            String line = Convert.toHexWithColonSeparator(lineBytes).toUpperCase();
            offset += lineBytes.length;

            if (offset < bytes.length)
            {
                line += ":";
            }

            lines.add(line);
        }

        return lines;
    }

    // Returns the value if it is not null or empty; otherwise, returns the CERTIFICATE_DATA_AVAILABLE
    // resource string.
    private static String getCertificateDataString(String value)
    {
        if ((value == null) || value.isEmpty())
        {
            return Resource.getString("CERTIFICATE_DATA_AVAILABLE");
        }

        return value;
    }

    // Returns a table row (one-dimensional array of DocumentTableCells) consisting of a header table cell
    // with the indicated text followed by a blank cell.
    private DocumentTableCell[] buildHeaderRow(String headerText)
    {
        DocumentTableCell headerCell = new DocumentTableCell(headerText);
        headerCell.setAttributes(1);

        return new DocumentTableCell[]{headerCell, new DocumentTableCell()};
    }

    // Returns a table row (one-dimensional array of DocumentTableCells) consisting of two blank table cells.
    private DocumentTableCell[] buildBlankRow()
    {
        return new DocumentTableCell[]{new DocumentTableCell(), new DocumentTableCell()};
    }

    // Adds the data to the document in the form of a table.
    private static void addDocumentTable(DocumentWrapper document, int columnCount,
        List<DocumentTableCell[]> rows)
    {
        int[] maxWidths = new int[columnCount];
        DocumentTableCell[][] table = new DocumentTableCell[rows.size()][columnCount];
        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++)
        {
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++)
            {
                DocumentTableCell cell = rows.get(rowIndex)[columnIndex];

                // Padding is manually added between columns.
                if (columnIndex < columnCount - 1)
                {
                    if (!cell.getText().isEmpty())
                    {
                        cell.setText(cell.getText() + DOCUMENT_TABLE_COLUMN_PADDING);
                    }
                }

                table[rowIndex][columnIndex] = cell;
                maxWidths[columnIndex] = Math.max(maxWidths[columnIndex], cell.getText().length());
            }
        }

        document.addTable(table, maxWidths, false);
    }
}
