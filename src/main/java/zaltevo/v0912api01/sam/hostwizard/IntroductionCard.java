/*
 * Builds the opening page of the host wizard: a graphic on the left and, in the centre,
 * introductory text with a quick-help button above an optional yes/no question about storage
 * partitions. The constructor stores the help broker and the partitions-enabled flag, builds every
 * component in initComponents, then selects the default answer and hides or disables the question
 * as its flags require. getUseStoragePartitions is the only way the answer leaves the card, and it
 * reports false whenever the radio buttons were disabled. isDataValid accepts the page
 * unconditionally.
 */
package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * This is the Introduction card for the host wizard.
 */
public class IntroductionCard extends AbstractContentCard
{
 //---------------------------------------------------------------------
 // data members
 //---------------------------------------------------------------------

  private HelpBroker      m_HelpBroker;
  /**
   * Whether the partitions question may be answered at all. When false, the constructor disables
   * both buttons, and getUseStoragePartitions then returns false whatever is selected.
   */
  private boolean         m_StoragePartitionsEnabled;

 //---------------------------------------------------------------------
 // GUI data members
 //---------------------------------------------------------------------

  private JRadioButton    m_RadioNo;
  /**
   * Its selected state is the card's answer, but getUseStoragePartitions honours it only while the
   * button is enabled.
   */
  private JRadioButton    m_RadioYes;
  /**
   * Holds the partitions help button, the question, its explanation, both radio buttons and the
   * note, so one setVisible call hides the whole question block.
   */
  private JPanel          m_PartitionsPanel;

 //---------------------------------------------------------------------
 // constructors for activity
 //---------------------------------------------------------------------

  /**
   * just a typical constructor
   */
  public IntroductionCard (HelpBroker helpBroker, boolean storagePartitionsEnabled,
                           boolean useStoragePartitions, boolean hideStoragePartitionsChoice)
  {
    // Must be assigned before initComponents, because the two quick-help buttons are constructed
    // there with this broker.
    m_HelpBroker = helpBroker;
    m_StoragePartitionsEnabled = storagePartitionsEnabled;

    // Creates the radio buttons and the partitions panel, so it must run before the doClick calls
    // and visibility changes below, which would otherwise act on null fields. The default is
    // clicked while both buttons are still enabled, since doClick on a disabled button does
    // nothing.
    initComponents ();

    // initialize the default setting
    if (useStoragePartitions)
      m_RadioYes.doClick();
    else
      m_RadioNo.doClick();

    // If the storage partition choice should not be shown or not enabled, then hide the panel
    if (!m_StoragePartitionsEnabled || hideStoragePartitionsChoice)
    {
      // Hiding only removes the question from view. If the feature is enabled but the choice is
      // hidden, the default chosen above is still what getUseStoragePartitions reports.
      m_PartitionsPanel.setVisible(false);
    }

    // Disabling comes after the default click, so the yes button can remain selected. For example,
    // useStoragePartitions true with storagePartitionsEnabled false leaves yes selected but
    // disabled, and getUseStoragePartitions returns false.
    if (!m_StoragePartitionsEnabled)
    {
      // getUseStoragePartitions tests this enabled state rather than the flag field, so the two
      // must stay in step.
      m_RadioYes.setEnabled(false);
      m_RadioNo.setEnabled(false);
    }
  }

 //---------------------------------------------------------------------
 // public methods
 //---------------------------------------------------------------------

  public boolean isDataValid ()
  {
    // The card has no fields to check, and the button group keeps one of the two answers selected
    // once the constructor has clicked a default.
    return true;
  }

  /**
   * Indicates whether the user wants to create a host group and use
   * storage partitions.
   *
   * @return True if a host group will be used, false if not or if the radio buttons are not enabled.
   */
  public boolean getUseStoragePartitions()
  {
    // The enabled state stands in for the partitions-enabled flag, so a disabled yes button yields
    // false even when it is selected.
    if (m_RadioYes.isEnabled())
      return m_RadioYes.isSelected();
    else
      return false;
  }

 //---------------------------------------------------------------------
 // Component Initialization private helpers
 //---------------------------------------------------------------------

