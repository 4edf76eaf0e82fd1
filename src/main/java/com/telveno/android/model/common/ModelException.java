/*
 * Checked exception for the model layer that wraps an underlying cause together with a
 * ModelExceptionCode; the code can be read or replaced after construction.
 */
package com.telveno.android.model.common;

public class ModelException extends Exception {

	private ModelExceptionCode exceptionCode;

    public ModelException(Throwable e, ModelExceptionCode exceptionCode) {
        super(e);
        this.exceptionCode = exceptionCode;
    }

    public ModelExceptionCode getModelExceptionCode() {
        return this.exceptionCode;
    }

    public void setModelExceptionCode(ModelExceptionCode exceptionCode) {
        this.exceptionCode = exceptionCode;
    }
}
