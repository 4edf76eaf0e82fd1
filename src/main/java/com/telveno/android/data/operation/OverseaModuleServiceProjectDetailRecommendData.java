/*
 * An empty serializable class with no fields or methods.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseaModuleServiceProjectDetailRecommendData implements Serializable {
}
