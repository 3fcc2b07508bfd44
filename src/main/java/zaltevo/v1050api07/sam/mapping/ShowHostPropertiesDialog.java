/*
 * Shows one host's properties as an HTML document in a scrolling dialog. The constructor stores
 * the host, the facade and a new document wrapper, then builds the view. addHostProfile has
 * PartitionProfile fill that document from the facade and host, sizes the document's editor pane,
 * and places it in a scroll pane that fills the dialog's single grid cell.
 */
package zaltevo.v1050api07.sam.mapping;

import zaltevo.v1050api07.sam.jal.HostInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.profile.PartitionProfile;
import zaltevo.v1050api07.shared.HTMLDocumentWrapper;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class ShowHostPropertiesDialog extends DialogPanel
{
    private ContentPanel m_ContentPanel;
    private HostInfo m_HostInfo;
    private StorageArrayFacade m_Facade;
    private HTMLDocumentWrapper m_Document;


    public ShowHostPropertiesDialog(HostInfo hostInfo, StorageArrayFacade facade, boolean modalDialog, HelpBroker helpBroker)
    {
        super(1, modalDialog);
        m_ContentPanel = new ContentPanel(modalDialog);
        m_Document = new HTMLDocumentWrapper();
        m_Facade = facade;
        m_HostInfo = hostInfo;
        // Must run after the fields are set, since addHostProfile reads the facade, the host and
        // the document.
        buildDialog();
    }


    private void buildDialog()
    {
        setTitle(Resource.getString("HOST_PROPERTIES_DIALOG_TITLE"));
        m_ContentPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        m_ContentPanel.add(addHostProfile(), gridBagConstraints);

        setContentPanel(m_ContentPanel);
    }


    private JScrollPane addHostProfile()
    {
        JScrollPane scrollPane = new JScrollPane();

        // The document is filled before sizing, so the preferred height measured in
        // setWrappableSize reflects the built profile.
        PartitionProfile.buildHostProfile(m_Facade, m_HostInfo, m_Document);

        // Both the viewport and the scroll pane are made non-opaque so the content panel behind
        // them shows through.
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setOpaque(false);
        setWrappableSize(m_Document.getEditorPane(), scrollPane);
        scrollPane.getViewport().add(m_Document.getEditorPane());

        return scrollPane;
    }


    private void setWrappableSize(JEditorPane editorPane, JScrollPane scrollPane)
    {
        // The preferred width is pinned to the pane's minimum width while the height keeps its
        // preferred value; the viewport copies that size so the scroll pane requests exactly it.
        int scrollPaneWidth = editorPane.getMinimumSize().width;
        int scrollPaneHeight = editorPane.getPreferredSize().height;
        editorPane.setPreferredSize(new Dimension(scrollPaneWidth, scrollPaneHeight));
        scrollPane.getViewport().setPreferredSize(editorPane.getPreferredSize());
    }
}
