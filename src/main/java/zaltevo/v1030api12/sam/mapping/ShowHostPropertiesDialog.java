package zaltevo.v1030api12.sam.mapping;

import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.profile.PartitionProfile;
import zaltevo.v1030api12.shared.HTMLDocumentWrapper;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class ShowHostPropertiesDialog extends DialogPanel {
    
  private ContentPanel m_ContentPanel;
  private HTMLDocumentWrapper m_Document ;
  private StorageArrayFacade m_Facade;
  private HostInfo           m_HostInfo;

    
    

  public ShowHostPropertiesDialog(HostInfo           hostInfo,
                                  StorageArrayFacade saFacade,
                                  boolean            isDiagVersionBasicSame,
                                  HelpBroker         helpBroker) {

    super(1, isDiagVersionBasicSame);

    m_ContentPanel  = new ContentPanel(isDiagVersionBasicSame);
    m_Document      = new HTMLDocumentWrapper();

    // store the ui stuff
    m_Facade = saFacade;

    
    m_HostInfo = hostInfo;

    buildDialog();
  }

  private void buildDialog() {
    // set the dialog title
    this.setTitle(Resource.getString("HOST_PROPERTIES_DIALOG_TITLE"));

    //set the layout of the content panel
    m_ContentPanel.setLayout(new GridBagLayout());

    // set the layout constraints
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;

    m_ContentPanel.add(addHostProfile(), gridBagConstraints);

    setContentPanel(m_ContentPanel);
  }

  private JScrollPane addHostProfile() {
	  JScrollPane myScrollPane = new JScrollPane();  	
	  
      

	PartitionProfile.buildHostProfile(m_Facade, m_HostInfo, m_Document);
	
	
	
	
	
	myScrollPane.getViewport().setOpaque(false);
	myScrollPane.setOpaque(false);
	setWrappableSize(m_Document.getEditorPane(), myScrollPane);
	myScrollPane.getViewport().add(m_Document.getEditorPane());
	
	
	  
	  return myScrollPane;
  }

  /**
   * for wrappable size the width must be set to the minimum width and the height to
   * the default height
   */
  private void setWrappableSize(JEditorPane profilePane, JScrollPane myScrollPane){
    // get the size information
    int currentWidth = (profilePane.getMinimumSize()).width;
    int currentHeight = (profilePane.getPreferredSize()).height;

    // adjust the JEditorPane preferred size
    profilePane.setPreferredSize(new Dimension(currentWidth, currentHeight));

    // make sure the scroll pane knows about the new preferred size
    myScrollPane.getViewport().setPreferredSize(profilePane.getPreferredSize());
  }
}
