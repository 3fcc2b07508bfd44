package zaltevo.v1015api00.sam.profile;

import zaltevo.v1015api00.sam.jal.BatteryInfo;
import zaltevo.v1015api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

//------------------------------------------------------------------------------

/**
 * Encapsulates Interconnect CRU information for a tray for a report.
 */
public class InterconnectCRUProfile implements TrayComponentProfile, ActionListener
{
 //---------------------------------------------------------------------------
 // Constants and Statics
 //---------------------------------------------------------------------------
 private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 40, 60 };
 private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 20, 80 };

 //---------------------------------------------------------------------------
 // Instance vars
 //---------------------------------------------------------------------------
 private InterconnectCRUInfo[] m_InterconnectInfos;
 private Vector m_SubComponents;
 private Vector m_ResetButtonListeners = new Vector();
 private Icon m_StatusIcon;
 private String m_ToolTip;
 private StorageArrayFacade m_StorageArrayFacade;
 private StorageArrayInfo m_StorageArrayInfo;
 private TrayInfo m_TrayInfo;

 private Window m_Parent;

 //---------------------------------------------------------------------------
 // Construction
 //---------------------------------------------------------------------------

 /**
  * Construction specifying the InterconnectCRUInfo objects to use,
  * the TrayInfo object identifying the tray being profiled, the StorageArrayFacade
  * for the subsytem are passed into this constructor.
  * @param infos An array of objects describing IntefaceCRU's installed in the given tray.
  * @param trayInfo An object describing Tray being profiled.
  * @param storageArrayFacade The StorageArrayFacade for the subsystem.
  * @param parent The parent window for use with dialogs generated in the methods of this object.
  */
 public InterconnectCRUProfile( InterconnectCRUInfo[] infos, TrayInfo trayInfo,
                                StorageArrayFacade storageArrayFacade, Window parent )
 {
   m_InterconnectInfos = infos;
   m_TrayInfo = trayInfo;
   m_StorageArrayFacade = storageArrayFacade;
   m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
   m_Parent = parent;
 }

 //---------------------------------------------------------------------------
 // TrayComponentProfile Interface
 //---------------------------------------------------------------------------

 /**
  * TrayComponentProfile method adds Interconnect information to the given DocumentWrapper.
  * @param mainDoc The DocumentWrapper to which the summary table for this profile is added.
  */
 public void addReport( DocumentWrapper mainDoc )
 {
   mainDoc.addTextLine( getReportHeader(), 1 );
   mainDoc.addNewLine();
   mainDoc.indent();

   for( int i = 0; i < m_InterconnectInfos.length; i++ )
   {
     DocumentTableCell[][] outer = getTableFor( m_InterconnectInfos[i] );

     // Add the inner table
     mainDoc.addTable( outer, INNER_TABLE_COLUMN_WIDTHS );
     mainDoc.addNewLine();
   }

   mainDoc.unindent();
 }

 /**
  * TrayComponentProfile method that adds bullet report to given DocumentWrapper.
  * @param bulletDoc The DocumentWrapper to which the summary bullet profile for this profile is added.
  */
 public void addBulletReport( DocumentWrapper bulletDoc )
 {
   DocumentTableCell bulletCell = new DocumentTableCell();
   DocumentTableCell infoCell = new DocumentTableCell();
   DocumentTableCell[][] outer = new DocumentTableCell[1][2];

   // Increment the font size once.
   bulletDoc.incrementFontSize();

   // Add the report header
   bulletDoc.addTextLine( getReportHeader(), 1 );

   // Restore the font size
   bulletDoc.setFontSizeToDefault();

   for( int i = 0; i < m_InterconnectInfos.length; i++ )
   {
     bulletCell.setIconURL( getBulletURL() );
     outer[0][0] = bulletCell;

     infoCell.setCellContents( getTableFor( m_InterconnectInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
     outer[0][1] = infoCell;

     bulletDoc.addTable( outer, OUTER_TABLE_COLUMN_WIDTHS );
     bulletDoc.addNewLine();

     // Get any additional subprofiles
     Iterator subComponentIterator = getSupportedSubProfiles().iterator();

     while( subComponentIterator.hasNext() )
     {
       // Indent two levels and then add any child components.
       bulletDoc.indent();
       bulletDoc.indent();

       ((TrayComponentProfile)subComponentIterator.next()).addBulletReport( bulletDoc );

       bulletDoc.unindent();
       bulletDoc.unindent();
       bulletDoc.addNewLine();
     }
   }
 }

 /**
  * TrayComponentProfile method that adds bullet report to given DocumentWrapper.
  * The action listener is not used.
  * @param bulletDoc The DocumentWrapper to which the summary bullet profile for this profile is added.
  * @param buttonActionListener An action listener to receive actions generated by buttons added to the document.
  */
 public void addBulletReport( DocumentWrapper bulletDoc, ActionListener buttonActionListener )
 {
   addBulletReport( bulletDoc );
 }

 /**
  * TrayComponentProfile method that returns the icon describing the calling profile.
  */
 public Icon getTreeIcon()
 {
   if( m_StatusIcon == null )
   {
     if( allComponentsAreOptimal() )
     {
       m_StatusIcon = Resource.getIcon( getClass(), "ICC_OPTIMAL_TREENODE" );
     }
     else
     {
       m_StatusIcon = Resource.getIcon( getClass(), "ICC_NEEDS_ATTN_TREENODE" );
     }
    }
   return m_StatusIcon;
 }

 /**
  * TrayComponentProfile method that returns a description String for this profile.
  */
 public String getDescription()
 {
   return Resource.getString( "INTERCONNECT_CANISTER" );
 }

 /**
  * TrayComponentProfile method that returns a Vector of TrayComponentProfile objects
  * of components supported by this Interconnect canister.  Interconnect canisters support
  * Interconnect and Battery objects.
  */
 public Vector getSupportedSubProfiles()
 {
   Vector vec;
   Vector tmp;

   BatteryInfo[] infos;

   // Create the caches if necessary.
   if( m_SubComponents == null )
   {
     BatteryProfile batteryProfile;
     InterconnectProfile profile;

     m_SubComponents = new Vector();

     InterconnectCRUInfo[] icInfos = m_StorageArrayInfo.getInterconnectCRUInfosForTray( m_TrayInfo );
     profile = new InterconnectProfile( icInfos, m_TrayInfo, m_StorageArrayFacade );
     m_SubComponents.add( profile );

     infos = m_StorageArrayInfo.getBatteryInfosForTray( m_TrayInfo );

     if( m_StorageArrayInfo.isBatteryPartOfConfig() )
     {
       batteryProfile = new BatteryProfile( infos, m_TrayInfo, m_StorageArrayFacade, m_Parent );
       batteryProfile.addResetButtonListener( this );
       m_SubComponents.add( batteryProfile );
     }
     else
     {
       // Battery is not part of a config, so only show a battery object if it is present.
       tmp = new Vector();

       for( int i = 0; i < infos.length; i++ )
       {
     	   if( infos[i].getStatus().getValue() != 7 )
     	   {
           tmp.add( infos[i] );
     	   }
     	 }

       // Create the battery profile if necessary.
       if( tmp.size() > 0 )
       {
         infos = new BatteryInfo[tmp.size()];
         tmp.copyInto( infos );

         batteryProfile = new BatteryProfile( infos, m_TrayInfo, m_StorageArrayFacade, m_Parent );
         batteryProfile.addResetButtonListener( this );
         m_SubComponents.add( batteryProfile );
       }
     }
   }

   return m_SubComponents;
 }

 /**
  * TrayComponentProfile method that rturns a tool tip string for this profile.
  */
 public String getToolTip()
 {
   if( m_ToolTip == null )
   {
     if( allComponentsAreOptimal() )
     {
       m_ToolTip = Resource.getString( "TOOLTIP_INTERCONNECT_CANISTER_OPTIMAL" );
     }
     else
     {
       m_ToolTip = Resource.getString( "TOOLTIP_INTERCONNECT_CANISTER_NEEDS_ATTENTION" );
     }
    }
   return m_ToolTip;
 }

 /**
  * Checks all the subprofiles to determine if each is optimal.
  * @return A boolean value, true indicating all components are optimal,
  * false indicating not all components are optimal.
  */
 public boolean allComponentsAreOptimal()
 {
   Iterator components = getSupportedSubProfiles().iterator();

   while( components.hasNext() )
   {
     if( !((TrayComponentProfile)components.next()).allComponentsAreOptimal() )
     {
       return false;
     }
   }

   return true;
 }

 //---------------------------------------------------------------------------
 // Instance methods
 //---------------------------------------------------------------------------

 /**
  * Adds a listener that receives the reset button events forwarded from the
  * battery sub profiles.
  * @param listener An action listener to recieve the button press.
  */
 public void addResetButtonListener( ActionListener listener )
 {
   if( !m_ResetButtonListeners.contains( listener ) )
   {
     m_ResetButtonListeners.add( listener );
   }
 }

 /**
  * An action listener method used to watch for reset button pushes.
  * @param event A reset button selection event.
  */
 public void actionPerformed( ActionEvent event )
 {
   Iterator listeners = m_ResetButtonListeners.iterator();

   while( listeners.hasNext() )
   {
    ((ActionListener)listeners.next()).actionPerformed( event );
   }
 }

 /**
  * Returns a description String for the table to be embedded in the report.
  * @return The header String for the Interconnect section of the report.
  */
 private String getReportHeader()
 {
   Object[] args = new Object[1];

   args[0] = new Integer( m_InterconnectInfos.length );

   if( m_InterconnectInfos.length == 1 )
   {
      return MessageFormat.format( Resource.getString( "INTERCONNECT_CANISTER_COUNT" ), args );
   }
   else
   {
      return MessageFormat.format( Resource.getString( "INTERCONNECT_CANISTERS_COUNT" ), args );
   }
 }

 /**
  * Creates a summary table for the Interconnect CRU objects.
  * @param info The InterconnectCRUInfo object describing an IntefaceCRU component in the tray.
  * @return A DocumentTableCell two dimensional array describing the table for
  * the given IntefaceCRU.
  */
 private DocumentTableCell[][] getTableFor( InterconnectCRUInfo info )
 {
   String mfgName, mfgPartNumber, mfgSerialNumber, dateOfMfg;
   DocumentTableCell[][] outer = new DocumentTableCell[5][2];
   String NA = Resource.getString( "NOT_AVAILABLE" );

   // See if there is a part number, SN, maufacturer and date of manufacture
   if( JALUtil.isValidString( info.getVendorPN() ) )
   {
     mfgPartNumber = info.getVendorPN();
   }
   else
   {
     mfgPartNumber = NA;
   }

   if( JALUtil.isValidString( info.getVendorSN() ) )
   {
     mfgSerialNumber = info.getVendorSN();
   }
   else
   {
     mfgSerialNumber = NA;
   }


   if( JALUtil.isValidString( info.getVendorName() ) )
   {
     mfgName = info.getVendorName();
   }
   else
   {
     mfgName = NA;
   }

   dateOfMfg = info.getManufacturerDateString();

   // Add the status information
   outer[0][0] = new DocumentTableCell( Resource.getString( "INTERCONNECT_CANISTER_STATUS" ) );
   outer[0][0].setAttributes( 1 );
   outer[0][1] = new DocumentTableCell( getStatusDescription() );
   outer[0][1].setIconURL( getStatusIconURL() );
   outer[0][1].setAttributes( 1 );

   outer[1][0] = new DocumentTableCell( Resource.getString( "INTERCONNECT_CANISTER_REPLACEMENT_PART_NUMBER" ) );
   outer[1][1] = new DocumentTableCell( mfgPartNumber );

   outer[2][0] = new DocumentTableCell( Resource.getString( "SERIAL_NUMBER" ) );
   outer[2][1] = new DocumentTableCell( mfgSerialNumber );

   outer[3][0] = new DocumentTableCell( Resource.getString( "VENDOR" ) );
   outer[3][1] = new DocumentTableCell( mfgName );

   outer[4][0] = new DocumentTableCell( Resource.getString( "DATE_OF_MANUFACTURE" ) );
   outer[4][1] = new DocumentTableCell( dateOfMfg );

   return outer;
 }

 /**
  * Returns the URL of the icon describing the component's status.
  * @return A URL to the status icon.
  */
 private URL getStatusIconURL()
 {
   if( allComponentsAreOptimal() )
   {
     return Resource.getIconURL( getClass(), "ICON_OPTIMAL" );
   }
   else
   {
     return Resource.getIconURL( getClass(), "ICON_NEEDATT" );
   }
 }

 /**
  * Returns the description of the component's status.
  * @return A description of the component's status.
  */
 private String getStatusDescription()
 {
   if( allComponentsAreOptimal() )
   {
     return Resource.getString( "OPTIMAL" );
   }
   else
   {
     return Resource.getString( "NEEDS_ATTENTION" );
   }
 }

 /**
  * Returns the URL of a small icon wich defines the component in outline form.
  * @return URL of the icon to use as a bullet.
  */
 private URL getBulletURL()
 {
   if( allComponentsAreOptimal() )
   {
     return Resource.getIconURL( getClass(), "ICC_OPTIMAL_BULLET" );
   }
   else
   {
     return Resource.getIconURL( getClass(), "ICC_NEEDS_ATTN_BULLET" );
   }
 }
}
