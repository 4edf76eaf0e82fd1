package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleHomeTopNavData implements Serializable {
    private List<Button_list> button_list;

    public List<Button_list> getButton_list() {
        return button_list;
    }

    public void setButton_list(List<Button_list> button_list) {
        this.button_list = button_list;
    }

    public static class Button_list implements Serializable {
    }
}
