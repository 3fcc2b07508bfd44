package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.PartitionProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Creates a dialog that shows information about a host and its ports. 
 *   @param hostInfo - a HostInfo object
 *   @param facade - handlers for calling to CAPI
 *   @param embedded - true implies this is embedded in another dialog
 *   @param helpBroker - help broker used to access help file
 */
public class ShowHostPropertiesDialog extends DialogPanel {

  private ContentPanel m_ContentPanel;
  private HTMLDocumentWrapper m_Document;
  private StorageArrayFacade m_Facade;
  private HostInfo m_HostInfo;

  public ShowHostPropertiesDialog(HostInfo hostInfo, StorageArrayFacade facade, boolean embedded,
      HelpBroker helpBroker) {

    super(1, embedded);

    m_ContentPanel = new ContentPanel(embedded);
    m_Document = new HTMLDocumentWrapper();
    m_Facade = facade;
    m_HostInfo = hostInfo;

    buildDialog();
  }

  /**
   * Build the dialog.
   */  
  private void buildDialog() {

    GridBagConstraints c;

    setTitle(Resource.getString("HOST_PROPERTIES_DIALOG_TITLE"));

    m_ContentPanel.setLayout(new GridBagLayout());

    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1;
    c.weighty = 1;
    c.fill = GridBagConstraints.BOTH;

    m_ContentPanel.add(addHostProfile(), c);
    setContentPanel(m_ContentPanel);
  }

  /**
   * It gets host info from remote storage array and displays it.
   * @return JScrollPane that has display for host information.  
   */ 
  private JScrollPane addHostProfile() {
  
    JScrollPane scrollPane = new JScrollPane();
    PartitionProfile pp = new PartitionProfile(m_Facade);
    pp.buildHostProfile(m_HostInfo, m_Document);
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setOpaque(false);
    setWrappableSize(m_Document.getEditorPane(), scrollPane);
    scrollPane.getViewport().add(m_Document.getEditorPane());
    return scrollPane;
  }  // end addHostProfile

  /**
   * Overriding setting the size of the editor object so that HTML text is always 
   * wrappable. It will be displayed in multiple lines.
   * @param editorPane - object where HTML is displayed.
   * @param scrollPane - scroller that arranges the view of HTML display.
   */  
  private void setWrappableSize(JEditorPane editorPane, JScrollPane scrollPane) {
    
    int width, height;
    // Force it to pick a height
    width = editorPane.getMinimumSize().width;
    height = editorPane.getPreferredSize().height;
    editorPane.setPreferredSize(new Dimension(width, height));
    scrollPane.getViewport().setPreferredSize(editorPane.getPreferredSize());
  }  // end setWrappableSize

}  // end class ShowHostPropertiesDialog
