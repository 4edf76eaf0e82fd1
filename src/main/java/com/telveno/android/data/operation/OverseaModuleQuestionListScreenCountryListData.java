/*
 * Carries the same country_id, cata_id, country and catas_top fields as
 * OverseaModuleQuestionListData without its paging and question list, and reuses that class's
 * nested Country and Catas_top types.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleQuestionListScreenCountryListData implements Serializable {
    private String country_id;
    private String cata_id;

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCata_id() {
        return cata_id;
    }

    public void setCata_id(String cata_id) {
        this.cata_id = cata_id;
    }

    /**
     * Typed with OverseaModuleQuestionListData.Country, so lists from either class hold the same
     * element type and can be handed between them without copying items.
     */
    private List<OverseaModuleQuestionListData.Country> country;

    public List<OverseaModuleQuestionListData.Country> getCountry() {
        return country;
    }

    public void setCountry(List<OverseaModuleQuestionListData.Country> country) {
        this.country = country;
    }

    private List<OverseaModuleQuestionListData.Catas_top> catas_top;

    public List<OverseaModuleQuestionListData.Catas_top> getCatas_top() {
        return catas_top;
    }

    public void setCatas_top(List<OverseaModuleQuestionListData.Catas_top> catas_top) {
        this.catas_top = catas_top;
    }
}
