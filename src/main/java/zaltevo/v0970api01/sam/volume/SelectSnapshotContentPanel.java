package zaltevo.v0970api01.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.configuration.LogicalViewPanel;
import zaltevo.v0970api01.sam.configuration.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v0970api01.sam.configuration.logicalviewtree.SnapshotNode;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.wizard.ModelContentPanel;
import zaltevo.v0970api01.shared.wizard.PanelChangeListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * This class is used as the panel for picking a snapshot
 */
public class SelectSnapshotContentPanel extends ModelContentPanel implements
  TreeSelectionListener, UserInterfaceConstants
{
  /*
   * Width of Logical View tree on this panel. Will grow horizontally
   * in proportion to contents until this constant is reached.
   * If an explicit value is not set, its tendency to grow boundlessly
   * when its contents do can result in a too-wide dialog if the
   * contents are really long.
   */
  private static final int MAX_LOGICAL_VIEW_WIDTH = 400;

  // GLOBAL CONSTANT STRINGS:
  static final String SELECTED_SNAPSHOT = "Selected Snapshot";

  // / GLOBAL VARIABLES
  private AbstractLogicalViewTreeNode m_SelectedNode;

  /**
   * Constructor for this class
   * 
   * @param model
   *          The model that this content panel will use
   * @param facade
   *          The facade being used for the currently managed array
   * @param validateOnUpdateModel
   *          Flag used by the ModelContentPanel class to determine whether
   *          upon updateModel() if the class should only update if the state is
   *          valid.
   * @param hasStartButton
   *          Boolean to specify if logical view has start button.
   */
  public SelectSnapshotContentPanel(Map model, StorageArrayFacade facade,
      boolean validateOnUpdateModel, boolean hasStartButton)
  {
    super(model, validateOnUpdateModel);

    // / CREATE AND SET UP LOGICAL VIEW PANEL
    JLabel selectSnapshotLabel = new JLabel(
        Resource.getString("SELECT_SNAPSHOT_LABEL"));
    selectSnapshotLabel.setDisplayedMnemonic(Resource
        .getChar("SELECT_SNAPSHOT_LABEL_MNEMONIC"));

    // / PUT PANEL ON ITSELF
    setLayout(new GridBagLayout());
    setOpaque(false);
    LogicalViewPanel logicalViewPanel = LogicalViewPanel
        .createWithSnapshotNodesOnly(facade, this, null, null,
            selectSnapshotLabel, false, hasStartButton);
    logicalViewPanel.expandAll();
    logicalViewPanel.selectFirstLeafNode();

    // This panel will become too wide. Limit its max width.
    logicalViewPanel.setMaximumSize(new Dimension(MAX_LOGICAL_VIEW_WIDTH,
        logicalViewPanel.getMaximumSize().height));

    // / PUT PANEL ON ITSELF
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridy = GridBagConstraints.RELATIVE;
    c.gridwidth = GridBagConstraints.REMAINDER;
    add(logicalViewPanel, c);
    setFocusedComponent(logicalViewPanel);
  }

  /**
   * This method extends the ModelContentPanel and registers the listener.
   * If the panel doesn't validate on updateModel, the current validity
   * state is fired right away.
   */
  public void addPanelChangeListener(PanelChangeListener changeListener)
  {
    super.addPanelChangeListener(changeListener);
    if(isValidateOnUpdateModel() == false)
    {
      fireValidityChanged(isDataValid());
    }
  }

  /**
   * This method should be called to retrieve the validity state of this
   * wizard panel.
   * 
   * @return true if the model is validated. false if model isn't valid.
   */
  public boolean isDataValid()
  {
    return(m_SelectedNode instanceof SnapshotNode);
  }

  /**
   * This method updates the model.
   * 
   * @param isValidateOnUpdateModel
   *          flag set to true if model wants a check on data validity. (This
   *          flag is currently not used.)
   * @return true if the model is validated and updated. false if model couldn't
   *         be updated.
   */
  public boolean updateModel(boolean isValidateOnUpdateModel)
  {
    Object model = null;
    if(m_SelectedNode != null)
    {
      model = m_SelectedNode.getUserObject();
    }

    getModel().put(SELECTED_SNAPSHOT, model);
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
   */
  public void valueChanged(TreeSelectionEvent e)
  {
    TreePath path = e.getPath();
    m_SelectedNode = (AbstractLogicalViewTreeNode)path.getLastPathComponent();
    fireValidityChanged(isDataValid());
  }

  /**
   * This method adds a panel below the logical view.
   * 
   * @param panel
   *          The panel you want to display at the bottom.
   */
  void setBottomPanel(JPanel panel)
  {
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(12, 0, 0, 0);
    c.weightx = 1.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridy = GridBagConstraints.RELATIVE;
    add(panel, c);
  }

  /**
   * This method sets the introduction text on the panel. Currently, this panel
   * has no default introduction text.
   * 
   * @param introText
   *          The introduction text you want to display.
   */
  void setIntroductionText(String introText)
  {
    JTextArea m_IntroductionTextArea = new TextAreaNoFocus(introText,
        0, 60);
    GridBagConstraints c = new GridBagConstraints();
    m_IntroductionTextArea.setOpaque(false);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0;
    c.insets = new Insets(0, 0, 12, 0);
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridy = GridBagConstraints.RELATIVE;
    add(m_IntroductionTextArea, c, 0);
  }
}
