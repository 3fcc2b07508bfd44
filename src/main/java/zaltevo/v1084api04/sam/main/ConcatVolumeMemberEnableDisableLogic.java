package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

/**
  * Action enable/disable logic for concat volume member operations.
  * 
  * <p>Depending on the users selection and any attributes
  * of the selection, certain operations are or are not valid.
  * To give consistency to the menu items this class
  * is the manager of how to turn those menu items on and off.
  * The menu items are mapped to bits in a member variable
  * n <code>m_BitSet</Code> which can be queried to determine
  * if an operation is allowed.</p>
  * 
  * @see BitSet
  */
public class ConcatVolumeMemberEnableDisableLogic
extends AbstractEnableDisableLogic
{
  ///////////////////////////////////////////////////////////
  // Insert menu items here as public static final integers.
  ///////////////////////////////////////////////////////////

  public static final int ITEM_ASSOCIATED_PHYSICAL_COMPONENTS = 0;
  public static final int ITEM_REPOSITORY_PROPERTIES = 1;
  public static final int ITEM_DELETE_REPOSITORY_VISIBLE = 2;
  public static final int ITEM_DELETE_REPOSITORY_ENABLED = 3;
  
  ///////////////////////////////////////////////////////////
  // Member variables
  ///////////////////////////////////////////////////////////
  
  private StorageArrayFacade m_Facade;

  ///////////////////////////////////////////////////////////
  // Constructor
  ///////////////////////////////////////////////////////////

  public ConcatVolumeMemberEnableDisableLogic(StorageArrayFacade a_RemoteProxy)
  {
    m_Facade = a_RemoteProxy;
  }

  ///////////////////////////////////////////////////////////
  // AbstractEnableDisableLogic implementation
  ///////////////////////////////////////////////////////////
 
  /**
   * @param a_Object is the selection to evaluate; anything other than
   * a concat volume member SelectionEvent turns off all menu items.
   */
  public BitSet getBitSet(Object a_Object)
  {
    if (a_Object instanceof SelectionEvent) 
    {
      SelectionEvent lEvent = (SelectionEvent) a_Object;
      switch (lEvent.getSelectionType()) 
      {
      // concat volume member selection
      case 35 :

        // Turn on these menu items

        m_BitSet.set(ITEM_ASSOCIATED_PHYSICAL_COMPONENTS);
        
        // We are already dealing with one volume.
        
        m_BitSet.set(ITEM_REPOSITORY_PROPERTIES);
        
        // Delete repository is applicable only when the repository
        // volume is not in use.
        VolumeInfo volInfo = ((SelectionEvent) a_Object).getVolume();
        boolean isOkay = (volInfo != null) && !volInfo.isRepositoryVolumeInUse();
        
        m_BitSet.set(ITEM_DELETE_REPOSITORY_VISIBLE, isOkay);
        m_BitSet.set(ITEM_DELETE_REPOSITORY_ENABLED, isOkay);
        break;
            
      default:
            
          // Turn off all menu items
          clear();
      }
    } 
    else 
    {
      // Turn off all menu items.
      clear();
    }
    return m_BitSet;
  }  
}
