package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.GbicInfo;
import zaltevo.v1015api00.sam.jal.MinihubInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.symbol.ControllerGBIC;
import zaltevo.v1015api00.symbol.GBICParentTypeData;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

//------------------------------------------------------------------------------

/**
 * Class used to add GBIC component of a tray to a report.
 */
public class GbicProfile implements TrayComponentProfile
{
 //---------------------------------------------------------------------------
 // Constants and statics
 //---------------------------------------------------------------------------

 private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 30, 70 };
 private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 20, 80 };

 //---------------------------------------------------------------------------
 // Instance members
 //---------------------------------------------------------------------------

 private GbicInfo[] m_GBICInfos;
 private Icon m_StatusIcon;
 private String m_ToolTip;
 private StorageArrayFacade m_StorageArrayFacade;
 private int m_FailedCount = 0;
 private int m_UnknownCount = 0;

 //---------------------------------------------------------------------------
 // Construction
 //---------------------------------------------------------------------------

 /**
  * Constructor specifying the GbicInfo objects to use
  * and the StorageArrayFacade associated with the StorageArray.
  * @param gbicInfos An array of objects describing GBIC's present in the subsytem.
  * @param storageArrayFacade The StorageArrayFacade for the subsystem.
  */
 public GbicProfile( GbicInfo[] gbicInfos, StorageArrayFacade storageArrayFacade )
 {
   Vector unknownGbics = new Vector();

   m_GBICInfos = gbicInfos;
   m_StorageArrayFacade = storageArrayFacade;

   for( int i = 0; i < m_GBICInfos.length; i++ )
   {
     GbicInfo gbic = m_GBICInfos[i];

     switch( gbic.getStatus().getValue() )
     {
       case 2:
         ++m_FailedCount;
         unknownGbics.add( gbic );
       break;

       // GBICs with status 3 are left out of the profile.
       case 3:
       break;

       case 4:
	 ++m_UnknownCount;
         unknownGbics.add( gbic );
       break;

       default:
         unknownGbics.add( gbic );
       break;
     }
   }

   // Copy the remaining GBICs back into the array
   m_GBICInfos = new GbicInfo[unknownGbics.size()];
   for( int i = 0; i < unknownGbics.size(); i++ )
   {
     m_GBICInfos[i] = (GbicInfo)unknownGbics.get( i );
   }
 }

 //---------------------------------------------------------------------------
 // TrayComponentProfile Interface
 //---------------------------------------------------------------------------

 /**
  * TrayComponentProfile method that adds this object's profile to given DocumentWrapper.
  * @param mainDoc The DocumentWrapper to which the summary table for this profile is added.
  */
 public void addReport( DocumentWrapper mainDoc )
 {
   mainDoc.addTextLine( getReportHeader(), 1 );
   mainDoc.addNewLine();
   mainDoc.indent();

   for( int i = 0; i < m_GBICInfos.length; i++ )
   {
     DocumentTableCell[][] outer = getTableFor( m_GBICInfos[i] );

     // Add the table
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
   // Increment the font size once.
   bulletDoc.incrementFontSize();

   // Add the report header
   bulletDoc.addTextLine( getReportHeader(), 1 );
   bulletDoc.addNewLine();

   // Restore the font size
   bulletDoc.setFontSizeToDefault();

   for( int i = 0; i < m_GBICInfos.length; i++ )
   {
     URL bulletIcon = getBulletURLFor( m_GBICInfos[i] );
     DocumentTableCell[][] outer = new DocumentTableCell[1][2];

     outer[0][0] = new DocumentTableCell();
     outer[0][0].setIconURL( bulletIcon );

     outer[0][1] = new DocumentTableCell();
     outer[0][1].setCellContents( getTableFor( m_GBICInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );

     // Add the outter table
     bulletDoc.addTable( outer, OUTER_TABLE_COLUMN_WIDTHS );
     bulletDoc.addNewLine();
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
   // Add the GBIC items to the doc using the default bullet report.
   addBulletReport( bulletDoc );
 }

 /**
  * TrayComponentProfile method that returns the icon describing the calling profile.
  */
 public Icon getTreeIcon()
 {
   if( m_StatusIcon == null )
   {
     if( m_FailedCount > 0  || m_UnknownCount >0 )
     {
       m_StatusIcon = Resource.getIcon( getClass(), "GBIC_FAILED_TREENODE" );
     }
     else
     {
       m_StatusIcon = Resource.getIcon( getClass(), "GBIC_OPTIMAL_TREENODE" );
     }
   }

   return m_StatusIcon;
 }

/**
 * TrayComponentProfile method that returns a description String for this profile.
 */
 public String getDescription()
 {
   if( m_GBICInfos.length > 1 )
     return Resource.getString( "GBICS" );
   else
     return Resource.getString( "GBIC" );
 }

 /**
  * @return Vector Always returns an empty list.
  */
 public Vector getSupportedSubProfiles()
 {
   return new Vector();
 }

 /**
  * TrayComponentProfile method that rturns a tool tip string for this profile.
  */
 public String getToolTip()
 {
   if( m_ToolTip == null )
   {
     if( m_FailedCount > 0 || m_UnknownCount > 0 )
     {
       m_ToolTip = Resource.getString( "TOOLTIP_GBICS_NEED_ATTENTION" );
     }
     else
     {
       m_ToolTip = Resource.getString( "TOOLTIP_GBICS_OPTIMAL" );
     }
   }

   return m_ToolTip;
 }

 /**
  * Returns a flag indicating if all components supported by
  * the object are in optimal status or if any components are in
  * some other state.
  * @return A boolean value, true indicating all components are optimal, false
  * indicating not all components are optimal.
  */
 public boolean allComponentsAreOptimal()
 {
   return( m_FailedCount == 0 && m_UnknownCount == 0 );
 }
 //---------------------------------------------------------------------------
 // Instance methods
 //---------------------------------------------------------------------------

 /**
  * Returns a description String for the table to be embedded in the report.
  */
 private String getReportHeader()
 {
   Object[] args = new Object[1];

   args[0] = new Integer( m_GBICInfos.length );

   if( m_GBICInfos.length != 1 )
   {
     return MessageFormat.format( Resource.getString( "GBICS_COUNT" ), args );
   }
   else
   {
     return MessageFormat.format( Resource.getString( "GBIC_COUNT" ), args );
   }
 }

 /**
  * Creates the summary table for the given GBIC.
  * @param gbicInfo The GbicInfo object describing the GBIC whose report
  * is to be created by the returned table.
  * @return A DocumentTableCell two dimensional array describing the table for
  * the given GBIC.
  */
 private DocumentTableCell[][] getTableFor( GbicInfo gbicInfo )
 {
   DocumentTableCell[][] outer = new DocumentTableCell[4][2];

   outer[0][0] = new DocumentTableCell( Resource.getString( "GBIC_STATUS" ) );
   outer[0][0].setAttributes( 1 );
   outer[0][1] = new DocumentTableCell( gbicInfo.getStatusString() );
   outer[0][1].setIconURL( getStatusIconURLFor( gbicInfo ) );
   outer[0][1].setAttributes( 1 );

   outer[1][0] = new DocumentTableCell( Resource.getString( "ATTACHED_TO" ) );
   outer[1][1] = new DocumentTableCell( getAttachedToString( gbicInfo ) );

   outer[2][0] = new DocumentTableCell( Resource.getString( "LOCATION" ) );
   outer[2][1] = new DocumentTableCell( gbicInfo.getGbicPortString() );

   outer[3][0] = new DocumentTableCell( Resource.getString( "TYPE" ) );
   outer[3][1] = new DocumentTableCell( gbicInfo.getGbicTypeString() );

   return outer;
 }

 /**
  * Returns a URL to the icon that represents the GBIC's status.
  * @param gbicInfo The GbicInfo object describing the GBIC whose status icon
  * is to be returned.
  * @return A URL to the status icon for the given GBIC.
  */
 private URL getStatusIconURLFor( GbicInfo gbicInfo )
 {
   switch( gbicInfo.getStatus().getValue() )
   {
     case 1:
     return Resource.getIconURL( getClass(), "ICON_OPTIMAL" );

     case 2:
     return Resource.getIconURL( getClass(), "ICON_NEEDATT" );

     case 3:
     return Resource.getIconURL( getClass(), "ICON_NEEDATT" );

     case 4:
     return Resource.getIconURL( getClass(), "ICON_NEEDATT" );

     default:
     // This branch of code shouldn't get executed.
     Trace.println( 79, "Unexpected Gbic status : " +gbicInfo.getStatus().getValue() );
     return Resource.getIconURL( getClass(), "ICON_NEEDATT" );
   }
 }

 /**
  * Returns a URL to the bullet icon that represents the GBIC's status.
  * @param gbicInfo The GbicInfo object describing the GBIC whose bullet icon
  * is to be returned.
  * @return A URL to the bullet icon for the given GBIC.
  */
 private URL getBulletURLFor( GbicInfo gbicInfo )
 {
   switch( gbicInfo.getStatus().getValue() )
   {
     case 1:
     return Resource.getIconURL( getClass(), "GBIC_OPTIMAL_BULLET" );

     case 2:
     return Resource.getIconURL( getClass(), "GBIC_FAILED_BULLET" );

     case 3:
     return Resource.getIconURL( getClass(), "GBIC_FAILED_BULLET" );

     case 4:
     return Resource.getIconURL( getClass(), "GBIC_FAILED_BULLET" );

     default:
     // This branch of code shouldn't get executed.
     Trace.println( 79, "Unexpected Gbic status : " +gbicInfo.getStatus().getValue() );
     return Resource.getIconURL( getClass(), "GBIC_FAILED_BULLET" );
   }
 }

 /**
  * Creates and returns the text that describes where the GBIC is attached.
  * @param gbicInfo The GbicInfo object describing the GBIC whose attachment location
  * is to be returned.
  * @return A string describing the gbic's attachment point.
  */
 private String getAttachedToString( GbicInfo gbicInfo )
 {
   GBICParentTypeData data = gbicInfo.getParentData();
   StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
   String retval;
   Object[] args = new Object[1];
   Object[] twoArgs = new Object[2];

   // Get the parent type so we can determine what to show.
   if( data.getGbicParentType().getValue() == 3 )
   {
     ControllerGBIC controllerGBIC = data.getControllerGBIC();

     // Get the controller ID.
     args[0] = storageArrayInfo.getControllerInfoFor( controllerGBIC.getParentController() ).getControllerSlotName();

     // See if the gbic is a host gbic or a drive gbic
     if( controllerGBIC.getControllerGBICType().getValue() == 1 )
     {
       retval = MessageFormat.format( Resource.getString( "CONTROLLER_HOST_GBIC" ), args );
     }
     else if( controllerGBIC.getControllerGBICType().getValue() == 2 )
     {
       retval = MessageFormat.format( Resource.getString( "CONTROLLER_DRIVE_GBIC" ), args );
     }
     else // Error possibility
     {
       retval = Resource.getString( "INTERNAL_ERROR_STRING" );
     }
   }
   else if( data.getGbicParentType().getValue() == 1 )
   {
     // We need physical location.
     EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor( gbicInfo.getParentData().getParentEsm() );

     if( esmInfo != null && esmInfo.getPhysicalLocation() != null )
     {
       // Get the slot.
       int slot = esmInfo.getPhysicalLocation().getSlot();

       if( slot == 1 || slot == 2 )
       {
         args[0] = esmInfo.getPhysicalLocationString();
         retval = MessageFormat.format( Resource.getString( "ESM_GBIC" ), args );
       }
       else
       {
         retval = Resource.getString( "NOT_AVAILABLE" );
       }
     }
     else
     {
       retval = Resource.getString( "NOT_AVAILABLE" );
     }
   }
   else if( data.getGbicParentType().getValue() == 2 )
   {
     MinihubInfo minihubInfo = storageArrayInfo.getMinihubInfoFor( gbicInfo.getParentData().getParentMinihub() );

     if( minihubInfo.getMinihubData().getMinihubType().getValue() == 1 )
     {
       // We need the name of the controller and the channel.
       twoArgs[0] = storageArrayInfo.getControllerInfoFor( minihubInfo.getMinihubData().getParentController()
                                                         ).getControllerSlotName();
       twoArgs[1] = Integer.toString( minihubInfo.getChannel() );
       retval = MessageFormat.format( Resource.getString( "HOST_MINIHUB_GBIC" ), twoArgs );
     }
     else if( minihubInfo.getMinihubData().getMinihubType().getValue() == 2 )
     {
       // We need the channel.
       args[0] = Integer.toString( minihubInfo.getChannel() );
       retval = MessageFormat.format( Resource.getString( "DRIVE_MINIHUB_GBIC" ), args );
     }
     else // Internal error type
     {
       retval = Resource.getString( "INTERNAL_ERROR_STRING" );
     }
   }
   else
   {
     // Internal Error
     retval = Resource.getString( "INTERNAL_ERROR_STRING" );
   }

   return retval;
 }
}
