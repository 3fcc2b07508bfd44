/*
 * Wraps a Drive record as a graph object and turns its own, volume group, spared-for and
 * bypass-source symbol references into ManagementObjectReferences when it is built.
 * swizzleReferences later resolves those references through an ObjectGraph into linked Info
 * objects and swizzles each one it resolves, so the location, volume group, spared-for and bypass
 * getters return null until it has run. Resolved bypass sources are sorted by their runtime type
 * into controller, drive and ESM arrays. A flag stops the bypass step from running again when
 * resolution leads back to this drive.
 */
package zaltevo.v0960api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.symbol.ControllerRef;
import zaltevo.v0960api00.symbol.Drive;
import zaltevo.v0960api00.symbol.ObjectReference;
import zaltevo.v0960api00.symbol.SYMbolRef;

import java.util.ArrayList;

public class DriveInfo extends Drive
      implements ManagementObjectVersion
{
   public DriveInfo(Drive drv)
   {
      super(drv);
      // The drive's own token becomes the identity returned by getReference and printed by
      // toString and by every trace message in swizzleReferences.
      m_Ref = new ManagementObjectReference(drv.getDriveRef().getRefToken());

      // Both references are stored even when they point at nothing; swizzleReferences checks
      // isNull before resolving them.
      m_VolumeGroupRef = new ManagementObjectReference(drv.getCurrentVolumeGroupRef().getRefToken());
      m_SparedForDriveRef = new ManagementObjectReference(drv.getSparedForDriveRef().getRefToken());

      ObjectReference []orarray = drv.getBypassSource();
      // Each bypass source is reduced to one token, from the controller or the generic symbol
      // reference depending on its type, so a drive with two bypass sources gives a two-element
      // array whatever their kinds.
      ArrayList mobjs = new ArrayList();

      for (int i = 0; i < orarray.length; i++)
      {
         // reference type 1 is a controller reference
         if (((int) orarray[i].getRefType().getValue()) == 1)
         {
            ControllerRef cob = orarray[i].getControllerRef();
            mobjs.add(new ManagementObjectReference(cob.getRefToken()));
         }
         else
         {   
            SYMbolRef symref = orarray[i].getSymbolRef();
            mobjs.add(new ManagementObjectReference(symref.getRefToken()));
         }
      }
      // An empty bypass source list gives an empty array, never null, which isBypassed reports as
      // false.
      m_BypassSource = (ManagementObjectReference [])
                            mobjs.toArray(new ManagementObjectReference[mobjs.size()]);
   }

   /**
    * Output has the form "DriveInfo | <reference> | <physical location>", using each part's
    * toString.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("DriveInfo");
      sb.append(" | ");
      sb.append(m_Ref);
      sb.append(" | ");
      sb.append(super.getPhysicalLocation());
      return sb.toString();
   }
   
   public boolean isRoot()
   {
      return false;
   }

   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   /**
    * Null until swizzleReferences has built it; the volume group, bypass and spared-for getters
    * below are also null before that call.
    */
   public LocationInfo getLocationInfo()
   {
      return m_LocationInfo;
   }

   public VolumeGroupInfo getVolumeGroupInfo()
   {
      return m_VolumeGroupInfo;
   }

   /**
    * After swizzling, holds only the bypass sources that resolved to DriveInfo objects.
    */
   public DriveInfo []getBypassSourceDrives()
   {
      return m_BypassSourceDrives;
   }
   
   public ControllerInfo []getBypassSourceControllers()
   {
      return m_BypassSourceControllers;
   }
   
   public EsmInfo []getBypassSourceEsms()
   {
      return m_BypassSourceEsms;
   }
   
   /**
    * Reads the raw references, not the resolved arrays, so it gives the same answer before
    * swizzling and also counts sources that failed to resolve.
    */
   public boolean isBypassed()
   {
      return m_BypassSource.length > 0;
   }
   
   public DriveInfo getSparedForDriveInfo()
   {
      return m_SparedForDriveInfo;
   }

   /**
    * Each link is resolved only while its field is still null, so a second call does no extra work
    * for links already made, while a reference that failed to resolve is tried and traced again.
    */
   public void swizzleReferences(ObjectGraph graph)
   {
      if (m_LocationInfo == null)
      {
         m_LocationInfo = new LocationInfo(getPhysicalLocation());
         m_LocationInfo.swizzleReferences(graph);
      }
   
      if ((m_VolumeGroupInfo == null) && (!m_VolumeGroupRef.isNull()))
      {
         // The cast expects the graph to map this reference to a VolumeGroupInfo; the group is
         // swizzled at once so its own links are ready when it is reached through this drive.
         m_VolumeGroupInfo = (VolumeGroupInfo) 
                   graph.resolveReference(m_VolumeGroupRef);
         if (m_VolumeGroupInfo != null)
         {
            m_VolumeGroupInfo.swizzleReferences(graph);
         }
         else if (Trace.isTracing(79))
         {
            Trace.println(79, "**** DriveInfo: ref "
                     + Trace.bytesToString(m_Ref.getRawRef())
                     + " contains bad volumeGroupRef "
                     + Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
         }
      }

      if ((m_SparedForDriveInfo == null) && (!m_SparedForDriveRef.isNull()))
      {
         m_SparedForDriveInfo = (DriveInfo) 
                   graph.resolveReference(m_SparedForDriveRef);
         if (m_SparedForDriveInfo != null)
         {
            m_SparedForDriveInfo.swizzleReferences(graph);
         }
         else if (Trace.isTracing(79))
         {
            Trace.println(79, "**** DriveInfo: ref "
                     + Trace.bytesToString(m_Ref.getRawRef())
                     + " contains bad sparedForDriveRef "
                     + Trace.bytesToString(m_SparedForDriveRef.getRawRef()));
         }
      }
   
      // check for null controllers rather than null bypass sources;
      // m_SwizzlingBypass guards against re-entry while resolving.
      
      if ((m_BypassSourceControllers == null) && !m_SwizzlingBypass)
      {
         // Set before the loop because resolved.swizzleReferences can reach this drive again, for
         // example drive A bypassed by drive B whose bypass source is A; the nested call then
         // skips this block instead of recursing without end.
         m_SwizzlingBypass = true;
         ArrayList controllers = new ArrayList();
         ArrayList drives = new ArrayList();
         ArrayList esms = new ArrayList();

         for (int i = 0; i < m_BypassSource.length; i++)
         {
            ManagementObjectVersion resolved =
                        graph.resolveReference(m_BypassSource[i]);
            if (resolved != null)
            {
               // Each object is swizzled before it is sorted; an object of any other type is still
               // resolved and swizzled but lands in none of the three arrays.
               resolved.swizzleReferences(graph);
               if (resolved instanceof ControllerInfo)
               {
                  controllers.add((ControllerInfo) resolved);
               }
               else if (resolved instanceof DriveInfo)
               {
                  drives.add((DriveInfo) resolved);
               }
               else if (resolved instanceof EsmInfo)
               {
                  esms.add((EsmInfo) resolved);
               }
            }
            else if (Trace.isTracing(79))
            {
               Trace.println(79, "**** DriveInfo: ref "
                        + Trace.bytesToString(m_Ref.getRawRef())
                        + " contains bad bypassSource item "
                        + Trace.bytesToString(
                             m_BypassSource[i].getRawRef()));
            }
         }
         // The arrays are assigned only after the loop, so during nested calls
         // m_BypassSourceControllers is still null and the flag alone stops re-entry.
         m_BypassSourceControllers = (ControllerInfo [])
                           controllers.toArray(new ControllerInfo[controllers.size()]);

         m_BypassSourceDrives = (DriveInfo [])
                           drives.toArray(new DriveInfo[drives.size()]);

         m_BypassSourceEsms = (EsmInfo [])
                           esms.toArray(new EsmInfo[esms.size()]);
         m_SwizzlingBypass = false;
      }
   }
   
   private ManagementObjectReference m_Ref;
   private LocationInfo m_LocationInfo = null;
   
   private ManagementObjectReference m_VolumeGroupRef;
   private VolumeGroupInfo m_VolumeGroupInfo = null;
   
   private ManagementObjectReference m_SparedForDriveRef;
   private DriveInfo m_SparedForDriveInfo = null;
   
   /**
    * Raw references in the order the Drive listed them; the three arrays below split them by type
    * and leave out those that did not resolve.
    */
   private ManagementObjectReference []m_BypassSource;
   private DriveInfo []m_BypassSourceDrives = null;
   private ControllerInfo []m_BypassSourceControllers = null;
   private EsmInfo[] m_BypassSourceEsms = null;

   private boolean m_SwizzlingBypass = false;
}
