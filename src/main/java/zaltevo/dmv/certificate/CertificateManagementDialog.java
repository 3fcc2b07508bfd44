/*
 * A Swing dialog that lists certificates in two tabs: trusted ones taken from SSLUtils, optionally
 * joined by pre-installed CA certificates from KeytoolWrapper, and untrusted ones keyed by
 * controller IP address. At construction it builds two lookup maps from the NodeProvider's storage
 * arrays. Each CertificateTableData uses them to resolve its array label, controller slot and
 * WWN-based alias. Button clicks, the check box, tab switches and table events all come back to
 * this dialog. Every action ends by rebuilding both table models, and selection changes decide
 * which buttons are enabled. The maps must exist before the first table load, because row objects
 * read them while they are being built.
 */
package zaltevo.dmv.certificate;

import zaltevo.dmv.internal.ControllerInfo;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.launchWrapper.ImportRootCertificateDialog;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * The dialog registers itself as action listener on all seven buttons and the check box, as change
 * listener on the tab pane, and as model and selection listener on both tables. As a result, every
 * UI event arrives in actionPerformed, stateChanged, tableChanged or valueChanged.
 */
public class CertificateManagementDialog extends ParentModalDialogV2 implements ActionListener,
        ChangeListener, TableModelListener, ListSelectionListener {

    /**
     * The path is relative, so it resolves against the process's current working directory, not
     * against the location of the class or jar.
     */
    private static String TRUST_STORE_LOCATION = "./working/truststore";

    /**
     * Certificate types.
     */
    public static enum CertificateType {
        /**
         * Rows are created as SELF_SIGNED or PRE_INSTALLED. CA_CERTIFICATE is assigned only by the
         * CertificateTableData constructor when it re-examines a non-pre-installed certificate.
         */
        SELF_SIGNED, CA_CERTIFICATE, PRE_INSTALLED
    };

    private HelpBroker                              m_HelpBroker;
    private Map<String, Certificate>               m_TrustedCertMap;             // Maps alias to Certificate objects.
    private Map<String, Certificate>               m_UntrustedCertMap;           // Maps ip address to Certificates objects.
    private Window                                  m_ParentWindow;
    private JButton                                 m_ImportButton;
    private JButton                                 m_ExportButton;
    private JButton                                 m_ExportButtonUntrusted;
    private JButton                                 m_ViewButton;
    private JButton                                 m_ViewButtonUntrusted;
    private JButton                                 m_DeleteButton;
    private JButton                                 m_TrustButton;
    private JTabbedPane                             m_TabbedPane;
    private JCheckBox                               m_ShowPreInstalledCheckBox;
    private ObjectJTable                            m_TrustedCertificateTable;
    private TrustedCertificateTableModel            m_TrustedCertificateTableModel;
    private ObjectJTable                            m_UnTrustedCertificateTable;
    private UnTrustedCertificateTableModel          m_UnTrustedCertificateTableModel;
    private NodeProvider                            m_NodeProvider;
    private Map<String, ControllerData>             m_IpMap;           //ip address to arraylabel/array WWN
    private Map<String, ControllerData>             m_AliasMap;        //alias to arraylabel/ArrayWWN map
    
    /**
     * The order of these headers must match the column constants in TrustedCertificateTableModel,
     * which index into this array by position.
     */
    private String[] m_TrustedTableHeaders          = {Resource.getString("CERTIFICATE_MGMT_DIALOG_COL_HEADER_EXPIRED"), Resource.getString("CERTIFICATE_MGMT_DIALOG_COL_HEADER_TYPE"),
                                                            Resource.getString("CERTIFICATE_MGMT_DIALOG_COL_HEADER_IDENTIFIER")};
    /**
     * The order must match UnTrustedCertificateTableModel's constants: array name 0, controller 1,
     * type 2, issued-to 3.
     */
    private String[] m_UntrustedTableHeaders        = {Resource.getString( "CERTIFICATE_MGMT_DIALOG_COL_HEADER_ARRAY_NAME"),
                                                          Resource.getString( "CERTIFICATE_MGMT_DIALOG_COL_HEADER_CONTROLLER"),
                                                          Resource.getString( "CERTIFICATE_MGMT_DIALOG_COL_HEADER_TYPE"),
                                                          Resource.getString( "CERTIFICATE_MGMT_DIALOG_COL_HEADER_ISSUED_TO")};
    
    
    /**
     * Constructor.
     * @param parent parent window of this dialog.
     */
    public CertificateManagementDialog(Window parent, HelpBroker helpSet, NodeProvider nodeProvider)
    {
        // The dialog is document-modal, so it blocks the other windows under the same top-level
        // ancestor while it is open. It offers only a Close button; all other actions come from
        // the buttons built below.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE,null);

        m_ParentWindow  = parent;
        m_HelpBroker    = helpSet;
        m_NodeProvider  = nodeProvider;
        setPreferredSize(new Dimension(1000,600));
        setTitle(Resource.getString("CERTIFICATE_MGMT_DIALOG_TITLE"));
        
        // Both maps must be built before loadTableData runs, because the CertificateTableData
        // constructor reads them to fill in labels, slots and aliases. They are built once per
        // dialog, so arrays that appear later are not reflected until a new dialog is created.
        m_IpMap     = getIpToControllerDataMap(m_NodeProvider);
        m_AliasMap  = getAliasToControllerDataMap(m_NodeProvider);

        // Create buttons.
        m_ImportButton                  = new JButton(Resource.getString("CERTIFICATE_MGMT_DIALOG_IMPORT"));
        m_ImportButton.setMnemonic(Resource.getChar("CERTIFICATE_MGMT_DIALOG_IMPORT_MNEMONIC"));
        m_ExportButton                  = new JButton(Resource.getString("CERTIFICATE_MGMT_DIALOG_EXPORT"));
        m_ExportButton.setMnemonic(Resource.getChar("CERTIFICATE_MGMT_DIALOG_EXPORT_MNEMONIC"));
        m_ExportButtonUntrusted         = new JButton(Resource.getString("CERTIFICATE_MGMT_DIALOG_EXPORT"));
        m_ExportButtonUntrusted.setMnemonic(Resource.getChar("CERTIFICATE_MGMT_DIALOG_EXPORT_MNEMONIC"));
        m_ViewButton                    = new JButton(Resource.getString("CERTIFICATE_MGMT_DIALOG_VIEW"));
        m_ViewButton.setMnemonic(Resource.getChar("CERTIFICATE_MGMT_DIALOG_VIEW_MNEMONIC"));
        m_DeleteButton                  = new JButton(Resource.getString("CERTIFICATE_MGMT_DIALOG_DELETE"));
        m_DeleteButton.setMnemonic(Resource.getChar("CERTIFICATE_MGMT_DIALOG_DELETE_MNEMONIC"));
        m_TrustButton                   = new JButton(Resource.getString("CERTIFICATE_MGMT_DIALOG_TRUST"));
        m_TrustButton.setMnemonic(Resource.getChar("CERTIFICATE_MGMT_DIALOG_TRUST_MNEMONIC"));
        m_ViewButtonUntrusted           = new JButton(Resource.getString("CERTIFICATE_MGMT_DIALOG_VIEW"));
        m_ViewButtonUntrusted.setMnemonic(Resource.getChar("CERTIFICATE_MGMT_DIALOG_VIEW_MNEMONIC"));

        m_ShowPreInstalledCheckBox      = new JCheckBox(Resource.getString("CERTIFICATE_MGMT_DIALOG_CHECKBOX"));
        // The check box has no branch of its own in actionPerformed. A toggle falls through every
        // test and reaches the final loadTableData, which then includes or drops pre-installed CA
        // certificates.
        m_ShowPreInstalledCheckBox.addActionListener(this);

        m_TabbedPane                    = new JTabbedPane();

        JPanel trustedPanel             = buildTrustedCertificatesPanel();
       
        m_TabbedPane.add(Resource.getString("CERTIFICATE_MGMT_DIALOG_TAB_TRUSTED"), trustedPanel);
        // The listener is added only after the first tab exists. Adding that tab selects it and
        // fires a change event, and stateChanged at that moment would call loadTableData before
        // the untrusted table model had been created.
        m_TabbedPane.addChangeListener(this);

        JPanel untrustedPanel           = buildUnTrustedCertificatesPanel();
        m_TabbedPane.add(Resource.getString( "CERTIFICATE_MGMT_DIALOG_TAB_UNTRUSTED"), untrustedPanel);

        // This is the first fill of both tables. Both models and both lookup maps exist at this
        // point.
        loadTableData();

        JPanel panel = new JPanel();

        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(m_TabbedPane)
        );

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(m_TabbedPane)
        );

        ContentPanel contentPanel = new ContentPanel(panel);
        setContentPanel(contentPanel);
        addHelpButton(m_HelpBroker);
        setHelpString("GUID-327F1C80-7C2E-40C2-9F6A-099CD8A98C38");

    }


    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();

        // The view and export buttons are enabled only when exactly one row is selected, so
        // getSelectedRow names that row. Its view index is converted to a model index because the
        // row sorter reorders the view.
        if(object == m_ViewButton)
        {
            int selectedRow = m_TrustedCertificateTable.getSelectedRow();
            selectedRow = m_TrustedCertificateTable.convertRowIndexToModel(selectedRow);
            CertificateTableData data = m_TrustedCertificateTableModel.getObjectAtRow(selectedRow);

            viewCertificate(data);
        }
        else if (object == m_ViewButtonUntrusted)
        {
            int selectedRow = m_UnTrustedCertificateTable.getSelectedRow();
            selectedRow = m_UnTrustedCertificateTable.convertRowIndexToModel(selectedRow);
            CertificateTableData data = m_UnTrustedCertificateTableModel.getObjectAtRow(selectedRow);

            viewCertificate(data);
        }
        else if (object == m_ExportButton)
        {
            // Export is given a one-element chain holding just the selected certificate. The cast
            // assumes every stored certificate is an X509Certificate.
            X509Certificate[] chain = new X509Certificate[1];
            int selectedRow = m_TrustedCertificateTable.getSelectedRow();
            selectedRow = m_TrustedCertificateTable.convertRowIndexToModel(selectedRow);
            CertificateTableData data = m_TrustedCertificateTableModel.getObjectAtRow(selectedRow);
            
            chain[0] = (X509Certificate)data.getCertificate();

            ExportCertificateHandler exportHandler = new ExportCertificateHandler(this);
            exportHandler.processExportRequest(chain);
        }
        else if (object ==  m_ImportButton)
        {
            new ImportRootCertificateDialog(m_ParentWindow,m_HelpBroker,true).setVisible(true);
        }
        else if(object == m_DeleteButton)
        {
            deleteCertificate();
        }
        else if(object == m_TrustButton)
        {
            trustCertificates();
        }
        else if (object == m_ExportButtonUntrusted)
        {
            X509Certificate[] chain = new X509Certificate[1];

            int selectedRow = m_UnTrustedCertificateTable.getSelectedRow();
            selectedRow = m_UnTrustedCertificateTable.convertRowIndexToModel(selectedRow);
            CertificateTableData data = m_UnTrustedCertificateTableModel.getObjectAtRow(selectedRow);

            chain[0] = (X509Certificate)data.getCertificate();

            ExportCertificateHandler exportHandler = new ExportCertificateHandler(this);
            exportHandler.processExportRequest(chain);
        }

        // This runs after every event, including the check box and the import dialog, so both
        // tables are rebuilt from SSLUtils whatever branch was taken.
        loadTableData();
    }

    public void tableChanged(TableModelEvent e)
    {
        // This is called for any change reported by either table model; the dialog is added as
        // listener to both in the panel builders.
        enableDisableButtons();
    }

    public void valueChanged(ListSelectionEvent event)
    {
        // Both tables share this listener, so a selection change in either one re-evaluates the
        // buttons on both tabs.
        enableDisableButtons();
    }

    /**
     * The trusted tab allows view and export for a single selection only. Delete is allowed for
     * any non-empty selection, except that a single pre-installed row disables it. The untrusted
     * tab allows trust for any non-empty selection and export or view for a single one. An empty
     * or null selection disables every button on that tab.
     */
    private void enableDisableButtons()
    {
        Object[] trustedRows = m_TrustedCertificateTable.getSelectedObjects();

        if (trustedRows != null && trustedRows.length != 0)
        {
            if (trustedRows.length == 1)
            {
                m_ViewButton.setEnabled(true);
                m_ExportButton.setEnabled(true);

                int selectedRow = m_TrustedCertificateTable.getSelectedRow();
                selectedRow = m_TrustedCertificateTable.convertRowIndexToModel(selectedRow);
                CertificateTableData data = m_TrustedCertificateTableModel.getObjectAtRow(selectedRow);

                // For example, a single PRE_INSTALLED row enables View and Export but disables
                // Delete, while a single SELF_SIGNED or CA_CERTIFICATE row enables all three.
                m_DeleteButton.setEnabled(data.getType() != CertificateType.PRE_INSTALLED);
            }
            else
            {
                m_ViewButton.setEnabled(false);
                m_ExportButton.setEnabled(false);
                // With several rows selected, Delete stays enabled even if a pre-installed row is
                // among them. deleteCertificate performs that check and shows an error instead.
                m_DeleteButton.setEnabled(true);
            }
        }
        else
        {
            m_ViewButton.setEnabled(false);
            m_ExportButton.setEnabled(false);
            m_DeleteButton.setEnabled(false);
        }

        Object[] untrustedRows = m_UnTrustedCertificateTable.getSelectedObjects();

        if (untrustedRows != null && untrustedRows.length != 0)
        {
            if(untrustedRows.length == 1)
            {
                m_ExportButtonUntrusted.setEnabled(true);
                m_TrustButton.setEnabled(true);
                m_ViewButtonUntrusted.setEnabled(true);
            }
            else
            {
                // Trust accepts several rows at once, while export and view work on one
                // certificate only.
                m_TrustButton.setEnabled(true);
                
                m_ExportButtonUntrusted.setEnabled(false);
                m_ViewButtonUntrusted.setEnabled(false);
            }
        }
        else
        {
            m_ExportButtonUntrusted.setEnabled(false);
            m_TrustButton.setEnabled(false);
            m_ViewButtonUntrusted.setEnabled(false);
        }
    }

    /*
     * Trust the selected certificates.
     */
    private void trustCertificates()
    {
        // The selected objects are cast to CertificateTableData below, so the untrusted table must
        // hold only those objects.
        Object[] untrustedRows = m_UnTrustedCertificateTable.getSelectedObjects();
        boolean areAnyCertsNotSelfSigned = false;
        
        // first, validate the selection is valid
        // 1) the selections can only be self signed certs
        for( int ii=0;ii<untrustedRows.length;ii++)
        {
            CertificateTableData data = ((CertificateTableData)untrustedRows[ii]);
            // A row created as SELF_SIGNED may have been reclassified as CA_CERTIFICATE by its
            // constructor. Such a row trips this check, and the whole selection is then rejected
            // with an error.
            if (data.getType() != CertificateType.SELF_SIGNED)
            {
                areAnyCertsNotSelfSigned = true;
                break;
            }
        }
        
        if (areAnyCertsNotSelfSigned)
        {
            MessageDialog confirmationDialog = new MessageDialog(this, Resource.getString( "CERTIFICATE_MGMT_DIALOG_INVALID_SELECTION_TITLE"),
                                                                 Resource.getString( "CERTIFICATE_MGMT_DIALOG_INVALID_SELECTION_TEXT"),
                                                                 MessageContentPanel.IconOption.ERROR,
                                                                 DialogPanel.ButtonOption.CLOSE);
            confirmationDialog.setVisible( true);
            return;
        }
        else
        {

            // The warning shows OK together with an added Close button, with initial focus on
            // Close. Nothing is trusted unless didCommit reports that the dialog was committed.
            MessageDialog confirmationDialog = new MessageDialog(this, Resource.getString("CERTIFICATE_MGMT_DIALOG_TRUST_CONFIRMATION_TITLE"),
                    Resource.getString( "CERTIFICATE_MGMT_DIALOG_TRUST_CONFIRMATION_TEXT"), MessageContentPanel.IconOption.WARNING,
                    DialogPanel.ButtonOption.OK);
            JButton closeButton = confirmationDialog.addCloseButton();
            confirmationDialog.setInitialFocusTo(closeButton);
            confirmationDialog.setVisible(true);
            
            if(confirmationDialog.didCommit())
            {

                SSLUtils sslUtils = SSLUtils.getInstance();
                for( int ii=0;ii<untrustedRows.length;ii++)
                {
                    CertificateTableData data = ((CertificateTableData)untrustedRows[ii]);
                    try
                    {
                        // The IP address is the untrusted map key. The alias was rebuilt as array
                        // WWN plus the lower-case slot letter when the IP matched a controller,
                        // and is null otherwise.
                        sslUtils.setTrusted(data.getIPAddress(),data.getAlias(),true);
                    }
                    catch(Exception e)
                    {
                        //catch exception and display the error message
                        Trace.getComponent(132).println(Level.SEVERE, "Unable to add certificate to truststore.");
                        Trace.getComponent(132).printStackTrace(Level.SEVERE, e);


                        // The message shown to the user is built from the exception and the row's
                        // IP address. The full stack trace goes only to the trace log above.
                        String errorMessage = sslUtils.getKeytoolExceptionMessage(e,data.getIPAddress());

                        MessageDialog errorDialog = new MessageDialog( this, Resource.getString("TRUST_CERTIFICATE_ERROR_TITLE"),
                                                                       errorMessage, MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.CLOSE);
                        errorDialog.setVisible( true);
                        // Returning here stops at the first failure. Rows processed earlier in the
                        // loop have already been trusted, and later rows are not attempted.
                        return;

                    }
                }
            }
        }
    }

    /**
     * Deletion is rejected if any selected row is pre-installed, since those rows have no alias in
     * the application's store. Otherwise, after confirmation, each selected row is deleted from
     * SSLUtils by its alias.
     */
    private void deleteCertificate()
    {
        // validate that the selectedd certificate can be deleted
        Object[] trustedRows = m_TrustedCertificateTable.getSelectedObjects();

        boolean areAnyCertsPreInstalled = false;
        
        // The scan stops at the first pre-installed row, because one such row is enough to reject
        // the whole selection.
        for( int ii=0;ii<trustedRows.length;ii++)
        {
            CertificateTableData data = ((CertificateTableData)trustedRows[ii]);
            if (data.getType() == CertificateType.PRE_INSTALLED)
            {
                areAnyCertsPreInstalled = true;
                break;
            }
        }
        
        if (areAnyCertsPreInstalled)
        {
            MessageDialog confirmationDialog = new MessageDialog(this, Resource.getString("CERTIFICATE_MGMT_DIALOG_INVALID_SELECTION_TITLE"),
                    Resource.getString("CERTIFICATE_MGMT_DIALOG_DELETE_INVALID_SELECTION"), MessageContentPanel.IconOption.ERROR,
                    DialogPanel.ButtonOption.CLOSE);
            confirmationDialog.setVisible(true);
            return;
        }
        else
        {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, Resource.getString("CERTIFICATE_MGMT_DIALOG_DELETE_CONFIRM_TITLE"),
                                                       Resource.getString("CERTIFICATE_MGMT_DIALOG_DELETE_CONFIRM_TEXT"),null,m_HelpBroker);

            confirmationDialog.setVisible(true);
            
            // If the user declines, nothing is deleted. actionPerformed still reloads the tables
            // afterwards.
            if(confirmationDialog.wasConfirmed())
            {
                for( int ii=0;ii<trustedRows.length;ii++)
                {
                    CertificateTableData data = ((CertificateTableData)trustedRows[ii]);
                    // For a trusted row the alias is the trusted map key. When that key matched a
                    // controller, the constructor rebuilt it as WWN plus lower-case slot, which
                    // yields the same string, so the original store entry is addressed.
                    SSLUtils.getInstance().deleteCertificate(data.getAlias());
                }
            }
        }
    }



    /**
     * Which viewer slot receives the chain depends on the controller slot letter. With no slot,
     * the chain goes in the first position with no label. With "A" in any case, it goes first with
     * the array label. Any other letter, such as "B", puts it in the second position, giving
     * ViewCertificateDialog(this, null, chain, label).
     */
    private void viewCertificate(CertificateTableData data)
    {
        X509Certificate[] chain = new X509Certificate[1];
        String label = data.getArrayUserLabel();
        chain[0] = (X509Certificate)data.getCertificate();
        String slotLetter = data.getControllerSlot();
        // A null slot means no controller was matched, which covers pre-installed certificates and
        // unknown IPs or aliases. No array label is passed, since it would also be null.
        if (slotLetter == null)
        {
            new ViewCertificateDialog(this, chain, null, null).setVisible(true);
        }
        else
        {
            if (slotLetter.equalsIgnoreCase("A"))
            {
                new ViewCertificateDialog(this, chain, null, label).setVisible(true);
            }
            else
            {
                new ViewCertificateDialog(this, null, chain, label).setVisible(true);
            }
        }
    }

    /**
     * Builds the trusted tab. This sets up its model, a table with tooltips on the identifier
     * column, a sorter with a custom type ordering, column widths, the shared button panel and the
     * pre-installed check box.
     */
    private JPanel buildTrustedCertificatesPanel()
    {
        JPanel panel                            = new JPanel();

        m_TrustedCertificateTableModel = new TrustedCertificateTableModel(m_TrustedTableHeaders);
        m_TrustedCertificateTableModel.addTableModelListener(this);

        KeytoolWrapper wrapper = new KeytoolWrapper();
        // Point the wrapper at the application's trust store.
        wrapper.setKeyFile(TRUST_STORE_LOCATION);


        m_TrustedCertificateTable               = new ObjectJTable(m_TrustedCertificateTableModel)
                                                        {
                                                            // The renderer component is reused from cell to
                                                            // cell. text therefore starts as null and is set on
                                                            // every call, so tooltips from the identifier column
                                                            // do not linger on other columns.
                                                            public Component prepareRenderer(TableCellRenderer renderer,int rowIndex, int vColIndex)
                                                            {
                                                                Component component = super.prepareRenderer(renderer, rowIndex,vColIndex);
                                                                String text = null;

                                                                if(component instanceof JComponent)
                                                                {
                                                                    // The column is tested by model index, so the
                                                                    // tooltip stays on the identifier column even if the
                                                                    // user drags columns into a different order.
                                                                    if(convertColumnIndexToModel(vColIndex) == 2)
                                                                    {
                                                                        text = getValueAt(rowIndex, vColIndex).toString();
                                                                    }

                                                                    ((JComponent)component).setToolTipText(text);
                                                                }
                                                                return component;
                                                            }
                                                        };

        // Multiple selection lets Delete act on several certificates at once. View and Export are
        // disabled in that case by enableDisableButtons.
        m_TrustedCertificateTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_TrustedCertificateTable.getSelectionModel().addListSelectionListener(this);

        TableRowSorter sorter = new TableRowSorter (m_TrustedCertificateTable.getModel ());
        m_TrustedCertificateTable.setRowSorter (sorter);
        List <RowSorter.SortKey> sortKeys = new ArrayList <RowSorter.SortKey> ();
        // Rows are sorted first by type, descending under the comparator below, and then by the
        // identifier text, ascending.
        sortKeys.add (new RowSorter.SortKey (1, SortOrder.DESCENDING));
        sortKeys.add (new RowSorter.SortKey (2, SortOrder.ASCENDING));

        // The comparator works on the displayed type strings. An equal pair gives 0. If the first
        // argument is the self-signed text the result is 1, and if it is the pre-installed text
        // the result is -1. Any other first argument falls back to a plain string comparison.
        sorter.setComparator (1, new Comparator <String> ()         //Certificate type
        {
            public int compare (String name1, String name2)
            {
                if (name1.equals (name2))
                    return 0;
                else if (name1.equals (Resource.getString( "CERTIFICATE_MGMT_DIALOG_SELF_SIGNED")))
                    return 1;
                else if (name1.equals (Resource.getString( "CERTIFICATE_MGMT_DIALOG_PREINSTALLED")))
                    return -1;
                else
                    return name1.compareTo (name2);
            }
        });

        // The comparator is registered before the sort keys are set, so the initial sort already
        // uses the custom type ordering.
        sorter.setSortKeys (sortKeys);

        // Preferred widths of 30, 120 and 500 set the relative share of the three columns. Only
        // the Expired column gets a centered renderer.
        TableColumnModel columnModel            = m_TrustedCertificateTable.getTableHeader().getColumnModel();

        // Expired
        TableColumn column                      = columnModel.getColumn(0);
        column.setPreferredWidth(30);
        DefaultTableCellRenderer cellRenderer   = new DefaultTableCellRenderer();
        cellRenderer.setHorizontalAlignment( SwingConstants.CENTER);
        column.setCellRenderer(cellRenderer);

        // Type
        column                                  = columnModel.getColumn(1);
        column.setPreferredWidth(120);

        // Identifier
        column                                  = columnModel.getColumn(2);
        column.setPreferredWidth( 500);


        JScrollPane scrollPane                  = new JScrollPane(m_TrustedCertificateTable);
        JPanel buttonPanel                      = createButtonPanel();

        GroupLayout layout                      = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);

        // The table and button panel sit side by side, and the check box spans the full width
        // beneath them in the vertical group.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(m_ShowPreInstalledCheckBox)
                    .addGroup(
                        layout.createSequentialGroup()
                            .addComponent(scrollPane)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent( buttonPanel)

                 )
        );

        layout.setVerticalGroup(
               layout.createSequentialGroup()
                   .addGroup(
                       layout.createParallelGroup()
                           .addComponent(scrollPane)
                           .addComponent(buttonPanel)
                    )
                    .addComponent(m_ShowPreInstalledCheckBox)

        );

        panel.setBorder(new EmptyBorder(12,12,12,12));

        return panel;
    }

    /**
     * Builds the untrusted tab the same way as the trusted one, but without a check box or custom
     * comparator. The tooltip goes on model column 3, and the sort is by type, then array name,
     * then controller.
     */
    private JPanel buildUnTrustedCertificatesPanel()
    {
        JPanel panel                    = new JPanel();

        m_UnTrustedCertificateTableModel = new UnTrustedCertificateTableModel(m_UntrustedTableHeaders);
        m_UnTrustedCertificateTableModel.addTableModelListener(this);

        m_UnTrustedCertificateTable             = new ObjectJTable(m_UnTrustedCertificateTableModel)
                                                        {
                                                            public Component prepareRenderer(TableCellRenderer renderer,int rowIndex, int vColIndex)
                                                            {
                                                                Component component = super.prepareRenderer(renderer, rowIndex,vColIndex);
                                                                String text = null;

                                                                if(component instanceof JComponent)
                                                                {
                                                                    // Model column 3 is the issued-to column, so full
                                                                    // issuer names can be read in the tooltip when the
                                                                    // cell truncates them.
                                                                    if(convertColumnIndexToModel(vColIndex) == 3)
                                                                    {
                                                                        text = getValueAt(rowIndex, vColIndex).toString();
                                                                    }

                                                                    ((JComponent)component).setToolTipText(text);
                                                                }
                                                                return component;
                                                            }
                                                        };

        m_UnTrustedCertificateTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_UnTrustedCertificateTable.getSelectionModel().addListSelectionListener(this);

        TableColumnModel columnModel            = m_UnTrustedCertificateTable.getTableHeader().getColumnModel();

        TableRowSorter sorter = new TableRowSorter (m_UnTrustedCertificateTable.getModel ());
        m_UnTrustedCertificateTable.setRowSorter (sorter);
        List <RowSorter.SortKey> sortKeys = new ArrayList <RowSorter.SortKey> ();
        // With no comparator set on any column, the type column uses the sorter's default ordering
        // for its values. Array name and controller break ties, both ascending.
        sortKeys.add (new RowSorter.SortKey (2, SortOrder.DESCENDING));
        sortKeys.add (new RowSorter.SortKey (0, SortOrder.ASCENDING));
        sortKeys.add (new RowSorter.SortKey (1, SortOrder.ASCENDING));
        sorter.setSortKeys (sortKeys);
        

        // Preferred widths of 120, 30, 100 and 400 give most of the space to the issued-to column.
        TableColumn column                      = columnModel.getColumn(0);     //Array Name
        column.setPreferredWidth(120);
        column                                  = columnModel.getColumn(1);            //Controller
        column.setPreferredWidth(30);
        column                                  = columnModel.getColumn(2);            //Type
        column.setPreferredWidth(100);
        column                                  = columnModel.getColumn(3);            //Cert is issued to
        column.setPreferredWidth(400);

        JPanel buttonPanel                      = createUntrustedButtonPanel();
        JScrollPane scrollPane                  = new JScrollPane(m_UnTrustedCertificateTable);

        GroupLayout layout                      = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);

        // This tab has no check box, so the layout holds only the table and its button column.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addGroup(
                        layout.createSequentialGroup()
                            .addComponent(scrollPane)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent( buttonPanel )
                 )
        );

        layout.setVerticalGroup(
               layout.createSequentialGroup()
                   .addGroup(
                       layout.createParallelGroup()
                           .addComponent(scrollPane)
                           .addComponent(buttonPanel)
                    )

        );

        panel.setBorder(new EmptyBorder(12,12,12,12));

        return panel;
    }

    /**
     * Listeners are attached here rather than in the constructor. This method runs once, from
     * buildTrustedCertificatesPanel, so each trusted-tab button is wired exactly once.
     */
    private JPanel createButtonPanel()
    {
        JPanel buttonPanel      = new JPanel();

        m_ImportButton.addActionListener(this);
        m_ExportButton.addActionListener(this);
        m_ViewButton.addActionListener(this);
        m_DeleteButton.addActionListener(this);

        GroupLayout layout = new GroupLayout(buttonPanel);
        layout.setAutoCreateGaps(true);
        buttonPanel.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(m_ImportButton)
                    .addComponent(m_ExportButton)
                    .addComponent(m_ViewButton)
                    .addComponent(m_DeleteButton)

        );

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(m_ImportButton)
                    .addComponent(m_ExportButton)
                    .addComponent(m_ViewButton)
                    .addComponent(m_DeleteButton)
        );

        // linkSize gives all four buttons the same size, so the stacked column has a uniform
        // width.
        layout.linkSize(new Component[]{m_ImportButton,m_ExportButton,m_ViewButton,m_DeleteButton});
        // The top inset of 18 exceeds the side insets of 12 and pushes the buttons down relative
        // to the table.
        buttonPanel.setBorder(new EmptyBorder(18,12,12,12));


        return buttonPanel;
    }

    /**
     * This runs once, from buildUnTrustedCertificatesPanel, wiring the three untrusted-tab buttons
     * exactly once.
     */
    private JPanel createUntrustedButtonPanel()
    {
        JPanel buttonPanel                      = new JPanel();

        m_ViewButtonUntrusted.addActionListener(this);
        m_TrustButton.addActionListener(this);
        m_ExportButtonUntrusted.addActionListener(this);


        GroupLayout layout                      = new GroupLayout(buttonPanel);
        layout.setAutoCreateGaps(true);
        buttonPanel.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(m_TrustButton)
                    .addComponent(m_ExportButtonUntrusted)
                    .addComponent(m_ViewButtonUntrusted)
        );

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(m_TrustButton)
                    .addComponent(m_ExportButtonUntrusted)
                    .addComponent(m_ViewButtonUntrusted)
        );

        // The three untrusted-tab buttons are linked to one size, the same as on the trusted tab.
        layout.linkSize(new Component[]{m_TrustButton,m_ExportButtonUntrusted, m_ViewButtonUntrusted});
        buttonPanel.setBorder(new EmptyBorder(18,12,12,12));

        return buttonPanel;
    }

    /**
     * Both row lists are rebuilt from fresh SSLUtils snapshots on every call; existing rows are
     * not updated in place. This is called from the constructor, after every action and on each
     * tab change, so selections in the models are replaced along with their rows.
     */
    private void loadTableData()
    {
        ArrayList<CertificateTableData> dataObjects     = new ArrayList<>();

        // Load the trusted certificates.
        m_TrustedCertMap = SSLUtils.getInstance().getTrustedCertificates();

        // Trusted entries are keyed by alias and passed as SELF_SIGNED, with a null IP. The row
        // constructor may reclassify an entry as CA_CERTIFICATE and resolve its label through
        // m_AliasMap.
        for(Map.Entry<String, Certificate> entry: m_TrustedCertMap.entrySet())
        {
            CertificateTableData newData = new CertificateTableData(entry.getValue(), CertificateType.SELF_SIGNED, entry.getKey(), null);
            dataObjects.add(newData);
        }

        // Pre-installed CA certificates are fetched only while the check box is ticked, so
        // unticking it and reloading drops them again.
        if(m_ShowPreInstalledCheckBox.isSelected())
        {
            KeytoolWrapper wrapper = new KeytoolWrapper();
            List<Certificate> certList = wrapper.getCACertificates();
            for(Certificate certificate : certList)
            {
                // With both alias and IP null, a pre-installed row gets no label or slot. Because
                // its type is not SELF_SIGNED, the identifier column shows the issuer DN instead.
                CertificateTableData newData = new CertificateTableData(certificate, CertificateType.PRE_INSTALLED, null, null);
                dataObjects.add(newData);
            }
        }
        
        // The trusted model is set before the untrusted list is rebuilt. The two loads are
        // independent, and each replaces its model's whole list.
        m_TrustedCertificateTableModel.setObjectList(dataObjects);

        // Load the untrusted certificates.
        dataObjects = new ArrayList<>();

        m_UntrustedCertMap = SSLUtils.getInstance().getUntrustedCertificates();

        for(Map.Entry<String, Certificate> entry: m_UntrustedCertMap.entrySet())
        {
            // Untrusted entries are keyed by IP and passed with a null alias. The constructor
            // resolves the label, slot and alias through m_IpMap when the IP is known.
            CertificateTableData data = new CertificateTableData(entry.getValue(), CertificateType.SELF_SIGNED, null, entry.getKey());
            dataObjects.add(data);
        }

        m_UnTrustedCertificateTableModel.setObjectList(dataObjects);
    }

    /**
     * Reloads the table data when the selected tab changes.
     */
    public void stateChanged(ChangeEvent e)
    {
        loadTableData();
    }

    /*
     * This is a table model for the trusted table.
     */
    private class TrustedCertificateTableModel extends AbstractObjectsTableModel<CertificateTableData>
    {
        /**
         * These constants index m_TrustedTableHeaders and select the getColumnAt branch, so both
         * must stay in the same order.
         */
        private static final int COLUMN_EXPIRED                 = 0;
        private static final int COLUMN_CERT_TYPE               = 1;
        private static final int COLUMN_ISSUED_IDENTIFIER       = 2;

        String[] m_Headers;

        TrustedCertificateTableModel(String[] headers)
        {
            m_Headers = headers;
        }

        @Override
        public int getColumnCount()
        {
            // This reads the outer header array rather than m_Headers. The constructor receives
            // that same array, so the two counts agree.
            return m_TrustedTableHeaders.length;
        }

        @Override
        public String getColumnName(int column)
        {
            return m_Headers[column];
        }

        @Override
        protected Object getColumnAt(CertificateTableData data, int columnNumber)
        {
            switch(columnNumber)
            {
                case COLUMN_EXPIRED:
                {
                    // An expired certificate shows the indicator text, and any other shows an
                    // empty string. Because these strings are what the sorter compares, expired
                    // rows group together when that column is sorted.
                    boolean isExpired = isCertificateExpired((X509Certificate)data.getCertificate());

                    if(isExpired)
                    {
                        return Resource.getString("CERTIFICATE_MGMT_DIALOG_EXPIRED_INDICATOR");
                    }
                    else
                    {
                        return "";
                    }
                }
                // The type strings returned here are exactly what the sorter's comparator matches,
                // so changing these resource keys changes the sort order.
                case COLUMN_CERT_TYPE:
                {
                    if(data.getType() == CertificateType.PRE_INSTALLED)
                    {
                        return Resource.getString("CERTIFICATE_MGMT_DIALOG_PREINSTALLED");
                    }
                    else if(data.getType() == CertificateType.SELF_SIGNED)
                    {
                        return Resource.getString("CERTIFICATE_MGMT_DIALOG_SELF_SIGNED");
                    }
                    else
                    {
                        return Resource.getString("CERTIFICATE_MGMT_DIALOG_CA_CERT");
                    }
                }
                case COLUMN_ISSUED_IDENTIFIER:
                {
                    // Rows that are not self-signed show their issuer DN. Self-signed rows show
                    // the array they were matched to, built from the label and slot.
                    if(data.getType() != CertificateType.SELF_SIGNED)
                    {
                        X509Certificate cert = (X509Certificate)data.getCertificate();
                        return cert.getIssuerDN().getName();
                    }
                    else
                    {
                        String arrayLabel = data.getArrayUserLabel();
                        String columnData = null;                                   // What is actually shown on this cell.
                        // A null label means the alias matched no controller and shows the
                        // not-available text. An empty label means the array has no user label and
                        // shows the unnamed text.
                        if(arrayLabel == null)
                        {
                            arrayLabel = Resource.getString("CERTIFICATE_MGMT_DIALOG_NOT_AVAILABLE");
                        }
                        else if(arrayLabel.isEmpty())
                        {
                            arrayLabel = Resource.getString("CERTIFICATE_MGMT_DIALOG_UNNAMED");
                        }

                        String controllerSlot = data.getControllerSlot();
                        if(controllerSlot == null)
                        {
                            columnData = arrayLabel;
                        }
                        else
                        {
                            // For example, label L and slot B give "L - " followed by the
                            // controller text and " B". With no slot, only L or its fallback is
                            // shown.
                            columnData = arrayLabel + " - " + Resource.getString("CERTIFICATE_MGMT_DIALOG_CONTROLLER") + " " + controllerSlot;
                        }

                        return columnData;
                    }
                }
                default:
                {
                    return "";
                }
            }
        }

        @Override
        public Class getColumnClass(int columnIndex)
        {
            // Every column reports String, which matches the String comparator registered for the
            // type column.
            return String.class;
        }
    }

    /**
     * Table model for the untrusted tab. Its rows come from the IP-keyed untrusted map, so the
     * array name and controller columns depend on m_IpMap having matched the IP.
     */
    private class UnTrustedCertificateTableModel extends AbstractObjectsTableModel<CertificateTableData>
    {
        /**
         * These constants index m_UntrustedTableHeaders and the sort keys in
         * buildUnTrustedCertificatesPanel, so their positions must stay aligned.
         */
        private static final int COLUMN_ARRAY_NAME                          = 0;
        private static final int COLUMN_CONTROLLER                          = 1;
        private static final int COLUMN_CERT_TYPE                           = 2;
        private static final int COLUMN_CERT_ISSUED_TO                      = 3;

        String[] m_Headers;

        UnTrustedCertificateTableModel(String[] headers)
        {
            m_Headers = headers;
        }

        @Override
        public int getColumnCount()
        {
            // This reads the outer header array, which is the same array given to the constructor,
            // so the count is four.
            return m_UntrustedTableHeaders.length;
        }

        @Override
        public String getColumnName(int column)
        {
            return m_Headers[column];
        }

        @Override
        protected Object getColumnAt(CertificateTableData data, int columnNumber)
        {
            switch(columnNumber)
            {
                case COLUMN_ARRAY_NAME:
                {
                    String label = data.getArrayUserLabel();
                    if(label == null)
                    {
                        label = Resource.getString("CERTIFICATE_MGMT_DIALOG_NOT_AVAILABLE");
                    }
                    else if(label.isEmpty())
                    {
                        label = Resource.getString("CERTIFICATE_MGMT_DIALOG_UNNAMED");
                    }
                    return label;
                }
                case COLUMN_CONTROLLER:
                {
                    // The slot field is read directly. It is null when the row's IP matched no
                    // controller, and the cell is then blank.
                    return data.m_ControllerSlot;
                }
                case COLUMN_CERT_TYPE:
                {
                    if(data.getType() == CertificateType.PRE_INSTALLED)
                    {
                        return Resource.getString("CERTIFICATE_MGMT_DIALOG_PREINSTALLED");
                    }
                    else if(data.getType() == CertificateType.SELF_SIGNED)
                    {
                        return Resource.getString("CERTIFICATE_MGMT_DIALOG_SELF_SIGNED");
                    }
                    else
                    {
                        return Resource.getString("CERTIFICATE_MGMT_DIALOG_CA_CERT");
                    }
                }
                case COLUMN_CERT_ISSUED_TO:
                {
                    // This column shows the issuer DN, not the subject DN.
                    X509Certificate cert = (X509Certificate)data.getCertificate();
                    return cert.getIssuerDN().getName();
                }
                default:
                {
                    return "";
                }
            }
        }
    }

    /*
     * Internal class to hold the relevant certificate data that needs to be shown in the table.
     * Not for reuse or export.
     */
    private class CertificateTableData
    {
        /**
         * Rows are value holders filled once by the constructor. Only the constructor changes the
         * type and alias, and the getters expose the results to the table models and the actions.
         */
        private Certificate         m_Certificate;
        private CertificateType    m_CertificateType;
        private String              m_Alias;                // will be null for untrusted certs and pre-installed certs.
        private String              m_IPAddress;            // will be null for trusted certs and pre-installed certs.
        private String              m_UserLabelString;      // the userLabel of the array that this certificate is associated with
        private String              m_ControllerSlot;         // can be 'A' or 'B' for controller a/b's certificate.

        /**
         * The type may be upgraded, and the alias rewritten, from the lookup maps of the enclosing
         * dialog. Those maps must therefore be populated before any row is built.
         */
        public CertificateTableData(Certificate certificate, CertificateType type, String alias,String ipAddress)
        {
            m_Certificate           = certificate;
            m_CertificateType       = type;
            m_Alias                 = alias;
            m_IPAddress             = ipAddress;

            /* The type passed in is either SELF_SIGNED or PRE_INSTALLED.
             * If it is not PRE_INSTALLED, we need to confirm if it is a CA and if yes, then label
             * it as CA_CERTIFICATE.
             */
            if (type != CertificateType.PRE_INSTALLED )
            {
                X509Certificate cert = (X509Certificate)m_Certificate;
                // getBasicConstraints returns -1 when the certificate is not a CA. For example, an
                // issuer equal to the subject with a value of -1 stays SELF_SIGNED, while the same
                // names with a value of 0 become CA_CERTIFICATE.
                if( !isSelfSigned( cert) || cert.getBasicConstraints() != -1)
                {
                    m_CertificateType = CertificateType.CA_CERTIFICATE;
                }
            }
            
            ControllerData data;
            // if IP address is not null, then we need to map from IP address to storagearraylabel/ControllerSlot
            if (m_IPAddress != null)
            {
                    // The IP path takes precedence. Untrusted rows carry an IP, and the alias they
                    // arrive with is null, so only a matching controller gives them an alias.
                    data = m_IpMap.get(m_IPAddress);
                    if (data != null)
                    {
                        // Once a controller matches, the slot comes from its slot name. The
                        // toLowerCase call below then relies on that name being non-null.
                        m_UserLabelString = data.getStorageArrayLabel();
                        m_ControllerSlot  = data.getControllerLabel();
                        
                        //since we're constructing an alias from some other data
                        m_Alias = data.getArrayWWN()+m_ControllerSlot.toLowerCase();
                    }
            }
            else
            {
                if (m_Alias != null)
                {

                    // Alias keys in m_AliasMap are WWN plus lower-case slot letter. A match
                    // therefore rebuilds the same string as the key, and the alias keeps its
                    // value.
                    data = m_AliasMap.get(m_Alias);
                    if (data != null)
                    {
                        m_UserLabelString = data.getStorageArrayLabel();
                        m_ControllerSlot  = data.getControllerLabel();

                        //since we're constructing an alias from some other data
                        m_Alias = data.getArrayWWN()+m_ControllerSlot.toLowerCase();
                    }
                }
            }

        }

        public CertificateType getType()
        {
            return m_CertificateType;
        }

        public Certificate getCertificate()
        {
            return m_Certificate;
        }

        public String getAlias()
        {
            return m_Alias;
        }

        public String getArrayUserLabel()
        {
            return m_UserLabelString;
        }

        public String getControllerSlot()
        {
            return m_ControllerSlot;
        }

        /**
         * method to validate if a certificate is self signed
         */
        private boolean isSelfSigned(X509Certificate cert)
        {
            // The check compares only the issuer and subject DN strings, ignoring case. Two
            // certificates are treated alike whenever their names are equal.
            String issuedBy = cert.getIssuerDN().getName();
            String issuedTo = cert.getSubjectDN().getName();

            return (issuedBy.equalsIgnoreCase( issuedTo));
        }
        
        private String getIPAddress()
        {
            return m_IPAddress;
        }
    }

    private boolean isCertificateExpired(X509Certificate certificate)
    {
        // Only notAfter is checked, so a certificate that is not yet valid is not flagged. A
        // notAfter equal to the current instant is not before it and counts as unexpired.
        Date expirationDate = certificate.getNotAfter();
        Date todaysDate = new Date();

        return expirationDate.before(todaysDate);
    }

    /* return a Map of ip address -> arraylabel/controller slot/array WWN
     */
    public Map<String, ControllerData> getIpToControllerDataMap(NodeProvider m_NodeProvider)
    {
        // The parameter shadows the field of the same name, so this method reads only the provider
        // it is given.
        Map<String, ControllerData> ipMap = new HashMap<>();

        //iterate over all availble storage arrays
        SADeviceNode[] allStorageArrays = m_NodeProvider.getSADeviceNodes();
        for(SADeviceNode node : allStorageArrays)
        {
            SAData data = node.getSAData();
            // Arrays without SAData are skipped and contribute no entries, so certificates from
            // their controllers show the not-available label.
            if(data != null)
            {
                String arrayLabel =  UnicodeTranslator.getString(data.getStorageArrayLabel().getValue());
                String arrayWWN = node.getWorldWideName();

                //each storage array should have one or two controllers...
                for(ControllerInfo controller : node.getControllers())
                {
                    if (controller != null)
                    {
                        int  slot = controller.getSlot();
                        // Slot 1 takes the node's controller A address, and every other slot takes
                        // the controller B address.
                        String ipAddress = (slot == 1)?node.getControllerIpA():node.getControllerIpB();
                        ControllerData ctrlData = new ControllerData(arrayLabel,zaltevo.v1153api1.sam.jal.ControllerInfo.getControllerSlotName(slot),arrayWWN);
                        // HashMap.put replaces an existing entry, so when two controllers share an
                        // address the one processed later wins.
                        ipMap.put(ipAddress,ctrlData);
                    }
                }
            }
        }

        return ipMap;
    }

    /*
     * Create a Map of array WWN plus lower-case controller letter -> arraylabel/controller slot/array WWN
     * 
     * This is used to recreate the alias for trusted certificates.
     */
    public Map<String, ControllerData> getAliasToControllerDataMap(NodeProvider nodeProvider)
    {
        Map<String, ControllerData> wwnMap = new HashMap<String, ControllerData>();

        //iterate over all availble storage arrays
        SADeviceNode[] allStorageArrays = nodeProvider.getSADeviceNodes();
        for(SADeviceNode node : allStorageArrays)
        {
            SAData data = node.getSAData();
            if(data != null)
            {
                String sa_userLabel =  UnicodeTranslator.getString(data.getStorageArrayLabel().getValue());
                String arrayWWN = node.getWorldWideName();

                //each storage array should have one or two controllers...
                for(ControllerInfo controller : node.getControllers())
                {
                    if (controller != null)
                    {
                        int  slot = controller.getSlot();
                        String slotLetter = zaltevo.v1153api1.sam.jal.ControllerInfo.getControllerSlotName(slot);
                        // For example, WWN W with slot letter "A" gives the key W + "a". This is
                        // the same form CertificateTableData builds, so aliases and keys line up.
                        String ctrlWWN = arrayWWN +slotLetter.toLowerCase();
                       
                        ControllerData ctrlData = new ControllerData(sa_userLabel,slotLetter,arrayWWN);
                        // A duplicate key replaces the earlier entry, so the controller processed
                        // last decides the label shown for that alias.
                        wwnMap.put(ctrlWWN,ctrlData);
                    }
                }
            }
        }

        return wwnMap;
    }
    
    
    /**
     * An immutable holder for an array's user label, a controller slot name and the array WWN. It
     * is shared by both lookup maps and read by CertificateTableData.
     */
    private class ControllerData
    {
        private String mi_StorageArrayLabel;
        private String mi_ControllerSlot;
        private String mi_ArrayWWN;
        
        private ControllerData(String arrayLabel,String slot, String wwn)
        {
            mi_StorageArrayLabel = arrayLabel;
            mi_ControllerSlot    = slot;
            mi_ArrayWWN          = wwn;
        }
        
        private String getStorageArrayLabel()
        {
            return mi_StorageArrayLabel;
        }
        
        private String getControllerLabel()
        {
            return mi_ControllerSlot;
        }
        
        private String getArrayWWN()
        {
            return mi_ArrayWWN;
        }
    }
    

}
