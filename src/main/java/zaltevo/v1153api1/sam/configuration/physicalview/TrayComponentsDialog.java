package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.TrayComponentProfile;
import zaltevo.v1153api1.sam.profile.TraySummaryProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.ToolTipJTree;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import zaltevo.v1153api1.symbol.TrayType;

/*=======================================================================================*
 * TrayComponentsDialog
 *
 * This dialog is used to show the latest report configuration
 * for a specific tray.
 * The components can be selected to create a bulleted report.
 *
 *=======================================================================================*/

public class TrayComponentsDialog extends ParentModalDialog implements ActionListener, DialogPanelListener {

   //Constants for the size of the dialog
   private static final int DEFAULT_WIDTH = 700;
   private static final int DEFAULT_HEIGHT = 500;
   private static final int XBB_WIDTH = 800;

   //Constant value to assure divider location
   private static final double INITIAL_DIVIDER_LOCATION = 0.3;

   private StorageArrayFacade m_StorageArrayFacade = null;

   private TrayInfo m_TrayInfo;

   private JPanel m_ButtonPanel;

   private JButton m_LocateButton;
   private JButton m_CloseButton;
   private JButton m_ChangeTrayIdButton;

   //Used to hold formatting strings etc.
   private Object[] m_OneArgument = new Object[1];

   //Tree resources for summary report
   private TrayComponentTree m_ComponentTree;
   private DefaultMutableTreeNode m_RootNode;

   //Split GUI objects
   private JScrollPane m_ReportPane;
   private JScrollPane m_TreePane;

   //Profile for a tray
   private TraySummaryProfile m_TrayProfile;

   //Hashtable to hold reports corresponding to buttons
   private Hashtable m_ReportsTable = new Hashtable();

   private JSplitPane m_SplitPane;

   private Border m_FocusBorder = BorderFactory.createLineBorder(
         UIManager.getColor("Tree.selectionBorderColor"));
   private Border m_NoFocusBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

