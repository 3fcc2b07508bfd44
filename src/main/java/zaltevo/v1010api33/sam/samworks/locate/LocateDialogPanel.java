/*
 * Abstract base for the locate dialogs. The constructor creates the Locate, Stop and Close
 * buttons, and createContentPanel stacks three grid rows: a header, a selection component from the
 * subclass, and an indication label. Subclasses set the button states through the three
 * updateButtons methods as the list fills and locating starts or stops. createContentPanel must
 * run before displayIndicationText, because it creates the label and stores the text that method
 * shows.
 */
package zaltevo.v1010api33.sam.samworks.locate;

import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class LocateDialogPanel
  extends DialogPanel
{
  private JButton m_LocateButton;
  private JButton m_StopButton;
  private JButton m_CloseButton;
  private JLabel m_IndicationLabel;
  private String m_IndicationString;
  
  public LocateDialogPanel(boolean useInternalFrame) {
    super(6, useInternalFrame);
    
    m_LocateButton = createButton(Resource.getString("LOCATE_BUTTON_TEXT"), new Character(Resource.getChar("LOCATE_BUTTON_MNEMONIC")));
    
    // The panel handles its own button clicks, so addActionListener(this) depends on the panel
    // being an ActionListener through its inheritance.
    m_LocateButton.addActionListener(this);
    
    m_StopButton = createButton(Resource.getString("STOP_BUTTON_TEXT"), new Character(Resource.getChar("STOP_BUTTON_MNEMONIC")));
    
    m_StopButton.addActionListener(this);
    m_CloseButton = addCloseButton();
    
    // Locate is the default button but starts disabled. It stays disabled until
    // updateButtonsWhenSelecting(true) or a locating state enables it.
    setDefaultButton(m_LocateButton);
    m_LocateButton.setEnabled(false);
    m_StopButton.setEnabled(false);
    m_CloseButton.setEnabled(true);
  }
  
  protected ContentPanel createContentPanel(boolean useInternalFrame, String headerText, String indicationText)
  {
    ContentPanel content = new ContentPanel(useInternalFrame);
    JLabel headerLabel = new JLabel(headerText);
    m_IndicationString = indicationText;
    
    content.setLayout(new GridBagLayout());
    content.setOpaque(false);
    

    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 0;
    gridBagConstraints36.gridy = 0;
    gridBagConstraints36.weightx = 0.0D;
    gridBagConstraints36.weighty = 0.0D;
    // gridwidth 0 is REMAINDER, anchor 18 is NORTHWEST and fill 2 is HORIZONTAL. The header spans
    // the row, stretches only sideways and keeps 12 pixels of space below it.
    gridBagConstraints36.gridwidth = 0;
    gridBagConstraints36.anchor = 18;
    gridBagConstraints36.fill = 2;
    gridBagConstraints36.insets = new Insets(0, 0, 12, 0);
    content.add(headerLabel, gridBagConstraints36);
    

    // The subclass hook runs during layout, so the selection component exists only after
    // createContentPanel has been called.
    JComponent selectionComponent = createSelectionComponent();
    
    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 1;
    // This is the only row with nonzero weights and fill 1 (BOTH), so the selection component
    // takes all extra space when the dialog grows.
    gridBagConstraints37.weightx = 1.0D;
    gridBagConstraints37.weighty = 1.0D;
    gridBagConstraints37.gridwidth = 0;
    gridBagConstraints37.anchor = 18;
    gridBagConstraints37.fill = 1;
    gridBagConstraints37.insets = new Insets(0, 0, 0, 0);
    content.add(selectionComponent, gridBagConstraints37);
    

    // A single space instead of empty text keeps the label one text line tall, so the bottom row
    // does not collapse while idle. displayIndicationText(false) restores the same space.
    m_IndicationLabel = new JLabel(" ");
    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 0;
    gridBagConstraints38.gridy = 2;
    gridBagConstraints38.weightx = 0.0D;
    gridBagConstraints38.weighty = 0.0D;
    gridBagConstraints38.gridwidth = 0;
    gridBagConstraints38.anchor = 18;
    gridBagConstraints38.fill = 2;
    gridBagConstraints38.insets = new Insets(0, 0, 0, 0);
    content.add(m_IndicationLabel, gridBagConstraints38);
    
    return content;
  }
  
  /**
   * With items in the list, Locate and Close are enabled. With an empty list only Close is
   * enabled, and Stop is disabled in both cases.
   */
  protected abstract JComponent createSelectionComponent(); protected void updateButtonsWhenSelecting(boolean listHasItems) { if (listHasItems)
    {
      m_LocateButton.setEnabled(true);
      m_StopButton.setEnabled(false);
      m_CloseButton.setEnabled(true);
    } else {
      m_LocateButton.setEnabled(false);
      m_StopButton.setEnabled(false);
      m_CloseButton.setEnabled(true);
    } }
  
  /**
   * While locating only Stop is enabled, and focus moves to it because the button that had focus
   * may now be disabled. When locating ends, focus returns to Close.
   */
  protected void updateButtonsWhenLocating(boolean isLocating) {
    if (isLocating)
    {
      m_LocateButton.setEnabled(false);
      m_StopButton.setEnabled(true);
      m_CloseButton.setEnabled(false);
      m_StopButton.requestFocusInWindow();
    } else {
      m_LocateButton.setEnabled(true);
      m_StopButton.setEnabled(false);
      m_CloseButton.setEnabled(true);
      m_CloseButton.requestFocusInWindow();
    }
  }
  
  /**
   * With items this leaves the same state as updateButtonsWhenSelecting(true). With an empty list,
   * Stop stays enabled together with Close.
   */
  protected void updateButtonsWhenStopping(boolean listHasItems) {
    if (listHasItems)
    {
      m_LocateButton.setEnabled(true);
      m_StopButton.setEnabled(false);
      m_CloseButton.setEnabled(true);
    } else {
      m_LocateButton.setEnabled(false);
      m_StopButton.setEnabled(true);
      m_CloseButton.setEnabled(true);
    }
    m_CloseButton.requestFocusInWindow();
  }
  
  protected void displayIndicationText(boolean locating) {
    if (locating) {
      m_IndicationLabel.setText(m_IndicationString);
    } else {
      m_IndicationLabel.setText(" ");
    }
  }
  
  protected JButton getLocateButton() {
    return m_LocateButton;
  }
  
  protected JButton getStopButton() {
    return m_StopButton;
  }
  
  protected JButton getCloseButton() {
    return m_CloseButton;
  }
}
