package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.MirrorProxyVolume;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

/**
 * Wrapper around MirrorProxyVolume structure.
 *
 **/

public class MirrorProxyVolumeInfo extends MirrorProxyVolume 
	implements ManagementObjectVersion, Comparable {

	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_BaseVolRef;
	private ManagementObjectReference m_CurrentManagerRef;
	private ManagementObjectReference m_RemoteVolumeRef;
	private ManagementObjectReference m_ConsistencyGroupRef;
	private Object m_BaseVolume;
	private ControllerInfo m_CurManager;
	private RemoteVolumeInfo m_RemoteVolume;
	private MirrorConsistencyGroupInfo m_ConsistencyGroup;

	public MirrorProxyVolumeInfo(MirrorProxyVolume src) {
		super(src);
		m_Ref = new ManagementObjectReference(src.getMirrorProxyRef().getRefToken());
		m_BaseVolRef = new ManagementObjectReference(src.getBaseVolume().getRefToken());
		m_CurrentManagerRef = new ManagementObjectReference(src.getCurrentManager().getRefToken());
		m_RemoteVolumeRef = new ManagementObjectReference(src.getRemoteVolRef().getRefToken());
		m_ConsistencyGroupRef = new ManagementObjectReference(src.getConsistencyGroupRef().getRefToken());
	}

    public String toString() {
        return "MirrorProxyVolumeInfo | " + m_Ref + " | volume=" + m_BaseVolRef;
    }

	public Object getBaseVolumeInfo() {
		return m_BaseVolume;
	}

	public ControllerInfo getCurManager() {
		return m_CurManager;
	}

	public RemoteVolumeInfo getRemoteVolumeInfo() {
		return m_RemoteVolume;
	}

	public String getRemoteUserLabel() {
		return UnicodeTranslator.getString(m_RemoteVolume.getRemoteVolUserLabel().getValue());
	}

	public byte [] getRemoteVolWWN() {
		return m_RemoteVolume.getRemoteVolWWN();
	}

	public byte [] getRemoteNodeWWN() {
		return m_RemoteVolume.getRemoteNodeWWN();
	}

	public byte [] getRemoteSAID() {
		return m_RemoteVolume.getRemoteArrayId().getWorldWideName();
	}

	public MirrorConsistencyGroupInfo getConsistencyGroupInfo() {
		return m_ConsistencyGroup;
	}

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public boolean isRoot() {
		return false;
	}

	public void swizzleReferences(ObjectGraph gPtr) {
		int role = 0;
		if (m_BaseVolume != null) {
			// we've already swizzled
			return;
		}
		if (m_BaseVolRef.isNull()) {
			return;
		}
		// local role 0 is primary, 1 is secondary
		switch(super.getLocalRole().getValue()) {
			case 0 :
				role = 0;
				break;
			case 1 :
				role = 1;
				break;
			default :
				if (Trace.isTracing(79)) {
					// bad volume role
					Trace.println(79, "MirrorProxyVolumeInfo - invalid volume role "
						+ super.getLocalRole().getValue());
				}
					break;
		}
		m_BaseVolume = gPtr.resolveReference(m_BaseVolRef);
		if (m_BaseVolume != null) {
			((ManagementObjectVersion)m_BaseVolume).swizzleReferences(gPtr);
			if (m_BaseVolume != null) {
				if ((((VolumeInterface)m_BaseVolume).getVolumeType() == 0) ||
					(((VolumeInterface)m_BaseVolume).getVolumeType() == 4)) {
					((VolumeInterface)m_BaseVolume).setVolumeRole(role);
				}
			}
		} else {
			// debug trace
			if (Trace.isTracing(79)) {
			Trace.println
				(79,
				"**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
				" contains bad AbstractVolumeRef " + Trace.bytesToString(m_BaseVolRef.getRawRef()));
			}
		}

		m_CurManager = (ControllerInfo)gPtr.resolveReference(m_CurrentManagerRef);
		if (m_CurManager != null) {
			m_CurManager.swizzleReferences(gPtr);
		} else {
			// debug trace
			if (Trace.isTracing(79)) {
				Trace.println
					(79,
					"**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
					" contains bad ControllerRef " + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
			}
		}

		m_RemoteVolume = (RemoteVolumeInfo)gPtr.resolveReference(m_RemoteVolumeRef);
		if (m_RemoteVolume != null) {
			m_RemoteVolume.swizzleReferences(gPtr);
		} else {
			// debug trace
			if (Trace.isTracing(79)) {
				Trace.println
					(79,
					"**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
					" contains bad RemoteVolumeRef " + Trace.bytesToString(m_RemoteVolumeRef.getRawRef()));
			}
		}

		m_ConsistencyGroup = 
			(MirrorConsistencyGroupInfo)gPtr.resolveReference(m_ConsistencyGroupRef);
		if (m_ConsistencyGroup != null) {
			m_ConsistencyGroup.swizzleReferences(gPtr);
		}
	}

	public int compareTo(Object rhsObj) {
		MirrorProxyVolumeInfo rhs = (MirrorProxyVolumeInfo) rhsObj;
		String thisStr = null;
		String thisSecondaryStr = null;
		String rhsStr = null;
		String rhsSecondaryStr = null;
		int returnVal = 0;
		Integer thisInt = null;
		Integer rhsInt = null;
		if (super.getLocalRole().getValue() == 0) {
			thisStr = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
			thisSecondaryStr = getRemoteUserLabel();
		} else if (super.getLocalRole().getValue() == 1) {
			thisStr = getRemoteUserLabel();
			thisSecondaryStr = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
		} else {
			// the role should always be primary or secondary;
			// this object sorts higher when it isn't.
			returnVal = 1;
			return returnVal;
		}

		// now calculate the rhs String
		Object rhsBaseVol = rhs.getBaseVolumeInfo();
		if (rhs.getLocalRole().getValue() == 0) {
			rhsStr = ((VolumeInterface)rhsBaseVol).getDisplayLabel();
			rhsSecondaryStr = rhs.getRemoteUserLabel();
		} else if (rhs.getLocalRole().getValue() == 1) {
			rhsStr = rhs.getRemoteUserLabel();
			rhsSecondaryStr = ((VolumeInterface)rhsBaseVol).getDisplayLabel();
		} else {
			// the role should always be primary or secondary;
			// the rhs has a bad role, send lhs below rhs
			returnVal = -1;
			return returnVal;
		}
		boolean done = false;
		int tries = 0;

		while (! done) {

			boolean lhsIsInteger = true;
			boolean rhsIsInteger = true;

			// See if the user labels are numbers. If they are, then we need
			// to do more than just a string comparison.
			try {
				thisInt = new Integer(thisStr);
			} catch (NumberFormatException nfe) {
				lhsIsInteger = false;
			}

			try {
				rhsInt = new Integer(rhsStr);
			} catch (NumberFormatException nfe) {
				rhsIsInteger = false;
			}

			if (rhsIsInteger) {
				if (lhsIsInteger) {
					// The integer value is what should be sorted on only.
					return thisInt.intValue() - rhsInt.intValue();
				} else {
					// The object on the right has a number for a user label
					// so the this object should sort higher than it.
					return 1;
				}
			} else { // rhs isn't an integer for user label
				if (lhsIsInteger) {
					// This object has user label that is an int, so it should
					// sort lower than right object.
					return -1;
				}
				else {
					// Neither the lhs or rhs strings are integers so we do a
					// comparison based on the string values only.
					returnVal = thisStr.compareToIgnoreCase(rhsStr);
					if (returnVal != 0) {
						done = true;
					} else {
						returnVal = thisStr.compareTo(rhsStr);
					}
					if (returnVal != 0 || tries > 0) {
						done = true;
					} else {
						thisStr = thisSecondaryStr;
						rhsStr = rhsSecondaryStr;
						tries++;
					}
				}
			}
		}

		return returnVal;
	}

}
