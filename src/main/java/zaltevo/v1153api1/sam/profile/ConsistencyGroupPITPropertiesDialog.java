package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * This class displays a dialog box which shows the properties of a specific <code>CGPit</code>.
 */
public class ConsistencyGroupPITPropertiesDialog extends ParentModalDialogV2
    implements ActionListener, PropertyChangeListener
{
  /** Width of scroll pane. */
  private static final int PROPERTIES_WIDTH = 580;

  /** Height of scroll pane. */
  private static final int PROPERTIES_HEIGHT = 350;

  /** The <code>StorageArrayFacade</code> instance to call JAL. */
  private StorageArrayFacade m_Facade;

  /** The <code>ConsistencyGroupPITInfo</code> to retrieve from the <code>StorageArrayFacade</code>. */
  private ConsistencyGroupPITInfo m_CGPit;

  /** The <code>JScrollPane</code> used to display the cgPit properties. */
  private JScrollPane m_ScrollPane = null;

  /**
   * Show the <code>ConsistencyGroupPITPropertiesDialog</code>.
   *
   * @param parent The owner of this dialog.
   * @param facade The <code>StorageArrayFacade</code> instance.
   * @param cgPit The <code>CGPit</code> to display.
   */
  public static void showDialog(Window parent,
                                StorageArrayFacade facade, ConsistencyGroupPITInfo cgPit)
  {
    try
    {
      ConsistencyGroupPITPropertiesDialog dialog =
          new ConsistencyGroupPITPropertiesDialog(parent, facade, cgPit);
      dialog.setVisible(true);
    }
    catch (ManagementOperationFailedException exception)
    {
      GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
      exceptionHandler.addException(exception);
      exceptionHandler.showDetailsDialog(parent);
    }
  }

  /**
   * Create a new <code>ConsistencyGroupPITPropertiesDialog</code>.
   *
   * @param parent The owner of this dialog.
   * @param facade The <code>StorageArrayFacade</code>.
   * @param cgPit the <code>ConsistencyGroupPITInfo</code> to be displayed.
   * @throws ManagementOperationFailedException If the <code>CGPit</code>
   * cannot be generated.
   */
  private ConsistencyGroupPITPropertiesDialog(Window parent,
                                              StorageArrayFacade facade,
                                              ConsistencyGroupPITInfo cgPit)
      throws ManagementOperationFailedException
  {
    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
    m_Facade = facade;
    m_CGPit = cgPit;

    setTitle(Resource.getString("CG_PIT_PROPERTIES_DIALOG_TITLE"));

    JButton refreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
    refreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
    refreshButton.addActionListener(this);

    addButton(refreshButton);
    addCloseButton();

    createContentPanel();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    try
    {
      updateContentPanel();
    }
    catch (ManagementOperationFailedException exception)
    {
      GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
      exceptionHandler.addException(exception);
      exceptionHandler.showDetailsDialog(this);
    }
  }

  /**
   * Create the content panel for this dialog.
   *
   * @throws ManagementOperationFailedException If the <code>CGPit</code>
   * cannot be generated.
   */
  private void createContentPanel() throws ManagementOperationFailedException
  {
    // update the cgPit object
    createConsistencyGroupPITInfo();

    // setup the cgPit profile to set
    HTMLDocumentWrapper document = new HTMLDocumentWrapper();
    PiTProfile pgProfile = new PiTProfile(m_Facade);
    pgProfile.addCGPiTReportFor(document, m_CGPit);

    // setup the labels and scroll pane
    JPanel panel = new JPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    JLabel label = new JLabel(Resource.getString("PROPERTIES_HEADING"));
    label.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));
    m_ScrollPane = new JScrollPane(document.getEditorPane());

    // setup the parent of label to be the m_ScrollPane
    label.setLabelFor(m_ScrollPane);

    // setup the layout
    layout.setVerticalGroup(layout.createSequentialGroup()
                            .addComponent(label)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_HEIGHT, Short.MAX_VALUE));

    layout.setHorizontalGroup(layout.createParallelGroup()
                              .addComponent(label)
                              .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_WIDTH, Short.MAX_VALUE));

    // add the complete panel to this dialog
    setContentPanel(new ContentPanel(panel));
  }

  /**
   * Update the content panel for this dialog.
   *
   * @throws ManagementOperationFailedException If the <code>CGPit</code>
   * cannot be generated.
   */
  private void updateContentPanel() throws ManagementOperationFailedException
  {
    // update the cgPit reference
    createConsistencyGroupPITInfo();

    // setup the pit profile to set
    HTMLDocumentWrapper document = new HTMLDocumentWrapper();
    PiTProfile pgProfile = new PiTProfile(m_Facade);
    pgProfile.addCGPiTReportFor(document, m_CGPit);

    // save the scroll positions
    int verticalScrollValue = m_ScrollPane.getVerticalScrollBar().getValue();
    int horizontalScrollValue = m_ScrollPane.getHorizontalScrollBar().getValue();

    // update the panel
    m_ScrollPane.setViewportView(document.getEditorPane());

    // set the scroll positions with the old positions
    m_ScrollPane.getVerticalScrollBar().setValue(verticalScrollValue);
    m_ScrollPane.getHorizontalScrollBar().setValue(horizontalScrollValue);
  }

  /**
   * Re-create the <code>ConsistencyGroupPITInfo</code>
   *
   * @throws ManagementOperationFailedException If the <code>ConsistencyGroupPITInfo</code>
   * is null or one of its <code>PITInfo</code> is null.
   */
  private void createConsistencyGroupPITInfo()
      throws ManagementOperationFailedException
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

    PITConsistencyGroupInfo consistencyGroup =
        saInfo.getConsistencyGroupPITGroupInfoFor(m_CGPit.getAssociatedConsistencyGroup().getCgRef());
    if(consistencyGroup == null)
    {
      throw new ManagementOperationFailedException
      (
          new JALReturnCode(652)
      );
    }

    PITInfo[] pits = m_CGPit.getAssociatedPITInfos();
    PITInfo[] newPits = new PITInfo[pits.length];
    for(int i=0; i<pits.length; i++)
    {
      newPits[i] = saInfo.getPITInfoFor(pits[i].getPitRef());
      if(newPits[i] == null)
      {
        throw new ManagementOperationFailedException
        (
            new JALReturnCode(613)
        );
      }
    }

    m_CGPit = new ConsistencyGroupPITInfo(consistencyGroup, newPits);
  }
}