  /**
   * initialize all the GUI components
   */
  private void initComponents ()
  {
   //---------------------------------------------------------------------
   // objects
   //---------------------------------------------------------------------

    JLabel          graphicLabel = new JLabel();
    // Centre container that stacks the intro text panel, the partitions panel and a filler panel
    // in a single column.
    JPanel          uberPanel = new JPanel ();
    // Groups the intro text and the preparation-tasks help button so they sit in one cell of
    // uberPanel.
    JPanel          textPanel = new JPanel();
    // Left empty on purpose. It is given all spare height at the bottom so the real content stays
    // pinned to the top of the card.
    JPanel          fillerPanel = new JPanel();
    TextAreaNoFocus introText = new TextAreaNoFocus ();
    JLabel          questionLabel = new JLabel();
    TextAreaNoFocus planToUsePartitionsText = new TextAreaNoFocus();
    TextAreaNoFocus noteText = new TextAreaNoFocus();
    ButtonGroup     radioYesNoButtonGroup = new ButtonGroup();
    m_RadioYes = new JRadioButton();
    m_RadioNo = new JRadioButton();
    m_PartitionsPanel = new JPanel();
    // Each quick-help button takes its label and help target from Resource keys and opens help
    // through m_HelpBroker, which the constructor has already set.
    AbstractButton  prepTasksButton = new QuickHelpButton ( Resource.getString("INTRO_FAQ_PREP_TASKS"),
                                        Resource.getString("FA_PREPARATION_TASKS"), m_HelpBroker );
    AbstractButton  partitionsHelpButton = new QuickHelpButton ( Resource.getString("INTRO_FAQ_STORAGE_PARTITION"),
                                        Resource.getString("FA_STORAGE_PARTITION"), m_HelpBroker );

   //---------------------------------------------------------------------
   // layout
   //---------------------------------------------------------------------

    GridBagConstraints gridBagConstraints;

    // Putting the graphic in WEST and uberPanel in CENTER lets the centre take all extra width
    // while the graphic keeps its preferred size.
    setLayout (new java.awt.BorderLayout());

    //
    // graphic
    //

    graphicLabel.setIcon (Resource.getIcon(getClass(), "INTRO_CARD_GRAPHIC"));
    // A 6-pixel left and 12-pixel right margin separate the graphic from the card edge and from
    // the text beside it.
    graphicLabel.setBorder (new EmptyBorder(new Insets(0,6,0,12)));
    add (graphicLabel, BorderLayout.WEST);

    uberPanel.setLayout(new GridBagLayout());
    textPanel.setLayout (new GridBagLayout());

    //
    // Intro text
    //

    introText.setText (Resource.getString("INTRO_INTRO"));
    // Matching the card's background makes the text area blend in like a label.
    introText.setBackground (getBackground ());
    introText.setBorder (new EmptyBorder(new Insets(6,0,6,12)));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // BOTH together with weightx 1.0 stretches the text across the whole width of textPanel.
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0;
    textPanel.add (introText, gridBagConstraints);

    //
    // Prep Tasks Quick Help button
    //

    prepTasksButton.setVerticalAlignment(SwingConstants.BOTTOM);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // RELATIVE puts the button in the row after the last component added, directly below the intro
    // text.
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    textPanel.add (prepTasksButton, gridBagConstraints);

    // This will add the textPanel to the card.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // This is the first component in uberPanel, so it becomes the top row of the centre column.
    uberPanel.add(textPanel, gridBagConstraints);

    //
    // This will set up the layout for the question panel.
    // It containes the storage partition Quick Help button, the question, and the radio buttons.
    //

    m_PartitionsPanel.setLayout (new GridBagLayout());

    //
    // Storage Partition QuickHelp Button.
    //

    partitionsHelpButton.setVerticalAlignment(SwingConstants.TOP);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // REMAINDER ends the row with this button, so the question label starts on a new row below it.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    m_PartitionsPanel.add(partitionsHelpButton, gridBagConstraints);

    //
    // Question label.
    //

    questionLabel.setText (Resource.getString("QUESTION"));
    // Derives a bold font from the card's current font name and size, so only the weight differs
    // from the surrounding text.
    questionLabel.setFont(new Font(getFont().getName(), Font.BOLD, getFont().getSize()));
    questionLabel.setVerticalAlignment(SwingConstants.TOP);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0;
    m_PartitionsPanel.add(questionLabel, gridBagConstraints);

    //
    // Plan to use Partitions text
    //

    planToUsePartitionsText.setText (Resource.getString("PLAN_TO_USE_PARTITIONS"));
    planToUsePartitionsText.setBackground (getBackground ());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // The 12-pixel bottom inset separates the explanation from the radio buttons.
    gridBagConstraints.insets = new Insets(0, 0, 12, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    m_PartitionsPanel.add(planToUsePartitionsText, gridBagConstraints);

    //
    // Yes Radio Button
    //

    m_RadioYes.setMnemonic (Resource.getChar("YES_MNEMONIC"));
    m_RadioYes.setText(Resource.getString("YES"));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_PartitionsPanel.add(m_RadioYes, gridBagConstraints);

    //
    // No Radio Button
    //

    m_RadioNo.setMnemonic (Resource.getChar("NO_MNEMONIC"));
    m_RadioNo.setText(Resource.getString("NO"));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    // The 12-pixel bottom inset leaves space between the last radio button and the note.
    gridBagConstraints.insets = new Insets(0, 0, 12, 0);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_PartitionsPanel.add(m_RadioNo, gridBagConstraints);

    //
    // Add radio buttons to the ButtonGroup.
    //

    radioYesNoButtonGroup.add (m_RadioNo);
    // Grouping makes the two buttons mutually exclusive, which lets the constructor's single
    // doClick set one answer and clear the other.
    radioYesNoButtonGroup.add (m_RadioYes);

    //
    // Note Text
    //

    noteText.setText (Resource.getString("NOTE_TEXT"));
    noteText.setBackground (getBackground ());
    // The note lives inside m_PartitionsPanel, so hiding the question also hides it.
    noteText.setBorder (new EmptyBorder(new Insets(6,6,12,6)));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    m_PartitionsPanel.add(noteText, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // The 12-pixel top inset separates the question block from the intro text above it.
    gridBagConstraints.insets = new Insets(12, 0, 0, 0);
    uberPanel.add (m_PartitionsPanel, gridBagConstraints);

    //
    // ueber panel to suck up to bottom of the card
    //

    fillerPanel.setLayout(new GridBagLayout());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0;
    // This is the only nonzero weighty in uberPanel, so the filler absorbs all extra height and
    // the text and question stay at the top.
    gridBagConstraints.weighty = 1.0;
    uberPanel.add (fillerPanel, gridBagConstraints);  // Empty panel will take up remaining space on the card..

    add (uberPanel, BorderLayout.CENTER);
  }
}
