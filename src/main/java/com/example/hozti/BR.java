/*
 * Declares one public integer constant, _all, equal to zero; the mapper names id zero "_all".
 */
package com.example.hozti;

public class BR {
  public static final int _all = 0;
}
