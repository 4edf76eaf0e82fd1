/*
 * Declares an empty class with no fields or methods.
 */
package com.telveno.android.data.trade;

public class OrdersProcessing {

}
