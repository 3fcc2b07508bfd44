/*
 * Holds a tagged union made of a SasExpanderParentType tag and three candidate references, one per
 * tag value that has an arm. Encoding writes the tag and then only the matching reference inside a
 * length-prefixed frame. Decoding reads the tag, fills the one matching field and skips to the
 * frame end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasExpanderParent
 * 
 * Definition: union SasExpanderParent switch (SasExpanderParentType
 * expanderParentType)
 */
public class SasExpanderParent implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasExpanderParent() {
  }

  /**
   * Shallow copy that shares the tag and all three reference objects with the original.
   */
  public SasExpanderParent(SasExpanderParent original) {
    expanderParentType = original.expanderParentType;
    parentController = original.parentController;
    parentEsm = original.parentEsm;
    parentDrawer = original.parentDrawer;
  }

  private SasExpanderParentType expanderParentType = new SasExpanderParentType();

  public SasExpanderParentType getExpanderParentType() {
    return expanderParentType;
  }

  /** @return this (fluent API) */
  public SasExpanderParent setExpanderParentType(SasExpanderParentType _x) {
    this.expanderParentType = _x;
    return this;
  }

  /**
   * Each arm field is pre-built, so a freshly constructed object can be encoded whatever tag it is
   * given.
   */
  private ControllerRef parentController = new ControllerRef();

  public ControllerRef getParentController() {
    return parentController;
  }

  /** @return this (fluent API) */
  public SasExpanderParent setParentController(ControllerRef _x) {
    this.parentController = _x;
    return this;
  }

  private ComponentRef parentEsm = new ComponentRef();

  public ComponentRef getParentEsm() {
    return parentEsm;
  }

  /** @return this (fluent API) */
  public SasExpanderParent setParentEsm(ComponentRef _x) {
    this.parentEsm = _x;
    return this;
  }

  private ComponentRef parentDrawer = new ComponentRef();

  public ComponentRef getParentDrawer() {
    return parentDrawer;
  }

  /** @return this (fluent API) */
  public SasExpanderParent setParentDrawer(ComponentRef _x) {
    this.parentDrawer = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    expanderParentType.xdrEncode(xdrs);
    // Only CONTROLLER, ESM and DRAWER have arms; SAS_EXPANDER_PARENT_UNKNOWN (1), the default 0 or
    // any other value writes just the tag.
    switch (expanderParentType.getValue()) {
    case SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER:
      parentController.xdrEncode(xdrs);
      break;
    case SasExpanderParentType.SAS_EXPANDER_PARENT_ESM:
      parentEsm.xdrEncode(xdrs);
      break;
    case SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER:
      parentDrawer.xdrEncode(xdrs);
      break;
    }
    xdrs.setLength(_base);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    expanderParentType.xdrDecode(xdrs);
    // Arms not named by the decoded tag are left untouched, so a reused object may still hold
    // earlier data in them.
    switch (expanderParentType.getValue()) {
    case SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER:
      parentController.xdrDecode(xdrs);
      break;
    case SasExpanderParentType.SAS_EXPANDER_PARENT_ESM:
      parentEsm.xdrDecode(xdrs);
      break;
    case SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER:
      parentDrawer.xdrDecode(xdrs);
      break;
    }
    // Skips to the frame end so that trailing bytes the arm did not read never shift the next
    // value.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
