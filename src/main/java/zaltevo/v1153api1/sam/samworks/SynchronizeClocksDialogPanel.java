/*
 * Shows the clock of each controller slot next to the management station's current time and offers
 * a button that sets the controller time through the facade. The content needs a ControllerTime.
 * If none is passed in, the constructor starts a ControllerTimeFetchTask, which fills
 * m_ControllerTime and then calls addContent, or closes the panel on failure. addContent shows one
 * controller row or two, based on the array's redundancy mode.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.ControllerRedundancyMode;
import zaltevo.v1153api1.symbol.ControllerTime;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 The main panel in the Synhronize controllers dialog.

 */
public class SynchronizeClocksDialogPanel extends DialogPanel implements UserInterfaceConstants
{
	/**
	 * Package-visible, like m_ControllerTime, because ControllerTimeFetchTask reads the facade and
	 * writes the time directly.
	 */
	StorageArrayFacade m_Facade;
	ControllerTime m_ControllerTime;
	private Window m_ParentWindow;
	private ContentPanel m_ContentPanel;
	/**
	 * Controller times are in seconds and Date takes milliseconds. For example, 1500 seconds
	 * becomes 1,500,000 ms.
	 */
	private static final long MS_IN_A_SECOND = 1000L;
	
	private static final int MARGIN_WIDTH = 8;
	private static final int MARGIN_HEIGHT = 20;

	public SynchronizeClocksDialogPanel(Window parentWindow, StorageArrayFacade SAFacade, boolean isEmbedded, ControllerTime controllerTime)
	{
		super(6, isEmbedded);
		if( !isEmbedded )
			setTitle(Resource.getString("SYNCHRONIZE_CLOCKS_DIALOG_TITLE"));

		m_ParentWindow = parentWindow;
		m_Facade = SAFacade;
		m_ContentPanel = new ContentPanel(isEmbedded);
		m_ControllerTime = controllerTime;
		m_ContentPanel.setHelpString("faq_tools_synchclocks");
		setContentPanel( m_ContentPanel );
		m_ContentPanel.setOpaque(false);

		// With a known time, the content is built at once. Otherwise the panel starts empty until
		// the fetch task's success calls addContent.
		if (m_ControllerTime != null)
		   addContent();
		else
		   fetchControllerTime();
	}

   private void fetchControllerTime()
   {
      try
      {
         final ControllerTimeFetchTask controllerTimeFetchTask = new ControllerTimeFetchTask( this, m_ParentWindow );
         controllerTimeFetchTask.start();
      }
      catch( Throwable t )
      {
         throw rethrow( t );
      }

   }

   // Rethrows a checked exception from a method that cannot declare it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
   {
      throw (T) thrown;
   }

   /**
    * Sets the controller time through the facade with no arguments, so the panel passes no time
    * value of its own.
    */
   public void performCommitAction()
      throws ManagementOperationFailedException
   {
		m_Facade.setControllerTime();
   }

