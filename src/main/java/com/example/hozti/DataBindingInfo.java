/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.hozti;

public class DataBindingInfo {
}
