/*
 * Shows one host's properties in a dialog as an HTML document. The constructor stores the facade
 * and host, then buildDialog fills a grid-bag content panel with one scroll pane. addHostProfile
 * hands the facade, host and document to PartitionProfile.buildHostProfile. It then sizes the
 * document's editor pane and puts it in the scroll pane's viewport.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.profile.PartitionProfile;
import zaltevo.v1015api00.shared.HTMLDocumentWrapper;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class ShowHostPropertiesDialog extends DialogPanel
{

    private ContentPanel m_ContentPanel;
    private HTMLDocumentWrapper m_Document;
    private StorageArrayFacade m_Facade;
    private HostInfo m_HostInfo;

    public ShowHostPropertiesDialog(
            HostInfo hostInfo,
            StorageArrayFacade facade,
            boolean hasHelpButton,
            HelpBroker helpBroker)
    {
        super(1, hasHelpButton);
        m_ContentPanel = new ContentPanel(hasHelpButton);
        m_Document = new HTMLDocumentWrapper();
        m_Facade = facade;
        m_HostInfo = hostInfo;
        // Must run after m_Facade and m_HostInfo are set, because addHostProfile reads both.
        buildDialog();
    }

    private void buildDialog()
    {
        setTitle(Resource.getString("HOST_PROPERTIES_DIALOG_TITLE"));

        GridBagConstraints c = new GridBagConstraints();

        m_ContentPanel.setLayout(new GridBagLayout());
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // Both weights of 1.0 with BOTH fill let the scroll pane take all of the content panel's
        // space as it resizes.
        c.fill = GridBagConstraints.BOTH;
        m_ContentPanel.add(addHostProfile(), c);

        setContentPanel(m_ContentPanel);
    }

    private JScrollPane addHostProfile()
    {
        JScrollPane scrollPane = new JScrollPane();

        // The profile is built before sizing, so the preferred height read later reflects the
        // filled document.
        PartitionProfile.buildHostProfile(m_Facade, m_HostInfo, m_Document);

        // Making the viewport and scroll pane non-opaque lets the dialog background show through
        // around the editor pane.
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setOpaque(false);
        setWrappableSize(m_Document.getEditorPane(), scrollPane);
        scrollPane.getViewport().add(m_Document.getEditorPane());

        return scrollPane;
    }

    private void setWrappableSize(JEditorPane editorPane, JScrollPane scrollPane)
    {
        // Preferred width becomes the minimum width, while the preferred height is kept.
        int width = editorPane.getMinimumSize().width;
        int height = editorPane.getPreferredSize().height;

        editorPane.setPreferredSize(new Dimension(width, height));
        // The viewport asks for the same size as the editor pane.
        scrollPane.getViewport().setPreferredSize(
            editorPane.getPreferredSize());
    }

}
