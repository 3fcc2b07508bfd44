/*
 * Collects distinguished-name and subject-alternative-name values from the user, prefilled from
 * the certificate stored under the jetty alias in the keystore, and writes a certificate signing
 * request to a file the user picks. The constructor builds the form, then reads the keystore
 * through getConfig and spreads its DN and SANs across the text fields. One shared document
 * listener re-checks the required fields on each edit and enables or disables the Save button.
 * Save runs a busy task that closes the dialog and calls generateCSR. generateCSR backs up the
 * keystore file, removes the old jetty entry, asks KeytoolWrapper to create a key pair and export
 * the request, and restores the backup if a checked error occurs.
 */
package zaltevo.dmv.launchWrapper;

import com.ni.eseries.aa.devicemgt.model.SSLCertConfiguration;
import com.ni.eseries.aa.devicemgt.model.SubjectAlternateName;
import com.ni.eseries.aa.devicemgt.model.SubjectAlternateType;

import zaltevo.dmv.certificate.KeytoolWrapper;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Configure CSR dialog.
 *
 */
public class ConfigureCertificateSigningRequestDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Joins DN attributes when generateCSR builds the distinguished name; DELIMITER below is what
     * splits the user's SAN lists, so the output separator and the input separator are separate
     * resources.
     */
    private static final String SEPARATOR = Resource.getString("COMMA_AND_SPACE");
    private static final String DELIMITER = Resource.getString("COMMA");
    /**
     * Placed between each attribute key and its value when generateCSR builds the distinguished
     * name.
     */
    private static final String EQUALS_SIGN = Resource.getString("EQUALS_SIGN");
    /**
     * These six attribute keys are used both to build the DN in generateCSR and to match keys
     * case-insensitively when a stored DN is read back into the fields.
     */
    private static final String ORGANIZATION = Resource.getString("ORGANIZATION");
    private static final String ORGANIZATIONAL_UNIT = Resource.getString("ORGANIZATIONAL_UNIT");
    private static final String CITY_LOCALITY = Resource.getString("CITY_LOCALITY");
    private static final String STATE_REGION = Resource.getString("STATE_REGION");
    private static final String COUNTRY_ISO_CODE = Resource.getString("COUNTRY_ISO_CODE");
    private static final String COMMON_NAME = Resource.getString("COMMON_NAME");
    /**
     * Keystore alias whose certificate prefills the dialog, and whose entry is deleted and
     * regenerated when a request is made.
     */
    private static final String JETTY_CERT = "jetty";

    /**
     * Column count for every text field; it sets the preferred width only and does not limit how
     * much can be typed.
     */
    private static final int DEFAULT_JTEXTFIELD_SIZE = 45;
    /**
     * Serves both as the length cap passed to the country field's document and as the exact
     * trimmed length processEvent requires before Save is enabled.
     */
    private static final int COUNTRY_ISO_FIELD_MAX_LENGTH = 2;

    //Display the local host even if the keystore doesn't have it.
    private static final String LOCAL_HOST = Resource.getString("LOCAL_HOST");
    /**
     * Separator used when joining SAN values into the alternate fields and when appending
     * LOCAL_HOST; it is also the outer delimiter when the stored DN is split.
     */
    private static final String COMMA = Resource.getString("COMMA");

    /**
     * Owner for the busy task and the save file chooser, kept because generateCSR runs after this
     * dialog has been closed.
     */
    private Window m_ParentWindow;

    private HelpBroker m_HelpBroker;

    private JTextField m_OrganizationTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextField m_OrganizationalUnitTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextField m_CityTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextField m_StateTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextField m_CountryTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextField m_CommonNameTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextField m_AlternateIPTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);
    private JTextField m_AlternateDNSTextField = new JTextField(DEFAULT_JTEXTFIELD_SIZE);

    /**
     * One listener instance is shared by the five fields whose contents decide whether Save is
     * enabled.
     */
    private JTextFieldDocumentListener m_DocumentListener = new JTextFieldDocumentListener();

    /**
     * Created in initializeComponents; it must exist before any field text changes, because every
     * change runs processEvent, which enables or disables it.
     */
    private JButton m_SaveButton;


    /**
     * Constructs a configuration CSR dialog.
     *
     * @param parent parent window
     * @param helpBroker help broker
     */
    public ConfigureCertificateSigningRequestDialog(Window parent, HelpBroker helpBroker)
    {
        // No standard buttons are requested here; Save, Cancel and Help are added by
        // initializeComponents instead.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_ParentWindow = parent;
        m_HelpBroker = helpBroker;
        setTitle(Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_TITLE"));

        // Order matters: the components, listeners and Save button must exist before
        // populateKnownValues sets field text, since each setText fires the document listener and
        // so settles Save's initial state from the prefilled values.
        initializeComponents();
        populateKnownValues();
    }


    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();

        // Only Save is handled here; it is the only button this dialog registers itself on as a
        // listener.
        if(object == m_SaveButton)
        {
            // The request is generated inside a busy task owned by the parent window, because
            // GenerateCSR closes this dialog before doing its work.
            TaskFactory.createBackgroundBusyTask(new GenerateCSR(), m_ParentWindow).run();
        }
    }


    /**
     * Initialize the dialog components.
     */
    private void initializeComponents()
    {
        JLabel leadInText = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_OPENING_TEXT"));

        JLabel organizationLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ORGANIZATION_LABEL"));
        organizationLabel.setLabelFor(m_OrganizationTextField);
        QuickHelpLabel organizationQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ORGANIZATION_QUICKHELP"));
        // Organization is required, so edits to it re-evaluate Save; the organizational unit,
        // state and alternate IP fields get no listener because processEvent never checks them.
        m_OrganizationTextField.getDocument().addDocumentListener(m_DocumentListener);
        setInitialFocusTo(m_OrganizationTextField);

        JLabel organizationalUnitLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ORGANIZATIONAL_UNIT_LABEL"));
        organizationalUnitLabel.setLabelFor(m_OrganizationalUnitTextField);
        QuickHelpLabel organizationalUnitQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ORGANIZATIONAL_UNIT_QUICKHELP"));

        JLabel cityLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_CITY_LABEL"));
        cityLabel.setLabelFor(m_CityTextField);
        m_CityTextField.getDocument().addDocumentListener(m_DocumentListener);

        JLabel stateLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_STATE_LABEL"));
        stateLabel.setLabelFor(m_StateTextField);
        QuickHelpLabel stateQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_STATE_QUICKHELP"));

        JLabel countryLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_COUNTRY_LABEL"));
        countryLabel.setLabelFor(m_CountryTextField);
        QuickHelpLabel countryQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_COUNTRY_QUICKHELP"));
        // The document is replaced before the listener is attached; attaching first would leave
        // the listener on the discarded default document.
        m_CountryTextField.setDocument(new FixedLengthDocument(COUNTRY_ISO_FIELD_MAX_LENGTH));
        m_CountryTextField.getDocument().addDocumentListener(m_DocumentListener);

        JLabel commonNameLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_COMMON_NAME_LABEL"));
        commonNameLabel.setLabelFor(m_CommonNameTextField);
        QuickHelpLabel commoneNameQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_COMMON_NAME_QUICKHELP"));
        m_CommonNameTextField.getDocument().addDocumentListener(m_DocumentListener);

        JLabel alternateIPLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ALTERNATE_IP_LABEL"));
        alternateIPLabel.setLabelFor(m_AlternateIPTextField);
        QuickHelpLabel alternateIPQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ALTERNATE_IP_QUICKHELP"));


        JLabel alternateDNSLabel = new JLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ALTERNATE_DNS_LABEL"));
        alternateDNSLabel.setLabelFor(m_AlternateDNSTextField);
        QuickHelpLabel alternateDNSQuickHelpLabel = new QuickHelpLabel(
                Resource.getString("CONFIGURE_CERTIFICATE_MANAGEMENT_DIALOG_ALTERNATE_DNS_QUICKHELP"));
        m_AlternateDNSTextField.getDocument().addDocumentListener(m_DocumentListener);


        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);

        // Horizontally everything sits in one left-aligned column, with each label placed beside
        // its quick-help label in a sequential sub-group; the city label has no quick-help
        // partner.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(leadInText)
                .addGroup(layout.createSequentialGroup()
                .addComponent(organizationLabel)
                .addComponent(organizationQuickHelpLabel))
                .addComponent(m_OrganizationTextField)
                .addGroup(layout.createSequentialGroup()
                .addComponent(organizationalUnitLabel)
                .addComponent(organizationalUnitQuickHelpLabel))
                .addComponent(m_OrganizationalUnitTextField)
                .addComponent(cityLabel)
                .addComponent(m_CityTextField)
                .addGroup(layout.createSequentialGroup()
                .addComponent(stateLabel)
                .addComponent(stateQuickHelpLabel))
                .addComponent(m_StateTextField)
                .addGroup(layout.createSequentialGroup()
                .addComponent(countryLabel)
                .addComponent(countryQuickHelpLabel))
                .addComponent(m_CountryTextField)
                .addGroup(layout.createSequentialGroup()
                .addComponent(commonNameLabel)
                .addComponent(commoneNameQuickHelpLabel))
                .addComponent(m_CommonNameTextField)
                .addGroup(layout.createSequentialGroup()
                .addComponent(alternateIPLabel)
                .addComponent(alternateIPQuickHelpLabel))
                .addComponent(m_AlternateIPTextField)
                .addGroup(layout.createSequentialGroup()
                .addComponent(alternateDNSLabel)
                .addComponent(alternateDNSQuickHelpLabel))
                .addComponent(m_AlternateDNSTextField)
        );

        // The vertical group mirrors the horizontal one row for row, centring each quick-help
        // label against its text label.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(leadInText)
                .addGroup(layout.createParallelGroup()
                .addComponent(organizationLabel)
                .addComponent(organizationQuickHelpLabel, GroupLayout.Alignment.CENTER))
                .addComponent(m_OrganizationTextField)
                .addGroup(layout.createParallelGroup()
                .addComponent(organizationalUnitLabel)
                .addComponent(organizationalUnitQuickHelpLabel, GroupLayout.Alignment.CENTER))
                .addComponent(m_OrganizationalUnitTextField)                .addComponent(cityLabel)
                .addComponent(m_CityTextField)
                .addGroup(layout.createParallelGroup()
                .addComponent(stateLabel)
                .addComponent(stateQuickHelpLabel, GroupLayout.Alignment.CENTER))
                .addComponent(m_StateTextField)
                .addGroup(layout.createParallelGroup()
                .addComponent(countryLabel)
                .addComponent(countryQuickHelpLabel, GroupLayout.Alignment.CENTER))
                .addComponent(m_CountryTextField)
                .addGroup(layout.createParallelGroup()
                .addComponent(commonNameLabel)
                .addComponent(commoneNameQuickHelpLabel, GroupLayout.Alignment.CENTER))
                .addComponent(m_CommonNameTextField)
                .addGroup(layout.createParallelGroup()
                .addComponent(alternateIPLabel)
                .addComponent(alternateIPQuickHelpLabel, GroupLayout.Alignment.CENTER))
                .addComponent(m_AlternateIPTextField)
                .addGroup(layout.createParallelGroup()
                .addComponent(alternateDNSLabel)
                .addComponent(alternateDNSQuickHelpLabel, GroupLayout.Alignment.CENTER))
                .addComponent(m_AlternateDNSTextField)
        );

        ContentPanel contentPanel = new ContentPanel(panel);

        setContentPanel(contentPanel);

        m_SaveButton = createButton(Resource.getString("SAVE_BUTTON"), Resource.getChar("SAVE_BUTTON_MNEMONIC"));
        // Disabled until processEvent finds the required fields valid, which can already happen
        // while populateKnownValues fills them in.
        m_SaveButton.setEnabled(false);
        m_SaveButton.addActionListener(this);

        // Looked up by its label text, so this string must match the one used to create the Save
        // button.
        setDefaultButton(Resource.getString("SAVE_BUTTON"));
        addCancelButton();
        addHelpButton(m_HelpBroker);
        setHelpString("GUID-0FC58481-2357-43A8-91FA-8DA679348EE1");
    }


    /**
     * Populates this dialog with values from the keystore and defaults
     */
    private void populateKnownValues()
    {
        // Stays null if the keystore cannot be read or holds no jetty certificate; in both cases
        // only the defaults below are applied.
        SSLCertConfiguration currentCSR = null;
        try
        {
            String keystoreFile = KeytoolWrapper.KEYSTORE_FILENAME;
            KeytoolWrapper keytoolw = new KeytoolWrapper();
            String keystorePass = keytoolw.getStorePassword();
            // The file is read as a JKS store with the password KeytoolWrapper reports, and
            // try-with-resources closes the stream before getConfig runs.
            KeyStore keyStore = KeyStore.getInstance("jks");
            try(InputStream in = new FileInputStream(new File(keystoreFile)))
            {
                keyStore.load(in, keystorePass.toCharArray());
            }
            currentCSR = getConfig(keyStore);
        }
        catch( GeneralSecurityException | IOException exception)
        {
            // A read failure is only traced; the dialog still opens with default values.
            Trace.getComponent(131).println(
                    Level.WARNING, "Unable to retrieve the current CSR (Certificate Signing Request).");
            Trace.getComponent(131).printStackTrace(Level.WARNING, exception);
        }

        // Set before the fill-in, so the stored DN replaces it only when that DN contains a
        // common-name key.
        m_CommonNameTextField.setText(LOCAL_HOST); //Default to local host

        if(currentCSR != null)
        {
            fillInFromDistinguishedname(currentCSR);
            fillInFromSubjectAlternatenames(currentCSR);
        }

        //make sure the local host is part of the alternate names.
        if(m_AlternateDNSTextField.getText().trim().isEmpty())
        {
            // An empty alternate DNS field, including one left empty by a certificate with no DNS
            // SANs, becomes just LOCAL_HOST.
            m_AlternateDNSTextField.setText(LOCAL_HOST);
        }
        else if(!m_AlternateDNSTextField.getText().trim().contains(LOCAL_HOST))
        {
            // Otherwise LOCAL_HOST is appended; a field holding a single name n becomes n + COMMA
            // + LOCAL_HOST. Without this step processEvent would keep Save disabled.
            m_AlternateDNSTextField.setText(m_AlternateDNSTextField.getText().trim() + COMMA + LOCAL_HOST);
        }
    }

    /**
     * Parse the distinguished name out of the jks and put the info in the appropriate fields
     * @param currentCSR the current configuration read from the keystore.
     */
    private void fillInFromDistinguishedname(SSLCertConfiguration currentCSR)
    {
        // The stored DN is split first on COMMA into attributes, then each attribute on the equals
        // sign into a key and a value; StringTokenizer treats each character of a delimiter string
        // as a delimiter and drops empty tokens.
        final String OUTER_DELIMITER = COMMA;
        final String INNER_DELIMITER = Resource.getString("EQUALS_SIGN");
        StringTokenizer outerStringTokenizer = new StringTokenizer(currentCSR.dn, OUTER_DELIMITER);
        while(outerStringTokenizer.hasMoreTokens())
        {
            StringTokenizer innerStringTokenizer = new StringTokenizer(outerStringTokenizer.nextToken(), INNER_DELIMITER);
            // Attributes that lack a key or a value, such as a bare token with no equals sign, are
            // skipped; any tokens after the second are ignored.
            if (innerStringTokenizer.countTokens() < 2)
            {
                continue;
            }
            // Whitespace is trimmed, so an attribute written as key = value yields key and value.
            // Keys that match none of the six resource names leave the fields unchanged.
            String key = innerStringTokenizer.nextToken().trim();
            String value = innerStringTokenizer.nextToken().trim();

            if (key.equalsIgnoreCase(Resource.getString("ORGANIZATION")))
            {
                m_OrganizationTextField.setText(value);
            }
            else if (key.equalsIgnoreCase(Resource.getString("ORGANIZATIONAL_UNIT")))
            {
                m_OrganizationalUnitTextField.setText(value);
            }
            else if (key.equalsIgnoreCase(Resource.getString("CITY_LOCALITY")))
            {
                m_CityTextField.setText(value);
            }
            else if (key.equalsIgnoreCase(Resource.getString("STATE_REGION")))
            {
                m_StateTextField.setText(value);
            }
            else if (key.equalsIgnoreCase(Resource.getString("COUNTRY_ISO_CODE")))
            {
                m_CountryTextField.setText(value);
            }
            else if (key.equalsIgnoreCase(Resource.getString("COMMON_NAME")))
            {
                m_CommonNameTextField.setText(value);
            }
        }
    }


    /**
     * Parse the subject alternate names out of the jks and put the info in the appropriate fields.
     * @param currentCSR the current configuration read from the keystore.
     */
    private void fillInFromSubjectAlternatenames(SSLCertConfiguration currentCSR)
    {
        // SAN values are joined per type with COMMA and no added space; for ip values a and b the
        // IP field becomes a + COMMA + b.
        String alternateIPAddresses = ""; //NON-NLS
        String alternateDNSNames = ""; //NON-NLS
        for (SubjectAlternateName subjectAlternateName : currentCSR.subjectAlternateNames)
        {
            switch (subjectAlternateName.sanType)
            {
                case ip:
                    if(alternateIPAddresses.isEmpty())
                    {
                        alternateIPAddresses = subjectAlternateName.sanValue;
                    }
                    else
                    {
                        alternateIPAddresses = alternateIPAddresses + COMMA + subjectAlternateName.sanValue;
                    }
                    break;

                case dns:
                    if(alternateDNSNames.isEmpty())
                    {
                        alternateDNSNames = subjectAlternateName.sanValue;
                    }
                    else
                    {
                        alternateDNSNames = alternateDNSNames + COMMA + subjectAlternateName.sanValue;
                    }
                    break;

                // getConfig only produces ip or dns, so any other type trips this assertion when
                // assertions are enabled and is otherwise ignored.
                default:
                    assert false : subjectAlternateName.sanType;
                    break;
            }
        }

        // Both fields are always overwritten, even with an empty string, replacing whatever they
        // held before.
        m_AlternateIPTextField.setText(alternateIPAddresses);
        m_AlternateDNSTextField.setText(alternateDNSNames);

    }

    /**
     * DocumentListener that enables the save button only when the required fields are filled in.
     *
     */
    private class JTextFieldDocumentListener implements DocumentListener
    {

        /**
         * {@inheritDoc}
         */
        public void insertUpdate(DocumentEvent e)
        {
            // All three notifications funnel into the same check, so any insertion, removal or
            // attribute change re-evaluates the whole form.
            processEvent();
        }


        /**
         * {@inheritDoc}
         */
        public void removeUpdate(DocumentEvent e)
        {
            processEvent();
        }


        /**
         * {@inheritDoc}
         */
        public void changedUpdate(DocumentEvent e)
        {
            processEvent();
        }


        /**
         * Save needs non-empty organization, city and common name, a country code of exactly two
         * characters after trimming, and LOCAL_HOST somewhere in the alternate DNS text;
         * organizational unit, state and alternate IPs are optional. A one-letter country code,
         * for example, keeps Save disabled.
         */
        public void processEvent()
        {
            //Required fields are filled in and the alternate DNS names include the local host
            if(m_OrganizationTextField.getText().trim().length() > 0
                    && m_CityTextField.getText().trim().length() > 0
                    && m_CountryTextField.getText().trim().length() == COUNTRY_ISO_FIELD_MAX_LENGTH
                    && m_CommonNameTextField.getText().trim().length() > 0
                    && m_AlternateDNSTextField.getText().trim().contains(LOCAL_HOST))
            {
                m_SaveButton.setEnabled(true);
            }
            else
            {
                m_SaveButton.setEnabled(false);
            }
        }
    }

    /**
     * Does nothing if the user cancels the file chooser or declines to overwrite a file. Otherwise
     * it builds the DN and SAN map, changes the keystore file and calls KeytoolWrapper; checked
     * errors are traced and not shown to the user.
     */
    public void generateCSR(Window parent, String organization,
                               String oganizationalUnit, String city, String state, String countryIsoCode, String commonName, String alternateIPAddresses,
                               String alternateDnsNames)
    {
        File csrToSave = getDestinationFile(parent);

        if(csrToSave != null)
        {
            //The distinguished name (DN)
            String distinguishedName = COMMON_NAME + EQUALS_SIGN + escapeDnValue(commonName) + SEPARATOR
                    + ORGANIZATION + EQUALS_SIGN + escapeDnValue(organization) + SEPARATOR
                    + CITY_LOCALITY + EQUALS_SIGN + escapeDnValue(city) + SEPARATOR
                    + COUNTRY_ISO_CODE + EQUALS_SIGN + escapeDnValue(countryIsoCode);

            // The four mandatory attributes come first, in the order common name, organization,
            // city, country. Unit and state are appended only when non-empty, so with an empty
            // unit and a state S the DN ends in the country attribute followed by SEPARATOR +
            // STATE_REGION + EQUALS_SIGN + S. Callers pass trimmed text, so blank input counts as
            // empty.
            if (!oganizationalUnit.equalsIgnoreCase(""))
            {
                distinguishedName = distinguishedName + SEPARATOR + ORGANIZATIONAL_UNIT + EQUALS_SIGN + escapeDnValue(oganizationalUnit);
            }

            if (!state.equalsIgnoreCase(""))
            {
                distinguishedName = distinguishedName + SEPARATOR + STATE_REGION + EQUALS_SIGN + escapeDnValue(state);
            }

            //Subject Alternate names (SANs)
            List<String> subjectAlternateNamesIP = new ArrayList<String>();
            // Maps each SAN type to its list of values; the map is handed unchanged to both
            // genKeyPair and exportCertRequest.
            Map<KeytoolWrapper.SubjectAlternateType, List<String>> sanMap = new HashMap<KeytoolWrapper.SubjectAlternateType, List<String>>();
            // IP text is split on DELIMITER and the tokens are kept untrimmed; the ip entry is
            // added to the map even when its list is empty.
            StringTokenizer stringTokenizer = new StringTokenizer(alternateIPAddresses, DELIMITER);
            while (stringTokenizer.hasMoreTokens())
            {
                subjectAlternateNamesIP.add(stringTokenizer.nextToken());
            }
            sanMap.put(KeytoolWrapper.SubjectAlternateType.ip, subjectAlternateNamesIP);

            List<String> subjectAlternateNamesDNS= new ArrayList<String>();
            stringTokenizer = new StringTokenizer(alternateDnsNames, DELIMITER);
            while (stringTokenizer.hasMoreTokens())
            {
                subjectAlternateNamesDNS.add(stringTokenizer.nextToken());
                // The dns entry is put on each pass, so it is present only when at least one DNS
                // name was found. Through the dialog the field always contains LOCAL_HOST, so the
                // entry is present.
                sanMap.put(KeytoolWrapper.SubjectAlternateType.dns, subjectAlternateNamesDNS);
            }
            File tmpKeyStoreFile = null;
            File keyStoreFile = null;
            // Set only once the backup copy exists; the catch block restores only when this is
            // true, so a failure while loading or copying leaves the original file untouched.
            boolean restore = false;
            try
            {
                KeytoolWrapper keytoolWrapper = new KeytoolWrapper();
                keytoolWrapper.setWorkDir(KeytoolWrapper.WORKING_DIRECTORY);
                String keystoreFile = KeytoolWrapper.KEYSTORE_FILENAME;

                // Copy the keystore file to a temp file so that it can be restored if the CSR generation fails.
                String tmpkeyFileName = keystoreFile + ".tmpjks" + System.currentTimeMillis();
                // The backup name appends the current time in milliseconds to the keystore file
                // name, so separate runs use different backup files.
                tmpKeyStoreFile = new File(tmpkeyFileName);
                keyStoreFile = new File(keystoreFile);

                //make sure the temp files are cleaned up on exit
                tmpKeyStoreFile.deleteOnExit();

                KeytoolWrapper keytoolw = new KeytoolWrapper();
                String keystorePass = keytoolw.getStorePassword();

                // The store is loaded before the backup is taken, so a bad password or a corrupt
                // file fails while restore is still false.
                KeyStore keyStore = KeyStore.getInstance("jks");
                try(InputStream in = new FileInputStream(new File(keystoreFile)))
                {
                    keyStore.load(in, keystorePass.toCharArray());
                }

                // Back up the keystore file.
                Files.copy(keyStoreFile.toPath(), tmpKeyStoreFile.toPath());
                //file may change from here on. restore the keystore to its original state if something fails
                restore = true;
                // Delete the jetty entry itself.
                if (keyStore.containsAlias(JETTY_CERT))
                {
                    // Removing the old jetty entry and writing the store back to disk means the
                    // KeytoolWrapper calls, which receive no KeyStore object, work against a file
                    // without that alias. When the alias is absent the file is left as it was.
                    keyStore.deleteEntry(JETTY_CERT);
                    try(OutputStream out = new FileOutputStream(keyStoreFile))
                    {
                        keyStore.store(out, keystorePass.toCharArray());
                    }
                }

                // The key pair is generated before the request is exported; the export writes to
                // the canonical path of the chosen file.
                keytoolWrapper.genKeyPair(distinguishedName, sanMap);
                keytoolWrapper.exportCertRequest(JETTY_CERT, distinguishedName, sanMap, csrToSave.getCanonicalPath());

            }
            catch (IOException | GeneralSecurityException exception)
            {
                // Restoring deletes the possibly modified keystore and renames the backup into its
                // place.
                if(restore)
                {
                    keyStoreFile.delete();
                    tmpKeyStoreFile.renameTo(keyStoreFile);
                }
                // Only IOException and GeneralSecurityException are caught here; runtime
                // exceptions propagate to the caller.
                Trace.getComponent(131).printStackTrace(Level.WARNING, exception);
            }
        }
    }

    /**
     * Escape the special characters of a distinguished name attribute value.
     * @param value the raw value
     * @return the escaped value
     */
    private static String escapeDnValue(String value)
    {
        // Each of the nine characters backslash, comma, equals, plus, less-than, greater-than,
        // hash, semicolon and double quote gets a backslash in front; for example a+b becomes
        // a\+b, and an empty value stays empty.
        StringBuilder escaped = new StringBuilder();
        for (char c : value.toCharArray())
        {
            if ("\\,=+<>#;\"".indexOf(c) >= 0)
            {
                escaped.append('\\');
            }
            escaped.append(c);
        }
        return escaped.toString();
    }

    /**
     *
     * Return the SAN's and the Distinguished Name (DN) from the jks.
     * @param keyStore the keystore to read
     * @return null if no keys are found, otherwise the SAN's.
     *
     * @throws GeneralSecurityException
     */
    public SSLCertConfiguration getConfig(KeyStore keyStore) throws GeneralSecurityException
    {
        // Returns null when the keystore has no certificate under the jetty alias; otherwise a
        // configuration holding the subject DN string and one SubjectAlternateName per SAN entry,
        // which may be none.
        SSLCertConfiguration ret = new SSLCertConfiguration ();
        Certificate jetty = keyStore.getCertificate(JETTY_CERT);
        if (jetty == null)
        {
            return null;
        }

        X509Certificate x = (X509Certificate) jetty;
        // getSubjectAlternativeNames returns null when the certificate has no SAN extension, which
        // is why the loop below is guarded.
        Collection<List<?>> sans = x.getSubjectAlternativeNames();
        String dn=x.getSubjectDN().getName();
        ret.dn=dn;
        if (sans != null)
        {
            for (List list : sans)
            {
                // The first val of the list is the SAN type (RFC822NAME(1), DNSNAME(2), IPADDRESS(7))
                Integer typeInt=(Integer) list.get(0);
                String value=(String) list.get(1);
                SubjectAlternateType sanType;
                // Type 7 maps to ip and every other type, including type 1, maps to dns; each
                // entry's second element is read as a String.
                switch (typeInt)
                {
                    case 7:
                        sanType=SubjectAlternateType.ip;
                        break;
                    default:
                        sanType=SubjectAlternateType.dns;
                        break;
                }

                SubjectAlternateName san=new SubjectAlternateName(sanType, value);
                ret.subjectAlternateNames.add(san);
            }
        }

        return(ret);
    }

    /**
     * Get the file to save the CSR to.
     *
     * @param parent parent window
     *
     * @return the file to save to or null for canceled
     */
    private File getDestinationFile(Window parent)
    {
        File csrToSave = null;

        // The last used directory comes from the preference store; when none is stored,
        // JFileChooser opens in its default directory.
        File initialDirectory = (File)PreferenceStore.getInstance().get("zaltevo.launchWrapper.Ca_Certificate_Management_DIR");
        JFileChooser fileChooser = new JFileChooser(initialDirectory);

        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle(Resource.getString("SAVE_CSR_DIALOG_TITLE"));
        fileChooser.setSelectedFile(new File(Resource.getString("CSR_DEFAULT_FILE_NAME")));
        int userSelection = fileChooser.showSaveDialog(parent);
        // Only an approved choice stores the current directory for next time and takes the
        // selected file; cancelling returns null.
        if (userSelection == JFileChooser.APPROVE_OPTION)
        {
            // Save the directory for use the next time.
            PreferenceStore.getInstance().put("zaltevo.launchWrapper.Ca_Certificate_Management_DIR", fileChooser.getCurrentDirectory());
            csrToSave = fileChooser.getSelectedFile();
            // Overwriting an existing file needs an explicit yes; No is the default button, and
            // any answer that does not commit yields null, so generateCSR stops.
            if(csrToSave != null && csrToSave.exists())
            {
                MessageDialog confirmationDialog = new MessageDialog(parent,
                        Resource.getString("SAVE_CERTIFICATE_CONFIRMATION_TITLE"),
                        Resource.getString("SAVE_CERTIFICATE_CONFIRMATION"),
                        MessageContentPanel.IconOption.QUESTION, DialogPanel.ButtonOption.YES_NO);
                confirmationDialog.setDefaultButton(Resource.getString("NO"));
                confirmationDialog.setVisible(true);
                if(!confirmationDialog.didCommit())
                {
                    csrToSave = null;
                }
            }
        }
        return csrToSave;
    }

    /**
     * Task started by the Save button: it closes the dialog, then passes the trimmed field values
     * to generateCSR. The fields are read after close and still hold their text.
     */
    private class GenerateCSR extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
        {
            // The dialog is closed before generateCSR opens its file chooser and confirmation,
            // which are parented on m_ParentWindow rather than on this dialog.
            close();
            generateCSR(m_ParentWindow, m_OrganizationTextField.getText().trim(),
                        m_OrganizationalUnitTextField.getText().trim(), m_CityTextField.getText().trim(),
                        m_StateTextField.getText().trim(), m_CountryTextField.getText().trim(),
                        m_CommonNameTextField.getText().trim(), m_AlternateIPTextField.getText().trim(),
                        m_AlternateDNSTextField.getText().trim());
            return null;
        }
    }
}
