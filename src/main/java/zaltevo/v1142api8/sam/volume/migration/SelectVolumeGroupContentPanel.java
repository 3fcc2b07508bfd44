/*
 * Wizard page that lets the user pick a single volume group. An icon sits in column 0, and column
 * 1 holds the intro text, an optional export intro, a selector label and a SelectVolumeGroupPanel.
 * The selector is built only when the shared model map has no SELECTED_VOLUME_GROUPS entry. Before
 * the selector is created, the facade's storage array info is stored in that same model. The
 * setters run after construction and do nothing on null input or a missing label. refresh,
 * updateModel and isDataValid delegate to the selector when it exists, and otherwise report
 * success.
 */
package zaltevo.v1142api8.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.VolumeGroupInfo;
import zaltevo.v1142api8.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1142api8.shared.TextAreaNoFocus;
import zaltevo.v1142api8.shared.WorkaroundJLabel;
import zaltevo.v1142api8.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectVolumeGroupContentPanel extends ModelContentPanel
{

	private TextAreaNoFocus	m_IntroductoryText;
	/**
	 * Created only for operation 13, and nothing else reads it after construction.
	 */
	private TextAreaNoFocus	m_VolumeGroupInfo;

	/**
	 * Stays null when a volume group was preselected, so every method checks it before use.
	 */
	private SelectVolumeGroupPanel		m_LogicalViewPanel;

	private StorageArrayFacade	m_Facade;

	private boolean	m_Embedded;

	private JLabel m_IconLabel;
	/**
	 * Null in that same preselected case, which is why setSelectorLabel and setSelectorMnemonic
	 * check it.
	 */
	private JLabel m_SelectorLabel;

	public SelectVolumeGroupContentPanel( StorageArrayFacade facade, Map model, int operation, boolean isEmbedded )
	{
		super( model, isEmbedded );

		Trace.println( 96, "[Enter]:SelectVolumeGroupContentPanel" );

		m_Facade   = facade;
		m_Embedded = isEmbedded;

		setLayout( new GridBagLayout());
		setOpaque( false );

		// create a JLabel to hold an icon
		JPanel iconPanel = new JPanel( new GridBagLayout() );
		m_IconLabel = new WorkaroundJLabel();
		GridBagConstraints gbc = new GridBagConstraints();
		iconPanel.add( m_IconLabel, gbc );

		gbc = new GridBagConstraints();
		gbc.gridx		 = 0;
		gbc.gridy		 = 0;
		// The icon column spans rows 0 to 3, so it stays beside the text, label and selector rows.
		// Its weightx of 1.0 shares spare width with column 1.
		gbc.gridheight	 = 4;
		gbc.weightx		 = 1.0;
		gbc.weighty		 = 1.0;
		gbc.anchor		 = GridBagConstraints.NORTHWEST;
		add( iconPanel, gbc );

		m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setOpaque(false);
		gbc = new GridBagConstraints();
        gbc.gridx	   = 1;
        gbc.gridy	   = 0;
        gbc.weightx	   = 1.0;
        gbc.anchor	   = GridBagConstraints.NORTHWEST;
        gbc.fill	   = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(6, 6, 0, 0);
        add( m_IntroductoryText, gbc );

			// the selector is only built when no volume group was preselected
			if(this.getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null)
			{
				// operation 13 is the export operation, which gets an extra intro text
				if( operation == 13 )
				{
					m_VolumeGroupInfo = new TextAreaNoFocus();
			        m_VolumeGroupInfo.setText(Resource.getString("EXPORT_VG_SELECTOR_INTRO"));
			        m_VolumeGroupInfo.setOpaque(false);

					gbc = new GridBagConstraints();
			        gbc.gridx	   = 1;
			        gbc.gridy	   = 1;
			        gbc.weightx	   = 1.0;
			        gbc.anchor	   = GridBagConstraints.NORTHWEST;
			        gbc.fill	   = GridBagConstraints.HORIZONTAL;
					gbc.insets = new Insets(6, 6, 0, 0);
			        add( m_VolumeGroupInfo, gbc );
				}

				m_SelectorLabel = new JLabel();

				gbc = new GridBagConstraints();
				gbc.gridx	 = 1;
				gbc.gridy	 = 2;
				gbc.weightx	 = 1.0;
				gbc.anchor	 = GridBagConstraints.NORTHWEST;
				gbc.insets = new Insets(6, 6, 0, 0);
				add( m_SelectorLabel, gbc );

				// Must come before the selector is constructed, because the selector receives this
				// same model map.
				this.getModel().put(SelectVolumeGroupPanel.STORAGE_ARRAY_INFO,m_Facade.getStorageArrayInfo());
				m_LogicalViewPanel = new SelectVolumeGroupPanel( this.getModel(), m_Embedded );
				// Restricts the selector to one volume group at a time.
				m_LogicalViewPanel.enableMultipleSelection(false);
				m_LogicalViewPanel.setOpaque(false);
		        gbc = new GridBagConstraints();
		        gbc.gridx	   = 1;
		        gbc.gridy	   = 3;
		        gbc.weightx	   = 1.0;
		        gbc.weighty	   = 1.0;
		        gbc.anchor	   = GridBagConstraints.NORTHWEST;
  		        gbc.fill	   = GridBagConstraints.BOTH;
				gbc.insets = new Insets(6, 6, 0, 0);
		        add( m_LogicalViewPanel, gbc );
			}

		setPreferredSize(new Dimension(500, 350));

		// Publishes the initial validity. With a selector present and no VOLUME_GROUPS array in
		// the model yet, this is false.
		setDataValid( isDataValid() );

		Trace.println( 96, "[Exit]:SelectVolumeGroupContentPanel" );
	}



	public void setIntroductionText( String text )
	{
		if (text != null)
		{
			// The intro text area is always created in the constructor, so only the argument needs
			// a null check.
			m_IntroductoryText.setText(text);
		}
	}



	public void setSelectorLabel( String selectorLabel )
	{
		if ((m_SelectorLabel != null) && (selectorLabel != null))
		{
			m_SelectorLabel.setText(selectorLabel);
		}
	}


	public void setSelectorMnemonic( char mnemonic )
	{
		if ( m_SelectorLabel != null )
		{
			m_SelectorLabel.setDisplayedMnemonic(mnemonic);
		}
	}




	public void setWizardIcon( String iconName )
	{
		if( iconName != null )
			m_IconLabel.setIcon( Resource.getIcon( iconName ) );
	}



	public void refresh()
	{
		if( m_LogicalViewPanel != null )
		{
			m_LogicalViewPanel.refresh();
			// Validity is recomputed here so the flag matches whatever the model's VOLUME_GROUPS
			// array holds after the refresh.
			setDataValid( isDataValid() );
		}
	}



	public boolean updateModel( boolean requiresValidate )
	{
		// Defaults to true, so a page without a selector reports a successful update.
		boolean modelUpdated = true;
		if( m_LogicalViewPanel != null )
			modelUpdated = m_LogicalViewPanel.updateModel( requiresValidate );
		return modelUpdated;
	}



    public boolean isDataValid()
    {
		boolean dataValid = true;
		if( m_LogicalViewPanel != null )
		{
			// Validity depends on the model's VOLUME_GROUPS array, not on the current selection.
			// For example, null or a length of 0 gives false, while one entry gives true.
			VolumeGroupInfo [] volumeGroupInfos = (VolumeGroupInfo [])getModel().get( SelectVolumeGroupPanel.VOLUME_GROUPS );
			if( volumeGroupInfos == null || volumeGroupInfos.length == 0 )
				dataValid = false;
		}
		return dataValid;
    }

}
