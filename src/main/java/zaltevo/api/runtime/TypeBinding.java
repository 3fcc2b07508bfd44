package zaltevo.api.runtime;

/**
 * Represents the binding of a unique item name to a TypeSpec that defines
 * how an item with this name is to be encoded within an encoded stream.
 *
 */
public class TypeBinding {

  /**
   * The unique name identifying a struct item.
   */
  public String   itemName;

  /**
   * The encoding for the item.
   */
  public TypeSpec typeSpec;

  public TypeBinding(String itemName, TypeSpec typeSpec) {
    this.itemName = itemName;
    this.typeSpec = typeSpec;
  }
}
