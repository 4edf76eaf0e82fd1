package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseaModuleProjectCollectionData implements Serializable {
}
