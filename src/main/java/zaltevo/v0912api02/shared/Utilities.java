/*
 * Rejects a name that is empty or contains any character from a fixed set of ASCII control and
 * punctuation codes.
 */
package zaltevo.v0912api02.shared;

public class Utilities {
  // Returns true if name is valid
  public static boolean isNameValid( String name ) {
    
    // A null name throws NullPointerException here.
    if (name.length() == 0) { // Name may not be empty
      return false;
    }
    
    // Outside digits and ASCII letters, only '#', '-', '_' and characters above 0x7f get past
    // every check; for example "my-file_1" is valid, while "a.b" fails in the 0x2e-0x2f loop.
    for (int c = 0x00; c <= 0x22; c++) { // Control characters: 0x00-0x1f, space: 0x20, ! "
      if (name.indexOf(c) >= 0) {
        return false;
      }
    }
    // $ % & ' ( ) * + ,
    for (int c = 0x24; c <= 0x2c; c++) {
      if (name.indexOf(c) >= 0) {
        return false;
      }
    }
    // . /
    for (int c = 0x2e; c <= 0x2f; c++) {
      if (name.indexOf(c) >= 0) {
        return false;
      }
    }
    // : ; < = > ? @
    for (int c = 0x3a; c <= 0x40; c++) {
      if (name.indexOf(c) >= 0) {
        return false;
      }
    }
    // [ \ ] ^
    for (int c = 0x5b; c <= 0x5e; c++) {
      if (name.indexOf(c) >= 0) {
        return false;
      }
    }
    // `
    if (name.indexOf('`') >= 0) {
      return false;
    }
    
    for (int c = 0x7b; c <= 0x7f; c++) { // { | } ~ del
      if (name.indexOf(c) >= 0) {
        return false;
      }
    }
    return true;
  }

}