   /**
    * Needs m_ControllerTime to be non-null, because both controller rows read from it. Each call
    * adds the buttons and labels again, so it is meant to run once per panel.
    */
   final void addContent()
   {
		JButton synchronizeButton;
		TextAreaNoFocus introductionText = new TextAreaNoFocus();
		JLabel slotATimeLabel = new JLabel( Resource.getString("UNKNOWN") );
		JLabel slotBTimeLabel = new JLabel( Resource.getString("UNKNOWN") );
		GridBagConstraints c = new GridBagConstraints();
		Date currentTime = new Date();
		// A medium date with a long time, applied both to the controller times and to the
		// station's current time so they can be compared side by side.
		DateFormat timeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
		int redundancyMode = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue();

		m_ContentPanel.setLayout( new GridBagLayout() );

		synchronizeButton = new JButton( Resource.getString("SYNCHRONIZE_BUTTON_LABEL") );
		synchronizeButton.setActionCommand( DialogPanel.OK_LABEL );
		synchronizeButton.setMnemonic( Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC") );
		addButton( synchronizeButton );
		addCancelButton();
		synchronizeButton.requestFocus();

		// redundancy mode 2: single controller
		if( redundancyMode == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_SIMPLEX )
		{
			// Embedded panels get the SYNCHRONIZE wording, while stand-alone dialogs get the
			// NOT_SYNCHRONIZED wording.
			if (isEmbedded())
               introductionText.setText( Resource.getString("ONE_CONTROLLER_SYNCHRONIZE") );
            else
               introductionText.setText( Resource.getString("ONE_CONTROLLER_NOT_SYNCHRONIZED") );
		}
		else
		{
		   if (isEmbedded())
			   introductionText.setText( Resource.getString("TWO_CONTROLLERS_SYNCHRONIZE") );
            else
               introductionText.setText( Resource.getString("TWO_CONTROLLERS_NOT_SYNCHRONIZED") );
		}

		introductionText.setOpaque(false);
		introductionText.setColumns(60);

		c.weightx = 1.0D;
		c.weighty = 1.0D;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		// The introduction spans both columns and takes all spare space (weights 1.0), so the time
		// rows below stay at their preferred height.
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTHWEST;
		m_ContentPanel.add(introductionText, c);

		c.weightx = 0.0D;
		c.weighty = 0.0D;
		JLabel tempLabel = new JLabel( MessageFormat.format( Resource.getString("CONTROLLER_X_COLON"),
		      new String[]{ControllerInfo.getControllerSlotName( 1 )} ) );
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets( 12, 0, 0, 6 );
		m_ContentPanel.add(tempLabel, c);
		// A time of 0 or less leaves the label at the UNKNOWN text. Otherwise seconds are turned
		// into milliseconds before formatting, so 60 becomes new Date(60000).
		if (m_ControllerTime.getControllerATime() > 0)
         slotATimeLabel.setText( timeFormat.format(new Date(m_ControllerTime.getControllerATime() * MS_IN_A_SECOND)) );
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets( 12, 0, 0, 0 );
		m_ContentPanel.add(slotATimeLabel, c);

		// redundancy mode 1: two controllers
		if( redundancyMode == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_DUPLEX )
		{
			tempLabel = new JLabel( MessageFormat.format( Resource.getString("CONTROLLER_X_COLON"),
			      new String[]{ControllerInfo.getControllerSlotName( 2 )}  ) );
			c.gridx = 0;
			c.gridy = 2;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets( 0, 0, 0, 6 );
			m_ContentPanel.add(tempLabel, c);
			// Only duplex arrays get a row for slot 2, so in simplex mode row 2 stays empty and
			// the station row keeps gridy 3.
			if (m_ControllerTime.getControllerBTime() > 0)
            slotBTimeLabel.setText( timeFormat.format(new Date(m_ControllerTime.getControllerBTime() * MS_IN_A_SECOND)) );			c.gridx = 1;
			c.gridy = 2;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets( 0, 0, 0, 0 );
			m_ContentPanel.add(slotBTimeLabel, c);
		}

		tempLabel = new JLabel( Resource.getString("MANAGEMENT_STATION") );
		c.weightx = 0.0D;
		c.weighty = 0.0D;
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets( 0, 0, 0, 6 );
		m_ContentPanel.add(tempLabel, c);
		// The station time is captured once when the content is built and is not updated
		// afterwards.
		tempLabel = new JLabel( timeFormat.format( currentTime ) );
		c.gridx = 1;
		c.gridy = 3;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets( 0, 0, 0, 0 );
		m_ContentPanel.add(tempLabel, c);

		// Lays out the components again, since they may be added after the panel is already
		// showing, as when the fetch task's success calls this method.
		validate();
   }

	public JDialog showDialog(Window parentWindow, boolean modal)
	{
		JDialog tempDialog = createDialog(parentWindow, modal);
		// Enlarges the dialog by 8 by 20 pixels beyond its preferred size, which leaves a margin
		// around the packed content.
		tempDialog.setSize(tempDialog.getPreferredSize().width + MARGIN_WIDTH, tempDialog.getPreferredSize().height + MARGIN_HEIGHT);
		tempDialog.setVisible(true);
		return (tempDialog);
	}
}
