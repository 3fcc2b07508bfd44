package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.PartitionProfile;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * The dialog panel created to show properties of a host.
 */
public class ShowHostPropertiesDialog extends DialogPanel
{
    private HostInfo m_HostInfo;
    private StorageArrayFacade m_Facade;
    private ContentPanel m_ContentPanel;
    // The document to use in the profile
    private HTMLDocumentWrapper  m_Document;

    /**
     * Constructor.
     * 
     * @param hostInfo The host information.
     * @param facade The facade to use for information.
     * @param modal True if the dialog is modal, false if not.
     * @param broker The broker to handle help requests.
     */
    public ShowHostPropertiesDialog(HostInfo  hostInfo, StorageArrayFacade  facade, boolean  modal,
                                    HelpBroker  broker)
    {
        super(1, modal);
        m_ContentPanel = new ContentPanel(modal);
        m_Document = new HTMLDocumentWrapper();
        m_Facade = facade;
        m_HostInfo = hostInfo;
        buildDialog();

    }

    /**
     * Adds components to the dialog panel.
     */
    private void buildDialog()
    {
        setTitle(Resource.getString("HOST_PROPERTIES_DIALOG_TITLE"));

        // Content Panel
        m_ContentPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraint = new GridBagConstraints();
        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.weightx = 1;
        constraint.weighty = 1;
        constraint.fill = GridBagConstraints.BOTH;
        m_ContentPanel.add(addHostProfile(), constraint);

        setContentPanel(m_ContentPanel);
    }

    /**
     * Adds the host profile panel to display host properties.
     * 
     * @return The scrollpane with the host profile inside it.
     */
    private JScrollPane addHostProfile()
    {
        JScrollPane scrollPane = new JScrollPane();

        PartitionProfile profile = new PartitionProfile(m_Facade);
        profile.buildHostProfile(m_HostInfo, m_Document);

        scrollPane.getViewport().setOpaque(false);
        scrollPane.setOpaque(false);
        setWrappableSize(m_Document.getEditorPane(), scrollPane);
        scrollPane.getViewport().add(m_Document.getEditorPane());
        return scrollPane;

    }
    
    /**
     * Makes the size of a JEditorPane based on the width so that it can be
     * wrapped around.
     *
     * @param editorPane The editor pane to size.
     * @param scrollPane The scrollpane the editor pane resides on.
     */
    private void setWrappableSize(JEditorPane editorPane, JScrollPane scrollPane)
    {
        int editorPaneWidth = editorPane.getMinimumSize().width;
        int editorPaneHeight = editorPane.getPreferredSize().height;

        editorPane.setPreferredSize(new Dimension(editorPaneWidth, editorPaneHeight));
        scrollPane.getViewport().setPreferredSize(editorPane.getPreferredSize());
    }
}
