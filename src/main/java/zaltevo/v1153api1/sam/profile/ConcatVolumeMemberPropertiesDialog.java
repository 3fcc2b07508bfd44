package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.VolumeRef;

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
 * This class displays a dialog box which shows the properties of a concat volume member.
 */
public class ConcatVolumeMemberPropertiesDialog extends ParentModalDialogV2
    implements ActionListener, PropertyChangeListener
{
  /** Width of scroll pane. */
  private static final int PROPERTIES_WIDTH = 500;

  /** Height of scroll pane. */
  private static final int PROPERTIES_HEIGHT = 350;

  /** The <code>StorageArrayFacade</code> instance to call JAL. */
  private StorageArrayFacade m_Facade;

  /** The <code>VolumeRef</code> to retrieve from the <code>StorageArrayFacade</code>. */
  private VolumeRef m_Reference;

  /** The <code>JScrollPane</code> used to display the concat volume member properties. */
  private JScrollPane m_ScrollPane = null;

  /**
   * Show the <code>ConcatVolumeMemberPropertiesDialog</code>.
   *
   * @param parent The owner of this dialog.
   * @param facade The <code>StorageArrayFacade</code> instance.
   * @param reference The concat volume member to display.
   */
  public static void showDialog(Window parent, StorageArrayFacade facade, VolumeRef reference)
  {
    try
    {
      ConcatVolumeMemberPropertiesDialog dialog =
          new ConcatVolumeMemberPropertiesDialog(parent, facade, reference);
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
   * Create a new <code>ConcatVolumeMemberPropertiesDialog</code>.
   *
   * @param parent The owner of this dialog.
   * @param facade The <code>StorageArrayFacade</code>.
   * @param reference The concat volume member to display.
   * @throws ManagementOperationFailedException If the <code>ConcatVolumeMemberProfile</code>
   * cannot be generated.
   */
  private ConcatVolumeMemberPropertiesDialog(Window parent, StorageArrayFacade facade,
                                             VolumeRef reference)
      throws ManagementOperationFailedException
  {
    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
    m_Facade = facade;
    m_Reference = reference;

    setTitle(Resource.getString("CONCAT_VOLUME_MEMBER_PROPERTIES_DIALOG_TITLE"));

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
   * @throws ManagementOperationFailedException If the <code>ConcatVolumeMemberProfile</code>
   * cannot be generated.
   */
  private void createContentPanel() throws ManagementOperationFailedException
  {
    // get the new concat volume member info
    VolumeInfo volume = getConcatVolumeMemberInfo();

    // setup the concat volume member profile to display
    HTMLDocumentWrapper document = new HTMLDocumentWrapper();
    ConcatVolumeMemberProfile profile = new ConcatVolumeMemberProfile(m_Facade);
    profile.addConcatVolumeMemberReportFor(document, volume);

    // setup the labels and scroll pane
    JPanel panel = new JPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    JLabel label = new JLabel(Resource.getString("PROPERTIES_HEADING"));
    label.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));
    m_ScrollPane = new JScrollPane(document.getEditorPane());

    // the label describes the scroll pane
    label.setLabelFor(m_ScrollPane);

    // setup the layout
    layout.setVerticalGroup(layout.createSequentialGroup()
                            .addComponent(label)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE,
                                          PROPERTIES_HEIGHT, Short.MAX_VALUE));

    layout.setHorizontalGroup(layout.createParallelGroup()
                              .addComponent(label)
                              .addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE,
                                            PROPERTIES_WIDTH, Short.MAX_VALUE));

    // add the completed panel to this dialog
    setContentPanel(new ContentPanel(panel));
  }

  /**
   * Update the content panel for this dialog.
   *
   * @throws ManagementOperationFailedException If the <code>ConcatVolumeMemberProfile</code>
   * cannot be generated.
   */
  private void updateContentPanel() throws ManagementOperationFailedException
  {
    // get the new concat volume member info
    VolumeInfo volume = getConcatVolumeMemberInfo();

    // setup the concat volume member profile to display
    HTMLDocumentWrapper document = new HTMLDocumentWrapper();
    ConcatVolumeMemberProfile profile = new ConcatVolumeMemberProfile(m_Facade);
    profile.addConcatVolumeMemberReportFor(document, volume);

    // get the scroll positions
    int verticalScrollValue = m_ScrollPane.getVerticalScrollBar().getValue();
    int horizontalScrollValue = m_ScrollPane.getHorizontalScrollBar().getValue();

    // set the new view
    m_ScrollPane.setViewportView(document.getEditorPane());

    // reset the scroll positions
    m_ScrollPane.getVerticalScrollBar().setValue(verticalScrollValue);
    m_ScrollPane.getHorizontalScrollBar().setValue(horizontalScrollValue);
  }

  /**
   * Gets the current <code>ConcatVolumeMember</code> <code>VolumeInfo</code>.
   *
   * @return The current <code>ConcatVolumeMember</code> <code>VolumeInfo</code>.
   * @throws ManagementOperationFailedException If the volume no longer exists.
   */
  private VolumeInfo getConcatVolumeMemberInfo() throws ManagementOperationFailedException
  {
    VolumeInfo volume =
        m_Facade.getStorageArrayInfo().getVolumeInfoFor(m_Reference);
    if (volume == null)
    {
      throw new ManagementOperationFailedException(
              new JALReturnCode(620));
    }
    return volume;
  }
}
