/*
 * Wraps one is_validate string in a Serializable object; it stays null until the setter or a
 * binder fills it.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

public class CheckIsValidateData implements Serializable{

    private String is_validate;

    public String getIs_validate() {
        return is_validate;
    }

    public void setIs_validate(String is_validate) {
        this.is_validate = is_validate;
    }
}
