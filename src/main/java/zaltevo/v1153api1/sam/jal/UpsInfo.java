/*
 * Wraps a Ups record for display and location handling. The constructor copies the UPS and keys a
 * ManagementObjectReference on its ref token. swizzleReferences lazily builds and resolves a
 * LocationInfo from the physical location. getPhysicalLocationString and getParent dereference
 * that LocationInfo, so they require swizzleReferences to have run. Status and position are mapped
 * to resource strings, with a not-available text for values that have no mapping.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.UPSStatus;
import zaltevo.v1153api1.symbol.Ups;

/**
  * Provides information and operations for UPS objects.
  */
public class UpsInfo
    extends Ups
    implements ManagementObjectVersion, ComponentWithLocation
{
          //
          // UPS canister location
          //
          /** The left side of the canister. */
          private static final int LOCATION_LEFT = 1;
      
          /** The right side of the canister. */
          private static final int LOCATION_RIGHT = 2;
      
          //
          // Object attributes
          //
          private ManagementObjectReference   m_Ref = null;
          /**
           * Null until swizzleReferences runs, and getLocationInfo returns null before then.
           */
          private LocationInfo                m_LocationInfo = null;
      
          /**
           * Constructor.
           * 
           * @param ups the ups to use
           */
          public UpsInfo(Ups ups) 
          {
              super(ups); 
              // The reference comes from the UPS ref token, so it identifies the UPS across
              // wrappers of the same record.
              m_Ref = new ManagementObjectReference(ups.getUpsRef().getRefToken());
          }
      
          /**
           * {@inheritDoc}
           */
          public String toString()
          {
              return "UpsInfo | " + m_Ref;
          }
          
          /**
           * {@inheritDoc}
           */
          public LocationInfo getLocationInfo()
          {
              return m_LocationInfo;
          }
      
          /**
           * {@inheritDoc}
           */
          public ManagementObjectReference getReference()
          {
              return m_Ref;
          }
      
          /**
           * {@inheritDoc}
           */
          public boolean isRoot()
          {
              return false;
          }
      
          /**
           * {@inheritDoc}
           */
          public void swizzleReferences(ObjectGraph objectGraph)
          {
              // Runs once: a resolved LocationInfo is kept on later calls.
              if (m_LocationInfo == null)
              {
                  // Resolve the reference to the LocationInfo.
                  m_LocationInfo = new LocationInfo(getPhysicalLocation());
                  m_LocationInfo.swizzleReferences(objectGraph);
              }
          }
          
          /**
           * Get the UPS status.
           *
           * @return string describing the UPS status.
           */
          public String getStatusString()
          {
              String status = "";
      
              // Only the optimal and on-battery states have their own text, shown as standby and
              // in use. Every other status becomes NOT_AVAILABLE.
              switch(getStatus().getValue())
              {
              case UPSStatus.UPS_STAT_OPTIMAL:
                  status = Resource.getString("UPS_STANDBY");
                  break;
              case UPSStatus.UPS_STAT_ON_BATTERY:
                  status = Resource.getString("UPS_INUSE");
                  break;
              default:
                  status = Resource.getString("NOT_AVAILABLE");
              }
      
              return status;
          }
      
          /**
           * Builds the UPS physical location string.
           *
           * @return String describing UPS physical location.
           */
          public String getPhysicalLocationString()
          {
              String location = "";
              
              // Requires swizzleReferences to have set m_LocationInfo. Slot 1 gives the left
              // support canister, slot 2 the right, and any other slot, such as 0, gives
              // NOT_AVAILABLE.
              switch(m_LocationInfo.getSlot())
              {
              case LOCATION_LEFT:
                  location = Resource.getString("LEFT_SUPPORT_CANISTER");
                  break;
              case LOCATION_RIGHT:
                  location = Resource.getString("RIGHT_SUPPORT_CANISTER");
                  break;
              default:
                  location = Resource.getString("NOT_AVAILABLE");
              }
              
              return location;
          }
          
          ///////////////////////////////////////////////////////////////////////
          //
          // ComponentWithLocation implementation
          //
          ///////////////////////////////////////////////////////////////////////
          
          /**
           * {@inheritDoc}
           */
          public String getName()
          {
              // Every UPS gets the same name, with no index or location in it.
              return Resource.getString("UPS_NAME");
          }
          
          /**
           * {@inheritDoc}
           */
          public String getPositionName()
          {
              return JALUtil.getPositionName(this, "UPS_LOCATION", new String[] {});
          }
          
          /**
           * {@inheritDoc}
           */
          public ComponentWithLocation getParent()
          {
              // Dereferences the LocationInfo, so swizzleReferences must have run first.
              return m_LocationInfo.getParentLocationComponent();
          }
      
      }