   /**
    * Constructor to create a Tray Components Dialog
    *
    * @param parent parent to center over
    * @param array storage array showing the dialog for
    * @param tray tray to use to show components of
    *
    */
   public TrayComponentsDialog(Window parent, StorageArrayFacade array, TrayInfo tray) {
      super(parent);
      m_StorageArrayFacade = array;
      m_TrayInfo = new TrayInfo(tray);
      m_TrayProfile = new TraySummaryProfile(m_TrayInfo, m_StorageArrayFacade, this);

      //Set the title
      this.setTitle(getTitleString());

      /*
       * Create the buttons and add the action listener to each
       * Also add each one of the buttons to the button panel
       */
      m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 15));

      if (m_TrayInfo.supportsLocateFunction() == true) {
         m_LocateButton = new JButton();
         m_LocateButton.setText(Resource.getString("LOCATE_TRAY"));
         m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
         m_LocateButton.addActionListener(this);
         m_ButtonPanel.add(m_LocateButton);
      }
      if (m_TrayInfo.supportsChangeTrayIdFunction() == true) {
         m_ChangeTrayIdButton = new JButton();
         m_ChangeTrayIdButton.setText(Resource.getString("CHANGE_TRAY_ID"));
         m_ChangeTrayIdButton.setMnemonic(Resource.getChar("TRAY_COMPONENTS_CHANGE_TRAY_ID_MNEMONIC"));
         m_ChangeTrayIdButton.addActionListener(this);
         m_ButtonPanel.add(m_ChangeTrayIdButton);
      }
      m_CloseButton = new JButton();
      m_CloseButton.setText(Resource.getString("CLOSE"));
      m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
      m_CloseButton.addActionListener(this);
      m_ButtonPanel.add(m_CloseButton);

      //Setting the close button as the default
      super.setInitialFocusTo(m_CloseButton);

      //create the tree in a scroll pane
      m_TreePane = new JScrollPane(createComponentTree());
      m_ReportPane = new JScrollPane();
      m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, m_TreePane, m_ReportPane);

      m_SplitPane.setResizeWeight(0.5);

      //Add the components to the dialog
      getContentPane().setLayout(new BorderLayout());

      getContentPane().add(m_SplitPane, BorderLayout.CENTER);
      getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);

      //Tray types 9 and 15 get a wider dialog
      if ((TrayType.TRAY_TYPE_SYM1500 == m_TrayInfo.getType().getValue()) ||
          (TrayType.TRAY_TYPE_XBB2 == m_TrayInfo.getType().getValue())) {
         setSize(XBB_WIDTH,DEFAULT_HEIGHT);
      }
      else {
         setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
      }
      Set<AWTKeyStroke> keySet;

      keySet = new HashSet<>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
      keySet.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
      keySet.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
      m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keySet);

      keySet =
         new HashSet<>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
      keySet.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
      keySet.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
      m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keySet);
      //Select the root node
      m_ComponentTree.setSelectionRow(0);
      setInitialFocusTo(m_ComponentTree);

   }

   /**
    * User has elected to use the button.
    * @param  event Event causing call
    *
    */
   public void actionPerformed(ActionEvent event) {
      TrayInfo[] trayInfos = new TrayInfo[1]; 
      if (event.getSource() == m_CloseButton) {
         dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

      } else if (event.getSource() == m_LocateButton) {
         trayInfos[0] = m_TrayInfo;
         new Locate(this, m_StorageArrayFacade).locateTray(trayInfos);

      } else if (event.getSource() == m_ChangeTrayIdButton) {
         ChangeTrayIDDialog changeTrayIDDialog = new ChangeTrayIDDialog(this, m_StorageArrayFacade, false);
         changeTrayIDDialog.setTrayToChange(m_TrayInfo);
         changeTrayIDDialog.addDialogPanelListener(this);
         changeTrayIDDialog.showDialog(this, true);
      } else if (m_ReportsTable.containsKey(event.getSource()) == true) {
            //clean up all of the tree nodes that references this object
            m_ReportsTable.remove(event.getSource());
            m_ReportsTable.remove(m_TrayProfile);
           int[] selection = m_ComponentTree.getSelectionRows();
           m_ComponentTree.removeSelectionRows(selection);

            //Force the tree to do any null updates so the scroll pane will show
            //that the report is gone.
            m_ComponentTree.revalidate();
           m_ComponentTree.setSelectionRows(selection);
         }
   }

   public void panelClosed(DialogPanelEvent event) {
      ChangeTrayIDDialog changeID = (ChangeTrayIDDialog) event.getSource();
      if (changeID.getSelectedTray().equals(m_TrayInfo) == true && changeID.hasChanged() == true) {
         m_TrayInfo = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfoFor(m_TrayInfo.getTrayRef());

         //Update the information in the view
         updateView();
      }

   }

   public void setVisible(boolean makeVisible) {
      super.setVisible(makeVisible);
      m_SplitPane.setDividerLocation(INITIAL_DIVIDER_LOCATION);
   }

   /**
    * Update the view to display the latest information if it has been updated by
    * the user
    */
   private void updateView() {
      this.setTitle(getTitleString());

      m_TrayProfile = new TraySummaryProfile(m_TrayInfo, m_StorageArrayFacade, this);

      HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();
      m_TrayProfile.addBulletReport(htmlDocument, this);
      m_RootNode.setUserObject(m_TrayProfile);

      if (m_ComponentTree.getLastSelectedPathComponent() == m_RootNode) {
         m_ReportPane.getViewport().add(htmlDocument.getEditorPane());

      }
   }

   /**
    * Get the correct string for the dialog title
    * Get the tray number and the tray type
    */
   private String getTitleString() {
      String titleString = "";

      if (m_TrayInfo.getTrayId() != -1) {
         titleString = Integer.toString(m_TrayInfo.getTrayId());

      }

      //Put the tray ID in a single argument array
      m_OneArgument[0] = titleString;

      switch (m_TrayInfo.getType().getValue()) {
         case TrayType.TRAY_TYPE_SYM2772  :
         case TrayType.TRAY_TYPE_SYM2882  :
         case TrayType.TRAY_TYPE_FC4600 :
         case TrayType.TRAY_TYPE_SS3600 :
         case TrayType.TRAY_TYPE_FC6900 :
         case TrayType.TRAY_TYPE_DE6600 :
         case TrayType.TRAY_TYPE_DE460C :

            if (m_TrayInfo.getNumControllerSlots() > 0) {
               titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_2772"), m_OneArgument);
            }else{
               titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_DRIVE"), m_OneArgument);
           }
         break;

         case TrayType.TRAY_TYPE_SYM1000  :
         case TrayType.TRAY_TYPE_SYM1200  :
            titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_CONTROLLER"), m_OneArgument);
         break;

         case TrayType.TRAY_TYPE_SYM2000  :
         case TrayType.TRAY_TYPE_SYM2200  :
            titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_DRIVE"), m_OneArgument);
         break;

      default:
         Trace.getComponent(9).println(Level.WARNING,"Dialog title set for a generic tray");
         titleString = MessageFormat.format(Resource.getString("TRAY_COMPONENTS_TITLE_GENERIC"), m_OneArgument);
         break;
   }
   
   return titleString;

}

   /**
    * Create the component tree that will show summary and details for
    * components.  The icon will reflect if the component has a
    * possible problem
    */
   private TrayComponentTree createComponentTree() {
      m_RootNode = new DefaultMutableTreeNode(m_TrayProfile);

      createChildNodes(m_RootNode);
      m_ComponentTree = new TrayComponentTree(m_RootNode);
      m_ComponentTree.setCellRenderer(new ComponentTreeCellRenderer());
      m_ComponentTree.addTreeSelectionListener(new ComponentTreeListener());
      m_ComponentTree.setSelectionModel(new DefaultTreeSelectionModel());
      m_ComponentTree.getSelectionModel().setSelectionMode(
            TreeSelectionModel.SINGLE_TREE_SELECTION);
      return m_ComponentTree;
   }

   /**
    * Method to recurse down a profile and create all of the
    * children nodes that are needed for everything that has
    * child profiles
    * @param node Node to create a child node for
    */
   private void createChildNodes(DefaultMutableTreeNode node) {
      //Get the TrayComponentProfile for the node and get the children
      TrayComponentProfile profile = (TrayComponentProfile) node.getUserObject();
      Vector children = profile.getAggregateComponentProfiles();
      if (children.isEmpty() == false) {
         Iterator iterator = children.iterator();
         while (iterator.hasNext()) {
            TrayComponentProfile childProfile = (TrayComponentProfile) iterator.next();
            DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(childProfile);
            node.add(childNode);
            createChildNodes(childNode);
         }
      }
   }

   /**
    * Class to define the component tree that can handle tool tips
    */
   private class TrayComponentTree extends ToolTipJTree {

      /**
        * Constructor to create a try component tree with the root node given
        * @param node Root node to build the tree from
        */
      public TrayComponentTree(DefaultMutableTreeNode node) {
         super(node);
      }

      /**
       * Override of the method to return the toll tip text for any
        * component that has text there
        * @param event Event the location information is required for
       */
      public String getToolTipText(MouseEvent event) {

         //Get the row information and make sure there is something at that location
         int row = getRowForLocation(event.getX(), event.getY());
         if (-1 == row) {
            return null;
         }

         //The tree path needs to be fetched to get the appropriate node information
         TreePath path = getPathForLocation(event.getX(), event.getY());
         DefaultMutableTreeNode theNode = (DefaultMutableTreeNode) path.getLastPathComponent();
         TrayComponentProfile profile = (TrayComponentProfile) theNode.getUserObject();

         return profile.getToolTip();
      }
   }

   /**
    * Custom cell renderer for the reporting tree
    */
   private class ComponentTreeCellRenderer implements TreeCellRenderer {

      JLabel m_Label;

      protected ComponentTreeCellRenderer() {
         m_Label = new JLabel();
      }

      /**
       * Overridden method to define a label as what is renderered
       * @param tree Tree where the renderer is needed
       * @param value The node to load the cell as
       * @param selected Is the current cell selected?
       * @param expanded Is the node expanded?
       * @param leaf Is the current node a leaf?
       * @param row Row position in the tree for the cell
       * @param hasFocus Does the cell have focus?
       * @return Component to get displayed in the tree
       */
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {

         DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
         TrayComponentProfile componentProfile = (TrayComponentProfile) node.getUserObject();

         //Set the description for the node into the label, set the icon
         //for this node into the label, align the text to the right
         m_Label.setText(componentProfile.getDescription());
         m_Label.setIcon(componentProfile.getTreeIcon());
         m_Label.setHorizontalAlignment(SwingConstants.RIGHT);

         if (hasFocus == true) {
            m_Label.setBorder(m_FocusBorder);
         } else {
            m_Label.setBorder(m_NoFocusBorder);
         }

         if (selected == true) {
            m_Label.setBackground(UIManager.getColor("textHighlight"));
            m_Label.setForeground(UIManager.getColor("textHighlightText"));
            m_Label.setOpaque(true);
         } else {
            m_Label.setBackground(tree.getBackground());
            m_Label.setForeground(UIManager.getColor("textText"));
            m_Label.setOpaque(false);
         }
         return m_Label;
      }
   }

   /**
    *  Listener for selection changes in the component tree
    */
   private class ComponentTreeListener implements TreeSelectionListener {

      /**
       * Change the report for the selected node based on what is selected
       * @param event Event to get the information necessary.
       */
      public void valueChanged(TreeSelectionEvent event) {

         TreePath path = event.getPath();

         //Create the document and get the node for the current selection
         HTMLDocumentWrapper htmlDocument = null;

         if (path != null) {
            if (event.isAddedPath() == true) {

               DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
               TrayComponentProfile componentProfile = (TrayComponentProfile) node.getUserObject();

               //Take the document and update the view base on the current selection
               if (m_ReportsTable.containsKey(componentProfile) == true) {
                  htmlDocument = (HTMLDocumentWrapper) m_ReportsTable.get(componentProfile);
               } else {
                  htmlDocument = new HTMLDocumentWrapper();
                  componentProfile.addBulletReport(htmlDocument, TrayComponentsDialog.this);
                  m_ReportsTable.put(componentProfile, htmlDocument);
               }

               m_ReportPane.getViewport().add(htmlDocument.getEditorPane());
            }
         }
      }
   }
}
