/*
 * Declares a class with no fields, constructors or methods beyond those from Object.
 */
package com.telveno.android.data.commodity;

public class CollectData {
}
