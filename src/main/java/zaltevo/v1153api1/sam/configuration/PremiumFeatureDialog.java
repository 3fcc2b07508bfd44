/*
 * Shows a storage array's premium features in a sorted list. The user can enable a feature from a
 * chooser, disable the selected one after a confirmation, or open the feature pack dialog.
 * m_SupportedFeatures is kept in the same order as the list model, so actionPerformed and
 * updateDisableButton use a list index directly as an array index. After an approved enable or a
 * disable commit, populateFeatureModel reloads the features from the facade, re-sorts them and
 * refills the model on the event thread, restoring the selection captured when the button was
 * pressed. Side panels show the feature pack name, the array's feature identifier in hex and,
 * where allowed, a tray service tag.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.TrayAttribute;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PremiumFeatureDialog extends DialogPanel 
{
  /**
   * An unbounded maximum so the content panel is not capped when a layout stretches it.
   */
  private static final Dimension MAX_SIZE = new Dimension(
    Integer.MAX_VALUE, Integer.MAX_VALUE);
  private DefaultListModel                m_FeatureListModel;
  private JList                           m_FeatureJList;
  private HelpBroker                      m_HelpBroker;
  private JButton                         m_DisableButton;
  private JButton                         m_EnableButton;
  private JButton                         m_FeaturePackButton;
  private StorageArrayFacade              m_Facade;
  private StorageArrayInfo                m_StorageArrayInfo;
  /**
   * Sorted feature views; entry i backs row i of m_FeatureListModel, and both are rebuilt together
   * by populateFeatureModel.
   */
  private FeatureView[]                   m_SupportedFeatures;
  /**
   * Kept in a field so the panelClosed listener can ask the chooser it belongs to for its
   * response; each Enable press replaces it.
   */
  private FeatureEnableFileChooser        m_FeatureEnableFileChooser;
  /**
   * Capability chosen by the Disable handler; getDisableWarningString and the confirmation's
   * commit both read it after it has been set.
   */
  private Capability                      m_FeaturedCapability;

  /**
   * Constructor
   * @param helpBroker - helpBroker for launching help
   */
  public PremiumFeatureDialog(HelpBroker helpBroker,
    StorageArrayFacade facade)
  {
    // Only a Close button is requested; the feature actions come from this panel's own buttons.
    super(DialogPanel.ButtonOption.CLOSE);
    ContentPanel dialogContentPanel = new ContentPanel();

    m_Facade = facade;
    // The info read here feeds the feature pack and identifier panels once, while
    // populateFeatureModel asks the facade again on each call so that it sees refreshed data.
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_HelpBroker = helpBroker;
    m_FeatureListModel = new DefaultListModel();
    // Only the fetch and sort happen now; filling the model and selecting row 0 happen in a
    // deferred task that reads m_FeatureJList, which getPremiumFeatureListPanel assigns further
    // down in this constructor.
    populateFeatureModel(0);
    
    // add components to container
    dialogContentPanel.setLayout(new GridBagLayout());
    dialogContentPanel.setHelpString("dir_prem_feat");
    
    QuickHelpButton jButton =
     new QuickHelpButton(Resource.getString("QUICK_HELP_PREMIUM_FEATURE"),
                                            "dir_prem_feat", m_HelpBroker);
    jButton.setBorder(null);
    GridBagConstraints quickHelpConstraint = new GridBagConstraints();
    quickHelpConstraint.gridx = 0;
    quickHelpConstraint.gridy = 0;
    quickHelpConstraint.fill = GridBagConstraints.HORIZONTAL;
    quickHelpConstraint.anchor = GridBagConstraints.WEST;
    quickHelpConstraint.insets = new Insets(0, 0, 12, 0);    
    dialogContentPanel.add(jButton, quickHelpConstraint);
    
    GridBagConstraints premiumFeatureListConstraint =
      new GridBagConstraints();
    premiumFeatureListConstraint.gridx = 0;
    premiumFeatureListConstraint.gridy = 1;
    premiumFeatureListConstraint.weightx = 1;
    // The list panel is the only row with a vertical weight, so it takes any extra height while
    // the other rows keep their preferred height.
    premiumFeatureListConstraint.weighty = 1;
    premiumFeatureListConstraint.anchor = GridBagConstraints.WEST;
    premiumFeatureListConstraint.fill = GridBagConstraints.BOTH;
    premiumFeatureListConstraint.insets = new Insets(0, 0, 12, 0);    
    dialogContentPanel.add(getPremiumFeatureListPanel(),
      premiumFeatureListConstraint);
    
    GridBagConstraints featurePackConstraint = new GridBagConstraints();
    featurePackConstraint.gridx = 0;
    featurePackConstraint.gridy = 2;
    featurePackConstraint.weightx = 1;
    featurePackConstraint.weighty = 0;
    featurePackConstraint.fill = GridBagConstraints.HORIZONTAL;
    featurePackConstraint.anchor = GridBagConstraints.CENTER;
    featurePackConstraint.insets = new Insets(0, 0, 12, 0);    
    dialogContentPanel.add(getFeaturePackPanel(), featurePackConstraint);    
    
    GridBagConstraints featureIdConstraint = new GridBagConstraints();
    featureIdConstraint.gridx = 0;
    featureIdConstraint.gridy = 3;
    featureIdConstraint.weightx = 1;
    featureIdConstraint.weighty = 0;
    featureIdConstraint.fill = GridBagConstraints.HORIZONTAL;
    featureIdConstraint.anchor = GridBagConstraints.WEST;
    featureIdConstraint.insets = new Insets(0, 0, 0, 0);    
    dialogContentPanel.add(getFeatureIdentifierPanel(), featureIdConstraint);   

    // set the help on the help button
    addHelpButton(m_HelpBroker);

    // Each selection change re-checks whether Disable applies to the newly selected feature.
    m_FeatureJList.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        updateDisableButton();
      }
    });

    // set title
    setTitle(Resource.getString("PREMIUM_FEATURE_TITLE_BAR"));

    // set sizes
    setMinimumSize(getPreferredSize());
    dialogContentPanel.setMaximumSize(MAX_SIZE);

    // set opaque
    dialogContentPanel.setOpaque(false);

    // The content is installed last, after every sub-panel and listener is in place.
    setContentPanel(dialogContentPanel);
  }
  
  public void actionPerformed(ActionEvent e)
  {
    Object o = e.getSource();
    // Read before any dialog opens and made final so the commit and close callbacks can restore
    // the same row after the list is rebuilt.
    final int selectedIndex = m_FeatureJList.getSelectedIndex();
    
    if (o == m_DisableButton)
    {
      // get capability to disable
      if(selectedIndex > -1 &&
        selectedIndex < m_SupportedFeatures.length &&
        m_SupportedFeatures[selectedIndex].getFeatureState() != null)
      {      
        // Reached only with a selection inside the array and a non-null feature state; the
        // capability must be stored before getDisableWarningString runs, because that method reads
        // the field.
        m_FeaturedCapability = m_SupportedFeatures[selectedIndex].
          getFeatureState().getCapability();
        
        // generic disable warning
        String message = getDisableWarningString();
          
        // show warning and disable feature
        MessagePanel messagePanel = new MessagePanel(
          Resource.getString("SAFE_CONFIRM_DISABLE_TITLE_BAR"), message, 
          2, DialogPanel.ButtonOption.YES_NO )
        {
          public void performCommitAction() throws ManagementOperationFailedException
          {
            // The facade is refreshed before the reload so populateFeatureModel fetches the new
            // feature state; an exception from either facade call stops the sequence before the
            // list is rebuilt.
            m_Facade.disableFeature(m_FeaturedCapability);
            m_Facade.refresh();
            populateFeatureModel(selectedIndex);
          }
        };
        
        messagePanel.useBackgroundCommitAction(true, true);
        // No is the default button, so a plain Enter declines the disable.
        messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
        messagePanel.showDialog(getOwner(), true);
      }
    }    
    else if (o == m_EnableButton)
    {
      // A new chooser is built on each press, replacing the one held in the field.
      m_FeatureEnableFileChooser = new FeatureEnableFileChooser(m_Facade, false);
        
      m_FeatureEnableFileChooser.addDialogPanelListener(
        new DialogPanelListener()
        {
          public void panelClosed(DialogPanelEvent e)
          {
            // Only an approved selection reloads the list; any other response leaves the list and
            // its selection as they were.
            if (m_FeatureEnableFileChooser.getResponse().equals(
              "ApproveSelection"))
            {
              populateFeatureModel(selectedIndex);
              updateDisableButton();
            }
          }
        });
        m_FeatureEnableFileChooser.showDialog(getOwner(), true);    
    }
    else if (o == m_FeaturePackButton)
    {
      // Built with this dialog's owner and the facade; no reference to it is kept here.
      new EnableFeaturePackDialogPanel(getOwner(), m_Facade);
    }
    else
    {
      // Events from any other source go to DialogPanel's own handling.
      super.actionPerformed(e);
    }
  }
  
  /**
   * Method for getting the Premium Features panel list.
   * @return panel containing the premium feature list information
   */
  private JPanel getPremiumFeatureListPanel()
  {
    JPanel featureListPanel = new JPanel();
    JPanel premiumFeatureButtonPanel = new JPanel();
  
    // create the feature list
    m_FeatureJList = new JList(m_FeatureListModel);
    featureListPanel.setLayout(new GridBagLayout());
    featureListPanel.setBorder(
      new TitledBorder(Resource.getString("SAFE_TABLE_LABEL_TEXT"))); 
  
    // layout feature list label and feature list
    JLabel premiumFeatureListJLabel = new JLabel(
      Resource.getString("SAFE_INSTALLED_LABEL_TEXT"));
    premiumFeatureListJLabel.setDisplayedMnemonic(Resource.getChar(
      "SAFE_FEATURE_LIST_LABEL_MNEMONIC"));
    // The label's mnemonic moves focus to the feature list through setLabelFor.
    premiumFeatureListJLabel.setLabelFor(m_FeatureJList);
    GridBagConstraints featureListConstraint = new GridBagConstraints();
    featureListConstraint.gridx = 0;
    featureListConstraint.gridy = 0;
    featureListConstraint.weightx = 0;
    featureListConstraint.weighty = 0;
    featureListConstraint.anchor = GridBagConstraints.WEST;
    featureListConstraint.fill = GridBagConstraints.HORIZONTAL;
    featureListConstraint.insets = new Insets(0, 12, 6, 12);
    featureListPanel.add(premiumFeatureListJLabel, featureListConstraint);
  
    JScrollPane scrollPane = new JScrollPane(m_FeatureJList);
    scrollPane.setOpaque(false);
    // Neither the scroll pane nor its viewport paints a background, so whatever lies behind shows
    // where the list does not cover.
    scrollPane.getViewport().setOpaque(false);
  
    // layout feature list scroll pane
    GridBagConstraints featureListScrollPaneConstraint =
      new GridBagConstraints();
    featureListScrollPaneConstraint.gridx = 0;
    featureListScrollPaneConstraint.gridy = 1;
    featureListScrollPaneConstraint.weightx = 1;
    // The scroll pane is the row that grows, so the list gets the panel's spare height.
    featureListScrollPaneConstraint.weighty = 1;
    featureListScrollPaneConstraint.anchor = GridBagConstraints.WEST;
    featureListScrollPaneConstraint.fill = GridBagConstraints.BOTH;
    featureListScrollPaneConstraint.insets = new Insets(0, 12, 0, 12);
    featureListPanel.add(scrollPane, featureListScrollPaneConstraint);
      
    // layout enable and disable
    premiumFeatureButtonPanel.setLayout(new GridBagLayout());
    m_EnableButton = new JButton();
    m_EnableButton.setText(Resource.getString("SAFE_ENABLE_BUTTON_LABEL"));
    m_EnableButton.setMnemonic(Resource.getChar(
      "SAFE_ENABLE_BUTTON_LABEL_MNEMONIC"));
    // Enable, Disable and Change all report to actionPerformed, which tells them apart by event
    // source.
    m_EnableButton.addActionListener(this);
    
    GridBagConstraints premiumFeatureActionButtonConstraint =
      new GridBagConstraints();
    premiumFeatureActionButtonConstraint.gridx = 0;
    premiumFeatureActionButtonConstraint.gridy = 0;
    premiumFeatureActionButtonConstraint.anchor = GridBagConstraints.CENTER;
    premiumFeatureActionButtonConstraint.insets = new Insets(0, 0, 0, 12);
    premiumFeatureButtonPanel.add(m_EnableButton,
      premiumFeatureActionButtonConstraint);
  
    m_DisableButton = new JButton();
    m_DisableButton.setText(Resource.getString("SAFE_DISABLE_BUTTON_LABEL"));
    m_DisableButton.setMnemonic(Resource.getChar(
      "SAFE_DISABLE_BUTTON_LABEL_MNEMONIC"));
    m_DisableButton.addActionListener(this);
  
    premiumFeatureActionButtonConstraint = new GridBagConstraints();
    premiumFeatureActionButtonConstraint.gridx = 1;
    premiumFeatureActionButtonConstraint.gridy = 0;
    premiumFeatureActionButtonConstraint.anchor = GridBagConstraints.CENTER;
    premiumFeatureButtonPanel.add(m_DisableButton,
      premiumFeatureActionButtonConstraint);
  
    GridBagConstraints preminumFeatureActionPanelConstraint =
      new GridBagConstraints();
    preminumFeatureActionPanelConstraint.gridx = 0;
    preminumFeatureActionPanelConstraint.gridy = 2;
    preminumFeatureActionPanelConstraint.weightx = 1;
    preminumFeatureActionPanelConstraint.weighty = 0;
    preminumFeatureActionPanelConstraint.anchor = GridBagConstraints.NORTHWEST;
    preminumFeatureActionPanelConstraint.fill = GridBagConstraints.HORIZONTAL;
    preminumFeatureActionPanelConstraint.insets = new Insets(12, 0, 6, 0);
    featureListPanel.add(premiumFeatureButtonPanel,
      preminumFeatureActionPanelConstraint);
  
    return featureListPanel;
  }
  
  /**
   * Method to get feature pack panel.
   * @return feature pack panel
   */
  private JPanel getFeaturePackPanel()
  {
    JPanel featurePackPanel = new JPanel();
    JTextField featurePackDescriptionTextField = new JTextField();
    
    featurePackPanel.setLayout(new GridBagLayout());
    featurePackPanel.setBorder(
      new TitledBorder(Resource.getString("FEATURE_PACK_COLON")));
      
    JLabel featurePackLabel = new JLabel(
      Resource.getString("FEATURE_PACK_INSTALLED_IN_STORAGE_ARRAY"));
    featurePackLabel.setDisplayedMnemonic(Resource.getChar(
      "SAFE_FEATURE_PACK_LABEL_MNEMONIC"));
    featurePackLabel.setLabelFor(featurePackDescriptionTextField);
    GridBagConstraints featurePackLabelConstraint = new GridBagConstraints();
    featurePackLabelConstraint.gridx = 0;
    featurePackLabelConstraint.gridy = 0;
    featurePackLabelConstraint.weightx = 0;
    featurePackLabelConstraint.weighty = 0;    
    // The label spans both columns, above the row holding the text field and the Change button.
    featurePackLabelConstraint.gridwidth = 2;
    featurePackLabelConstraint.anchor = GridBagConstraints.WEST;
    featurePackLabelConstraint.fill = GridBagConstraints.HORIZONTAL;
    featurePackLabelConstraint.insets = new Insets(0, 12, 6, 0);
    featurePackPanel.add(featurePackLabel, featurePackLabelConstraint);    
  
    // Shows the name of the array's feature bundle as read at construction; it is not updated
    // after a feature pack change.
    featurePackDescriptionTextField.setText(
      m_StorageArrayInfo.getFeatureBundle().getName());
    featurePackDescriptionTextField.setEditable(false);
    
    GridBagConstraints featurePackDescriptionTextFieldConstraint =
      new GridBagConstraints();     
    featurePackDescriptionTextFieldConstraint.gridx = 0;
    featurePackDescriptionTextFieldConstraint.gridy = 1;
    // The text field takes the spare width, while the Change button keeps its preferred size
    // because it has no weight and no fill.
    featurePackDescriptionTextFieldConstraint.weightx = 1;
    featurePackDescriptionTextFieldConstraint.weighty = 0;
    featurePackDescriptionTextFieldConstraint.fill = GridBagConstraints.HORIZONTAL;
    featurePackDescriptionTextFieldConstraint.anchor = GridBagConstraints.WEST;
    featurePackDescriptionTextFieldConstraint.insets = new Insets(0, 12, 6, 12);
    featurePackPanel.add(featurePackDescriptionTextField, 
      featurePackDescriptionTextFieldConstraint);   
  
    m_FeaturePackButton = new JButton(Resource.getString(
      "FEATURE_PACK_CHANGE_BUTTON"));
    m_FeaturePackButton.setMnemonic(Resource.getChar(
      "FEATURE_PACK_CHANGE_BUTTON_MNEMONIC"));
    m_FeaturePackButton.addActionListener(this);
    
    GridBagConstraints featurePackButtonConstraint = new GridBagConstraints();
    featurePackButtonConstraint.gridx = 1;
    featurePackButtonConstraint.gridy = 1;
    featurePackButtonConstraint.weightx = 0;
    featurePackButtonConstraint.weighty = 0;    
    featurePackButtonConstraint.anchor = GridBagConstraints.NORTHWEST;
    featurePackButtonConstraint.fill = GridBagConstraints.NONE;
    featurePackButtonConstraint.insets = new Insets(0, 0, 0, 12);
    featurePackPanel.add(m_FeaturePackButton, 
      featurePackButtonConstraint);       
  
    return featurePackPanel;
  }
  
  /**
   * Method to get feature identifier panel.
   * @return feature identifier panel
   */
  private JPanel getFeatureIdentifierPanel()
  {
    JPanel featureIdentifierPanel = new JPanel();
    JTextField featureIdentifierHexTextField = new JTextField();
    JTextField serviceTagTextField = new JTextField();
    
    featureIdentifierPanel.setLayout(new GridBagLayout());
    featureIdentifierPanel.setBorder(
       new TitledBorder(Resource.getString(
        "FEATURE_INFORMATION_TITLED_BORDER")));
  
    JLabel hexadecimalFeatureIdentifierLabel = new JLabel(
      Resource.getString("SAFE_LIST_SAID"));
    hexadecimalFeatureIdentifierLabel.setDisplayedMnemonic(Resource.getChar(
      "SAFE_FEATURE_ID_LABEL_MNEMONIC"));
    hexadecimalFeatureIdentifierLabel.setLabelFor(featureIdentifierHexTextField);
    GridBagConstraints hexadecimalFeatureIdentifierLabelConstraint =
      new GridBagConstraints();
    hexadecimalFeatureIdentifierLabelConstraint.gridx = 0;
    hexadecimalFeatureIdentifierLabelConstraint.gridy = 0;
    hexadecimalFeatureIdentifierLabelConstraint.weightx = 0;
    hexadecimalFeatureIdentifierLabelConstraint.weighty = 0;
    hexadecimalFeatureIdentifierLabelConstraint.anchor = GridBagConstraints.WEST;
    hexadecimalFeatureIdentifierLabelConstraint.fill = GridBagConstraints.HORIZONTAL;
    hexadecimalFeatureIdentifierLabelConstraint.insets = new Insets(0, 12, 0, 0);
    featureIdentifierPanel.add(hexadecimalFeatureIdentifierLabel,
      hexadecimalFeatureIdentifierLabelConstraint);    
  
    // The world wide name of the array's SAFE id is rendered as hex without spaces, then
    // upper-cased.
    String wwnHexFormat = Convert.toHexNoSpaces(
      m_StorageArrayInfo.getSafeId().getWorldWideName()).toUpperCase();
    featureIdentifierHexTextField.setText(wwnHexFormat);
    // The column count equals the string length, so the field is sized to show the whole
    // identifier.
    featureIdentifierHexTextField.setColumns(wwnHexFormat.length());
    featureIdentifierHexTextField.setEditable(false);
    
    GridBagConstraints hexadecimalFeatureIdentifierTextFieldConstraint =
      new GridBagConstraints();
    hexadecimalFeatureIdentifierTextFieldConstraint.gridx = 1;
    hexadecimalFeatureIdentifierTextFieldConstraint.gridy = 0;
    hexadecimalFeatureIdentifierTextFieldConstraint.weightx = 1;
    hexadecimalFeatureIdentifierTextFieldConstraint.weighty = 0;
    hexadecimalFeatureIdentifierTextFieldConstraint.anchor = GridBagConstraints.WEST;
    hexadecimalFeatureIdentifierTextFieldConstraint.fill = GridBagConstraints.HORIZONTAL;
    hexadecimalFeatureIdentifierTextFieldConstraint.insets = new Insets(0, 12, 0, 12);
    featureIdentifierPanel.add(featureIdentifierHexTextField,
      hexadecimalFeatureIdentifierTextFieldConstraint);
    
    // check whether or not service tag should be displayed
    if(VariationFactory.isServiceTagDisplayed())
    {
      // add the service tag if the storage array has a service tag
      String serviceTagStr = getServiceTag();  
  
      // The service tag row is added only when the variation allows it and a non-empty tag is
      // found; otherwise the panel holds just the identifier row.
      if (serviceTagStr != null && serviceTagStr.length() > 0)      
      {
        JLabel serviceTagLabel = new JLabel(Resource.getString(
          "SAFE_SERVICE_TAG_LABEL"));
        serviceTagLabel.setDisplayedMnemonic(Resource.getChar(
          "SAFE_SERVICE_TAG_LABEL_MNEMONIC"));
        serviceTagLabel.setLabelFor(serviceTagTextField);
        GridBagConstraints serviceTagLabelConstraint =
          new GridBagConstraints();
        serviceTagLabelConstraint.gridx = 0;
        serviceTagLabelConstraint.gridy = 1;
        serviceTagLabelConstraint.weightx = 0;
        serviceTagLabelConstraint.weighty = 0;    
        serviceTagLabelConstraint.anchor = GridBagConstraints.WEST;
        serviceTagLabelConstraint.fill = GridBagConstraints.HORIZONTAL;
        serviceTagLabelConstraint.insets = new Insets(12, 12, 6, 12);   
        featureIdentifierPanel.add(serviceTagLabel, serviceTagLabelConstraint); 
  
        serviceTagTextField.setText(serviceTagStr);
        serviceTagTextField.setEditable(false);
        
        GridBagConstraints serviceTagNumberTextFieldConstraint =
          new GridBagConstraints();
        serviceTagNumberTextFieldConstraint.gridx = 1;
        serviceTagNumberTextFieldConstraint.gridy = 1;
        serviceTagNumberTextFieldConstraint.weightx = 1;
        serviceTagNumberTextFieldConstraint.weighty = 0;
        serviceTagNumberTextFieldConstraint.anchor = GridBagConstraints.WEST;
        serviceTagNumberTextFieldConstraint.fill = GridBagConstraints.HORIZONTAL;
        serviceTagNumberTextFieldConstraint.insets = new Insets(12, 12, 6, 12);    
        featureIdentifierPanel.add(serviceTagTextField, 
          serviceTagNumberTextFieldConstraint);    
      }
    }    
    return featureIdentifierPanel;
  }
  
  /**
   * Method to populate the feature model use to add the bullet point
   * features into the feature list.
   * @param selectedIndex - the index to be selected when the list is done
   */
  private void populateFeatureModel(final int selectedIndex)
  {
    // The views are fetched from the facade on every call, so a refresh done just before is
    // reflected.
    m_SupportedFeatures = m_Facade.getStorageArrayInfo().
      getSupportedFeatureViews();
    
    // sort the premium features based on description
    Arrays.sort(m_SupportedFeatures, new Comparator<FeatureView>(){
      // Rows are ordered by toString, while the list shows getDescriptionWithStatus; indexes still
      // line up because the model is filled from this sorted array.
      public int compare(FeatureView feature1, FeatureView feature2)
      {
        return feature1.toString().compareTo(feature2.toString());
      }});  
    
    // update the model list in the Event thread
    SwingUtilities.invokeLater(new Runnable()
    {
      // Runs on the event thread and reads the field when it runs, so it uses whatever array the
      // latest call stored.
      public void run()
      {
        m_FeatureListModel.clear();
        
        // Row i receives entry i, keeping list indexes and m_SupportedFeatures indexes in step.
        for (int i = 0; i < m_SupportedFeatures.length; i++)
        {
          m_FeatureListModel.add(i, 
            m_SupportedFeatures[i].getDescriptionWithStatus());
        }
        
        // An empty model skips the selection and leaves the Disable button as it was.
        if(!m_FeatureListModel.isEmpty())
        {
          // JList ignores an index at or past the end of the model, so if the list shrank such an
          // index selects nothing.
          m_FeatureJList.setSelectedIndex(selectedIndex);  
          updateDisableButton();
        }
      }
    });
  }
  
  /**
   * Updates the disable button based on the feature selected.
   */
  private void updateDisableButton()
  {
    int selectedIndex = m_FeatureJList.getSelectedIndex();
    
    // Disable is turned on only for an in-range row whose feature has a state, is key enabled and
    // reports isEnabled. For example, a feature with a state and isKeyEnabled true but isEnabled
    // false leaves it off, as does having no selection (-1).
    if (selectedIndex > -1 && selectedIndex < m_SupportedFeatures.length)
    {
      FeatureView fv = m_SupportedFeatures[selectedIndex];
      
      if ((fv.getFeatureState() == null) || !fv.isKeyEnabled())
      {
        m_DisableButton.setEnabled(false);
      }
      else
      {
        m_DisableButton.setEnabled(m_SupportedFeatures[selectedIndex].isEnabled());
      }
    }
    else
    {
      m_DisableButton.setEnabled(false);
    }                        
  }  
  
  /**
   * Method to check through the trays to see if one of them has a service tag
   * number and if so, return it, NULL if it doesn't exist in any.
   * @return reference to the service tag string or NULL if not found
   */
  private String getServiceTag()
  {
    // Trays are scanned in array order and the first matching attribute wins, so with several
    // controller trays the tag of the earliest one is returned.
    TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();
    
    for(int i=0; i<trayInfos.length;++i)
    {
      // Null tray entries and trays with zero controller slots are skipped.
      if ((trayInfos[i] != null) && 
          (trayInfos[i].getNumControllerSlots() != 0))
      {
        TrayAttribute[] attributes = trayInfos[i].getTrayAttributes();
        
        for(int r=0; r<attributes.length; ++r)
        {
          // attribute id of the service tag
          if(attributes[r].getAttributeId().getValue() == 3)
          {
            return attributes[r].getAttributeValue().getValue();
          }
        }
      }
    }
    // No tray and no matching attribute both give null, which the caller treats the same as an
    // empty tag.
    return null;
  }
  
  /**
   * Method to get the appropriate warning message text for current capability.
   * @return Disable warning text 
   */
  private String getDisableWarningString()
  {
    // Every result starts with the generic text; the switch only picks the sentence appended to
    // it.
    final String genericWarning = Resource.getString("SAFE_DISABLE_GENERIC");
    String warningStr = null;
    int capVal = m_FeaturedCapability.getValue();
    
    // For example, capVal 30 falls in the remote mirroring group and yields the generic text
    // followed by SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING, while a value in no case, such as
    // 15, gets SAFE_DISABLE_CONFIRMATION_1.
    switch (capVal)
    {
      case 2:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 20:
      case 21:
      case 24:
      case 25:
      case 26:
      case 27:
      {
        // Only this group formats its resource with an argument, passing the capability's display
        // string from JALUtil into the storage pools message.
        warningStr = genericWarning +
         MessageFormat.format(Resource.getString(
          "SAFE_DISABLE_CONFIRMATION_STORAGE_POOLS"),
          JALUtil.getCapabilityDisplayString(capVal));
        break;
      }
      case 12:
      case 32:
      case 33:
      case 34:
      {
        warningStr = genericWarning + Resource.getString(
          "SAFE_DISABLE_CONFIRMATION_SNAPSHOTS");
        break;                
      }
      case 13:
      case 28:
      case 29:
      case 30:
      case 31:
      case 84:
      {
        warningStr = genericWarning + Resource.getString(
          "SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING");
        break;                
      }
      case 14:
      {
        warningStr = genericWarning + Resource.getString(
          "SAFE_DISABLE_CONFIRMATION_VOLUME_COPY");
        break;                
      }
      case 16:
      {
        warningStr = genericWarning + Resource.getString(
          "SAFE_DISABLE_CONFIRMATION_MIXED_DRIVE_TYPES");
        break;                
      }      
      case 17:
      {
        warningStr = genericWarning + Resource.getString(
          "SAFE_DISABLE_CONFIRMATION_GOLD_KEY");
        break;                
      }
      default:
      {
        warningStr = genericWarning + Resource.getString(
          "SAFE_DISABLE_CONFIRMATION_1");
        break;
      }
    }   
    return warningStr;
  }
}
